/*
 * Shows the monthly-gift product list under a header whose title comes from the intent, with a
 * default string as fallback. The product list is a HandbagPrdListFragment placed in the container
 * from initData. The activity listens on EventBus from initView until onDestroy and closes itself
 * when a FinishHandbagMonthActivityEvent arrives.
 */
package com.belvivo.ui.activity2;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;

import com.calrolix.lib.base.util.ResourceUtil;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.msg.FinishHandbagMonthActivityEvent;
import com.belvivo.databinding.ActivityHandbagMonthGetBinding;
import com.belvivo.ui.fragment.HandbagPrdListFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 功能描述：超级大礼包-包月领（月月领专区 321 的商品列表）
 */
public class HandbagMonthGetActivity extends AppBaseActivity {
    private ActivityHandbagMonthGetBinding mBinding;
    private String actTitle;

    /**
     * Only the title is passed on; a null or empty title makes the page show the default string.
     */
    public static void start(Context context, String title) {
        Intent intent = new Intent(context, HandbagMonthGetActivity.class);
        intent.putExtra("key_activity_title", title);
        context.startActivity(intent);
    }

    @Override
    public void initBundleData(Intent bundle) {
        actTitle = bundle.getStringExtra("key_activity_title");
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_handbag_month_get;
    }

    @Override
    protected void initView() {
        // 与 onDestroy 中的 unregister 成对
        EventBus.getDefault().register(this);
        // The binding is what the header views are reached through, so it is created before the
        // title is set and before initListener uses it.
        mBinding = DataBindingUtil.setContentView(this, layoutRes);
        mBinding.includeHeader.tvHeaderTitle.setText(TextUtils.isEmpty(actTitle) ? ResourceUtil.getString(this, R.string.yyl) : actTitle);
    }

    @Override
    public void initListener() {
        mBinding.includeHeader.flHeaderBack.setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        // Replace rather than add, so a second run of initData leaves only one list fragment in
        // the container.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.flHandbagMonthGet, HandbagPrdListFragment.newInstance("321"))
                .commit();
    }

    /**
     * 商品详情页提示无法购买后关闭本页
     */
    @Subscribe
    public void onFinishHandbagMonthActivityEvent(FinishHandbagMonthActivityEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here, after super, stops finish events from reaching an activity that is
        // already destroyed.
        EventBus.getDefault().unregister(this);
    }
}
