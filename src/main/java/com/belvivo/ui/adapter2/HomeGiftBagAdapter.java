/*
 * Binds gift-bag products on the home page; each SearchSelfPrdModel record shows its name and
 * image. A tap opens the product through PlatformUtil.goSelfPrdDetail with the record's id. Every
 * cell gets the same left padding regardless of its position.
 */
package com.belvivo.ui.adapter2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.library.YLCircleImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.model.SearchSelfPrdModel;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.view.SingleClickListener;

/**
 * 首页 礼包分类 适配器
 */

public class HomeGiftBagAdapter extends BaseQuickAdapter<SearchSelfPrdModel.RecordsBean, BaseViewHolder> {
    /**
     * These fields are reassigned on each convert call, so they hold the views of the most
     * recently bound cell.
     */
    private YLCircleImageView ivGiftBagImg;
    private FrameLayout flItemGiftBag;
    private TextView tvGiftBagPrdName;  // 礼包 商品名字


    public HomeGiftBagAdapter() {
        super(R.layout.item_home_gift_bag_v5);
    }


    @Override
    protected void convert(BaseViewHolder helper, SearchSelfPrdModel.RecordsBean mData) {
        ivGiftBagImg = helper.getView(R.id.ivGiftBagImg);
        flItemGiftBag = helper.getView(R.id.flItemGiftBag);

        tvGiftBagPrdName = helper.getView(R.id.tvGiftBagPrdName);

        ViewUtil.setText(tvGiftBagPrdName, mData.getName());
        // 首页 商城礼包 点击事件
        helper.itemView.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View view) {
                PlatformUtil.goSelfPrdDetail(mData.getId());
            }
        });
        GlideUtil.load(getContext(), mData.getProductImg(), ivGiftBagImg, R.drawable.img_default_shape_top_r6_85_85);
        // Every cell, the first included, gets sw_px_5 of left padding.
        flItemGiftBag.setPadding(ResourceUtil.getPx(R.dimen.sw_px_5), 0, 0, 0);
    }
}
