/*
 * Lists the user's fans page by page through MyFansListPresenter, with a total-count header and a
 * filter that switches between all fans and a fan level picked in FansLevelPopup. memberFeeRuleId
 * carries the filter into every request: it is null before any choice, "" for all, or the chosen
 * popup position as text. Tab clicks, popup picks and both pull gestures all end in
 * getApiDataList. getDataSuccess and onError read the shared mPageNumBean to append, replace, or
 * show the empty view. The popup is built on first use and reused after that.
 */
package com.belvivo.ui.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.calrolix.lib.base.util.ImageUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.MyFansInfoBean;
import com.belvivo.bean.PageNumBean;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.MyFansListPresenter;
import com.belvivo.databinding.ActivityMyFansBinding;
import com.belvivo.glide.UIHandlerUtil;
import com.belvivo.mine.FansLevelPopup;
import com.belvivo.ui.adapter2.FansListAdapter;
import com.belvivo.util.AliUtil;
import com.belvivo.util.LogStatisticsUtils;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 我的粉丝
 */
public class MyFansActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView, FansLevelPopup.OnItemClickCallBack {

    /**
     * Set in initView; every view on this screen is reached through this binding.
     */
    private ActivityMyFansBinding mBinding;


    private IAppStringContract.IPresenter mMyFansListPresenter;


    private LinearLayoutManager layoutManage;

    private PageNumBean mPageNumBean;

    private FansListAdapter mAdapter;

    /**
     * Sent as the fourth request argument: null until a filter is chosen, "" after tapping all, or
     * the popup position as a string.
     */
    private String memberFeeRuleId;

    private FansLevelPopup mFansLevelPopup;
    /**
     * Passed with gravityMode to setPopupGravity in showPopup, so the popup is placed at the
     * bottom of its anchor, llFansGrade.
     */
    public int gravity = Gravity.BOTTOM;
    public BasePopupWindow.GravityMode gravityMode = BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR;


    @Override
    protected int initLayoutId() {
        // The status bar is set up here, before initView sets the content view.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.colorAccent)
                .statusBarDarkFont(true)
                .init();
        return R.layout.activity_my_fans;
    }

    @Override
    public void initBundleData(Intent intent) {

    }

    @Override
    protected void initView() {
        // The content view is set through DataBinding using the base class's layoutRes.
        mBinding = DataBindingUtil.setContentView(this, layoutRes);

        LogStatisticsUtils.pageLog(this);
        mBinding.includeHeader.tvHeaderTitle.setText(ResourceUtil.getString(this, R.string.my_fans));

        layoutManage = new LinearLayoutManager(this);
        layoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.rvFansList.setLayoutManager(layoutManage);

    }

    @Override
    protected void initData() {
        mPageNumBean = new PageNumBean();
        mMyFansListPresenter = new MyFansListPresenter(this);
        mAdapter = new FansListAdapter();
        mBinding.rvFansList.setAdapter(mAdapter);

        refreshList(true);


    }

    private void refreshList(boolean isShowDialog) {
        // Clears any no-more-data state left by finishLoadMoreWithNoMoreData, so pull-up works
        // again after a refresh or a filter change.
        mBinding.refreshLayout.resetNoMoreData();

        getApiDataList(isShowDialog, false);
    }

    private void getApiDataList(boolean isShowDialog, boolean isLoadMore) {
        if (isShowDialog)
            showLoadingDialog();

        if (isLoadMore) {
            mPageNumBean.loadMore();
        } else {
            mPageNumBean.reset();
        }

        mMyFansListPresenter.getData(
                MyFansListPresenter.TYPE_GET_FANS_LIST,
                String.valueOf(mPageNumBean.pageIndex),
                String.valueOf(mPageNumBean.pageSize),
                memberFeeRuleId);
    }


