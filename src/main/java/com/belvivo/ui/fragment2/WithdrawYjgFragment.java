/*
 * Shows a withdrawal form for another wallet, whose balance comes in through newInstance's
 * "amount" argument and is shown immediately in initViews. The first load fetches only the bank
 * card list from WithdrawYjgPresenter. A successful withdrawal refetches the cards and the wallet
 * info, takes the balance from the wallet selected by AppSpUtils.isAppWorld, and posts
 * RefreshYjgXfqApiEvent. The same flag also switches the currency label and the hint text. Cards
 * are set from the list's default entry or from ChooseBankListItemEvent. Validation requires a
 * non-empty amount and a card, with no minimum.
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
import com.belvivo.bean.msg.RefreshYjgXfqApiEvent;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.WithdrawYjgPresenter;
import com.belvivo.mine.bean.CloudsBuyCenterBean;
import com.belvivo.util.AliUtil;
import com.belvivo.util.AppSpUtils;
import com.belvivo.util.ButtonUtil;
import com.belvivo.view.DrawableTextView;
import com.belvivo.view.MoneyEditText;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * func:云集联盟
 */

public class WithdrawYjgFragment extends LazyFragment implements IAppStringContract.IView, View.OnClickListener {


    // 提现潜在客户的相关信息
    private TextView tvModifyWithdrawalBankCard, tvWithDrawSelfAmountAll, tvWithDrawSelfBtn,
            tvWithdrawalBankCard, tvWithdrawalBankCardName;
    private TextView tvCanWithDrawSelfAmount;
    private DrawableTextView tvBankName;
    private DrawableTextView tvWithdrawalSelfRecordBtn;
    // 申请提现潜在客户的收到
    private String canWithDrawSelfAmount, bankName, bankAccountName, bankAccountNo;
    private IAppStringContract.IPresenter mWithdrawYjgPresenter;
    private MoneyEditText etWithDrawSelfAmount;

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_withdraw_yjg;
    }

    /**
     * Stores the balance under "amount", where initBundleData reads it back before the views are
     * built.
     */
    public static WithdrawYjgFragment newInstance(String amount) {
        Bundle args = new Bundle();
        args.putString("amount", amount);
        WithdrawYjgFragment fragment = new WithdrawYjgFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initBundleData(Bundle bundle) {// 读取传入的可提现金额
        super.initBundleData(bundle);
        canWithDrawSelfAmount = bundle.getString("amount");
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View rootView) {
        EventBus.getDefault().register(this);// 注册eventbus
        tvWithdrawalSelfRecordBtn = rootView.findViewById(R.id.tvWithdrawalSelfRecordBtn);
        tvModifyWithdrawalBankCard = rootView.findViewById(R.id.tvModifyWithdrawalBankCard);
        tvWithDrawSelfAmountAll = rootView.findViewById(R.id.tvWithDrawSelfAmountAll);
        tvWithDrawSelfBtn = rootView.findViewById(R.id.tvWithDrawSelfBtn);

        tvWithdrawalBankCard = rootView.findViewById(R.id.tvWithdrawalBankCard);
        tvWithdrawalBankCardName = rootView.findViewById(R.id.tvWithdrawalBankCardName);
        tvCanWithDrawSelfAmount = rootView.findViewById(R.id.tvCanWithDrawSelfAmount);

        tvBankName = rootView.findViewById(R.id.tvBankName);
        // 单独处理提现金额
        etWithDrawSelfAmount = rootView.findViewById(R.id.etWithDrawSelfAmount);

        // Responses come back through getDataSuccess and onError.
        mWithdrawYjgPresenter = new WithdrawYjgPresenter(this);

        // An empty or null balance is shown as "0", while the "withdraw all" button keeps treating
        // it as absent.
        ViewUtil.setText(tvCanWithDrawSelfAmount, TextUtils.isEmpty(canWithDrawSelfAmount) ? "0" : canWithDrawSelfAmount);

        TextView tvWithDrawSelfAmountRMB = rootView.findViewById(R.id.tvWithDrawSelfAmountRMB);
        // When isAppWorld is true, the dollar label is used and every "100" in the hint becomes
        // "10"; for example, a hint containing "1000" ends up containing "100".
        if (AppSpUtils.getInstance().isAppWorld()) {
            tvWithDrawSelfAmountRMB.setText(ResourceUtil.getString(getContext(), R.string.dollar_money));
            etWithDrawSelfAmount.setHint(etWithDrawSelfAmount.getHint().toString().replaceAll("100", "10"));
        } else {
            tvWithDrawSelfAmountRMB.setText(ResourceUtil.getString(getContext(), R.string.rmb_money));
        }
        return rootView;
    }

    @Override
    protected void initData() {
        // Passing false skips the wallet info request, because the balance already came from the
        // arguments.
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
        EventBus.getDefault().unregister(this);// 取消注册eventbus
    }

    @Override
    public void getDataSuccess(Object data, int requestCode) {
        dismissLoadingDialog();
        switch (requestCode) {
            case WithdrawYjgPresenter.TYPE_BANK_LIST:// 银行卡列表
                // Unchecked cast. The first entry with isDefault "1" is used; with no match, the
                // current card is kept.
                List<BankListBean.BankListInfo> listsItem = (List<BankListBean.BankListInfo>) data;
                // 循环取出默认参数设置给UI
                BankListBean.BankListInfo bankListInfo = null;
                for (int i = 0; i < listsItem.size(); i++) {
                    if ("1".equals(listsItem.get(i).getIsDefault())) {
                        bankListInfo = listsItem.get(i);
                        break;
                    }
                }
                setBankInfo(bankListInfo);
                break;
            // After a successful withdrawal, the cards and the wallet info are refetched so the
            // balance can change, and other screens are told to refresh.
            case WithdrawYjgPresenter.TYPE_APPLY_WALLET_ORDER:// 提现申请
                // 提现申请完成后查询全部相关信息
                getApiData(true);
                // 更新消费券
                EventBus.getDefault().post(new RefreshYjgXfqApiEvent());

                break;
            case WithdrawYjgPresenter.TYPE_GET_INFO:// 钱包余额
                // isAppWorld chooses the foreign wallet or the domestic one. When the chosen
                // wallet is null, the previous balance and text are kept.
                CloudsBuyCenterBean.CloudsBuyCenterInfo cloudsBuyCenterInfo = (CloudsBuyCenterBean.CloudsBuyCenterInfo) data;
                if (AppSpUtils.getInstance().isAppWorld()) {
                    if (cloudsBuyCenterInfo.getYjgForeignConsumptionPointsWallets() != null) {
                        //云际国际消费值余额钱包(美元) 微世界的 美元钱包
                        canWithDrawSelfAmount = cloudsBuyCenterInfo.getYjgForeignConsumptionPointsWallets().getAmount();
                        ViewUtil.setText(tvCanWithDrawSelfAmount, TextUtils.isEmpty(canWithDrawSelfAmount) ? "0" : canWithDrawSelfAmount);

                    }
                } else {
                    if (cloudsBuyCenterInfo.getYjgConsumptionPointsWallets() != null) {
                        //云际联盟消费值余额钱包(人民币)
                        canWithDrawSelfAmount = cloudsBuyCenterInfo.getYjgConsumptionPointsWallets().getAmount();
                        ViewUtil.setText(tvCanWithDrawSelfAmount, TextUtils.isEmpty(canWithDrawSelfAmount) ? "0" : canWithDrawSelfAmount);

                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 公共参数
     */
    private void getApiData(boolean isWithdraw) {
        // Clears the typed amount even when offline.
        etWithDrawSelfAmount.setText("");

        if (AliUtil.isNetworkConnected()) {
            showLoadingDialog();
            mWithdrawYjgPresenter.getData(WithdrawYjgPresenter.TYPE_BANK_LIST);
            // The wallet info is requested only after a withdrawal; a first load sends just the
            // card list request.
            if (isWithdraw) {
                mWithdrawYjgPresenter.getData(WithdrawYjgPresenter.TYPE_GET_INFO);
            }
        }
    }

    @Override
    public void onError(int requestCode) {
        // Only closes the dialog; the fields keep their values.
        dismissLoadingDialog();
    }

    @Subscribe
    public void onRefreshSettingEvent(RefreshSettingEvent event) {
        // Refetches the card list without a loading dialog.
        mWithdrawYjgPresenter.getData(WithdrawYjgPresenter.TYPE_BANK_LIST);
    }

    @Subscribe
    public void onChooseBankListItemEvent(ChooseBankListItemEvent event) {
        // Applies a card chosen elsewhere, as long as this view is registered.
        setBankInfo(event.getBankListInfo());
    }

    @Override
    public void onClick(View v) {
        // Navigating and submitting are guarded against rapid repeat clicks per view id; "withdraw
        // all" only copies text.
        switch (v.getId()) {
            case R.id.tvModifyWithdrawalBankCard:// 修改提现潜在客户的银行卡
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("key_is_choose_item", true);
                ARouterUtils.navigation("/app/yjg/BankListActivity", bundle);
                break;
            case R.id.tvModifyWithdrawalWx:// 修改提现潜在客户微信
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                ARouterUtils.navigation("/app/yjg/SettingActivity");
                break;
            case R.id.tvWithDrawSelfAmountAll:// 当前可提现潜客户的惠消费券的金额
                if (!TextUtils.isEmpty(canWithDrawSelfAmount)) {
                    // Puts the whole balance in the field with the cursor at the end; nothing
                    // happens when no balance is known.
                    etWithDrawSelfAmount.setText(canWithDrawSelfAmount);
                    etWithDrawSelfAmount.setSelection(canWithDrawSelfAmount.length());
                }
                break;
            case R.id.tvWithDrawSelfBtn:// 提现
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                if (checkWithdrawSelfAmount()) {
                    //隐藏键盘
                    KeyboardUtil.hideKeyboard(etWithDrawSelfAmount);
                    showLoadingDialog();
                    // The field's raw text is submitted after validation.
                    mWithdrawYjgPresenter.getData(WithdrawYjgPresenter.TYPE_APPLY_WALLET_ORDER, etWithDrawSelfAmount.getText().toString());
                }
                break;
            case R.id.tvWithdrawalSelfRecordBtn:// 提现记录
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                Bundle bundleWithdrawRecord = new Bundle();
                // Tells the record screen which platform to list.
                bundleWithdrawRecord.putString("platformParam", "yjg");
                ARouterUtils.navigation("/app/yjg/WithdrawRecordActivity", bundleWithdrawRecord);
                break;
            default:
                break;
        }
    }

    private void setBankInfo(BankListBean.BankListInfo bankListInfo) {
        // Null input keeps the current card fields and bankAccountNo.
        if (bankListInfo == null) {
            return;
        }
        bankName = bankListInfo.getBankName();
        bankAccountName = bankListInfo.getBankAccountName();
        bankAccountNo = bankListInfo.getBankAccountNo();
        // The account number is masked with get4StarString(…, 4, 4) before it is shown.
        ViewUtil.setText(tvWithdrawalBankCard, StringUtil.get4StarString(bankAccountNo, 4, 4));
        ViewUtil.setText(tvWithdrawalBankCardName, bankAccountName);
        // 根据返回判断是否需要加载银行图标图标
        if (TextUtils.isEmpty(bankName)) {
            tvBankName.setVisibility(View.GONE);
        } else {
            tvBankName.setVisibility(View.VISIBLE);


            // Fallback icon used when the bank name matches none of the exact strings below.
            int drawableLeft = R.drawable.common_icon_qi_n2;
            if ("农业银行".equals(bankName)) {
                drawableLeft = R.drawable.common_icon_ny_n2;
            } else if ("工商银行".equals(bankName)) {
                drawableLeft = R.drawable.common_icon_gs_n2;
            } else if ("招商银行".equals(bankName)) {
                drawableLeft = R.drawable.common_icon_zs_n2;
            } else if ("中国银行".equals(bankName)) {
                drawableLeft = R.drawable.common_icon_zg_n2;
            } else if ("广发银行".equals(bankName)) {
                drawableLeft = R.drawable.common_icon_gf_n2;
            } else if ("交通银行".equals(bankName)) {
                drawableLeft = R.drawable.common_icon_jt_n2;
            } else if ("建设银行".equals(bankName)) {
                drawableLeft = R.drawable.common_icon_js_n2;
            } else if ("光大银行".equals(bankName)) {
                drawableLeft = R.drawable.common_icon_gd_n2;
            } else if ("民生银行".equals(bankName)) {
                drawableLeft = R.drawable.common_icon_ms_n2;
            }
            // Always resets the icon, so a previous card's icon does not remain.
            tvBankName.setLeftDrawable(ResourceUtil.getDrawable(drawableLeft));
            ViewUtil.setText(tvBankName, bankName);
        }

    }

    /**
     * 检查提现操作数据的有效性
     */
    private boolean checkWithdrawSelfAmount() {
        // 判断手机网络1
        if (!AliUtil.isNetworkConnected()) {
            // The network is checked first, so an offline user sees only that toast.
            ToastUtils.getInstance().show(ResourceUtil.getString(getContext(), R.string.wwl));
            return false;
        }
        // 提现金额测验
        if (TextUtils.isEmpty(etWithDrawSelfAmount.getText().toString())) {
            // Only emptiness is checked here, so any non-empty text, such as "0", passes on to the
            // card check.
            ToastUtils.getInstance().show(ResourceUtil.getString(getContext(), R.string.qsrtxje));
            return false;
        } else if (TextUtils.isEmpty(bankAccountNo)) {
            // Shown when no card has been set by the list or by an event.
            ToastUtils.getInstance().show(ResourceUtil.getString(getContext(), R.string.zwyhk));

            return false;
        }
        return true;
    }

    @Override
    protected void setDefaultFragmentTitle(String s) {
    }
}
