/*
 * Binds red-packet transaction rows: the operation type as the title, an optional date, a signed
 * amount and a separator line. The addOrCut field picks both the sign and the text color of the
 * amount.
 */
package com.belvivo.ui.adapter2;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.model.RedPacketListBean;

public class MyRedPacketAdapter extends BaseQuickAdapter<RedPacketListBean.RecordsBean, BaseViewHolder> {

    /**
     * Reassigned in every convert call, so these refer only to the row bound last.
     */
    private TextView tvRedPacketTitle;
    private TextView tvRedPacketDate;
    private TextView tvRedPacketPrice;

    public MyRedPacketAdapter() {
        super(R.layout.item_my_red_packet_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, RedPacketListBean.RecordsBean item) {
        tvRedPacketTitle = helper.getView(R.id.tvRedPacketTitle);
        tvRedPacketDate = helper.getView(R.id.tvRedPacketDate);
        tvRedPacketPrice = helper.getView(R.id.tvRedPacketPrice);
        View vItemLine = helper.getView(R.id.vItemLine);

        ViewUtil.setText(tvRedPacketTitle, item.getOperateType());
        String date = item.getCreatedAt();
        // An empty or null date removes the date view with goneViews instead of showing a blank
        // field.
        if (!TextUtils.isEmpty(date)) {
            ViewUtil.setText(tvRedPacketDate, date);
            ViewUtil.showViews(tvRedPacketDate);
        } else {
            ViewUtil.goneViews(tvRedPacketDate);
        }

        // Any value other than "1", including null, is shown as a deduction with a minus sign;
        // putting the constant first means a null field throws no exception.
        if ("1".equals(item.getAddOrCut())) { // addOrCut  1: 增加
            ViewUtil.setText(tvRedPacketPrice, "+", item.getAmount());
            ViewUtil.setTextColor(0xffff0000, tvRedPacketPrice);
        } else {
            ViewUtil.setText(tvRedPacketPrice, "-", item.getAmount());
            ViewUtil.setTextColor(0xff00d6ac, tvRedPacketPrice);
        }
        if (ListUtil.isLastItem(getData(), getItemPosition(item))) {
            ViewUtil.goneViews(vItemLine);
        } else {
            ViewUtil.showViews(vItemLine);
        }
    }
}
