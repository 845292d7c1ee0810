/*
 * Collects a live-stream red envelope's message, total price and count, checks them as the user
 * types, and pays for it from the balance. Tapping send runs a network check, a double-tap guard
 * and full validation, then opens a payment-password dialog. Submitting the password places the
 * order through the presenter, and its callback then starts a balance payment for the returned
 * order id. When payment succeeds, the screen posts two EventBus events and closes. A pay error
 * instead clears the password typed into the still-open dialog.
 */
package com.belvivo.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.calrolix.aljs.res.AndroidBug5497Workaround;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.LiveRedEnvelopePayParam;
import com.belvivo.bean.LiveSendRedPacketBean;
import com.belvivo.bean.LiveSendRedPacketParam;
import com.belvivo.bean.msg.LiveRedPacketPaySuccess;
import com.belvivo.bean.msg.RefreshMineApiEvent;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.SendRedEnvelopePresenter;
import com.belvivo.pay.InputPayPwdDialog;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.view.MoneyEditText;

import org.greenrobot.eventbus.EventBus;

//发送直播红包
public class LiveSendRedEnvelopeActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView {
    
    private FrameLayout fl_header_back;
    private TextView tv_header_title, tvSendRedEnvelope, tvShowRedEnvelopePrice, tvSendRedEnvelopeAmountTip;
    private EditText etRedEnvelopeDesc, etRedEnvelopeNum;
    private MoneyEditText etRedEnvelopePrice;

    /**
     * One presenter serves both requests; it answers through getDataSuccess or onError, keyed by
     * the request code passed to getData.
     */
    private IAppStringContract.IPresenter mSendRedEnvelopePresenter;

    /**
     * Payment request body filled in two steps: the password from the dialog, then the order id
     * once the order call succeeds. It is then serialized for the pay call.
     */
    private LiveRedEnvelopePayParam apiPayParam;
    /**
     * Kept as a field so the pay-success and pay-error callbacks can dismiss it or clear its
     * input.
     */
    private InputPayPwdDialog inputPayPwdDialog;

    private TextView tvRedEnvelopeMsgLengthTip;

