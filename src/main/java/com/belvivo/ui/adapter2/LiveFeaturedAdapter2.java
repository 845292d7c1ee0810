/*
 * Binds each live-room record into a featured-list row, filling the room name, nickname, watch and
 * like counts, start time, cover and avatar. BaseQuickAdapter calls convert on every bind. It
 * reassigns the view fields, so they only ever hold the views of the row bound last. The room
 * status picks which of two blocks is visible: preview shows the notice date, and living shows the
 * start time and counters. A tap passes through a fast-double-click guard and then reaches the
 * Callback supplied to the constructor.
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

/**
 * 精选直播 Adapter
 */

public class LiveFeaturedAdapter2 extends BaseQuickAdapter<LiveRoomListBean.LiveRoomListInfo.RecordsBean, BaseViewHolder> {

    private TextView tvLiveRoomName;
    private TextView tvLivePlayerName;
    private TextView tvLiveStartTime;
    private LinearLayout llLivePreStartTime;
    private LinearLayout llLiveStartTime;
    private LinearLayout llItemWatchNum;
    private LinearLayout llItemLikeNum;

    private TextView tvItemWatchNum;
    private TextView tvItemLikeNum;
    private TextView tvLivePreStartTime;
    private YLCircleGifImageView ivLiveCover;
    private AppCompatImageView ivLiveAvatar;

    /**
     * May be null, in which case taps on a row are ignored.
     */
    private Callback callback;

    public LiveFeaturedAdapter2(Callback callback) {
        super(R.layout.item_live_featured2);
        this.callback = callback;
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder holder, LiveRoomListBean.LiveRoomListInfo.RecordsBean item) {
        // The position is captured when the row is bound, so the click handler reports the index
        // the item had at that moment, not at click time.
        final int position = getItemPosition(item);

        tvLiveRoomName = holder.getView(R.id.tvLiveRoomName);
        tvLivePlayerName = holder.getView(R.id.tvLivePlayerName);

        tvItemWatchNum = holder.getView(R.id.tvItemWatchNum);
        tvItemLikeNum = holder.getView(R.id.tvItemLikeNum);

        tvLiveStartTime = holder.getView(R.id.tvLiveStartTime);
        tvLivePreStartTime = holder.getView(R.id.tvLivePreStartTime);

        ivLiveCover = holder.getView(R.id.ivLiveCover);
        ivLiveAvatar = holder.getView(R.id.ivLiveAvatar);

        llLivePreStartTime = holder.getView(R.id.llLivePreStartTime);
        llLiveStartTime = holder.getView(R.id.llLiveStartTime);

        llItemWatchNum = holder.getView(R.id.llItemWatchNum);
        llItemLikeNum = holder.getView(R.id.llItemLikeNum);

        ViewUtil.setText(tvLiveRoomName, item.getRoomName());
        ViewUtil.setText(tvLivePlayerName, item.getNickname());

        // Counts go through StringUtil.showNumMaxThousand together with a localized resource
        // string; the same formatting is used for likes below.
        ViewUtil.setText(tvItemWatchNum, StringUtil.showNumMaxThousand(ResourceUtil.getString(getContext(), R.string.shuziwan), item.getWatchNum()));
        ViewUtil.setText(tvItemLikeNum, StringUtil.showNumMaxThousand(ResourceUtil.getString(getContext(), R.string.shuziwan), item.getLikeNum()));

        // TextUtils.isEmpty covers both null and "", so a record without a start time hides the
        // view instead of showing leftover text from a recycled row.
        if (!TextUtils.isEmpty(item.getLiveStartTime())) {
            // The parsed hour-and-minute value is passed to ViewUtil.setText along with a second
            // resource string.
            ViewUtil.setText(tvLiveStartTime, DateUtil.parseTimeHm(item.getLiveStartTime()), ResourceUtil.getString(getContext(), R.string._nbspks));
            ViewUtil.showViews(tvLiveStartTime);
        } else {
            ViewUtil.goneViews(tvLiveStartTime);
        }

        // For a status matched by neither branch, nothing here changes the two blocks, so they
        // keep whatever visibility the recycled row had last.
        if (PrdUtil.isLivePreview(item.getRoomStatus())) {
            String smDate = DateUtil.formatDate4LivePreView(item.getNoticeTheTime());
            // An empty formatted notice date hides only the date text; the preview block itself is
            // still shown.
            if (!TextUtils.isEmpty(smDate)) {
                ViewUtil.setText(tvLivePreStartTime, smDate);
                ViewUtil.showViews(tvLivePreStartTime);
            } else {
                ViewUtil.goneViews(tvLivePreStartTime);
            }
            ViewUtil.showViews(llLivePreStartTime);
            ViewUtil.goneViews(llLiveStartTime, llItemLikeNum, llItemWatchNum);

        } else if (PrdUtil.isLiving(item.getRoomStatus())) {
            ViewUtil.showViews(llLiveStartTime, llItemLikeNum, llItemWatchNum);
            ViewUtil.goneViews(llLivePreStartTime);
        }
        // The cover uses the custom view's own display method with a left-rounded placeholder,
        // unlike the avatar, which goes through GlideUtil.
        ivLiveCover.display(item.getCover(), R.drawable.img_default_shape_left_r6_156_156);

        GlideUtil.loadCircle(holder.itemView.getContext(), item.getAvatar(), ivLiveAvatar, R.drawable.bg_default_user_icon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The guard is keyed on the clicked view's id, so rapid taps within the guard's
                // window are dropped before reaching the callback.
                if (ButtonUtil.isFastDoubleClick(view.getId())) return;
                if (callback != null) {
                    String name = item.getNickname();
                    // Falls back to the room name when the nickname is null or empty, so the
                    // callback always gets one of the two names.
                    if (TextUtils.isEmpty(name)) name = item.getRoomName();
                    callback.onListItemClick(position, name, item);
                }
            }
        });
    }

    /**
     * Receives the bind-time position, the display name chosen in the click handler (despite the
     * parameter name shopName), and the full record.
     */
    public interface Callback {
        void onListItemClick(int position, String shopName, LiveRoomListBean.LiveRoomListInfo.RecordsBean item);
    }
}
