/*
 * Shows one name from a YsyMsgTypeBean as a selectable row and reports taps with the bound
 * position and that name. The text is dark when the bean's isSelected flag is set and grey
 * otherwise. notifyItemSelected only changes the flag, so the new color appears on the next bind.
 */
package com.belvivo.viewholder;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrolix.lib.base.RVBaseItemView;
import com.calrolix.lib.base.RVBaseViewHolder;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.YsyMsgTypeBean;

/**
 * 消息类型 item
 */
public class YsyMsgTypeItemViewHolder extends RVBaseItemView<YsyMsgTypeBean> {
    public static final int VIEW_TYPE_ITEM = -937;

    private TextView tvRefundReasonText;
    private OnListItemClickCallBack callBack;

    public YsyMsgTypeItemViewHolder(YsyMsgTypeBean item, OnListItemClickCallBack callBack) {
        super(item);
        this.callBack = callBack;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_ysy_msg_type_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final RVBaseViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);

        tvRefundReasonText = holder.getView(R.id.tvRefundReasonText);

        // With null data, this bind sets no color, text or click listener on the row.
        if (mData == null) {
            return;
        }

        if (mData.isSelected) {
            tvRefundReasonText.setTextColor(Color.rgb(0x22, 0x22, 0x22));
        } else {
            tvRefundReasonText.setTextColor(Color.rgb(0x99, 0x99, 0x99));
        }

        ViewUtil.setText(tvRefundReasonText, mData.getName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    // The position is the one captured at bind time, and the name is passed as the
                    // selected reason.
                    callBack.onListItemClick(position, mData.getName());
                }
            }
        });
    }

    /**
     * Changes only the bean's flag. The row has to be bound again for the text color to change.
     */
    public void notifyItemSelected(boolean isSelected) {
        mData.isSelected = isSelected;
    }

    @Override
    public int getItemType() {
        return VIEW_TYPE_ITEM;
    }

    public interface OnListItemClickCallBack {
        void onListItemClick(int position, String selectedReason);
    }
}
