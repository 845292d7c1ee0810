/*
 * Plain RecyclerView adapter over its own list of group product records. addAll appends a page and
 * refreshes through RecyclerViewUtil. Each bind shows the group price (or minimum price), an
 * optional sales count, the group size before the name, and the commission. A tap opens the
 * product detail by id.
 */
package com.belvivo.ui.adapter2;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.model.GroupPrdBean;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.util.RecyclerViewUtil;
import com.belvivo.util.TextViewHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述: 活动商品列表
 */
public class PayGroupDbPrdListAdapter extends RecyclerView.Adapter<PayGroupDbPrdListAdapter.MyViewHolder> {

    /**
     * Starts empty and is only appended to or cleared here, never replaced.
     */
    private List<GroupPrdBean.RecordsBean> mList = new ArrayList<>();

    /**
     * 新增数据
     *
     * @param personInfoList
     */
    public void addAll(List<GroupPrdBean.RecordsBean> personInfoList) {
        // Null or empty input is ignored and triggers no refresh.
        if (ListUtil.isNotEmpty(personInfoList)) {
            mList.addAll(personInfoList);
            // RecyclerViewUtil receives the whole list after the new items are appended.
            RecyclerViewUtil.getInstance().notifyItemRangeChanged(this, mList);
        }
    }

    /**
     * Returns the live list, so changes made through it bypass any notification.
     */
    public List<GroupPrdBean.RecordsBean> getData() {
        return mList;
    }

    /**
     * Sends no notification; the caller must refresh the view before it binds again.
     */
    public void clear() {
        mList.clear();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_group_db_prd, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        GroupPrdBean.RecordsBean mData = mList.get(position);

        // A null entry is skipped, so its row keeps whatever an earlier bind put there.
        if (mData == null) {
            return;
        }

        // The group price is preferred; an empty or null group price shows getMinPrice() instead.
        if (!TextUtils.isEmpty(mData.getGroupPrice())) {
            ViewUtil.setPriceText(holder.tvGroupPrice, mData.getGroupPrice());
        } else {
            ViewUtil.setPriceText(holder.tvGroupPrice, mData.getMinPrice());
        }

        // Shows the yipin string, then the volume, then the dan string; the view is hidden when
        // the volume is empty.
        if (!TextUtils.isEmpty(mData.getSalesVolume())) {
            ViewUtil.setText(holder.tvGroupDbVolume, ResourceUtil.getString(holder.itemView.getContext(), R.string.yipin) + mData.getSalesVolume()
                    .concat(ResourceUtil.getString(holder.itemView.getContext(), R.string.dan)));
            ViewUtil.showViews(holder.tvGroupDbVolume);
        } else {
            ViewUtil.goneViews(holder.tvGroupDbVolume);
        }

        // The grab number is parsed to a long and suffixed with the rentuan string; for example
        // "3" becomes "3" followed by that text. TextViewHelper combines it with the name, using
        // tvGroupDbNumber, for tvPrdName.
        String grabNumber = String.valueOf(ParseUtil.parseLong(mData.getGrabNumber())).concat(ResourceUtil.getString(holder.itemView.getContext(), R.string.rentuan));
        holder.tvPrdName.setText(TextViewHelper.getTextWithSpace(holder.itemView.getContext(), holder.tvGroupDbNumber, grabNumber, mData.getName()));

        // The commission is shown after the bzbtxyj prefix.
        ViewUtil.setText(holder.tvAvgPercent, ResourceUtil.getString(holder.itemView.getContext(), R.string.bzbtxyj), mData.getAvgPercent());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captures this bind's record, so the tap opens the product that is currently
                // shown.
                PlatformUtil.goSelfPrdDetail(mData.getId());
            }
        });

        GlideUtil.load(holder.itemView.getContext(), mData.getProductImg(), holder.ivGroupPrdImage, R.drawable.bg_image_default);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * 自定义ViewHolder类
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up once when the row is inflated and reused on every later bind of that holder.
         */
        private final TextView tvPrdName;
        private final TextView tvGroupPrice; //参团价
        private final TextView tvGroupDbVolume; //销量
        private final AppCompatImageView ivGroupPrdImage; //产品图片
        private final TextView tvGroupDbNumber;
        private final TextView tvAvgPercent; //佣金

        MyViewHolder(View view) {
            super(view);
            tvPrdName = view.findViewById(R.id.tvPrdName);
            tvGroupPrice = view.findViewById(R.id.tvGroupPrice);
            tvGroupDbVolume = view.findViewById(R.id.tvGroupDbVolume);
            ivGroupPrdImage = view.findViewById(R.id.ivGroupPrdImage);
            tvGroupDbNumber = view.findViewById(R.id.tvGroupDbNumber);
            tvAvgPercent = view.findViewById(R.id.tvAvgPercent);
        }
    }

}
