/*
 * Fills flash-sale rows straight from the bean's fields, with no JSON parse. The row shows a sale
 * price and a struck-through market price sized to fit, the product name, and an image. A tap
 * always calls goTbPrdDetail with the item's goods id, whatever the item is.
 */
package com.belvivo.ui.adapter2;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.android.library.YLCircleImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.model.PromotionSecKillBean;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.view.SingleClickListener;

public class PromotionSecKillAdapter extends BaseQuickAdapter<PromotionSecKillBean, BaseViewHolder> {
    public PromotionSecKillAdapter() {
        // Rows inflate item_promotion_sec_kill_list.
        super(R.layout.item_promotion_sec_kill_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, final PromotionSecKillBean item) {
        TextView tvPrdName = helper.getView(R.id.tvPrdName);
        TextView tvPrdMarketPrice = helper.getView(R.id.tvPrdMarketPrice);
        TextView tvPrdSalePrice = helper.getView(R.id.tvPrdSalePrice);
        YLCircleImageView mPrdItemImageView = helper.getView(R.id.ivPrdItemImg);

        //设置销售价大小适配
        ViewUtil.adaptTextSize(tvPrdSalePrice, StringUtil.priceSurplusZero(item.getLastPrice()), ResourceUtil.getPx(R.dimen.sw_px_30));

        //设置市场价大小适配
        ViewUtil.adaptPriceTextSize(tvPrdMarketPrice, item.getGoodsPrice(), ResourceUtil.getPx(R.dimen.sw_px_30));

        //商品名称
        ViewUtil.setText(tvPrdName, item.getGoodsName());

        //画一条横线。
        tvPrdMarketPrice.getPaint().setFlags(tvPrdMarketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // The drawable is passed to GlideUtil.load with the image URL as the row's placeholder
        // image.
        GlideUtil.load(helper.itemView.getContext(), item.getImgUrl()
                , mPrdItemImageView, R.drawable.img_default_shape_r8_79_79);

        // The item is final and captured here, so each tap sends the goods id of the item bound to
        // this row at that moment.
        helper.itemView.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View v) {
                //淘宝
                PlatformUtil.goTbPrdDetail(item.getGoodsId());
            }
        });

    }
}
