/*
 * Binds product records into sale cells that show the price via ViewUtil.setPriceText and the
 * product image over a placeholder drawable. A tap opens the product's detail by its id.
 */
package com.belvivo.ui.adapter2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.model.SearchSelfPrdModel;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.view.SingleClickListener;

/**
 * 特价商品列表
 */
public class HomeSalePrdAdapter extends BaseQuickAdapter<SearchSelfPrdModel.RecordsBean, BaseViewHolder> {

    /**
     * Reassigned on every convert call, so they refer to the views of the row bound last.
     */
    private TextView tvSalePrdPrice;
    private AppCompatImageView ivSalePrdImg;

    public HomeSalePrdAdapter() {
        super(R.layout.item_home_sale_prd);
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchSelfPrdModel.RecordsBean mData) {
        ivSalePrdImg = (AppCompatImageView) holder.getView(R.id.ivSalePrdImg);
        tvSalePrdPrice = (TextView) holder.getView(R.id.tvSalePrdPrice);
        ViewUtil.setPriceText(tvSalePrdPrice, mData.getMinPrice());
        // Set on each bind, so a recycled row opens the detail for the record it now shows, not
        // the one it showed before.
        holder.itemView.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View view) {
                PlatformUtil.goSelfPrdDetail(mData.getId());
            }
        });
        GlideUtil.load(getContext(), mData.getProductImg(), ivSalePrdImg, R.drawable.img_default_shape_60_60);
    }
}
