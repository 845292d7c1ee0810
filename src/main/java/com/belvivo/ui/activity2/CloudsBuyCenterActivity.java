/*
 * Shows the signed-in user's account summary: a label line built from level and star labels, the
 * account, nickname and phone, and four balances, plus a fixed grid of four service entries.
 * initData creates the presenter and requests TYPE_GET_INFO. getDataSuccess renders the result
 * through setDataInfo or, when AppSpUtils reports isAppWorld, through setDataInfoWorld, which
 * reads the Foreign fields instead. The page registers with EventBus in initView and unregisters
 * in onDestroy. A RefreshYjgXfqApiEvent only raises a flag, and the refetch happens on the next
 * onResume when a network is connected. Each balance row opens its own detail screen.
 */
package com.belvivo.ui.activity2;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.msg.RefreshYjgXfqApiEvent;
import com.belvivo.contract.CloudsBuyCenterPresenter;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.databinding.ActivityCloudsBuyCenterBinding;
import com.belvivo.glide.GlideUtil;
import com.belvivo.mine.bean.CloudsBuyCenterBean;
import com.belvivo.mine.bean.MineIconBean;
import com.belvivo.ui.activity.WalletYjgActivity;
import com.belvivo.ui.adapter2.CloudsMyServerAdapter;
import com.belvivo.util.AliUtil;
import com.belvivo.util.AppSpUtils;
import com.belvivo.util.ButtonUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CloudsBuyCenterActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView {
    private ActivityCloudsBuyCenterBinding mBinding;
    /**
     * Set by onEventRefreshYjgXfq and cleared by checkRefreshApis, so any number of events
     * received before a resume lead to a single refetch.
     */
    private boolean hasRefreshApis4RechargeSuccess;
    private IAppStringContract.IPresenter mCloudsBuyCenterPresenter;
    /**
     * Entries for the service grid, rebuilt from scratch in setMyShareData.
     */
    private List<MineIconBean> memberCenterList = new ArrayList<>();
    private CloudsMyServerAdapter mCloudsMyServerAdapter;

    @Override
    public void initBundleData(Intent intent) {
        super.initBundleData(intent);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_clouds_buy_center;
    }

    @Override
    protected void initView() {
        // Registration here pairs with the unregister in onDestroy; the binding is created right
        // after it.
        EventBus.getDefault().register(this);
        mBinding = DataBindingUtil.setContentView(this, layoutRes);
        mBinding.includeHeader.tvHeaderTitle.setText(ResourceUtil.getString(this, R.string.app_name));
        GlideUtil.load(this, R.drawable.bg_mine_top2, mBinding.bgMineTop);
    }

    @Override
    protected void initData() {
        mCloudsBuyCenterPresenter = new CloudsBuyCenterPresenter(this);
        // The first load shows the loading dialog; pull-to-refresh and event-driven reloads pass
        // false and show none.
        refreshApis(true);
        setMyShareData();
        // Only pull-to-refresh is enabled; load-more is switched off both as a manual and as an
        // automatic action.
        mBinding.refreshLayout.setEnableAutoLoadMore(false);
        mBinding.refreshLayout.setEnableRefresh(true);
        mBinding.refreshLayout.setEnableLoadMore(false);
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh indicator is closed before the request is sent, not when it answers.
                mBinding.refreshLayout.finishRefresh();
                refreshApis(false);

            }
        });
    }

    private void refreshApis(boolean showLoading) {
        if (showLoading) {
            showLoadingDialog();
        }
        // One request type fetches everything the page shows; its answer arrives in getDataSuccess
        // or onError.
        mCloudsBuyCenterPresenter.getData(CloudsBuyCenterPresenter.TYPE_GET_INFO);
    }

    private void setMyShareData() {
        // Clearing first keeps the list at exactly four entries if this runs again.
        memberCenterList.clear();
        // Each entry pairs a title string with an empty second value and an icon drawable.
        memberCenterList.add(new MineIconBean(ResourceUtil.getString(this, R.string.zhhz), "", R.drawable.ic_jfhz));
        memberCenterList.add(new MineIconBean(ResourceUtil.getString(this, R.string.my_fans), "", R.drawable.ic_pc_fans));
        memberCenterList.add(new MineIconBean(ResourceUtil.getString(this, R.string.zhsj), "", R.drawable.ic_sj));
        memberCenterList.add(new MineIconBean(ResourceUtil.getString(this, R.string.invitation_poster), "", R.drawable.ic_my_share_invite));
        mBinding.includeServer.rvMyShare.setHasFixedSize(true);
        // A null item animator turns off RecyclerView's change animations for this grid.
        mBinding.includeServer.rvMyShare.setItemAnimator(null);
        mCloudsMyServerAdapter = new CloudsMyServerAdapter();
        mBinding.includeServer.rvMyShare.setAdapter(mCloudsMyServerAdapter);
        mCloudsMyServerAdapter.setList(memberCenterList);
    }

    @Override
    public void initListener() {
        mBinding.includeHeader.flHeaderBack.setOnClickListener(this);
        mBinding.llThq.setOnClickListener(this);
        mBinding.llXfq.setOnClickListener(this);
        mBinding.llFe.setOnClickListener(this);
        mBinding.llDhq.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A tap that ButtonUtil reports as a fast repeat for the same view id is ignored, and this
        // covers the back control too.
        if (ButtonUtil.isFastDoubleClick(v.getId())) {
            return;
        }
        if (v.getId() == mBinding.includeHeader.flHeaderBack.getId()) {
            onClickBack();
        } else if (v.getId() == mBinding.llThq.getId()) {
            // The llThq and llDhq detail screens receive the amount currently displayed, so before
            // the first response they get the layout's initial text.
            CloudsBuyThqDetailActivity.start(this, mBinding.tvThq.getText().toString());
        } else if (v.getId() == mBinding.llXfq.getId()) {
            WalletYjgActivity.start(this);
        } else if (v.getId() == mBinding.llFe.getId()) {
            CloudsBuyFeDetailActivity.start(this);
        } else if (v.getId() == mBinding.llDhq.getId()) {
            CloudsBuyDhqDetailActivity.start(this, mBinding.tvDhq.getText().toString());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The back key finishes the page through onClickBack, and the key event is still
                // handed to super.
                onClickBack();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onClickBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops event delivery to this page; it pairs with the register call in
        // initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getDataSuccess(Object obj, int requestCode) {
        // The dialog is closed on every answer, whether or not it was shown.
        dismissLoadingDialog();
        // requestCode is not checked; every success is treated as the TYPE_GET_INFO result.
        if (AppSpUtils.getInstance().isAppWorld()) {
            setDataInfoWorld(obj);
        } else {
            setDataInfo(obj);
        }
    }

    public void setDataInfo(Object obj) {
        // obj must be a CloudsBuyCenterInfo; any other payload throws ClassCastException here.
        CloudsBuyCenterBean.CloudsBuyCenterInfo info = (CloudsBuyCenterBean.CloudsBuyCenterInfo) obj;
        StringBuffer stringBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(info.getYjgLevelRulesLabel())) {
            stringBuffer.append(info.getYjgLevelRulesLabel());
        }
        // A star label is appended only when it is non-empty and its count is above 0. Example:
        // level label "L2", president star 1 with label "P" and management star 0 give "L2 | P";
        // with an empty level label, the text starts with " | ".
        if (!TextUtils.isEmpty(info.getYjgPresidentStarLabel()) && info.getYjgPresidentStar() > 0) {
            stringBuffer.append(" | ")
                    .append(info.getYjgPresidentStarLabel());
        }
        if (!TextUtils.isEmpty(info.getYjgManagementStarLabel()) && info.getYjgManagementStar() > 0) {
            stringBuffer.append(" | ")
                    .append(info.getYjgManagementStarLabel());
        }
        mBinding.tvUserLabel.setText(stringBuffer.toString());
        ViewUtil.setText(mBinding.tvUserAccount, info.getUserAccount());
        StringBuffer stringBufferUser = new StringBuffer();
        // With a nickname the line reads nickname, " | ", phone; without one it shows the phone
        // alone.
        if (!TextUtils.isEmpty(TCUserMgr.getInstance().getNickname())) {
            stringBufferUser.append(TCUserMgr.getInstance().getNickname()).append(" | ") ;
        }
        ViewUtil.setText(mBinding.tvUserPhone, stringBufferUser.append(info.getPhone()).toString());
        // Each wallet amount is written only when its wallet object is present; otherwise the view
        // keeps its earlier text.
        if (info.getYjgConsumptionPointsWallets() != null) {
            ViewUtil.setText(mBinding.tvXfq, info.getYjgConsumptionPointsWallets().getAmount());
        }
        ViewUtil.setText(mBinding.tvFe, info.getYjgPortion());
        if (info.getYjgExchangeCertificateWallets() != null) {
            ViewUtil.setText(mBinding.tvDhq, info.getYjgExchangeCertificateWallets().getAmount());
        }
        if (info.getYjgConsumptionCouponWallets() != null) {
            ViewUtil.setText(mBinding.tvThq, info.getYjgConsumptionCouponWallets().getAmount());
        }

    }

    public void setDataInfoWorld(Object obj) {
        // Same layout as setDataInfo, but every value comes from the Foreign getters; a change to
        // one method usually needs the same change in the other.
        CloudsBuyCenterBean.CloudsBuyCenterInfo info = (CloudsBuyCenterBean.CloudsBuyCenterInfo) obj;
        StringBuffer stringBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(info.getYjgForeignLevelRulesLabel())) {
            stringBuffer.append(info.getYjgForeignLevelRulesLabel());
        }
        if (!TextUtils.isEmpty(info.getYjgForeignPresidentStarLabel()) && info.getYjgForeignPresidentStar() > 0) {
            stringBuffer.append(" | ")
                    .append(info.getYjgForeignPresidentStarLabel());
        }
        if (!TextUtils.isEmpty(info.getYjgForeignManagementStarLabel()) && info.getYjgForeignManagementStar() > 0) {
            stringBuffer.append(" | ")
                    .append(info.getYjgForeignManagementStarLabel());
        }
        mBinding.tvUserLabel.setText(stringBuffer.toString());
        ViewUtil.setText(mBinding.tvUserAccount, info.getUserAccount());
        StringBuffer stringBufferUser = new StringBuffer();
        if (!TextUtils.isEmpty(TCUserMgr.getInstance().getNickname())) {
            stringBufferUser.append(TCUserMgr.getInstance().getNickname()).append(" | ") ;
        }
        ViewUtil.setText(mBinding.tvUserPhone, stringBufferUser.append(info.getPhone()).toString());
        if (info.getYjgForeignConsumptionPointsWallets() != null) {
            ViewUtil.setText(mBinding.tvXfq, info.getYjgForeignConsumptionPointsWallets().getAmount());
        }
        ViewUtil.setText(mBinding.tvFe, info.getYjgForeignPortion());
        if (info.getYjgForeignExchangeCertificateWallets() != null) {
            ViewUtil.setText(mBinding.tvDhq, info.getYjgForeignExchangeCertificateWallets().getAmount());
        }
        if (info.getYjgForeignConsumptionCouponWallets() != null) {
            ViewUtil.setText(mBinding.tvThq, info.getYjgForeignConsumptionCouponWallets().getAmount());
        }

    }

    @Override
    public void onError(int requestCode) {
        // Both refresh and load-more are finished as failed, and the loading dialog is closed as
        // it is on success.
        dismissLoadingDialog();
        mBinding.refreshLayout.finishRefresh(false);
        mBinding.refreshLayout.finishLoadMore(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // AliUtil.showNetError runs on every resume, before the deferred refresh check.
        AliUtil.showNetError(this);
        checkRefreshApis();
    }

    @Subscribe
    public void onEventRefreshYjgXfq(RefreshYjgXfqApiEvent event) {
        if (event != null){
            hasRefreshApis4RechargeSuccess = true;
        }
    }

    private void checkRefreshApis() {
        // The flag is kept while offline, so the reload is tried again on a later resume.
        if (hasRefreshApis4RechargeSuccess && AliUtil.isNetworkConnected()) {
            // The flag is cleared before the call, so each raised flag leads to exactly one
            // reload.
            hasRefreshApis4RechargeSuccess = false;
            refreshApis(false);
        }
    }
}
