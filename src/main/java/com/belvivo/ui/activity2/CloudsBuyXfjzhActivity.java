/*
 * Lets the user send an Xfj amount with a password, and shows the user's own account, nickname and
 * current balance. The balance first comes from the launching intent. initData then asks the
 * presenter for account info, and getDataSuccess replaces the balance with the amount from one of
 * two wallets, chosen by AppSpUtils.isAppWorld(). Tapping tvXfjzh validates both inputs, checks
 * the network, hides the keyboard and sends the request. A successful request re-reads the balance
 * and posts RefreshYjgXfjzhApiEvent on the default EventBus so its subscribers can reload.
 */
package com.belvivo.ui.activity2;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.msg.RefreshYjgXfjzhApiEvent;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.YjgXfjzhPresenter;
import com.belvivo.databinding.ActivityCloudsBuyXfjzhBinding;
import com.belvivo.mine.bean.CloudsBuyCenterBean;
import com.belvivo.util.AppSpUtils;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.LogStatisticsUtils;
import com.belvivo.util.PlatformUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 消费劵转赠页面
 */
public class CloudsBuyXfjzhActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView {
    private ActivityCloudsBuyXfjzhBinding mBinding;
    private IAppStringContract.IPresenter mYjgXfjzhPresenter;
    /**
     * Balance text: null at first, then set from the intent, then overwritten whenever an info
     * response has a wallet.
     */
    private String amount = null;

    public static void start(Context context, String amount) {
        Intent intent = new Intent(context, CloudsBuyXfjzhActivity.class);
        intent.putExtra("amount", amount);
        context.startActivity(intent);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_clouds_buy_xfjzh;
    }

    @Override
    public void initBundleData(Intent intent) {
        amount = intent.getStringExtra("amount");
    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, layoutRes);
        LogStatisticsUtils.pageLog(this);
        mBinding.includeHeader.tvHeaderTitle.setText(ResourceUtil.getString(this, R.string.xfjzh));
        String userPhone = TCUserMgr.getInstance().getUserPhone();
        // Shows the phone number when the user has one, otherwise the account number.
        if (TextUtils.isEmpty(userPhone)) {
            ViewUtil.setText(mBinding.tvYjgPhone, TCUserMgr.getInstance().getYjgAccountNumber());
        } else {
            ViewUtil.setText(mBinding.tvYjgPhone, TCUserMgr.getInstance().getUserPhone());
        }
        ViewUtil.setText(mBinding.tvYjgNickName, TCUserMgr.getInstance().getNickname());
        // Both flags are combined so the field takes text with password masking.
        mBinding.etPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        // A missing or empty amount extra is shown as 0 until the info response arrives.
        ViewUtil.setText(mBinding.tvAmount, TextUtils.isEmpty(amount) ? "0" : amount);
    }

    @Override
    protected void initData() {
        // The presenter must exist before getAmount, which uses it at once.
        mYjgXfjzhPresenter = new YjgXfjzhPresenter(this, this);
        getAmount();
    }

    private void getAmount() {
        // Runs on start and after each successful transfer; each call shows a dialog that the next
        // response closes.
        showLoadingDialog();
        mYjgXfjzhPresenter.getData(YjgXfjzhPresenter.TYPE_GET_INFO);
    }

    private void startXfjzh() {
        showLoadingDialog();
        // Trimmed the same way as in checkInput, so the validated values are the values sent.
        String transferAmount = mBinding.etTransferAmount.getText().toString().trim();
        String pwd = mBinding.etPwd.getText().toString().trim();
        mYjgXfjzhPresenter.getData(YjgXfjzhPresenter.TYPE_YJG_XFJZH, transferAmount, pwd);
    }

    @Override
    public void initListener() {
        mBinding.tvXfjzh.setOnClickListener(this);
        mBinding.includeHeader.flHeaderBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == mBinding.includeHeader.flHeaderBack.getId()) {
            finish();
        } else if (id == mBinding.tvXfjzh.getId()) {
            // The double-click guard applies only to the transfer button, not to back.
            if (ButtonUtil.isFastDoubleClick(view.getId())) {
                return;
            }
            // With && the network is checked only when the input is valid, so input prompts appear
            // even when offline.
            if (checkInput() && PlatformUtil.checkNetworkIsOk()) {
                KeyboardUtil.hideKeyboard(view);
                startXfjzh();
            }
        }
    }

    private boolean checkInput() {
        String transferAmount = mBinding.etTransferAmount.getText().toString().trim();
        String pwd = mBinding.etPwd.getText().toString().trim();
        // The amount is checked first, so when both fields are empty only the amount prompt is
        // shown.
        if (TextUtils.isEmpty(transferAmount)) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.qsrzhxfj));
            return false;
        } else if (TextUtils.isEmpty(pwd)) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.qsrzfmm));
            return false;
        }
        return true;
    }

    @Override
    public void getDataSuccess(Object data, int apiType) {
        dismissLoadingDialog();
        if (apiType == YjgXfjzhPresenter.TYPE_YJG_XFJZH) {
            // The balance is re-read right after the dialog is dismissed, so a new loading dialog
            // opens at once.
            getAmount();
            EventBus.getDefault().post(new RefreshYjgXfjzhApiEvent());
        } else if (apiType == YjgXfjzhPresenter.TYPE_GET_INFO) {
            CloudsBuyCenterBean.CloudsBuyCenterInfo bean = (CloudsBuyCenterBean.CloudsBuyCenterInfo) data;
            // If the chosen wallet is null, the previous amount stays on screen and in the amount
            // field.
            if (AppSpUtils.getInstance().isAppWorld()) {
                if (bean.getYjgForeignConsumptionCouponWallets() != null) {
                    amount = bean.getYjgForeignConsumptionCouponWallets().getAmount();
                    // The cleaned string is both stored and displayed, so amount always matches
                    // what tvAmount shows.
                    amount = StringUtil.replaceSurplusZeroPrice(amount);
                    ViewUtil.setText(mBinding.tvAmount, amount);
                }
            } else {
                if (bean.getYjgConsumptionCouponWallets() != null) {
                    amount = bean.getYjgConsumptionCouponWallets().getAmount();
                    amount = StringUtil.replaceSurplusZeroPrice(amount);
                    ViewUtil.setText(mBinding.tvAmount, amount);
                }
            }
        }
    }

    @Override
    public void onError(int apiType) {
        // A failure of either request only closes the dialog; the entered values and the shown
        // balance remain.
        dismissLoadingDialog();
    }

}
