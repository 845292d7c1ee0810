/*
 * Lets the user send an amount to another account. It shows the current balance, looks up the
 * nickname of the typed account when that field loses focus, and submits account, amount and
 * password through YjgLtqZsPresenter. Every request opens the loading dialog, and getDataSuccess
 * or onError closes it and branches on the request type constant. A successful transfer shows a
 * result dialog, reloads the balance and posts RefreshYjgXfqApiEvent on the default EventBus.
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
import com.belvivo.contract.YjgLtqZsPresenter;
import com.belvivo.databinding.ActivityCloudsBuyLtqzsBinding;
import com.belvivo.dialog.ResultSureDialog;
import com.belvivo.mine.bean.CloudsBuySzqBean;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.LogStatisticsUtils;
import com.belvivo.util.PlatformUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 *    * @描述: 流通券赠送
 * </p>
 */
public class CloudsBuyLtqZsActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView {

    private ActivityCloudsBuyLtqzsBinding mBinding;
    private IAppStringContract.IPresenter mYjgLtqZsPresenter;

    public static void start(Context context) {
        Intent intent = new Intent(context, CloudsBuyLtqZsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initBundleData(Intent intent) {

    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, layoutRes);
        // Runs right after the layout is set, so assistActivity receives the content view that
        // already holds the inflated layout.
        AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));

        LogStatisticsUtils.pageLog(this);
        mBinding.includeHeader.tvHeaderTitle.setText(ResourceUtil.getString(this,R.string.ltqzs));

        mBinding.etPwd.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    @Override
    protected void initData() {
        // The presenter is created before getAmount, which is the first request sent through it.
        mYjgLtqZsPresenter = new YjgLtqZsPresenter(this);
        getAmount();
    }

    private void getAmount() {
        showLoadingDialog();

        mYjgLtqZsPresenter.getData(YjgLtqZsPresenter.TYPE_GET_INFO);
    }

    private void startZhhz() {
        showLoadingDialog();

        String account = mBinding.etAccount.getText().toString().trim();
        String transferAmount = mBinding.etTransferAmount.getText().toString().trim();
        String pwd = mBinding.etPwd.getText().toString().trim();

        // Arguments go in the order account, amount, password, all trimmed, with TYPE_YJG_LTQZS.
        mYjgLtqZsPresenter.getData(YjgLtqZsPresenter.TYPE_YJG_LTQZS, account, transferAmount, pwd);
    }

    /**
     * Asks for the nickname of the given account; the reply fills tvNickName in the
     * TYPE_YJG_NICK_NAME branch.
     */
    private void queryNickName(String yjgAccountNumber) {
        showLoadingDialog();
        mYjgLtqZsPresenter.getData(YjgLtqZsPresenter.TYPE_YJG_NICK_NAME,yjgAccountNumber);
    }

    @Override
    public void initListener() {
        mBinding.tvZhhz.setOnClickListener(this);
        mBinding.includeHeader.flHeaderBack.setOnClickListener(this);

        mBinding.etAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Runs only when the account field loses focus. The old nickname is cleared first,
                // so a name never stays beside a changed or emptied account, and an empty account
                // sends no query.
                if(!hasFocus){
                    String account = mBinding.etAccount.getText().toString().trim();
                    ViewUtil.setText(mBinding.tvNickName,"");
                    if(TextUtils.isEmpty(account)) return;
                    queryNickName(account);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == mBinding.includeHeader.flHeaderBack.getId()) {
            finish();
        } else if (viewId == mBinding.tvZhhz.getId()) {
            // Guards run in order: fast repeat taps, then empty fields (each with a toast), then
            // network. Any failure returns before the loading dialog opens.
            if (ButtonUtil.isFastDoubleClick(v.getId())) return;
            if (!checkInput()) return;
            if(!PlatformUtil.checkNetworkIsOk()) return;

            KeyboardUtil.hideKeyboard(v);

            startZhhz();//消费券赠送
        }
    }

    /**
     * Fields are checked in the order account, amount, password, so only the first empty one is
     * reported; trim makes whitespace-only input count as empty.
     */
    private boolean checkInput() {
        String account = mBinding.etAccount.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this,R.string.input_account));
            return false;
        }

        String transferAmount = mBinding.etTransferAmount.getText().toString().trim();
        if (TextUtils.isEmpty(transferAmount)) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.qsr) + ResourceUtil.getString(this,R.string.liutongquan));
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

        if (type == YjgLtqZsPresenter.TYPE_YJG_LTQZS) {
            // The success dialog is shown and the balance is requested again, which reopens the
            // loading dialog that was just dismissed.
            ResultSureDialog dialog = new ResultSureDialog(this, ResourceUtil.getString(this,R.string.zzcg));
            dialog.show();
            getAmount();
            EventBus.getDefault().post(new RefreshYjgXfqApiEvent());

        } else if (type == YjgLtqZsPresenter.TYPE_GET_INFO) {
            CloudsBuySzqBean.YjgCouponWalletsBean yjgCouponWalletsBean = (CloudsBuySzqBean.YjgCouponWalletsBean) data;
            // A null or empty amount is shown as "0"; any other value goes through
            // StringUtil.replaceSurplusZeroPrice first.
            String amount = null;
            if(yjgCouponWalletsBean.getAmount() != null) amount = yjgCouponWalletsBean.getAmount();
            if (TextUtils.isEmpty(amount)) amount = "0";
            else amount = StringUtil.replaceSurplusZeroPrice(amount);
            ViewUtil.setText(mBinding.tvAmount, amount);

        } else if(type == YjgLtqZsPresenter.TYPE_YJG_NICK_NAME){
            String nickname = ((AccountNumberBean)data).getNickname();
            // A null nickname becomes an empty string, so tvNickName is set to an empty text.
            if (TextUtils.isEmpty(nickname)) nickname = "";
            ViewUtil.setText(mBinding.tvNickName, nickname);
        }
    }

    @Override
    public void onError(int type) {
        dismissLoadingDialog();

        // Only a failed transfer shows the failure dialog; a failed balance or nickname request
        // just closes the loading dialog.
        if (type == YjgLtqZsPresenter.ERROR_YJG_LTQZS) {
            ResultSureDialog dialog = new ResultSureDialog(this, ResourceUtil.getString(this,R.string.failure));
            dialog.show();
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_clouds_buy_ltqzs;
    }
}
