/*
 * Placeholder page that shows an empty-data frame over a list whose refresh and load-more are
 * turned off. All wiring happens in initViews. Data loading, listeners and the IView callbacks are
 * left empty, so the page never requests or reacts to data.
 */
package com.belvivo.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belvivo.R;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.ui.adapter2.EmptyListAdapter;

/**
 * 空页面
 */
public class EmptyListFragment extends LazyFragment implements IAppStringContract.IView {

    /**
     * Factory that attaches an empty argument Bundle; no arguments are read.
     */
    public static EmptyListFragment newInstance() {
        EmptyListFragment fragment = new EmptyListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_empty_list;
    }


    @Override
    protected View initViews(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, View rootView) {
        RecyclerView rvEmptyList = rootView.findViewById(R.id.rvEmptyList);
        FrameLayout flEmptyData = rootView.findViewById(R.id.flEmptyData);
        SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refreshLayout);
        // Pull-to-refresh, load-more and auto load-more are all disabled because this page has
        // nothing to load.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvEmptyList.setLayoutManager(layoutManager);
        EmptyListAdapter adapter = new EmptyListAdapter();
        rvEmptyList.setAdapter(adapter);
        // The empty-data frame is made visible from the start, not after a failed request.
        ViewUtil.showViews(flEmptyData);
        return rootView;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * No presenter is created here, so these callbacks have nothing to handle.
     */
    @Override
    public void getDataSuccess(Object object, int flag) {

    }

    @Override
    public void onError(int code) {

    }
}
