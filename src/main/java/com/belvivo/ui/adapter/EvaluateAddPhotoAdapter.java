/*
 * Binds the photos picked for a review into the shared item_seeding_photo layout. An item flagged
 * isAddPhotoImg shows the add icon without a delete button, any other shows its imgPath with one.
 * Taps are only passed to OnPhotoItemListener; the adapter itself never changes its data.
 */
package com.belvivo.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.calrolix.lib.base.util.ViewUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belvivo.R;
import com.belvivo.bean.EvaluateAddPhotoBean;
import com.belvivo.glide.GlideUtil;

import java.util.List;

/**
 * 评价上传图片: the photos picked for a review, then the add tile (as SeedingAddPhotoAdapter does
 * for posts).
 */
public class EvaluateAddPhotoAdapter extends BaseQuickAdapter<EvaluateAddPhotoBean, BaseViewHolder> {

    /**
     * While null, every tap is ignored.
     */
    private OnPhotoItemListener mOnPhotoItemListener;

    public EvaluateAddPhotoAdapter(List<EvaluateAddPhotoBean> list) {
        super(R.layout.item_seeding_photo, list);
    }

    public void setOnPhotoItemListener(OnPhotoItemListener onPhotoItemListener) {
        mOnPhotoItemListener = onPhotoItemListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final EvaluateAddPhotoBean item) {
        AppCompatImageView ivSeedingPhoto = helper.getView(R.id.ivSeedingPhoto);
        AppCompatImageView ivDeleteSeedingPhoto = helper.getView(R.id.ivDeleteSeedingPhoto);
        // A tap on the whole row counts only on the add tile; a photo row does nothing unless its
        // delete button is hit.
        helper.itemView.setOnClickListener(v -> {
            if (mOnPhotoItemListener != null && item.isAddPhotoImg) {
                mOnPhotoItemListener.onAddPhotoItem();
            }
        });
        // The photos come before the add tile, so a photo's row is its index among the photos.
        ivDeleteSeedingPhoto.setOnClickListener(v -> {
            if (mOnPhotoItemListener != null) {
                // getItemPosition looks the item up in the data when tapped, so the index is still
                // right after earlier photos were removed.
                mOnPhotoItemListener.onDeletePhotoItem(getItemPosition(item));
            }
        });
        // Both branches set the delete button and the image, because a recycled holder keeps the
        // state of the last row it showed.
        if (item.isAddPhotoImg) {
            ViewUtil.goneViews(ivDeleteSeedingPhoto);
            GlideUtil.load(helper.itemView.getContext(), R.drawable.ic_seeding_add_photo, ivSeedingPhoto);
        } else {
            ViewUtil.showViews(ivDeleteSeedingPhoto);
            // Shows the default drawable while the picked photo loads.
            GlideUtil.load(helper.itemView.getContext(), item.imgPath, ivSeedingPhoto, R.drawable.img_default_shape_110_110);
        }
    }

    /**
     * Receives both kinds of tap; the implementer adds or removes items and refreshes the adapter.
     */
    public interface OnPhotoItemListener {
        // 新增图片
        void onAddPhotoItem();

        // 点击删除按钮
        void onDeletePhotoItem(int position);
    }
}
