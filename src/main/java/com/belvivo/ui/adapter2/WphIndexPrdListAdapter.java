/*
 * Binds a PrdDetailData into a product row: a name with a leading image chosen by platform,
 * optional discount and share-earnings tags, sale and market price, and a product image. Discount
 * and shareMake arrive as strings and are parsed as doubles, and each tag is shown only when its
 * value parses above zero. A tap on the row opens the detail screen for the item's goodsId.
 */
package com.belvivo.ui.adapter2;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.PrdDetailData;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.util.TextViewHelper;
import com.belvivo.view.SingleClickListener;
import com.belvivo.view.TextPriceSpan4View_12_18_12;

public class WphIndexPrdListAdapter extends BaseQuickAdapter<PrdDetailData, BaseViewHolder> {

    public WphIndexPrdListAdapter() {
        super(R.layout.item_wph_index_prd_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PrdDetailData item) {
        LinearLayout llPrdListItem = holder.getView(R.id.llPrdListItem);
        TextView tvPrdName = holder.getView(R.id.tvPrdName);
        TextView tvPrdDiscount = holder.getView(R.id.tvPrdDiscount);
        TextPriceSpan4View_12_18_12 tsvPrdPrice = holder.getView(R.id.tsvPrdPrice);
        TextView tvPrdPromotion = holder.getView(R.id.tvPrdPromotion);

        // The tag text is the raw discount string followed by the zhe string. Any value that does
        // not parse above zero hides the tag with GONE, so it takes no space.
        if (ParseUtil.parseDouble(item.discount) > 0) {
            String discount = item.discount + ResourceUtil.getString(getContext(), R.string.zhe);
            ViewUtil.setText(tvPrdDiscount, discount);
            ViewUtil.showViews(tvPrdDiscount);
        } else {
            ViewUtil.goneViews(tvPrdDiscount);
        }

        AppCompatImageView ivPrdImage = holder.getView(R.id.ivPrdImage);

        // shareMake has surplus zeros stripped and goes to setPriceText with the zhuan label.
        // Visibility is set in both branches because recycled rows may have held the other state.
        if (ParseUtil.parseDouble(item.shareMake) > 0) {
            String price = StringUtil.replaceSurplusZero(item.shareMake);
            ViewUtil.setPriceText(tvPrdPromotion, ResourceUtil.getString(getContext(), R.string.zhuan), price);
            tvPrdPromotion.setVisibility(View.VISIBLE);
        } else {
            tvPrdPromotion.setVisibility(View.GONE);
        }

        Context context = holder.itemView.getContext();
        // The price view receives the foreign-product flag, the sale price and the market price,
        // and then strikes through the market price.
        tsvPrdPrice.setSpanPriceText(item.isForeignProduct, item.salePrice, item.marketPrice);
        tsvPrdPrice.setMarketPriceStrikeLine();
        // setLeftImage builds the name text with an image picked from prdPlatform placed before
        // goodsName.
        tvPrdName.setText(TextViewHelper.setLeftImage(context, item.prdPlatform, item.goodsName));

        // The listener is attached to the row layout rather than itemView, and it captures this
        // bind's item for the goodsId lookup.
        llPrdListItem.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                PlatformUtil.goWphPrdDetail(item.goodsId);
            }
        });
        GlideUtil.load(context, item.goodsImageUrl, ivPrdImage, R.drawable.img_default_shape_110_110);
    }
}
