/*
 * Pages one category's products into a two-column grid. getListData resets or advances the shared
 * PageNumBean and asks the presenter for that page of mCategoryId; getDataSuccess replaces rows on
 * a fresh load and appends on a load-more. Pull-to-refresh and refreshData reload from the start,
 * pull-up asks for the next page until noMoreData, and checkListEmpty reloads an empty list but
 * skips its first call after initData. Subclasses change only the item adapter, through
 * createAdapter and withCategoryId.
 */
package com.belvivo.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.belvivo.R;
import com.belvivo.bean.PageNumBean;
import com.belvivo.bean.model.SearchSelfPrdModel;
import com.belvivo.contract.HandbagPrdListPresenter;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.ui.adapter2.HandbagPrdListAdapter;
import com.belvivo.util.AliUtil;

import java.util.List;

/**
 * 超级大礼包商品列表 (one category, two columns). BagBagListFragment, HandbagZoneFragment and
 * RedPacketZoneFragment list the same request through their own item adapters (createAdapter).
 */
public class HandbagPrdListFragment extends BaseCheckListEmptyFragment implements IAppStringContract.IView {

    private RecyclerView rvCommonList;
    private LinearLayout llEmptyList;
    private SmartRefreshLayout mRefreshLayout;
    private AppCompatImageView ivScrollTop;
    /**
     * Typed as the base adapter, so any adapter a subclass returns from createAdapter fits.
     */
    private BaseQuickAdapter<SearchSelfPrdModel.RecordsBean, BaseViewHolder> mAdapter;
    private IAppStringContract.IPresenter mPresenter;
    /**
     * Paging state shared by requests and replies: pageIndex, pageSize and the isLoadMore flag
     * read in getDataSuccess.
     */
    private final PageNumBean mPageNumBean = new PageNumBean();
    /**
     * Read from the arguments in initViews and sent with every request.
     */
    private String mCategoryId;

    public static HandbagPrdListFragment newInstance(String categoryId) {
        return withCategoryId(new HandbagPrdListFragment(), categoryId);
    }

    /**
     * Generic, so a subclass's newInstance gets its own type back without a cast.
     */
    protected static <T extends HandbagPrdListFragment> T withCategoryId(T fragment, String categoryId) {
        Bundle bundle = new Bundle();
        bundle.putString("key_category_id", categoryId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The item adapter of the grid.
     */
    protected BaseQuickAdapter<SearchSelfPrdModel.RecordsBean, BaseViewHolder> createAdapter(String categoryId) {
        // The default item adapter; subclasses override this to show the same records differently.
        return new HandbagPrdListAdapter(categoryId);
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
        // Relies on arguments set by withCategoryId; without them getArguments() returns null.
        mCategoryId = getArguments().getString("key_category_id");
        rvCommonList = rootView.findViewById(R.id.rvCommonList);
        llEmptyList = rootView.findViewById(R.id.llEmptyList);
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        ivScrollTop = rootView.findViewById(R.id.ivScrollTop);
        // Two products a row.
        rvCommonList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The hook runs once per view creation, with the category already read.
        mAdapter = createAdapter(mCategoryId);
        rvCommonList.setAdapter(mAdapter);
        return rootView;
    }

    @Override
    protected void initData() {
        // The first load is running, so the host's first checkListEmpty is skipped.
        checkIsInitData = true;
        // The presenter is made here; refreshData checks it, so a reload asked for before initData
        // does nothing.
        mPresenter = new HandbagPrdListPresenter(this);
        getListData(true, false);
        AliUtil.showScrollTopImage4List(ivScrollTop, rvCommonList);
    }

    /**
     * Called by the host to reload from the start; load-more is switched back on first, so a list
     * that reached its end can page again.
     */
    public void refreshData(boolean showDialog) {
        if (mPresenter != null) {
            mRefreshLayout.setEnableLoadMore(true);
            getListData(showDialog, false);
        }
    }

    /**
     * reset or loadMore runs before the request, so isLoadMore in the reply tells getDataSuccess
     * whether to append.
     */
    private void getListData(boolean showDialog, boolean isLoadMore) {
        if (showDialog) {
            showLoadingDialog();
        }
        if (isLoadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        // Category id, page index and page size go to the presenter as strings.
        mPresenter.getData(HandbagPrdListPresenter.TYPE_HANDBAG_PRD_LIST, mCategoryId, String.valueOf(mPageNumBean.pageIndex), String.valueOf(mPageNumBean.pageSize));
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // The spinner is closed at once; rows arrive later through getDataSuccess.
            refreshLayout.finishRefresh();
            refreshData(false);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // addPageIndex runs before noMoreData is asked; when there is no more data the footer
            // shows its end state and no request is sent.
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
        // The first call after initData only clears the flag, since that load is already running.
        if (checkIsInitData) {
            checkIsInitData = false;
            return;
        }
        // Reloads with a loading dialog only when no products are held.
        if (ListUtil.isEmpty(mAdapter.getData())) {
            refreshData(true);
        }
    }

    @Override
    public void getDataSuccess(Object data, int type) {
        // Dismissed on every reply, also when no dialog was shown.
        dismissLoadingDialog();
        SearchSelfPrdModel model = (SearchSelfPrdModel) data;
        List<SearchSelfPrdModel.RecordsBean> list = model.getRecords();
        // The reply's total is handed to PageNumBean before the empty check, so it is kept even
        // for an empty page.
        mPageNumBean.setTotalPage(model.getTotal());
        if (ListUtil.isEmpty(list)) {
            showEmptyView();
            return;
        }
        ViewUtil.showViews(rvCommonList);
        ViewUtil.goneViews(llEmptyList);
        // Appends on load-more, e.g. page 2 below page 1; a reset replaces the rows.
        if (mPageNumBean.isLoadMore) {
            mAdapter.addData(list);
        } else {
            mAdapter.setList(list);
        }
    }

    @Override
    public void onError(int type) {
        dismissLoadingDialog();
        // Both finishers are called, since which gesture started the failed request is not
        // tracked.
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        showEmptyView();
        // A failed later page steps back so the next pull asks for it again.
        if (mPageNumBean.pageIndex > 1) {
            // E.g. a failed page 3 leaves pageIndex at 2.
            mPageNumBean.pageIndex--;
        }
    }

    /**
     * Only the first page switches to the empty view; a later page keeps the rows shown.
     */
    private void showEmptyView() {
        // On page one the grid is hidden and the empty layout shown; the adapter's data is not
        // cleared.
        if (1L == mPageNumBean.pageIndex) {
            ViewUtil.goneViews(rvCommonList);
            ViewUtil.showViews(llEmptyList);
        }
    }
}
