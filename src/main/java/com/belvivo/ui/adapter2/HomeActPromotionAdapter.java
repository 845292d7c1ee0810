/*
 * Fills the home page's list of promotion products; each ProductsBean cell shows an image, a name,
 * a sale price and a struck-through market price. Every cell leads to the same promotion product
 * list, opened with the title given to the constructor, rather than to the product's own page.
 * View lookups are stored in fields, which therefore hold the views of whichever cell was bound
 * last.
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
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.HomeActPromotionBean;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.view.SingleClickListener;

/**
 * 首页 活动商品列表集合
 */

public class HomeActPromotionAdapter extends BaseQuickAdapter<HomeActPromotionBean.RecordsBean.ActivityProductsThemePOBean.ProductsBean, BaseViewHolder> {

    /**
     * Title shared by all cells and passed to goActPromotionPrdList on any tap.
     */
    private String title;
    private FrameLayout flItemHomeAct;
    private YLCircleImageView ivActPrdImg;
    private TextView tvActPrdName;
    private TextView tvActPrdSalePrice;        // 商品 价格
    private TextView tvActPrdMarketPrice;  // 市场价


    public HomeActPromotionAdapter(String title) {
        super(R.layout.item_home_act_promotion);
        this.title = title;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeActPromotionBean.RecordsBean.ActivityProductsThemePOBean.ProductsBean mData) {
        ivActPrdImg = helper.getView(R.id.ivActPrdImg);
        flItemHomeAct = helper.getView(R.id.flItemHomeAct);
        tvActPrdName = helper.getView(R.id.tvActPrdName);
        tvActPrdSalePrice = helper.getView(R.id.tvActPrdSalePrice);
        tvActPrdMarketPrice = helper.getView(R.id.tvActPrdMarketPrice);
        int itemPosition = getItemPosition(mData);
        if (itemPosition == 0) { // 第一个 item 使用更大的左边距
            flItemHomeAct.setPadding(ResourceUtil.getPx(R.dimen.sw_px_10), 0, 0, 0);
        } else {
            // All other cells get sw_px_6 of left padding. Padding is set in both branches because
            // a reused cell may still carry the first cell's padding.
            flItemHomeAct.setPadding(ResourceUtil.getPx(R.dimen.sw_px_6), 0, 0, 0);
        }
        ViewUtil.setText(tvActPrdName, mData.getName());
        ViewUtil.adaptPriceTextSizeNoSpace(tvActPrdSalePrice, mData.getMinPrice(), ResourceUtil.getPx(R.dimen.sw_px_50));
        ViewUtil.adaptPriceTextSizeNoSpace(tvActPrdMarketPrice, mData.getMarketPrice(), ResourceUtil.getPx(R.dimen.sw_px_50));

        // OR-ing in the flag adds strike-through while keeping the paint's existing flags.
        tvActPrdMarketPrice.getPaint().setFlags(tvActPrdMarketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        helper.itemView.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View view) {
                PlatformUtil.goActPromotionPrdList(title);
            }
        });

        GlideUtil.load(getContext(), mData.getProductImg(), ivActPrdImg, R.drawable.img_default_shape_r6_100_100);
    }
}
