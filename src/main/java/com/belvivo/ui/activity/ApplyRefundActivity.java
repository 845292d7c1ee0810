/*
 * Shows one ordered product with its refund amount and lets the user pick a refund type and a
 * reason, then submits either a new refund request or an update to an existing one. The choices
 * are collected into a single OrderRefundParam, which the popups' callbacks fill in and which is
 * sent to the presenter as JSON. Reasons are fetched from the presenter on demand and cached. If
 * the fetch fails or returns nothing, a one-item placeholder list is shown and flagged so the next
 * tap fetches again. A successful submit posts RefreshRefundDataEvent and closes the screen.
 */
package com.belvivo.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.calrolix.aljs.res.AndroidBug5497Workaround;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.OrderRefundParam;
import com.belvivo.bean.RefundReasonBean;
import com.belvivo.bean.msg.RefreshRefundDataEvent;
import com.belvivo.contract.ApplyRefundPresenter;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.glide.GlideUtil;
import com.belvivo.mine.RefundReasonPopup;
import com.belvivo.mine.RefundTypePopup;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.view.DrawableTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.SimpleAnimationUtils;

//申请退款界面
public class ApplyRefundActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView {

    private FrameLayout fl_header_back;
    private TextView tv_header_title;
    private TextView tvRefundAmount;
    private TextView tvRefundPrdName;
    private TextView tvRefundPrdSku;
    private AppCompatImageView ivRefundPrdImage;
    private TextView tvApplyRefundBtn;
    private String mOrderId;
    private String mOrderProductId;
    private String mProductSku;
    private String mProductName;
    private String mProductImage;
    private String mProductRefundAmount;
    private String actTitle;
    /**
     * True when an existing refund is being edited; submission then uses the update request and
     * swaps the param's id.
     */
    private boolean isUpdateRefund;
    private DrawableTextView tvRefundReason;
    private FrameLayout flChooseRefundReason;
    private DrawableTextView tvRefundType;
    private FrameLayout flChooseRefundType;
    private List<RefundReasonBean> refundReasonBeanList;
    private RefundReasonPopup mRefundReasonPopup;
    private RefundTypePopup mRefundTypePopup;
    private IAppStringContract.IPresenter mApplyRefundPresenter;
    /**
     * Index of the last picked reason, -1 until one is picked; it is handed back to the reason
     * popup each time the popup opens.
     */
    private int refundReasonPosition = -1;
    /**
     * Passed as-is to the price formatter together with the refund amount.
     */
    private int isForeignProduct;
    /**
     * Set while refundReasonBeanList holds only the local placeholder, so the next tap on the
     * reason row fetches from the server instead of reusing it.
     */
    private boolean isTempRefundReasonList;
    /**
     * Built up across the screen: the ids come from the intent, and the type and reason come from
     * the popups' callbacks.
     */
    private OrderRefundParam orderRefundParam = new OrderRefundParam();


