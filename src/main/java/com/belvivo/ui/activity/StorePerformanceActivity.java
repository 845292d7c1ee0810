/*
 * Shows an earnings dashboard with two wallet tabs: the built-in one, where platformParam is
 * "alimall", and a third-party one, where it is "other". initView creates the presenter that
 * getData needs, initData loads the built-in tab, and getDataSuccess sends each result by its flag
 * to the matching views. Switching tabs recolours the two tab labels, clears the amount views and
 * reloads with the new platformParam. The same value is passed on to the settlement detail and
 * withdraw record screens, while the two member-count titles open a shared list screen with
 * different flags.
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
import com.belvivo.mine.bean.CurrentWalletsBean;
import com.belvivo.mine.bean.SelfEarningsBean;
import com.belvivo.mine.bean.WalletsDataBean;
import com.belvivo.mine.bean.WithdrawDepositBalanceBean;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.LogStatisticsUtils;

/**
 * 文件说明：门店业绩、收益结算
 *
 */
public class StorePerformanceActivity extends AppBaseActivity implements View.OnClickListener,IAppStringContract.IView {

    private FrameLayout fl_header_back;
    private TextView tv_header_title;
    private TextView tvIncomeSettlementDetailsBtn;
    private TextView tvWithdrawalRecordBtn;

    private LinearLayout llGoWithdrawBtn;

    private TextView tvToDayOrderCount;
    private TextView tvToDayForecastEarnings;
    private TextView tvToDaySaleroom;
    private TextView tvYesterdayOrderCount;
    private TextView tvYesterdayForecastEarnings;
    private TextView tvYesterdaySaleroom;
    private TextView tvLastMouthEarnings;
    private TextView tvNoInWalletsEarnings;
    private TextView tvInWalletsEarnings;

    private TextView tvTotalReferrerGradeTitle;//分享会员数
    private TextView tvTotalReferrerGrade;//分享会员数

    private TextView tvTermGradeTitle;//期限分享会员数
    private TextView tvTermGrade;//期限分享会员数

    private TextView tvAccumulatedSettlementIncome;//累计结算收益

    private TextView tvWithdrawDepositBalance;//当前可提现余额
    private IAppStringContract.IPresenter mStorePerformancePresenter;

    /**
     * Serves both as the selected tab and as the request parameter. getDataSuccess compares it
     * with each balance response to drop answers that belong to the other tab.
     */
    private String platformParam="alimall";//当前哪个类型
    private TextView wdtSelfWallet,wdtOtherWallet;//自建钱包、三方钱包

    @Override
    protected int initLayoutId() {
        return R.layout.activity_store_performance;
    }

    @Override
    protected void initView() {
        LogStatisticsUtils.pageLog(this);
        // getData relies on this presenter, so it has to exist before initData runs.
        mStorePerformancePresenter=new StorePerformancePresenter(this);
        fl_header_back = findViewById(R.id.fl_header_back);
        wdtSelfWallet = findViewById(R.id.wdtSelfWallet);
        wdtOtherWallet = findViewById(R.id.wdtOtherWallet);
        tv_header_title = findViewById(R.id.tv_header_title);
        tvWithdrawalRecordBtn = findViewById(R.id.tvWithdrawalRecordBtn);
        tvIncomeSettlementDetailsBtn = findViewById(R.id.tvIncomeSettlementDetailsBtn);
        llGoWithdrawBtn = findViewById(R.id.llGoWithdrawBtn);
        tvToDayOrderCount=findViewById(R.id.tvToDayOrderCount);
        tvToDayForecastEarnings=findViewById(R.id.tvToDayForecastEarnings);
        tvToDaySaleroom=findViewById(R.id.tvToDaySaleroom);
        tvYesterdayOrderCount=findViewById(R.id.tvYesterdayOrderCount);
        tvYesterdayForecastEarnings=findViewById(R.id.tvYesterdayForecastEarnings);
        tvYesterdaySaleroom=findViewById(R.id.tvYesterdaySaleroom);
        tvLastMouthEarnings=findViewById(R.id.tvLastMouthEarnings);
        tvTotalReferrerGradeTitle=findViewById(R.id.tvTotalReferrerGradeTitle);
        tvTotalReferrerGrade=findViewById(R.id.tvTotalReferrerGrade);
        tvTermGradeTitle=findViewById(R.id.tvTermGradeTitle);
        tvTermGrade=findViewById(R.id.tvTermGrade);
        tvNoInWalletsEarnings=findViewById(R.id.tvNoInWalletsEarnings);
        tvInWalletsEarnings=findViewById(R.id.tvInWalletsEarnings);
        tvAccumulatedSettlementIncome=findViewById(R.id.tvAccumulatedSettlementIncome);
        tvWithdrawDepositBalance=findViewById(R.id.tvWithdrawDepositBalance);
       tv_header_title.setText(ResourceUtil.getString(this,R.string.wdsy));

    }

    @Override
    protected void initData() {
        getData(false);
    }

