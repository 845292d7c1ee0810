/*
 * Displays one order's details and the actions allowed on it, for an order id read from the
 * launching Intent. initView registers this screen on the EventBus and binds the views, then
 * initData creates the presenter and requests the detail. Each presenter result comes back through
 * getDataSuccess or onError, keyed by request code: setData fills the views and shows the allowed
 * buttons, then the chat helper is initialized. Cancel, confirm receipt and address change are
 * also sent through the presenter, and each of their successes requests the detail again. An
 * unpaid order shows a payment countdown that stops in onPause and restarts in onResume.
 */
package com.belvivo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.aljs.res.DateUtil;
import com.calrolix.lib.base.BaseRVAdapter;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.RxJavaCountDown;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.calrolix.v5.ConsultServiceUtil;
import com.calrolix.v5.V5CharUtil;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.CartCheckParam;
import com.belvivo.bean.OrderDetailBean;
import com.belvivo.bean.ProductListInfo;
import com.belvivo.bean.msg.CancelOrderEvent;
import com.belvivo.bean.msg.ConfirmReceiptEvent;
import com.belvivo.bean.msg.ModifyAddress4OrderDetailEvent;
import com.belvivo.bean.msg.ModifyQddAddress4OrderDetailEvent;
import com.belvivo.bean.msg.RefreshOrderDetailEvent;
import com.belvivo.bean.msg.RefreshRefundDataEvent;
import com.belvivo.bean.msg.ResetV5CharEvent;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.OrderDetailPresenter;
import com.belvivo.dialog.SureDialog;
import com.belvivo.util.AliUtil;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.util.PrdUtil;
import com.belvivo.util.SystemTimeUtil;
import com.belvivo.viewholder.OrderDetailPrdViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description: 订单详情
 */


public class OrderDetailActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView, OrderDetailPrdViewHolder.OnRefundClickCallback, RxJavaCountDown.OnTimerListener {
    private static final String TAG = "OrderDetailActivity";


    private FrameLayout fl_header_back;

    private TextView tv_header_title;
    private TextView tvOrderDate;
    private TextView tvPrdPayType;
    private TextView tvPayDate;
    private TextView tvAllPrdSalePrice;
    private TextView tvTotalAmount;
    private TextView tvPrdCoupon;
    private TextView tvPrdCountPrice;
    private TextView tvCopyOrderSn;
    private TextView tvExpressWay;
    private TextView tvFeeAmount;
    private TextView tvAvailableCoin;

    private TextView tvRedPacketAmount;
    private FrameLayout flAvailableCoin;
    private FrameLayout flRedPacketAmount;

    private TextView tvOrderSn;
    private TextView tvOrderStatus;
    private TextView tvOrderStatusDesc;
    private TextView tvOrderPayBtn;

    private TextView tvOrderModifyAddressBtn;
    private TextView tvPrdCouponTitle;

    private AppCompatImageView ivOrderStatusImage;
    private ConstraintLayout clGoGroupDbDetail;


    private TextView tvOrderCancelBtn;
    private TextView tvShareJoinGroupBtn;
    private HorizontalScrollView hsvBottomBtn;
    private TextView tvOrderLogisticsBtn;
    private TextView tvOrderServiceBtn;
    private TextView tvOrderEvaluatedBtn;
    private TextView tvOrderRefundBtn;

    private TextView tvOrderAddress;
    private TextView tvOrderUserName;
    private TextView tvOrderPhone;

    private RecyclerView rvOrderPrdList;

    /**
     * Created in initData. Every request goes through getData with an OrderDetailPresenter request
     * code, and each answer comes back to getDataSuccess or onError with the matching code.
     */
    private IAppStringContract.IPresenter mOrderDetailPresenter;

    /**
     * Sent with each presenter call and with the logistics navigation. It is set only from the
     * Intent extra, so it stays fixed for the life of the screen.
     */
    private String mOrderId;
    /**
     * Set only from the Intent extras, not from the loaded detail, and passed unchanged to the pay
     * screen.
     */
    private String mPayAmount;
    /**
     * Payment deadline from the Intent. startTimer and onResume both use it to work out the
     * remaining countdown time.
     */
    private String mLatePayTime;

    /**
     * Both flags are true only when the detail field is the string "1". isGroup is only passed on
     * to the pay screen, while isGrab also decides whether the group-detail row and click do
     * anything.
     */
    private boolean isGroup;
    private String mProviderId;

