/*
 * Binds a comment list that mixes top-level comments, replies and an empty placeholder, choosing
 * each row's layout from the item's type code (1, 2 or 4). convert dispatches on that code and
 * casts the item to the matching bean, so type 1 items must be SeedingCommentFirstBean and type 2
 * items SeedingCommentSecondBean. Tapping the date area of a comment or reply row reports tag 1 or
 * 2, the tapped view and the row's position to the OnChildClickListener given to the constructor.
 * The owner can call dismissDeleteCommentDialog to close mSureDialog if one is held.
 */
package com.belvivo.ui.adapter2;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.SeedingCommentFirstBean;
import com.belvivo.bean.SeedingCommentSecondBean;
import com.belvivo.dialog.SureDialog;
import com.belvivo.glide.GlideUtil;
import com.belvivo.view.SingleClickListener;

import java.util.List;

public class SeedingCommentDialogAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Receives date-area taps; when null, the taps do nothing.
     */
    private OnChildClickListener mOnChildClickListener;
    private SureDialog mSureDialog;

    public SeedingCommentDialogAdapter(List<MultiItemEntity> data, OnChildClickListener onChildClickListener) {
        super(data);
        mOnChildClickListener = onChildClickListener;
        // These codes must match the cases handled in convert.
        addItemType(1, R.layout.item_seeding_comment_parent);
        addItemType(2, R.layout.item_seeding_comment_child);
        addItemType(4, R.layout.item_seeding_comment_empty);
    }

    /**
     * Does nothing while mSureDialog is null.
     */
    public void dismissDeleteCommentDialog() {
        if (null != mSureDialog)
            mSureDialog.dismiss();
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Type 4 rows go to bindEmpty, and a code with no case binds nothing.
        switch (item.getItemType()) {
            case 1:
                bindCommentParent(helper, (SeedingCommentFirstBean) item);
                break;
            case 2:
                bindCommentChild(helper, (SeedingCommentSecondBean) item);
                break;
            case 4:
                bindEmpty(helper, item);
                break;
        }
    }

    /**
     * 评论列表主评论
     */
    private void bindCommentParent(BaseViewHolder holder, final SeedingCommentFirstBean item) {
        if (null == item) return;
        AppCompatImageView ivSeedingCommentAvatar = holder.getView(R.id.ivSeedingCommentAvatar);
        TextView tvSeedingCommentContent = holder.getView(R.id.tvSeedingCommentContent);
        TextView tvSeedingCommentDate = holder.getView(R.id.tvSeedingCommentDate);
        TextView tvSeedingCommentNickName = holder.getView(R.id.tvSeedingCommentNickName);
        // The position comes from getItemPosition at tap time, not at bind time, so rows inserted
        // or removed above this one after binding still give its current index.
        holder.getView(R.id.llSeedingCommentDate).setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (null != mOnChildClickListener)
                    mOnChildClickListener.onChildClick(1, v, getItemPosition(item));
            }
        });

        ViewUtil.setText(tvSeedingCommentDate, item.getCreatedAt());
        String nickname = item.getNickname();
        String phone = item.getPhone();
        // TextUtils.isEmpty treats null and "" alike, so a missing nickname falls back to the
        // phone field.
        if (!TextUtils.isEmpty(nickname)) {
            ViewUtil.setText(tvSeedingCommentNickName, nickname);
        } else {
            ViewUtil.setText(tvSeedingCommentNickName, phone);
        }
        // Null or empty content is shown as a single space.
        tvSeedingCommentContent.setText(TextUtils.isEmpty(item.getContent()) ? " " : item.getContent());

        GlideUtil.loadCircle(getContext(), item.getAvatar(), ivSeedingCommentAvatar, R.drawable.bg_default_user_icon);
    }

    /**
     * 评论子评论
     */
    private void bindCommentChild(BaseViewHolder holder, final SeedingCommentSecondBean item) {
        if (null == item) return;
        AppCompatImageView ivSeedingCommentAvatar = holder.getView(R.id.ivSeedingCommentAvatar);
        AppCompatImageView ivCommentParentArrow = holder.getView(R.id.ivCommentParentArrow);
        TextView tvSeedingCommentContent = holder.getView(R.id.tvSeedingCommentContent);
        TextView tvSeedingCommentChildDate = holder.getView(R.id.tvSeedingCommentChildDate);
        TextView tvCommentParentNickName = holder.getView(R.id.tvCommentParentNickName);
        TextView tvSeedingCommentNickName = holder.getView(R.id.tvSeedingCommentNickName);
        // Same click handling as comment rows, but reported with tag 2.
        holder.getView(R.id.llSeedingCommentChildDate).setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (null != mOnChildClickListener)
                    mOnChildClickListener.onChildClick(2, v, getItemPosition(item));
            }
        });

        GlideUtil.loadCircle(getContext(), item.getAvatar(), ivSeedingCommentAvatar, R.drawable.bg_default_user_icon);
        ViewUtil.setText(tvSeedingCommentChildDate, item.getCreatedAt());
        // Content is set as given, with no space put in for empty text.
        tvSeedingCommentContent.setText(item.getContent());
        String nickname = item.getNickname();
        String phone = item.getPhone();
        if (!TextUtils.isEmpty(nickname)) {
            ViewUtil.setText(tvSeedingCommentNickName, nickname);
        } else {
            ViewUtil.setText(tvSeedingCommentNickName, phone);
        }

        // These defaults stay empty if reading the parent fails. For example, when
        // getSeedingCommentParentVO() returns null, the call throws and the catch swallows it.
        String parentNickname = "";
        String parentPhone = "";
        try {

            parentNickname = item.getSeedingCommentParentVO().getNickname();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This read has its own try, so a failure reading the nickname does not skip the phone
        // read.
        try {
            parentPhone = item.getSeedingCommentParentVO().getPhone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The nickname is used before the phone. Only when both are empty are the parent name and
        // its arrow hidden.
        if (!TextUtils.isEmpty(parentNickname)) {
            ViewUtil.setText(tvCommentParentNickName, parentNickname);
            ViewUtil.showViews(tvCommentParentNickName, ivCommentParentArrow);
        } else if (!TextUtils.isEmpty(parentPhone)) {
            ViewUtil.setText(tvCommentParentNickName, parentPhone);
            ViewUtil.showViews(tvCommentParentNickName, ivCommentParentArrow);
        } else {
            ViewUtil.goneViews(tvCommentParentNickName, ivCommentParentArrow);
        }
    }

    /**
     * Type 4 rows keep their layout as inflated, and no item data is bound.
     */
    private void bindEmpty(BaseViewHolder holder, MultiItemEntity item) {

    }

    /**
     * tag is 1 for a top-level comment row and 2 for a reply row, as passed by the bind methods.
     * position is the item's index in the adapter data.
     */
    public interface OnChildClickListener {
        void onChildClick(int tag, View v, int position);

        void onChildLongClick(int tag, View v, int position);
    }
}
