/*
 * Shows a list of gift-bag products for one category under a tappable banner header, loading pages
 * of 10 through a presenter with pull-to-refresh and load-more. The listeners, the request method
 * and both presenter callbacks share pageNum, mTotalPage, isLoadMore and isRefreshPending. Refresh
 * resets to page 1, load-more moves forward, a failed load-more moves back, and each success works
 * out the page count again. The empty-state layout appears only when page 1 leaves the adapter
 * empty.
 */
package com.belvivo.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.belvivo.R;
import com.belvivo.bean.model.SearchSelfPrdModel;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.ShopkeeperGiftBagPrdListPresenter;
import com.belvivo.ui.adapter.ShopkeeperGiftBagAdapter;
import com.belvivo.util.RecyclerViewUtil;
import com.belvivo.view.AutoRatioImage;

public class ShopkeeperGiftBagFragment extends LazyFragment implements IAppStringContract.IView {
    private FamiliarRecyclerView rvFragmentCommonPrdList;
    private SmartRefreshLayout mRefreshLayout;
    private LinearLayout llEmptyList;
    private AppCompatImageView ivScrollTop;
    private ShopkeeperGiftBagAdapter mAdapter;
    private IAppStringContract.IPresenter mShopkeeperGiftBagPrdListPresenter;
    /**
     * Mode of the request in flight; the callbacks read it to clear or append and to undo the page
     * step on failure.
     */
    private boolean isLoadMore;
    /**
     * True from the start of a first-page request until either callback runs; while it is set,
     * load-more does nothing, so pageNum cannot move during a refresh.
     */
    private boolean isRefreshPending;
    private long pageNum = 1, mTotalPage = 1;
    private static final long PAGE_SIZE = 10;// 分页查询每页条目数
    private View bannerView;
    private String categoryId = "";

    /**
     * The category id travels in the arguments under "key_category_id" and initViews reads it
     * back.
     */
    public static ShopkeeperGiftBagFragment newInstance(String categoryId) {
        ShopkeeperGiftBagFragment fragment = new ShopkeeperGiftBagFragment();
        Bundle args = new Bundle();
        args.putString("key_category_id", categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle view, View v) {
        categoryId = getArguments().getString("key_category_id");
        mShopkeeperGiftBagPrdListPresenter = new ShopkeeperGiftBagPrdListPresenter(this);
        this.rvFragmentCommonPrdList = v.findViewById(R.id.rvFragmentCommonPrdList);
        RecyclerViewUtil.getInstance().closeDefaultAnimator(rvFragmentCommonPrdList);
        ViewUtil.showViews(rvFragmentCommonPrdList);
        this.mRefreshLayout = v.findViewById(R.id.refreshLayout);
        this.ivScrollTop = v.findViewById(R.id.ivScrollTop);
        this.llEmptyList = v.findViewById(R.id.llEmptyList);
        // Both gestures are on: pull reloads page 1 and reaching the end fetches the next page.
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        return v;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_shopkeeper_gift_bag;
    }

    @Override
    protected void initData() {
        mAdapter = new ShopkeeperGiftBagAdapter();
        rvFragmentCommonPrdList.setAdapter(mAdapter);
        bannerView = LayoutInflater.from(getContext()).inflate(R.layout.vh_shopkeeper_gift_bag_banner_item, null, false);
        AutoRatioImage ariBanner = this.bannerView.findViewById(R.id.banner_shopkeeper_gift_bag);
        ariBanner.setImageUrl(R.drawable.banner_shopkeeper_gift_bag_v5, DisplayUtil.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        ariBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouterUtils.navigation("/app/yjg/UpdateToShopkeeperActivity");
            }
        });
        // Removing before adding keeps the banner from being attached twice if initData runs more
        // than once.
        rvFragmentCommonPrdList.removeHeaderView(bannerView);
        rvFragmentCommonPrdList.addHeaderView(bannerView);

