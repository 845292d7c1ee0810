/*
 * Displays a form that sends an amount, a wallet address and a password to YjgDuiHuanPresenter,
 * together with the user's phone or account number, nickname, a balance and a ratio text. initData
 * asks the presenter for the ratio, the info holding the balance and the saved wallet address.
 * getDataSuccess dispatches each result on its request code. The address field can also be filled
 * from a RefreshWalletAddress EventBus event, and the activity stays registered from initView
 * until onDestroy. A successful submit posts RefreshYjgXfjzhApiEvent and closes the screen.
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
import com.belvivo.bean.msg.RefreshWalletAddress;
import com.belvivo.bean.msg.RefreshYjgXfjzhApiEvent;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.YjgDuiHuanPresenter;
import com.belvivo.databinding.ActivityCloudsBuyDuihuanBinding;
import com.belvivo.mine.bean.CloudsBuySzqBean;
import com.belvivo.mine.bean.WalletAddressBean;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.LogStatisticsUtils;
import com.belvivo.util.PlatformUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CloudsBuyDuiHuanActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView {

    private ActivityCloudsBuyDuihuanBinding mBinding;

    private IAppStringContract.IPresenter mYjgDuiHuanPresenter;
    /**
     * Comes from the Intent and is shown until a TYPE_GET_INFO response with a non-null amount
     * replaces it. A null or empty value is shown as "0".
     */
    private String amount = null;

    public static void start(Context context, String amount) {
        Intent intent = new Intent(context, CloudsBuyDuiHuanActivity.class);
        intent.putExtra("amount", amount);
        context.startActivity(intent);
    }

    @Override
    public void initBundleData(Intent intent) {
        amount = intent.getStringExtra("amount");
    }

    @Override
    protected void initView() {
        // Registration here pairs with the unregister in onDestroy; while registered,
        // onRefreshWalletAddressEvent can fill the address field.
        EventBus.getDefault().register(this);
        mBinding = DataBindingUtil.setContentView(this, layoutRes);
        LogStatisticsUtils.pageLog(this);
        mBinding.includeHeader.tvHeaderTitle.setText(ResourceUtil.getString(this, R.string.duihuan));
        // The phone number is preferred, and the account number is shown only when the phone is
        // empty.
        if (TextUtils.isEmpty(TCUserMgr.getInstance().getUserPhone())) {
            ViewUtil.setText(mBinding.tvYjgPhone, TCUserMgr.getInstance().getYjgAccountNumber());
        } else {
            ViewUtil.setText(mBinding.tvYjgPhone, TCUserMgr.getInstance().getUserPhone());
        }
        ViewUtil.setText(mBinding.tvYjgNickName, TCUserMgr.getInstance().getNickname());
        // The combined flags mask the password as it is typed.
        mBinding.etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        ViewUtil.setText(mBinding.tvAmount, TextUtils.isEmpty(amount) ? "0" : amount);
    }

    @Override
    protected void initData() {
        // Three requests go out here: the ratio, then the two issued in getAmount. The loading
        // dialog is opened only in getAmount, and whichever response arrives first closes it.
        mYjgDuiHuanPresenter = new YjgDuiHuanPresenter(this, this);
        mYjgDuiHuanPresenter.getData(YjgDuiHuanPresenter.TYPE_GET_BI_LI);
        getAmount();
    }

    private void getAmount() {
        showLoadingDialog();
        mYjgDuiHuanPresenter.getData(YjgDuiHuanPresenter.TYPE_GET_INFO);
        mYjgDuiHuanPresenter.getData(YjgDuiHuanPresenter.TYPE_GET_WALLET_ADDRESS);
    }

    /**
     * Reads the same three fields that checkInput has just checked. The local amount hides the
     * field of the same name and holds what the user typed.
     */
    private void startDuiHuan() {
        showLoadingDialog();
        String amount = mBinding.etTransferAmount.getText().toString().trim();
        String pwd = mBinding.etPwd.getText().toString().trim();
        String toAddress = mBinding.etTransferAddress.getText().toString().trim();
        // The presenter receives the arguments in the order amount, password, address.
        mYjgDuiHuanPresenter.getData(YjgDuiHuanPresenter.TYPE_YJG_DUIHUAN, amount, pwd, toAddress);
    }

    @Override
    public void initListener() {
        mBinding.tvXfjzh.setOnClickListener(this);
        mBinding.tvModifyAddress.setOnClickListener(this);
        mBinding.includeHeader.flHeaderBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == mBinding.includeHeader.flHeaderBack.getId()) {
            finish();
        } else if (id == mBinding.tvModifyAddress.getId()) {//钱包地址
            // Fast repeated taps, tracked by view id, are ignored, so only one wallet screen
            // opens.
            if (ButtonUtil.isFastDoubleClick(v.getId())) {
                return;
            }
            CloudsBuyQianBaoActivity.start(this);
        } else if (id == mBinding.tvXfjzh.getId()) {//转出
            if (ButtonUtil.isFastDoubleClick(v.getId())) {
                return;
            }
            // Nothing is sent unless all three fields are filled and the network check passes. The
            // keyboard is hidden before the loading dialog appears.
            if (checkInput()) {
                if (PlatformUtil.checkNetworkIsOk()) {
                    KeyboardUtil.hideKeyboard(v);
                    startDuiHuan();
                }
            }
        }
    }

    /**
     * With EventBus's default thread mode this runs on the posting thread. An address from the
     * event overwrites whatever is in the field.
     */
    @Subscribe
    public void onRefreshWalletAddressEvent(RefreshWalletAddress event) {
        if (null != event) {
            ViewUtil.setText(mBinding.etTransferAddress, event.getWalletAddress());
        }
    }

    /**
     * Fields are checked in the order amount, address, password, and only the first empty one gets
     * a toast. Only emptiness after trimming is checked; the content itself goes to the presenter
     * unchanged.
     */
    private boolean checkInput() {
        String txtAmount = mBinding.etTransferAmount.getText().toString().trim();
        String txtToAddres = mBinding.etTransferAddress.getText().toString().trim();
        String txtPwd = mBinding.etPwd.getText().toString().trim();
        if (TextUtils.isEmpty(txtAmount)) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.qsrsl));
            return false;
        } else if (TextUtils.isEmpty(txtToAddres)) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.qsr) + ResourceUtil.getString(this, R.string.dizhi_x));
            return false;
        } else if (TextUtils.isEmpty(txtPwd)) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.qsrzfmm));
            return false;
        }
        return true;
    }

    @Override
    public void getDataSuccess(Object result, int requestCode) {
        dismissLoadingDialog();
        if (requestCode == YjgDuiHuanPresenter.TYPE_YJG_DUIHUAN) {
            // After a successful submit, the balance requests are issued again, the event is
            // posted and the activity finishes, all in this order.
            getAmount();
            EventBus.getDefault().post(new RefreshYjgXfjzhApiEvent());
            finish();
        } else if (requestCode == YjgDuiHuanPresenter.TYPE_GET_BI_LI) {
            // For this request code the result is cast to String and inserted into the ratio
            // string resource.
            ViewUtil.setText(mBinding.tvBili, ResourceUtil.getString(this, R.string.bili), (String) result);
        } else if (requestCode == YjgDuiHuanPresenter.TYPE_GET_INFO) {
            // A null amount leaves the earlier text in place, which is the Intent value or "0".
            if (((CloudsBuySzqBean.YjgCouponWalletsBean) result).getAmount() != null) {
                String amount = StringUtil.replaceSurplusZeroPrice(((CloudsBuySzqBean.YjgCouponWalletsBean) result).getAmount());
                ViewUtil.setText(mBinding.tvAmount, amount);
            }
        } else if (requestCode == YjgDuiHuanPresenter.TYPE_GET_WALLET_ADDRESS) {
            WalletAddressBean.DataBean addressBean = (WalletAddressBean.DataBean) result;
            // An empty saved address leaves the field as it is, so an address typed by the user or
            // set by the event is kept.
            if (!TextUtils.isEmpty(addressBean.getWalletAddress())) {
                ViewUtil.setText(mBinding.etTransferAddress, addressBean.getWalletAddress());
            }
        }
    }

    @Override
    public void onError(int requestCode) {
        // Every error only closes the dialog, and the form keeps its input for another try.
        dismissLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected int initLayoutId() {
        return R.layout.activity_clouds_buy_duihuan;
    }
}
