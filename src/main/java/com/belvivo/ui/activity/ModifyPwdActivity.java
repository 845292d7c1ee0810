/*
 * Runs a password-change screen where the user asks for an SMS code and then submits that code
 * with a new password. Clicks go through onClick to the presenter's getData with a request type,
 * and results come back through getDataSuccess or onError, which close the loading dialog first. A
 * successful code request starts a countdown that disables the send button and shows the seconds
 * left. The countdown is cancelled on back, after a successful change and on destroy. The
 * area-code picker reads two index-aligned lists, beans and their names, so a picked index maps
 * straight back to a bean.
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
import com.calrolix.livelib.live.login.TCUserMgr;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.PhoneAreaCodeBean;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.ModifyPwdPresenter;
import com.belvivo.mine.ChoosePhoneAreaCodeUtil;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.PhoneAreaCodeUtil;
import com.belvivo.util.PlatformUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName ModifyPwdActivity
 * @Description 修改密码
 */
public class ModifyPwdActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView, RxJavaCountDown.OnTimerListener {

    private FrameLayout fl_header_back;
    private TextView tv_header_title, tvChoosePhoneAreaCode;
    private TextView tvSendPhoneCode,tvModifyBtn;
    private EditText etUserPhone, etPhoneCode, etNewPwd;
    private ChoosePhoneAreaCodeUtil mChoosePhoneAreaCodeUtil;
    /**
     * Names shown by the picker; entry i is always the name of mPhoneAreaCodeList entry i, because
     * both lists are cleared and refilled together.
     */
    private ArrayList<String> mAreaCodeNameList = new ArrayList<>();
    private List<PhoneAreaCodeBean> mPhoneAreaCodeList = new ArrayList<>();
    private LinearLayout llChoosePhoneAreaCode;
    /**
     * curCountryCodeFlag joins the picked code and name and stays null until a pick is made;
     * countryCode starts at "86" and is what the code request sends.
     */
    private String curCountryCodeFlag, countryCode = "86";
    /**
     * Holds the running countdown, or null when none is running.
     */
    private RxJavaCountDown mRxJavaCountDown;
    private IAppStringContract.IPresenter mModifyPwdPresenter;

    @Override
    public void initBundleData(Intent intent) {
        super.initBundleData(intent);
    }

