/*
 * Shows a grid of product cards built from SearchSelfPrdModel records. Callers append pages of
 * records with addAll, and each bind fills one card from one RecordsBean: the name, the minimum
 * price, a labelled market price, an optional discount badge and the product image. The adapter
 * owns one mutable list that addAll, getData, getItemCount and onBindViewHolder all share. Tapping
 * a card opens the product detail screen for that record's id.
 */
package com.belvivo.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.lib.base.view.AutofitTextView;
import com.belvivo.R;
import com.belvivo.bean.model.SearchSelfPrdModel;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.util.RecyclerViewUtil;

import java.util.ArrayList;
import java.util.List;

public class PurchasingZoneAdapter extends RecyclerView.Adapter<PurchasingZoneAdapter.GridViewHolder> {

    /**
     * Backing list for every position. It is created empty and never reassigned in this class.
     */
    private List<SearchSelfPrdModel.RecordsBean> mList = new ArrayList<>();

    /**
     * Appends after the existing entries, so earlier pages stay in place. When ListUtil.isNotEmpty
     * rejects the argument, nothing is added and no refresh is requested. The refresh is handed to
     * RecyclerViewUtil along with this adapter and the whole list.
     */
    public void addAll(@Nullable List<SearchSelfPrdModel.RecordsBean> list) {
        if (ListUtil.isNotEmpty(list)) {
            mList.addAll(list);
            RecyclerViewUtil.getInstance().notifyItemRangeChanged(this, mList);
        }
    }

    /**
     * Returns the live list, not a copy, so a caller's edits change what the adapter shows without
     * sending any notification.
     */
    public List<SearchSelfPrdModel.RecordsBean> getData() {
        return mList;
    }

    /**
     * Empties the list but sends no change notification, so the RecyclerView shows the change only
     * after a later notify, such as the one addAll triggers.
     */
    public void clear() {
        mList.clear();
    }

    @NonNull
    @Override
    public GridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_purchasing_zone, parent, false);
        return new GridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GridViewHolder holder, int position) {
        // The record is captured as final so the click listener below opens the record bound here.
        final SearchSelfPrdModel.RecordsBean mData = mList.get(position);
        ViewUtil.setText(holder.tvPrdName, mData.getName());
        ViewUtil.setText(holder.tvPrdSalePrice, mData.getMinPrice());
        // A fixed retail-price label is put in front of the market price, which is formatted with
        // the comm_price_format resource string as its only argument.
        ViewUtil.setText(holder.tvPrdMarketPrice, "零售价:" + String.format(ResourceUtil.getString(holder.itemView.getContext(), R.string.comm_price_format), mData.getMarketPrice()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlatformUtil.goSelfPrdDetail(mData.getId());
            }
        });
        // Both branches set visibility because holders are reused; without the else branch, a
        // badge shown for one record would stay on a later record that has no discount. A discount
        // of "8.5" shows 8.5 followed by the zhe string, while "0" hides the badge.
        if (ParseUtil.parseDouble(mData.getDiscount()) > 0) {
            holder.tvPrdDiscount.setText(mData.getDiscount().concat(ResourceUtil.getString(holder.itemView.getContext(), R.string.zhe)));
            ViewUtil.showViews(holder.bgPrdDiscount, holder.tvPrdDiscount);
        } else {
            ViewUtil.goneViews(holder.bgPrdDiscount, holder.tvPrdDiscount);
        }
        // bg_image_default is passed to GlideUtil as the fallback image for this card.
        GlideUtil.load(holder.itemView.getContext(), mData.getProductImg(), holder.ivZonePrdImage, R.drawable.bg_image_default);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Each child view is looked up once, when the holder is created, so later binds reuse the
     * references instead of searching the layout again.
     */
    public static class GridViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvPrdName;
        private final TextView bgPrdDiscount;
        private final AutofitTextView tvPrdDiscount;
        private final TextView tvPrdSalePrice;
        private final TextView tvPrdMarketPrice;
        private final AppCompatImageView ivZonePrdImage;

        GridViewHolder(@NonNull View view) {
            super(view);
            tvPrdName = view.findViewById(R.id.tvPrdName);
            bgPrdDiscount = view.findViewById(R.id.bgPrdDiscount);
            tvPrdDiscount = view.findViewById(R.id.tvPrdDiscount);
            tvPrdSalePrice = view.findViewById(R.id.tvPrdSalePrice);
            tvPrdMarketPrice = view.findViewById(R.id.tvPrdMarketPrice);
            ivZonePrdImage = view.findViewById(R.id.ivZonePrdImage);
        }
    }
}
