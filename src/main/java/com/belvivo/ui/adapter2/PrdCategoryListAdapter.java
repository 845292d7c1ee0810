/*
 * Binds product records to grid cells of item_category_prd_grid with the name, price, a
 * support-coupon tag, an optional share label and the image, and opens the product detail screen
 * by id on tap. Visibility is set in both branches of each check because cells are recycled and
 * would otherwise keep the previous record's state.
 */
package com.belvivo.ui.adapter2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.android.library.YLCircleImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.model.SearchSelfPrdModel;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.view.SingleClickListener;
import com.belvivo.view.TextPriceSpan4View_12_16_12;

/**
 * Package：com.belvivo.ui.adapter2
 * ClassName：PrdCategoryListAdapter
 */
public class PrdCategoryListAdapter extends BaseQuickAdapter<SearchSelfPrdModel.RecordsBean, BaseViewHolder> {

    public PrdCategoryListAdapter() {
        super(R.layout.item_category_prd_grid);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchSelfPrdModel.RecordsBean mData) {
        TextView mTvPrdName = helper.getView(R.id.tvCategoryPrdName);
        TextView mTvSupportCoupon = helper.getView(R.id.tvSupportCoupon);
        TextView mTvShare = helper.getView(R.id.tvPrdPromotion);
        TextPriceSpan4View_12_16_12 mTvPrdPrice = helper.getView(R.id.tsvCategoryPrdPrice);
        //是否支持优惠券
        long supportCoupon = ParseUtil.parseLong(mData.getSupportCoupon());
        if (supportCoupon == 0) {
            ViewUtil.showViews(mTvSupportCoupon);
        } else {
            ViewUtil.goneViews(mTvSupportCoupon);
        }

        YLCircleImageView mIvPrdImg = helper.getView(R.id.ivCategoryPrdImage);
        //分享赚
        double shareMake = ParseUtil.parseDouble(mData.getShareMake());
        if (shareMake > 0) {
            ViewUtil.setPriceTextNoSpace(mTvShare, ResourceUtil.getString(getContext(), R.string.zhuan), mData.getShareMake());
            mTvShare.setVisibility(View.VISIBLE);
        } else {
            mTvShare.setVisibility(View.GONE);
        }
        // This price view takes only the minimum and market prices, with no foreign-product flag.
        mTvPrdPrice.setSpanPriceText(mData.getMinPrice(), mData.getMarketPrice());
        mTvPrdPrice.setMarketPriceStrikeLine();
        ViewUtil.setText(mTvPrdName, mData.getName());
        //商品详情
        helper.itemView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                PlatformUtil.goSelfPrdDetail(mData.getId());
            }
        });
        //商品图片
        Context context = helper.itemView.getContext();
        GlideUtil.load(context, mData.getProductImg(), mIvPrdImg, R.drawable.img_default_shape_top_r10_170_170);
    }
}
