/*
 * Fills rows of a promotion sale list from FocusContextDOSBean items. Each item carries a product
 * type and a JSON payload. convert collects the row's views and passes them with the JSON to
 * showPrdItem. showPrdItem parses the JSON into a PrdJsonBean and writes the title, sale and
 * market prices, profit and coupon. It then sets a type-dependent click handler and loads the
 * image through GlideUtil.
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

public class PromotionJdSaleListAdapter extends BaseQuickAdapter<PromotionSaleBean.FocusContextDOSBean, BaseViewHolder> {
    public PromotionJdSaleListAdapter() {
        super(R.layout.item_promotion_jd_sale_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, PromotionSaleBean.FocusContextDOSBean item) {
        TextView tvPrdProfit = helper.getView(R.id.tvPrdPromotion);
        TextView tvPrdCoupon = helper.getView(R.id.tvPrdCoupon);
        TextView tvPrdSaleText = helper.getView(R.id.tvPrdMarketPrice);
        TextView tvPrdSaleAmount = helper.getView(R.id.tvPrdSalePrice);
        TextView tvPrdTitle = helper.getView(R.id.tvPrdName);
        YLCircleImageView prdItemImg = helper.getView(R.id.ivPrdItemImg);

        // The whole item view is passed as the click target and visibility root, so tapping
        // anywhere on the row opens the detail page.
        showPrdItem(helper.itemView, prdItemImg, item.getJson(),
                tvPrdSaleAmount, tvPrdSaleText, tvPrdProfit,
                tvPrdTitle, tvPrdCoupon, item.getType());
    }

    private void showPrdItem(View itemView, YLCircleImageView prdImage, String json,
                             TextView tvPrdPrice, TextView tvPreviousPrice, TextView tvPrdProfit, TextView tvName, TextView tvPrdCoupon, String type) {
        // On a parse failure nothing is written, leaving whatever the recycled row displayed
        // before.
        PrdJsonBean goodsListInfo = FastJsonUtils.parseObject(json, PrdJsonBean.class);
        if (goodsListInfo == null) {
            return;
        }
        // The title is produced by PrdUtil.getLeftImage from the context, type and title rather
        // than set as plain text.
        tvName.setText(PrdUtil.getLeftImage(getContext(), type, goodsListInfo.getTitle()));
        ViewUtil.showViews(itemView);
        // The sale price uses StringUtil.priceSurplusZero here, while the market price goes
        // straight to ViewUtil.setPriceText.
        ViewUtil.setText(tvPrdPrice, StringUtil.priceSurplusZero(goodsListInfo.getSalePrice()));
        ViewUtil.setPriceText(tvPreviousPrice, goodsListInfo.getMarketPrice());
        // Profit is shown only for a parsed value above zero. Otherwise it uses goneViews instead
        // of hideViews, unlike the grid adapter above.
        if (ParseUtil.parseDouble(goodsListInfo.getProfitPrice()) > 0) {
            ViewUtil.setPriceText(tvPrdProfit, ResourceUtil.getString(getContext(), R.string.zhuan), goodsListInfo.getProfitPrice());
            ViewUtil.showViews(tvPrdProfit);
        } else {
            ViewUtil.goneViews(tvPrdProfit);
        }
        // The coupon label is the quan string plus the trimmed amount plus the yuan string. It
        // appears only when the coupon parses above zero.
        if (ParseUtil.parseDouble(goodsListInfo.getCouponPrice()) > 0) {
            ViewUtil.setText(tvPrdCoupon, ResourceUtil.getString(getContext(), R.string.quan),
                    StringUtil.replaceSurplusZero(goodsListInfo.getCouponPrice()) + ResourceUtil.getString(getContext(), R.string.yuan) );
            ViewUtil.showViews(tvPrdCoupon);
        } else {
            ViewUtil.goneViews(tvPrdCoupon);
        }

        //原价加中划线
        tvPreviousPrice.getPaint().setFlags(tvPreviousPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Rebound on each convert so the closure captures this item's type and bean. The first
        // matching type check decides the target, and an unmatched type does nothing.
        itemView.setOnClickListener(
                new SingleClickListener(true) {
                    @Override
                    protected void onSingleClick(View view) {
                        //京东商品
                        if (PrdUtil.isJdPrd(type)) {
                            PlatformUtil.goJdPrdDetail(goodsListInfo.getGoodsId());
                        }
                        //拼多多商品
                        else if (PrdUtil.isPddPrd(type)) {
                            PlatformUtil.goPddPrdDetail(goodsListInfo.getGoodsId());
                        }
                        // 淘宝平台商品
                        else if (PrdUtil.isTaoBaoPrd(type)) {
                            PlatformUtil.goTbPrdDetail(
                                    goodsListInfo.getGoodsId());
                        }
                        // 唯品会平台商品
                        else if (PrdUtil.isWphPrd(type)) {
                            PlatformUtil.goWphPrdDetail(goodsListInfo.getGoodsId());
                        }
                        //自有商品
                        else if(PrdUtil.isSelfPrd(type)) {
                            PlatformUtil.goSelfPrdDetail(goodsListInfo.getGoodsId());
                        }
                    }
                });
        // The image is loaded through GlideUtil with the item view's context and a 110x110
        // placeholder.
        GlideUtil.load(itemView.getContext(), goodsListInfo.getImg(), prdImage, R.drawable.img_default_shape_110_110);
    }
}
