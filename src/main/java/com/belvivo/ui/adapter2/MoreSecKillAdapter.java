/*
 * Binds seckill product rows from search goods data, reading the bean's public fields directly.
 * Each bind sets the coupon badge, the sale price, the earnings badge, the struck-through market
 * price, a title with a platform icon, the sales count and the image. A tap always opens the
 * Pinduoduo detail page for the goods id.
 */
package com.belvivo.ui.adapter2;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.SearchGoodsData;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.util.TextViewHelper;
import com.belvivo.view.SingleClickListener;

/**
 * No state of its own; each row depends only on its GoodsListInfo.
 */
public class MoreSecKillAdapter extends BaseQuickAdapter<SearchGoodsData.GoodsListInfo, BaseViewHolder> {

    public MoreSecKillAdapter() {
        super(R.layout.item_more_kill_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchGoodsData.GoodsListInfo mData) {

        LinearLayout llPrdListItem = helper.getView(R.id.llPrdListItem);
        TextView tvPrdName = helper.getView(R.id.tvPrdName);
        TextView tvVolume = helper.getView(R.id.tvVolume);
        TextView tvPrdCoupon = helper.getView(R.id.tvPrdCoupon);
        TextView tvPrdMarketPrice = helper.getView(R.id.tvPrdMarketPrice);
        TextView tvPrdSalePriceTitle = helper.getView(R.id.tvPrdSalePriceTitle);
        TextView tvPrdPromotion = helper.getView(R.id.tvPrdPromotion);
        AppCompatImageView ivPrdImg = helper.getView(R.id.ivPrdImg);

        //劵
        if (ParseUtil.parseDouble(mData.couponDiscount) > 0) {
            ViewUtil.setText(tvPrdCoupon,
                    StringUtil.replaceSurplusZero(mData.couponDiscount),
                    ResourceUtil.getString(getContext(), R.string.yuanquan));
            ViewUtil.showViews(tvPrdCoupon);
        } else {
            ViewUtil.goneViews(tvPrdCoupon);
        }

        //价格
        ViewUtil.setPriceTextNoSpace(tvPrdSalePriceTitle, mData.salePrice);

        //赚
        if (ParseUtil.parseDouble(mData.shareMake) > 0) {
            ViewUtil.setPriceText(tvPrdPromotion,
                    ResourceUtil.getString(getContext(), R.string.zhuan),
                    String.valueOf(ParseUtil.parseDouble2Scale(mData.shareMake)));
            tvPrdPromotion.setVisibility(View.VISIBLE);
        } else {
            tvPrdPromotion.setVisibility(View.GONE);
        }

        //市场价格
        tvPrdMarketPrice.getPaint().setFlags(tvPrdMarketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        ViewUtil.setPriceTextNoSpace(tvPrdMarketPrice, mData.marketPrice);
        // 标题
        tvPrdName.setText(TextViewHelper.setLeftImage(helper.itemView.getContext(), mData.prdPlatform, mData.goodsName));

        //了解详情
        llPrdListItem.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View v) {
                PlatformUtil.goPddPrdDetail(mData.goodsId);
            }
        });

        // Only null or empty hides the count; "0" still shows.
        if (!TextUtils.isEmpty(mData.volume)) {
            ViewUtil.setText(tvVolume,
                    ResourceUtil.getString(getContext(), R.string.yishou)
                            + StringUtil.priceSurplusZero(mData.volume),
                    ResourceUtil.getString(getContext(), R.string.jian));
            ViewUtil.showViews(tvVolume);
        } else {
            ViewUtil.goneViews(tvVolume);
        }

        GlideUtil.load(helper.itemView.getContext(), mData.goodsImageUrl, ivPrdImg, R.drawable.bg_image_default);

    }
}
