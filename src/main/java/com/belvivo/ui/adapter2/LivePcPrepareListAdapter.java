/*
 * Renders upcoming live-room records as one grouped card, using the same first/middle/last
 * decoration scheme as the playback card: reset background and hidden title/divider on every bind,
 * then the first row gets the title and top-rounded background, the last row gets bottom rounding,
 * and the rest get a divider. Each row shows the room name and cover, plus a notice time that is
 * hidden when it formats to empty. A tap starts TCLivePreviewActivity with the record's ids,
 * casting the item view's context to Activity.
 */
package com.belvivo.ui.adapter2;

import android.app.Activity;
import android.text.TextUtils;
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
import com.belvivo.R;
import com.belvivo.bean.LiveRoomListBean;
import com.belvivo.glide.GlideUtil;
import com.belvivo.live.TCLivePreviewActivity;
import com.belvivo.view.SingleClickListener;
import com.belvivo.view.ThinBoldSpan;
import com.belvivo.view.YLCircleGifImageView;

public class LivePcPrepareListAdapter extends BaseQuickAdapter<LiveRoomListBean.LiveRoomListInfo.RecordsBean, BaseViewHolder> {

    public LivePcPrepareListAdapter() {
        super(R.layout.list_item_live_pc_pre);
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder holder, LiveRoomListBean.LiveRoomListInfo.RecordsBean item) {
        YLCircleGifImageView ivLiveCover = holder.getView(R.id.ivLiveCover);
        TextView tvLivePreTime = holder.getView(R.id.tvLivePreTime);
        TextView tvLivePreName = holder.getView(R.id.tvLivePreName);
        LinearLayout llLivePreTime = holder.getView(R.id.llLivePreTime);
        TextView tvLivePcPreTitle = holder.getView(R.id.tvLivePcPreTitle);
        View vLivePcItemLine = holder.getView(R.id.vLivePcItemLine);

        LinearLayout llLivePcPreItem = holder.getView(R.id.llLivePcPreItem);
        // Resets the background before the first/last checks so a recycled view doesn't keep
        // rounded corners from its previous position.
        llLivePcPreItem.setBackgroundResource(R.drawable.bg_f7f7f7);
        ViewUtil.goneViews(tvLivePcPreTitle, vLivePcItemLine);
        ViewUtil.setText(tvLivePcPreTitle, ThinBoldSpan.getSpanString(getContext(), ResourceUtil.getString(getContext(), R.string.zbyg), 0.31F));
        // The room name goes through ThinBoldSpan with 0.33F, while the title above uses 0.31F.
        ViewUtil.setText(tvLivePreName, ThinBoldSpan.getSpanString(getContext(), item.getRoomName(), 0.33F));
        // A record flagged as both first and last takes this branch only, so it gets the top
        // background and no bottom rounding.
        if (item.isFirstItem()) {
            ViewUtil.showViews(tvLivePcPreTitle);
            // 如果总数为 1 则不显示线
            if (!ListUtil.isOnlyOne(getData())) {
                ViewUtil.showViews(vLivePcItemLine);
            }
            llLivePcPreItem.setBackgroundResource(R.drawable.bg_r6_top_f7f7f7);
        } else if (item.isLastItem()) {
            llLivePcPreItem.setBackgroundResource(R.drawable.bg_r6_bottom_f7f7f7);
        } else {
            ViewUtil.showViews(vLivePcItemLine);
        }
        // An empty result hides the whole time container, not just its text, so no empty label
        // remains in the row.
        String smDate = DateUtil.formatDate4LivePreView(item.getNoticeTheTime());
        if (!TextUtils.isEmpty(smDate)) {
            ViewUtil.setText(tvLivePreTime, smDate);
            ViewUtil.showViews(llLivePreTime);
        } else {
            ViewUtil.goneViews(llLivePreTime);
        }
        GlideUtil.load(holder.itemView.getContext(), item.getCover(), ivLiveCover, R.drawable.img_default_shape_110_110);
        holder.itemView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Unlike the playback adapter, this call also passes the live-room id alongside
                // the room id, record id, nickname, avatar and live id.
                TCLivePreviewActivity.start((Activity) holder.itemView.getContext(),
                        item.getRoomId(), item.getLiveRoomId(), item.getId(), item.getNickname(), item.getAvatar(), item.getLiveId());
            }
        });
    }

}