    @Override
    protected int initLayoutId() {
        ImmersionBar immersionBar = ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.colorAccent)
                .statusBarDarkFont(true);
        immersionBar.init();
        return R.layout.activity_apply_refund;
    }

    @Override
    public void initBundleData(Intent intent) {
        actTitle = intent.getStringExtra("key_activity_title");
        isForeignProduct = intent.getIntExtra("key_value", 0);
        isUpdateRefund = intent.getBooleanExtra("key_is_update_refund", false);
        mOrderId = intent.getStringExtra("key_order_id");
        mOrderProductId = intent.getStringExtra("key_order_product_id");
        mProductSku = intent.getStringExtra("key_prd_sku");
        mProductName = intent.getStringExtra("key_prd_name");
        mProductImage = intent.getStringExtra("key_prd_image");
        mProductRefundAmount = intent.getStringExtra("key_prd_refund_amount");
        // The order id goes into the param now; an update submission later replaces it with the
        // order product id.
        orderRefundParam.setId(mOrderId);
        orderRefundParam.setOrderProductId(mOrderProductId);
    }


    @Override
    protected void initView() {
        AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));
        fl_header_back = findViewById(R.id.fl_header_back);
        tv_header_title = findViewById(R.id.tv_header_title);
        tvRefundAmount = findViewById(R.id.tvRefundAmount);
        tvRefundPrdSku = findViewById(R.id.tvRefundPrdSku);
        tvRefundPrdName = findViewById(R.id.tvRefundPrdName);
        ivRefundPrdImage = findViewById(R.id.ivRefundPrdImage);
        tvApplyRefundBtn = findViewById(R.id.tvApplyRefundBtn);
        tvRefundType = findViewById(R.id.tvRefundType);
        tvRefundReason = findViewById(R.id.tvRefundReason);
        flChooseRefundReason = findViewById(R.id.flChooseRefundReason);
        flChooseRefundType = findViewById(R.id.flChooseRefundType);
        tv_header_title.setText(ResourceUtil.getString(ApplyRefundActivity.this, R.string.sqtk));
        // The title defaults to the refund string and is replaced only when the intent supplied a
        // non-empty one.
        if (!TextUtils.isEmpty(actTitle)) {
            tv_header_title.setText(actTitle);
        }
    }

    @Override
    protected void initData() {
        mApplyRefundPresenter = new ApplyRefundPresenter(ApplyRefundActivity.this);
        ViewUtil.setText(tvRefundPrdName, mProductName);
        ViewUtil.setText(tvRefundPrdSku, mProductSku);
        ViewUtil.setPriceDoubleTextRmb(isForeignProduct, tvRefundAmount, mProductRefundAmount);
        GlideUtil.load(ApplyRefundActivity.this, mProductImage, ivRefundPrdImage, R.drawable.bg_image_default);
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(ApplyRefundActivity.this);
        tvApplyRefundBtn.setOnClickListener(ApplyRefundActivity.this);
        flChooseRefundReason.setOnClickListener(ApplyRefundActivity.this);
        flChooseRefundType.setOnClickListener(ApplyRefundActivity.this);
    }


    @Override
    public void onClick(View view) {
        Gson gson;
        String json;
        switch (view.getId()) {
            case R.id.fl_header_back: //点击后退
                finish();
                break;
            case R.id.flChooseRefundType: //点击选择退款类型
                showRefundTypePopup();
                break;
            case R.id.flChooseRefundReason: //点击选择退款原因
                // Fetches when there is no list yet or only the placeholder; otherwise it reopens
                // the popup with the cached reasons and sends no request.
                if (!ListUtil.isNotEmpty(refundReasonBeanList) || isTempRefundReasonList) {
                    showLoadingDialog();
                    mApplyRefundPresenter.getData(ApplyRefundPresenter.TYPE_GET_RETURN_REASON);
                } else {
                    showRefundReasonPopup();
                }
                break;
            case R.id.tvApplyRefundBtn: //点击申请按钮
                // A tap within 500 ms of the previous one is dropped, so a double tap sends only
                // one request.
                if (ButtonUtil.isFastDoubleClick(view.getId(), 500L)) {
                    return;
                }
                // A reason is required, checked through the label that the reason callback writes;
                // the refund type is not checked.
                if (TextUtils.isEmpty(tvRefundReason.getText().toString().trim())) {
                    ToastUtils.getInstance().show(ResourceUtil.getString(ApplyRefundActivity.this, R.string.qxztkyy));
                    return;
                }
                // When the network check fails, nothing is sent and no loading dialog is shown.
                if (PlatformUtil.checkNetworkIsOk()) {
                    showLoadingDialog();
                    if (isUpdateRefund) {
                        gson = new Gson();
                        // For an update, the param's id is replaced by the order product id before
                        // serialising, so the update request carries the product line's id in that
                        // field.
                        orderRefundParam.setId(orderRefundParam.getOrderProductId());
                        json = gson.toJson(orderRefundParam);
                        mApplyRefundPresenter.getData(ApplyRefundPresenter.TYPE_UPDATE_REFUND, json);
                    } else {
                        gson = new Gson();
                        json = gson.toJson(orderRefundParam);
                        mApplyRefundPresenter.getData(ApplyRefundPresenter.TYPE_ORDER_REFUND, json);
                    }
                }
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getDataSuccess(Object object, int tag) {
        dismissLoadingDialog();
        // Both kinds of submit end the same way: other screens are told to reload refund data and
        // this one closes.
        if (tag == ApplyRefundPresenter.TYPE_ORDER_REFUND || tag == ApplyRefundPresenter.TYPE_UPDATE_REFUND) {
            EventBus.getDefault().post(new RefreshRefundDataEvent());
            finish();
        } else if (tag == ApplyRefundPresenter.TYPE_GET_RETURN_REASON) {
            refundReasonBeanList = (List<RefundReasonBean>) object;
            // Only a non-empty server list clears the placeholder flag; an empty one falls through
            // to showRefundReasonPopup, which installs the placeholder again.
            if (ListUtil.isNotEmpty(this.refundReasonBeanList)) {
                this.isTempRefundReasonList = false;
            }
            showRefundReasonPopup();
        }
    }

    @Override
    public void onError(int errorActionId) {
        dismissLoadingDialog();
        // A failed reason fetch still opens the popup, which then shows the placeholder so the
        // user can pick something.
        if (errorActionId == ApplyRefundPresenter.ERROR_GET_RETURN_REASON) {
            showRefundReasonPopup();
        }
    }

    //选择退款原因
    private void showRefundReasonPopup() {
        // Example: with no reasons from the server, the list becomes a single placeholder reason
        // and the flag is set. Picking it fills the label, so submission is allowed, but the next
        // tap on the reason row fetches again.
        if (ListUtil.isEmpty(refundReasonBeanList)) {
            refundReasonBeanList = new ArrayList<>();
            isTempRefundReasonList = true;
            refundReasonBeanList.add(new RefundReasonBean(ResourceUtil.getString(ApplyRefundActivity.this, R.string.bxyl)));
        }
        Animation scaleDefaultAnimation = SimpleAnimationUtils.getDefaultScaleAnimation(true);
        Animation scaleDefaultAnimation2 = SimpleAnimationUtils.getDefaultScaleAnimation(false);
        // The popup and its callback are created once and reused; the list and the selected
        // position are pushed in again before every show, so a newly fetched list replaces the old
        // one.
        if (mRefundReasonPopup == null) {
            mRefundReasonPopup = new RefundReasonPopup(ApplyRefundActivity.this, new RefundReasonPopup.OnRefundReasonCallBack() {
                @Override
                public void refundReasonCallBack(String reason, int p) {
                    // The picked index is kept so that reopening marks the same row, and the
                    // reason text goes both into the param and into the label that the submit
                    // check reads.
                    refundReasonPosition = p;
                    orderRefundParam.setCauseContext(reason);
                    tvRefundReason.setText(reason);
                }
            });
        }
        // The y values are fractions of the popup's own height: showing slides it up from one full
        // height below its place to rest, and dismissing slides it back down.
        Animation showAnimation = createTranslateAnimation(0, 0, 1, 0);
        Animation dismissAnimation = createTranslateAnimation(0, 0, 0, 1);
        mRefundReasonPopup.setRefundReasonBeanList(refundReasonBeanList, refundReasonPosition);
        mRefundReasonPopup.setBlurBackgroundEnable(false);
        mRefundReasonPopup.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM);
        mRefundReasonPopup.setShowAnimation(showAnimation);
        mRefundReasonPopup.setDismissAnimation(dismissAnimation);
        mRefundReasonPopup.showPopupWindow();
    }

    //选择退款类型
    private void showRefundTypePopup() {
        Animation scaleDefaultAnimation = SimpleAnimationUtils.getDefaultScaleAnimation(true);
        Animation scaleDefaultAnimation2 = SimpleAnimationUtils.getDefaultScaleAnimation(false);
        // Created once and reused, with the same slide-in and slide-out as the reason popup.
        if (mRefundTypePopup == null) {
            mRefundTypePopup = new RefundTypePopup(ApplyRefundActivity.this, new RefundTypePopup.OnRefundTypeCallBack() {
                @Override
                public void RefundTypeCallBack(String typeIndex, String type) {
                    // The type index string goes into the param sent with the refund, while the
                    // readable name only fills the label.
                    orderRefundParam.setType(typeIndex);
                    tvRefundType.setText(type);
                }
            });
        }
        Animation showAnimation = createTranslateAnimation(0, 0, 1, 0);
        Animation dismissAnimation = createTranslateAnimation(0, 0, 0, 1);
        mRefundTypePopup.setBlurBackgroundEnable(false);
        mRefundTypePopup.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM);
        mRefundTypePopup.setShowAnimation(showAnimation);
        mRefundTypePopup.setDismissAnimation(dismissAnimation);
        mRefundTypePopup.showPopupWindow();
    }

    /**
     * Each argument is a fraction of the animated view's own size, because all four coordinates
     * use RELATIVE_TO_SELF; the move lasts 500 ms and slows toward its end.
     */
    private Animation createTranslateAnimation(float start_x, float end_x, float start_y, float end_y) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, start_x, Animation.RELATIVE_TO_SELF, end_x, Animation.RELATIVE_TO_SELF, start_y, Animation.RELATIVE_TO_SELF, end_y);
        animation.setDuration(500L);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }
}
