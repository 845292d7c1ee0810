/*
 * Binds each log record to a card-style row. The row's margins, rounded corners and divider depend
 * on whether it is first, last or the only one. Its text shows a signed amount, the time, the
 * operation type, the remark and the remaining total. The position comes from looking the item up
 * in getData(), so the styling follows the data order at bind time.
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
import com.belvivo.bean.CloudsBuyDhqListBean;

/**
 * 兑换券logs
 *
 */
public class CloudBuyDhqAdapter extends BaseQuickAdapter<CloudsBuyDhqListBean.RecordsDTO, BaseViewHolder> {
    public CloudBuyDhqAdapter() {
        super(R.layout.item_clouds_buy_dhq_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CloudsBuyDhqListBean.RecordsDTO item) {
        ConstraintLayout layoutTotal = helper.getView(R.id.layout_content);
        TextView tvChangedAmount = helper.getView(R.id.tvHandbagDetailAdd);
        TextView tvCreateTime = helper.getView(R.id.tvHandbagDetailDate);
        TextView tvTargetUserName = helper.getView(R.id.tvHandbagDetailName);
        TextView tvOldAmount = helper.getView(R.id.tvHandbagDetailNum);
        TextView tvRemark = helper.getView(R.id.tvRemark);
        View vHandbagDetailLine = helper.getView(R.id.vHandbagDetailLine);

        // Looks up this item's index in the adapter data, and ListUtil then tests that index
        // against the same list.
        int itemPosition = getItemPosition(item);
        // Only the first row gets a top margin and only the last a bottom margin of sw_px_10. The
        // final branch resets both to zero so a reused holder drops its old margins. Because of
        // the else-if, a lone row that counts as first takes only the top margin.
        if (ListUtil.isFirstItem(getData(), itemPosition)) {
            ViewUtil.setMargin((RecyclerView.LayoutParams) layoutTotal.getLayoutParams(), 0, ResourceUtil.getPx(R.dimen.sw_px_10), 0, 0);
        } else if (ListUtil.isLastItem(getData(), itemPosition)) {
            ViewUtil.setMargin((RecyclerView.LayoutParams) layoutTotal.getLayoutParams(), 0, 0, 0, ResourceUtil.getPx(R.dimen.sw_px_10));
        } else {
            ViewUtil.setMargin((RecyclerView.LayoutParams) layoutTotal.getLayoutParams(), 0, 0, 0, 0);
        }
        // The single-row case is tested before the last-row case, so a lone row gets all corners
        // rounded and no divider. With several rows, the divider shows on every row except the
        // last.
        if (ListUtil.isOnlyOne(getData())) {
            layoutTotal.setBackgroundResource(R.drawable.bg_radius_6_white);
            ViewUtil.goneViews(vHandbagDetailLine);
        } else if (ListUtil.isLastItem(getData(), itemPosition)) {
            ViewUtil.goneViews(vHandbagDetailLine);
            layoutTotal.setBackgroundResource(R.drawable.bg_radius_6_bottom_white);
        } else {
            if (ListUtil.isFirstItem(getData(), itemPosition)) {
                layoutTotal.setBackgroundResource(R.drawable.bg_top_radius_6_white);
            } else {
                layoutTotal.setBackgroundResource(R.drawable.bg_white);
            }
            ViewUtil.showViews(vHandbagDetailLine);
        }
        // An addOrCut that parses to 0 gets a minus sign and any other value gets a plus, placed
        // before the amount.
        String sign = ParseUtil.parseInt(item.getAddOrCut()) == 0 ? "-" : "+";
        ViewUtil.setText(tvChangedAmount, sign, item.getAmount());
        ViewUtil.setText(tvCreateTime, item.getCreatedAt());
        ViewUtil.setText(tvTargetUserName, item.getOperateType());
        ViewUtil.setText(tvRemark, item.getRemark());
        ViewUtil.setText(tvOldAmount, ResourceUtil.getString(getContext(), R.string.sydhq), item.getTotalAmount());
    }
}
