/*
 * Binds team members to list cells. The cell at position 0 shows the tvIsColonel label, and the
 * first, last and middle cells each get different side padding. Items flagged isShowNumItem show a
 * fixed drawable with no frame, while the others load the member's avatar as a circle inside a
 * padded background.
 */
package com.belvivo.ui.adapter2;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.TeamMemberBean;
import com.belvivo.glide.GlideUtil;

import java.util.List;

public class DetailGroupMemberListAdapter extends BaseQuickAdapter<TeamMemberBean, BaseViewHolder> {

    public DetailGroupMemberListAdapter(List<TeamMemberBean> data) {
        super(R.layout.item_detail_group_member_list_view, data);
    }


    private TextView tvIsColonel;
    private AppCompatImageView ivGroupItemAvatar;

    @Override
    protected void convert(BaseViewHolder helper, TeamMemberBean item) {
        tvIsColonel = helper.getView(R.id.tvIsColonel);
        ivGroupItemAvatar = helper.getView(R.id.ivGroupItemAvatar);
        // getItemPosition gives the item's index in the data. Index 0 shows the label, and every
        // other cell removes it with goneViews.
        if (getItemPosition(item) == 0) {
            ViewUtil.showViews(tvIsColonel);
        } else {
            ViewUtil.goneViews(tvIsColonel);
        }
        // The first cell gets sw_px_60 on the left and sw_px_7 on the right, the last cell gets
        // sw_px_7 on the left only, and middle cells get sw_px_7 on both sides. With a single
        // item, index 0 is also the last, and the first-cell branch wins.
        if (getItemPosition(item) == 0) {
            helper.itemView.setPadding(ResourceUtil.getPx(R.dimen.sw_px_60), 0, ResourceUtil.getPx(R.dimen.sw_px_7), 0);
        } else {
            if (getItemPosition(item) == getItemCount() - 1) {
                helper.itemView.setPadding(ResourceUtil.getPx(R.dimen.sw_px_7), 0, 0, 0);
            } else {
                helper.itemView.setPadding(ResourceUtil.getPx(R.dimen.sw_px_7), 0, ResourceUtil.getPx(R.dimen.sw_px_7), 0);
            }
        }
        // Both branches set the background and padding explicitly, because a recycled cell that
        // showed an avatar frame would otherwise keep it when rebound to the placeholder item.
        if (item.isShowNumItem) {
            ivGroupItemAvatar.setBackgroundResource(0);
            ivGroupItemAvatar.setPadding(0, 0, 0, 0);
            GlideUtil.load(helper.itemView.getContext(), R.drawable.ic_join_group_default, ivGroupItemAvatar);
        } else {
            int paddingValue = ResourceUtil.getPx(R.dimen.sw_px_1);
            ivGroupItemAvatar.setPadding(paddingValue, paddingValue, paddingValue, paddingValue);
            ivGroupItemAvatar.setBackgroundResource(R.drawable.bg_avatar_group_member);
            GlideUtil.loadCircle(helper.itemView.getContext(), item.getAvatar(), ivGroupItemAvatar, R.drawable.bg_default_user_icon);
        }
    }
}
