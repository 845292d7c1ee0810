/*
 * Binds product records into a grid of item_handbag_prd_grid cells. Each cell shows an image, a
 * name and a price view with the minimum price and a struck-through market price. The category id
 * given at construction is kept for the adapter's life. On a tap it is passed, together with the
 * tapped product's id, to PlatformUtil.goHandbagPrdDetail4PrdList.
 */
package com.belvivo.ui.adapter2;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.model.SearchSelfPrdModel;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.view.SingleClickListener;
import com.belvivo.view.TextPriceSpan4View_12_18_12;
import com.belvivo.view.YLCircleGifImageView;

/**
 * 专属商品列表
 */
public class HandbagPrdListAdapter extends BaseQuickAdapter<SearchSelfPrdModel.RecordsBean, BaseViewHolder> {

    /**
     * Category of this list. It is never changed after the constructor, so every cell opens its
     * detail page in the same category.
     */
    String mCategoryId;

    public HandbagPrdListAdapter(String categoryId) {
        super(R.layout.item_handbag_prd_grid);
        mCategoryId = categoryId;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchSelfPrdModel.RecordsBean item) {
        LinearLayout llHandbagPrdItem = helper.getView(R.id.llHandbagPrdItem);
        TextView tvHandbagPrdName = helper.getView(R.id.tvHandbagPrdName);
        TextPriceSpan4View_12_18_12 tsvHandbagMarketPrice = helper.getView(R.id.tsvHandbagMarketPrice);
        YLCircleGifImageView ivHandbagPrdImage = helper.getView(R.id.ivHandbagPrdImage);
        Context context = helper.itemView.getContext();
        // 设置商品的价格显示
        tsvHandbagMarketPrice.setSpanPriceText(
                item.getIsForeignProduct(),
                item.getMinPrice(),
                false,
                item.getMarketPrice(),
                false);
        // The strike line is applied on each bind, because cell views are reused across items.
        tsvHandbagMarketPrice.setMarketPriceStrikeLine();
        ViewUtil.setText(tvHandbagPrdName, item.getName());


        // A new listener is set on each bind and replaces the previous one on the reused cell, so
        // a tap always opens the product currently bound.
        llHandbagPrdItem.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                PlatformUtil.goHandbagPrdDetail4PrdList(item.getId(), mCategoryId);
            }
        });
        GlideUtil.load(context, item.getProductImg(), ivHandbagPrdImage, R.drawable.img_default_shape_top_r10_170_170);
    }
}
