/*
 * Binds the store's own flash-sale products into list rows. Each bind sets a coupon-support tag, a
 * span price pair with a struck market price, an earnings badge, the title, the sales count and
 * the image. A tap opens the self-product detail page by the record id.
 */
package com.belvivo.ui.adapter2;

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
import com.belvivo.bean.model.SearchSelfPrdModel;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.view.SingleClickListener;
import com.belvivo.view.TextPriceSpan4View_12_16_12;

/**
 * No adapter state; each row is built only from its RecordsBean.
 */
public class MoreSelfSecKillAdapter extends BaseQuickAdapter<SearchSelfPrdModel.RecordsBean, BaseViewHolder> {

    public MoreSelfSecKillAdapter() {
        super(R.layout.item_more_self_sec_kill_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchSelfPrdModel.RecordsBean mData) {

        LinearLayout llPrdListItem = helper.getView(R.id.llPrdListItem);
        TextView tvPrdName = helper.getView(R.id.tvPrdName);
        TextView tvVolume = helper.getView(R.id.tvVolume);
        TextView tvSupportCoupon = helper.getView(R.id.tvSupportCoupon);
        TextPriceSpan4View_12_16_12 tsvPrdPrice = helper.getView(R.id.tsvPrdPrice);
        TextView tvPrdPromotion = helper.getView(R.id.tvPrdPromotion);
        AppCompatImageView ivPrdImg = helper.getView(R.id.ivPrdImg);

        // The tag shows only when supportCoupon parses to zero, so "0" shows it and "1" hides it.
        if (ParseUtil.parseLong(mData.getSupportCoupon()).longValue() == 0L) {
            ViewUtil.showViews(tvSupportCoupon);
        } else {
            ViewUtil.goneViews(tvSupportCoupon);
        }

        // 价格
        tsvPrdPrice.setSpanPriceText(mData.getMinPrice(), mData.getMarketPrice());
        tsvPrdPrice.setMarketPriceStrikeLine();

        //赚
        if (ParseUtil.parseDouble(mData.getShareMake()) > 0) {
            ViewUtil.setPriceText(tvPrdPromotion,
                    ResourceUtil.getString(getContext(), R.string.zhuan),
                    String.valueOf(ParseUtil.parseDouble2Scale(mData.getShareMake())));
            tvPrdPromotion.setVisibility(View.VISIBLE);
        } else {
            tvPrdPromotion.setVisibility(View.GONE);
        }

        //标题
        ViewUtil.setText(tvPrdName, mData.getName());

        //了解详情
        llPrdListItem.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View v) {
                PlatformUtil.goSelfPrdDetail(mData.getId());
            }
        });

        // Only null or empty hides the count, so "0" is displayed.
        if (!TextUtils.isEmpty(mData.getSalesVolume())) {
            ViewUtil.setText(tvVolume,
                    ResourceUtil.getString(getContext(), R.string.yishou)
                            + StringUtil.priceSurplusZero(mData.getSalesVolume()),
                    ResourceUtil.getString(getContext(), R.string.jian));
            ViewUtil.showViews(tvVolume);
        } else {
            ViewUtil.goneViews(tvVolume);
        }

        // The image loads last, with the square default drawable as placeholder.
        GlideUtil.load(helper.itemView.getContext(), mData.getProductImg(), ivPrdImg, R.drawable.img_default_shape_110_110);

    }
}
