/*
 * Binds balance-change records to rows that together look like one rounded white card in a
 * vertical list. convert first finds the row's index in the adapter data. From that index it picks
 * the outer margins, a rounded, top-rounded, bottom-rounded or square background, and whether the
 * divider shows. It then fills in the signed amount, date, operation type, remark and running
 * total. Nothing is kept between calls, so every branch sets margins, background and divider
 * explicitly; a recycled holder would otherwise keep the previous row's look.
 */
package com.belvivo.ui.adapter2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.CloudsBuyXfqListBean;

public class CloudBuyXfqAdapter extends BaseQuickAdapter<CloudsBuyXfqListBean.RecordsDTO, BaseViewHolder> {
    public CloudBuyXfqAdapter() {
        super(R.layout.item_clouds_buy_xfq_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, CloudsBuyXfqListBean.RecordsDTO item) {
        ConstraintLayout layout_content = holder.getView(R.id.layout_content);
        TextView tvHandbagDetailAdd = holder.getView(R.id.tvHandbagDetailAdd);
        TextView tvHandbagDetailDate = holder.getView(R.id.tvHandbagDetailDate);
        TextView tvHandbagDetailName = holder.getView(R.id.tvHandbagDetailName);
        TextView tvHandbagDetailNum = holder.getView(R.id.tvHandbagDetailNum);
        TextView tvRemark = holder.getView(R.id.tvRemark);
        View vHandbagDetailLine = holder.getView(R.id.vHandbagDetailLine);

        // getItemPosition looks the item up in getData(), and both the margin choice and the
        // background choice below depend on that index.
        int itemPosition = getItemPosition(item);

        boolean firstItem = ListUtil.isFirstItem(getData(), itemPosition);
        // Only the first row gets a top margin and only the last row gets a bottom margin, so the
        // whole group is inset from its neighbours. For a one-item list this branch wins, so a
        // lone row gets the top margin but no bottom margin.
        if (firstItem) {//该项是列表第一项
            ViewUtil.setMargin((RecyclerView.LayoutParams) layout_content.getLayoutParams(),
                    0,
                    ResourceUtil.getPx(R.dimen.sw_px_10), 0, 0);
        } else {
            if (ListUtil.isLastItem(getData(), itemPosition)) {//该项是列表最后一项
                ViewUtil.setMargin((RecyclerView.LayoutParams) layout_content.getLayoutParams(),
                        0,
                        0,
                        0,
                        ResourceUtil.getPx(R.dimen.sw_px_10));

            } else {//不是第一项也不是最后一
                // Middle rows reset every margin to zero so that a recycled view which was once
                // first or last does not keep its old inset.
                ViewUtil.setMargin((RecyclerView.LayoutParams) layout_content.getLayoutParams(),
                        0,
                        0,
                        0,
                        0);
            }
        }

        // The only-one test must come first because a lone row is also the last row. With three
        // rows, row 0 gets the top-rounded background, row 1 the plain one and row 2 the
        // bottom-rounded one, and the divider shows under rows 0 and 1 only.
        if (ListUtil.isOnlyOne(getData())) {//该项是列表的唯一项
            layout_content.setBackgroundResource(R.drawable.bg_radius_6_white);
            ViewUtil.goneViews(vHandbagDetailLine);

        } else if (ListUtil.isLastItem(getData(), itemPosition)) {//是最后一项
            ViewUtil.goneViews(vHandbagDetailLine);
            layout_content.setBackgroundResource(R.drawable.bg_radius_6_bottom_white);

        } else {//不是最后一项
            if (ListUtil.isFirstItem(getData(), itemPosition)) {//该项是列表第一项
                layout_content.setBackgroundResource(R.drawable.bg_top_radius_6_white);
            } else {
                layout_content.setBackgroundResource(R.drawable.bg_white);
            }

            ViewUtil.showViews(vHandbagDetailLine);
        }

        // An addOrCut value that parses to 0 marks a deduction and gets a "-" prefix before the
        // amount. Any other value is shown with "+".
        boolean isCut = ParseUtil.parseInt(item.getAddOrCut()) == 0;
        ViewUtil.setText(tvHandbagDetailAdd, isCut ? "-" : "+", item.getAmount());
        ViewUtil.setText(tvHandbagDetailDate, item.getCreatedAt());
        ViewUtil.setText(tvHandbagDetailName, item.getOperateType());
        ViewUtil.setText(tvRemark, item.getRemark());
        // The running total follows the label string R.string.syxfq.
        ViewUtil.setText(tvHandbagDetailNum, ResourceUtil.getString(getContext(), R.string.syxfq), item.getTotalAmount());
    }
}
