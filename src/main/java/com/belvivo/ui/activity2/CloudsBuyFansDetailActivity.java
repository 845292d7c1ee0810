/*
 * Shows two tabs in a CanScrollViewPager, bound to a SlidingTabLayout, each tab holding its own
 * list fragment. initData builds the tab titles and the fragments in one loop so their positions
 * match, then wires the adapter, the pager and the tab bar. When a page is selected, the fragment
 * at that position is asked to check whether its list is empty.
 */
package com.belvivo.ui.activity2;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.view.CanScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.TabStringBean;
import com.belvivo.ui.fragment.BaseCheckListEmptyFragment;
import com.belvivo.ui.fragment2.YjgJdFansListFragment;
import com.belvivo.ui.fragment2.YjgTjFansListFragment;
import com.belvivo.util.LogStatisticsUtils;

import java.util.ArrayList;
import java.util.List;

public class CloudsBuyFansDetailActivity extends AppBaseActivity implements View.OnClickListener {

    private CanScrollViewPager vpYjgFans;
    private SlidingTabLayout yjgTab;
    private FrameLayout fl_header_back;
    private TextView tv_header_title;
    /**
     * Starts at 0, so the first tab opens first, and is updated on each page selection.
     */
    private int currentTabIndex;//当前页面
    private BasePagerAdapter mSectionsPagerAdapter;

    /**
     * Filled in the same loop as mTitleStringList, so index i here belongs to title i.
     */
    private List<BaseCheckListEmptyFragment> lazyFragments = new ArrayList<>();
    private List<TabStringBean> mTitleIds = new ArrayList<>();
    private List<String> mTitleStringList = new ArrayList<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, CloudsBuyFansDetailActivity.class));
    }

    @Override
    public void initBundleData(Intent intent) {

    }

    @Override
    protected void initView() {
        LogStatisticsUtils.pageLog(this);
        tv_header_title = findViewById(R.id.tv_header_title);
        fl_header_back = findViewById(R.id.fl_header_back);
        yjgTab = findViewById(R.id.yjgTab);
        vpYjgFans = findViewById(R.id.vpYjgFans);
        tv_header_title.setText(ResourceUtil.getString(this, R.string.my_fans));
    }


    @Override
    protected void initData() {
        mTitleIds.clear();
        mTitleStringList.clear();
        mTitleIds.add(new TabStringBean(0, ResourceUtil.getString(this, R.string.tjgx)));
        mTitleIds.add(new TabStringBean(1, ResourceUtil.getString(this, R.string.jdgx)));
        for (int i = 0; i < mTitleIds.size(); i++) {
            TabStringBean route = mTitleIds.get(i);
            // Index 0 gets YjgTjFansListFragment and every other index gets YjgJdFansListFragment;
            // with the two titles above, that is one fragment of each kind.
            if (i == 0) {
                lazyFragments.add(YjgTjFansListFragment.newInstance());
            } else {
                lazyFragments.add(YjgJdFansListFragment.newInstance());
            }
            mTitleStringList.add(route.getTitle());
        }

        mSectionsPagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), lazyFragments);
        vpYjgFans.setAdapter(mSectionsPagerAdapter);
        // The limit equals the fragment count (2 here), so both pages stay alive while either one
        // is shown.
        vpYjgFans.setOffscreenPageLimit(lazyFragments.size());
        vpYjgFans.setCurrentItem(currentTabIndex);
        // The title array is built in fragment order, so each tab label sits over its own page.
        yjgTab.setViewPager(currentTabIndex, vpYjgFans, mTitleStringList.toArray(new String[mTitleStringList.size()]));
        yjgTab.setCurrentTab(currentTabIndex);
        yjgTab.setOnPageChangeCallBack(new SlidingTabLayout.OnPageChangeCallBack() {
            @Override
            public void onPageSelectedEvent(int position) {
                currentTabIndex = position;
                // getItem is used with a null check, so a position with no fragment is skipped.
                BaseCheckListEmptyFragment listEmptyFragment = ListUtil.getItem(lazyFragments, position);
                if (listEmptyFragment != null) {
                    listEmptyFragment.checkListEmpty();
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
    public void onClick(View view) {
        // The id is compared with the resource id itself, and only the back button closes the
        // screen.
        if (view.getId() == R.id.fl_header_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_clouds_buy_fans;
    }

}
