/*
 * Binds one recharge record row: order id with the ddh_nbsp prefix, creation date, and amount.
 * Every amount is shown with a literal "+" in front of the raw getAmount() text, without further
 * formatting.
 */
package com.belvivo.ui.adapter2;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.mine.bean.RechargeRecordBean;

public class WalletRechargeRecordAdapter extends BaseQuickAdapter<RechargeRecordBean.RechargeRecordInfo.RechargeRecordItem, BaseViewHolder> {


    /**
     * The three view fields are reassigned on each convert, so they only hold the most recently
     * bound row's views.
     */
    private TextView tvRechargeOrderId;
    private TextView tvRechargeDate;
    private TextView tvRechargeAmount;

    public WalletRechargeRecordAdapter() {
        super(R.layout.item_wallet_recharge_record);
    }

    @Override
    protected void convert(BaseViewHolder holder, RechargeRecordBean.RechargeRecordInfo.RechargeRecordItem item) {
        tvRechargeOrderId = holder.getView(R.id.tvRechargeOrderId);
        tvRechargeDate = holder.getView(R.id.tvRechargeDate);
        tvRechargeAmount = holder.getView(R.id.tvRechargeAmount);

        ViewUtil.setText(tvRechargeOrderId, ResourceUtil.getString(getContext(),R.string.ddh_nbsp), item.getFlowId());
        ViewUtil.setText(tvRechargeDate, item.getCreatedAt());
        // The sign is fixed rather than taken from the data, so each row reads as an addition.
        ViewUtil.setText(tvRechargeAmount, "+", item.getAmount());
    }

}
