/*
 * Keeps a list of grouped-product records and binds each to a card with image, name, group or
 * minimum price, a struck-through market price and an optional earnings tag. Records flagged
 * isEmptyItem act as placeholders whose content block is hidden and whose taps are ignored.
 * Callers append with addAll, drop the first placeholder with removeEmptyItem, and empty the list
 * with clear, which sends no change notification of its own.
 */
package com.belvivo.ui.adapter2;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

import java.util.ArrayList;
import java.util.List;

public class MoreGroupPrdListAdapter extends RecyclerView.Adapter<MoreGroupPrdListAdapter.MyViewHolder> {

    /**
     * Owned by the adapter and returned as is by getData, so changes made through that reference
     * skip the notify calls below.
     */
    private List<GroupPrdBean.RecordsBean> mList = new ArrayList<>();

    /**
     * Null or empty input is ignored; otherwise records are appended and RecyclerViewUtil is told
     * about the enlarged list.
     */
    public void addAll(List<GroupPrdBean.RecordsBean> data) {
        if (ListUtil.isNotEmpty(data)) {
            mList.addAll(data);
            RecyclerViewUtil.getInstance().notifyItemRangeChanged(this, mList);
        }
    }

    /**
     * Removes only the first placeholder found; later rows shift down by one, so the range from m
     * to the end is re-announced, e.g. removing index 3 of 10 rebinds indexes 3 to 8.
     */
    public void removeEmptyItem() {
        if (ListUtil.isNotEmpty(mList)) {
            for (int m = 0; m < mList.size(); m++) {
                if (mList.get(m).isEmptyItem) {
                    mList.remove(m);
                    notifyItemRemoved(m);
                    notifyItemRangeChanged(m, mList.size() - m);
                    break;
                }
            }
        }
    }

    public List<GroupPrdBean.RecordsBean> getData() {
        return mList;
    }

    /**
     * Only the backing list is emptied; a notify call has to follow for the view to drop its rows.
     */
    public void clear() {
        mList.clear();
    }

    @Override
    public MoreGroupPrdListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_more_group_prd2, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MoreGroupPrdListAdapter.MyViewHolder holder, int position) {
        GroupPrdBean.RecordsBean mData = mList.get(position);
        if (null == mData) return;

        // Even positions get left padding sw_px_12 and right sw_px_10, odd positions none at the
        // sides; top and bottom are sw_px_4 for both.
        if (position % 2 == 0) {
            holder.llGroupItem.setPadding(
                    ResourceUtil.getPx(R.dimen.sw_px_12),
                    ResourceUtil.getPx(R.dimen.sw_px_4),
                    ResourceUtil.getPx(R.dimen.sw_px_10),
                    ResourceUtil.getPx(R.dimen.sw_px_4));
        } else {
            holder.llGroupItem.setPadding(
                    0,
                    ResourceUtil.getPx(R.dimen.sw_px_4),
                    0,
                    ResourceUtil.getPx(R.dimen.sw_px_4));
        }

        // A placeholder still has its fields bound below, but a tap on it opens nothing.
        if (mData.isEmptyItem) {
            ViewUtil.hideViews(holder.llGroupPrdItem);
        } else {
            ViewUtil.showViews(holder.llGroupPrdItem);
        }

        // The earnings tag appears only when shareMake parses above zero; the value is scaled to
        // two decimals, put into the comm_price_format pattern and prefixed with the zhuan string.
        if (ParseUtil.parseDouble(mData.getShareMake()) > 0) {
            String priceFormat = ResourceUtil.getString(holder.itemView.getContext(), R.string.comm_price_format);
            String promotionPrice = ResourceUtil.getString(holder.itemView.getContext(), R.string.zhuan) + String.format(priceFormat, String.valueOf(ParseUtil.parseDouble2Scale(mData.getShareMake())));
            holder.tvPrdPromotion.setText(promotionPrice);
            holder.tvPrdPromotion.setVisibility(View.VISIBLE);
        } else {
            holder.tvPrdPromotion.setVisibility(View.GONE);
        }

        ViewUtil.setText(holder.tvPrdName, mData.getName());

        // A non-empty group price is shown with its label; otherwise the minimum price is shown
        // without one.
        if (!TextUtils.isEmpty(mData.getGroupPrice())) {
            ViewUtil.setPriceText(holder.tvGroupPrice, "拼单价：", mData.getGroupPrice());
        } else {
            ViewUtil.setPriceText(holder.tvGroupPrice, mData.getMinPrice());
        }

        ViewUtil.setPriceText(holder.tvPrdMarketPrice, "原价：", mData.getMarketPrice());
        // ORing keeps the paint's other flags, and repeating it on a reused holder leaves
        // strike-through set just once.
        holder.tvPrdMarketPrice.getPaint().setFlags(holder.tvPrdMarketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // The tap checks isEmptyItem on the record bound here, so a placeholder card opens no
        // detail page.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mData.isEmptyItem) return;
                PlatformUtil.goSelfPrdDetail(mData.getId());
            }
        });
        GlideUtil.load(holder.itemView.getContext(), mData.getProductImg(), holder.ivGroupPrdImage, R.drawable.bg_image_default);
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list instead of failing.
        return null == mList ? 0 : mList.size();
    }

    /**
     * Looks up the card's views once when the holder is created, so each bind reuses them.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvPrdName;
        private final TextView tvGroupPrice;
        private final TextView tvPrdMarketPrice;
        private final AppCompatImageView ivGroupPrdImage;
        private final LinearLayout llGroupItem;
        private final LinearLayout llGroupPrdItem;
        private final TextView tvPrdPromotion;

        MyViewHolder(View itemView) {
            super(itemView);
            tvPrdName = itemView.findViewById(R.id.tvPrdName);
            tvGroupPrice = itemView.findViewById(R.id.tvGroupPrice);
            tvPrdMarketPrice = itemView.findViewById(R.id.tvPrdMarketPrice);
            ivGroupPrdImage = itemView.findViewById(R.id.ivGroupPrdImage);

            llGroupItem = itemView.findViewById(R.id.llGroupItem);
            llGroupPrdItem = itemView.findViewById(R.id.llGroupPrdItem);
            tvPrdPromotion = itemView.findViewById(R.id.tvPrdPromotion);
        }
    }
}
