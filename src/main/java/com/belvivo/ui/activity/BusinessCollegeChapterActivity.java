/*
 * Shows one course, chosen by the id passed in the intent. At the top is a header with cover,
 * name, introduction and watch count, and below it the chapter list with a lesson count. The list
 * comes from one presenter request with no page arguments, so only pull-to-refresh is enabled. The
 * activity registers with the default EventBus in initLayoutId and unregisters in onDestroy. While
 * registered, a UserUpdateSuccessEvent reloads the page. Tapping a chapter reaches onItemCallBack
 * through the adapter, which opens the detail screen by router path.
 */
package com.belvivo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.BusinessCollegeChapterBean;
import com.belvivo.bean.PrdListTopBannerBean;
import com.belvivo.bean.msg.UserUpdateSuccessEvent;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract2.BusinessCollegeChapterPresenter;
import com.belvivo.databinding.ActivityBusinessCollegeChapterBinding;
import com.belvivo.ui.adapter2.BusinessCollegeChapterListAdapter;
import com.belvivo.util.AliUtil;
import com.belvivo.util.api.UserInfoApi;
import com.belvivo.view.BusinessCollegeChapterHeader;
import com.belvivo.view.ThinBoldSpan;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 商学院课程章节列表
 */
public class BusinessCollegeChapterActivity extends AppBaseActivity implements View.OnClickListener, BusinessCollegeChapterListAdapter.BusinessCollegeItemCallBack, IAppStringContract.IView {


    private ActivityBusinessCollegeChapterBinding mBinding;
    private BusinessCollegeChapterHeader mHeaderView;
    private BusinessCollegeChapterListAdapter mAdapter;
    private IAppStringContract.IPresenter mBusinessCollegeChapterPresenter;
    private String mId;

    /**
     * The extra key here must stay equal to the one read in initBundleData.
     */
    public static void start(Context context, String id){
        Intent intent = new Intent(context, BusinessCollegeChapterActivity.class);
        intent.putExtra("key_id", id);
        context.startActivity(intent);
    }

    @Override
    protected int initLayoutId() {
        // Registered this early so the subscription spans the whole lifetime, up to the unregister
        // in onDestroy.
        EventBus.getDefault().register(this);
        return R.layout.activity_business_college_chapter;
    }

