/*
 * Binds collected-product rows. Each row shows the product name, image and minimum price, and a
 * tap anywhere on the row opens that product's detail page by its product id. No state is shared
 * between rows; every bind reads only the given item.
 */
package com.belvivo.ui.adapter2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.CollectPrdBean;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.view.SingleClickListener;

public class MyCollectPrdAdapter extends BaseQuickAdapter<CollectPrdBean.ProductCollectDTOListBean, BaseViewHolder> {

    public MyCollectPrdAdapter() {
        super(R.layout.item_my_collect_prd_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectPrdBean.ProductCollectDTOListBean item) {
        AppCompatImageView ivCollectPrdImg = (AppCompatImageView) helper.getView(R.id.ivCollectPrdImg);
        TextView tvCollectPrdPrice = (TextView) helper.getView(R.id.tvCollectPrdPrice);
        TextView tvCollectPrdName = (TextView) helper.getView(R.id.tvCollectPrdName);

        String collectPrdImg = item.getProductImg();

        ViewUtil.setText(tvCollectPrdName, item.getName());
        // getIsForeignProduct is passed along so ViewUtil.setPriceText can choose how to format
        // getMinPrice.
        ViewUtil.setPriceText(item.getIsForeignProduct(), tvCollectPrdPrice, item.getMinPrice());

        GlideUtil.load(getContext(), collectPrdImg, ivCollectPrdImg, R.drawable.img_default_shape_110_110);
        // The row tap listener is replaced on each bind, so a recycled row opens the product it
        // currently shows.
        helper.itemView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                PlatformUtil.goSelfPrdDetail(item.getProductId());
            }
        });
    }
}
