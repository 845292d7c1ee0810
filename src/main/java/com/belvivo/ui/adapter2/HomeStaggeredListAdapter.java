/*
 * Binds a staggered home feed in which each HomeStaggeredBean is either a product card or a single
 * image tile. isPrdItem chooses the kind: the bean's type must pass one of five PrdUtil platform
 * checks. Both kinds keep their content as a JSON string that is parsed with FastJson on every
 * bind. A product parses to PrdJsonBean and is filled by showPrdItem; a tile parses to
 * HomeIconInfo and shows only its image. A failed parse, or a tile without an image, hides the
 * whole card.
 */
package com.belvivo.ui.adapter2;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.model.HomeStaggeredBean;
import com.belvivo.bean.model.PrdJsonBean;
import com.belvivo.home.bean.HomeIconInfo;
import com.belvivo.util.HomeIconUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.util.PrdUtil;
import com.belvivo.view.AutoYcGifImage;
import com.belvivo.view.SingleClickListener;

public class HomeStaggeredListAdapter extends BaseQuickAdapter<HomeStaggeredBean, BaseViewHolder> {

    public HomeStaggeredListAdapter() {
        super(R.layout.list_item_home_staggered);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeStaggeredBean bean) {
        ConstraintLayout clPrdListItem = holder.getView(R.id.clPrdListItem);
        TextView tvPrdName = holder.getView(R.id.tvPrdName);
        TextView tvPrdCoupon = holder.getView(R.id.tvPrdCoupon);
        ConstraintLayout clItemTextInfo = holder.getView(R.id.clItemTextInfo);
        TextView tvPrdMarketPrice = holder.getView(R.id.tvPrdMarketPrice);
        TextView tvPrdSalePrice = holder.getView(R.id.tvPrdSalePrice);
        TextView tvPrdPromotion = holder.getView(R.id.tvPrdPromotion);
        AutoYcGifImage ivPrdItemImg = holder.getView(R.id.ivPrdItemImg);
        AppCompatImageView ivPrdMarketPrice = holder.getView(R.id.ivPrdMarketPrice);
        AutoYcGifImage ivItemSingleIcon = holder.getView(R.id.ivItemSingleIcon);
        // Both images are forced to the same sw_px_172 square, the size setItemImage also passes
        // on, so a recycled view keeps its size whichever branch bound it last.
        ViewUtil.setViewWidthHeight(ivPrdItemImg, ResourceUtil.getPx(R.dimen.sw_px_172), ResourceUtil.getPx(R.dimen.sw_px_172));
        ViewUtil.setViewWidthHeight(ivItemSingleIcon, ResourceUtil.getPx(R.dimen.sw_px_172), ResourceUtil.getPx(R.dimen.sw_px_172));
        // The cast requires the card's parent to be a LinearLayout; the null check only covers
        // missing params. Grid-top items get no top margin and all others get sw_px_10.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) clPrdListItem.getLayoutParams();
        if (layoutParams != null) {
            if (bean.isGridTopItem()) {
                layoutParams.topMargin = ResourceUtil.getPx(R.dimen.sw_px_0);
            } else {
                layoutParams.topMargin = ResourceUtil.getPx(R.dimen.sw_px_10);
            }
        }

        // Each branch sets the visibility of both the text block and the single icon, because a
        // recycled holder may arrive showing the other kind of card.
        if (isPrdItem(bean.getType())) {
            //显示商品区域
            ViewUtil.showViews(clItemTextInfo);
            ViewUtil.goneViews(ivItemSingleIcon);
            showPrdItem(clPrdListItem, ivPrdItemImg, bean.getType(), bean.getJson(), tvPrdName, tvPrdSalePrice, tvPrdMarketPrice, tvPrdPromotion, tvPrdCoupon, ivPrdMarketPrice);
        } else { //显示icon图标区域
            ViewUtil.goneViews(clItemTextInfo);
            ViewUtil.showViews(ivItemSingleIcon);
            //显示单张图片
            final HomeIconInfo info = FastJsonUtils.parseObject(bean.getJson(), HomeIconInfo.class);
            // A null parse or an empty image hides the card and stops; otherwise the card is shown
            // again, since an earlier bind of this holder may have hidden it.
            if (info == null) {
                ViewUtil.goneViews(clPrdListItem);
                return;
            }
            String image = info.getImage();
            if (TextUtils.isEmpty(image)) {
                ViewUtil.goneViews(clPrdListItem);
                return;
            }
            ViewUtil.showViews(clPrdListItem);
            setItemImage(image, ivItemSingleIcon, R.drawable.img_default_shape_r8_167_167);
            ivItemSingleIcon.setOnClickListener(new SingleClickListener(true) {
                @Override
                protected void onSingleClick(View v) {
                    HomeIconUtil.doClick(getContext(), info, v);
                }
            });
        }
    }

