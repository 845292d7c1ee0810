/*
 * Binds recharge records to list rows: each row shows the flow id as the order number, the
 * creation date, and a line built from the zengjia string, the parsed num and he_nbsp.
 */
package com.belvivo.ui.adapter2;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.mine.bean.RechargeRecordBean;

public class DepositRechargeRecordAdapter extends BaseQuickAdapter<RechargeRecordBean.RechargeRecordInfo.RechargeRecordItem, BaseViewHolder> {
    private TextView tvRechargeOrderId;

    public DepositRechargeRecordAdapter() {
        super(R.layout.item_deposit_recharge_record);
    }

    private TextView tvRechargeDate;
    private TextView tvRechargeAmount;


    @Override
    protected void convert(BaseViewHolder helper, RechargeRecordBean.RechargeRecordInfo.RechargeRecordItem item) {
        tvRechargeOrderId = helper.getView(R.id.tvRechargeOrderId);
        tvRechargeDate = helper.getView(R.id.tvRechargeDate);
        tvRechargeAmount = helper.getView(R.id.tvRechargeAmount);
        // The views are looked up before this check. A null item returns without setting any text,
        // so the row keeps whatever text a recycled view last held.
        if(item==null){
            return;
        }
        ViewUtil.setText(tvRechargeOrderId, ResourceUtil.getString(getContext(), R.string.ddh_nbsp), item.getFlowId());
        ViewUtil.setText(tvRechargeDate, (item.getCreatedAt()));
        StringBuffer sbAmount = new StringBuffer();
        // num goes through ParseUtil.parseLong, so "50" is shown as the number 50 between the two
        // resource strings.
        sbAmount.append(ResourceUtil.getString(getContext(), R.string.zengjia))
                .append(ParseUtil.parseLong(item.getNum()))
                .append(ResourceUtil.getString(getContext(), R.string.he_nbsp))
        ;
        ViewUtil.setText(tvRechargeAmount, (sbAmount.toString()));
    }


}
