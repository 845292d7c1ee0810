/*
 * Shows an account balance and a form holding a transfer amount and a payment password. A tap on
 * submit validates the fields, checks the network and sends the transfer through the presenter.
 * Results come back in getDataSuccess by flag. A finished transfer fetches the balance again and
 * posts RefreshYjgYeApiEvent on the default EventBus for other subscribers. The balance first
 * comes from the "amount" extra read in initBundleData, and the presenter's TYPE_GET_INFO result
 * later overwrites it.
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
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.msg.RefreshYjgYeApiEvent;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.YjgZdxfqPresenter;
import com.belvivo.databinding.ActivityCloudsBuyZdxfqBinding;
import com.belvivo.mine.bean.CloudsBuyYeBean;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.LogStatisticsUtils;
import com.belvivo.util.PlatformUtil;

import org.greenrobot.eventbus.EventBus;

public class CloudsBuyZdxfqActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView {

    private IAppStringContract.IPresenter mYjgZdxfqPresenter;

    private ActivityCloudsBuyZdxfqBinding mBinding;
    /**
     * Holds the "amount" extra. initView shows it, and a null or empty value is displayed as "0".
     */
    private String amount = null;

    public static void start(Context context, String amount) {
        Intent intent = new Intent(context, CloudsBuyZdxfqActivity.class);
        intent.putExtra("amount", amount);
        context.startActivity(intent);
    }

    @Override
    public void initBundleData(Intent arg) {
        amount = arg.getStringExtra("amount");
    }


    @Override
    protected int initLayoutId() {
        return R.layout.activity_clouds_buy_zdxfq;
    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, layoutRes);
        LogStatisticsUtils.pageLog(this);
        mBinding.includeHeader.tvHeaderTitle.setText(ResourceUtil.getString(this, R.string.zdxfq));
        // Masks the password field as a text password.
        mBinding.etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        ViewUtil.setText(mBinding.tvAmount, TextUtils.isEmpty(amount) ? "0" : amount);
    }

    @Override
    protected void initData() {
        mYjgZdxfqPresenter = new YjgZdxfqPresenter(this, this);
        getAmount();
    }

    /**
     * 获取账户余额
     */
    private void getAmount() {
        showLoadingDialog();
        mYjgZdxfqPresenter.getData(YjgZdxfqPresenter.TYPE_GET_INFO);
    }

    /**
     * 转账
     */
    private void startZdxfq() {
        showLoadingDialog();
        String transferAmount = mBinding.etTransferAmount.getText().toString().trim();
        String pwd = mBinding.etPwd.getText().toString().trim();
        // The trimmed amount and password go to the presenter in that order.
        mYjgZdxfqPresenter.getData(YjgZdxfqPresenter.TYPE_YJG_ZDXFQ, transferAmount, pwd);
    }

    @Override
    public void initListener() {
        mBinding.tvXfjzh.setOnClickListener(this);
        mBinding.includeHeader.flHeaderBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mBinding.includeHeader.flHeaderBack.getId()) {
            finish();
        } else if (v.getId() == mBinding.tvXfjzh.getId()) {
            // Ignores rapid repeat taps so that one press sends only one transfer.
            if (ButtonUtil.isFastDoubleClick(v.getId())) {
                return;
            }
            // checkInput runs first and shows its own toast. The network check runs only when both
            // fields are filled.
            if (checkInput() && PlatformUtil.checkNetworkIsOk()) {
                KeyboardUtil.hideKeyboard(v);
                startZdxfq();
            }

        }
    }

    /**
     * 检测输入
     */
    private boolean checkInput() {
        // Only emptiness is checked here, so the amount's format and range are left to the
        // presenter or server.
        if (TextUtils.isEmpty(mBinding.etTransferAmount.getText().toString().trim())) {
            ToastUtils.getInstance()
                    .show(ResourceUtil.getString(this, R.string.qsr) + ResourceUtil.getString(this, R.string.ye_nbsp));
            return false;
        }

        if (TextUtils.isEmpty(mBinding.etPwd.getText().toString().trim())) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.qsrzfmm));
            return false;
        }
        return true;
    }

    @Override
    public void getDataSuccess(Object dataInfo, int flag) {
        // Every success closes the dialog first. After a transfer, getAmount opens it again until
        // the balance arrives.
        dismissLoadingDialog();
        if (flag == YjgZdxfqPresenter.TYPE_YJG_ZDXFQ) {
            getAmount();
            EventBus.getDefault().post(new RefreshYjgYeApiEvent());
        } else if (flag == YjgZdxfqPresenter.TYPE_GET_INFO) {//余额
            CloudsBuyYeBean.CloudsBuyYeInfo bean = (CloudsBuyYeBean.CloudsBuyYeInfo) dataInfo;
            String originDisplayStr = bean.getAmount() != null ? bean.getAmount() : null;
            String displayStr = TextUtils.isEmpty(originDisplayStr) ? "0" : StringUtil.replaceSurplusZeroPrice(originDisplayStr);
            ViewUtil.setText(mBinding.tvAmount, displayStr);
        }
    }

    @Override
    public void onError(int flag) {
        // Any error only closes the dialog, with no message shown.
        dismissLoadingDialog();
    }
}
