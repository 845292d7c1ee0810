/*
 * Drives a screen where the user picks one of seven payment options, enters an amount and submits
 * it through a shared presenter, whose replies come back in getDataSuccess or onError keyed by a
 * request type. Each show...View method checks one box, unchecks the other six and stores a code
 * in rechargeMethod, and onClick reads that code to choose a path. Codes 6, 7 and 4 first create a
 * recharge order (TYPE_YJG_RECHARGE) and then request payment data for it. Every other code sends
 * TYPE_YJG_SJ directly with the amount and password, or for code 14 with a bank card and SMS code.
 * EventBus delivers the chosen bank card and the Wx pay result, handlerMessage turns a Zfb result
 * map into success, and each successful path posts RefreshYjgXfqApiEvent and finishes the
 * activity.
 */
package com.belvivo.ui.activity2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.HandlerUtils;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.RxJavaCountDown;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.kongzue.dialog.interfaces.OnBackClickListener;
import com.kongzue.dialog.v3.FragmentWaitDialog;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.BankListBean;
import com.belvivo.bean.BindBankSendCodeBean;
import com.belvivo.bean.PayTypeBean;
import com.belvivo.bean.RechargeSubmitBean;
import com.belvivo.bean.YjgChargeBean;
import com.belvivo.bean.msg.ChooseBankListItemEvent;
import com.belvivo.bean.msg.RechargeSuccessEvent;
import com.belvivo.bean.msg.RefreshYjgXfqApiEvent;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.YjgSjPresenter;
import com.belvivo.databinding.ActivityCloudsBuySjBinding;
import com.belvivo.pay.ZfbPayResult;
import com.belvivo.util.AppSpUtils;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.LogStatisticsUtils;
import com.belvivo.util.PlatformUtil;
import com.belvivo.util.YgWxUtil;
import com.belvivo.wxapi.WxPayResultEvent;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as its own click listener, presenter view, countdown listener and handler callback, so all
 * four kinds of callback read and write the same fields declared below.
 */
public class CloudsBuySjDetailActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView, RxJavaCountDown.OnTimerListener, HandlerUtils.OnReceiveMessageListener {

    private ActivityCloudsBuySjBinding mBinding;
    /**
     * Header text taken from the intent; when it is null or empty, initView shows a string
     * resource instead.
     */
    private String title;

    /**
     * Puts the header text under the key "title", which initBundleData reads back, so the key must
     * match in both places.
     */
    public static void start(Context mContext, String title) {
        Intent intent = new Intent(mContext, CloudsBuySjDetailActivity.class);
        intent.putExtra("title", title);
        mContext.startActivity(intent);
    }

    @Override
    public void initBundleData(Intent bundle) {
        super.initBundleData(bundle);
        this.title = bundle.getStringExtra("title");
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_clouds_buy_sj;
    }

    @Override
    protected void initView() {
        // Created before anything else so handlerMessage can receive messages; onDestroy clears
        // its queue.
        mWeakReferenceHandler = new HandlerUtils.WeakReferenceHandler(this);
        // The two @Subscribe methods receive events only while registered; onDestroy does the
        // matching unregister.
        EventBus.getDefault().register(this);
        // The binding must exist before the header and the other views below are touched.
        mBinding = DataBindingUtil.setContentView(this, layoutRes);
        LogStatisticsUtils.pageLog(this);
        if (!TextUtils.isEmpty(title)) {
            mBinding.includeHeader.tvHeaderTitle.setText(title);
        } else {
            mBinding.includeHeader.tvHeaderTitle.setText(ResourceUtil.getString(this, R.string.shengji));
        }

        mBinding.etPwd.setInputType(129);
        Editable editableText = mBinding.etPwd.getText();
        // Puts the cursor after any existing text in the password field.
        Selection.setSelection(editableText, editableText.length());
        // When isAppWorld is true, the Yl, Wx and Zfb rows go through goneViews and the Dhq row
        // through hideViews.
        if (AppSpUtils.getInstance().isAppWorld()){
            ViewUtil.goneViews(mBinding.clYl,mBinding.clWx,mBinding.clZfb);
            ViewUtil.hideViews(mBinding.clDhq);
        }

    }

