/*
 * Shows poster images, one per item, from a list of image locations given at construction. Taps on
 * an image are reported through the OnItemClick callback with the item's position. The list is
 * kept as given and read on every bind and count.
 */
package com.belvivo.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivo.R;
import com.belvivo.glide.GlideApp;

import java.util.List;

public class ShareUserPosterAdapter extends RecyclerView.Adapter<ShareUserPosterAdapter.ViewHolder> {
    private List<String> data;
    private OnItemClick mOnItemClick;

    /**
     * Both arguments are stored as given. onItemClick may be null, and then taps are ignored; data
     * must not be null, because getItemCount reads its size.
     */
    public ShareUserPosterAdapter(List<String> data, OnItemClick onItemClick) {
        this.data = data;
        this.mOnItemClick = onItemClick;
    }

    @NonNull
    @Override
    public ShareUserPosterAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share_user_poster, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ShareUserPosterAdapter.ViewHolder holder,final int position) {
        // Loading with the application context ties the Glide request to the application rather
        // than to the hosting screen.
        GlideApp.with(holder.itemView.getContext().getApplicationContext()).load(data.get(position)).into(holder.ivUserPosterImage);
        // The listener keeps the position from bind time, and that index is what the callback
        // receives.
        holder.ivUserPosterImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClick != null) {
                    mOnItemClick.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the size of the list passed to the constructor, so changes to that list count only
        // after the caller notifies the adapter.
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView ivUserPosterImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivUserPosterImage = itemView.findViewById(R.id.ivUserPosterImage);
        }
    }

    public interface OnItemClick {
        void onItemClick(int pos);
    }
}
