/*
 * Binds HomeSelfPrdInfo items into a BaseQuickAdapter list: each row shows the name, the minimum
 * price and the product image, and a tap opens the product detail for the item's id.
 */
package com.belvivo.ui.adapter2;

import android.view.View;
import android.widget.TextView;

import com.android.library.YLCircleImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.HomeSelfPrdInfo;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.PlatformUtil;

public class GoodRealRecommendListAdapter extends BaseQuickAdapter<HomeSelfPrdInfo, BaseViewHolder> {

    /**
     * These fields are overwritten in every convert call, so between binds they point at the views
     * of whichever row was bound last.
     */
    private TextView tvGoodPrdName;
    private TextView tvGoodPrdSalePrice;
    private YLCircleImageView ivGoodPrdImage;

    public GoodRealRecommendListAdapter() {
        super(R.layout.item_good_real_recommend_list_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomeSelfPrdInfo item) {
        ivGoodPrdImage = helper.getView(R.id.ivGoodPrdImage);
        tvGoodPrdName = helper.getView(R.id.tvGoodPrdName);
        tvGoodPrdSalePrice = helper.getView(R.id.tvGoodPrdSalePrice);

        ViewUtil.setText(tvGoodPrdName, item.getName());
        ViewUtil.setPriceText(tvGoodPrdSalePrice, item.getMinPrice());
        GlideUtil.load(helper.itemView.getContext(), item.getProductImg(), ivGoodPrdImage, R.drawable.bg_image_default);
        // The listener is replaced on each bind, so a recycled row opens the item it currently
        // shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlatformUtil.goSelfPrdDetail(item.getId());
            }
        });
    }
}
