/*
 * Lists customized products in a two-column grid under a banner header, one page at a time, with
 * pull-to-refresh, load-more and a back-to-top button. Every request, first page or next page,
 * also asks the presenter for the banner, and both answers come back through getDataSuccess or
 * onError, told apart by their type codes. mPageNumBean carries the page position between the
 * load-more listener, the request and the result callbacks, and pageIndex 1 is what decides
 * whether the empty view replaces the grid.
 */
package com.belvivo.ui.fragment2;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.belvivo.bean.PrdListTopBannerBean;
import com.belvivo.bean.model.SearchSelfPrdModel;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract2.CustomizationListPresenter;
import com.belvivo.ui.adapter2.CustomizationListAdapter;
import com.belvivo.util.AliUtil;
import com.belvivo.util.RecyclerViewUtil;
import com.belvivo.view.CustomizationBannerView;

import java.util.ArrayList;
import java.util.List;

public class CustomizationListFragment extends LazyFragment implements IAppStringContract.IView {
    /**
     * 定制商品列表顶部轮播图
     */
    private CustomizationBannerView mBannerView;
    /**
     * Banner entries for the header view; cleared on each refresh and refilled from the banner
     * result.
     */
    private List<PrdListTopBannerBean> bannerUrls = new ArrayList<>();
    /**
     * 定制商品数据显示
     */
    private RecyclerView rvCustomizationList;
    /**
     * 列表刷新
     */
    private SmartRefreshLayout mRefreshLayout;
    /**
     * 返回到顶部
     */
    private AppCompatImageView ivScrollTop;
    private IAppStringContract.IPresenter mCustomizationListPresenter;
    private CustomizationListAdapter mAdapter;
    /**
     * 分页展示
     */
    private PageNumBean mPageNumBean;
    private LinearLayout llEmptyList;

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_customization_list;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {

        // Created in initViews so the presenter already exists when initData issues the first
        // request.
        mCustomizationListPresenter = new CustomizationListPresenter(this);
        rvCustomizationList = view.findViewById(R.id.rvCustomizationList);
        ConstraintLayout clActivityContent = view.findViewById(R.id.clActivityContent);
        clActivityContent.setBackgroundColor(Color.WHITE);
        RecyclerViewUtil.getInstance().closeDefaultAnimator(rvCustomizationList);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        ivScrollTop = view.findViewById(R.id.ivScrollTop);
        llEmptyList = view.findViewById(R.id.llEmptyList);
        //空页面顶部留出间距，不设置居中
        llEmptyList.setPadding(0, ResourceUtil.getPx(R.dimen.sw_px_160), 0, 0);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        return view;
    }

    @Override
    protected void setDefaultFragmentTitle(String defaultFragmentTitle) {
    }

    @Override
    protected void initData() {
        mPageNumBean = new PageNumBean(500L);
        rvCustomizationList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mAdapter = new CustomizationListAdapter();
        rvCustomizationList.setAdapter(mAdapter);
        mBannerView = new CustomizationBannerView(getContext());
        // Removing before adding keeps exactly one copy of this banner view in the adapter's
        // header.
        mAdapter.removeHeaderView(mBannerView);
        mAdapter.addHeaderView(mBannerView);
        refreshList(true);
        AliUtil.showScrollTopImageView4Grid(ivScrollTop, rvCustomizationList);
    }


    private void refreshList(boolean showProgress) {
        bannerUrls.clear();
        getPrdList(showProgress, false);
    }

    /**
     * Moves the page state forward or back to page one, requests that product page, then requests
     * the banner again, so the banner is refetched on every page load.
     */
    private void getPrdList(boolean showProgress, boolean isLoadMore) {
        if (showProgress) {
            LibApplication.getInstance().showLoadingDialog(getContext());
        }
        if (isLoadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }
        getPrdList();
        //广告
        mCustomizationListPresenter.getData(CustomizationListPresenter.TYPE_CUSTOMIZATION_BANNER);
    }


