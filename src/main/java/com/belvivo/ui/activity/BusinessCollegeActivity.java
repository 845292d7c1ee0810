/*
 * Lists courses page by page in a RecyclerView with pull-to-refresh and load-more, with a banner
 * view added as the adapter's header. Each fetch through getPrdList asks the presenter for both
 * the banner and one page of the list. Answers come back through getDataSuccess or onError, keyed
 * by type. mPageNumBean holds the paging state shared by the load-more listener, getPrdList, the
 * result handlers and the empty-view check. A refresh resets paging and replaces the list,
 * load-more appends, and a failed list request steps the page index back.
 */
package com.belvivo.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.BusinessCollegeDataBean;
import com.belvivo.bean.PageNumBean;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract2.BusinessCollegePresenter;
import com.belvivo.databinding.ActivityBusinessCollegeBinding;
import com.belvivo.ui.adapter2.BusinessCollegeListAdapter;
import com.belvivo.util.AliUtil;
import com.belvivo.view.BusinessCollegeBanner;

import java.util.List;

/**
 * 商学院课程列表
 */
public class BusinessCollegeActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView {


    private ActivityBusinessCollegeBinding mBinding;
    private BusinessCollegeListAdapter mAdapter;
    private IAppStringContract.IPresenter mBusinessCollegePresenter;
    private PageNumBean mPageNumBean;
    private BusinessCollegeBanner mBannerView;
    @Override
    protected int initLayoutId() {
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarDarkFont(true).init();
        return R.layout.activity_business_college;
    }

    @Override
    protected void initView() {
        // Sets the content through data binding, so every later view access goes through mBinding.
        mBinding = DataBindingUtil.setContentView(this, layoutRes);
        mBinding.mRefreshLayout.setEnableAutoLoadMore(true);  //开启自动加载更多
        mBinding.mRefreshLayout.setEnableRefresh(true);  //是否启用下拉刷新功能
        mBinding.mRefreshLayout.setEnableLoadMore(true);  //是否开启加载
    }

    @Override
    protected void initData() {
        mBinding.includeHeader.tvHeaderTitle.setText(ResourceUtil.getString(this, R.string.sxy));
        // Must exist before refreshList below, which resets it and reads its page index.
        mPageNumBean = new PageNumBean();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.rvBusinessCollegeList.setLayoutManager(layoutManager);
        mBusinessCollegePresenter = new BusinessCollegePresenter(this);
        mAdapter = new BusinessCollegeListAdapter();
        mBinding.rvBusinessCollegeList.setAdapter(mAdapter);

        // The banner is an adapter header, so it scrolls together with the course rows.
        mBannerView = new BusinessCollegeBanner(this);
        mAdapter.removeHeaderView(mBannerView);
        mAdapter.addHeaderView(mBannerView);
        AliUtil.showScrollTopImage4List(mBinding.ivScrollTop, mBinding.rvBusinessCollegeList);
        // The first load shows the loading dialog. Pull-to-refresh later passes false and shows no
        // dialog.
        refreshList(true);
    }

    private void refreshList(boolean loading){
        // Clears the footer's no-more-data state, so load-more works again after the end of the
        // list was reached.
        mBinding.mRefreshLayout.resetNoMoreData();
        getPrdList(loading, false);
    }

    private void getPrdList(boolean loading, boolean isLoadmore){
        if(loading){
            showLoadingDialog();
        }

        // Either moves to the next page or goes back to the first. getDataSuccess later reads
        // mPageNumBean.isLoadMore to choose between appending and replacing.
        if(isLoadmore){
            mPageNumBean.loadMore();
        }else{
            mPageNumBean.reset();
        }

        // The banner is requested again on every page fetch, not only on refresh.
        mBusinessCollegePresenter.getData(BusinessCollegePresenter.TYPE_COURSE_BANNER);   //banner
        mBusinessCollegePresenter.getData(BusinessCollegePresenter.TYPE_COURSE_LIST, String.valueOf(mPageNumBean.pageIndex), String.valueOf(mPageNumBean.pageSize));
    }

    @Override
    public void initListener() {
        mBinding.includeHeader.tvHeaderTitle.setOnClickListener(this);
        //下拉监听，刷新数据
        mBinding.mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Re-enables load-more and ends the refresh animation at once. When offline
                // nothing is reloaded and the current list stays.
                mBinding.mRefreshLayout.setEnableLoadMore(true);
                mBinding.mRefreshLayout.finishRefresh();
                if(AliUtil.isNetworkConnected()){
                    refreshList(false);
                }
            }
        });
        //上拉加载
        mBinding.mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The index is raised before noMoreData is asked, so the check sees the next
                // page's index rather than the one already shown.
                mPageNumBean.pageIndex++;
                if(mPageNumBean.noMoreData()){
                    refreshLayout.finishLoadMore();
                    // Stops the footer and marks it as having no more data, so load-more does not
                    // fire again until refreshList resets it.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }else{
                    mBinding.mRefreshLayout.finishLoadMore();
                    //加载更多逻辑
                    getPrdList(false, true);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The header title doubles as the back control on this screen.
        if (v.getId() == mBinding.includeHeader.tvHeaderTitle.getId()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getDataSuccess(Object data, int type) {
        // Closed for both request types, so whichever answer arrives first ends the dialog.
        dismissLoadingDialog();
        if(type == BusinessCollegePresenter.TYPE_COURSE_LIST){
            BusinessCollegeDataBean bean = (BusinessCollegeDataBean) data;
            // Stored before the records are shown, so the next load-more check works with the
            // total from this response.
            mPageNumBean.setTotalPage(bean.getTotal());
            List<BusinessCollegeDataBean.RecordsBean> prdList = bean.getRecords();
            if(ListUtil.isNotEmpty(prdList)){
                ViewUtil.goneViews(mBinding.includeEmptyList.llEmptyList);
                ViewUtil.showViews(mBinding.rvBusinessCollegeList);
                // Later pages are appended, while a first page or a refresh replaces everything in
                // the adapter.
                if(mPageNumBean.isLoadMore){
                    mAdapter.addData(prdList);
                }else{
                    mAdapter.setList(prdList);
                }
            }else{
                // An empty answer swaps in the empty view only on page 1; see
                // checkShowEmptyDataView.
                checkShowEmptyDataView();
            }
        }else if(type == BusinessCollegePresenter.TYPE_COURSE_BANNER){
            List bannerBeanList = (List) data;
            // The data is cast to a raw List and handed as-is to the banner view.
            mBannerView.setBanner(bannerBeanList);
        }
    }

    @Override
    public void onError(int type) {
        dismissLoadingDialog();
        // -1 is the failure of list request 1 and -2 of banner request 2. The page is only stepped
        // back above 1: a failure at page 3 returns to 2, and a failure at page 2 returns to 1.
        if(type == BusinessCollegePresenter.ERROR_COURSE_LIST){
            checkShowEmptyDataView();
            if(mPageNumBean.pageIndex>1){
                mPageNumBean.pageIndex--;  //失败在减回来
            }
        }else if(type == BusinessCollegePresenter.ERROR_COURSE_BANNER){
           mBannerView.setBanner(null);
        }
    }

    private void checkShowEmptyDataView(){
        // The empty view replaces the list only on page 1. A failed or empty later page, for
        // example page 3, leaves the items already loaded visible.
        if(1L == mPageNumBean.pageIndex){
            ViewUtil.showViews(mBinding.includeEmptyList.llEmptyList);
            ViewUtil.goneViews(mBinding.rvBusinessCollegeList);
        }
    }

    @Override
    public void initBundleData(Intent intent) {
    }
}
