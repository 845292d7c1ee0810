/*
 * Shows the home product list for one category in a two-column staggered grid that loads more
 * pages on scroll; pull-to-refresh is disabled. initViews builds the grid and the adapter, and
 * initData creates the page bean and the presenter and requests the first page. The replies are
 * handled by getDataSuccess and onError. Each time the list turns empty or non-empty, a
 * MsCartGoodsListEvent is posted on the default EventBus. checkListEmpty, together with the
 * inherited checkIsInitData flag, reloads page 1 when the adapter is found empty, but it skips the
 * first check after initData.
 */
package com.belvivo.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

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
import com.belvivo.bean.msg.MsCartGoodsListEvent;
import com.belvivo.contract.HomeGoodsListPresenter;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.ui.adapter2.MsHomeGoodsListAdapter3;
import com.belvivo.util.AliUtil;
import com.belvivo.view.MMStaggeredGridLayoutManager;
import com.belvivo.view.StaggeredItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页商品列表
 */
public class MsHomeGoodsListFragment3 extends BaseCheckEmptyFragment implements IAppStringContract.IView {
    private RecyclerView rvHomeGoodsList;
    private SmartRefreshLayout mRefreshLayout;
    private MsHomeGoodsListAdapter3 mAdapter;
    private PageNumBean mPageNumBean;
    private IAppStringContract.IPresenter mHomeGoodsListPresenter;
    /**
     * Set to true by refreshList and by non-empty replies, and set to false by an empty reply.
     * onLoadMore reads it to decide whether to request the next page.
     */
    private boolean hasMoreData;

    private String mCategoriesId; //分类Id
    private FrameLayout flEmptyData;

