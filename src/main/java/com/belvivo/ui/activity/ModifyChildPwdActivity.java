/*
 * Resets an account's password using a verification code sent by email. The email field is
 * prefilled with the account from TCUserMgr, but both requests send that stored account rather
 * than the field's text. A successful send starts a 59-second countdown that disables the send
 * button and shows the seconds left. A successful change closes the screen. The countdown is
 * cancelled and cleared on the back path, on success through that same path, and in onDestroy.
 */
package com.belvivo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.calrolix.aljs.res.AndroidBug5497Workaround;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.RxJavaCountDown;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.ModifyChildPwdPresenter;
import com.belvivo.util.ButtonUtil;

public class ModifyChildPwdActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView, RxJavaCountDown.OnTimerListener {
    private TextView tv_header_title;
    private FrameLayout fl_header_back;
    private EditText etEmail; //邮箱
    private EditText etEmailCode; //邮箱验证码
    private EditText etNewPwd; //新密码
    private IAppStringContract.IPresenter mModifyChildPwdPresenter;
    private TextView tvModifyBtn; //确认修改按钮
    private TextView tvSendEmailCode; //发送验证码按钮
    private RxJavaCountDown mRxJavaCountDown;

    public static void start(Context context) {
        Intent intent = new Intent(context, ModifyChildPwdActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initBundleData(Intent intent) {
        super.initBundleData(intent);
    }

    @Override
    protected void initView() {
        AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));
        tvSendEmailCode = findViewById(R.id.tvSendEmailCode);
        tv_header_title = findViewById(R.id.tv_header_title);
        fl_header_back = findViewById(R.id.fl_header_back);
        etEmail = findViewById(R.id.etEmail);
        etEmailCode = findViewById(R.id.etEmailCode);
        etNewPwd = findViewById(R.id.etNewPwd);
        tv_header_title.setText(ResourceUtil.getString(this, R.string.change_password));
        tvModifyBtn = findViewById(R.id.tvModifyBtn);
    }

    @Override
    protected void initData() {
        ViewUtil.setText(etEmail, TCUserMgr.getInstance().getYjgAccountNumber());
        mModifyChildPwdPresenter = new ModifyChildPwdPresenter(this, this);
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        tvModifyBtn.setOnClickListener(this);
        tvSendEmailCode.setOnClickListener(this);
    }

    /**
     * Checks the fields in order, so only the first empty one is toasted. Text is trimmed first,
     * so a field holding only spaces counts as empty.
     */
    private boolean checkInputContent() {
        if (TextUtils.isEmpty(etEmail.getText().toString().trim())) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.input_account));
            return false;
        }
        if (TextUtils.isEmpty(etEmailCode.getText().toString().trim())) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.qsryzm));
            return false;
        }
        if (TextUtils.isEmpty(etNewPwd.getText().toString().trim())) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.qsrxmm));
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fl_header_back) {
            onClickBack();
        } else if (id == R.id.tvModifyBtn) { //确认修改
            // Returns early on a rapid repeat tap of the same button, so the request is not sent
            // twice.
            if (ButtonUtil.isFastDoubleClick(v.getId()))
                return;
            if (!checkInputContent()) {
                return;
            }
            // The dialog opened here and the one on the send path are both closed in
            // getDataSuccess or onError.
            showLoadingDialog();
            String account = TCUserMgr.getInstance().getYjgAccountNumber();
            String code = etEmailCode.getText().toString().trim();
            KeyboardUtil.hideKeyboard(fl_header_back);
            // Arguments go in the order account, new password, code.
            mModifyChildPwdPresenter.getData(ModifyChildPwdPresenter.TYPE_MODIFY_PWD, account, etNewPwd.getText().toString().trim(), code);
        } else if (id == R.id.tvSendEmailCode) { //发送验证码
            if (ButtonUtil.isFastDoubleClick(v.getId()))
                return;
            LibApplication.getInstance().showLoadingDialog(this);
            String account = TCUserMgr.getInstance().getYjgAccountNumber();
            mModifyChildPwdPresenter.getData(ModifyChildPwdPresenter.TYPE_SEND_EMAIL_CODE, account);
        }
    }

    /**
     * The back key runs onClickBack to hide the keyboard and stop the timer, then still passes the
     * event to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onClickBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onClickBack() {
        KeyboardUtil.hideKeyboard(fl_header_back);
        if (null != mRxJavaCountDown) {
            mRxJavaCountDown.cancelCountDown();
            mRxJavaCountDown = null;
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        if (null != mRxJavaCountDown) {
            mRxJavaCountDown.cancelCountDown();
            mRxJavaCountDown = null;
        }
        super.onDestroy();
    }

    @Override
    public void getDataSuccess(Object object, int requestCode) {
        LibApplication.getInstance().dismissLoadingDialog(this);
        switch (requestCode) {
            case ModifyChildPwdPresenter.TYPE_MODIFY_PWD:
                // Reusing onClickBack means a successful change also cancels any running countdown
                // before finishing.
                onClickBack();
                break;
            case ModifyChildPwdPresenter.TYPE_SEND_EMAIL_CODE:
                startCountDown();
                showToast(ResourceUtil.getString(this, R.string.fscg));
                break;
        }
    }

    @Override
    public void onError(int code) {
        // Failures only close the dialog; the inputs and the send button's state are left
        // unchanged.
        LibApplication.getInstance().dismissLoadingDialog(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_modify_child_pwd;
    }

    @Override
    public boolean supportClipboardSearch() {
        return false;
    }


    /**
     * Cancels any existing countdown first, so only one timer drives the send button when a code
     * is re-sent. 59000 ms gives the 59-second wait.
     */
    private void startCountDown() {
        if (null != mRxJavaCountDown) {
            mRxJavaCountDown.cancelCountDown();
            mRxJavaCountDown = null;
        }

        mRxJavaCountDown = new RxJavaCountDown(59000, this);
        mRxJavaCountDown.startCountDown();
    }

    @Override
    public void onTimerStart() {
        // The button stays disabled until onTimerFinish restores its label and enables it again.
        tvSendEmailCode.setEnabled(false);
    }

    @Override
    public void onTimerFinish() {
        reSetTimer();
    }

    private void reSetTimer() {
        tvSendEmailCode.setText(ResourceUtil.getString(this, R.string.hqyzm));
        tvSendEmailCode.setEnabled(true);
    }

    @Override
    public void onTimerTick(long millisUntilFinished, RxJavaCountDown.RxCountDownBean timerCountBean) {
        // Shows the remaining seconds from the tick bean as a number followed by "s", for example
        // "42s".
        ViewUtil.setText(tvSendEmailCode, ParseUtil.parseLong(timerCountBean.timeSecond) + "s");
    }
}