    @Override
    protected void initData() {
        // The presenter must be built here before any getData call; both callbacks route back to
        // this activity.
        mYjgSjPresenter = new YjgSjPresenter(this, this);
        showLoadingDialog();
        // Loading the bank list first lets setBankInfo preselect the card whose isDefault is "1";
        // the loading dialog closes in getDataSuccess or onError.
        mYjgSjPresenter.getData(YjgSjPresenter.TYPE_BANK_LIST);
        // Shows the phone number when present, otherwise the account number; the same choice is
        // repeated for the bank section below.
        if (TextUtils.isEmpty(TCUserMgr.getInstance().getUserPhone())){
            ViewUtil.setText(mBinding.tvAccount, TCUserMgr.getInstance().getYjgAccountNumber());
        }else{
            ViewUtil.setText(mBinding.tvAccount, TCUserMgr.getInstance().getUserPhone());
        }

        ViewUtil.setText(mBinding.tvNickName, TCUserMgr.getInstance().getNickname());
        if (TextUtils.isEmpty(TCUserMgr.getInstance().getUserPhone())){
            ViewUtil.setText(mBinding.tvBankAccount, TCUserMgr.getInstance().getYjgAccountNumber());
        }else{
            ViewUtil.setText(mBinding.tvBankAccount, TCUserMgr.getInstance().getUserPhone());
        }
        ViewUtil.setText(mBinding.tvBankNickName, TCUserMgr.getInstance().getNickname());
    }

    @Override
    public void initListener() {
        mBinding.includeHeader.flHeaderBack.setOnClickListener(this);
        mBinding.tvSj.setOnClickListener(this);

        mBinding.btnXfq.setOnClickListener(this);
        mBinding.btnDhq.setOnClickListener(this);
        mBinding.btnBank.setOnClickListener(this);
        mBinding.btnWx.setOnClickListener(this);
        mBinding.btnZzq.setOnClickListener(this);
        mBinding.btnZfb.setOnClickListener(this);
        //银联支付
        mBinding.btnYun.setOnClickListener(this);
        mBinding.btnPhoneCode.setOnClickListener(this);
        mBinding.btnAddBank.setOnClickListener(this);
    }

    /**
     * Each selector sets all seven boxes so exactly one stays checked, then stores the code that
     * checkInput, onClick and startSj branch on. The Xfq, Zzq and Dhq views show the coupon
     * section and the password field.
     */
    private void showXfqView() {
        mBinding.cbXfq.setChecked(true);
        mBinding.cbDhq.setChecked(false);
        mBinding.cbZzq.setChecked(false);
        mBinding.cbBank.setChecked(false);
        mBinding.cbWx.setChecked(false);
        mBinding.cbZfb.setChecked(false);
        mBinding.cbYun.setChecked(false);
        rechargeMethod = "2";
        mBinding.llCoupon.setVisibility(View.VISIBLE);
        mBinding.llBank.setVisibility(View.GONE);
        mBinding.tvPwdTitle.setVisibility(View.VISIBLE);
        mBinding.etPwd.setVisibility(View.VISIBLE);
    }

    private void showZzqView() {
        mBinding.cbBank.setChecked(false);
        mBinding.cbZzq.setChecked(true);
        mBinding.cbXfq.setChecked(false);
        mBinding.cbWx.setChecked(false);
        mBinding.cbZfb.setChecked(false);
        mBinding.cbDhq.setChecked(false);
        mBinding.cbYun.setChecked(false);
        rechargeMethod = "10";
        mBinding.llCoupon.setVisibility(View.VISIBLE);
        mBinding.llBank.setVisibility(View.GONE);
        mBinding.tvPwdTitle.setVisibility(View.VISIBLE);
        mBinding.etPwd.setVisibility(View.VISIBLE);
    }

