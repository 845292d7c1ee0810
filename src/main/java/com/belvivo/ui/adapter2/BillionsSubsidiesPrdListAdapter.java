/*
 * Binds subsidy product rows whose details arrive as a JSON string on each item. The JSON is
 * parsed into BillionsSubsidiesJsonBean. From it the row fills the sold count, the sold share of
 * total stock, optional subsidy and coupon badges, the struck market price, the sale price, the
 * name with a type icon, and the image. If parsing fails, the row is cleared and made unclickable.
 * A tap routes to one of five platform detail pages, chosen by the item's type.
 */
package com.belvivo.ui.adapter2;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.BillionsSubsidiesInfo;
import com.belvivo.bean.model.BillionsSubsidiesJsonBean;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.util.PrdUtil;
import com.belvivo.util.TextViewHelper;
import com.belvivo.view.SingleClickListener;
import com.belvivo.view.YLCircleGifImageView;

import java.text.NumberFormat;

public class BillionsSubsidiesPrdListAdapter extends BaseQuickAdapter<BillionsSubsidiesInfo, BaseViewHolder> {

    public BillionsSubsidiesPrdListAdapter() {
        super(R.layout.item_billions_subsidies_prd_list);
    }

    /**
     * Returns the sold share of stock as a locale percent string. Both values are parsed as
     * doubles and divided, and the percent format shows no decimals by default, so 50 sold of 2500
     * stock gives 0.02 and "2%", and 1 of 3 gives "33%".
     */
    public String percentInstance(String salesVolume, String totalStock) {
        Double salesVolumeValue = ParseUtil.parseDouble(salesVolume);
        Double totalStockValue = ParseUtil.parseDouble(totalStock);

        // A stock of zero or less yields 0, giving "0%" instead of the Infinity or NaN a division
        // would produce.
        double percent = totalStockValue > 0 ? salesVolumeValue / totalStockValue : 0;

        NumberFormat percentInstance = NumberFormat.getPercentInstance();
        percentInstance.setMinimumFractionDigits(0);
        return percentInstance.format(percent);
    }

