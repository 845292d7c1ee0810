/*
 * Recharges a balance: the user enters an amount (or gets a fixed one), picks Alipay or WeChat,
 * and the presenter then runs two server calls. The first creates a recharge order whose id is
 * kept in mOrderId, and the second fetches payment parameters for that order and hands them to the
 * payment SDK. HANDBAG recharges use their own command types and parameter objects, while every
 * other recharge type sends a wallet parameter that carries the type. Success comes back either as
 * a WxPayResultEvent on EventBus or as an Alipay result message on the weak-reference handler.
 * Both paths end in rechargeSuccess, which toasts, posts RechargeSuccessEvent and closes the
 * screen.
 */
package com.belvivo.ui.activity;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.HandlerUtils;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.HandbagRechargeParam;
import com.belvivo.bean.HandbagWxGetChargeParam;
import com.belvivo.bean.PayTypeBean;
import com.belvivo.bean.RechargeSubmitBean;
import com.belvivo.bean.UserChargePayTypeBean;
import com.belvivo.bean.WalletRechargeParam;
import com.belvivo.bean.msg.RechargeSuccessEvent;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.RechargePresenter;
import com.belvivo.mine.UserChargePayTypePopup;
import com.belvivo.pay.ZfbPayResult;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.LogStatisticsUtils;
import com.belvivo.util.PlatformUtil;
import com.belvivo.util.WxMiniProgramUtil;
import com.belvivo.util.YgWxUtil;
import com.belvivo.view.DrawableTextView;
import com.belvivo.view.MoneyEditText;
import com.belvivo.view.SingleClickListener;
import com.belvivo.wxapi.WxPayResultEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import razerdp.basepopup.BasePopupWindow;

/**
 * 充值
 */
public class RechargeActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView, UserChargePayTypePopup.OnPayTypeCallBack, HandlerUtils.OnReceiveMessageListener {
    /**
     * 是否仅微信支付
     */
    private static final boolean IS_ONLY_WX_PAY = true;

    private FrameLayout fl_header_back;
    /**
     * 头部右边按钮
     */
    private TextView tv_header_title, tv_header_btn;

    private MoneyEditText etRechargeAmount;
    /**
     * 充值金额提示
     */
    private TextView tvRechargeAmountTip;
    /**
     * 充值支付方式
     */
    private DrawableTextView tvChargePayType;
    /**
     * 充值
     */
    private TextView tvRechargeTitle, tvRechargeBtn;

    /**
     * Raw amount string from the intent; if it parses above zero, the amount field is filled and
     * locked.
     */
    private String floatAmount;
    private String mId;
    /**
     * 活动标题
     */
    private String actTitle;


    private IAppStringContract.IPresenter mRechargePresenter;
    private UserChargePayTypePopup mUserChargePayTypePopup;
    /**
     * Built once in initData and handed to the popup on every show.
     */
    private List<UserChargePayTypeBean> payTypeBeanList;
    /**
     * 支付宝-0，微信支付-1
     */
    private int payType;
    /**
     * Receives the Alipay SDK result for handlerMessage; pending messages are dropped in
     * onDestroy.
     */
    private HandlerUtils.WeakReferenceHandler mWeakReferenceHandler;
    /**
     * 充值订单id
     */
    private String mOrderId;
    /**
     * 是否显示支付宝 true -显示支付宝  false-不显示支付宝 默认不显示
     */
    private boolean showAliPay;

    /**
     * 充值类型 如 MEMBER-会员 HANDBAG-手提包
     */
    private String rechargeType;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    public void initBundleData(Intent intent) {
        floatAmount = intent.getStringExtra("key_recharge_amount");
        mId = intent.getStringExtra("key_id");
        actTitle = intent.getStringExtra("key_activity_title");
        //是否显示支付宝
        showAliPay = intent.getBooleanExtra("key_boolean_value", false);
        //充值类型
        rechargeType = intent.getStringExtra("key_recharge_type");

    }


