/*
 * Wallet screen that shows a withdrawable amount and links to recharge, withdrawal and the bill.
 * It first shows the amount passed in the intent extra "key_value", or "0" when that is missing,
 * then asks the presenter for TYPE_QUERY_WALLETS_FEES and replaces the text with the returned
 * canApplyAmount. Three EventBus events only set hasRefreshApis4RechargeSuccess; onResume consumes
 * the flag and refetches, so the balance updates when the user comes back to this screen.
 */
package com.belvivo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.msg.RechargeSuccessEvent;
import com.belvivo.bean.msg.RefreshMineApiEvent;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract2.WalletPresenter;
import com.belvivo.mine.bean.WithdrawDepositBalanceBean;
import com.belvivo.util.AliUtil;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.LogStatisticsUtils;
import com.belvivo.util.PlatformUtil;
import com.belvivo.wxapi.WxPayResultEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 钱包
 */
public class WalletActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView {

    private TextView tv_header_btn;
    private FrameLayout fl_header_back;
    private ConstraintLayout cl_wallet_with_draw;

    /**
     * Results come back through getDataSuccess with the request type as the flag, or through
     * onError.
     */
    private IAppStringContract.IPresenter mWalletPresenter;
    private TextView tvCanWithDrawAmount;
    private ConstraintLayout cl_wallet_recharge;
    /**
     * Used only for the first display before the query returns.
     */
    private String canWithDrawAmount;
    /**
     * Set by any of the three subscribed events and cleared by checkRefreshApis just before it
     * refetches.
     */
    private boolean hasRefreshApis4RechargeSuccess;

    @Override
    public void initBundleData(Intent intent) {
        canWithDrawAmount = intent.getStringExtra("key_value");
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initView() {
        LogStatisticsUtils.pageLog(this);
        // Needed for the three @Subscribe methods; balanced by the unregister in onDestroy.
        EventBus.getDefault().register(this);
        mWalletPresenter = new WalletPresenter(this);
        fl_header_back = (FrameLayout) findViewById(R.id.fl_header_back);
        tv_header_btn = (TextView) findViewById(R.id.tv_header_btn);
        cl_wallet_with_draw = (ConstraintLayout) findViewById(R.id.cl_wallet_with_draw);
        cl_wallet_recharge = (ConstraintLayout) findViewById(R.id.cl_wallet_recharge);
        tvCanWithDrawAmount = (TextView) findViewById(R.id.tvCanWithDrawAmount);
        tv_header_btn.setVisibility(View.VISIBLE);
        tv_header_btn.setText(ResourceUtil.getString(this, R.string.zhangdan));
        // A null or empty extra falls back to "0", so the field is never blank while the query is
        // in flight.
        ViewUtil.setText(tvCanWithDrawAmount, TextUtils.isEmpty(canWithDrawAmount) ? "0" : canWithDrawAmount);
    }

    @Override
    protected void initData() {
        getApiData();
    }

    private void getApiData() {
        // Shown for the initial load and for every event-driven refresh; both callbacks dismiss
        // it.
        showLoadingDialog();
        mWalletPresenter.getData(WalletPresenter.TYPE_QUERY_WALLETS_FEES);
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        tv_header_btn.setOnClickListener(this);
        cl_wallet_with_draw.setOnClickListener(this);
        cl_wallet_recharge.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.cl_wallet_recharge:
                if (!ButtonUtil.isFastDoubleClick(v.getId())) {
                    // These extras open the recharge route with type "MEMBER" and the wallet
                    // recharge title.
                    Bundle bundle = new Bundle();
                    bundle.putString("key_recharge_type", "MEMBER");
                    bundle.putBoolean("key_boolean_value", true);
                    bundle.putString("key_activity_title", ResourceUtil.getString(this, R.string.qbcz));
                    ARouterUtils.navigation("/app/yjg/RechargeActivity", bundle);
                }
                break;
            case R.id.cl_wallet_with_draw:
                if (!ButtonUtil.isFastDoubleClick(v.getId())) {
                    ARouterUtils.navigation("/app/yjg/WithdrawActivity");
                }
                break;
            case R.id.tv_header_btn:
                // Bill navigation has no fast-double-click guard, unlike the recharge and withdraw
                // entries.
                PlatformUtil.goWalletBill(v);
                break;
            case R.id.fl_header_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getDataSuccess(Object result, int flag) {
        dismissLoadingDialog();
        if (flag == WalletPresenter.TYPE_QUERY_WALLETS_FEES) {
            // The cast relies on the presenter delivering a DataBean for this flag.
            WithdrawDepositBalanceBean.DataBean data = (WithdrawDepositBalanceBean.DataBean) result;
            ViewUtil.setPriceTextNoRmb(tvCanWithDrawAmount, data.getCanApplyAmount());
        }
    }

    @Override
    public void onError(int type) {
        dismissLoadingDialog();
    }

    @Subscribe
    public void onEventWxPayResult(WxPayResultEvent event) {
        if (event != null) {
            // Events only mark that a refresh is due; the fetch is deferred to onResume, after the
            // user returns from the screen that raised them.
            hasRefreshApis4RechargeSuccess = true;
        }
    }

    @Subscribe
    public void onEventRechargeSuccess(RechargeSuccessEvent event) {
        if (event != null) {
            hasRefreshApis4RechargeSuccess = true;
        }
    }

    @Subscribe
    public void onEventRefreshMineApi(RefreshMineApiEvent event) {
        if (event != null) {
            hasRefreshApis4RechargeSuccess = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        checkRefreshApis();
    }

    private void checkRefreshApis() {
        // Example: a recharge succeeds while the recharge screen is on top, so the flag becomes
        // true; returning here clears it and refetches. If the network is down, the flag stays set
        // and the next resume tries again.
        if (hasRefreshApis4RechargeSuccess && AliUtil.isNetworkConnected()) {
            hasRefreshApis4RechargeSuccess = false;
            getApiData();
        }
    }
}
