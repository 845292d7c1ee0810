/*
 * Binds one group-buy product tile: the minimum price as a styled price view, the product image
 * with a 60×60 placeholder, and a tap that opens the self-run product detail page.
 */
package com.belvivo.ui.adapter2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belvivo.R;
import com.belvivo.bean.model.GroupPrdBean;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.view.SingleClickListener;
import com.belvivo.view.TextPriceSpan2View;

public class ImageTextGroupDbAdapter extends BaseQuickAdapter<GroupPrdBean.RecordsBean, BaseViewHolder> {

    public ImageTextGroupDbAdapter() {
        super(R.layout.item_image_text_group_db_prd);
    }

    @Override
    protected void convert(BaseViewHolder holder, GroupPrdBean.RecordsBean mData) {
        AppCompatImageView ivGroupDbPrdImg = holder.getView(R.id.ivGroupDbPrdImg);

        TextPriceSpan2View mTsPrice = holder.getView(R.id.tsvGroupDbPrdPrice);
        // The minimum price goes to TextPriceSpan2View as it is. That view decides how the price
        // is split and styled.
        mTsPrice.setSpanPriceText(mData.getMinPrice());

        // Each bind replaces the listener, so a recycled holder always opens the product it
        // currently shows.
        holder.itemView.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View v) {
                PlatformUtil.goSelfPrdDetail(mData.getId());
            }
        });

        GlideUtil.load(getContext(), mData.getProductImg(), ivGroupDbPrdImg, R.drawable.img_default_shape_60_60);

    }
}
