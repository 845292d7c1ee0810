/*
 * Shows product cards for a gift-bag list from SearchSelfPrdModel records. Callers append pages
 * with addAll, and each bind fills the name, the minimum price, a struck-through market price, an
 * optional discount badge and a rounded product image. One mutable list is shared by addAll,
 * getData, getItemCount and onBindViewHolder. Tapping a card opens the product detail screen for
 * the record's id.
 */
package com.belvivo.ui.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.android.library.YLCircleImageView;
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

public class ShopkeeperGiftBagAdapter extends RecyclerView.Adapter<ShopkeeperGiftBagAdapter.MyViewHolder> {
    /**
     * Backing list for every position. It is created empty and never reassigned in this class.
     */
    private List<SearchSelfPrdModel.RecordsBean> mList = new ArrayList<>();

    /**
     * Appends after the existing entries, so earlier pages are kept. When ListUtil.isNotEmpty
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
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shopkeeper_gift_bag, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The record is captured as final so the click listener opens the record bound at this
        // position.
        final SearchSelfPrdModel.RecordsBean mData = mList.get(position);
        ViewUtil.setText(holder.tvPrdName, mData.getName());
        ViewUtil.setText(holder.tvPrdSalePrice, mData.getMinPrice());
        // The market price is formatted by ViewUtil.setPriceText rather than by a format string in
        // this adapter.
        ViewUtil.setPriceText(holder.tvPrdMarketPrice,mData.getMarketPrice());
        // Set on every bind because holders are reused. The strike-through flag is added to the
        // paint's existing flags.
        holder.tvPrdMarketPrice.getPaint().setFlags(holder.tvPrdMarketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlatformUtil.goSelfPrdDetail(mData.getId());
            }
        });
        // Both branches set visibility because holders are reused; without the else branch, a
        // badge from one record would stay on a later record that has no discount. A discount of
        // "7" shows 7 followed by the zhe string, while "0" hides both badge views.
        if (ParseUtil.parseDouble(mData.getDiscount()) > 0) {
            holder.tvPrdDiscount.setText(mData.getDiscount().concat(ResourceUtil.getString(holder.itemView.getContext(), R.string.zhe)));
            ViewUtil.showViews(holder.bgPrdDiscount, holder.tvPrdDiscount);
        } else {
            ViewUtil.goneViews(holder.bgPrdDiscount, holder.tvPrdDiscount);
        }
        // This card passes its own rounded-corner default drawable to GlideUtil as the fallback
        // image.
        GlideUtil.load(holder.itemView.getContext(), mData.getProductImg(), holder.ivGiftBagPrdImage, R.drawable.img_default_shape_top_r10_170_170);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Each child view is looked up once, when the holder is created, so binds reuse the references
     * instead of searching the layout again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvPrdName;
        private final TextView bgPrdDiscount;
        private final AutofitTextView tvPrdDiscount;
        private final TextView tvPrdSalePrice;
        private final TextView tvPrdMarketPrice;
        private final YLCircleImageView ivGiftBagPrdImage;

        MyViewHolder(@NonNull View view) {
            super(view);
            tvPrdName = view.findViewById(R.id.tvPrdName);
            bgPrdDiscount = view.findViewById(R.id.bgPrdDiscount);
            tvPrdDiscount = view.findViewById(R.id.tvPrdDiscount);
            tvPrdSalePrice = view.findViewById(R.id.tvPrdSalePrice);
            tvPrdMarketPrice = view.findViewById(R.id.tvPrdMarketPrice);
            ivGiftBagPrdImage = view.findViewById(R.id.ivGiftBagPrdImage);
        }
    }
}
