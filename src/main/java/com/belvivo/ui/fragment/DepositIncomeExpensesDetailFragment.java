/*
 * Shows a paged wallet log of income and expense entries in a pull-to-refresh list. initData
 * builds the list and presenter and asks for the first page. Every request goes through
 * getIncomeExpensesDetailList, which sets up mPageNumBean for a fresh or following page and passes
 * its index and size to the presenter. Results come back through getDataSuccess or onError, which
 * fill or extend the adapter, or swap the list for an empty placeholder when page 1 yields
 * nothing.
 */
package com.belvivo.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.belvivo.R;
import com.belvivo.bean.IncomeExpensesBean;
import com.belvivo.bean.PageNumBean;
import com.belvivo.contract.DepositIncomeExpensesDetailPresenter;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.ui.adapter2.DepositIncomeExpensesDetailAdapter;

import java.util.List;

/**
 * 收支明细
 */
public class DepositIncomeExpensesDetailFragment extends BaseCheckListEmptyFragment implements IAppStringContract.IView {

    private RecyclerView rvIncomeExpensesDetailList;
    private SmartRefreshLayout mRefreshLayout;
    private DepositIncomeExpensesDetailAdapter mAdapter;
    private LinearLayoutManager layoutManage;
    private LinearLayout llEmptyList;
    private IAppStringContract.IPresenter mDepositIncomeExpensesDetailPresenter;
    /**
     * Paging cursor shared by the request path, the load-more listener and both result handlers;
     * it is created in initData.
     */
    private PageNumBean mPageNumBean;

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_income_expenses_detail;
    }

    @Override
    protected View initViews(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, View rootView) {
        rvIncomeExpensesDetailList = rootView.findViewById(R.id.rvIncomeExpensesDetailList);
        llEmptyList = rootView.findViewById(R.id.llEmptyList);
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        // Refresh and load-more start enabled, and auto load-more lets the footer ask for the next
        // page when the list reaches its end.
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        return rootView;
    }

    @Override
    protected void initData() {
        mPageNumBean = new PageNumBean();
        layoutManage = new LinearLayoutManager(getContext());
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        rvIncomeExpensesDetailList.setLayoutManager(layoutManage);
        mAdapter = new DepositIncomeExpensesDetailAdapter();
        rvIncomeExpensesDetailList.setAdapter(mAdapter);
        mDepositIncomeExpensesDetailPresenter = new DepositIncomeExpensesDetailPresenter(this);
        // The first load shows the blocking loading dialog.
        refreshList(true);
    }

    private void refreshList(boolean showDialog) {
        getIncomeExpensesDetailList(showDialog, false);
    }

    /**
     * Both reload and load-more come through here: loadMore false resets the cursor for a fresh
     * load, true moves it on, and the presenter then receives the index and size as strings.
     */
    private void getIncomeExpensesDetailList(boolean showDialog, boolean loadMore) {
        if (showDialog) {
            LibApplication.getInstance().showLoadingDialog(getContext());
        }
        if (loadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        mDepositIncomeExpensesDetailPresenter.getData(DepositIncomeExpensesDetailPresenter.TYPE_GET_WALLET_LOG_LIST, String.valueOf(mPageNumBean.pageIndex), String.valueOf(mPageNumBean.pageSize));
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Load-more is turned back on before reloading from the first page, and the pull
                // indicator closes at once instead of waiting for the result. The reload runs
                // without the dialog.
                mRefreshLayout.setEnableLoadMore(true);
                mRefreshLayout.finishRefresh();
                refreshList(false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The index is advanced before noMoreData() is checked, so the check concerns the
                // page about to be fetched. At the end the footer switches to its no-more-data
                // state and no request is sent.
                mPageNumBean.pageIndex = mPageNumBean.pageIndex + 1L;
                if (mPageNumBean.noMoreData()) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mRefreshLayout.finishLoadMore();
                    getIncomeExpensesDetailList(false, true);
                }
            }
        });
    }

    @Override
    public void checkListEmpty() {
        // Reloads only while the empty placeholder is visible, so a list already showing rows
        // keeps its pages.
        if (ViewUtil.isVisible(llEmptyList)) {
            refreshList(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void getDataSuccess(Object object, int flag) {
        // The flag selects the wallet log result; any other flag only closes the dialog.
        dismissLoadingDialog();
        if (flag == DepositIncomeExpensesDetailPresenter.TYPE_GET_WALLET_LOG_LIST) {
            IncomeExpensesBean.IncomeExpensesInfo incomeExpensesInfo = (IncomeExpensesBean.IncomeExpensesInfo) object;
            List<IncomeExpensesBean.IncomeExpensesInfo.IncomeExpenseItem> dataList = incomeExpensesInfo.getRecords();
            if (ListUtil.isNotEmpty(dataList)) {
                ViewUtil.showViews(rvIncomeExpensesDetailList);
                ViewUtil.goneViews(llEmptyList);
                // The total from the response feeds the cursor that later noMoreData() checks
                // consult.
                mPageNumBean.setTotalPage(incomeExpensesInfo.getTotal());
                // isLoadMore chooses between appending a following page and replacing the whole
                // list after a fresh load.
                if (mPageNumBean.isLoadMore) {
                    mAdapter.addData(dataList);
                } else {
                    mAdapter.setList(dataList);
                }
            } else {
                checkShowEmptyDataView();
            }
        }
    }

    @Override
    public void onError(int code) {
        // Failures close the dialog the same way an empty result does, then fall back to the
        // placeholder rule below.
        LibApplication.getInstance().dismissLoadingDialog(getContext());
        checkShowEmptyDataView();
    }

    private void checkShowEmptyDataView() {
        // Only page 1 hides the list, so rows already loaded stay on screen when a later page is
        // empty or fails.
        if (1L == mPageNumBean.pageIndex) {
            ViewUtil.goneViews(rvIncomeExpensesDetailList);
            ViewUtil.showViews(llEmptyList);
        }
    }
}
