/*
 * Binds featured live-room cards whose layout depends on room status: preview, live, or any other
 * status, which is laid out as playback. Each branch sets the visibility of all four container
 * layouts, so a recycled card never keeps the previous status's layout. Counts, start time, cover
 * and avatar are bound for every card, and a tap forwards the bind-time position, an anchor name
 * and the whole record to the Callback. The view fields are reassigned per bind and only point at
 * the last bound card.
 */
package com.belvivo.ui.adapter2;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.aljs.res.DateUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.common.utils.StringUtil;
import com.belvivo.R;
import com.belvivo.bean.LiveRoomListBean;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.PrdUtil;
import com.belvivo.view.YLCircleGifImageView;

public class LiveFeaturedAdapter extends BaseQuickAdapter<LiveRoomListBean.LiveRoomListInfo.RecordsBean, BaseViewHolder> {
    private TextView tvLiveRoomName;
    private TextView tvLivePlayerName;
    private TextView tvItemWatchNum;
    private TextView tvItemLikeNum;
    private TextView tvLiveStartTime;
    private TextView tvLivePreStartTime;
    private TextView tvLivePreStartTimeTitle;

    private YLCircleGifImageView ivLiveCover;
    private AppCompatImageView ivLiveAvatar;
    private LinearLayout llLivePreStartTime;
    private LinearLayout llLiveStartTime;
    private LinearLayout llItemWatchNum;
    private LinearLayout llItemLikeNum;

    private Callback callback;

    public LiveFeaturedAdapter(Callback callback) {
        super(R.layout.item_live_featured);
        this.callback = callback;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, LiveRoomListBean.LiveRoomListInfo.RecordsBean item) {
        // Captured before binding; the click listener reports this value, not a position
        // recomputed at tap time.
        int position = getItemPosition(item);

        tvLiveRoomName = holder.getView(R.id.tvLiveRoomName);
        tvLivePlayerName = holder.getView(R.id.tvLivePlayerName);
        tvItemWatchNum = holder.getView(R.id.tvItemWatchNum);
        tvItemLikeNum = holder.getView(R.id.tvItemLikeNum);
        tvLiveStartTime = holder.getView(R.id.tvLiveStartTime);
        tvLivePreStartTime = holder.getView(R.id.tvLivePreStartTime);
        tvLivePreStartTimeTitle = holder.getView(R.id.tvLivePreStartTimeTitle);
        ivLiveCover = holder.getView(R.id.ivLiveCover);
        ivLiveAvatar = holder.getView(R.id.ivLiveAvatar);
        llLivePreStartTime = holder.getView(R.id.llLivePreStartTime);
        llLiveStartTime = holder.getView(R.id.llLiveStartTime);
        llItemWatchNum = holder.getView(R.id.llItemWatchNum);
        llItemLikeNum = holder.getView(R.id.llItemLikeNum);

        ViewUtil.setText(tvLiveRoomName, item.getRoomName());
        ViewUtil.setText(tvLivePlayerName, item.getNickname());
        // Watch and like counts both go through showNumMaxThousand with the shuziwan format
        // string.
        ViewUtil.setText(tvItemWatchNum,
                StringUtil.showNumMaxThousand(ResourceUtil.getString(getContext(), R.string.shuziwan),
                        item.getWatchNum()));
        ViewUtil.setText(tvItemLikeNum,
                StringUtil.showNumMaxThousand(ResourceUtil.getString(getContext(), R.string.shuziwan),
                        item.getLikeNum()));

        // Start-time text is set and shown regardless of status; in preview and playback its
        // container is hidden anyway.
        if (!TextUtils.isEmpty(item.getLiveStartTime())) {
            ViewUtil.setText(tvLiveStartTime, DateUtil.parseTimeHm(item.getLiveStartTime()), ResourceUtil.getString(getContext(), R.string._nbspks));
            ViewUtil.showViews(tvLiveStartTime);
        } else {
            ViewUtil.goneViews(tvLiveStartTime);
        }

        // Preview: the title gets the yugao string and its own background, the notice time is
        // formatted for previews, and only the pre-start container is shown.
        if (PrdUtil.isLivePreview(item.getRoomStatus())) {
            ViewUtil.setText(tvLivePreStartTimeTitle, ResourceUtil.getString(getContext(), R.string.yugao));
            tvLivePreStartTimeTitle.setBackgroundResource(R.drawable.bg_radius_2_no_right_00a0ff);
            String showPreTime = DateUtil.formatDate4LivePreView(item.getNoticeTheTime());
            // An empty formatted time hides only the time text, leaving the title visible.
            if (!TextUtils.isEmpty(showPreTime)) {
                ViewUtil.setText(tvLivePreStartTime, showPreTime);
                ViewUtil.showViews(tvLivePreStartTime);
            } else {
                ViewUtil.goneViews(tvLivePreStartTime);
            }

            ViewUtil.showViews(llLivePreStartTime);
            ViewUtil.goneViews(llLiveStartTime,llItemLikeNum,llItemWatchNum);
        } else if (PrdUtil.isLiving(item.getRoomStatus())) {
            ViewUtil.showViews(llLiveStartTime,llItemLikeNum,llItemWatchNum);
            ViewUtil.goneViews(llLivePreStartTime);
        } else {
            // Any status that is neither preview nor live: the title gets the huifang string and
            // the same notice time is formatted for playback.
            ViewUtil.setText(tvLivePreStartTimeTitle, ResourceUtil.getString(getContext(), R.string.huifang));
            String showBackTime = DateUtil.formatDate4LivePlayback(item.getNoticeTheTime());
            if (!TextUtils.isEmpty(showBackTime)) {
                ViewUtil.setText(tvLivePreStartTime, showBackTime);
                ViewUtil.showViews(tvLivePreStartTime);
            } else {
                ViewUtil.goneViews(tvLivePreStartTime);
            }

            // Replaces the preview background a recycled card may still carry; counts stay visible
            // next to the playback time.
            tvLivePreStartTimeTitle.setBackgroundResource(R.drawable.bg_radius_2_no_right_6e80a8);
            ViewUtil.showViews(llLivePreStartTime,llItemLikeNum,llItemWatchNum);
            ViewUtil.goneViews(llLiveStartTime);
        }

        ivLiveCover.display(item.getCover(), R.drawable.img_default_shape_left_r6_156_156);

        GlideUtil.loadCircle(holder.itemView.getContext(), item.getAvatar(), ivLiveAvatar, R.drawable.bg_default_user_icon);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ButtonUtil.isFastDoubleClick(view.getId())) {
                    return;
                }
                if (callback != null) {
                    // Falls back to the room name when the nickname is null or empty.
                    String anchorName = item.getNickname();
                    if (TextUtils.isEmpty(anchorName)) {
                        anchorName = item.getRoomName();
                    }
                    callback.onListItemClick(position, anchorName, item);
                }
            }
        });
    }

    /**
     * Receives the full record along with the bind-time position and the resolved anchor name.
     */
    public interface Callback {
        void onListItemClick(int position, String anchorName, LiveRoomListBean.LiveRoomListInfo.RecordsBean mData);
    }
}
