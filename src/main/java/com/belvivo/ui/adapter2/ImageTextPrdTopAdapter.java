/*
 * Binds one top-product tile. The first tile gets extra left and right margins, the image loads
 * with a 75×75 placeholder, and a tap opens the self-run product detail page.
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

public class ImageTextPrdTopAdapter extends BaseQuickAdapter<CustomizationInfo.ProductsListBean, BaseViewHolder> {

    public ImageTextPrdTopAdapter() {
        super(R.layout.item_image_text_prd_top);
    }

    @Override
    protected void convert(BaseViewHolder holder, CustomizationInfo.ProductsListBean mData) {
        LinearLayout topView = holder.getView(R.id.llPrdTop);

        RecyclerView.LayoutParams lp = null;
        // If the LinearLayout's params are not RecyclerView params, the cast fails, the error is
        // printed, and the margins are left unchanged.
        try {
            lp = (RecyclerView.LayoutParams) topView.getLayoutParams();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (lp != null) {
            // Index 0 gets sw_px_5 on the left and sw_px_18 on the right. Later indexes are set
            // back to zero so that recycled holders lose the first tile's spacing.
            int position = getItemPosition(mData);
            if (position == 0) {
                lp.leftMargin = ResourceUtil.getPx(R.dimen.sw_px_5);
                lp.rightMargin = ResourceUtil.getPx(R.dimen.sw_px_18);
            } else {
                lp.leftMargin = 0;
                lp.rightMargin = 0;
            }
        }

        AppCompatImageView imageView = holder.getView(R.id.ivImageTextTop);
        // Unlike the sibling adapters, this listener is built with the no-argument
        // SingleClickListener constructor.
        holder.itemView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                PlatformUtil.goSelfPrdDetail(mData.getId());

            }
        });
        // This adapter uses the larger 75×75 placeholder, where the other product tiles use the
        // 60×60 one.
        GlideUtil.load(getContext(), mData.getProductImg(), imageView, R.drawable.img_default_shape_75_75);
    }
}
