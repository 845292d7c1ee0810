/*
 * Binds one self-run product tile with its image. The first tile gets extra left and right
 * margins. A tap opens the self-run product detail page using the product id.
 */
package com.belvivo.ui.adapter2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ResourceUtil;
import com.belvivo.R;
import com.belvivo.bean.CustomizationInfo;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.view.SingleClickListener;

public class ImageTextCustomizationAdapter extends BaseQuickAdapter<CustomizationInfo.ProductsListBean, BaseViewHolder> {

    public ImageTextCustomizationAdapter() {
        super(R.layout.item_image_text_customization_prd);
    }

    @Override
    protected void convert(BaseViewHolder holder, CustomizationInfo.ProductsListBean mData) {
        AppCompatImageView ivCustomizationPrdImg = holder.getView(R.id.ivCustomizationPrdImg);
        LinearLayout llCustomizationPrd = holder.getView(R.id.llCustomizationPrd);

        RecyclerView.LayoutParams layoutParams = null;
        // If the parent's layout params are not RecyclerView params, the cast throws, the error is
        // printed, and the margins stay as they are.
        try {
            layoutParams = (RecyclerView.LayoutParams) llCustomizationPrd.getLayoutParams();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (layoutParams != null) {
            // The position is found by looking the item up in the adapter's data. Index 0 gets
            // sw_px_5 on the left and sw_px_18 on the right. Every other index is reset to zero,
            // because a recycled holder could still carry the first tile's margins.
            int position = getItemPosition(mData);
            if (position == 0) {
                layoutParams.leftMargin = ResourceUtil.getPx(R.dimen.sw_px_5);
                layoutParams.rightMargin = ResourceUtil.getPx(R.dimen.sw_px_18);
            } else {
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = 0;
            }
        }

        // The tap uses the item's own id, so no parsing or type check is needed before opening the
        // detail page.
        holder.itemView.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View v) {
                PlatformUtil.goSelfPrdDetail(mData.getId());
            }
        });

        GlideUtil.load(getContext(), mData.getProductImg(), ivCustomizationPrdImg, R.drawable.img_default_shape_60_60);

    }
}
