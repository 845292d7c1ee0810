/*
 * Staggered grid layout manager whose layout pass catches IndexOutOfBoundsException.
 */
package com.belvivo.view;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 瀑布流 LayoutManager：数据刷新与布局不同步时 RecyclerView 会抛出 IndexOutOfBoundsException
 * （"Inconsistency detected"），这里捕获后放弃本次布局，下次刷新再排
 */
public class MMStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    public MMStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
