/*
 * Binds each product record to a row of the item_payment_zone layout, showing the name, a bold
 * price with the market price struck through, the image and an optional earn label. The base
 * adapter calls convert once for each row it shows, and tapping a row opens the product detail
 * screen for the record's id.
 */
package com.belvivo.ui.adapter2;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.model.SearchSelfPrdModel;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.view.SingleClickListener;
import com.belvivo.view.SquareImageView;
import com.belvivo.view.TextPriceSpan4View_12_18_12;

/**
 * Package：com.belvivo.ui.adapter2
 * ClassName：PaymentZoneAdapter
 */
public class PaymentZoneAdapter extends BaseQuickAdapter<SearchSelfPrdModel.RecordsBean, BaseViewHolder> {
     public PaymentZoneAdapter() {
         super(R.layout.item_payment_zone);
     }

     @Override
     protected void convert(BaseViewHolder helper, SearchSelfPrdModel.RecordsBean mData) {
         TextView mTvPrdName = helper.getView(R.id.tvPaymentZonePrdName);
         TextView mTvEarn = helper.getView(R.id.tvPaymentZoneEarn);
         TextView mTvPrdHotBuy = helper.getView(R.id.tvPaymentZoneHotBuy);
         TextPriceSpan4View_12_18_12 mTvPrdPrice = helper.getView(R.id.tsvPaymentZonePrice);
         SquareImageView mIvPrdImg = helper.getView(R.id.ivPaymentZoneImage);
         mTvPrdPrice.setSpanPriceBoldText(mData.getIsForeignProduct(), mData.getMinPrice(), mData.getMarketPrice());
         mTvPrdPrice.setMarketPriceStrikeLine();
         ViewUtil.setText(mTvPrdName, mData.getName());

         helper.itemView.setOnClickListener(new SingleClickListener() {
             @Override
             protected void onSingleClick(View v) {
                 PlatformUtil.goSelfPrdDetail(mData.getId());
             }
         });
         // Only a share value that parses above zero shows the earn label; zero or a negative
         // value hides it. Both branches set visibility because row views are reused and would
         // otherwise keep the previous record's state.
         double shareMake = ParseUtil.parseDouble(mData.getShareMake());
         if (shareMake > 0) {
             // The label is the zhuan string followed by the result of parseDouble2Scale on the
             // same shareMake string, turned into text with String.valueOf.
             ViewUtil.setPriceText(mTvEarn, ResourceUtil.getString(getContext(), R.string.zhuan), String.valueOf(ParseUtil.parseDouble2Scale(mData.getShareMake())));
             mTvEarn.setVisibility(View.VISIBLE);
         } else {
             mTvEarn.setVisibility(View.GONE);
         }
         GlideUtil.load(helper.itemView.getContext(), mData.getProductImg(), mIvPrdImg, R.drawable.img_default_shape_110_110);
     }
}
