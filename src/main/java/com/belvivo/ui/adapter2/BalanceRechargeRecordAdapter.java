/*
 * Binds one balance recharge record row. The row shows the flow id after the order-number label,
 * the creation date, the remark as the row title and the amount. The view fields are reassigned on
 * each bind, so they hold only the latest row's views.
 */
package com.belvivo.ui.adapter2;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.mine.bean.RechargeRecordBean;

public class BalanceRechargeRecordAdapter
        extends BaseQuickAdapter<RechargeRecordBean.RechargeRecordInfo.RechargeRecordItem,
        BaseViewHolder> {

    private TextView tvRechargeOrderId;
    private TextView tvRechargeDate;
    private TextView tvRechargeAmount;
    private TextView tvRechargeAmountTitle;

    public BalanceRechargeRecordAdapter() {
        super(R.layout.item_payment_balance_recharge_record);
    }

    @Override
    protected void convert(BaseViewHolder holder, RechargeRecordBean.RechargeRecordInfo.RechargeRecordItem item) {
        tvRechargeOrderId = holder.getView(R.id.tvRechargeOrderId);
        tvRechargeDate = holder.getView(R.id.tvRechargeDate);
        tvRechargeAmount = holder.getView(R.id.tvRechargeAmount);
        tvRechargeAmountTitle = holder.getView(R.id.tvRechargeAmountTitle);

        // The flow id, not the record id, is what appears after the order-number label.
        ViewUtil.setText(tvRechargeOrderId, ResourceUtil.getString(getContext(), R.string.ddh_nbsp), item.getFlowId());
        ViewUtil.setText(tvRechargeDate, item.getCreatedAt());
        // A null or empty remark leaves the title empty.
        ViewUtil.setText(tvRechargeAmountTitle, item.getRemark());
        // The prefix is always "+", whatever the amount's value, because no type check is made
        // here.
        ViewUtil.setText(tvRechargeAmount, "+", item.getAmount());
    }
}
