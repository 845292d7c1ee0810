/*
 * Binds searched product records into list rows showing the name, price pair, promotion amount,
 * sales volume, coupon label and image. Each optional label is explicitly shown or hidden on every
 * bind, so recycled rows never keep another product's state. A tap on the inner row layout, not
 * the whole item view, opens the product detail page by id.
 */
package com.belvivo.ui.adapter2;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.MultiLanguageUtil;
import com.belvivo.R;
import com.belvivo.bean.model.SearchSelfPrdModel;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.view.SingleClickListener;
import com.belvivo.view.TextPriceSpan4View_12_16_12;

public class LivePrdListAdapter extends BaseQuickAdapter<SearchSelfPrdModel.RecordsBean, BaseViewHolder> {

    public LivePrdListAdapter() {
        super(R.layout.item_live_prd_list);
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder holder, SearchSelfPrdModel.RecordsBean mData) {
        LinearLayout llPrdListItem = holder.getView(R.id.llPrdListItem);
        TextView tvPrdName = holder.getView(R.id.tvPrdName);
        TextView tvVolume = holder.getView(R.id.tvVolume);
        TextView tvSupportCoupon = holder.getView(R.id.tvSupportCoupon);
        TextPriceSpan4View_12_16_12 tsvPrdPrice = holder.getView(R.id.tsvPrdPrice);
        TextView tvPrdPromotion = holder.getView(R.id.tvPrdPromotion);
        TextView qiang_x = holder.getView(R.id.qiang_x);

        AppCompatImageView ivPrdImg = holder.getView(R.id.ivPrdImg);

        // The coupon label is visible only when getSupportCoupon parses to 0; any other parsed
        // value hides it.
        if (ParseUtil.parseLong(mData.getSupportCoupon()) == 0L) {
            ViewUtil.showViews(tvSupportCoupon);
        } else {
            ViewUtil.goneViews(tvSupportCoupon);
        }

        // The foreign-product flag, the minimum price and the market price are all given to the
        // custom price view, which then strikes through the market price.
        tsvPrdPrice.setSpanPriceText(mData.getIsForeignProduct(), mData.getMinPrice(), mData.getMarketPrice());
        tsvPrdPrice.setMarketPriceStrikeLine();


        // The promotion text appears only when getShareMake parses to a positive number. For
        // example, a share value that parses to 0 hides it, while a positive value is shown
        // through parseDouble2Scale after the zhuan prefix.
        if (ParseUtil.parseDouble(mData.getShareMake()) > 0) {
            ViewUtil.setPriceText(mData.getIsForeignProduct(), tvPrdPromotion, ResourceUtil.getString(getContext(), R.string.zhuan), String.valueOf(ParseUtil.parseDouble2Scale(mData.getShareMake())));
            tvPrdPromotion.setVisibility(View.VISIBLE);
        } else {
            tvPrdPromotion.setVisibility(View.GONE);
        }
        //英语等语言下隐藏 qiang_x
        if (MultiLanguageUtil.getInstance().isEnglish1Ru1Ms1ID1VI1TH(getContext())) {
            qiang_x.setVisibility(View.GONE);
        } else {
            qiang_x.setVisibility(View.VISIBLE);
        }

        ViewUtil.setText(tvPrdName, mData.getName());

        // The click listener is attached to llPrdListItem, so taps on parts of the item view
        // outside that layout do not open the detail page.
        llPrdListItem.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View v) {
                PlatformUtil.goSelfPrdDetail(mData.getId());
            }
        });

        // A null or empty sales volume hides the label. Otherwise the yishou prefix is joined to
        // the value run through priceSurplusZero and passed with the jian resource string.
        if (!TextUtils.isEmpty(mData.getSalesVolume())) {
            ViewUtil.setText(tvVolume, ResourceUtil.getString(getContext(), R.string.yishou) + StringUtil.priceSurplusZero(mData.getSalesVolume()), ResourceUtil.getString(getContext(), R.string.jian));
            ViewUtil.showViews(tvVolume);
        } else {
            ViewUtil.goneViews(tvVolume);
        }

        GlideUtil.load(holder.itemView.getContext(), mData.getProductImg(), ivPrdImg, R.drawable.img_default_shape_110_110);
    }
}
