/*
 * Binds one card per seeding record: title, nickname, round avatar and a main image whose box is
 * sized from dimensions in the image url when possible. convert first asks loadSuccess4Wh to set
 * the image view's layout size. It then picks the image-loading call based on whether that worked.
 * Tapping the card opens the detail route for the record's id.
 */
package com.belvivo.ui.adapter2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.model.SeedingListBean;
import com.belvivo.glide.GlideUtil;
import com.belvivo.view.AutoYcGifImage;
import com.belvivo.view.SingleClickListener;

public class SeedingDetailCommendAdapter extends BaseQuickAdapter<SeedingListBean.RecordsBean, BaseViewHolder> {
    public SeedingDetailCommendAdapter() {
        super(R.layout.list_item_seeding_detail_commend);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SeedingListBean.RecordsBean item) {
        ConstraintLayout clSeedingListItem = helper.getView(R.id.clSeedingListItem);
        TextView tvSeedingTitle = helper.getView(R.id.tvSeedingTitle);
        TextView tvSeedingNickName = helper.getView(R.id.tvSeedingNickName);
        AutoYcGifImage ivItemSeedingImg = helper.getView(R.id.ivItemSeedingImg);
        AppCompatImageView ivItemSeedingAvatar = helper.getView(R.id.ivItemSeedingAvatar);

        ViewUtil.setText(tvSeedingTitle, item.getTitle());
        ViewUtil.setText(tvSeedingNickName, item.getNickname());
        clSeedingListItem.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                Bundle bundle = new Bundle();
                // The id goes under "key_id" in the Bundle passed to ARouterUtils.navigation along
                // with the detail route path.
                bundle.putString("key_id", item.getId());
                ARouterUtils.navigation("/app/yjg/SeedingDetailActivity", bundle);
            }
        });
        // The same pixel bound is used for pre-sizing and for the fallback load.
        int maxWidth = ResourceUtil.getPx(R.dimen.sw_px_172);
        boolean loadSuccess4Wh = loadSuccess4Wh(item.getMainImg(), ivItemSeedingImg, maxWidth);
        // When the box was already sized from the url, the image loads without a width. Otherwise
        // maxWidth is passed to setImageUrl.
        if (loadSuccess4Wh) {
            ivItemSeedingImg.setImageUrlNoCallBack(R.drawable.img_default_shape_top_r10_167_167, item.getMainImg());
        } else {
            ivItemSeedingImg.setImageUrl(R.drawable.img_default_shape_top_r10_167_167, item.getMainImg(), maxWidth);
        }
        GlideUtil.loadCircle(helper.itemView.getContext(), item.getAvatar(), ivItemSeedingAvatar, R.drawable.bg_default_user_icon);
    }

    // Sizes the image from a "width*height" last path segment of the url
    private boolean loadSuccess4Wh(String imgUrl, AutoYcGifImage ivItemSeedingImg, int maxwidth) {
        if (TextUtils.isEmpty(imgUrl)) return false;
        try {
            // When there is no slash, lastIndexOf gives -1 and +1 makes the whole url the segment.
            // The pattern \\* splits on a literal asterisk, so "a/b/600*800" gives "600" and
            // "800".
            String[] split = ListUtil.doSplit(imgUrl.substring(imgUrl.lastIndexOf("/") + 1), "\\*");
            if (split.length == 2) {
                int widthNo = ParseUtil.parseInt(split[0]);
                int heightNo = ParseUtil.parseInt(split[1]);
                // Both values must be positive. A zero or a single negative dimension falls
                // through to false.
                if (widthNo * heightNo > 0) {
                    // With positive sizes the height term is negative, so max is widthNo/maxwidth
                    // and the image fills the bound with its aspect ratio kept. For 600*800 and a
                    // bound of 300, max is 2.0, which gives 300 by 400.
                    float max = Math.max(widthNo / (float) maxwidth, heightNo / (float) (-2));
                    int widthSize = (int) Math.ceil(widthNo / max);
                    int heightSize = (int) Math.ceil(heightNo / max);
                    ViewGroup.LayoutParams layoutParams = ivItemSeedingImg.getLayoutParams();
                    layoutParams.width = widthSize;
                    layoutParams.height = heightSize;
                    ivItemSeedingImg.setLayoutParams(layoutParams);
                    return true;
                }
            }
        } catch (Exception e) {
            // Any exception while parsing or sizing is printed and reported as false.
            e.printStackTrace();
        }
        return false;
    }


}
