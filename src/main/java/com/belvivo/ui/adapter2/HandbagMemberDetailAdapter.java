/*
 * Binds member-count history the same way as the handbag detail list. Each RecordsDTO row shows
 * the signed change in actualOwnUserNumber, its date and type name, and the running
 * totalActualOwnUserNumber. convert runs for each bound row and reads getData to decide whether
 * the row's divider is drawn, so it relies on the adapter's current list.
 */
package com.belvivo.ui.adapter2;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.HandbagDetailListBean;

public class HandbagMemberDetailAdapter extends BaseQuickAdapter<HandbagDetailListBean.RecordsDTO, BaseViewHolder> {

    public HandbagMemberDetailAdapter() {
        super(R.layout.item_handbag_member_detail_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, HandbagDetailListBean.RecordsDTO item) {
        TextView tvHandbagDetailAdd = helper.getView(R.id.tvHandbagDetailAdd);
        TextView tvHandbagDetailDate = helper.getView(R.id.tvHandbagDetailDate);
        TextView tvHandbagDetailName = helper.getView(R.id.tvHandbagDetailName);
        TextView tvHandbagDetailNum = helper.getView(R.id.tvHandbagDetailNum);
        View vHandbagDetailLine = helper.getView(R.id.vHandbagDetailLine);
        // 判断是否只有一条记录
        if (ListUtil.isOnlyOne(getData())) {
            ViewUtil.goneViews(vHandbagDetailLine);
        } else {
            // The last row of a multi-item list has no divider below it, just like the single row
            // of a one-item list.
            if (ListUtil.isLastItem(getData(), getItemPosition(item))) {
                ViewUtil.goneViews(vHandbagDetailLine);
            } else {
                ViewUtil.showViews(vHandbagDetailLine);
            }
        }

        // An addOrCut parsed as 0 marks a decrease shown as "-"; any other number shows "+".
        String tag = ParseUtil.parseInt(item.getAddOrCut()) == 0 ? "-" : "+";
        ViewUtil.setText(tvHandbagDetailAdd, tag, StringUtil.priceSurplusZero(item.getActualOwnUserNumber()));

        ViewUtil.setText(tvHandbagDetailDate, item.getCreatedAt());
        ViewUtil.setText(tvHandbagDetailName, item.getHistoryTypeName());
        // The label and total are concatenated into the first text argument, while the unit string
        // is passed to ViewUtil.setText as a separate argument.
        ViewUtil.setText(tvHandbagDetailNum, ResourceUtil.getString(getContext(), R.string.syyh) + ParseUtil.parseLong(item.getTotalActualOwnUserNumber()),
                ResourceUtil.getString(getContext(), R.string.ge));
    }
}
