/*
 * Turns a RecyclerView into a horizontal carousel built from a LinearLayoutManager, a
 * PagerSnapHelper and an edge-padding decoration. Smooth scrolls run for a fixed time and aim item
 * centres at the view centre. Every scroll step re-applies the optional ScaleTransformer, and each
 * return to idle asks the snap helper for the centred child. The listener fires only when that
 * child's adapter position differs from the last one reported.
 */
package com.belvivo.discretescrollview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivo.discretescrollview.transform.ScaleTransformer;

/**
 * 横向逐项停靠的列表：当前项居中，两侧露出相邻项；滑动时按到中心的距离变换条目，停下后回调当前项
 */
public class DiscreteScrollView extends RecyclerView {
    /**
     * The snap helper both settles flings on one item and picks the current item in
     * notifyCurrentItem, so the two always agree.
     */
    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    private ScaleTransformer mItemTransformer;
    private CurrentItemChangeListener mCurrentItemChangeListener;
    /**
     * A duration in milliseconds used for every smooth scroll, whatever the distance travelled.
     */
    private int mItemTransitionTimeMillis = 150;
    /**
     * Starts as NO_POSITION so the first real centred item always differs and gets reported.
     */
    private int mCurrentPosition = NO_POSITION;

    public DiscreteScrollView(@NonNull Context context) {
        this(context, null);
    }

    public DiscreteScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, State state, int position) {
                LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    protected int calculateTimeForScrolling(int dx) {
                        // Returning a constant ignores dx, so a jump of five items takes as long
                        // as a jump of one.
                        return mItemTransitionTimeMillis;
                    }

                    @Override
                    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                        // Aligns centres. For a box of 0 to 1080 and a view at 600 to 900, it
                        // returns 540 minus 750, which is -210, moving the view 210 pixels left so
                        // its centre sits at 540.
                        return (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2;
                    }
                };
                scroller.setTargetPosition(position);
                startSmoothScroll(scroller);
            }
        });
        mSnapHelper.attachToRecyclerView(this);
        // 首尾两项也能滑到中间
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
                int position = parent.getChildAdapterPosition(view);
                int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
                // The item is measured unconstrained to get its natural width, because offsets are
                // asked for before the item is laid out.
                view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                // For a parent 1080 wide and an item 600 wide, the edge is 240, so the first item
                // can sit centred. An item wider than the parent gives a negative value, clamped
                // to 0.
                int edge = Math.max(0, (parent.getWidth() - view.getMeasuredWidth()) / 2);
                // Only the first item gets left padding and only the last gets right padding. A
                // single item gets both, because its position is both 0 and count minus 1.
                outRect.set(position == 0 ? edge : 0, 0, position == count - 1 ? edge : 0, 0);
            }
        });
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Re-applied on every scroll step so scaling follows the finger, not just the
                // final resting place.
                applyItemTransformation();
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    // Reporting waits for idle, so flings and smooth scrolls produce one callback,
                    // not one per passing item.
                    notifyCurrentItem();
                }
            }
        });
    }

    public void setItemTransformer(ScaleTransformer transformer) {
        this.mItemTransformer = transformer;
        // Applied at once so children already on screen take the new transform without waiting for
        // a scroll.
        applyItemTransformation();
    }

    /**
     * 调用 smoothScrollToPosition 时一次切换的时长
     */
    public void setItemTransitionTimeMillis(int millis) {
        this.mItemTransitionTimeMillis = millis;
    }

    public void setCurrentItemChangeListener(CurrentItemChangeListener listener) {
        this.mCurrentItemChangeListener = listener;
    }

    /**
     * 让 position 停在中间，布局完成后回调当前项
     */
    @Override
    public void scrollToPosition(final int position) {
        // The plain scroll leaves the target at the start edge, so the posted step below
        // re-centres it.
        super.scrollToPosition(position);
        // Posting defers the work until after the pending layout, when findViewByPosition can
        // return the target. If the view is still absent, centring is skipped, but transform and
        // notification still run.
        post(new Runnable() {
            @Override
            public void run() {
                View view = getLayoutManager() == null ? null : getLayoutManager().findViewByPosition(position);
                if (view != null) {
                    // Shifts by the gap between the item's centre and the view's centre. An item
                    // centred at 300 in a 1080-wide view moves by 300 minus 540, which is -240.
                    scrollBy((view.getLeft() + view.getRight()) / 2 - getWidth() / 2, 0);
                }
                applyItemTransformation();
                notifyCurrentItem();
            }
        });
    }

    private void applyItemTransformation() {
        if (mItemTransformer == null) {
            return;
        }
        float center = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childCenter = (child.getLeft() + child.getRight()) / 2f;
            // Clamping to at least 1 avoids dividing by zero for a child not yet measured.
            float width = Math.max(1, child.getWidth());
            // The offset is in item widths. A child centred at 840, with centre 540 and width 600,
            // gets 0.5, meaning half an item right of centre; negative values mean left.
            mItemTransformer.transformItem(child, (childCenter - center) / width);
        }
    }

    private void notifyCurrentItem() {
        // The snap helper returns the child it would settle on, and null when the layout manager
        // has no children.
        View snapView = mSnapHelper.findSnapView(getLayoutManager());
        if (snapView == null) {
            return;
        }
        int position = getChildAdapterPosition(snapView);
        // Repeated idle events on the same item are dropped, and the position is stored even when
        // no listener is set.
        if (position != NO_POSITION && position != mCurrentPosition) {
            mCurrentPosition = position;
            if (mCurrentItemChangeListener != null) {
                mCurrentItemChangeListener.onCurrentItemChanged(getChildViewHolder(snapView), position);
            }
        }
    }

    /**
     * Receives the centred item's holder and adapter position once each time the centred item
     * changes.
     */
    public interface CurrentItemChangeListener {
        void onCurrentItemChanged(RecyclerView.ViewHolder holder, int position);
    }
}
