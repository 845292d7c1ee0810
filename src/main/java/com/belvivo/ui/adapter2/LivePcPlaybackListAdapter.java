/*
 * Renders playback records as one grouped card: the first row carries the section title and a
 * top-rounded background, the last row gets a bottom-rounded background, and the rows in between
 * show a divider. Each bind first resets the background and hides the title and divider, then
 * re-applies them from the record's own first/last flags, so recycled rows never keep another
 * row's decoration. Tapping a row starts TCPlaybackActivity. The item view's context is cast to
 * Activity for that call, so the list must be inflated with an Activity context or the tap throws
 * ClassCastException.
 */
package com.belvivo.ui.adapter2;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.aljs.res.DateUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.common.utils.StringUtil;
import com.belvivo.R;
import com.belvivo.bean.LivePlaybackPrdBean;
import com.belvivo.glide.GlideUtil;
import com.belvivo.live.TCPlaybackActivity;
import com.belvivo.view.SingleClickListener;
import com.belvivo.view.ThinBoldSpan;
import com.belvivo.view.YLCircleGifImageView;

public class LivePcPlaybackListAdapter extends BaseQuickAdapter<LivePlaybackPrdBean.RecordsBean, BaseViewHolder> {

    public LivePcPlaybackListAdapter() {
        super(R.layout.list_item_live_pc_playback);
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder holder, LivePlaybackPrdBean.RecordsBean item) {
        YLCircleGifImageView ivLiveCover = holder.getView(R.id.ivLiveCover);
        TextView tvLiveStartDate = holder.getView(R.id.tvLiveStartDate);
        TextView tvLivePcPlaybackTitle = holder.getView(R.id.tvLivePcPlaybackTitle);
        View vLivePcItemLine = holder.getView(R.id.vLivePcItemLine);
        LinearLayout llLivePcPlaybackItem = holder.getView(R.id.llLivePcPlaybackItem);
        // Plain background reset for recycled rows; without it, a middle row reusing a former
        // first row's view would keep the rounded top.
        llLivePcPlaybackItem.setBackgroundResource(R.drawable.bg_f7f7f7);
        TextView tvLiveStartTime = holder.getView(R.id.tvLiveStartTime);
        ViewUtil.goneViews(tvLivePcPlaybackTitle, vLivePcItemLine);
        // The title text is set on every row but is only made visible on the first one.
        ViewUtil.setText(tvLivePcPlaybackTitle,
                ThinBoldSpan.getSpanString(getContext(),
                        ResourceUtil.getString(getContext(), R.string.lshg), 0.31F));
        // The flags come from the record, not the adapter position. The first branch wins, so a
        // record flagged as both first and last gets the top-rounded background only.
        if (item.isFirstItem()) {
            ViewUtil.showViews(tvLivePcPlaybackTitle);
            // 如果总数为 1 则不显示线
            if (!ListUtil.isOnlyOne(getData())) {
                ViewUtil.showViews(vLivePcItemLine);
            }
            llLivePcPlaybackItem.setBackgroundResource(R.drawable.bg_r6_top_f7f7f7);
        } else if (item.isLastItem()) {
            llLivePcPlaybackItem.setBackgroundResource(R.drawable.bg_r6_bottom_f7f7f7);
        } else {
            ViewUtil.showViews(vLivePcItemLine);
        }
        TextView tvItemWatchNum = (TextView) holder.getView(R.id.tvItemWatchNum);
        // A label string followed by the watch count, formatted the same way as in the featured
        // list.
        ViewUtil.setText(tvItemWatchNum, ResourceUtil.getString(getContext(), R.string.gkcs), StringUtil.showNumMaxThousand(
                ResourceUtil.getString(getContext(), R.string.shuziwan), item.getWatchNum()));

        String noticeDate = DateUtil.formatDate4LivePc(item.getNoticeTheTime());
        ViewUtil.setText(tvLiveStartDate, ThinBoldSpan.getSpanString(getContext(), noticeDate, 0.3333F));
        GlideUtil.load(holder.itemView.getContext(), item.getCover(), ivLiveCover, R.drawable.img_default_shape_r6_106_137);

        holder.itemView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Passes null as the third argument, where the preview adapter passes the
                // live-room id.
                TCPlaybackActivity.start((Activity) holder.itemView.getContext(),
                        item.getRoomId(), null, item.getId(), item.getNickname(), item.getAvatar(), item.getLiveId());
            }
        });
    }

}
