/*
 * Turns each promotion entry into a product card: its JSON string is parsed into a product bean,
 * and the card shows the name, sale price, struck-through market price, optional profit and coupon
 * labels, and an image. A tap opens a detail screen chosen by the entry's type. convert only looks
 * up the row's views and passes them, with the raw JSON and the type, to showPrdItem, which does
 * all the work. A row is filled again on every bind, so each label's visibility and the click
 * listener are set on every pass to overwrite what a recycled row held before.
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
import com.belvivo.bean.model.PromotionSaleBean;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.util.PrdUtil;
import com.belvivo.view.SingleClickListener;

/**
 * 品牌汇
 */
public class PromotionSaleListAdapter extends BaseQuickAdapter<PromotionSaleBean.FocusContextDOSBean, BaseViewHolder> {

    public PromotionSaleListAdapter() {
        // Every row inflates item_promotion_sale_list, so each view id looked up in convert must
        // exist in that layout.
        super(R.layout.item_promotion_sale_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, PromotionSaleBean.FocusContextDOSBean data) {
        TextView tvPrdPromotion = helper.getView(R.id.tvPrdPromotion);
        TextView tvPrdCoupon = helper.getView(R.id.tvPrdCoupon);
        TextView tvPrdMarketPrice = helper.getView(R.id.tvPrdMarketPrice);
        TextView tvPrdSalePrice = helper.getView(R.id.tvPrdSalePrice);
        TextView tvPrdName = helper.getView(R.id.tvPrdName);
        YLCircleImageView mPrdItemImageView = helper.getView(R.id.ivPrdItemImg);
        // The type travels separately from the JSON and decides two things: the leading image on
        // the name and the detail route used on tap.
        showPrdItem(helper.itemView, mPrdItemImageView, data.getJson(), tvPrdSalePrice,
                tvPrdMarketPrice, tvPrdPromotion, tvPrdName, tvPrdCoupon, data.getType());
    }

    private void showPrdItem(View holderItemView, YLCircleImageView mPrdItemImageView,
                             String goodsList,
                             TextView tvPrdSalePrice, TextView tvPrdMarketPrice,
                             TextView tvPrdPromotion, TextView tvPrdName,
                             TextView tvPrdCoupon, String type) {
        // The JSON is parsed again on every bind. If parsing gives null, the row is hidden and the
        // method returns early.
        PrdJsonBean goodsListInfo = FastJsonUtils.parseObject(goodsList, PrdJsonBean.class);
        if (goodsListInfo == null) {
            ViewUtil.hideViews(holderItemView);
            return;
        }
        //商品名称
        tvPrdName.setText(PrdUtil.getLeftImage(getContext(), type, goodsListInfo.getTitle()));
        // The row is shown again after a successful parse because a recycled holder may have been
        // hidden by an earlier entry that failed to parse.
        ViewUtil.showViews(holderItemView);


        //设置销售价
        ViewUtil.setText(tvPrdSalePrice, StringUtil.priceSurplusZero(goodsListInfo.getSalePrice()));

        //设置市场价
        ViewUtil.setPriceText(tvPrdMarketPrice, goodsListInfo.getMarketPrice());

        //设置当前Item是否有赚
        if (ParseUtil.parseDouble(goodsListInfo.getProfitPrice()) > 0) {
            // The label appears only for a parsed profit above zero. For example, "3.5" shows the
            // resource prefix followed by the price, while "0" or a negative value takes the else
            // branch.
            ViewUtil.setPriceText(tvPrdPromotion, ResourceUtil.getString(getContext(), R.string.zhuan), goodsListInfo.getProfitPrice());
            ViewUtil.showViews(tvPrdPromotion);
        } else {
            // goneViews removes the label on every bind without profit, so a recycled row never
            // keeps the label of an earlier item.
            ViewUtil.goneViews(tvPrdPromotion);
        }


        //设置当前Item的是否有优惠券
        //判断当前金额是否存在优惠价 存在就展示
        if (ParseUtil.parseDouble(goodsListInfo.getCouponPrice()) > 0) {
            // The coupon text is the prefix string, then the amount passed through
            // replaceSurplusZero, then the unit string concatenated on the end.
            ViewUtil.setText(tvPrdCoupon, ResourceUtil.getString(getContext(), R.string.quan),
                    StringUtil.replaceSurplusZero(goodsListInfo.getCouponPrice())
                            .concat(ResourceUtil.getString(getContext(), R.string.yuan)));
            ViewUtil.showViews(tvPrdCoupon);
        } else {
            // Removed on every bind without a coupon, for the same recycling reason as the profit
            // label.
            ViewUtil.goneViews(tvPrdCoupon);
        }

        //画一条横线。
        tvPrdMarketPrice.getPaint().setFlags(tvPrdMarketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        //进入详情
        holderItemView.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View v) {
                // The type is tested against each platform check in order and the first match
                // wins. A type that matches none makes the tap do nothing. The goods id comes from
                // the bean parsed in this bind, which the listener captures.
                if (PrdUtil.isJdPrd(type)) {
                    //京东
                    PlatformUtil.goJdPrdDetail(goodsListInfo.getGoodsId());
                } else if (PrdUtil.isPddPrd(type)) {
                    //拼多多
                    PlatformUtil.goPddPrdDetail(goodsListInfo.getGoodsId());
                } else if (PrdUtil.isTaoBaoPrd(type)) {
                    //淘宝
                    PlatformUtil.goTbPrdDetail(goodsListInfo.getGoodsId());
                } else if (PrdUtil.isWphPrd(type)) {
                    //唯品会
                    PlatformUtil.goWphPrdDetail(goodsListInfo.getGoodsId());
                } else if (PrdUtil.isSelfPrd(type)) {
                    // This is the last route tried; no else branch follows it.
                    PlatformUtil.goSelfPrdDetail(goodsListInfo.getGoodsId());
                }
            }
        });

        //商品图片
        GlideUtil.load(holderItemView.getContext(), (goodsListInfo.getImg()),
                mPrdItemImageView, R.drawable.img_default_shape_110_110);
    }

}