    /**
     * True when any of the five PrdUtil type checks matches; any other type is drawn as an image
     * tile.
     */
    private boolean isPrdItem(String type) {
        if (PrdUtil.isPddPrd(type)) {
            return true;
        } else if (PrdUtil.isJdPrd(type)) {
            return true;
        } else if (PrdUtil.isTaoBaoPrd(type)) {
            return true;
        } else if (PrdUtil.isWphPrd(type)) {
            return true;
        } else if (PrdUtil.isSelfPrd(type)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Every optional part (promotion, coupon, platform logo) is set to shown or gone on each call,
     * so nothing from a previous product lingers in a recycled card.
     */
    private void showPrdItem(View clPrdListItem, AutoYcGifImage ivPrdItemImg, final String type, final String json, TextView tvPrdName, TextView tvPrdSalePrice, TextView tvPrdMarketPrice, TextView tvPrdPromotion, TextView tvPrdCoupon, AppCompatImageView ivPrdMarketPrice) {
        // On a parse failure the whole card is hidden.
        final PrdJsonBean goodsListInfo = FastJsonUtils.parseObject(json, PrdJsonBean.class);
        if (goodsListInfo == null) {
            ViewUtil.goneViews(clPrdListItem);
            return;
        }
        ViewUtil.showViews(clPrdListItem);
        ViewUtil.adaptTextSize(tvPrdSalePrice, StringUtil.replaceSurplusZero(goodsListInfo.getSalePrice()), ResourceUtil.getPx(R.dimen.sw_px_85));
        //赚
        if (ParseUtil.parseDouble(goodsListInfo.getProfitPrice()) > 0) {
            // Reached only when the profit parses above zero: a profit of "2.5" shows the zhuan
            // label with 2.5, while "0" hides the view.
            ViewUtil.setPriceTextNoSpace(tvPrdPromotion, ResourceUtil.getString(getContext(), R.string.zhuan), goodsListInfo.getProfitPrice());
            ViewUtil.showViews(tvPrdPromotion);
        } else {
            ViewUtil.goneViews(tvPrdPromotion);
        }
        if (ParseUtil.parseDouble(goodsListInfo.getCouponPrice()) > 0) {
            // Shown only for a coupon above zero; the text is the quan label plus the coupon
            // amount after replaceSurplusZero, with the yuan string concatenated on the end.
            ViewUtil.setText(tvPrdCoupon, ResourceUtil.getString(getContext(), R.string.quan), StringUtil.replaceSurplusZero(goodsListInfo.getCouponPrice()).concat(ResourceUtil.getString(getContext(), R.string.yuan)));
            ViewUtil.showViews(tvPrdCoupon);
        } else {
            ViewUtil.goneViews(tvPrdCoupon);
        }
        // setFlags replaces every paint flag, so strike-through is added to the existing flags.
        tvPrdMarketPrice.getPaint().setFlags(tvPrdMarketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        ViewUtil.setText(tvPrdMarketPrice, PrdUtil.getMarketPriceDesc(type, goodsListInfo.getMarketPrice()));
        int prdLogo = PrdUtil.getPrdLogo(type);
        // A logo id of 0 hides the logo view; otherwise the width is sw_px_26 for "alimall" and
        // sw_px_14 for any other type.
        if (prdLogo == 0) {
            ViewUtil.goneViews(ivPrdMarketPrice);
        } else {
            ViewUtil.showViews(ivPrdMarketPrice);
            ivPrdMarketPrice.setImageResource(prdLogo);
            if ("alimall".equals(type)) {
                ivPrdMarketPrice.getLayoutParams().width = ResourceUtil.getPx(R.dimen.sw_px_26);
            } else {
                ivPrdMarketPrice.getLayoutParams().width = ResourceUtil.getPx(R.dimen.sw_px_14);
            }
        }
        ViewUtil.setText(tvPrdName, goodsListInfo.getTitle());
        // The click uses the same type checks as isPrdItem, in a different order, and opens the
        // matching platform's detail with the parsed goods id.
        clPrdListItem.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View v) {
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
        setItemImage(goodsListInfo.getImg(), ivPrdItemImg, R.drawable.img_default_shape_r8_167_167);
    }

    /**
     * A null image view is skipped; otherwise the view gets the placeholder drawable, the url and
     * the sw_px_172 size in pixels.
     */
    private void setItemImage(String url, AutoYcGifImage ivImg, int drawableId) {
        if (ivImg == null) {
            return;
        }
        ivImg.setImageUrl(drawableId, url, ResourceUtil.getPx(R.dimen.sw_px_172));
    }
}
