/*
 * Binds a row of recommended products: each cell shows the product image and minimum price, and
 * opens that product's detail page when tapped.
 */
package com.belvivo.ui.adapter2;

import android.view.View;
import android.widget.TextView;

import com.android.library.YLCircleImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.SelfSupportReCommend;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.view.SingleClickListener;

public class SelfSupportRecommendViewAdapter extends BaseQuickAdapter<SelfSupportReCommend.ProductsListBean, BaseViewHolder> {
    public SelfSupportRecommendViewAdapter() {
        super(R.layout.item_self_support_recommend_view_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SelfSupportReCommend.ProductsListBean item) {

        TextView tvItemPrdSalePrice = helper.getView(R.id.tvItemPrdSalePrice);
        YLCircleImageView ivItemPrdImg = helper.getView(R.id.ivItemPrdImg);
        // GlideUtil.load gets the product url together with a default drawable resource for this
        // image view.
        GlideUtil.load(helper.itemView.getContext(), item.getProductImg(), ivItemPrdImg, R.drawable.img_default_shape_r8_79_79);
        // setPriceText formats the minimum price into the label.
        ViewUtil.setPriceText(tvItemPrdSalePrice, item.getMinPrice());
        // Each tap passes the product id to PlatformUtil.goSelfPrdDetail.
        helper.itemView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                PlatformUtil.goSelfPrdDetail(item.getId());
            }
        });

    }
}
