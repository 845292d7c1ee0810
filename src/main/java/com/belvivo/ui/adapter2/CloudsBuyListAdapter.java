/*
 * Binds product cells for a grid: name, image, and one of two price displays. The showThq flag,
 * fixed at construction, chooses the price display. One is a sale/market price view with the
 * market price struck through; the other is a single labelled sale price. Items flagged
 * isGridTopItem hide their top spacer line, and tapping a cell opens the self-operated product
 * detail for its goodsId.
 */
package com.belvivo.ui.adapter2;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.lib.base.view.NoPaddingTextView;
import com.belvivo.R;
import com.belvivo.bean.CloudsBuyData;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.view.SingleClickListener;
import com.belvivo.view.TextPriceSpan4View_12_18_12;
import com.belvivo.view.YLCircleGifImageView;

public class CloudsBuyListAdapter extends BaseQuickAdapter<CloudsBuyData.GoodsListInfo, BaseViewHolder> {
    /**
     * There is no setter, so changing the price display means building a new adapter.
     */
    private boolean showThq;//为true时显示tvThq并隐藏市场价

    public CloudsBuyListAdapter(boolean showThq) {
        super(R.layout.item_clouds_buy_grid);
        this.showThq = showThq;
    }

    @Override
    protected void convert(BaseViewHolder holder, CloudsBuyData.GoodsListInfo item) {
        LinearLayout llItem = holder.getView(R.id.llPrdListItem);
        View vItemTopLine = holder.getView(R.id.vItemTopLine10);
        NoPaddingTextView tvThq = holder.getView(R.id.tvThq);
        // The flag is read from the item itself, so whoever builds the data decides which cells
        // count as the grid's top row.
        if (item.isGridTopItem) {
            ViewUtil.goneViews(vItemTopLine);
        } else {
            ViewUtil.showViews(vItemTopLine);
        }

        TextView tvPrdName = holder.getView(R.id.tvPrdName);
        TextPriceSpan4View_12_18_12 tsvMarketPrice = holder.getView(R.id.tsvMarketPrice);
        YLCircleGifImageView ivPrdImg = holder.getView(R.id.ivPrdImage);
        Context context = llItem.getContext();
        tsvMarketPrice.setSpanPriceText(item.isForeignProduct, item.salePrice, false, item.marketPrice, false);
        tsvMarketPrice.setMarketPriceStrikeLine();
        ViewUtil.setText(tvPrdName, item.goodsName);

        // A new listener is attached on every bind and captures this item, so a recycled cell
        // opens the product it currently shows.
        llItem.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                PlatformUtil.goSelfPrdDetail(item.goodsId);

            }
        });

        // Exactly one of the two price views is visible for any showThq value.
        if (showThq) {
            ViewUtil.showViews(tvThq);
            ViewUtil.goneViews(tsvMarketPrice);
        } else {
            ViewUtil.goneViews(tvThq);
            ViewUtil.showViews(tsvMarketPrice);
        }
        // The labelled price is filled even when showThq is false; in that case the view simply
        // stays gone.
        ViewUtil.setText(tvThq, ResourceUtil.getString(getContext(), R.string.thq), item.salePrice);

        GlideUtil.load(context, item.goodsImageUrl, ivPrdImg, R.drawable.img_default_shape_top_r10_170_170);
    }
}
