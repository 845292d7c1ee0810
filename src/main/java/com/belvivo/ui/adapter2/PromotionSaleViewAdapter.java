/*
 * Fills a compact promotion card from the same kind of entry: its JSON string is parsed into a
 * product bean, and the card shows a sale price and a struck-through market price sized to fit, an
 * optional profit label, and an image. A tap routes by the entry's type to a detail screen.
 * convert looks up the views and passes them, with the raw JSON and the type, to showPrdItem.
 * Unlike the list card, this card has no name or coupon view.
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
public class PromotionSaleViewAdapter extends BaseQuickAdapter<PromotionSaleBean.FocusContextDOSBean, BaseViewHolder> {

    public PromotionSaleViewAdapter() {
        // Rows inflate item_promotion_sale_view_list; convert looks up only the profit, price and
        // image views in it.
        super(R.layout.item_promotion_sale_view_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, PromotionSaleBean.FocusContextDOSBean data) {
        TextView tvPrdProfitPrice = helper.getView(R.id.tvPrdProfitPrice);
        TextView tvPrdMarketPrice = helper.getView(R.id.tvPrdMarketPrice);
        TextView tvPrdSalePrice = helper.getView(R.id.tvPrdSalePrice);
        YLCircleImageView mPrdItemImageView = helper.getView(R.id.ivPrdItemImg);
        // The profit view takes the place the promotion view holds in the list card, and there are
        // no name or coupon arguments.
        showPrdItem(helper.itemView, mPrdItemImageView, data.getJson(), tvPrdSalePrice,
                tvPrdMarketPrice, tvPrdProfitPrice, data.getType());
    }

    private void showPrdItem(View holderItemView, YLCircleImageView mPrdItemImageView,
                             String goodsList,
                             TextView tvPrdSalePrice, TextView tvPrdMarketPrice,
                             TextView tvPrdProfitPrice, String type) {
        // A null parse hides the row and returns early, so a recycled row shows nothing of its
        // previous item.
        PrdJsonBean goodsListInfo = FastJsonUtils.parseObject(goodsList, PrdJsonBean.class);
        if (goodsListInfo == null) {
            ViewUtil.hideViews(holderItemView);
            return;
        }
        // The row is made visible after a successful parse so that a holder hidden by an earlier
        // failed parse shows again.
        ViewUtil.showViews(holderItemView);
        //设置销售价大小适配
        ViewUtil.adaptTextSize(tvPrdSalePrice, StringUtil.replaceSurplusZero(goodsListInfo.getSalePrice()), ResourceUtil.getPx(R.dimen.sw_px_30));

        //设置市场价大小适配
        ViewUtil.adaptPriceTextSize(tvPrdMarketPrice, goodsListInfo.getMarketPrice(), ResourceUtil.getPx(R.dimen.sw_px_30));

        //设置当前Item是否有利润价
        if (ParseUtil.parseDouble(goodsListInfo.getProfitPrice()) > 0) {
            // When the parsed profit is above zero, the resource prefix and the price are joined
            // with no space between them.
            ViewUtil.setPriceTextNoSpace(tvPrdProfitPrice, ResourceUtil.getString(getContext(), R.string.fan_nbsp), goodsListInfo.getProfitPrice());
            ViewUtil.showViews(tvPrdProfitPrice);
        } else {
            // A profit of zero or below hides the label on every bind, so recycled rows do not
            // keep a stale value.
            ViewUtil.hideViews(tvPrdProfitPrice);
        }

        //画一条横线。
        tvPrdMarketPrice.getPaint().setFlags(tvPrdMarketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);


        //进入详情
        holderItemView.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View v) {
                // The same ordered type checks as the list card apply: the first match opens its
                // detail route and an unmatched type ignores the tap.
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
                    PlatformUtil.goSelfPrdDetail(goodsListInfo.getGoodsId());
                }
            }
        });

        //商品图片
        GlideUtil.load(holderItemView.getContext(), (goodsListInfo.getImg()),
                mPrdItemImageView, R.drawable.img_default_shape_r8_79_79);
    }

}
