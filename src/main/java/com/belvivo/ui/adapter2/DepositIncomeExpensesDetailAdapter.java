/*
 * Binds one income or expense record per list row: convert looks up the row's text views,
 * classifies the record with AliUtil.getHistoryType, and then fills the order id, balance, type
 * description, a quantity summary, the date and a signed amount. The single type result picks both
 * the wording of the quantity summary and the sign before the amount, so the two match within a
 * row. The view fields are reassigned on every convert call, so they point at the views of the row
 * bound most recently.
 */
package com.belvivo.ui.adapter2;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.IncomeExpensesBean;
import com.belvivo.util.AliUtil;

public class DepositIncomeExpensesDetailAdapter extends BaseQuickAdapter<IncomeExpensesBean.IncomeExpensesInfo.IncomeExpenseItem, BaseViewHolder> {
    private TextView tvIncomeExpensesOrderId;
    public DepositIncomeExpensesDetailAdapter() {
        super(R.layout.item_deposit_income_expenses);
    }

    private TextView tvIncomeExpensesDate;
    private TextView tvIncomeExpensesAmount;
    private TextView tvWalletSum;
    private TextView tvWalletSumNum;
    private TextView tvHistoryTypeDesc;

    @Override
    protected void convert(BaseViewHolder helper, IncomeExpensesBean.IncomeExpensesInfo.IncomeExpenseItem item) {
        tvIncomeExpensesOrderId = helper.getView(R.id.tvIncomeExpensesOrderId);
        tvIncomeExpensesDate = helper.getView(R.id.tvIncomeExpensesDate);
        tvIncomeExpensesAmount = helper.getView(R.id.tvIncomeExpensesAmount);
        tvWalletSum = helper.getView(R.id.tvWalletSum);
        tvWalletSumNum = helper.getView(R.id.tvWalletSumNum);
        tvHistoryTypeDesc = helper.getView(R.id.tvHistoryTypeDesc);
        // Only a result of 1 counts as an addition. Every other value, including any type the
        // helper does not recognise, is shown as a use with a "-" sign.
        int historyType = (AliUtil.getHistoryType(item.getHistoryType()));
        boolean isAddWalletSum = historyType==1;
        ViewUtil.setText(tvIncomeExpensesOrderId,ResourceUtil.getString(getContext(), R.string.ddh_nbsp),item.getId());
        ViewUtil.setText(tvWalletSum,ResourceUtil.getString(getContext(), R.string.ye_nbsp)+item.getWalletSum(),ResourceUtil.getString(getContext(), R.string.yuan));
        ViewUtil.setText(tvHistoryTypeDesc,item.getHistoryTypeDesc());
        StringBuffer sbWalletSum = new StringBuffer();
        // The summary joins zengjia or shiyong, num parsed as a long, he_nbsp, shengyu, sumNum
        // parsed as a long, and he. For example, num "30" and sumNum "120" put the numbers 30 and
        // 120 between those strings.
        sbWalletSum.append(ResourceUtil.getString(getContext(),  isAddWalletSum?R.string.zengjia:R.string.shiyong))
                .append(ParseUtil.parseLong(item.getNum()))
                .append(ResourceUtil.getString(getContext(),  R.string.he_nbsp))
                .append(ResourceUtil.getString(getContext(),  R.string.shengyu))
                .append(ParseUtil.parseLong(item.getSumNum()))
                .append(ResourceUtil.getString(getContext(),  R.string.he));
        ViewUtil.setText(tvWalletSumNum,(sbWalletSum.toString()));
        ViewUtil.setText(tvIncomeExpensesDate,(item.getCreatedAt()));
        // The sign comes from the same isAddWalletSum flag as the summary wording, and the amount
        // text follows it as given.
        ViewUtil.setText(tvIncomeExpensesAmount,isAddWalletSum?"+":"-",item.getAmount());
    }
}