    private void showDhqView() {
        mBinding.cbBank.setChecked(false);
        mBinding.cbZzq.setChecked(false);
        mBinding.cbXfq.setChecked(false);
        mBinding.cbWx.setChecked(false);
        mBinding.cbZfb.setChecked(false);
        mBinding.cbDhq.setChecked(true);
        mBinding.cbYun.setChecked(false);
        rechargeMethod = "3";
        mBinding.llCoupon.setVisibility(View.VISIBLE);
        mBinding.llBank.setVisibility(View.GONE);
        mBinding.tvPwdTitle.setVisibility(View.VISIBLE);
        mBinding.etPwd.setVisibility(View.VISIBLE);
    }

    /**
     * The bank view swaps the coupon section for the bank section and does not change the password
     * row, which keeps whatever the previous selector set; startSj sends no password for code 14
     * either way.
     */
    private void showBankView() {
        mBinding.cbBank.setChecked(true);
        mBinding.cbZzq.setChecked(false);
        mBinding.cbXfq.setChecked(false);
        mBinding.cbDhq.setChecked(false);
        mBinding.cbWx.setChecked(false);
        mBinding.cbYun.setChecked(false);
        mBinding.cbZfb.setChecked(false);
        rechargeMethod = "14";
        mBinding.llCoupon.setVisibility(View.GONE);
        mBinding.llBank.setVisibility(View.VISIBLE);
    }

    /**
     * Wx, Zfb and Yun hide the password row because checkInput skips the password for codes 6, 7
     * and 4.
     */
    private void showWxView() {
        mBinding.cbBank.setChecked(false);
        mBinding.cbZzq.setChecked(false);
        mBinding.cbXfq.setChecked(false);
        mBinding.cbDhq.setChecked(false);
        mBinding.cbWx.setChecked(true);
        mBinding.cbYun.setChecked(false);
        mBinding.cbZfb.setChecked(false);
        rechargeMethod = "6";
        mBinding.llCoupon.setVisibility(View.VISIBLE);
        mBinding.llBank.setVisibility(View.GONE);
        mBinding.tvPwdTitle.setVisibility(View.GONE);
        mBinding.etPwd.setVisibility(View.GONE);
    }

