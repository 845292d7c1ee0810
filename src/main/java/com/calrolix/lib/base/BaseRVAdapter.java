package com.calrolix.lib.base;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list of ItemView rows (RVBaseItemView) of any mix of types. Each row creates and
 * binds its own holder; the view type decides which row creates the holder for a new view.
 */
public class BaseRVAdapter extends RecyclerView.Adapter<RVBaseViewHolder> {
    private final List<Object> mData = new ArrayList<>();

    public List<Object> getData() {
        return mData;
    }

    public RVBaseItemView getItem(int position) {
        return (RVBaseItemView) mData.get(position);
    }

    /**
     * 追加数据并刷新
     */
    public void addAll(List<?> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        int start = mData.size();
        mData.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    @Override
    public int getItemViewType(int position) {
        return ((ItemView) mData.get(position)).getItemType();
    }

    @NonNull
    @Override
    public RVBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        for (Object row : mData) {
            ItemView itemView = (ItemView) row;
            if (itemView.getItemType() == viewType) {
                return itemView.onCreateViewHolder(parent, viewType);
            }
        }
        throw new IllegalStateException("no item of view type " + viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RVBaseViewHolder holder, int position) {
        ((ItemView) mData.get(position)).onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