    //是否跨境商品
    private int isForeignProduct;
    /**
     * When true, clicks on the group-detail row or the share button open the group detail for mId;
     * when false, those clicks do nothing.
     */
    private boolean isGrab;
    private String mId;

    /**
     * Kept in a field so the confirm callback inside the dialog can dismiss the same instance.
     */
    private SureDialog sureDialog;
    /**
     * Address currently on the order. It is handed to the address chooser so the chooser can mark
     * the current selection.
     */
    private String mAddrId;

    /**
     * Products from the last detail load. The evaluate button uses this list, and setData walks it
     * to build the view holders and the buy-again groups.
     */
    private List<ProductListInfo> mOrderProductList;

    /**
     * Buy-again payload with one entry per provider. setData clears and rebuilds it on each load,
     * and the buy-again click reads it when tapped.
     */
    private List<CartCheckParam.SubmitOrderProductDTOSBean> mSubmitDTOSList = new ArrayList<>();

    /**
     * These two values come from the detail and are passed unchanged to the buy-again action.
     */
    private String mSubmitType = "";
    private String mVideoId = "";

    /**
     * Chat and service card data. The picture, title and price are overwritten for each product in
     * setData, so they end up holding the last product in the list.
     */
    private String mV5PicUrl = "";
    private String mV5Title = "";
    private String mV5Price = "";
    private String mV5OrderId = "";
    /**
     * Creation time from the last detail load. It appears in the chat subtitle built by
     * startInitV5Chat.
     */
    private String mOrderCreateTime = "";

    private V5CharUtil mV5CharUtil;

    @Override
    public void initBundleData(Intent intent) {
        // getStringExtra returns null for any extra that is missing, and these fields then stay
        // null.
        mOrderId = intent.getStringExtra("key_order_id");
        mPayAmount = intent.getStringExtra("key_pay_amount");
        mLatePayTime = intent.getStringExtra("key_late_pay_time");
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy. The @Subscribe handlers below can receive
        // events only between those two calls.
        EventBus.getDefault().register(this);
        mV5CharUtil = new V5CharUtil(this, V5CharUtil.CHAR_TYPE_ORDER);

        fl_header_back = findViewById(R.id.fl_header_back);
        clGoGroupDbDetail = findViewById(R.id.clGoGroupDbDetail);

        tv_header_title = findViewById(R.id.tv_header_title);

        tvFeeAmount = findViewById(R.id.tvFeeAmount);
        tvRedPacketAmount = findViewById(R.id.tvRedPacketAmount);

        flAvailableCoin = findViewById(R.id.flAvailableCoin);
        flRedPacketAmount = findViewById(R.id.flRedPacketAmount);
        tvAvailableCoin = findViewById(R.id.tvAvailableCoin);
        tvOrderDate = findViewById(R.id.tvOrderDate);
        tvPrdPayType = findViewById(R.id.tvPrdPayType);
        ivOrderStatusImage = findViewById(R.id.ivOrderStatusImage);
        tvPayDate = findViewById(R.id.tvPayDate);
        tvTotalAmount = findViewById(R.id.tvTotalAmount);

        tvPrdCouponTitle = findViewById(R.id.tvPrdCouponTitle);
        tvPrdCoupon = findViewById(R.id.tvPrdCoupon);
        tvPrdCountPrice = findViewById(R.id.tvPrdCountPrice);
        tvCopyOrderSn = findViewById(R.id.tvCopyOrderSn);
        tvExpressWay = findViewById(R.id.tvExpressWay);

        tvOrderSn = findViewById(R.id.tvOrderSn);
        tvOrderStatus = findViewById(R.id.tvOrderStatus);
        tvOrderStatusDesc = findViewById(R.id.tvOrderStatusDesc);
        tvAllPrdSalePrice = findViewById(R.id.tvAllPrdSalePrice);
        tvOrderPayBtn = findViewById(R.id.tvOrderPayBtn);
        tvOrderModifyAddressBtn = findViewById(R.id.tvOrderModifyAddressBtn);
        tvOrderCancelBtn = findViewById(R.id.tvOrderCancelBtn);
        tvShareJoinGroupBtn = findViewById(R.id.tvShareJoinGroupBtn);
        hsvBottomBtn = findViewById(R.id.hsvBottomBtn);
        tvOrderLogisticsBtn = findViewById(R.id.tvOrderLogisticsBtn);
        tvOrderServiceBtn = findViewById(R.id.tvOrderServiceBtn);
        tvOrderEvaluatedBtn = findViewById(R.id.tvOrderEvaluatedBtn);
        tvOrderRefundBtn = findViewById(R.id.tvOrderRefundBtn);

        tvOrderAddress = findViewById(R.id.tvOrderAddress);
        tvOrderUserName = findViewById(R.id.tvOrderUserName);
        tvOrderPhone = findViewById(R.id.tvOrderPhone);

        tv_header_title.setText(ResourceUtil.getString(this, R.string.ddxq));

        rvOrderPrdList = findViewById(R.id.rvOrderPrdList);
        // Uses the default vertical orientation, so products are listed top to bottom.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvOrderPrdList.setLayoutManager(layoutManager);
    }

