/*
 * Logs a user in with an email address and an emailed verification code. The send button checks
 * the email, then calls the presenter with TYPE_SEND_EMAIL_CODE. On success a 59-second countdown
 * disables the button and shows the seconds left, and a send error restores it. The login button
 * checks both inputs and serializes the email, the code and the WxLoginBean parsed from the
 * wxMpUser extra into a JSON body for TYPE_EMAIL_CODE_LOGIN. A returned LoginBean goes to
 * UserLoginUtil, and any LoginSuccessEvent received over EventBus closes the screen through
 * onClickBack, which also cancels the countdown.
 */
package com.belvivo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.RxJavaCountDown;
import com.calrolix.livelib.live.login.LoginBean;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.msg.LoginSuccessEvent;
import com.belvivo.contract.EmailCodeLoginPresenter;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.mine.bean.WxLoginBean;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.util.UserLoginUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//邮箱验证码登录
public class EmailCodeLoginActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView, RxJavaCountDown.OnTimerListener {


    public static void start(Context context) {
        Intent intent = new Intent(context, EmailCodeLoginActivity.class);
        context.startActivity(intent);
    }

    private AppCompatImageView ivBackBtn;
    private TextView tvEmailCodeLogin;

    private IAppStringContract.IPresenter mEmailCodeLoginPresenter;
    private TextView tvSendEmailCode;
    private EditText etEmail;
    private EditText etEmailCode;


    private RxJavaCountDown mRxJavaCountDown;

    private String openId;
    private String wxMpUser;

    @Override
    public void initBundleData(Intent intent) {
        // Both values come from the starting intent and are null when the extra is absent.
        // wxMpUser is kept as a JSON string and only parsed when login is tapped.
        openId = intent.getStringExtra("key_open_id");
        wxMpUser = intent.getStringExtra("key_wx_mp_user");

    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_email_code_login;
    }

    @Override
    protected void initView() {
        // Registering here lets onEventLoginMessageEvent receive LoginSuccessEvent. It is paired
        // with the unregister in onDestroy, because EventBus rejects a second registration of the
        // same subscriber.
        EventBus.getDefault().register(this);
        ivBackBtn = findViewById(R.id.ivBackBtn);
        tvEmailCodeLogin = findViewById(R.id.tvEmailCodeLogin);
        ivBackBtn = findViewById(R.id.ivBackBtn);
        tvSendEmailCode = findViewById(R.id.tvSendEmailCode);
        etEmail = findViewById(R.id.etEmail);
        etEmailCode = findViewById(R.id.etEmailCode);

    }

    @Override
    protected void initData() {
        mEmailCodeLoginPresenter = new EmailCodeLoginPresenter(this, this);

    }

