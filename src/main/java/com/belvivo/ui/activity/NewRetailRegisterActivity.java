/*
 * Shows a registration form with a phone number and an address, and submits it through
 * NewRetailRegisterPresenter. The address is prefilled from the stored location only when all four
 * levels are set and the country code is "CN". Tapping the address opens a ChooseCountryPopup; its
 * three confirm callbacks each store the area id in countryId and show the chosen text. Submitting
 * first checks the phone and the network, then shows a loading dialog and passes JSON-serialised
 * RegisterApiParams to the presenter. getDataSuccess and onError both close the dialog; for
 * TYPE_REGISTER, getDataSuccess also shows a toast, closes the screen and posts
 * NewRetailRegisterSuccessEvent.
 */
package com.belvivo.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.calrolix.aljs.res.AndroidBug5497Workaround;
import com.calrolix.aljs.res.addresspicker.AddressBean;
import com.calrolix.aljs.res.addresspicker.PickAddressInterface2;
import com.calrolix.aljs.res.addresspicker.PickAddressInterface3;
import com.calrolix.aljs.res.addresspicker.PickAddressInterface4;
import com.calrolix.lib.base.AppConfig;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.msg.NewRetailRegisterSuccessEvent;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.NewRetailRegisterPresenter;
import com.belvivo.mine.ChooseCountryPopup;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.PlatformUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewRetailRegisterActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView,
        PickAddressInterface2, PickAddressInterface3, PickAddressInterface4 {
    /**
     * Taken from the launching Intent under "key_phone" and used only to prefill etUserPhone; it
     * is null when the extra is absent.
     */
    private String phone;
    private AppCompatImageView ivBackImage;
    private TextView tvNewRetailRegister;
    private EditText etUserPhone;
    private TextView tvUserAddress;

    //区域选择
    private ChooseCountryPopup mChooseCountryPopup;
    // 国家id
    private int countryId = -1;//默认没有
    /**
     * Created in initData; the register click path calls it, and its results come back through
     * getDataSuccess and onError.
     */
    private IAppStringContract.IPresenter mNewRetailRegisterPresenter;

    @Override
    public void initBundleData(Intent intent) {
        // A missing extra leaves phone null, which the empty check in initData skips.
        phone = intent.getStringExtra("key_phone");
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_new_retail_register;
    }

    @Override
    public boolean supportClipboardSearch() {
        return false;
    }

    @Override
    protected void initView() {
        //设置解决软键盘挡输入框的问题
        AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));
        ivBackImage = (AppCompatImageView) findViewById(R.id.ivBackImage);
        tvNewRetailRegister = (TextView) findViewById(R.id.tvNewRetailRegister);
        etUserPhone = (EditText) findViewById(R.id.etUserPhone);
        tvUserAddress = (TextView) findViewById(R.id.tvUserAddress);
    }

    @Override
    protected void initData() {
        this.mNewRetailRegisterPresenter = new NewRetailRegisterPresenter(this);
        // 地址默认取城市信息
        //非空才显示地址直接显示
        String locationProvince = AppConfig.getInstance().getLocationProvince();
        String locationCity = AppConfig.getInstance().getLocationCity();
        String locationDistrict = AppConfig.getInstance().getLocationDistrict();
        String locationTown = AppConfig.getInstance().getLocationTown();
        // Only a complete four-level location is shown; if any level is empty the field stays
        // blank and the user must pick through the popup. A prefilled address leaves countryId at
        // -1, because only the popup confirm callbacks change it.
        if (!TextUtils.isEmpty(locationProvince) && !TextUtils.isEmpty(locationCity) &&
                !TextUtils.isEmpty(locationDistrict) && !TextUtils.isEmpty(locationTown)) {
            // 中国cn
            if (StringUtil.equals(AppConfig.getInstance().getLocationCountryCode(), "CN")) {

                // Produces "province,city,district,town", e.g. levels P, C, D, T give "P,C,D,T".
                // It re-reads AppConfig instead of using the locals checked above.
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(AppConfig.getInstance().getLocationProvince()).append(",");
                stringBuffer.append(AppConfig.getInstance().getLocationCity()).append(",");
                stringBuffer.append(AppConfig.getInstance().getLocationDistrict()).append(",");
                stringBuffer.append(AppConfig.getInstance().getLocationTown());

                tvUserAddress.setText(stringBuffer.toString());
            }
        }
        // The phone field is only overwritten when a number was passed in.
        if (!TextUtils.isEmpty(phone)) {
            ViewUtil.setText(etUserPhone, phone);
        }

    }

    @Override
    public void initListener() {
        ivBackImage.setOnClickListener(this);
        tvNewRetailRegister.setOnClickListener(this);
        tvUserAddress.setOnClickListener(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Each clickable view is told apart by its resource id; ids not listed fall through with
        // no action.
        switch (v.getId()) {
            case R.id.ivBackImage:
                onClickBack();
                break;
            case R.id.tvUserAddress:
                // A fast second tap on the same id is dropped, so only one popup is created per
                // burst of taps.
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                showChooseCountryPopup();
                break;
            case R.id.tvNewRetailRegister:
                // Drops a fast second tap so that only one register request is sent.
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                // Validation runs before the network check, and both run before showLoadingDialog.
                // An early return therefore never leaves a dialog open.
                if (checkInputContent()) {
                    if (!PlatformUtil.checkNetworkIsOk()) {
                        return;
                    }

                    showLoadingDialog();
                    // The address is sent as the visible trimmed text, whether it was prefilled or
                    // picked. countryId is -1 unless a popup confirm has run.
                    NewRetailRegisterPresenter.RegisterApiParams registerApiParams = new NewRetailRegisterPresenter.RegisterApiParams(etUserPhone.getText().toString().trim(), tvUserAddress.getText().toString().trim(), countryId);
                    String param = FastJsonUtils.object2Json(registerApiParams);

                    this.mNewRetailRegisterPresenter.getData(NewRetailRegisterPresenter.TYPE_REGISTER, param);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Input is trimmed first, so " 123 " is checked as "123". An empty value and a value failing
     * StringUtil.isPhoneNum11 each show their own toast and return false; only a value passing
     * both returns true.
     */
    private boolean checkInputContent() {
        String phoneContent = etUserPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phoneContent)) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.hint_edit_register_phone));
            return false;
        } else if (!StringUtil.isPhoneNum11(phoneContent)) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.qsrzqdsjh));
            return false;
        }
        return true;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key hides the keyboard and finishes, and the event is still passed on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onClickBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Hides the keyboard bound to the phone field before finishing, so it is not left showing over
     * the next screen.
     */
    private void onClickBack() {
        // 隐藏键盘
        KeyboardUtil.hideKeyboard(etUserPhone);
        finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getDataSuccess(Object result, int flag) {
        // 需要关闭持续动画
        dismissLoadingDialog();
        // The dialog is dismissed for any flag, but the toast, close and event are sent only for a
        // register result.
        if (flag == NewRetailRegisterPresenter.TYPE_REGISTER) {
            showToast(ResourceUtil.getString(this, R.string.zccg));
            onClickBack();
            // Posted after finish() has been requested; finish() only schedules the close, so
            // subscribers elsewhere still receive the event.
            EventBus.getDefault().post(new NewRetailRegisterSuccessEvent());

        }
    }


    /**
     * A failure only closes the dialog; the form keeps its input, so the user can tap register
     * again.
     */
    @Override
    public void onError(int action) {
        // 需要关闭持续动画
        dismissLoadingDialog();
    }



    //--------------------------------选择区域-----------------------------
    private void showChooseCountryPopup() {
        // Without a network the popup is not created at all.
        if (!PlatformUtil.checkNetworkIsOk()) {
            return;
        }
        // A new popup is built on each open and replaces the field. The activity is passed as all
        // three listeners, so the callbacks below always dismiss the most recently opened popup.
        mChooseCountryPopup = new ChooseCountryPopup(this, this, this, this);

        // Show and dismiss animations and background blur are all turned off.
        mChooseCountryPopup.setShowAnimation(null)
                .setDismissAnimation(null)
                .setBlurBackgroundEnable(false)//模糊背景
                .setClipChildren(false);
        mChooseCountryPopup.showPopupWindow();
    }

    @Override
    public void onOkClick2(int areaId, String address, String cityId) {
        // The picked area id becomes the countryId sent with the registration.
        this.countryId = areaId;
        tvUserAddress.setText(address);
        mChooseCountryPopup.dismissAddressPopup();
    }

    /**
     * Cancelling keeps the previous countryId and address text.
     */
    @Override
    public void onCancelClick2() {
        mChooseCountryPopup.dismissAddressPopup();
    }

    /**
     * Handled the same as onOkClick2; the city id, area name and county list are not used.
     */
    @Override
    public void onOkClick3(int areaId, String address, String cityId, String areaName, List<AddressBean.CityChildsBean.CountyChildsBean> countyChildsBeans) {
        this.countryId = areaId;
        tvUserAddress.setText(address);
        mChooseCountryPopup.dismissAddressPopup();
    }

    @Override
    public void onCancelClick3() {
        mChooseCountryPopup.dismissAddressPopup();
    }

    /**
     * Same handling again; the street list is ignored.
     */
    @Override
    public void onOkClick4(int areaId, String address, List<AddressBean.CityChildsBean.CountyChildsBean.StreetChildsBean> list) {
        this.countryId = areaId;
        tvUserAddress.setText(address);
        mChooseCountryPopup.dismissAddressPopup();
    }

    @Override
    public void onCancelClick4() {
        mChooseCountryPopup.dismissAddressPopup();
    }


    //--------------------------------区域选择-----------------------------
}
