/*
 * Password login screen: it reads a phone and a password and checks them, then asks for agreement
 * to the privacy terms before it logs in or opens registration. Each button stores its action in
 * mLoginType, so that confirming the privacy dialog can carry on with that same action. A login
 * sends a formatted parameter string to the presenter, and success comes back through
 * getDataSuccess, which hands the bean to UserLoginUtil. The activity subscribes to
 * LoginSuccessEvent on EventBus and closes itself when one arrives; it registers in initView and
 * unregisters in onDestroy.
 */
package com.belvivo.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.HandlerUtils;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.livelib.live.login.LoginBean;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.msg.LoginSuccessEvent;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.LoginPresenter;
import com.belvivo.dialog.LoginPrivacyServiceDialog;
import com.belvivo.ui.activity2.RetrievePwdNewActivity;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.util.UserLoginUtil;
import com.belvivo.view.ResizableCheckBox;
import com.belvivo.view.XEditTextWithClear;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserPwdLoginActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView, HandlerUtils.OnReceiveMessageListener {
    /**
     * Values kept in mLoginType; the privacy dialog's confirm callback switches on them to resume
     * either login or registration.
     */
    private static final int LOGIN_TYPE_LOGIN = 1;
    private static final int LOGIN_TYPE_REGISTER = 2;
    private AppCompatImageView ivBackBtn;
    private XEditTextWithClear etPhone;
    private TextView tv_privacy_tips;
    private ResizableCheckBox cbAgreePrivacyPolicy;
    private XEditTextWithClear etUserPwd;
    private TextView tvForgetPwd;
    private IAppStringContract.IPresenter mLoginPresenterV2;
    /**
     * Built with this activity as the message listener and cleared in onDestroy; handlerMessage
     * currently handles nothing.
     */
    private HandlerUtils.WeakReferenceHandler mWeakReferenceHandler;
    /**
     * Created on first need and then reused, so its confirm callback reads mLoginType at click
     * time rather than at creation time.
     */
    private LoginPrivacyServiceDialog mLoginPrivacyServiceDialog;
    /**
     * Written before the fast-double-click check, so even a suppressed click changes which action
     * a later dialog confirm resumes.
     */
    private int mLoginType;
    private TextView tvUserPwdLogin;
    private TextView tvUserPwdRegister;
    private View btnAgreePrivacyPolicy;


    @Override
    public void initBundleData(Intent intent) {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.activty_user_pwd_login;
    }

    @Override
    protected void initView() {
        mWeakReferenceHandler = new HandlerUtils.WeakReferenceHandler(this);
        // Registration is needed for onEventLoginMessageEvent to receive events, and must be
        // matched by the unregister in onDestroy.
        EventBus.getDefault().register(this);
        ivBackBtn = (AppCompatImageView) findViewById(R.id.ivBackBtn);
        tvUserPwdLogin = (TextView) findViewById(R.id.tvUserPwdLogin);
        tvUserPwdRegister = (TextView) findViewById(R.id.tvUserPwdRegister);
        etPhone = (XEditTextWithClear) findViewById(R.id.etPhone);
        tv_privacy_tips = (TextView) findViewById(R.id.tv_privacy_tips);
        // Must run after tv_privacy_tips is assigned on the line above, because it sets text and a
        // movement method on it.
        setPrivacyText();
        cbAgreePrivacyPolicy = (ResizableCheckBox) findViewById(R.id.cbAgreePrivacyPolicy);
        btnAgreePrivacyPolicy = findViewById(R.id.btnAgreePrivacyPolicy);
        // A separate view that toggles the checkbox, so taps on it count the same as taps on the
        // box itself.
        btnAgreePrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cbAgreePrivacyPolicy.isChecked()) {
                    cbAgreePrivacyPolicy.setChecked(false);
                } else {
                    cbAgreePrivacyPolicy.setChecked(true);
                }
            }
        });
        etUserPwd = (XEditTextWithClear) findViewById(R.id.etUserPwd);
        tvForgetPwd = (TextView) findViewById(R.id.tvForgetPwd);
    }

    private void setPrivacyText() {
        // Both key strings must occur inside the tips string, because indexOf returns -1 for a
        // missing key and setSpan rejects a negative start. For example, with the tips text "Agree
        // A and B" and key1 "A", key1_Start is 6 and the spans cover [6, 7).
        String str = ResourceUtil.getString(UserPwdLoginActivity.this, R.string.agree_privacy_tips_login2);
        final String str_key1 = ResourceUtil.getString(UserPwdLoginActivity.this, R.string.privacy_tips_key1);
        final String str_key2 = ResourceUtil.getString(UserPwdLoginActivity.this, R.string.privacy_tips_key2_login);
        int key1_Start = str.indexOf(str_key1);
        int key2_Start = str.indexOf(str_key2);
        SpannableString spannable = new SpannableString(str);
        spannable.setSpan(new ForegroundColorSpan(
                        ResourceUtil.getColor(R.color.color_eb5e21)), key1_Start, key1_Start + str_key1.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(
                        ResourceUtil.getColor(R.color.color_eb5e21)), key2_Start,
                key2_Start + str_key2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // The true flag makes 13 a density-independent size, so the two key phrases render at 13dp
        // whatever the rest of the text uses.
        spannable.setSpan(new AbsoluteSizeSpan(13, true), key1_Start, key1_Start + str_key1.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan(13, true), key2_Start, key2_Start + str_key2.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PlatformUtil.goUserAgreement(UserPwdLoginActivity.this);
            }

            // Overriding without calling super skips ClickableSpan's default link colour and
            // underline, so the colour from the ForegroundColorSpan stays visible.
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, key1_Start, key1_Start + str_key1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PlatformUtil.goPrivacyPolicy(UserPwdLoginActivity.this);
            }

            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);//去掉下横线
            }
        }, key2_Start, key2_Start + str_key2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_privacy_tips.setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色为透明
        tv_privacy_tips.setMovementMethod(LinkMovementMethod.getInstance());//开始响应点击事件
        tv_privacy_tips.setText(spannable);
    }

    @Override
    protected void initData() {
        // The activity is passed as both context and view; results return asynchronously through
        // getDataSuccess or onError.
        mLoginPresenterV2 = new LoginPresenter(this, this);
    }

    @Override
    public void initListener() {
        ivBackBtn.setOnClickListener(this);
        tvUserPwdLogin.setOnClickListener(this);
        tvUserPwdRegister.setOnClickListener(this);
        tvForgetPwd.setOnClickListener(this);
        tvForgetPwd.setOnClickListener(this);
        ivBackBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivBackBtn) {
            onClickBack();
        } else if (v.getId() == R.id.tvForgetPwd) {
            if (ButtonUtil.isFastDoubleClick(v.getId())) {
                return;
            }
            RetrievePwdNewActivity.start(this);
        } else if (v.getId() == R.id.tvUserPwdLogin) {
            mLoginType = LOGIN_TYPE_LOGIN;
            if (ButtonUtil.isFastDoubleClick(v.getId())) {
                return;
            }
            // Input is validated before privacy agreement, so the dialog only appears once the
            // fields are filled, and its confirm then calls startLogin without checking them
            // again.
            if (!checkPwdInputContent()) {
                return;
            }
            if (!checkAgreePrivacyPolicy()) {
                return;
            }
            startLogin();
        } else if (v.getId() == R.id.tvUserPwdRegister) {
            // Registration skips the phone and password checks and only requires privacy agreement
            // before navigating.
            mLoginType = LOGIN_TYPE_REGISTER;
            if (ButtonUtil.isFastDoubleClick(v.getId())) {
                return;
            }
            if (!checkAgreePrivacyPolicy()) {
                return;
            }
            startRegister();
        }
    }

    /**
     * 检查是否同意隐私协议
     */
    private boolean checkAgreePrivacyPolicy() {
        // When unchecked, the dialog is shown and false tells the caller to stop; the dialog's
        // confirm path later resumes the action itself.
        boolean isAgree = cbAgreePrivacyPolicy.isChecked();
        if (!isAgree) {
            showLoginPrivacyServiceDialog();
        }
        return isAgree;
    }

    private void showLoginPrivacyServiceDialog() {
        if (mLoginPrivacyServiceDialog == null) {
            mLoginPrivacyServiceDialog = new LoginPrivacyServiceDialog(this, new LoginPrivacyServiceDialog.OnSureDialogListener() {
                @Override
                public void onClickSure(View v) {
                    // Checking the box first means a later tap on the same button passes
                    // checkAgreePrivacyPolicy without the dialog.
                    cbAgreePrivacyPolicy.setChecked(true);
                    switch (mLoginType) {
                        case LOGIN_TYPE_LOGIN:
                            startLogin();
                            break;
                        case LOGIN_TYPE_REGISTER:
                            startRegister();
                            break;
                    }

                }

                @Override
                public void onClickCancel() {

                }
            });
        }
        mLoginPrivacyServiceDialog.show();
    }

    private void startRegister() {
        // Pure router navigation with no extras; this screen stays open underneath.
        ARouterUtils.navigation("/app/yjg/RegisterActivity");
    }

    private void startLogin() {
        KeyboardUtil.hideKeyboard(tvForgetPwd);
        // The loading dialog opened here is dismissed by getDataSuccess or onError when the
        // presenter answers.
        LibApplication.getInstance().showLoadingDialog(this);
        // The format resource receives the password first and the phone second, so its
        // placeholders must be in that order.
        String param = String.format(getString(R.string.pwd_login_param_format), etUserPwd.getText().toString().trim(),
                etPhone.getText().toString().trim());
        mLoginPresenterV2.getData(LoginPresenter.TYPE_PWD_LOGIN, param);
    }

    private boolean checkPwdInputContent() {
        // A failed network check returns false without a toast from this method.
        if (!PlatformUtil.checkNetworkIsOk()) {
            return false;
        }
        // Trimmed before the emptiness check, so input made only of spaces counts as empty and
        // shows the prompt.
        if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.input_account));
            return false;
        }
        if (TextUtils.isEmpty(etUserPwd.getText().toString().trim())) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.qsrmm));
            return false;
        }

        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back finishes the activity through onClickBack and still lets the superclass handle
            // the key.
            onClickBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onClickBack() {
        KeyboardUtil.hideKeyboard(etPhone);
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Pending callbacks and messages are dropped so none are delivered to the destroyed
        // activity.
        if (mWeakReferenceHandler != null) {
            mWeakReferenceHandler.removeCallbacksAndMessages(null);
            mWeakReferenceHandler = null;
        }
    }

    @Override
    public void getDataSuccess(Object result, int flag) {
        // The dialog is dismissed for every flag, even ones this screen does not otherwise handle.
        dismissLoadingDialog();
        // Both password and account login flags are accepted, but only a LoginBean result is
        // passed on; any other result type is ignored.
        if (flag == LoginPresenter.TYPE_PWD_LOGIN || flag == LoginPresenter.TYPE_ACCOUNT_LOGIN) {
            if (result instanceof LoginBean) {
                UserLoginUtil.postLoginSuccessEvent((LoginBean) result);
            }
        }
    }

    @Override
    public boolean supportClipboardSearch() {
        // Turns off clipboard search on this screen.
        return false;
    }

    @Override
    public void handlerMessage(Message msg) {

    }

    @Override
    public void onError(int type) {
        dismissLoadingDialog();
    }

    @Subscribe
    public void onEventLoginMessageEvent(LoginSuccessEvent event) {
        if (event != null) {
            onClickBack();
        }
    }
}
