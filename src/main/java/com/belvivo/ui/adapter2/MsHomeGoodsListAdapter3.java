/*
 * Binds the store's own products into home-page list cards. Each bind sets the card's top margin
 * by whether it is a top grid item, formats the price in one of two ways by item type, sets the
 * name, wires a tap to the self-product detail page and loads the image through the gif-capable
 * view.
 */
package com.belvivo.ui.adapter2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.model.SearchSelfPrdModel;
import com.belvivo.util.PlatformUtil;
import com.belvivo.view.AutoYcGifImage;
import com.belvivo.view.SingleClickListener;

/**
 * Holds no state; layout choices come from the item's isGridTopItem and getType values.
 */
public class MsHomeGoodsListAdapter3 extends BaseQuickAdapter<SearchSelfPrdModel.RecordsBean, BaseViewHolder> {

    public MsHomeGoodsListAdapter3() {
        super(R.layout.list_item_ms_home_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchSelfPrdModel.RecordsBean item) {

        ConstraintLayout clPrdListItem = helper.getView(R.id.clPrdListItem);
        TextView tvPrdName = helper.getView(R.id.tvPrdName);
        TextView tvPrdSalePrice = helper.getView(R.id.tvPrdSalePrice);
        TextView tvPrdSalePriceRmb = helper.getView(R.id.tvPrdSalePriceRmb);
        AutoYcGifImage ivPrdItemImg = helper.getView(R.id.ivPrdItemImg);

        // The cast requires the card's parent to be a LinearLayout. The margin is set in both
        // branches so a recycled card never keeps the margin of a previous item.
        LinearLayout.LayoutParams clParams = (LinearLayout.LayoutParams) clPrdListItem.getLayoutParams();

        if (clParams != null) {
            if (item.isGridTopItem()) {
                clParams.topMargin = ResourceUtil.getPx(R.dimen.sw_px_5);
            } else {
                clParams.topMargin = ResourceUtil.getPx(R.dimen.sw_px_10);
            }
        }
        // Type 1 hides the separate currency view and puts the _nbspthq string before the price in
        // the same text. Any other type shows the currency view and a bare price.
        if (item.getType() == 1) {
            ViewUtil.goneViews(tvPrdSalePriceRmb);
            ViewUtil.setText(tvPrdSalePrice, ResourceUtil.getString(getContext(), R.string._nbspthq)
                    + StringUtil.replaceSurplusZero(item.getMinPrice()));
        } else {
            ViewUtil.showViews(tvPrdSalePriceRmb);
            ViewUtil.setText(tvPrdSalePrice, StringUtil.replaceSurplusZero(item.getMinPrice()));
        }

        ViewUtil.setText(tvPrdName, item.getName());

        // The listener is replaced on each bind, so it always uses the id of the item currently
        // shown.
        clPrdListItem.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View v) {
                PlatformUtil.goSelfPrdDetail(item.getId());
            }
        });

        // The AutoYcGifImage view loads the image, with a rounded placeholder.
        ivPrdItemImg.display(item.getProductImg(), R.drawable.img_default_shape_r8_167_167);

    }
}
