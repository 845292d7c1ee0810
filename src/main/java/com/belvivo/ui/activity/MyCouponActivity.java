/*
 * Shows the user's coupons in three pages (unused, used and expired), each a CouponListFragment
 * given a usage status. initData builds the tab beans, creates one fragment per tab with that
 * status, attaches the fragments to the pager and binds the SlidingTabLayout to it with the tab
 * titles. When a page is selected, the matching fragment is asked to check again whether its list
 * is empty.
 */
package com.belvivo.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.view.CanScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.TabStringBean;
import com.belvivo.ui.fragment2.CouponListFragment;
import com.belvivo.util.LogStatisticsUtils;

import java.util.ArrayList;
import java.util.List;

public class MyCouponActivity extends AppBaseActivity implements View.OnClickListener {

    private TextView tv_header_title;
    private SlidingTabLayout myCouponLayout;
    private CanScrollViewPager vpMyCoupon;
    private BasePagerAdapter mSectionsPagerAdapter;

    private List<CouponListFragment> lazyFragments = new ArrayList<>();
    private List<TabStringBean> mTitleIds = new ArrayList<>();
    private List<String> mTitleStringList = new ArrayList<>();

    //未使用
    private static final int TYPE_NO_USE = 0;
    //已使用
    private static final int TYPE_USED = 1;
    //已过期
    private static final int TYPE_EXPIRED = 2;
    /**
     * Start tab for both the pager and the tab layout; it is never assigned in this class, so it
     * keeps the default 0 and the unused tab opens first.
     */
    private int currentTabIndex;


    @Override
    protected int initLayoutId() {
        return R.layout.activity_my_coupon;
    }

    @Override
    protected void initView() {
        LogStatisticsUtils.pageLog(this);
        tv_header_title = (TextView) findViewById(R.id.tv_header_title);
        myCouponLayout = (SlidingTabLayout) findViewById(R.id.myCouponLayout);
        vpMyCoupon = (CanScrollViewPager) findViewById(R.id.vpMyCoupon);
        tv_header_title.setText(ResourceUtil.getString(this, R.string.wdyhq));
    }

    @Override
    protected void initData() {
        mTitleIds.clear();
        mTitleStringList.clear();
        // The TYPE_* constants also serve as list positions, since they are added in order 0, 1,
        // 2, so tab index i holds status i and position 2 is the expired tab.
        mTitleIds.add(new TabStringBean(TYPE_NO_USE, ResourceUtil.getString(this, R.string._nbspwsy_nbs), TYPE_NO_USE));
        mTitleIds.add(new TabStringBean(TYPE_USED, ResourceUtil.getString(this, R.string._nbspysy_nbs), TYPE_USED));
        mTitleIds.add(new TabStringBean(TYPE_EXPIRED, "已过期/失效", TYPE_EXPIRED));
        for (int i = 0; i < mTitleIds.size(); i++) {
            TabStringBean bean = mTitleIds.get(i);

            CouponListFragment fragment = new CouponListFragment();
            // Each fragment receives its tab's type as a decimal string for its used status.
            fragment.setUsedStatus(String.valueOf(bean.getType()));
            lazyFragments.add(fragment);
            mTitleStringList.add(bean.getTitle());
        }

        mSectionsPagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), lazyFragments);
        vpMyCoupon.setAdapter(mSectionsPagerAdapter);
        // All three pages stay alive after creation because the offscreen limit equals the page
        // count.
        vpMyCoupon.setOffscreenPageLimit(lazyFragments.size());
        vpMyCoupon.setCurrentItem(currentTabIndex);

        // Titles are given as an array in the same order as lazyFragments, so each title labels
        // its own page.
        myCouponLayout.setViewPager(currentTabIndex, vpMyCoupon, mTitleStringList.toArray(new String[mTitleStringList.size()]));
        myCouponLayout.setCurrentTab(currentTabIndex);

        myCouponLayout.setOnPageChangeCallBack(new SlidingTabLayout.OnPageChangeCallBack() {
            @Override
            public void onPageSelectedEvent(int position) {
                // The fragment is looked up by the selected position, and the null check skips the
                // call when none is found at that index.
                CouponListFragment fragment = ListUtil.getItem(lazyFragments, position);
                if (null != fragment) {
                    fragment.checkListEmpty();
                }
            }

            @Override
            public void onPageScrollStateChangedEvent(int state) {

            }

            @Override
            public void onPageScrolledEvent(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
    }

    @Override
    public void initListener() {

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
}
