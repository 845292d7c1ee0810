/*
 * Screen for binding a bank card: it gathers the values typed into etBankCardUserName, etIDNo, the
 * ID date fields, the chosen bank, etBankBranchName, etBankCardNo and etUserPhone, requests a
 * verification code, then submits the bind. On start it asks the presenter for the bank list,
 * which feeds a bottom picker that sets bankName and bankCode. Sending the code first runs
 * checkInputContent, which also fills idNoEndDate, then passes every field plus cdpay to the
 * presenter. A successful reply stores adddata1 and starts a 59 second countdown on
 * tvSendPhoneCode. Binding then sends only adddata1 and the typed code, and success posts a
 * RefreshSettingEvent and closes the screen.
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
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.RxJavaCountDown;
import com.gyf.immersionbar.ImmersionBar;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.BankListInfoBean;
import com.belvivo.bean.BindBankParamNew;
import com.belvivo.bean.BindBankSendCodeBean;
import com.belvivo.bean.msg.RefreshSettingEvent;
import com.belvivo.contract.BindBankCardPresenterNew;
import com.belvivo.contract.IBindBankContractNew;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.view.ResizableCheckBox;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/*
 * Describe :  绑定银行卡
 */
public class BindBankCardActivityNew extends AppBaseActivity implements View.OnClickListener, IBindBankContractNew.IView, RxJavaCountDown.OnTimerListener {
    private TextView tv_header_title;
    private EditText etBankCardUserName, etBankCardNo, etPhoneCode, etBankBranchName;
    private TextView tvChooseBankCard, tvChooseBankCardTitle;
    private TextView tvBindBankCardBtn;
    private TextView tvSendPhoneCode;
    private FrameLayout fl_header_back;
    /**
     * bankName and bankCode are set only by AddressOnOptionsSelectListener; adddata1 is set only
     * by a successful send-code reply and is the sole card data sent with the bind request, so it
     * stays null until a code has been sent.
     */
    private String bankName, bankCode, adddata1;

    private IBindBankContractNew.IPresenter mBindBankCardPresenterNew;

    private EditText etUserPhone, etIDNo, etIdNoBeginDate, etIdNoEndDate;
    /**
     * Switched by showYxqView and showChangQiView; when true, checkInputContent takes the end date
     * from the changqi string instead of etIdNoEndDate.
     */
    private boolean isChangQi;//是否长期

    private TextView tvGeShi12;
    private TextView tvGeShi22;
    private TextView tvGeShi32;

    private EditText etXykBeginDate, etXykAqm;
    private TextView tvXykBeginDate, tvXykAqm;

    private ResizableCheckBox cbJzk, cbDzk, cbChangQi, cbYxq;
    private View btnJzk, btnDzk, btnChangQi, btnYxq;
    /**
     * Either "1" (set by showJzkView, the default) or "2" (set by showDzkView). It is sent with
     * the code request and decides which extra fields checkInputContent requires.
     */
    private String cdpay = "1";
    /**
     * Written only inside checkInputContent, so it holds a current value only after that check has
     * run and passed its end-date step.
     */
    private String idNoEndDate;
    private OptionsPickerView mTextPicker;
    /**
     * Rebuilt from bankList on every showTextPicker call, in the same order, so a picker index
     * maps straight back to a bankList entry.
     */
    protected ArrayList<String> mBankItemNames = new ArrayList<>();
    private List<BankListInfoBean.BankListInfo> bankList;

    /**
     * Only one countdown is kept; startCountDown cancels any earlier one before creating a new
     * one.
     */
    private RxJavaCountDown mRxJavaCountDown;

    @Override
    public void initBundleData(Intent intent) {

    }

    @Override
    public boolean supportClipboardSearch() {
        return false;
    }

    @Override
    protected int initLayoutId() {
        // The status bar is set up here, before the layout id is returned, so it is already in
        // place when the layout is applied.
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarColor(R.color.colorAccent)
                .statusBarDarkFont(true).init();
        return R.layout.activity_bind_bank_card_new;
    }


