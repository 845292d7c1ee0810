/*
 * Binds handbag history records into list rows, one row per RecordsDTO on the
 * item_handbag_detail_list layout. For each row, convert hides the divider when the row is the
 * only or last record. It prefixes the changed package count with a minus or plus sign taken from
 * addOrCut, then fills in the date, the type name and the running total.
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

public class HandbagDetailAdapter extends BaseQuickAdapter<HandbagDetailListBean.RecordsDTO, BaseViewHolder> {

    public HandbagDetailAdapter() {
        super(R.layout.item_handbag_detail_list);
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
            // The divider shows only between records. With three records, positions 0 and 1 show
            // it and position 2 hides it. getItemPosition finds the item in getData, so the result
            // depends on the adapter's current list.
            if (ListUtil.isLastItem(getData(), getItemPosition(item))) {
                ViewUtil.goneViews(vHandbagDetailLine);
            } else {
                ViewUtil.showViews(vHandbagDetailLine);
            }
        }

        // An addOrCut that parses to 0 marks a decrease and gets "-"; every other parsed value,
        // such as 1, gets "+".
        String tag = ParseUtil.parseInt(item.getAddOrCut()) == 0 ? "-" : "+";
        ViewUtil.setText(tvHandbagDetailAdd, tag, StringUtil.priceSurplusZero(item.getPackageNumber()));

        ViewUtil.setText(tvHandbagDetailDate, item.getCreatedAt());
        ViewUtil.setText(tvHandbagDetailName, item.getHistoryTypeName());
        // The total line joins a label string, the whole-number total and a unit string into one
        // text, e.g. label + 12 + unit.
        ViewUtil.setText(tvHandbagDetailNum, ResourceUtil.getString(getContext(), R.string.vsy) + ParseUtil.parseLong(item.getTotalPackageNumber())
                + ResourceUtil.getString(getContext(), R.string.ge));
    }
}
