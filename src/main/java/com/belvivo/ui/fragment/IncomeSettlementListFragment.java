/*
 * Shows one settlement list page by page, filtered by the state and platform given to newInstance,
 * loading through IncomeListPresenter and receiving answers through the IView callbacks
 * getDataSuccess and onError. getListData resets or advances mPageNumBean and then sends the list
 * request, plus a totals request on fresh loads when the fragment was built with queryAllEarnings.
 * The two answers are told apart by their type constants. Pull-to-refresh reloads from the start,
 * pull-up asks for the next page, and checkListEmpty reloads only when the adapter holds no rows.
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
import com.belvivo.bean.IncomeBean;
import com.belvivo.bean.IncomeDetailBean;
import com.belvivo.bean.PageNumBean;
import com.belvivo.bean.msg.QueryAllEarningsInfoEvent;
import com.belvivo.contract.IIncomeListContract;
import com.belvivo.contract.IncomeListPresenter;
import com.belvivo.ui.adapter2.IncomeSettlementDetailAdapter;
import com.belvivo.util.AliUtil;

import java.util.List;
import org.greenrobot.eventbus.EventBus;

/**
 * 营收结算列表: one state ("" all, "0" waiting, "1" credited) of IncomeSettlementDetailActivity.
 * The page built with queryAllEarnings also loads the platform totals and posts them as
 * QueryAllEarningsInfoEvent for the activity's header.
 */
public class IncomeSettlementListFragment extends BaseCheckListEmptyFragment implements IIncomeListContract.IView {

    private RecyclerView rvCommonList;
    private LinearLayout llEmptyList;
    private SmartRefreshLayout mRefreshLayout;
    private AppCompatImageView ivScrollTop;
    private IncomeSettlementDetailAdapter mAdapter;
    private IIncomeListContract.IPresenter mPresenter;
    /**
     * Paging state shared by getListData, the load-more listener and both callbacks; its page
     * index also decides whether showEmptyView may hide the rows.
     */
    private final PageNumBean mPageNumBean = new PageNumBean();
    private String mState;
    private String mPlatform;
    private boolean mQueryAllEarnings;

    public static IncomeSettlementListFragment newInstance(String state, String platform, boolean queryAllEarnings) {
        IncomeSettlementListFragment fragment = new IncomeSettlementListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_state", state);
        bundle.putString("key_platform", platform);
        bundle.putBoolean("key_query_all_earnings", queryAllEarnings);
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
        // The arguments are read without a null check, so the fragment must be created through
        // newInstance or this line throws a NullPointerException.
        mState = getArguments().getString("key_state");
        mPlatform = getArguments().getString("key_platform");
        mQueryAllEarnings = getArguments().getBoolean("key_query_all_earnings");
        rvCommonList = rootView.findViewById(R.id.rvCommonList);
        llEmptyList = rootView.findViewById(R.id.llEmptyList);
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        ivScrollTop = rootView.findViewById(R.id.ivScrollTop);
        rvCommonList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new IncomeSettlementDetailAdapter();
        rvCommonList.setAdapter(mAdapter);
        return rootView;
    }

    @Override
    protected void initData() {
        // The first load is running, so the host's first checkListEmpty is skipped.
        checkIsInitData = true;
        mPresenter = new IncomeListPresenter(this);
        getListData(true, false);
        AliUtil.showScrollTopImage4List(ivScrollTop, rvCommonList);
    }

    private void refreshList(boolean showDialog) {
        // Skips the reload while initData has not yet created the presenter.
        if (mPresenter != null) {
            // Load-more is switched back on because this starts a fresh load.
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
        // The totals call goes out only on fresh loads, and always with page 1 and size 1,
        // whatever page the list is on.
        if (mQueryAllEarnings && !isLoadMore) {
            mPresenter.getData(IncomeListPresenter.TYPE_QUERY_ALL_EARNINGS, new IncomeListPresenter.ApiParams(mPlatform, mState, 1, 1));
        }
        mPresenter.getData(IncomeListPresenter.TYPE_GET_FEE_LIST,
                new IncomeListPresenter.ApiParams(mPlatform, mState, mPageNumBean.pageIndex, mPageNumBean.pageSize));
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // The header closes at once; the reload runs without a dialog and its answer arrives
            // later through getDataSuccess or onError.
            refreshLayout.finishRefresh();
            refreshList(false);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The index is advanced before noMoreData is checked; when that check is true, the
            // footer ends in its no-more-data state and no request is sent.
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
        // After the skipped first call, a reload with a dialog happens only when the adapter has
        // no rows, so a filled list keeps its place.
        if (ListUtil.isEmpty(mAdapter.getData())) {
            refreshList(true);
        }
    }

    @Override
    public void getDataSuccess(Object data, int type) {
        dismissLoadingDialog();
        // A totals answer only closes the dialog and posts the event, then returns before the
        // paging state or the list views are touched.
        if (type == IncomeListPresenter.TYPE_QUERY_ALL_EARNINGS) {
            EventBus.getDefault().post(new QueryAllEarningsInfoEvent((IncomeDetailBean.IncomeDetailInfo) data));
            return;
        }
        IncomeBean.IncomeInfo info = (IncomeBean.IncomeInfo) data;
        List<IncomeBean.IncomeInfo.IncomeItem> list = info.getRecords();
        mPageNumBean.setTotalPage(info.getTotal());
        if (ListUtil.isEmpty(list)) {
            showEmptyView();
            return;
        }
        ViewUtil.showViews(rvCommonList);
        ViewUtil.goneViews(llEmptyList);
        // Appends the rows when mPageNumBean marks a load-more and replaces them on a fresh load.
        if (mPageNumBean.isLoadMore) {
            mAdapter.addData(list);
        } else {
            mAdapter.setList(list);
        }
    }

    @Override
    public void onError(int type) {
        dismissLoadingDialog();
        // A failed totals request only closes the dialog; the list, the footer and the page index
        // are left as they are.
        if (type == IncomeListPresenter.ERROR_QUERY_ALL_EARNINGS) {
            return;
        }
        // Both header and footer are ended as failed, whichever of them started the request.
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        showEmptyView();
        // A failed later page steps back so the next pull asks for it again.
        if (mPageNumBean.pageIndex > 1) {
            // For example, a failed page 3 sets the index back to 2, while a failed page 1 keeps
            // it at 1.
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
