/*
 * Shows one channel's products page by page, the channel being the eliteId given to newInstance.
 * getListData resets or advances mPageNumBean, packs the channel, the coupon flag and the paging
 * values into a JSON body, and hands that body to JdIndexPrdListPresenter. Answers come back
 * through getDataSuccess and onError. Pull-to-refresh and the public refreshData start again from
 * a fresh load, pull-up asks for the next page, and checkListEmpty reloads only when no rows are
 * shown.
 */
package com.belvivo.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belvivo.R;
import com.belvivo.bean.PageNumBean;
import com.belvivo.bean.model.SearchJdPrdModel;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.JdIndexPrdListPresenter;
import com.belvivo.ui.adapter2.JdIndexPrdListAdapter;
import com.belvivo.util.AliUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.google.gson.Gson;

/**
 * 京东频道商品列表: one channel (eliteId) tab of JdIndexActivity.
 */
public class JdIndexPrdListFragment extends BaseCheckListEmptyFragment implements IAppStringContract.IView {

    private RecyclerView rvCommonList;
    private LinearLayout llEmptyList;
    private SmartRefreshLayout mRefreshLayout;
    private AppCompatImageView ivScrollTop;
    private JdIndexPrdListAdapter mAdapter;
    private IAppStringContract.IPresenter mPresenter;
    private final PageNumBean mPageNumBean = new PageNumBean();
    private String mEliteId;

    public static JdIndexPrdListFragment newInstance(String eliteId) {
        JdIndexPrdListFragment fragment = new JdIndexPrdListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_elite_id", eliteId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_common_list;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View rootView) {
        // There is no null check on the arguments, so creating the fragment without newInstance
        // makes this throw a NullPointerException.
        mEliteId = getArguments().getString("key_elite_id");
        rvCommonList = rootView.findViewById(R.id.rvCommonList);
        llEmptyList = rootView.findViewById(R.id.llEmptyList);
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        ivScrollTop = rootView.findViewById(R.id.ivScrollTop);
        rvCommonList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new JdIndexPrdListAdapter();
        rvCommonList.setAdapter(mAdapter);
        return rootView;
    }

    @Override
    protected void initData() {
        // The first load is running, so the host's first checkListEmpty is skipped.
        checkIsInitData = true;
        mPresenter = new JdIndexPrdListPresenter(this);
        getListData(true, false);
        AliUtil.showScrollTopImage4List(ivScrollTop, rvCommonList);
    }

    /**
     * Public, so other code can reload this tab; it does nothing until initData has created the
     * presenter, and it switches load-more back on because it starts a fresh load.
     */
    public void refreshData(boolean showDialog) {
        if (mPresenter != null) {
            mRefreshLayout.setEnableLoadMore(true);
            getListData(showDialog, false);
        }
    }

    private void getListData(boolean showDialog, boolean isLoadMore) {
        if (showDialog) {
            showLoadingDialog();
        }
        if (isLoadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        Map<String, Object> body = new HashMap<>();
        body.put("eliteId", mEliteId);
        // isCoupon is always sent as the string "1", and the paging values are taken from
        // mPageNumBean after its reset or loadMore.
        body.put("isCoupon", "1");
        body.put("pageIndex", mPageNumBean.pageIndex);
        body.put("pageSize", mPageNumBean.pageSize);
        // A new Gson serialises the map on each call; type 1 is the only request type this
        // fragment sends, and getDataSuccess never looks at the type.
        mPresenter.getData(1, new Gson().toJson(body));
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // The header closes right away, and the reload that follows runs without a dialog.
            refreshLayout.finishRefresh();
            refreshData(false);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The index is advanced first; if noMoreData then holds, the footer shows no more data
            // and nothing is requested.
            mPageNumBean.addPageIndex();
            if (mPageNumBean.noMoreData()) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
                getListData(false, true);
            }
        });
    }

    @Override
    public void checkListEmpty() {
        if (checkIsInitData) {
            checkIsInitData = false;
            return;
        }
        // Once the first call has been skipped, a reload happens only when the adapter is empty.
        if (ListUtil.isEmpty(mAdapter.getData())) {
            refreshData(true);
        }
    }

    @Override
    public void getDataSuccess(Object data, int type) {
        dismissLoadingDialog();
        SearchJdPrdModel model = (SearchJdPrdModel) data;
        List<SearchJdPrdModel.DataBean> list = model.getData();
        // The paging total comes from getTotalCount of this answer.
        mPageNumBean.setTotalPage(model.getTotalCount());
        if (ListUtil.isEmpty(list)) {
            showEmptyView();
            return;
        }
        ViewUtil.showViews(rvCommonList);
        ViewUtil.goneViews(llEmptyList);
        // A load-more answer is appended; a fresh load replaces the whole list.
        if (mPageNumBean.isLoadMore) {
            mAdapter.addData(list);
        } else {
            mAdapter.setList(list);
        }
    }

    @Override
    public void onError(int type) {
        dismissLoadingDialog();
        // Header and footer are both ended as failed, since either one may have started the
        // request.
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        showEmptyView();
        // A failed later page steps back so the next pull asks for it again.
        if (mPageNumBean.pageIndex > 1) {
            // For example, a failed page 2 steps back to 1, so the next pull-up asks for page 2
            // again.
            mPageNumBean.pageIndex--;
        }
    }

    /**
     * Only the first page switches to the empty view; a later page keeps the rows shown.
     */
    private void showEmptyView() {
        if (1L == mPageNumBean.pageIndex) {
            ViewUtil.goneViews(rvCommonList);
            ViewUtil.showViews(llEmptyList);
        }
    }
}
