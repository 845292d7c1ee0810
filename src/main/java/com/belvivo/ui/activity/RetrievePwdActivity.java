/*
 * Lets a user reset the login password by entering a phone number, an SMS verification code and a
 * new password. Clicks are validated locally and then passed to the presenter with a task type.
 * The results come back through getDataSuccess or onError under that same type. A successful code
 * request starts a 59-second countdown that locks the send button and is cancelled on exit. The
 * area-code picker rebuilds two parallel lists from a fetched list. The chosen index feeds
 * countryCode, which drives both phone validation and the send-code request.
 */
package com.belvivo.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.calrolix.aljs.res.AndroidBug5497Workaround;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.RxJavaCountDown;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.PhoneAreaCodeBean;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.RetrievePwdPresenter;
import com.belvivo.mine.ChoosePhoneAreaCodeUtil;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.PhoneAreaCodeUtil;
import com.belvivo.util.PlatformUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 找回登录密码
 */

public class RetrievePwdActivity extends AppBaseActivity implements View.OnClickListener,
        IAppStringContract.IView, RxJavaCountDown.OnTimerListener {

    /**
     * Display names for the picker, kept in the same order as mPhoneAreaCodeList, so a picker
     * index k names the bean at index k of that list.
     */
    private ArrayList<String> mAreaCodeNameList = new ArrayList<>();
    private List<PhoneAreaCodeBean> mPhoneAreaCodeList = new ArrayList<>();

    private EditText etUserPhone, etNewPwd; //用户手机号、新密码
    private TextView tvModifyBtn;
    private IAppStringContract.IPresenter mRetrievePwdPresenter;
    private TextView tv_header_title;
    private FrameLayout fl_header_back;	//返回裹父容器
    private EditText etPhoneCode;
    private TextView tvSendPhoneCode, tvChoosePhoneAreaCode;
    private LinearLayout llChoosePhoneAreaCode;
    private RxJavaCountDown mRxJavaCountDown; //倒记时工具类
    private ChoosePhoneAreaCodeUtil mChoosePhoneAreaCodeUtil;
    /**
     * Starts as mainland code "86"; checkInputPhone only enforces the 11-digit length rule while
     * this equals "86", and it is sent with every code request.
     */
    private String countryCode = "86";
    /**
     * Code followed by Chinese name of the last pick (e.g. "86" + name), used to reopen the picker
     * on the same entry; null until the first pick.
     */
    private String curCountryCodeFlag;

    @Override
    public void initBundleData(Intent intent) {
        super.initBundleData(intent);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_retrieve_pwd;
    }

    @Override
    protected void initView() {
        AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));
        tvSendPhoneCode = (TextView) findViewById(R.id.tvSendPhoneCode);
        tv_header_title = (TextView) findViewById(R.id.tv_header_title);
        fl_header_back = (FrameLayout) findViewById(R.id.fl_header_back);
        etUserPhone = (EditText) findViewById(R.id.etUserPhone);
        tvChoosePhoneAreaCode = (TextView) findViewById(R.id.tvChoosePhoneAreaCode);
        llChoosePhoneAreaCode = (LinearLayout) findViewById(R.id.llChoosePhoneAreaCode);
        etPhoneCode = (EditText) findViewById(R.id.etPhoneCode);
        etNewPwd = (EditText) findViewById(R.id.etNewPwd);
        tv_header_title.setText(ResourceUtil.getString(this, R.string.act_zhmm));
        tvModifyBtn = (TextView) findViewById(R.id.tvModifyBtn);
    }

    @Override
    protected void initData() {
        mRetrievePwdPresenter = new RetrievePwdPresenter(this, this);
        mChoosePhoneAreaCodeUtil = new ChoosePhoneAreaCodeUtil(this);
        mAreaCodeNameList.clear();
        mPhoneAreaCodeList.clear();
        // Seeds both lists with a single entry built from the default code, so the lists are never
        // empty before the full list is fetched.
        mPhoneAreaCodeList.add(new PhoneAreaCodeBean(countryCode));
        for (int k = 0; k < mPhoneAreaCodeList.size(); k++) {
            mAreaCodeNameList.add(mPhoneAreaCodeList.get(k).getCountryChinese());
        }
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        tvModifyBtn.setOnClickListener(this);
        tvSendPhoneCode.setOnClickListener(this);
        llChoosePhoneAreaCode.setOnClickListener(this);
    }

    /**
     * 检查输入的手机号
     * @return boolean
     */
    private boolean checkInputPhone() {
        // Only the phone is checked here because sending a code needs nothing else; e.g. with code
        // "86", "1380013800" (10 digits) is rejected, while with any other code any non-empty text
        // passes.
        String phoneNum = etUserPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this,R.string.hint_edit_register_phone));
            return false;
        }

        //校验手机号码
        if (!TextUtils.isEmpty(phoneNum)) {
            //为大陆号码
            if ("86".equals(countryCode)) {
                if (phoneNum.length() != 11) {
                    ToastUtils.getInstance().show(ResourceUtil.getString(this,R.string.qsrzqdsjh));
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 检查输入内容
     * @return boolean
     */
    private boolean checkInputContent() {
        String phoneNum = etUserPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this,R.string.hint_edit_register_phone));
            return false;
        }

        //校验手机号码
        if (!TextUtils.isEmpty(phoneNum)) {
            //为大陆号码
            if ("86".equals(countryCode)) {
                if (phoneNum.length() != 11) {
                    ToastUtils.getInstance().show(ResourceUtil.getString(this,R.string.qsrzqdsjh));
                    return false;
                }
            }
        }

        // Checks stop at the first failure so only one toast appears: phone first, then code, then
        // password.
        String phoneCode = etPhoneCode.getText().toString().trim();
        if (TextUtils.isEmpty(phoneCode)) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this,R.string.qsryzm));
            return false;
        }

        //校验新密码
        String newPwd = etNewPwd.getText().toString().trim();
        // The password is checked after trimming and also sent trimmed, so leading or trailing
        // spaces never become part of it.
        if (TextUtils.isEmpty(newPwd)) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.qsrxmm));
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tvModifyBtn:
                // Returns early when ButtonUtil reports a fast repeat click for this view id, so
                // one tap sends one request.
                if (ButtonUtil.isFastDoubleClick(v.getId())) return;
                if (checkInputContent()) {
                    // The dialog stays up until getDataSuccess or onError dismisses it for the
                    // task.
                    showLoadingDialog();
                    KeyboardUtil.hideKeyboard(fl_header_back);
                    String phone = etUserPhone.getText().toString().trim();
                    mRetrievePwdPresenter.getData(RetrievePwdPresenter.TYPE_RETRIEVE_PWD, phone, etNewPwd.getText().toString()
                            .trim(), etPhoneCode.getText().toString().trim());
                }
                break;
            case R.id.tvSendPhoneCode: //获取验证码按钮
                if (ButtonUtil.isFastDoubleClick(v.getId())) return;
                // Returns before the network check, so an invalid number shows its toast even when
                // offline.
                if (!checkInputPhone()) return;

                if (PlatformUtil.checkNetworkIsOk()) {
                    LibApplication.getInstance().showLoadingDialog(this);
                    //调用发送短信方法
                    String phoneNumber = etUserPhone.getText().toString().trim();
                    // Only phone and countryCode go out for this task; success comes back as
                    // TYPE_SEND_PHONE_CODE and starts the countdown.
                    mRetrievePwdPresenter.getData(RetrievePwdPresenter.TYPE_SEND_PHONE_CODE, phoneNumber, countryCode);
                }
                break;
            case R.id.fl_header_back:
                onClickBack();
                break;
            case R.id.llChoosePhoneAreaCode: //选择手机区号
                if (PlatformUtil.checkNetworkIsOk()) {
                    // The list arrives through a callback, and the picker is shown only after both
                    // parallel lists have been rebuilt inside it.
                    PhoneAreaCodeUtil.getPhoneAreaCode(this, new PhoneAreaCodeUtil.OnPhoneAreaCodeCallBack() {
                        @Override
                        public void phoneAreaCodeResult(List<PhoneAreaCodeBean> phoneAreaCodeList) {
                            dismissLoadingDialog();
                            mPhoneAreaCodeList.clear();
                            mAreaCodeNameList.clear();

                            // Both lists are cleared and refilled in the same order, which keeps
                            // the picker index usable as an index into mPhoneAreaCodeList.
                            mPhoneAreaCodeList.addAll(phoneAreaCodeList);
                            int selectIndex = 0;
                            for (int k = 0; k < mPhoneAreaCodeList.size(); k++) {
                                PhoneAreaCodeBean areaCodeBean = mPhoneAreaCodeList.get(k);
                                mAreaCodeNameList.add(areaCodeBean.getCountryChinese());
                                // Matches on code plus name, the same form the select listener
                                // stores, so two regions sharing a code are told apart; with no
                                // match selectIndex stays 0.
                                if (StringUtil.equals(areaCodeBean.getCountryCode() +
                                        areaCodeBean.getCountryChinese(), curCountryCodeFlag)) {
                                    selectIndex = k;
                                }
                            }

                            mChoosePhoneAreaCodeUtil.showTextPicker(mAreaCodeNameList, selectIndex,
                                    new PhoneAreaCodeSelectListener());
                        }
                    });
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key runs the same cleanup as the header back button, cancelling the countdown
        // and finishing, before the key is passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onClickBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onClickBack() {
        KeyboardUtil.hideKeyboard(fl_header_back);
        // Cancelling before finish stops ticks that would otherwise keep updating the button of a
        // closing screen.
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
    public void getDataSuccess(Object dataObj, int taskType) {
        // Every task type dismisses the loading dialog first, whichever request finished.
        LibApplication.getInstance().dismissLoadingDialog(this);
        switch (taskType) {
            case RetrievePwdPresenter.TYPE_RETRIEVE_PWD: //找回密码成功
                onClickBack();
                break;
            case RetrievePwdPresenter.TYPE_SEND_PHONE_CODE: //获取验证码
                // The countdown starts only on a confirmed send, so a failed request leaves the
                // button enabled for a retry.
                startCountDown();
                showToast(ResourceUtil.getString(this, R.string.fscg));
                break;
        }
    }

    @Override
    public void onError(int taskType) {
        // On failure only the dialog is closed, and the inputs and send button stay as they were.
        LibApplication.getInstance().dismissLoadingDialog(this);
    }

    private void startCountDown() {
        // Any running timer is cancelled first, so at most one countdown drives the button.
        if (null != mRxJavaCountDown) {
            mRxJavaCountDown.cancelCountDown();
            mRxJavaCountDown = null;
        }

        // 59 * 1000L = 59000 ms; the long literal keeps the product in long arithmetic.
        mRxJavaCountDown = new RxJavaCountDown(59 * 1000L, this);
        mRxJavaCountDown.startCountDown();
    }

    @Override
    public void onTimerStart() {
        // Disabling the button for the countdown's duration blocks new code requests until
        // onTimerFinish re-enables it.
        tvSendPhoneCode.setEnabled(false);
    }

    @Override
    public void onTimerFinish() {
        reSetTimer();
    }

    private void reSetTimer() {
        // Restores the original label that the ticks replaced with seconds.
        tvSendPhoneCode.setText(ResourceUtil.getString(this, R.string.hqyzm));
        tvSendPhoneCode.setEnabled(true);
    }

    @Override
    public void onTimerTick(long millisUntilFinished, RxJavaCountDown.RxCountDownBean rxCountDownBean) {
        // Shows the remaining seconds with an "s" suffix, e.g. "42s".
        ViewUtil.setText(tvSendPhoneCode, ParseUtil.parseLong(rxCountDownBean.timeSecond) + "s");
    }

    @Override
    public boolean supportClipboardSearch() {
        return false;
    }

    /**
     * 手机区号选择监听
     */
    private class PhoneAreaCodeSelectListener implements OnOptionsSelectListener {
        /**
         * options1 indexes mPhoneAreaCodeList because the picker was filled from mAreaCodeNameList
         * in the same order.
         */
        @Override
        public void onOptionsSelect(int options1, int option2, int options3, View v) {
            String areaCodeName = null;
            try {
                // If this lookup throws, areaCodeName stays null and the second block still tries
                // to apply the code.
                areaCodeName = mPhoneAreaCodeList.get(options1).getCountryChinese();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The flag is built as code plus name to match the comparison used when the picker is
            // reopened.
            try {
                countryCode = mPhoneAreaCodeList.get(options1).getCountryCode();
                tvChoosePhoneAreaCode.setText("+" + countryCode);
                curCountryCodeFlag = countryCode + areaCodeName;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
