/*
 * Binds promotion product rows whose data arrives as a JSON string plus a platform type. convert
 * pulls the row's views and hands them to showPrdItem, which parses the JSON and fills title,
 * prices, badges, sales count and image. The same type string is used twice: once to pick the
 * title's leading icon and once to pick which platform's detail page a tap opens. Every visible
 * field is set or hidden on each bind, so a recycled row never keeps values from an earlier
 * product.
 */
package com.belvivo.ui.adapter2;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.android.library.YLCircleImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.model.PrdJsonBean;
import com.belvivo.bean.model.Promotion9_9Bean;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.util.PrdUtil;
import com.belvivo.view.SingleClickListener;

/**
 * Single-layout adapter; each list element is a FocusContextDOSBean, and only its json and type
 * values are read here.
 */
public class MorePromotion9_9Adapter extends BaseQuickAdapter<Promotion9_9Bean.FocusContextDOSBean, BaseViewHolder> {

    public MorePromotion9_9Adapter() {
        super(R.layout.item_more_promotion_9_9_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Promotion9_9Bean.FocusContextDOSBean item) {
        TextView tvPrdPromotion = helper.getView(R.id.tvPrdPromotion);  //赚
        TextView tvPrdName = helper.getView(R.id.tvPrdName); //products_short_title
        TextView tvPrdCoupon = helper.getView(R.id.tvPrdCoupon); //券
        TextView tvPrdMarketPrice = helper.getView(R.id.tvPrdMarketPrice);  //市场价
        TextView tvPrdSalePrice = helper.getView(R.id.tvPrdSalePrice);
        YLCircleImageView ivPrdImg = helper.getView(R.id.ivPrdImg);
        TextView tvVolume = helper.getView(R.id.tvVolume);
        showPrdItem(helper.itemView, ivPrdImg, item.getJson(), tvPrdSalePrice, tvPrdMarketPrice,
                tvPrdPromotion, tvPrdCoupon, tvPrdName, tvVolume, item.getType());
    }

    /**
     * The views are passed in rather than looked up so this method depends only on its arguments
     * and the adapter's context.
     */
    private void showPrdItem(View itemView, YLCircleImageView ivPrdImg, String json, TextView tvPrdSalePrice,
                             TextView tvPrdMarketPrice, TextView tvPrdPromotion, TextView tvPrdCoupon,
                             TextView tvProductShortTitle, TextView tvVolume, String type) {
        // The product is parsed from JSON again on every bind. A null result clears the row and
        // its click listener, then ends the bind here.
        PrdJsonBean goodsListInfo = FastJsonUtils.parseObject(json, PrdJsonBean.class);
        if (goodsListInfo == null) {
            tvProductShortTitle.setText(null);
            tvPrdSalePrice.setText(null);
            tvPrdMarketPrice.setText(null);
            // Promotion and coupon collapse with goneViews while volume uses hideViews, matching
            // the calls in the zero-value branches further down.
            ViewUtil.goneViews(tvPrdPromotion);
            ViewUtil.goneViews(tvPrdCoupon);
            ViewUtil.hideViews(tvVolume);
            ivPrdImg.setImageResource(R.drawable.img_default_shape_r8_79_79);
            itemView.setOnClickListener(null);
            return;
        }
        tvProductShortTitle.setText(PrdUtil.getLeftImage(getContext(), type, goodsListInfo.getTitle())); //商品标题
        ViewUtil.setText(tvPrdSalePrice, StringUtil.priceSurplusZero(goodsListInfo.getSalePrice())); //券后
        ViewUtil.setPriceText(tvPrdMarketPrice, goodsListInfo.getMarketPrice()); // 市场价
        //赚~
        if (ParseUtil.parseDouble(goodsListInfo.getProfitPrice()) > 0) {
            ViewUtil.setPriceTextNoSpace(tvPrdPromotion, ResourceUtil.getString(getContext(), R.string.zhuan), goodsListInfo.getProfitPrice());
            ViewUtil.showViews(tvPrdPromotion);
        } else {
            ViewUtil.goneViews(tvPrdPromotion);
        }
        // 券~
        if (ParseUtil.parseDouble(goodsListInfo.getCouponPrice()) > 0) {
            // Text is the quan label, then the coupon amount passed through replaceSurplusZero,
            // with the yuan string appended.
            ViewUtil.setText(tvPrdCoupon, ResourceUtil.getString(getContext(), R.string.quan),
                    StringUtil.replaceSurplusZero(goodsListInfo.getCouponPrice()).concat(ResourceUtil.getString(getContext(), R.string.yuan)));
            ViewUtil.showViews(tvPrdCoupon);
        } else {
            ViewUtil.goneViews(tvPrdCoupon);
        }
        // Sales count shows only when it parses above zero; unlike the other badges it is hidden
        // with hideViews rather than collapsed.
        if (ParseUtil.parseDouble(goodsListInfo.getSalesVolume()) > 0) {
            ViewUtil.setText(tvVolume,
                    ResourceUtil.getString(getContext(), R.string.yishou)
                            + StringUtil.priceSurplusZero(goodsListInfo.getSalesVolume()),
                    ResourceUtil.getString(getContext(), R.string.jian));
            ViewUtil.showViews(tvVolume);
        } else {
            ViewUtil.hideViews(tvVolume);
        }

        // ORing in the strike flag keeps the paint's other flags, and setting it again on a
        // recycled row changes nothing.
        tvPrdMarketPrice.getPaint().setFlags(tvPrdMarketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // A new listener replaces the old one on each bind, so it captures this row's parsed bean
        // and type. The platform checks run in order and the first match wins; a type that matches
        // none leaves the tap doing nothing.
        itemView.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View v) {
                if (PrdUtil.isJdPrd(type))
                    PlatformUtil.goJdPrdDetail(goodsListInfo.getGoodsId());
                else if (PrdUtil.isPddPrd(type))
                    PlatformUtil.goPddPrdDetail(goodsListInfo.getGoodsId());
                else if (PrdUtil.isTaoBaoPrd(type))
                    PlatformUtil.goTbPrdDetail(goodsListInfo.getGoodsId());
                else if (PrdUtil.isWphPrd(type))
                    PlatformUtil.goWphPrdDetail(goodsListInfo.getGoodsId());
                else if (PrdUtil.isSelfPrd(type))
                    PlatformUtil.goSelfPrdDetail(goodsListInfo.getGoodsId());
            }
        });

        // The image loads last, and the rounded default drawable is shown until it arrives or if
        // it fails.
        GlideUtil.load(itemView.getContext(), goodsListInfo.getImg(), ivPrdImg, R.drawable.img_default_shape_r8_79_79);
    }
}
