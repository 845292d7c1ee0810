/*
 * Lets the user create a new shipping address or edit one passed in through the intent, with a
 * consignee, phone, region and detail field. When editing, the form is filled from the passed
 * address. When adding, it is filled from the stored device location, but only for a complete
 * Chinese location. Saving checks the four fields and asks the presenter for an add or modify
 * request. The presenter answers through getDataSuccess or onError, keyed by the same type
 * constants. Pasted text can also go through the recognition view to the presenter, and its result
 * fills the fields and is matched against the local region tree on a background thread.
 */
package com.belvivo.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.utils.TextUtils;
import com.calrolix.aljs.res.AndroidBug5497Workaround;
import com.calrolix.aljs.res.UIHandlerUtil;
import com.calrolix.aljs.res.addresspicker.AddressBean;
import com.calrolix.aljs.res.addresspicker.DataHelper;
import com.calrolix.aljs.res.addresspicker.PickAddressInterface2;
import com.calrolix.aljs.res.addresspicker.PickAddressInterface3;
import com.calrolix.aljs.res.addresspicker.PickAddressInterface4;
import com.calrolix.lib.base.AppConfig;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.AppBaseActivity;
import com.belvivo.MultiLanguageUtil;
import com.belvivo.R;
import com.belvivo.bean.AddressListBean;
import com.belvivo.bean.AddressPurificationInfo;
import com.belvivo.bean.msg.AddOrModifyAddressEvent;
import com.belvivo.contract.AddOrModifyAddressPresenter;
import com.belvivo.contract.IAddOrModifyAddressContract;
import com.belvivo.mine.ChooseCountryPopup;
import com.belvivo.ui.view.AddressRecognitionView;
import com.belvivo.util.CheckLocationUtil;
import com.belvivo.util.PlatformUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity is its own click listener, the presenter's view and the callback target for the
 * two-, three- and four-level region pickers, so every result comes back into this one instance.
 */
