/*
 * Binds product records into cells that each show a price and an image and open the product detail
 * by id when tapped.
 */
package com.belvivo.ui.adapter2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.model.SearchSelfPrdModel;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.view.SingleClickListener;

public class HomeSelfSecKillAdapter extends BaseQuickAdapter<SearchSelfPrdModel.RecordsBean, BaseViewHolder> {
    /**
     * Both fields are reassigned on every convert call and read only right after, so they always
     * point at the row being bound.
     */
    private TextView tvSelfSecKillSalePrice;
    private AppCompatImageView ivSelfSecKillImg;

    public HomeSelfSecKillAdapter() {
        super(R.layout.item_home_self_sec_kill);
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchSelfPrdModel.RecordsBean mData) {
        ivSelfSecKillImg = (AppCompatImageView) holder.getView(R.id.ivSelfSecKillImg);
        tvSelfSecKillSalePrice = (TextView) holder.getView(R.id.tvSelfSecKillSalePrice);
        // The price goes through adaptPriceTextSizeNoSpace, with the sw_px_40 dimension in pixels
        // as its size argument, rather than the plain price setters used by the rank and sale
        // adapters.
        ViewUtil.adaptPriceTextSizeNoSpace(tvSelfSecKillSalePrice,
                mData.getMinPrice(), ResourceUtil.getPx(R.dimen.sw_px_40));
        holder.itemView.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View view) {
                PlatformUtil.goSelfPrdDetail(mData.getId());
            }
        });
        GlideUtil.load(getContext(), mData.getProductImg(), ivSelfSecKillImg, R.drawable.img_default_shape_60_60);
    }
}
