/*
 * Shows a vertical list of payment channels in a FrameLayout that inflates its own layout.
 * setPayChannelList builds the adapter and layout manager and shows the view, or hides the whole
 * view when the list has no items. setRedPacketNum then edits one row of that adapter's data in
 * place, so it only has an effect after setPayChannelList has been called with a non-empty list.
 */
package com.belvivo.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.model.PayChannelListBean;
import com.belvivo.ui.adapter2.PayChannelAdapter;

import java.util.List;

/**
 * 支付渠道 View
 */
public class PayChannelView extends FrameLayout {

    private RecyclerView rvPayChannelList;
    private LinearLayoutManager layoutManager;
    private PayChannelAdapter mAdapter;

    public PayChannelView(Context context) {
        super(context);
        initView(context);
    }

    public PayChannelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        PayChannelListBean.initNameValue(context);
        // The layout is inflated with attachToRoot false and then added by hand, so it is attached
        // exactly once, with this view as its parent.
        View view = LayoutInflater.from(context).inflate(R.layout.view_pay_channel, this, false);
        addView(view);
        rvPayChannelList = view.findViewById(R.id.rvPayChannelList);
    }

    public void setPayChannelList(List<PayChannelListBean> list, PayChannelAdapter.ClickPayChannelCallBack callBack) {
        if (ListUtil.isNotEmpty(list)) {
            // Every non-empty call builds a new adapter and layout manager, which replace the old
            // ones, so any counts set earlier through setRedPacketNum are dropped.
            mAdapter = new PayChannelAdapter(callBack);
            mAdapter.setList(list);
            layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            rvPayChannelList.setLayoutManager(layoutManager);
            rvPayChannelList.setAdapter(mAdapter);
            ViewUtil.showViews(this);
        } else {
            // On an empty list the view is gone, but the previous adapter stays attached and can
            // still be updated by setRedPacketNum.
            ViewUtil.goneViews(this);
        }
    }

    /**
     * 重置红包个数
     * @param position 支付渠道的位置
     * @param packageNumber 可选择的红包个数
     */
    public void setRedPacketNum(int position, long packageNumber) {
        // Does nothing before an adapter exists or when position is outside the adapter's data.
        if (mAdapter != null && ListUtil.hasPosition(mAdapter.getData(), position)) {
            mAdapter.getData().get(position).setPackageNumber(packageNumber);
            // Redraws only the changed row, not the whole list.
            mAdapter.notifyItemChanged(position);
        }
    }
}
