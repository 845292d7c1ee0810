/*
 * Grid-based placeholder page that inflates the same empty-list layout, turns off refresh and
 * load-more, lays the list out in two columns and shows the empty-data frame. It loads no data,
 * registers no listeners and takes no presenter callbacks.
 */
package com.belvivo.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.fragment.AbstractLazyPageFragment;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belvivo.R;
import com.belvivo.ui.adapter2.EmptyListAdapter;

/**
 * 空页面
 */
public class EmptyListPageFragment extends AbstractLazyPageFragment {

    /**
     * Factory attaching an empty argument Bundle; nothing is read from it.
     */
    public static EmptyListPageFragment newInstance() {
        EmptyListPageFragment fragment = new EmptyListPageFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int initLayoutId() {
        return R.layout.fragment_empty_list;
    }


    @Override
    protected void initViews(View rootView) {
        RecyclerView rvEmptyList = rootView.findViewById(R.id.rvEmptyList);
        FrameLayout flEmptyData = rootView.findViewById(R.id.flEmptyData);
        SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        // Two items per row, unlike the single-column empty list.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        rvEmptyList.setLayoutManager(layoutManager);
        EmptyListAdapter adapter = new EmptyListAdapter();
        rvEmptyList.setAdapter(adapter);
        ViewUtil.showViews(flEmptyData);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
