/*
 * Binds SearchSelfPrdModel.RecordsBean items to rows showing the product image, name, minimum
 * price and sales volume. Tapping a row opens PlatformUtil.goSelfPrdDetail for the item's id,
 * unless ButtonUtil reports a fast repeat tap. The view fields are reassigned on each bind and
 * point at the row bound most recently.
 */
package com.belvivo.ui.adapter2;

import android.view.View;
import android.widget.TextView;

import com.android.library.YLCircleImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.model.SearchSelfPrdModel;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.PlatformUtil;

public class GoodDealListAdapter extends BaseQuickAdapter<SearchSelfPrdModel.RecordsBean, BaseViewHolder> {
    public GoodDealListAdapter() {
        super(R.layout.item_good_deal_list);
    }
    private YLCircleImageView ivGoodRealPrdImage;
    private TextView tvGoodRealPrdName;
    private TextView tvGoodRealPrdSalePrice;
    private TextView tvGoodRealSalesVolume;
    @Override
    protected void convert(BaseViewHolder helper, final SearchSelfPrdModel.RecordsBean mData) {
        ivGoodRealPrdImage = helper.getView(R.id.ivGoodRealPrdImage);
        tvGoodRealPrdName = helper.getView(R.id.tvGoodRealPrdName);
        tvGoodRealPrdSalePrice = helper.getView(R.id.tvGoodRealPrdSalePrice);
        tvGoodRealSalesVolume = helper.getView(R.id.tvGoodRealSalesVolume);
 
        // A null salesVolume is shown as "0" after the yishou string, so the text never shows the
        // word null. Any other value appears as given.
        ViewUtil.setText(tvGoodRealSalesVolume, ResourceUtil.getString(getContext(), R.string.yishou),mData.getSalesVolume()==null?"0":mData.getSalesVolume());
        ViewUtil.setText(tvGoodRealPrdName,mData.getName());
        ViewUtil.setPriceText(tvGoodRealPrdSalePrice, mData.getMinPrice());
        // bg_image_default is the fallback drawable passed to GlideUtil.load alongside the product
        // image URL.
        GlideUtil.load(helper.itemView.getContext(), mData.getProductImg(), ivGoodRealPrdImage,R.drawable.bg_image_default);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ButtonUtil.isFastDoubleClick is keyed by the tapped view's id. When it returns
                // true the tap is dropped and no navigation happens.
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                PlatformUtil.goSelfPrdDetail(mData.getId());
            }
        });
    }
}
