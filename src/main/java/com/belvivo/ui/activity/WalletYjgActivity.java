/*
 * Shows a points wallet balance and links to its detail, income settlement and withdraw screens. A
 * starting amount from the launching intent is shown first, then replaced once
 * CloudsBuyCenterPresenter returns the wallet info. The fetched amount is stored and passed to
 * each child screen. A RefreshYjgXfqApiEvent from EventBus only sets a flag, and the balance is
 * fetched again on the next onResume, so refreshes wait until the screen is visible again.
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
import com.belvivo.bean.msg.RefreshYjgXfqApiEvent;
import com.belvivo.contract.CloudsBuyCenterPresenter;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.mine.bean.CloudsBuyCenterBean;
import com.belvivo.ui.activity2.CloudsBuyXfqDetailActivity;
import com.belvivo.util.AliUtil;
import com.belvivo.util.AppSpUtils;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.LogStatisticsUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WalletYjgActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView {

    private ConstraintLayout cl_wallet_detail;

    private TextView tv_wallet_with_draw;

    private ConstraintLayout cl_wallet_income_detail;

    private FrameLayout fl_header_back;

    private TextView tv_header_title;
    private TextView tvCanWithDrawAmount;

    private IAppStringContract.IPresenter mCloudsBuyCenterPresenter;

    /**
     * Used only for the first display; it comes from the "key_value" extra, and a null or empty
     * value is shown as "0".
     */
    private String canWithDrawAmount;
    /**
     * Null until a TYPE_GET_INFO response carries a wallet, so clicks before that pass null to the
     * child screens.
     */
    private String amount;

    /**
     * Set by onEventRefreshYjgXfq and cleared in checkRefreshApis, so several events before one
     * resume cause a single fetch.
     */
    private boolean hasRefreshApis4RechargeSuccess;

    /**
     * Adds no extras, so screens opened this way show "0" until the info request returns.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, WalletYjgActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initBundleData(Intent intent) {
        canWithDrawAmount = intent.getStringExtra("key_value");
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_wallet_yjg;
    }

    @Override
    protected void initView() {
        LogStatisticsUtils.pageLog(this);
        EventBus.getDefault().register(this);
        mCloudsBuyCenterPresenter = new CloudsBuyCenterPresenter(this);
        fl_header_back = findViewById(R.id.fl_header_back);
        cl_wallet_detail = findViewById(R.id.cl_wallet_detail);
        tv_wallet_with_draw = findViewById(R.id.tv_wallet_with_draw);
        cl_wallet_income_detail = findViewById(R.id.cl_wallet_income_detail);
        tvCanWithDrawAmount = findViewById(R.id.tvCanWithDrawAmount);
        tv_header_title = findViewById(R.id.tv_header_title);
        tv_header_title.setText(ResourceUtil.getString(this,R.string.xfq));
        // Relies on initBundleData having set canWithDrawAmount before initView runs.
        ViewUtil.setText(tvCanWithDrawAmount, TextUtils.isEmpty(canWithDrawAmount) ? "0" : canWithDrawAmount);
    }

    @Override
    protected void initData() {
        getApiData();
    }

    /**
     * The loading dialog shown here is dismissed by getDataSuccess or onError, whichever the
     * presenter calls back.
     */
    private void getApiData(){
        showLoadingDialog();
        mCloudsBuyCenterPresenter.getData(CloudsBuyCenterPresenter.TYPE_GET_INFO);
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        cl_wallet_detail.setOnClickListener(this);
        tv_wallet_with_draw.setOnClickListener(this);
        cl_wallet_income_detail.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // The detail row opens without the fast-double-click guard, while income detail and
        // withdraw are guarded per view id.
        switch (v.getId()) {
            case R.id.cl_wallet_detail:
                CloudsBuyXfqDetailActivity.start(this, amount);
                break;
            case R.id.cl_wallet_income_detail:
                if (!ButtonUtil.isFastDoubleClick(v.getId())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("amount", amount);
                    ARouterUtils.navigation("/app/yjg/YjgIncomeSettlementDetailActivity", bundle);
                }
                break;
            case R.id.fl_header_back:
                finish();
                break;
            case R.id.tv_wallet_with_draw:

                if (!ButtonUtil.isFastDoubleClick(v.getId())) {
                    WithdrawYjgActivity.start(this, amount);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView; without it the bus would keep delivering
        // events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getDataSuccess(Object object, int type) {
        dismissLoadingDialog();

        // The dialog is dismissed for every response type, but only TYPE_GET_INFO updates the
        // balance.
        if (type == CloudsBuyCenterPresenter.TYPE_GET_INFO) {

            CloudsBuyCenterBean.CloudsBuyCenterInfo cloudsBuyCenterInfo = (CloudsBuyCenterBean.CloudsBuyCenterInfo) object;
            // The app-world setting picks the foreign wallet over the domestic one; if the chosen
            // wallet is null, both amount and the displayed text keep their earlier values.
            if (AppSpUtils.getInstance().isAppWorld()){
                if (cloudsBuyCenterInfo.getYjgForeignConsumptionPointsWallets()!=null){
                    amount = cloudsBuyCenterInfo.getYjgForeignConsumptionPointsWallets().getAmount();
                    amount = StringUtil.replaceSurplusZeroPrice(amount);
                    ViewUtil.setText(tvCanWithDrawAmount, amount);
                }
            }else {
                if (cloudsBuyCenterInfo.getYjgConsumptionPointsWallets()!=null){
                    amount = cloudsBuyCenterInfo.getYjgConsumptionPointsWallets().getAmount();
                    amount = StringUtil.replaceSurplusZeroPrice(amount);
                    ViewUtil.setText(tvCanWithDrawAmount, amount);
                }
            }
        }
    }

    @Override
    public void onError(int type) {
        dismissLoadingDialog();
    }

    @Subscribe
    public void onEventRefreshYjgXfq(RefreshYjgXfqApiEvent mEvent) {
        // The event only marks the balance as stale; the fetch itself happens in onResume.
        if (mEvent == null) {
            return;
        }

        hasRefreshApis4RechargeSuccess = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        checkRefreshApis();
    }

    private void checkRefreshApis() {
        // The flag is cleared only when a fetch is actually started, so while offline it stays set
        // and the next resume tries again.
        if (hasRefreshApis4RechargeSuccess && AliUtil.isNetworkConnected()) {
            hasRefreshApis4RechargeSuccess = false;
            getApiData();
        }
    }

}
