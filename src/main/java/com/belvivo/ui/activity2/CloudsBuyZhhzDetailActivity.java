/*
 * Lets the user send an amount to another account, entered by account, amount and payment
 * password, and shows the current balance. When the account field loses focus, the presenter looks
 * up a nickname for it. The submit button sends the transfer. getDataSuccess and onError handle
 * the transfer, balance and nickname results by flag. A successful transfer shows a result dialog,
 * fetches the balance again and posts RefreshYjgXfqApiEvent on the default EventBus. Each request
 * opens the loading dialog, and every callback closes it.
 */
package com.belvivo.ui.activity2;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.calrolix.aljs.res.AndroidBug5497Workaround;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.AccountNumberBean;
import com.belvivo.bean.msg.RefreshYjgXfqApiEvent;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.YjgZhhzPresenter;
import com.belvivo.databinding.ActivityCloudsBuyZhhzBinding;
import com.belvivo.dialog.ResultSureDialog;
import com.belvivo.mine.bean.CloudsBuyCenterBean;
import com.belvivo.util.AppSpUtils;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.LogStatisticsUtils;
import com.belvivo.util.PlatformUtil;

import org.greenrobot.eventbus.EventBus;

public class CloudsBuyZhhzDetailActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView {

    private IAppStringContract.IPresenter mYjgZhhzPresenter;
    private ActivityCloudsBuyZhhzBinding mBinding;

    public static void start(Context context) {
        Intent intent = new Intent(context, CloudsBuyZhhzDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, layoutRes);
        // Runs after setContentView, so the content view it is given already exists.
        AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));
        LogStatisticsUtils.pageLog(this);
        mBinding.includeHeader.tvHeaderTitle.setText(ResourceUtil.getString(this, R.string.zengsong));
        mBinding.etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    @Override
    protected void initData() {
        mYjgZhhzPresenter = new YjgZhhzPresenter(this);
        //获取接口信息
        getAmount();
    }

    /**
     * 获取账户余额
     */
    private void getAmount() {
        showLoadingDialog();
        mYjgZhhzPresenter.getData(YjgZhhzPresenter.TYPE_GET_INFO);
    }

    /**
     * 转给指定账户
     */
    private void startZhhz() {
        showLoadingDialog();
        String account = mBinding.etAccount.getText().toString().trim();
        String transferAmount = mBinding.etTransferAmount.getText().toString().trim();
        String pwd = mBinding.etPwd.getText().toString().trim();
        // The presenter receives the trimmed account, amount and password, in that order.
        mYjgZhhzPresenter.getData(YjgZhhzPresenter.TYPE_YJG_ZHHZ, account, transferAmount, pwd);
    }


    /**
     * 查询昵称
     */
    private void queryNickName(String account) {
        showLoadingDialog();
        mYjgZhhzPresenter.getData(YjgZhhzPresenter.TYPE_YJG_NICK_NAME, account);
    }


    @Override
    public void initListener() {
        mBinding.tvZhhz.setOnClickListener(this);
        mBinding.includeHeader.flHeaderBack.setOnClickListener(this);

        mBinding.etAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                //失去焦点
                if (!hasFocus) {
                    // The nickname label is cleared before any lookup, so a name from the previous
                    // account does not stay beside a new one. An empty account leaves the label
                    // blank and sends no request.
                    String account = mBinding.etAccount.getText().toString().trim();
                    ViewUtil.setText(mBinding.tvNickName, "");
                    if (!TextUtils.isEmpty(account)) {
                        queryNickName(account);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mBinding.includeHeader.flHeaderBack.getId()) {
            finish();
        } else if (v.getId() == mBinding.tvZhhz.getId()) {
            // Ignores rapid repeat taps so that one press sends only one transfer.
            if (ButtonUtil.isFastDoubleClick(v.getId())) {
                return;
            }
            // Input is checked before the network, so a missing field shows its toast even when
            // offline.
            if (checkInput() && PlatformUtil.checkNetworkIsOk()) {
                KeyboardUtil.hideKeyboard(v);
                startZhhz();
            }

        }
    }

    /**
     * 检测输入
     */
    private boolean checkInput() {
        // Checks account, then amount, then password. The first empty field shows its toast and
        // stops the check.
        if (TextUtils.isEmpty(mBinding.etAccount.getText().toString().trim())) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.input_account));
            return false;
        }
        if (TextUtils.isEmpty(mBinding.etTransferAmount.getText().toString().trim())) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.qsrzcxfq));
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
        if (flag == YjgZhhzPresenter.TYPE_YJG_ZHHZ) {
            new ResultSureDialog(this, ResourceUtil.getString(this, R.string.zzcg)).show();
            getAmount();
            EventBus.getDefault().post(new RefreshYjgXfqApiEvent());
        } else if (flag == YjgZhhzPresenter.TYPE_GET_INFO) {//余额

            CloudsBuyCenterBean.CloudsBuyCenterInfo bean = (CloudsBuyCenterBean.CloudsBuyCenterInfo) dataInfo;
            // isAppWorld picks the foreign wallet or the regular one. If the chosen wallet is null
            // the label keeps its old text, and the other wallet is never used instead.
            if (AppSpUtils.getInstance().isAppWorld()) {
                if ( bean.getYjgForeignConsumptionPointsWallets() != null){
                    String amountStr = StringUtil.replaceSurplusZeroPrice(bean.getYjgForeignConsumptionPointsWallets().getAmount());
                    ViewUtil.setText(mBinding.tvAmount,  amountStr);}
            }else{
                if ( bean.getYjgConsumptionPointsWallets() != null){
                    String amountStr = StringUtil.replaceSurplusZeroPrice(bean.getYjgConsumptionPointsWallets().getAmount());
                    ViewUtil.setText(mBinding.tvAmount,  amountStr);
                }
            }
        } else if (flag ==  YjgZhhzPresenter.TYPE_YJG_NICK_NAME) {
            AccountNumberBean bean = (AccountNumberBean) dataInfo;
            String originName = bean.getNickname();
            // A null or empty nickname becomes "", which clears the label.
            String accountNumberName = TextUtils.isEmpty(originName) ? "" : originName;
            ViewUtil.setText(mBinding.tvNickName, accountNumberName);
        }
    }

    @Override
    public void onError(int flag) {
        dismissLoadingDialog();
        // Only a failed transfer shows a failure dialog; balance and nickname errors just close
        // the loading dialog.
        if (flag == YjgZhhzPresenter.ERROR_YJG_ZHHZ) {
            new ResultSureDialog(this, ResourceUtil.getString(this, R.string.zzsb)).show();
        }
    }
    @Override
    public void initBundleData(Intent arg) {

    }
    @Override
    protected int initLayoutId() {
        return R.layout.activity_clouds_buy_zhhz;
    }
}