    @Override
    protected void initView() {
        LogStatisticsUtils.pageLog(this);
        EventBus.getDefault().register(this);
        mWeakReferenceHandler = new HandlerUtils.WeakReferenceHandler(this);
        // initData and the recharge button both call this presenter, so it has to exist before
        // them.
        mRechargePresenter = new RechargePresenter(this);
        fl_header_back = (FrameLayout) findViewById(R.id.fl_header_back);
        tv_header_title = (TextView) findViewById(R.id.tv_header_title);
        tv_header_btn = (TextView) findViewById(R.id.tv_header_btn);
        etRechargeAmount = (MoneyEditText) findViewById(R.id.etRechargeAmount);
        tvRechargeAmountTip = (TextView) findViewById(R.id.tvRechargeAmountTip);
        tvChargePayType = (DrawableTextView) findViewById(R.id.tvChargePayType);
        tvRechargeTitle = (TextView) findViewById(R.id.tvRechargeTitle);
        tvRechargeBtn = (TextView) findViewById(R.id.tvRechargeBtn);

        tv_header_title.setText(ResourceUtil.getString(this, R.string.chongzhi));
        // A non-empty activity title overrides the default header text.
        if (!TextUtils.isEmpty(actTitle)) {
            tv_header_title.setText(actTitle);
        }
        // Only MEMBER recharges get the record button; SingleClickListener handles the click.
        if ("MEMBER".equals(rechargeType)) {//充值类型 会员才拥有该功能
            tv_header_btn.setVisibility(View.VISIBLE);
            tv_header_btn.setText(ResourceUtil.getString(this, R.string.jilu));
            tv_header_btn.setOnClickListener(new SingleClickListener() {
                @Override
                protected void onSingleClick(View v) {
                    PlatformUtil.goWalletRechargeRecord();
                }
            });
        }

        // An amount such as "50" parses to 50.0, so the field is prefilled, disabled and its tip
        // hidden; "0" leaves the field editable.
        if (ParseUtil.parseDouble(floatAmount) > 0) {
            etRechargeAmount.setText(floatAmount);
            etRechargeAmount.setEnabled(false);
            tvRechargeAmountTip.setVisibility(View.INVISIBLE);
        }
        tvRechargeAmountTip.setText("");
    }

    @Override
    protected void initData() {
        payTypeBeanList = new ArrayList<>();
        // The extra defaults to false, so only WeChat is offered unless the caller asks for
        // Alipay.
        if (!showAliPay) {
            onlyWxPay();
        } else {
            zfb1WxPay();
        }

        mRechargePresenter.getData(RechargePresenter.TYPE_WX_PAY_4_WX_SDK);
    }

    /**
     * 仅仅微信支付
     */
    private void onlyWxPay() {
        this.payType = UserChargePayTypeBean.PAY_TYPE_WX;
        tvChargePayType.setText(ResourceUtil.getString(this, R.string.weixin));
        tvChargePayType.setLeftDrawable(ResourceUtil.getDrawable(R.drawable.ic_wx_pay));
        UserChargePayTypeBean wxPayTypeBean = new UserChargePayTypeBean(UserChargePayTypeBean.PAY_TYPE_WX, ResourceUtil.getString(this, R.string.weixin), R.drawable.ic_wx_pay, true);
        payTypeBeanList.add(wxPayTypeBean);
    }