    @Override
    public void initListener() {
        ivBackBtn.setOnClickListener(this);
        ivBackBtn.setOnClickListener(this);
        tvEmailCodeLogin.setOnClickListener(this);
        tvSendEmailCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ivBackBtn) {
            onClickBack();
        } else if (id == R.id.tvSendEmailCode) {
            // The fast-click guard is keyed by the view id, so the send and login buttons are
            // throttled separately.
            if (ButtonUtil.isFastDoubleClick(view.getId())) {
                return;
            }
            if (!checkInputEmail()) {
                return;
            }
            // When the network check fails, no request goes out and no loading dialog appears.
            if (PlatformUtil.checkNetworkIsOk()) {
                LibApplication.getInstance().showLoadingDialog(this);
                mEmailCodeLoginPresenter.getData(EmailCodeLoginPresenter.TYPE_SEND_EMAIL_CODE, etEmail.getText().toString().trim());
            }

        } else if (id == R.id.tvEmailCodeLogin) {
            if (ButtonUtil.isFastDoubleClick(view.getId())) {
                return;
            }

            if (!checkEmailCodeInputContent()) {
                return;
            }

            if (PlatformUtil.checkNetworkIsOk()) {
                KeyboardUtil.hideKeyboard(view);
                LibApplication.getInstance().showLoadingDialog(this);

                // The parsed WxLoginBean becomes the third field of the login parameters, next to
                // the trimmed email and code.
                WxLoginBean data = FastJsonUtils.parseObject(wxMpUser, WxLoginBean.class);

                String email = etEmail.getText().toString().trim();

                String body = FastJsonUtils.object2Json(new EmailCodeLoginPresenter.LoginApiParams(
                        email,
                        etEmailCode.getText().toString().trim(),
                        data
                ));

                mEmailCodeLoginPresenter.getData(EmailCodeLoginPresenter.TYPE_EMAIL_CODE_LOGIN, body);
            }

        }
    }


    /**
     * Only emptiness after trimming is checked, with no format check. For example, "   " trims to
     * "" and shows the enterEmail toast, while any other non-blank text passes.
     */
    private boolean checkInputEmail() {
        String email = etEmail.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.enterEmail));
            return false;
        }
        return true;
    }

    /**
     * The checks run in order (network, then email, then code), and the first failure returns
     * false. Only the field checks show a toast, so an offline tap shows none of them.
     */
    private boolean checkEmailCodeInputContent() {


        String email = etEmail.getText().toString().trim();

        if (!PlatformUtil.checkNetworkIsOk()) {
            return false;
        }

        if (TextUtils.isEmpty(email)) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.enterEmail));
            return false;
        }

        if (TextUtils.isEmpty(etEmailCode.getText().toString().trim())) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.qsryzm));
            return false;
        }


        return true;
    }


    /**
     * The back key first runs onClickBack (hide the keyboard, cancel the countdown, finish) and
     * then still passes the event on to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onClickBack();
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * The countdown is cancelled and cleared before finishing, so no tick callback touches the
     * button after the screen is closed.
     */
    private void onClickBack() {
        KeyboardUtil.hideKeyboard(etEmail);
        if (mRxJavaCountDown != null) {
            mRxJavaCountDown.cancelCountDown();
            mRxJavaCountDown = null;
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        if (mRxJavaCountDown != null) {
            mRxJavaCountDown.cancelCountDown();
            mRxJavaCountDown = null;
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean supportClipboardSearch() {
        return false;
    }

    @Override
    public void getDataSuccess(Object obj, int callId) {
        dismissLoadingDialog();
        switch (callId) {
            case EmailCodeLoginPresenter.TYPE_EMAIL_CODE_LOGIN: {
                if (obj instanceof LoginBean) {
                    UserLoginUtil.postLoginSuccessEvent((LoginBean) obj);
                }
            }
            break;
            case EmailCodeLoginPresenter.TYPE_SEND_EMAIL_CODE:
                startCountDown();
                showToast(ResourceUtil.getString(this, R.string.fscg));
                break;
        }
    }

    @Override
    public void onError(int type) {
        dismissLoadingDialog();
        if (type == EmailCodeLoginPresenter.ERROR_SEND_EMAIL_CODE) {
            showToast(ResourceUtil.getString(this, R.string.fssb));
            reSetTimer();
        }
    }


    /**
     * Any running countdown is cancelled first, so only one is active. 59 * 1000L gives 59000 ms,
     * about 59 seconds of ticks.
     */
    private void startCountDown() {
        if (mRxJavaCountDown != null) {
            mRxJavaCountDown.cancelCountDown();
            mRxJavaCountDown = null;
        }

        mRxJavaCountDown = new RxJavaCountDown(59 * 1000L, this);
        mRxJavaCountDown.startCountDown();
    }

    @Override
    public void onTimerStart() {
        tvSendEmailCode.setEnabled(false);
    }

    @Override
    public void onTimerFinish() {
        reSetTimer();
    }

    /**
     * Replaces the countdown text with the qsryzm string and enables the button again. It is used
     * both when the timer ends and when sending fails.
     */
    private void reSetTimer() {
        tvSendEmailCode.setText(ResourceUtil.getString(this, R.string.qsryzm));
        tvSendEmailCode.setEnabled(true);
    }

    @Override
    public void onTimerTick(long millisUntilFinished, RxJavaCountDown.RxCountDownBean rxCountDownBean) {


        // The label is the parsed seconds, then "s", then the cxhq string; for example, timeSecond
        // 42 gives "42s" followed by that string.
        ViewUtil.setText(tvSendEmailCode,
                String.format("%s%s%s"
                        , ParseUtil.parseLong(rxCountDownBean.timeSecond), "s"
                        , ResourceUtil.getString(this, R.string.cxhq)));
    }


    @Subscribe
    public void onEventLoginMessageEvent(LoginSuccessEvent event) {
        if (event != null) {
            onClickBack();
        }
    }
}
