/*
 * Screen that collects a user's bank-card details and submits them through a presenter. On start
 * it shows a loading dialog and asks the presenter for the bank list, which getDataSuccess stores.
 * That list feeds a bottom-anchored option picker, and the picked entry sets bankName and
 * bankCode. Tapping the bind button must pass a debounce, a network check and a field-by-field
 * emptiness check before a second request sends the typed values plus the picked bank. A bind
 * result posts a RefreshSettingEvent and closes the screen, and an error only hides the loading
 * dialog.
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
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.BankListInfoBean;
import com.belvivo.bean.BindBankParamNew2;
import com.belvivo.bean.msg.RefreshSettingEvent;
import com.belvivo.contract.BindBankCardPresenterNew2;
import com.belvivo.contract.IBindBankContractNew2;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.PlatformUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the click handler for its own views and as the presenter's view callback, so both
 * request types report back through getDataSuccess and onError.
 */
public class BindBankCardActivityNew2 extends AppBaseActivity implements View.OnClickListener, IBindBankContractNew2.IView {

    private TextView tv_header_title;
    private TextView tvChooseBankCardTitle;
    private TextView tvChooseBankCard;
    private TextView tvBindBankCardBtn;
    private FrameLayout fl_header_back;
    private IBindBankContractNew2.IPresenter mBindBankCardPresenterNew2;
    private EditText etBankCardNo;
    private EditText etBankCardUserName;
    private EditText etIDNo;
    private EditText etBankBranchName;
    private EditText etUserPhone;

    private OptionsPickerView mTextPicker;

    /**
     * Rebuilt each time the picker opens, in the same order as bankList, so a picker index can be
     * used directly as a bankList index.
     */
    protected ArrayList<String> mBankItemNames = new ArrayList<>();
    /**
     * Stays null until the bank-list request succeeds, and the picker shows no items while it is
     * null or empty.
     */
    private List<BankListInfoBean.BankListInfo> bankList;
    /**
     * Written only by the picker listener, and the bind request sends whatever these hold at the
     * time.
     */
    private String bankCode;
    private String bankName;

    @Override
    protected int initLayoutId() {
        // Status-bar styling runs as a side effect of supplying the layout id, and
        // fitsSystemWindows(false) lets the layout draw under the status bar.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.colorAccent)
                .statusBarDarkFont(true)
                .init();
        return R.layout.activity_bind_bank_card_new2;
    }