    private void zfb1WxPay() {
        // In this mode Alipay is preselected; the label keeps its layout text until the user picks
        // from the popup.
        this.payType = UserChargePayTypeBean.PAY_TYPE_ZFB;
        UserChargePayTypeBean zfbPayTypeBean = new UserChargePayTypeBean(UserChargePayTypeBean.PAY_TYPE_ZFB, ResourceUtil.getString(this, R.string.zfbzf), R.drawable.ic_zfb_pay, true);
        payTypeBeanList.add(zfbPayTypeBean);
        UserChargePayTypeBean wxPayTypeBean = new UserChargePayTypeBean(UserChargePayTypeBean.PAY_TYPE_WX, ResourceUtil.getString(this, R.string.weixin), R.drawable.ic_wx_pay);
        payTypeBeanList.add(wxPayTypeBean);
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        tvRechargeBtn.setOnClickListener(this);
        tvChargePayType.setOnClickListener(this);
        tvRechargeTitle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.fl_header_back) {
            finishActivity();
        } else if (viewId == R.id.tvChargePayType || viewId == R.id.tvRechargeTitle) {
            showUserChargePayTypePopup();
        } else if (viewId == R.id.tvRechargeBtn) {
            // Validation runs first, and only then does the per-view-id fast-click check drop
            // quick repeat presses.
            if (checkInput() && !ButtonUtil.isFastDoubleClick(v.getId())) {
                showLoadingDialog();
                // The amount goes to the server as the typed text, with no conversion here.
                String charge = etRechargeAmount.getText().toString();
                // Pay type and recharge type pick one of four create-order commands. For example,
                // HANDBAG with WeChat sends HandbagRechargeParam(charge, "wx") as
                // TYPE_RECHARGE_WX_HANDBAG, while MEMBER with WeChat sends a WalletRechargeParam
                // carrying "MEMBER" as TYPE_RECHARGE_WX.
                if (payType == UserChargePayTypeBean.PAY_TYPE_ZFB) {//支付宝
                    if ("HANDBAG".equals(rechargeType)) {//手提包
                        String jsonString = FastJsonUtils.object2Json(new HandbagRechargeParam(charge, "zfb"));
                        mRechargePresenter.getData(RechargePresenter.TYPE_RECHARGE_ZFB_HANDBAG, jsonString);
                    } else {
                        WalletRechargeParam walletRechargeParam = new WalletRechargeParam(charge, "zfb", rechargeType);
                        String jsonString = FastJsonUtils.object2Json(walletRechargeParam);
                        mRechargePresenter.getData(RechargePresenter.TYPE_RECHARGE_ZFB, jsonString);
                    }
                } else if (payType == UserChargePayTypeBean.PAY_TYPE_WX) {//微信
                    if ("HANDBAG".equals(rechargeType)) {//手提包
                        String jsonString = FastJsonUtils.object2Json(new HandbagRechargeParam(charge, "wx"));
                        mRechargePresenter.getData(RechargePresenter.TYPE_RECHARGE_WX_HANDBAG, jsonString);
                    } else {
                        WalletRechargeParam walletRechargeParam = new WalletRechargeParam(charge, "wx", rechargeType);
                        String jsonString = FastJsonUtils.object2Json(walletRechargeParam);
                        mRechargePresenter.getData(RechargePresenter.TYPE_RECHARGE_WX, jsonString);
                    }
                }
                KeyboardUtil.hideKeyboard(fl_header_back);
            }

        }
    }

    /**
     * Returns false without a toast when the network check fails, and with a toast when the amount
     * is empty; it does not parse the number.
     */
    private boolean checkInput() {
        if (!PlatformUtil.checkNetworkIsOk()) {
            return false;
        }
        if (TextUtils.isEmpty(etRechargeAmount.getText().toString())) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.qtxczje));
            return false;
        }
        return true;
    }

    private void finishActivity() {
        finish();
        KeyboardUtil.hideKeyboard(fl_header_back);
    }

    /**
     * 充值成功
     */
    private void rechargeSuccess() {
        ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.czcg));
        EventBus.getDefault().post(new RechargeSuccessEvent());
        finishActivity();
    }

    @Override
    public void getDataSuccess(Object cmdResult, int cmdType) {
        // Dismissed first; steps that go on to a second request show the dialog again themselves.
        dismissLoadingDialog();
        switch (cmdType) {
            case RechargePresenter.TYPE_RECHARGE_WX:
                //微信支付的
                RechargeSubmitBean.DataBean dataBean = (RechargeSubmitBean.DataBean) cmdResult;
                // Kept in the field because the payment-parameter request and the mini-program
                // launch both need the order id.
                mOrderId = dataBean.getId();
                // In mini-program mode the second server call is skipped and the order id goes
                // straight to the mini program.
                if (YgWxUtil.isWxMiniPay) {
                    //启动微信小程序支付
                    WxMiniProgramUtil.wxMiniProgramPay4Charge(this, mOrderId);
                } else {
                    showLoadingDialog();
                    mRechargePresenter.getData(RechargePresenter.TYPE_GET_WX_PAY, dataBean.getId(), mOrderId);
                }
                break;
            case RechargePresenter.TYPE_GET_WX_PAY:
                //微信支付参数
                if (cmdResult instanceof PayTypeBean) {
                    // The WeChat result returns later as a WxPayResultEvent, handled in
                    // onWxPayResultEvent.
                    YgWxUtil.wxPay4Charge(this, (PayTypeBean) cmdResult);
                }
                break;
            case RechargePresenter.TYPE_RECHARGE_ZFB:
                //支付宝充值
                RechargeSubmitBean.DataBean zfbDataBean = (RechargeSubmitBean.DataBean) cmdResult;
                mOrderId = zfbDataBean.getId();
                showLoadingDialog();
                mRechargePresenter.getData(RechargePresenter.TYPE_GET_ZFB_PAY, zfbDataBean.getId(), mOrderId);
                break;
            case RechargePresenter.TYPE_GET_ZFB_PAY:
                //支付宝充值回调
                if (cmdResult instanceof String) {
                    // The handler is passed so the SDK result arrives in handlerMessage under
                    // SDK_PAY_FLAG.
                    YgWxUtil.zfbPay(this, mWeakReferenceHandler, (String) cmdResult);
                }
                break;
            case RechargePresenter.TYPE_RECHARGE_WX_HANDBAG:
                RechargeSubmitBean.DataBean wxPayHandbagRechargeBean = (RechargeSubmitBean.DataBean) cmdResult;
                mOrderId = wxPayHandbagRechargeBean.getId();
                if (YgWxUtil.isWxMiniPay) {
                    //启动微信小程序支付
                    WxMiniProgramUtil.wxMiniProgramPay4Charge(this, mOrderId);
                } else {
                    showLoadingDialog();
                    // Unlike the wallet path, the handbag path sends its payment-parameter request
                    // as one JSON parameter object built from the order id and fixed strings.
                    String jsonString = FastJsonUtils.object2Json(new HandbagWxGetChargeParam(mOrderId, "newRetailChargeOrder", "WX_APP", "wx"));
                    mRechargePresenter.getData(RechargePresenter.TYPE_GET_WX_PAY_HANDBAG, jsonString);
                }
                break;
            case RechargePresenter.TYPE_GET_WX_PAY_HANDBAG:
                if (cmdResult instanceof PayTypeBean) {
                    YgWxUtil.wxPay4Charge(this, (PayTypeBean) cmdResult);
                }
                break;
            case RechargePresenter.TYPE_RECHARGE_ZFB_HANDBAG:
                RechargeSubmitBean.DataBean aliHandbagRechargeBean = (RechargeSubmitBean.DataBean) cmdResult;
                mOrderId = aliHandbagRechargeBean.getId();
                showLoadingDialog();
                mRechargePresenter.getData(RechargePresenter.TYPE_GET_ZFB_PAY_HANDBAG, aliHandbagRechargeBean.getId(), mOrderId);
                break;
            case RechargePresenter.TYPE_GET_ZFB_PAY_HANDBAG:
                if (cmdResult instanceof String) {
                    YgWxUtil.zfbPay(this, mWeakReferenceHandler, (String) cmdResult);
                }
                break;
        }

    }

    @Override
    public void onError(int cmdType) {
        // Only closes the loading dialog, so the user can press recharge again.
        dismissLoadingDialog();
    }


    /**
     * The popup is created once and reused, while its list, placement and animations are set again
     * on every show.
     */
    private void showUserChargePayTypePopup() {
        //向上移动动画
        Animation showAnimation = createTranslateAnimation(0, 0, 1, 0);

        //逐渐向下移动并消失
        Animation dismissAnimation = createTranslateAnimation(0, 0, 0, 1);

        if (mUserChargePayTypePopup == null) {
            mUserChargePayTypePopup = new UserChargePayTypePopup(this, this);
        }
        mUserChargePayTypePopup.setUserChargePayTypeList(payTypeBeanList);
        mUserChargePayTypePopup.setBlurBackgroundEnable(false);
        mUserChargePayTypePopup.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM);
        mUserChargePayTypePopup.setShowAnimation(showAnimation);
        mUserChargePayTypePopup.setDismissAnimation(dismissAnimation);
        mUserChargePayTypePopup.showPopupWindow();

    }

    /**
     * 创建平移动画
     */
    private Animation createTranslateAnimation(float startFromBtmX, float toX, float startFromBtmY, float toY) {

        // RELATIVE_TO_SELF makes the values fractions of the popup's own size: the show animation
        // starts one full height below (y=1) and slides to 0, and the dismiss animation reverses
        // that, each over 500 ms and slowing down.
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, startFromBtmX,
                Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, startFromBtmY,
                Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }


    /**
     * 用户充值支付方式选择回调
     */
    @Override
    public void payTypeCallBack(UserChargePayTypeBean userChargePayTypeBean, int position) {

        // The next press of the recharge button reads this value to choose the Alipay or WeChat
        // command.
        payType = userChargePayTypeBean.getPayType();
        tvChargePayType.setText(userChargePayTypeBean.getName());
        tvChargePayType.setLeftDrawable(ResourceUtil.getDrawable(userChargePayTypeBean.getLogoRes()));

    }

    /**
     * 微信支付成功之后发生的改变
     */
    @Subscribe
    public void onWxPayResultEvent(WxPayResultEvent wxPayResultEvent) {
        // Any non-null event leads to rechargeSuccess; its contents are not read here.
        if (wxPayResultEvent != null) {
            rechargeSuccess();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        // Passing null removes every pending message, so an Alipay result never reaches a
        // destroyed screen.
        if (mWeakReferenceHandler != null) {
            mWeakReferenceHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void handlerMessage(Message msg) {
        // msg.obj must be a Map of SDK results; any exception while reading it is caught and
        // printed. "9000" is the only status treated as success, and any other status leaves the
        // screen open without a message.
        if (msg.what == YgWxUtil.SDK_PAY_FLAG) {
            String resultStatus;
            try {
                //三方sdk的结果
                ZfbPayResult payResult = new ZfbPayResult((Map) msg.obj);
                payResult.getResult();
                resultStatus = payResult.getResultStatus();
                //判断支付宝返回码
                if (TextUtils.equals(resultStatus, "9000")) {
                    rechargeSuccess();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
