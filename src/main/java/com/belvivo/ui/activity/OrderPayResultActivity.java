/*
 * Shows the result of an order payment passed in the Intent, then moves on to the order list. On
 * success it posts PaySuccessOrderEvent and hides tvSubmitPayResult; on failure it shows that
 * button with the optional description. A two-second RxJavaCountDown started in initData updates a
 * seconds label on each tick, and when it finishes it navigates to the order list and closes. The
 * back and submit buttons cancel the countdown before acting, and onDestroy cancels it too.
 */
package com.belvivo.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.RxJavaCountDown;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.msg.PaySuccessOrderEvent;
import com.belvivo.util.ButtonUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单支付结果
 */
public class OrderPayResultActivity extends AppBaseActivity implements View.OnClickListener {

    /**
     * 定时器结束时间
     */
    private static final long STOP_TIME_MILLIS = 2 * 1000;
    private FrameLayout fl_header_back;
    private TextView tv_header_title;
    private TextView tvSubmitPayResult;
    private TextView tvGoOrderList;

    /**
     * 支付结果
     */
    private boolean isPaySuccess;
    /**
     * 支付结果描述
     */
    private String resultDesc;

    /**
     * 支付结果图片
     */
    private AppCompatImageView ivPayResult;

    /**
     * 支付结果
     */
    private TextView tvPayResult;
    private RxJavaCountDown rxJavaCountDown;

    @Override
    public void initBundleData(Intent intent) {
        // A missing extra counts as failure, so the failure layout is shown.
        isPaySuccess = intent.getBooleanExtra("key_is_pay_success", false);
        resultDesc = intent.getStringExtra("key_pay_result_desc");
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_order_pay_result;
    }


    @Override
    protected void initView() {
        fl_header_back = (FrameLayout) findViewById(R.id.fl_header_back);
        tv_header_title = (TextView) findViewById(R.id.tv_header_title);
        tvSubmitPayResult = (TextView) findViewById(R.id.tvSubmitPayResult);
        tvGoOrderList = (TextView) findViewById(R.id.tvGoOrderList);
        ivPayResult = (AppCompatImageView) findViewById(R.id.ivPayResult);
        ivPayResult = (AppCompatImageView) findViewById(R.id.ivPayResult);
        tvPayResult = (TextView) findViewById(R.id.tvPayResult);

        tv_header_title.setText(ResourceUtil.getString(this, R.string.tjdd));

        // The success event is posted from initView, once for each time this screen is set up with
        // a success result.
        if (isPaySuccess) {
            // 支付成功
            EventBus.getDefault().post(new PaySuccessOrderEvent());
            tvPayResult.setText(ResourceUtil.getString(this, R.string.zfcg));
            ivPayResult.setImageResource(R.drawable.img_pay_success);
            ViewUtil.goneViews(tvSubmitPayResult);
        } else {
            // 支付失败
            tvPayResult.setText(ResourceUtil.getString(this, R.string.zfsb));
            ivPayResult.setImageResource(R.drawable.img_pay_failure);
            ViewUtil.showViews(tvSubmitPayResult);
            // Without a description, the button keeps the text from its layout.
            if (!TextUtils.isEmpty(resultDesc)) {
                tvSubmitPayResult.setText(resultDesc);
            }


        }


    }

    @Override
    protected void initData() {
        // STOP_TIME_MILLIS is 2000 ms, so the screen moves on by itself after about two seconds.
        this.rxJavaCountDown = new RxJavaCountDown(STOP_TIME_MILLIS, new RxJavaCountDown.OnTimerListener() {
            @Override
            public void onTimerStart() {

            }

            @Override
            public void onTimerTick(long timeMillis, RxJavaCountDown.RxCountDownBean countDownBean) {
                // Rounds the remaining milliseconds up to whole seconds: 1500 gives
                // (1500+999)/1000 = 2, 1 gives 1, and 0 gives 0.
                tvGoOrderList.setText((timeMillis + 999) / 1000 + "s " + ResourceUtil.getString(OrderPayResultActivity.this, R.string.tzdwddd));
            }

            // When time runs out, the screen goes to the order list with no user action.
            @Override
            public void onTimerFinish() {
                // 时间结束，自动跳转至订单界面
                goOrderList();
            }
        });
        this.rxJavaCountDown.startCountDown();
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        tvSubmitPayResult.setOnClickListener(this);
    }

    private void goOrderList() {
        // 跳转至订单界面
        ARouterUtils.navigation("/app/yjg/MyOrderActivity");
        // Finishing after navigating removes this result screen from the back stack.
        finish();
    }

    @Override
    public void onClick(View v) {
        // The double-tap guard covers both buttons, including back.
        if (ButtonUtil.isFastDoubleClick(v.getId())) {
            return;
        }
        switch (v.getId()) {

            case R.id.fl_header_back:
                // Cancelling before finish stops the timer from opening the order list after the
                // user has left.
                this.rxJavaCountDown.cancelCountDown();
                finish();
                break;
            case R.id.tvSubmitPayResult:
                // Cancelling stops the timer from calling goOrderList a second time.
                this.rxJavaCountDown.cancelCountDown();
                goOrderList();
                break;
            default:
                break;
        }
    }

    /**
     * Also cancels the countdown on exits that skip onClick, such as the system back key.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消订阅，解决内存泄露问题
        this.rxJavaCountDown.cancelCountDown();
    }

}
