/*
 * Shows a withdrawal form for one wallet and sends withdrawal requests for it. On lazy load,
 * getApiData clears the amount field and asks WithdrawPresenter for the bank card list and for the
 * withdrawable balance (with "alimall"); the presenter answers through getDataSuccess or onError,
 * keyed by request code. The default card from the list, or a card delivered by a
 * ChooseBankListItemEvent, fills the card views and bankAccountNo, which validation requires.
 * Pressing the withdraw button validates and submits the typed amount, and a successful submit
 * triggers a full reload. EventBus registration happens in initViews and ends in onDestroyView, so
 * the event handlers run only while the view exists.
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
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.BankListBean;
import com.belvivo.bean.msg.ChooseBankListItemEvent;
import com.belvivo.bean.msg.RefreshMineApiEvent;
import com.belvivo.bean.msg.RefreshSettingEvent;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract2.WithdrawPresenter;
import com.belvivo.dialog.SureDialog;
import com.belvivo.mine.bean.WithdrawDepositBalanceBean;
import com.belvivo.util.AliUtil;
import com.belvivo.util.ButtonUtil;
import com.belvivo.view.DrawableTextView;
import com.belvivo.view.MoneyEditText;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * func:云集联盟
 */

public class WithdrawSelfFragment extends LazyFragment implements IAppStringContract.IView, View.OnClickListener {

