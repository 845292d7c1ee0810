/*
 * Shows a paged product list with a banner header that displays the user's avatar and opens the
 * recharge screen when tapped. Requests go to NewRetailPrdListPresenter with a category id, the
 * page number and a fixed page size. getDataSuccess either replaces or appends rows and works out
 * the total page count, which the load-more handler uses to stop paging. A recharge event received
 * on the EventBus sets a flag, and the list reloads the next time the fragment resumes or its
 * hidden state changes while the network is up.
 */
package com.belvivo.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.belvivo.R;
import com.belvivo.bean.model.SearchSelfPrdModel;
import com.belvivo.bean.msg.RechargeSuccessEvent;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.NewRetailPrdListPresenter;
import com.belvivo.glide.GlideUtil;
import com.belvivo.ui.adapter.NewRetailAdapter;
import com.belvivo.util.AliUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.util.RecyclerViewUtil;
import com.belvivo.view.AutoRatioImage;
import com.belvivo.view.SingleClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewRetailFragment extends LazyFragment implements IAppStringContract.IView {

    //分页
    private static final long PAGE_SIZE = 10;
    /**
     * One-based page number; pull-to-refresh sets it back to 1, load-more raises it, and onError
     * lowers it again after a failed load-more.
     */
    private long pageNum = 1;
    /**
     * Starts at 1, so until the first response arrives the first load-more attempt (page 2) ends
     * with no more data.
     */
    private long mTotalPage = pageNum;
    private NewRetailAdapter mAdapter;

    private FamiliarRecyclerView rvNewRetailPrdList;
    private LinearLayout llEmptyList;
    private IAppStringContract.IPresenter mNewRetailPrdListPresenter;
    /**
     * Records whether the request in flight is a load-more, so the callbacks know whether to keep
     * the current rows.
     */
    private boolean isLoadMore;
    private AppCompatImageView ivScrollTop;

    private View bannerView;
    /**
     * Set by the recharge event and cleared by checkRefreshApis once the reload has started.
     */
    private boolean hasRefreshApis4RechargeSuccess;
    private SmartRefreshLayout mRefreshLayout;
    private String categoryId;

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_new_retail_prd_list;
    }

    /**
     * Read each time a request is built, so a new id only takes effect on the next refresh or
     * load-more.
     */
    public void setCategoryId(String id) {
        categoryId = id;
    }

    @Override
    protected View initViews(LayoutInflater inflater, @Nullable final ViewGroup container,
                    @Nullable final Bundle savedInstanceState, View mRootView) {
        // Registered here and unregistered in onDestroyView, so events are delivered only while
        // the view exists.
        EventBus.getDefault().register(this);
        mNewRetailPrdListPresenter = new NewRetailPrdListPresenter(this);
        rvNewRetailPrdList = mRootView.findViewById(R.id.rvNewRetailPrdList);
        RecyclerViewUtil.getInstance().closeDefaultAnimator(rvNewRetailPrdList);
        mRefreshLayout = mRootView.findViewById(R.id.refreshLayout);
        ivScrollTop = mRootView.findViewById(R.id.ivScrollTop);
        llEmptyList = mRootView.findViewById(R.id.llEmptyList);
        llEmptyList.setPadding(0, ResourceUtil.getPx(R.dimen.sw_px_200), 0, 0);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        return mRootView;
    }

    @Override
    protected void initData() {
        mAdapter = new NewRetailAdapter();
        rvNewRetailPrdList.setAdapter(mAdapter);
        bannerView = LayoutInflater.from(getContext()).inflate(R.layout.vh_new_retail_banner_item,
                        null, false);
        AppCompatImageView ivUserHeader = bannerView.findViewById(R.id.ivUserHeader);
        AutoRatioImage bannerIcon = bannerView.findViewById(R.id.banner_new_retail);
        FrameLayout flUpdateUserLevel = bannerView.findViewById(R.id.flUpdateUserLevel);
        ViewUtil.goneViews(flUpdateUserLevel);
        String avatar = TCUserMgr.getInstance().getAvatar();
        GlideUtil.loadCircle(getContext(), avatar, ivUserHeader, R.drawable.bg_default_user_icon);
        // Opens the recharge screen only when the network check passes; otherwise the tap does
        // nothing.
        bannerIcon.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(final View v) {
                boolean isNetOk = PlatformUtil.checkNetworkIsOk();
                if (isNetOk) {
                    ARouterUtils.navigation("/app/yjg/NewRetailRechargeActivity");
                }
            }
        });
        // The banner is added as a header, so it sits above the product rows and is not part of
        // the adapter's data.
        rvNewRetailPrdList.addHeaderView(bannerView);
        refreshList(true);
    }


    private void refreshList(final boolean showLoading) {
        searchPrdList(showLoading, false);
    }

    private void searchPrdList(final boolean showLoading, final boolean isLoadMore) {
        if (showLoading) {
            LibApplication.getInstance().showLoadingDialog(getContext());
        }
        this.isLoadMore = isLoadMore;
        // With no category id set, the fixed id "264" is sent instead.
        mNewRetailPrdListPresenter.getData(NewRetailPrdListPresenter.TYPE_NEW_RETAIL_PRD_LIST,
                        TextUtils.isEmpty(categoryId) ? "264"
                        : categoryId, String.valueOf(pageNum),
                        String.valueOf(PAGE_SIZE));
    }


    @Override
    public void onError(final int type) {
        // Undoes the increment from onLoadMore, so the next load-more asks for the same page
        // again; a first-page failure leaves pageNum at 1.
        if (isLoadMore && pageNum > 1) {
            pageNum--;
        }
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        dismissLoadingDialog();
        showEmptyDataView();
    }

    /**
     * The empty view shows only when page 1 is in effect and the adapter holds no rows, so a
     * failed load-more never hides rows already shown.
     */
    private void showEmptyDataView() {
        if (1 == pageNum && mAdapter != null && ListUtil.isEmpty(mAdapter.getData())) {
            ViewUtil.showViews(llEmptyList);
            ViewUtil.goneViews(ivScrollTop);
        }
    }


    @Override
    public void getDataSuccess(final Object data, final int type) {
        dismissLoadingDialog();
        SearchSelfPrdModel searchSelfPrdModel = (SearchSelfPrdModel) data;
        // Cleared before the new rows are added, so a refresh replaces the list while a load-more
        // appends to it.
        if (!isLoadMore) {
            mAdapter.clear();
        }
        // Integer ceiling of total divided by PAGE_SIZE: a total of 25 gives (24 / 10) + 1 = 3
        // pages, 20 gives 2, and 0 gives (-1 / 10) + 1 = 1, because Java division truncates toward
        // zero.
        mTotalPage = (ParseUtil.parseLong(searchSelfPrdModel.getTotal()) - 1) / PAGE_SIZE + 1;
        if (ListUtil.isNotEmpty(searchSelfPrdModel.getRecords())) {
            ViewUtil.goneViews(llEmptyList);
            mAdapter.addAll(searchSelfPrdModel.getRecords());
        } else {
            showEmptyDataView();
        }
    }

    @Override
    protected void initListener() {
        // Jumps to the top and then pins the first item with a zero offset, so the list starts
        // flush at the top edge.
        ivScrollTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                rvNewRetailPrdList.scrollToPosition(0);
                LinearLayoutManager layoutManager =
                                (LinearLayoutManager) rvNewRetailPrdList.getLayoutManager
                                                ();
                layoutManager.scrollToPositionWithOffset(0, 0);
            }
        });
        // Hidden while the empty view is visible; in that case the scroll-to-top button is left as
        // it is.
        rvNewRetailPrdList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull final RecyclerView recyclerView, final int dx, final int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                boolean emptyListVisible = llEmptyList.getVisibility() ==
                                View.VISIBLE;
                if (layoutManager instanceof LinearLayoutManager && !emptyListVisible) {
                    int firstVisibleItemPosition =
                                    ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    // While scrolling up, the button shows only past position 1; while scrolling
                    // down or when dy is 0, it hides only at position 0.
                    if (dy < 0) {
                        ivScrollTop.setVisibility(firstVisibleItemPosition > 1 ?
                                        View.VISIBLE :
                                        View.GONE);
                    } else {
                        ivScrollTop.setVisibility(firstVisibleItemPosition == 0 ?
                                        View.GONE :
                                        View.VISIBLE);

                    }
                }
            }
        });

        // Re-enables load-more before reloading from page 1 and ends the refresh animation at once
        // rather than when data arrives.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mRefreshLayout.setEnableLoadMore(true);
                mRefreshLayout.finishRefresh();
                pageNum = 1;
                refreshList(false);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raises the page number first; once it passes mTotalPage, for example 4 against
                // 3, no request is made and the no-more-data state is shown.
                pageNum++;
                if (pageNum > mTotalPage) {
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
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(final boolean hidden) {
        super.onHiddenChanged(hidden);
        checkRefreshApis();
    }

    @Override
    public void onResume() {
        super.onResume();
        checkRefreshApis();
    }

    /**
     * Reloads only when both the recharge flag is set and the network is connected; if the network
     * is down the flag stays set and the check runs again on the next resume or hidden-state
     * change.
     */
    private void checkRefreshApis() {
        if (hasRefreshApis4RechargeSuccess && AliUtil.isNetworkConnected()) {
            hasRefreshApis4RechargeSuccess = false;
            refreshList(true);
        }
    }

    /**
     * Only records that a reload is needed; the reload itself waits for checkRefreshApis, so it
     * happens while the fragment is on screen.
     */
    @Subscribe
    public void onEventRechargeSuccess(RechargeSuccessEvent event) {
        if (event != null) {
            hasRefreshApis4RechargeSuccess = true;
        }
    }

    /**
     * Left empty, so this fragment sets no title of its own.
     */
    @Override
    protected void setDefaultFragmentTitle(final String title) {

    }
}
