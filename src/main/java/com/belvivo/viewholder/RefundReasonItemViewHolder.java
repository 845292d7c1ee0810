/*
 * Binds one refund reason into a row with a checkbox. The checkbox mirrors the item's isSelected
 * flag on every bind, and a tap on the row reports its position and reason text to the callback.
 * notifyItemSelected only rewrites the flag, so the checkbox changes at the next bind.
 */
package com.belvivo.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrolix.lib.base.RVBaseItemView;
import com.calrolix.lib.base.RVBaseViewHolder;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.RefundReasonBean;
import com.belvivo.view.ResizableCheckBox;

/**
 * 退货理由列表条目
 */
public class RefundReasonItemViewHolder extends RVBaseItemView<RefundReasonBean> {

    /**
     * Fixed negative view type that every reason row reports.
     */
    public static final int VIEW_TYPE_ITEM = -37;

    private TextView tvRefundReasonText;
    private ResizableCheckBox cbRefundReason;


    private OnListItemClickCallBack callBack;

    public RefundReasonItemViewHolder(RefundReasonBean refundReasonBean, OnListItemClickCallBack callBack) {
        super(refundReasonBean);
        this.callBack = callBack;
    }

    @Override
    public int getItemType() {
        return VIEW_TYPE_ITEM;
    }

    @Override public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext())
            .inflate(R.layout.vh_refund_reason_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        tvRefundReasonText = (TextView)viewHolder.getView(R.id.tvRefundReasonText);
        cbRefundReason = (ResizableCheckBox)viewHolder.getView(R.id.cbRefundReason);
        // With no item the row keeps its recycled contents, because the views were only looked up.
        if (mData == null) {
            return;
        }

        // The checked state is set on every bind in both branches, so a recycled row never keeps
        // the previous item's state.
        if (mData.isSelected) {
            cbRefundReason.setChecked(true);
        } else {
            cbRefundReason.setChecked(false);
        }
        ViewUtil.setText(tvRefundReasonText, mData.getName());

        // The tap changes neither the checkbox nor the flag; it passes the position from this bind
        // and the reason name to the callback.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onListItemClick(position, mData.getName());
                }
            }
        });

    }

    /**
     * 通知条目被选中，false = 没有选中
     *
     * @param selected 是否选中
     */
    public void notifyItemSelected(boolean selected) {
        // Writes only the data flag, with no view update, and expects a non-null item.
        mData.isSelected = selected;
    }

    /**
     * Receives the tapped row's position and reason text.
     */
    public interface OnListItemClickCallBack {
        void onListItemClick(int position, String reason);
    }
}
