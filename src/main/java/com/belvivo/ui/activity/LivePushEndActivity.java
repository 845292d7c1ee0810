/*
 * Screen shown after a live broadcast ends: it sets the header title from a string resource and
 * finishes when its click handler sees the header back view.
 */
package com.belvivo.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calrolix.lib.base.util.ResourceUtil;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;

public class LivePushEndActivity extends AppBaseActivity implements View.OnClickListener {


    private TextView tv_header_title;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_live_push_end;
    }

    @Override
    public void initBundleData(Intent bundle) {

    }

    @Override
    protected void initView() {
        tv_header_title = findViewById(R.id.tv_header_title);
        tv_header_title.setText(ResourceUtil.getString(this, R.string.bczbsj));
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.fl_header_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
