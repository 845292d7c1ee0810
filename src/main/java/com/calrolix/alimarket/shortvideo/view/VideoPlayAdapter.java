package com.calrolix.alimarket.shortvideo.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter of a full-screen, page-by-page video list: the screen tells it which page the list
 * settled on, and that page plays.
 */
public abstract class VideoPlayAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * @param position the page now shown
     * @param view     its item view
     */
    public abstract void onPageSelected(int position, View view);
}
