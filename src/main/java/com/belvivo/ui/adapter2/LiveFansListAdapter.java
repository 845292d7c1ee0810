/*
 * Binds rows of a live fans list: display name, circular avatar and a follow button whose text and
 * background reflect the isFocus flag. Tapping the button in its not-followed state passes the
 * fan's id to the OnClickCallBack. The adapter does not change the button after the tap, so a new
 * state appears only when the row is bound again.
 */
package com.belvivo.ui.adapter2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.LiveFansBean;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.ButtonUtil;

public class LiveFansListAdapter extends BaseQuickAdapter<LiveFansBean.LiveFansInfo, BaseViewHolder> {
    private TextView tvLivePlayerName;
    /**
     * Reassigned on every bind; the two status methods below act on whichever row was bound last.
     */
    private TextView tvAttentionBtn;
    private AppCompatImageView ivLiveAvatar;
    private Context context;
    private OnClickCallBack mOnClickCallBack;

    public LiveFansListAdapter(Context context, OnClickCallBack mOnClickCallBack) {
        super(R.layout.item_live_fans_list);
        this.context = context;
        this.mOnClickCallBack = mOnClickCallBack;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, LiveFansBean.LiveFansInfo mData) {
        tvLivePlayerName = holder.getView(R.id.tvLivePlayerName);
        tvAttentionBtn = holder.getView(R.id.tvAttentionBtn);
        ivLiveAvatar = holder.getView(R.id.ivLiveAvatar);


        // Without a nickname the phone number is shown instead, masked by phoneReplaceWithStar.
        if (!TextUtils.isEmpty(mData.getNickname())) {
            ViewUtil.setText(tvLivePlayerName, mData.getNickname());
        } else {
            ViewUtil.setText(tvLivePlayerName, StringUtil.phoneReplaceWithStar(mData.getPhone()));
        }

        GlideUtil.loadCircle(context, mData.getAvatar(), ivLiveAvatar, R.drawable.bg_default_user_icon);


        // Only the exact string "1" counts as followed; null or any other value shows the
        // not-followed state.
        if ("1".equals(mData.getIsFocus())) {
            setIsFocusStatus();
        } else {
            setNotFocusStatus();
        }

        tvAttentionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ButtonUtil.isFastDoubleClick(view.getId())) {
                    return;
                }
                // check the clicked button itself, the field holds the last bound one
                if (((TextView) view).getText().toString().equals(ResourceUtil.getString(getContext(), R.string.guanzhu))) {
                    // A tap on a button showing the followed text is ignored, and so is any tap
                    // when no callback was given.
                    if (mOnClickCallBack != null) {
                        mOnClickCallBack.saveFanList(mData.getId());
                    }
                }


            }
        });
    }


    /**
     * 设置为关注状态
     */
    public void setIsFocusStatus() {
        // Relies on convert having assigned tvAttentionBtn; before the first bind the field is
        // still null.
        tvAttentionBtn.setText(ResourceUtil.getString(getContext(), R.string.ygz));
        tvAttentionBtn.setBackgroundResource(R.drawable.bg_radius_13_e5e5e5);
    }

    /**
     * 设置为未关注状态
     */
    public void setNotFocusStatus() {
        tvAttentionBtn.setText(ResourceUtil.getString(getContext(), R.string.guanzhu));
        tvAttentionBtn.setBackgroundResource(R.drawable.bg_radius_13_ff1b4d);
    }


    /**
     * Called only from a not-followed button tap, with the value of the row's getId().
     */
    public interface OnClickCallBack {
        void saveFanList(String memberId);
    }
}
