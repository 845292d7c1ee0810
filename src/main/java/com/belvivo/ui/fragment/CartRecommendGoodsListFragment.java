/*
 * Shows recommended goods for one category in a two-column staggered grid, paged through
 * HomeGoodsListPresenter, and tells other components over EventBus whether there is anything to
 * show. initData creates the paging state and presenter and loads page one; checkListEmpty reloads
 * when the adapter is still empty, except for the one call that the initial load sets up to skip.
 * hasMoreData, set by each response, decides whether load-more sends a request.
 * CartGoodsListEvent(false) is posted after a non-empty page, and CartGoodsListEvent(true) when
 * the first page is empty or fails.
 */
package com.belvivo.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.LogUtils;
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

public class CartRecommendGoodsListFragment extends BaseCheckEmptyFragment implements IAppStringContract.IView {

    private IAppStringContract.IPresenter mHomeGoodsListPresenter;
    private RecyclerView rvHomeGoodsList;

    private HomeGoodsListAdapter3 mAdapter;
    private SmartRefreshLayout mRefreshLayout;

    private PageNumBean mPageNumBean;
    private boolean hasMoreData;

    private String mCategoriesId;

    /**
     * Stores the category under key_category_id, which initViews reads; without these arguments
     * getArguments() is null there.
     */
    public static CartRecommendGoodsListFragment newInstance(String categoryId) {
        CartRecommendGoodsListFragment fragment = new CartRecommendGoodsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_category_id", categoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(View rootView) {
        mCategoriesId = getArguments().getString("key_category_id");
        rvHomeGoodsList = rootView.findViewById(R.id.rvHomeGoodsList);
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(true);
        // Two vertical columns; GAP_HANDLING_NONE keeps the manager from moving items between
        // spans to fill gaps.
        MMStaggeredGridLayoutManager gridLayoutManager = new MMStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        gridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        rvHomeGoodsList.addItemDecoration(new StaggeredItemDecoration(getContext()));
        rvHomeGoodsList.setLayoutManager(gridLayoutManager);

        mAdapter = new HomeGoodsListAdapter3();
        rvHomeGoodsList.setAdapter(mAdapter);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_cart_recommend_goods_list;
    }

    @Override
    protected void initData() {
        // Set before the first request so the next checkListEmpty call is ignored; a response or
        // an error clears it.
        checkIsInitData = true;
        mPageNumBean = new PageNumBean();
        mHomeGoodsListPresenter = new HomeGoodsListPresenter(this);
        LibApplication.getInstance().showLoadingDialog(getContext());
        refreshList(true);
    }

    /**
     * Example: right after initData the flag is true, so the first call only clears it. A later
     * call with a null adapter or no rows reloads page one with the loading dialog.
     */
    @Override
    public void checkListEmpty(){
        LogUtils.i("checkListEmpty3dddd","checkListEmpty..........");
        if(checkIsInitData){
            checkIsInitData = false;
            return;
        }
        if(ListUtil.isEmpty(mAdapter == null ? null : mAdapter.getData())){
            LogUtils.e("checkListEmpty3dddd","调接口11111..........");
            refreshList(true);
        }
    }


    private void getPrdList(boolean isShowLoadingDialog, boolean isLoadMore) {

        // mPageNumBean is created in initData, so calls before that return without a request.
        if (mPageNumBean == null) {
            return;
        }
        if (isShowLoadingDialog) {
            LibApplication.getInstance().showLoadingDialog(getContext());

        }
        if (isLoadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        // The request is tagged TYPE_STAGGERED_LIST, which getDataSuccess checks before casting
        // the result.
        mHomeGoodsListPresenter.getData(HomeGoodsListPresenter.TYPE_STAGGERED_LIST, mCategoriesId, String.valueOf(mPageNumBean.pageIndex), String.valueOf(mPageNumBean.pageSize));
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // pageIndex is bumped before the hasMoreData check; when no more data is expected,
                // the footer shows no-more-data and nothing is sent.
                mPageNumBean.pageIndex = mPageNumBean.pageIndex + 1;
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
     * Reloads from page one: re-enables load-more and clears the no-more-data footer, both of
     * which an empty first page turns off, and assumes more data until a response says otherwise.
     */
    public void refreshList(boolean isShowLoading) {
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.resetNoMoreData();
        hasMoreData = true;
        getPrdList(isShowLoading, false);
    }

    @Override
    public void getDataSuccess(Object o, int flag) {
        dismissLoadingDialogDelayed();
        if (flag == HomeGoodsListPresenter.TYPE_STAGGERED_LIST) {
            // Any answer to this request ends the initial-load skip, so later checkListEmpty calls
            // can reload.
            checkIsInitData = false;
            SearchSelfPrdModel item = (SearchSelfPrdModel) o;
            List<SearchSelfPrdModel.RecordsBean> dataList = item.getRecords();
            Log.i("CartGoodsListEvent","mPageNumBean.pageIndex 11111");
            // When the page has rows, this first announces that the list has content, then appends
            // them for a following page or replaces the list for a first page.
            if (ListUtil.isNotEmpty(dataList)) {
                Log.i("CartGoodsListEvent","mPageNumBean.pageIndex 2222");

                EventBus.getDefault().post(new CartGoodsListEvent(false));
                if (mPageNumBean.isLoadMore) {
                    mAdapter.addData(dataList);
                } else {

                    // the first two items form the top row of the two-column grid
                    if(dataList.size()>0){
                        dataList.get(0).setGridTopItem(true);
                        if(dataList.size()>1)
                            dataList.get(1).setGridTopItem(true);
                    }
                    mAdapter.setList(dataList);
                    // After the rows are replaced, the grid is scrolled back to the top.
                    AliUtil.scrollListTop(null,rvHomeGoodsList);
                }

                hasMoreData = true;
            } else {
                // An empty page stops further paging; on page one it also counts as an empty list.
                hasMoreData = false;
                checkShowEmptyDataView();
            }
        }
    }

    @Override
    public void onError(int flag) {
        dismissLoadingDialogDelayed();
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        checkShowEmptyDataView();
        // Request code 3 fails as -3. This also clears the initial-load skip so the next
        // checkListEmpty can retry. The page number steps back only while it is above 1.
        if(flag== HomeGoodsListPresenter.ERROR_STAGGERED_LIST){
            checkIsInitData = false;
            if(mPageNumBean.pageIndex>1){
                mPageNumBean.pageIndex--;
            }
        }
    }

    private void checkShowEmptyDataView() {
        // Example: an empty or failed page 1 posts CartGoodsListEvent(true) and turns load-more
        // off until refreshList turns it back on; on page 2 or later nothing changes here.
        if(1L==mPageNumBean.pageIndex){
            EventBus.getDefault().post(new CartGoodsListEvent(true));
            mRefreshLayout.setEnableLoadMore(false);
        }
    }

    public void onToTop() {
        if (rvHomeGoodsList != null) {
            rvHomeGoodsList.scrollToPosition(0);
            // The cast expects the manager installed in initViews to be a
            // StaggeredGridLayoutManager; scrollToPositionWithOffset(0, 0) aligns item 0 with the
            // top edge.
            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) rvHomeGoodsList.getLayoutManager();
            manager.scrollToPositionWithOffset(0,0);
        }
    }
}
