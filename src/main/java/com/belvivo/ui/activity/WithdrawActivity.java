/*
 * Shows a withdrawal screen with two pages, a WithdrawSelfFragment and a WithdrawOtherFragment, in
 * a pager bound to a SlidingTabLayout whose titles come from string resources. Title index 0 maps
 * to the self page and index 1 to the other page. Each time a page is selected, the fragment at
 * that position is asked to reload through getApiData4Tab. The back button in the header finishes
 * the activity.
 */
package com.belvivo.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.view.CanScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.TabStringBean;
import com.belvivo.ui.fragment2.WithdrawOtherFragment;
import com.belvivo.ui.fragment2.WithdrawSelfFragment;
import com.belvivo.util.LogStatisticsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现页面
 */

public class WithdrawActivity extends AppBaseActivity implements View.OnClickListener {


    private FrameLayout fl_header_back;
    private SlidingTabLayout tabWithdraw;
    private CanScrollViewPager vpWithdraw;
    /**
     * Starting page for both the pager and the tab strip; nothing in this class assigns it, so it
     * keeps its default of 0 and the first page opens.
     */
    private int currentTabIndex;
    private BasePagerAdapter mSectionsPagerAdapter;
    private List<LazyFragment> lazyFragments = new ArrayList<>();
    /**
     * Parallel to lazyFragments: entry i supplies the title for fragment i.
     */
    private List<TabStringBean> mTitleIds = new ArrayList<>();
    private List<String> mTitleStringList = new ArrayList<>();

    @Override
    protected void initView() {
        // Records a statistics page view for this screen while its views are being set up.
        LogStatisticsUtils.pageLog(this);

        fl_header_back = (FrameLayout) findViewById(R.id.fl_header_back);
        tabWithdraw = (SlidingTabLayout) findViewById(R.id.tabWithdraw);
        vpWithdraw = (CanScrollViewPager) findViewById(R.id.vpWithdraw);
    }

    @Override
    protected void initData() {

        mTitleIds.clear();
        mTitleStringList.clear();
        mTitleIds.add(new TabStringBean(0, ResourceUtil.getString(this, R.string.yjgsy)));
        mTitleIds.add(new TabStringBean(1, ResourceUtil.getString(this, R.string.qtsy)));
        // The loop index decides the fragment class, 0 for self and 1 for other. Any further title
        // added to mTitleIds would get a title but no fragment, so the two lists must grow
        // together.
        for (int i = 0; i < mTitleIds.size(); i++) {
            TabStringBean titleBean = mTitleIds.get(i);
            if (i == 0) {
                lazyFragments.add(new WithdrawSelfFragment());
            } else if (i == 1) {
                lazyFragments.add(new WithdrawOtherFragment());
            }
            mTitleStringList.add(titleBean.getTitle());
        }


        mSectionsPagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), lazyFragments);
        vpWithdraw.setAdapter(mSectionsPagerAdapter);
        // Setting the limit to the page count keeps both fragments alive after creation.
        vpWithdraw.setOffscreenPageLimit(lazyFragments.size());
        vpWithdraw.setCurrentItem(currentTabIndex);
        // Titles are passed as an array in page order, and its length must match the fragment list
        // so tab i drives page i.
        tabWithdraw.setViewPager(currentTabIndex, vpWithdraw, mTitleStringList.toArray(new String[mTitleStringList.size()]));
        tabWithdraw.setCurrentTab(currentTabIndex);
        tabWithdraw.setOnPageChangeCallBack(new SlidingTabLayout.OnPageChangeCallBack() {
            @Override
            public void onPageSelectedEvent(int position) {
                //刷新Fragment当前的数据
                LazyFragment lazyFragment = ListUtil.getItem(lazyFragments, position);
                // Reloading on every selection refreshes a page's data each time the user switches
                // back to it, not only on its first lazy load.
                if (lazyFragment instanceof WithdrawSelfFragment) {
                    ((WithdrawSelfFragment) lazyFragment).getApiData4Tab();
                } else if (lazyFragment instanceof WithdrawOtherFragment) {
                    ((WithdrawOtherFragment) lazyFragment).getApiData4Tab();
                }
            }

            @Override
            public void onPageScrolledEvent(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChangedEvent(int state) {

            }
        });
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fl_header_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initBundleData(Intent intent) {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_withdraw;
    }
}
