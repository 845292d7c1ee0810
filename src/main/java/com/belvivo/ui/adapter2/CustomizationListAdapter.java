/*
 * Binds custom product cells for a two-column grid. Left padding alternates by index parity, and
 * the top line shows for items flagged isGridTopItem. Each cell shows the product name, the
 * minimum price formatted by StringUtil.priceSurplusZero and an image loaded through GlideUtil.
 * Tapping a cell opens the self-operated product detail for the record's id.
 */
package com.belvivo.ui.adapter2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.model.SearchSelfPrdModel;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.view.SingleClickListener;

public class CustomizationListAdapter extends BaseQuickAdapter<SearchSelfPrdModel.RecordsBean, BaseViewHolder> {

    public CustomizationListAdapter() {
        super(R.layout.item_customization_prd);
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchSelfPrdModel.RecordsBean mData) {
        AppCompatImageView ivActPrdImg = holder.getView(R.id.ivActPrdImg);
        LinearLayout llItemHomeCustomization = holder.getView(R.id.llItemHomeCustomization);
        TextView tvActPrdName = holder.getView(R.id.tvActPrdName);
        TextView tvActPrdSalePrice = holder.getView(R.id.tvActPrdSalePrice);
        View topLine = holder.getView(R.id.vItemTopLine10);
        // The index comes from getData() and only sets the column padding.
        int position = getItemPosition(mData);

        // Even indexes get sw_px_10 of left padding and odd ones get sw_px_5. For example, indexes
        // 0 and 2 take sw_px_10 and index 1 takes sw_px_5. Bottom padding is always sw_px_10, and
        // the parity rule assumes two cells per row.
        if (position % 2 == 0) {
            llItemHomeCustomization.setPadding(ResourceUtil.getPx(R.dimen.sw_px_10),
                    0,
                    0,
                    ResourceUtil.getPx(R.dimen.sw_px_10));
        } else {
            llItemHomeCustomization.setPadding(ResourceUtil.getPx(R.dimen.sw_px_5),
                    0,
                    0,
                    ResourceUtil.getPx(R.dimen.sw_px_10));
        }
        // Here the grid-top flag shows the top line, the opposite of the clouds-buy grid adapter,
        // which hides it for top items.
        if (mData.isGridTopItem()) {
            ViewUtil.showViews(topLine);
        } else {
            ViewUtil.goneViews(topLine);
        }

        ViewUtil.setText(tvActPrdName, mData.getName());
        ViewUtil.setText(tvActPrdSalePrice, StringUtil.priceSurplusZero(mData.getMinPrice()));

        // The listener captures this record, so a recycled cell opens the product it currently
        // displays.
        holder.itemView.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View v) {
                PlatformUtil.goSelfPrdDetail(mData.getId());
            }
        });

        //加载图片
        GlideUtil.load(getContext(), mData.getProductImg(), ivActPrdImg, R.drawable.img_default_shape_top_r6_172_190);

    }
}