    /**
     * 获取数据的接口
     * @param isOther
     */
    private void getData(boolean isOther){
        // One loading dialog covers all five requests, and each response or error dismisses it.
        showLoadingDialog();
        // Only the balance request differs between tabs: the third-party one sends no
        // platformParam, while the built-in one does. Both performance requests always send
        // platformParam, and the two member-count requests send none, so their values do not
        // depend on the tab.
        if (isOther){//其它钱包的
            mStorePerformancePresenter.getData(StorePerformancePresenter.TYPE_QUERY_OTHER_WALLET);
        }else {//自带的钱包的
            mStorePerformancePresenter.getData(StorePerformancePresenter.TYPE_WALLETS_DATA,platformParam);//提现余额数据
        }
        mStorePerformancePresenter.getData(StorePerformancePresenter.TYPE_QUERY_EARNINGS, platformParam);//本人业绩详情
        mStorePerformancePresenter.getData(StorePerformancePresenter.TYPE_QUERY_CURRENT_WALLETS, platformParam);//本人业绩数据
        mStorePerformancePresenter.getData(StorePerformancePresenter.TYPE_TOTAL_REFERRER_GRADE);//获取总的分享会员数
        mStorePerformancePresenter.getData(StorePerformancePresenter.TYPE_TERM_GRADE);//获取期限分享会员数
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        llGoWithdrawBtn.setOnClickListener(this);
        tvWithdrawalRecordBtn.setOnClickListener(this);
        tvIncomeSettlementDetailsBtn.setOnClickListener(this);
        wdtSelfWallet.setOnClickListener(this);
        wdtOtherWallet.setOnClickListener(this);

        tvTotalReferrerGradeTitle.setOnClickListener(this);
        tvTermGradeTitle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_header_back:
                finish();
                KeyboardUtil.hideKeyboard(fl_header_back);
                break;
            case R.id.wdtSelfWallet:
                // Tapping the tab that is already selected returns early, so nothing is cleared
                // and no duplicate requests are sent.
                if ("alimall".equals(platformParam)){//当前是自建钱包
                    return;
                }
                // The selected tab label turns opaque red (0xFFFF0000) and the other turns grey
                // (0xFF666666).
                wdtSelfWallet.setTextColor(0xFFFF0000);
                wdtOtherWallet.setTextColor(0xFF666666);
                platformParam="alimall";
                // Views are cleared before the new requests, so amounts from the previous tab
                // never show while loading. For example, switching from built-in to third-party
                // calls getData(true), which swaps the balance request for
                // TYPE_QUERY_OTHER_WALLET.
                clearTextData();
                getData(false);
                break;
            case R.id.wdtOtherWallet:
                if ("other".equals(platformParam)){//当前是第三方钱包
                    return;
                }
                wdtSelfWallet.setTextColor(0xFF666666);
                wdtOtherWallet.setTextColor(0xFFFF0000);
                platformParam="other";
                clearTextData();
                getData(true);
                break;
            case R.id.llGoWithdrawBtn:
                // ButtonUtil keys its rapid-repeat test on the view id, so a double tap does not
                // open the withdraw screen twice.
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                ARouterUtils.navigation("/app/yjg/WithdrawActivity");
                break;
            case R.id.tvIncomeSettlementDetailsBtn:
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                // platformParam travels in the bundle so the settlement detail screen shows the
                // same wallet as the selected tab; the withdraw record button below does the same.
                Bundle bundle=new Bundle();
                bundle.putString("platformParam",platformParam);
                ARouterUtils.navigation("/app/yjg/IncomeSettlementDetailActivity",bundle);
                break;
            case R.id.tvWithdrawalRecordBtn:
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                Bundle mBundle=new Bundle();
                mBundle.putString("platformParam",platformParam);
                ARouterUtils.navigation("/app/yjg/WithdrawRecordActivity",mBundle);
                break;
            case R.id.tvTotalReferrerGradeTitle://分享会员数-直推的
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                // Both member-count titles open the same list screen. Only the title string and
                // key_activity_flag differ (2 here, 3 below); key_header_type is 1 in both.
                Bundle mBundle1=new Bundle();
                mBundle1.putString("key_activity_title", ResourceUtil.getString(this,R.string.fxjf));//分享激励
                mBundle1.putInt("key_header_type", 1);//Header类型
                mBundle1.putInt("key_activity_flag", 2);//进入数据类型
                ARouterUtils.navigation("/app/yjg/CommonListFragmentActivity",mBundle1);
                break;
            case R.id.tvTermGradeTitle://期限分享会员数
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                Bundle mBundle2=new Bundle();
                mBundle2.putString("key_activity_title", ResourceUtil.getString(this,R.string.qdjf));//签到激励
                mBundle2.putInt("key_header_type", 1);//Header类型
                mBundle2.putInt("key_activity_flag", 3);//进入数据类型
                ARouterUtils.navigation("/app/yjg/CommonListFragmentActivity",mBundle2);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getDataSuccess(Object data, int dataFlag) {
        // Every response closes the loading dialog, whichever request it answers.
        dismissLoadingDialog();
        switch (dataFlag){
            case StorePerformancePresenter.TYPE_QUERY_CURRENT_WALLETS://获取本人业绩数据
                // data is cast according to dataFlag, so the presenter must deliver this bean type
                // for this flag, or the cast throws ClassCastException.
                CurrentWalletsBean.CurrentWalletsInfo mCurrentWalletsInfo= (CurrentWalletsBean.CurrentWalletsInfo) data;
                ViewUtil.setText(tvToDayOrderCount,mCurrentWalletsInfo.getTodayOrderCount());
                ViewUtil.setPriceText(tvToDayForecastEarnings,mCurrentWalletsInfo.getTodayForecastEarnings());
                ViewUtil.setPriceText(tvToDaySaleroom,mCurrentWalletsInfo.getTodaySalesAmount());
                ViewUtil.setText(tvYesterdayOrderCount,mCurrentWalletsInfo.getYesterdayOrderCount());
                ViewUtil.setPriceText(tvYesterdayForecastEarnings,mCurrentWalletsInfo.getYesterdayForecastEarnings());
                ViewUtil.setPriceText(tvYesterdaySaleroom,mCurrentWalletsInfo.getYesterdaySalesAmount());
                break;
            case StorePerformancePresenter.TYPE_QUERY_EARNINGS://获取本人业绩详情
                SelfEarningsBean.SelfEarningsInfo mSelfEarningsInfo= (SelfEarningsBean.SelfEarningsInfo) data;
                ViewUtil.setPriceText(tvLastMouthEarnings,mSelfEarningsInfo.getLastMouthEarnings());
                ViewUtil.setPriceText(tvNoInWalletsEarnings,mSelfEarningsInfo.getNoInWalletsEarnings());
                ViewUtil.setPriceText(tvInWalletsEarnings,mSelfEarningsInfo.getInWalletsEarnings());
                break;
            case StorePerformancePresenter.TYPE_WALLETS_DATA://获取提现余额数据
                // Drops a late built-in balance answer once the user has switched to the
                // third-party tab, so it cannot refill the cleared views. The other-wallet case
                // below does the same in the opposite direction.
                if (!"alimall".equals(platformParam)) {
                    break;
                }
                WithdrawDepositBalanceBean.DataBean mWithdrawDepositBalanceBean= (WithdrawDepositBalanceBean.DataBean) data;
                String mTotalEarning=mWithdrawDepositBalanceBean.getTotalEarning();
                String mCanApplyAmount=mWithdrawDepositBalanceBean.getCanApplyAmount();
                // Both balance sources fill the same two views, with the same fixed label placed
                // before the settled total.
                ViewUtil.setPriceText(tvAccumulatedSettlementIncome, "累计结算收益(元) :",mTotalEarning);
                ViewUtil.setPriceText(tvWithdrawDepositBalance, mCanApplyAmount);
                break;
            case StorePerformancePresenter.TYPE_TOTAL_REFERRER_GRADE://获取总的分享会员数
                // The count arrives as a String and is written through setPriceText, like the
                // amounts.
                String mTotalReferralGrade= (String) data;
                ViewUtil.setPriceText(tvTotalReferrerGrade,mTotalReferralGrade);
                break;
            case StorePerformancePresenter.TYPE_TERM_GRADE://获取期限分享会员数
                String mTermGrade= (String) data;
                ViewUtil.setPriceText(tvTermGrade,mTermGrade);
                break;
            case StorePerformancePresenter.TYPE_QUERY_OTHER_WALLET://获取第三方钱包
                if (!"other".equals(platformParam)) {
                    break;
                }
                WalletsDataBean.WalletsDataInfo mWalletsDataInfo= (WalletsDataBean.WalletsDataInfo) data;
                String mTotalEarnings=mWalletsDataInfo.getTotalEarnings();
                String mAmount=mWalletsDataInfo.getAmount();
                ViewUtil.setPriceText(tvAccumulatedSettlementIncome, "累计结算收益(元) :",mTotalEarnings);
                ViewUtil.setPriceText(tvWithdrawDepositBalance, mAmount);
                break;
        }
    }

    @Override
    public void onError(int dataFlag) {
        // Errors only close the dialog; the wallet views were already cleared on the tab switch.
        dismissLoadingDialog();

    }

    /**
     * Clears the eleven amount views on a tab switch. The two member-count views are left as they
     * are, since their requests do not depend on the tab and are simply refreshed.
     */
    private void clearTextData(){
        tvToDayOrderCount.setText("");
        tvToDayForecastEarnings.setText("");
        tvToDaySaleroom.setText("");
        tvYesterdayOrderCount.setText("");
        tvYesterdayForecastEarnings.setText("");
        tvYesterdaySaleroom.setText("");
        tvLastMouthEarnings.setText("");
        tvNoInWalletsEarnings.setText("");
        tvInWalletsEarnings.setText("");
        tvAccumulatedSettlementIncome.setText("");
        tvWithdrawDepositBalance.setText("");
    }

    @Override
    public void initBundleData(Intent intent) {
    }
}
