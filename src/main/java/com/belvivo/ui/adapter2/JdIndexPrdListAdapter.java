/*
 * Binds one search-result product row: each bound model is first converted into a goods-info
 * object that supplies every displayed field and most share values, while the raw model still
 * supplies the sku id, shop name, coupon link and material url. The sales-volume, coupon and
 * promotion labels are each shown or removed on every bind, so a recycled row never keeps another
 * product's label. Tapping the row opens the product detail, and tapping the share area passes
 * product data to the share helper.
 */
package com.belvivo.ui.adapter2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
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
import com.belvivo.bean.SearchGoodsData;
import com.belvivo.bean.model.SearchJdPrdModel;
import com.belvivo.bean.model.SearchPrdModelToData;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.ListItemShareUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.util.TextViewHelper;
import com.belvivo.view.SingleClickListener;
import com.belvivo.view.TextPriceSpan4View_12_18_12;

public class JdIndexPrdListAdapter extends BaseQuickAdapter<SearchJdPrdModel.DataBean, BaseViewHolder> {
    public JdIndexPrdListAdapter() {
        super(R.layout.item_jd_index_prd_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SearchJdPrdModel.DataBean mData) {
        LinearLayout llPrdListItem = holder.getView(R.id.llPrdListItem);
        FrameLayout flItemShareView = holder.getView(R.id.flItemShareView);
        TextView tvPrdName = holder.getView(R.id.tvPrdName);
        TextView tvVolume = holder.getView(R.id.tvVolume);
        TextView tvPrdCoupon = holder.getView(R.id.tvPrdCoupon);
        TextPriceSpan4View_12_18_12 tsvPrdPrice = holder.getView(R.id.tsvPrdPrice);
        TextView tvPrdPromotion = holder.getView(R.id.tvPrdPromotion);
        // Converted again on every bind; the share listener below captures this instance, so it
        // shares the values the row displays.
        SearchGoodsData.GoodsListInfo goodsListInfo = SearchPrdModelToData.jdBeanToGoodsInfo(mData);
        // Volume is shown only for a non-empty string; it goes through priceSurplusZero and is set
        // together with the yishou string.
        if (!TextUtils.isEmpty(goodsListInfo.volume)) {
            ViewUtil.setText(tvVolume, ResourceUtil.getString(getContext(), R.string.yishou), StringUtil.priceSurplusZero(goodsListInfo.volume));
            ViewUtil.showViews(tvVolume);
        } else {
            ViewUtil.goneViews(tvVolume);
        }
        // The coupon label appears only when the parsed discount is greater than zero; zero or a
        // value that parses to zero removes it.
        if (ParseUtil.parseDouble(goodsListInfo.couponDiscount) > 0) {
            ViewUtil.setText(tvPrdCoupon, StringUtil.replaceSurplusZero(goodsListInfo.couponDiscount), ResourceUtil.getString(getContext(), R.string.yuanquan));
            ViewUtil.showViews(tvPrdCoupon);
        } else {
            ViewUtil.goneViews(tvPrdCoupon);
        }

        AppCompatImageView ivSearchPrdImage = holder.getView(R.id.ivSearchPrdImage);
        Context context = holder.itemView.getContext();
        // Same rule for the promotion label: only a positive parsed shareMake keeps it visible.
        if (ParseUtil.parseDouble(goodsListInfo.shareMake) > 0) {
            ViewUtil.setPriceText(tvPrdPromotion, ResourceUtil.getString(getContext(), R.string.zhuan), StringUtil.replaceSurplusZero(goodsListInfo.shareMake));
            tvPrdPromotion.setVisibility(View.VISIBLE);
        } else {
            tvPrdPromotion.setVisibility(View.GONE);
        }
        tsvPrdPrice.setSpanPriceText(goodsListInfo.isForeignProduct, goodsListInfo.salePrice, goodsListInfo.marketPrice);
        tsvPrdPrice.setMarketPriceStrikeLine();
        tvPrdName.setText(TextViewHelper.setLeftImage(context, goodsListInfo.prdPlatform, goodsListInfo.goodsName));
        llPrdListItem.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // The detail page is keyed by the raw model's sku id, not by the converted goods
                // info.
                PlatformUtil.goJdPrdDetail(mData.getSkuId());
            }
        });
        flItemShareView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                String shopName = null;
                try {
                    // Shop info may be missing; any exception here leaves shopName null, which is
                    // passed on as an empty string below.
                    shopName = mData.getShopInfo().getShopName();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String couponUrl = null;
                try {
                    // Only the first coupon's link is used; a null coupon info, a null list or an
                    // empty list throws, is caught, and leaves couponUrl null, later sent as "".
                    couponUrl = mData.getCouponInfo().getCouponList().get(0).getLink();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Casts the adapter context to Activity, so the share tap throws
                // ClassCastException unless the adapter is attached to a RecyclerView whose
                // context is an Activity.
                ListItemShareUtil.jdItemShareLink((Activity) getContext(), goodsListInfo.marketPrice, goodsListInfo.salePrice,
                        goodsListInfo.goodsImageUrl, goodsListInfo.goodsName, shopName == null ? "" : shopName, couponUrl == null ? "" : couponUrl, mData.getMaterialUrl());
            }
        });
        GlideUtil.load(context, goodsListInfo.goodsImageUrl, ivSearchPrdImage, R.drawable.img_default_shape_110_110);
    }
}
