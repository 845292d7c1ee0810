/*
 * Pages through the wallet's recharge records with RechargeRecordPresenter, covering all months at
 * once, and shows them in the adapter returned by createAdapter. Before each request, mPageNumBean
 * is reset for page one or moved on by loadMore; the request sends its pageIndex and pageSize, and
 * the response total is stored back on it. getDataSuccess replaces the rows on page one and
 * appends later pages. The empty layout replaces the list only on page one. refreshList is public
 * so other code can reload page one, but it waits for initData's presenter.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belvivo.R;
import com.belvivo.bean.PageNumBean;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.RechargeRecordPresenter;
import com.belvivo.mine.bean.RechargeRecordBean;
import com.belvivo.ui.adapter2.WalletRechargeRecordAdapter;
import com.belvivo.util.AliUtil;

import java.util.List;

/**
 * 钱包充值记录 (CommonFragmentActivity flag 17). BalanceRechargeRecordFragment shows the same list
 * in its own item adapter (createAdapter).
 */
public class WalletRechargeRecordFragment extends BaseCheckListEmptyFragment implements IAppStringContract.IView {

    private RecyclerView rvCommonList;
    private LinearLayout llEmptyList;
    private SmartRefreshLayout mRefreshLayout;
    private AppCompatImageView ivScrollTop;
    /**
     * Typed as the base adapter so a subclass's createAdapter can supply a different item layout
     * for the same records.
     */
    private BaseQuickAdapter<RechargeRecordBean.RechargeRecordInfo.RechargeRecordItem, BaseViewHolder> mAdapter;
    private IAppStringContract.IPresenter mPresenter;
    private final PageNumBean mPageNumBean = new PageNumBean();

    @Override
    protected void setDefaultFragmentTitle(String title) {
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_common_list;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View rootView) {
        rvCommonList = rootView.findViewById(R.id.rvCommonList);
        llEmptyList = rootView.findViewById(R.id.llEmptyList);
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        ivScrollTop = rootView.findViewById(R.id.ivScrollTop);
        rvCommonList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = createAdapter();
        rvCommonList.setAdapter(mAdapter);
        return rootView;
    }

    /**
     * Called once from initViews; an override must return an adapter for RechargeRecordItem rows,
     * since getDataSuccess passes those lists to addData and setList.
     */
    protected BaseQuickAdapter<RechargeRecordBean.RechargeRecordInfo.RechargeRecordItem, BaseViewHolder> createAdapter() {
        return new WalletRechargeRecordAdapter();
    }

    @Override
    protected void initData() {
        // The first load is running, so the host's first checkListEmpty is skipped.
        checkIsInitData = true;
        mPresenter = new RechargeRecordPresenter(this);
        getListData(true, false);
        AliUtil.showScrollTopImage4List(ivScrollTop, rvCommonList);
    }

    /**
     * Reloads page one after turning load-more back on, and does nothing until initData has
     * created the presenter.
     */
    public void refreshList(boolean showDialog) {
        if (mPresenter != null) {
            mRefreshLayout.setEnableLoadMore(true);
            getListData(showDialog, false);
        }
    }

    private void getListData(boolean showDialog, boolean isLoadMore) {
        if (showDialog) {
            showLoadingDialog();
        }
        // This step runs before the request, which then sends pageIndex and pageSize as strings.
        if (isLoadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        // All months: the record date is left empty.
        mPresenter.getData(RechargeRecordPresenter.TYPE_RECHARGE_RECORD, "", String.valueOf(mPageNumBean.pageIndex), String.valueOf(mPageNumBean.pageSize));
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // The header closes at once, and the reload runs without a loading dialog.
            refreshLayout.finishRefresh();
            refreshList(false);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // addPageIndex runs before the noMoreData check, and no request is sent when that
            // check reports no more data.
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
        // The first call after initData is skipped; later, an empty adapter reloads page one with
        // a loading dialog.
        if (checkIsInitData) {
            checkIsInitData = false;
            return;
        }
        if (ListUtil.isEmpty(mAdapter.getData())) {
            refreshList(true);
        }
    }

    @Override
    public void getDataSuccess(Object data, int type) {
        dismissLoadingDialog();
        RechargeRecordBean.RechargeRecordInfo info = (RechargeRecordBean.RechargeRecordInfo) data;
        List<RechargeRecordBean.RechargeRecordInfo.RechargeRecordItem> list = info.getRecords();
        // The total is stored on mPageNumBean even when this page has no records.
        mPageNumBean.setTotalPage(info.getTotal());
        if (ListUtil.isEmpty(list)) {
            showEmptyView();
            return;
        }
        ViewUtil.showViews(rvCommonList);
        ViewUtil.goneViews(llEmptyList);
        // Later pages are appended with addData, while page one replaces all rows with setList.
        if (mPageNumBean.isLoadMore) {
            mAdapter.addData(list);
        } else {
            mAdapter.setList(list);
        }
    }

    @Override
    public void onError(int type) {
        dismissLoadingDialog();
        // Both are marked failed because the error can come from either a refresh or a load-more
        // request.
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        showEmptyView();
        // A failed later page steps back so the next pull asks for it again.
        if (mPageNumBean.pageIndex > 1) {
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
