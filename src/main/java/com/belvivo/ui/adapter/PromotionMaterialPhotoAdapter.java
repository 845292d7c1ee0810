/*
 * Shows a grid of promotion material thumbnails in one of two modes fixed at construction. In
 * video mode it shows a play icon and a tap opens VideoPlayActivity with the item's video URL, or
 * shows a failure toast when that URL is empty. In image mode it hides the icon and a tap opens
 * PreviewBigImageActivity with every item's image and the tapped position. Every tap first passes
 * ButtonUtil.noFastDoubleClick, and the thumbnail comes from getImg in either mode.
 */
package com.belvivo.ui.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.hjq.toast.ToastUtils;
import com.belvivo.R;
import com.belvivo.bean.PromotionMaterialShowBean;
import com.belvivo.glide.GlideUtil;
import com.belvivo.ui.PhotoImgInfo;
import com.belvivo.ui.activity.PreviewBigImageActivity;
import com.belvivo.ui.activity3.VideoPlayActivity;
import com.belvivo.util.ButtonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PromotionMaterialPhotoAdapter extends RecyclerView.Adapter<PromotionMaterialPhotoAdapter.MemberGridViewHolder> {
    /**
     * A non-null constructor list is kept as is, not copied, so the caller's changes show through.
     * No method here notifies the adapter.
     */
    private List<PromotionMaterialShowBean> mList;
    private boolean isVideo;

    public PromotionMaterialPhotoAdapter(List<PromotionMaterialShowBean> list, boolean isVideo) {
        mList = list == null ? new ArrayList<PromotionMaterialShowBean>() : list;
        this.isVideo = isVideo;
    }


    @Override
    public MemberGridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_promotion_material_photo, parent, false);
        return new MemberGridViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MemberGridViewHolder holder, final int position) {
        final PromotionMaterialShowBean item = mList.get(position);
        // Each branch sets both the listener and the icon visibility, so a recycled holder never
        // keeps a previous icon state.
        if (isVideo) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // noFastDoubleClick returns true when the tap should go ahead, the opposite
                    // sense of isFastDoubleClick.
                    if (ButtonUtil.noFastDoubleClick(v.getId())) {
                        String videoUrl = item.getVideoUrl();
                        if (!TextUtils.isEmpty(videoUrl)) {
                            Intent intent = new Intent(holder.itemView.getContext(), VideoPlayActivity.class);
                            // The URL is passed under the key "videoUrl".
                            intent.putExtra( "videoUrl" ,videoUrl);
                            holder.itemView.getContext().startActivity(intent);
                        }else {
                            ToastUtils.showBlackToast(ResourceUtil.getString(holder.itemView.getContext() , R.string.failure));
                        }
                    }
                }
            });

            holder.iv_icon_play_material.setVisibility(View.VISIBLE);
        } else {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ButtonUtil.noFastDoubleClick(v.getId())) {
                        // Guards against a position captured at bind time that no longer fits the
                        // current list.
                        if (ListUtil.isNotEmpty(mList) && mList.size() > position) {
                            Intent intent = new Intent(holder.itemView.getContext(), PreviewBigImageActivity.class);
                            List<PhotoImgInfo> urlImgList = new ArrayList<>();
                            for (int i = 0; i < mList.size(); i++) {
                                // Every item's image URL is sent, even items whose image is empty,
                                // so the preview index matches the grid position.
                                urlImgList.add(new PhotoImgInfo( mList.get(i).getImg()));
                            }
                            intent.putExtra("extra_image_info", (Serializable) urlImgList);
                            intent.putExtra("extra_image_list_position", position);
                            holder.itemView.getContext().startActivity(intent);
                        }

                    }

                }
            });

            holder.iv_icon_play_material.setVisibility(View.GONE);
        }

        // The thumbnail always comes from getImg, even in video mode.
        GlideUtil.load(holder.itemView.getContext(),item.getImg(),holder.ivGridPhoto, R.drawable.bg_image_default );
    }

    @Override
    public int getItemCount() {
        return mList==null?0: mList.size();
    }

    public static class MemberGridViewHolder extends RecyclerView.ViewHolder {
        final AppCompatImageView ivGridPhoto;
        final AppCompatImageView iv_icon_play_material;

        MemberGridViewHolder(View itemView) {
            super(itemView);
            ivGridPhoto = (AppCompatImageView) itemView.findViewById(R.id.ivGridPhoto);
            iv_icon_play_material =  itemView.findViewById(R.id.iv_icon_play_material);
        }
    }


    /**
     * Holds the callback stored by setOnAddMemberClickListener; it stays null until that setter is
     * called.
     */
    OnAddMemberClickListener mOnAddMemberClickListener = null;


    public void setOnAddMemberClickListener(OnAddMemberClickListener listener) {
        mOnAddMemberClickListener = listener;
    }

    /**
     * Callback with no arguments, registered through setOnAddMemberClickListener.
     */
    public interface OnAddMemberClickListener {
        void onAddMemberClick();
    }
}
