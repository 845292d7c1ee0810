/*
 * Binds promotion product list rows from PromotionPrdBean items, each holding a type and a JSON
 * payload. convert collects the row's views and calls showPrdItem. showPrdItem parses the JSON
 * into a PrdJsonBean, then fills price, profit, coupon, market price, type logo and title. It sets
 * a click handler that opens the detail page matching the type and loads the image through
 * setItemImage. Its rendering matches PromotionGoodsListAdapter, except that hidden labels use
 * goneViews and there is no margin logic.
 */
package com.belvivo.ui.adapter2;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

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
import com.belvivo.bean.model.PromotionPrdBean;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.util.PrdUtil;
import com.belvivo.view.SingleClickListener;

public class PromotionPrdListAdapter extends BaseQuickAdapter<PromotionPrdBean,BaseViewHolder> {
    public PromotionPrdListAdapter() {
        super(R.layout.item_promotion_prd_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, PromotionPrdBean item) {

        TextView tvPrdName = holder.getView(R.id.tvPrdName);
        TextView tvPrdCoupon = holder.getView(R.id.tvPrdCoupon);

        TextView tvPrdMarketPrice = holder.getView(R.id.tvPrdMarketPrice);
        TextView tvPrdSalePrice = holder.getView(R.id.tvPrdSalePrice);
        TextView tvPrdPromotion = holder.getView(R.id.tvPrdPromotion);
        YLCircleImageView ivPrdItemImg = holder.getView(R.id.ivPrdItemImg);
        AppCompatImageView prdBgImg = holder.getView(R.id.ivPrdMarketPrice);

        // The full item view is the click target, so a tap anywhere on the row opens the detail
        // page.
        showPrdItem(holder.itemView, ivPrdItemImg,
                item.getJson(),
                tvPrdName, tvPrdSalePrice, tvPrdMarketPrice, tvPrdPromotion, tvPrdCoupon,
                prdBgImg, item.getType());
    }

    private void showPrdItem(View itemView, YLCircleImageView prdImage, String json,
                             TextView tvName, TextView tvPrdPrice,
                             TextView tvPreviousPrice, TextView tvPrdProfit, TextView tvPrdCoupon,
                             AppCompatImageView prdBgImg, String type) {
        // A JSON string that fails to parse leaves the row untouched, including its old click
        // listener and image.
        PrdJsonBean goodsListInfo = FastJsonUtils.parseObject(json, PrdJsonBean.class);
        if (goodsListInfo == null) {
            return;
        }
        ViewUtil.showViews(itemView);
        // The sale price is trimmed by replaceSurplusZero and sized by adaptTextSize using the
        // sw_px_85 dimension.
        ViewUtil.adaptTextSize(tvPrdPrice, StringUtil.replaceSurplusZero(goodsListInfo.getSalePrice()), ResourceUtil.getPx(R.dimen.sw_px_85));
        // Only a profit value that parses above zero shows the label; "0" or a non-positive value
        // removes it from the layout with goneViews.
        if (ParseUtil.parseDouble(goodsListInfo.getProfitPrice()) > 0) {
            ViewUtil.setPriceTextNoSpace(tvPrdProfit, ResourceUtil.getString(getContext(), R.string.zhuan), goodsListInfo.getProfitPrice());
            ViewUtil.showViews(tvPrdProfit);
        } else {
            ViewUtil.goneViews(tvPrdProfit);
        }
        // The coupon label follows the same above-zero rule and is built as quan + trimmed amount
        // + yuan.
        if (ParseUtil.parseDouble(goodsListInfo.getCouponPrice()) > 0) {
            ViewUtil.setText(tvPrdCoupon, ResourceUtil.getString(getContext(), R.string.quan),
                    StringUtil.replaceSurplusZero(goodsListInfo.getCouponPrice()) + ResourceUtil.getString(getContext(), R.string.yuan) );

            ViewUtil.showViews(tvPrdCoupon);
        } else {
            ViewUtil.goneViews(tvPrdCoupon);
        }

        //原价加中划线
        tvPreviousPrice.getPaint().setFlags(tvPreviousPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The market price description comes from PrdUtil.getMarketPriceDesc using both the type
        // and the raw market price.
        ViewUtil.setText(tvPreviousPrice, PrdUtil.getMarketPriceDesc(type, goodsListInfo.getMarketPrice()));

        // A 0 logo id means this type has no logo, so the badge view is removed instead of showing
        // an empty image.
        int prdLogo = PrdUtil.getPrdLogo(type);
        if (prdLogo == 0) {
            ViewUtil.goneViews(prdBgImg);
        } else {
            ViewUtil.showViews(prdBgImg);
            prdBgImg.setImageResource(prdLogo);
            // 适配天猫的logo
            if ("alimall".equals(type)) {
                prdBgImg.getLayoutParams().width = ResourceUtil.getPx(R.dimen.sw_px_26);
            } else {
                prdBgImg.getLayoutParams().width = ResourceUtil.getPx(R.dimen.sw_px_14);
            }
        }

        ViewUtil.setText(tvName, goodsListInfo.getTitle());
        // Set on every bind so the closure refers to this item. The type checks run in order, only
        // the first match navigates, and an unknown type is ignored.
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
                            PlatformUtil.goTbPrdDetail(goodsListInfo.getGoodsId());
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
        // A top-rounded 132x132 drawable is the default while the image loads.
        setItemImage(goodsListInfo.getImg(), prdImage, R.drawable.img_default_shape_top_r10_132_132);
    }

    /**
     * The YLCircleImageView from showPrdItem is accepted as an AppCompatImageView, which compiles
     * only because YLCircleImageView is a subtype of it.
     */
    private void setItemImage(String imgUrl, AppCompatImageView prdImage, int defaultImg) {
        GlideUtil.load(getContext(), imgUrl, prdImage, defaultImg);
    }
}