    @Override
    protected void initView() {
        AndroidBug5497Workaround.assistActivity(this.findViewById(android.R.id.content));

        tv_header_title = findViewById(R.id.tv_header_title);
        tvSendPhoneCode = findViewById(R.id.tvSendPhoneCode);
        tvChooseBankCardTitle = findViewById(R.id.tvChooseBankCardTitle);
        tvChooseBankCard = findViewById(R.id.tvChooseBankCard);
        fl_header_back = findViewById(R.id.fl_header_back);
        etBankCardUserName = findViewById(R.id.etBankCardUserName);
        etBankCardNo = findViewById(R.id.etBankCardNo);
        etBankBranchName = findViewById(R.id.etBankBranchName);
        etPhoneCode = findViewById(R.id.etPhoneCode);


        cbJzk = findViewById(R.id.cbJzk);
        cbDzk = findViewById(R.id.cbDzk);
        cbChangQi = findViewById(R.id.cbChangQi);
        cbYxq = findViewById(R.id.cbYxq);
        btnJzk = findViewById(R.id.btnJzk);
        btnDzk = findViewById(R.id.btnDzk);
        btnChangQi = findViewById(R.id.btnChangQi);
        btnYxq = findViewById(R.id.btnYxq);

        etUserPhone = findViewById(R.id.etUserPhone);
        etIDNo = findViewById(R.id.etIDNo);
        etIdNoBeginDate = findViewById(R.id.etIdNoBeginDate);
        etIdNoEndDate = findViewById(R.id.etIdNoEndDate);

        tvGeShi12 = findViewById(R.id.tvGeShi12);
        tvGeShi22 = findViewById(R.id.tvGeShi22);
        tvGeShi32 = findViewById(R.id.tvGeShi32);

        etXykBeginDate = findViewById(R.id.etXykBeginDate);
        etXykAqm = findViewById(R.id.etXykAqm);

        tvXykBeginDate = findViewById(R.id.tvXykBeginDate);
        tvXykAqm = findViewById(R.id.tvXykAqm);

        ViewUtil.setTextFromHtml(tvGeShi12, "格式: <font color='#EB5C20'>yyyyMMdd</font>  例如：20240110");
        ViewUtil.setTextFromHtml(tvGeShi22, "格式: <font color='#EB5C20'>yyyyMMdd</font> 例如20240110 如果是长期，选择：长期");
        ViewUtil.setTextFromHtml(tvGeShi32, "信用卡有效期 格式：<font color='#EB5C20'>MMYY，月年，</font>"
                + ResourceUtil.getString(this, R.string.r0) + "");

        tv_header_title.setText(ResourceUtil.getString(this, R.string.tjyhk));
        tvBindBankCardBtn = findViewById(R.id.tvBindBankCardBtn);

        // Sets the starting state: the end-date option is checked with its field shown, cdpay is
        // "1" and the credit-card-only fields are hidden.
        showYxqView();
        showJzkView();
    }

    @Override
    protected void initData() {
        // The activity is both context and view for the presenter; replies come back through
        // getDataSuccess and onError, keyed by the same TYPE_ constants.
        mBindBankCardPresenterNew = new BindBankCardPresenterNew(this, this);
        //获取支持的银行列表
        LibApplication.getInstance().showLoadingDialog(this);
        // The loading dialog shown just above is dismissed in getDataSuccess or onError; an empty
        // BindBankParamNew is enough for the bank-list request.
        mBindBankCardPresenterNew.getData(BindBankCardPresenterNew.TYPE_GET_BANKS, new BindBankParamNew());
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        tvChooseBankCardTitle.setOnClickListener(this);
        tvChooseBankCard.setOnClickListener(this);
        tvBindBankCardBtn.setOnClickListener(this);
        tvSendPhoneCode.setOnClickListener(this);

        btnJzk.setOnClickListener(this);
        btnDzk.setOnClickListener(this);
        btnChangQi.setOnClickListener(this);
        btnYxq.setOnClickListener(this);
    }

    /**
     * Each pair of check boxes acts as a radio pair: every show method checks one box, unchecks
     * the other and updates the matching state field.
     */
    private void showYxqView() {
        cbYxq.setChecked(true);
        cbChangQi.setChecked(false);
        isChangQi = false;
        ViewUtil.showViews(etIdNoEndDate, tvGeShi22);
    }

    private void showChangQiView() {
        cbYxq.setChecked(false);
        cbChangQi.setChecked(true);
        isChangQi = true;
        // Hiding the end-date field also hides its format hint tvGeShi22.
        ViewUtil.goneViews(etIdNoEndDate, tvGeShi22);
    }

    private void showJzkView() {
        cbJzk.setChecked(true);
        cbDzk.setChecked(false);

        cdpay = "1";
        // With cdpay "1" the credit-card period and etXykAqm fields, with their labels and the
        // tvGeShi32 hint, are hidden but keep any text; that text is still sent with the code
        // request.
        ViewUtil.goneViews(tvXykAqm, etXykAqm, tvXykBeginDate, etXykBeginDate, tvGeShi32);
    }