    private void showZfbView() {
        mBinding.cbBank.setChecked(false);
        mBinding.cbXfq.setChecked(false);
        mBinding.cbZzq.setChecked(false);
        mBinding.cbDhq.setChecked(false);
        mBinding.cbWx.setChecked(false);
        mBinding.cbYun.setChecked(false);
        mBinding.cbZfb.setChecked(true);
        rechargeMethod = "7";

        mBinding.llCoupon.setVisibility(View.VISIBLE);
        mBinding.llBank.setVisibility(View.GONE);
        mBinding.tvPwdTitle.setVisibility(View.GONE);
        mBinding.etPwd.setVisibility(View.GONE);
    }
    private void showYunView() {
        mBinding.cbBank.setChecked(false);
        mBinding.cbXfq.setChecked(false);
        mBinding.cbZzq.setChecked(false);
        mBinding.cbDhq.setChecked(false);
        mBinding.cbWx.setChecked(false);
        mBinding.cbYun.setChecked(true);
        mBinding.cbZfb.setChecked(false);
        rechargeMethod = "4";

        mBinding.llCoupon.setVisibility(View.VISIBLE);
        mBinding.llBank.setVisibility(View.GONE);
        mBinding.tvPwdTitle.setVisibility(View.GONE);
        mBinding.etPwd.setVisibility(View.GONE);
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == mBinding.includeHeader.flHeaderBack.getId()) {
            finish();
        } else if (v.getId() == mBinding.tvSj.getId()) {
            // Taps that ButtonUtil reports as too fast for this view id are dropped before any
            // request is built.
            if (ButtonUtil.isFastDoubleClick(v.getId())) {
                return;
            }

            // With && short-circuiting, a failed checkInput shows its toast without a network
            // check; both must pass before anything is sent.
            if (checkInput() && PlatformUtil.checkNetworkIsOk()) {
                KeyboardUtil.hideKeyboard(v);
                //加了支付流程，调用生成订单接口
                if ("6".equals(rechargeMethod) || "7".equals(rechargeMethod) || "4".equals(rechargeMethod)) {
                    startRecharge();
                } else {
                    startSj();
                }
            }
        } else if (v.getId() == mBinding.btnXfq.getId()) {
            showXfqView();
        } else if (v.getId() == mBinding.btnZzq.getId()) {
            showZzqView();
        } else if (v.getId() == mBinding.btnDhq.getId()) {
            showDhqView();
        } else if (v.getId() == mBinding.btnBank.getId()) {
            showBankView();
        } else if (v.getId() == mBinding.btnWx.getId()) {
            showWxView();
        } else if (v.getId() == mBinding.btnZfb.getId()) {
            showZfbView();
        } else if (v.getId() == mBinding.btnYun.getId()) {
            showYunView();
        } else if (v.getId() == mBinding.btnAddBank.getId()) {
            // After a choice is made on the bank list route, setBankInfo picks up the card
            // whenever a ChooseBankListItemEvent arrives.
            if (ButtonUtil.isFastDoubleClick(v.getId())) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putBoolean("key_is_choose_item", true);
            ARouterUtils.navigation("/app/yjg/BankListActivity", bundle);
        } else if (v.getId() == mBinding.btnPhoneCode.getId()) {
            if (ButtonUtil.isFastDoubleClick(v.getId())) {
                return;
            }

            if (!PlatformUtil.checkNetworkIsOk()) {
                return;
            }

            // Sending a code needs a selected card and an amount, the same checks checkInput makes
            // for code 14, because memberBanksPaymentId and the amount go into the request.
            if (TextUtils.isEmpty(bankAccountNo)) {
                ToastUtils.getInstance().show(ResourceUtil.getString(CloudsBuySjDetailActivity.this, R.string.qtjyhk));
                return;
            }

            String bankTransferAmount = mBinding.etBankTransferAmount.getText().toString().trim();
            if (TextUtils.isEmpty(bankTransferAmount)) {
                ToastUtils.getInstance().show(ResourceUtil.getString(CloudsBuySjDetailActivity.this, R.string.qsrfe));
                return;
            }
            KeyboardUtil.hideKeyboard(v);
            showLoadingDialog();
            // On success the returned adddata1 is stored and the countdown starts; on
            // ERROR_SENDS_CODE_CURRENT_PHONE the code button is reset.
            mYjgSjPresenter.getData(YjgSjPresenter.TYPE_SENDS_CODE_CURRENT_PHONE, memberBanksPaymentId, TCUserMgr.getInstance().getMemberId(), bankTransferAmount, rechargeMethod);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering, clearing pending handler messages and cancelling the countdown stop later
        // callbacks from touching mBinding once the screen is gone.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (null != mWeakReferenceHandler) {
            mWeakReferenceHandler.removeCallbacksAndMessages(null);
        }
        if (mRxJavaCountDown != null) {
            mRxJavaCountDown.cancelCountDown();
            mRxJavaCountDown = null;
        }
    }

    @Subscribe
    public void onChooseBankListItemEvent(ChooseBankListItemEvent event) {
        // setBankInfo ignores a null card from the event.
        setBankInfo(event.getBankListInfo());
    }

    private void startSj() {
        // The wait dialog swallows back presses (onBackClick returns true), so back cannot close
        // it; it closes on TYPE_YJG_SJ success or ERROR_YJG_SJ.
        FragmentWaitDialog.show(CloudsBuySjDetailActivity.this, ResourceUtil.getString(CloudsBuySjDetailActivity.this, R.string.updateing)).setOnBackClickListener(new OnBackClickListener() {
            @Override
            public boolean onBackClick() {
                return true;
            }
        });

        String transferAmount = mBinding.etTransferAmount.getText().toString().trim();
        String pw = mBinding.etPwd.getText().toString().trim();
        // code and adddata1 stay null unless rechargeMethod is "14".
        String code = null;
        String adddata1 = null;

        // For code 14 the request carries the bank amount field, the SMS code and the adddata1
        // saved from the send-code reply, with pw null; e.g. choosing the bank option, typing 100
        // there and entering a code sends amount "100" with no password.
        if ("14".equals(rechargeMethod)) {
            code = mBinding.etPhoneCode.getText().toString().trim();
            adddata1 = mAdddata1;
            pw = null;
            transferAmount = mBinding.etBankTransferAmount.getText().toString().trim();
        }
        mYjgSjPresenter.getData(YjgSjPresenter.TYPE_YJG_SJ, TCUserMgr.getInstance().getMemberId(), transferAmount, rechargeMethod, pw, code, adddata1);
    }

    private IAppStringContract.IPresenter mYjgSjPresenter;
    private HandlerUtils.WeakReferenceHandler mWeakReferenceHandler;

    //微信、支付宝和银联支付先生成订单
    private void startRecharge() {
        // Only member id, amount and method are sent; the reply's DataBean holds the bill id and
        // flow id that getDataSuccess uses for the follow-up payment request.
        showLoadingDialog();
        String transferAmount = mBinding.etTransferAmount.getText().toString().trim();
        mYjgSjPresenter.getData(YjgSjPresenter.TYPE_YJG_RECHARGE, TCUserMgr.getInstance().getMemberId(), transferAmount, rechargeMethod);
    }

    /**
     * Set by setBankInfo from the selected card's id and sent with the send-code request.
     */
    private String memberBanksPaymentId;
    /**
     * Starts at "2", the code showXfqView sets, so submitting without tapping an option follows
     * the Xfq rules, where both an amount and a password are required.
     */
    private String rechargeMethod = "2";
    /**
     * Filled from the send-code reply; it stays null until a code has been sent and is forwarded
     * by startSj only for code 14.
     */
    private String mAdddata1 = null;

    /**
     * Returns false at the first failing check, after a toast. Code 14 needs a card, the bank
     * amount and the SMS code; every other code needs the transfer amount, and codes other than 6,
     * 7 and 4 also need the password. Only emptiness after trim is checked.
     */
    private boolean checkInput() {
        if ("14".equals(rechargeMethod)) {
            if (TextUtils.isEmpty(bankAccountNo)) {
                ToastUtils.getInstance().show(ResourceUtil.getString(CloudsBuySjDetailActivity.this, R.string.qtjyhk));
                return false;
            }

            String bankTransferAmount = mBinding.etBankTransferAmount.getText().toString().trim();
            if (TextUtils.isEmpty(bankTransferAmount)) {
                ToastUtils.getInstance().show(ResourceUtil.getString(CloudsBuySjDetailActivity.this, R.string.qsrfe));
                return false;
            }

            String phoneCode = mBinding.etPhoneCode.getText().toString().trim();
            if (TextUtils.isEmpty(phoneCode)) {
                ToastUtils.getInstance().show(ResourceUtil.getString(CloudsBuySjDetailActivity.this, R.string.qsryzm));
                return false;
            }
        } else {
            String transferAmount = mBinding.etTransferAmount.getText().toString().trim();
            if (TextUtils.isEmpty(transferAmount)) {
                ToastUtils.getInstance().show(ResourceUtil.getString(CloudsBuySjDetailActivity.this, R.string.qsrfe));
                return false;
            }
            //微信、支付宝和银联支付不需要输入密码
            if (!"6".equals(rechargeMethod) && !"7".equals(rechargeMethod) && !"4".equals(rechargeMethod)) {
                String pwd = mBinding.etPwd.getText().toString().trim();
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.getInstance().show(ResourceUtil.getString(CloudsBuySjDetailActivity.this, R.string.qsrdlmm));
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void getDataSuccess(Object o, int type) {
        // The loading dialog is dismissed for every reply type before branching.
        dismissLoadingDialog();
        if (type == YjgSjPresenter.TYPE_YJG_SJ) {
            EventBus.getDefault().post(new RefreshYjgXfqApiEvent());
            // Also closes the wait dialog opened in startSj.
            FragmentWaitDialog.dismiss();
            finish();
        } else if (type == YjgSjPresenter.TYPE_GET_WX_PAY) {
            if (o instanceof PayTypeBean) {
                YgWxUtil.wxPay4Charge(this, (PayTypeBean) o);
            }
        } else if (type == YjgSjPresenter.TYPE_GET_ZFB_PAY) {
            if (o instanceof YjgChargeBean) {
                String qrData = ((YjgChargeBean) o).getQrData();
                // An empty qrData ends the flow with no message and leaves the screen open.
                if (null == qrData || TextUtils.isEmpty(qrData)) {
                    return;
                }
                // qrData is appended unchanged to a fixed alipayqr URL; if the package checked
                // below is not installed, a toast is shown instead.
                String url = "alipayqr://platformapi/startapp?saId=10000007&clientVersion=3.7.0.0718&qrcode=" + qrData;
                if (PlatformUtil.isInstallApp("com.eg.android.AlipayGphone")) {
                    PlatformUtil.openApp(CloudsBuySjDetailActivity.this, url);
                } else {
                    ToastUtils.getInstance().show(ResourceUtil.getString(CloudsBuySjDetailActivity.this, R.string.qazzfb));
                }
            }
        } else if(type == YjgSjPresenter.TYPE_GET_YUN_PAY){
            if (o instanceof YjgChargeBean) {
                PlatformUtil.goYunPayWebView(((YjgChargeBean) o).getQrData());
            }
        } else if (type == YjgSjPresenter.TYPE_YJG_RECHARGE) {
            // Second step of the order flow: the Wx request takes the bill id, while Zfb and Yun
            // take the flow id. Any method other than 6 or 7 goes to Yun, and only code 4 reaches
            // that branch, since onClick routes just 6, 7 and 4 through startRecharge. The loading
            // dialog is shown again because it was dismissed above.
            RechargeSubmitBean.DataBean data = (RechargeSubmitBean.DataBean) o;
            String rechargeBillId = data.getId();
            String orderNo = data.getFlowId();
            showLoadingDialog();
            if ("6".equals(rechargeMethod)) {
                //支付方式  微信
                mYjgSjPresenter.getData(YjgSjPresenter.TYPE_GET_WX_PAY, rechargeBillId);
            } else if("7".equals(rechargeMethod)){
                mYjgSjPresenter.getData(YjgSjPresenter.TYPE_GET_ZFB_PAY, orderNo);
            } else {
                mYjgSjPresenter.getData(YjgSjPresenter.TYPE_GET_YUN_PAY, orderNo);
            }
        } else if (type == YjgSjPresenter.TYPE_BANK_LIST) {
            // Picks the first card whose isDefault is "1"; if there is none, setBankInfo gets null
            // and leaves the bank fields unchanged.
            List<BankListBean.BankListInfo> data = (List<BankListBean.BankListInfo>) o;
            BankListBean.BankListInfo bankListInfo = null;
            for (int i = 0; i < data.size(); i++) {
                if ("1".equals(data.get(i).getIsDefault())) {
                    bankListInfo = data.get(i);
                    break;
                }
            }
            setBankInfo(bankListInfo);
        } else if (type == YjgSjPresenter.TYPE_SENDS_CODE_CURRENT_PHONE) {
            BindBankSendCodeBean bean = (BindBankSendCodeBean) o;
            // startSj later sends this adddata1 along with the code, so each new send replaces it.
            mAdddata1 = bean.getAdddata1();
            KeyboardUtil.hideKeyboard(mBinding.includeHeader.flHeaderBack);
            startCountDown();
            showToast(ResourceUtil.getString(CloudsBuySjDetailActivity.this, R.string.fscg));
        }
    }

    private String bankAccountNo;

    /**
     * An empty account number shows the placeholder text and reveals the add-card button;
     * otherwise the number is shown and the button is hidden. A null card changes nothing.
     */
    private void setBankInfo(BankListBean.BankListInfo bankListInfo) {
        if (null == bankListInfo) {
            return;
        }

        memberBanksPaymentId = bankListInfo.getId();
        bankAccountNo = bankListInfo.getBankAccountNo();
        if (TextUtils.isEmpty(bankAccountNo)) {
            ViewUtil.setText(mBinding.tvBankCode, ResourceUtil.getString(CloudsBuySjDetailActivity.this, R.string.zwkh));
            mBinding.btnAddBank.setVisibility(View.VISIBLE);
        } else {
            ViewUtil.setText(mBinding.tvBankCode, bankAccountNo);
            mBinding.btnAddBank.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(int type) {
        // ERROR_YJG_SJ closes only the wait dialog from startSj; every other error closes the
        // loading dialog, and a failed code send also re-enables the code button.
        if (type == YjgSjPresenter.ERROR_YJG_SJ) {
            FragmentWaitDialog.dismiss();
        } else if (type == YjgSjPresenter.ERROR_BANK_LIST) {
            dismissLoadingDialog();
        } else if (type == YjgSjPresenter.ERROR_SENDS_CODE_CURRENT_PHONE) {
            dismissLoadingDialog();
            reSetTimer();
            showToast(ResourceUtil.getString(CloudsBuySjDetailActivity.this, R.string.fssb));
        } else {
            dismissLoadingDialog();
        }
    }

    private void startCountDown() {
        // Cancelling any running countdown first means only one timer drives the button; the new
        // one runs 59 * 1000 = 59000 ms.
        if (mRxJavaCountDown != null) {
            mRxJavaCountDown.cancelCountDown();
            mRxJavaCountDown = null;
        }
        mRxJavaCountDown = new RxJavaCountDown(59 * 1000L, this);
        mRxJavaCountDown.startCountDown();
    }

    private RxJavaCountDown mRxJavaCountDown;

    @Override
    public void onTimerStart() {
        // The button stays disabled until onTimerFinish or a send error calls reSetTimer.
        mBinding.btnPhoneCode.setEnabled(false);
    }

    @Override
    public void onTimerFinish() {
        reSetTimer();
    }

    private void reSetTimer() {
        mBinding.btnPhoneCode.setText(ResourceUtil.getString(CloudsBuySjDetailActivity.this, R.string.hqyzm));
        mBinding.btnPhoneCode.setEnabled(true);
    }

    @Override
    public void onTimerTick(long millisUntilFinished, RxJavaCountDown.RxCountDownBean rxCountDownBean) {
        // The label is the remaining seconds parsed to a long, then "s", then a resource text;
        // e.g. timeSecond "42" gives "42s" followed by that text.
        ViewUtil.setText(mBinding.btnPhoneCode, ParseUtil.parseLong(rxCountDownBean.timeSecond) + "s" + ResourceUtil.getString(CloudsBuySjDetailActivity.this, R.string.cxhq));
    }

    @Subscribe
    public void onWxPayResultEvent(WxPayResultEvent event) {
        // Any non-null WxPayResultEvent is treated as success; its content is not read.
        if (event != null) {
            rechargeSuccess();
        }
    }

    /**
     * Shared end of the Wx and Zfb paths: toast, RefreshYjgXfqApiEvent, dialog dismissal, then
     * finish.
     */
    private void rechargeSuccess() {
        ToastUtils.getInstance().show(ResourceUtil.getString(CloudsBuySjDetailActivity.this, R.string.sjcg));
        EventBus.getDefault().post(new RefreshYjgXfqApiEvent());
        dismissLoadingDialog();
        finish();
    }

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            // 支付宝支付结果
            case 113:
                try {
                    // msg.obj is cast to a string map; a wrong type throws into the catch below,
                    // and nothing else happens.
                    ZfbPayResult payResult = new ZfbPayResult((Map<String, String>) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    payResult.getResult();

                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Posts RechargeSuccessEvent in addition to the refresh event that
                        // rechargeSuccess posts; any other status leaves the screen as it is.
                        EventBus.getDefault().post(new RechargeSuccessEvent());
                        rechargeSuccess();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }
}
