/*
 * Binds one withdrawal record row using the item_withdraw_record layout: date, state message, the
 * resulting wallet balance and the withdrawn amount. Both money values go through
 * ViewUtil.setPriceText with the item's getIsForeign() flag, so the balance and the amount on a
 * row use the same price setting.
 */
package com.belvivo.ui.adapter2;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.WithdrawRecordBean;

public class WithDrawRecordAdapter extends BaseQuickAdapter<WithdrawRecordBean.WithdrawRecordInfo.WithdrawRecordItem, BaseViewHolder> {

    /**
     * These fields are overwritten on every convert and refer to the last bound row's views.
     */
    private TextView tvWithdrawalAmount;
    private TextView tvWithdrawalDate;
    private TextView tvWithdrawalState;
    private TextView tvUserBalance;

    public WithDrawRecordAdapter() {
        super(R.layout.item_withdraw_record);
    }

    @Override
    protected void convert(BaseViewHolder holder, WithdrawRecordBean.WithdrawRecordInfo.WithdrawRecordItem item) {
        tvWithdrawalAmount = holder.getView(R.id.tvWithdrawalAmount);
        tvWithdrawalDate = holder.getView(R.id.tvWithdrawalDate);
        tvWithdrawalState = holder.getView(R.id.tvWithdrawalState);
        tvUserBalance = holder.getView(R.id.tvUserBalance);

        // Date and state are shown exactly as the bean supplies them, without formatting.
        ViewUtil.setText(tvWithdrawalDate, item.getCreatedAt());
        ViewUtil.setText(tvWithdrawalState, item.getStateMsg());
        // The balance and the amount are passed through the same isForeign flag, so changing how
        // one is formatted affects how the two compare on the row.
        ViewUtil.setPriceText(item.getIsForeign(), tvUserBalance, item.getWalletAmount());
        ViewUtil.setPriceText(item.getIsForeign(), tvWithdrawalAmount, item.getAmount());
    }

}
