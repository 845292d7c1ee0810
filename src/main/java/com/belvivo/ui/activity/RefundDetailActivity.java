/*
 * Shows one refund's details and lets the user cancel the refund, edit and resubmit it, or open a
 * chat about it. initData asks RefundDetailPresenter for the detail, using the id from the intent,
 * and the presenter answers through getDataSuccess or onError. setData fills the views from the
 * result, caches the values that the buttons and the chat reuse later, and picks one of three
 * status panels. After the detail request, whether it succeeds or fails, startInitV5Chat sets up
 * mV5CharUtil from those cached values, and a ResetV5CharEvent on the EventBus runs it again in
 * reset mode. A cancel goes through the same presenter and, on success, posts
 * RefreshRefundDataEvent and closes the screen.
 */
package com.belvivo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.calrolix.aljs.res.DateUtil;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.RxJavaCountDown;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.calrolix.v5.ConsultServiceUtil;
import com.calrolix.v5.V5CharUtil;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.RefundDetailBean;
import com.belvivo.bean.msg.RefreshRefundDataEvent;
import com.belvivo.bean.msg.ResetV5CharEvent;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.RefundDetailPresenter;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.SystemTimeUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 退款详情
 */
public class RefundDetailActivity extends AppBaseActivity implements View.OnClickListener,
    IAppStringContract.IView {
  
  private static final String TAG = "OrderDetailActivity";
  private FrameLayout fl_header_back;
  private TextView tv_header_title;
  
  private LinearLayout llRefunding;
  private LinearLayout llRefundSuccess;
  private LinearLayout llRefundFailure;
  private AppCompatImageView ivRefundPrdImage;
  private TextView tvRefundPrdName;
  private TextView tvRefundPrdSku;
  private TextView tvRefundPrdAmount;
  private TextView tvRefundAmount;
  
  /**
   * Read from the detail in setData. A value of 1 selects the dollar sign and any other value the
   * yuan sign; the value is also passed to the edit screen under "key_value".
   */
  private int isForeignProduct;
  /**
   * These fields are cached by setData only so they can be passed to ApplyRefundActivity when an
   * edit button is tapped. Until the detail arrives they are null.
   */
  private String mOrderId;
  private String mProductSku;
  private String mProductName;
  private String orderProductId;
  private String mFentanPrice;
  private String mProductImg;
  private TextView tvRefundCauseContext;
  private TextView tv_refund_ke_fu;
  private TextView tvRefundDesc;
  private LinearLayout llFailureModifyRefundBtn;
  private TextView tvFailureModifyRefundBtn;
  private TextView tvModifyRefundBtn;
  private TextView tvCancelRefundBtn;
  private TextView tvRefundEndTime;
  private TextView tvRefundFailureDesc;
  private TextView tvRefundTime;
  private TextView tvRefundNum;
  private TextView tvRefundSn;
  private TextView tvRefundFailureTitle;
  private V5CharUtil mV5CharUtil;
  private IAppStringContract.IPresenter mRefundDetailPresenter;
  
  /**
   * The chat values start as empty strings, so a chat setup run from onError before setData
   * receives empty text.
   */
  private String mV5PicUrl = "";
  private String mV5Title = "";
  private String mV5Price = "";
  private String mV5OrderId = "";
  
  private String mOrderCreateTime = "";
  
  /**
   * Read from the intent extra "key_id" and sent with both the detail request and the cancel
   * request.
   */
  private String mId;
  /**
   * Set only when a positive remaining time is found; onDestroy cancels it so that ticks stop
   * writing to the views after the screen closes.
   */
  private RxJavaCountDown mRxJavaCountDown;
  
  @Override
  public void initBundleData(Intent intent) {
    mId = intent.getStringExtra("key_id");
  }
  
  @Override
  protected int initLayoutId() {
    return R.layout.activity_refund_detail;
  }
  
  @Override
  protected void initView() {
    // Paired with the unregister call in onDestroy; without this registration onEventResetV5Char
    // never receives events.
    EventBus.getDefault().register(this);
    mV5CharUtil = new V5CharUtil(this, V5CharUtil.CHAR_TYPE_ORDER);
    
    fl_header_back = (FrameLayout) findViewById(R.id.fl_header_back);
    llRefundSuccess = (LinearLayout) findViewById(R.id.llRefundSuccess);
    llRefunding = (LinearLayout) findViewById(R.id.llRefunding);
    llRefundFailure = (LinearLayout) findViewById(R.id.llRefundFailure);
    tv_header_title = (TextView) findViewById(R.id.tv_header_title);
    
    tvRefundDesc = (TextView) findViewById(R.id.tvRefundDesc);
    tvModifyRefundBtn = (TextView) findViewById(R.id.tvModifyRefundBtn);
    tvFailureModifyRefundBtn = (TextView) findViewById(R.id.tvFailureModifyRefundBtn);
    tvCancelRefundBtn = (TextView) findViewById(R.id.tvCancelRefundBtn);
    tvRefundFailureDesc = (TextView) findViewById(R.id.tvRefundFailureDesc);
    tvRefundEndTime = (TextView) findViewById(R.id.tvRefundEndTime);
    tvRefundCauseContext = (TextView) findViewById(R.id.tvRefundCauseContext);
    tvRefundAmount = (TextView) findViewById(R.id.tvRefundAmount);
    tvRefundPrdAmount = (TextView) findViewById(R.id.tvRefundPrdAmount);
    tvRefundPrdSku = (TextView) findViewById(R.id.tvRefundPrdSku);
    tvRefundPrdName = (TextView) findViewById(R.id.tvRefundPrdName);
    ivRefundPrdImage = (AppCompatImageView) findViewById(R.id.ivRefundPrdImage);
    tv_refund_ke_fu = (TextView) findViewById(R.id.tv_refund_ke_fu);
    tvRefundTime = (TextView) findViewById(R.id.tvRefundTime);
    tvRefundNum = (TextView) findViewById(R.id.tvRefundNum);
    tvRefundSn = (TextView) findViewById(R.id.tvRefundSn);
    tvRefundFailureTitle = (TextView) findViewById(R.id.tvRefundFailureTitle);
    tvFailureModifyRefundBtn = (TextView) findViewById(R.id.tvFailureModifyRefundBtn);
    llFailureModifyRefundBtn = (LinearLayout) findViewById(R.id.llFailureModifyRefundBtn);
    
    tv_header_title.setText(ResourceUtil.getString(this, R.string.tksh));
  }
  
  
  @Override
  protected void initData() {
    mRefundDetailPresenter = new RefundDetailPresenter(this);
    // Both getDataSuccess and onError dismiss this dialog, so every request started here must end
    // in one of those callbacks.
    showLoadingDialog();
    // 1: load refund detail
    mRefundDetailPresenter.getData(RefundDetailPresenter.TYPE_REFUND_DETAIL, mId);
  }
  
  @Override
  public void initListener() {
    fl_header_back.setOnClickListener(this);
    tvModifyRefundBtn.setOnClickListener(this);
    tvFailureModifyRefundBtn.setOnClickListener(this);
    tvCancelRefundBtn.setOnClickListener(this);
    tv_refund_ke_fu.setOnClickListener(this);
  }
  
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.fl_header_back:
        finish();
        break;
      case R.id.tvCancelRefundBtn:
        showLoadingDialog();
        // 2: cancel refund request
        mRefundDetailPresenter.getData(RefundDetailPresenter.TYPE_CANCEL_REFUND, mId);
        break;
      case R.id.tvModifyRefundBtn:
      case R.id.tvFailureModifyRefundBtn:
        // Both edit buttons open the refund application screen in update mode, filled with the
        // values setData cached. If the detail has not loaded yet, those values are null and
        // isForeignProduct is 0.
        Bundle bundle = new Bundle();
        bundle.putString("key_activity_title", ResourceUtil.getString(this, R.string
            .xgsq));
        bundle.putString("key_order_id", mOrderId);
        bundle.putString("key_prd_sku", mProductSku);
        bundle.putString("key_prd_name", mProductName);
        bundle.putString("key_order_product_id", orderProductId);
        bundle.putString("key_prd_refund_amount", mFentanPrice);
        bundle.putBoolean("key_is_update_refund", true);
        bundle.putString("key_prd_image", mProductImg);
        bundle.putInt("key_value", isForeignProduct);
        ARouterUtils.navigation("/app/yjg/ApplyRefundActivity", bundle);
        break;
      case R.id.tv_refund_ke_fu:
        // Passes the chat values cached by setData; before the detail arrives they are still empty
        // strings.
        ConsultServiceUtil.startChatActivity4Order(this, mV5Title, mV5PicUrl, mV5Price, mV5OrderId);
        break;
      default:
        break;
    }
  }
  
  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
    // There is no countdown when the status was not "0" or when the deadline had already passed,
    // hence the null check.
    if (mRxJavaCountDown != null) {
      mRxJavaCountDown.cancelCountDown();
    }
  }
  
  @Override
  public void getDataSuccess(Object object, int requestType) {
    dismissLoadingDialog();
    if (requestType == RefundDetailPresenter.TYPE_REFUND_DETAIL) {
      // A result of any other type skips setData, but the chat setup below still runs with
      // whatever values are cached.
      if (object instanceof RefundDetailBean.RefundDetailInfo) {
        RefundDetailBean.RefundDetailInfo refundDetailInfo = (RefundDetailBean.RefundDetailInfo)
            object;
        setData(refundDetailInfo);
      }
      startInitV5Chat(false);
    } else if (requestType == RefundDetailPresenter.TYPE_CANCEL_REFUND) {
      // Posted before finish so that subscribers elsewhere can reload their refund data.
      EventBus.getDefault().post(new RefreshRefundDataEvent());
      finish();
    }
  }
  
  private void startTimer(TextView tvTime, long millis) {
    // A deadline that has been reached or passed gives zero or negative millis, so no timer is
    // created and tvTime keeps its current text. For example, 90,000 ms starts a countdown, while
    // -5,000 returns at once.
    if (millis <= 0) {
      return;
    }
    mRxJavaCountDown = new RxJavaCountDown(millis, new RxJavaCountDown.OnTimerListener() {
      @Override
      public void onTimerStart() {
      
      }
  
      @Override
      public void onTimerTick(long tick, RxJavaCountDown.RxCountDownBean rxCountDownBean) {
        // Each tick replaces tvTime's text with the R.string.haisheng string followed by tick
        // formatted by DateUtil.secondToTime, using the day, hour and minute labels.
        tvTime.setText(ResourceUtil.getString(RefundDetailActivity.this, R.string.haisheng)
            + DateUtil.secondToTime(
            ResourceUtil.getString(RefundDetailActivity.this, R.string.date_day),
            ResourceUtil.getString(RefundDetailActivity.this, R.string.date_hour2),
            ResourceUtil.getString(RefundDetailActivity.this, R.string.date_minute_2),
            tick));
      }
  
      @Override
      public void onTimerFinish() {
      
      }
    });
    mRxJavaCountDown.startCountDown();
  }
  
  private void setData(RefundDetailBean.RefundDetailInfo refundDetailInfo) {
    // These four values feed the chat. mV5OrderId holds the refund number, not mOrderId.
    mV5PicUrl = refundDetailInfo.getProductImg();
    mV5Title = refundDetailInfo.getProductName();
    mV5Price = refundDetailInfo.getRefundAmount();
    mV5OrderId = refundDetailInfo.getRefundSn();
    mOrderCreateTime = refundDetailInfo.getCreatedAt();
    
    GlideUtil.load(this, refundDetailInfo.getProductImg(), ivRefundPrdImage, R.drawable
        .bg_image_default);
    ViewUtil.setText(tvRefundCauseContext, ResourceUtil.getString(this, R
        .string.tkyy_nbsp), refundDetailInfo.getCauseContext());
    ViewUtil.setText(tvRefundPrdName, refundDetailInfo.getProductName());
    ViewUtil.setText(tvRefundPrdSku, refundDetailInfo.getSkuName());
    isForeignProduct = refundDetailInfo.getIsForeignProduct();
    // For example, a foreign product with refund amount 12.50 shows "$ " before 12.50, and every
    // other value shows "¥ ".
    if (isForeignProduct == 1) {
      ViewUtil.setText(tvRefundAmount, "$ ", refundDetailInfo.getRefundAmount());
      ViewUtil.setText(tvRefundPrdAmount, ResourceUtil.getString(this, R.string.tkje_nbsp) + "$ ",
          refundDetailInfo.getRefundAmount());
    } else {
      ViewUtil.setText(tvRefundAmount, "¥ ", refundDetailInfo.getRefundAmount());
      ViewUtil.setText(tvRefundPrdAmount, ResourceUtil.getString(this, R.string.tkje_nbsp) + "¥ ",
          refundDetailInfo.getRefundAmount());
    }
    ViewUtil.setText(tvRefundNum, ResourceUtil.getString(this,
        R.string.sqjs_nbsp), refundDetailInfo.getProductNumber());
    // Falls back to the creation time when the detail has no refund time.
    if (!TextUtils.isEmpty(refundDetailInfo.getRefundTime())) {
      ViewUtil.setText(tvRefundTime, ResourceUtil.getString(this,
          R.string.sqsj_nbsp),
          refundDetailInfo.getRefundTime());
    } else {
      ViewUtil.setText(tvRefundTime, ResourceUtil.getString(this,
          R.string.sqsj_nbsp),
          refundDetailInfo.getCreatedAt());
    }
    ViewUtil.setText(tvRefundSn, ResourceUtil.getString(this,
        R.string.tkbh_nbsp), refundDetailInfo.getRefundSn());
    
    mOrderId = refundDetailInfo.getOrderId();
    mProductSku = refundDetailInfo.getSkuName();
    mProductName = refundDetailInfo.getProductName();
    // orderProductId takes the detail's own id, which is passed to the edit screen as
    // "key_order_product_id".
    orderProductId = refundDetailInfo.getId();
    mFentanPrice = refundDetailInfo.getRefundAmount();
    mProductImg = refundDetailInfo.getProductImg();
    String refundStatus = refundDetailInfo.getRefundStatus();
    // Status codes are compared as strings. Each handled branch shows one panel and hides the
    // other two; an unmatched status changes no panel's visibility.
    if ("0".equals(refundStatus)) {
      llRefunding.setVisibility(View.VISIBLE);
      ViewUtil.goneViews(llRefundFailure, llRefundSuccess);
      long nowMillis = SystemTimeUtil.getLongCurrentTime();
      // The remaining time is the merchant end time in millis minus the current time from
      // SystemTimeUtil. An end time two hours ahead gives 7,200,000 ms.
      long remainingMillis = DateUtil.dateToMillis(refundDetailInfo.getMerchantEndTime()) - nowMillis;
      startTimer(tvRefundEndTime, remainingMillis);
    } else if ("20".equals(refundStatus)) {
      ViewUtil.setText(tvRefundDesc, refundDetailInfo.getRefundDesc());
      llRefundSuccess.setVisibility(View.VISIBLE);
      ViewUtil.setText(tvRefundEndTime, refundDetailInfo.getRefundTime());
      ViewUtil.goneViews(llRefundFailure, llRefunding);
    } else if ("30".equals(refundStatus) || "10".equals(refundStatus)) {
      // Status "10" shows the edit button row and a reason line, with a fixed title and the reject
      // time. Status "30" hides both and uses the end cause as the title and the end time.
      if ("10".equals(refundStatus)) {
        ViewUtil.showViews(llFailureModifyRefundBtn, tvRefundFailureDesc);
        tvRefundFailureDesc.setText(ResourceUtil.getString(this, R.string.jjly_nbsp)
            + refundDetailInfo.getCauseContext());
        tvRefundFailureTitle.setText(ResourceUtil.getString(this, R.string.sjjjndtksq));
        ViewUtil.setText(tvRefundEndTime, refundDetailInfo.getRejectTime());
      } else {
        tvRefundFailureTitle.setText(refundDetailInfo.getEndCause());
        ViewUtil.goneViews(llFailureModifyRefundBtn, tvRefundFailureDesc);
        ViewUtil.setText(tvRefundEndTime, refundDetailInfo.getEndTime());
      }
      ViewUtil.setText(tvRefundDesc, refundDetailInfo.getRefundDesc());
      llRefundFailure.setVisibility(View.VISIBLE);
      ViewUtil.goneViews(llRefundSuccess, llRefunding);
    }
  }
  
  @Override
  public void onError(int requestType) {
    dismissLoadingDialog();
    // Only a failed detail request still sets up the chat. Other errors just close the dialog, so
    // a failed cancel leaves the screen open.
    if (requestType == RefundDetailPresenter.ERROR_REFUND_DETAIL) {
      startInitV5Chat(false);
    }
  }
  
  private void startInitV5Chat(boolean isReset) {
    // The chat title joins labels with mOrderId and mOrderCreateTime, both cached by setData.
    // Before that, mOrderId is null and Java string concatenation inserts "null", while the
    // creation time is empty.
    String charTitle = ResourceUtil.getString(this, R.string.tkbh_nbsp) + mOrderId + " " +
        ResourceUtil.getString(this, R.string.sqsj_nbsp) + mOrderCreateTime;
    // Both branches pass the same arguments, and the user fields are read from the TCUserMgr
    // singleton at the time of the call. Only the mV5CharUtil method differs.
    if (isReset) {
      mV5CharUtil.resetV5Chat(mV5Title, mV5PicUrl, "", charTitle,
          TCUserMgr.getInstance().getUserId(), TCUserMgr
              .getInstance().getNickname(), TCUserMgr.getInstance().getUserPhone(),
          TCUserMgr.getInstance().getAvatar());
    } else {
      mV5CharUtil.initV5Chat(mV5Title, mV5PicUrl, "", charTitle, TCUserMgr
              .getInstance().getUserId(), TCUserMgr.getInstance().getNickname(),
          TCUserMgr.getInstance().getUserPhone(), TCUserMgr.getInstance().getAvatar());
    }
  }
  
  @Subscribe
  public void onEventResetV5Char(ResetV5CharEvent resetV5CharEvent) {
    // A null event does nothing; any other event sets up the chat again in reset mode.
    if (resetV5CharEvent != null) {
      startInitV5Chat(true);
    }
  }
  
}
