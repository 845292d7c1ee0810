/*
 * Binds the invite ranking rows: the rank number, round avatar, nickname and invite count. The
 * divider is hidden on the last row.
 */
package com.belvivo.ui.adapter2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.InviteRankListBean;
import com.belvivo.glide.GlideUtil;

public class InviteRankListAdapter extends BaseQuickAdapter<InviteRankListBean, BaseViewHolder> {

    public InviteRankListAdapter() {
        super(R.layout.item_invite_rank_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, InviteRankListBean bean) {
        TextView tvItemNickName = holder.getView(R.id.ivInviteRankItemNickName);
        TextView tvItemPosition = holder.getView(R.id.tvInviteRankItemPosition);
        AppCompatImageView ivItemAvatar = holder.getView(R.id.ivInviteRankItemAvatar);
        TextView tvItemInviteNum = holder.getView(R.id.tvInviteRankItemInviteNum);
        View vItemLine = holder.getView(R.id.vInviteRankListItemLine);

        // The position is found by looking the bean up in the adapter's data.
        int position = getItemPosition(bean);
        // The shown rank is the data index plus 4. Index 0 shows "4", and index 2 shows "6".
        ViewUtil.setText(tvItemPosition, String.valueOf(position + 4));

        // The last row hides its divider. With 5 items and no extra rows counted by getItemCount,
        // index 4 hides it. Every other row shows the divider again, because holders are recycled.
        if (position == getItemCount()-1) {
            ViewUtil.goneViews(vItemLine);
        } else {
            ViewUtil.showViews(vItemLine);
        }

        ViewUtil.setText(tvItemNickName, bean.getNickname());
        ViewUtil.setText(tvItemInviteNum, bean.getCount());

        GlideUtil.loadCircle(holder.itemView.getContext(), bean.getAvatar(),
                ivItemAvatar, R.drawable.bg_default_user_icon);
    }
}
