/*
 * Binds product cells in a category grid. Each cell toggles its top divider, shows a price pair
 * with a struck market price and the name, and opens the handbag detail page on tap. The category
 * id given to the constructor is passed along with every item's id on click, so one adapter
 * instance serves one category.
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
import com.belvivo.bean.model.SearchSelfPrdModel;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.view.SingleClickListener;
import com.belvivo.view.TextPriceSpan4View_12_18_12;
import com.belvivo.view.YLCircleGifImageView;

public class BagBagListAdapter extends BaseQuickAdapter<SearchSelfPrdModel.RecordsBean, BaseViewHolder> {

    /**
     * Set once in the constructor and read at click time for every item.
     */
    String mCategoryId;

    public BagBagListAdapter(String categoryId) {
        super(R.layout.item_bag_bag_grid);
        mCategoryId = categoryId;
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchSelfPrdModel.RecordsBean item) {
        LinearLayout llItem = holder.getView(R.id.llHandbagPrdItem);

        View topLineView = holder.getView(R.id.vItemTopLine10);
        // Items flagged as top of the grid hide the divider above them. Both branches are needed
        // because a recycled cell keeps the visibility from its previous item.
        if (item.isGridTopItem()) {
            ViewUtil.goneViews(topLineView);
        } else {
            ViewUtil.showViews(topLineView);
        }
        TextView tvHandbagName = holder.getView(R.id.tvHandbagPrdName);
        TextPriceSpan4View_12_18_12 tsvHandbagMarketPrice = holder.getView(R.id.tsvHandbagMarketPrice);
        YLCircleGifImageView ivHandbagPrdImage = holder.getView(R.id.ivHandbagPrdImage);

        Context context = llItem.getContext();
        // The foreign-product flag, the minimum price and the market price all go to the custom
        // price view, and the strike line is applied to its market part afterwards.
        tsvHandbagMarketPrice.setSpanPriceText(item.getIsForeignProduct(),item.getMinPrice(), false, item.getMarketPrice(),false);
        tsvHandbagMarketPrice.setMarketPriceStrikeLine();

        ViewUtil.setText(tvHandbagName, item.getName());

        // The listener is rebuilt on every bind, so the click uses the current item's id.
        llItem.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                PlatformUtil.goHandbagPrdDetail4PrdList(item.getId(), mCategoryId);
            }
        });

        // The square placeholder with rounded top corners shows until the image arrives.
        GlideUtil.load(context, item.getProductImg(), ivHandbagPrdImage, R.drawable.img_default_shape_top_r10_170_170);
    }
}
