/*
 * Withdraw screen for the "other" balance. Through WithdrawPresenter it loads the payout account
 * shown in tvWithdrawalWx and the withdrawable amount, checks a typed amount and submits an
 * application. Results come back in getDataSuccess, keyed by apiTag. A finished application calls
 * getApiData again, which clears the input and reloads both values. The fragment registers on
 * EventBus in initViews and unregisters in onDestroyView, and the setting-refresh events it
 * receives in between reload only the account.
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
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.msg.RefreshMineApiEvent;
import com.belvivo.bean.msg.RefreshSettingEvent;
import com.belvivo.bean.msg.RefreshSettingWxEvent;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract2.WithdrawPresenter;
import com.belvivo.mine.bean.MineInfoBean;
import com.belvivo.mine.bean.WalletsDataBean;
import com.belvivo.util.AliUtil;
import com.belvivo.util.ButtonUtil;
import com.belvivo.view.DrawableTextView;
import com.belvivo.view.MoneyEditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WithdrawOtherFragment extends LazyFragment implements IAppStringContract.IView, View.OnClickListener {
    private DrawableTextView tvWithdrawalOtherRecordBtn;
    private TextView tvWithDrawOtherBtn;
    private TextView tvModifyWithdrawalWx;
    private TextView tvWithDrawOtherAmountAll;
    private TextView tvWithdrawalWx;
    private TextView tvCanWithDrawOtherAmount;
    private MoneyEditText etWithDrawOtherAmount;
    /**
     * Built in initViews with this fragment as its view. Each request goes through getData with a
     * tag, and the same tag comes back in getDataSuccess.
     */
    private IAppStringContract.IPresenter mWithdrawPresenter;
    /**
     * The raw amount string from the last wallets result. It is null until that result arrives,
     * and while it is null or empty the fill-all button does nothing.
     */
    private String canWithDrawOtherAmount;//可提现其他金额

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_withdraw_other_content;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View contentView) {
        // Paired with the unregister in onDestroyView so that each view lifetime registers exactly
        // once.
        EventBus.getDefault().register(this);
        tvWithdrawalOtherRecordBtn = contentView.findViewById(R.id.tvWithdrawalOtherRecordBtn);
        tvWithDrawOtherBtn = contentView.findViewById(R.id.tvWithDrawOtherBtn);
        tvModifyWithdrawalWx = contentView.findViewById(R.id.tvModifyWithdrawalWx);
        tvWithDrawOtherAmountAll = contentView.findViewById(R.id.tvWithDrawOtherAmountAll);
        tvWithdrawalWx = contentView.findViewById(R.id.tvWithdrawalWx);
        tvCanWithDrawOtherAmount = contentView.findViewById(R.id.tvCanWithDrawOtherAmount);
        etWithDrawOtherAmount = contentView.findViewById(R.id.etWithDrawOtherAmount);
        mWithdrawPresenter = new WithdrawPresenter(this);
        return contentView;
    }

    /**
     * Relies on the views and presenter set in initViews being present.
     */
    @Override
    protected void initData() {
        /**
         *初始化数据
         */
        getApiData();
    }

    @Override
    protected void initListener() {
        /**
         * 设置点击事件
         */
        tvWithDrawOtherBtn.setOnClickListener(this);
        tvModifyWithdrawalWx.setOnClickListener(this);
        tvWithDrawOtherAmountAll.setOnClickListener(this);
        tvWithdrawalOtherRecordBtn.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    private void getApiData() {
        // Cleared first so that a stale amount is not submitted again after a reload, including
        // the reload that follows an application.
        etWithDrawOtherAmount.setText("");
        // With no network, nothing is requested and no message is shown; the loading dialog
        // appears only when requests go out.
        if (AliUtil.isNetworkConnected()) {
            // Two requests run under one dialog, and getDataSuccess dismisses it as soon as the
            // first result arrives.
            showLoadingDialog();
            //3:获取用户微信号
            mWithdrawPresenter.getData(WithdrawPresenter.TYPE_QUERY_SETTINGS);
            //5:获取可提现的其他金额
            mWithdrawPresenter.getData(WithdrawPresenter.TYPE_OTHER_WALLETS_DATA);
        }
    }

    //******************************利用IAppStringContract获取异步数据**************************************//
    @Override
    public void getDataSuccess(Object o, int apiTag) {
        // Dismissed for every tag, so the dialog closes on whichever of the two results comes
        // first.
        dismissLoadingDialog();
        switch (apiTag) {
            case WithdrawPresenter.TYPE_QUERY_SETTINGS://获取用户微信号
                // For this tag, o must be a MineInfoBean.DataBean.
                MineInfoBean.DataBean mineInfo = (MineInfoBean.DataBean) o;
                ViewUtil.setText(tvWithdrawalWx, mineInfo.getWeChatNum());
                break;

            case WithdrawPresenter.TYPE_OTHER_WALLETS_DATA://可提现的其他金额
                // A result of any other type is ignored, and the previous amount stays.
                if (o instanceof WalletsDataBean.WalletsDataInfo) {
                    WalletsDataBean.WalletsDataInfo walletsDataInfo = (WalletsDataBean.WalletsDataInfo) o;
                    // Kept as the raw string so the fill-all button copies it into the field
                    // unchanged.
                    canWithDrawOtherAmount = walletsDataInfo.getAmount();
                    ViewUtil.setPriceDoubleTextRmb(tvCanWithDrawOtherAmount, walletsDataInfo.getAmount());
                    //刷新我的数据
                    EventBus.getDefault().post(new RefreshMineApiEvent());
                }
                break;
            case WithdrawPresenter.TYPE_APPLY_OTHER:// 提现申请完成后重新查询
                // After a successful application, this reloads both the account and the amount and
                // empties the field.
                getApiData();
                break;
        }
    }

    @Override
    public void onError(int apiTag) {

    }

    /**
     * Public hook for a tab switch; it reloads only when canGetApi4TabChange is true.
     */
    public void getApiData4Tab() {
        /**
         * tab切换时,重新获取数据
         */
        if (canGetApi4TabChange) {
            getApiData();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 刷新申请提现后的设置收款的微信账号
     */
    @Subscribe
    public void onRefreshSettingEvent(RefreshSettingEvent refreshSettingEvent) {
        // Both setting events reload only the account, not the amount.
        if (refreshSettingEvent != null) {
            showLoadingDialog();
            //3:获取用户微信号
            mWithdrawPresenter.getData(WithdrawPresenter.TYPE_QUERY_SETTINGS);
        }
    }

    /**
     * 刷新收款微信号设置，重新显示
     */
    @Subscribe
    public void onEventRefreshSettingWx(RefreshSettingWxEvent refreshSettingWxEvent) {
        if (refreshSettingWxEvent != null) {
            showLoadingDialog();
            //3:获取用户微信号
            mWithdrawPresenter.getData(WithdrawPresenter.TYPE_QUERY_SETTINGS);

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 设置收款微信号
            case R.id.tvModifyWithdrawalWx:
                // A repeated tap on the same view id, as ButtonUtil judges it, is ignored.
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                ARouterUtils.navigation("/app/yjg/SettingActivity");
                break;
            //取出全部其他可提现金额
            case R.id.tvWithDrawOtherAmountAll:
                // Fills the field with the full balance and puts the cursor at its end; for
                // example, "12.50" sets the selection to 5.
                if (!TextUtils.isEmpty(canWithDrawOtherAmount)) {
                    etWithDrawOtherAmount.setText(canWithDrawOtherAmount);
                    etWithDrawOtherAmount.setSelection(canWithDrawOtherAmount.length());
                }
                break;
            //立即提现其他收益
            case R.id.tvWithDrawOtherBtn:
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                // After the checks pass, the amount is read from the field again and sent as the
                // typed text.
                if (checkWithdrawOtherAmount()) {
                    KeyboardUtil.hideKeyboard(etWithDrawOtherAmount);
                    showLoadingDialog();
                    mWithdrawPresenter.getData(WithdrawPresenter.TYPE_APPLY_OTHER, etWithDrawOtherAmount.getText().toString());
                }

                break;
            //提现记录
            case R.id.tvWithdrawalOtherRecordBtn:
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                Bundle bundle = new Bundle();
                // The bundle carries platformParam "other" to the record route.
                bundle.putString("platformParam", "other");
                ARouterUtils.navigation("/app/yjg/WithdrawRecordActivity", bundle);
                break;

        }
    }

    /**
     * 检查其他金额提现项
     */
    private boolean checkWithdrawOtherAmount() {
        // The checks run in order: empty field, then amount below 1, then network. The first one
        // that fails shows its toast and returns false.
        String withdrawAmount = etWithDrawOtherAmount.getText().toString();
        if (TextUtils.isEmpty(withdrawAmount)) {
            ToastUtils.getInstance().show(ResourceUtil.getString(getContext(), R.string.qsrtxje));
            return false;
        }

        // "0.5" parses to 0.5 and is refused as below 1, while "1" or "1.00" passes.
        double amount = ParseUtil.parseDouble(withdrawAmount);
        if (amount < 1) {
            ToastUtils.getInstance().show(ResourceUtil.getString(getContext(), R.string.zdktx1y));
            return false;
        }
        // The network check comes last, so an input error is reported before a missing connection.
        if (!AliUtil.isNetworkConnected()) {
            ToastUtils.getInstance().show(ResourceUtil.getString(getContext(), R.string.wwl));
            return false;
        }

        return true;
    }
}
