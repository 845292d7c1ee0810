/*
 * Logs in with a phone number and an SMS code. The user can pick an area code (the default is
 * "86") and ask the presenter to send a code. Once the send succeeds, a 59-second countdown starts
 * that disables the send button and rewrites its label on every tick. The login button checks the
 * phone and code fields, bundles them with the WeChat user JSON from the intent into
 * LoginApiParams, and sends that to the presenter as JSON. A successful login is handed to
 * UserLoginUtil, and any LoginSuccessEvent on EventBus closes the screen. The countdown is
 * cancelled both on back and on destroy.
 */
package com.belvivo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.RxJavaCountDown;
import com.calrolix.livelib.live.login.LoginBean;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.PhoneAreaCodeBean;
import com.belvivo.bean.msg.LoginSuccessEvent;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.LoginPresenter;
import com.belvivo.mine.ChoosePhoneAreaCodeUtil;
import com.belvivo.mine.bean.WxLoginBean;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.PhoneAreaCodeUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.util.UserLoginUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description: 手机号登录
 */
public class PhoneCodeLoginActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView, RxJavaCountDown.OnTimerListener {
    private TextView tvPhoneCodeLogin;
    private AppCompatImageView ivBackBtn;

    private TextView tvPhoneCodeRegister;
    private TextView tvSendPhoneCode;
    private EditText etUserPhone;
    private EditText etPhoneCode;
    private LinearLayout llChoosePhoneAreaCode;
    private TextView tvChoosePhoneAreaCode;

    /**
     * Sent with the send-code request; the value "86" turns on the 11-digit length check, and
     * picking a picker entry replaces it.
     */
    private String countryCode = "86";//国家编码
    /**
     * Display names kept index for index with mPhoneAreaCodeList, so the picker's selected row
     * maps straight back to a bean.
     */
    private ArrayList<String> mAreaCodeNameList = new ArrayList<>();
    private List<PhoneAreaCodeBean> mPhoneAreaCodeList = new ArrayList<>();
    /**
     * Null until the first pick, so the picker first opens at row 0; later it preselects the row
     * whose code plus name equals this value.
     */
    private String curCountryCodeFlag;//当前选择的国家代码索引值，（国家代码+国家中文名）
    private ChoosePhoneAreaCodeUtil mChoosePhoneAreaCodeUtil;

    private RxJavaCountDown mRxJavaCountDown;
    private IAppStringContract.IPresenter mLoginPresenterV2;
    private String openId;
    /**
     * WeChat user JSON from the intent; it is parsed at login and also forwarded unchanged to the
     * register page.
     */
    private String wxMpUser;

    @Override
    public void initBundleData(Intent intent) {
        openId = intent.getStringExtra("key_open_id");
        wxMpUser = intent.getStringExtra("key_wx_mp_user");
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_phone_code_login;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        ivBackBtn = findViewById(R.id.ivBackBtn);
        tvPhoneCodeLogin = findViewById(R.id.tvPhoneCodeLogin);
        ivBackBtn = findViewById(R.id.ivBackBtn);
        tvPhoneCodeRegister = findViewById(R.id.tvPhoneCodeRegister);
        tvSendPhoneCode = findViewById(R.id.tvSendPhoneCode);
        etUserPhone = findViewById(R.id.etUserPhone);
        etPhoneCode = findViewById(R.id.etPhoneCode);
        llChoosePhoneAreaCode = findViewById(R.id.llChoosePhoneAreaCode);
        tvChoosePhoneAreaCode = findViewById(R.id.tvChoosePhoneAreaCode);
    }

    @Override
    protected void initData() {
        mLoginPresenterV2 = new LoginPresenter(this, this);
        mChoosePhoneAreaCodeUtil = new ChoosePhoneAreaCodeUtil(this);

        mAreaCodeNameList.clear();
        mPhoneAreaCodeList.clear();
        // Seeds the list with a single entry built from the default code, so the names list is
        // populated before the full list is fetched.
        mPhoneAreaCodeList.add(new PhoneAreaCodeBean(countryCode));
        for (int i = 0; i < mPhoneAreaCodeList.size(); i++) {
            mAreaCodeNameList.add(mPhoneAreaCodeList.get(i).getCountryChinese());
        }
    }

    @Override
    public void initListener() {
        ivBackBtn.setOnClickListener(this);
        ivBackBtn.setOnClickListener(this);
        tvPhoneCodeLogin.setOnClickListener(this);
        tvPhoneCodeRegister.setOnClickListener(this);
        tvSendPhoneCode.setOnClickListener(this);
        llChoosePhoneAreaCode.setOnClickListener(this);
    }

