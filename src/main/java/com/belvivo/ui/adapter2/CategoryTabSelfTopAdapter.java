/*
 * Binds customization products into a horizontal row of image cards, each opening its self-product
 * detail page on tap. Positions set the margins, the product image is loaded with a rounded
 * default, and a listener captures the product id.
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

public class CategoryTabSelfTopAdapter extends BaseQuickAdapter<CustomizationInfo.ProductsListBean, BaseViewHolder> {

    public CategoryTabSelfTopAdapter() {
        super(R.layout.item_home_category_tab_prd);
    }

    @Override
    protected void convert(BaseViewHolder holder, CustomizationInfo.ProductsListBean item) {
        YLCircleImageView ivPrd = holder.getView(R.id.ivHomeCategoryPrd);
        LinearLayout llPrd = holder.getView(R.id.llHomeCategoryPrd);

        // When the card's params cannot be cast to RecyclerView.LayoutParams, the exception is
        // printed and the margin step is skipped.
        RecyclerView.LayoutParams layoutParams = null;
        try {
            layoutParams = (RecyclerView.LayoutParams) llPrd.getLayoutParams();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        if (layoutParams != null) {
            int itemPosition = getItemPosition(item);
            // Example: the card at position 0 gets sw_px_10 on both sides, and the card at
            // position 1 gets only a right margin. Its left margin is forced to 0 in case the
            // holder last showed position 0.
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

        // The listener captures this bind's item, so a recycled card opens the product it now
        // shows.
        holder.itemView.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View v) {
                PlatformUtil.goSelfPrdDetail(item.getId());
            }
        });
    }
}