    @Override
    protected void initData() {
        // The first detail request goes out as soon as the presenter exists. The views are already
        // bound by initView at this point.
        mOrderDetailPresenter = new OrderDetailPresenter(this, this);
        getDetailData();
    }

    private void getDetailData() {
        // Every branch of getDataSuccess and onError dismisses this dialog, so each request needs
        // exactly one callback to clear it.
        showLoadingDialog();
        mOrderDetailPresenter.getData(OrderDetailPresenter.TYPE_ORDER_DETAIL, mOrderId);
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        clGoGroupDbDetail.setOnClickListener(this);
        tvCopyOrderSn.setOnClickListener(this);

        tvOrderCancelBtn.setOnClickListener(this);
        tvShareJoinGroupBtn.setOnClickListener(this);
        tvOrderServiceBtn.setOnClickListener(this);
        tvOrderLogisticsBtn.setOnClickListener(this);
        tvOrderModifyAddressBtn.setOnClickListener(this);
        tvOrderEvaluatedBtn.setOnClickListener(this);
    }

    private void cancelOrder() {
        // The network cancel is sent only after the user confirms in this dialog. Its success
        // posts CancelOrderEvent and then reloads the detail.
        sureDialog =
                new SureDialog(
                        this,
                        ResourceUtil.getString(this, R.string.qdqxddm),
                        new SureDialog.OnSureDialogListener() {
                            @Override
                            public void onClickSure() {
                                // The dialog is dismissed before the loading dialog is shown, so
                                // the two never overlap.
                                sureDialog.dismiss();
                                showLoadingDialog();
                                mOrderDetailPresenter.getData(OrderDetailPresenter.TYPE_CANCEL_ORDER, mOrderId);
                            }

                            @Override
                            public void onClickCancel() {

                            }
                        });
        sureDialog.show();
    }

    private void confirmOrder() {
        showLoadingDialog();
        mOrderDetailPresenter.getData(OrderDetailPresenter.TYPE_CONFIRM_RECEIPT, mOrderId);
    }

    @Override
    public void onClick(View v) {
        // Repeated taps on the same view id are dropped, which keeps duplicate cancel or
        // navigation actions from firing.
        if (ButtonUtil.isFastDoubleClick(v.getId())) {
            return;
        }
        int id = v.getId();
        if (id == R.id.fl_header_back) {
            finish();
        } else if (id == R.id.tvCopyOrderSn) {
            // Copies whatever text tvOrderSn shows, which setData sets to the order number once
            // the detail has loaded.
            AliUtil.copyText(this, tvOrderSn.getText().toString());
        } else if (id == R.id.tvOrderCancelBtn) {
            cancelOrder();
        } else if (id == R.id.tvShareJoinGroupBtn || id == R.id.clGoGroupDbDetail) {
            if (isGrab) {
                PlatformUtil.goGroupDbDetail(mId);
            }
        } else if (id == R.id.tvOrderServiceBtn) {
            // Uses the picture, title and price of the last product together with the order
            // number, all set in setData.
            ConsultServiceUtil.startChatActivity4Order(this, mV5Title, mV5PicUrl, mV5Price, mV5OrderId);
        } else if (id == R.id.tvOrderLogisticsBtn) {
            PlatformUtil.goLogistics(mOrderId);
        } else if (id == R.id.tvOrderEvaluatedBtn) {
            PlatformUtil.goOrderEvaluate(mOrderProductList, mOrderId);
        } else if (id == R.id.tvOrderModifyAddressBtn) {
            // The provider id decides which address chooser opens. Either result event comes back
            // to the same modifyAddressApi call.
            PlatformUtil.goChooseAddress4OrderDetail(PrdUtil.isQddPrd(mProviderId), mAddrId);
        }
    }


