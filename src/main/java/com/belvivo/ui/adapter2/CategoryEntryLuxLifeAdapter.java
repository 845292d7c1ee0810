/*
 * Binds products into a horizontal row of image cards that open the product's detail page on tap.
 * Each bind sets the card's margins from its position, loads the product image, and sets a click
 * listener for that product's id.
 */
package com.belvivo.ui.adapter2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.android.library.YLCircleImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.belvivo.R;
import com.belvivo.bean.CustomizationInfo;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.view.SingleClickListener;

public class CategoryEntryLuxLifeAdapter extends BaseQuickAdapter<CustomizationInfo.ProductsListBean, BaseViewHolder> {
    public CategoryEntryLuxLifeAdapter() {
        super(R.layout.item_home_category_tab_prd);
    }

    @Override
    protected void convert(BaseViewHolder holder, CustomizationInfo.ProductsListBean item) {
        YLCircleImageView ivPrd = holder.getView(R.id.ivHomeCategoryPrd);
        LinearLayout llPrd = holder.getView(R.id.llHomeCategoryPrd);

        // If the card's params are not RecyclerView.LayoutParams, the cast fails, the stack trace
        // is printed, and the margins are left unchanged.
        RecyclerView.LayoutParams layoutParams = null;
        try {
            layoutParams = (RecyclerView.LayoutParams) llPrd.getLayoutParams();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        if (layoutParams != null) {
            int itemPosition = getItemPosition(item);
            // The first card gets equal left and right margins and later cards only a right one,
            // so every gap is one margin wide. leftMargin is reset to 0 because a recycled holder
            // may still carry the first card's value.
            if (ListUtil.isFirstItem(getData(), itemPosition)) {
                layoutParams.leftMargin = ResourceUtil.getPx(R.dimen.sw_px_10);
                layoutParams.rightMargin = ResourceUtil.getPx(R.dimen.sw_px_10);
            }
            else {
                layoutParams.rightMargin = ResourceUtil.getPx(R.dimen.sw_px_10);
                layoutParams.leftMargin = 0;
            }
        }

        GlideUtil.load(holder.itemView.getContext(), item.getProductImg(),
                ivPrd, R.drawable.img_default_shape_r6_76_76);

        // A tap opens the self-product detail page for this item's id through PlatformUtil.
        holder.itemView.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View v) {
                PlatformUtil.goSelfPrdDetail(item.getId());
            }
        });
    }
}
