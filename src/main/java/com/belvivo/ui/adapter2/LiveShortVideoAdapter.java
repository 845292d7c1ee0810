/*
 * Binds short-video entries to rows that show a title, a like count, a cover image, an mm:ss
 * duration, and the uploader's nickname and circular avatar taken from the member object when one
 * is present. Tapping a row hands the whole entry to FlashIntentUtils and routes to the
 * short-video player page with key_differentiate set to "1". Views are looked up into fields on
 * each bind and used only within that bind.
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

public class LiveShortVideoAdapter extends BaseQuickAdapter<ShortVideoInfo, BaseViewHolder> {

    public LiveShortVideoAdapter() {
        super(R.layout.item_live_short_video);
    }

    /**
     * Overwritten on every convert call with the views of the row being bound, so between binds
     * they hold only the last bound row's views.
     */
    private YLCircleImageView ivShortVideoImage;
    private AppCompatImageView ivShortVideoUserLogo;
    private TextView tvShortVideoNickName, tvShortVideoName, tvShortVideoTime;
    private DrawableTextView tvShortVideoLikeNum;

    @Override
    protected void convert(BaseViewHolder helper, final ShortVideoInfo mData) {
        tvShortVideoNickName = helper.getView(R.id.tvShortVideoNickName);
        tvShortVideoName = helper.getView(R.id.tvShortVideoName);
        tvShortVideoLikeNum = helper.getView(R.id.tvShortVideoLikeNum);
        ivShortVideoImage = helper.getView(R.id.ivShortVideoImage);
        ivShortVideoUserLogo = helper.getView(R.id.ivShortVideoUserLogo);
        tvShortVideoTime = helper.getView(R.id.tvShortVideoTime);
        ViewUtil.setText(tvShortVideoName, mData.getTitle());
        ViewUtil.setText(tvShortVideoLikeNum, mData.getLikes());

        // The value is split into minutes and seconds, each padded to two digits. For example, 7
        // becomes "00:07", 42 becomes "00:42" and 125 becomes "02:05".
        long videoSeconds = ParseUtil.parseLong(mData.getVideoTime());

        // Minutes are not wrapped into hours, so 3725 seconds gives "62:05".
        String videoTime = String.format(Locale.US, "%02d:%02d", videoSeconds / 60, videoSeconds % 60);

        // videoTime always has a minute part, so it is never empty and the time view is always
        // shown.
        if (!TextUtils.isEmpty(videoTime)) {
            ViewUtil.setText(tvShortVideoTime, videoTime);
            ViewUtil.showViews(tvShortVideoTime);
        } else {
            ViewUtil.goneViews(tvShortVideoTime);
        }

        // When the member object is null, the nickname is hidden and the default avatar is shown
        // on this bind.
        if (mData.getVideoMemberPO() != null) {

            String nickname = mData.getVideoMemberPO().getNickname();
            if (!TextUtils.isEmpty(nickname)) {
                ViewUtil.showViews(tvShortVideoNickName);
                ViewUtil.setText(tvShortVideoNickName, nickname);
            } else {
                ViewUtil.goneViews(tvShortVideoNickName);
            }
            // loadCircle gets the member's avatar URL with the default user icon as its fallback
            // drawable.
            GlideUtil.loadCircle(helper.itemView.getContext(), mData.getVideoMemberPO().getAvatar(),
                    ivShortVideoUserLogo, R.drawable.bg_default_user_icon);
        } else {
            ViewUtil.goneViews(tvShortVideoNickName);
            // loadCircle is still called, with a null URL and the default icon, so the avatar view
            // is set on this bind just as it is in the branch above.
            GlideUtil.loadCircle(helper.itemView.getContext(), null,
                    ivShortVideoUserLogo, R.drawable.bg_default_user_icon);
        }

        GlideUtil.load(helper.itemView.getContext(), mData.getCover(), ivShortVideoImage, R.drawable.bg_image_default);

        //视频列表
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                    return;
                }
                // The entry itself goes through FlashIntentUtils, and the bundle carries only the
                // key_differentiate string.
                FlashIntentUtils.getInstance().putExtra(mData);
                Bundle bundle = new Bundle();
                bundle.putString("key_differentiate", "1");
                ARouterUtils.navigation("/app/yjg/PlayShortVideoListActivity", bundle);
            }
        });

    }
}
