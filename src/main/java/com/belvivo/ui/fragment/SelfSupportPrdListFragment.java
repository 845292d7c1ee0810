/*
 * Shows a two-column staggered grid of products for one category and search keyword, fetched page
 * by page through a presenter and ordered by one of five sort modes. initData builds the grid and
 * issues the first request by choosing ascending price. Sort-tab clicks and startSearchPrd restart
 * from page 1 through refreshPrdList, and the load-more listener moves the page index forward.
 * Results arrive in getDataSuccess or onError, which replace or append adapter items, or add a
 * footer that turns loading off when nothing more is expected. mPageNumBean holds the paging state
 * that the request, the response handler and the load-more listener all share.
 */
package com.belvivo.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.belvivo.R;
import com.belvivo.bean.PageNumBean;
import com.belvivo.bean.model.SearchSelfPrdModel;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.PrdCategoryListPresenter;
import com.belvivo.databinding.FragmentSelfSupportPrdListBinding;
import com.belvivo.ui.adapter2.SelfSupportPrdListAdapter;
import com.belvivo.util.AliUtil;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.RecyclerViewUtil;
import com.belvivo.view.MMStaggeredGridLayoutManager;
import com.belvivo.view.StaggeredItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 自营商品列表
 */
public class SelfSupportPrdListFragment extends LazyFragment implements IAppStringContract.IView, View.OnClickListener {
    private FragmentSelfSupportPrdListBinding mBinding;
    private String categoryId = "";
    /**
     * Set by addFooterNoMoreData: true after an empty first page put up the "no data" footer,
     * false after the end-of-list footer; checkListEmpty reads it to decide whether to refetch.
     */
    private boolean allDataEmpty;
    private IAppStringContract.IPresenter mPrdCategoryListPresenter;
    private SelfSupportPrdListAdapter mAdapter;
    private MMStaggeredGridLayoutManager layoutManager;
    private PageNumBean mPageNumBean;

