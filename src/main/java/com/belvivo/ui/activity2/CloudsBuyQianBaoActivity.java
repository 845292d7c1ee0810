/*
 * Shows the bound wallet address, and binds or unbinds the address typed in the field once a
 * payment password is entered, all through YjgQianBaoPresenter. initData loads any existing
 * address into the editable field. Bind and unbind use the same validation and input fields. On
 * success the screen posts a RefreshWalletAddress event on the default EventBus, carrying the new
 * address or an empty string after unbinding, and then closes.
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
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.msg.RefreshWalletAddress;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.YjgQianBaoPresenter;
import com.belvivo.databinding.ActivityCloudsBuyQianBaoBinding;
import com.belvivo.mine.bean.WalletAddressBean;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.LogStatisticsUtils;
import com.belvivo.util.PlatformUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>
 *    * @描述: 设置钱包
 * </p>
 */
public class CloudsBuyQianBaoActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView {

    private ActivityCloudsBuyQianBaoBinding mBinding;
    private IAppStringContract.IPresenter mYjgQianBaoPresenter;

    public static void start(Context context) {
        Intent intent = new Intent(context, CloudsBuyQianBaoActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initBundleData(Intent intent) {

    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, layoutRes);
        LogStatisticsUtils.pageLog(this);
        mBinding.includeHeader.tvHeaderTitle.setText(ResourceUtil.getString(this,R.string.qianbao));

        mBinding.etPwd.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    @Override
    protected void initData() {
        mYjgQianBaoPresenter = new YjgQianBaoPresenter(this, this);

        // Loads the current address so the field is pre-filled; the reply comes back with
        // TYPE_GET_INFO.
        queryWalletAddress();
    }

    private void queryWalletAddress() {
        showLoadingDialog();

        mYjgQianBaoPresenter.getData(YjgQianBaoPresenter.TYPE_GET_INFO);
    }

    private void startBind() {
        showLoadingDialog();

        String pwd = mBinding.etPwd.getText().toString().trim();
        String account = mBinding.etTransferAddress.getText().toString().trim();

        // Arguments go as address, then password, both trimmed.
        mYjgQianBaoPresenter.getData(YjgQianBaoPresenter.TYPE_YJG_BINGWALLETADDRESS, account, pwd);
    }

    private void startUnBind() {
        showLoadingDialog();

        String pwd = mBinding.etPwd.getText().toString().trim();
        String account = mBinding.etTransferAddress.getText().toString().trim();

        // Unbinding sends the same address and password pair, only with
        // TYPE_YJG_UNBINGWALLETADDRESS.
        mYjgQianBaoPresenter.getData(YjgQianBaoPresenter.TYPE_YJG_UNBINGWALLETADDRESS, account, pwd);
    }

    @Override
    public void initListener() {
        mBinding.tvBindAddress.setOnClickListener(this);
        mBinding.tvDeleteAddress.setOnClickListener(this);
        mBinding.includeHeader.flHeaderBack.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == mBinding.includeHeader.flHeaderBack.getId()) {
            finish();
        } else if (viewId == mBinding.tvBindAddress.getId()) {
            if (ButtonUtil.isFastDoubleClick(v.getId())) return;
            if (!checkInput()) return;
            if(!PlatformUtil.checkNetworkIsOk()) return;

            KeyboardUtil.hideKeyboard(v);
            startBind();//绑定钱包
        } else if (viewId == mBinding.tvDeleteAddress.getId()) {
            // Unbinding passes the same guards as binding, so both actions need a non-empty
            // address and password.
            if (ButtonUtil.isFastDoubleClick(v.getId())) return;
            if (!checkInput()) return;
            if(!PlatformUtil.checkNetworkIsOk()) return;

            KeyboardUtil.hideKeyboard(v);
            startUnBind();//解绑钱包地址
        }
    }

    /**
     * The address is checked before the password, and only the first empty field gets a toast;
     * trim rejects whitespace-only input.
     */
    private boolean checkInput() {
        String account = mBinding.etTransferAddress.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this,R.string.qsr) + ResourceUtil.getString(this, R.string.dizhi_x));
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

        if (type == YjgQianBaoPresenter.TYPE_YJG_BINGWALLETADDRESS) {
            // The address is read from the field again when the success arrives, so the event
            // carries the trimmed text in the field at that moment.
            String transferAddress = mBinding.etTransferAddress.getText().toString().trim();
            EventBus.getDefault().post(new RefreshWalletAddress(transferAddress));
            finish();
        } else if (type == YjgQianBaoPresenter.TYPE_YJG_UNBINGWALLETADDRESS) {
            EventBus.getDefault().post(new RefreshWalletAddress(""));
            finish();
        } else if (type == YjgQianBaoPresenter.TYPE_GET_INFO) {
            WalletAddressBean.DataBean dataBean = (WalletAddressBean.DataBean) data;
            // An empty or null address leaves the field as it is, so nothing is overwritten when
            // the response has no address.
            if (!TextUtils.isEmpty(dataBean.getWalletAddress())) {
                ViewUtil.setText(mBinding.etTransferAddress, dataBean.getWalletAddress());
            }
        }
    }

    @Override
    public void onError(int type) {
        // A failure only closes the loading dialog; the screen stays open and keeps its input.
        dismissLoadingDialog();

    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_clouds_buy_qian_bao;
    }
}
