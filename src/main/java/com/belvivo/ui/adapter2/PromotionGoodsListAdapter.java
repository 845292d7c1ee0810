/*
 * Binds promotion product rows for a two-column grid from PromotionPrdBean items. convert first
 * sets margins: a smaller top margin for grid-top items, and a left gap for odd positions only. It
 * then hands the item's type and JSON payload to showPrdItem. showPrdItem parses the JSON once
 * into a PrdJsonBean and fills the name, prices, profit and coupon labels, the type logo and the
 * image. It also installs a click handler that opens a detail page chosen by the item's type.
 */
package com.belvivo.ui.adapter2;

import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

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
import com.belvivo.util.PlatformUtil;
import com.belvivo.util.PrdUtil;
import com.belvivo.view.SingleClickListener;
import com.belvivo.view.YLCircleGifImageView;

public class PromotionGoodsListAdapter extends BaseQuickAdapter<PromotionPrdBean,BaseViewHolder> {

    /**
     * The single row layout is passed to the base adapter, so every item inflates
     * item_promotion_goods_list.
     */
    public PromotionGoodsListAdapter() {
        super(R.layout.item_promotion_goods_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, PromotionPrdBean item) {
        LinearLayout llItemView = holder.getView(R.id.llItemView);
        ConstraintLayout clParent = holder.getView(R.id.clPrdListItem);
        TextView tvPrdName = holder.getView(R.id.tvPrdName);
        TextView tvPrdCoupon = holder.getView(R.id.tvPrdCoupon);
        ConstraintLayout clItemTextInfo = holder.getView(R.id.clItemTextInfo);
        TextView tvPrdSaleText = holder.getView(R.id.tvPrdMarketPrice);
        TextView tvPrdSaleAmount = holder.getView(R.id.tvPrdSalePrice);
        TextView tvPrdPromotion = holder.getView(R.id.tvPrdPromotion);
        YLCircleGifImageView ivPrdItemImg = holder.getView(R.id.ivPrdItemImg);
        AppCompatImageView prdBgImg = holder.getView(R.id.ivPrdMarketPrice);
        YLCircleGifImageView ivItemSingleIcon = holder.getView(R.id.ivItemSingleIcon);

        // This cast assumes the parent of clPrdListItem inside the row layout is a LinearLayout;
        // any other parent type throws ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) clParent.getLayoutParams();
        if (layoutParams != null) {
            // Items flagged as grid-top get the sw_px_6 top margin; all others get sw_px_10, so
            // the first row sits closer to whatever is above it.
            if (item.isGridTopItem()) {
                layoutParams.topMargin = ResourceUtil.getPx(R.dimen.sw_px_6);
            } else {
                layoutParams.topMargin = ResourceUtil.getPx(R.dimen.sw_px_10);
            }
        }

        // The cast is wrapped so that a non-RecyclerView parameter type does not crash binding;
        // params then stays null and is still passed to setMargin below.
        RecyclerView.LayoutParams params = null;
        try {
            params = (RecyclerView.LayoutParams) llItemView.getLayoutParams();
        } catch (Exception e) {
            e.printStackTrace();
        }
        int hSpace = ResourceUtil.getPx(R.dimen.sw_px_10);
        // getItemPosition looks the item up in the adapter's data, so an even index (left column)
        // gets no left margin and an odd index gets hSpace. In Java -1 % 2 is -1, so an item that
        // is not found falls into the odd branch.
        if (getItemPosition(item) % 2 == 0) {
            ViewUtil.setMargin(params, 0, 0, 0, 0);
        } else {
            ViewUtil.setMargin(params, hSpace, 0, 0, 0);
        }

        // Rows are recycled, so the text block is shown and the single icon hidden on every bind
        // to undo any state left by an earlier binding.
        ViewUtil.showViews(clItemTextInfo);
        ViewUtil.hideViews(ivItemSingleIcon);
        showPrdItem(clParent, ivPrdItemImg,
                item.getType(), item.getJson(),
                tvPrdName, tvPrdSaleAmount, tvPrdSaleText, tvPrdPromotion, tvPrdCoupon,
                prdBgImg);
    }



    /**
     * If the JSON does not parse, the method returns before touching any view, so the recycled row
     * keeps what it showed for its previous item.
     */
    private void showPrdItem(View itemView, YLCircleGifImageView prdImage, String type, String json,
                             TextView tvName, TextView tvPrdPrice,
                             TextView tvPreviousPrice, TextView tvPrdProfit, TextView tvPrdCoupon,
                             AppCompatImageView prdBgImg) {
        PrdJsonBean goodsListInfo = FastJsonUtils.parseObject(json, PrdJsonBean.class);
        if (goodsListInfo == null) {
            return;
        }
        ViewUtil.showViews(itemView);
        // The sale price string goes through replaceSurplusZero and is handed to adaptTextSize
        // together with the sw_px_85 dimension.
        ViewUtil.adaptTextSize(tvPrdPrice, StringUtil.replaceSurplusZero(goodsListInfo.getSalePrice()), ResourceUtil.getPx(R.dimen.sw_px_85));
        // The profit label appears only when the profit price parses to a value above zero, e.g.
        // "1.5" shows it and "0" hides it.
        if (ParseUtil.parseDouble(goodsListInfo.getProfitPrice()) > 0) {
            ViewUtil.setPriceTextNoSpace(tvPrdProfit, ResourceUtil.getString(getContext(), R.string.zhuan), goodsListInfo.getProfitPrice());
            ViewUtil.showViews(tvPrdProfit);
        } else {
            ViewUtil.hideViews(tvPrdProfit);
        }
        // The coupon text is built from the quan string plus the coupon amount after
        // replaceSurplusZero, followed by the yuan string. It follows the same above-zero rule as
        // profit.
        if (ParseUtil.parseDouble(goodsListInfo.getCouponPrice()) > 0) {
            ViewUtil.setText(tvPrdCoupon, ResourceUtil.getString(getContext(), R.string.quan),
                    StringUtil.replaceSurplusZero(goodsListInfo.getCouponPrice()) + ResourceUtil.getString(getContext(), R.string.yuan) );
            ViewUtil.showViews(tvPrdCoupon);
        } else {
            ViewUtil.hideViews(tvPrdCoupon);
        }

        //原价加中划线
        tvPreviousPrice.getPaint().setFlags(tvPreviousPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The market price text depends on the type as well as the price, since
        // PrdUtil.getMarketPriceDesc receives both.
        ViewUtil.setText(tvPreviousPrice, PrdUtil.getMarketPriceDesc(type, goodsListInfo.getMarketPrice()));

        // A logo id of 0 is not a valid Android resource, so it is treated as "no logo" and the
        // badge is hidden.
        int prdLogo = PrdUtil.getPrdLogo(type);
        if (prdLogo == 0) {
            ViewUtil.hideViews(prdBgImg);
        } else {
            ViewUtil.showViews(prdBgImg);
            prdBgImg.setImageResource(prdLogo);
            // Only the "alimall" type gets the wider sw_px_26 badge; every other type with a logo
            // gets sw_px_14.
            if ("alimall".equals(type)) {
                prdBgImg.getLayoutParams().width = ResourceUtil.getPx(R.dimen.sw_px_26);
            } else {
                prdBgImg.getLayoutParams().width = ResourceUtil.getPx(R.dimen.sw_px_14);
            }
        }

        ViewUtil.setText(tvName, goodsListInfo.getTitle());
        // A new listener is set on every bind so the captured type and parsed bean always belong
        // to the current item. The checks run in order and the first match wins. A type matching
        // none of them makes the click do nothing.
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
        // The image is loaded last with the rounded 167x167 placeholder drawable as the default.
        setItemImage(goodsListInfo.getImg(), prdImage, R.drawable.img_default_shape_r8_167_167);
    }

    /**
     * Returns silently when the image view is null; otherwise it delegates URL loading and the
     * placeholder to the view's own display method.
     */
    private void setItemImage(String imgUrl, YLCircleGifImageView prdImage, int defaultImg) {
        if (prdImage == null) {
            return;
        }
        prdImage.display(imgUrl, defaultImg);
    }
}
