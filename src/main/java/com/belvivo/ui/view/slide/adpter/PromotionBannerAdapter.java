/*
 * Feeds the endless promotion carousel: every position maps back to a list entry by remainder, and
 * each item is an ImageView loaded with that entry's cover image, with bg_image_default as the
 * placeholder.
 */
package com.belvivo.ui.view.slide.adpter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivo.R;
import com.belvivo.glide.GlideUtil;

import java.util.List;

/**
 * 特价活动轮播图的适配器：条目数很大，位置按列表长度取模，实现无限循环；图片宽为列表宽度的 70%
 */
public class PromotionBannerAdapter extends RecyclerView.Adapter<PromotionBannerAdapter.BannerHolder> {
    /**
     * The item count reported for a non-empty list; scrolling stops at the first and last of these
     * positions.
     */
    private static final int LOOP_COUNT = 100000;
    private final List<PromotionBannerBean> mList;

    public PromotionBannerAdapter(List<PromotionBannerBean> list) {
        this.mList = list;
    }

    @NonNull
    @Override
    public BannerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Falls back to the screen width when the parent has not been measured yet; for example, a
        // 1080-px parent gives 756-px items.
        int width = (int) ((parent.getWidth() > 0 ? parent.getWidth() : parent.getResources().getDisplayMetrics().widthPixels) * 0.7f);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        return new BannerHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull BannerHolder holder, int position) {
        // For example, with 3 entries, position 7 shows entry 1. The list is never empty here,
        // because getItemCount returns 0 for an empty one.
        PromotionBannerBean bean = mList.get(position % mList.size());
        GlideUtil.load(holder.itemView.getContext(), bean.getCoverImg(), (ImageView) holder.itemView, R.drawable.bg_image_default);
    }

    @Override
    public int getItemCount() {
        return mList.isEmpty() ? 0 : LOOP_COUNT;
    }

    static class BannerHolder extends RecyclerView.ViewHolder {
        BannerHolder(@NonNull ImageView itemView) {
            super(itemView);
        }
    }
}
