/*
 * Wraps a horizontal RecyclerView driven by a SelfSupportRecommendViewAdapter and starts hidden.
 * setSelfSupportReCommend shows the view and hands the product list to the adapter. It hides the
 * view instead when the data or its product list is null or empty.
 */
package com.belvivo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.bean.SelfSupportReCommend;
import com.belvivo.ui.adapter2.SelfSupportRecommendViewAdapter;

/**
 * 自营页的推荐商品横条（图片和最低价，点击进商品详情）；没有商品时隐藏
 */
public class SelfSupportRecommendView extends FrameLayout {
    private SelfSupportRecommendViewAdapter mAdapter;

    public SelfSupportRecommendView(Context context) {
        super(context);
        setView(context);
    }

    public SelfSupportRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setView(context);
    }

    private void setView(Context context) {
        RecyclerView rvRecommend = new RecyclerView(context);
        // Horizontal and not reversed, so the first product sits at the left.
        rvRecommend.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        mAdapter = new SelfSupportRecommendViewAdapter();
        rvRecommend.setAdapter(mAdapter);
        addView(rvRecommend, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        ViewUtil.goneViews(this);
    }

    public void setSelfSupportReCommend(SelfSupportReCommend reCommend) {
        // Hiding returns before setList, so the adapter keeps its earlier items while the view is
        // hidden.
        if (reCommend == null || ListUtil.isEmpty(reCommend.getProductsList())) {
            ViewUtil.goneViews(this);
            return;
        }
        ViewUtil.showViews(this);
        // The adapter is created once in setView and reused, and each call replaces its list.
        mAdapter.setList(reCommend.getProductsList());
    }
}
