/*
 * Binds each top-level short-video comment and nests its replies in an inner RecyclerView. The
 * outer adapter fills author, avatar, content and date, then builds a
 * ShortVideoCommentItemListAdapter for getCommentsMember() when that list is non-empty. Both
 * levels report date-area taps to the single callback given to this constructor. Reply taps are
 * forwarded through a wrapper that passes the reply-level arguments unchanged.
 */
package com.belvivo.ui.adapter2;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.ShortVideoCommentBean;
import com.belvivo.callback.OnShortVideoCommentItemCallBack;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.RecyclerViewUtil;

import java.util.List;

public class ShortVideoCommentListAdapter extends BaseQuickAdapter<ShortVideoCommentBean, BaseViewHolder> {

    /**
     * Shared by the outer rows and every nested reply adapter. It may be null, in which case taps
     * at either level are ignored.
     */
    private OnShortVideoCommentItemCallBack callBack;

    public ShortVideoCommentListAdapter(OnShortVideoCommentItemCallBack callBack) {
        super(R.layout.item_short_video_comment);
        this.callBack = callBack;
    }

    @Override
    protected void convert(BaseViewHolder holder, ShortVideoCommentBean mData) {
        TextView tvNickName = holder.getView(R.id.tvVideoCommentNickName);
        LinearLayout llDate = holder.getView(R.id.llVideoCommentDate);
        TextView tvContent = holder.getView(R.id.tvVideoCommentContent);
        TextView tvDate = holder.getView(R.id.tvVideoCommentDate);
        RecyclerView rvCommentList = holder.getView(R.id.rvShortVideoListItem);
        AppCompatImageView ivAvatar = holder.getView(R.id.ivVideoCommentAvatar);
        // A new vertical LinearLayoutManager is set on the inner list on every bind, including for
        // rows whose reply list ends up hidden.
        LinearLayoutManager manager = new LinearLayoutManager(holder.itemView.getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        rvCommentList.setLayoutManager(manager);
        ShortVideoCommentItemListAdapter adapter;

        String nickname = "";
        try {
            nickname = mData.getVideoMemberPO().getNickname();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The displayed fallback name is the phoneReplaceWithStar result. A missing member leaves
        // it "" through the catch.
        String phone = "";
        try {
            phone = StringUtil.phoneReplaceWithStar(mData.getVideoMemberPO().getPhone());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The avatar load sits inside the try, so when getVideoMemberPO() is null the load call is
        // skipped entirely rather than made with an empty URL.
        try {
            String avatar = mData.getVideoMemberPO().getAvatar();
            GlideUtil.loadCircle(holder.itemView.getContext(), avatar, ivAvatar, R.drawable.bg_default_user_icon);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Uses the nickname when non-empty, otherwise the processed phone value.
        if (!TextUtils.isEmpty(nickname)) {
            ViewUtil.setText(tvNickName, nickname);
        } else {
            ViewUtil.setText(tvNickName, phone);
        }

        if (!TextUtils.isEmpty(mData.getContent())) {
            ViewUtil.setText(tvContent, mData.getContent());
            ViewUtil.showViews(tvContent);
        } else {
            ViewUtil.goneViews(tvContent);
        }

        ViewUtil.setText(tvDate, mData.getCreatedAt());

        // A new reply adapter is built for every bind with replies. An empty or null reply list
        // collapses the inner RecyclerView, so a recycled row does not show the previous comment's
        // replies.
        if (ListUtil.isNotEmpty(mData.getCommentsMember())) {
            List<ShortVideoCommentBean.CommentsMemberBean> commentsMember = mData.getCommentsMember();
            adapter = new ShortVideoCommentItemListAdapter(
                    new OnShortVideoCommentItemCallBack() {
                        @Override
                        public void onListItemClick(int position, String memberName, String videoId, String commentId) {
                            if (callBack != null) {
                                callBack.onListItemClick(position, memberName, videoId, commentId);
                            }
                        }
                    });
            adapter.setList(commentsMember);
            // The list is set before the adapter is attached, so the inner RecyclerView lays out
            // the replies with their data already in place.
            rvCommentList.setAdapter(adapter);
            RecyclerViewUtil.getInstance().closeDefaultAnimator(rvCommentList);
            ViewUtil.showViews(rvCommentList);
        } else {
            ViewUtil.goneViews(rvCommentList);
        }

        // A top-level tap passes this comment's own getId() and its position in the outer list,
        // while reply taps pass the reply's id.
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
                        // This uses the raw getPhone() value as the name fallback, as the reply
                        // adapter does.
                        phone = mData.getVideoMemberPO().getPhone();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String memberName = nickname;
                    if (TextUtils.isEmpty(nickname)) {
                        memberName = phone;
                    }
                    callBack.onListItemClick(getItemPosition(mData), memberName, mData.getVideoId(), mData.getId());
                }
            }
        });
    }

}