    /**
     * sort and condition are the API pair chosen by setApiSortParam and sent with every request
     * until the sort mode changes.
     */
    private String sort;
    private String condition;
    /**
     * Sort mode index 0–4 last passed to setApiSortParam; onClick reads it to flip the price or
     * sales direction on a repeat tap.
     */
    protected int mSortType;
    /**
     * Sent with every request; an empty keyword is passed through as it stands.
     */
    private String keyword = "";

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle view, View v) {
        mBinding = DataBindingUtil.inflate(inflater, layoutRes, container, false);
        View rootView = mBinding.getRoot();
        mPrdCategoryListPresenter = new PrdCategoryListPresenter(this);
        mBinding.mRefreshLayout.setEnableAutoLoadMore(true);
        mBinding.mRefreshLayout.setEnableRefresh(false);
        mBinding.mRefreshLayout.setEnableLoadMore(true);

        return rootView;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_self_support_prd_list;
    }

    @Override
    protected void initData() {
        mPageNumBean = new PageNumBean();
        mAdapter = new SelfSupportPrdListAdapter();
        // Two vertical columns; the first row of a fresh list is the first two records, which
        // getDataSuccess flags as grid top items.
        layoutManager = new MMStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // 设置禁止item交换位置
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mBinding.rvPrdSelfSupportList.addItemDecoration(new StaggeredItemDecoration(getContext()));
        mBinding.rvPrdSelfSupportList.setLayoutManager(layoutManager);
        RecyclerViewUtil.getInstance().closeDefaultAnimator(mBinding.rvPrdSelfSupportList);
        mBinding.rvPrdSelfSupportList.setAdapter(mAdapter);
        // Choosing mode 2 also calls refreshPrdList, so this line triggers the first page request
        // and makes ascending price the starting order.
        selectPriceAsc();
        AliUtil.showScrollTopImageView4Staggered(mBinding.ivScrollTop, mBinding.rvPrdSelfSupportList, layoutManager);
    }

    /**
     * If hasInitData is false, only the keyword is stored, and the request made when initData runs
     * sends it.
     */
    public void startSearchPrd(String key) {
        this.keyword = key;
        if (hasInitData()) {
            KeyboardUtil.hideKeyboard(mBinding.ivScrollTop);
            refreshPrdList(true);
        }
    }

    /**
     * Undoes everything the end footer did: it clears the no-more-data state, turns load-more back
     * on, which addFooterNoMoreData switched off, and removes old footers so they do not stack
     * before page 1 is requested.
     */
    public void refreshPrdList(boolean showLoadingDialog) {
        mBinding.mRefreshLayout.resetNoMoreData();
        mBinding.mRefreshLayout.finishRefresh();
        mBinding.mRefreshLayout.setEnableLoadMore(true);
        removeAllFooterView();
        allDataEmpty = false;
        mPageNumBean.pageIndex = 1;
        searchPrdList(showLoadingDialog, false);
    }

    /**
     * 设置接口对应的排序参数
     */
    private void setApiSortParam(int sortType) {
        switch (sortType) {
            case 0:
                sort = "desc";
                condition = "combine";
                break;
            case 1:
                sort = "desc";
                condition = "price";
                break;
            case 2:
                sort = "asc";
                condition = "price";
                break;
            case 3:
                sort = "desc";
                condition = "volume";
                break;
            case 4:
                sort = "asc";
                condition = "volume";
                break;
        }
        mSortType = sortType;
    }

    // 分类查询
    private void searchPrdList(boolean showLoadingDialog, boolean isLoadMore) {
        // isLoadMore picks mPageNumBean.loadMore() or reset() before pageIndex and pageSize are
        // read into the request, so these calls must come before getData.
        if (showLoadingDialog)
            LibApplication.getInstance().showLoadingDialog(getContext());
        if (isLoadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        mPrdCategoryListPresenter.getData(PrdCategoryListPresenter.TYPE_CATEGORY_PRD_LIST, categoryId, String.valueOf(mPageNumBean.pageIndex), String.valueOf(mPageNumBean.pageSize), sort, condition, keyword);
    }

    @Override
    public void onError(int errorCode) {
        // Both finish calls are made because the failing request may have been a first-page load
        // or a load-more; the empty view then appears only when page 1 failed.
        mBinding.mRefreshLayout.finishRefresh(false);
        mBinding.mRefreshLayout.finishLoadMore(false);
        dismissLoadingDialog();
        checkShowEmptyDataView();

        // On -3 from a later page, the index steps back by one to undo the increment made in
        // onLoadMore, so the next scroll asks for the same page. Index 1 is left as is.
        if (errorCode == PrdCategoryListPresenter.ERROR_CATEGORY_PRD_LIST) {
            if (mPageNumBean.pageIndex > 1)
                mPageNumBean.pageIndex -= 1;
        }
    }

    /**
     * Refetches page 1 only when the last first-page result was empty; otherwise the current list
     * is kept.
     */
    public void checkListEmpty() {
        if (allDataEmpty) {
            refreshPrdList(true);
        }
    }

    /**
     * Only page 1 clears the grid and shows the "no data" footer; a failed or empty later page
     * leaves the items already shown in place.
     */
    private void checkShowEmptyDataView() {
        if (1 == mPageNumBean.pageIndex) {
            mAdapter.setList(new ArrayList<>());
            addFooterNoMoreData(true);
        }
    }

    @Override
    public void getDataSuccess(Object data, int method) {
        dismissLoadingDialog();
        switch (method) {
            case PrdCategoryListPresenter.TYPE_CATEGORY_PRD_LIST:
                SearchSelfPrdModel model = (SearchSelfPrdModel) data;
                mPageNumBean.setTotalPage(model.getTotal());
                List<SearchSelfPrdModel.RecordsBean> list = model.getRecords();

                if (!ListUtil.isEmpty(list)) {
                    // A load-more appends; any other response replaces the list, so a new sort or
                    // keyword never mixes with old rows.
                    if (mPageNumBean.isLoadMore) {
                        mAdapter.addData(model.getRecords());
                    } else {
                        if (list.size() > 0) {
                            // Marks both cells of the first grid row; for a one-record list only
                            // index 0 is marked.
                            list.get(0).setGridTopItem(true);
                            if (list.size() > 1)
                                list.get(1).setGridTopItem(true);
                        }
                        mAdapter.setList(list);
                        // If the total fits in one page, the end footer goes in right away and
                        // load-more is switched off, so no scroll asks for page 2.
                        if (mPageNumBean.justOnePageData()) {
                            addFooterNoMoreData(false);
                        }
                    }
                } else {
                    checkShowEmptyDataView();
                }
                break;
        }
    }

    private void selectComposite() {
        // The chosen tab's label gets the color -10066330 and the other two labels -6710887, the
        // same two values every select method uses.
        setApiSortParam(0);
        mBinding.tvSelfSupportSortTypeComposite.setTextColor(-10066330);
        mBinding.tvSelfSupportSortTypePrice.setTextColor(-6710887);
        mBinding.tvSelfSupportSortTypeSale.setTextColor(-6710887);
        refreshPrdList(true);
        mBinding.ivSelfSupportSortTypeSale.setBackgroundResource(R.drawable.ic_sort_normal);
        mBinding.ivSelfSupportSortTypePrice.setBackgroundResource(R.drawable.ic_sort_normal);
    }

    private void selectPriceAsc() {
        // Mode 2; the price icon shows ascending and the sales icon is reset, so only one tab
        // shows a direction.
        setApiSortParam(2);
        mBinding.ivSelfSupportSortTypePrice.setBackgroundResource(R.drawable.ic_sort_asc);
        mBinding.tvSelfSupportSortTypePrice.setTextColor(-10066330);
        mBinding.tvSelfSupportSortTypeComposite.setTextColor(-6710887);
        mBinding.tvSelfSupportSortTypeSale.setTextColor(-6710887);
        mBinding.ivSelfSupportSortTypeSale.setBackgroundResource(R.drawable.ic_sort_normal);
        refreshPrdList(true);
    }

    private void selectPriceDes() {
        // Mode 1, descending price; reached from onClick when the price tab is tapped while
        // already ascending.
        setApiSortParam(1);
        mBinding.ivSelfSupportSortTypePrice.setBackgroundResource(R.drawable.ic_sort_desc);
        mBinding.tvSelfSupportSortTypePrice.setTextColor(-10066330);
        mBinding.tvSelfSupportSortTypeComposite.setTextColor(-6710887);
        mBinding.tvSelfSupportSortTypeSale.setTextColor(-6710887);
        mBinding.ivSelfSupportSortTypeSale.setBackgroundResource(R.drawable.ic_sort_normal);
        refreshPrdList(true);
    }

    private void selectSaleAsc() {
        // Mode 4, ascending sales; this is the first state when the sales tab is tapped from any
        // other mode.
        setApiSortParam(4);
        mBinding.ivSelfSupportSortTypeSale.setBackgroundResource(R.drawable.ic_sort_asc);
        mBinding.tvSelfSupportSortTypeSale.setTextColor(-10066330);
        mBinding.tvSelfSupportSortTypeComposite.setTextColor(-6710887);
        mBinding.tvSelfSupportSortTypePrice.setTextColor(-6710887);
        mBinding.ivSelfSupportSortTypePrice.setBackgroundResource(R.drawable.ic_sort_normal);
        refreshPrdList(true);
    }

    private void selectSaleDes() {
        // Mode 3, descending sales; reached when the sales tab is tapped while mode 4 is active.
        setApiSortParam(3);
        mBinding.ivSelfSupportSortTypeSale.setBackgroundResource(R.drawable.ic_sort_desc);
        mBinding.tvSelfSupportSortTypeSale.setTextColor(-10066330);
        mBinding.tvSelfSupportSortTypeComposite.setTextColor(-6710887);
        mBinding.tvSelfSupportSortTypePrice.setTextColor(-6710887);
        mBinding.ivSelfSupportSortTypePrice.setBackgroundResource(R.drawable.ic_sort_normal);
        refreshPrdList(true);
    }

    @Override
    protected void initListener() {
        mBinding.tvSelfSupportSortTypeComposite.setOnClickListener(this);
        mBinding.llSelfSupportSortTypePrice.setOnClickListener(this);
        mBinding.llSelfSupportSortTypeSale.setOnClickListener(this);

        mBinding.mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The index is advanced before the check. If the next page is requested, a failure
                // with ERROR_CATEGORY_PRD_LIST steps it back in onError; if noMoreData is true,
                // the footer goes in and the index stays advanced.
                mPageNumBean.pageIndex += 1;
                if (mPageNumBean.noMoreData()) {
                    addFooterNoMoreData(false);
                    refreshlayout.finishLoadMore();
                    refreshlayout.finishLoadMoreWithNoMoreData();
                } else {
                    // The load-more spinner stops at once; the next page arrives later through
                    // getDataSuccess without a loading dialog.
                    mBinding.mRefreshLayout.finishLoadMore();
                    searchPrdList(false, true);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Each tab is guarded by ButtonUtil.isFastDoubleClick keyed on its view id, so a rapid
        // second tap on the same tab is ignored.
        int id = v.getId();
        if (id == mBinding.tvSelfSupportSortTypeComposite.getId()) {
            if (ButtonUtil.isFastDoubleClick(v.getId()))
                return;
            selectComposite();
        } else if (id == mBinding.llSelfSupportSortTypePrice.getId()) {
            if (ButtonUtil.isFastDoubleClick(v.getId()))
                return;
            // A repeat tap on price while ascending (mode 2) switches to descending; from any
            // other mode, including 1, the first tap gives ascending.
            if (mSortType == 2) {
                selectPriceDes();
            } else {
                selectPriceAsc();
            }
        } else if (id == mBinding.llSelfSupportSortTypeSale.getId()) {
            if (ButtonUtil.isFastDoubleClick(v.getId()))
                return;
            if (mSortType == 4) {
                selectSaleDes();
            } else {
                selectSaleAsc();
            }
        }
    }

    /**
     * true selects the R.string.zwgdsj text with top padding R.dimen.sw_px_150; false selects
     * R.string.mygdl with R.dimen.sw_px_10. Either way load-more is switched off until
     * refreshPrdList turns it back on. The flag is stored before the adapter null check.
     */
    private void addFooterNoMoreData(boolean allDataEmpty0) {
        this.allDataEmpty = allDataEmpty0;
        if (null == this.mAdapter)
            return;
        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.view_footet_no_more_data, null, false);
        TextView tvFooter = footerView.findViewById(R.id.footerNoMoreData);
        tvFooter.setTextColor(-6710887);
        mAdapter.addFooterView(footerView);
        ViewUtil.setText(tvFooter, ResourceUtil.getString(getContext(),
                                                          allDataEmpty0 ? R.string.zwgdsj : R.string.mygdl));
        tvFooter.setPadding(0, allDataEmpty0 ? ResourceUtil.getPx(R.dimen.sw_px_150) : ResourceUtil.getPx(R.dimen.sw_px_10), 0,
                            ResourceUtil.getPx(R.dimen.sw_px_10));
        mBinding.mRefreshLayout.setEnableLoadMore(false);
    }

    private void removeAllFooterView() {
        if (null != mAdapter) {
            mAdapter.removeAllFooterView();
        }
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }
}