    private void showDzkView() {
        cbJzk.setChecked(false);
        cbDzk.setChecked(true);

        cdpay = "2";
        ViewUtil.showViews(tvXykAqm, etXykAqm, tvXykBeginDate, etXykBeginDate, tvGeShi32);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_header_back: {
                KeyboardUtil.hideKeyboard(fl_header_back);
                finish();
                break;
            }
            case R.id.tvChooseBankCard:
            case R.id.tvChooseBankCardTitle: {
                // The picker is rebuilt on each tap, so it lists whatever bankList holds at that
                // moment; before the bank list arrives the list is empty.
                showTextPicker(new AddressOnOptionsSelectListener());
                break;
            }
            case R.id.tvBindBankCardBtn:
                // The fast-click guard runs before any validation, so a quick second tap is
                // ignored without showing a toast.
                if (ButtonUtil.isFastDoubleClick(view.getId())) {
                    return;
                }
                // The checks short-circuit left to right, so only the first failing check shows
                // its toast; the code check runs only after all other fields pass.
                if (PlatformUtil.checkNetworkIsOk() && checkInputContent() && checkInputPhoneCode()) {
                    KeyboardUtil.hideKeyboard(fl_header_back);
                    showLoadingDialog();
                    String phoneCode = etPhoneCode.getText().toString();
                    // Only adddata1 from the last successful code request and the typed code are
                    // sent; the card fields are not re-read here.
                    mBindBankCardPresenterNew.getData(BindBankCardPresenterNew.TYPE_BIND_BANK, new BindBankParamNew(adddata1, phoneCode));
                }
                break;
            case R.id.tvSendPhoneCode:
                // The network check runs before the fast-click guard, so a tap while offline does
                // not count toward the guard.
                if (!PlatformUtil.checkNetworkIsOk()) return;
                if (ButtonUtil.isFastDoubleClick(view.getId())) return;
                // checkInputContent must run before the parameters are built, because it is what
                // fills idNoEndDate with either the typed date or the changqi string.
                if (PlatformUtil.checkNetworkIsOk() && checkInputContent()) {
                    KeyboardUtil.hideKeyboard(fl_header_back);
                    showLoadingDialog();
                    String bankCardUserName = etBankCardUserName.getText().toString();
                    String bankCardNo = etBankCardNo.getText().toString();
                    String IDNo = etIDNo.getText().toString();
                    String idNoBeginDate = etIdNoBeginDate.getText().toString();
                    String userPhone = etUserPhone.getText().toString().trim();

                    String etXykAqm_ = etXykAqm.getText().toString();
                    String etXykBeginDate_ = etXykBeginDate.getText().toString();
                    String etBankBranchName_ = etBankBranchName.getText().toString();
                    // Arguments are passed by position, so their order must match the
                    // twelve-argument BindBankParamNew constructor; bankCode and bankName are null
                    // if no bank was picked.
                    mBindBankCardPresenterNew.getData(BindBankCardPresenterNew.TYPE_SENDS_CODE_CURRENT_PHONE, new BindBankParamNew(
                            bankCardUserName,
                            bankCardNo,
                            bankCode,
                               bankName,
                            IDNo,
                            userPhone,
                            cdpay,
                            idNoBeginDate,
                            idNoEndDate,
                            etXykAqm_,
                            etXykBeginDate_,
                            etBankBranchName_
                    ));
                }
                break;
            case R.id.btnJzk:
                showJzkView();
                break;
            case R.id.btnDzk:
                showDzkView();
                break;
            case R.id.btnChangQi:
                showChangQiView();
                break;
            case R.id.btnYxq:
                showYxqView();
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first empty field, showing that field's toast.
     * For example, with cdpay "2" and etXykBeginDate empty but everything else filled, the branch
     * check is skipped and the toast is qsrxykyxq.
     */
    private boolean checkInputContent() {
        if (TextUtils.isEmpty(etBankCardUserName.getText().toString().trim())) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.qsrndxm));
            return false;
        }
        if (TextUtils.isEmpty(etIDNo.getText().toString().trim())) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.qsrndsfz));
            return false;
        }
        if (TextUtils.isEmpty(etIdNoBeginDate.getText().toString().trim())) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.qsryxqkssj));
            return false;
        }
        // A side effect: idNoEndDate is set here, and it is then used by the code request.
        if (isChangQi) {
            idNoEndDate = ResourceUtil.getString(this, R.string.changqi);
        } else {
            idNoEndDate = etIdNoEndDate.getText().toString().trim();
            if (TextUtils.isEmpty(idNoEndDate)) {
                ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.qsrndsfzjzsj));
                return false;
            }
        }

        // tvChooseBankCard stays empty until a bank is picked, so this check stands in for a check
        // on bankName.
        if (TextUtils.isEmpty(tvChooseBankCard.getText().toString().trim())) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.qxzyh));
            return false;
        }
        // The branch name is required only for cdpay "1", while the two card fields below are
        // required only for "2".
        if ("1".equals(cdpay)) {
            if (TextUtils.isEmpty(etBankBranchName.getText().toString().trim())) {
                ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.qsrkhzx));
                return false;
            }
        }
        if (TextUtils.isEmpty(etBankCardNo.getText().toString().trim())) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.qsryhkh));
            return false;
        }
        if (TextUtils.isEmpty(etUserPhone.getText().toString().trim())) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.qsrndsjh));
            return false;
        }
        if ("2".equals(cdpay)) {
            if (TextUtils.isEmpty(etXykBeginDate.getText().toString().trim())) {
                ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.qsrxykyxq));
                return false;
            }
            if (TextUtils.isEmpty(etXykAqm.getText().toString().trim())) {
                ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.qsrxykaqm));
                return false;
            }
        }

        return true;
    }

    private boolean checkInputPhoneCode() {
        if (TextUtils.isEmpty(etPhoneCode.getText().toString().trim())) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.qsryzm));
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown, which holds this activity as its listener, before the activity is
        // torn down.
        if (mRxJavaCountDown != null) {
            mRxJavaCountDown.cancelCountDown();
            mRxJavaCountDown = null;
        }
        super.onDestroy();
    }

    private void onClickBack() {
        KeyboardUtil.hideKeyboard(fl_header_back);
        finish();
    }

    @Override
    public void getDataSuccess(Object data, int type) {
        // The loading dialog is dismissed for every reply type before the branch on type.
        dismissLoadingDialog();
        switch (type) {
            case BindBankCardPresenterNew.TYPE_GET_BANKS: {
                // The cast is unchecked; a null list is allowed, because showTextPicker tests it
                // with ListUtil.isEmpty.
                bankList = (List<BankListInfoBean.BankListInfo>) data;

                break;
            }
            case BindBankCardPresenterNew.TYPE_SENDS_CODE_CURRENT_PHONE: {
                BindBankSendCodeBean bean = (BindBankSendCodeBean) data;
                // Keeps the token from this reply for the later bind request; sending the code
                // again replaces it.
                adddata1 = bean.getAdddata1();
                KeyboardUtil.hideKeyboard(fl_header_back);
                startCountDown();
                showToast(ResourceUtil.getString(this, R.string.fscg));
                break;
            }
            case BindBankCardPresenterNew.TYPE_BIND_BANK: {
                // Other screens that subscribe to RefreshSettingEvent are notified before this
                // screen closes.
                EventBus.getDefault().post(new RefreshSettingEvent());
                ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.bkcg));
                onClickBack();
                break;
            }
            // Same as a bind success, but without a toast.
            case BindBankCardPresenterNew.TYPE_DELETE_BIND_BANK: {
                EventBus.getDefault().post(new RefreshSettingEvent());
                onClickBack();
                break;
            }
        }
    }


    @Override
    public void onError(int type) {
        dismissLoadingDialog();
        // Only a failed code request restores the send button; for other failures the loading
        // dialog is dismissed and nothing else changes.
        if (type == BindBankCardPresenterNew.ERROR_SENDS_CODE_CURRENT_PHONE) {
            reSetTimer();
            showToast(ResourceUtil.getString(this, R.string.fssb));
        }
    }

    private void startCountDown() {
        if (mRxJavaCountDown != null) {
            mRxJavaCountDown.cancelCountDown();
            mRxJavaCountDown = null;
        }
        //59秒倒计时
        mRxJavaCountDown = new RxJavaCountDown(59 * 1000L, this);
        mRxJavaCountDown.startCountDown();
    }

    @Override
    public void onTimerStart() {
        // Disabling the button stops a new code request while the countdown runs; reSetTimer
        // enables it again.
        tvSendPhoneCode.setEnabled(false);
    }

    @Override
    public void onTimerFinish() {
        reSetTimer();
    }

    /**
     * Shared by the countdown finishing and a failed code request, so the label and enabled state
     * return to the same values in both cases.
     */
    private void reSetTimer() {
        tvSendPhoneCode.setText(ResourceUtil.getString(this, R.string.hqyzm));
        tvSendPhoneCode.setEnabled(true);
    }

    @Override
    public void onTimerTick(long l, RxJavaCountDown.RxCountDownBean rxCountDownBean) {
        // Each tick shows the remaining seconds, run through ParseUtil.parseLong, then "s", then
        // the cxhq string; a timeSecond of "42" gives "42s" followed by that string.
        ViewUtil.setText(tvSendPhoneCode, ParseUtil.parseLong(rxCountDownBean.timeSecond) + "s" + ResourceUtil.getString(this, R.string.cxhq));
    }

    /**
     * 显示默认的选择器
     *
     * @param listener onOptionsSelectListener
     */
    private void showTextPicker(OnOptionsSelectListener listener) {
        // A new list is made on each call, so names from an earlier bankList do not build up.
        mBankItemNames = new ArrayList<>();
        if (!ListUtil.isEmpty(bankList)) {
            for (int i = 0; i < bankList.size(); i++) {
                mBankItemNames.add(bankList.get(i).getName());
            }
        }
        if (mTextPicker != null) {
            // Closes any picker still open before a new one replaces mTextPicker.
            mTextPicker.dismiss();
        }
        // mTextPicker is assigned before show, so the button handlers inside the custom layout,
        // which read mTextPicker when tapped, act on this picker.
        mTextPicker = getTextOptionsPickerView(this, listener);
        mTextPicker.setPicker(mBankItemNames);
        mTextPicker.show();
    }

    public OptionsPickerView getTextOptionsPickerView(Context context, OnOptionsSelectListener listener) {
        OptionsPickerBuilder optionsPickerBuilder = new OptionsPickerBuilder(context, listener);
        optionsPickerBuilder.isDialog(true);
        // Colours are ARGB ints with full alpha: dark text for the centre row, grey for the rows
        // around it, and a light divider.
        optionsPickerBuilder.setTextColorCenter(0xff303233);
        optionsPickerBuilder.setTextColorOut(0xffa3aaad);
        optionsPickerBuilder.setContentTextSize(18);
        optionsPickerBuilder.setLineSpacingMultiplier(2.0f);
        optionsPickerBuilder.setDividerColor(0xffdddddd);
        // Empty labels add no unit text after items; setSelectOptions(0) starts the wheel on the
        // first bank.
        optionsPickerBuilder.setLabels("", "", "");
        optionsPickerBuilder.setSelectOptions(0);

        OptionsPickerView<String> textOptionsPickerView = optionsPickerBuilder
                .setLayoutRes(R.layout.picker_view_custom_text, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView btn_finish = v.findViewById(R.id.tv_finish);
                        final TextView cancel_iv_cancel = v.findViewById(R.id.iv_cancel);
                        btn_finish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData hands the wheel's current position to the
                                // OnOptionsSelectListener, then the picker is closed; cancel only
                                // closes it, so no bank is set.
                                mTextPicker.returnData();
                                mTextPicker.dismiss();
                            }
                        });
                        cancel_iv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mTextPicker.dismiss();
                            }
                        });
                    }
                })
                .build();
        Dialog textDialog = textOptionsPickerView.getDialog();
        if (textDialog != null) {
            // Pins the picker content to the bottom, full width and wrapping its height, since the
            // picker is shown in dialog mode.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            textOptionsPickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = textDialog.getWindow();
            // These width and height values are set after the params were applied to the
            // container.
            params.width = DisplayUtil.getScreenWidth();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            if (dialogWindow != null) {
                // Gives the dialog window a slide animation, bottom gravity and a half-strength
                // dim behind it.
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//修改位置
                dialogWindow.setDimAmount(0.5f);//修改取消遮罩透明度
            }
        }
        return textOptionsPickerView;

    }

    class AddressOnOptionsSelectListener implements OnOptionsSelectListener {
        @Override
        public void onOptionsSelect(int options1, int options2, int options3, View view) {
            try {
                // options1 indexes bankList directly, because mBankItemNames was built from it in
                // the same order; a null or shorter list throws here, the exception is caught and
                // bankName keeps its previous value.
                bankName = bankList.get(options1).getName();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                bankCode = bankList.get(options1).getCode();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Filling this view is what lets the bank check in checkInputContent pass.
            tvChooseBankCard.setText(bankName);
        }
    }
}
