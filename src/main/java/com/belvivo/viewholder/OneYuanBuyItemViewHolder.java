/*
 * Binds one product card from a OneYuanBuyItem: title, sale price, a struck-through comparison
 * price, an optional coupon badge and a rounded-corner picture. Both prices are read defensively,
 * so a failing getter leaves an empty price instead of stopping the bind. The context given to the
 * constructor is used for strings, image loading and the tap, which opens PlatformUtil.openTaoBao
 * with the coupon share URL or, if that is empty, the click URL.
 */
package com.belvivo.viewholder;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.calrolix.lib.base.RVBaseItemView;
import com.calrolix.lib.base.RVBaseViewHolder;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.OneYuanBuyItem;
import com.belvivo.glide.GlideRoundedCornersTransform;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.PlatformUtil;

public class OneYuanBuyItemViewHolder extends RVBaseItemView<OneYuanBuyItem> {
    public static final int VIEW_TYPE = -15;

    private TextView tvPrdName, tvPrdSalePrice, tvPrdMarketPrice, tvPrdCoupon;
    private LinearLayout llPrdListItem;
    private AppCompatImageView ivSearchPrdImage;
    private Context context;

    public OneYuanBuyItemViewHolder(OneYuanBuyItem data, Context context) {
        super(data);
        this.context = context;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_one_yuan_buy_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RVBaseViewHolder holder, int position) {
        // Views are looked up before the null check. With null data nothing below runs, and the
        // views keep whatever they showed before.
        llPrdListItem = (LinearLayout) holder.getView(R.id.llPrdListItem);
        tvPrdName = (TextView) holder.getView(R.id.tvPrdName);
        tvPrdCoupon = (TextView) holder.getView(R.id.tvPrdCoupon);
        tvPrdMarketPrice = (TextView) holder.getView(R.id.tvPrdMarketPrice);
        tvPrdSalePrice = (TextView) holder.getView(R.id.tvPrdSalePrice);
        if (mData == null) {
            return;
        }
        // Each price getter is wrapped on its own. An exception is printed, that price stays an
        // empty string and the bind goes on.
        String zkFinalPrice = "";
        try {
            zkFinalPrice = mData.getZkFinalPrice();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String reservePrice = "";
        try {
            reservePrice = mData.getReservePrice();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The badge shows only when the coupon amount parses above zero. For example, "5" shows
        // "5" followed by the yuanquan string, while "0" hides the badge.
        if (ParseUtil.parseDouble(mData.getCouponAmount()) > 0) {
            ViewUtil.setText(tvPrdCoupon, mData.getCouponAmount() + ResourceUtil.getString(context, R.string.yuanquan));
            ViewUtil.showViews(tvPrdCoupon);
        } else {
            ViewUtil.goneViews(tvPrdCoupon);
        }
        ivSearchPrdImage = (AppCompatImageView) holder.getView(R.id.ivSearchPrdImage);
        String priceFormat = context.getString(R.string.comm_price_format);
        // The sale field shows the reserve price, not the final price. It is prefixed with the
        // flj_nbsp string and formatted with comm_price_format.
        tvPrdSalePrice.setText(ResourceUtil.getString(context, R.string.flj_nbsp).concat(String.format(priceFormat, reservePrice)));
        // The strike-through flag is added to the paint's existing flags.
        tvPrdMarketPrice.getPaint().setFlags(tvPrdMarketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The final price goes into the struck-through field, the opposite of what the field names
        // suggest.
        tvPrdMarketPrice.setText(String.format(priceFormat, zkFinalPrice));
        ViewUtil.setText(tvPrdName, mData.getTitle());
        llPrdListItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is read from mData when the tap happens, not at bind time. An empty
                // share URL falls back to the click URL.
                String couponShareUrl = mData.getCouponShareUrl();
                if (TextUtils.isEmpty(couponShareUrl)) {
                    couponShareUrl = mData.getClickUrl();
                }
                PlatformUtil.openTaoBao(context, couponShareUrl);
            }
        });
        // The radius comes from sw_px_8 and rounds all four corners. bg_image_default_r4 is shown
        // while the image loads or if it fails.
        GlideRoundedCornersTransform transform = new GlideRoundedCornersTransform(ResourceUtil.getPx(R.dimen.sw_px_8), GlideRoundedCornersTransform.CornerType.ALL);
        GlideUtil.loadCornerCenterCrop(context, mData.getPictUrl(),
                ivSearchPrdImage, transform, R.drawable.bg_image_default_r4);
    }

    @Override
    public int getItemType() {
        return VIEW_TYPE;
    }

    /**
     * Nothing is held that needs releasing on detach.
     */
    @Override
    public void onDetachedCallBack() {

    }
}
