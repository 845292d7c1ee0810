/*
 * Fills one red packet record row with the creation time, nickname, amount and avatar. A best tag
 * appears only for a record flagged isBest.
 */
package com.belvivo.ui.adapter2;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.LiveGetRedPacketBean;
import com.belvivo.glide.GlideUtil;

public class RedPacketRecordAdapter extends BaseQuickAdapter<LiveGetRedPacketBean.RedPacketRecordPOSBean, BaseViewHolder> {
    public RedPacketRecordAdapter() {
        super(R.layout.item_red_packet_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveGetRedPacketBean.RedPacketRecordPOSBean item) {
        TextView tvRedPacketRecordCreateTime = helper.getView(R.id.tvRedPacketRecordCreateTime);
        TextView tvRedPacketRecordNickName = helper.getView(R.id.tvRedPacketRecordNickName);
        TextView tvRedPacketRecordAmount = helper.getView(R.id.tvRedPacketRecordAmount);
        TextView tvRedPacketRecordBest = helper.getView(R.id.tvRedPacketRecordBest);
        AppCompatImageView ivRedPacketRecordAvatar = helper.getView(R.id.ivRedPacketRecordAvatar);

        ViewUtil.setText(tvRedPacketRecordCreateTime, item.getCreateTime());
        ViewUtil.setText(tvRedPacketRecordNickName, item.getNickName());
        // The amount goes through StringUtil.replaceSurplusZero, and R.string.yuan is passed as a
        // separate argument to ViewUtil.setText.
        ViewUtil.setText(tvRedPacketRecordAmount, StringUtil.replaceSurplusZero(item.getAmount()),
                ResourceUtil.getString(getContext(), R.string.yuan));
        // The avatar loads with the item view's context, and bg_default_user_icon is the
        // placeholder.
        GlideUtil.load(helper.itemView.getContext(), item.getImgUrl(), ivRedPacketRecordAvatar, R.drawable.bg_default_user_icon);

        // Both branches set visibility because rows are reused. Without the gone branch, a tag
        // shown for an earlier best record would stay on a reused row.
        if (item.isBest()) {
            ViewUtil.showViews(tvRedPacketRecordBest);
        } else {
            ViewUtil.goneViews(tvRedPacketRecordBest);
        }
    }
}
