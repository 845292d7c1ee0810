/*
 * Binds product records to a grid cell. Each bind loads the cover image, sets the title and the
 * minimum price, and attaches a click listener that debounces rapid taps.
 */
package com.belvivo.ui3;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lihang.ShadowLayout;
import com.belvivo.R;
import com.belvivo.bean.model.SearchSelfPrdModel;
import com.belvivo.util.ButtonUtil;
import com.belvivo.view.BoldPriceView;
import com.belvivo.view.YLCircleGifImageView;

public class HomePlatformGoodsAdapter extends BaseQuickAdapter<SearchSelfPrdModel.RecordsBean, BaseViewHolder> {

    public HomePlatformGoodsAdapter() {
        super(R.layout.item_home_platform_goods_grid);

    }

    @Override
    protected void convert(BaseViewHolder helper, SearchSelfPrdModel.RecordsBean item) {
        ShadowLayout slItemView = helper.getView(R.id.slItemView);
        TextView tvItemGoodsTitle = helper.getView(R.id.tvItemGoodsTitle);
        TextView tvCoupon = helper.getView(R.id.tv_coupon);
        BoldPriceView tvGoodsPrice = helper.getView(R.id.tv_goods_price);
        TextView tvShopName = helper.getView(R.id.tv_shop_name);
        AppCompatImageView ivShopLogo = helper.getView(R.id.iv_shop_logo);
        YLCircleGifImageView imgCover = helper.getView(R.id.img_cover);
        String goodsName = item.getName();
        // bg_image_default_f2f2f2 serves as the placeholder while the image loads, and it is also
        // passed when the URL is missing.
        imgCover.display(item.getProductImg(), R.drawable.bg_image_default_f2f2f2, null);
        tvItemGoodsTitle.setText(goodsName);
        // A new listener replaces the old one on each bind, because recycled cells would otherwise
        // keep a listener for an earlier item.
        slItemView.setOnClickListener(v -> {
            if (ButtonUtil.isFastDoubleClick(v.getId())) {
                return;
            }

        });
        // Only the minimum price is shown, and BoldPriceView formats it.
        tvGoodsPrice.setPriceInfo(item.getMinPrice());
    }
}
