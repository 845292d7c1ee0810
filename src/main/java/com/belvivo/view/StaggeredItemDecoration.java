package com.belvivo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.calrolix.lib.base.util.ResourceUtil;
import com.belvivo.R;

public class StaggeredItemDecoration extends RecyclerView.ItemDecoration {

    public StaggeredItemDecoration(Context context) {
        super();
    }

    /**
     * 设置 Item 的偏移，非第一列的 Item 向左偏移
     *
     * @param outRect item 范围，可以通过 getLeft/Top/Right/Bottom() 来获取
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Assumes a StaggeredGridLayoutManager; any other layout manager's params make this cast
        // throw.
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        int margin = ResourceUtil.getPx(R.dimen.sw_px_6);
        // Items in the first span keep their position.
        if (layoutParams.getSpanIndex() == 0) {
            outRect.left = 0;
        } else {
            // A negative left offset pulls items in later spans left into the gap. For example, a
            // 6 px margin moves such an item 6 px left of its span edge.
            outRect.left = -margin;
        }
    }

    /**
     * 在 item 下面为 RecyclerView 填充内容，zIndex 底部
     *
     * @param c RecyclerView 的 Canvas
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

    }

    /**
     * 在 item 上面为 RecyclerView 填充内容，zIndex 顶部
     *
     * @param c RecyclerView 的 Canvas
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {

    }
}
