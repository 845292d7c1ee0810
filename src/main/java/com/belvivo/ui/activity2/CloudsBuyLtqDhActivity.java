/*
 * Shows the user's account, nickname and current balance, and sends an exchange request made of
 * the entered amount and password through YjgLtqDhPresenter. initData creates the presenter and
 * asks for the balance. Each request opens the loading dialog, and getDataSuccess or onError
 * closes it, branching on the request type constant. After a successful exchange the balance is
 * requested again and a RefreshYjgXfjzhApiEvent is posted on the default EventBus.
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
import com.belvivo.contract.YjgLtqDhPresenter;
import com.belvivo.databinding.ActivityCloudsBuyLtqdhBinding;
import com.belvivo.mine.bean.CloudsBuyCenterBean;
import com.belvivo.util.AppSpUtils;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.LogStatisticsUtils;
import com.belvivo.util.PlatformUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 *    * @描述: 流通券兑换
 * </p>
 */
public class CloudsBuyLtqDhActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView {

    private ActivityCloudsBuyLtqdhBinding mBinding;
    private IAppStringContract.IPresenter mYjgLtqDhPresenter;

    /**
     * Balance text shown in tvAmount. It starts as the "amount" Intent extra and is replaced by
     * the wallet amount from each TYPE_GET_INFO response.
     */
    private String amount = null;

    /**
     * Starts the screen without an "amount" extra, so the value read in initBundleData is null and
     * tvAmount shows "0" until the balance response arrives.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CloudsBuyLtqDhActivity.class);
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
        mBinding.includeHeader.tvHeaderTitle.setText(ResourceUtil.getString(this,R.string.liutongquandh));

        // Shows the phone number when the user has one; an empty or null phone falls back to the
        // Yjg account number.
        if(TextUtils.isEmpty(TCUserMgr.getInstance().getUserPhone())){
            ViewUtil.setText(mBinding.tvYjgPhone,TCUserMgr.getInstance().getYjgAccountNumber());
        } else {
            ViewUtil.setText(mBinding.tvYjgPhone,TCUserMgr.getInstance().getUserPhone());
        }
        ViewUtil.setText(mBinding.tvYjgNickName,TCUserMgr.getInstance().getNickname());
        mBinding.etPwd.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);

        // An empty or null amount is shown as "0" rather than a blank field.
        ViewUtil.setText(mBinding.tvAmount, TextUtils.isEmpty(amount) ? "0" : amount);
    }

    @Override
    protected void initData() {
        mYjgLtqDhPresenter = new YjgLtqDhPresenter(this, this);
        getAmount();
    }

    /**
     * Opens the loading dialog and asks for the wallet info; the reply arrives in getDataSuccess
     * with TYPE_GET_INFO, or in onError.
     */
    private void getAmount() {
        showLoadingDialog();

        mYjgLtqDhPresenter.getData(YjgLtqDhPresenter.TYPE_GET_INFO);
    }

    private void startLtqDh() {
        showLoadingDialog();

        // The fields are read again here, after checkInput has already rejected empty values.
        String transferAmount = mBinding.etTransferAmount.getText().toString().trim();
        String pwd = mBinding.etPwd.getText().toString().trim();

        // Sends the trimmed amount and password as strings, in that order, with TYPE_YJG_ZZQZH.
        mYjgLtqDhPresenter.getData(YjgLtqDhPresenter.TYPE_YJG_ZZQZH, transferAmount, pwd);
    }

    @Override
    public void initListener() {
        mBinding.tvXfjzh.setOnClickListener(this);
        mBinding.includeHeader.flHeaderBack.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == mBinding.includeHeader.flHeaderBack.getId()) {
            finish();
        } else if (viewId == mBinding.tvXfjzh.getId()) {
            // Guards run in order: fast repeat taps, then empty fields (each with a toast), then
            // network state. Any failure returns before the loading dialog opens.
            if (ButtonUtil.isFastDoubleClick(v.getId())) return;
            if (!checkInput()) return;
            if(!PlatformUtil.checkNetworkIsOk()) return;

            KeyboardUtil.hideKeyboard(v);

            startLtqDh();//消费券兑换
        }
    }

    /**
     * Checks the amount before the password, so with both empty only the amount prompt is shown;
     * trim makes whitespace-only input count as empty.
     */
    private boolean checkInput() {
        String transferAmount = mBinding.etTransferAmount.getText().toString().trim();
        if (TextUtils.isEmpty(transferAmount)) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this,R.string.enterxiaofeiquan));
            return false;
        }

        String pwd = mBinding.etPwd.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this,R.string.qsrzfmm));
            return false;
        }

        return true;
    }


    @Override
    public void getDataSuccess(Object data, int type) {
        dismissLoadingDialog();

        // A successful exchange reloads the balance, which reopens the loading dialog that was
        // just closed.
        if (type == YjgLtqDhPresenter.TYPE_YJG_ZZQZH) {
            getAmount();
            EventBus.getDefault().post(new RefreshYjgXfjzhApiEvent());

        } else if (type == YjgLtqDhPresenter.TYPE_GET_INFO) {
            CloudsBuyCenterBean.CloudsBuyCenterInfo info = (CloudsBuyCenterBean.CloudsBuyCenterInfo) data;
            // isAppWorld selects which wallet holds the balance. If that wallet is null the method
            // returns and tvAmount keeps its previous text; otherwise the amount goes through
            // StringUtil.replaceSurplusZeroPrice before display.
            if (AppSpUtils.getInstance().isAppWorld()) {
                if (info.getYjgForeignConsumptionCouponWallets() == null) return;

                amount = info.getYjgForeignConsumptionCouponWallets().getAmount();
                amount = StringUtil.replaceSurplusZeroPrice(amount);
            } else {
                if (info.getYjgConsumptionPointsWallets() == null) return;

                amount = info.getYjgConsumptionPointsWallets().getAmount();
                amount = StringUtil.replaceSurplusZeroPrice(amount);
            }
            ViewUtil.setText(mBinding.tvAmount, amount);
        }
    }

    @Override
    public void onError(int type) {
        // Only closes the loading dialog; no message is shown when the exchange or balance request
        // fails.
        dismissLoadingDialog();

    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_clouds_buy_ltqdh;
    }
}
