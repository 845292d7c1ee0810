/*
 * Binds one short-video card per item: title, like count, a minutes:seconds duration, the
 * uploader's nickname and round avatar, and the cover image. Tapping a card stores the item in the
 * FlashIntentUtils singleton and then opens the short-video player route with a bundle flag. The
 * item reaches the player through that singleton, not through the bundle.
 */
package com.belvivo.ui.adapter2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.android.library.YLCircleImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.FlashIntentUtils;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.ShortVideoInfo;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.ButtonUtil;
import com.belvivo.view.DrawableTextView;

import java.util.Locale;

public class IconShortVideoAdapter extends BaseQuickAdapter<ShortVideoInfo, BaseViewHolder> {

    public IconShortVideoAdapter() {
        super(R.layout.item_icon_short_video);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShortVideoInfo mData) {
        // The views are looked up again on every bind because the holder may be recycled from
        // another item.
        TextView tvShortVideoNickName = holder.getView(R.id.tvShortVideoNickName);
        TextView tvShortVideoName = holder.getView(R.id.tvShortVideoName);
        DrawableTextView tvShortVideoLikeNum = holder.getView(R.id.tvShortVideoLikeNum);
        YLCircleImageView ivShortVideoImage = holder.getView(R.id.ivShortVideoImage);
        AppCompatImageView ivShortVideoUserLogo = holder.getView(R.id.ivShortVideoUserLogo);
        TextView tvShortVideoTime = holder.getView(R.id.tvShortVideoTime);

        ViewUtil.setText(tvShortVideoName, mData.getTitle());//设置视频标题
        ViewUtil.setText(tvShortVideoLikeNum, mData.getLikes());//设置视频点赞数

        // The duration is read as a count of seconds, and the format below splits it into minutes
        // and seconds.
        long videoTime = ParseUtil.parseLong(mData.getVideoTime());
        // Pads single digits, so 7 becomes "00:07" and 42 becomes "00:42". Whole minutes
        // are carried, so 75 becomes "01:15".
        String sTime = String.format(Locale.US, "%02d:%02d", videoTime / 60, videoTime % 60);
        if (!TextUtils.isEmpty(sTime)) {
            ViewUtil.setText(tvShortVideoTime, sTime);//设置视频时长
            ViewUtil.showViews(tvShortVideoTime);
        } else {
            ViewUtil.goneViews(tvShortVideoTime);
        }

        // When the member object is null, neither the nickname nor the avatar is set, so both keep
        // whatever the recycled holder showed last.
        if (mData.getVideoMemberPO() != null) {
            String sNickName = mData.getVideoMemberPO().getNickname();
            // An empty nickname hides its view, so the row does not keep blank space for it.
            if (!TextUtils.isEmpty(sNickName)) {
                ViewUtil.showViews(tvShortVideoNickName);
                ViewUtil.setText(tvShortVideoNickName, sNickName);//设置视频用户名称
            } else {
                ViewUtil.goneViews(tvShortVideoNickName);
            }
            //设置视频上传用户头像
            GlideUtil.loadCircle(holder.itemView.getContext(),
                    mData.getVideoMemberPO().getAvatar(), ivShortVideoUserLogo, R.drawable.bg_default_user_icon);
        }

        //设置视频封面
        GlideUtil.load(holder.itemView.getContext(), mData.getCover(), ivShortVideoImage, R.drawable.bg_image_default);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that come too quickly after an earlier tap on the same view id are dropped.
                // This keeps a double tap from opening the player twice.
                if (ButtonUtil.isFastDoubleClick(view.getId())) {
                    return;
                }
                // The item must be stored before navigating, because the player screen is opened
                // without the item in its bundle.
                FlashIntentUtils.getInstance().putExtra(mData);
                Bundle bundle = new Bundle();
                bundle.putString("key_differentiate", "2");
                ARouterUtils.navigation("/app/yjg/PlayShortVideoListActivity", bundle);
            }
        });

    }
}
