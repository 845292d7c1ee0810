/*
 * Shows team members as avatars and marks the member whose id equals grabMemberId with the win
 * label. Items flagged isShowNumItem show a fixed join icon instead of a circular avatar with a
 * ring background.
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
import com.belvivo.bean.TeamMemberBean;
import com.belvivo.glide.GlideUtil;

import java.util.List;

public class PayGroupDbMemberListAdapter extends BaseQuickAdapter<TeamMemberBean, BaseViewHolder> {

    private TextView tvGroupDbItemWin;
    private AppCompatImageView ivGroupDbItemAvatar;
    private String grabMemberId;

    public PayGroupDbMemberListAdapter(List<TeamMemberBean> teamMemberList, String grabMemberId) {
        super(R.layout.item_pay_group_db_member_list_view, teamMemberList);
        this.grabMemberId = grabMemberId;
    }

    @Override
    protected void convert(BaseViewHolder holder, TeamMemberBean mData) {
        tvGroupDbItemWin = holder.getView(R.id.tvGroupDbItemWin);
        ivGroupDbItemAvatar = holder.getView(R.id.ivGroupDbItemAvatar);

        // Both branches set visibility, so a recycled row never keeps another member's win label.
        if (StringUtil.equals(grabMemberId, mData.getMemberId())) {
            ViewUtil.showViews(tvGroupDbItemWin);
        } else {
            ViewUtil.goneViews(tvGroupDbItemWin);
        }

        // The placeholder clears the background and padding that the avatar branch sets, so a
        // recycled view does not keep the ring.
        if (mData.isShowNumItem) {
            ivGroupDbItemAvatar.setBackgroundResource(0);
            ivGroupDbItemAvatar.setPadding(0, 0, 0, 0);
            GlideUtil.load(holder.itemView.getContext(), R.drawable.ic_join_group_default, ivGroupDbItemAvatar);

        } else {
            // Padding of one sw_px_1 on each side leaves that much of the bg_avatar_group_member
            // background visible around the circular avatar.
            int px1 = ResourceUtil.getPx(R.dimen.sw_px_1);
            ivGroupDbItemAvatar.setPadding(px1, px1, px1, px1);
            ivGroupDbItemAvatar.setBackgroundResource(R.drawable.bg_avatar_group_member);
            GlideUtil.loadCircle(holder.itemView.getContext(), mData.getAvatar(), ivGroupDbItemAvatar, R.drawable.bg_default_user_icon);
        }
    }

}