        refreshList(true);
    }

    private void refreshList(boolean showLoadingDialog) {
        // The page goes back to 1 before searchPrdList, because the request sends pageNum as it
        // is.
        pageNum = 1;
        mRefreshLayout.resetNoMoreData();
        searchPrdList(showLoadingDialog, false);
    }

    // 分类查询
    private void searchPrdList(boolean showLoadingDialog, boolean isLoadMore) {
        if (showLoadingDialog)
            LibApplication.getInstance().showLoadingDialog(getContext());
        this.isLoadMore = isLoadMore;
        if (!isLoadMore)
            isRefreshPending = true;
        mShopkeeperGiftBagPrdListPresenter.getData(ShopkeeperGiftBagPrdListPresenter.TYPE_ZONE_PRD_LIST, categoryId, String.valueOf(pageNum), String.valueOf(PAGE_SIZE));
    }

    @Override
    public void onError(int errorCode) {
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        isRefreshPending = false;
        // Only a load-more had advanced pageNum before requesting, so only that case steps it back
        // to retry the same page next time.
        if (isLoadMore)
            pageNum -= 1;
        dismissLoadingDialog();
        showEmptyDataView();
    }

    private void showEmptyDataView() {
        if (1L == pageNum) {
            // Shown only for page 1 with no items in the adapter; a failed later page keeps the
            // list visible.
            if (mAdapter != null && ListUtil.isEmpty(mAdapter.getData())) {
                ViewUtil.showViews(llEmptyList);
            }
        }
    }

    @Override
    public void getDataSuccess(Object data, int type) {
        dismissLoadingDialog();
        isRefreshPending = false;
        SearchSelfPrdModel model = (SearchSelfPrdModel) data;
        // A fresh page 1 clears old rows first, so a refresh never shows the previous results
        // alongside the new ones.
        if (!isLoadMore)
            mAdapter.clear();
        // Ceiling division by PAGE_SIZE: a total of 25 gives 24/10+1 = 3 pages, 10 gives 1, and 0
        // gives (-1)/10+1 = 1 because Java division truncates toward zero.
        mTotalPage = (ParseUtil.parseLong(model.getTotal()) - 1) / PAGE_SIZE + 1;
        if (ListUtil.isNotEmpty(model.getRecords())) {
            ViewUtil.goneViews(llEmptyList);
            mAdapter.addAll(model.getRecords());
        } else {
            showEmptyDataView();
        }
    }

    @Override
    protected void initListener() {
        ivScrollTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast assumes the list's layout manager is a LinearLayoutManager; offset 0
                // puts the top of the first item at the top edge.
                rvFragmentCommonPrdList.scrollToPosition(0);
                ((LinearLayoutManager) rvFragmentCommonPrdList.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            }
        });
        rvFragmentCommonPrdList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    // Scrolling up shows the button only once the first visible position is past
                    // 1; otherwise it shows whenever position 0 is off screen. For example, at
                    // position 1 it hides when moving up but shows when moving down.
                    if (dy < 0) {
                        ivScrollTop.setVisibility(firstVisibleItemPosition > 1 ? View.VISIBLE : View.GONE);
                    } else {
                        ivScrollTop.setVisibility(firstVisibleItemPosition == 0 ? View.GONE : View.VISIBLE);
                    }
                }


            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // The pull animation ends at once and page 1 is fetched without the dialog;
                // refreshList also clears any no-more-data state left by an earlier last page.
                mRefreshLayout.setEnableLoadMore(true);
                mRefreshLayout.finishRefresh();
                refreshList(false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                if (isRefreshPending) {
                    refreshlayout.finishLoadMore();
                    return;
                }
                // With mTotalPage 3, a load-more at pageNum 3 moves it to 4, which is past the
                // total, so the no-more-data state is shown and nothing is requested.
                pageNum += 1;
                if (pageNum > mTotalPage) {
                    refreshlayout.finishLoadMore();
                    refreshlayout.finishLoadMoreWithNoMoreData();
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
}