    /**
     * The category id travels in the arguments under the key that initViews reads back.
     */
    public static MsHomeGoodsListFragment3 newInstance(String categoriesId) {
        MsHomeGoodsListFragment3 fragment = new MsHomeGoodsListFragment3();
        Bundle bundle = new Bundle();
        bundle.putString("key_category_id", categoriesId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_ms_home_goods_list3;
    }

    @Override
    protected void initViews(View fragmentRootView) {
        mCategoriesId = getArguments().getString("key_category_id");
        rvHomeGoodsList = fragmentRootView.findViewById(R.id.rvHomeGoodsList);
        flEmptyData = fragmentRootView.findViewById(R.id.flEmptyData);
        mRefreshLayout = fragmentRootView.findViewById(R.id.refreshLayout);
        mRefreshLayout.setEnableAutoLoadMore(true);
        // Refresh is turned off, so reloading happens only through refreshList, which is public,
        // and through checkListEmpty.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(true);
        //设置布局管理器
        MMStaggeredGridLayoutManager mStaggeredGridLayoutManager = new MMStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // The decoration adds the item spacing, and the grid has two spans. getDataSuccess flags
        // the first two records of a fresh list to match these two columns.
        mStaggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        //设置间距
        rvHomeGoodsList.addItemDecoration(new StaggeredItemDecoration(getContext()));
        rvHomeGoodsList.setLayoutManager(mStaggeredGridLayoutManager);
        //设置适配器
        mAdapter = new MsHomeGoodsListAdapter3();
        rvHomeGoodsList.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // Set before the request, so the first checkListEmpty call that follows does nothing.
        // getDataSuccess, and onError for the load-more code, also clear this flag.
        checkIsInitData = true;
        mPageNumBean = new PageNumBean();
        mHomeGoodsListPresenter = new HomeGoodsListPresenter(this);
        // refreshList(true) below also shows the loading dialog, so the dialog is requested twice
        // on the first load.
        LibApplication.getInstance().showLoadingDialog(getContext());
        refreshList(true);
    }

    @Override
    public void checkListEmpty() {
        LogUtils.i("checkListEmpty3dddd", "checkListEmpty..........");
        //首次初始化后的第一次检查不做处理
        if (this.checkIsInitData) {
            this.checkIsInitData = false;
            return;
        }
        // A null adapter, meaning initViews has not run yet, counts as empty too and also starts a
        // reload.
        final MsHomeGoodsListAdapter3 adapter = this.mAdapter;
        List<SearchSelfPrdModel.RecordsBean> data = adapter == null ? null : adapter.getData();
        if (ListUtil.isEmpty(data)) {//列表为空时重新加载
            LogUtils.e("checkListEmpty3dddd", "调接口111.........." );
            refreshList(true);
        }
    }

    /**
     * 获取更多列表信息
     *
     * @param isInit     是否是初始化，
     * @param isLoadMore 是否是加载更多
     */
    private void getPrdList(boolean isInit, boolean isLoadMore) {
        // Guards calls made before initData, such as refreshList from outside or an early
        // checkListEmpty. refreshList still touches mRefreshLayout before reaching this guard.
        if (mPageNumBean == null) {
            return;
        }
        if (isInit) {//是初始化进来，就需要显示加载框
            LibApplication.getInstance().showLoadingDialog(getContext());
        }
        if (isLoadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        // The category id, page index and page size all go to the presenter as strings.
        mHomeGoodsListPresenter.getData(HomeGoodsListPresenter.TYPE_STAGGERED_LIST, mCategoriesId, String.valueOf(mPageNumBean.pageIndex), String.valueOf(mPageNumBean.pageSize));
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // When hasMoreData is false, the footer enters its no-more-data state and no
                // request is sent. Otherwise the footer closes at once and getPrdList asks for the
                // next page.
                ++mPageNumBean.pageIndex;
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
     * 重新获取列表信息
     *
     * @param isInit 是否是初始化，
     */
    public void refreshList(boolean isInit) {
        // Undoes what an empty first page leaves behind. checkShowEmptyDataView disables
        // load-more, and finishLoadMoreWithNoMoreData sets the footer's no-more-data state; both
        // are reset before the page bean is reset and the first page is requested.
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.resetNoMoreData();
        hasMoreData = true;
        getPrdList(isInit, false);
    }

    @Override
    public void getDataSuccess(Object t, int type) {
        dismissLoadingDialogDelayed();
        switch (type) {
            case HomeGoodsListPresenter.TYPE_STAGGERED_LIST:
                // Any reply of this type ends the initial grace period, so the next checkListEmpty
                // will reload if the list is empty.
                checkIsInitData = false;
                SearchSelfPrdModel searchSelfPrdModel = (SearchSelfPrdModel) t;
                List<SearchSelfPrdModel.RecordsBean> responseData = searchSelfPrdModel.getRecords();
                if (ListUtil.isNotEmpty(responseData)) {
                    ViewUtil.goneViews(flEmptyData);
                    EventBus.getDefault().post(new MsCartGoodsListEvent(false));//列表数据不为空，通过EventBus通知
                    if (mPageNumBean.isLoadMore) {//是 获取更多 导致
                        mAdapter.addData(responseData);
                    } else {
                        // On a fresh list, only the first two records are marked as top items. For
                        // example, a single record gets only index 0 marked, and five records get
                        // indexes 0 and 1 marked.
                        if (responseData.size() > 0) {
                            responseData.get(0).setGridTopItem(true);
                            if (responseData.size() > 1) {
                                responseData.get(1).setGridTopItem(true);
                            }
                        }
                        mAdapter.setList(responseData);
                        // After a list is replaced, it scrolls back to the top so the new first
                        // row is visible.
                        AliUtil.scrollListTop(null, rvHomeGoodsList);
                    }
                    hasMoreData = true;
                } else {//获取的返回结果为空
                    // An empty reply does not clear the adapter. The empty view and the event
                    // follow only if the page index is 1.
                    hasMoreData = false;
                    checkShowEmptyDataView();
                }
                break;
        }
    }

    @Override
    public void onError(int code) {
        dismissLoadingDialogDelayed();
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        checkShowEmptyDataView();

        // Only code -3 is treated as a load-more failure. The index steps back only while above 1.
        if (code == HomeGoodsListPresenter.ERROR_STAGGERED_LIST) {//是 获取更多 导致
            checkIsInitData = false;
            if (mPageNumBean.pageIndex > 1) {
                mPageNumBean.pageIndex -= 1;
            }
        }
    }

    /**
     * 检查是否显示空数据界面
     */
    private void checkShowEmptyDataView() {
        // Only page 1 counts as empty. Besides showing flEmptyData and posting the event, this
        // branch disables load-more until the next refreshList turns it back on.
        if (1L == mPageNumBean.pageIndex) {
            ViewUtil.showViews(flEmptyData);
            EventBus.getDefault().post(new MsCartGoodsListEvent(true));//列表数据为空，通过EventBus通知

            //空数据时禁止上拉加载
            mRefreshLayout.setEnableLoadMore(false);
        }
    }

    /**
     * Called from outside. It does nothing before initViews has found the list.
     */
    public void onToTop() {
        if (rvHomeGoodsList != null) {
            rvHomeGoodsList.scrollToPosition(0);
            StaggeredGridLayoutManager staggeredGridLayoutManager = ((StaggeredGridLayoutManager) rvHomeGoodsList.getLayoutManager());
            // The cast relies on the manager set in initViews being a StaggeredGridLayoutManager.
            // The call with offset 0 pins the first item to the very top after the plain scroll.
            staggeredGridLayoutManager.scrollToPositionWithOffset(0, 0);
        }
    }

}