    @Override
    public void initBundleData(Intent intent) {
        // mId is sent unchanged with every chapter-list request, including refreshes.
        mId = intent.getStringExtra("key_id");
    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, layoutRes);
        mBinding.mRefreshLayout.setEnableAutoLoadMore(false);  //关闭自动加载更多
        mBinding.mRefreshLayout.setEnableRefresh(true);  //是否启用下拉刷新功能
        mBinding.mRefreshLayout.setEnableLoadMore(false);  //是否开启加载
    }

    @Override
    protected void initData() {
        mBinding.includeHeader.tvHeaderTitle.setText(ResourceUtil.getString(this, R.string.kcxq));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.rvBusinessCollegeChapterList.setLayoutManager(layoutManager);
        mBusinessCollegeChapterPresenter = new BusinessCollegeChapterPresenter(this);
        // The adapter takes this activity as its item callback, which is how onItemCallBack gets
        // called.
        mAdapter = new BusinessCollegeChapterListAdapter(this);
        mBinding.rvBusinessCollegeChapterList.setAdapter(mAdapter);
        // Clears any header first, so only the one BusinessCollegeChapterHeader is attached.
        mAdapter.removeAllHeaderView();
        mHeaderView = new BusinessCollegeChapterHeader(this);
        mAdapter.addHeaderView(mHeaderView);
        AliUtil.showScrollTopImage4List(mBinding.ivScrollTop, mBinding.rvBusinessCollegeChapterList);
        refreshList(true);
    }

    private void refreshList(boolean loading){
        mBinding.mRefreshLayout.resetNoMoreData();
        getPrdList(loading);
    }

    private void getPrdList(boolean loading){
        if(loading){
            showLoadingDialog();
        }
        mBusinessCollegeChapterPresenter.getData(BusinessCollegeChapterPresenter.TYPE_COURSE_CHAPTER_LIST, mId);
        // Each load, including one triggered by UserUpdateSuccessEvent, also asks UserInfoApi for
        // fresh user info.
        UserInfoApi.updateUserInfo(this);
    }

    @Override
    public void initListener() {
        mBinding.includeHeader.tvHeaderTitle.setOnClickListener(this);
        //下拉监听，刷新数据
        mBinding.mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Load-more stays off after a refresh because chapters are not paged. When offline
                // the refresh just ends and nothing reloads.
                mBinding.mRefreshLayout.setEnableLoadMore(false);
                mBinding.mRefreshLayout.finishRefresh();
                if(AliUtil.isNetworkConnected()){
                    refreshList(false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mBinding.includeHeader.tvHeaderTitle.getId()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initLayoutId. Without it the bus would keep a reference to the
        // finished activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onUserUpdateSuccessEvent(UserUpdateSuccessEvent event) {
        // Any non-null event reloads the page with the loading dialog shown.
        if(event != null){
            refreshList(true);
        }
    }

    @Override
    public void getDataSuccess(Object data, int type) {
        dismissLoadingDialog();
        if(type == BusinessCollegeChapterPresenter.TYPE_COURSE_CHAPTER_LIST){
            List<PrdListTopBannerBean> bannerBeanList = new ArrayList<>();
            BusinessCollegeChapterBean bean = (BusinessCollegeChapterBean) data;
            String cover = bean.getCover();
            // The cover becomes a one-item banner list only when it is non-empty. Otherwise the
            // header gets an empty list.
            if(!TextUtils.isEmpty(cover)){
                PrdListTopBannerBean bannerBean = new PrdListTopBannerBean(cover);
                bannerBeanList.add(bannerBean);
            }
            mHeaderView.setHeaderInfo(this, bannerBeanList, bean.getId(), bean.getCover(), bean.getName(), bean.getIntroduction(), bean.getWatchNumber());
            List courseClassList = bean.getCourseClassList();
            if(ListUtil.isNotEmpty(courseClassList)){
                ViewUtil.goneViews(mBinding.includeEmptyList.llEmptyList);
                ViewUtil.showViews(mBinding.rvBusinessCollegeChapterList, mBinding.tvBusinessCollegeChapterCount);
                // Level data goes to the adapter before setList, so the new rows are bound with
                // it.
                mAdapter.setItemDataInfo(bean.getLevel(), bean.getLevelName());
                mAdapter.setList(courseClassList);
                // Shows the item count in brackets. For example, 5 chapters give （共5课时）.
                mBinding.tvBusinessCollegeChapterCount.setText(ThinBoldSpan.getDefaultSpanString(this, "（共" + courseClassList.size() + "课时）"));
            }else{
                // An empty chapter list shows the empty view, while the header filled in above
                // stays as it is.
                checkShowEmptyDataView();
            }
        }
    }


    @Override
    public void onError(int type) {
        dismissLoadingDialog();
        // Only the chapter-list error changes the views, and the header keeps its last content.
        if(type == BusinessCollegeChapterPresenter.ERROR_COURSE_CHAPTER_LIST){
            checkShowEmptyDataView();
        }
    }

    private void checkShowEmptyDataView(){
        // Unlike the paged course list, this always hides the list and the count together, because
        // there is only one page.
        ViewUtil.showViews(mBinding.includeEmptyList.llEmptyList);
        ViewUtil.goneViews(mBinding.rvBusinessCollegeChapterList, mBinding.tvBusinessCollegeChapterCount);
    }

    @Override
    public void onItemCallBack(BusinessCollegeChapterBean.CourseClassListBean bean) {
        // The chapter id and name go to the detail screen under key_id and key_activity_title. The
        // route string must match the path the target registers with ARouter.
        Bundle bundle = new Bundle();
        bundle.putString("key_id", bean.getId());
        bundle.putString("key_activity_title", bean.getName());
        ARouterUtils.navigation("/app/yjg/BusinessCollegeDetailActivity", bundle);
    }
}
