/*
 * Binds the product tiles inside a promotion theme. The first tile gets extra left and right
 * margins, the image loads with a 60×60 placeholder, and a tap opens the self-run product detail
 * page by product id.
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
import com.belvivo.bean.HomeActPromotionBean;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.view.SingleClickListener;

/**
 * 促销活动商品Adapter
 */
public class ImageTextPromotionPrdAdapter extends BaseQuickAdapter<HomeActPromotionBean.RecordsBean.ActivityProductsThemePOBean.ProductsBean, BaseViewHolder> {

    public ImageTextPromotionPrdAdapter() {
        super(R.layout.item_home_promotion_prd);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeActPromotionBean.RecordsBean.ActivityProductsThemePOBean.ProductsBean mData) {
        AppCompatImageView ivPromotionPrdImg = holder.getView(R.id.ivPromotionPrdImg);
        LinearLayout llPromotionPrd = holder.getView(R.id.llPromotionPrd);

        RecyclerView.LayoutParams layoutParams = null;
        // A cast failure is caught and printed, which leaves the params null. The margin step is
        // then skipped.
        try {
            layoutParams = (RecyclerView.LayoutParams) llPromotionPrd.getLayoutParams();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (layoutParams != null) {
            // The position is found by looking the product up in the adapter's data. Position 0
            // gets sw_px_5 on the left and sw_px_18 on the right. Any other position is reset to
            // zero, because recycled holders keep the margins from their last bind.
            int position = getItemPosition(mData);
            if (position == 0) {
                layoutParams.leftMargin = ResourceUtil.getPx(R.dimen.sw_px_5);
                layoutParams.rightMargin = ResourceUtil.getPx(R.dimen.sw_px_18);
            } else {
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = 0;
            }
        }

        // Each bind sets a new listener, so the tap always uses the id of the product currently
        // bound.
        holder.itemView.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View v) {
                PlatformUtil.goSelfPrdDetail(mData.getId());
            }
        });

        GlideUtil.load(getContext(), mData.getProductImg(), ivPromotionPrdImg, R.drawable.img_default_shape_60_60);

    }
}
