/*
 * Runs a registration screen where the user enters a phone number, requests a verification code,
 * picks a region and submits. Input is validated, packed into RegisterPresenter.RegisterApiParams
 * as JSON and handed to the presenter. The presenter answers through getDataSuccess or onError,
 * keyed by the same action constants. A registration reply that carries a token, with the network
 * up, is chained into a user-info request. That result is merged into the stored LoginBean and
 * posted before the screen closes. The area-code picker and the address popup write countryCode
 * and countryId, which are read back at submit time, and a countdown locks the code button between
 * sends.
 */
package com.belvivo.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.calrolix.aljs.res.AndroidBug5497Workaround;
import com.calrolix.aljs.res.addresspicker.AddressBean;
import com.calrolix.aljs.res.addresspicker.PickAddressInterface2;
import com.calrolix.aljs.res.addresspicker.PickAddressInterface3;
import com.calrolix.aljs.res.addresspicker.PickAddressInterface4;
import com.calrolix.lib.base.AppConfig;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.RxJavaCountDown;
import com.calrolix.livelib.live.login.LoginBean;
import com.calrolix.livelib.live.login.RegisterBean;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.PhoneAreaCodeBean;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.RegisterPresenter;
import com.belvivo.mine.ChooseCountryPopup;
import com.belvivo.mine.ChoosePhoneAreaCodeUtil;
import com.belvivo.mine.bean.MineInfoBean;
import com.belvivo.mine.bean.WxLoginBean;
import com.belvivo.util.AliUtil;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.PhoneAreaCodeUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.util.UserLoginUtil;

import java.util.ArrayList;
import java.util.List;

public class RegisterActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView, RxJavaCountDown.OnTimerListener, PickAddressInterface2, PickAddressInterface3, PickAddressInterface4 {

    private EditText etUserPhone;
    private TextView tvUserAddress;
    private TextView tvSendPhoneCode;
    private EditText etSn;

    //矢量图标
    private AppCompatImageView ivBackImage;

    private EditText etPhoneCode;
    /**
     * Holds the running verification-code countdown, or null when none runs; it is cancelled and
     * cleared before it is replaced and whenever the screen closes.
     */
    private RxJavaCountDown mRxJavaCountDown;
    private TextView tvRegister;
    private String openId;
    private String phone;


    private ChooseCountryPopup mChooseCountryPopup;
    /**
     * Stays -1 until one of the address popup callbacks stores the picked id. An address prefilled
     * from the location data therefore submits with -1.
     */
    private int countryId = -1;
    /**
     * JSON string from the launching intent, parsed into a WxLoginBean only when the user submits.
     */
    private String wxMpUser;

    private LinearLayout llChoosePhoneAreaCode;
    /**
     * 当前区号名字
     */
    private String curCountryCodeFlag;
    private TextView tvChoosePhoneAreaCode;
    /**
     * 已有手机区号列表
     */
    private ArrayList<String> mAreaCodeNameList = new ArrayList<>();
    /**
     * Kept parallel to mAreaCodeNameList, so index k in the picker's name list refers to the bean
     * at index k here; the selection listener relies on this.
     */
    private List<PhoneAreaCodeBean> mPhoneAreaCodeList = new ArrayList<>();
    private IAppStringContract.IPresenter mRegisterPresenterV2;
    private ChoosePhoneAreaCodeUtil mChoosePhoneAreaCodeUtil;
    /**
     * Default area code. It is replaced by the area-code picker and sent with both the code
     * request and the registration. While it equals "86", the phone number must also be exactly 11
     * characters long.
     */
    private String countryCode = "86";

    /**
     * Missing extras leave the fields null; a non-empty phone is later copied into the phone field
     * by initData.
     */
    @Override
    public void initBundleData(Intent intent) {
        openId = intent.getStringExtra("key_open_id");
        phone = intent.getStringExtra("key_phone");
        wxMpUser = intent.getStringExtra("key_wx_mp_user");
    }