    @Override
    public void onError(int errorType) {
        mRefreshLayout.finishRefresh(false);
        mRefreshLayout.finishLoadMore(false);
        // Only a product error closes the loading dialog and rolls back the page; a banner error
        // just clears the header.
        if (errorType == CustomizationListPresenter.ERROR_CUSTOMIZATION) {
            dismissLoadingDialog();
            checkShowEmptyDataView();
            // Rolls back by one only above 1. For example, a failed page 3 leaves pageIndex 2.
            if (mPageNumBean.pageIndex > 1) {
                mPageNumBean.pageIndex -= 1;
            }
        }  else if (errorType == CustomizationListPresenter.ERROR_CUSTOMIZATION_BANNER) {
            //广告展示失败
            bannerUrls.clear();
            // Passing an empty list together with the empty view lets the banner view adjust for
            // having nothing to show.
            mBannerView.setBanner(bannerUrls, llEmptyList);
        }
    }

    private void checkShowEmptyDataView() {
        // The scroll-top button is hidden along with the grid, so it cannot appear over the empty
        // view.
        if (1 == mPageNumBean.pageIndex) {
            ViewUtil.showViews(llEmptyList);
            ViewUtil.goneViews(ivScrollTop, rvCustomizationList);
        }
    }

    @Override
    public void getDataSuccess(Object object, int dataType) {
        if (dataType == CustomizationListPresenter.TYPE_CUSTOMIZATION) {
            dismissLoadingDialog();
            SearchSelfPrdModel selfPrdModel = (SearchSelfPrdModel) object;
            // This local list holds product records and hides the bannerUrls field inside this
            // branch; the banner branch below uses this.bannerUrls.
            List<SearchSelfPrdModel.RecordsBean> bannerUrls = selfPrdModel.getRecords();
            if (!ListUtil.isEmpty(bannerUrls)) {
                mPageNumBean.setTotalPage(selfPrdModel.getTotal());
                ViewUtil.goneViews(llEmptyList);
                ViewUtil.showViews(rvCustomizationList);
                if (mPageNumBean.isLoadMore) {
                    mAdapter.addData(bannerUrls);
                } else {
                    // On a first page the first two records, the top row of the two-column grid,
                    // are marked as top items; a one-record page marks only the first, and
                    // appended pages mark none.
                    if (bannerUrls.size()>0){
                        bannerUrls.get(0).setGridTopItem(true);
                        if (bannerUrls.size()>1){
                            bannerUrls.get(1).setGridTopItem(true);
                        }
                    }
                    mAdapter.setList(bannerUrls);
                }
            } else {
                checkShowEmptyDataView();
            }
        } else if (dataType == CustomizationListPresenter.TYPE_CUSTOMIZATION_BANNER) {
            //广告
            bannerUrls.clear();
            // The banner result is cast to a list of PrdListTopBannerBean and merged into the
            // just-cleared field, so the header shows only the latest banner set.
            bannerUrls = ListUtil.addAll(this.bannerUrls, (List<PrdListTopBannerBean>) object);
            mBannerView.setBanner(this.bannerUrls, llEmptyList);
        }

    }

    /**
     * Page index and size are sent as strings, taken from mPageNumBean at call time, so the page
     * state must be set before calling.
     */
    private void getPrdList() {
        mCustomizationListPresenter.getData(CustomizationListPresenter.TYPE_CUSTOMIZATION,
                String.valueOf(mPageNumBean.pageIndex), String.valueOf(mPageNumBean.pageSize));
    }


    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mRefreshLayout.setEnableLoadMore(true);//开启加载更多
                mRefreshLayout.finishRefresh();
                // Without a network the pull indicator closes and no request is made, leaving the
                // current rows and banner in place.
                if (!AliUtil.isNetworkConnected()) {
                    return;
                }
                refreshList(false);
            }
        });
        //加载更多
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageIndex is raised before noMoreData is checked, so the end is judged for the
                // page about to load; when it is reached the footer switches to no-more-data and
                // no request is sent.
                mPageNumBean.pageIndex++;
                if (mPageNumBean.noMoreData()) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                } else {
                    mRefreshLayout.finishLoadMore();
                    getPrdList(false, true);
                }
            }
        });


    }

}
