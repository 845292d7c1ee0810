/*
 * Shows a red packet zone page: a pager with a single locally defined tab holding a
 * RedPacketZoneFragment, under a header titled with the same string. initView must run before
 * initData, because setTopTab reaches the pager through mBinding. After the pager is set up, the
 * page view is logged under that title.
 */
package com.belvivo.ui.activity2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.util.ResourceUtil;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.TabStringBean;
import com.belvivo.databinding.ActivityRedPacketZoneBinding;
import com.belvivo.ui.fragment.RedPacketZoneFragment;
import com.belvivo.util.LogStatisticsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 红包专区
 */

public class RedPacketZoneActivity extends AppBaseActivity implements View.OnClickListener {

    private List<String> mTabList = new ArrayList<>();

    private BasePagerAdapter mSectionsPagerAdapter;
    private List<TabStringBean> mApiTabs = new ArrayList<>();
    private List<RedPacketZoneFragment> lazyFragments = new ArrayList<>();
    private ActivityRedPacketZoneBinding mBinding;

    public static void start(Context context) {
        Intent intent = new Intent(context, RedPacketZoneActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initBundleData(Intent intent) {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_red_packet_zone;
    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, layoutRes);



        mBinding.includeHeader.tvHeaderTitle.setText(ResourceUtil.getString(this, R.string.hbzq));
    }

    @Override
    protected void initData() {
        // 获取tab数据
        List<TabStringBean> tabInfoBeans = new ArrayList<>();
        // A single tab with id 1; setTopTab uses only its title.
        tabInfoBeans.add(new TabStringBean(1, ResourceUtil.getString(this, R.string.hbzq)));
        setTopTab(tabInfoBeans);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_header_back:
                finish();
                break;
        }
    }


    private void setTopTab(List<TabStringBean> tabInfoBeans) {
        // All three lists are cleared first, so a repeat call rebuilds the pager instead of adding
        // pages.
        lazyFragments.clear();
        mTabList.clear();
        mApiTabs.clear();
        mApiTabs.addAll(tabInfoBeans);
        for (int i = 0; i < mApiTabs.size(); i++) {
            TabStringBean tabInfoBean = this.mApiTabs.get(i);
            this.mTabList.add(tabInfoBean.getTitle());
            // Each fragment gets the same fixed argument, whatever the tab's id.
            lazyFragments.add(RedPacketZoneFragment.newInstance("343"));
        }

        mSectionsPagerAdapter = new BasePagerAdapter<>(getSupportFragmentManager(), lazyFragments);
        this.mBinding.viewPager.setAdapter(mSectionsPagerAdapter);
        // The offscreen limit equals the page count, here 1, so every page stays attached.
        this.mBinding.viewPager.setOffscreenPageLimit(lazyFragments.size());
        this.mBinding.viewPager.setCurrentItem(0);

        LogStatisticsUtils.pageLog(ResourceUtil.getString(this, R.string.hbzq));
    }
}
