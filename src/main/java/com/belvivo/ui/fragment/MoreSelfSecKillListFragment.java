/*
 * Shows a paginated list of seckill products, with pull-to-refresh and load-more. initViews builds
 * the presenter and finds the views, and initData creates the page bean and the adapter and then
 * sends the first request. Each request goes through searchPrdList to the presenter, and the reply
 * arrives in getDataSuccess or onError. The end of the list is not held in a flag here. The total
 * from each non-empty reply is stored in the page bean, and the load-more listener asks the bean
 * whether more data exists.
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

import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.belvivo.R;
import com.belvivo.bean.PageNumBean;
import com.belvivo.bean.model.SearchSelfPrdModel;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.MoreSelfSecKillListPresenter;
import com.belvivo.ui.adapter2.MoreSelfSecKillAdapter;
import com.belvivo.util.AliUtil;
import com.belvivo.util.RecyclerViewUtil;

import java.util.List;

/**
 * 秒杀活动更多商品列表
 */
public class MoreSelfSecKillListFragment extends LazyFragment implements IAppStringContract.IView {
    private RecyclerView rvCommonList;
    private LinearLayout llEmptyList;
    private SmartRefreshLayout mRefreshLayout;
    private MoreSelfSecKillAdapter mAdapter;
    private LinearLayoutManager layoutManage;
    private IAppStringContract.IPresenter mMoreSelfSecKillListPresenter;
    private PageNumBean mPageNumBean;
    private AppCompatImageView ivScrollTop;

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_common_list;
    }

    @Override
    protected View initViews(LayoutInflater layoutInflater, ViewGroup parent, Bundle savedInstanceState, View fragmentRootView) {
        // The presenter is given this fragment as its view, so its replies come back through
        // getDataSuccess and onError.
        mMoreSelfSecKillListPresenter = new MoreSelfSecKillListPresenter(this);
        rvCommonList = fragmentRootView.findViewById(R.id.rvCommonList);
        RecyclerViewUtil.getInstance().closeDefaultAnimator(rvCommonList);
        llEmptyList = fragmentRootView.findViewById(R.id.llEmptyList);
        mRefreshLayout = fragmentRootView.findViewById(R.id.refreshLayout);
        ivScrollTop = fragmentRootView.findViewById(R.id.ivScrollTop);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        return fragmentRootView;
    }

    @Override
    protected void initData() {
        // The page bean is created in initData, not in initViews, so every use of it, including
        // the refresh and load-more listeners, depends on initData having run first.
        mPageNumBean = new PageNumBean();
        layoutManage = new LinearLayoutManager(getContext());
        layoutManage.setOrientation(RecyclerView.VERTICAL);
        rvCommonList.setLayoutManager(layoutManage);
        mAdapter = new MoreSelfSecKillAdapter();
        rvCommonList.setAdapter(mAdapter);
        // The first load passes isInit true, so it is the only load that shows the loading dialog.
        refreshList(true);
        AliUtil.showScrollTopImage4List(ivScrollTop, rvCommonList);
    }

    /**
     * 重新获取列表信息
     *
     * @param isInit 是否是初始化，
     */
    private void refreshList(boolean isInit) {
        searchPrdList(isInit, false);
    }

    /**
     * 获取更多列表信息
     *
     * @param isInit     是否是初始化，
     * @param isLoadMore 是否是加载更多
     */
    private void searchPrdList(boolean isInit, boolean isLoadMore) {
        // The dialog opened here is closed in getDataSuccess or in onError.
        if (isInit) {//是初始化进来，就需要显示加载框
            LibApplication.getInstance().showLoadingDialog(getContext());
        }
        // getDataSuccess later reads the bean's isLoadMore field to choose between appending the
        // rows and replacing the list.
        if (isLoadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        // Both the page index and the page size go to the presenter as strings, under the same
        // type constant that getDataSuccess switches on.
        mMoreSelfSecKillListPresenter.getData(MoreSelfSecKillListPresenter.TYPE_GET_MORE_KILL_LIST, String.valueOf(mPageNumBean.pageIndex), String.valueOf(mPageNumBean.pageSize));
    }

    @Override
    public void onError(int code) {
        // onError cannot tell whether a refresh or a load-more caused the failure, so it ends both
        // indicators as failed.
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        LibApplication.getInstance().dismissLoadingDialog(getContext());
        checkShowEmptyDataView();
        // Only code -1 counts as a failed load-more. The index is stepped back only while above 1.
        if (code == MoreSelfSecKillListPresenter.ERROR_GET_MORE_KILL_LIST) {//是 获取更多 导致
            if (mPageNumBean.pageIndex > 1) {
                mPageNumBean.pageIndex -= 1;
            }
        }
    }

    /**
     * 检查是否显示空数据界面
     */
    private void checkShowEmptyDataView() {
        // Only the first page can switch to the empty view. For example, an empty page 1 hides
        // rvCommonList and shows llEmptyList, while an empty page 4 changes nothing on screen.
        if (1L == mPageNumBean.pageIndex) {
            ViewUtil.goneViews(rvCommonList);
            ViewUtil.showViews(llEmptyList);
        }
    }

    @Override
    public void getDataSuccess(Object t, int type) {
        dismissLoadingDialog();
        switch (type) {
            case MoreSelfSecKillListPresenter.TYPE_GET_MORE_KILL_LIST:
                // The reply is a paged model. Its records fill the list, and its total goes into
                // the page bean.
                SearchSelfPrdModel searchSelfPrdModel = (SearchSelfPrdModel) t;
                List<SearchSelfPrdModel.RecordsBean> responseData = searchSelfPrdModel.getRecords();
                // An empty answer leaves the adapter untouched. On page 1 the old rows are only
                // hidden behind the empty view, not cleared.
                if (t == null || ListUtil.isEmpty(responseData)) {
                    checkShowEmptyDataView();
                } else {
                    // The total is stored only from non-empty replies. This is the only place this
                    // fragment gives the bean a total for noMoreData to use.
                    mPageNumBean.setTotalPage(searchSelfPrdModel.getTotal());
                    ViewUtil.showViews(rvCommonList);
                    ViewUtil.goneViews(llEmptyList);
                    if (mPageNumBean.isLoadMore) {//是 获取更多 导致
                        mAdapter.addData(responseData);
                    } else {
                        mAdapter.setList(responseData);
                    }
                }
                break;
        }
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh header closes at once, and the list reloads from a reset page bean
                // without the loading dialog.
                mRefreshLayout.setEnableLoadMore(true);
                mRefreshLayout.finishRefresh();
                refreshList(false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                ++mPageNumBean.pageIndex;
                // The page bean decides whether to stop, not a flag kept here. When it reports no
                // more data, the footer goes into its no-more-data state and no request is sent.
                if (mPageNumBean.noMoreData()) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // The footer closes at once, and the next page's reply is handled later in
                    // getDataSuccess.
                    mRefreshLayout.finishLoadMore();
                    searchPrdList(false, true);
                }
            }
        });
    }
}
