/*
 * Fills a grid cell for a flash-sale item. The cell width is a quarter of the screen minus a
 * margin; the cell shows an image, a sale price and a struck-through market price, and a tap opens
 * the goTbPrdDetail route. The view references live in adapter fields that every convert call
 * overwrites, so between binds they point at whichever row was bound last.
 */
package com.belvivo.ui.adapter2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.model.PromotionSecKillBean;
import com.belvivo.util.PlatformUtil;
import com.belvivo.view.SingleClickListener;
import com.belvivo.view.YLCircleGifImageView;

public class PromotionSecKillGridAdapter extends BaseQuickAdapter<PromotionSecKillBean, BaseViewHolder> {
    /**
     * This field, like the other three view fields, holds only the most recently bound row's
     * views, and convert reassigns it before any use.
     */
    private YLCircleGifImageView ivPrdItemImg;
    private ConstraintLayout clItemView;
    private TextView tvPrdSalePrice;
    private TextView tvPrdMarketPrice;

    public PromotionSecKillGridAdapter() {
        super(R.layout.item_promotion_sec_kill_grid);
    }

    @Override
    protected void convert(BaseViewHolder helper, final PromotionSecKillBean mData) {
        ivPrdItemImg = (YLCircleGifImageView) helper.getView(R.id.ivPrdItemImg);
        clItemView = (ConstraintLayout) helper.getView(R.id.clItemView);
        tvPrdSalePrice = (TextView) helper.getView(R.id.tvPrdSalePrice);
        // Integer arithmetic sets the width. For example, a 1080px screen with sw_px_15 at 15px
        // gives (540 - 15) / 2 = 262, with the half pixel dropped.
        ViewUtil.resetViewWidth(clItemView, (DisplayUtil.getScreenWidth() / 2 - ResourceUtil.getPx(R.dimen.sw_px_15)) / 2);

        tvPrdMarketPrice = (TextView) helper.getView(R.id.tvPrdMarketPrice);
        // The image URL loads into the gif-capable image view, with the rounded drawable as its
        // placeholder.
        ivPrdItemImg.display(mData.getImgUrl(), R.drawable.img_default_shape_r8_79_79);

        // The click listener is set on the inner constraint layout rather than on itemView, so
        // only taps inside that layout open the detail.
        clItemView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                PlatformUtil.goTbPrdDetail(mData.getGoodsId());
            }
        });

        // Both price texts use the same currency prefix string followed by the raw price from the
        // bean.
        ViewUtil.setText(tvPrdSalePrice, ResourceUtil.getString(getContext(), R.string.rmb_money), mData.getLastPrice());
        ViewUtil.setText(tvPrdMarketPrice, ResourceUtil.getString(getContext(), R.string.rmb_money), mData.getGoodsPrice());
        // Set on every bind, since the strike-through applies to the market price only.
        ViewUtil.setTextStrikeFlags(tvPrdMarketPrice);

        RecyclerView.LayoutParams layoutParams = null;
        // The cast throws when the parent's params are not the RecyclerView type. The catch then
        // leaves layoutParams null, and the margin step below is skipped.
        try {
            layoutParams = (RecyclerView.LayoutParams) clItemView.getLayoutParams();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (layoutParams != null) {
            // 判断位置设置左边距
            if (getItemPosition(mData) == 0) {
                layoutParams.leftMargin = 0;
            } else {
                layoutParams.leftMargin = 0;
            }
        }
    }
}
