/*
 * Renders the coupon-list row for choosing no coupon. Its check box mirrors the bound bean's
 * isSelected flag, and a tap on the row is passed to the callback type it shares with
 * CanUseCouponItemViewHolder. Selection state lives on the bean, so the row only shows a change
 * the next time it is bound.
 */
package com.belvivo.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.calrolix.lib.base.RVBaseItemView;
import com.calrolix.lib.base.RVBaseViewHolder;
import com.belvivo.R;
import com.belvivo.bean.CartCheckBean;
import com.belvivo.view.ResizableCheckBox;

public class NotUseCouponItemViewHolder extends RVBaseItemView<CartCheckBean.CanUseCouponBean> {
    /**
     * Returned by getItemType so the adapter can give this row its own view type.
     */
    public static final int VIEW_TYPE_ITEM = -317;

    private CanUseCouponItemViewHolder.OnListItemClickCallBack callBack;
    private ResizableCheckBox cbNotUseCoupon;

    public NotUseCouponItemViewHolder(@NonNull CartCheckBean.CanUseCouponBean data, CanUseCouponItemViewHolder.OnListItemClickCallBack clickCallBack) {
        super(data);
        callBack = clickCallBack;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_not_use_coupon_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RVBaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The check box is looked up before the null check, so the field is set even when the row
        // has no data.
        cbNotUseCoupon = (ResizableCheckBox) holder.getView(R.id.cbNotUseCoupon);
        if (mData == null) {
            return;
        }
        // Both branches set the box, so a reused view never keeps the checked state of the row it
        // showed before.
        if (mData.isSelected) {
            cbNotUseCoupon.setChecked(true);
        } else {
            cbNotUseCoupon.setChecked(false);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击事件
                if (callBack != null) {
                    // The position and bean are the ones seen at bind time. Without a callback, a
                    // tap does nothing.
                    callBack.onListItemClick(position, mData);
                }
            }
        });
    }

    public void notifyItemSelected(boolean isSel) {
        // This only changes the bean. The visible check box keeps its state until the row is bound
        // again.
        mData.isSelected = isSel;
    }

    @Override
    public int getItemType() {
        return VIEW_TYPE_ITEM;
    }
}
