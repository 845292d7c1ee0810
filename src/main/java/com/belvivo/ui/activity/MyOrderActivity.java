/*
 * Hosts a single SelfOrderListFragment inside a NoScrollViewPager under a my-orders header,
 * passing that fragment the tab index the caller put in the "key_position" extra. initBundleData
 * has to run before initData, because initFragment reads the index it stores.
 */
package com.belvivo.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.view.NoScrollViewPager;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.ui.fragment.SelfOrderListFragment;
import com.belvivo.util.LogStatisticsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
public class MyOrderActivity extends AppBaseActivity implements View.OnClickListener {
    private FrameLayout fl_header_back;

    private TextView tv_header_title;

    private NoScrollViewPager vpPromotionMaterial;

    private List<LazyFragment> lazyFragments = new ArrayList<>();
    private int currentSelfOrderTabIndex;
    private BasePagerAdapter mSectionsPagerAdapter;

    @Override
    public void initBundleData(Intent intent) {
        // The tab index defaults to 0 when the caller leaves out "key_position".
        currentSelfOrderTabIndex = intent.getIntExtra("key_position", 0);
    }

    @Override
    protected void initView() {
        // The page is logged under a named constant rather than with the activity instance.
        LogStatisticsUtils.pageLog(LogStatisticsUtils.PAGE_NAME_MY_ORDER);
        fl_header_back = (FrameLayout) findViewById(R.id.fl_header_back);
        vpPromotionMaterial = findViewById(R.id.vpPromotionMaterial);
        tv_header_title = findViewById(R.id.tv_header_title);
        fl_header_back = (FrameLayout) findViewById(R.id.fl_header_back);
        tv_header_title.setText(ResourceUtil.getString(MyOrderActivity.this, R.string.my_ordere));

    }

    @Override
    protected void initData() {
        initFragment();
    }

    private void initFragment() {

        // The list is cleared first so that running this again does not add a second fragment.
        lazyFragments.clear();
        lazyFragments.add(SelfOrderListFragment.newInstance(currentSelfOrderTabIndex));

        mSectionsPagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), lazyFragments);

        vpPromotionMaterial.setAdapter(mSectionsPagerAdapter);
        // The offscreen limit equals the fragment count, here 1, so every page stays loaded.
        vpPromotionMaterial.setOffscreenPageLimit(lazyFragments.size());
        // The pager's only page is 0; the tab index only affects what the fragment itself shows.
        vpPromotionMaterial.setCurrentItem(0);

    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.fl_header_back) {
            finish();
        }

    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_my_order;
    }
}
