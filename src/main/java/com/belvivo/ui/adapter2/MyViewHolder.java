package com.belvivo.ui.adapter2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of a page-adapter row whose whole view is the row (HomePageAdapter, PromotionPageAdapter).
 */
public class MyViewHolder extends RecyclerView.ViewHolder {

    public MyViewHolder(View itemView) {
        super(itemView);
    }

    public View getItemView() {
        return itemView;
    }
}