    /**
     * On success the request code TYPE_UPDATE_LOGISTIC triggers a full detail reload. On failure
     * onError finishes the activity, because that code is not one of the codes it keeps open.
     */
    private void modifyAddressApi(String addressId) {
        showLoadingDialog();
        mOrderDetailPresenter.getData(OrderDetailPresenter.TYPE_UPDATE_LOGISTIC, mOrderId, addressId);
    }

    @Subscribe
    public void onEventChooseAddress(ModifyAddress4OrderDetailEvent event) {
        // Events without an address id are ignored, so no request is sent.
        if (event != null && event.getAddressInfo() != null && !TextUtils.isEmpty(event.getAddressInfo().getId())) {
            modifyAddressApi(event.getAddressInfo().getId());
        }
    }

    @Subscribe
    public void onEventChooseQddAddress(ModifyQddAddress4OrderDetailEvent event) {
        if (event != null && event.getAddressInfo() != null && !TextUtils.isEmpty(event.getAddressInfo().getId())) {
            modifyAddressApi(event.getAddressInfo().getId());
        }
    }

    /**
     * Any refund change event triggers a reload of the detail, so the product rows and buttons
     * show the new state.
     */
    @Subscribe
    public void onRefreshRefundDataEvent(RefreshRefundDataEvent event) {
        if (event != null) {
            getDetailData();
        }
    }

