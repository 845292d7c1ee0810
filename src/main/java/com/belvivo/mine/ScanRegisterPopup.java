/*
 * Shows a registration form with a phone number, a verification code and an address, and registers
 * the user through a binding request. The area-code picker sets countryCode, and the address
 * picker callbacks set countryId and the address text. The setters supply referrer, team and scan
 * data, which should be set before the user submits. Requesting a code starts a 59-second
 * countdown that locks the code button until it ends, a request fails or the popup is dismissed. A
 * successful registration posts a login event and then passes the stored scan result on.
 */
package com.belvivo.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.calrolix.aljs.res.addresspicker.AddressBean;
import com.calrolix.aljs.res.addresspicker.PickAddressInterface2;
import com.calrolix.aljs.res.addresspicker.PickAddressInterface3;
import com.calrolix.aljs.res.addresspicker.PickAddressInterface4;
import com.calrolix.lib.base.AppConfig;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.RxJavaCountDown;
import com.calrolix.livelib.live.login.LoginBean;
import com.google.gson.Gson;
import com.belvivo.R;
import com.belvivo.api.AlApiService2092;
import com.belvivo.api.YylApiService;
import com.belvivo.bean.PhoneAreaCodeBean;
import com.belvivo.bean.ScanRegisterParam;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.AliUtil;
import com.belvivo.util.ApiService;
import com.belvivo.util.AppScanUtil;
import com.belvivo.util.AppSpUtils;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.PhoneAreaCodeUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.util.UserLoginUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

/**
 * Acts as its own listener for the countdown and for the two-, three- and four-level address
 * pickers, so each callback writes straight into this popup's fields.
 */
public class ScanRegisterPopup extends BasePopupWindow implements View.OnClickListener, RxJavaCountDown.OnTimerListener, PickAddressInterface2, PickAddressInterface3, PickAddressInterface4 {

    private TextView tvChoosePhoneAreaCode, tvRegisterCode, tvRegisterAddress;
    private EditText etRegisterPhone, etRegisterCode;
    /**
     * Filled from etRegisterCode when the user submits, so a value given through setCode is
     * overwritten at that point.
     */
    private String code;
    private FragmentActivity activity;

    /**
     * Starts as "86" and is replaced by the picker. The 11-digit phone length check applies only
     * while this equals "86".
     */
    private String countryCode = "86";
    private LinearLayout llChoosePhoneAreaCode;
    private ChoosePhoneAreaCodeUtil mChoosePhoneAreaCodeUtil;
    /**
     * Passed to AppScanUtil.doScanResult only after a successful registration.
     */
    private String scanResult;

    /**
     * The picked entry's country code followed by its Chinese name. It stays null until the first
     * pick, so the picker opens at index 0 until then.
     */
    private String curCountryCodeFlag;

