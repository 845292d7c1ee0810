/*
 * Lists GroupPrdBean records in a RecyclerView using one item layout. Records arrive through
 * addAll, which appends and notifies, while clear empties the list without notifying, so the
 * caller has to refresh or follow it with addAll. Each bind fills in the price, the sales text, a
 * count label combined with the name, and the average percent, and sets a click that opens the
 * product detail by id.
 */
package com.belvivo.ui.adapter2;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

public class GroupDbPrdListAdapter extends RecyclerView.Adapter<GroupDbPrdListAdapter.MyViewHolder> {

    /**
     * Live list shared with callers through getData; changes made there show up only after the
     * adapter is notified.
     */
    private List<GroupPrdBean.RecordsBean> mList = new ArrayList<>();

    public void addAll(List<GroupPrdBean.RecordsBean> datas) {
        if (ListUtil.isNotEmpty(datas)) {
            this.mList.addAll(datas);
            RecyclerViewUtil.getInstance().notifyItemRangeChanged(this, mList);
        }
    }

    public List<GroupPrdBean.RecordsBean> getData() {
        return mList;
    }

    /**
     * No notify call is made here, so rows already on screen stay until the adapter is refreshed.
     */
    public void clear() {
        mList.clear();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_db_prd, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final GroupPrdBean.RecordsBean mData = mList.get(position);
        // A null record returns before any view is touched, leaving a recycled holder showing its
        // previous row.
        if (mData == null) return;

        // Falls back to minPrice when groupPrice is null or empty; for example, groupPrice "" with
        // minPrice "19.9" shows 19.9.
        if (!TextUtils.isEmpty(mData.getGroupPrice())) {
            ViewUtil.setPriceText(holder.tvGroupPrice, mData.getGroupPrice());
        } else {
            ViewUtil.setPriceText(holder.tvGroupPrice, mData.getMinPrice());
        }

        // The volume text is the R.string.yipin text, then the volume, then the R.string.dan text.
        // showViews is needed because a recycled holder may have had this view hidden by an
        // earlier row with no volume.
        if (!TextUtils.isEmpty(mData.getSalesVolume())) {
            ViewUtil.setText(holder.tvGroupDbVolume, ResourceUtil.getString(holder.itemView.getContext(), R.string.yipin) + mData.getSalesVolume().concat(ResourceUtil.getString(holder.itemView.getContext(), R.string.dan)));
            ViewUtil.showViews(holder.tvGroupDbVolume);
        } else {
            ViewUtil.goneViews(holder.tvGroupDbVolume);
        }

        // grabNumber goes through ParseUtil.parseLong, so the label shows the parsed number rather
        // than the raw string, followed by the R.string.rentuan text. TextViewHelper then combines
        // this label, laid out with tvGroupDbNumber, and the name into tvPrdName.
        String text = String.valueOf(ParseUtil.parseLong(mData.getGrabNumber()))
                .concat(ResourceUtil.getString(holder.itemView.getContext(), R.string.rentuan));
        holder.tvPrdName.setText(TextViewHelper.getTextWithSpace(holder.itemView.getContext(), holder.tvGroupDbNumber, text, mData.getName()));

        // The R.string.bzbtxyj label is joined with avgPercent by ViewUtil.setText.
        ViewUtil.setText(holder.tvAvgPercent, ResourceUtil.getString(holder.itemView.getContext(), R.string.bzbtxyj), mData.getAvgPercent());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlatformUtil.goSelfPrdDetail(mData.getId());
            }
        });

        GlideUtil.load(holder.itemView.getContext(), mData.getProductImg(), holder.ivGroupPrdImage, R.drawable.bg_image_default);

    }

    @Override
    public int getItemCount() {
        // The null check covers mList even though the field starts as an empty list.
        return mList == null ? 0 : mList.size();
    }


    /**
     * Static holder that caches the six views, looked up once per inflated item_group_db_prd
     * layout.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvPrdName;
        private final TextView tvGroupPrice;
        private final TextView tvGroupDbVolume;
        private final AppCompatImageView ivGroupPrdImage;
        private final TextView tvGroupDbNumber;
        private final TextView tvAvgPercent;

        MyViewHolder(View itemView) {
            super(itemView);
            tvPrdName = itemView.findViewById(R.id.tvPrdName);
            tvGroupPrice = itemView.findViewById(R.id.tvGroupPrice);
            tvGroupDbVolume = itemView.findViewById(R.id.tvGroupDbVolume);
            ivGroupPrdImage = itemView.findViewById(R.id.ivGroupPrdImage);
            tvGroupDbNumber = itemView.findViewById(R.id.tvGroupDbNumber);
            tvAvgPercent = itemView.findViewById(R.id.tvAvgPercent);

        }
    }
}
