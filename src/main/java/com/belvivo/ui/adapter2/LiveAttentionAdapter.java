/*
 * Binds followed live-room rows with theme, anchor nickname, watch count, cover and circular
 * avatar, and forwards a tap to the callback given in the constructor along with the row's ids and
 * an anchor name. The view fields are overwritten on every bind, so they always point at the most
 * recently bound row; each click listener instead captures its own item and position.
 */
package com.belvivo.ui.adapter2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.common.utils.StringUtil;
import com.belvivo.R;
import com.belvivo.bean.LiveRoomListBean;
import com.belvivo.callback.OnListItemClickCallBack;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.ButtonUtil;
import com.belvivo.view.YLCircleGifImageView;

public class LiveAttentionAdapter extends BaseQuickAdapter<LiveRoomListBean.LiveRoomListInfo.RecordsBean, BaseViewHolder> {
    private TextView tvLiveTheme;
    private TextView tvLivePlayerName;
    private YLCircleGifImageView ivLiveCover;
    private AppCompatImageView ivLiveAvatar;
    private TextView tvItemWatchNum;

    /**
     * May be null; taps are then ignored after the double-click check.
     */
    private OnListItemClickCallBack callBack;

    public LiveAttentionAdapter(OnListItemClickCallBack callBack) {
        super(R.layout.item_live_attention);
        this.callBack = callBack;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, LiveRoomListBean.LiveRoomListInfo.RecordsBean item) {
        tvLiveTheme = holder.getView(R.id.tvLiveTheme);
        tvLivePlayerName = holder.getView(R.id.tvLivePlayerName);
        ivLiveCover = holder.getView(R.id.ivLiveCover);
        ivLiveAvatar = holder.getView(R.id.ivLiveAvatar);
        tvItemWatchNum = holder.getView(R.id.tvItemWatchNum);

        ViewUtil.setText(tvLiveTheme, item.getRoomTheme());
        ViewUtil.setText(tvLivePlayerName, item.getNickname());

        final Context context = holder.itemView.getContext();
        // Looked up once at bind time and reported unchanged by the listener, even if the list
        // changes before the tap.
        int position = getItemPosition(item);
        // The watch count is formatted by showNumMaxThousand with the shuziwan format string, then
        // set together with the guankan string.
        ViewUtil.setText(tvItemWatchNum,
                StringUtil.showNumMaxThousand(ResourceUtil.getString(context, R.string.shuziwan),
                        item.getWatchNum()), ResourceUtil.getString(getContext(), R.string.guankan));
        ivLiveCover.display(item.getCover(), R.drawable.bg_image_default_top_r10);
        GlideUtil.loadCircle(context, item.getAvatar(), ivLiveAvatar, R.drawable.bg_default_user_icon);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that ButtonUtil.isFastDoubleClick flags for this view id are dropped.
                if (ButtonUtil.isFastDoubleClick(view.getId())) {
                    return;
                }
                if (callBack != null) {
                    // A null or empty nickname falls back to the room name, so the callback
                    // receives a name whenever either field has one.
                    String anchorName = item.getNickname();
                    if (TextUtils.isEmpty(anchorName)) {
                        anchorName = item.getRoomName();
                    }
                    callBack.onListItemClick(position, item.getRoomId(), item.getLiveRoomId(),
                            item.getId(), anchorName, item.getAvatar(), item.getLiveId());
                }
            }
        });
    }
}
