/*
 * Binds one reply row under a short-video comment, filling nickname, reply target, avatar, date
 * and text from a CommentsMemberBean. Each member lookup sits in its own try block, so a missing
 * member object leaves that value as an empty string and the row still binds.
 * ShortVideoCommentListAdapter creates one of these per top-level comment and passes in a
 * callback. A tap on the date area reports the reply's author name, video id and comment id
 * through that callback.
 */
package com.belvivo.ui.adapter2;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.ShortVideoCommentBean;
import com.belvivo.callback.OnShortVideoCommentItemCallBack;
import com.belvivo.glide.GlideUtil;

public class ShortVideoCommentItemListAdapter extends BaseQuickAdapter<ShortVideoCommentBean.CommentsMemberBean, BaseViewHolder> {

    /**
     * Receives date-area taps. It may be null, in which case taps do nothing.
     */
    private OnShortVideoCommentItemCallBack callBack;

    public ShortVideoCommentItemListAdapter(OnShortVideoCommentItemCallBack callBack) {
        super(R.layout.item_short_video_comment_list_item);
        this.callBack = callBack;
    }

    @Override
    protected void convert(BaseViewHolder holder, ShortVideoCommentBean.CommentsMemberBean mData) {
        TextView tvNickName = holder.getView(R.id.tvVideoCommentNickName);
        TextView tvContent = holder.getView(R.id.tvVideoCommentContent);
        LinearLayout llDate = holder.getView(R.id.llVideoCommentDate);
        TextView tvParentNickName = holder.getView(R.id.tvCommentParentNickName);
        TextView tvDate = holder.getView(R.id.tvVideoCommentDate);
        AppCompatImageView ivParentArrow = holder.getView(R.id.ivCommentParentArrow);
        AppCompatImageView ivAvatar = holder.getView(R.id.ivVideoCommentAvatar);

        // Starts as "" so that if getVideoMemberPO() is null, the caught exception leaves a value
        // that TextUtils.isEmpty treats as empty.
        String nickname = "";
        try {
            nickname = mData.getVideoMemberPO().getNickname();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String phone = "";
        try {
            phone = StringUtil.phoneReplaceWithStar(mData.getVideoMemberPO().getPhone());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Falls back to the phoneReplaceWithStar result when the nickname is null or empty. If
        // both are missing the name view gets the empty phone string.
        if (!TextUtils.isEmpty(nickname)) {
            ViewUtil.setText(tvNickName, nickname);
        } else {
            ViewUtil.setText(tvNickName, phone);
        }

        // The reply-target name follows the same nickname-then-phone fallback, but from
        // getParentVideoMemberPO().
        String parentNickName = "";
        try {
            parentNickName = mData.getParentVideoMemberPO().getNickname();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String parentPhone = "";
        try {
            parentPhone = StringUtil.phoneReplaceWithStar(mData.getParentVideoMemberPO().getPhone());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Shows the target name and arrow only when a nickname or phone was found. Views are
        // recycled, so every branch must set visibility explicitly.
        if (!TextUtils.isEmpty(parentNickName)) {
            ViewUtil.setText(tvParentNickName, parentNickName);
            ViewUtil.showViews(tvParentNickName, ivParentArrow);
        } else if (!TextUtils.isEmpty(parentPhone)) {
            ViewUtil.setText(tvParentNickName, parentPhone);
            ViewUtil.showViews(tvParentNickName, ivParentArrow);
        } else {
            ViewUtil.goneViews(tvParentNickName, ivParentArrow);
        }
        // Runs after the visibility choice above and overrides it: when getFirstMan() equals
        // getParentId(), the target name and arrow are hidden even if a name was found.
        if (StringUtil.equals(mData.getFirstMan(), mData.getParentId())) {
            ViewUtil.goneViews(tvParentNickName, ivParentArrow);
        }
        // Must come after the hiding rules, because it reads the final visibility. A visible
        // target name limits the author name to sw_px_160; otherwise the author name may use
        // sw_px_260.
        if (tvParentNickName.getVisibility() == View.VISIBLE) {
            tvNickName.setMaxWidth(ResourceUtil.getPx(R.dimen.sw_px_160));
        } else {
            tvNickName.setMaxWidth(ResourceUtil.getPx(R.dimen.sw_px_260));
        }

        // If the member is missing, an empty URL is passed on, and GlideUtil.loadCircle is still
        // called with bg_default_user_icon.
        String avatarUrl = "";
        try {
            avatarUrl = mData.getVideoMemberPO().getAvatar();
        } catch (Exception e) {
            e.printStackTrace();
        }
        GlideUtil.loadCircle(holder.itemView.getContext(), avatarUrl, ivAvatar, R.drawable.bg_default_user_icon);
        ViewUtil.setText(tvDate, mData.getCreatedAt());

        // Empty or null content collapses the text view (GONE), so the row has no blank gap.
        if (!TextUtils.isEmpty(mData.getContent())) {
            ViewUtil.setText(tvContent, mData.getContent());
            ViewUtil.showViews(tvContent);
        } else {
            ViewUtil.goneViews(tvContent);
        }

        // The listener is set again on every bind, replacing the one from the row's previous item.
        llDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    String nickname = "";
                    try {
                        nickname = mData.getVideoMemberPO().getNickname();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String phone = "";
                    try {
                        // Unlike the displayed name, this takes getPhone() directly, without
                        // phoneReplaceWithStar, so the callback receives a different string from
                        // the one shown on screen.
                        phone = mData.getVideoMemberPO().getPhone();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String memberName = nickname;
                    if (TextUtils.isEmpty(nickname)) {
                        memberName = phone;
                    }
                    // getItemPosition runs at tap time, so the position is this reply's current
                    // index within its own nested list, not within the outer comment list.
                    callBack.onListItemClick(getItemPosition(mData), memberName, mData.getVideoId(), mData.getId());
                }
            }
        });
    }

}
