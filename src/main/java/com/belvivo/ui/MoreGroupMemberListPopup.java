/*
 * Shows a list of open groups in a popup built in code: a white RecyclerView with a 30dp margin.
 * setGroupListInfo puts in a new adapter, and picking a group closes the popup and passes the
 * group's id to the caller's callback. The adapter runs per-group timers, so the popup stops them
 * when it replaces the adapter and when it is dismissed.
 */
package com.belvivo.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivo.bean.GroupListInfo;
import com.belvivo.ui.adapter2.MoreGroupMemberListAdapter;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 正在拼单的更多团: every open group of the product; choosing one loads its detail and joins it
 * through the callback.
 */
public class MoreGroupMemberListPopup extends BasePopupWindow {

    private RecyclerView rvGroupList;
    private MoreGroupMemberListAdapter mAdapter;

    public interface OnGroupMemberListPopupCallBack {
        void onClickJoinGroupBtn(String id);
    }

    public MoreGroupMemberListPopup(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        RecyclerView recyclerView = new RecyclerView(getContext());
        // Converts 30dp to pixels, for example 90px on a screen with density 3.
        int margin = (int) (30 * getContext().getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        params.setMargins(margin, margin, margin, margin);
        recyclerView.setLayoutParams(params);
        recyclerView.setBackgroundColor(Color.WHITE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        return recyclerView;
    }

    @Override
    public void onViewCreated(View contentView) {
        // The list reference is set here, so setGroupListInfo only works after the content view
        // has been created.
        rvGroupList = (RecyclerView) contentView;
    }

    public void setGroupListInfo(List<GroupListInfo> groupList, OnGroupMemberListPopupCallBack callBack) {
        if (mAdapter != null) {
            // Stops the previous adapter's timers before it is dropped, so they do not keep
            // running on an adapter nothing shows.
            mAdapter.clearGroupTimer();
        }
        mAdapter = new MoreGroupMemberListAdapter(groupList);
        mAdapter.setOnGroupItemCallBack(groupDetailBean -> {
            // The popup closes first, even when there is no callback or no group detail to pass
            // on.
            dismiss();
            if (callBack != null && groupDetailBean != null) {
                callBack.onClickJoinGroupBtn(groupDetailBean.getId());
            }
        });
        rvGroupList.setAdapter(mAdapter);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (mAdapter != null) {
            // The adapter stays in place after the popup is dismissed; only its timers are
            // stopped.
            mAdapter.clearGroupTimer();
        }
    }
}
