/*
 * Shows a static about screen: the header title and a version line built from a localized label
 * followed by the app's version name. The header back button and the hardware back key both go
 * through onClickBack, which hides the soft keyboard and closes the screen.
 */
package com.belvivo.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.vector.update_app.utils.AppUpdateUtils;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.databinding.ActivityAboutOursBinding;

/**
 * 关于我们
 */
public class AboutOursActivity extends AppBaseActivity implements View.OnClickListener {

    private ActivityAboutOursBinding mBinding;

    @Override
    public void initBundleData(Intent layoutRes) {
        super.initBundleData(layoutRes);
    }


    @Override
    protected void initData() {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_about_ours;
    }

    @Override
    protected void initView() {
        // Binds the layout with data binding using the inherited layoutRes. mBinding must exist
        // before initListener or onClick touch its header views.
        mBinding = DataBindingUtil.setContentView(this, layoutRes);
        mBinding.includeHeader.tvHeaderTitle.setText(ResourceUtil.getString(this, R.string.about_us));
        // The label and the version name are joined directly, with no separator added here.
        mBinding.tvAppVersionName.setText(ResourceUtil.getString(this, R.string.version_number) + AppUpdateUtils.getVersionName(this));
    }

    @Override
    public void initListener() {
        mBinding.includeHeader.flHeaderBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == mBinding.includeHeader.flHeaderBack.getId()) {
            onClickBack();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onClickBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shared exit path for the header button and the back key: it hides the keyboard first so it
     * does not stay up after the screen closes.
     */
    private void onClickBack() {
        KeyboardUtil.hideKeyboard(mBinding.includeHeader.flHeaderBack);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
