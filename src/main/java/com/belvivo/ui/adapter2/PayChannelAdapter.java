/*
 * Lists payment channels with an icon, a check box mirroring the bean's isSelected flag, and a
 * name. Row taps report the item's position to the ClickPayChannelCallBack. The adapter never
 * changes selection itself, so the host must update the beans and refresh.
 */
package com.belvivo.ui.adapter2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.model.PayChannelListBean;
import com.belvivo.view.ResizableCheckBox;

/**
 * 功能描述: 支付渠道
 */
public class PayChannelAdapter extends BaseQuickAdapter<PayChannelListBean, BaseViewHolder> {

    private ClickPayChannelCallBack mClickPayChannelCallBack;

    public PayChannelAdapter(ClickPayChannelCallBack callBack) {
        super(R.layout.item_pay_channel_list);
        mClickPayChannelCallBack = callBack;
    }

    @Override
    protected void convert(BaseViewHolder holder, PayChannelListBean item) {
        TextView tvPayChannelName = holder.getView(R.id.tvPayChannelName);
        ResizableCheckBox rczPayChannel = holder.getView(R.id.rczPayChannel);
        AppCompatImageView ivPayChannelIcon = holder.getView(R.id.ivPayChannelIcon);

        ivPayChannelIcon.setImageResource(item.getPayChannelIcon());
        // The check box only reflects the bean; tapping the row does not toggle it here.
        rczPayChannel.setChecked(item.isSelected());

        // Pay type 5 appends the remaining package count in an orange font tag. For example,
        // getPackageNumber() of 3 adds "(剩下3个)" after the channel name.
        if (item.getPayType() == 5) {
            ViewUtil.setTextFromHtml(tvPayChannelName, item.getPayChannelName() + "<font color='#EF702C'>" + "(剩下" + item.getPackageNumber() + "个)" + "</font>");
        } else {
            ViewUtil.setText(tvPayChannelName, item.getPayChannelName());
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is computed at click time, so it matches the list as it is when
                // tapped.
                if (mClickPayChannelCallBack != null) mClickPayChannelCallBack.onClickPayChannelItem(getItemPosition(item));
            }
        });
    }

    public interface ClickPayChannelCallBack {

        void onClickPayChannelItem(int position);

    }

}
