/*
 * Shows a paged list of red packets for one tab inside a pull-to-refresh layout. The tab value
 * comes in through the newInstance arguments and decides which filter is sent to
 * RedPacketListPresenter, which answers through getDataSuccess or onError. The PageNumBean and the
 * hasMoreData flag are shared by the refresh and load-more handlers and by those callbacks. The
 * callbacks use them to choose between replacing and appending rows and to decide when the empty
 * view shows.
 */
package com.belvivo.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.belvivo.bean.PageNumBean;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.RedPacketListPresenter;
import com.belvivo.ui.adapter2.MyRedPacketAdapter;
import com.belvivo.util.AliUtil;

import java.util.List;

public class MyRedPacketFragment extends BaseCheckListEmptyFragment
        implements IAppStringContract.IView {
    private SmartRefreshLayout mRefreshLayout;

    //分页
    private PageNumBean mPageNumBean;
    private MyRedPacketAdapter mAdapter;

    private RecyclerView rvHandbagPrdList;
    private TextView tvRefreshEmptyDataTitle;
    /**
     * Set to false when a list response comes back empty, and set back to true by refreshData or a
     * non-empty page; while false, load-more stops with the no-more-data state instead of making a
     * request.
     */
    private boolean hasMoreData;
    private FrameLayout flEmptyData;
    private AppCompatImageView ivScrollTop;
    private IAppStringContract.IPresenter mRedPacketListPresenter;
    /**
     * Tab value read from the "key_value" argument; only 1 and 2 are sent to the presenter as a
     * filter, any other value sends an empty string.
     */
    private int position;

    /**
     * Stores the tab value in the arguments bundle, so initViews can read it back after the
     * fragment is recreated.
     */
    public static MyRedPacketFragment newInstance(int value) {
        MyRedPacketFragment fragment = new MyRedPacketFragment();
        Bundle args = new Bundle();
        args.putInt("key_value", value);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_my_red_packet;
    }

    @Override
    protected View initViews(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable
    final Bundle savedInstanceState, View mRootView) {
        // Throws if the fragment was created without arguments, so instances should come from
        // newInstance.
        position = getArguments().getInt("key_value");
        mPageNumBean = new PageNumBean();
        // The presenter reports back to this fragment through getDataSuccess and onError, so the
        // views below must be bound before any request is made.
        mRedPacketListPresenter = new RedPacketListPresenter(this);
        rvHandbagPrdList = (RecyclerView) mRootView.findViewById(R.id.rvHandbagPrdList);
        tvRefreshEmptyDataTitle =
                (TextView) mRootView.findViewById(R.id.tvRefreshEmptyDataTitle);
        tvRefreshEmptyDataTitle.setPadding(0, ResourceUtil.getPx(R.dimen.sw_px_50), 0, 0);
        flEmptyData = (FrameLayout) mRootView.findViewById(R.id.flEmptyData);
        mRefreshLayout = (SmartRefreshLayout) mRootView.findViewById(R.id.refreshLayout);
        ivScrollTop = mRootView.findViewById(R.id.ivScrollTop);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        return mRootView;
    }

    @Override
    protected void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvHandbagPrdList.setLayoutManager(linearLayoutManager);
        mAdapter = new MyRedPacketAdapter();
        rvHandbagPrdList.setAdapter(mAdapter);
        // The first load runs after the adapter is attached, so getDataSuccess always has an
        // adapter to fill.
        refreshData(true);
    }

    /**
     * Clears the no-more-data state that a previous empty page left on the refresh layout, then
     * requests the first page again.
     */
    public void refreshData(boolean showLoading) {
        hasMoreData = true;
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.resetNoMoreData();
        getPrdList(showLoading, false);
    }


    /**
     * Does nothing while rows are shown and reloads only when the empty view is visible, so a
     * loaded list is not thrown away.
     */
    @Override
    public void checkListEmpty() {
        boolean emptyVisible = ViewUtil.isVisible(flEmptyData);
        if (emptyVisible) {//数据为空时才刷新
            refreshData(true);
        }
    }

    /**
     * With isLoadMore false the PageNumBean is reset to the first page; with true its loadMore
     * step runs on the index that onLoadMore has already incremented.
     */
    private void getPrdList(boolean showLoading, boolean isLoadMore) {
        if (showLoading) {
            LibApplication.getInstance().showLoadingDialog(getContext());
        }
        if (isLoadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        // only tabs 1 and 2 pass their position as a filter
        mRedPacketListPresenter.getData(RedPacketListPresenter.TYPE_LIST,
                (position == 1 ||
                        position == 2) ?
                        String.valueOf(position) : "", String.valueOf(mPageNumBean.pageIndex),
                String.valueOf(mPageNumBean.pageSize));
    }

    /**
     * Ends both the refresh and load-more animations with a failed state, because the request that
     * failed may have come from either one.
     */
    @Override
    public void onError(int type) {
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        dismissLoadingDialog();
        // Shows the empty view and disables load-more only when the failure happened on page 1.
        checkShowEmptyDataView();
        // Only type -3 steps the page back, and only from above 1, so the index stays at 1 or more
        // here.
        if (type == RedPacketListPresenter.ERROR_LIST && mPageNumBean.pageIndex > 1) {
            mPageNumBean.pageIndex--;
        }
    }

    /**
     * Keyed on the page index and not on the adapter contents, so a failure or empty result on a
     * later page leaves the rows already shown in place.
     */
    private void checkShowEmptyDataView() {
        if (1 == mPageNumBean.pageIndex) {
            ViewUtil.showViews(flEmptyData);
            mRefreshLayout.setEnableLoadMore(false);
        }
    }

    /**
     * Results of any other request type are ignored apart from dismissing the loading dialog.
     */
    @Override
    public void getDataSuccess(Object data, int type) {
        dismissLoadingDialog();
        if (type == RedPacketListPresenter.TYPE_LIST) {
            List prdDatas = (List) data;
            if (ListUtil.isNotEmpty(prdDatas)) {
                ViewUtil.goneViews(flEmptyData);
                // Set by the PageNumBean step in getPrdList: a load-more page is appended, and a
                // first page replaces the whole list.
                if (mPageNumBean.isLoadMore) {
                    mAdapter.addData(prdDatas);
                } else {
                    mAdapter.setList(prdDatas);
                }
                hasMoreData = true;
            } else {
                // An empty result on page 1 shows the empty view; on a later page the rows already
                // shown stay as they were.
                hasMoreData = false;
                checkShowEmptyDataView();
            }
        }
    }

    @Override
    protected void initListener() {
        AliUtil.showScrollTopImageView4Grid(ivScrollTop, rvHandbagPrdList);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The refresh animation is ended at once rather than when data arrives; with no
                // network nothing is requested and the list keeps its rows.
                mRefreshLayout.finishRefresh();
                if (AliUtil.isNetworkConnected()) {
                    refreshData(false);
                }
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The index goes up before hasMoreData is checked, so it also moves forward when
                // no request follows.
                mPageNumBean.pageIndex++;
                if (!hasMoreData) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mRefreshLayout.finishLoadMore();
                    getPrdList(false, true);
                }
            }
        });
    }

    /**
     * Left empty, so this fragment sets no title of its own.
     */
    @Override
    protected void setDefaultFragmentTitle(String title) {
    }
}
