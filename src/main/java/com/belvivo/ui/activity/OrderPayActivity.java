/*
 * Runs the checkout screen for one order. It shows the amount and a countdown to the latest pay
 * time, builds a list of payment channels, preselects the first one and starts payment through
 * whichever channel the user picks. Channels come from the OrderSubmitBean handed over when
 * isFromConfirmOrder is set; otherwise they come from a presenter request keyed by the order id.
 * Both paths fill mPayChannelList. Password-based channels send the password through the
 * presenter, while WX and ZFB first fetch pay parameters and then hand off to their SDKs. Results
 * arrive through getDataSuccess, the WX EventBus event or the ZFB handler message, and they all
 * end in payResult, which opens a result screen and finishes.
 */
package com.belvivo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.calrolix.aljs.res.DateUtil;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.FlashIntentUtils;
import com.calrolix.lib.base.util.HandlerUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.RxJavaCountDown;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.HandbagInfoBean;
import com.belvivo.bean.OrderSubmitBean;
import com.belvivo.bean.PayChanelBean;
import com.belvivo.bean.PayTypeBean;
import com.belvivo.bean.model.PayChannelListBean;
import com.belvivo.bean.msg.RefreshMineApiEvent;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.OrderPayPresenter;
import com.belvivo.pay.InputPayPwdDialog;
import com.belvivo.pay.ZfbPayResult;
import com.belvivo.ui.adapter2.PayChannelAdapter;
import com.belvivo.ui.view.PayChannelView;
import com.belvivo.util.AliUtil;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.SystemTimeUtil;
import com.belvivo.util.WxMiniProgramUtil;
import com.belvivo.util.YgWxUtil;
import com.belvivo.util.api.GetNewBagInfoApi;
import com.belvivo.wxapi.WxPayResultEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Each implemented interface is a callback entry point: onClickPayChannelItem for channel taps,
 * onClick for header and submit taps, getDataSuccess/onError for presenter replies, and
 * handlerMessage for the ZFB result posted from a worker thread.
 */