    @Override
    protected void initView() {
        AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));
        tvSendPhoneCode = findViewById(R.id.tvSendPhoneCode);
        tv_header_title = findViewById(R.id.tv_header_title);
        fl_header_back = findViewById(R.id.fl_header_back);
        tvChoosePhoneAreaCode = findViewById(R.id.tvChoosePhoneAreaCode);
        llChoosePhoneAreaCode = findViewById(R.id.llChoosePhoneAreaCode);
        etUserPhone = findViewById(R.id.etUserPhone);
        etPhoneCode = findViewById(R.id.etPhoneCode);
        etNewPwd = findViewById(R.id.etNewPwd);
        tv_header_title.setText(ResourceUtil.getString(this, R.string.change_password));
        tvModifyBtn = findViewById(R.id.tvModifyBtn);
    }

    @Override
    protected void initData() {
        // The field shows the stored phone with stars; validation reads this masked text, while
        // both requests read the phone from TCUserMgr instead.
        ViewUtil.setText(etUserPhone, StringUtil.phoneReplaceWithStar(TCUserMgr.getInstance().getUserPhone()));
        mModifyPwdPresenter = new ModifyPwdPresenter(this, this);
        mAreaCodeNameList.clear();
        mPhoneAreaCodeList.clear();
        mChoosePhoneAreaCodeUtil = new ChoosePhoneAreaCodeUtil(this);
        // Seeds one bean for the default code, so the name list has one entry before any area
        // codes are fetched.
        mPhoneAreaCodeList.add(new PhoneAreaCodeBean(countryCode));
        int length = mPhoneAreaCodeList.size();
        for (int i = 0; i < length; i++) {
            mAreaCodeNameList.add(mPhoneAreaCodeList.get(i).getCountryChinese());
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
     * Checks run in order, and the first failure shows its toast and returns false. The phone text
     * must be non-empty and exactly 11 characters after trimming, so a 10-character entry fails.
     * The code and the new password only need to be non-blank, and the password length is never
     * checked.
     */
    private boolean checkInputContent() {
        String phone = etUserPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.hint_edit_register_phone));
            return false;
        }
        if (!TextUtils.isEmpty(phone) && 11 != phone.length()) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.qsrzqdsjh));
            return false;
        }
        String verifyCode = etPhoneCode.getText().toString().trim();
        if (TextUtils.isEmpty(verifyCode)) {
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
        switch (v.getId()) {
            case R.id.fl_header_back:
                onClickBack();
                break;
            case R.id.tvModifyBtn:
                // Taps that ButtonUtil reports as a fast repeat for this view id are dropped
                // before any validation.
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                if (checkInputContent()) {
                    showLoadingDialog();
                    String phone = TCUserMgr.getInstance().getUserPhone();
                    KeyboardUtil.hideKeyboard(fl_header_back);
                    // The arguments are phone, new password, then verification code; the loading
                    // dialog opened just above is closed in getDataSuccess or onError.
                    mModifyPwdPresenter.getData(ModifyPwdPresenter.TYPE_MODIFY_PWD, phone, etNewPwd.getText().toString().trim(), etPhoneCode.getText().toString().trim());
                }
                break;
            case R.id.tvSendPhoneCode:
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                LibApplication.getInstance().showLoadingDialog(this);
                String phone = TCUserMgr.getInstance().getUserPhone();
                // Sends the area code last picked in the dialog, or "86" if none was picked.
                mModifyPwdPresenter.getData(ModifyPwdPresenter.TYPE_SEND_PHONE_CODE, phone, countryCode);
                break;
            case R.id.llChoosePhoneAreaCode:
                // When the network check fails, the tap does nothing.
                if (PlatformUtil.checkNetworkIsOk()) {
                    PhoneAreaCodeUtil.getPhoneAreaCode(ModifyPwdActivity.this, new PhoneAreaCodeUtil.OnPhoneAreaCodeCallBack() {
                        @Override
                        public void phoneAreaCodeResult(List<PhoneAreaCodeBean> mPhoneAreaCodeList) {
                            dismissLoadingDialog();
                            // The callback parameter shadows the field of the same name, so the
                            // field must be qualified with ModifyPwdActivity.this.
                            ModifyPwdActivity.this.mPhoneAreaCodeList.clear();
                            mAreaCodeNameList.clear();//区号名称的list
                            ModifyPwdActivity.this.mPhoneAreaCodeList.addAll(mPhoneAreaCodeList);
                            int curSelectIndex = 0;
                            PhoneAreaCodeBean tempBean;
                            int length = ModifyPwdActivity.this.mPhoneAreaCodeList.size();
                            for (int i = 0; i < length; i++) {
                                tempBean = ModifyPwdActivity.this.mPhoneAreaCodeList.get(i);
                                mAreaCodeNameList.add(tempBean.getCountryChinese());
                                // Preselects the entry whose code plus name equals the flag built
                                // in PhoneAreaCodeSelectListener; with no match, or a null flag,
                                // index 0 is selected.
                                if (StringUtil.equals(tempBean.getCountryCode() + tempBean.getCountryChinese(), curCountryCodeFlag)) {
                                    curSelectIndex = i;
                                }
                            }
                            mChoosePhoneAreaCodeUtil.showTextPicker(mAreaCodeNameList, curSelectIndex, new PhoneAreaCodeSelectListener());
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Leaves through the same path as the header back button, and the key event is still
            // passed to super afterwards.
            onClickBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Cancels and clears the countdown before finishing, so the timer no longer drives the send
     * button once the screen closes.
     */
    private void onClickBack() {
        KeyboardUtil.hideKeyboard(fl_header_back);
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
    }

    /**
     * options1 indexes mPhoneAreaCodeList, which lines up with the names the picker showed. If
     * that index is outside the list, the exceptions are only printed, and countryCode, the label
     * and the flag keep their old values.
     */
    private class PhoneAreaCodeSelectListener implements OnOptionsSelectListener {
        @Override
        public void onOptionsSelect(int options1, int options2, int options3, View v) {
            String countryChinese = null;
            try {
                countryChinese = mPhoneAreaCodeList.get(options1).getCountryChinese();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                countryCode = mPhoneAreaCodeList.get(options1).getCountryCode();
                tvChoosePhoneAreaCode.setText("+" + countryCode);
                // Builds the code-plus-name key, for example "86" followed by the name, which the
                // next opening of the picker matches to preselect this entry.
                curCountryCodeFlag = countryCode + countryChinese;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void getDataSuccess(Object data, int requestCode) {
        LibApplication.getInstance().dismissLoadingDialog(this);
        switch (requestCode) {
            case ModifyPwdPresenter.TYPE_SEND_PHONE_CODE:
                startCountDown();
                showToast(ResourceUtil.getString(this, R.string.fscg));
                break;
            case ModifyPwdPresenter.TYPE_MODIFY_PWD:
                // A successful change leaves the screen through onClickBack, which also stops any
                // running countdown.
                onClickBack();
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(int requestCode) {
        // On failure only the dialog closes; no countdown starts, so the send button stays enabled
        // for another try.
        LibApplication.getInstance().dismissLoadingDialog(this);
    }


    private void startCountDown() {
        // Any earlier countdown is cancelled first, so only one timer updates the send button at a
        // time.
        if (null != mRxJavaCountDown) {
            mRxJavaCountDown.cancelCountDown();
            mRxJavaCountDown = null;
        }
        mRxJavaCountDown = new RxJavaCountDown(59000L, this);
        mRxJavaCountDown.startCountDown();
    }

    @Override
    public void onTimerStart() {
        // The button stays disabled until onTimerFinish re-enables it through reSetTimer.
        tvSendPhoneCode.setEnabled(false);
    }

    @Override
    public void onTimerFinish() {
        reSetTimer();
    }

    private void reSetTimer() {
        tvSendPhoneCode.setText(ResourceUtil.getString(this,R.string.hqyzm));
        tvSendPhoneCode.setEnabled(true);
    }

    @Override
    public void onTimerTick(long leftTime, RxJavaCountDown.RxCountDownBean rxCountDown) {
        // The label shows the countdown's timeSecond parsed as a number followed by "s", for
        // example "42s".
        ViewUtil.setText(tvSendPhoneCode, ParseUtil.parseLong(rxCountDown.timeSecond) + "s");
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    public boolean supportClipboardSearch() {
        return false;
    }
}