    @Subscribe
    public void onEventRefreshOrderDetail(RefreshOrderDetailEvent refreshOrderDetailEvent) {
        if (refreshOrderDetailEvent != null) {
            getDetailData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistering here matches the register call in initView. Cancelling the timer stops
        // ticks that would otherwise update views after the screen is destroyed.
        EventBus.getDefault().unregister(this);
        if (mRxJavaCountDown != null) {
            mRxJavaCountDown.cancelCountDown();
        }
    }

    @Override
    public void getDataSuccess(Object data, int requestCode) {
        dismissLoadingDialog();
        switch (requestCode) {
            case OrderDetailPresenter.TYPE_CONFIRM_RECEIPT:
                // Posting the event lets other subscribers react to the change before the reload
                // shows the new state here.
                EventBus.getDefault().post(new ConfirmReceiptEvent(true));
                getDetailData();
                break;
            case OrderDetailPresenter.TYPE_ORDER_DETAIL:
                // If the payload is not an OrderDetailItem the views are left as they were, but
                // the chat is still initialized with whatever the fields hold.
                if (data instanceof OrderDetailBean.OrderDetailItem) {
                    setData((OrderDetailBean.OrderDetailItem) data);
                }
                // Runs after every detail load, including the reloads that follow cancel, confirm
                // or an address change, so the chat always uses the latest fields.
                startInitV5Chat(false);
                break;

            case OrderDetailPresenter.TYPE_CANCEL_ORDER:
                EventBus.getDefault().post(new CancelOrderEvent(true));
                getDetailData();
                break;

            case OrderDetailPresenter.TYPE_UPDATE_LOGISTIC:
                getDetailData();
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(int errorCode) {
        dismissLoadingDialog();
        // A failed cancel or confirm keeps the screen open. A failed detail load still initializes
        // the chat and stays open. Any other error code closes the activity.
        if (errorCode != OrderDetailPresenter.ERROR_CANCEL_ORDER && errorCode != OrderDetailPresenter.ERROR_CONFIRM_RECEIPT) {
            if (errorCode == OrderDetailPresenter.ERROR_ORDER_DETAIL) {
                startInitV5Chat(false);
                return;
            }
            finish();
        }
    }

    private void startTimer(long countDownTime) {
        // A deadline already passed gives a value of zero or less. For example, a deadline five
        // minutes ago gives -300000, so the closed-order text is shown and no timer starts.
        if (countDownTime <= 0) {
            tvOrderStatusDesc.setText(ResourceUtil.getString(this, R.string.gbdd00));
            return;
        }
        // The old timer was already cancelled in setData, so replacing the reference here leaves
        // only one timer updating tvOrderStatusDesc.
        mRxJavaCountDown = new RxJavaCountDown(countDownTime, this);
        mRxJavaCountDown.startCountDown();
    }

    private RxJavaCountDown mRxJavaCountDown;

    private void setData(OrderDetailBean.OrderDetailItem data) {
        // This is the detail's own id. It is used only for the group-detail navigation, while
        // mOrderId is used for every presenter request.
        mId = data.getId();
        mProviderId = data.getProviderId();
        mProviderId = data.getProviderId();
        mAddrId = data.getAddrId();

        isForeignProduct = data.getIsForeignProduct();

        isGroup = "1".equals(data.getIsGroup());
        isGrab = "1".equals(data.getIsGrab());
        if (isGrab) {
            ViewUtil.showViews(clGoGroupDbDetail);
        } else {
            ViewUtil.goneViews(clGoGroupDbDetail);
        }

        // Each reload cancels the previous countdown, so a refreshed order that is no longer
        // unpaid stops ticking.
        if (mRxJavaCountDown != null) {
            mRxJavaCountDown.cancelCountDown();
        }
        // Hidden by default. Only status "0", with its countdown, and status "50", with its reason
        // text, make it visible again.
        tvOrderStatusDesc.setVisibility(View.INVISIBLE);


        // 订单状态：0 待支付，10 已支付待发货，20 已发货，30 已完成，50 已失效

        if ("0".equals(data.getOrderStatus())) {
            // Remaining time is the deadline from the Intent minus the current time. A deadline of
            // 12:30:00 with the clock at 12:00:00 gives 1800000 ms, so a 30-minute countdown
            // starts.
            ivOrderStatusImage.setImageResource(R.drawable.ic_order_wait_pay);
            tvOrderStatus.setText(ResourceUtil.getString(this, R.string.ddfk));
            tvOrderStatusDesc.setVisibility(View.VISIBLE);
            startTimer(DateUtil.dateToMillis(mLatePayTime) - SystemTimeUtil.getLongCurrentTime());
        } else if ("10".equals(data.getOrderStatus())) {
            ivOrderStatusImage.setImageResource(R.drawable.ic_order_wait_send);
            tvOrderStatus.setText(ResourceUtil.getString(this, R.string.yfkddfh));
            tvOrderStatusDesc.setVisibility(View.INVISIBLE);
        } else if ("20".equals(data.getOrderStatus())) {
            ivOrderStatusImage.setImageResource(R.drawable.ic_order_wait_pay);
            tvOrderStatus.setText(ResourceUtil.getString(this, R.string.yfh));
            tvOrderStatusDesc.setVisibility(View.INVISIBLE);
        } else if ("30".equals(data.getOrderStatus())) {
            ivOrderStatusImage.setImageResource(R.drawable.ic_order_wait_pay);
            tvOrderStatus.setText(ResourceUtil.getString(this, R.string.ywc));
            tvOrderStatusDesc.setVisibility(View.INVISIBLE);
        } else if ("50".equals(data.getOrderStatus())) {
            ivOrderStatusImage.setImageResource(R.drawable.ic_order_lose_efficacy);
            tvOrderStatus.setText(ResourceUtil.getString(this, R.string.ddsx));
            tvOrderStatusDesc.setText(ResourceUtil.getString(this, R.string.sxyy));
            tvOrderStatusDesc.setVisibility(View.VISIBLE);
        }

        // The paid amount fills both the total field and the all-products price field.
        // isForeignProduct is passed so the helper can choose how to format the price.
        ViewUtil.setPriceTextNoSpace(isForeignProduct, tvTotalAmount, data.getPayAmount());       //实付金额
        ViewUtil.setPriceTextNoSpace(isForeignProduct, tvPrdCountPrice, data.getProductAmount());      // 商品金额
        ViewUtil.setPriceTextNoSpace(isForeignProduct, tvAllPrdSalePrice, data.getPayAmount());
        // Prefix signs mark additions and deductions: freight shows "+", while red packet, coupon
        // and coin show "-".
        ViewUtil.setPriceTextNoSpace(isForeignProduct, tvFeeAmount, "+", data.getFreightAmount());
        // The row appears only when the parsed amount is above zero. For example, "0.00" parses to
        // 0 and hides it.
        if (ParseUtil.parseDouble(data.getAvailableRedPacketAmount()) > 0) {
            ViewUtil.showViews(flRedPacketAmount);
            ViewUtil.setPriceTextNoSpace(isForeignProduct, tvRedPacketAmount, "-", data.getAvailableRedPacketAmount());
        } else {
            ViewUtil.goneViews(flRedPacketAmount);
        }

        ViewUtil.setText(tvOrderSn, data.getOrderSn()); // 订单号
        ViewUtil.setText(tvPayDate, data.getPayTime());
        // Stored for the chat subtitle in addition to being displayed.
        mOrderCreateTime = data.getCreatedAt();
        ViewUtil.setText(tvOrderDate, data.getCreatedAt());
        ViewUtil.setText(tvPrdPayType, data.getPlatformDesc());

        //快递方式有可能为null
        if (!TextUtils.isEmpty(data.getDeliveryType())) {
            // Appends the delivery type to the label string. An empty or null type falls back to a
            // fixed label string.
            tvExpressWay.setText(ResourceUtil.getString(this, R.string.kdfs).concat(data.getDeliveryType()));
        } else {
            tvExpressWay.setText(ResourceUtil.getString(this, R.string.kdfsptkd));
        }


        ViewUtil.setText(tvOrderUserName, data.getAddrName());
        ViewUtil.setText(tvOrderPhone, data.getAddrPhone());
        ViewUtil.setText(tvOrderAddress, data.getAddress());


        // Both the coupon title and the coupon value are hidden when the amount parses to zero or
        // less. Otherwise the value is shown with a "-" prefix.
        if (ParseUtil.parseDouble(data.getCouponAmount()) <= 0) {
            ViewUtil.goneViews(tvPrdCouponTitle, tvPrdCoupon);
        } else {
            ViewUtil.showViews(tvPrdCouponTitle, tvPrdCoupon);
            ViewUtil.setPriceTextNoSpace(isForeignProduct, tvPrdCoupon, "-", data.getCouponAmount());
        }


        // Visibility depends on the isGold flag being "1", not on the coin amount. A zero amount
        // can still be shown.
        if ("1".equals(data.getIsGold())) {
            ViewUtil.showViews(flAvailableCoin);
            ViewUtil.setPriceTextNoSpace(isForeignProduct, tvAvailableCoin, "-", data.getAvailableCoin());
        } else {
            ViewUtil.goneViews(flAvailableCoin);
        }

        // The button click listeners read the submit list, type and video id only when tapped, so
        // setting those fields below this call still reaches them.
        showClickBtn(data.getHandleOption());

        mSubmitType = data.getSubmitType();
        mVideoId = data.getVideoId();

        mOrderProductList = data.getOrderProductList();

        // The service button gets the order number here, while the chat subtitle built in
        // startInitV5Chat uses mOrderId.
        mV5OrderId = data.getOrderSn();
        if (!ListUtil.isEmpty(mOrderProductList)) {
            // LinkedHashMap keeps providers in the order they first appear. Products with
            // providers p1, p2, p1 give two groups: p1 with the first and third products, p2 with
            // the second.
            LinkedHashMap<String, List<CartCheckParam.SubmitOrderProductDTOSBean.OrderGoodsBean>> resultMap = new LinkedHashMap<>();
            List<OrderDetailPrdViewHolder> viewHolders = new ArrayList<>();
            for (int i = 0; i < mOrderProductList.size(); i++) {
                ProductListInfo info = mOrderProductList.get(i);

                mV5PicUrl = info.getProductImg();
                mV5Title = info.getProductName();
                mV5Price = info.getProductPrice();


                String providerId = info.getProviderId();
                // Products with no provider id are grouped under the empty key, so they all land
                // in one shared group.
                if (providerId == null) {
                    providerId = "";
                }
                if (!resultMap.containsKey(providerId)) {
                    resultMap.put(providerId, new ArrayList<>());
                }
                List<CartCheckParam.SubmitOrderProductDTOSBean.OrderGoodsBean> providerPrd = resultMap.get(providerId);
                if (providerPrd != null) {
                    CartCheckParam.SubmitOrderProductDTOSBean.OrderGoodsBean orderGoodsBean = new CartCheckParam.SubmitOrderProductDTOSBean.OrderGoodsBean();
                    orderGoodsBean.setNumber(info.getProductNumber());
                    orderGoodsBean.setSkuId(info.getProductSkuId());
                    orderGoodsBean.setProductId(info.getProductId());
                    providerPrd.add(orderGoodsBean);
                }

                // Each product row gets this activity as its refund callback, which sends taps to
                // onRefundClick.
                viewHolders.add(new OrderDetailPrdViewHolder(this, info, this));
            }


            // Cleared before rebuilding so that a reload does not add the same groups a second
            // time.
            mSubmitDTOSList.clear();
            Iterator iter = resultMap.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();

                CartCheckParam.SubmitOrderProductDTOSBean submitBean = new CartCheckParam.SubmitOrderProductDTOSBean();

                ArrayList<CartCheckParam.SubmitOrderProductDTOSBean.OrderGoodsBean> list = null;
                try {
                    // The values were created as ArrayList above, so this cast holds for every
                    // entry.
                    list = (ArrayList<CartCheckParam.SubmitOrderProductDTOSBean.OrderGoodsBean>) entry.getValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    submitBean.setProviderId(String.valueOf(entry.getKey()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Every group here has at least one product, because an item is added each time a
                // key is created.
                if (!ListUtil.isEmpty(list)) {
                    submitBean.setOrderGoodsDTOS(list);
                    mSubmitDTOSList.add(submitBean);
                }
            }


            // A new adapter is made on each load, which replaces the previous rows instead of
            // adding to them.
            BaseRVAdapter adapter = new BaseRVAdapter();
            rvOrderPrdList.setAdapter(adapter);
            adapter.addAll(viewHolders);
        }
    }

    /**
     * Reset by showClickBtn and set by showBottomBtn. It tells showClickBtn whether any button
     * became visible and so whether to show the bar.
     */
    private boolean showBtnLayout = false;

    /**
     * 显示可以点击的按钮
     *
     * @param view
     */
    private void showBottomBtn(View view) {
        // Marks the bar as needed so that hsvBottomBtn is shown once all the options have been
        // checked.
        ViewUtil.showViews(view);
        showBtnLayout = true;
    }

    private void showClickBtn(OrderDetailBean.OrderDetailItem.HandleOptionBean handleOption) {
        // All buttons are hidden first, so a reload only shows the options the latest detail
        // allows.
        showBtnLayout = false;
        ViewUtil.goneViews(tvOrderPayBtn, tvOrderCancelBtn, tvOrderModifyAddressBtn, tvShareJoinGroupBtn,
                tvOrderEvaluatedBtn, tvOrderServiceBtn, tvOrderRefundBtn, tvOrderLogisticsBtn);
        // tvOrderPayBtn serves one role at a time, with buy-again checked before confirm and
        // confirm before pay. Its text and listener are replaced each time it is used.
        if (handleOption.isAgainBuy()) {
            tvOrderPayBtn.setText(ResourceUtil.getString(this, R.string.zcgm));
            showBottomBtn(tvOrderPayBtn);
            tvOrderPayBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtil.isFastDoubleClick(v.getId())) {
                        return;
                    }
                    PlatformUtil.againBuy(mSubmitDTOSList, mSubmitType, mVideoId);
                }
            });
        } else if (handleOption.isConfirm()) {
            tvOrderPayBtn.setText(ResourceUtil.getString(this, R.string.qrsh));
            showBottomBtn(tvOrderPayBtn);
            tvOrderPayBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtil.isFastDoubleClick(v.getId())) {
                        return;
                    }
                    confirmOrder();
                }
            });
        } else if (handleOption.isPay()) {
            // The pay screen receives the amount and deadline from the Intent together with the
            // flags read from the detail.
            tvOrderPayBtn.setText(ResourceUtil.getString(this, R.string.ljzf));
            tvOrderPayBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtil.isFastDoubleClick(v.getId())) {
                        return;
                    }
                    PlatformUtil.goOrderPay(mOrderId, mPayAmount, mLatePayTime, isGroup, isGrab, isForeignProduct);
                }
            });
            showBottomBtn(tvOrderPayBtn);
        }

        // The remaining options are checked independently, so any combination of them can be
        // visible together.
        if (handleOption.isCancel()) {
            showBottomBtn(tvOrderCancelBtn);
        }

        if (handleOption.isUpdateLogistics()) {
            showBottomBtn(tvOrderModifyAddressBtn);
        }

        if (handleOption.isShare()) {
            showBottomBtn(tvShareJoinGroupBtn);
        }

        if (handleOption.isComment()) {
            showBottomBtn(tvOrderEvaluatedBtn);
        }

        if (handleOption.isCustomService()) {
            showBottomBtn(tvOrderServiceBtn);
        }

        if (handleOption.isRefund()) {
            showBottomBtn(tvOrderRefundBtn);
        }

        if (handleOption.isLogistics()) {
            showBottomBtn(tvOrderLogisticsBtn);
        }

        // With no option allowed, the whole scrolling bar is removed from the layout.
        if (showBtnLayout) {
            ViewUtil.showViews(hsvBottomBtn);
        } else {
            ViewUtil.goneViews(hsvBottomBtn);
        }
    }

    @Override
    public void onRefundClick(int refundCode, ProductListInfo item) {
        // Code 0 opens the refund application for this product with its details in a Bundle. Code
        // 1 opens the refund list, and any other code does nothing.
        if (refundCode == 0) {

            Bundle bundle = new Bundle();
            bundle.putString("key_order_id", mOrderId);
            bundle.putString("key_prd_sku", item.getProductSku());
            bundle.putString("key_prd_name", item.getProductName());
            bundle.putString("key_order_product_id", item.getId());
            bundle.putString("key_prd_sale_price", item.getProductPrice());
            bundle.putString("key_prd_refund_amount", item.getFentanPrice());
            bundle.putString("key_prd_image", item.getProductImg());
            bundle.putInt("key_value", item.getIsForeignProduct());

            ARouterUtils.navigation("/app/yjg/ApplyRefundActivity", bundle);
        } else if (refundCode == 1) {
            ARouterUtils.navigation("/app/yjg/MyRefundActivity");
        }
    }


    /**
     * Builds a subtitle made of the order-number label plus mOrderId, a space, then the
     * creation-time label plus mOrderCreateTime. isReset chooses between reset and first
     * initialization with the same user data.
     */
    private void startInitV5Chat(boolean isReset) {

        String orderSnLabel = ResourceUtil.getString(this, R.string.ddh_2);
        String createTimeLabel = ResourceUtil.getString(this, R.string.cjsj_2);

        StringBuilder builder = new StringBuilder();
        builder.append(orderSnLabel)
                .append(mOrderId)
                .append(" ");

        builder.append(createTimeLabel)
                .append(mOrderCreateTime);

        String subTitle = builder.toString();


        if (isReset) {
            mV5CharUtil.resetV5Chat(mV5Title, mV5PicUrl, "",
                    subTitle,
                    TCUserMgr.getInstance().getUserId(),
                    TCUserMgr.getInstance().getNickname(),
                    TCUserMgr.getInstance().getUserPhone(),
                    TCUserMgr.getInstance().getAvatar());
        } else {
            mV5CharUtil.initV5Chat(mV5Title, mV5PicUrl, "",
                    subTitle,
                    TCUserMgr.getInstance().getUserId(),
                    TCUserMgr.getInstance().getNickname(),
                    TCUserMgr.getInstance().getUserPhone(),
                    TCUserMgr.getInstance().getAvatar());
        }

    }

    @Subscribe
    public void onEventResetV5Char(ResetV5CharEvent event) {
        // A reset event rebuilds the chat through the reset path with the current order fields.
        if (event != null) {
            startInitV5Chat(true);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Nothing happens on the first resume, because the timer is only created later by setData.
        // After a pause the remaining time is worked out again from the deadline, so time spent
        // away is counted.
        if (mRxJavaCountDown != null && !TextUtils.isEmpty(mLatePayTime)) {
            long duration = (DateUtil.dateToMillis(mLatePayTime) - SystemTimeUtil.getLongCurrentTime());
            if (duration <= 0) {
                tvOrderStatusDesc.setText(ResourceUtil.getString(this, R.string.gbdd00));
                return;
            }
            mRxJavaCountDown.reStartCountDown(duration, this);
            LogUtils.d("CountDown1111", "reStartCountDown 1111111111111111111111   ");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the ticks while the screen is not in the foreground. onResume starts them again
        // with a fresh duration.
        if (mRxJavaCountDown != null) {
            mRxJavaCountDown.cancelCountDown();
            LogUtils.e("CountDown1111", "cancelCountDown 1111111111111111111111   ");
        }
    }

    @Override
    public void onTimerStart() {

    }

    @Override
    public void onTimerTick(long millisUntilFinished, RxJavaCountDown.RxCountDownBean rxCountDownBean) {
        // Joins hour, minute and second with colons and adds a suffix string. Fields "00", "29"
        // and "59" give "00:29:59" followed by that suffix.
        tvOrderStatusDesc.setText(rxCountDownBean.timeHour.concat(":")
                .concat(rxCountDownBean.timeMinute).concat(":").concat(rxCountDownBean.timeSecond)
                .concat(ResourceUtil.getString(this, R.string._nbsphgbdd)));
    }

    @Override
    public void onTimerFinish() {

    }
}
