/*
 * Binds one step of a delivery-tracking timeline from ExpressDetailBean data. The row position
 * drives the styling: position 0 is drawn as the latest step and every later position as an
 * earlier step. The step's status text and time are then filled in.
 */
package com.belvivo.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.calrolix.lib.base.RVBaseItemView;
import com.calrolix.lib.base.RVBaseViewHolder;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.msg.ExpressDetailBean;

/**
 * 功能：物流详情
 */
public class ExpressListViewHolder extends RVBaseItemView<ExpressDetailBean.DataBeanX.DataBean> {
    private AppCompatImageView ivExpressItemPoint;
    private View vTopLine;
    private TextView tvExpressItemInfo, tvExpressItemDate;
    private Context context;

    public ExpressListViewHolder(Context context, ExpressDetailBean.DataBeanX.DataBean info) {
        super(info);
        this.context = context;
    }

    @Override
    public int getItemType() {
        return 37;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.vh_express_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ivExpressItemPoint = holder.getView(R.id.ivExpressItemPoint);
        vTopLine = holder.getView(R.id.vTopLine);
        tvExpressItemInfo = holder.getView(R.id.tvExpressItemInfo);
        tvExpressItemDate = holder.getView(R.id.tvExpressItemDate);
        // Returns right after the view lookups, leaving the previous styling and text in place.
        if (mData == null) {
            return;
        }
        // The point's layout params are edited in place. Width and height are set together so the
        // dot stays square.
        ViewGroup.LayoutParams ivLayoutParams = ivExpressItemPoint.getLayoutParams();
        // First row: #009E54 text, a hidden top connector because nothing is above it, and a
        // larger sw_px_14 dot with the green drawable.
        if (position == 0) {
            tvExpressItemInfo.setTextColor(Color.parseColor("#009E54"));
            tvExpressItemDate.setTextColor(Color.parseColor("#009E54"));
            vTopLine.setVisibility(View.INVISIBLE);
            ivLayoutParams.width = ivLayoutParams.height = ResourceUtil.getPx(R.dimen.sw_px_14);
            ivExpressItemPoint.setImageResource(R.drawable.ic_express_point_green);
        } else {
            tvExpressItemInfo.setTextColor(Color.parseColor("#999999"));
            tvExpressItemDate.setTextColor(Color.parseColor("#999999"));
            vTopLine.setVisibility(View.VISIBLE);
            ivLayoutParams.width = ivLayoutParams.height = ResourceUtil.getPx(R.dimen.sw_px_9);
            ivExpressItemPoint.setImageResource(R.drawable.ic_express_point_gray);

        }
        ViewUtil.setText(tvExpressItemInfo, mData.getStatus());
        ViewUtil.setText(tvExpressItemDate, mData.getTime());
    }

}
