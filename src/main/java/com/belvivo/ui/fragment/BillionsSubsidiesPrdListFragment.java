/*
 * Shows a paged, vertically scrolling list of subsidy products for one switchId, loaded through
 * BillionsSubsidiesPrdListPresenter. initViews reads the argument and wires the views, initData
 * attaches the adapter and requests the first page, and the load-more listener requests the
 * following pages. Results come back through getDataSuccess, which replaces or appends rows, and
 * onError, which stops the refresh animations and steps the page back. mPageNumBean is the shared
 * paging state: its pageIndex picks the page, and its isLoadMore flag both chooses append versus
 * replace and allows further loading.
 */
package com.belvivo.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.belvivo.R;
import com.belvivo.bean.BillionsSubsidiesBean;
import com.belvivo.bean.BillionsSubsidiesInfo;
import com.belvivo.bean.PageNumBean;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract2.BillionsSubsidiesPrdListPresenter;
import com.belvivo.ui.adapter2.BillionsSubsidiesPrdListAdapter;
import com.belvivo.util.AliUtil;

import java.util.List;

public class BillionsSubsidiesPrdListFragment extends BaseCheckListEmptyFragment implements IAppStringContract.IView{

    private IAppStringContract.IPresenter mBillionsSubsidiesListPresenter;
    private RecyclerView rvBillionsSubsidiesList;
    private TextView tvDataEmptyTip;
    private LinearLayout llEmptyList;
    private FrameLayout flRefreshEmptyData;
    private AppCompatImageView ivScrollTop;

    private String switchId="";

    /**
     * Use this factory rather than the constructor: initViews reads switchId from the arguments,
     * and getArguments() is null when none were set.
     */
    public static BillionsSubsidiesPrdListFragment newInstance(String switchId) {
        BillionsSubsidiesPrdListFragment fragment = new BillionsSubsidiesPrdListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("switchId", switchId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_billions_subsidies_prd_list;
    }

    @Override
    protected View initViews(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState, View rootView) {
        switchId = getArguments().getString("switchId");
        mBillionsSubsidiesListPresenter = new BillionsSubsidiesPrdListPresenter(this);

        rvBillionsSubsidiesList = rootView.findViewById(R.id.rvBillionsSubsidiesList);
        flRefreshEmptyData = rootView.findViewById(R.id.flRefreshEmptyData);
        tvDataEmptyTip = rootView.findViewById(R.id.tvDataEmptyTip);
        tvDataEmptyTip.setTextColor(Color.WHITE);
        llEmptyList = rootView.findViewById(R.id.llEmptyList);
        // Top padding from the sw_px_50 dimension offsets the empty-state block from the top of
        // its container.
        llEmptyList.setPadding(0,ResourceUtil.getPx(R.dimen.sw_px_50),0,0);
        ViewUtil.showViews(llEmptyList);

        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        ivScrollTop = rootView.findViewById(R.id.ivScrollTop);
        mRefreshLayout.setEnableAutoLoadMore(true);
        // Pull-to-refresh is off and paging is on, so new data arrives only through load-more or
        // refreshData.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(true);
        AliUtil.showScrollTopImage4List(ivScrollTop,rvBillionsSubsidiesList);

        return rootView;
    }

    private SmartRefreshLayout mRefreshLayout;
    private PageNumBean mPageNumBean;

    private BillionsSubsidiesPrdListAdapter mAdapter;
    @Override
    protected void initData() {
        mPageNumBean = new PageNumBean();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mAdapter = new BillionsSubsidiesPrdListAdapter();
       rvBillionsSubsidiesList.setLayoutManager(layoutManager);
       rvBillionsSubsidiesList.setAdapter(mAdapter);
        // true shows the loading dialog for the first request.
        refreshData(true);
    }

    /**
     * Public entry point for a reload from page one; clearing the no-more-data state first lets
     * load-more run again after an earlier last page.
     */
    public void refreshData(boolean isShowLoadingDialog){
        mRefreshLayout.resetNoMoreData();
        getPrdList(isShowLoadingDialog,false);
    }

    private void getPrdList(boolean isShowLoadingDialog,boolean isLoadMore) {

        // The presenter is created in initViews, so a call before that does nothing.
        if (mBillionsSubsidiesListPresenter == null) {
            return;
        }
        if (isShowLoadingDialog) {
            LibApplication.getInstance().showLoadingDialog(getContext());

        }
        // PageNumBean decides the new page, through loadMore() for paging or reset() for a reload;
        // the request then sends pageIndex and pageSize as strings.
        if (isLoadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        mBillionsSubsidiesListPresenter.getData(BillionsSubsidiesPrdListPresenter.TYPE_BILLIONS_SUBSIDIES_PRD_LIST, switchId, String.valueOf(mPageNumBean.pageIndex), String.valueOf(mPageNumBean.pageSize));
    }

    @Override
    public void onError(int flag) {
        // Both finish calls pass false, so whichever animation is running ends as failed.
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        dismissLoadingDialog();
        checkShowEmptyDataView();
        // Request code 3 fails as -3. The page number steps back only while it is above 1, so it
        // never drops below 1 here.
        if(flag== BillionsSubsidiesPrdListPresenter.ERROR_BILLIONS_SUBSIDIES_PRD_LIST){
            if(mPageNumBean.pageIndex>1){
                mPageNumBean.pageIndex--;
            }
        }
    }

    /**
     * Only the first page replaces the list with the empty placeholder; a failure or empty result
     * on a later page leaves the rows already shown.
     */
    private void checkShowEmptyDataView() {
        if(mPageNumBean.pageIndex==1){
            ViewUtil.goneViews(rvBillionsSubsidiesList);
            ViewUtil.showViews(flRefreshEmptyData);
        }
    }

    @Override
    public void getDataSuccess(Object o, int flag) {
        dismissLoadingDialog();
        if (flag == BillionsSubsidiesPrdListPresenter.TYPE_BILLIONS_SUBSIDIES_PRD_LIST) {
            BillionsSubsidiesBean item = (BillionsSubsidiesBean) o;
            List<BillionsSubsidiesInfo> dataList = item.getResponseVOList();
            // A non-empty page shows the list, then appends when isLoadMore is true (for example
            // after the first page succeeded) or replaces otherwise, and marks more pages as
            // possible. An empty page clears isLoadMore, so the next load-more shows no more data.
            if (!ListUtil.isEmpty(dataList)) {
                ViewUtil.goneViews(flRefreshEmptyData);
                ViewUtil.showViews(rvBillionsSubsidiesList);
                if (mPageNumBean.isLoadMore) {
                    mAdapter.addData(dataList);
                } else {
                    mAdapter.setList(dataList);
                }
                mPageNumBean.isLoadMore = true;
            } else {
                mPageNumBean.isLoadMore = false;
                checkShowEmptyDataView();
            }
        }
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Re-enables paging and ends the pull animation at once, then reloads without the
                // loading dialog.
                mRefreshLayout.setEnableLoadMore(true);
                mRefreshLayout.finishRefresh();
                refreshData(false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageIndex is bumped before the check. When isLoadMore is false the footer
                // switches to no-more-data and no request is sent; otherwise getPrdList(false,
                // true) asks PageNumBean.loadMore() for the next page.
                mPageNumBean.pageIndex = mPageNumBean.pageIndex + 1;
                if (!mPageNumBean.isLoadMore) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mRefreshLayout.finishLoadMore();
                    getPrdList(false,true);
                }
            }
        });
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

}
