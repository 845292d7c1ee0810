/*
 * Shows a static rules page: it sets the header title from a string resource and closes when the
 * header back button is tapped, with no data loading and no Intent extras.
 */
package com.belvivo.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calrolix.lib.base.util.ResourceUtil;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;

public class OneYuanBuyRuleActivity extends AppBaseActivity implements View.OnClickListener {
    private FrameLayout fl_header_back;
    private TextView tv_header_title;

    @Override
    public void initBundleData(Intent intent) {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_one_yuan_buy_rule;
    }

    @Override
    protected void initView() {
        fl_header_back = (FrameLayout) findViewById(R.id.fl_header_back);
        tv_header_title = (TextView) findViewById(R.id.tv_header_title);
        // The title comes from R.string.xxgz.
        tv_header_title.setText(ResourceUtil.getString(this, R.string.xxgz));
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initListener() {
        // The header back button is the only view given this listener, so onClick only has to
        // handle that id.
        fl_header_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_header_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
