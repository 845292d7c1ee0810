/*
 * Binds one row of the wallet balance history. The row shows the id after an order-number label,
 * the balance after the entry with a currency unit, a description, the date and a signed amount.
 * The view fields are overwritten on every bind and only point at the latest row.
 */
package com.belvivo.ui.adapter2;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.IncomeExpensesBean;
import com.belvivo.util.AliUtil;

public class BalanceIncomeExpensesDetailAdapter
        extends BaseQuickAdapter<IncomeExpensesBean.IncomeExpensesInfo.IncomeExpenseItem, BaseViewHolder> {

    private TextView tvIncomeExpensesOrderId;
    private TextView tvIncomeExpensesDate;
    private TextView tvIncomeExpensesAmount;
    private TextView tvWalletSum;
    private TextView tvHistoryTypeDesc;

    public BalanceIncomeExpensesDetailAdapter() {
        super(R.layout.item_payment_balance_income_expenses);
    }

    @Override
    protected void convert(BaseViewHolder holder, IncomeExpensesBean.IncomeExpensesInfo.IncomeExpenseItem item) {
        tvIncomeExpensesOrderId = holder.getView(R.id.tvIncomeExpensesOrderId);
        tvIncomeExpensesDate = holder.getView(R.id.tvIncomeExpensesDate);
        tvIncomeExpensesAmount = holder.getView(R.id.tvIncomeExpensesAmount);
        tvWalletSum = holder.getView(R.id.tvWalletSum);
        tvHistoryTypeDesc = holder.getView(R.id.tvHistoryTypeDesc);

        ViewUtil.setText(tvIncomeExpensesOrderId,
                ResourceUtil.getString(getContext(), R.string.ddh_nbsp),
                item.getId());

        // The balance text is the wallet sum with the yuan unit string appended, shown after the
        // balance label.
        ViewUtil.setText(tvWalletSum,
                ResourceUtil.getString(getContext(), R.string.ye_nbsp),
                item.getWalletSum().concat(ResourceUtil.getString(getContext(), R.string.yuan)));

        // TextUtils.isEmpty is true for both null and "", so either case falls back to the remark.
        if (!TextUtils.isEmpty(item.getHistoryTypeDesc())) {
            ViewUtil.setText(tvHistoryTypeDesc, item.getHistoryTypeDesc());
        } else {
            ViewUtil.setText(tvHistoryTypeDesc, item.getRemark());
        }

        ViewUtil.setText(tvIncomeExpensesDate, item.getCreatedAt());
        // The sign is "+" only when AliUtil.getHistoryType maps the type to 1. Every other result
        // gives "-". For example, an amount of 10 shows as "+10" for an income type and "-10"
        // otherwise.
        boolean isIncome = AliUtil.getHistoryType(item.getHistoryType()) == 1;
        ViewUtil.setText(tvIncomeExpensesAmount, isIncome ? "+" : "-", item.getAmount());
    }
}
