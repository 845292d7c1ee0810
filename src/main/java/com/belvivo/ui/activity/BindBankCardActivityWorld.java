/*
 * Lets a user bind a bank card. On start it loads the country list, finds the entry whose id
 * matches the logged-in user's country, and fetches that country's bank list from the URL the
 * entry carries. The user picks a bank and a phone area code from bottom picker dialogs, fills in
 * name, ID, branch, card number, phone and an SMS code, then submits. Every network call goes
 * through the presenter's getData with a request type, and results return to getDataSuccess or
 * onError under that same type. After a code is sent, a countdown locks the send button until it
 * ends or the activity is destroyed.
 */
package com.belvivo.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.calrolix.aljs.res.AndroidBug5497Workaround;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.RxJavaCountDown;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.gyf.immersionbar.ImmersionBar;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.BankListInfoBean;
import com.belvivo.bean.BindBankParamNew2;
import com.belvivo.bean.CountryListBean;
import com.belvivo.bean.PhoneAreaCodeBean;
import com.belvivo.bean.msg.RefreshSettingEvent;
import com.belvivo.contract.BindBankCardPresenterWorld;
import com.belvivo.contract.IBindBankContractNew2;
import com.belvivo.mine.ChoosePhoneAreaCodeUtil;
import com.belvivo.util.AliUtil;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.PhoneAreaCodeUtil;
import com.belvivo.util.PlatformUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BindBankCardActivityWorld extends AppBaseActivity implements View.OnClickListener, IBindBankContractNew2.IView, RxJavaCountDown.OnTimerListener {

    private TextView tv_header_title;
    private TextView tvChooseBankCardBg;//选择银行卡class
    private TextView tvChooseBankCard;//选择银行卡

    //开户银行
    private String bankCode;
    /**
     * Set together with bankCode only by the bank picker; validation checks only bankCode, but
     * both values are sent in the bind request.
     */
    private String bankName;
    private FrameLayout fl_header_back;
    private EditText etBankCardUserName;//银行卡开户姓名
    private EditText etBankCardNo;//银行卡号
    private EditText etUserPhone;
    private EditText etPhoneCode;
    private EditText etBankBranchName;//开户支行名称
    private TextView tvBindBankCardBtn;//完成绑定按钮
    private IBindBankContractNew2.IPresenter mBindBankCardPresenterWorld;
    private EditText etIDNo;
    private LinearLayout llChooseBankCard;
    private ChoosePhoneAreaCodeUtil mChoosePhoneAreaCodeUtil;
    private LinearLayout llChoosePhoneAreaCode;
    private TextView tvChoosePhoneAreaCode;
    //接口所需要的参数
    private String countryCode = "86";

    private TextView tvSendPhoneCode;
    private RxJavaCountDown mRxJavaCountDown;
    /**
     * Taken from the matching country's getBanksJson and handed to the presenter, which fetches
     * that country's banks from it.
     */
    private String bankApiUrl;
    /**
     * Parallel to mPhoneAreaCodeList: the name at index i belongs to the area code entry at index
     * i, so a picker index maps straight back to its entry.
     */
    private ArrayList<String> mAreaCodeNameList = new ArrayList<>();
    private List<PhoneAreaCodeBean> mPhoneAreaCodeList = new ArrayList<>();
    /**
     * Null until the TYPE_GET_BANKS_WORLD request succeeds; until then the bank picker opens with
     * an empty list.
     */
    private List<BankListInfoBean.BankListInfo> bankList;
    /**
     * The bank picker currently in use; it is rebuilt on every open, and its finish and cancel
     * buttons act on whatever this field holds when they are tapped.
     */
    private OptionsPickerView mTextPicker;

    /**
     * Area code plus Chinese country name of the last picked entry, e.g. code "44" and name "X"
     * give "44X"; used to preselect that entry when the picker reopens. While it is null, nothing
     * matches and the picker starts at index 0.
     */
    private String curCountryCodeFlag;
    /**
     * Replaced by a fresh list each time the bank picker opens, so it always mirrors the current
     * bankList.
     */
    protected ArrayList<String> mBankItemNames = new ArrayList<>();

    /**
     * Plain launch with no extras; initBundleData reads nothing from the intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BindBankCardActivityWorld.class);
        context.startActivity(intent);
    }

    @Override
    protected int initLayoutId() {
        // Status bar styling is applied here, before the layout id is returned, with the accent
        // color and dark status bar text.
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarColor(R.color.colorAccent).statusBarDarkFont(true).init();
        return R.layout.activity_bind_bank_card_world;
    }

    @Override
    protected void initView() {
        AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));
        tv_header_title = findViewById(R.id.tv_header_title);
        llChooseBankCard = findViewById(R.id.llChooseBankCard);
        tvChooseBankCard = findViewById(R.id.tvChooseBankCard);
        tvChooseBankCardBg = findViewById(R.id.tvChooseBankCardBg);
        fl_header_back = findViewById(R.id.fl_header_back);
        etBankCardUserName = findViewById(R.id.etBankCardUserName);
        etBankCardNo = findViewById(R.id.etBankCardNo);
        etBankBranchName = findViewById(R.id.etBankBranchName);
        etUserPhone = findViewById(R.id.etUserPhone);
        // The phone field is prefilled from the logged-in user's stored phone number; the user can
        // still edit it.
        ViewUtil.setText(etUserPhone, TCUserMgr.getInstance().getUserPhone());
        etPhoneCode = findViewById(R.id.etPhoneCode);
        etIDNo = findViewById(R.id.etIDNo);
        tv_header_title.setText(ResourceUtil.getString(BindBankCardActivityWorld.this, R.string.tjyhk));

        tvBindBankCardBtn = findViewById(R.id.tvBindBankCardBtn);
        llChoosePhoneAreaCode = findViewById(R.id.llChoosePhoneAreaCode);
        tvChoosePhoneAreaCode = findViewById(R.id.tvChoosePhoneAreaCode);
        tvSendPhoneCode = findViewById(R.id.tvSendPhoneCode);

        // Fetches area codes when the network is up, rebuilds both parallel lists, and opens the
        // picker on the previously chosen entry. A view holds one click listener, so
        // initListener's later registration on this view replaces this one if it runs after.
        llChoosePhoneAreaCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PlatformUtil.checkNetworkIsOk()) {
                    PhoneAreaCodeUtil.getPhoneAreaCode(v.getContext(), new PhoneAreaCodeUtil.OnPhoneAreaCodeCallBack() {
                        @Override
                        public void phoneAreaCodeResult(List<PhoneAreaCodeBean> phoneAreaCodeList) {
                            mPhoneAreaCodeList.clear();
                            mAreaCodeNameList.clear();
                            mPhoneAreaCodeList.addAll(phoneAreaCodeList);
                            int curProvinceSelect = 0;
                            for (int i = 0; i < mPhoneAreaCodeList.size(); i++) {
                                PhoneAreaCodeBean info = mPhoneAreaCodeList.get(i);
                                mAreaCodeNameList.add(info.getCountryChinese());
                                // Matches on the code plus name pair, not the code alone; if no
                                // entry matches, curProvinceSelect stays 0 and the first entry is
                                // shown selected.
                                if (StringUtil.equals((info.getCountryCode() + info.getCountryChinese()), curCountryCodeFlag)) {
                                    curProvinceSelect = i;
                                }
                            }
                            mChoosePhoneAreaCodeUtil.showTextPicker(mAreaCodeNameList, curProvinceSelect, new PhoneAreaCodeSelectListener());
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The presenter gets this activity both as its context and as the view that receives
        // getDataSuccess and onError.
        mBindBankCardPresenterWorld = new BindBankCardPresenterWorld(this, this);
        //选择国家
        mChoosePhoneAreaCodeUtil = new ChoosePhoneAreaCodeUtil(this);
        mAreaCodeNameList.clear();
        mPhoneAreaCodeList.clear();
        // Seeds the list with one entry built only from the default code "86"; the area code
        // callbacks clear and replace it once a real list arrives.
        mPhoneAreaCodeList.add(new PhoneAreaCodeBean(countryCode));
        for (int i = 0; i < mPhoneAreaCodeList.size(); i++) {
            PhoneAreaCodeBean country = mPhoneAreaCodeList.get(i);
            mAreaCodeNameList.add(country.getCountryChinese());
        }
        // Closed again in getDataSuccess or onError, whichever answers the country list request.
        showLoadingDialog();
        //获取国家列表
        mBindBankCardPresenterWorld.getData(BindBankCardPresenterWorld.TYPE_GET_COUNTRY_LIST, new BindBankParamNew2());
    }

    @Override
    protected void onResume() {
        super.onResume();
        AliUtil.showNetError(this);
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so its ticks stop touching this activity's views after it is gone.
        if (mRxJavaCountDown != null) {
            mRxJavaCountDown.cancelCountDown();
            mRxJavaCountDown = null;
        }
        super.onDestroy();
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(BindBankCardActivityWorld.this);
        llChooseBankCard.setOnClickListener(BindBankCardActivityWorld.this);
        tvChooseBankCardBg.setOnClickListener(BindBankCardActivityWorld.this);
        tvBindBankCardBtn.setOnClickListener(BindBankCardActivityWorld.this);
        tvSendPhoneCode.setOnClickListener(BindBankCardActivityWorld.this);
        // setOnClickListener keeps a single listener, so this registration replaces the anonymous
        // one set in initView and routes taps into onClick.
        llChoosePhoneAreaCode.setOnClickListener(BindBankCardActivityWorld.this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_header_back:
                onClickBack();
                break;
            case R.id.llChooseBankCard:
            case R.id.tvChooseBankCardBg:
                // Opens the bank picker; what the user picks is written into bankName and bankCode
                // by AddressOnOptionsSelectListener.
                showTextPicker(new AddressOnOptionsSelectListener());
                break;
            case R.id.llChoosePhoneAreaCode:
                if (PlatformUtil.checkNetworkIsOk()) {
                    PhoneAreaCodeUtil.getPhoneAreaCode(this, new PhoneAreaCodeUtil.OnPhoneAreaCodeCallBack() {
                        @Override
                        public void phoneAreaCodeResult(List<PhoneAreaCodeBean> phoneAreaCodeList) {
                            // Same flow as the listener in initView, except that the loading
                            // dialog is also dismissed once the list arrives.
                            dismissLoadingDialog();
                            mPhoneAreaCodeList.clear();
                            mAreaCodeNameList.clear();
                            mPhoneAreaCodeList.addAll(phoneAreaCodeList);
                            int curProvinceSelect = 0;
                            for (int i = 0; i < mPhoneAreaCodeList.size(); i++) {
                                PhoneAreaCodeBean info = mPhoneAreaCodeList.get(i);
                                mAreaCodeNameList.add(info.getCountryChinese());
                                if (StringUtil.equals((info.getCountryCode() + info.getCountryChinese()), curCountryCodeFlag)) {
                                    curProvinceSelect = i;
                                }
                            }
                            mChoosePhoneAreaCodeUtil.showTextPicker(mAreaCodeNameList, curProvinceSelect, new PhoneAreaCodeSelectListener());
                        }
                    });
                }
                break;
            case R.id.tvBindBankCardBtn:
                // The double-tap guard is keyed on this view's id, so a quick second tap on the
                // bind button is dropped before any checks run.
                if (ButtonUtil.isFastDoubleClick(v.getId()))
                    return;
                if (PlatformUtil.checkNetworkIsOk()) {
                    // Validation stops at the first empty field and shows that field's toast, so
                    // at most one message appears per tap.
                    if (checkInputContent()) {
                        KeyboardUtil.hideKeyboard(fl_header_back);
                        showLoadingDialog();
                        String bankcardUserName = etBankCardUserName.getText().toString();
                        String bankCardNo = etBankCardNo.getText().toString();
                        String idNo = etIDNo.getText().toString();
                        // Only the phone is trimmed here; the other values go into the request
                        // exactly as typed, although validation trims them before checking.
                        String userPhone = etUserPhone.getText().toString().trim();
                        String bankBranchName = etBankBranchName.getText().toString();
                        String phoneCode = etPhoneCode.getText().toString();
                        //绑定银行卡
                        mBindBankCardPresenterWorld.getData(BindBankCardPresenterWorld.TYPE_BIND_BANK, new BindBankParamNew2(bankcardUserName, bankCardNo, bankCode, bankName, idNo, userPhone, bankBranchName, phoneCode));
                    }
                }
                break;
            case R.id.tvSendPhoneCode:
                if (ButtonUtil.isFastDoubleClick(v.getId()))
                    return;
                // The phone is checked before the network, so an empty number shows its toast even
                // when offline.
                if (checkInputPhone() && PlatformUtil.checkNetworkIsOk()) {
                    LibApplication.getInstance().showLoadingDialog(this);
                    String userPhone = etUserPhone.getText().toString().trim();
                    //发送手机验证码
                    mBindBankCardPresenterWorld.getData(BindBankCardPresenterWorld.TYPE_SEND_PHONE_CODE, new BindBankParamNew2(true, userPhone, countryCode));
                }
                break;
        }
    }

    /**
     * Only checks that the trimmed phone is non-empty; no length or format rule is applied here.
     */
    private boolean checkInputPhone() {

        //判断是否输入手机号
        if (TextUtils.isEmpty(etUserPhone.getText().toString().trim())) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.hint_edit_register_phone));
            return false;
        }
        return true;
    }

    /**
     * Checks in order name, ID number, bank, branch, card number, phone and code; each check uses
     * its own toast text and returns false right away.
     */
    private boolean checkInputContent() {
        //判断是否输入开户姓名
        if (TextUtils.isEmpty(etBankCardUserName.getText().toString().trim())) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.qsrndxm));
            return false;
        }
        //判断是否输入身份证号
        if (TextUtils.isEmpty(etIDNo.getText().toString().trim())) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.qsrndsfz));
            return false;
        }
        //判断是否选择银行
        if (TextUtils.isEmpty(bankCode)) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.qxzyh));
            return false;
        }
        //判断是否输入开户支行名称
        if (TextUtils.isEmpty(etBankBranchName.getText().toString().trim())) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.qsrkhzx));
            return false;
        }
        //判断是否输入银行卡号
        if (TextUtils.isEmpty(etBankCardNo.getText().toString().trim())) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.qsryhkh));
            return false;
        }
        //判断是否输入手机号
        if (TextUtils.isEmpty(etUserPhone.getText().toString().trim())) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.qsrndsjh));
            return false;
        }
        //判断是否输入手机验证码
        if (TextUtils.isEmpty(etPhoneCode.getText().toString().trim())) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.qsryzm));
            return false;
        }
        return true;
    }

    private void onClickBack() {
        KeyboardUtil.hideKeyboard(fl_header_back);
        finish();
    }

    @Override
    public void getDataSuccess(Object data, int requestId) {
        // The dialog is dismissed for every request type before branching; branches that start
        // another request show it again.
        dismissLoadingDialog();
        switch (requestId) {
            case BindBankCardPresenterWorld.TYPE_GET_COUNTRY_LIST:
                //国家列表
                List<CountryListBean> countryListBeans = (List<CountryListBean>) data;
                // The user's country id is compared with each entry's id turned into a string,
                // e.g. id 12 becomes "12". Each matching entry starts a bank request; if none
                // matches, no request is made and bankList stays null.
                for (int i = 0; i < countryListBeans.size(); i++) {
                    String countryId = TCUserMgr.getInstance().getCountryId();
                    if (StringUtil.equals((countryListBeans.get(i).getId() + ""),
                            countryId)) {
                        bankApiUrl = countryListBeans.get(i).getBanksJson();
                        showLoadingDialog();
                        //获取该国家的银行列表
                        mBindBankCardPresenterWorld.getData(BindBankCardPresenterWorld.TYPE_GET_BANKS_WORLD, new BindBankParamNew2(bankApiUrl));
                    }
                }
                break;
            case BindBankCardPresenterWorld.TYPE_GET_BANKS_WORLD:
                // Replaces the bank list; the picker reads it the next time it opens.
                bankList = (List<BankListInfoBean.BankListInfo>) data;
                break;
            case BindBankCardPresenterWorld.TYPE_SEND_PHONE_CODE:
                // The countdown starts only once the send succeeds, so a failed send leaves the
                // button enabled.
                startCountDown();
                showToast(ResourceUtil.getString(this, R.string.fscg));
                break;
            case BindBankCardPresenterWorld.TYPE_BIND_BANK:
                // Posts an event so other screens listening for settings changes can refresh, then
                // closes this screen.
                EventBus.getDefault().post(new RefreshSettingEvent());
                ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.bkcg));
                onClickBack();
                break;
        }
    }

    @Override
    public void onError(int requestId) {
        // Any failed request only closes the loading dialog; fields, selections and the send
        // button stay as they were.
        dismissLoadingDialog();
    }

    /**
     * options1 is the index into bankList, which matches the order of mBankItemNames shown in the
     * picker. If bankList is null or the index is out of range, the exception is printed, the
     * previous bankName and bankCode are kept, and the label shows that previous name.
     */
    class AddressOnOptionsSelectListener implements OnOptionsSelectListener {
        @Override
        public void onOptionsSelect(int options1, int options2, int options3, View v) {
            try {
                bankName = bankList.get(options1).getName();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                bankCode = bankList.get(options1).getCode();
            } catch (Exception e) {
                e.printStackTrace();
            }
            tvChooseBankCard.setText(bankName);
        }
    }

    /**
     * options1 indexes mPhoneAreaCodeList, which lines up with the names the picker showed. If the
     * name lookup fails, countryName stays null and the flag becomes the code followed by "null",
     * e.g. "86null".
     */
    private class PhoneAreaCodeSelectListener implements OnOptionsSelectListener {
        @Override
        public void onOptionsSelect(int options1, int options2, int options3, View v) {
            String countryName = null;
            try {
                countryName = mPhoneAreaCodeList.get(options1).getCountryChinese();
            } catch (Exception e) {
                e.printStackTrace();
            }
            //返回的分别是三个级别的选中位置
            try {
                countryCode = mPhoneAreaCodeList.get(options1).getCountryCode();
                // The label shows the code after a plus sign, e.g. "+86".
                tvChoosePhoneAreaCode.setText("+" + countryCode);
                curCountryCodeFlag = countryCode + countryName;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds the names from bankList, closes any picker still open and builds a new one, so the
     * list always reflects the latest bank request.
     */
    private void showTextPicker(OnOptionsSelectListener address) {
        mBankItemNames = new ArrayList<>();
        if (!ListUtil.isEmpty(bankList)) {
            for (int i = 0; i < bankList.size(); i++) {
                mBankItemNames.add(bankList.get(i).getName());
            }
        }
        if (mTextPicker != null) {
            mTextPicker.dismiss();
        }
        mTextPicker = getTextOptionsPickerView(this, address);
        mTextPicker.setPicker(mBankItemNames);
        mTextPicker.show();
    }

    //自定义文字选择器
    public OptionsPickerView getTextOptionsPickerView(Context context, OnOptionsSelectListener listener) {
        //条件选择器初始化，自定义布局
        OptionsPickerView pickerView = new OptionsPickerBuilder(context, listener)
                .isDialog(true)
                .setTextColorCenter(0xFF303233)
                .setTextColorOut(0xFFA3AAAD)
                .setContentTextSize(18)
                .setLineSpacingMultiplier(2)
                .setDividerColor(0xFFDDDDDD)
                .setLabels("", "", "")
                .setSelectOptions(0)
                .setLayoutRes(R.layout.picker_view_custom_text, new CustomListener() {
                    // Finish calls returnData, which hands the wheel's current position to the
                    // select listener, and then dismisses; cancel only dismisses. Both go through
                    // the field mTextPicker, which showTextPicker assigns as soon as this builder
                    // returns.
                    @Override
                    public void customLayout(View v) {
                        final TextView tv_finish = v.findViewById(R.id.tv_finish);
                        final TextView iv_cancel = v.findViewById(R.id.iv_cancel);

                        tv_finish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mTextPicker.returnData();
                                mTextPicker.dismiss();
                            }
                        });
                        iv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mTextPicker.dismiss();
                            }
                        });
                    }
                })
                .build();
        // A dialog exists because the builder used isDialog(true); its content container is set to
        // full width at the bottom with no side margins.
        Dialog dialog = pickerView.getDialog();
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pickerView.getDialogContainerLayout().setLayoutParams(params);
            // The window slides in from the bottom, sits at the bottom, and dims what is behind it
            // to half.
            Window window = dialog.getWindow();
            params.width = DisplayUtil.getScreenWidth();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            if (window != null) {
                window.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                window.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                window.setDimAmount(0.5f);

            }
        }
        return pickerView;
    }

    /**
     * Cancels any running countdown first so only one timer drives the button; 59000 ms gives 59
     * seconds before a new code can be requested.
     */
    private void startCountDown() {
        if (mRxJavaCountDown != null) {
            mRxJavaCountDown.cancelCountDown();
            mRxJavaCountDown = null;
        }
        mRxJavaCountDown = new RxJavaCountDown(59000L, this);
        mRxJavaCountDown.startCountDown();
    }

    @Override
    public void initBundleData(Intent intent) {

    }

    @Override
    public void onTimerStart() {
        // Locks the send button for the whole countdown so no second code can be requested while
        // it runs.
        tvSendPhoneCode.setEnabled(false);
    }

    @Override
    public void onTimerFinish() {
        // Called when the timer ends; the button text and its enabled state are reset.
        reSetTimer();
    }

    private void reSetTimer() {
        // Restores the button's original label and enables it again.
        tvSendPhoneCode.setText(ResourceUtil.getString(this, R.string.hqyzm));
        tvSendPhoneCode.setEnabled(true);
    }

    @Override
    public void onTimerTick(long millisUntilFinished, RxJavaCountDown.RxCountDownBean rxCountDownBean) {
        // Each tick shows the remaining seconds from the bean with an "s" after it, e.g. a
        // timeSecond of 42 is shown as "42s".
        ViewUtil.setText(tvSendPhoneCode, ParseUtil.parseLong(rxCountDownBean.timeSecond) + "s");
    }

    @Override
    public boolean supportClipboardSearch() {
        // This screen returns false, turning clipboard search off here.
        return false;
    }
}