    @Override
    protected void initView() {
        AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));
        ivBackImage = findViewById(R.id.ivBackImage);
        tvRegister = findViewById(R.id.tvRegister);
        etPhoneCode = findViewById(R.id.etPhoneCode);
        etUserPhone = findViewById(R.id.etUserPhone);
        tvSendPhoneCode = findViewById(R.id.tvSendPhoneCode);
        tvRegister = findViewById(R.id.tvRegister);


        tvUserAddress = findViewById(R.id.tvUserAddress);

        // The address field is prefilled as "province,city,district,town" only when all four
        // location parts are non-empty and the location country code is "CN". Otherwise it stays
        // empty until the user picks from the popup.
        String locationProvince = AppConfig.getInstance().getLocationProvince();
        String locationCity = AppConfig.getInstance().getLocationCity();
        String locationDistrict = AppConfig.getInstance().getLocationDistrict();
        String locationTown = AppConfig.getInstance().getLocationTown();

        if (!TextUtils.isEmpty(locationProvince) && !TextUtils.isEmpty(locationCity) && !TextUtils.isEmpty(locationDistrict)&& !TextUtils.isEmpty(locationTown) &&  StringUtil.equals(AppConfig.getInstance().getLocationCountryCode(),"CN")) {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(AppConfig.getInstance().getLocationProvince());
            stringBuffer.append(",").append(AppConfig.getInstance().getLocationCity());
            stringBuffer.append(",").append(AppConfig.getInstance().getLocationDistrict());
            stringBuffer.append(",").append(AppConfig.getInstance().getLocationTown());
            tvUserAddress.setText(stringBuffer.toString());
        }


        etSn = findViewById(R.id.etSn);
        llChoosePhoneAreaCode = findViewById(R.id.llChoosePhoneAreaCode);
        tvChoosePhoneAreaCode = findViewById(R.id.tvChoosePhoneAreaCode);
    }


    @Override
    protected void initData() {
        // Every request path below goes through this presenter, and its replies arrive back in
        // getDataSuccess or onError on this activity.
        mRegisterPresenterV2 = new RegisterPresenter(this, this);
        if (!TextUtils.isEmpty(phone)) {
            ViewUtil.setText(etUserPhone, phone);
        }

        mChoosePhoneAreaCodeUtil = new ChoosePhoneAreaCodeUtil(this);

        // Seeds both lists with a single entry built from the default area code, keeping them
        // index-aligned before any list is fetched.
        mAreaCodeNameList.clear();
        mPhoneAreaCodeList.clear();
        mPhoneAreaCodeList.add(new PhoneAreaCodeBean(countryCode));
        for (int k = 0; k < mPhoneAreaCodeList.size(); k++) {
            mAreaCodeNameList.add(mPhoneAreaCodeList.get(k).getCountryChinese());
        }
    }


    @Override
    public void initListener() {
        ivBackImage.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        tvSendPhoneCode.setOnClickListener(this);
        tvUserAddress.setOnClickListener(this);
        llChoosePhoneAreaCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivBackImage) {
            onClickBack();
        } else if (id == R.id.tvUserAddress) {
            // The double-click guard is keyed by view id, so each button is throttled on its own.
            if (ButtonUtil.isFastDoubleClick(v.getId())) {
                return;
            }
            showChooseCountryPopup();
        } else if (id == R.id.tvRegister) {
            if (ButtonUtil.isFastDoubleClick(v.getId())) {
                return;
            }
            // Input is validated first, then the network is checked. The loading dialog shown next
            // is dismissed by getDataSuccess or onError.
            if (checkInputContent() && PlatformUtil.checkNetworkIsOk()) {
                LibApplication.getInstance().showLoadingDialog(RegisterActivity.this);
                String sn = etSn.getText().toString().trim();
                // A blank serial field is replaced by a fixed default value, so the request always
                // carries a non-empty serial.
                if (TextUtils.isEmpty(sn)) {
                    sn = "999999";
                }
                WxLoginBean wxLoginBean = FastJsonUtils.parseObject(wxMpUser, WxLoginBean.class);
                // All values are trimmed on the way in. The address is whatever text the field
                // shows, from either the location prefill or the popup.
                String json = FastJsonUtils.object2Json(new RegisterPresenter.RegisterApiParams(etUserPhone.getText().toString().trim(), etPhoneCode.getText().toString().trim(), sn, tvUserAddress.getText().toString().trim(), wxLoginBean, countryCode, countryId));
                mRegisterPresenterV2.getData(RegisterPresenter.TYPE_REGISTER, json);
            }
        } else if (id == R.id.tvSendPhoneCode) {
            if (ButtonUtil.isFastDoubleClick(v.getId())) {
                return;
            }
            if (checkInputPhone() && PlatformUtil.checkNetworkIsOk()) {
                LibApplication.getInstance().showLoadingDialog(RegisterActivity.this);
                mRegisterPresenterV2.getData(RegisterPresenter.TYPE_SEND_PHONE_CODE, etUserPhone.getText().toString().trim(), countryCode);
            }
        } else if (id == R.id.llChoosePhoneAreaCode) {
            if (!PlatformUtil.checkNetworkIsOk()) return;
            // The area-code list is fetched again on every tap, and both lists are rebuilt from
            // the result in the same order.
            PhoneAreaCodeUtil.getPhoneAreaCode(this, new PhoneAreaCodeUtil.OnPhoneAreaCodeCallBack() {
                @Override
                public void phoneAreaCodeResult(List<PhoneAreaCodeBean> phoneAreaCodeList) {
                    mPhoneAreaCodeList.clear();
                    mAreaCodeNameList.clear();
                    mPhoneAreaCodeList.addAll(phoneAreaCodeList);
                    int initPosition = 0;
                    for (int k = 0; k < mPhoneAreaCodeList.size(); k++) {
                        PhoneAreaCodeBean phoneAreaCodeBean = mPhoneAreaCodeList.get(k);
                        mAreaCodeNameList.add(phoneAreaCodeBean.getCountryChinese());

                        // curCountryCodeFlag is built by the selection listener as code plus name,
                        // with no separator. It stays null until a first selection, so the picker
                        // opens at index 0 the first time. After a pick of code "44", it reopens
                        // on the entry whose code and name concatenate to the same string.
                        if (StringUtil.equals(phoneAreaCodeBean.getCountryCode() + phoneAreaCodeBean.getCountryChinese(), curCountryCodeFlag)) {
                            initPosition = k;
                        }
                    }
                    mChoosePhoneAreaCodeUtil.showTextPicker(mAreaCodeNameList, initPosition, new PhoneAreaCodeSelectListener());
                }
            });
        }
    }


    /**
     * Validates only the phone number, for the send-code button. Any non-empty value passes unless
     * the area code is "86", where the length must be exactly 11.
     */
    private boolean checkInputPhone() {
        String userPhone = etUserPhone.getText().toString().trim();
        if (TextUtils.isEmpty(userPhone)) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.hint_edit_register_phone));
            return false;
        }

        if (!TextUtils.isEmpty(userPhone) && "86".equals(countryCode) && userPhone.length() != 11) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.qsrzqdsjh));
            return false;
        }
        return true;
    }


    /**
     * Repeats the phone checks from checkInputPhone, then requires the verification code and the
     * address in that order. Only the toast for the first failing field is shown.
     */
    private boolean checkInputContent() {
        String userPhone = etUserPhone.getText().toString().trim();
        if (TextUtils.isEmpty(userPhone)) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.hint_edit_register_phone));
            return false;
        }

        if (!TextUtils.isEmpty(userPhone) && "86".equals(countryCode) && userPhone.length() != 11) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.qsrzqdsjh));
            return false;
        }


        String phoneCode = etPhoneCode.getText().toString().trim();
        if (TextUtils.isEmpty(phoneCode)) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.qsryzm));
            return false;
        }

        String address = tvUserAddress.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.qxzzcdz));
            return false;
        }

        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed through the same cleanup as the back icon, which stops the
        // countdown and closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onClickBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onClickBack() {
        // Stopping the countdown here keeps its tick and finish callbacks from touching the button
        // once the screen is closing.
        KeyboardUtil.hideKeyboard(etUserPhone);
        if (mRxJavaCountDown != null) {
            mRxJavaCountDown.cancelCountDown();
            mRxJavaCountDown = null;
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // The null check makes this harmless after onClickBack has already cancelled and cleared
        // the countdown.
        if (mRxJavaCountDown != null) {
            mRxJavaCountDown.cancelCountDown();
            mRxJavaCountDown = null;
        }
        super.onDestroy();
    }


    @Override
    public void getDataSuccess(Object data, int action) {
        // The dialog is dismissed first for every action, including unknown ones that fall through
        // to default.
        dismissLoadingDialog();

        switch (action) {
            // 注册
            case RegisterPresenter.TYPE_REGISTER:
                showToast(ResourceUtil.getString(this, R.string.zccg));
                String token = ((RegisterBean.RegisterInfo) data).getToken();

                // The token is stored before the user-info request is made, and the screen stays
                // open until that reply comes back. Without a network connection or a token, the
                // popup is dismissed and the screen closes right away.
                if (AliUtil.isNetworkConnected() && !TextUtils.isEmpty(token)) {
                    showLoadingDialog();
                    TCUserMgr.getInstance().setUserToken(token);
                    mRegisterPresenterV2.getData(RegisterPresenter.TYPE_TOKEN_GET_USER_INFO);
                } else {
                    if (mChooseCountryPopup != null) {
                        mChooseCountryPopup.dismissAddressPopup();
                    }
                    onClickBack();
                }

                break;
            // 发送验证码
            case RegisterPresenter.TYPE_SEND_PHONE_CODE:
                // The countdown starts only after the server confirms the send, so a failed send
                // never locks the button.
                startCountDown();
                showToast(ResourceUtil.getString(this, R.string.fscg));
                break;

            // 获取用户信息
            case RegisterPresenter.TYPE_TOKEN_GET_USER_INFO:
                MineInfoBean.DataBean dataBean = (MineInfoBean.DataBean) data;
                tokenGetUserInfoSuccess(dataBean);
                // The screen closes after this reply even when the data is null and nothing was
                // posted.
                onClickBack();
                break;
            default:
                break;
        }
    }


    /**
     * Nothing is posted when the data is null or no LoginBean is stored. Otherwise the stored bean
     * gets the phone and a freshly built MemberBean copied field by field, which replaces any
     * earlier member, and the updated bean is posted as a login success.
     */
    private void tokenGetUserInfoSuccess(MineInfoBean.DataBean dataBean) {
        if (dataBean == null) return;
        LoginBean loginBean = TCUserMgr.getInstance().getLoginBean();
        if (loginBean != null) {
            loginBean.setPhone(dataBean.getPhone());
            LoginBean.MemberBean member = new LoginBean.MemberBean();
            member.setId(dataBean.getId());
            member.setReferrerId(dataBean.getReferrerId());
            member.setPhone(dataBean.getPhone());
            member.setWeChatNum(dataBean.getWeChatNum());
            member.setAddress(dataBean.getAddress());
            member.setMemberFeeRuleId(dataBean.getMemberFeeRuleId());
            member.setNickname(dataBean.getNickname());
            member.setSpecialId(dataBean.getSpecialId());
            member.setChannelId(dataBean.getChannelId());
            member.setAvatar(dataBean.getAvatar());
            member.setLevelName(dataBean.getLevelName());
            member.setSn(dataBean.getSn());


            loginBean.setMember(member);
            UserLoginUtil.postLoginSuccessEvent(loginBean);
        }
    }


    @Override
    public void onError(int action) {
        dismissLoadingDialog();

        // Only these two error actions get extra handling. Any other error only dismisses the
        // dialog and leaves the screen open so the user can retry.
        if (action == RegisterPresenter.ERROR_SEND_PHONE_CODE) {
            reSetTimer();
            showToast(ResourceUtil.getString(this, R.string.fssb));
        } else if (action == RegisterPresenter.ERROR_TOKEN_GET_USER_INFO) {
            onClickBack();
        }
    }

    /**
     * Any running countdown is cancelled first so that two timers never drive the same label.
     */
    private void startCountDown() {
        if (mRxJavaCountDown != null) {
            mRxJavaCountDown.cancelCountDown();
            mRxJavaCountDown = null;
        }
        // 59 * 1000 = 59000 ms, so the button stays disabled for about 59 seconds.
        mRxJavaCountDown = new RxJavaCountDown(59 * 1000L, this);
        mRxJavaCountDown.startCountDown();
    }

    @Override
    public void onTimerStart() {
        tvSendPhoneCode.setEnabled(false);
    }

    @Override
    public void onTimerFinish() {
        reSetTimer();
    }

    /**
     * Restores the button's label and enabled state. It runs when the countdown ends and when a
     * send request fails.
     */
    private void reSetTimer() {
        tvSendPhoneCode.setText(ResourceUtil.getString(this, R.string.hqyzm));
        tvSendPhoneCode.setEnabled(true);
    }

    @Override
    public void onTimerTick(long millisUntilFinished, RxJavaCountDown.RxCountDownBean rxCountDownBean) {
        // Shows the remaining seconds from the tick data, followed by "s" and a localized suffix.
        ViewUtil.setText(tvSendPhoneCode, ParseUtil.parseLong(rxCountDownBean.timeSecond) + "s" + ResourceUtil.getString(this, R.string.cxhq));
    }


    private void showChooseCountryPopup() {
        if (!PlatformUtil.checkNetworkIsOk()) return;
        // A new popup is built on each open and replaces the field. This activity is passed as the
        // listener for the 2-, 3- and 4-level pick callbacks below.
        mChooseCountryPopup = new ChooseCountryPopup(this, this, this, this);
        mChooseCountryPopup.setShowAnimation(null).setDismissAnimation(null).setBlurBackgroundEnable(false).setClipChildren(false);
        mChooseCountryPopup.showPopupWindow();
    }


    @Override
    public void onOkClick2(int id, String address, String city) {
        countryId = id;
        // Only the address argument is shown; countryId keeps the picked id.
        tvUserAddress.setText(address);
        mChooseCountryPopup.dismissAddressPopup();

    }

    @Override
    public void onCancelClick2() {
        mChooseCountryPopup.dismissAddressPopup();
    }


    @Override
    public void onOkClick3(int id, String address, String city, String area, List<AddressBean.CityChildsBean.CountyChildsBean> districtList) {
        countryId = id;
        tvUserAddress.setText(address);
        mChooseCountryPopup.dismissAddressPopup();
    }

    @Override
    public void onCancelClick3() {
        mChooseCountryPopup.dismissAddressPopup();
    }


    @Override
    public void onOkClick4(int id, String address, List<AddressBean.CityChildsBean.CountyChildsBean.StreetChildsBean> villageList) {
        countryId = id;
        tvUserAddress.setText(address);
        mChooseCountryPopup.dismissAddressPopup();
    }

    @Override
    public void onCancelClick4() {
        mChooseCountryPopup.dismissAddressPopup();
    }




    @Override
    protected int initLayoutId() {
        return R.layout.activity_user_register;
    }

    /**
     * Maps the picked index back to mPhoneAreaCodeList, updates countryCode and its "+code" label,
     * and records the code-plus-name flag used to preselect the entry next time.
     */
    private class PhoneAreaCodeSelectListener implements OnOptionsSelectListener {
        @Override
        public void onOptionsSelect(int options1, int options2, int options3, View v) {
            String countryChinese = null;
            // If the name lookup fails, countryChinese stays null and the flag built below
            // contains "null".
            try {
                countryChinese = mPhoneAreaCodeList.get(options1).getCountryChinese();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // An out-of-range index makes this block fail as well, leaving countryCode, the label
            // and the flag unchanged.
            try {
                countryCode = mPhoneAreaCodeList.get(options1).getCountryCode();
                tvChoosePhoneAreaCode.setText("+" + countryCode);
                curCountryCodeFlag = countryCode + countryChinese;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean supportClipboardSearch() {
        return false;
    }
}