public class OrderPayActivity extends AppBaseActivity
        implements PayChannelAdapter.ClickPayChannelCallBack, View.OnClickListener,
        IAppStringContract.IView, HandlerUtils.OnReceiveMessageListener {

    private FrameLayout fl_header_back;
    private TextView tv_header_title;

    private TextView tvSubmitPay;
    private TextView tvPayOrderPrice;
    private TextView tvPayTimer;
    private PayChannelView mPayChannelView;
    /**
     * Message 'what' value that zfbPay's worker thread sets and handlerMessage matches; any other
     * 'what' is ignored.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Created in initData. Every request passes a request code, and the same code comes back in
     * getDataSuccess or onError to pick the handling branch.
     */
    private IAppStringContract.IPresenter mOrderPayPresenter;
    /**
     * Starts as the intent extra. On the confirm-order path it is replaced by the cart order id
     * when the submit bean and its cartOrderPO are present.
     */
    private String mOrderId;
    // 是否为从确认订单进入
    private boolean isFromConfirmOrder = false;
    /**
     * A value of 1 drops the yuan suffix from the amount texts; the same value goes to
     * ViewUtil.setPriceText. The yjg*Pay methods declare a boolean parameter with the same name
     * that shadows this field.
     */
    private int isForeignProduct;
    // 是否为团购订单
    private boolean isGroup = false;
    // 是否为抢单
    private boolean isGrab = false;
    /**
     * Shown exactly as received. When it is empty, initData leaves the submit button and price
     * view with their layout text.
     */
    private String mPayAmount;
    /**
     * Built once in initData for the submit button; payResult builds the same text again instead
     * of reading this field.
     */
    private String payResultDesc;
    // 最迟支付时间
    private String mLatePayTime;
    /**
     * Stays null when the deadline has already passed; cancelled in onDestroy when set.
     */
    private RxJavaCountDown mRxJavaCountDown;
    /**
     * Read from FlashIntentUtils by class rather than from the intent. It is used for channels and
     * the order id only when isFromConfirmOrder is set, and it is also passed to the mini-program
     * pay call.
     */
    private OrderSubmitBean mOrderSubmitBean;
    /**
     * Shared by both channel builders, setPayChannelList and onClickPayChannelItem. The view
     * receives this same list, so a tapped position indexes straight into it.
     */
    private List<PayChannelListBean> mPayChannelList = new ArrayList<>();
    // 支付类型
    private int mPayType = -1;
    /**
     * Created in initView, so it exists before zfbPay can post to it. onDestroy clears its pending
     * messages.
     */
    private HandlerUtils.WeakReferenceHandler mWeakReferenceHandler;
    //订单类型
    private String mOrderType;
    /**
     * Replaced by a fresh dialog each time a password-based channel is submitted.
     */
    private InputPayPwdDialog inputPayPwdDialog;

    /**
     * Registers for onWxPayResultEvent; onDestroy holds the matching unregister.
     */
    @Override
    protected int initLayoutId() {
        // 订阅事件
        EventBus.getDefault().register(this);
        return R.layout.activity_order_pay;
    }

    /**
     * Missing extras fall back to null strings, 0 for isForeignProduct and false for the flags.
     * The grab flag is read under the upper-case key, so the sender must use exactly that
     * spelling.
     */
    @Override
    public void initBundleData(Intent intent) {
        mOrderId = intent.getStringExtra("key_order_id");
        isForeignProduct = intent.getIntExtra("key_value", 0);
        mOrderType = intent.getStringExtra("key_order_type");

        mOrderSubmitBean = FlashIntentUtils.getInstance().getExtraData(OrderSubmitBean.class);
        isFromConfirmOrder = intent.getBooleanExtra("key_is_from_confirm_order", false);
        isGroup = intent.getBooleanExtra("key_is_group", false);
        isGrab = intent.getBooleanExtra("KEY_IS_GRAB", false);
        mPayAmount = intent.getStringExtra("key_pay_amount");
        mLatePayTime = intent.getStringExtra("key_late_pay_time");
    }

    @Override
    protected void initView() {
        // Must be created before zfbPay runs, because the worker thread posts its result through
        // this handler.
        mWeakReferenceHandler = new HandlerUtils.WeakReferenceHandler(this);

        fl_header_back = findViewById(R.id.fl_header_back);
        tv_header_title = findViewById(R.id.tv_header_title);

        tvSubmitPay = findViewById(R.id.tvSubmitPay);
        tvPayOrderPrice = findViewById(R.id.tvPayOrderPrice);
        tvPayTimer = findViewById(R.id.tvPayTimer);
        mPayChannelView = findViewById(R.id.mPayChannelView);

        tv_header_title.setText(ResourceUtil.getString(this, R.string.shouyintai));
    }

    @Override
    protected void initData() {
        // Runs before any channel bean below is built by the get*PayChannel helpers.
        PayChannelListBean.initNameValue(this);
        // Example: mPayAmount "99.00" with isForeignProduct 0 gives the qrzf string + "99.00" +
        // the yuan string; with 1 the yuan suffix is omitted.
        if (!TextUtils.isEmpty(mPayAmount)) {
            if (isForeignProduct == 1) {
                payResultDesc = ResourceUtil.getString(this, R.string.qrzf) + mPayAmount;
            } else {
                payResultDesc = ResourceUtil.getString(this, R.string.qrzf)
                        + mPayAmount + ResourceUtil.getString(this, R.string.yuan);
            }
            tvSubmitPay.setText(payResultDesc);
            ViewUtil.setPriceText(isForeignProduct, tvPayOrderPrice, mPayAmount);
        }
        mOrderPayPresenter = new OrderPayPresenter(this, this);
        // Sent at start-up without showing the loading dialog. For that reason getDataSuccess
        // skips dismissLoadingDialog for this code, and the switch has no case for it.
        mOrderPayPresenter.getData(OrderPayPresenter.TYPE_WX_PAY_4_WX_SDK);
        // Confirm-order path: channels come from the submit bean with no network call. If the bean
        // or its cartOrderPO is null, the list stays empty and mPayType stays -1, so submitting
        // only shows the choose-a-channel toast.
        if (isFromConfirmOrder) {
            OrderSubmitBean.PayChanelBean mPayChanel = null;
            if (mOrderSubmitBean != null && mOrderSubmitBean.getCartOrderPO() != null) {
                mPayChanel = mOrderSubmitBean.getPayChanel();
                mOrderId = mOrderSubmitBean.getCartOrderPO().getId();
            }
            setPayChannelView(mPayChanel);
        } else {
            // The loading dialog is dismissed in getDataSuccess or onError for the
            // TYPE_GET_PAY_CHANEL request.
            showLoadingDialog();
            mOrderPayPresenter.getData(OrderPayPresenter.TYPE_GET_PAY_CHANEL, mOrderId);
        }
        // Starts on both paths, independent of whether channels have loaded.
        startTimer();
    }

    /**
     * Rebuilds the list in a fixed order: handbag first, then ZFB, WX, cargo, new retail, bonus,
     * coupon, gift, foreign coupon, gold, foreign gold, points, foreign points, integral category.
     * The first entry added becomes the preselected one.
     */
    private void setPayChannelView(OrderSubmitBean.PayChanelBean mPayChannelBean) {
        mPayChannelList.clear();
        boolean isHandbag = false;
        if (mPayChannelBean != null) {
            // When this returns true, every wallet-type flag is cleared on the passed bean itself,
            // leaving only ZFB and WX able to appear.
            if (AliUtil.isHideQianBao1Zffs()) {
                mPayChannelBean.setHandbag(false);
                mPayChannelBean.setCARGO(false);
                mPayChannelBean.setNEW_RETAIL(false);
                mPayChannelBean.setBONUS(false);
                mPayChannelBean.setYJG_CONSUMPTION_COUPON(false);
                mPayChannelBean.setYJG_FOREIGN_CONSUMPTION_COUPON(false);
                mPayChannelBean.setYJG_CONSUMPTION_GOLD(false);
                mPayChannelBean.setYJG_FOREIGN_CONSUMPTION_GOLD(false);
                mPayChannelBean.setYJG_CONSUMPTION_POINTS(false);
                mPayChannelBean.setYJG_FOREIGN_CONSUMPTION_POINTS(false);
                mPayChannelBean.setINTEGRAL_CATEGORY(false);
                mPayChannelBean.setYJG_GIFT_CONSUMPTION(false);
            }
            // Read after the hiding step, so the balance query below runs only when the handbag
            // channel is really listed.
            isHandbag = mPayChannelBean.isHandbag();
            if (isHandbag) {
                mPayChannelList.add(getHandbagPayChannel());
            }
            if (mPayChannelBean.isZFB()) {
                mPayChannelList.add(getZfbPayChannel());
            }
            if (mPayChannelBean.isWX()) {
                mPayChannelList.add(getWxPayChannel());
            }
            if (mPayChannelBean.isCARGO()) {
                mPayChannelList.add(getCargoPayChannel());
            }
            if (mPayChannelBean.isNewRetail()) {
                mPayChannelList.add(getNewRetailPayChannel());
            }
            if (mPayChannelBean.isBonus()) {
                mPayChannelList.add(getBonusPayChannel());
            }
            if (mPayChannelBean.isYjgConsumptionCoupon()) {
                mPayChannelList.add(getYjgCouponPayChannel());
            }
            if (mPayChannelBean.isYjgGiftConsumption()) {
                mPayChannelList.add(getGiftConsumptionPayChannel());
            }
            if (mPayChannelBean.isYjgForeignConsumptionCoupon()) {
                mPayChannelList.add(getYjgForeignCouponPayChannel());
            }
            if (mPayChannelBean.isYjgConsumptionGold()) {
                mPayChannelList.add(getYjgGoldPayChannel());
            }
            if (mPayChannelBean.isYjgForeignConsumptionGold()) {
                mPayChannelList.add(getYjgForeignGoldPayChannel());
            }
            if (mPayChannelBean.isYjgConsumptionPoints()) {
                mPayChannelList.add(getYjgPointPayChannel());
            }
            if (mPayChannelBean.isYjgForeignConsumptionPoints()) {
                mPayChannelList.add(getYjgForeignPointPayChannel());
            }
            if (mPayChannelBean.isIntegralCategory()) {
                mPayChannelList.add(getIntegralCategoryPayChannel());
            }
        }
        // The list is shown before the asynchronous handbag query returns; the count is filled in
        // later.
        setPayChannelList();
        if (isHandbag) {
            // On error nothing changes and the handbag channel simply shows no count.
            GetNewBagInfoApi.getNewBagInfo(this, new GetNewBagInfoApi.NewBagInfoApiCallBack() {
                @Override
                public void handbagApiSuccess(HandbagInfoBean newHandbagInfo) {
                    HandbagInfoBean.NewBagWalletsPOBean bag = newHandbagInfo.getNewBagWalletsPO();
                    if (bag != null) {
                        // Index 0 is the handbag entry, because it is always added first when
                        // present.
                        mPayChannelView.setRedPacketNum(0, ParseUtil.parseLong(bag.getPackageNumber()));
                    }
                }

                @Override
                public void handbagApiError() {

                }
            });
        }
    }

    /**
     * Same logic as setPayChannelView, applied to the presenter's TYPE_GET_PAY_CHANEL reply type;
     * any change to the order or to the hiding rule must be made in both.
     */
    private void setPayChannelInfoView(PayChanelBean.PayChanelInfo mPayChannelBean) {
        mPayChannelList.clear();
        boolean isHandbag = false;
        if (mPayChannelBean != null) {
            if (AliUtil.isHideQianBao1Zffs()) {
                mPayChannelBean.setHandbag(false);
                mPayChannelBean.setCARGO(false);
                mPayChannelBean.setNEW_RETAIL(false);
                mPayChannelBean.setBONUS(false);
                mPayChannelBean.setYJG_CONSUMPTION_COUPON(false);
                mPayChannelBean.setYJG_FOREIGN_CONSUMPTION_COUPON(false);
                mPayChannelBean.setYJG_CONSUMPTION_GOLD(false);
                mPayChannelBean.setYJG_FOREIGN_CONSUMPTION_GOLD(false);
                mPayChannelBean.setYJG_CONSUMPTION_POINTS(false);
                mPayChannelBean.setYJG_FOREIGN_CONSUMPTION_POINTS(false);
                mPayChannelBean.setINTEGRAL_CATEGORY(false);
                mPayChannelBean.setYJG_GIFT_CONSUMPTION(false);
            }
            if (mPayChannelBean.isHandbag()) {
                isHandbag = mPayChannelBean.isHandbag();
                mPayChannelList.add(getHandbagPayChannel());
            }
            if (mPayChannelBean.isZFB()) {
                mPayChannelList.add(getZfbPayChannel());
            }
            if (mPayChannelBean.isWX()) {
                mPayChannelList.add(getWxPayChannel());
            }
            if (mPayChannelBean.isCARGO()) {
                mPayChannelList.add(getCargoPayChannel());
            }
            if (mPayChannelBean.isNewRetail()) {
                mPayChannelList.add(getNewRetailPayChannel());
            }
            if (mPayChannelBean.isBonus()) {
                mPayChannelList.add(getBonusPayChannel());
            }
            if (mPayChannelBean.isYjgConsumptionCoupon()) {
                mPayChannelList.add(getYjgCouponPayChannel());
            }
            if (mPayChannelBean.isYjgGiftConsumption()) {
                mPayChannelList.add(getGiftConsumptionPayChannel());
            }
            if (mPayChannelBean.isYjgForeignConsumptionCoupon()) {
                mPayChannelList.add(getYjgForeignCouponPayChannel());
            }
            if (mPayChannelBean.isYjgConsumptionGold()) {
                mPayChannelList.add(getYjgGoldPayChannel());
            }
            if (mPayChannelBean.isYjgForeignConsumptionGold()) {
                mPayChannelList.add(getYjgForeignGoldPayChannel());
            }
            if (mPayChannelBean.isYjgConsumptionPoints()) {
                mPayChannelList.add(getYjgPointPayChannel());
            }
            if (mPayChannelBean.isYjgForeignConsumptionPoints()) {
                mPayChannelList.add(getYjgForeignPointPayChannel());
            }
            if (mPayChannelBean.isIntegralCategory()) {
                mPayChannelList.add(getIntegralCategoryPayChannel());
            }
        }
        setPayChannelList();
        if (isHandbag) {
            GetNewBagInfoApi.getNewBagInfo(this, new GetNewBagInfoApi.NewBagInfoApiCallBack() {
                @Override
                public void handbagApiSuccess(HandbagInfoBean newHandbagInfo) {
                    HandbagInfoBean.NewBagWalletsPOBean bag = newHandbagInfo.getNewBagWalletsPO();
                    if (bag != null) {
                        mPayChannelView.setRedPacketNum(0, ParseUtil.parseLong(bag.getPackageNumber()));
                    }
                }

                @Override
                public void handbagApiError() {
                }
            });
        }
    }

    /**
     * Selects the first entry and takes its pay type as mPayType. An empty list leaves mPayType
     * unchanged (initially -1). Passing this registers the activity for item taps.
     */
    private void setPayChannelList() {
        if (ListUtil.isNotEmpty(mPayChannelList)) {
            PayChannelListBean bean = mPayChannelList.get(0);
            bean.setSelected(true);
            mPayType = bean.getPayType();
        }
        mPayChannelView.setPayChannelList(mPayChannelList, this);
    }

    /**
     * Each builder pairs a pay-type constant, which submitPay switches on, with a display name and
     * an icon; a fresh bean is created on every rebuild.
     */
    private PayChannelListBean getWxPayChannel() {
        return new PayChannelListBean(PayChannelListBean.WX_PAY,
                PayChannelListBean.WX_PAY_NAME,
                R.drawable.ic_wx_pay);
    }

    private PayChannelListBean getZfbPayChannel() {
        return new PayChannelListBean(PayChannelListBean.ZFB_PAY,
                PayChannelListBean.ZFB_PAY_NAME,
                R.drawable.ic_zfb_pay);
    }

    private PayChannelListBean getCargoPayChannel() {
        return new PayChannelListBean(PayChannelListBean.CARGO_PAY,
                PayChannelListBean.CARGO_PAY_NAME,
                R.drawable.ic_cargo_pay);
    }

    /**
     * The yjg builders take their icons from PayChannelListBean constants rather than drawables in
     * this module.
     */
    private PayChannelListBean getYjgPointPayChannel() {
        return new PayChannelListBean(PayChannelListBean.YJG_CONSUMPTION_POINTS_PAY,
                PayChannelListBean.YJG_CONSUMPTION_POINTS_PAY_NAME,
                PayChannelListBean.YJG_CONSUMPTION_POINTS_PAY_LOGO);
    }

    private PayChannelListBean getYjgForeignPointPayChannel() {
        return new PayChannelListBean(PayChannelListBean.YJG_FOREIGN_CONSUMPTION_POINTS_PAY,
                PayChannelListBean.YJG_FOREIGN_CONSUMPTION_POINTS_PAY_NAME,
                PayChannelListBean.YJG_FOREIGN_CONSUMPTION_POINTS_PAY_LOGO);
    }

    private PayChannelListBean getYjgCouponPayChannel() {
        return new PayChannelListBean(PayChannelListBean.YJG_CONSUMPTION_COUPON_PAY,
                PayChannelListBean.YJG_CONSUMPTION_COUPON_PAY_NAME,
                PayChannelListBean.YJG_CONSUMPTION_COUPON_PAY_LOGO);
    }

    private PayChannelListBean getGiftConsumptionPayChannel() {
        return new PayChannelListBean(PayChannelListBean.YJG_GIFT_CONSUMPTION_PAY,
                PayChannelListBean.YJG_GIFT_CONSUMPTION_PAY_NAME,
                PayChannelListBean.YJG_GIFT_CONSUMPTION_PAY_LOGO);
    }

    private PayChannelListBean getYjgForeignCouponPayChannel() {
        return new PayChannelListBean(PayChannelListBean.YJG_FOREIGN_CONSUMPTION_COUPON_PAY,
                PayChannelListBean.YJG_FOREIGN_CONSUMPTION_COUPON_PAY_NAME,
                PayChannelListBean.YJG_FOREIGN_CONSUMPTION_COUPON_PAY_LOGO);
    }

    private PayChannelListBean getYjgGoldPayChannel() {
        return new PayChannelListBean(PayChannelListBean.YJG_CONSUMPTION_GOLD_PAY,
                PayChannelListBean.YJG_CONSUMPTION_GOLD_PAY_NAME,
                PayChannelListBean.YJG_CONSUMPTION_GOLD_PAY_LOGO);
    }

    private PayChannelListBean getYjgForeignGoldPayChannel() {
        return new PayChannelListBean(PayChannelListBean.YJG_FOREIGN_CONSUMPTION_GOLD_PAY,
                PayChannelListBean.YJG_FOREIGN_CONSUMPTION_GOLD_PAY_NAME,
                PayChannelListBean.YJG_FOREIGN_CONSUMPTION_GOLD_PAY_LOGO);
    }

    private PayChannelListBean getNewRetailPayChannel() {
        return new PayChannelListBean(PayChannelListBean.NEW_RETAIL_PAY,
                PayChannelListBean.NEW_RETAIL_PAY_NAME,
                R.drawable.ic_pc_money);
    }

    private PayChannelListBean getBonusPayChannel() {
        return new PayChannelListBean(PayChannelListBean.BONUS_PAY,
                PayChannelListBean.BONUS_PAY_NAME,
                R.drawable.ic_balance_pay);
    }

    private PayChannelListBean getHandbagPayChannel() {
        return new PayChannelListBean(PayChannelListBean.HANDBAG_PAY,
                PayChannelListBean.HANDBAG_PAY_NAME,
                R.drawable.ic_pc_handbag);
    }

    /**
     * 积分分类支付
     */
    private PayChannelListBean getIntegralCategoryPayChannel() {
        return new PayChannelListBean(PayChannelListBean.INTEGRAL_CATEGORY_PAY,
                PayChannelListBean.INTEGRAL_CATEGORY_NAME,
                R.drawable.pay_icon_jf_n);
    }

    /**
     * Remaining time is the deadline minus the current time from SystemTimeUtil. Example: a
     * deadline 5 minutes ahead gives 300000 ms to count down. Zero or less shows only the label
     * prefix and starts no countdown.
     */
    private void startTimer() {
        long latePayMills = DateUtil.dateToMillis(mLatePayTime);
        long nowMills = SystemTimeUtil.getLongCurrentTime();
        long remainingMills = latePayMills - nowMills;
        if (remainingMills <= 0) {
            tvPayTimer.setText(ResourceUtil.getString(this, R.string.zfsysj_nbsp));
            return;
        }
        mRxJavaCountDown = new RxJavaCountDown(remainingMills,
                new RxJavaCountDown.OnTimerListener() {
                    @Override
                    public void onTimerStart() {

                    }

                    @Override
                    public void onTimerTick(long millisUntilFinished, RxJavaCountDown.RxCountDownBean rxCountDownBean) {
                        // Example: timeHour "00", timeMinute "04", timeSecond "59" shows the
                        // zfsysj_nbsp prefix followed by "00 04 59".
                        String time = ResourceUtil.getString(OrderPayActivity.this, R.string.zfsysj_nbsp) +
                                rxCountDownBean.timeHour.concat(" ")
                                        .concat(rxCountDownBean.timeMinute).concat(" ")
                                        .concat(rxCountDownBean.timeSecond);
                        tvPayTimer.setText(time);
                    }

                    @Override
                    public void onTimerFinish() {

                    }
                });
        // Cancelled in onDestroy, so ticks stop touching tvPayTimer after the screen is gone.
        mRxJavaCountDown.startCountDown();
    }

    @Override
    public void initListener() {
        // Channel item taps are not wired here; they reach onClickPayChannelItem through the
        // callback passed in setPayChannelList.
        fl_header_back.setOnClickListener(this);
        tvSubmitPay.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {

        // Drops rapid repeat taps on the same view id, so one tap cannot start payment twice.
        if (ButtonUtil.isFastDoubleClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.fl_header_back:
                finish();
                break;
            case R.id.tvSubmitPay:
                // -1 means no channel was ever selected, which happens only when the channel list
                // stayed empty.
                if (mPayType == -1) {
                    ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.qxzzffs));
                } else {
                    submitPay();
                }
                break;
        }
    }

    private void submitPay() {
        // Dispatches on the selected channel's pay type; a pay type with no case here does
        // nothing.
        switch (mPayType) {
            case PayChannelListBean.YJG_CONSUMPTION_POINTS_PAY:
                yjgPointPay(false);
                break;
            case PayChannelListBean.YJG_FOREIGN_CONSUMPTION_POINTS_PAY:
                yjgPointPay(true);
                break;
            case PayChannelListBean.YJG_CONSUMPTION_COUPON_PAY:
                yjgCouponPay(false);
                break;
            case PayChannelListBean.YJG_FOREIGN_CONSUMPTION_COUPON_PAY:
                yjgCouponPay(true);
                break;
            case PayChannelListBean.YJG_CONSUMPTION_GOLD_PAY:
                yjgGoldPay(false);
                break;
            case PayChannelListBean.YJG_FOREIGN_CONSUMPTION_GOLD_PAY:
                yjgGoldPay(true);
                break;
            case PayChannelListBean.YJG_GIFT_CONSUMPTION_PAY:
                giftConsumptionPay();
                break;
            case PayChannelListBean.WX_PAY:
                // When this static flag is set, the mini-program path is taken and neither the
                // presenter nor the loading dialog is used.
                if (YgWxUtil.isWxMiniPay) {
                    WxMiniProgramUtil.wxMiniProgramPay4GoodsOrder(this, isFromConfirmOrder, mOrderSubmitBean, mOrderId);
                } else {
                    showLoadingDialog();
                    // Cart requests take only the order id; order-based requests also send
                    // mOrderType.
                    if (isFromConfirmOrder) {
                        mOrderPayPresenter.getData(OrderPayPresenter.TYPE_GET_WX_PAY_CART_VI, mOrderId);
                    } else {
                        mOrderPayPresenter.getData(OrderPayPresenter.TYPE_GET_WX_PAY, mOrderId, mOrderType);
                    }
                }
                break;
            case PayChannelListBean.ZFB_PAY:
                showLoadingDialog();
                if (isFromConfirmOrder) {
                    mOrderPayPresenter.getData(OrderPayPresenter.TYPE_GET_ZFB_PAY_CART_VI, mOrderId);
                } else {
                    mOrderPayPresenter.getData(OrderPayPresenter.TYPE_GET_ZFB_PAY, mOrderId, mOrderType);
                }
                break;
            case PayChannelListBean.CARGO_PAY:
                cargoPay();
                break;
            case PayChannelListBean.BONUS_PAY:
                bonusPay();
                break;
            case PayChannelListBean.NEW_RETAIL_PAY:
                newRetailPay();
                break;
            case PayChannelListBean.HANDBAG_PAY:
                handbagPay();
                break;
            case PayChannelListBean.INTEGRAL_CATEGORY_PAY:
                integralCategoryPay();
                break;
        }
    }

    /**
     * payV2 blocks until the user finishes in the SDK, so it runs on a new thread. The result map
     * then comes back to handlerMessage through the handler as an SDK_PAY_FLAG message.
     */
    public void zfbPay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(OrderPayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Posting through the handler moves result handling off the worker thread, where
                // navigation and finish would otherwise run.
                mWeakReferenceHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * 微信支付结果
     */
    @Subscribe
    public void onWxPayResultEvent(WxPayResultEvent event) {
        // With no thread mode given, EventBus delivers on the posting thread; a null event is
        // ignored.
        if (event == null) {
            return;
        }
        payResult(event.isPaySuccess());
    }

    /**
     * On success, isGroup is checked before isGrab, so a group order opens the group result screen
     * even if both flags are set. Other successes and every failure open the generic result
     * screen. Every branch finishes the activity.
     */
    private void payResult(boolean success) {
        Bundle bundle = new Bundle();
        if (success) {
            bundle.putBoolean("key_is_pay_success", true);
            if (isGroup) {
                bundle.putString("key_id", mOrderId);
                bundle.putBoolean("key_is_from_confirm_order", isFromConfirmOrder);
                ARouterUtils.navigation("/app/yjg/GroupOrderPayResultActivity", bundle);
                finish();
                return;
            }
            if (isGrab) {
                bundle.putString("key_id", mOrderId);
                bundle.putBoolean("key_is_from_confirm_order", isFromConfirmOrder);
                ARouterUtils.navigation("/app/yjg/GroupDbOrderPayResultActivity", bundle);
                finish();
                return;
            }

        } else {
            bundle.putBoolean("key_is_pay_success", false);
        }
        // Same text format as initData builds for the submit button, including the suffix rule for
        // foreign products.
        bundle.putString("key_pay_result_desc", ResourceUtil.getString(this, R.string.qrzf)
                + mPayAmount + (isForeignProduct == 1 ? "" : ResourceUtil.getString(this, R.string.yuan)));
        ARouterUtils.navigation("/app/yjg/OrderPayResultActivity", bundle);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops WX result events from reaching a destroyed screen.
        EventBus.getDefault().unregister(this);
        if (mWeakReferenceHandler != null) {
            // Dropping pending messages keeps a late ZFB result from navigating after the activity
            // is destroyed.
            mWeakReferenceHandler.removeCallbacksAndMessages(null);
        }
        if (mRxJavaCountDown != null) {
            mRxJavaCountDown.cancelCountDown();
        }
    }

    /**
     * Pattern shared by every password-based channel: build a dialog, and on submit show loading
     * and send the order id and password under the cart or order request type. Success comes back
     * through getDataSuccess; onError only hides the loading dialog, so the user stays here and
     * can retry.
     */
    private void cargoPay() {
        inputPayPwdDialog = new InputPayPwdDialog(this);
        inputPayPwdDialog.setInputPasswordListener(new InputPayPwdDialog.PasswordListener() {
            @Override
            public void onSubmitPwd(String password) {
                showLoadingDialog();
                if (isFromConfirmOrder) {
                    mOrderPayPresenter.getData(OrderPayPresenter.TYPE_CARGO_PAY_CART_VI, mOrderId, password);
                } else {
                    mOrderPayPresenter.getData(OrderPayPresenter.TYPE_CARGO_PAY, mOrderId, password);
                }
            }
        });
        inputPayPwdDialog.show();
    }

    private void newRetailPay() {
        inputPayPwdDialog = new InputPayPwdDialog(this);
        inputPayPwdDialog.setInputPasswordListener(new InputPayPwdDialog.PasswordListener() {
            @Override
            public void onSubmitPwd(String password) {
                showLoadingDialog();
                if (isFromConfirmOrder) {
                    mOrderPayPresenter.getData(OrderPayPresenter.TYPE_NEW_RETAIL_PAY_CART_VI, mOrderId, password);
                } else {
                    mOrderPayPresenter.getData(OrderPayPresenter.TYPE_NEW_RETAIL_PAY, mOrderId, password);
                }
            }
        });
        inputPayPwdDialog.show();
    }

    private void bonusPay() {
        inputPayPwdDialog = new InputPayPwdDialog(this);
        inputPayPwdDialog.setInputPasswordListener(new InputPayPwdDialog.PasswordListener() {
            @Override
            public void onSubmitPwd(String password) {
                showLoadingDialog();
                if (isFromConfirmOrder) {
                    mOrderPayPresenter.getData(OrderPayPresenter.TYPE_BONUS_PAY_CART_VI, mOrderId, password);
                } else {
                    mOrderPayPresenter.getData(OrderPayPresenter.TYPE_BONUS_PAY_ORDER, mOrderId, password);
                }
            }
        });
        inputPayPwdDialog.show();
    }

    /**
     * This isForeignProduct is the chosen channel's foreign flag from submitPay, not the intent
     * field it shadows; it picks the foreign or domestic request type.
     */
    private void yjgPointPay(boolean isForeignProduct) {
        inputPayPwdDialog = new InputPayPwdDialog(this);
        inputPayPwdDialog.setInputPasswordListener(new InputPayPwdDialog.PasswordListener() {
            @Override
            public void onSubmitPwd(String password) {
                showLoadingDialog();
                if (isFromConfirmOrder) {
                    mOrderPayPresenter.getData(isForeignProduct ? OrderPayPresenter.TYPE_YJG_FOREIGN_POINT_PAY_CART_VI : OrderPayPresenter.TYPE_YJG_POINT_PAY_CART_VI, mOrderId, password);
                } else {
                    mOrderPayPresenter.getData(isForeignProduct ? OrderPayPresenter.TYPE_YJG_FOREIGN_POINT_PAY_ORDER : OrderPayPresenter.TYPE_YJG_POINT_PAY_ORDER, mOrderId, password);
                }
            }
        });
        inputPayPwdDialog.show();
    }

    /**
     * Same shadowing as yjgPointPay: the flag comes from the coupon channel picked in submitPay.
     */
    private void yjgCouponPay(boolean isForeignProduct) {
        inputPayPwdDialog = new InputPayPwdDialog(this);
        inputPayPwdDialog.setInputPasswordListener(new InputPayPwdDialog.PasswordListener() {
            @Override
            public void onSubmitPwd(String password) {
                showLoadingDialog();
                if (isFromConfirmOrder) {
                    mOrderPayPresenter.getData(isForeignProduct ? OrderPayPresenter.TYPE_YJG_FOREIGN_COUPON_PAY_CART_VI : OrderPayPresenter.TYPE_YJG_COUPON_PAY_CART_VI, mOrderId, password);
                } else {
                    mOrderPayPresenter.getData(isForeignProduct ? OrderPayPresenter.TYPE_YJG_FOREIGN_COUPON_PAY_ORDER : OrderPayPresenter.TYPE_YJG_COUPON_PAY_ORDER, mOrderId, password);
                }
            }
        });
        inputPayPwdDialog.show();
    }

    /**
     * Same shadowing as yjgPointPay: the flag comes from the gold channel picked in submitPay.
     */
    private void yjgGoldPay(boolean isForeignProduct) {
        inputPayPwdDialog = new InputPayPwdDialog(this);
        inputPayPwdDialog.setInputPasswordListener(new InputPayPwdDialog.PasswordListener() {
            @Override
            public void onSubmitPwd(String password) {
                showLoadingDialog();
                if (isFromConfirmOrder) {
                    mOrderPayPresenter.getData(isForeignProduct ? OrderPayPresenter.TYPE_YJG_FOREIGN_GOLD_PAY_CART_VI : OrderPayPresenter.TYPE_YJG_GOLD_PAY_CART_VI, mOrderId, password);
                } else {
                    mOrderPayPresenter.getData(isForeignProduct ? OrderPayPresenter.TYPE_YJG_FOREIGN_GOLD_PAY_ORDER : OrderPayPresenter.TYPE_YJG_GOLD_PAY_ORDER, mOrderId, password);
                }
            }
        });
        inputPayPwdDialog.show();
    }

    private void handbagPay() {
        inputPayPwdDialog = new InputPayPwdDialog(this);
        inputPayPwdDialog.setInputPasswordListener(new InputPayPwdDialog.PasswordListener() {
            @Override
            public void onSubmitPwd(String password) {
                showLoadingDialog();
                if (isFromConfirmOrder) {
                    mOrderPayPresenter.getData(OrderPayPresenter.TYPE_HANDBAG_PAY_CART_VI, mOrderId, password);
                } else {
                    mOrderPayPresenter.getData(OrderPayPresenter.TYPE_HANDBAG_PAY_ORDER, mOrderId, password);
                }
            }
        });
        inputPayPwdDialog.show();
    }

    /**
     * 积分分类支付
     */
    private void integralCategoryPay() {
        inputPayPwdDialog = new InputPayPwdDialog(this);
        inputPayPwdDialog.setInputPasswordListener(new InputPayPwdDialog.PasswordListener() {
            @Override
            public void onSubmitPwd(String password) {
                showLoadingDialog();
                if (isFromConfirmOrder) {
                    mOrderPayPresenter.getData(OrderPayPresenter.TYPE_INTEGRAL_CATEGORY_PAY_CART_VI, mOrderId, password);
                } else {
                    mOrderPayPresenter.getData(OrderPayPresenter.TYPE_INTEGRAL_CATEGORY_PAY_ORDER, mOrderId, password);
                }
            }
        });
        inputPayPwdDialog.show();
    }

    /**
     * 礼品消费支付
     */
    private void giftConsumptionPay() {
        inputPayPwdDialog = new InputPayPwdDialog(this);
        inputPayPwdDialog.setInputPasswordListener(new InputPayPwdDialog.PasswordListener() {
            @Override
            public void onSubmitPwd(String password) {
                showLoadingDialog();
                if (isFromConfirmOrder) {
                    mOrderPayPresenter.getData(OrderPayPresenter.TYPE_GIFT_CONSUMPTION_PAY_CART_VI, mOrderId, password);
                } else {
                    mOrderPayPresenter.getData(OrderPayPresenter.TYPE_GIFT_CONSUMPTION_PAY_ORDER, mOrderId, password);
                }
            }
        });
        inputPayPwdDialog.show();
    }

    @Override
    public void getDataSuccess(Object data, int requestCode) {
        // TYPE_WX_PAY_4_WX_SDK never showed the loading dialog, so only other codes dismiss it.
        if (requestCode != OrderPayPresenter.TYPE_WX_PAY_4_WX_SDK) {
            dismissLoadingDialog();
        }
        switch (requestCode) {
            case OrderPayPresenter.TYPE_GET_PAY_CHANEL:
                // A reply of any other type leaves the list as it was, with the loading dialog
                // already dismissed.
                if (data instanceof PayChanelBean.PayChanelInfo) {
                    setPayChannelInfoView((PayChanelBean.PayChanelInfo) data);
                }
                break;
            case OrderPayPresenter.TYPE_GET_WX_PAY_CART_VI:
            case OrderPayPresenter.TYPE_GET_WX_PAY:
                if (data instanceof PayTypeBean) {
                    // The WX result comes back later as a WxPayResultEvent to onWxPayResultEvent,
                    // not through this method.
                    YgWxUtil.wxPay4GoodsOrder(this, (PayTypeBean) data);
                }
                break;
            case OrderPayPresenter.TYPE_GET_ZFB_PAY_CART_VI:
            case OrderPayPresenter.TYPE_GET_ZFB_PAY:
                if (data instanceof String) {
                    // The string is the order info that the ZFB SDK expects; an unexpected type
                    // starts no payment.
                    zfbPay((String) data);
                }
                break;
            case OrderPayPresenter.TYPE_CARGO_PAY_CART_VI:
            case OrderPayPresenter.TYPE_CARGO_PAY:
            case OrderPayPresenter.TYPE_NEW_RETAIL_PAY_CART_VI:
            case OrderPayPresenter.TYPE_NEW_RETAIL_PAY:
            case OrderPayPresenter.TYPE_BONUS_PAY_CART_VI:
            case OrderPayPresenter.TYPE_BONUS_PAY_ORDER:
            case OrderPayPresenter.TYPE_HANDBAG_PAY_CART_VI:
            case OrderPayPresenter.TYPE_HANDBAG_PAY_ORDER:
            case OrderPayPresenter.TYPE_YJG_POINT_PAY_CART_VI:
            case OrderPayPresenter.TYPE_YJG_POINT_PAY_ORDER:
            case OrderPayPresenter.TYPE_YJG_COUPON_PAY_CART_VI:
            case OrderPayPresenter.TYPE_YJG_COUPON_PAY_ORDER:
            case OrderPayPresenter.TYPE_YJG_GOLD_PAY_CART_VI:
            case OrderPayPresenter.TYPE_YJG_GOLD_PAY_ORDER:
            case OrderPayPresenter.TYPE_INTEGRAL_CATEGORY_PAY_CART_VI:
            case OrderPayPresenter.TYPE_INTEGRAL_CATEGORY_PAY_ORDER:
            case OrderPayPresenter.TYPE_YJG_FOREIGN_POINT_PAY_CART_VI:
            case OrderPayPresenter.TYPE_YJG_FOREIGN_POINT_PAY_ORDER:
            case OrderPayPresenter.TYPE_YJG_FOREIGN_COUPON_PAY_CART_VI:
            case OrderPayPresenter.TYPE_YJG_FOREIGN_COUPON_PAY_ORDER:
            case OrderPayPresenter.TYPE_YJG_FOREIGN_GOLD_PAY_CART_VI:
            case OrderPayPresenter.TYPE_YJG_FOREIGN_GOLD_PAY_ORDER:
            case OrderPayPresenter.TYPE_GIFT_CONSUMPTION_PAY_CART_VI:
            case OrderPayPresenter.TYPE_GIFT_CONSUMPTION_PAY_ORDER:
                // Any successful password-based payment counts as paid right away. finish() does
                // not end this method, so the refresh event is still posted after navigation.
                payResult(true);
                EventBus.getDefault().post(new RefreshMineApiEvent());
                break;
        }
    }

    @Override
    public void onError(int requestCode) {
        // Shows no message and does not navigate; the screen stays for another attempt.
        dismissLoadingDialog();
    }

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case SDK_PAY_FLAG: {
                try {
                    // Any exception, such as a failed cast or a failed result parse, is printed
                    // and nothing navigates, so the screen stays open.
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    ZfbPayResult payResult = new ZfbPayResult(result);
                    // 订单信息
                    String resultInfo = payResult.getResult();
                    // 同步返回码
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        payResult(true);
                    } else {
                        // Any status other than the success code opens the generic result screen
                        // with the success flag false.
                        payResult(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onClickPayChannelItem(int position) {
        // A position outside the list is ignored. Otherwise exactly the tapped entry is selected
        // and mPayType follows it. Example: with [handbag, ZFB, WX], tapping 2 selects WX and sets
        // WX_PAY.
        if (ListUtil.isNotEmpty(mPayChannelList) && mPayChannelList.size() > position) {
            for (int i = 0; i < mPayChannelList.size(); i++) {
                PayChannelListBean bean = mPayChannelList.get(i);
                if (position == i) {
                    mPayType = bean.getPayType();
                    bean.setSelected(true);
                } else {
                    bean.setSelected(false);
                }
            }
            // The same list is handed back so the view redraws the new selection state.
            mPayChannelView.setPayChannelList(mPayChannelList, this);
        }
    }
}