    /**
     * JSON of the order info returned by the order call, held until payment succeeds and then
     * carried in LiveRedPacketPaySuccess.
     */
    private String wsJson;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_send_red_envelope;
    }

    @Override
    public void initBundleData(Intent intent) {

    }

    @Override
    protected void initView() {
        AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));

        tvRedEnvelopeMsgLengthTip = findViewById(R.id.tvRedEnvelopeMsgLengthTip);
        tvSendRedEnvelopeAmountTip = findViewById(R.id.tvSendRedEnvelopeAmountTip);
        fl_header_back = findViewById(R.id.fl_header_back);
        etRedEnvelopeDesc = findViewById(R.id.etRedEnvelopeDesc);
        etRedEnvelopeDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current character count against 30, so a 12-character message reads
                // "12/30".
                tvRedEnvelopeMsgLengthTip.setText(s.toString().length() + "/30");
            }
        });

        etRedEnvelopePrice = findViewById(R.id.etRedEnvelopePrice);
        etRedEnvelopePrice.setTextChangedCallBack(new MoneyEditText.TextChangedCallBack() {
            @Override
            public void textChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onAfterTextChanged(Editable s) {
                // Mirrors the typed price into the large price display, falling back to "0.00"
                // when the field is empty.
                if (TextUtils.isEmpty(s.toString())) {
                    tvShowRedEnvelopePrice.setText("0.00");
                } else {
                    tvShowRedEnvelopePrice.setText(s.toString());
                }
                // Passing false means failed checks only repaint the button and show the inline
                // tip, with no toast while typing.
                if (checkPriceInput(false)) {
                    checkBtnStatus(false);
                } else {
                    tvSendRedEnvelope.setBackgroundResource(R.drawable.bg_live_send_red_envelope_normal);
                }
            }

            @Override
            public void onBeforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
        });

        etRedEnvelopeNum = findViewById(R.id.etRedEnvelopeNum);
        etRedEnvelopeNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same live check as the price field. Only the count cap is tested here; the full
                // checks run inside checkBtnStatus.
                if (checkNumInput(false)) {
                    checkBtnStatus(false);
                } else {
                    tvSendRedEnvelope.setBackgroundResource(R.drawable.bg_live_send_red_envelope_normal);
                }
            }
        });
        // Assigned after the watchers above are registered; they only read it later, when the user
        // edits a field.
        tvShowRedEnvelopePrice = findViewById(R.id.tvShowRedEnvelopePrice);
        

        tv_header_title = findViewById(R.id.tv_header_title);
        tvSendRedEnvelope = findViewById(R.id.tvSendRedEnvelope);
        tv_header_title.setText(ResourceUtil.getString(this, R.string.fhb));

    }

    @Override
    protected void initData() {
        // Created before any click can happen, because the password listener writes into this
        // object.
        apiPayParam = new LiveRedEnvelopePayParam();
        mSendRedEnvelopePresenter = new SendRedEnvelopePresenter(this, this);
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        tvSendRedEnvelope.setOnClickListener(this);
    }

    /**
     * Paints the send button active or inactive from the full validation and returns the same
     * result, so onClick can reuse it as the gate.
     */
    private boolean checkBtnStatus(boolean btnClick) {
        if (checkInputContent(btnClick)) {
            tvSendRedEnvelope.setBackgroundResource(R.drawable.bg_live_send_red_envelope_click);
            return true;
        } else {
            tvSendRedEnvelope.setBackgroundResource(R.drawable.bg_live_send_red_envelope_normal);
            return false;
        }
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if ((id == R.id.tvSendRedEnvelope)) {
            // Guards run in order: network, then fast double tap, then validation with toasts,
            // since btnClick is true.
            if (!PlatformUtil.checkNetworkIsOk()) return;
            if (ButtonUtil.isFastDoubleClick(view.getId())) return;
            if (checkBtnStatus(true)) {
                redPacketOrderByBonusPayments();
            }

        } else if (id == R.id.fl_header_back) {
            onClickBack();
        }
    }

    /**
     * Hides the keyboard before showing the password dialog; the dialog's submit is what starts
     * the order request.
     */
    private void redPacketOrderByBonusPayments() {
        KeyboardUtil.hideKeyboard(fl_header_back);
        inputPayPwdDialog = new InputPayPwdDialog(this);
        inputPayPwdDialog.setInputFinishNoHideKeyboard(true);
        inputPayPwdDialog.setInputPasswordListener(new InputPayPwdDialog.PasswordListener() {
            @Override
            public void onSubmitPwd(String pwd) {
                // The password is stored before sendRedPacket so it is already in apiPayParam when
                // the pay step serializes it.
                apiPayParam.setPass(pwd);
                sendRedPacket();
            }
        });
        inputPayPwdDialog.show();
    }

    /**
     * Hides the shared amount tip first, so only a failure found during this run leaves it
     * visible.
     */
    private boolean checkInputContent(boolean btnClick) {
        String redEnvelopeNum = etRedEnvelopeNum.getText().toString().trim();
        String redEnvelopePrice = etRedEnvelopePrice.getText().toString().trim();
        ViewUtil.goneViews(tvSendRedEnvelopeAmountTip);

        // The empty and non-positive checks on count come before the division below, so the
        // divisor there is always greater than zero.
        if (TextUtils.isEmpty(redEnvelopeNum)) {
            if (btnClick)
                ToastUtils.show(ResourceUtil.getString(this, R.string.qtxhbgs));
            return false;
        } else if (ParseUtil.parseDouble(redEnvelopeNum) <= 0) {
            if (btnClick)
                ToastUtils.show(ResourceUtil.getString(this, R.string.hbgsbxdy0));
            return false;
        }

        if (TextUtils.isEmpty(redEnvelopePrice)) {
            if (btnClick)
                ToastUtils.show(ResourceUtil.getString(this, R.string.qtxhbje));
            return false;
        } else if (ParseUtil.parseDouble(redEnvelopePrice) <= 0) {
            if (btnClick)
                ToastUtils.show(ResourceUtil.getString(this, R.string.hbjebxdy0));
            return false;
        }

        // The total and count caps run after the basic checks. Each one can set and show the
        // shared tip text.
        if (!checkPriceInput(btnClick)) {
            return false;
        }

        if (!checkNumInput(btnClick)) {
            return false;
        }

        // Per-envelope amount is the total divided by the count. For example, 0.05 over 10 gives
        // 0.005, which fails the 0.01 floor. 500 over 2 gives 250, which fails the 200 cap.
        double amount = ParseUtil.parseDouble(redEnvelopePrice) / ParseUtil.parseDouble(redEnvelopeNum);
        if (amount < 0.01) {
            String msg = "单个红包金额不可低于0.01元";
            ViewUtil.setText(tvSendRedEnvelopeAmountTip, msg);
            if (btnClick)
                ToastUtils.show(msg);
            ViewUtil.showViews(tvSendRedEnvelopeAmountTip);

            return false;
        } else if (amount > 200) {
            String msg = ResourceUtil.getString(this, R.string.dghbjebkcg2y);
            ViewUtil.setText(tvSendRedEnvelopeAmountTip, msg);
            ViewUtil.showViews(tvSendRedEnvelopeAmountTip);
            if (btnClick)
                ToastUtils.show(msg);
            return false;
        }
        return true;
    }

    /**
     * Rejects a count above 100, so 101 fails and 100 passes.
     */
    private boolean checkNumInput(boolean btnClick) {
        if (ParseUtil.parseLong(etRedEnvelopeNum.getText().toString().trim()) > 100) {
            String msg = ResourceUtil.getString(this, R.string.yczdkf1ghb);
            ViewUtil.setText(tvSendRedEnvelopeAmountTip, msg);
            ViewUtil.showViews(tvSendRedEnvelopeAmountTip);
            if (btnClick)
                ToastUtils.show(msg);
            return false;
        }
        return true;
    }

    /**
     * Rejects a total above 2000, so 2000.01 fails and exactly 2000 passes.
     */
    private boolean checkPriceInput(boolean btnClick) {
        if (ParseUtil.parseDouble(etRedEnvelopePrice.getText().toString().trim()) > 2000) {
            String msg = ResourceUtil.getString(this, R.string.dczfzebkcg2y);
            ViewUtil.setText(tvSendRedEnvelopeAmountTip, ResourceUtil.getString(this, R.string.dczfzebkcg2y));
            ViewUtil.showViews(tvSendRedEnvelopeAmountTip);
            if (btnClick)
                ToastUtils.show(msg);
            return false;
        }
        return true;
    }

    @Override
    public boolean supportClipboardSearch() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Hides the keyboard before finishing, then closes without sending anything.
     */
    private void onClickBack() {
        KeyboardUtil.hideKeyboard(fl_header_back);
        finish();
    }

    /**
     * The loading dialog is dismissed first for either request code; the order branch shows it
     * again at once for the pay request.
     */
    @Override
    public void getDataSuccess(Object data, int requestCode) {
        dismissLoadingDialog();
        if (requestCode == SendRedEnvelopePresenter.TYPE_SEND_RED_PACKET) {
            //红包下单成功后，用订单号发起余额支付
            showLoadingDialog();
            // For the order request, the data is expected to be the order info bean. Its order id
            // links the payment to this order.
            LiveSendRedPacketBean.RedPacketInfoVOBean bean = (LiveSendRedPacketBean.RedPacketInfoVOBean) data;
            wsJson = FastJsonUtils.object2Json(bean);
            // Completes apiPayParam, which already holds the password, and sends it as JSON for
            // the balance payment.
            apiPayParam.setOrderId(bean.getOrderId());
            mSendRedEnvelopePresenter.getData(SendRedEnvelopePresenter.TYPE_RED_ENVELOPE_PAY, FastJsonUtils.object2Json(apiPayParam));
        } else if (requestCode == SendRedEnvelopePresenter.TYPE_RED_ENVELOPE_PAY) {
            // Reached only after the pay request succeeds. The dialog was left open until now so a
            // failed payment could be retried in it.
            if (inputPayPwdDialog != null) {
                inputPayPwdDialog.dismiss();
            }
            // Posts the profile-refresh event and then the red-packet event carrying the saved
            // order JSON, then closes the screen.
            EventBus.getDefault().post(new RefreshMineApiEvent());//支付成功后通知刷新个人中心
            EventBus.getDefault().post(new LiveRedPacketPaySuccess(wsJson));
            finish();
        }
    }


    private void sendRedPacket() {
        String desc = etRedEnvelopeDesc.getText().toString().trim();
        // An empty or whitespace-only message falls back to the field's hint text.
        if (TextUtils.isEmpty(desc)) {
            desc = etRedEnvelopeDesc.getHint().toString().trim();//如果为空，就取默认的红包hint
        }

        // The order carries the member id, the message, and the trimmed price and count strings as
        // typed; the two empty strings are passed as shown.
        LiveSendRedPacketParam sendParam = new LiveSendRedPacketParam(TCUserMgr.getInstance().getMemberId(),
                "",
                desc,
                "",
                etRedEnvelopePrice.getText().toString().trim(),
                etRedEnvelopeNum.getText().toString().trim());
        Gson gson = new Gson();
        String jsonSend = gson.toJson(sendParam);
        showLoadingDialog();
        mSendRedEnvelopePresenter.getData(SendRedEnvelopePresenter.TYPE_SEND_RED_PACKET, jsonSend);
    }

    @Override
    public void onError(int requestCode) {
        dismissLoadingDialog();
        // Only a pay error clears the password, leaving the dialog ready for a new attempt with
        // the same order parameters. Other errors just drop the loading dialog.
        if (requestCode == SendRedEnvelopePresenter.ERROR_RED_ENVELOPE_PAY) {
            //清空当前已输入的密码
            if (inputPayPwdDialog.isShow()) {
                inputPayPwdDialog.clearText();
            }
        }
    }
}
