/*
 * Binds a product grid cell: name, a price view with a struck-through market price, an optional
 * coupon label, an optional promotion amount, and a product image sized from width*height in its
 * url. The promotion row llPrdPromotion is hidden first and shown again only by the coupon or
 * promotion branch that applies. This reset matters because recycled holders keep the visibility
 * set for earlier items. Tapping the cell opens the product detail for the record's id through
 * PlatformUtil.
 */
package com.belvivo.ui.adapter2;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.model.SearchSelfPrdModel;
import com.belvivo.util.PlatformUtil;
import com.belvivo.view.AutoYcGifImage;
import com.belvivo.view.SingleClickListener;
import com.belvivo.view.TextPriceSpan4View_12_18_12;

public class SelfSupportPrdListAdapter extends BaseQuickAdapter<SearchSelfPrdModel.RecordsBean, BaseViewHolder> {
    public SelfSupportPrdListAdapter() {
        super(R.layout.item_self_support_prd_grid);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SearchSelfPrdModel.RecordsBean mData) {
        TextView tvSelfSupportPrdName = helper.getView(R.id.tvSelfSupportPrdName);
        TextView tvSupportCoupon = helper.getView(R.id.tvSupportCoupon);
        TextView tvPrdPromotion = helper.getView(R.id.tvPrdPromotion);
        LinearLayout llPrdPromotion = helper.getView(R.id.llPrdPromotion);
        View vItemTopLine10 = helper.getView(R.id.vItemTopLine10);
        TextPriceSpan4View_12_18_12 tsvCategoryPrdPrice = helper.getView(R.id.tsvCategoryPrdPrice);

        // Either branch below can show this row again, so it stays gone only when neither the
        // coupon label nor the promotion text is shown.
        ViewUtil.goneViews(llPrdPromotion);
        // Items flagged as grid top items hide the top line view, and all others show it.
        if (mData.isGridTopItem()) {
            ViewUtil.goneViews(vItemTopLine10);
        } else {
            ViewUtil.showViews(vItemTopLine10);
        }
        // A parsed value of exactly 0 shows the coupon label together with the promotion row. Any
        // other value hides only the label.
        long lCoupon = ParseUtil.parseLong(mData.getSupportCoupon());
        if (lCoupon == 0) {
            ViewUtil.showViews(tvSupportCoupon, llPrdPromotion);
        } else {
            ViewUtil.goneViews(tvSupportCoupon);
        }
        AutoYcGifImage ivSelfSupportPrdImage = helper.getView(R.id.ivSelfSupportPrdImage);
        // A positive shareMake is shown by setPriceTextNoSpace with the R.string.zhuan prefix.
        // Zero or below hides the text.
        if (ParseUtil.parseDouble(mData.getShareMake()) > 0) {
            ViewUtil.setPriceTextNoSpace(tvPrdPromotion, ResourceUtil.getString(getContext(), R.string.zhuan), mData.getShareMake());
            ViewUtil.showViews(tvPrdPromotion, llPrdPromotion);
        } else {
            ViewUtil.goneViews(tvPrdPromotion);
        }
        // The minimum price is set with the foreign-product flag and the market price.
        // setMarketPriceStrikeLine then marks the market price.
        tsvCategoryPrdPrice.setSpanPriceBoldText(mData.getIsForeignProduct(), mData.getMinPrice(), true, mData.getMarketPrice(), false);
        tsvCategoryPrdPrice.setMarketPriceStrikeLine();
        ViewUtil.setText(tvSelfSupportPrdName, mData.getName());

        helper.itemView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                PlatformUtil.goSelfPrdDetail(mData.getId());
            }
        });
        // Pre-sizing by url and the fallback load share this pixel width bound.
        int maxWidth = ResourceUtil.getPx(R.dimen.sw_px_172);
        String productImg = mData.getProductImg();
        boolean loadSuccess4Wh = loadSuccess4Wh(productImg, ivSelfSupportPrdImage, maxWidth);
        // After pre-sizing, the no-callback load is used. Otherwise the width bound is passed to
        // setImageUrl.
        if (loadSuccess4Wh) {
            ivSelfSupportPrdImage.setImageUrlNoCallBack(R.drawable.img_default_shape_top_r10_170_170, productImg);
        } else {
            ivSelfSupportPrdImage.setImageUrl(R.drawable.img_default_shape_top_r10_170_170, productImg, maxWidth);
        }
    }


    // Sizes the image from a "width*height" last path segment of the url
    private boolean loadSuccess4Wh(String imgUrl, AutoYcGifImage ivItemSeedingImg, int maxwidth) {
        if (TextUtils.isEmpty(imgUrl)) return false;
        try {
            // With no slash in the url, lastIndexOf gives -1 and the whole string is split.
            // "img/750*500" gives 750 and 500.
            String[] split = ListUtil.doSplit(imgUrl.substring(imgUrl.lastIndexOf("/") + 1), "\\*");
            if (split.length == 2) {
                int widthNo = ParseUtil.parseInt(split[0]);
                int heightNo = ParseUtil.parseInt(split[1]);
                if (widthNo * heightNo > 0) {
                    // For positive sizes the height ratio is negative, so the width ratio decides.
                    // 750*500 with a bound of 375 gives max 2.0 and a 375 by 250 box.
                    float max = Math.max(widthNo / (float) maxwidth, heightNo / (float)(-2));
                    int widthSize = (int) Math.ceil(widthNo / max);
                    int heightSize = (int) Math.ceil(heightNo / max);
                    ViewGroup.LayoutParams layoutParams = ivItemSeedingImg.getLayoutParams();
                    layoutParams.width = widthSize;
                    layoutParams.height = heightSize;
                    ivItemSeedingImg.setLayoutParams(layoutParams);
                    return true;
                }
            }
        } catch (Exception e) {
            // Exceptions are printed and turned into false, which leads convert to the fallback
            // load.
            e.printStackTrace();
        }
        return false;
    }

}
