/*
 * Balance screen that shows an amount and opens its detail, withdrawal, income-settlement and
 * zdxfq screens. The intent extra "key_value" seeds the display, or "0" when absent, and the
 * presenter's TYPE_GET_INFO result then replaces it and stores the formatted value in amount. Each
 * child screen receives amount, so it carries the last fetched value. A RefreshYjgYeApiEvent only
 * sets a flag, and onResume uses it to refetch once when the network is up.
 */
package com.belvivo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.msg.RefreshYjgYeApiEvent;
import com.belvivo.contract.CloudsBuyYePresenter;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.mine.bean.CloudsBuyYeBean;
import com.belvivo.ui.activity2.CloudsBuyYeDetailActivity;
import com.belvivo.ui.activity2.CloudsBuyZdxfqActivity;
import com.belvivo.util.AliUtil;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.LogStatisticsUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 云集购余额
 */
public class WalletYeActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView {


    private FrameLayout fl_header_back;
    private ConstraintLayout cl_wallet_income_detail;//收益及结算明细
    private IAppStringContract.IPresenter mCloudsBuyYePresenter;
    private TextView tvCanWithDrawAmount;
    private ConstraintLayout cl_wallet_detail;
    /**
     * Display-only seed value from the intent.
     */
    private String canWithDrawAmount;
    /**
     * Stays null until a fetch returns a non-null amount, so child screens opened before that
     * receive null.
     */
    private String amount;
    private boolean hasRefreshApis4RechargeSuccess;
    private ConstraintLayout cl_wallet_zdxfq;
    private TextView tv_header_title;
    private TextView tv_wallet_with_draw;


    public static void start(Context context) {
        // Launches without the "key_value" extra, so this route always starts by showing "0".
        context.startActivity(new Intent(context, WalletYeActivity.class));
    }

    @Override
    public void initBundleData(Intent intent) {
        canWithDrawAmount = intent.getStringExtra("key_value");
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_wallet_ye;
    }

    @Override
    protected void initView() {
        LogStatisticsUtils.pageLog(this);
        EventBus.getDefault().register(this);
        mCloudsBuyYePresenter = new CloudsBuyYePresenter(this);
        fl_header_back = (FrameLayout) findViewById(R.id.fl_header_back);
        cl_wallet_detail = (ConstraintLayout) findViewById(R.id.cl_wallet_detail);
        cl_wallet_zdxfq = (ConstraintLayout) findViewById(R.id.cl_wallet_zdxfq);
        tv_wallet_with_draw = (TextView) findViewById(R.id.tv_wallet_with_draw);
        cl_wallet_income_detail = (ConstraintLayout) findViewById(R.id.cl_wallet_income_detail);
        tvCanWithDrawAmount = (TextView) findViewById(R.id.tvCanWithDrawAmount);
        tv_header_title = (TextView) findViewById(R.id.tv_header_title);
        // Non-breaking spaces in the resource string are stripped before it is used as the title.
        tv_header_title.setText(ResourceUtil.getString(this, R.string.ye_nbsp).replaceAll("\u00A0", ""));
        ViewUtil.setText(tvCanWithDrawAmount, TextUtils.isEmpty(canWithDrawAmount) ? "0" : canWithDrawAmount);
    }

    @Override
    protected void initData() {
        getApiData();
    }

    private void getApiData() {
        showLoadingDialog();
        mCloudsBuyYePresenter.getData(CloudsBuyYePresenter.TYPE_GET_INFO);
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        cl_wallet_detail.setOnClickListener(this);
        cl_wallet_zdxfq.setOnClickListener(this);
        tv_wallet_with_draw.setOnClickListener(this);
        cl_wallet_income_detail.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.cl_wallet_detail://云积购余额明细
                // Unlike the other entries, the detail screen has no fast-double-click guard.
                CloudsBuyYeDetailActivity.start(this, amount);
                break;
            case R.id.tv_wallet_with_draw://云积购余额提现
                if (!ButtonUtil.isFastDoubleClick(v.getId())) {
                    WithdrawYjgYeActivity.start(this, amount);
                }
                break;
            case R.id.cl_wallet_income_detail://云积购余额收益结算明细
                if (!ButtonUtil.isFastDoubleClick(v.getId())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("amount", amount);
                    ARouterUtils.navigation("/app/yjg/YjgYeIncomeSettlementDetailActivity", bundle);
                }
                break;
            case R.id.cl_wallet_zdxfq://云集购自动消费区
                if (!ButtonUtil.isFastDoubleClick(v.getId())) {
                    CloudsBuyZdxfqActivity.start(this, amount);
                }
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
        if (flag == CloudsBuyYePresenter.TYPE_GET_INFO) {
            CloudsBuyYeBean.CloudsBuyYeInfo data = (CloudsBuyYeBean.CloudsBuyYeInfo) result;
            // A null amount keeps both the previous display and the previous amount field.
            if (data.getAmount() != null) {
                // The same formatted string is both shown and passed to child screens, so they see
                // what the user sees.
                amount = StringUtil.replaceSurplusZeroPrice(data.getAmount());
                ViewUtil.setText(tvCanWithDrawAmount, amount);
            }
        }
    }

    @Override
    public void onError(int type) {
        dismissLoadingDialog();
    }

    @Subscribe
    public void onEventRefreshYjgYeApi(RefreshYjgYeApiEvent event) {
        if (event != null) {
            // Only marks the refresh; the fetch happens on the next onResume.
            hasRefreshApis4RechargeSuccess = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        checkRefreshApis();
    }

    private void checkRefreshApis() {
        // Clearing the flag before fetching means a second resume during the request does not
        // start another; with no network the flag stays set for the next resume.
        if (hasRefreshApis4RechargeSuccess && AliUtil.isNetworkConnected()) {
            hasRefreshApis4RechargeSuccess = false;
            getApiData();
        }
    }
}
