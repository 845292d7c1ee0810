/*
 * Binds one coupon row in a list of usable coupons: a checkbox reflecting isSelected, the title, a
 * validity period and the price. Tapping anywhere on the row passes the bound position and coupon
 * to the OnListItemClickCallBack. Selection lives in the data object: notifyItemSelected only
 * changes mData.isSelected, and the checkbox follows on the next bind.
 */
package com.belvivo.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrolix.aljs.res.DateUtil;
import com.calrolix.lib.base.RVBaseItemView;
import com.calrolix.lib.base.RVBaseViewHolder;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.CartCheckBean;
import com.belvivo.view.ResizableCheckBox;

public class CanUseCouponItemViewHolder extends RVBaseItemView<CartCheckBean.CanUseCouponBean> {

    public static final int VIEW_TYPE_ITEM = -307;// 自定义view_holder传负值

    private TextView tvCouponPrice;
    private TextView tvCouponDesc;
    private TextView tvCouponDate;
    private ResizableCheckBox cbUseCoupon;
    private OnListItemClickCallBack callBack;

    public CanUseCouponItemViewHolder(CartCheckBean.CanUseCouponBean data, OnListItemClickCallBack callBack) {
        super(data);
        this.callBack = callBack;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.vh_can_use_coupon_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        tvCouponPrice = (TextView) holder.getView(R.id.tvCouponPrice);
        tvCouponDesc = holder.getView(R.id.tvCouponDesc);
        tvCouponDate = holder.getView(R.id.tvCouponDate);
        cbUseCoupon = holder.getView(R.id.cbUseCoupon);

        if (mData == null) {
            return;
        }

        // Both branches set the box, so a recycled row never keeps the checked state of a previous
        // coupon.
        if (mData.isSelected) {
            cbUseCoupon.setChecked(true);
        } else {
            cbUseCoupon.setChecked(false);
        }

        ViewUtil.setText(tvCouponDesc, mData.getCouponTitle());

        String startDate = DateUtil.parseTime2PointYdm(mData.getStartTime());
        String endDate = DateUtil.parseTime2PointYdm(mData.getEndTime());
        // The validity line is written only when both dates parse to non-empty text. Otherwise
        // tvCouponDate is cleared.
        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
            // The text is the prefix string resource, then the start date, a hyphen and the end
            // date, joined with no other separators.
            ViewUtil.setText(tvCouponDate, ResourceUtil.getString(tvCouponPrice.getContext(), R.string.yxq_nbsp).concat(startDate).concat("-").concat(endDate));
        } else {
            tvCouponDate.setText("");
        }

        ViewUtil.setPriceText(tvCouponPrice, mData.getCouponPrice());

        // The listener is replaced on every bind, so a recycled row reports only its current
        // coupon.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    // position is the value captured when this bind ran.
                    callBack.onListItemClick(position, mData);
                }
            }
        });
    }

    /**
     * Changes only the data. Nothing here touches the checkbox, so the row shows the new state
     * only after it is bound again.
     */
    public void notifyItemSelected(boolean selected) {
        mData.isSelected = selected;
    }

    @Override
    public int getItemType() {
        return VIEW_TYPE_ITEM;
    }


    public interface OnListItemClickCallBack {
        void onListItemClick(int position, CartCheckBean.CanUseCouponBean data);
    }
}