    @Override
    public void initListener() {
        mBinding.includeHeader.flHeaderBack.setOnClickListener(this);

        mBinding.tvFansAll.setOnClickListener(this);

        mBinding.llFansGrade.setOnClickListener(this);

        // Here the refresh layout is configured in initListener rather than in initView.
        mBinding.refreshLayout.setEnableAutoLoadMore(true);
        mBinding.refreshLayout.setEnableRefresh(true);
        mBinding.refreshLayout.setEnableLoadMore(true);

        mBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            /**
             * 用户操作上拉刷新, 回调该方法
             * @param refreshLayout
             */
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before noMoreData() is checked, so the check concerns the page about to
                // be requested.
                mPageNumBean.pageIndex += 1;
                if (mPageNumBean.noMoreData()) {

                    refreshLayout.finishLoadMore();
//                  没有更多
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }


                mBinding.refreshLayout.finishLoadMore();
                getApiDataList(false, true);
            }
        });

        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            // 用户操作下拉刷新, 回调该方法
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mBinding.refreshLayout.setEnableLoadMore(true);
                // The refresh header closes before the request goes out, and with no network the
                // list is left as it is.
                mBinding.refreshLayout.finishRefresh();

                if (AliUtil.isNetworkConnected()) {
                    refreshList(false);
                }
            }


        });
    }


    @Override
    public void onClick(View v) {

        int resId = v.getId();

        // The all tab resets the arrow and colors, clears the filter to "" and reloads from the
        // first page with the dialog.
        if (resId == mBinding.tvFansAll.getId()) {
            setIvFansGradeSelect(false);
            mBinding.tvFansAll.setTextColor(Color.RED);
            mBinding.tvFansGrade.setTextColor(0xff999999);

            memberFeeRuleId = "";
            refreshList(true);
            if (mFansLevelPopup != null) {
                // Only reached if the popup was already built, since it is created lazily in
                // showPopup.
                mFansLevelPopup.setClickTextColor(null);
            }
        } else if (resId == mBinding.llFansGrade.getId()) {
            // Picking the level tab only opens the popup; the list reloads later in
            // itemClickCallBack once a level is chosen.
            setIvFansGradeSelect(true);

            mBinding.tvFansAll.setTextColor(0xff999999);
            mBinding.tvFansGrade.setTextColor(Color.RED);

            showPopup();
        } else if (resId == mBinding.includeHeader.flHeaderBack.getId()) {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getDataSuccess(Object data, int requestType) {
        dismissLoadingDialog();

        if (requestType == MyFansListPresenter.TYPE_GET_FANS_LIST) {

            MyFansInfoBean fansDatas = (MyFansInfoBean) data;

            String count = fansDatas.getTotal();
            // A null or empty total is shown as "0", so an empty total gives "粉丝总数:0" followed by
            // the ren string.
            mBinding.tvFansCount.setText("粉丝总数:".concat(TextUtils.isEmpty(count) ? "0" : count).concat(ResourceUtil.getString(this, R.string.ren)));


            // Unlike the review screen, the page count is updated even when the records list is
            // empty.
            mPageNumBean.setTotalPage(fansDatas.getTotal());

            List<MyFansInfoBean.RecordsDTO> fansInfoList = fansDatas.getRecords();

            if (!ListUtil.isEmpty(fansInfoList)) {
                ViewUtil.showViews(mBinding.rvFansList);
                ViewUtil.goneViews(mBinding.includeEmptyList.llEmptyList);
                if (mPageNumBean.isLoadMore) {

                    mAdapter.addData(fansInfoList);
                } else {

                    mAdapter.setList(fansInfoList);
                }
            } else {

                checkShowEmptyDataView();
            }

        }
    }


    private void checkShowEmptyDataView() {
        if (1 == mPageNumBean.pageIndex) {
            ViewUtil.goneViews(mBinding.rvFansList);
            ViewUtil.showViews(mBinding.includeEmptyList.llEmptyList);
        }
    }

    @Override
    public void onError(int errorCode) {
        // The refresh indicators are not ended here; both listeners already ended them before
        // sending the request.
        dismissLoadingDialog();

       checkShowEmptyDataView();

        // For error code -1 the index is stepped back, but only when above 1. For example, 2
        // becomes 1 while 1 stays 1.
        if (errorCode == MyFansListPresenter.ERROR_GET_FANS_LIST) {
            if (mPageNumBean.pageIndex > 1) {
                mPageNumBean.pageIndex -= 1;
            }
        }


    }


    private void showPopup() {
        // The popup is created once. Its own background is cleared, and vPopupBg, shown and hidden
        // by the listeners below, serves as the backdrop.
        if (mFansLevelPopup == null) {
            mFansLevelPopup = new FansLevelPopup(this, this);
            mFansLevelPopup.setBackground(null);
        }

        // Both listeners are set again on every show, replacing the ones from earlier calls.
        mFansLevelPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mBinding.vPopupBg.setVisibility(View.GONE);
            }
        });

        mFansLevelPopup.setOnPopupWindowShowListener(new BasePopupWindow.OnPopupWindowShowListener() {
            @Override
            public void onShowing() {

                mBinding.vPopupBg.setVisibility(View.VISIBLE);
            }
        });

        // Values are fractions of the popup's own size: showing slides it from one full height
        // above (-1) to its place (0), and dismissing reverses that.
        Animation showAnimation = createTranslateAnimation(0,
                0, -1, 0);
        Animation dismissAnimation = createTranslateAnimation(
                0, 0, 0, -1);

        mFansLevelPopup.setBlurBackgroundEnable(false);
        mFansLevelPopup.setPopupGravity(gravityMode, gravity);

        mFansLevelPopup.setShowAnimation(showAnimation);
        mFansLevelPopup.setDismissAnimation(dismissAnimation);

        mFansLevelPopup.showPopupWindow(mBinding.llFansGrade);
    }


    /**
     * Each animation lasts 300 ms and slows toward its end.
     */
    private Animation createTranslateAnimation(float fromX, float toX, float fromY, float toY) {
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                fromX, Animation.RELATIVE_TO_SELF, toX, Animation.RELATIVE_TO_SELF, fromY,
                Animation.RELATIVE_TO_SELF, toY);
        translateAnimation.setDuration(300L);
        translateAnimation.setInterpolator(new DecelerateInterpolator());
        return translateAnimation;
    }

    @Override
    public void itemClickCallBack(int position) {

        // The dialog opens at once and the reload is posted to the UI thread. refreshList(true)
        // asks for the dialog again.
        showLoadingDialog();
        UIHandlerUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The raw popup position becomes the filter id, so position 2 sends "2".
                memberFeeRuleId = String.valueOf(position);

                refreshList(true);
            }
        });


    }

    private void setIvFansGradeSelect(boolean isSelected) {
        // mutate() gives this drawable its own state, so the tint does not reach other uses of the
        // same arrow resource. It is tinted red when selected and gray 0xff999999 otherwise.
        Drawable rightArrow = getResources().getDrawable(R.drawable.ic_fans_arrow_down_gray).mutate();
        if (isSelected) {
            mBinding.ivFansGrade.setImageDrawable(ImageUtil.tintDrawable(rightArrow, ColorStateList.valueOf(Color.RED)));
        } else {
            mBinding.ivFansGrade.setImageDrawable(ImageUtil.tintDrawable(rightArrow, ColorStateList.valueOf(0xff999999)));
        }

    }
}
