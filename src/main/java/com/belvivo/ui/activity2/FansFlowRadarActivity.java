/*
 * Shows a paged list of fan records that can be filtered by a member level chosen in a drop-down
 * popup. Pull-to-refresh and the all tab reload from page one, and reaching the end of the list
 * asks for the next page. getDataSuccess replaces the rows or appends to them depending on the
 * page state. The level filter is kept in memberFeeRuleId and sent with every list request, so a
 * new filter takes effect only once the field changes and refreshList runs.
 */
package com.belvivo.ui.activity2;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.util.ImageUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.FansDynamicBean;
import com.belvivo.bean.PageNumBean;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract2.FansFlowRadarListPresenter;
import com.belvivo.databinding.ActivityFansFlowRadarBinding;
import com.belvivo.glide.UIHandlerUtil;
import com.belvivo.mine.FansLevelPopup;
import com.belvivo.ui.adapter2.FansFlowRadarListAdapter;
import com.belvivo.util.AliUtil;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 粉丝流量雷达列表页
 */
public class FansFlowRadarActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView, FansLevelPopup.OnItemClickCallBack {
    private ActivityFansFlowRadarBinding mBinding;
    private LinearLayoutManager layoutManage;

    private PageNumBean mPageNumBean;

    private IAppStringContract.IPresenter mFansFlowRadarListPresenter;
    private FansFlowRadarListAdapter mAdapter;
    private FansLevelPopup mFansLevelPopup;

    /**
     * Used by showPopup to place the level popup below the anchor view, relative to it.
     */
    public int gravity = Gravity.BOTTOM;
    public BasePopupWindow.GravityMode gravityMode = BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR;

    /**
     * Starts null, so the first request sends null; the all tab sets it to an empty string and a
     * level pick sets it to the rule id as text.
     */
    private String memberFeeRuleId; // 筛选用的用户等级id

