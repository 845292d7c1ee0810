/*
 * Binds self-pickup store entries to rows of item_pick_stores_list that show the name, address,
 * opening hours and a formatted distance, and reports a tapped store to the listener given in the
 * constructor. The hours and distance lines are hidden when their data is missing. showDistance
 * turns the raw distance string into display text and switches units at 1000.
 */
package com.belvivo.ui.adapter2;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.SelfPickStoresListBean;
import com.belvivo.view.SingleClickListener;

import java.math.BigDecimal;

/**
 * Package：com.belvivo.ui.adapter2
 * ClassName：PickStoresListAdapter
 */
public class PickStoresListAdapter extends BaseQuickAdapter<SelfPickStoresListBean.DataBean, BaseViewHolder> {

    /**
     * May be null; taps are then ignored, because the click handler checks for null first.
     */
    private OnPickStoreItemClick mOnPickStoreItemClick;

    public interface OnPickStoreItemClick {
        void onChooseAddress(SelfPickStoresListBean.DataBean mDataBean);
    }

    public PickStoresListAdapter(OnPickStoreItemClick mOnPickStoreItemClick) {
        super(R.layout.item_pick_stores_list);
        this.mOnPickStoreItemClick = mOnPickStoreItemClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, SelfPickStoresListBean.DataBean mData) {
        TextView mTvName = helper.getView(R.id.tvItemPickStoresName);
        TextView mTvTime = helper.getView(R.id.tvItemPickStoresTime);
        TextView mTvDistance = helper.getView(R.id.tvItemPickStoresDistance);
        TextView mTvAddress = helper.getView(R.id.tvItemPickStoresAddress);

        //营业的开始和结束 时间
        String openingTime = mData.getOpeningTime();
        String closingTime = mData.getClosingTime();
        // Hours show only when both the opening and closing times are non-empty, joined as
        // "opening ~ closing". If either is missing, the whole line is hidden.
        if (!TextUtils.isEmpty(openingTime) && !TextUtils.isEmpty(closingTime)) {
            mTvTime.setVisibility(View.VISIBLE);
            ViewUtil.setText(mTvTime, StringUtil.concat(openingTime, " ~ ", closingTime));
        } else {
            ViewUtil.goneViews(mTvTime);
        }
        //距离
        String distanceText = showDistance(mData.getDistance());
        if (!TextUtils.isEmpty(distanceText)) {
            mTvDistance.setVisibility(View.VISIBLE);
            ViewUtil.setText(mTvDistance, distanceText);
        } else {
            ViewUtil.goneViews(mTvDistance);
        }
        //店铺名称
        ViewUtil.setText(mTvName, mData.getStoreName());
        //详细地址
        ViewUtil.setText(mTvAddress, mData.getDetailedAddress());
        helper.itemView.setOnClickListener(new SingleClickListener(false) {
            @Override
            protected void onSingleClick(View v) {
                if (mOnPickStoreItemClick != null) {
                    mOnPickStoreItemClick.onChooseAddress(mData);
                }
            }
        });
    }

    /** 距离 */
    private String showDistance(String distanceInfo) {
        // An empty or null input is returned as it is, and the caller then hides the distance
        // view.
        if (TextUtils.isEmpty(distanceInfo)) return distanceInfo;
        double value = ParseUtil.parseDouble(distanceInfo);
        double distance;
        // Values under 1000 keep the original string and use the mi unit, e.g. "850" gives juli +
        // "850" + mi. Larger values are divided by 1000 and use qianmi.
        if (value < 1000) {
            return ResourceUtil.getString(getContext(), R.string.juli) + distanceInfo + ResourceUtil.getString(getContext(), R.string.mi);
        } else {
            distance = (value / 1000);
        }
        BigDecimal bigDecimal = new BigDecimal(distance);
        // Rounds to two decimals, half up. For example "2500" becomes 2.5, is scaled to 2.50 and
        // turned back into the double 2.5, which String.valueOf prints as "2.5" before
        // replaceSurplusZero and the qianmi suffix are applied.
        bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        double roundedDistance = bigDecimal.doubleValue();
        return ResourceUtil.getString(getContext(), R.string.juli) + StringUtil.replaceSurplusZero(String.valueOf(roundedDistance)).concat(ResourceUtil.getString(getContext(), R.string.qianmi));
    }
}
