/*
 * Exchanges part of the user's coupon balance: the user types an amount and payment password and
 * the presenter sends them. The caller passes the current balance as the "amount" extra, which is
 * shown at once and later replaced by the wallet overview reply, taken from one wallet or another
 * depending on AppSpUtils.isAppWorld(). The account and nickname shown come from TCUserMgr. A
 * successful exchange reloads the balance and posts RefreshYjgXfjzhApiEvent on the default
 * EventBus.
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
import com.belvivo.contract.YjgZzqDhPresenter;
import com.belvivo.databinding.ActivityCloudsBuyZzqdhBinding;
import com.belvivo.mine.bean.CloudsBuyCenterBean;
import com.belvivo.util.AppSpUtils;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.LogStatisticsUtils;
import com.belvivo.util.PlatformUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 增值券兑换
 */
public class CloudsBuyZzqDhActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView  {

    /**
     * Set in initView; all view access goes through it.
     */
    private ActivityCloudsBuyZzqdhBinding mBinding;
    private IAppStringContract.IPresenter mYjgZzqDhPresenter;
    /**
     * Holds the shown balance: first the extra passed to start, then each value taken from the
     * wallet reply. It is not the amount the user types.
     */
    private String amount = null;

    /**
     * initBundleData reads the extra back under the same "amount" key.
     */
    public static void start(Context context, String amount) {
        Intent intent = new Intent(context, CloudsBuyZzqDhActivity.class);
        intent.putExtra("amount", amount);
        context.startActivity(intent);
    }

    @Override
    public void initBundleData(Intent intent) {
        amount = intent.getStringExtra("amount");
    }


    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, layoutRes);

        LogStatisticsUtils.pageLog(this);
        mBinding.includeHeader.tvHeaderTitle.setText(ResourceUtil.getString(this, R.string.ExchangeValueAddedVoucher));

        // Shows the user's phone, or the account number when no phone is stored.
        if(TextUtils.isEmpty(TCUserMgr.getInstance().getUserPhone())){
            ViewUtil.setText(mBinding.tvYjgPhone,TCUserMgr.getInstance().getYjgAccountNumber());
        }else {
            ViewUtil.setText(mBinding.tvYjgPhone, TCUserMgr.getInstance().getUserPhone());
        }
        ViewUtil.setText(mBinding.tvYjgNickName, TCUserMgr.getInstance().getNickname());
        mBinding.etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // A missing or empty extra shows "0" until a wallet reply replaces it.
        ViewUtil.setText(mBinding.tvAmount,TextUtils.isEmpty(amount)?"0": amount);

    }

    @Override
    protected void initData() {
        // The presenter must exist before getAmount uses it.
        mYjgZzqDhPresenter = new YjgZzqDhPresenter(this,this);
        getAmount();
    }

    private void getAmount() {
        showLoadingDialog();
        // 3: wallet overview
        mYjgZzqDhPresenter.getData(YjgZzqDhPresenter.TYPE_GET_INFO);
    }

    /**
     * The local amount is the typed value, not the balance field; it is sent with the password,
     * and checkInput has already rejected empty ones.
     */
    private void startZzqDh() {
        showLoadingDialog();
        String amount=mBinding.etTransferAmount.getText().toString().trim();
        String pwd=mBinding.etPwd.getText().toString().trim();
        mYjgZzqDhPresenter.getData(YjgZzqDhPresenter.TYPE_YJG_ZZQZH, amount, pwd);
    }

    @Override
    public void initListener() {
        mBinding.tvXfjzh.setOnClickListener(this);
        mBinding.includeHeader.flHeaderBack.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == mBinding.includeHeader.flHeaderBack.getId()) {
            finish();
        } else if (id == mBinding.tvXfjzh.getId()) {
            // Fast repeat taps are ignored so one gesture does not send a second exchange.
            if (ButtonUtil.isFastDoubleClick(v.getId())) {
                return;
            }
            // Validation runs before the network check; the keyboard hides only when the request
            // goes out.
            if (checkInput() && PlatformUtil.checkNetworkIsOk()) {
                KeyboardUtil.hideKeyboard(v); //隐藏键盘
                startZzqDh();

            }
        }

    }

    /**
     * Amount is checked before password; the first empty field gets a toast and ends the check.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(mBinding.etTransferAmount.getText().toString().trim())) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.enterxiaofeiquan));
            return false;
        }
        if (TextUtils.isEmpty(mBinding.etPwd.getText().toString().trim())) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.qsrzfmm));
            return false;
        }
        return true;
    }


    @Override
    protected int initLayoutId() {
        return R.layout.activity_clouds_buy_zzqdh;
    }

    @Override
    public void getDataSuccess(Object data, int apiNo) {
        dismissLoadingDialog();
        // Success shows nothing itself; it reloads the balance and notifies EventBus subscribers,
        // and the typed fields keep their text.
        if (apiNo == YjgZzqDhPresenter.TYPE_YJG_ZZQZH) {
            getAmount();
            EventBus.getDefault().post(new RefreshYjgXfjzhApiEvent());

        }else if (apiNo == YjgZzqDhPresenter.TYPE_GET_INFO) {
            CloudsBuyCenterBean.CloudsBuyCenterInfo info = (CloudsBuyCenterBean.CloudsBuyCenterInfo) data;
            // The flag chooses which wallet in the overview supplies the balance; if that wallet
            // is missing, amount and the label keep their previous values.
            if(AppSpUtils.getInstance().isAppWorld()){
                if(info.getYjgForeignConsumptionCouponWallets()!=null){
                     amount= info.getYjgForeignConsumptionCouponWallets().getAmount();
                     amount= StringUtil.replaceSurplusZeroPrice(amount);
                    ViewUtil.setText(mBinding. tvAmount, amount);
                }

            }else {
                if(info.getYjgConsumptionPointsWallets()!=null){
                    amount= info.getYjgConsumptionPointsWallets().getAmount();
                    amount= StringUtil.replaceSurplusZeroPrice(amount);
                    ViewUtil.setText(mBinding. tvAmount, amount);
                }
            }

        }

    }

    @Override
    public void onError(int code) {
        // Every failure only closes the loading dialog; this class shows no message.
        dismissLoadingDialog();
    }


}
