/*
 * Configures RecyclerViews for list, grid and staggered-grid screens: zeroes item-animation
 * durations, shows or hides a back-to-top image as the list scrolls, slides an indicator line in
 * step with horizontal scrolling, and jumps to the first item. Each show method attaches its
 * listeners to the views passed in, and the listeners keep using those views afterwards. Scroll
 * and touch listeners are added, not replaced, so calling a show method twice on the same
 * RecyclerView runs both sets of listeners. The click handler installed by
 * showScrollTopImageView4List calls scrollListTop, which also schedules hiding the image once the
 * jump is done.
 */
package com.belvivo.util;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.glide.UIHandlerUtil;
import com.belvivo.view.MMStaggeredGridLayoutManager;

import java.util.List;

/**
 * Eagerly created singleton with no per-instance state; every method works only on the arguments
 * it is given.
 */
public class RecyclerViewUtil {

    private static final RecyclerViewUtil ourInstance = new RecyclerViewUtil();

    public static RecyclerViewUtil getInstance() {
        return ourInstance;
    }

    private RecyclerViewUtil() {
    }


    //关闭默认动画
    public void closeDefaultAnimator(RecyclerView rv_content) {
        if (rv_content == null) {
            return;
        }
        // Zero durations make additions, changes, moves and removals take effect at once instead
        // of animating. The animator is expected to be a DefaultItemAnimator (RecyclerView's
        // default), which the two casts below rely on.
        rv_content.getItemAnimator().setAddDuration(0L);
        rv_content.getItemAnimator().setChangeDuration(0L);
        rv_content.getItemAnimator().setMoveDuration(0L);
        rv_content.getItemAnimator().setRemoveDuration(0L);
        ((SimpleItemAnimator) rv_content.getItemAnimator()).setSupportsChangeAnimations(false);
        ((DefaultItemAnimator) rv_content.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Rebinds every item through notifyDataSetChanged rather than a ranged notify; a null adapter
     * makes this a no-op.
     */
    public void notifyItemRangeChanged(RecyclerView.Adapter adapter, List list) {
        if (adapter == null) {
            return;
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * The click handler jumps to the top through scrollListTop, and each scroll event re-evaluates
     * whether the image should show. Because GridLayoutManager extends LinearLayoutManager, the
     * check below also matches grids.
     */
    public void showScrollTopImageView4List(AppCompatImageView iv_scroll_top, RecyclerView rv_content) {
        if (iv_scroll_top == null || rv_content == null) {
            return;
        }
        iv_scroll_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scrollListTop(iv_scroll_top, rv_content);
            }
        });
        rv_content.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    // Visible once the first item is scrolled out of view. For example, first
                    // visible position 3 gives VISIBLE and position 0 gives GONE.
                    iv_scroll_top.setVisibility(firstVisibleItemPosition > 0 ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    /**
     * Moves the line across its container in proportion to how far the list has scrolled
     * horizontally. Example: range 1000 and extent 400 give scrollable 600; an offset of 300 gives
     * a fraction of 0.5; with a 200 px container and a 50 px line, the translation is 150 × 0.5 =
     * 75 px.
     */
    public void showLineIndicator(FrameLayout fl_activity_icons_indicator, View v_indicator_line, RecyclerView rv_content) {
        if (v_indicator_line == null || rv_content == null || fl_activity_icons_indicator == null) {
            return;
        }
        rv_content.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    int range = rv_content.computeHorizontalScrollRange();
                    // A negative range is treated as zero, so the scrollable check below resets
                    // the line instead of computing a fraction.
                    if (range <= 0) {
                        range = 0;
                    }
                    int scrollable = range - rv_content.computeHorizontalScrollExtent();
                    // When the content fits without horizontal scrolling, the line is pinned at
                    // the left edge; this also avoids dividing by zero or a negative value below.
                    if (scrollable <= 0) {
                        v_indicator_line.setTranslationX(0f);
                        return;
                    }
                    // Multiplying by 1.0d forces floating-point division; with integer division,
                    // every offset smaller than the scrollable distance would give 0.
                    float currOffset = (float) ((1.0d * rv_content.computeHorizontalScrollOffset()) / scrollable);
                    // The travel distance is the container width minus the line width, so at full
                    // scroll the line's right edge meets the container's right edge.
                    float lineBlockWidth = fl_activity_icons_indicator.getWidth() - v_indicator_line.getWidth();
                    float expectTranslationX = lineBlockWidth * currOffset;
                    v_indicator_line.setTranslationX(expectTranslationX);
                }
            }
        });
    }

    /**
     * First jumps to position 0, then repeats with offset 0 so the first item's top lines up with
     * the list's top edge. Only grid and linear managers get the second step and the delayed
     * hiding. GridLayoutManager is tested first because it is also a LinearLayoutManager.
     */
    public void scrollListTop(AppCompatImageView iv_scroll_top, RecyclerView rv_content) {
        if (rv_content == null) {
            return;
        }
        rv_content.scrollToPosition(0);
        if (rv_content.getLayoutManager() instanceof GridLayoutManager) {
            ((GridLayoutManager) rv_content.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            if (iv_scroll_top != null) {
                // The hide is posted 300 ms later instead of being done at once. The scroll
                // listeners set up by the show methods also change this view's visibility while
                // the jump is processed.
                UIHandlerUtil.postDelayedRunnable(new Runnable() {
                    @Override
                    public void run() {
                        ViewUtil.goneViews(iv_scroll_top);
                    }
                }, 300L);
            }
        } else if (rv_content.getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) rv_content.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            if (iv_scroll_top != null) {
                UIHandlerUtil.postDelayedRunnable(new Runnable() {
                    @Override
                    public void run() {
                        ViewUtil.goneViews(iv_scroll_top);
                    }
                }, 300L);
            }
        }
    }

    /**
     * Grid version. The click handler casts to LinearLayoutManager, which a GridLayoutManager
     * satisfies. A touch listener hides the keyboard when a touch starts and claims the release
     * after a wide horizontal swipe. The scroll listener chooses visibility by scroll direction.
     */
    public void showScrollTopImageView4Grid(AppCompatImageView iv_scroll_top, RecyclerView rv_content) {
        if (iv_scroll_top == null || rv_content == null) {
            return;
        }
        iv_scroll_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rv_content.scrollToPosition(0);
                ((LinearLayoutManager) rv_content.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            }
        });

        rv_content.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            public float x1, y1, x2, y2;

            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, MotionEvent e) {
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    x1 = e.getX();
                    y1 = e.getY();
                    KeyboardUtil.hideKeyboard(rv_content);
                }
                if (e.getAction() == MotionEvent.ACTION_MOVE) {
                    // Each move overwrites the start point. The distance tested on release is
                    // therefore measured from the last move event, or from the down event if there
                    // was no move, not from where the touch began.
                    x1 = e.getX();
                    y1 = e.getY();
                }

                if (e.getAction() == MotionEvent.ACTION_UP) {
                    x2 = e.getX();
                    y2 = e.getY();
                    // Horizontal travel under 6 px on release is left to the children as a tap.
                    if (Math.abs(x1 - x2) < 6f) {
                        return false;
                    }
                    // Travel over 60 px makes the RecyclerView intercept the release, so its
                    // children do not receive it as their own. Example: last move at x=100 and
                    // release at x=30 gives 70 > 60, so true is returned. Travel between 6 and 60
                    // falls through to false.
                    if (Math.abs(x1 - x2) > 60f) {

                        return true;
                    }
                }
                return false;
            }
        });


        rv_content.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof GridLayoutManager) {
                    int firstVisibleItemPosition = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    // A negative dy means the list is moving back toward its start. In that case
                    // the image stays only while the first visible position is above 1; otherwise
                    // any position other than 0 shows it. Example: first visible position 1 hides
                    // the image when dy < 0 and shows it otherwise.
                    if (dy < 0) {
                        //是向上滑动

                        iv_scroll_top.setVisibility(firstVisibleItemPosition > 1 ? View.VISIBLE : View.GONE);
                    } else {
                        //是向下滑动
                        iv_scroll_top.setVisibility(firstVisibleItemPosition != 0 ? View.VISIBLE : View.GONE);
                    }
                }
            }

        });
    }


    /**
     * Staggered version, written for two spans. The scroll handler reads indices 0 and 1, and the
     * idle handler passes a two-slot array, which StaggeredGridLayoutManager rejects when the span
     * count is larger. The passed layoutManager supplies the span count and the completely-visible
     * positions, while the click and scroll handlers read the RecyclerView's current manager.
     */
    public void showScrollTopImageView4Staggered(AppCompatImageView iv_scroll_top, RecyclerView rv_content,
                                                 MMStaggeredGridLayoutManager layoutManager) {
        if (iv_scroll_top == null || rv_content == null) {
            return;
        }
        iv_scroll_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rv_content.scrollToPosition(0);
                ((StaggeredGridLayoutManager) rv_content.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            }
        });

        rv_content.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            public float x1, y1, x2, y2;

            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, MotionEvent e) {
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    x1 = e.getX();
                    y1 = e.getY();
                    KeyboardUtil.hideKeyboard(rv_content);
                }
                if (e.getAction() == MotionEvent.ACTION_MOVE) {
                    x1 = e.getX();
                    y1 = e.getY();
                }

                if (e.getAction() == MotionEvent.ACTION_UP) {
                    x2 = e.getX();
                    y2 = e.getY();
                    if (Math.abs(x1 - x2) < 6f) {
                        return false;
                    }
                    if (Math.abs(x1 - x2) > 60f) {

                        return true;
                    }
                }
                return false;
            }
        });


        rv_content.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager currentLayoutManager = recyclerView.getLayoutManager();
                if (currentLayoutManager instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager slm = (StaggeredGridLayoutManager) currentLayoutManager;
                    //查找第一个可见的Item位置   显示回到顶部图标
                    int[] visiblePositions = new int[layoutManager.getSpanCount()];
                    // Fills one entry per span with the first visible adapter position in that
                    // span.
                    slm.findFirstVisibleItemPositions(visiblePositions);
                    int visible = -1;
                    // Scrolling back toward the start, either column past position 1 keeps the
                    // image. In the other direction, both columns must be away from position 0.
                    // Example: positions {0, 3} show the image when dy < 0 (3 > 1) but hide it
                    // otherwise (column 0 is at 0).
                    if (dy < 0) {
                        //是向上滑动
                        visible = visiblePositions[0] > 1 || visiblePositions[1] > 1 ? View.VISIBLE : View.GONE;

                    } else {
                        //是向下滑动
                        visible = (visiblePositions[0] != 0 && visiblePositions[1] != 0) ? View.VISIBLE : View.GONE;
                    }
                    iv_scroll_top.setVisibility(visible);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // 停止滚动且第二项在顶部完全可见时，重新分配span
                int[] firstFullyVisiblePositions = new int[2];
                // Queried on every state change, but the result is used only once scrolling has
                // stopped.
                layoutManager.findFirstCompletelyVisibleItemPositions(firstFullyVisiblePositions);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // When the list comes to rest with item 1 fully visible at the top of either
                    // span, all item-to-span assignments are cleared and a new layout is
                    // requested, so items reflow across the columns.
                    if (firstFullyVisiblePositions[0] == 1 || firstFullyVisiblePositions[1] == 1) {
                        layoutManager.invalidateSpanAssignments();
                    }
                }
            }

        });
    }
}