    @Override
    protected void convert(BaseViewHolder holder, BillionsSubsidiesInfo mData) {
        TextView tvPrdName = holder.getView(R.id.tvPrdName);
        TextView tvVolume = holder.getView(R.id.tvVolume);
        TextView tvPrdCoupon = holder.getView(R.id.tvPrdCoupon);
        TextView tvPrdMarketPrice = holder.getView(R.id.tvPrdMarketPrice);
        TextView tvPrdSalePrice = holder.getView(R.id.tvPrdSalePrice);
        TextView tvVolumeProportion = holder.getView(R.id.tvVolumeProportion);
        TextView tvPrdSubsidies = holder.getView(R.id.tvPrdSubsidies);

        // If the JSON does not parse to a bean, the row's views and click handler are cleared
        // and binding stops here.
        BillionsSubsidiesJsonBean goodsListInfo = FastJsonUtils.parseObject(mData.getJson(), BillionsSubsidiesJsonBean.class);
        if(goodsListInfo == null) {
            tvPrdName.setText(null);
            tvVolume.setText(null);
            tvPrdMarketPrice.setText(null);
            tvPrdSalePrice.setText(null);
            tvVolumeProportion.setText(null);
            ViewUtil.goneViews(tvPrdSubsidies);
            ViewUtil.goneViews(tvPrdCoupon);
            GlideUtil.load(getContext(), null, holder.getView(R.id.ivBillionsSubsidiesPrd), R.drawable.img_default_shape_r6_100_100);
            // Removing the listener means a tap on a row that failed to parse does nothing, rather
            // than firing the previous item's handler.
            holder.itemView.setOnClickListener(null);
            return;
        }

        // 已抢50件
        ViewUtil.setText(tvVolume, ResourceUtil.getString(getContext(), R.string.yiqiang),
                StringUtil.priceSurplusZero(goodsListInfo.getSalesVolume())
                        + ResourceUtil.getString(getContext(), R.string.jian));

        // 已抢2%
        ViewUtil.setText(tvVolumeProportion, ResourceUtil.getString(getContext(), R.string.yiqiang),
                percentInstance(goodsListInfo.getSalesVolume(), goodsListInfo.getTotalStock()));

        // The subsidy badge appears only when the subsidy parses to a value above zero. Both
        // branches set visibility because a recycled row may have shown the badge for its previous
        // item.
        if (ParseUtil.parseDouble(goodsListInfo.getSubsidizePrices()) > 0) {
            // 补贴下探金额
            ViewUtil.adaptTextSize(tvPrdSubsidies, ResourceUtil.getString(getContext(), R.string.butie)
                    + StringUtil.priceSurplusZero(goodsListInfo.getSubsidizePrices()), ResourceUtil.getPx(R.dimen.sw_px_75));
            ViewUtil.showViews(tvPrdSubsidies);
        } else {
            ViewUtil.goneViews(tvPrdSubsidies);
        }

        // The coupon badge follows the same rule as the subsidy badge: it is shown only for a
        // coupon value above zero and hidden otherwise.
        if (ParseUtil.parseDouble(goodsListInfo.getCouponPrice()) > 0) {
            ViewUtil.adaptTextSize(tvPrdCoupon, "隐藏券¥" + StringUtil.priceSurplusZero(goodsListInfo.getCouponPrice()), ResourceUtil.getPx(R.dimen.sw_px_75));
            ViewUtil.showViews(tvPrdCoupon);
        } else {
            ViewUtil.goneViews(tvPrdCoupon);
        }

        YLCircleGifImageView ivBillionsSubsidiesPrd = holder.getView(R.id.ivBillionsSubsidiesPrd);

        Context context = holder.itemView.getContext();
        // The strike flag is OR-ed into the existing flags, so setting it again on a recycled view
        // leaves the other flags unchanged.
        tvPrdMarketPrice.getPaint().setFlags(tvPrdMarketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The market price text depends on the product type from the JSON, through
        // PrdUtil.getMarketPriceDesc.
        ViewUtil.setText(tvPrdMarketPrice, PrdUtil.getMarketPriceDesc(goodsListInfo.getType(), goodsListInfo.getMarketPrice()));
        ViewUtil.setText(tvPrdSalePrice, StringUtil.priceSurplusZero(goodsListInfo.getSalePrice()));
        // The name is prefixed with an icon chosen from the JSON type.
        tvPrdName.setText(TextViewHelper.setLeftImage(context,
                goodsListInfo.getType(), goodsListInfo.getTitle()));

        holder.itemView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // The platform is chosen from the item's own type, while the id comes from the
                // JSON goodsId. A type that matches none of the five checks makes the tap do
                // nothing.
                String type = mData.getType();
                if (PrdUtil.isJdPrd(type)) {
                    PlatformUtil.goJdPrdDetail(goodsListInfo.getGoodsId());
                } else if (PrdUtil.isPddPrd(type)) {
                    PlatformUtil.goPddPrdDetail(goodsListInfo.getGoodsId());
                } else if (PrdUtil.isTaoBaoPrd(type)) {
                    PlatformUtil.goTbPrdDetail(goodsListInfo.getGoodsId());
                } else if (PrdUtil.isWphPrd(type)) {
                    PlatformUtil.goWphPrdDetail(goodsListInfo.getGoodsId());
                } else if (PrdUtil.isSelfPrd(type)) {
                    PlatformUtil.goSelfPrdDetail(goodsListInfo.getGoodsId());
                }
            }
        });

        // The product image loads into the row's rounded image view, with the same placeholder
        // that the parse-failure branch passes.
        GlideUtil.load(context, goodsListInfo.getImg(), ivBillionsSubsidiesPrd, R.drawable.img_default_shape_r6_100_100);
    }
}
