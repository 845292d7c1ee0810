/*
 * Shows promotion material images in a grid from ImageStringInfo items. Each row loads its URL
 * through GlideUtil. A tap opens PreviewBigImageActivity with a one-element PhotoImgInfo list, so
 * the preview always shows just the tapped image.
 */
package com.belvivo.ui.adapter2;

import android.content.Intent;
import android.view.View;

import com.android.library.YLCircleImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belvivo.R;
import com.belvivo.bean.model.ImageStringInfo;
import com.belvivo.glide.GlideUtil;
import com.belvivo.ui.PhotoImgInfo;
import com.belvivo.ui.activity.PreviewBigImageActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PromotionMaterialPhotoAdapter extends BaseQuickAdapter<ImageStringInfo, BaseViewHolder> {

    public PromotionMaterialPhotoAdapter() {
        super(R.layout.item_promotion_material_photo);
    }

    @Override
    protected void convert(BaseViewHolder holder, final ImageStringInfo item) {
        YLCircleImageView ivGridPhoto = holder.getView(R.id.ivGridPhoto);
        // A new listener is attached on every bind so the captured item matches the row's current
        // data.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 Intent intent = null;
                // 调用预览大图的页面
                intent = new Intent(holder.itemView.getContext(), PreviewBigImageActivity.class);
                // 将图片信息传递过去
                List<PhotoImgInfo> photoImgInfos = new ArrayList<>();
                photoImgInfos.add(new PhotoImgInfo(item.getUrl()));
                // The list is passed as a Serializable extra, which requires PhotoImgInfo to be
                // serializable for the intent to be written.
                intent.putExtra("extra_image_info", (Serializable) photoImgInfos);
                // 对应页面集合中的position, 哪一张被点击，就看哪一张
                intent.putExtra("extra_image_list_position", 0);

                holder.itemView.getContext().startActivity(intent);
            }
        });
        // The launcher drawable serves as the placeholder while the URL loads or if it fails.
        GlideUtil.load(holder.itemView.getContext(), item.getUrl(), ivGridPhoto, R.drawable.ic_zhyg_launcher_v6);
    }
}
