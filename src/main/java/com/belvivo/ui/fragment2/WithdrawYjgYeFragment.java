/*
 * Shows a withdrawable balance, the bank card chosen for payout and an amount field, and submits a
 * withdrawal request through a WithdrawYjgYePresenter. The starting balance comes from the
 * "amount" argument, and initData only asks the presenter for the bank list. Every presenter
 * answer comes back through getDataSuccess or onError, told apart by a type flag. While the view
 * exists the fragment is registered with EventBus, so a card picked elsewhere or a settings
 * refresh can update it. canWithDrawSelfAmount and bankAccountNo are shared by the response
 * handlers, the "all" button and the pre-submit check.
 */
package com.belvivo.ui.fragment2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.BankListBean;
import com.belvivo.bean.msg.ChooseBankListItemEvent;
import com.belvivo.bean.msg.RefreshSettingEvent;
import com.belvivo.bean.msg.RefreshYjgYeApiEvent;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.WithdrawYjgYePresenter;
import com.belvivo.mine.bean.CloudsBuyYeBean;
import com.belvivo.util.AliUtil;
import com.belvivo.util.ButtonUtil;
import com.belvivo.view.DrawableTextView;
import com.belvivo.view.MoneyEditText;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WithdrawYjgYeFragment extends LazyFragment implements IAppStringContract.IView, View.OnClickListener {


    private MoneyEditText etWithDrawSelfAmount;
    private TextView tvCanWithDrawSelfAmount, tvModifyWithdrawalBankCard, tvWithDrawSelfAmountAll, tvWithDrawSelfBtn,
            tvWithdrawalBankCard, tvWithdrawalBankCardName;
    private DrawableTextView tvBankName, tvWithdrawalSelfRecordBtn;
    private IAppStringContract.IPresenter mWithdrawYjgYePresenter;

    /**
     * Starts as the "amount" argument and is replaced by the server balance after a successful
     * withdrawal; the "all" button copies it into the input.
     */
    private String canWithDrawSelfAmount;
    /**
     * Filled only by setBankInfo; while bankAccountNo is empty, checkWithdrawSelfAmount blocks
     * every submission.
     */
    private String bankAccountNo, bankAccountName, bankName;


    /**
     * The "amount" key must match the one initBundleData reads back.
     */
    public static WithdrawYjgYeFragment newInstance(String canWithDrawSelfAmount) {
        Bundle args = new Bundle();
        args.putString("amount", canWithDrawSelfAmount);
        WithdrawYjgYeFragment fragment = new WithdrawYjgYeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initBundleData(Bundle bundle) {
        super.initBundleData(bundle);
        canWithDrawSelfAmount = bundle.getString("amount");
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View rootView) {
        // Paired with the unregister in onDestroyView, so events are only handled while the views
        // found below exist.
        EventBus.getDefault().register(this);
        tvWithdrawalSelfRecordBtn = rootView.findViewById(R.id.tvWithdrawalSelfRecordBtn);
        tvModifyWithdrawalBankCard = rootView.findViewById(R.id.tvModifyWithdrawalBankCard);
        tvWithDrawSelfAmountAll = rootView.findViewById(R.id.tvWithDrawSelfAmountAll);
        tvWithDrawSelfBtn = rootView.findViewById(R.id.tvWithDrawSelfBtn);
        tvWithdrawalBankCard = rootView.findViewById(R.id.tvWithdrawalBankCard);
        tvWithdrawalBankCardName = rootView.findViewById(R.id.tvWithdrawalBankCardName);
        tvCanWithDrawSelfAmount = rootView.findViewById(R.id.tvCanWithDrawSelfAmount);
        tvBankName = rootView.findViewById(R.id.tvBankName);
        etWithDrawSelfAmount = rootView.findViewById(R.id.etWithDrawSelfAmount);
        mWithdrawYjgYePresenter = new WithdrawYjgYePresenter(this);
        // A null or empty argument shows "0", but canWithDrawSelfAmount stays empty, so the "all"
        // button then does nothing.
        ViewUtil.setText(tvCanWithDrawSelfAmount, TextUtils.isEmpty(canWithDrawSelfAmount) ? "0" : canWithDrawSelfAmount);
        ((TextView) rootView.findViewById(R.id.tvWithDrawSelfAmountRMB)).setText(ResourceUtil.getString(getContext(), R.string.rmb_money));


        return rootView;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_withdraw_yjg_ye;
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    protected void initData() {
        // Passing false fetches only the bank list; the balance shown is still the one from the
        // argument.
        getApiData(false);
    }

    @Override
    protected void initListener() {
        tvModifyWithdrawalBankCard.setOnClickListener(this);
        tvWithDrawSelfBtn.setOnClickListener(this);
        tvWithDrawSelfAmountAll.setOnClickListener(this);
        tvWithdrawalSelfRecordBtn.setOnClickListener(this);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void getDataSuccess(Object result, int flag) {
        // Runs for every flag, since one dialog covers several concurrent requests.
        dismissLoadingDialog();
        if (flag == WithdrawYjgYePresenter.TYPE_APPLY_WALLET_ORDER) {
            // After a successful withdrawal, both the bank list and the balance are reloaded, and
            // the input is cleared by getApiData.
            getApiData(true);
            // Lets other subscribers refresh their own balance data after the withdrawal.
            EventBus.getDefault().post(new RefreshYjgYeApiEvent());
        } else if (flag == WithdrawYjgYePresenter.TYPE_BANK_LIST) {
            List<BankListBean.BankListInfo> bankList = (List<BankListBean.BankListInfo>) result;
            BankListBean.BankListInfo bankListInfo = null;
            // The first card whose isDefault is "1" is used; if none matches, null is passed and
            // the card already shown stays.
            for (int i = 0; i < bankList.size(); i++) {
                if ("1".equals(bankList.get(i).getIsDefault())) {
                    bankListInfo = bankList.get(i);
                    break;
                }
            }
            setBankInfo(bankListInfo);
        } else if (flag == WithdrawYjgYePresenter.TYPE_GET_INFO) {
            CloudsBuyYeBean.CloudsBuyYeInfo info = (CloudsBuyYeBean.CloudsBuyYeInfo) result;
            // A null amount leaves both the stored and the displayed balance unchanged.
            if (info.getAmount() != null) {
                canWithDrawSelfAmount = StringUtil.replaceSurplusZeroPrice(info.getAmount());
                ViewUtil.setText(tvCanWithDrawSelfAmount, canWithDrawSelfAmount);
            }
        }
    }

    /**
     * Ignores null, so a bank-list response without a default card or an empty choice event keeps
     * the current card.
     */
    private void setBankInfo(BankListBean.BankListInfo info) {
        if (info == null) return;
        bankAccountNo = info.getBankAccountNo();
        bankAccountName = info.getBankAccountName();
        bankName = info.getBankName();
        // Shows the account number masked by StringUtil.get4StarString with arguments 4 and 4,
        // while the full number is kept in bankAccountNo.
        ViewUtil.setText(tvWithdrawalBankCard, StringUtil.get4StarString(bankAccountNo, 4, 4));
        ViewUtil.setText(tvWithdrawalBankCardName, bankAccountName);
        // Without a bank name the whole label, icon included, is hidden.
        if (TextUtils.isEmpty(bankName)) {
            tvBankName.setVisibility(View.GONE);
        } else {
            tvBankName.setVisibility(View.VISIBLE);
            int resId;
            // The name must equal one of nine fixed strings exactly; any other name gets the
            // generic common_icon_qi_n2 icon.
            if ("农业银行".equals(bankName)) {
                resId = R.drawable.common_icon_ny_n2;
            } else if ("工商银行".equals(bankName)) {
                resId = R.drawable.common_icon_gs_n2;
            } else if ("招商银行".equals(bankName)) {
                resId = R.drawable.common_icon_zs_n2;
            } else if ("中国银行".equals(bankName)) {
                resId = R.drawable.common_icon_zg_n2;
            } else if ("广发银行".equals(bankName)) {
                resId = R.drawable.common_icon_gf_n2;
            } else if ("交通银行".equals(bankName)) {
                resId = R.drawable.common_icon_jt_n2;
            } else if ("建设银行".equals(bankName)) {
                resId = R.drawable.common_icon_js_n2;
            } else if ("光大银行".equals(bankName)) {
                resId = R.drawable.common_icon_gd_n2;
            } else if ("民生银行".equals(bankName)) {
                resId = R.drawable.common_icon_ms_n2;
            } else {
                resId = R.drawable.common_icon_qi_n2;
            }
            tvBankName.setLeftDrawable(ResourceUtil.getDrawable(resId));
            ViewUtil.setText(tvBankName, bankName);
        }

    }

    private void getApiData(boolean initCloudsBuyYeInfo) {
        // Cleared on every call, even offline, so a typed amount never survives a reload.
        etWithDrawSelfAmount.setText("");
        // Offline, no request is sent and no dialog is shown; the current card and balance remain.
        if (AliUtil.isNetworkConnected()) {
            showLoadingDialog();
            // When both requests go out they share one loading dialog, which the first answer to
            // arrive dismisses.
            mWithdrawYjgYePresenter.getData(WithdrawYjgYePresenter.TYPE_BANK_LIST);
            if (initCloudsBuyYeInfo) {
                mWithdrawYjgYePresenter.getData(WithdrawYjgYePresenter.TYPE_GET_INFO);
            }
        }
    }

    @Override
    public void onError(int flagCode) {
        // Every failure just closes the dialog; no message is shown here.
        dismissLoadingDialog();
    }


    @Subscribe
    public void onRefreshSettingEvent(RefreshSettingEvent event) {
        // Reloads the bank list without a loading dialog; the default card found then replaces the
        // one shown.
        mWithdrawYjgYePresenter.getData(WithdrawYjgYePresenter.TYPE_BANK_LIST);
    }

    @Subscribe
    public void onChooseBankListItemEvent(ChooseBankListItemEvent event) {
        // The card from the event replaces the default card until the next bank-list response.
        setBankInfo(event.getBankListInfo());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvWithdrawalSelfRecordBtn:
                if (ButtonUtil.isFastDoubleClick(v.getId())) return;
                Bundle bundle2 = new Bundle();
                // Opens the withdrawal record screen with platformParam set to "yjg".
                bundle2.putString("platformParam", "yjg");
                ARouterUtils.navigation("/app/yjg/WithdrawYeRecordActivity", bundle2);
                break;
            case R.id.tvModifyWithdrawalBankCard:
                if (ButtonUtil.isFastDoubleClick(v.getId())) return;
                Bundle bundle = new Bundle();
                // Opens the bank list with key_is_choose_item set; a ChooseBankListItemEvent
                // received in onChooseBankListItemEvent then sets the card here.
                bundle.putBoolean("key_is_choose_item", true);
                ARouterUtils.navigation("/app/yjg/BankListActivity", bundle);
                break;
            case R.id.tvModifyWithdrawalWx:
                if (ButtonUtil.isFastDoubleClick(v.getId())) return;
                ARouterUtils.navigation("/app/yjg/SettingActivity");
                break;
            case R.id.tvWithDrawSelfAmountAll:
                // Fills in the last known balance and puts the cursor after it; unlike the other
                // buttons this one is not debounced.
                if (!TextUtils.isEmpty(canWithDrawSelfAmount)) {
                    etWithDrawSelfAmount.setText(canWithDrawSelfAmount);
                    etWithDrawSelfAmount.setSelection(canWithDrawSelfAmount.length());
                }
                break;
            case R.id.tvWithDrawSelfBtn:
                // Debounced per view id, so a quick second tap cannot send a second withdrawal
                // request.
                if (ButtonUtil.isFastDoubleClick(v.getId())) return;
                if (checkWithdrawSelfAmount()) {
                    KeyboardUtil.hideKeyboard(etWithDrawSelfAmount);
                    showLoadingDialog();
                    // The amount is sent as the raw text of the field.
                    mWithdrawYjgYePresenter.getData(WithdrawYjgYePresenter.TYPE_APPLY_WALLET_ORDER, etWithDrawSelfAmount.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs its checks in order (network, non-empty amount, card present); the first one that fails
     * shows its toast and returns false.
     */
    private boolean checkWithdrawSelfAmount() {
        if (!AliUtil.isNetworkConnected()) {
            ToastUtils.getInstance().show(ResourceUtil.getString(getContext(), R.string.wwl));
            return false;
        }
        if (TextUtils.isEmpty(etWithDrawSelfAmount.getText().toString())) {
            ToastUtils.getInstance().show(ResourceUtil.getString(getContext(), R.string.qsrtxje));
            return false;
        }
        if (TextUtils.isEmpty(bankAccountNo)) {
            ToastUtils.getInstance().show(ResourceUtil.getString(getContext(), R.string.zwyhk));
            return false;
        }
        return true;
    }

}