    @Override
    public boolean supportClipboardSearch() {
        // Returning false turns off the base activity's clipboard-search support for this screen.
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBackBtn:
                onClickBack();
                break;
            case R.id.tvSendPhoneCode://发送短信验证码
                // Repeat taps are dropped before any validation or request.
                if (ButtonUtil.isFastDoubleClick(v.getId())) return;
                if (checkInputPhone()) {
                    if (PlatformUtil.checkNetworkIsOk()) {
                        // The loading dialog shown here is closed in getDataSuccess or in onError.
                        LibApplication.getInstance().showLoadingDialog(this);
                        mLoginPresenterV2.getData(LoginPresenter.TYPE_SEND_PHONE_CODE, etUserPhone.getText().toString().trim(), countryCode);
                    }
                }

                break;
            case R.id.tvPhoneCodeLogin:
                if (ButtonUtil.isFastDoubleClick(v.getId())) return;
                if (checkPhoneCodeInputContent()) {
                    if (PlatformUtil.checkNetworkIsOk()) {
                        KeyboardUtil.hideKeyboard(v);
                        LibApplication.getInstance().showLoadingDialog(this);
                        // The WeChat profile is parsed and wrapped with the phone and code, and
                        // the whole request goes to the presenter as one JSON string.
                        WxLoginBean wxLoginBean = FastJsonUtils.parseObject(wxMpUser, WxLoginBean.class);
                        String phone = etUserPhone.getText().toString().trim();
                        String phoneCode = etPhoneCode.getText().toString().trim();
                        LoginPresenter.LoginApiParams loginApiParams
                                = new LoginPresenter.LoginApiParams(phone, phoneCode, wxLoginBean);
                        String json = FastJsonUtils.object2Json(loginApiParams);
                        mLoginPresenterV2.getData(LoginPresenter.TYPE_PHONE_CODE_LOGIN, json);
                    }
                }
                break;
            case R.id.tvPhoneCodeRegister:
                if (ButtonUtil.isFastDoubleClick(v.getId())) return;
                Bundle bundle = new Bundle();
                bundle.putString("key_wx_mp_user", wxMpUser);
                // The register route receives the same WeChat JSON this screen was given.
                ARouterUtils.navigation("/app/yjg/RegisterActivity", bundle);
                break;
            case R.id.llChoosePhoneAreaCode:
                if (PlatformUtil.checkNetworkIsOk()) {
                    // The callback replaces both parallel lists and finds the row whose code plus
                    // name equals curCountryCodeFlag. For example, if "1" plus its name was chosen
                    // before at position 3, the picker reopens at 3. When nothing matches, it
                    // opens at 0.
                    PhoneAreaCodeUtil.getPhoneAreaCode(this, new PhoneAreaCodeUtil.OnPhoneAreaCodeCallBack() {
                        @Override
                        public void phoneAreaCodeResult(List<PhoneAreaCodeBean> beans) {
                            dismissLoadingDialog();
                            mPhoneAreaCodeList.clear();
                            mAreaCodeNameList.clear();
                            mPhoneAreaCodeList.addAll(beans);
                            int selectIndex = 0;
                            for (int i = 0; i < mPhoneAreaCodeList.size(); i++) {
                                PhoneAreaCodeBean phoneAreaCodeBean = mPhoneAreaCodeList.get(i);
                                mAreaCodeNameList.add(phoneAreaCodeBean.getCountryChinese());
                                if (StringUtil.equals(phoneAreaCodeBean.getCountryCode() + phoneAreaCodeBean.getCountryChinese(), curCountryCodeFlag)) {
                                    selectIndex = i;
                                }
                            }
                            mChoosePhoneAreaCodeUtil.showTextPicker(mAreaCodeNameList, selectIndex, new PhoneAreaCodeSelectListener());
                        }
                    });
                }
                break;
        }
    }

    /**
     * Maps the picker's first-column index back into mPhoneAreaCodeList and updates the code, the
     * "+code" label and the selection flag.
     */
    private class PhoneAreaCodeSelectListener implements OnOptionsSelectListener {
        @Override
        public void onOptionsSelect(int option1, int option2, int option3, View v) {
            String countryChinese = null;
            // Each lookup has its own try block, so a failure is printed and leaves the earlier
            // state in place.
            try {
                countryChinese = mPhoneAreaCodeList.get(option1).getCountryChinese();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                countryCode = mPhoneAreaCodeList.get(option1).getCountryCode();
                tvChoosePhoneAreaCode.setText("+" + countryCode);
                curCountryCodeFlag = countryCode + countryChinese;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 输入手机号码之后获取验证码
     *
     * @return true 继续请求
     */
    private boolean checkInputPhone() {
        String phone = etUserPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.hint_edit_register_phone));
            return false;
        } else {
            //收取当前国家代码判断是否为中国
            if (!TextUtils.isEmpty(phone) && "86".equals(countryCode)) {
                //中国的手机号码只检查位数是否为11
                if (phone.length() != 11) {
                    ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.qsrzqdsjh));
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 登录点击
     *
     * @return true 继续登录
     */
    private boolean checkPhoneCodeInputContent() {
        String phone = etUserPhone.getText().toString().trim();
        // A failed network check ends validation before any field is inspected.
        if (!PlatformUtil.checkNetworkIsOk()) return false;
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.hint_edit_register_phone));
            return false;
        } else {
            //收取当前国家代码判断是否为中国
            if (!TextUtils.isEmpty(phone) && "86".equals(countryCode)) {
                //中国的手机号码只检查位数是否为11
                if (phone.length() != 11) {
                    ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.qsrzqdsjh));
                    return false;
                }
            }
        }
        // The verification code is checked only for being non-empty.
        if (TextUtils.isEmpty(etPhoneCode.getText().toString().trim())) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.qsryzm));
            return false;
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key cancels the countdown and finishes the activity, and the event is still
        // passed on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onClickBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onClickBack() {
        KeyboardUtil.hideKeyboard(etUserPhone);
        // Cancelling and clearing the timer stops tick callbacks from writing to the label after
        // the screen is left.
        if (mRxJavaCountDown != null) {
            mRxJavaCountDown.cancelCountDown();
            mRxJavaCountDown = null;
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // This repeats the cleanup for exits that do not go through onClickBack.
        if (mRxJavaCountDown != null) {
            mRxJavaCountDown.cancelCountDown();
            mRxJavaCountDown = null;
        }
    }

    @Override
    public void getDataSuccess(Object data, int requestId) {
        dismissLoadingDialog();
        switch (requestId) {
            case LoginPresenter.TYPE_PHONE_CODE_LOGIN:
                // Only a LoginBean result is forwarded; any other payload just dismisses the
                // dialog.
                if (data instanceof LoginBean) {
                    UserLoginUtil.postLoginSuccessEvent((LoginBean) data);
                }
                break;
            case LoginPresenter.TYPE_SEND_PHONE_CODE:
                // The countdown starts only after the send request reports success, not when the
                // button is tapped.
                startCountDown();
                showToast(ResourceUtil.getString(this, R.string.fscg));
                break;
        }
    }

    @Override
    public void onError(int requestId) {
        dismissLoadingDialog();
        switch (requestId) {
            // Only the send-code error is handled; any other request error just dismisses the
            // dialog.
            case LoginPresenter.ERROR_SEND_PHONE_CODE:
                showToast(ResourceUtil.getString(this, R.string.fssb));
                // Restores the send button so the user can ask for a code again right away.
                reSetTimer();
                break;
        }
    }

    private void startCountDown() {
        // Any running timer is cancelled first so two countdowns never write to the same label.
        if (mRxJavaCountDown != null) {
            mRxJavaCountDown.cancelCountDown();
            mRxJavaCountDown = null;
        }
        // 59000 ms gives a 59-second wait before a new code can be requested.
        mRxJavaCountDown = new RxJavaCountDown(59000L, this);
        mRxJavaCountDown.startCountDown();
    }

    @Override
    public void onTimerStart() {
        // The button stays disabled until the timer finishes or reSetTimer runs.
        tvSendPhoneCode.setEnabled(false);
    }

    @Override
    public void onTimerFinish() {
        reSetTimer();
    }

    private void reSetTimer() {
        // Restores the label and re-enables the button; it is used both when the timer finishes
        // and when sending fails.
        tvSendPhoneCode.setText(ResourceUtil.getString(this, R.string.qsryzm));
        tvSendPhoneCode.setEnabled(true);
    }

    @Override
    public void onTimerTick(long millisUntilFinished, RxJavaCountDown.RxCountDownBean rxCountDownBean) {
        // The label shows the seconds left, then "s", then the cxhq string; for example, 42
        // seconds left gives "42s" followed by that string.
        ViewUtil.setText(tvSendPhoneCode, ParseUtil.parseLong(rxCountDownBean.timeSecond) + "s" + ResourceUtil.getString(this, R.string.cxhq));
    }

    @Subscribe
    public void onEventLoginMessageEvent(LoginSuccessEvent loginSuccessEvent) {
        // Any non-null login event closes the screen through the same cleanup path as the back
        // button.
        if (loginSuccessEvent != null) {
            onClickBack();
        }
    }
}
