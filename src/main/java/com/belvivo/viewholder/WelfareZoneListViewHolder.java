/*
 * Binds one product search result into a list card with a rounded image, a name, an optional
 * coupon badge, an optional 30-day order count, an optional earnings label, a struck-through
 * lowest price and a price after coupon. Each nested field is read inside its own try block. A
 * missing image, coupon or price therefore leaves the matching value empty or zero instead of
 * stopping the bind. The coupon amount feeds both the badge and the after-coupon price, which
 * ParseUtil derives from the lowest price and that amount. Tapping the card, once a fast repeat
 * click is filtered out, opens the product detail for the item's skuId.
 */
package com.belvivo.viewholder;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.calrolix.lib.base.RVBaseItemView;
import com.calrolix.lib.base.RVBaseViewHolder;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.model.SearchJdPrdModel;
import com.belvivo.glide.GlideRoundedCornersTransform;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.util.TextViewHelper;

public class WelfareZoneListViewHolder extends RVBaseItemView<SearchJdPrdModel.DataBean> {
    private TextView tvWelfareZonePrdName, tvWelfareZoneVolume, tvWelfareZoneEarn, tvWelfareZoneMarketPrice, tvWelfareZoneSalePrice, tvWelfareZoneItemCoupon;
    /**
     * Used for string resources, image loading and the name's leading image.
     */
    private Context context;
    private AppCompatImageView ivWelfareZoneImage;

    public WelfareZoneListViewHolder(SearchJdPrdModel.DataBean data, Context context) {
        super(data);
        this.context = context;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_welfare_zone_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        tvWelfareZonePrdName = holder.getView(R.id.tvWelfareZonePrdName);
        tvWelfareZoneVolume = holder.getView(R.id.tvWelfareZoneVolume);
        tvWelfareZoneItemCoupon = holder.getView(R.id.tvWelfareZoneItemCoupon);
        tvWelfareZoneMarketPrice = holder.getView(R.id.tvWelfareZoneMarketPrice);
        tvWelfareZoneSalePrice = holder.getView(R.id.tvWelfareZoneSalePrice);
        tvWelfareZoneEarn = holder.getView(R.id.tvWelfareZoneEarn);

        ivWelfareZoneImage = holder.getView(R.id.ivWelfareZoneImage);

        // 设置ItemView内边距
        holder.itemView.setPadding(ResourceUtil.getPx(R.dimen.sw_px_12), 0, ResourceUtil.getPx(R.dimen.sw_px_12), ResourceUtil.getPx(R.dimen.sw_px_10));

        // Strike-through is added to the text paint's existing flags. It is reapplied on each
        // bind.
        tvWelfareZoneMarketPrice.getPaint().setFlags(tvWelfareZoneMarketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线

        // These start empty, so a lookup that throws leaves an empty string rather than null for
        // the later steps.
        String couponAmount = "", lowestPrice = "", lowestCouponPrice = "";
        String url = "";
        try {
            // Only the first image is used. A null along the chain or an empty image list throws,
            // is caught and leaves url empty.
            SearchJdPrdModel.DataBean.ImageInfoBean.ImageListBean imageListBean = mData.getImageInfo().getImageList().get(0);
            url = imageListBean.getUrl();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // All four corners are rounded with radius sw_px_4, and bg_image_default_r4 is passed as
        // the default image.
        GlideRoundedCornersTransform roundedCornersTransform = new GlideRoundedCornersTransform(ResourceUtil.getPx(R.dimen.sw_px_4), GlideRoundedCornersTransform.CornerType.ALL);
        GlideUtil.loadCornerCenterCrop(context, url, ivWelfareZoneImage, roundedCornersTransform, R.drawable.bg_image_default_r4);

        tvWelfareZonePrdName.setText(TextViewHelper.setLeftImage(context, 1, mData.getSkuName()));

        // Stays 0 when the coupon list is missing or empty, which hides the coupon badge below.
        double couponPrice = 0.00;

        try {
            SearchJdPrdModel.DataBean.CouponInfoBean.CouponListBean couponListBean = mData.getCouponInfo().getCouponList().get(0);
            // couponAmount is assigned before parsing. If parsing throws, the raw string is still
            // used in the subtraction below while couponPrice stays 0.
            couponAmount = couponListBean.getDiscount();
            couponPrice = ParseUtil.parseDouble2Scale(couponAmount);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (couponPrice > 0.00) {
            ViewUtil.showViews(tvWelfareZoneItemCoupon);
            // The badge shows the parsed double as Java prints it, so a coupon parsed to 5 reads
            // 5.0 followed by the yuanquan string.
            ViewUtil.setText(tvWelfareZoneItemCoupon, couponPrice + ResourceUtil.getString(context, R.string.yuanquan));
        } else {
            ViewUtil.goneViews(tvWelfareZoneItemCoupon);
        }

        try {
            lowestPrice = mData.getPriceInfo().getLowestPrice();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The after-coupon price is derived from lowestPrice and couponAmount. With no coupon,
            // couponAmount is still empty. If the call throws, lowestCouponPrice stays empty.
            lowestCouponPrice = ParseUtil.parseDoubleStr2ScaleMinus(lowestPrice, couponAmount);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The order count is appended as the raw string after the yiqiang text. The label is
        // hidden when the count is null or empty.
        if (!TextUtils.isEmpty(mData.getInOrderCount30Days())) {
            ViewUtil.showViews(tvWelfareZoneVolume);
            tvWelfareZoneVolume.setText(ResourceUtil.getString(context, R.string.yiqiang).concat(mData.getInOrderCount30Days()));
        } else {
            ViewUtil.goneViews(tvWelfareZoneVolume);
        }

        // The earnings label appears only for a positive parsed shareMake. The shown figure is
        // parsed again with parseDouble2Scale before formatting.
        double shareMakeDouble = ParseUtil.parseDouble(mData.getShareMake());

        if (shareMakeDouble > 0) {
            ViewUtil.showViews(tvWelfareZoneEarn);
            ViewUtil.setText(tvWelfareZoneEarn, ResourceUtil.getString(context, R.string.zhuan) + String.format(ResourceUtil.getString(context, R.string.comm_price_format), ParseUtil.parseDouble2Scale(mData.getShareMake())));
        } else {
            ViewUtil.goneViews(tvWelfareZoneEarn);
        }

        // The struck-through price shows the raw lowestPrice string, not a parsed value.
        ViewUtil.setText(tvWelfareZoneMarketPrice, String.format(ResourceUtil.getString(context, R.string.comm_price_format), lowestPrice));

        ViewUtil.setText(tvWelfareZoneSalePrice, ResourceUtil.getString(context, R.string.quanhou), String.format(ResourceUtil.getString(context, R.string.comm_price_format), lowestCouponPrice));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //  不能快速点击
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }

                PlatformUtil.goJdPrdDetail(mData.getSkuId());
            }
        });
    }

    @Override
    public int getItemType() {
        return 29;
    }
}
