/*
 * Backs the photo grid for a new post. The data holds picked photos plus items flagged
 * isAddPhotoImg, which act as the add button. Taps are reported through OnPhotoItemListener: the
 * add item calls onAddPhotoItem, and each delete icon reports its data index.
 * getSeedingAddPhotoList extracts the real photos for upload.
 */
package com.belvivo.ui.adapter2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.SeedingAddPhotoBean;
import com.belvivo.glide.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class SeedingAddPhotoAdapter extends BaseQuickAdapter<SeedingAddPhotoBean, BaseViewHolder> {

    private OnPhotoItemListener mOnPhotoItemListener = null;

    public SeedingAddPhotoAdapter() {
        super(R.layout.item_seeding_photo);
    }

    /**
     * 获取 发帖 上传图片集合
     */
    public List<SeedingAddPhotoBean> getSeedingAddPhotoList() {

        // Returns a new list that holds only real photos; it is empty when the data is empty.
        List<SeedingAddPhotoBean> seedingAddPhotoBeanList = new ArrayList<>();

        if (ListUtil.isEmpty(getData()))
            return seedingAddPhotoBeanList;

        for (int i = 0; i < getData().size(); i++) {
            SeedingAddPhotoBean seedingAddPhotoBean = getData().get(i);

            if (seedingAddPhotoBean.isAddPhotoImg)
                continue;

            // Each photo is stamped with its index in the full data list, add items included. For
            // data [add, A, B], A gets 1 and B gets 2. This changes the beans the adapter itself
            // holds.
            seedingAddPhotoBean.upLoadImagePosition = i;
            seedingAddPhotoBeanList.add(seedingAddPhotoBean);
        }

        return seedingAddPhotoBeanList;
    }


    @Override
    protected void convert(BaseViewHolder helper, final SeedingAddPhotoBean item) {

        AppCompatImageView ivSeedingPhoto = helper.getView(R.id.ivSeedingPhoto);
        AppCompatImageView ivDeleteSeedingPhoto = helper.getView(R.id.ivDeleteSeedingPhoto);

        // 添加
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored. A tap on a photo item also does nothing,
                // since only the add item reaches the callback.
                if (mOnPhotoItemListener == null)
                    return;

                if (item.isAddPhotoImg) {
                    mOnPhotoItemListener.onAddPhotoItem();
                    return;
                }
            }
        });

        // 删除
        ivDeleteSeedingPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPhotoItemListener == null)
                    return;

                // The index is looked up when the icon is clicked, not at bind time, so it
                // reflects removals made since the row was bound.
                mOnPhotoItemListener.onDeletePhotoItem(getItemPosition(item));
            }
        });

        // The delete icon is hidden on the add item, while every real photo shows it along with
        // its own image path.
        if (item.isAddPhotoImg) {
            ViewUtil.goneViews(ivDeleteSeedingPhoto);
            GlideUtil.load(helper.itemView.getContext(), R.drawable.ic_seeding_add_photo, ivSeedingPhoto);
        } else {
            ViewUtil.showViews(ivDeleteSeedingPhoto);
            GlideUtil.load(helper.itemView.getContext(), item.imgPath, ivSeedingPhoto, R.drawable.img_default_shape_110_110);
        }
    }

    public void setOnPhotoItemListener(OnPhotoItemListener mOnPhotoItemListener) {
        this.mOnPhotoItemListener = mOnPhotoItemListener;
    }

    // 图片点击事件回调
    public interface OnPhotoItemListener {

        // 新增图片
        void onAddPhotoItem();

        // 点击删除按钮
        void onDeletePhotoItem(int position);
    }
}
