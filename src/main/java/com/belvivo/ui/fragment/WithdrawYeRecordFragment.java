/*
 * Lists the records for one state tab, using its own presenter, adapter and layout, with
 * pull-to-refresh and paging, for the state type and platform parameter given to newInstance.
 * initData creates the PageNumBean, presenter and adapter and asks for the first page. Refresh and
 * load-more both go through getDataList, which turns the state type into a status string, flags
 * the page bean as refresh or load-more, and sends status, page index and page size to the
 * presenter. Results come back as WithdrawRecordInfo through getDataSuccess or onError, which use
 * the page bean to append or replace rows, keep the total, and step back a failed page. Nothing is
 * requested while offline.
 */
package com.belvivo.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.belvivo.R;
import com.belvivo.bean.PageNumBean;
import com.belvivo.bean.WithdrawRecordBean;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.WithdrawYeRecordPresenter;
import com.belvivo.ui.adapter2.WithDrawYeRecordAdapter;
import com.belvivo.util.AliUtil;

import java.util.List;

/**
 * des:提现记录页面
 */

public class WithdrawYeRecordFragment extends LazyFragment implements IAppStringContract.IView {

    private int mStateType;
    private String platformParam;

    /**
     * getDataList turns these tab values into the status string of each request; an unmatched
     * value leaves status at its initial value.
     */
    public static final int TYPE_APPLY = 0x00;
    public static final int TYPE_DOING = 0x01;
    public static final int TYPE_DONE = 0x02;
    public static final int TYPE_FAIL = 0x03;

    private RecyclerView rvWithdrawRecordList;
    private LinearLayout llEmptyList;
    private SmartRefreshLayout mRefreshLayout;
    private TextView tvDataEmptyTip;
    private WithDrawYeRecordAdapter mAdapter;
    private LinearLayoutManager layoutManage;
    private IAppStringContract.IPresenter mWithdrawYeRecordPresenter;
    /**
     * Paging state read and written by the listeners, getDataList and both callbacks.
     */
    private PageNumBean mPageNumBean;

    public WithdrawYeRecordFragment() {
    }

    /**
     * Values are packed into the argument Bundle and read back by initBundleData with the same
     * keys.
     */
    public static WithdrawYeRecordFragment newInstance(int typeFlag, String platformParam) {
        Bundle args = new Bundle();
        args.putInt("stateType", typeFlag);
        args.putString("platformParam", platformParam);
        WithdrawYeRecordFragment fragment = new WithdrawYeRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initBundleData(Bundle savedInstanceState) {
        super.initBundleData(savedInstanceState);
        // Same keys as written in newInstance.
        mStateType = savedInstanceState.getInt("stateType");
        platformParam = savedInstanceState.getString("platformParam");
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View rootView) {
        rvWithdrawRecordList = rootView.findViewById(R.id.rvWithdrawRecordList);
        llEmptyList = rootView.findViewById(R.id.llEmptyList);
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        tvDataEmptyTip = rootView.findViewById(R.id.tvDataEmptyTip);
        // Text for the empty view shown when the first page has no records.
        tvDataEmptyTip.setText(ResourceUtil.getString(getContext(), R.string.zwgdsj));
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        return rootView;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_withdraw_ye_record;
    }

    @Override
    protected void initData() {
        mPageNumBean = new PageNumBean();
        layoutManage = new LinearLayoutManager(getContext());
        layoutManage.setOrientation(RecyclerView.VERTICAL);
        rvWithdrawRecordList.setLayoutManager(layoutManage);
        mWithdrawYeRecordPresenter = new WithdrawYeRecordPresenter(this);
        mAdapter = new WithDrawYeRecordAdapter();
        rvWithdrawRecordList.setAdapter(mAdapter);
        refreshList(true);
    }


    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Closes the spinner immediately; offline, the refresh does nothing else.
                mRefreshLayout.finishRefresh();
                if (AliUtil.isNetworkConnected()) {
                    refreshList(false);
                }
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (!AliUtil.isNetworkConnected()) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                // pageIndex is raised first and noMoreData() is checked afterwards, so the check
                // concerns the next page; if there is none, no request goes out and the raised
                // index stays.
                mPageNumBean.pageIndex += 1L;
                if (mPageNumBean.noMoreData()) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mRefreshLayout.finishLoadMore();
                    getDataList(false,true);
                }
            }
        });
    }

    private void refreshList(boolean isShowLoading) {
        getDataList(isShowLoading, false);
    }

    private void getDataList(boolean isShowLoading, boolean isLoadMore) {
        // When offline, returns before the dialog or any page-bean change.
        if (!AliUtil.isNetworkConnected()) {
            return;
        }
        if (isShowLoading) {
            LibApplication.getInstance().showLoadingDialog(getContext());
        }
        String status = "";
        switch (mStateType) {
            case TYPE_APPLY:
                status = "APPLY";
                break;
            case TYPE_DOING:
                status = "PEDING";
                break;
            case TYPE_DONE:
                status = "DONE";
                break;
            case TYPE_FAIL:
                status = "FAIL";
                break;
        }
        // Called right before the request; getDataSuccess and onError later read isLoadMore to
        // append or replace rows and to decide on rolling back the page.
        if (isLoadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        // Index and size go out as strings, read after the page bean was updated.
        mWithdrawYeRecordPresenter.getData(WithdrawYeRecordPresenter.TYPE_WALLETS_ORDER, platformParam, status, String.valueOf(mPageNumBean.pageIndex), String.valueOf(mPageNumBean.pageSize));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void getDataSuccess(Object obj, int type) {
        dismissLoadingDialog();
        switch (type) {
            case WithdrawYeRecordPresenter.TYPE_WALLETS_ORDER:
                // The presenter must hand over a WithdrawRecordInfo for this type, since the cast
                // is unchecked; any other type just closes the dialog.
                WithdrawRecordBean.WithdrawRecordInfo info = (WithdrawRecordBean.WithdrawRecordInfo) obj;
                List<WithdrawRecordBean.WithdrawRecordInfo.WithdrawRecordItem> records = info.getRecords();
                if (!ListUtil.isEmpty(records)) {
                    ViewUtil.showViews(rvWithdrawRecordList);
                    ViewUtil.goneViews(llEmptyList);
                    // Keeps the total reported by the response for later noMoreData() checks.
                    mPageNumBean.setTotalPage(info.getTotal());
                    // Load-more appends the page; a refresh replaces all rows.
                    if(mPageNumBean.isLoadMore){
                        mAdapter.addData(records);
                    }else {
                        mAdapter.setList(records);
                    }
                } else {
                   // An empty result shows the empty view only on page 1.
                   checkShowEmptyDataView();
                }
                break;
        }
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {
    }

    @Override
    public void onError(int type) {
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        dismissLoadingDialog();
        checkShowEmptyDataView();
        // Steps pageIndex back after a failed load-more so the next pull retries that page.
        if (mPageNumBean.isLoadMore) {
            mPageNumBean.pageIndex--;
        }
    }

    private void checkShowEmptyDataView(){
        // The empty view replaces the list only on page 1; later pages leave loaded rows in place.
        if (1 == mPageNumBean.pageIndex) {
            ViewUtil.goneViews(rvWithdrawRecordList);
            ViewUtil.showViews(llEmptyList);
        }
    }

}
