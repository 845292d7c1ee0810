/*
 * Form screen that adds or edits a delivery address. initBundleData reads the title, modify flag,
 * default flag and an optional serialized address, and initView prefills the fields from that
 * address. The area is picked in a bottom popup that also records parentPath. Saving validates
 * four fields, then sends either a modify request carrying mAddressId or an add request through
 * the presenter. Success posts AddQddAddressMessageEvent and closes the screen.
 */
package com.belvivo.ui.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.calrolix.aljs.res.AndroidBug5497Workaround;
import com.calrolix.aljs.res.addresspicker.PickQddAddressView;
import com.calrolix.aljs.res.addresspicker.QddAddressBean;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.QddAddressListBean;
import com.belvivo.bean.msg.AddQddAddressMessageEvent;
import com.belvivo.contract.AddOrModifyQddAddressPresenter;
import com.belvivo.contract.IAddOrModifyQddAddressContract;
import com.belvivo.mine.QddAddressPickerPopup;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.SimpleAnimationUtils;

/**
 * 新增或者修改收货地址
 */
public class QddAddOrModifyAddressActivity extends AppBaseActivity
        implements View.OnClickListener, IAddOrModifyQddAddressContract.IView {

    /** 标题 */
    private TextView tv_header_title;
    private FrameLayout fl_header_back ;
    private QddAddressPickerPopup mQddAddressPickerPopup;
    private LinearLayout llQddAddressArea;  // 地址
    private EditText etQddAddressConsignee, etQddAddressPhone, etDetailQddAddress;
    private TextView tvQddAddressArea, tvSaveQddAddress;
    private IAddOrModifyQddAddressContract.IPresenter mModifyAddressPresenter;
    private QddAddressListBean.AddressInfo mQddAddressInfo;

    /**
     * Set only when an address is passed in; when adding it stays null, and the success event then
     * carries null.
     */
    private String mAddressId;  // 修改地址使用
    private boolean isModifyAddress; // 是否是修改地址 默认为新增
    /*** 1：是默认收货地址，0：不是默认收货地址 */
    private String isDefaultAddress; // 是否是默认的收货地址
    private String actTitle;
    /**
     * Starts empty and changes only when the picker confirms a matching area, so editing without
     * reopening the picker sends "".
     */
    private String parentPath = "";

    @Override
    public void initBundleData(Intent intent) {
        actTitle = intent.getStringExtra("key_activity_title");
        isModifyAddress =  intent.getBooleanExtra("key_is_modify_address", false);
        // May be replaced in initView by the passed address's own default flag.
        isDefaultAddress = intent.getStringExtra("key_is_default_address");
        // If the extra is missing or fails the cast, the exception is caught and mQddAddressInfo
        // stays null, so the screen acts as an empty add form.
        try {
            mQddAddressInfo = (QddAddressListBean.AddressInfo)intent.getSerializableExtra("key_qdd_address_info");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_add_qdd_address;
    }

    @Override
    protected void initView() {
        AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));
        mModifyAddressPresenter = new AddOrModifyQddAddressPresenter(this);
        fl_header_back = findViewById(R.id.fl_header_back);
        tv_header_title = findViewById(R.id.tv_header_title);
        llQddAddressArea = findViewById(R.id.llQddAddressArea);
        tvQddAddressArea = findViewById(R.id.tvQddAddressArea);
        tvSaveQddAddress = findViewById(R.id.tvSaveQddAddress);
        etQddAddressPhone = findViewById(R.id.etQddAddressPhone);
        etQddAddressConsignee = findViewById(R.id.etQddAddressConsignee);
        etDetailQddAddress = findViewById(R.id.etDetailQddAddress);
        // 设置标题文字
        tv_header_title.setText(ResourceUtil.getString(this, R.string.tjshdz));
        // A non-empty title extra replaces the default title set just above.
        if (!TextUtils.isEmpty(actTitle)) {
            tv_header_title.setText(actTitle);
        }
        if (mQddAddressInfo != null) {
            // Numeric defaultFlag and id are turned into strings for the request parameters.
            isDefaultAddress = String.valueOf(mQddAddressInfo.getDefaultFlag());
            mAddressId = String.valueOf(mQddAddressInfo.getId());
            ViewUtil.setText(etQddAddressConsignee, mQddAddressInfo.getName());
            ViewUtil.setText(etQddAddressPhone, mQddAddressInfo.getPhone());
            ViewUtil.setText(etDetailQddAddress, mQddAddressInfo.getAddress());
            // Strips quotes and brackets from the stored region before splitting. For example,
            // ["A","B","C"] becomes A,B,C, which is split on commas and rejoined from its first
            // three parts.
            String addressStr = mQddAddressInfo.getRegion().replaceAll("\"", "")
                .replaceAll("\\[", "").replaceAll("\\]", "");
            String[] doSplit = ListUtil.doSplit(addressStr, ",");
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(StringUtil.getString(0, doSplit))
                    .append(",").append(StringUtil.getString(1, doSplit))
                    .append(",").append(StringUtil.getString(2, doSplit));
            ViewUtil.setText(tvQddAddressArea, stringBuilder.toString());
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        tvSaveQddAddress.setOnClickListener(this);
        llQddAddressArea.setOnClickListener(this);
    }


    /** 判断输入内容 */
    private boolean checkInputContent() {
        // Fields are checked in screen order; the first blank one shows its toast and stops the
        // check. Trimming makes whitespace-only input count as blank.
        if (TextUtils.isEmpty(etQddAddressConsignee.getText().toString().trim())) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this,
                    R.string.qtxshr));
            return false;
        }
        if (TextUtils.isEmpty(etQddAddressPhone.getText().toString().trim())) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this,
                    R.string.qtxsjhm));
            return false;
        }
        if (TextUtils.isEmpty(tvQddAddressArea.getText().toString().trim())) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this,
                    R.string.qxzdq));
            return false;
        }
        if (TextUtils.isEmpty(etDetailQddAddress.getText().toString().trim())) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this,
                    R.string.qtxxxdz));
            return false;
        }
        return true;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_header_back:
                finish();
                break;

            case R.id.llQddAddressArea:
                // Hides the keyboard through the consignee field so it does not cover the picker.
                KeyboardUtil.hideKeyboard(etQddAddressConsignee);
                showQddAddressPickerPopup();
                break;

            case R.id.tvSaveQddAddress:
                // Validation trims input, but the request receives the untrimmed text of each
                // field.
                if (checkInputContent()) {
                    KeyboardUtil.hideKeyboard(etQddAddressConsignee);
                    showLoadingDialog();
                    // The modify constructor takes mAddressId first; the add constructor omits it.
                    if (isModifyAddress) { // 修改地址
                        mModifyAddressPresenter.getData(AddOrModifyQddAddressPresenter.TYPE_MODIFY_ADDRESS, new AddOrModifyQddAddressPresenter
                                .ApiParams(mAddressId, etQddAddressConsignee.getText().toString(),
                                etQddAddressPhone.getText().toString(),
                                tvQddAddressArea.getText().toString(),
                                etDetailQddAddress.getText().toString(), isDefaultAddress, parentPath));
                    } else { // 新增地址
                        mModifyAddressPresenter.getData(AddOrModifyQddAddressPresenter.TYPE_ADD_ADDRESS, new AddOrModifyQddAddressPresenter
                                .ApiParams(etQddAddressConsignee.getText().toString(),
                                etQddAddressPhone.getText().toString(),
                                tvQddAddressArea.getText().toString(),
                                etDetailQddAddress.getText().toString(), isDefaultAddress, parentPath));
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        KeyboardUtil.hideKeyboard(etQddAddressConsignee);
    }

    /**
     * 获取数据成功
     */
    @Override
    public void getDataSuccess(Object o, int method) {
        if (method == AddOrModifyQddAddressPresenter.TYPE_ADD_ADDRESS || method == AddOrModifyQddAddressPresenter.TYPE_MODIFY_ADDRESS) {
            // Posted before finish so subscribers learn of the change; the event carries
            // mAddressId, which is null for an add.
            EventBus.getDefault().post(new AddQddAddressMessageEvent(true, mAddressId));
            dismissLoadingDialog();
            finish();
        }
    }

    /**
     * 获取数据失败
     */
    @Override
    public void onError(int method) {
        // Any error only closes the dialog, leaving the form filled so the user can retry.
        dismissLoadingDialog();
    }

    private void showQddAddressPickerPopup() {
        SimpleAnimationUtils.getDefaultScaleAnimation(true);
        SimpleAnimationUtils.getDefaultScaleAnimation(false);
        // The popup is built once and reused; its listener writes the parentPath field and the
        // area text.
        if (mQddAddressPickerPopup == null) {
            mQddAddressPickerPopup = new QddAddressPickerPopup(this, new PickQddAddressView.PickQddAddressListener() {
                @Override public void onOkClick(String address, String areaName, List<QddAddressBean.CityListBean.AreaListBean> mAreaList) {
                    // Searches for the area whose name equals areaName. Only a match updates
                    // parentPath and the area text; with no match, the popup closes and keeps the
                    // earlier selection.
                    if (ListUtil.isNotEmpty(mAreaList)) {
                        for (int i = 0; i < mAreaList.size(); i++) {
                            if (mAreaList.get(i).getName().equals(areaName)) {
                                parentPath = mAreaList.get(i).getParentPath();
                                tvQddAddressArea.setText(address);
                                break;
                            }
                        }
                    }
                    mQddAddressPickerPopup.dismiss();
                }
                @Override public void onCancelClick() {
                    mQddAddressPickerPopup.dismiss();
                }
            });
        }
        // Deltas are fractions of the popup's own size. Showing slides it up from one full height
        // below (Y 1 to 0), and dismissing reverses that (Y 0 to 1).
        Animation showAnimation = createTranslateAnimation(0, 0, 1, 0);
        Animation dismissAnimation = createTranslateAnimation(0, 0, 0, 1);
        mQddAddressPickerPopup.setBlurBackgroundEnable(false);
        // Anchors the popup to the bottom. The animations and gravity are reapplied on every show.
        mQddAddressPickerPopup.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM);
        mQddAddressPickerPopup.setShowAnimation(showAnimation);
        mQddAddressPickerPopup.setDismissAnimation(dismissAnimation);
        mQddAddressPickerPopup.showPopupWindow();
    }

    private Animation createTranslateAnimation(float fromXDelta, float toXDelta, float fromYDelta, float toYDelta) {

        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                fromXDelta,
                Animation.RELATIVE_TO_SELF,
                toXDelta, Animation.RELATIVE_TO_SELF,
                fromYDelta,
                Animation.RELATIVE_TO_SELF,
                toYDelta);
        // Each slide lasts 500 ms.
        animation.setDuration(500);
        //速度先快后慢
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }

}
