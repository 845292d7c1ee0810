/*
 * Binds goods entries to grid cells showing name, sale and market prices and an image, and opens a
 * goods detail page on tap. The isBuyPrd flag given to the constructor picks which of two detail
 * routes every cell of this adapter opens.
 */
package com.belvivo.ui.adapter2;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.CloudsBuyData;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.view.SingleClickListener;
import com.belvivo.view.TextPriceSpan4View_12_18_12;
import com.belvivo.view.YLCircleGifImageView;

public class ChooseYsyListAdapter extends BaseQuickAdapter<CloudsBuyData.GoodsListInfo, BaseViewHolder> {

    /**
     * Fixed for the adapter's life: true sends taps to goSelfPrdDetail and false to
     * goChooseYsyPrdDetail, both with the item's goodsId.
     */
    private boolean isBuyPrd;

    public ChooseYsyListAdapter(boolean isBuyPrd) {
        super(R.layout.item_choose_ysy_prd_grid);
        this.isBuyPrd = isBuyPrd;

    }

    @Override
    protected void convert(BaseViewHolder helper, CloudsBuyData.GoodsListInfo item) {
        LinearLayout llItem = helper.getView(R.id.llPrdListItem);
        View vTopLine10 = helper.getView(R.id.vItemTopLine10);
        // Cells marked isGridTopItem hide the top spacer line and all others show it. Setting both
        // states matters because holders are reused between positions.
        if (item.isGridTopItem) {
            ViewUtil.goneViews(vTopLine10);
        } else {
            ViewUtil.showViews(vTopLine10);
        }
        TextView tvPrdName = helper.getView(R.id.tvPrdName);
        TextPriceSpan4View_12_18_12 tsvMarketPrice = helper.getView(R.id.tsvMarketPrice);
        YLCircleGifImageView ivPrdImage = helper.getView(R.id.ivPrdImage);
        Context mContext = llItem.getContext();

        // Price text is rebuilt on each bind from salePrice and marketPrice, with isForeignProduct
        // passed through to the view.
        tsvMarketPrice.setSpanPriceText(item.isForeignProduct, item.salePrice, false, item.marketPrice, false);
        tsvMarketPrice.setMarketPriceStrikeLine();

        ViewUtil.setText(tvPrdName, item.goodsName);
        // A fresh listener is attached on every bind, so a tap always uses the goodsId of the item
        // now bound to this holder rather than an earlier one.
        llItem.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (isBuyPrd) {
                    PlatformUtil.goSelfPrdDetail(item.goodsId);
                } else {
                    PlatformUtil.goChooseYsyPrdDetail(item.goodsId);
                }
            }
        });
        GlideUtil.load(mContext, item.goodsImageUrl, ivPrdImage, R.drawable.img_default_shape_top_r10_170_170);
    }
}
