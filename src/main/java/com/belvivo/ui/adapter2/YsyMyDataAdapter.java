/*
 * Binds each data record into a row of item_ysy_my_data_list, showing a plus sign ahead of the
 * product number, the creation time and a fixed label from the string resources. The divider under
 * the row is hidden for a single-row list and for the last row, so the list never ends on a line.
 */
package com.belvivo.ui.adapter2;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.YsyMyDataBean;

public class YsyMyDataAdapter extends BaseQuickAdapter<YsyMyDataBean.YsyMyDataInfo, BaseViewHolder> {

    public YsyMyDataAdapter() {
        super(R.layout.item_ysy_my_data_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, YsyMyDataBean.YsyMyDataInfo info) {
        TextView tvYsyAdd = helper.getView(R.id.tvYsyAdd);
        TextView tvYsyDate = helper.getView(R.id.tvYsyDate);
        TextView tvYsyName = helper.getView(R.id.tvYsyName);
        View vYsyLine = helper.getView(R.id.vYsyLine);

        // Both the single-row check and the last-row check read getData() at bind time, and
        // getItemPosition looks up this record's index in that list.
        if(ListUtil.isOnlyOne(getData())) {
            ViewUtil.goneViews(vYsyLine);
        }else {
            if(ListUtil.isLastItem(getData(), getItemPosition(info))){
                ViewUtil.goneViews(vYsyLine);
            }else {
                ViewUtil.showViews(vYsyLine);
            }
        }

        ViewUtil.setText(tvYsyAdd, "+", info.getProductNumber());
        ViewUtil.setText(tvYsyDate, info.getCreatedAt());
        ViewUtil.setText(tvYsyName, ResourceUtil.getString(getContext(), R.string.yishou));
    }
}
