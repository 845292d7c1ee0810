/*
 * Shows a static promotional page: a header with a back button and four images loaded through
 * GlideUtil, the second of which opens the recharge flow through PlatformUtil.
 */
package com.belvivo.ui.activity2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.calrolix.lib.base.util.ResourceUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.databinding.ActivityBecomeHandbagVipBinding;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.LogStatisticsUtils;
import com.belvivo.util.PlatformUtil;

public class BecomeHandbagVipActivity extends AppBaseActivity implements View.OnClickListener {
    private ActivityBecomeHandbagVipBinding mBinding;

    public static void start(Context context) {
        Intent starter = new Intent(context, BecomeHandbagVipActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int initLayoutId() {
        // The status bar is styled here, with a colorAccent background, dark icons and no
        // system-window fitting, before the layout id is returned.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.colorAccent)
                .statusBarDarkFont(true)
                .init();
        return R.layout.activity_become_handbag_vip;
    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, layoutRes);
        // The header title comes from a string resource, and LogStatisticsUtils records the page
        // once it is shown.
        mBinding.includeHeader.tvHeaderTitle.setText(ResourceUtil.getString(this, R.string.vzx));
        LogStatisticsUtils.pageLog(this);
    }

    @Override
    public void initBundleData(Intent intent) {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void initListener() {
        // Only the back control and the second image respond to taps; the other three images are
        // for display only.
        mBinding.includeHeader.flHeaderBack.setOnClickListener(this);
        mBinding.imgBecomeHandbagVip02.setOnClickListener(this);
        // All four drawables are loaded through GlideUtil here instead of in initView or the
        // layout.
        GlideUtil.load(this, R.drawable.bg_become_handbag_vip, mBinding.bgBecomeHandbagVip);
        GlideUtil.load(this, R.drawable.img_become_handbag_vip01, mBinding.imgBecomeHandbagVip01);
        GlideUtil.load(this, R.drawable.img_become_handbag_vip02, mBinding.imgBecomeHandbagVip02);
        GlideUtil.load(this, R.drawable.img_become_handbag_vip03_2, mBinding.imgBecomeHandbagVip03);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == mBinding.includeHeader.flHeaderBack.getId()) {
            finish();
        } else if (id == mBinding.imgBecomeHandbagVip02.getId()) {
            // The tapped view's id is passed to PlatformUtil.goHandbagRecharge.
            PlatformUtil.goHandbagRecharge(id);
        }
    }

    @Override
    protected void onDestroy() {
        // Only the default teardown runs.
        super.onDestroy();
    }

}
