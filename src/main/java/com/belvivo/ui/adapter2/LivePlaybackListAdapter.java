/*
 * Binds playback records into list rows showing the room name, the nickname, a formatted playback
 * start date, the cover and a circular avatar. The view fields are reassigned on every convert
 * call, so they only reference the views of the row bound last. A tap is filtered by the
 * fast-double-click guard and forwarded to the optional Callback with the bind-time position and a
 * display name.
 */
package com.belvivo.ui.adapter2;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.aljs.res.DateUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.LivePlaybackPrdBean;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.ButtonUtil;
import com.belvivo.view.YLCircleGifImageView;

public class LivePlaybackListAdapter extends BaseQuickAdapter<LivePlaybackPrdBean.RecordsBean, BaseViewHolder> {

    private TextView tvLiveRoomName;
    private TextView tvLivePlayerName;
    private TextView tvLivePreStartTime;
    private YLCircleGifImageView ivLiveCover;
    private AppCompatImageView ivLiveAvatar;

    /**
     * Null is allowed; taps then do nothing.
     */
    private Callback callback;

    public LivePlaybackListAdapter(Callback callback) {
        super(R.layout.item_live_playback_list);
        this.callback = callback;
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder holder, LivePlaybackPrdBean.RecordsBean item) {
        // Captured at bind time, so a later insert or removal without a rebind leaves the click
        // reporting the old index.
        final int position = getItemPosition(item);

        tvLiveRoomName = holder.getView(R.id.tvLiveRoomName);
        tvLivePlayerName = holder.getView(R.id.tvLivePlayerName);
        tvLivePreStartTime = holder.getView(R.id.tvLivePreStartTime);
        ivLiveCover = holder.getView(R.id.ivLiveCover);
        ivLiveAvatar = holder.getView(R.id.ivLiveAvatar);

        ViewUtil.setText(tvLiveRoomName, item.getRoomName());
        ViewUtil.setText(tvLivePlayerName, item.getNickname());

        // The date view is hidden when the playback start time formats to null or an empty string.
        String smDate = DateUtil.formatDate4LivePlayback(item.getLiveStartTimePlayBack());
        if (!TextUtils.isEmpty(smDate)) {
            ViewUtil.setText(tvLivePreStartTime, smDate);
            ViewUtil.showViews(tvLivePreStartTime);
        } else {
            ViewUtil.goneViews(tvLivePreStartTime);
        }

        // The cover goes through the view's display method with a left-rounded placeholder,
        // matching the featured list.
        ivLiveCover.display(item.getCover(), R.drawable.img_default_shape_left_r6_156_156);

        GlideUtil.loadCircle(holder.itemView.getContext(), item.getAvatar(), ivLiveAvatar, R.drawable.bg_default_user_icon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ButtonUtil.isFastDoubleClick(view.getId())) return;
                if (callback != null) {
                    String name = item.getNickname();
                    // If the nickname is empty, the room name is passed as the display name
                    // instead.
                    if (TextUtils.isEmpty(name)) name = item.getRoomName();
                    callback.onListItemClick(position, name, item);
                }
            }
        });
    }

    /**
     * Receives the row position, the chosen display name (as shopName) and the playback record.
     */
    public interface Callback {
        void onListItemClick(int position, String shopName, LivePlaybackPrdBean.RecordsBean item);
    }
}