    @Override
    protected void initView() {
        AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));
        tv_header_title = findViewById(R.id.tv_header_title);
        tvChooseBankCardTitle = findViewById(R.id.tvChooseBankCardTitle);
        tvChooseBankCard = findViewById(R.id.tvChooseBankCard);
        fl_header_back = findViewById(R.id.fl_header_back);
        etBankCardUserName = findViewById(R.id.etBankCardUserName);
        etBankCardNo = findViewById(R.id.etBankCardNo);
        etBankBranchName = findViewById(R.id.etBankBranchName);
        etUserPhone = findViewById(R.id.etUserPhone);
        etIDNo = findViewById(R.id.etIDNo);

        tv_header_title.setText(ResourceUtil.getString(this, R.string.tjyhk));
        tvBindBankCardBtn = findViewById(R.id.tvBindBankCardBtn);
    }

    @Override
    protected void initData() {
        // The activity is passed both as context and as the view that receives results.
        mBindBankCardPresenterNew2 = new BindBankCardPresenterNew2(this, this);
        // This dialog is dismissed in getDataSuccess or onError, whichever the bank-list request
        // ends in.
        LibApplication.getInstance().showLoadingDialog(this);
        // 1: load the bank list
        mBindBankCardPresenterNew2.getData(BindBankCardPresenterNew2.TYPE_GET_BANKS,new BindBankParamNew2());
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        tvChooseBankCardTitle.setOnClickListener(this);
        tvChooseBankCard.setOnClickListener(this);
        tvBindBankCardBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_header_back:
                KeyboardUtil.hideKeyboard(fl_header_back);
                finish();
                break;
            // The bank label and the bank field open the same picker, each time with a new
            // selection listener.
            case R.id.tvChooseBankCard:
            case R.id.tvChooseBankCardTitle:
                showTextPicker(new AddressOnOptionsSelectListener());
                break;
            case R.id.tvBindBankCardBtn:
                // Debounce keyed by the view id, so a quick second tap is dropped before any
                // checks or requests.
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                // The network check runs first and short-circuits, so with no network no
                // validation toast appears and nothing is sent.
                if (PlatformUtil.checkNetworkIsOk() && checkInputContent()) {
                    KeyboardUtil.hideKeyboard(fl_header_back);
                    // Dismissed again by getDataSuccess or onError for the bind request.
                    showLoadingDialog();
                    // The phone number is trimmed; the other values are sent as typed.
                    String userName = etBankCardUserName.getText().toString();//姓名
                    String bankCardNo = etBankCardNo.getText().toString();//卡号
                    String idNo = etIDNo.getText().toString();//身份证号
                    String userPhone = etUserPhone.getText().toString().trim();//手机号
                    String bankBranchName = etBankBranchName.getText().toString();//银行支行
                    // 2: bind the bank card
                    mBindBankCardPresenterNew2.getData(BindBankCardPresenterNew2.TYPE_BIND_BANK, new BindBankParamNew2(userName,bankCardNo,bankCode,bankName,idNo,userPhone,bankBranchName));
                }

                break;
        }
    }

    /**
     * Checks fields in a fixed order: name, ID number, chosen bank, branch, card number, phone.
     * The first one empty after trimming shows its toast and returns false, so one tap reports
     * only one problem. For example, a name of "  " with an empty ID shows only the name message.
     */
    private boolean checkInputContent() {

        if (TextUtils.isEmpty(etBankCardUserName.getText().toString().trim())) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.qsrndxm));
            return false;
        } else if( TextUtils.isEmpty(etIDNo.getText().toString().trim())){
            ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.qsrndsfz));
            return false;
        } else if (TextUtils.isEmpty(tvChooseBankCard.getText().toString().trim())) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.qxzyh));
            return false;
        } else if (TextUtils.isEmpty(etBankBranchName.getText().toString().trim())) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.qsrkhzx));
            return false;
        } else if (TextUtils.isEmpty(etBankCardNo.getText().toString().trim())) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.qsryhkh));
            return false;
        } else if (TextUtils.isEmpty(etUserPhone.getText().toString().trim())) {
            ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.qsrndsjh));
            return false;
        }


        return true;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    /**
     * Shared exit path after a successful bind or delete result, hiding the keyboard before
     * finishing.
     */
    private void onClickBack() {
        KeyboardUtil.hideKeyboard(fl_header_back);
        finish();
    }

    @Override
    public void initBundleData(Intent bundle) {

    }

    @Override
    public boolean supportClipboardSearch() {
        return false;
    }

    @Override
    public void getDataSuccess(Object result, int type) {
        // The loading dialog is dismissed for every result type before the switch.
        dismissLoadingDialog();
        switch (type) {
            case BindBankCardPresenterNew2.TYPE_GET_BANKS:
                // Unchecked cast that relies on the presenter returning a list of bank entries for
                // TYPE_GET_BANKS.
                bankList = (List<BankListInfoBean.BankListInfo>) result;
                break;
            case BindBankCardPresenterNew2.TYPE_BIND_BANK:
                EventBus.getDefault().post(new RefreshSettingEvent());
                ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.bkcg));
                onClickBack();
                break;
            // Same refresh event and exit as binding, but without a toast.
            case BindBankCardPresenterNew2.TYPE_DELETE_BIND_BANK:
                EventBus.getDefault().post(new RefreshSettingEvent());
                onClickBack();
                break;
        }
    }

    @Override
    public void onError(int errorType) {
        dismissLoadingDialog();
    }

    class AddressOnOptionsSelectListener implements OnOptionsSelectListener {
        @Override
        public void onOptionsSelect(int options1, int options2, int options3, View v) {
            // Each lookup is guarded on its own, so a null bankList or an out-of-range index
            // prints the exception and leaves that field at its previous value. If bank "A" was
            // picked earlier, a failed lookup keeps "A", and before any successful pick the label
            // is set to null.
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


    private void showTextPicker(OnOptionsSelectListener listener) {

        // Rebuilt from the current bankList on every open, so a list that arrives after the first
        // open is shown the next time.
        mBankItemNames = new ArrayList<>();
        if (!ListUtil.isEmpty(bankList)) {
            for (int i = 0; i < bankList.size(); i++) {
                mBankItemNames.add(bankList.get(i).getName());
            }
        }

        // Any previous picker is dismissed before the reference is replaced, so two pickers never
        // stack.
        if (mTextPicker != null) {
            mTextPicker.dismiss();
        }
        mTextPicker = getTextOptionsPickerView(this, listener);

        // Only the first level is set, matching the single-level index used in the listener.
        mTextPicker.setPicker(mBankItemNames);
        mTextPicker.show();
    }


    /**
     * Builds a dialog-style picker with a custom layout whose buttons drive selection. The caller
     * stores the result in mTextPicker, and the button handlers depend on that field.
     */
    public OptionsPickerView getTextOptionsPickerView(Context mContext, OnOptionsSelectListener listener) {
        OptionsPickerBuilder builder = new OptionsPickerBuilder(mContext, listener)
                .isDialog(true);//以弹窗方式显示
        builder.setTextColorCenter(0xFF303233); //设置选中项文字颜色
        builder.setTextColorOut(0xFFA3AAAD);//非选中项文字的颜色
        builder.setContentTextSize(18);//设置选项文字大小
        builder.setLineSpacingMultiplier(2.0f);//设置行距倍数
        builder.setDividerColor(0xFFDDDDDD);//设置分割线颜色
        // Empty labels keep unit text from appearing beside the items.
        builder.setLabels("", "", "");
        builder.setSelectOptions(0);//设置默认选中第几项

        builder.setLayoutRes(R.layout.picker_view_custom_text, new CustomListener() {

            @Override
            public void customLayout(View v) {
                // The custom layout replaces the default buttons: finish reports the current
                // selection, and cancel closes without reporting.
                final TextView tv_finish = (TextView) v.findViewById(R.id.tv_finish);
                TextView iv_cancel = (TextView) v.findViewById(R.id.iv_cancel);
                tv_finish.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // returnData passes the highlighted index to the selection listener before
                        // the dialog closes. mTextPicker is already assigned by then because the
                        // click comes after showTextPicker stores the built picker.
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
        });
        OptionsPickerView optionsPickerView = builder.build();

        //设置弹窗从底部铺满
        Dialog dialog = optionsPickerView.getDialog();
        // Window tweaks apply only when the picker was built as a dialog, which isDialog(true)
        // requests.
        if (dialog != null) {

            // The picker container is pinned to the bottom at full width with no side margins.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            optionsPickerView.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = dialog.getWindow();
            params.width = DisplayUtil.getScreenWidth(); // 宽度铺满全屏
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;


            if (dialogWindow != null) {
                // Slide animation and bottom gravity make the dialog rise from the screen edge,
                // and a dim amount of 0.5 darkens the screen behind it by half.
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);// 弹出和消失的动画
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.5f); //遮罩的透明程度
            }
        }
        return optionsPickerView;
    }
}
