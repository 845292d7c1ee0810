/*
 * Binds live product entries into image cells. A tap opens the live room given by the entry's room
 * id, or the live index page when that id is empty.
 */
package com.belvivo.ui.adapter2;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belvivo.R;
import com.belvivo.bean.HomeLivePrdBean;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.view.SingleClickListener;

public class HomeLivePrdAdapter extends BaseQuickAdapter<HomeLivePrdBean, BaseViewHolder> {
    /**
     * This field is reassigned on each bind and always holds the image view of the most recently
     * bound cell.
     */
    private AppCompatImageView ivLivePrdImg;

    public HomeLivePrdAdapter() {
        super(R.layout.item_home_live_prd);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeLivePrdBean mData) {
        ivLivePrdImg = helper.getView(R.id.ivLivePrdImg);
        helper.itemView.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View view) {
                // TextUtils.isEmpty treats null and "" the same, so either one sends the user to
                // goLiveIndex. Otherwise both the room id and the entry id go to goPlayLive.
                if (!TextUtils.isEmpty(mData.getRoomId())) {
                    PlatformUtil.goPlayLive(mData.getRoomId(), mData.getId());
                } else {
                    PlatformUtil.goLiveIndex();
                }
            }
        });
        GlideUtil.load(getContext(), mData.getImgUrl(), ivLivePrdImg, R.drawable.img_default_shape_75_75);
    }
}
