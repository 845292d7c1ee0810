/*
 * Runs password recovery by phone. The user enters a number, may pick a country calling code,
 * requests a verification code, and then submits that code with a new password. Clicks dispatch on
 * view id to presenter getData calls tagged with request constants, and results come back through
 * getDataSuccess or onError. A successful code send starts a 59-second RxJavaCountDown whose
 * callbacks disable the send button, show the seconds left and then re-enable it. A successful
 * reset finishes the activity. countryCode is shared state: the picker sets it, the code request
 * sends it, and validation requires 11 digits only when it is "86".
 */
package com.belvivo.ui.fragment2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.RxJavaCountDown;
import com.belvivo.R;
import com.belvivo.bean.PhoneAreaCodeBean;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.RetrievePwdPresenter;
import com.belvivo.mine.ChoosePhoneAreaCodeUtil;
import com.belvivo.ui.fragment.BaseCheckListEmptyFragment;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.PhoneAreaCodeUtil;
import com.belvivo.util.PlatformUtil;

import java.util.ArrayList;
import java.util.List;

public class PhoneRetrievePwdFragment extends BaseCheckListEmptyFragment
        implements View.OnClickListener, IAppStringContract.IView,
        RxJavaCountDown.OnTimerListener
{

    private TextView tvSendPhoneCode;
    private EditText etUserPhone;
    private TextView tvChoosePhoneAreaCode;
    private LinearLayout llChoosePhoneAreaCode;
    private EditText etPhoneCode;
    private EditText etNewPwd;
    private TextView tvModifyBtn;

    /**
     * At most one instance is kept. startCountDown replaces it, and onClickBack and onDestroyView
     * cancel it and set it to null.
     */
    private RxJavaCountDown mRxJavaCountDown; // 倒计时

    private IAppStringContract.IPresenter mRetrievePwdPresenter;
    private ChoosePhoneAreaCodeUtil mChoosePhoneAreaCodeUtil; // 滚轮 选择框
    /**
     * Holds the calling code concatenated with the Chinese country name. It stays null until the
     * user picks an entry, so the first picker opening starts at row 0.
     */
    private String curCountryCodeFlag; // 当前国家码 如 86中国
    /**
     * The two lists are parallel: name i belongs to bean i, so the picker's selected index can be
     * used on mPhoneAreaCodeList.
     */
    private ArrayList<String> mAreaCodeNameList = new ArrayList<>();
    private List<PhoneAreaCodeBean> mPhoneAreaCodeList = new ArrayList<>();
    private String countryCode = "86"; // 国家码 选择区号, 默认中国86

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_phone_retrieve_pwd;
    }

    @Override
    protected void setDefaultFragmentTitle(String fragmentTitle) {

    }

    public static PhoneRetrievePwdFragment newInstance() {

        PhoneRetrievePwdFragment fragment = new PhoneRetrievePwdFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View rootView) {

        tvSendPhoneCode = (TextView) rootView.findViewById(R.id.tvSendPhoneCode); // 发送验证码
        etUserPhone = (EditText) rootView.findViewById(R.id.etUserPhone); // 用户手机号输入
        tvChoosePhoneAreaCode = (TextView) rootView.findViewById(R.id.tvChoosePhoneAreaCode); // 选择电话区域
        llChoosePhoneAreaCode = (LinearLayout) rootView.findViewById(R.id.llChoosePhoneAreaCode); // 选择电话区域
        etPhoneCode = (EditText) rootView.findViewById(R.id.etPhoneCode); // 手机验证码输入
        etNewPwd = (EditText) rootView.findViewById(R.id.etNewPwd);// 新密码输入
        tvModifyBtn = (TextView) rootView.findViewById(R.id.tvModifyBtn);// 修改按钮

        return rootView;
    }

    @Override
    protected void initData() {

        mRetrievePwdPresenter = new RetrievePwdPresenter(getContext(), this);
        mChoosePhoneAreaCodeUtil = new ChoosePhoneAreaCodeUtil(getContext());

        // 默认就在显示中国地域值+代码
        mAreaCodeNameList.clear();
        mPhoneAreaCodeList.clear();

        // Seeds a single entry built from the default countryCode and its name, until the picker
        // loads the full list.
        PhoneAreaCodeBean phoneAreaCodeBean = new PhoneAreaCodeBean(countryCode);
        mPhoneAreaCodeList.add(phoneAreaCodeBean);

        for (int i = 0; i < mPhoneAreaCodeList.size(); i++) {
            mAreaCodeNameList.add(mPhoneAreaCodeList.get(i).getCountryChinese());
        }
    }

    @Override
    protected void initListener() {
        tvModifyBtn.setOnClickListener(this);
        tvSendPhoneCode.setOnClickListener(this);
        llChoosePhoneAreaCode.setOnClickListener(this);
    }

    @Override
    public void getDataSuccess(Object object, int requestWhat) {
        dismissLoadingDialog();
        // Each branch first relies on the loading dialog having been dismissed above.
        switch (requestWhat) {
            case RetrievePwdPresenter.TYPE_RETRIEVE_PWD: // 找回密码
                // Success closes the screen through onClickBack, which also hides the keyboard and
                // cancels the countdown.
                onClickBack();
                break;
            case RetrievePwdPresenter.TYPE_SEND_PHONE_CODE: // 发送手机验证码
                // The countdown starts only after the presenter reports a successful send, so a
                // failed send leaves the button enabled.
                startCountDown();
                ToastUtils.getInstance().show(ResourceUtil.getString(getContext(), R.string.fscg));
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tearing down the view cancels any running countdown.
        if (null != mRxJavaCountDown) {
            mRxJavaCountDown.cancelCountDown();
            mRxJavaCountDown = null;
        }
    }

    /**
     * Hides the keyboard and stops the countdown before finishing the hosting activity.
     */
    private void onClickBack() {
        KeyboardUtil.hideKeyboard(tvModifyBtn);
        if (null != mRxJavaCountDown) {
            mRxJavaCountDown.cancelCountDown();
            mRxJavaCountDown = null;
        }
        getActivity().finish();
    }

    @Override
    public void onError(int responseCode) {
        // Only the loading dialog is dismissed here. The send button and the entered text stay as
        // they were.
        dismissLoadingDialog();
    }

    /**
     * 开始倒计时
     */
    private void startCountDown() {
        // Cancelling the old timer first keeps two countdowns from updating the same button after
        // repeated successful sends.
        if (null != mRxJavaCountDown) {
            mRxJavaCountDown.cancelCountDown();
            mRxJavaCountDown = null;
        }
        // 59 * 1000L is 59000 ms. The L keeps the value a long.
        mRxJavaCountDown = new RxJavaCountDown(59 * 1000L , this);
        mRxJavaCountDown.startCountDown();
    }

    @Override
    public void onTimerStart() {
        // Disabling the button blocks new code requests while the countdown runs.
        tvSendPhoneCode.setEnabled(false);
    }

    @Override
    public void onTimerFinish() {
        reSetTimer();
    }

    /**
     * 恢复获取验证码按钮
     */
    private void reSetTimer() {
        // Restores the label that the ticks overwrote.
        tvSendPhoneCode.setText(ResourceUtil.getString(getContext(), R.string.hqyzm));
        tvSendPhoneCode.setEnabled(true);
    }

    @Override
    public void onTimerTick(long millisUntilFinished, RxJavaCountDown.RxCountDownBean rxCountDownBean) {
        // The remaining seconds are parsed as a long and suffixed with "s", so 42 seconds left
        // shows "42s".
        ViewUtil.setText(tvSendPhoneCode, ParseUtil.parseLong(rxCountDownBean.timeSecond) + "s");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_header_back: // 左上角返回按钮
                onClickBack();
                break;
            case R.id.llChoosePhoneAreaCode:

                // The area list is fetched, and the picker opened, only when the network check
                // passes.
                if (PlatformUtil.checkNetworkIsOk()) {
                    // 展示地区 代码选择
                    PhoneAreaCodeUtil.getPhoneAreaCode(getContext(), new PhoneAreaCodeUtil.OnPhoneAreaCodeCallBack() {
                        @Override
                        public void phoneAreaCodeResult(List<PhoneAreaCodeBean> areaList) {
                            dismissLoadingDialog();

                            // Both lists are rebuilt in the same order from the fetched beans,
                            // which keeps picker index i pointing at bean i.
                            mPhoneAreaCodeList.clear();
                            mAreaCodeNameList.clear();
                            mPhoneAreaCodeList.addAll(areaList);
                            int defaultItemSelect = 0;
                            String countryCodeFlag;
                            for (int i = 0; i < mPhoneAreaCodeList.size(); i++) {
                                PhoneAreaCodeBean phoneAreaCodeBean = mPhoneAreaCodeList.get(i);
                                mAreaCodeNameList.add(phoneAreaCodeBean.getCountryChinese());
                                // When code plus name equals the last picked flag, that row is
                                // preselected. Otherwise row 0 is used, for example on the first
                                // opening while curCountryCodeFlag is null.
                                countryCodeFlag = phoneAreaCodeBean.getCountryCode() + phoneAreaCodeBean.getCountryChinese();
                                if (StringUtil.equals(countryCodeFlag, curCountryCodeFlag)) {
                                    defaultItemSelect = i;
                                }
                            }
                            mChoosePhoneAreaCodeUtil.showTextPicker(mAreaCodeNameList, defaultItemSelect, new PhoneAreaCodeSelectListener());
                        }

                    });
                }
                break;
            case R.id.tvSendPhoneCode:
                // Repeated taps within the fast-click window are ignored.
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                } else {
                    // Validates the phone number, checks the network, shows the loading dialog,
                    // then sends the trimmed number together with the current countryCode.
                    if (checkInputPhone()) {
                        if (PlatformUtil.checkNetworkIsOk()) {
                            LibApplication.getInstance().showLoadingDialog(getContext());
                            String userPhone = etUserPhone.getText().toString().trim();
                            mRetrievePwdPresenter.getData(RetrievePwdPresenter.TYPE_SEND_PHONE_CODE, userPhone, countryCode);
                        }
                    }
                }
                break;
            case R.id.tvModifyBtn:
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                } else {
                    // Runs the full validation, then sends the trimmed phone number, new password
                    // and verification code, in that order.
                    if (checkInputContent()) {
                        showLoadingDialog();
                        KeyboardUtil.hideKeyboard(tvModifyBtn);
                        String userPhone = etUserPhone.getText().toString().trim();
                        String newPwd = etNewPwd.getText().toString().trim();
                        String phoneCode = etPhoneCode.getText().toString().trim();
                        mRetrievePwdPresenter.getData(RetrievePwdPresenter.TYPE_RETRIEVE_PWD, userPhone, newPwd, phoneCode);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Rejects an empty trimmed number. With countryCode "86" the number must be exactly 11
     * characters, so a 10-character number is rejected there but accepted under any other code.
     * Each rejection shows its own toast.
     */
    private boolean checkInputPhone() {
        String userPhone = etUserPhone.getText().toString().trim();
        if (TextUtils.isEmpty(userPhone)) {
            ToastUtils.getInstance().show(ResourceUtil.getString(getContext(), R.string.hint_edit_register_phone));
            return false;
        }
        if (!TextUtils.isEmpty(userPhone)) {
            if ("86".equals(countryCode)) {
                if (userPhone.length() != 11) {
                    ToastUtils.getInstance().show(ResourceUtil.getString(getContext(), R.string.qsrzqdsjh));
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 输入框合法性检查
     */
    private boolean checkInputContent() {
        String userPhone = etUserPhone.getText().toString().trim();
        if (TextUtils.isEmpty(userPhone)) {
            ToastUtils.getInstance().show(ResourceUtil.getString(getContext(), R.string.hint_edit_register_phone));
            return false;
        }
        if (!TextUtils.isEmpty(userPhone)) {
            if ("86".equals(countryCode)) {
                if (userPhone.length() != 11) {
                    ToastUtils.getInstance().show(ResourceUtil.getString(getContext(), R.string.qsrzqdsjh));
                    return false;
                }
            }
        }
        String phoneCode = etPhoneCode.getText().toString().trim();
        if (TextUtils.isEmpty(phoneCode)) {
            ToastUtils.getInstance().show(ResourceUtil.getString(getContext(), R.string.qsryzm));
            return false;
        }
        String newPwd = etNewPwd.getText().toString().trim();
        if (TextUtils.isEmpty(newPwd)) {
            ToastUtils.getInstance().show(ResourceUtil.getString(getContext(), R.string.qsrxmm));
            return false;
        }
        return true;
    }

    /**
     * 电话区域 选择
     */
    private class PhoneAreaCodeSelectListener implements OnOptionsSelectListener {

        /**
         * options1 is the picked row, used as an index into mPhoneAreaCodeList.
         */
        @Override
        public void onOptionsSelect(int options1, int option2, int options3, View v) {
            String countryChinese = null;
            String countryCodeFlag;
            // The name is read in its own try block, so a failed lookup leaves it null. A failure
            // in the second block leaves countryCode unchanged, because get throws before the
            // assignment.
            try {
                countryChinese = mPhoneAreaCodeList.get(options1).getCountryChinese();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                countryCode = mPhoneAreaCodeList.get(options1).getCountryCode();
                // Picking code "44" sets the label to "+44" and stores "44" plus the country name
                // as the flag, so the next picker opening preselects this row.
                tvChoosePhoneAreaCode.setText("+" + countryCode);
                countryCodeFlag = countryCode + countryChinese;
                curCountryCodeFlag = countryCodeFlag;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
