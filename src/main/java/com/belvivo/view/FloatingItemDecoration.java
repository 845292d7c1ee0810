/*
 * Draws section headers and dividers for a vertical RecyclerView from a map of adapter positions
 * to titles. getItemOffsets reserves a gap above each item: the title height for mapped positions
 * and the divider height for the rest. onDraw paints a header or a divider into exactly that gap.
 * When enabled, onDrawOver pins the header of the first visible child's group to the top and
 * pushes it up as the next group's header arrives. The setters change the shared keys and height
 * but do not request a redraw or relayout themselves.
 */
package com.belvivo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * 竖向列表的分组标题（如城市列表的字母）和分割线：keys 中的位置上方画标题栏，其余项之间画分割线；
 * 可选在顶部悬浮当前分组的标题
 */
public class FloatingItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint mDividerPaint = new Paint();
    private final Paint mTitleBgPaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDividerHeight;
    private final int mTextPaddingLeft;
    /**
     * Filled by copying in setKeys, so later edits to the caller's map do not reach the
     * decoration.
     */
    private Map<Integer, String> keys = new HashMap<>();
    private int mTitleHeight;
    private boolean showFloatingHeaderOnScrolling;

    /**
     * @param dividerColor  分割线颜色
     * @param dividerWidth  横向列表的分割线宽度（dp），竖向列表不用
     * @param dividerHeight 分割线高度（dp）
     */
    public FloatingItemDecoration(Context context, int dividerColor, float dividerWidth, float dividerHeight) {
        // Converts dp to pixels with the screen density. For example, a divider of 0.5 dp at
        // density 3 gives 1.5 px, kept as a float for drawing. getItemOffsets truncates it to 1.
        float density = context.getResources().getDisplayMetrics().density;
        mDividerHeight = dividerHeight * density;
        mDividerPaint.setColor(dividerColor);
        mTitleBgPaint.setColor(0xFFF5F5F5);
        mTextPaint.setColor(0xFF999999);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
        mTextPaddingLeft = (int) (15 * density);
        mTitleHeight = (int) (30 * density);
    }

    /**
     * 适配器位置 → 分组标题
     */
    public void setKeys(Map<Integer, String> keys) {
        this.keys.clear();
        if (keys != null) {
            this.keys.putAll(keys);
        }
    }

    /**
     * Takes pixels, while the constructor's sizes are in dp. The text baseline and the pinned
     * header both read this value.
     */
    public void setmTitleHeight(int titleHeight) {
        this.mTitleHeight = titleHeight;
    }

    public void setShowFloatingHeaderOnScrolling(boolean show) {
        this.showFloatingHeaderOnScrolling = show;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Only the top offset is set, so headers and dividers always sit above their item. The
        // divider height is truncated to whole pixels here.
        outRect.set(0, keys.containsKey(position) ? mTitleHeight : (int) mDividerHeight, 0, 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Measured above the top margin so the header or divider lands directly over the
            // reserved offset band and not inside the margin.
            int top = child.getTop() - ((RecyclerView.LayoutParams) child.getLayoutParams()).topMargin;
            if (keys.containsKey(position)) {
                drawTitle(c, left, right, top - mTitleHeight, keys.get(position));
            } else {
                c.drawRect(left, top - mDividerHeight, right, top, mDividerPaint);
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!showFloatingHeaderOnScrolling || parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        int firstPosition = parent.getChildAdapterPosition(first);
        // The first visible child need not be a key itself: getTitle finds the group it belongs
        // to, and no header is pinned before the first group.
        String title = getTitle(firstPosition);
        if (title == null) {
            return;
        }
        int top = 0;
        // 下一组的标题顶上来时，悬浮标题随之上移
        View second = parent.getChildAt(1);
        if (second != null && keys.containsKey(parent.getChildAdapterPosition(second))) {
            int nextTitleTop = second.getTop() - mTitleHeight;
            // For example, with a title height of 90 and the second child's top at 150,
            // nextTitleTop is 60. The pinned header is then drawn from -30 to 60, with its bottom
            // meeting the incoming header's top.
            if (nextTitleTop < mTitleHeight) {
                top = nextTitleTop - mTitleHeight;
            }
        }
        drawTitle(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(), top, title);
    }

    /**
     * position 所在分组的标题：不超过它的最大 key
     */
    private String getTitle(int position) {
        // Scans every key and keeps the largest one not above position. With keys {0, 5, 12} and
        // position 7, this gives 5. A position below every key, including -1 for a detached view,
        // returns null.
        int best = -1;
        for (Integer key : keys.keySet()) {
            if (key <= position && key > best) {
                best = key;
            }
        }
        return best < 0 ? null : keys.get(best);
    }

    private void drawTitle(Canvas c, int left, int right, int top, String title) {
        c.drawRect(left, top, right, top + mTitleHeight, mTitleBgPaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // fm.top is negative and fm.bottom positive, so this centers the text box vertically. For
        // example, with a height of 90, top -40 and bottom 10, the baseline is top + 60 and the
        // glyphs span 20 to 70.
        float baseline = top + (mTitleHeight - fm.bottom - fm.top) / 2;
        c.drawText(title == null ? "" : title, left + mTextPaddingLeft, baseline, mTextPaint);
    }
}
