/*
 * Binds one product cell in the two-column grid that ActPromotionListAdapter nests inside each
 * promotion theme row. The cell gets a position-based left inset, the name and sale price, a
 * market price that is struck through and then hidden, a click that opens the product detail, and
 * the product image. The view fields are overwritten on every convert call, so they only refer to
 * the row bound most recently.
 */
package com.belvivo.ui.adapter2;

import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.library.YLCircleImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.HomeActPromotionBean;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.view.SingleClickListener;

public class ActPromotionItemPrdAdapter
        extends BaseQuickAdapter<HomeActPromotionBean.RecordsBean.ActivityProductsThemePOBean.ProductsBean,
        BaseViewHolder> {

    private TextView tvActPrdMarketPrice;
    private TextView tvActPrdSalePrice;
    private YLCircleImageView ivActPrdImg;
    private FrameLayout flItemHomeAct;
    private TextView tvActPrdName;

    public ActPromotionItemPrdAdapter() {
        super(R.layout.item_act_promotion_item_prd);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeActPromotionBean.RecordsBean.ActivityProductsThemePOBean.ProductsBean mData) {
        ivActPrdImg = holder.getView(R.id.ivActPrdImg);
        flItemHomeAct = holder.getView(R.id.flItemHomeAct);
        tvActPrdName = holder.getView(R.id.tvActPrdName);
        tvActPrdSalePrice = holder.getView(R.id.tvActPrdSalePrice);
        tvActPrdMarketPrice = holder.getView(R.id.tvActPrdMarketPrice);

        // Grid position decides the inset. With two columns, even positions (0, 2, ...) sit in the
        // left column and get no padding. Odd positions get a left inset of sw_px_6, so position 3
        // gets 6 units on its left edge. Both branches set padding because a recycled cell keeps
        // its old padding.
        if (getItemPosition(mData) % 2 == 0) {
            flItemHomeAct.setPadding(0, 0, 0, 0);
        } else {
            flItemHomeAct.setPadding(ResourceUtil.getPx(R.dimen.sw_px_6), 0, 0, 0);
        }

        ViewUtil.setText(tvActPrdName, mData.getName());
        ViewUtil.setText(tvActPrdSalePrice, StringUtil.priceSurplusZero(mData.getMinPrice()));

        ViewUtil.setPriceTextNoSpace(tvActPrdMarketPrice, mData.getMarketPrice());
        // Strike-through is added to the paint's existing flags.
        tvActPrdMarketPrice.getPaint().setFlags(tvActPrdMarketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // 隐藏划线价
        ViewUtil.goneViews(tvActPrdMarketPrice);

        // The listener is replaced on every bind, so a recycled cell always opens the product it
        // now shows, using that product's own id.
        holder.itemView.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View view) {
                PlatformUtil.goSelfPrdDetail(mData.getId());
            }
        });

        // The rounded-top placeholder is shown until the image loads, or if it does not load.
        GlideUtil.load(getContext(), mData.getProductImg(), ivActPrdImg, R.drawable.img_default_shape_top_r6_172_190);
    }
}
