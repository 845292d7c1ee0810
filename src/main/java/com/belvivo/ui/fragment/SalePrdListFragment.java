/*
 * Shows a merchant's products in a paged list with pull-to-refresh and load-more. A PageNumBean
 * holds the page index, page size, total and a load-more flag; getPrdList resets it or calls its
 * loadMore step before the presenter is asked for that index and size. getDataSuccess either
 * replaces or appends the records, going by the bean's flag, and onError steps a failed page back.
 * A scroll-to-top button is tied to the list once data loading starts.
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
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.belvivo.R;
import com.belvivo.bean.PageNumBean;
import com.belvivo.bean.model.SearchSelfPrdModel;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.SalePrdListPresenter;
import com.belvivo.ui.adapter2.SalePrdListAdapter;
import com.belvivo.util.AliUtil;
import com.belvivo.util.RecyclerViewUtil;

/**
 * 商户的商品列表
 *
 */
public class SalePrdListFragment extends LazyFragment implements IAppStringContract.IView {
    private RecyclerView rvCommonList;
    private SmartRefreshLayout mRefreshLayout;
    private AppCompatImageView ivScrollTop;
    private LinearLayout llEmptyList;
    private SalePrdListAdapter mAdapter;
    private IAppStringContract.IPresenter mSalePrdListPresenter;
    private PageNumBean mPageNumBean;
    private LinearLayoutManager layoutManage;

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_common_list;
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View mContentView) {
        // The presenter is created here, so it already exists when initData makes the first
        // request.
        mSalePrdListPresenter = new SalePrdListPresenter(this);
        rvCommonList = mContentView.findViewById(R.id.rvCommonList);
        // The list's default item animator is turned off through RecyclerViewUtil.
        RecyclerViewUtil.getInstance().closeDefaultAnimator(rvCommonList);
        mRefreshLayout = mContentView.findViewById(R.id.refreshLayout);
        ivScrollTop = mContentView.findViewById(R.id.ivScrollTop);
        llEmptyList = mContentView.findViewById(R.id.llEmptyList);
        // Top padding moves the empty-list view down from the top edge by a dimension resource.
        llEmptyList.setPadding(0, ResourceUtil.getPx(R.dimen.sw_px_200), 0, 0);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        return mContentView;
    }

    @Override
    protected void initData() {
        mPageNumBean = new PageNumBean();
        layoutManage = new LinearLayoutManager(getContext());
        layoutManage.setOrientation(RecyclerView.VERTICAL);
        rvCommonList.setLayoutManager(layoutManage);
        mAdapter = new SalePrdListAdapter();
        rvCommonList.setAdapter(mAdapter);
        refreshList(true);
        AliUtil.showScrollTopImage4List(ivScrollTop, rvCommonList);
    }

    private void refreshList(boolean showDialog) {
        getPrdList(showDialog, false);
    }

    private void getPrdList(boolean showDialog, boolean isLoadMore) {
        if (showDialog) {
            LibApplication.getInstance().showLoadingDialog(getContext());
        }
        // The bean is updated before its fields are read below, so the request carries the new
        // index.
        if (isLoadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        mSalePrdListPresenter.getData(SalePrdListPresenter.TYPE_SALE_PRD_LIST, String.valueOf(mPageNumBean.pageIndex), String.valueOf(mPageNumBean.pageSize));
    }

    @Override
    public void onError(int errorType) {
        // Both finishes are called with false to mark the request as failed, whichever one was
        // running.
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        dismissLoadingDialog();
        // The check runs before the rollback below: if page 2 fails, the index is still 2 here, so
        // the existing rows stay visible, and only then drops back to 1.
        checkShowEmptyDataView();
        // The rollback applies only to this error type and never goes below 1, so the next
        // load-more asks for the failed page again.
        if (errorType == SalePrdListPresenter.ERROR_SALE_PRD_LIST && mPageNumBean.pageIndex > 1) {
            mPageNumBean.pageIndex = mPageNumBean.pageIndex - 1;//分页加载时，返回异常，应该使分页索引-1，否则会出现索引出现跳跃
        }
    }

    private void checkShowEmptyDataView() {
        // Only a first-page result can swap the list for the empty view; an empty or failed later
        // page leaves the loaded rows in place.
        if (1 == mPageNumBean.pageIndex) {
            ViewUtil.showViews(llEmptyList);
            ViewUtil.goneViews(ivScrollTop, rvCommonList);
        }
    }

    @Override
    public void getDataSuccess(Object data, int type) {
        dismissLoadingDialog();
        // The cast relies on the presenter delivering a SearchSelfPrdModel; the type argument is
        // not checked.
        SearchSelfPrdModel searchSelfPrdModel = (SearchSelfPrdModel) data;
        if (ListUtil.isNotEmpty(searchSelfPrdModel.getRecords())) {
            // The total is only updated when records arrived, so an empty reply leaves the
            // previous page count.
            mPageNumBean.setTotalPage(searchSelfPrdModel.getTotal());
            ViewUtil.goneViews(llEmptyList);
            ViewUtil.showViews(rvCommonList);
            // The bean's flag decides between appending a page and replacing the whole list.
            if (mPageNumBean.isLoadMore) {
                mAdapter.addData(searchSelfPrdModel.getRecords());
            } else {
                mAdapter.setList(searchSelfPrdModel.getRecords());
            }
        } else {
            checkShowEmptyDataView();
        }
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Load-more is re-enabled in case an earlier load-more had marked no more data,
                // and the header is finished at once instead of waiting for the reply.
                mRefreshLayout.setEnableLoadMore(true);
                mRefreshLayout.finishRefresh();
                refreshList(false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The index is advanced before noMoreData is asked, so the check applies to the
                // page about to be requested.
                mPageNumBean.pageIndex = mPageNumBean.pageIndex + 1;
                if (mPageNumBean.noMoreData()) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mRefreshLayout.finishLoadMore();
                    // getPrdList then calls the bean's loadMore step before sending the request.
                    getPrdList(false, true);
                }
            }
        });
    }
}
