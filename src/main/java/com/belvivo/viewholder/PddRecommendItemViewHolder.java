/*
 * Binds one cell of the two-column recommendation grid that PddRecommendViewHolder builds. The
 * cell shows a name with the platform passed alongside it, a sold count, an optional coupon badge,
 * a struck-through market price, a sale price and a picture. A tap opens the product detail by
 * goodsId. Fields of PlatformRecommendData are read directly, with no getters.
 */
package com.belvivo.viewholder;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.calrolix.lib.base.RVBaseItemView;
import com.calrolix.lib.base.RVBaseViewHolder;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.PlatformRecommendData;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.util.TextViewHelper;

public class PddRecommendItemViewHolder extends RVBaseItemView<PlatformRecommendData> {
    private TextView tvRecommendPrdName, tvRecommendSalePrice, tvRecommendMarketPrice, tvRecommendSold, tvHotItemCoupon;
    private AppCompatImageView ivRecommendPrdImage;
    private Context context;

    public PddRecommendItemViewHolder(PlatformRecommendData data, Context context) {
        super(data);
        this.context = context;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_platform_detail_recommend_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RVBaseViewHolder holder, int position) {
        // This bind has no null check, so mData must be non-null before it runs.
        tvRecommendPrdName = (TextView) holder.getView(R.id.tvRecommendPrdName);
        tvRecommendSalePrice = (TextView) holder.getView(R.id.tvRecommendSalePrice);
        tvRecommendMarketPrice = (TextView) holder.getView(R.id.tvRecommendMarketPrice);
        tvRecommendSold = (TextView) holder.getView(R.id.tvRecommendSold);
        tvHotItemCoupon = (TextView) holder.getView(R.id.tvHotItemCoupon);
        ivRecommendPrdImage = (AppCompatImageView) holder.getView(R.id.ivRecommendPrdImage);
        // The name and mData.prdPlatform both go through TextViewHelper.setLeftImage, and its
        // result becomes the text.
        ViewUtil.setText(tvRecommendPrdName, TextViewHelper.setLeftImage(context, mData.prdPlatform, mData.goodsName));
        // An empty monthSales clears the text, so a reused cell cannot show another product's
        // count. Otherwise the yishou string is followed by the StringUtil.priceSurplusZero
        // result.
        if (!TextUtils.isEmpty(mData.monthSales)) {
            ViewUtil.setText(tvRecommendSold, ResourceUtil.getString(context, R.string.yishou) + StringUtil.priceSurplusZero(mData.monthSales));
        } else {
            ViewUtil.setText(tvRecommendSold, "");
        }
        // The badge shows only when couponDiscount parses as a long above zero. For example, "3"
        // shows "3" and the yuanquan string, while "0" hides the badge.
        if (ParseUtil.parseLong(mData.couponDiscount) > 0) {
            ViewUtil.showViews(tvHotItemCoupon);
            ViewUtil.setText(tvHotItemCoupon, mData.couponDiscount, ResourceUtil.getString(context, R.string.yuanquan));
        } else {
            ViewUtil.goneViews(tvHotItemCoupon);
        }
        // Strike-through is added to the paint's existing flags.
        tvRecommendMarketPrice.getPaint().setFlags(tvRecommendMarketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Both prices use the same comm_price_format template. Only the market price carries the
        // strike-through.
        ViewUtil.setText(tvRecommendMarketPrice, String.format(ResourceUtil.getString(context, R.string.comm_price_format), mData.marketPrice));
        ViewUtil.setText(tvRecommendSalePrice, String.format(ResourceUtil.getString(context, R.string.comm_price_format), mData.salePrice));
        GlideUtil.load(context, mData.goodsImageUrl, ivRecommendPrdImage, R.drawable.bg_image_default);
        // goodsId is read when the tap happens and handed to PlatformUtil.goPddPrdDetail.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转拼多多产品详情
                PlatformUtil.goPddPrdDetail(mData.goodsId);
            }
        });
    }

    @Override
    public int getItemType() {
        // A literal view type id: the grid container returns 22 and the image block returns 24.
        return 23;
    }

    @Override
    public void onDetachedCallBack() {

    }
}
