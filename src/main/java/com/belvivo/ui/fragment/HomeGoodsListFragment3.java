/*
 * Shows one category's products in a two-column staggered grid, loaded page by page through
 * HomeGoodsListPresenter, with pull-up paging only. initData creates the page state and the
 * presenter, then starts the first fetch. refreshList and the load-more listener go through
 * getPrdList, and results return in getDataSuccess or onError, which share hasMoreData,
 * mPageNumBean and the inherited checkIsInitData. A CartGoodsListEvent is posted on the default
 * EventBus with false when a page arrives with items, and with true when the empty view is shown,
 * so subscribers can follow whether the list is empty. initViews must run first, because the other
 * methods use the views and the adapter it sets.
 */
package com.belvivo.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.belvivo.R;
import com.belvivo.bean.PageNumBean;
import com.belvivo.bean.model.SearchSelfPrdModel;
import com.belvivo.bean.msg.CartGoodsListEvent;
import com.belvivo.contract.HomeGoodsListPresenter;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.ui.adapter2.HomeGoodsListAdapter3;
import com.belvivo.util.AliUtil;
import com.belvivo.view.MMStaggeredGridLayoutManager;
import com.belvivo.view.StaggeredItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeGoodsListFragment3 extends BaseCheckEmptyFragment implements IAppStringContract.IView {

    private RecyclerView rvHomeGoodsList;

    private IAppStringContract.IPresenter mHomeGoodsListPresenter;

    private String mCategoriesId;

    private SmartRefreshLayout mRefreshLayout;

    private PageNumBean mPageNumBean;
    private FrameLayout flEmptyData;

    private boolean hasMoreData;

    private HomeGoodsListAdapter3 mAdapter;

    /**
     * The category id goes into the arguments Bundle so that initViews can read it back under the
     * same key.
     */
    public static HomeGoodsListFragment3 newInstance(String categoriesId) {
        HomeGoodsListFragment3 fragment = new HomeGoodsListFragment3();
        Bundle bundle = new Bundle();
        bundle.putString("key_category_id", categoriesId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(View view) {
        // The fragment must be built by newInstance, because the arguments Bundle is read here
        // without a null check.
        mCategoriesId = getArguments().getString("key_category_id");
        rvHomeGoodsList = view.findViewById(R.id.rvHomeGoodsList);
        flEmptyData = view.findViewById(R.id.flEmptyData);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        // Refresh is off, so the list reloads only through refreshList, while load more fires by
        // itself near the end of the list.
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(true);

        StaggeredGridLayoutManager gridLayoutManager = new MMStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With GAP_HANDLING_NONE the layout manager does not move items between columns to fill
        // gaps once they are placed.
        gridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rvHomeGoodsList.addItemDecoration(new StaggeredItemDecoration(getContext()));
        rvHomeGoodsList.setLayoutManager(gridLayoutManager);
        mAdapter = new HomeGoodsListAdapter3();
        rvHomeGoodsList.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // This flag makes the next checkListEmpty return without fetching, because this method
        // already issues the first fetch.
        checkIsInitData = true;
        mPageNumBean = new PageNumBean();
        mHomeGoodsListPresenter = new HomeGoodsListPresenter(this);
        LibApplication.getInstance().showLoadingDialog(getContext());
        refreshList(true);
    }

    @Override
    public void checkListEmpty() {
        LogUtils.i("checkListEmpty3dddd", "checkListEmpty..........");
        // The first call after initData is skipped. After that, page one is fetched again only
        // when the adapter is missing or holds no items.
        if (checkIsInitData) {
            checkIsInitData = false;
            return;
        }
        if (ListUtil.isEmpty(mAdapter == null ? null : mAdapter.getData())) {
            LogUtils.e("checkListEmpty3dddd", "调接口11111..........");
            refreshList(true);
        }
    }

    private void getPrdList(boolean showLoading, boolean loadMore) {
        // Guards against calls that arrive before initData has created the page state.
        if (mPageNumBean == null) {
            return;
        }
        if (showLoading) {
            LibApplication.getInstance().showLoadingDialog(getContext());
        }
        // getDataSuccess and onError later read the state these calls leave in mPageNumBean, such
        // as isLoadMore and pageIndex.
        if (loadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        mHomeGoodsListPresenter.getData(HomeGoodsListPresenter.TYPE_STAGGERED_LIST, mCategoriesId, String.valueOf(mPageNumBean.pageIndex), String.valueOf(mPageNumBean.pageSize));
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageIndex is advanced before hasMoreData is checked, so it moves on in both
                // branches.
                mPageNumBean.pageIndex++;
                // hasMoreData turns false after an empty page. The footer then shows no-more-data
                // until refreshList resets it.
                if (!hasMoreData) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // The footer closes at once, and the next page is fetched without the loading
                    // dialog.
                    mRefreshLayout.finishLoadMore();
                    getPrdList(false, true);
                }
            }
        });
    }

    public void refreshList(boolean showLoading) {
        // Re-enables load more, which checkShowEmptyDataView may have disabled, and clears the
        // no-more-data footer before fetching again.
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.resetNoMoreData();
        hasMoreData = true;
        getPrdList(showLoading, false);
    }

    @Override
    public void getDataSuccess(Object data, int requestType) {
        dismissLoadingDialogDelayed();
        if (requestType == HomeGoodsListPresenter.TYPE_STAGGERED_LIST) {
            checkIsInitData = false;
            SearchSelfPrdModel searchSelfPrdModel = (SearchSelfPrdModel) data;
            List<SearchSelfPrdModel.RecordsBean> records = searchSelfPrdModel.getRecords();
            if (ListUtil.isNotEmpty(records)) {
                ViewUtil.goneViews(flEmptyData);
                // Posted with false for every non-empty page, whether it is appended or replaces
                // the list, and before the adapter is updated.
                EventBus.getDefault().post(new CartGoodsListEvent(false));
                // A further page is appended. A fresh page replaces the list and scrolls back to
                // the top.
                if (mPageNumBean.isLoadMore) {
                    mAdapter.addData(records);
                } else {
                    // Flags the first two records, which are the two cells of the staggered grid's
                    // top row, as top items. A one-record page flags only record 0.
                    int size = records.size();
                    if (size > 0) {
                        SearchSelfPrdModel.RecordsBean recordsBean1 = records.get(0);
                        recordsBean1.setGridTopItem(true);
                        if (size > 1) {
                            SearchSelfPrdModel.RecordsBean recordsBean2 = records.get(1);
                            recordsBean2.setGridTopItem(true);
                        }
                    }
                    mAdapter.setList(records);
                    AliUtil.scrollListTop(null, rvHomeGoodsList);
                }
                // Any non-empty page keeps paging on, even a short one.
                hasMoreData = true;
            } else {
                // An empty page stops further loads. The empty view and the true event appear only
                // when this happens on page 1.
                hasMoreData = false;
                checkShowEmptyDataView();
            }
        }
    }

    @Override
    public void onError(int errorCode) {
        dismissLoadingDialogDelayed();
        mRefreshLayout.finishRefresh(false);
        // Whichever indicator is open is closed and marked as failed.
        mRefreshLayout.finishLoadMore(false);
        // This runs before the page index steps back. A failure on page 2 still sees index 2 and
        // keeps the items, while a failure on page 1 shows the empty view.
        checkShowEmptyDataView();
        if (errorCode == HomeGoodsListPresenter.ERROR_STAGGERED_LIST) {
            checkIsInitData = false;
            // On error -3 the page index steps back one, but never below 1. So 5 becomes 4 and 2
            // becomes 1, while 1 stays as it is.
            mPageNumBean.pageIndex = (mPageNumBean.pageIndex > 1) ? (mPageNumBean.pageIndex - 1) : mPageNumBean.pageIndex;
        }
    }

    private void checkShowEmptyDataView() {
        // Only page 1 counts as an empty list, so an empty or failed later page keeps what is
        // shown.
        if (1L == mPageNumBean.pageIndex) {
            ViewUtil.showViews(flEmptyData);
            // This is the counterpart of the false event posted in getDataSuccess, and it is sent
            // only when the empty view appears.
            EventBus.getDefault().post(new CartGoodsListEvent(true));
            mRefreshLayout.setEnableLoadMore(false);
        }
    }

    /**
     * scrollToPosition is followed by scrollToPositionWithOffset(0, 0) on the staggered manager so
     * that item 0 ends with its top aligned to the list's top. The cast relies on initViews having
     * set a StaggeredGridLayoutManager.
     */
    public void onToTop() {
        if (rvHomeGoodsList != null) {
            rvHomeGoodsList.scrollToPosition(0);
            ((StaggeredGridLayoutManager) rvHomeGoodsList.getLayoutManager()).scrollToPositionWithOffset(0, 0);
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_home_goods_list3;
    }
}
