/*
 * A header view that shows a level icon, a fan count text and a current-level text. The icon is
 * chosen once, at construction, from the logged-in user's rule id. A rule id that changes later is
 * not shown until a new view is created.
 */
package com.belvivo.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.belvivo.R;
import com.belvivo.util.NewBagUtil;
import com.belvivo.view.SingleClickListener;

public class HeaderHandbagLevel extends FrameLayout {

    private ViewGroup mMainLayout;
    private TextView tvHandbagFansNum;
    private TextView tvHandbagCurrentLevel;
    private AppCompatImageView icon_handbag_level;

    public HeaderHandbagLevel(Context context) {
        this(context, null);
    }

    public HeaderHandbagLevel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderHandbagLevel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // The layout is inflated without attaching; addView below makes it the only child, and the
        // views are looked up in it first.
        mMainLayout = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.header_handbag_level, this, false);
        tvHandbagFansNum = mMainLayout.findViewById(R.id.tvHandbagFansNum);
        tvHandbagCurrentLevel = mMainLayout.findViewById(R.id.tvHandbagCurrentLevel);
        icon_handbag_level = mMainLayout.findViewById(R.id.icon_handbag_level);

        tvHandbagCurrentLevel.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
            }
        });

        addView(mMainLayout);

        // The rule id string from TCUserMgr is turned into an int by ParseUtil.parseInt, and
        // NewBagUtil.getLevelRes maps that int to the drawable shown.
        icon_handbag_level.setImageResource(NewBagUtil.getLevelRes(ParseUtil.parseInt(TCUserMgr.getInstance().getNewBagRuleId())));
    }

}
