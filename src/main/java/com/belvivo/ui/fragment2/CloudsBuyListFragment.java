/*
 * Shows a two-column grid of goods for the id passed to newInstance, loaded one page at a time
 * through CloudsBuyPresenter. The shared mApiParams holds the page number, page size, sort name
 * and order, and the fresh-or-append flag. Sort taps, pull-to-refresh, load-more and
 * checkListEmpty all change mApiParams and then call getPrdList. The presenter replies through
 * getDataSuccess, which replaces or appends adapter data and recomputes mTotalPage, or through
 * onError. initViews has to run before initData, because it creates the presenter and the params
 * that the first load in initData uses.
 */
package com.belvivo.ui.fragment2;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.ItemView;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.belvivo.R;
import com.belvivo.bean.CloudsBuyData;
import com.belvivo.bean.model.SearchPrdModelToData;
import com.belvivo.bean.model.SearchSelfPrdModel;
import com.belvivo.contract.CloudsBuyPresenter;
import com.belvivo.contract.IAppObjectContract;
import com.belvivo.databinding.FragmentCloudsBuyListBinding;
import com.belvivo.ui.adapter2.CloudsBuyListAdapter;
import com.belvivo.ui.fragment.BaseCheckListEmptyFragment;
import com.belvivo.util.AliUtil;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.util.RecyclerViewUtil;
import com.belvivo.viewholder.CloudsBuyListViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CloudsBuyListFragment extends BaseCheckListEmptyFragment implements View.OnClickListener, IAppObjectContract.IView {

    private FragmentCloudsBuyListBinding mBinding;
    private CloudsBuyListAdapter mAdapter;
    /**
     * Request state shared by every load path; a fresh list always sets pageNum back to 1 before
     * fetching.
     */
    private CloudsBuyPresenter.ApiParams mApiParams;
    /**
     * Sent as the page size and also used as the divisor when computing mTotalPage, so both stay
     * in step.
     */
    private long mPageSize = 10;
    /**
     * Set only on a non-empty response and 0 before then, so a load-more before any success moves
     * pageNum to 2 and reports no more data.
     */
    private long mTotalPage;
    private IAppObjectContract.IPresenter mCloudsBuyPresenter;
    /**
     * Sort code 0 to 5 as mapped in setApiSortParam; onClick reads it to decide which direction
     * the price and sales toggles flip to next.
     */
    protected int mSortType;
    private String id;
    private boolean showThq;

    /**
     * The arguments stored here are read back in initViews, so creating the fragment another way
     * would leave getArguments() without them.
     */
    public static CloudsBuyListFragment newInstance(String id, boolean showThq) {
        CloudsBuyListFragment fragment = new CloudsBuyListFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putBoolean("showThq", showThq);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {
        mBinding = DataBindingUtil.inflate(inflater, layoutRes, container, false);
        View root = mBinding.getRoot();
        id = getArguments().getString("id");
        showThq = getArguments().getBoolean("showThq");
        mSortType = 0;
        // The presenter calls back into this fragment through the IView methods getDataSuccess and
        // onError.
        mCloudsBuyPresenter = new CloudsBuyPresenter(this);
        mApiParams = new CloudsBuyPresenter.ApiParams();
        mApiParams.id = id;
        mApiParams.pageSize = mPageSize;
        RecyclerViewUtil.getInstance().closeDefaultAnimator(mBinding.rvList);
        mBinding.refreshLayout.setEnableAutoLoadMore(true);
        mBinding.refreshLayout.setEnableRefresh(true);
        mBinding.refreshLayout.setEnableLoadMore(true);
        return root;
    }

    @Override
    protected void initData() {
        mAdapter = new CloudsBuyListAdapter(showThq);
        // Two spans per row; the casts to LinearLayoutManager elsewhere work because
        // GridLayoutManager extends it.
        mBinding.rvList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mBinding.rvList.setAdapter(mAdapter);
        // The first load uses the new-products sort (code 5) and goes through sortPrdList, so
        // nothing is fetched without a network.
        selectNewPrd();
    }

    @Override
    public void checkListEmpty() {
        if (mBinding != null) {
            if (ViewUtil.isVisible(mBinding.includeEmptyList.llEmptyList)) {
                refreshData(true);
            }
        }
    }

    /**
     * Keeps the current sort and restarts at page 1; resetNoMoreData re-enables load-more after an
     * earlier finishLoadMoreWithNoMoreData.
     */
    private void refreshData(boolean showDialog) {
        mBinding.refreshLayout.resetNoMoreData();
        mApiParams.pageNum = 1;
        if (showDialog) {
            showLoadingDialog();
        }
        setApiSortParam(mSortType);
        getPrdList(showDialog, false);
    }

    /**
     * Maps a sort code to a field and an order, for example 2 gives price asc and 3 gives volume
     * desc. An unknown code leaves both as empty strings but is still stored in mSortType.
     */
    private void setApiSortParam(int sortType) {
        mApiParams.sortName = "";
        String order = "";
        switch (sortType) {
            case 0://综合
                mApiParams.sortName = "combine";
                order = "desc";
                break;
            case 1://价格降序
                mApiParams.sortName = "price";
                order = "desc";
                break;
            case 2://价格升序
                mApiParams.sortName = "price";
                order = "asc";
                break;
            case 3://销量降序
                mApiParams.sortName = "volume";
                order = "desc";
                break;
            case 4://销量升序
                mApiParams.sortName = "volume";
                order = "asc";
                break;
            case 5://新品
                mApiParams.sortName = "newCommodity";
                order = "desc";
                break;
            default:
                break;
        }
        mApiParams.sortType = order;
        mApiParams.id = id;
        mSortType = sortType;
    }

    private void showEmptyDataView() {
        // Only a first-page result clears the grid; an empty or failed later page leaves the items
        // already loaded on screen.
        if (1 == mApiParams.pageNum) {
            ViewUtil.goneViews(mBinding.rvList);
            ViewUtil.showViews(mBinding.includeEmptyList.llEmptyList);
        }
    }

    /**
     * Wraps each goods entry in a CloudsBuyListViewHolder item, keeping the list order.
     */
    private List<ItemView> getSelfViewItems(List<CloudsBuyData.GoodsListInfo> goodsList) {
        List<ItemView> itemViews = new ArrayList<>();
        for (int i = 0; i < goodsList.size(); i++) {
            ItemView itemView = new CloudsBuyListViewHolder(goodsList.get(i), getContext());
            itemViews.add(itemView);
        }
        return itemViews;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_clouds_buy_list;
    }

    @Override
    protected void setDefaultFragmentTitle(String s) {

    }

    /**
     * The offset call pins item 0 flush to the top edge rather than merely bringing it into view.
     */
    private void scrollRvTop() {
        mBinding.rvList.scrollToPosition(0);
        ((LinearLayoutManager) mBinding.rvList.getLayoutManager()).
                scrollToPositionWithOffset(0, 0);
    }

    @Override
    protected void initListener() {
        mBinding.tvSearchTypeComposite.setOnClickListener(this);
        mBinding.tvSearchTypeNewPrd.setOnClickListener(this);
        mBinding.llSearchTypePrice.setOnClickListener(this);
        mBinding.llSearchTypeSale.setOnClickListener(this);
        mBinding.ivScrollTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scrollRvTop();
            }
        });
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh indicator is closed at once, before any data arrives; without a
                // network nothing else happens and the old list stays.
                mBinding.refreshLayout.setEnableLoadMore(true);
                mBinding.refreshLayout.finishRefresh();
                if (AliUtil.isNetworkConnected()) {
                    refreshData(false);
                }
            }
        });
        mBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is incremented before the check. With 25 items and a size of 10,
                // mTotalPage is 3, so swiping at page 3 gives 4 > 3 and reports no more data.
                // pageNum then stays at 4 until a refresh or sort sets it back to 1.
                mApiParams.pageNum++;
                if (mApiParams.pageNum > mTotalPage) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // The indicator is closed before the request; the appended items arrive later
                    // in getDataSuccess.
                    mBinding.refreshLayout.finishLoadMore();
                    getPrdList(false, true);
                }
            }
        });
        mBinding.rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                if (lm instanceof GridLayoutManager) {
                    // Scrolling up shows the button only past position 1, which is the first grid
                    // row of two. Scrolling down shows it as soon as item 0 is no longer the first
                    // visible item.
                    int firstItemPosition = ((GridLayoutManager) lm).findFirstVisibleItemPosition();
                    if (dy < 0) {//向上
                        mBinding.ivScrollTop.setVisibility(firstItemPosition > 1 ? View.VISIBLE : View.GONE);
                    } else {//向下
                        mBinding.ivScrollTop.setVisibility(firstItemPosition != 0 ? View.VISIBLE : View.GONE);
                    }
                }
            }
        });
        mBinding.rvList.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent motionEvent) {
                // Hides the keyboard on touch-down, and returning the superclass result leaves the
                // touch for the list to handle normally.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    KeyboardUtil.hideKeyboard(mBinding.rvList);
                }
                return super.onInterceptTouchEvent(rv, motionEvent);
            }
        });
    }

    /**
     * Each select method starts a page-1 fetch and then recolors the labels: the chosen one red,
     * the others grey. Only the active price or sales arrow shows a direction.
     */
    private void selectComposite() {//综合排序
        sortPrdList(0);
        mBinding.tvSearchTypeComposite.setTextColor(Color.RED);
        mBinding.tvSearchTypeNewPrd.setTextColor(0xFF666666);
        mBinding.tvSearchTypePrice.setTextColor(0xFF666666);
        mBinding.tvSearchTypeSale.setTextColor(0xFF666666);
        mBinding.ivSearchTypeSale.setImageResource(R.drawable.ic_sort_normal);
        mBinding.ivSearchTypePrice.setImageResource(R.drawable.ic_sort_normal);
    }

    private void selectNewPrd() {//新品排序
        sortPrdList(5);
        mBinding.tvSearchTypeNewPrd.setTextColor(Color.RED);
        mBinding.tvSearchTypeComposite.setTextColor(0xFF666666);
        mBinding.tvSearchTypePrice.setTextColor(0xFF666666);
        mBinding.tvSearchTypeSale.setTextColor(0xFF666666);
        mBinding.ivSearchTypeSale.setImageResource(R.drawable.ic_sort_normal);
        mBinding.ivSearchTypePrice.setImageResource(R.drawable.ic_sort_normal);
    }

    /**
     * Code 2 is the state that the price toggle in onClick checks for.
     */
    private void selectPriceAsc() {//价格升序
        sortPrdList(2);
        mBinding.tvSearchTypePrice.setTextColor(Color.RED);
        mBinding.tvSearchTypeComposite.setTextColor(0xFF666666);
        mBinding.tvSearchTypeNewPrd.setTextColor(0xFF666666);
        mBinding.tvSearchTypeSale.setTextColor(0xFF666666);
        mBinding.ivSearchTypePrice.setImageResource(R.drawable.ic_sort_asc);
        mBinding.ivSearchTypeSale.setImageResource(R.drawable.ic_sort_normal);
    }

    private void selectPriceDesc() {//价格降序
        sortPrdList(1);
        mBinding.tvSearchTypePrice.setTextColor(Color.RED);
        mBinding.tvSearchTypeComposite.setTextColor(0xFF666666);
        mBinding.tvSearchTypeNewPrd.setTextColor(0xFF666666);
        mBinding.tvSearchTypeSale.setTextColor(0xFF666666);
        mBinding.ivSearchTypePrice.setImageResource(R.drawable.ic_sort_desc);
        mBinding.ivSearchTypeSale.setImageResource(R.drawable.ic_sort_normal);
    }

    private void selectSaleAsc() {//销量升序
        sortPrdList(4);
        mBinding.tvSearchTypeSale.setTextColor(Color.RED);
        mBinding.tvSearchTypeComposite.setTextColor(0xFF666666);
        mBinding.tvSearchTypeNewPrd.setTextColor(0xFF666666);
        mBinding.tvSearchTypePrice.setTextColor(0xFF666666);
        mBinding.ivSearchTypeSale.setImageResource(R.drawable.ic_sort_asc);
        mBinding.ivSearchTypePrice.setImageResource(R.drawable.ic_sort_normal);
    }

    /**
     * Code 3 is the state that the sales toggle in onClick checks for.
     */
    private void selectSaleDesc() {//销量降序
        sortPrdList(3);
        mBinding.tvSearchTypeSale.setTextColor(Color.RED);
        mBinding.tvSearchTypeComposite.setTextColor(0xFF666666);
        mBinding.tvSearchTypeNewPrd.setTextColor(0xFF666666);
        mBinding.tvSearchTypePrice.setTextColor(0xFF666666);
        mBinding.ivSearchTypeSale.setImageResource(R.drawable.ic_sort_desc);
        mBinding.ivSearchTypePrice.setImageResource(R.drawable.ic_sort_normal);
    }

    /**
     * The network check gates the whole request; mSortType is only updated through setApiSortParam
     * when a fetch is actually started.
     */
    private void sortPrdList(int sortType) {
        mBinding.refreshLayout.resetNoMoreData();
        if (PlatformUtil.checkNetworkIsOk()) {
            mApiParams.pageNum = 1;
            showLoadingDialog();
            setApiSortParam(sortType);
            getPrdList(true, false);
        }
    }

    @Override
    public void onClick(View view) {
        // This local id is the clicked view's id and hides the field of the same name inside this
        // method. Each branch is debounced per view by ButtonUtil.
        int id = view.getId();
        if (id == mBinding.tvSearchTypeComposite.getId()) {//综合排序
            if (ButtonUtil.isFastDoubleClick(id)) {
                return;
            }
            selectComposite();
        } else if (id == mBinding.tvSearchTypeNewPrd.getId()) {//新品排序
            if (ButtonUtil.isFastDoubleClick(id)) {
                return;
            }
            selectNewPrd();
        } else if (id == mBinding.llSearchTypePrice.getId()) {//价格
            if (ButtonUtil.isFastDoubleClick(id)) {
                return;
            }
            // Only an active ascending price sort flips to descending, so the first tap coming
            // from any other sort gives ascending.
            if (mSortType == 2) {//价格升序
                selectPriceDesc();
            } else {
                selectPriceAsc();
            }
        } else if (id == mBinding.llSearchTypeSale.getId()) {//销量
            if (ButtonUtil.isFastDoubleClick(id)) {
                return;
            }
            // The reverse of price: only an active descending sales sort flips to ascending, so
            // the first tap gives descending.
            if (mSortType == 3) {//销量降序
                selectSaleAsc();
            } else {
                selectSaleDesc();
            }
        }
    }

    private void getPrdList(boolean isShowDialog, boolean isLoadMore) {
        if (isShowDialog) {
            LibApplication.getInstance().showLoadingDialog(getContext());
        }
        // Stored in the params so that getDataSuccess knows whether to append or replace.
        mApiParams.isLoadMore = isLoadMore;
        mCloudsBuyPresenter.getData(CloudsBuyPresenter.TYPE_GET_LIST, mApiParams);
    }

    @Override
    public void getDataSuccess(Object data, int requestCode) {
        LibApplication.getInstance().dismissLoadingDialog(getContext());
        SearchSelfPrdModel model = (SearchSelfPrdModel) data;
        CloudsBuyData cloudsBuyData = SearchPrdModelToData.cloudsBuyModelToData(model.getRecords(),
                model.getTotal());
        if (cloudsBuyData != null && !ListUtil.isEmpty(cloudsBuyData.goodsList)) {
            List<CloudsBuyData.GoodsListInfo> goodsList = cloudsBuyData.goodsList;
            // Ceiling division: a total of 25 gives 24 / 10 + 1 = 3 pages, and a total of 20 gives
            // 19 / 10 + 1 = 2.
            mTotalPage = (ParseUtil.parseLong(cloudsBuyData.getTotalCount()) - 1) / mPageSize + 1;
            if (mApiParams.isLoadMore) {
                mAdapter.addData(goodsList);
            } else {
                // On a fresh list the first two items, one full grid row, are flagged as top
                // items, and the grid is scrolled to the top before the data is replaced.
                if (goodsList.size() > 0) {
                    goodsList.get(0).isGridTopItem = true;
                    if (goodsList.size() > 1) {
                        goodsList.get(1).isGridTopItem = true;
                    }
                    mBinding.rvList.scrollToPosition(0);
                    ((LinearLayoutManager) mBinding.rvList.getLayoutManager()).scrollToPositionWithOffset(0, 0);
                }
                mAdapter.setList(goodsList);
            }
            ViewUtil.showViews(mBinding.rvList);
            ViewUtil.goneViews(mBinding.includeEmptyList.llEmptyList);
        } else {
            // For a later page this changes nothing on screen, and the refresh layout is not told
            // that there is no more data.
            showEmptyDataView();
        }
    }

    @Override
    public void onError(int requestCode) {
        // Passing false marks both indicators as failed and closes them.
        mBinding.refreshLayout.finishRefresh(false);
        mBinding.refreshLayout.finishLoadMore(false);
        LibApplication.getInstance().dismissLoadingDialog(getContext());
        showEmptyDataView();
        // Above page 1, the failed page is stepped back so the next load-more increments to the
        // same page and requests it again. At page 1 the number is left as is.
        if (mApiParams.pageNum > 1) {
            mApiParams.pageNum--;
        }
    }
}