    public ScanRegisterPopup(FragmentActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.layout_scan_register_dialog);
    }

    @Override
    public void onViewCreated(View contentView) {
        // Reset each time the view is created, so a code picked earlier does not carry over.
        this.countryCode = "86";
        mChoosePhoneAreaCodeUtil = new ChoosePhoneAreaCodeUtil(contentView.getContext());

        // Seeds both lists with a single entry built from the default code. The area-code click
        // handler replaces them with the fetched list.
        mAreaCodeNameList = new ArrayList<String>();
        mPhoneAreaCodeList = new ArrayList<>();
        mPhoneAreaCodeList.add(new PhoneAreaCodeBean(countryCode));

        // Keeps the names list index-aligned with mPhoneAreaCodeList, so the picker's options1
        // index maps back to the same bean.
        for (int i = 0; i < mPhoneAreaCodeList.size(); i++) {
            mAreaCodeNameList.add(mPhoneAreaCodeList.get(i).getCountryChinese());
        }

        etRegisterPhone = (EditText) contentView.findViewById(R.id.etRegisterPhone);
        etRegisterCode = (EditText) contentView.findViewById(R.id.etRegisterCode);
        tvRegisterCode = (TextView) contentView.findViewById(R.id.tvRegisterCode);

        tvChoosePhoneAreaCode = (TextView) contentView.findViewById(R.id.tvChoosePhoneAreaCode);
        llChoosePhoneAreaCode = (LinearLayout) contentView.findViewById(R.id.llChoosePhoneAreaCode);
        llChoosePhoneAreaCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network the tap does nothing and no fetch is made.
                if (!PlatformUtil.checkNetworkIsOk()) {
                    return;
                }
                PhoneAreaCodeUtil.getPhoneAreaCode(v.getContext(), new PhoneAreaCodeUtil.OnPhoneAreaCodeCallBack() {
                    @Override
                    public void phoneAreaCodeResult(List<PhoneAreaCodeBean> phoneAreaCodeBeans) {
                        // Clears both lists before refilling them, so they stay the same length
                        // and aligned by index.
                        mPhoneAreaCodeList.clear();
                        mAreaCodeNameList.clear();
                        mPhoneAreaCodeList.addAll(phoneAreaCodeBeans);
                        int selected = 0;
                        for (int i = 0; i < mPhoneAreaCodeList.size(); i++) {
                            PhoneAreaCodeBean phoneAreaCodeBean = mPhoneAreaCodeList.get(i);
                            mAreaCodeNameList.add(phoneAreaCodeBean.getCountryChinese());
                            // Builds the same code+name string as PhoneAreaCodeSelectListener. If
                            // no entry matches, for example before any pick, selected stays 0; if
                            // several match, the last one wins.
                            String comparedStr = phoneAreaCodeBean.getCountryCode() + phoneAreaCodeBean.getCountryChinese();
                            if (StringUtil.equals(comparedStr, curCountryCodeFlag)) {
                                selected = i;
                            }
                        }
                        mChoosePhoneAreaCodeUtil.showTextPicker(mAreaCodeNameList, selected, new PhoneAreaCodeSelectListener());
                    }
                });
            }
        });

        tvRegisterCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs a working network and a tap that is not a quick repeat. The loading dialog
                // shown here is closed by verifyCode's _onNext or _onError.
                if(PlatformUtil.checkNetworkIsOk() && ButtonUtil.noFastDoubleClick(v.getId())){
                    LibApplication.getInstance().showLoadingDialog(activity);
                    // The phone is not validated before the request, so an empty or short number
                    // is sent as typed.
                    verifyCode(etRegisterPhone.getText().toString().trim(), countryCode);
                }
            }
        });

        // 定位
        tvRegisterAddress = (TextView) contentView.findViewById(R.id.tvRegisterAddress);
        String locationProvince = AppConfig.getInstance().getLocationProvince();
        String locationCity = AppConfig.getInstance().getLocationCity();
        String locationDistrict = AppConfig.getInstance().getLocationDistrict();
        String locationTown = AppConfig.getInstance().getLocationTown();
        // Pre-fills the address only when all four location parts are non-empty and the location
        // country code is "CN". Otherwise the field stays empty and the user must pick an address.
        if (!TextUtils.isEmpty(locationProvince) && !TextUtils.isEmpty(locationCity) && !TextUtils.isEmpty(locationDistrict) && !TextUtils.isEmpty(locationTown) && StringUtil.equals(AppConfig.getInstance().getLocationCountryCode(), "CN")) {
            // Joins the four parts with commas, giving "province,city,district,town".
            StringBuffer locationStringBuffer = new StringBuffer();
            locationStringBuffer.append(AppConfig.getInstance().getLocationProvince());
            locationStringBuffer.append("," + AppConfig.getInstance().getLocationCity());
            locationStringBuffer.append("," + AppConfig.getInstance().getLocationDistrict());
            locationStringBuffer.append("," + AppConfig.getInstance().getLocationTown());
            tvRegisterAddress.setText(locationStringBuffer.toString());
        }

        tvRegisterAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastDoubleClick returning true means a repeated tap, which is ignored.
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                showChooseCountryPopup();
            }
        });

        TextView tvScanRegister = (TextView) contentView.findViewById(R.id.tvScanRegister);
        // 关闭
        AppCompatImageView ivClose = (AppCompatImageView) contentView.findViewById(R.id.iv_close_scan_register_dialog);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard using the phone field's window token before dismissing.
                KeyboardUtil.hideKeyboard(etRegisterPhone.getWindowToken());
                dismiss();
            }
        });

        tvScanRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network a toast is shown and no request is made.
                if (!AliUtil.isNetworkConnected()) {
                    ToastUtils.getInstance().show(ResourceUtil.getString(activity, R.string.wwl));
                    return;
                }

                String phone = etRegisterPhone.getText().toString().trim();
                code = etRegisterCode.getText().toString().trim();

                // Checks run in order: empty phone, then length (with +86 a 10-digit number is
                // rejected, while other codes accept any length), then empty code, then empty
                // address. The first failing check shows its toast and stops.
                if (TextUtils.isEmpty(phone)) {

                    ToastUtils.getInstance().show(ResourceUtil.getString(activity, R.string.hint_edit_register_phone));
                    return;
                }
                if (!TextUtils.isEmpty(phone) && "86".equals(countryCode) && phone.length() != 11) {
                    ToastUtils.getInstance().show(ResourceUtil.getString(activity, R.string.qsrzqdsjh));
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.getInstance().show(ResourceUtil.getString(activity, R.string.qsryzm));
                    return;
                }
                if (TextUtils.isEmpty(tvRegisterAddress.getText().toString().trim())) {
                    ToastUtils.getInstance().show(ResourceUtil.getString(activity, R.string.qxzdz));
                    return;
                }

                // Unset setter fields go out as null, and countryId stays -1 unless an address was
                // picked.
                ScanRegisterParam scanRegisterParam = new ScanRegisterParam(tvRegisterAddress.getText().toString(),
                        phone,
                        referrerSn,
                        countryCode,
                        teamId,
                        yjgNodalId,
                        isDerivative,
                        code,
                        countryId,
                        AppSpUtils.getInstance().isForeign());
                Gson gson = new Gson();
                String scanRegisterJson = gson.toJson(scanRegisterParam);

                // Starts the request and then dismisses at once without waiting. The result is
                // reported only through toasts and the activity, and onDismiss cancels any running
                // countdown.
                bindingMember(scanRegisterJson);

                dismiss();
                // 关闭键盘
                KeyboardUtil.hideKeyboard(etRegisterPhone.getWindowToken());
            }
        });
    }

    /**
     * Used by bindingMember. A newer subscription overwrites the reference to an earlier one.
     */
    private Disposable mDisposable;

    /**
     * Used by verifyCode only.
     */
    private Disposable mVerifyDisposable;

    /**
     * Formats the request JSON from a string resource with the phone and country code, then posts
     * it. A success code starts the countdown and shows a toast; any other code runs _onError,
     * which closes the loading dialog and resets the button, and then shows the server message.
     */
    private void verifyCode(String bindPhoneNum, String countryCode) {
        String jsonStr = String.format(ResourceUtil.getString(activity, R.string.verify_code_param_format), bindPhoneNum, countryCode);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(YylApiService.class).verifyCode4Register(requestBody), new RxSubscriber<HttpResult>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Keeps the subscription so _onNext or _onError can dispose of it once a result
                // arrives.
                mVerifyDisposable = d;
            }

            @Override
            protected void _onNext(HttpResult result) {
                LibApplication.getInstance().dismissLoadingDialog(activity);
                if (mVerifyDisposable != null) {
                    mVerifyDisposable.dispose();
                    mVerifyDisposable = null;
                }
                if (result.getCode() == ApiConstants.CODE_SUCCESS) {
                    startCountDown();
                    com.luck.picture.lib.utils.ToastUtils.showToast(activity, ResourceUtil.getString(activity, R.string.fscg));
                } else {
                    // Called by hand for a non-success code so the loading dialog is closed and
                    // the code button is re-enabled.
                    _onError();
                    ToastUtils.getInstance().show(result.getMsg());
                }
            }

            @Override
            protected int _onResultCode(HttpResult result) {
                // Returns 0 whatever the server code, unlike bindingMember's subscriber, which
                // returns result.getCode().
                return 0;
            }

            @Override
            public void showErrorToast(String s) {
                super.showErrorToast(s);
                ToastUtils.getInstance().show(s);
            }

            @Override
            protected void _onError() {
                LibApplication.getInstance().dismissLoadingDialog(activity);
                if (mVerifyDisposable != null) {
                    mVerifyDisposable.dispose();
                    mVerifyDisposable = null;
                }
                reSetTimer();
            }
        });
    }

    /**
     * Non-null while a countdown exists. It is cleared on restart and on dismiss.
     */
    private RxJavaCountDown mRxJavaCountDown;

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Resets the button text only when a countdown was running.
        if (mRxJavaCountDown != null) {
            mRxJavaCountDown.cancelCountDown();
            mRxJavaCountDown = null;
            reSetTimer();
        }
    }

    private void startCountDown() {
        // Cancels any earlier countdown so two timers never update the button at once.
        if (mRxJavaCountDown != null) {
            mRxJavaCountDown.cancelCountDown();
            mRxJavaCountDown = null;
        }
        // 59 * 1000L = 59000 ms, which is 59 seconds.
        mRxJavaCountDown = new RxJavaCountDown(59 * 1000L, this);
        mRxJavaCountDown.startCountDown();
    }

    @Override
    public void onTimerStart() {
        // Disabling the button keeps another code from being requested during the countdown.
        tvRegisterCode.setEnabled(false);
    }

    @Override
    public void onTimerFinish() {
        reSetTimer();
    }

    /**
     * Restores the default label and re-enables the button. It is called when the countdown
     * finishes, when verifyCode fails and when the popup is dismissed during a countdown.
     */
    private void reSetTimer() {
        tvRegisterCode.setText(ResourceUtil.getString(activity, R.string.hqyzm));
        tvRegisterCode.setEnabled(true);
    }

    @Override
    public void onTimerTick(long time, RxJavaCountDown.RxCountDownBean rxCountDownBean) {
        // Shows the remaining seconds, "s" and a resource string. With timeSecond "42" the text
        // starts "42s".
        ViewUtil.setText(tvRegisterCode, ParseUtil.parseLong(rxCountDownBean.timeSecond) + "s" + ResourceUtil.getString(activity, R.string.cxhq));
    }

    /**
     * Shows a loading dialog and posts the JSON. Success needs both a success code and non-null
     * data; otherwise the message is shown and _onError closes the dialog.
     */
    private void bindingMember(String paramJson) {
        LibApplication.getInstance().showLoadingDialog(activity);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramJson);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService2092.class).bindingMember(requestBody), new RxSubscriber<HttpResult<LoginBean>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposable = d;
            }

            @Override
            protected void _onNext(HttpResult<LoginBean> result) {
                LibApplication.getInstance().dismissLoadingDialog(activity);
                if (mDisposable != null) {
                    mDisposable.dispose();
                    mDisposable = null;
                }
                if (result.getCode() == ApiConstants.CODE_SUCCESS && result.getData() != null) {
                    // Posts the login event before handing scanResult to AppScanUtil with the
                    // activity.
                    UserLoginUtil.postLoginSuccessEvent(result.getData());

                    AppScanUtil.doScanResult(activity, scanResult);
                    ToastUtils.getInstance().show(ResourceUtil.getString(activity, R.string.zccg));
                } else {
                    ToastUtils.getInstance().show(result.getMsg());
                    _onError();
                }
            }

            @Override
            protected int _onResultCode(HttpResult<LoginBean> result) {
                return result.getCode();
            }

            @Override
            public void showErrorToast(String s) {
                super.showErrorToast(s);
                ToastUtils.getInstance().show(s);
            }

            @Override
            protected void _onError() {
                LibApplication.getInstance().dismissLoadingDialog(activity);
                if (mDisposable != null) {
                    mDisposable.dispose();
                    mDisposable = null;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Null or empty numbers are ignored. etRegisterPhone is assigned only in onViewCreated, so
     * this needs the view to exist.
     */
    public void setPhone(String num) {
        if (!TextUtils.isEmpty(num)) {
            etRegisterPhone.setText(num);
        }
    }

    private String teamId;

    public void setScanResult(String scanResult) {
        this.scanResult = scanResult;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    /**
     * Stays -1 until an address callback overwrites it with its level argument.
     */
    private int countryId = -1;//-1 默认

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    private String yjgNodalId;

    public void setYjgNodalId(String yjgNodalId) {
        this.yjgNodalId = yjgNodalId;
    }

    private String isDerivative;

    public void setIsDerivative(String isDerivative) {
        this.isDerivative = isDerivative;
    }

    public void setCode(String code) {
        this.code = code;
    }

    // 推荐码
    private String referrerSn;

    public void setReferrerSn(String referrerSn) {
        this.referrerSn = referrerSn;
    }

    /**
     * Maps the picker's options1 index into mPhoneAreaCodeList. The two try blocks are separate,
     * so a failed name lookup leaves areaCodeName null while the code is still applied.
     */
    private class PhoneAreaCodeSelectListener implements OnOptionsSelectListener {

        @Override
        public void onOptionsSelect(int options1, int options2, int options3, View v) {
            String areaCodeName = null;
            try {
                areaCodeName = mPhoneAreaCodeList.get(options1).getCountryChinese();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                countryCode = mPhoneAreaCodeList.get(options1).getCountryCode();
                tvChoosePhoneAreaCode.setText("+" + countryCode);
                // Uses the same code+name format the area-code click handler compares against, so
                // the next opening preselects this entry.
                curCountryCodeFlag = countryCode + areaCodeName;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Parallel lists: mAreaCodeNameList holds the Chinese name of the bean at the same index.
     */
    private List<PhoneAreaCodeBean> mPhoneAreaCodeList = new ArrayList<>();
    private ArrayList<String> mAreaCodeNameList = new ArrayList<>();


    /**
     * Replaced each time the address picker is opened. The onOk and onCancel callbacks dismiss its
     * address popup.
     */
    private ChooseCountryPopup mChooseCountryPopup;

    private void showChooseCountryPopup() {
        if (!PlatformUtil.checkNetworkIsOk()) {
            return;
        }
        // Passes this popup three times as the two-, three- and four-level address listeners.
        mChooseCountryPopup = new ChooseCountryPopup(activity, this, this, this);
        mChooseCountryPopup.setShowAnimation(null)
                .setDismissAnimation(null)
                .setBlurBackgroundEnable(false)
                .setClipChildren(false);
        mChooseCountryPopup.showPopupWindow();
    }

    /**二级下拉框地址选择*/
    @Override
    public void onOkClick2(int level, String address, String id) {
        // Stores level as countryId and shows the chosen address text. Only the address popup is
        // closed.
        this.countryId = level;
        tvRegisterAddress.setText(address);
        // mChooseCountryPopup is non-null here because these callbacks come only from the popup
        // created in showChooseCountryPopup.
        mChooseCountryPopup.dismissAddressPopup();
    }

    @Override
    public void onCancelClick2() {
        // Cancelling leaves the address text and countryId unchanged.
        mChooseCountryPopup.dismissAddressPopup();
    }

    /**三级下拉框地址选择*/
    @Override
    public void onOkClick3(int level, String address, String city, String district, List<AddressBean.CityChildsBean.CountyChildsBean> townList) {
        // Same as the two-level case: level becomes countryId and the address text is shown.
        this.countryId = level;
        tvRegisterAddress.setText(address);
        mChooseCountryPopup.dismissAddressPopup();
    }

    @Override
    public void onCancelClick3() {
        mChooseCountryPopup.dismissAddressPopup();
    }

    /**四级下拉框地址选择*/
    @Override
    public void onOkClick4(int level, String address, List<AddressBean.CityChildsBean.CountyChildsBean.StreetChildsBean> addlist) {
        // Same handling for the four-level picker.
        this.countryId = level;
        tvRegisterAddress.setText(address);
        mChooseCountryPopup.dismissAddressPopup();
    }

    @Override
    public void onCancelClick4() {
        mChooseCountryPopup.dismissAddressPopup();
    }
}
