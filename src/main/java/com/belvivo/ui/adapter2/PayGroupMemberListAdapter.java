/*
 * Binds team members into a horizontal row of avatars with names. The first item shows the
 * tvIsColonel tag and gets a wider left padding; the last item has no right padding. Items flagged
 * isShowNumItem show a join icon and, when the nickname has the expected shape, a colored count
 * inside it.
 */
package com.belvivo.ui.adapter2;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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

public class PayGroupMemberListAdapter extends BaseQuickAdapter<TeamMemberBean, BaseViewHolder> {

    private TextView tvIsColonel;
    private TextView tvGroupItemName;
    private AppCompatImageView ivGroupItemAvatar;

    public PayGroupMemberListAdapter(List<TeamMemberBean> teamMemberList) {
        super(R.layout.item_pay_group_member_list_view, teamMemberList);
    }

    @Override
    protected void convert(BaseViewHolder holder, TeamMemberBean mData) {
        tvIsColonel = holder.getView(R.id.tvIsColonel);
        tvGroupItemName = holder.getView(R.id.tvGroupItemName);
        ivGroupItemAvatar = holder.getView(R.id.ivGroupItemAvatar);

        // The views are looked up before this check, but a null item leaves them unchanged.
        if (mData == null) return;

        String nickName = mData.getNickName();
        ViewUtil.setText(tvGroupItemName, nickName);
        // Position 0 is the only one that shows tvIsColonel; every other row hides it so recycled
        // rows reset.
        if (getItemPosition(mData) == 0) {
            ViewUtil.showViews(tvIsColonel);
        } else {
            ViewUtil.goneViews(tvIsColonel);
        }

        // First item: left sw_px_48, right sw_px_23. Last item: left sw_px_23, right 0. Others:
        // sw_px_23 on both sides. A single-item list hits the first branch, so it gets 48/23.
        if (getItemPosition(mData) == 0) {
            holder.itemView.setPadding(ResourceUtil.getPx(R.dimen.sw_px_48), 0, ResourceUtil.getPx(R.dimen.sw_px_23), 0);
        } else if (getItemPosition(mData) == getItemCount() - 1) {
            holder.itemView.setPadding(ResourceUtil.getPx(R.dimen.sw_px_23), 0, 0, 0);
        } else {
            holder.itemView.setPadding(ResourceUtil.getPx(R.dimen.sw_px_23), 0, ResourceUtil.getPx(R.dimen.sw_px_23), 0);
        }

        if (mData.isShowNumItem) {
            ivGroupItemAvatar.setBackgroundResource(0);
            ivGroupItemAvatar.setPadding(0, 0, 0, 0);
            GlideUtil.load(holder.itemView.getContext(), R.drawable.ic_join_group_default, ivGroupItemAvatar);

            // Applies only when the nickname starts with the jinsheng_2 string and contains the ge
            // string; otherwise the plain name set above stays.
            if (!TextUtils.isEmpty(nickName) && nickName.startsWith(ResourceUtil.getString(getContext(), R.string.jinsheng_2)) && nickName.contains(ResourceUtil.getString(getContext(), R.string.ge))) {

                // The +2 here and the 0..2 span below assume the jinsheng_2 string is two
                // characters. Example: prefix + "12" + ge + rest gives substring "12" and index 4.
                // Chars 0–2 and 4–end get 0xFF333333; chars 2–4 get opaque red.
                String substring = nickName.substring(nickName.indexOf(ResourceUtil.getString(getContext(), R.string.jinsheng_2)) + 2, nickName.indexOf(ResourceUtil.getString(getContext(), R.string.ge)));
                int index = substring.length() + 2;

                SpannableString spannableString = new SpannableString(nickName);
                spannableString.setSpan(new ForegroundColorSpan(0xFF333333), 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(0xFFFF0000), 2, index, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                // The trailing span is skipped when nothing follows the number.
                if (nickName.length() > index) {
                    spannableString.setSpan(new ForegroundColorSpan(0xFF333333), index, nickName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }

                tvGroupItemName.setText(spannableString);
            }

        } else {
            // This sets the avatar ring padding and background that the placeholder branch clears.
            int px1 = ResourceUtil.getPx(R.dimen.sw_px_1);
            ivGroupItemAvatar.setPadding(px1, px1, px1, px1);
            ivGroupItemAvatar.setBackgroundResource(R.drawable.bg_avatar_group_member);
            GlideUtil.loadCircle(holder.itemView.getContext(), mData.getAvatar(), ivGroupItemAvatar, R.drawable.bg_default_user_icon);
        }
    }

}