    @Override
    protected int initLayoutId() {
        return R.layout.activity_fans_flow_radar;
    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, layoutRes);
        layoutManage = new LinearLayoutManager(this);
        layoutManage.setOrientation(RecyclerView.VERTICAL);
        mBinding.rvFansFlowRadar.setLayoutManager(layoutManage);
        mBinding.includeHeader.tvHeaderTitle.setText(ResourceUtil.getString(this, R.string.llld));
    }

    @Override
    protected void initData() {
        mPageNumBean = new PageNumBean(40L);
        // Adapter and presenter are set up before refreshList, since the first load uses both.
        mAdapter = new FansFlowRadarListAdapter();
        mBinding.rvFansFlowRadar.setAdapter(mAdapter);
        mFansFlowRadarListPresenter = new FansFlowRadarListPresenter(FansFlowRadarActivity.this);
        refreshList(true);
    }

    @Override
    public void initListener() {
        mBinding.includeHeader.flHeaderBack.setOnClickListener(this);
        mBinding.tvFansAll.setOnClickListener(this);
        mBinding.llFansGrade.setOnClickListener(this);
        mBinding.refreshLayout.setEnableAutoLoadMore(true);
        mBinding.refreshLayout.setEnableRefresh(true);
        mBinding.refreshLayout.setEnableLoadMore(true);
        mBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The index is raised before noMoreData is asked, so the check is for the page
                // about to be fetched; when it reports no more, the footer switches to its end
                // state and no request is sent.
                mPageNumBean.pageIndex += 1;
                if (mPageNumBean.noMoreData()) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // The footer is closed right away rather than when data returns, so it never
                    // waits on the network.
                    mBinding.refreshLayout.finishLoadMore();
                    getApiDataList(false, true);
                }
            }
        });
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Re-enables load-more and ends the spinner at once; when offline nothing is
                // fetched and the current rows stay.
                mBinding.refreshLayout.setEnableLoadMore(true);
                mBinding.refreshLayout.finishRefresh();
                if (AliUtil.isNetworkConnected())
                    refreshList(false); //下啦刷新不显示 加载框
            }
        });
    }

    //从第一页重新加载列表
    private void refreshList(boolean showDialog) {
        // Clears any end-of-list footer left from earlier paging, so load-more works again after a
        // reload.
        mBinding.refreshLayout.resetNoMoreData();
        getApiDataList(showDialog, false);
    }

    //联网获取列表数据，showDialog: 是否显示加载中框
    private void getApiDataList(boolean showDialog, boolean isLoadMore) {
        if (showDialog)
            showLoadingDialog();
        // Load-more calls loadMore on the page state and a fresh load calls reset; getDataSuccess
        // later reads isLoadMore to choose between appending and replacing.
        if (isLoadMore)
            mPageNumBean.loadMore();
        else
            mPageNumBean.reset();
        // pageIndex and pageSize go out as strings; memberFeeRuleId goes out as it stands, null or
        // empty included.
        mFansFlowRadarListPresenter.getData(FansFlowRadarListPresenter.TYPE_FANS_FLOW_RADAR_LIST, String.valueOf(mPageNumBean.pageIndex),
                String.valueOf(mPageNumBean.pageSize), memberFeeRuleId);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mBinding.tvFansAll.getId()) {
            // The all tab greys the arrow, turns its own label red and the level label grey, drops
            // the filter and reloads from page one with the loading dialog. The popup, if it was
            // ever built, also loses its highlighted item.
            setIvFansGradeSelect(false);
            mBinding.tvFansAll.setTextColor(Color.RED);
            mBinding.tvFansGrade.setTextColor(Color.parseColor("#999999"));
            memberFeeRuleId = ""; // 查询默认用的空字符串
            refreshList(true);
            if (mFansLevelPopup != null)
                mFansLevelPopup.setClickTextColor(null);
        } else if (v.getId() == mBinding.llFansGrade.getId()) {
            // Choosing the level tab only restyles and opens the popup; the list reloads only once
            // an item is picked in itemClickCallBack.
            setIvFansGradeSelect(true);
            mBinding.tvFansAll.setTextColor(Color.parseColor("#999999"));
            mBinding.tvFansGrade.setTextColor(Color.RED);
            showPopup();
        } else if (v.getId() == mBinding.includeHeader.flHeaderBack.getId()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initBundleData(Intent bundle) {
    }

    @Override
    public void getDataSuccess(Object data, int type) {
        dismissLoadingDialog();
        if (type == FansFlowRadarListPresenter.TYPE_FANS_FLOW_RADAR_LIST) {
            FansDynamicBean fansDynamicBean = (FansDynamicBean) data;
            // The total is stored before the empty check, so noMoreData works from the latest
            // total even when a page comes back empty.
            mPageNumBean.setTotalPage(fansDynamicBean.getTotal());
            //取得粉丝记录集合
            List<FansDynamicBean.RecordsDTO> list = fansDynamicBean.getRecords();
            // An empty page swaps in the empty view only on page one; on later pages the rows
            // already shown stay.
            if (ListUtil.isEmpty(list)) {
                checkShowEmptyDataView();
                return;
            }
            ViewUtil.showViews(mBinding.rvFansFlowRadar);
            ViewUtil.goneViews(mBinding.includeEmptyList.llEmptyList);
            if (mPageNumBean.isLoadMore)
                mAdapter.addData(list);
            else
                mAdapter.setList(list);
        }
    }

    /* 检查空数据视图的显示状态 */
    private void checkShowEmptyDataView() {
        // Called for empty results and for errors alike; on any page past the first it leaves both
        // views as they are.
        if (1L == mPageNumBean.pageIndex) {
            ViewUtil.goneViews(mBinding.rvFansFlowRadar);
            ViewUtil.showViews(mBinding.includeEmptyList.llEmptyList);
        }
    }

    @Override
    public void onError(int type) {
        dismissLoadingDialog();
        checkShowEmptyDataView();
        // After a type -1 error the index steps back only when it is above 1. The next load-more
        // then asks for the same page again.
        if (type == FansFlowRadarListPresenter.ERROR_FANS_FLOW_RADAR_LIST && mPageNumBean.pageIndex > 1)
            mPageNumBean.pageIndex -= 1;
    }

    /* 展示粉丝等级弹出窗 */

    private void showPopup() {
        // The popup is built once and reused; its listeners and animations are set again on each
        // show, replacing the earlier ones.
        if (mFansLevelPopup == null) {
            mFansLevelPopup = new FansLevelPopup(this, this);
            mFansLevelPopup.setBackground(null);
        }
        mFansLevelPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // vPopupBg is shown while the popup is up and hidden again when it is dismissed.
                mBinding.vPopupBg.setVisibility(View.GONE);
            }
        });
        mFansLevelPopup.setOnPopupWindowShowListener(new BasePopupWindow.OnPopupWindowShowListener() {
            @Override
            public void onShowing() {
                mBinding.vPopupBg.setVisibility(View.VISIBLE);
            }
        });
        Animation showAnimation = null, dismissAnimation = null;
        // Values are fractions of the popup's own height: it slides in from one full height above
        // its place (-1 to 0) and slides back up on dismiss (0 to -1).
        showAnimation = createTranslateAnimation(0, 0, -1, 0);
        dismissAnimation = createTranslateAnimation(0, 0, 0, -1);
        mFansLevelPopup.setBlurBackgroundEnable(false);
        mFansLevelPopup.setPopupGravity(gravityMode, gravity);
        mFansLevelPopup.setShowAnimation(showAnimation);
        mFansLevelPopup.setDismissAnimation(dismissAnimation);
        mFansLevelPopup.showPopupWindow(mBinding.llFansGrade);
    }

    private Animation createTranslateAnimation(float fromX, float toX, float fromY, float toY) {
        // 平移距离以控件自身宽高为比例单位
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX,
                Animation.RELATIVE_TO_SELF, toX, Animation.RELATIVE_TO_SELF, fromY,
                Animation.RELATIVE_TO_SELF, toY);
        // 300 ms, slowing toward the end.
        animation.setDuration(300);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }

    //粉丝等级选中的点击事件
    @Override
    public void itemClickCallBack(int ruleId) {
        // The loading dialog opens at once; the filter change and reload are posted through
        // UIHandlerUtil. A ruleId of 3, for example, is sent as "3".
        showLoadingDialog();
        UIHandlerUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                memberFeeRuleId = String.valueOf(ruleId); // 查询用记录
                refreshList(true);
            }
        });
    }

    //粉丝等级选项的图片颜色变化
    private void setIvFansGradeSelect(boolean isSelect) {
        // mutate gives this drawable its own state, so tinting it does not change other drawables
        // loaded from the same resource.
        Drawable drawable = (getResources().getDrawable(R.drawable.ic_fans_arrow_down_gray)).mutate();
        if (isSelect) {
            // Red marks the level tab as active; 0xFF999999 is the same grey as the #999999
            // labels.
            mBinding.ivFansGrade.setImageDrawable(ImageUtil.tintDrawable(drawable, ColorStateList.valueOf(Color.RED)));
        } else {
            mBinding.ivFansGrade.setImageDrawable(ImageUtil.tintDrawable(drawable, ColorStateList.valueOf(0xFF999999)));
        }
    }
}
