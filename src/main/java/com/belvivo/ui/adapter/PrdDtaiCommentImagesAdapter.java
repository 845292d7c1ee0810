/*
 * Shows a grid of image URLs. Tapping one opens PreviewBigImageActivity with the whole list
 * wrapped as PhotoImgInfo objects and the tapped position, so the preview can page through every
 * image. The constructor copies the given list into its own ArrayList, so later changes to the
 * caller's list are not seen. addAll appends items and notifies through RecyclerViewUtil; clear
 * empties the list without notifying.
 */
package com.belvivo.ui.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.util.ListUtil;
import com.belvivo.R;
import com.belvivo.glide.GlideUtil;
import com.belvivo.ui.PhotoImgInfo;
import com.belvivo.ui.activity.PreviewBigImageActivity;
import com.belvivo.util.RecyclerViewUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PrdDtaiCommentImagesAdapter extends RecyclerView.Adapter<PrdDtaiCommentImagesAdapter.VhCommendImagesGrid> {
    private List<String> mList;

    /**
     * A null list gives an empty grid.
     */
    public PrdDtaiCommentImagesAdapter(List<String> list) {
        mList = new ArrayList<>();
        if (list != null) {
            mList.addAll(list);
        }
    }

    public void addAll(List<String> list){
        if (ListUtil.isNotEmpty(list)){
            mList.addAll(list);
            RecyclerViewUtil.getInstance().notifyItemRangeChanged(this,mList);
        }
    }
      /**
       * Returns the adapter's own list, not a copy.
       */
      public List<String> getData() {
        return mList;
    }

    public void clear(){
        mList.clear();
    }

    @Override
    public VhCommendImagesGrid onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_grid_comment_image, parent, false);
        return new VhCommendImagesGrid(itemView);
    }

    @Override
    public void onBindViewHolder(VhCommendImagesGrid holder, final int position) {
        final String imageUrl = mList.get(position);
        holder.ivCommentImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position was captured at bind time. The list may have been cleared or
                // shortened since then, so the tap is ignored when the position no longer fits.
                if (ListUtil.isNotEmpty(mList) && mList.size() > position) {
                    Intent intent = new Intent(holder.itemView.getContext(), PreviewBigImageActivity.class);
                    List<PhotoImgInfo> urlImgList =new ArrayList<>();
                    // The preview gets every URL, not just the tapped one; the index sent
                    // alongside selects the starting image.
                    for (int i=0 ;i<mList.size() ;i++){
                        urlImgList.add( new PhotoImgInfo( mList.get(i)));
                    }
                    // The ArrayList can be cast to Serializable, but writing the extra needs each
                    // PhotoImgInfo element to be serializable as well.
                    intent.putExtra("extra_image_info", (Serializable) urlImgList);
                    intent.putExtra("extra_image_list_position",position);
                    holder.itemView.getContext().startActivity(intent);
                }
            }
        });
        // The placeholder drawable is shown while the URL loads or if it fails.
        GlideUtil.load(holder.itemView.getContext(),imageUrl,holder.ivCommentImage,R.drawable.bg_image_default);
    }

    @Override
    public int getItemCount() {
        return mList==null?0:mList.size();
    }

    public static class VhCommendImagesGrid extends RecyclerView.ViewHolder {
        private final AppCompatImageView ivCommentImage;
        VhCommendImagesGrid(View itemView) {
            super(itemView);
            ivCommentImage = (AppCompatImageView) itemView.findViewById(R.id.ivCommentImage);

        }
    }
}
