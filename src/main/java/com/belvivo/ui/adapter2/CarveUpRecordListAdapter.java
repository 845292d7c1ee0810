/*
 * Shows a list of product orders, each with an optional bonus line, using a plain RecyclerView
 * adapter over its own list. Callers feed items through addAll and reset them with clear. Binding
 * reads each entry by position, and a tap opens the order's group detail through PlatformUtil.
 * getData returns the same list instance the adapter binds from, so changes made through it appear
 * only after a notify.
 */
package com.belvivo.ui.adapter2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.aljs.res.DateUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.model.CarveUpRecordListBean;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.util.RecyclerViewUtil;

import java.util.ArrayList;
import java.util.List;

public class CarveUpRecordListAdapter extends RecyclerView.Adapter<CarveUpRecordListAdapter.MyViewHolder> {
    /**
     * Looks up the row's views once per holder, so binding only sets values.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvPrdName;
        private final TextView tvOrderSn;
        private final TextView tvOrderDate;
        private final TextView tvGroupPrice;
        private final AppCompatImageView ivGroupPrdImage;
        private final TextView tvPrdNum;
        private final TextView tvGrabTotal;

        MyViewHolder(View itemView) {
            super(itemView);
            tvPrdName = (TextView) itemView.findViewById(R.id.tvPrdName);
            tvOrderSn = (TextView) itemView.findViewById(R.id.tvOrderSn);
            tvOrderDate = (TextView) itemView.findViewById(R.id.tvOrderDate);
            tvGroupPrice = (TextView) itemView.findViewById(R.id.tvGroupPrice);
            ivGroupPrdImage = (AppCompatImageView) itemView.findViewById(R.id.ivGroupPrdImage);
            tvPrdNum = (TextView) itemView.findViewById(R.id.tvPrdNum);
            tvGrabTotal = (TextView) itemView.findViewById(R.id.tvGrabTotal);
        }
    }

    /**
     * Never reassigned inside the class, so it is never null.
     */
    private List<CarveUpRecordListBean.RecordsBean.OrderProductListBean> mList = new ArrayList<>();

    /**
     * Null or empty input is ignored. Otherwise the items are appended after the existing ones,
     * and RecyclerViewUtil is asked to refresh the adapter against the grown list.
     */
    public void addAll(List<CarveUpRecordListBean.RecordsBean.OrderProductListBean> list) {
        if (ListUtil.isNotEmpty(list)) {
            mList.addAll(list);
            RecyclerViewUtil.getInstance().notifyItemRangeChanged(this, mList);
        }
    }

    public List<CarveUpRecordListBean.RecordsBean.OrderProductListBean> getData() {
        return mList;
    }

    /**
     * Sends no change notification, so the view keeps its old rows until a later addAll or an
     * explicit notify.
     */
    public void clear() {
        mList.clear();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_carve_up_record_prd, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        CarveUpRecordListBean.RecordsBean.OrderProductListBean mData = mList.get(position);
        if (mData == null) {
            return;
        }
        ViewUtil.setPriceText(holder.tvGroupPrice, mData.getProductPrice());
        ViewUtil.setText(holder.tvOrderSn,
                ResourceUtil.getString(holder.itemView.getContext(), R.string.ddbh), mData.getOrderSn());
        ViewUtil.setText(holder.tvPrdName, mData.getProductName());
        ViewUtil.setText(holder.tvOrderDate, DateUtil.parseDateYMD(mData.getCreatedAt()));
        // The quantity follows a fixed X; for example, 2 is shown as X and 2.
        ViewUtil.setText(holder.tvPrdNum, "X", mData.getProductNumber());

        // The same trimmed bonus string drives both the check and the label: a value that parses
        // to 0 or less hides the line, and a positive one shows it after the fixed label. Both
        // branches set visibility because holders are recycled.
        if (ParseUtil.parseDouble(StringUtil.replaceSurplusZero(mData.grabBonus)) <= 0) {
            ViewUtil.goneViews(holder.tvGrabTotal);
        }
        else {
            ViewUtil.showViews(holder.tvGrabTotal);
            ViewUtil.setText(holder.tvGrabTotal, "幸运奖：",
                    StringUtil.replaceSurplusZero(mData.grabBonus));
        }

        // The listener is replaced on every bind and captures this entry's order id.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlatformUtil.goGroupDbDetail(mData.getOrderId());
            }
        });
        // The image is loaded last, with bg_image_default as the fallback drawable.
        GlideUtil.load(holder.itemView.getContext(), mData.getProductImg(),
                holder.ivGroupPrdImage, R.drawable.bg_image_default);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }
}
