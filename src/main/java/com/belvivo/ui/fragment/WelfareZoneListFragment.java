/*
 * Shows a pull-to-refresh, paged vertical list of product items for one elite id, fetched through
 * a presenter that calls back into getDataSuccess or onError. initViews builds the presenter and
 * one ApiParams object holding the page size and elite id. initData attaches the list and requests
 * the first page, and the refresh and load-more listeners move ApiParams.pageIndex and request
 * again. The callbacks read ApiParams.isLoadMore to choose between replacing the adapter and
 * appending to it, and to undo a page step on failure. The page count computed on success limits
 * later load-more requests.
 */
package com.belvivo.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.BaseRVAdapter;
import com.calrolix.lib.base.ItemView;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.belvivo.R;
import com.belvivo.bean.model.SearchJdPrdModel;
import com.belvivo.contract.IWelfareZoneListContract;
import com.belvivo.contract.WelfareZonePresenter;
import com.belvivo.util.AliUtil;
import com.belvivo.viewholder.WelfareZoneListViewHolder;

import java.util.ArrayList;
import java.util.List;

public class WelfareZoneListFragment extends LazyFragment implements IWelfareZoneListContract.IView {

    private RecyclerView rvPrdList;
    private AppCompatImageView ivScrollTop;
    private LinearLayout llEmptyList;
    private LinearLayoutManager layoutManage;
    private BaseRVAdapter mBaseAdapter;
    private TextView tvDataEmptyTip;

    /**
     * Single request object reused for every call; its pageIndex and isLoadMore are the paging
     * state shared by the listeners and the callbacks.
     */
    private WelfareZonePresenter.ApiParams mApiParams;
    /**
     * Page count from the last successful non-empty response; it stays 0 until one arrives, so a
     * load-more before then ends with no more data.
     */
    private long mTotalPage;
    private IWelfareZoneListContract.IPresenter mWelfareZonePresenter;
    private SmartRefreshLayout mRefreshLayout;
    private String eliteId = "";

    public WelfareZoneListFragment() {

    }

    /**
     * Must be called before initViews, because the value is copied into mApiParams there and later
     * changes never reach a request.
     */
    public void setEliteId(String eliteId) {
        this.eliteId = eliteId;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View rootView) {
        mWelfareZonePresenter = new WelfareZonePresenter(this);
        mApiParams = new WelfareZonePresenter.ApiParams();
        mApiParams.pageSize = PAGE_SIZE;
        mApiParams.eliteId = this.eliteId;

        rvPrdList =  rootView.findViewById(R.id.rvPrdList);
        ivScrollTop =  rootView.findViewById(R.id.ivScrollTop);
        llEmptyList =  rootView.findViewById(R.id.llEmptyList);

        tvDataEmptyTip = rootView.findViewById(R.id.tvDataEmptyTip);
        tvDataEmptyTip.setTextColor(Color.WHITE);
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        return rootView;
    }

    @Override
    protected void initData() {
        layoutManage = new LinearLayoutManager(getContext());
        layoutManage.setOrientation(RecyclerView.VERTICAL);
        rvPrdList.setLayoutManager(layoutManage);
        mBaseAdapter = new BaseRVAdapter();
        rvPrdList.setAdapter(mBaseAdapter);
        // First page with the loading dialog; isLoadMore false means the result replaces the
        // adapter.
        searchPrdList(true, false);

        // 滚动事件
        AliUtil.showScrollTopImage4List( ivScrollTop, rvPrdList);
    }

    /**
     * Only sets the load-more flag and hands the shared params to the presenter; the caller must
     * already have set pageIndex.
     */
    private void searchPrdList(boolean isShowLoading, boolean isLoadMore) {
        if (isShowLoading) {
            LibApplication.getInstance().showLoadingDialog(getContext());
        }
        mApiParams.isLoadMore = isLoadMore;
        mWelfareZonePresenter.getData(WelfareZonePresenter.TYPE_WELFARE_ZONE_LIST, mApiParams);
    }


    @Override
    public void onError(int type) {
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        dismissLoadingDialog();
        showEmptyDataView();
        // A failed load-more steps the page index back so the next pull retries the same page.
        if (mApiParams.isLoadMore) {
            mApiParams.pageIndex--;
        }
    }

    private void showEmptyDataView() {
        // The empty view appears only for page 1 with no rows; a failure or empty answer on a
        // later page leaves loaded rows visible.
        if (1 == mApiParams.pageIndex && mBaseAdapter != null && ListUtil.isEmpty(mBaseAdapter.getData())) {
            ViewUtil.goneViews(rvPrdList);
            ViewUtil.showViews(llEmptyList);
        }
    }

    @Override
    public void getDataSuccess(Object obj, int type) {
        dismissLoadingDialog();
        // A result of any other type is handled like an empty answer.
        SearchJdPrdModel model = obj instanceof SearchJdPrdModel ? (SearchJdPrdModel)obj : null;
        // A refresh or first load swaps in a new adapter, dropping every earlier row before the
        // new page is added.
        if (!mApiParams.isLoadMore) {
            mBaseAdapter = new BaseRVAdapter();
            rvPrdList.setAdapter(mBaseAdapter);
        }
        if (model == null || ListUtil.isEmpty(model.getData())) {
            showEmptyDataView();
        } else {
            // Ceiling of totalCount over PAGE_SIZE: 25 gives 24/10 + 1 = 3 pages, 20 gives 19/10 +
            // 1 = 2.
            mTotalPage = (ParseUtil.parseLong(model.getTotalCount()) -1) / PAGE_SIZE + 1;
            ViewUtil.showViews(rvPrdList);
            ViewUtil.goneViews(llEmptyList);
            // Null entries are removed before each bean is wrapped in a view holder and appended.
            mBaseAdapter.addAll(getViewItems(ListUtil.removeNull(model.getData())));
        }
    }

    private List<ItemView> getViewItems(List<SearchJdPrdModel.DataBean> data) {
        List<ItemView> itemViewList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            // Each bean gets its own view holder built with the fragment's context.
            itemViewList.add(new WelfareZoneListViewHolder(data.get(i), getContext()));
        }
        return itemViewList;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_welfare_zone_prd_list;
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Load-more is switched on again after a refresh, since an earlier no-more-data
                // end may have stopped it; the spinner closes at once rather than when data
                // arrives.
                mRefreshLayout.setEnableLoadMore(true);
                mRefreshLayout.finishRefresh();
                mApiParams.pageIndex = 1L;
                searchPrdList(false, false);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The index is raised before the bound check: with mTotalPage 3 and pageIndex 3,
                // the next pull makes it 4 and stops without a request, keeping the raised index.
                mApiParams.pageIndex += 1L;
                if (mApiParams.pageIndex > mTotalPage) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mRefreshLayout.finishLoadMore();
                    searchPrdList(false, true);
                }
            }
        });
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {
    }

    /**
     * Used both as the requested page size and as the divisor for mTotalPage.
     */
    private static final long PAGE_SIZE = 10L;
}
