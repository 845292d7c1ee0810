/*
 * Binds a withdrawal record row with the item_withdraw_ye_record layout. It fills the same four
 * views from the same bean fields as WithDrawRecordAdapter: date, state message, and the wallet
 * balance and amount priced through ViewUtil.setPriceText with getIsForeign(). Only the layout
 * differs, so both layouts must contain these four view ids.
 */
package com.belvivo.ui.adapter2;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.WithdrawRecordBean;

public class WithDrawYeRecordAdapter extends BaseQuickAdapter<WithdrawRecordBean.WithdrawRecordInfo.WithdrawRecordItem, BaseViewHolder> {

    /**
     * Reassigned on each convert, so these fields only point at the most recently bound row.
     */
    private TextView tvWithdrawalAmount;
    private TextView tvWithdrawalDate;
    private TextView tvWithdrawalState;
    private TextView tvUserBalance;

    public WithDrawYeRecordAdapter() {
        super(R.layout.item_withdraw_ye_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawRecordBean.WithdrawRecordInfo.WithdrawRecordItem item) {
        tvWithdrawalAmount = helper.getView(R.id.tvWithdrawalAmount);
        tvWithdrawalDate = helper.getView(R.id.tvWithdrawalDate);
        tvWithdrawalState = helper.getView(R.id.tvWithdrawalState);
        tvUserBalance = helper.getView(R.id.tvUserBalance);

        // Date and state message are bound as given by the bean.
        ViewUtil.setText(tvWithdrawalDate, item.getCreatedAt());
        ViewUtil.setText(tvWithdrawalState, item.getStateMsg());
        // Both money values use the item's isForeign flag, keeping the balance and the amount in
        // the same price setting.
        ViewUtil.setPriceText(item.getIsForeign(), tvUserBalance, item.getWalletAmount());
        ViewUtil.setPriceText(item.getIsForeign(), tvWithdrawalAmount, item.getAmount());
    }

}
