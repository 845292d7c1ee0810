/*
 * Lets the user give value-added vouchers to another account. On open it loads the voucher
 * balance; when the account field loses focus it looks up the recipient's nickname; tapping tvZhhz
 * sends the transfer. All three requests go through one presenter with a type code, and each
 * result comes back to getDataSuccess or onError under the same code, which closes the loading
 * dialog opened before the request. After a successful transfer the balance is fetched again and a
 * RefreshYjgXfqApiEvent is posted on the default EventBus.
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
import com.belvivo.contract.YjgZzqZsPresenter;
import com.belvivo.databinding.ActivityCloudsBuyZzqzsBinding;
import com.belvivo.dialog.ResultSureDialog;
import com.belvivo.mine.bean.CloudsBuySzqBean;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.LogStatisticsUtils;
import com.belvivo.util.PlatformUtil;

import org.greenrobot.eventbus.EventBus;

public class CloudsBuyZzqZsActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView {
    private ActivityCloudsBuyZzqzsBinding mBinding;
    private IAppStringContract.IPresenter mYjgZzqZsPresenter;

    /**
     * Starts the screen with an intent that has no extras, which matches initBundleData reading
     * nothing.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CloudsBuyZzqZsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_clouds_buy_zzqzs;
    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, layoutRes);
        AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));
        LogStatisticsUtils.pageLog(this);
        mBinding.includeHeader.tvHeaderTitle.setText(ResourceUtil.getString(this, R.string.TransferValueAddedVoucher));
        // Masks the payment password as it is typed; set in code after inflation, so it replaces
        // whatever input type the layout gave the field.
        mBinding.etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    @Override
    protected void initData() {
        // The presenter must exist before getAmount runs, since getAmount calls it straight away.
        mYjgZzqZsPresenter = new YjgZzqZsPresenter(this);
        getAmount();
    }

    /**
     * 获取增值券余额
     */
    private void getAmount() {
        // The balance comes back as TYPE_GET_INFO in getDataSuccess; a failure reaches onError
        // with no message to the user.
        showLoadingDialog();
        mYjgZzqZsPresenter.getData(YjgZzqZsPresenter.TYPE_GET_INFO);
    }

    /**
     * 开始增值券转赠
     */
    private void startZhhz() {
        // The loading dialog is closed in getDataSuccess or onError. checkInput has already
        // rejected blank fields, so all three trimmed values are non-empty here.
        showLoadingDialog();
        String account = mBinding.etAccount.getText().toString().trim();
        String amount = mBinding.etTransferAmount.getText().toString().trim();
        String pwd = mBinding.etPwd.getText().toString().trim();
        mYjgZzqZsPresenter.getData(YjgZzqZsPresenter.TYPE_YJG_ZZQZS, account, amount, pwd);
    }

    /**
     * 获取对方昵称
     */
    private void queryNickName(String account) {
        // Answered as TYPE_YJG_NICK_NAME; an error only closes the loading dialog, so the nickname
        // stays blank.
        showLoadingDialog();
        mYjgZzqZsPresenter.getData(YjgZzqZsPresenter.TYPE_YJG_NICK_NAME, account);
    }

    @Override
    public void initListener() {
        mBinding.tvZhhz.setOnClickListener(this);
        mBinding.includeHeader.flHeaderBack.setOnClickListener(this);
        mBinding.etAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Runs when focus leaves the account field. The old nickname is cleared first, so
                // a blank account or a failed lookup never leaves a previous account's name on
                // screen.
                if (!hasFocus) {
                    String account = mBinding.etAccount.getText().toString().trim();
                    ViewUtil.setText(mBinding.tvNickName, "");
                    if (!TextUtils.isEmpty(account))
                        queryNickName(account);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mBinding.includeHeader.flHeaderBack.getId()) {
            finish();
        } else if (v.getId() == mBinding.tvZhhz.getId()) {
            // Taps that ButtonUtil reports as a fast double click on this view return here, before
            // any check or request.
            if (ButtonUtil.isFastDoubleClick(v.getId())) {
                return;
            }
            // checkInput runs first and short-circuits, so the network is checked only once every
            // field is filled; the keyboard is hidden before the loading dialog appears.
            if (checkInput() && PlatformUtil.checkNetworkIsOk()) {
                KeyboardUtil.hideKeyboard(v);
                startZhhz();
            }
        }
    }

    /**
     * 验证必填数据
     */
    private boolean checkInput() {
        // Fields are checked in screen order and only the first blank one gets a toast; because of
        // trim, whitespace-only input counts as blank.
        if (TextUtils.isEmpty(mBinding.etAccount.getText().toString().trim())) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.input_account));
            return false;
        }
        if (TextUtils.isEmpty(mBinding.etTransferAmount.getText().toString().trim())) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.entervav));
            return false;
        }
        if (TextUtils.isEmpty(mBinding.etPwd.getText().toString().trim())) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.qsrzfmm));
            return false;
        }
        return true;
    }

    @Override
    public void getDataSuccess(Object data, int type) {
        dismissLoadingDialog();
        // Success shows a result dialog, then reloads the balance, which opens the loading dialog
        // again until TYPE_GET_INFO returns.
        if (type == YjgZzqZsPresenter.TYPE_YJG_ZZQZS) { //转赠成功
            new ResultSureDialog(this, ResourceUtil.getString(this, R.string.zzcg)).show();
            getAmount();
            EventBus.getDefault().post(new RefreshYjgXfqApiEvent()); //刷新列表数据
        } else if (type == YjgZzqZsPresenter.TYPE_GET_INFO) {
            CloudsBuySzqBean.YjgCouponWalletsBean yjgCouponWalletsBean = (CloudsBuySzqBean.YjgCouponWalletsBean) data;
            // A null amount leaves the last shown balance as it was; otherwise
            // replaceSurplusZeroPrice formats it before display.
            if (yjgCouponWalletsBean.getAmount() != null) {
                String amount = StringUtil.replaceSurplusZeroPrice(yjgCouponWalletsBean.getAmount());
                ViewUtil.setText(mBinding.tvAmount, amount);
            }
        } else if (type == YjgZzqZsPresenter.TYPE_YJG_NICK_NAME) {
            AccountNumberBean accountNumberBean = (AccountNumberBean) data;
            String nickname = accountNumberBean.getNickname();
            // A null or empty nickname is shown as a blank field.
            ViewUtil.setText(mBinding.tvNickName, TextUtils.isEmpty(nickname) ? "" : nickname);
        }
    }

    @Override
    public void onError(int type) {
        dismissLoadingDialog();
        // Only a failed transfer gets a dialog; balance and nickname errors are silent apart from
        // closing the loading dialog.
        if (type == YjgZzqZsPresenter.ERROR_YJG_ZZQZS) {
            new ResultSureDialog(this, ResourceUtil.getString(this, R.string.failure)).show();
        }
    }

    @Override
    public void initBundleData(Intent bundle) {
    }


}
