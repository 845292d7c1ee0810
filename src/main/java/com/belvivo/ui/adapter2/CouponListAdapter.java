/*
 * Binds coupon cards for one tab, whose status string is fixed at construction. Status "1" (used)
 * and "2" (expired) give grey, non-clickable cards with a stamp image. Any other status gives an
 * active card: red price, an optional count, a use-now view, and a badge when the end time is at
 * most one week away. Tapping an active card passes the coupon's mcId to the supplied
 * CouponCallback.
 */
package com.belvivo.ui.adapter2;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.aljs.res.DateUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.ProductCouponBean;
import com.belvivo.util.SystemTimeUtil;

public class CouponListAdapter extends BaseQuickAdapter<ProductCouponBean.DataBean.RecordsBean, BaseViewHolder> {
    /**
     * This may be null; the click handler checks for null before calling it.
     */
    private CouponCallback couponCallback;
    /**
     * The status is compared only with "1" and "2", so null or any other value is treated as an
     * unused coupon.
     */
    private String usedStatus;

    public CouponListAdapter(String usedStatus, CouponCallback couponCallback) {
        super(R.layout.item_coupon_list);
        this.couponCallback = couponCallback;
        this.usedStatus = usedStatus;
    }

    @Override
    protected void convert(BaseViewHolder holder, ProductCouponBean.DataBean.RecordsBean mData) {
        TextView tvCouponPrice = holder.getView(R.id.tvCouponPrice);
        TextView tvCouponAmount = holder.getView(R.id.tvCouponAmount);
        TextView tvCouponPriceRmb = holder.getView(R.id.tvCouponPriceRmb);
        TextView tvCouponTitle = holder.getView(R.id.tvCouponTitle);
        TextView tvCouponDate = holder.getView(R.id.tvCouponDate);
        TextView tvNowUse = holder.getView(R.id.tvNowUse);
        AppCompatImageView ivCouponBg = holder.getView(R.id.ivCouponBg);
        AppCompatImageView ivCouponStatus = holder.getView(R.id.iv_coupon_status);
        AppCompatImageView ivCouponDueExpire = holder.getView(R.id.iv_coupon_due_expire);

        ViewUtil.setText(tvCouponPrice, (mData.getCouponPrice()));
        ViewUtil.setText(tvCouponTitle, mData.getCouponTitle());
        // Start and end timestamps are each formatted by DateUtil and joined with "-".
        tvCouponDate.setText(DateUtil.millisToYmdDatePoint(mData.getStartTime()).concat("-")
                .concat(DateUtil.millisToYmdDatePoint(mData.getEndTime())));
        // usedStatus is the same for every row, so all cards in one adapter take the same branch.
        // The grey branch also removes the click listener, so used or expired cards ignore taps.
        if ("1".equals(usedStatus) || "2".equals(usedStatus)) {
            ivCouponBg.setImageResource(R.drawable.bg_product_coupon_gray);
            tvCouponPriceRmb.setTextColor(Color.LTGRAY);
            tvCouponPrice.setTextColor(Color.LTGRAY);
            tvCouponTitle.setTextColor(Color.LTGRAY);
            tvCouponDate.setTextColor(Color.LTGRAY);
            tvCouponAmount.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);
        } else {
            ivCouponBg.setImageResource(R.drawable.bg_product_coupon);
            tvCouponPriceRmb.setTextColor(0xFFFF0001);
            tvCouponPrice.setTextColor(0xFFFF0001);
            tvCouponTitle.setTextColor(Color.BLACK);
            tvCouponDate.setTextColor(Color.BLACK);
            // The count shows only when the amount parses above zero. For example, "3" shows "3"
            // followed by R.string.zhang, while "0" hides the view.
            if (ParseUtil.parseLong(mData.getAmount()) > 0) {
                tvCouponAmount.setText(mData.getAmount().concat(ResourceUtil.getString(getContext(), R.string.zhang)));
                tvCouponAmount.setVisibility(View.VISIBLE);
            } else {
                tvCouponAmount.setVisibility(View.GONE);
            }
            // The listener captures this record, so the callback gets the mcId of the card that
            // was tapped.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (couponCallback != null) {
                        couponCallback.onCouponListItemClick(mData.getMcId());
                    }
                }
            });
        }
        // This second status check picks the stamp image and the use-now and expiry views,
        // separately from the colours set above.
        if ("1".equals(usedStatus)) {//已使用
            ivCouponStatus.setImageResource(R.drawable.img_coupon_used);
            ViewUtil.showViews(ivCouponStatus);

            ViewUtil.goneViews(tvNowUse, ivCouponDueExpire);
        } else {
            if ("2".equals(usedStatus)) {//已失效
                ivCouponStatus.setImageResource(R.drawable.img_coupon_un_use);
                ViewUtil.showViews(ivCouponStatus);

                ViewUtil.goneViews(tvNowUse, ivCouponDueExpire);
            } else {// 未使用
                // The image is set even though the view is then hidden; only tvNowUse and the
                // expiry badge can show for unused coupons.
                ivCouponStatus.setImageResource(R.drawable.bg_product_coupon);
                ViewUtil.goneViews(ivCouponStatus);

                ViewUtil.showViews(tvNowUse);
                // 604800000 ms equals 7 × 24 × 60 × 60 × 1000, one week.
                final long week = 604800000L;
                // The badge shows when 0 < end − now ≤ one week. For example, an end three days
                // ahead shows it, while an end already passed or eight days ahead hides it. The
                // current time is read twice, so the two bounds may use slightly different
                // instants.
                if ((mData.getEndTime() - SystemTimeUtil.getLongCurrentTime() <= week)
                        && (mData.getEndTime() - SystemTimeUtil.getLongCurrentTime()) > 0) {
                    ViewUtil.showViews(ivCouponDueExpire);
                } else {
                    ViewUtil.goneViews(ivCouponDueExpire);
                }
            }
        }
    }

    /**
     * The host implements this to act on a tapped active coupon; it receives the record's mcId
     * string.
     */
    public interface CouponCallback {
        void onCouponListItemClick(String mcId);
    }
}
