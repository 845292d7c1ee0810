/*
 * Binds product records into list cells that show the name, an image, a sale price with a currency
 * label chosen per record, and a market price drawn with strike-through. The top margin depends on
 * the record's grid-top flag. Tapping a cell opens the product detail page for the record's id.
 */
package com.belvivo.ui.adapter2;

import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

public class HomeGoodsListAdapter3 extends BaseQuickAdapter<SearchSelfPrdModel.RecordsBean, BaseViewHolder> {

    public HomeGoodsListAdapter3() {
        super(R.layout.list_item_home_goods);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SearchSelfPrdModel.RecordsBean item) {
        ConstraintLayout clPrdListItem = helper.getView(R.id.clPrdListItem);
        TextView tvPrdName = helper.getView(R.id.tvPrdName);
        TextView tvPrdSalePrice = helper.getView(R.id.tvPrdSalePrice);
        TextView tvPrdSalePriceRmb = helper.getView(R.id.tvPrdSalePriceRmb);
        // Only a value of exactly 1 selects dollar_money. Any other value, 0 included, shows
        // rmb_money.
        if (item.getIsForeignProduct()==1){
            ViewUtil.setText(tvPrdSalePriceRmb,ResourceUtil.getString(getContext(), R.string.dollar_money));
        }else{
            ViewUtil.setText(tvPrdSalePriceRmb,ResourceUtil.getString(getContext(), R.string.rmb_money));
        }
        TextView tvPrdMarketPrice = helper.getView(R.id.tvPrdMarketPrice);
        AutoYcGifImage ivPrdItemImg = helper.getView(R.id.ivPrdItemImg);
        // Strike-through is added to the paint's existing flags rather than replacing the whole
        // flag set.
        tvPrdMarketPrice.getPaint().setFlags(tvPrdMarketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The market price always uses the rmb_money prefix, whatever the foreign-product flag
        // says. Only the separate sale-price label follows that flag.
        ViewUtil.setText(tvPrdMarketPrice,ResourceUtil.getString(getContext(), R.string.rmb_money), StringUtil.replaceSurplusZero(item.getMarketPrice()));
        // The cast requires the cell's parent to supply LinearLayout.LayoutParams. The null check
        // covers only a cell that has no params at all.
        LinearLayout.LayoutParams llLayoutParams = (LinearLayout.LayoutParams) clPrdListItem.getLayoutParams();
        if ( llLayoutParams!=null){
            // Grid-top records get the smaller sw_px_5 top margin and all others get sw_px_10.
            // Both branches assign the margin, so a recycled cell does not carry over the earlier
            // record's value.
            if(item.isGridTopItem()) {
                llLayoutParams.topMargin = ResourceUtil.getPx(R.dimen.sw_px_5);
            }else{
                llLayoutParams.topMargin = ResourceUtil.getPx(R.dimen.sw_px_10);
            }
        }
        // No currency prefix is added here, because the symbol is shown in tvPrdSalePriceRmb
        // above.
        ViewUtil.setText(tvPrdSalePrice, StringUtil.replaceSurplusZero(item.getMinPrice()));
        ViewUtil.setText(tvPrdName, item.getName());
        clPrdListItem.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View v) {
                PlatformUtil.goSelfPrdDetail(item.getId());
            }
        });
        ivPrdItemImg.display(item.getProductImg(), R.drawable.img_default_shape_r8_167_167);
    }
}