    private SureDialog mSureDialog;// 二次确认提示消息弹窗
    // 收款潜在客户的相关信息
    private TextView tvModifyWithdrawalBankCard, tvWithDrawSelfAmountAll, tvWithDrawSelfBtn,
            tvWithdrawalBankCard, tvWithdrawalBankCardName;
    private TextView tvCanWithDrawSelfAmount;
    private DrawableTextView tvBankName;
    private DrawableTextView tvWithdrawalSelfRecordBtn;
    // 申请提现潜在客户的收到
    private String canWithDrawSelfAmount, bankId, bankName, bankCode, bankBranchName, bankAddress,
            memberId, idCardNo, bankAccountName, bankAccountNo;
    /**
     * Created in initViews; initData, the click handlers and the event handlers all call it, so
     * they rely on initViews having run first.
     */
    private IAppStringContract.IPresenter mWithdrawPresenter;
    private MoneyEditText etWithDrawSelfAmount;

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_withdraw_self_content;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View rootView) {
        // Paired with the unregister in onDestroyView, so each view creation registers once and
        // each view destruction unregisters once.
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

        // The presenter gets this fragment as its view, so every response comes back through
        // getDataSuccess or onError.
        mWithdrawPresenter = new WithdrawPresenter(this);

        return rootView;
    }

    @Override
    protected void initData() {
        // The first lazy load fetches both the card list and the balance.
        getApiData();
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
        // One loading dialog covers both requests sent by getApiData, so whichever response
        // arrives first closes it.
        dismissLoadingDialog();
        switch (requestCode) {
            case WithdrawPresenter.TYPE_BANK_LIST:// 银行卡列表
                // Unchecked cast: this case relies on the presenter delivering a List of
                // BankListInfo. The loop takes the first item whose isDefault is "1". With flags
                // "0","1","1" the second item wins; with no match or an empty list, null is passed
                // and setBankInfo keeps the card already shown.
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
            // Reloading after a successful withdrawal clears the amount field and refetches the
            // cards and the balance, so the shown balance reflects the new state.
            case WithdrawPresenter.TYPE_APPLY_WALLET_ORDER:// 提现申请
                // 提现申请完成后查询全部相关信息
                getApiData();
                break;

            case WithdrawPresenter.TYPE_WALLETS_DATA:// 可提现余额
                // The type check ignores other payloads instead of failing on the cast. The
                // balance string is kept for the "withdraw all" button, then formatted into the
                // balance view, and a RefreshMineApiEvent is posted so other screens can reload.
                if (data instanceof WithdrawDepositBalanceBean.DataBean) {
                    WithdrawDepositBalanceBean.DataBean dataBean = (WithdrawDepositBalanceBean.DataBean) data;
                    canWithDrawSelfAmount = dataBean.getCanApplyAmount();
                    ViewUtil.setPriceDoubleTextRmb(tvCanWithDrawSelfAmount, dataBean.getCanApplyAmount());
                    //刷新我的界面
                    EventBus.getDefault().post(new RefreshMineApiEvent());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 公共参数
     */
    private void getApiData() {
        // Runs even when offline, so the typed amount is always discarded.
        etWithDrawSelfAmount.setText("");
        // 是否有网络1
        if (AliUtil.isNetworkConnected()) {
            // 1-先请求全部相关基本信息
            showLoadingDialog();// loading
            // Both requests go out back to back with no ordering between their answers. When there
            // is no network, nothing is sent, no dialog appears, and the previous values stay on
            // screen.
            mWithdrawPresenter.getData(WithdrawPresenter.TYPE_BANK_LIST);
            mWithdrawPresenter.getData(WithdrawPresenter.TYPE_WALLETS_DATA, "alimall");
        }
    }

    /**
     * Public reload for tab switches; it does nothing unless the inherited canGetApi4TabChange
     * flag is set.
     */
    public void getApiData4Tab() {
        if (canGetApi4TabChange) {
            getApiData();
        }
    }

    @Override
    public void onError(int requestCode) {
        // Only closes the dialog: no message is shown and the fields keep their last values.
        dismissLoadingDialog();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Each button that navigates or submits first asks ButtonUtil.isFastDoubleClick, keyed by
        // view id, and ignores rapid repeats. "Withdraw all" skips that check because it only
        // fills text.
        switch (v.getId()) {
            case R.id.tvModifyWithdrawalBankCard:// 修改提现潜在客户的银行卡
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                Bundle bundle = new Bundle();
                // A ChooseBankListItemEvent posted while this view exists is applied by
                // onChooseBankListItemEvent below.
                bundle.putBoolean("key_is_choose_item", true);
                ARouterUtils.navigation("/app/yjg/BankListActivity", bundle);

                break;
            case R.id.tvModifyWithdrawalWx:// 修改提现潜在客户微信
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                ARouterUtils.navigation("/app/yjg/SettingActivity");
                break;
            case R.id.tvWithDrawSelfAmountAll:// 当前可提现潜在客户的金额
                // Copies the full balance into the field and puts the cursor at its end; for
                // example "256.50" puts the selection at 6. Before the balance has loaded, nothing
                // happens.
                if (!TextUtils.isEmpty(canWithDrawSelfAmount)) {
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
                    // The raw text of the field is sent as the amount once validation has passed.
                    mWithdrawPresenter.getData(WithdrawPresenter.TYPE_APPLY_WALLET_ORDER, etWithDrawSelfAmount.getText().toString());
                }
                break;
            case R.id.tvWithdrawalSelfRecordBtn:// 提现记录
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                Bundle bundleWithdrawRecord = new Bundle();
                // Uses the same platform value as the balance request in getApiData.
                bundleWithdrawRecord.putString("platformParam", "alimall");
                ARouterUtils.navigation("/app/yjg/WithdrawRecordActivity", bundleWithdrawRecord);
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onChooseBankListItemEvent(ChooseBankListItemEvent event) {
        setBankInfo(event.getBankListInfo());
    }

    @Subscribe
    public void onRefreshSettingEvent(RefreshSettingEvent event) {
        // Refetches only the card list and shows no dialog; the answer still passes through
        // getDataSuccess, which updates the card.
        mWithdrawPresenter.getData(WithdrawPresenter.TYPE_BANK_LIST);
    }

    private void setBankInfo(BankListBean.BankListInfo bankListInfo) {
        // A null card leaves the previous card fields and bankAccountNo unchanged.
        if (bankListInfo == null) {
            return;
        }
        bankName = bankListInfo.getBankName();
        bankAccountName = bankListInfo.getBankAccountName();
        bankAccountNo = bankListInfo.getBankAccountNo();
        // The account number is masked by StringUtil.get4StarString with the arguments 4 and 4
        // before it is displayed.
        ViewUtil.setText(tvWithdrawalBankCard, StringUtil.get4StarString(bankAccountNo, 4, 4));
        ViewUtil.setText(tvWithdrawalBankCardName, bankAccountName);
        // 根据返回判断是否需要加载银行图标图标
        if (TextUtils.isEmpty(bankName)) {
            tvBankName.setVisibility(View.GONE);
        } else {
            tvBankName.setVisibility(View.VISIBLE);


            // Falls back to this icon when no name matches. Matching is exact, so a longer form of
            // a listed name still gets the fallback icon.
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
            // An icon is always set when a name exists, so an icon left from a previously chosen
            // card is replaced.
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
            // Checks run in order: network, empty amount, minimum amount, bound card. The first
            // failure shows a toast and stops.
            ToastUtils.getInstance().show(ResourceUtil.getString(getContext(), R.string.wwl));
            return false;
        }
        // 提现金额测验
        String amount = etWithDrawSelfAmount.getText().toString();
        if (TextUtils.isEmpty(amount)) {
            ToastUtils.getInstance().show(ResourceUtil.getString(getContext(), R.string.qsrtxje));
            return false;
        } else if (ParseUtil.parseDouble(amount) < 100) {
            // The parsed amount must be at least 100. For example, "99.99" is rejected and "100"
            // passes. The card check comes last, so a missing card is only reported once the
            // amount is valid.
            ToastUtils.getInstance().show(ResourceUtil.getString(getContext(), R.string.zdktx100y));
            return false;
        } else if (TextUtils.isEmpty(bankAccountNo)) {
            ToastUtils.getInstance().show(ResourceUtil.getString(getContext(), R.string.qtjyhk));
            return false;
        }
        return true;
    }

    @Override
    protected void setDefaultFragmentTitle(String s) {
    }

}
