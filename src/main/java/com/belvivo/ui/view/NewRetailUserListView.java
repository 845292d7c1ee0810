/*
 * Shows a list of lower-level member records, with a panel for when no registered user is found.
 * The panel has a button that opens the register screen, passing along the last phone keyword.
 * setMyCustomList builds the adapter and addAllMyCustomList appends to it, so the first must come
 * first. The view keeps its own list copy, mList, alongside the adapter, and getList exposes it.
 */
package com.belvivo.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.LowerLeverMembersBean;
import com.belvivo.ui.adapter2.NewRetailUserListAdapter;
import com.belvivo.view.SingleClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 包名：com.belvivo.ui.view
 */
public class NewRetailUserListView extends FrameLayout {

    private RecyclerView rvRechargeUserList;
    private LinearLayoutManager layoutManager;
    private NewRetailUserListAdapter mAdapter;
    private ConstraintLayout clNoRegisterUser;
    private TextView tvNoRegisterUserText;
    private TextView tvGoRegisterUser;
    /**
     * The view's own copy of the shown records, kept in step with the adapter; getList hands out
     * this same instance, not a copy.
     */
    private List<LowerLeverMembersBean.RecordsBean> mList = new ArrayList<>();
    /**
     * Last phone passed to setMyCustomList or addAllMyCustomList; it is sent to the register
     * screen under "key_phone".
     */
    private String keyword;

    public NewRetailUserListView(Context context) {
        super(context);
        initView(context);
    }

    public NewRetailUserListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context mContext) {
        View mMainView = LayoutInflater.from(mContext).inflate(R.layout.view_new_retail_user_list, this, false);
        addView(mMainView);

        rvRechargeUserList = (RecyclerView) mMainView.findViewById(R.id.rvRechargeUserList);
        clNoRegisterUser = (ConstraintLayout) mMainView.findViewById(R.id.clNoRegisterUser);
        tvNoRegisterUserText = (TextView) mMainView.findViewById(R.id.tvNoRegisterUserText);
        tvGoRegisterUser = (TextView) mMainView.findViewById(R.id.tvGoRegisterUser);

        tvGoRegisterUser.setOnClickListener(new SingleClickListener(true) {
            @Override
            protected void onSingleClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("key_phone", keyword);
                // Opens the register screen by route path; the keyword read here is whatever the
                // latest set or add call left.
                ARouterUtils.navigation("/app/yjg/NewRetailRegisterActivity", bundle);
            }
        });
    }

    public List<LowerLeverMembersBean.RecordsBean> getList() {
        return mList;
    }

    public void setMyCustomList(List<LowerLeverMembersBean.RecordsBean> list, String phone, NewRetailUserListAdapter.ClickRechargeUserCallBack fansRechargeCallBack) {
        // The keyword is updated even when the list is empty. The stored copy and the adapter are
        // replaced only for a non-empty list, while an empty one just hides the RecyclerView.
        keyword = phone;
        if (ListUtil.isNotEmpty(list)) {

            mList.clear();
            mList.addAll(list);
            // A new adapter gets the click callback on every non-empty call, so rows from earlier
            // calls are not kept.
            mAdapter = new NewRetailUserListAdapter(fansRechargeCallBack);
            mAdapter.setList(mList);

            layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvRechargeUserList.setLayoutManager(layoutManager);
            rvRechargeUserList.setAdapter(mAdapter);
            ViewUtil.showViews(rvRechargeUserList);
        } else {
            ViewUtil.goneViews(rvRechargeUserList);
        }
    }

    public void addAllMyCustomList(List<LowerLeverMembersBean.RecordsBean> list, String phone) {
        keyword = phone;
        // Before the first non-empty setMyCustomList there is no adapter, so this call changes
        // only the keyword; otherwise rows are added to both mList and the adapter to keep them in
        // step.
        if (null != mAdapter && ListUtil.isNotEmpty(list)) {
            mList.addAll(list);
            mAdapter.addData(list);
        }
    }

    public void setCheckedItem(int position) {
        // Asks the adapter to rebind only the row at position; nothing happens while the stored
        // list is empty or no adapter exists.
        if (ListUtil.isNotEmpty(mList) && null != mAdapter) {
            mAdapter.notifyItemChanged(position);
        }
    }

    public void setNoRechargeUserView(boolean hideNoRegisterUser, String text) {
        // Passing true hides the panel. Passing false sets its text and then shows it.
        if (hideNoRegisterUser) {
            ViewUtil.goneViews(clNoRegisterUser);
        } else {
            ViewUtil.setText(tvNoRegisterUserText, text);
            ViewUtil.showViews(clNoRegisterUser);
        }
    }
}