public class AddOrModifyAddressActivity extends AppBaseActivity implements View.OnClickListener,
        IAddOrModifyAddressContract.IView, PickAddressInterface2, PickAddressInterface3, PickAddressInterface4 {

    private FrameLayout fl_header_back;
    private TextView tv_header_title;
    private String actTitle;
    /**
     * Decides which request the save button sends and whether initView fills the region from the
     * device location.
     */
    private boolean isModifyAddress;
    /**
     * Kept as a string and sent unchanged with both save requests. It comes from the intent extra
     * but is replaced by the passed address's default flag when one is given.
     */
    private String isDefaultAddress;
    private AddressListBean.AddressInfo mAddressInfo;
    private ChooseCountryPopup mChooseCountryPopup;
    private IAddOrModifyAddressContract.IPresenter mModifyAddressPresenter;
    private EditText etAddressConsignee;
    private EditText etAddressPhone;
    private TextView tvSaveAddress;
    private LinearLayout llAddressArea;
    private TextView tvAddressArea;
    private EditText etDetailAddress;
    /**
     * These four fields are written only by recognition matching, and are reset to empty at the
     * start of each recognition result.
     */
    private String resultProv;//选择的省
    private String resultCity;//选择的市
    private String resultDistrict;//选择的县
    private String resultTown;//选择的乡镇
    /**
     * Set only when an address to edit is passed, so it stays null when adding, and that null is
     * what the success event carries.
     */
    private String mAddressId;
    /**
     * Sent with every save request. It is overwritten by the edited address or by any picker
     * confirmation.
     */
    private int countryId = 1;//默认国家id
    private ConstraintLayout cl_address_tip;//一键识别提示
    private AppCompatImageView icon_address_tip_close;//删除提示
    private AddressRecognitionView mAddressRecognitionView; //地址识别

    @Override
    protected int initLayoutId() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initBundleData(Intent intent) {
        actTitle = intent.getStringExtra("key_activity_title");
        isModifyAddress = intent.getBooleanExtra("key_is_modify_address", false);
        isDefaultAddress = intent.getStringExtra("key_is_default_address");
        try {
            // The cast is inside the try, so an extra of another type leaves mAddressInfo null and
            // the screen opens as an empty form.
            mAddressInfo = (AddressListBean.AddressInfo) intent.getSerializableExtra("key_address_info");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        //获取定位权限
        CheckLocationUtil.doCheckLocationPermission(this);
        //input框居顶防遮挡
        AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));

        // Created before the recognition listener is attached, because that listener calls the
        // presenter directly.
        mModifyAddressPresenter = new AddOrModifyAddressPresenter(this, this);
        fl_header_back = findViewById(R.id.fl_header_back);
        tv_header_title = findViewById(R.id.tv_header_title);
        cl_address_tip = findViewById(R.id.cl_address_tip);
        icon_address_tip_close = findViewById(R.id.icon_address_tip_close);
        icon_address_tip_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only hides the tip; nothing in this screen shows it again except a later
                // successful recognition.
                ViewUtil.goneViews(cl_address_tip);
            }
        });

        llAddressArea = findViewById(R.id.llAddressArea);
        tvAddressArea = findViewById(R.id.tvAddressArea);
        mAddressRecognitionView = findViewById(R.id.mAddressRecognitionView); //地址识别
        mAddressRecognitionView.setOnAddressRecognitionListener(new AddressRecognitionView.OnAddressRecognitionListener() {
            @Override
            public void onRecognitionApi(String value) {
                // The loading dialog opened here is closed by getDataSuccess or onError, whichever
                // the presenter calls.
                showLoadingDialog();
                mModifyAddressPresenter.getData(AddOrModifyAddressPresenter.TYPE_ADDRESS_PURIFICATION, new AddOrModifyAddressPresenter.ApiParams(value));
            }
        });

        tvSaveAddress = findViewById(R.id.tvSaveAddress);
        etAddressPhone = findViewById(R.id.etAddressPhone);
        etAddressConsignee = findViewById(R.id.etAddressConsignee);
        etDetailAddress = findViewById(R.id.etDetailAddress);

        // The default title is set first and replaced only when the intent supplies a non-empty
        // title.
        tv_header_title.setText(ResourceUtil.getString(this, R.string.tjshdz));
        if (!TextUtils.isEmpty(actTitle)) {
            tv_header_title.setText(actTitle);
        }

        //回显修改的地址曾到地址输入框
        if (mAddressInfo != null) {
            // An edited address's own default flag wins over the intent extra read in
            // initBundleData.
            isDefaultAddress = String.valueOf(mAddressInfo.getDefaultFlag());
            mAddressId = String.valueOf(mAddressInfo.getId());
            countryId = mAddressInfo.getCountryId();
            ViewUtil.setText(etAddressConsignee, mAddressInfo.getName());
            ViewUtil.setText(etAddressPhone, mAddressInfo.getPhone());
            ViewUtil.setText(etDetailAddress, mAddressInfo.getAddress());

            //格式化原地址省市区街道并拼接成字符串显示
            String address = mAddressInfo.getRegion().replaceAll("\"", "").replaceAll("\\[", "").replaceAll("\\]", "");
            String[] values = ListUtil.doSplit(address, ",");
            String resultBuild = StringUtil.getString(0, values) + "," + StringUtil.getString(1, values) + "," + StringUtil.getString(2, values) + "," + StringUtil.getString(3, values);
            ViewUtil.setText(tvAddressArea, resultBuild);
        }

        // Location prefill for new addresses runs only if all four location parts are non-empty
        // and the located country code is CN. The early return only skips this prefill, because it
        // is the last step of initView.
        if (!isModifyAddress) {//新增地址
            //赋值用户定位地址，方便快捷操作
            String proValue = AppConfig.getInstance().getLocationProvince();
            String cityValue = AppConfig.getInstance().getLocationCity();
            String disValue = AppConfig.getInstance().getLocationDistrict();
            String townValue = AppConfig.getInstance().getLocationTown();
            if (!TextUtils.isEmpty(proValue) && !TextUtils.isEmpty(cityValue) && !TextUtils.isEmpty(disValue) && !TextUtils.isEmpty(townValue)) {
                if (!StringUtil.equals(AppConfig.getInstance().getLocationCountryCode(), "CN")) {
                    return;
                }
                // Joins the parts into the same comma format as the edit path, for example
                // P,C,D,T, which is the text the save request later sends as the area.
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(proValue).append(",");
                stringBuffer.append(cityValue);
                stringBuffer.append(",").append(disValue);
                stringBuffer.append(",").append(townValue);
                ViewUtil.setText(tvAddressArea, stringBuffer.toString());
            }
        }
    }

    @Override
    public void initListener() {
        // Back, save and the region row all go through onClick, which switches on the view id.
        fl_header_back.setOnClickListener(this);
        tvSaveAddress.setOnClickListener(this);
        llAddressArea.setOnClickListener(this);
    }

    //输入内容校验
    private boolean checkInputContent() {
        if (TextUtils.isEmpty(etAddressConsignee.getText().toString().trim())) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.qtxshr));
            return false;
        }
        if (TextUtils.isEmpty(etAddressPhone.getText().toString().trim())) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.qtxsjhm));
            return false;
        }
        if (TextUtils.isEmpty(tvAddressArea.getText().toString().trim())) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.qxzdq));
            return false;
        }
        if (TextUtils.isEmpty(etDetailAddress.getText().toString().trim())) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.qtxxxdz));
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_header_back:
                onClickBack();
                break;
            case R.id.llAddressArea:
                // The keyboard is hidden before the region popup opens.
                KeyboardUtil.hideKeyboard(etAddressConsignee);
                showChooseCountryPopup();
                break;
            case R.id.tvSaveAddress:
                if (checkInputContent()) {
                    KeyboardUtil.hideKeyboard(etAddressConsignee);
                    showLoadingDialog();
                    // The modify request is the add request with mAddressId in front, so an edit
                    // updates the record it was opened with.
                    if (isModifyAddress) {
                        mModifyAddressPresenter.getData(AddOrModifyAddressPresenter.TYPE_MODIFY_ADDRESS, new AddOrModifyAddressPresenter.ApiParams(
                                mAddressId,
                                etAddressConsignee.getText().toString(),
                                etAddressPhone.getText().toString(),
                                tvAddressArea.getText().toString(),
                                etDetailAddress.getText().toString(),
                                isDefaultAddress,
                                countryId
                        ));
                    } else {
                        mModifyAddressPresenter.getData(AddOrModifyAddressPresenter.TYPE_ADD_ADDRESS, new AddOrModifyAddressPresenter.ApiParams(
                                etAddressConsignee.getText().toString(),
                                etAddressPhone.getText().toString(),
                                tvAddressArea.getText().toString(),
                                etDetailAddress.getText().toString(),
                                isDefaultAddress,
                                countryId
                        ));
                    }
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key takes the same path as the header back button, and the event is
        // still passed on to the superclass.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            onClickBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    //点击返回触发
    private void onClickBack() {
        KeyboardUtil.hideKeyboard(fl_header_back);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The keyboard is hidden again after the superclass teardown, in case it is still up when
        // the screen closes.
        KeyboardUtil.hideKeyboard(etAddressConsignee);
    }

    //根据市名获取City对象
    private AddressBean.CityChildsBean getJsonCity(List<AddressBean.CityChildsBean> list, String cityName) {
        if (ListUtil.isEmpty(list)) {
            return null;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getName().equals(cityName)) {
                return list.get(i);
            }
        }
        return null;
    }

    //根据县/区名获取County对象
    private AddressBean.CityChildsBean.CountyChildsBean getJsonDistrict(List<AddressBean.CityChildsBean.CountyChildsBean> list, String disName) {
        if (ListUtil.isEmpty(list)) {
            return null;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getName().equals(disName)) {
                return list.get(i);
            }
        }
        return null;
    }


    //根据乡镇名获取Street对象
    private AddressBean.CityChildsBean.CountyChildsBean.StreetChildsBean getJsonTown(List<AddressBean.CityChildsBean.CountyChildsBean.StreetChildsBean> list, String streetName) {
        if (ListUtil.isEmpty(list)) {
            return null;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getName().equals(streetName)) {
                return list.get(i);
            }
        }
        return null;
    }

    //接口成功回调
    @Override
    public void getDataSuccess(Object data, int type) {
        // The dialog is dismissed for every result type before the type is handled.
        dismissLoadingDialog();
        switch (type) {
            case AddOrModifyAddressPresenter.TYPE_ADD_ADDRESS://新增
            case AddOrModifyAddressPresenter.TYPE_MODIFY_ADDRESS://编辑
                // Adding and editing both post the change event, with a null id when adding, and
                // close the screen.
                EventBus.getDefault().post(new AddOrModifyAddressEvent(true, mAddressId));
                finish();
                break;
            case AddOrModifyAddressPresenter.TYPE_ADDRESS_PURIFICATION://地址智能识别
                // The previous recognition results, the region text and the detail text are
                // cleared first, so a new result never mixes with an older one. Consignee and
                // phone are instead overwritten only when the new result has them.
                resultProv = "";
                resultCity = "";
                resultDistrict = "";
                resultTown = "";
                ViewUtil.setText(tvAddressArea, "");
                ViewUtil.setText(etDetailAddress, "");
                AddressPurificationInfo.ExpressExtractBean expressExtractBean = (AddressPurificationInfo.ExpressExtractBean) data;
                if (!TextUtils.isEmpty(expressExtractBean.getPer())) {
                    ViewUtil.setText(etAddressConsignee, expressExtractBean.getPer());
                }
                if (!TextUtils.isEmpty(expressExtractBean.getTel())) {
                    ViewUtil.setText(etAddressPhone, expressExtractBean.getTel());
                }
                if (!TextUtils.isEmpty(expressExtractBean.getAddr_info())) {
                    ViewUtil.setText(etDetailAddress, expressExtractBean.getAddr_info());
                }

                final String prov = expressExtractBean.getProv();
                final String city = expressExtractBean.getCity();
                final String district = expressExtractBean.getDistrict();
                final String town = expressExtractBean.getTown();

                // When all seven recognized values are empty, the tip is hidden, a failure toast
                // is shown and region matching is skipped.
                if (TextUtils.isEmpty(expressExtractBean.getPer()) && TextUtils.isEmpty(expressExtractBean.getTel()) && TextUtils.isEmpty(expressExtractBean.getAddr_info()) && TextUtils.isEmpty(prov) && TextUtils.isEmpty(city) && TextUtils.isEmpty(district) && TextUtils.isEmpty(town)) {
                    //没有识别出地址，隐藏提示语句
                    ViewUtil.goneViews(cl_address_tip);
                    com.hjq.toast.ToastUtils.show(ResourceUtil.getString(this, R.string.mysbcgo));
                    return;
                } else {
                    //显示提示语句
                    if (!MultiLanguageUtil.getInstance().isEnglish1Ru1Ms1ID1VI1TH(this)) {//多语言适配，其他语言暂时不展示一键识别
                        ViewUtil.showViews(cl_address_tip);
                    }
                }
                com.hjq.toast.ToastUtils.show(ResourceUtil.getString(this, R.string.sbcg));
                KeyboardUtil.hideKeyboard(fl_header_back);

                //能识别出地址才进行地址匹配操作
                AppConfig.getInstance().getFixedExecutorService().execute(new Runnable() {
                    @Override
                    public void run() {
                        final List<AddressBean> addressBeanList = DataHelper.getAddress(AddOrModifyAddressActivity.this);
                        if (ListUtil.isNotEmpty(addressBeanList)) {
                            UIHandlerUtil.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AddressBean addressBean;
                                    // Provinces whose names differ from prov are skipped; once one
                                    // matches, every path ends in a break, so only the first
                                    // matching province is used. A missing city or district, or a
                                    // level with no children, stops matching with some result
                                    // fields set but the region text still empty. Example: prov
                                    // and city match and that city has no children, so the loop
                                    // stops with resultProv and resultCity set and tvAddressArea
                                    // blank.
                                    for (int m = 0; m < addressBeanList.size(); m++) {
                                        addressBean = addressBeanList.get(m);
                                        if (addressBean.getName().equals(prov)) {
                                            resultProv = prov;
                                        } else {
                                            continue;
                                        }

                                        AddressBean.CityChildsBean city_info = getJsonCity(addressBean.getChilds(), city);
                                        if (city_info == null) {
                                            break;
                                        } else {
                                            resultCity = city;
                                        }

                                        //3级地址
                                        if (ListUtil.isNotEmpty(city_info.getChilds())) {
                                            AddressBean.CityChildsBean.CountyChildsBean dis_info = getJsonDistrict(city_info.getChilds(), district);
                                            if (dis_info == null) {
                                                break;
                                            } else {
                                                resultDistrict = district;
                                            }

                                            //4级地址
                                            if (ListUtil.isNotEmpty(dis_info.getChilds())) {
                                                AddressBean.CityChildsBean.CountyChildsBean.StreetChildsBean town_info = getJsonTown(dis_info.getChilds(), town);
                                                // The region text is written only when all four
                                                // levels match, in the same comma format as the
                                                // other paths.
                                                if (town_info != null) {
                                                    resultTown = town;
                                                    StringBuffer stringBuffer = new StringBuffer();
                                                    stringBuffer.append(resultProv).append(",");
                                                    stringBuffer.append(resultCity).append(",");
                                                    stringBuffer.append(resultDistrict).append(",");
                                                    stringBuffer.append(resultTown);
                                                    ViewUtil.setText(tvAddressArea, stringBuffer.toString());
                                                }
                                                break;
                                            }
                                            break;
                                        }
                                        break;
                                    }
                                }
                            });
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void onError(int errorCode) {
        // The dialog is closed for any error. Only a recognition error also hides the tip.
        dismissLoadingDialog();
        switch (errorCode) {
            case AddOrModifyAddressPresenter.ERROR_ADDRESS_PURIFICATION:
                ViewUtil.goneViews(cl_address_tip);
                break;
        }
    }


    //选择国家地址
    private void showChooseCountryPopup() {
        // Without a network the row click does nothing and shows no message.
        if (PlatformUtil.checkNetworkIsOk()) {
            // A new popup is built on each open, with this activity as the listener for the 2-, 3-
            // and 4-level pickers. The picker callbacks below rely on mChooseCountryPopup being set here.
            mChooseCountryPopup = new ChooseCountryPopup(this, this, this, this);
            //消除背景的渐变
            mChooseCountryPopup.setShowAnimation(null)
                    .setDismissAnimation(null)
                    .setBlurBackgroundEnable(false)
                    .setClipChildren(false);
            mChooseCountryPopup.showPopupWindow();
        }
    }

    @Override
    public void onOkClick2(int country_id, String citySelect, String provinceSelect) {
        // A two-level pick stores its country id and shows citySelect as the region text, then
        // closes the picker.
        this.countryId = country_id;
        tvAddressArea.setText(citySelect);
        mChooseCountryPopup.dismissAddressPopup();
    }

    @Override
    public void onCancelClick2() {
        // Cancelling only closes the picker, so the previous region text and countryId stay as
        // they were.
        mChooseCountryPopup.dismissAddressPopup();
    }

    @Override
    public void onOkClick3(int country_id, String provinceSelect, String citySelect, String districtSelect, List<AddressBean.CityChildsBean.CountyChildsBean> childsBeanList) {
        this.countryId = country_id;
        // A three-level pick stores its country id and shows provinceSelect as the region text.
        tvAddressArea.setText(provinceSelect);
        mChooseCountryPopup.dismissAddressPopup();
    }

    @Override
    public void onCancelClick3() {
        mChooseCountryPopup.dismissAddressPopup();
    }

    @Override
    public void onOkClick4(int country_id, String citySelect, List<AddressBean.CityChildsBean.CountyChildsBean.StreetChildsBean> streetChildsBeanList) {
        // A four-level pick stores its country id and shows citySelect as the region text.
        this.countryId = country_id;
        tvAddressArea.setText(citySelect);
        mChooseCountryPopup.dismissAddressPopup();
    }

    @Override
    public void onCancelClick4() {
        // Like the other cancel callbacks, this uses the popup created by the last
        // showChooseCountryPopup call.
        mChooseCountryPopup.dismissAddressPopup();
    }
}
