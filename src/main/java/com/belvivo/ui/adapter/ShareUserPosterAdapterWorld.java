/*
 * Shows poster images from YjgPosterImgInfo entries, each with an optional name label that holds
 * the entry's account number. The image path drives the picture, and taps on the image go to the
 * OnItemClick callback with the bound position. The list and the callback come from the
 * constructor and are read on every bind and count.
 */
package com.belvivo.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivo.R;
import com.belvivo.bean.YjgPosterImgInfo;
import com.belvivo.glide.GlideApp;

import java.util.List;

public class ShareUserPosterAdapterWorld extends RecyclerView.Adapter<ShareUserPosterAdapterWorld.ViewHolder> {
    private List<YjgPosterImgInfo> data;
    private OnItemClick mOnItemClick;

    /**
     * onItemClick may be null, and then taps are ignored; data must not be null, because
     * getItemCount reads its size.
     */
    public ShareUserPosterAdapterWorld(List<YjgPosterImgInfo> data, OnItemClick onItemClick) {
        this.data = data;
        this.mOnItemClick = onItemClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share_user_poster_world, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder,final int position) {
        // Loading with the application context ties the Glide request to the application rather
        // than to the hosting screen.
        GlideApp.with(holder.itemView.getContext().getApplicationContext()).load(data.get(position).getImagePath()).into(holder.ivUserPosterImage);
        // A null or empty account number clears and hides the label. Both states are set on every
        // bind because a reused holder may still show the name from a previous entry.
        if(!TextUtils.isEmpty(data.get(position).getYjgAccountNumber())){
            holder.tvName.setVisibility(View.VISIBLE);
            holder.tvName.setText(data.get(position).getYjgAccountNumber());
        } else {
            holder.tvName.setText("");
            holder.tvName.setVisibility(View.GONE);
        }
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
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView ivUserPosterImage;
        private TextView tvName;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivUserPosterImage = itemView.findViewById(R.id.ivUserPosterImage);
            tvName = itemView.findViewById(R.id.tvName);
        }
    }

    public interface OnItemClick {
        void onItemClick(int pos);
    }
}
