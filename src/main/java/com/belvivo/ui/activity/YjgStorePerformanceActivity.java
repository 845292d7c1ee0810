/*
 * Shows the user's earnings and withdrawable balance for one of two wallets, chosen by
 * platformParam, and opens withdrawal and detail screens. initView creates the presenter and finds
 * the views, initData loads the default wallet, and the two wallet tabs in onClick switch
 * platformParam and reload. Each load sends two presenter requests, one for the wallet balance and
 * one for earnings. Their replies come back through getDataSuccess tagged with a type, and balance
 * replies for a wallet that is no longer selected are dropped. Every success or error closes the
 * loading dialog.
 */
package com.belvivo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.StorePerformancePresenter;
import com.belvivo.mine.bean.SelfEarningsBean;
import com.belvivo.mine.bean.WalletsDataBean;
import com.belvivo.mine.bean.WithdrawDepositBalanceBean;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.LogStatisticsUtils;

/**
 * 我的收益
 */
public class YjgStorePerformanceActivity extends AppBaseActivity
        implements View.OnClickListener, IAppStringContract.IView {

    private FrameLayout fl_header_back;
    private TextView tv_header_title;
    private LinearLayout llGoWithdrawBtn;
    //自用钱包/其他钱包
    private TextView wdtSelfWallet;
    private TextView wdtOtherWallet;

    private TextView tvLastMouthEarnings;
    private TextView tvNoInWalletsEarnings;
    private TextView tvInWalletsEarnings;
    private TextView tvAccumulatedSettlementIncome;
    private TextView tvWithdrawDepositBalance;
    private TextView tvIncomeSettlementDetailsBtn;
    private TextView tvWithdrawalRecordBtn;

    //默认自用钱包 alimall;其他钱包：other
    private String platformParam = "alimall";

    /**
     * The presenter is built with this activity as its view and reports results through
     * getDataSuccess and onError.
     */
    private IAppStringContract.IPresenter mStorePerformancePresenter;


    @Override
    protected int initLayoutId() {
        return R.layout.activity_yjg_store_performance;
    }

    @Override
    protected void initView() {
        LogStatisticsUtils.pageLog(this);
        mStorePerformancePresenter = new StorePerformancePresenter(this);

        fl_header_back = findViewById(R.id.fl_header_back);

        wdtSelfWallet = findViewById(R.id.wdtSelfWallet);
        wdtOtherWallet = findViewById(R.id.wdtOtherWallet);

        tv_header_title = findViewById(R.id.tv_header_title);

        tvWithdrawalRecordBtn = findViewById(R.id.tvWithdrawalRecordBtn);

        tvIncomeSettlementDetailsBtn = findViewById(R.id.tvIncomeSettlementDetailsBtn);
        llGoWithdrawBtn = findViewById(R.id.llGoWithdrawBtn);

        tvLastMouthEarnings = findViewById(R.id.tvLastMouthEarnings);
        tvNoInWalletsEarnings = findViewById(R.id.tvNoInWalletsEarnings);
        tvInWalletsEarnings = findViewById(R.id.tvInWalletsEarnings);
        tvAccumulatedSettlementIncome = findViewById(R.id.tvAccumulatedSettlementIncome);
        tvWithdrawDepositBalance = findViewById(R.id.tvWithdrawDepositBalance);

        //设置标题
        tv_header_title.setText(ResourceUtil.getString(this, R.string.wdsy));

    }

    @Override
    protected void initData() {
        // The first load uses the self-use wallet, matching the initial value of platformParam.
        getData(false);
    }

    /**
     * isOtherWallet picks the balance request: the other wallet uses TYPE_QUERY_OTHER_WALLET with
     * no platform argument, the self-use wallet uses TYPE_WALLETS_DATA with platformParam. The
     * earnings request always follows with platformParam, so callers must update platformParam
     * before calling. One loading dialog covers both requests.
     */
    private void getData(boolean isOtherWallet) {
        showLoadingDialog();
        if (isOtherWallet) {
            mStorePerformancePresenter.getData(StorePerformancePresenter.TYPE_QUERY_OTHER_WALLET);
        } else {
            mStorePerformancePresenter.getData(StorePerformancePresenter.TYPE_WALLETS_DATA, platformParam);
        }
        mStorePerformancePresenter.getData(StorePerformancePresenter.TYPE_QUERY_EARNINGS, platformParam);
    }

    @Override
    public void initBundleData(Intent intent) {
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        llGoWithdrawBtn.setOnClickListener(this);

        tvWithdrawalRecordBtn.setOnClickListener(this);
        tvIncomeSettlementDetailsBtn.setOnClickListener(this);

        wdtSelfWallet.setOnClickListener(this);
        wdtOtherWallet.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_header_back: // 返回
                finish();
                KeyboardUtil.hideKeyboard(fl_header_back);
                break;
            case R.id.llGoWithdrawBtn: // 去提现
                // The tap is ignored when ButtonUtil reports a fast repeat click for this view id,
                // so a single tap opens one screen.
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                ARouterUtils.navigation("/app/yjg/WithdrawActivity");
                break;
            case R.id.tvIncomeSettlementDetailsBtn: // 收益结算明细
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                Bundle incomeSettlementBundle = new Bundle();
                // The detail screen receives the current platformParam so it shows the same
                // wallet.
                incomeSettlementBundle.putString("platformParam", platformParam);
                ARouterUtils.navigation("/app/yjg/IncomeSettlementDetailActivity", incomeSettlementBundle);
                break;
            case R.id.tvWithdrawalRecordBtn: // 提现记录
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                Bundle withdrawRecordBundle = new Bundle();
                withdrawRecordBundle.putString("platformParam", platformParam);
                ARouterUtils.navigation("/app/yjg/WithdrawRecordActivity", withdrawRecordBundle);
                break;
            case R.id.wdtOtherWallet: // 其他钱包
                // Tapping the tab that is already selected returns early, so nothing is reloaded.
                if ("other".equals(platformParam)) {
                    return;
                }
                // The selected tab turns opaque red and the other grey. platformParam is set
                // before getData because both requests read it.
                wdtSelfWallet.setTextColor(0xFF666666);
                wdtOtherWallet.setTextColor(0xFFFF0000);
                platformParam = "other";
                getData(true);
                break;
            case R.id.wdtSelfWallet: // 自用钱包
                if ("alimall".equals(platformParam)) {
                    return;
                }
                wdtSelfWallet.setTextColor(0xFFFF0000);
                wdtOtherWallet.setTextColor(0xFF666666);
                platformParam = "alimall";
                getData(false);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getDataSuccess(Object data, int dataType) {
        dismissLoadingDialog();
        switch (dataType) {
            // The earnings reply is written regardless of the wallet, since its request carried
            // whatever platformParam held when it was sent.
            case StorePerformancePresenter.TYPE_QUERY_EARNINGS:
                SelfEarningsBean.SelfEarningsInfo earningsInfo = (SelfEarningsBean.SelfEarningsInfo) data;
                ViewUtil.setPriceText(tvLastMouthEarnings, earningsInfo.getLastMouthEarnings());
                ViewUtil.setPriceText(tvNoInWalletsEarnings, earningsInfo.getNoInWalletsEarnings());
                ViewUtil.setPriceText(tvInWalletsEarnings, earningsInfo.getInWalletsEarnings());
                break;
            case StorePerformancePresenter.TYPE_WALLETS_DATA:
                // 自用钱包的数据
                if (!"alimall".equals(platformParam)) {
                    // A reply that arrives after the user switched to the other wallet is dropped,
                    // so it cannot overwrite the newer balance.
                    break;
                }
                WithdrawDepositBalanceBean.DataBean mWalletsData = (WithdrawDepositBalanceBean.DataBean) data;
                String mWalletsTotalEarnings = mWalletsData.getTotalEarning();
                String mWalletsAmount = mWalletsData.getCanApplyAmount();
                // Both balance cases fill the same two views, so the selected wallet's figures
                // replace whatever was shown before.
                ViewUtil.setPriceText(tvAccumulatedSettlementIncome, "累计结算收益(元) :", mWalletsTotalEarnings);
                ViewUtil.setPriceText(tvWithdrawDepositBalance, mWalletsAmount);
                break;
            case StorePerformancePresenter.TYPE_QUERY_OTHER_WALLET:
                // 其他钱包的数据
                if (!"other".equals(platformParam)) {
                    // The same check guards the other-wallet reply against a switch back to the
                    // self-use wallet.
                    break;
                }
                WalletsDataBean.WalletsDataInfo mOtherWalletsData = (WalletsDataBean.WalletsDataInfo) data;
                String mOtherWalletsTotalEarnings = mOtherWalletsData.getTotalEarnings();
                String mOtherWalletsAmount = mOtherWalletsData.getAmount();
                ViewUtil.setPriceText(tvAccumulatedSettlementIncome, "累计结算收益(元) :", mOtherWalletsTotalEarnings);
                ViewUtil.setPriceText(tvWithdrawDepositBalance, mOtherWalletsAmount);
                break;

        }
    }

    @Override
    public void onError(int type) {
        // On failure only the dialog is closed; the values from the last successful load stay on
        // screen.
        dismissLoadingDialog();
    }
}
