/*
 * Binds each search goods entry to a row of item_pdd_index_prd_list. Coupon, earn and sold-count
 * labels are filled only when their values are present, and the price, platform-tagged name and
 * image are always set. Two taps are wired per row: the item layout opens the detail screen for
 * goodsId through PlatformUtil.goPddPrdDetail, and the share area passes the goods fields to
 * ListItemShareUtil.pddItemShareLink. Every optional label is set to shown or gone on each bind,
 * because recycled rows keep the previous entry's visibility.
 */
package com.belvivo.ui.adapter2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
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
import com.belvivo.util.ListItemShareUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.util.TextViewHelper;
import com.belvivo.view.SingleClickListener;
import com.belvivo.view.TextPriceSpan4View_12_18_12;

/**
 * Package：com.belvivo.ui.adapter2
 * ClassName：PddIndexPrdListAdapter
 */
public class PddIndexPrdListAdapter extends BaseQuickAdapter<SearchGoodsData.GoodsListInfo, BaseViewHolder> {
    public PddIndexPrdListAdapter() {
        super(R.layout.item_pdd_index_prd_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchGoodsData.GoodsListInfo mData) {
        LinearLayout mLLItem = helper.getView(R.id.llPrdListItem);
        FrameLayout mFlItemShareView = helper.getView(R.id.flItemShareView);
        TextView mTvPrdName = helper.getView(R.id.tvPrdName);
        TextView mTvVolume = helper.getView(R.id.tvVolume);
        TextView mTvPrdCoupon = helper.getView(R.id.tvPrdCoupon);
        TextPriceSpan4View_12_18_12 mTvPrdPrice = helper.getView(R.id.tsvPrdPrice);
        TextView mTvPrdPromotion = helper.getView(R.id.tvPrdPromotion);
        // The coupon label appears only when couponDiscount parses to a value above zero. The raw
        // string, passed through replaceSurplusZero, is shown with the yuanquan string after it.
        double coupon = ParseUtil.parseDouble(mData.couponDiscount);
        // 优惠券
        if (coupon > 0) {
            ViewUtil.setText(mTvPrdCoupon, StringUtil.replaceSurplusZero(mData.couponDiscount), ResourceUtil.getString(getContext(),R.string.yuanquan));
            ViewUtil.showViews(mTvPrdCoupon);
        } else {
            ViewUtil.goneViews(mTvPrdCoupon);
        }

        AppCompatImageView mIvPrdImg = helper.getView(R.id.ivSearchPrdImage);
        Context context = helper.itemView.getContext();

        // The promotion label follows the same rule as the coupon: a shareMake that parses above
        // zero shows zhuan plus the shareMake text after replaceSurplusZero, and any other value
        // hides the label.
        double shareMake = ParseUtil.parseDouble(mData.shareMake);
        if (shareMake > 0) {
            ViewUtil.setPriceText(mTvPrdPromotion, ResourceUtil.getString(getContext(), R.string.zhuan), StringUtil.replaceSurplusZero(mData.shareMake));
            mTvPrdPromotion.setVisibility(View.VISIBLE);
        } else {
            mTvPrdPromotion.setVisibility(View.GONE);
        }

        mTvPrdPrice.setSpanPriceText(mData.isForeignProduct, mData.salePrice, mData.marketPrice);
        mTvPrdPrice.setMarketPriceStrikeLine();

        CharSequence essenceName = TextViewHelper.setLeftImage(context, mData.prdPlatform, mData.goodsName);
        mTvPrdName.setText(essenceName);

        mLLItem.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                PlatformUtil.goPddPrdDetail(mData.goodsId);
            }
        });

        String volume = mData.volume;
        // An empty or null volume hides the sold-count label instead of showing the yishou prefix
        // with nothing after it.
        if (!TextUtils.isEmpty(volume)) {
            ViewUtil.setText(mTvVolume, ResourceUtil.getString(getContext(),R.string.yishou), volume);
            ViewUtil.showViews(mTvVolume);
        } else {
            ViewUtil.goneViews(mTvVolume);
        }

        mFlItemShareView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                String shopName = mData.shopName;
                // A null shopName is replaced with an empty string before the share call; the
                // other fields are passed as they are.
                if (null == shopName) {
                    shopName = "";
                }
                // The item view's context is cast to Activity here, so the row must be inflated
                // with an Activity context, or the tap throws ClassCastException.
                ListItemShareUtil.pddItemShareLink((Activity) context, mData.marketPrice, mData.salePrice, mData.goodsImageUrl, mData.goodsName, shopName, mData.goodsId);
            }
        });


        GlideUtil.load(context, mData.goodsImageUrl, mIvPrdImg, R.drawable.img_default_shape_110_110);
    }
}
