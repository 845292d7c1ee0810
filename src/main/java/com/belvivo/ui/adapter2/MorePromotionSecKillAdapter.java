/*
 * Binds flash-sale rows for one sale window whose start and end times are given to the constructor
 * and shared by every row. Each bind fills the coupon, the price pair, earnings, title, sales
 * count and image, and colours the buy button from the item's grab type. A tap checks the grab
 * type and, for the type "1" state, compares the current time with the window before it either
 * opens the Taobao detail page or shows a toast.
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
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.model.PromotionSecKillBean;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.util.SystemTimeUtil;
import com.belvivo.view.SingleClickListener;
import com.belvivo.view.TextPriceSpan4View_12_16_12;

/**
 * A single adapter instance covers one time window; to show another window, build a new adapter.
 */
public class MorePromotionSecKillAdapter extends BaseQuickAdapter<PromotionSecKillBean, BaseViewHolder> {

    /**
     * Window bounds, compared with SystemTimeUtil.getLongCurrentTime, so they must use that
     * clock's units.
     */
    private long startTime;
    private long endTime;

    public MorePromotionSecKillAdapter(long startTime, long endTime) {
        super(R.layout.item_more_promotion_sec_kill_list);
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    protected void convert(BaseViewHolder helper, PromotionSecKillBean mData) {

        LinearLayout llPrdListItem = helper.getView(R.id.llPrdListItem);
        TextView tvPrdName = helper.getView(R.id.tvPrdName);
        TextView tvVolume = helper.getView(R.id.tvVolume);
        TextView tvPrdCoupon = helper.getView(R.id.tvPrdCoupon);
        TextPriceSpan4View_12_16_12 tsvPrdPrice = helper.getView(R.id.tsvPrdPrice);
        TextView tvPrdPromotion = helper.getView(R.id.tvPrdPromotion);
        AppCompatImageView ivPrdImg = helper.getView(R.id.ivPrdImg);

        TextView tvGoBuy = helper.getView(R.id.tvGoBuy);

        //劵
        if (ParseUtil.parseDouble(mData.getActMoney()) > 0) {
            ViewUtil.setText(tvPrdCoupon,
                    ResourceUtil.getString(getContext(), R.string.quan),
                    StringUtil.replaceSurplusZero(mData.getActMoney()).concat(ResourceUtil.getString(getContext(), R.string.yuan)));
            ViewUtil.showViews(tvPrdCoupon);
        } else {
            ViewUtil.goneViews(tvPrdCoupon);
        }

        // 价格
        tsvPrdPrice.setSpanPriceText(mData.getLastPrice(), mData.getGoodsPrice());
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
        ViewUtil.setText(tvPrdName, mData.getGoodsName());

        //设置状态
        if ("1".equals(mData.getGrabType())) {
            tvGoBuy.setBackgroundResource(R.drawable.bg_circle_gray_size_34);
        } else if ("2".equals(mData.getGrabType())) {
            tvGoBuy.setBackgroundResource(R.drawable.bg_circle_gray_size_34);
        } else {
            tvGoBuy.setBackgroundResource(R.drawable.bg_circle_ff8707_red_size_34);
        }

        //了解详情
        llPrdListItem.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View v) {
                // For grab type "1" the decision happens at tap time rather than at bind time, so
                // a row bound before the start can open once the window begins.
                if ("1".equals(mData.getGrabType())) {
                    long longCurrentTime = SystemTimeUtil.getLongCurrentTime();
                    // The window is half-open. With startTime 1000 and endTime 2000, a click at
                    // 1000 opens the detail page, while a click at 2000 shows the ended
                    // toast.
                    if (longCurrentTime >= startTime && longCurrentTime < endTime) {
                        PlatformUtil.goTbPrdDetail(mData.getGoodsId());
                        // The button turns orange-red only after a successful open, and the next
                        // bind sets it back from the grab type.
                        tvGoBuy.setBackgroundResource(R.drawable.bg_circle_ff8707_red_size_34);
                    } else if (longCurrentTime >= endTime) {
                        ToastUtils.getInstance().show("活动已结束,下次请早哦");
                    } else {
                        ToastUtils.getInstance().show("宝贝还没开抢，请稍后再来哦");
                    }

                } else if ("2".equals(mData.getGrabType())) {
                    ToastUtils.getInstance().show("活动已结束,下次请早哦");
                } else {
                    // Grab types other than "1" and "2" open the detail page with no time check.
                    PlatformUtil.goTbPrdDetail(mData.getGoodsId());
                }
            }
        });

        // Only null or empty hides the count; a value of "0" is still shown, as the sold label
        // followed by 0 and the piece unit.
        if (!TextUtils.isEmpty(mData.getAllDayCount())) {
            ViewUtil.setText(tvVolume,
                    ResourceUtil.getString(getContext(), R.string.yishou)
                            + StringUtil.priceSurplusZero(mData.getAllDayCount()),
                    ResourceUtil.getString(getContext(), R.string.jian));
            ViewUtil.showViews(tvVolume);
        } else {
            ViewUtil.goneViews(tvVolume);
        }

        // The image loads last, with a default drawable as placeholder.
        GlideUtil.load(helper.itemView.getContext(), mData.getImgUrl(), ivPrdImg, R.drawable.bg_image_default);

    }

}
