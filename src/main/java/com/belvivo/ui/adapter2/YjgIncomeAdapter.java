/*
 * Binds one income record: an amount with a plus prefix, a creation date, an operation type, an
 * optional stock-amount pair and a status tag. The tag's text, colour and background come from the
 * type fixed at construction, so every row shares them. Background and divider depend on the row's
 * place in getData(): the last row, or a single row, gets rounded bottom corners and no divider.
 */
package com.belvivo.ui.adapter2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.YjgIncomeBean;

public class YjgIncomeAdapter extends BaseQuickAdapter<YjgIncomeBean.YjgIncomeInfo, BaseViewHolder> {

    /**
     * convert only compares this against 0, so any non-zero value, not just 1, gets the yrz text
     * and the blue styling.
     */
    private int type = 0;//0 未认证。1已认证

    public YjgIncomeAdapter(int type) {
        super(R.layout.item_yjg_income_list);
        this.type = type;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, YjgIncomeBean.YjgIncomeInfo mIncomeInfo) {
        TextView tvYjgIncomeAdd = holder.getView(R.id.tvYjgIncomeAdd);
        LinearLayout llItemView = holder.getView(R.id.llItemView);
        TextView tvYjgIncomeDate = holder.getView(R.id.tvYjgIncomeDate);
        TextView tvYjgIncomeName = holder.getView(R.id.tvYjgIncomeName);
        TextView tvYjgSzq2 = holder.getView(R.id.tvYjgSzq2);
        TextView tvYjgSzq = holder.getView(R.id.tvYjgSzq);
        TextView tvType = holder.getView(R.id.tvType);
        View vYjgIncomeLine = holder.getView(R.id.vYjgIncomeLine);

        // The stock amount is parsed as a double. Its label and value are shown together when it
        // is above zero, and both are GONE otherwise.
        if (ParseUtil.parseDouble(mIncomeInfo.getStockAmount()) > 0) {
            ViewUtil.showViews(tvYjgSzq2, tvYjgSzq);
            ViewUtil.setText(tvYjgSzq, mIncomeInfo.getStockAmount());
        } else {
            ViewUtil.goneViews(tvYjgSzq2, tvYjgSzq);
        }

        // The single-row and last-row cases share the rounded bottom background and hide the
        // divider. Middle rows reset to plain white and show the divider, which undoes state left
        // by recycling.
        if (ListUtil.isOnlyOne(getData())) {
            llItemView.setBackgroundResource(R.drawable.bg_radius_6_bottom_white);
            ViewUtil.goneViews(vYjgIncomeLine);
        } else if (ListUtil.isLastItem(getData(), getItemPosition(mIncomeInfo))) {
            ViewUtil.goneViews(vYjgIncomeLine);
            llItemView.setBackgroundResource(R.drawable.bg_radius_6_bottom_white);
        } else {
            llItemView.setBackgroundResource(R.drawable.bg_white);
            ViewUtil.showViews(vYjgIncomeLine);
        }

        tvType.setText(type == 0 ? ResourceUtil.getString(getContext(), R.string.wrz) : ResourceUtil.getString(getContext(), R.string.yrz));
        // Both colours are ARGB ints with full alpha: gray for type 0, blue otherwise.
        tvType.setTextColor(type == 0 ? 0xFF555555 : 0xFF2F86F6);
        tvType.setBackgroundResource(type == 0 ? R.drawable.bg_radius_2_gray : R.drawable.bg_radius_2_2f86f6);

        // The amount is passed with a "+" prefix, while the date and the operation type are shown
        // as received, without any parsing.
        ViewUtil.setText(tvYjgIncomeAdd, "+", mIncomeInfo.getAmount());
        ViewUtil.setText(tvYjgIncomeDate, mIncomeInfo.getCreatedAt());
        ViewUtil.setText(tvYjgIncomeName, mIncomeInfo.getOperateType());
    }
}
