/*
 * Shows a two-tab promotion screen, each tab backed by its own MorePromotion9_9Fragment set up
 * with a resource code. initBundleData reads the requested code, initData builds the tab list, the
 * fragments and the pager and picks the starting tab, and initListener keeps the custom tab row
 * and the pager in step in both directions. The back button closes the screen, and rapid repeat
 * taps are ignored.
 */
package com.belvivo.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.view.CanScrollViewPager;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.PromotionTabBean;
import com.belvivo.ui.fragment.MorePromotion9_9Fragment;
import com.belvivo.util.ButtonUtil;
import com.belvivo.view.LinearLayoutTabLayout;

import java.util.ArrayList;
import java.util.List;

public class MorePromotion9_9Activity extends AppBaseActivity implements View.OnClickListener {

    private LinearLayoutTabLayout m9_9TabLayout;
    private FrameLayout fl_header_back;
    private TextView tv_header_title;
    private CanScrollViewPager vpMorePromotion;
    private BasePagerAdapter mSectionsPagerAdapter;
    private List<PromotionTabBean> tabs = new ArrayList<>();
    private List<LazyFragment> lazyFragments = new ArrayList<>();
    private List<String> mTitleStringList = new ArrayList<>();
    /**
     * Resource code from the launching intent's "key_value" extra; it may be null, and when it
     * matches a tab's code that tab opens first.
     */
    private String mResource;

    @Override
    public void initBundleData(Intent intent) {
        mResource = intent.getStringExtra("key_value");
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_more_promotion_9_9;
    }

    @Override
    protected void initView() {
        m9_9TabLayout = (LinearLayoutTabLayout) findViewById(R.id.m9_9TabLayout);
        fl_header_back = (FrameLayout) findViewById(R.id.fl_header_back);
        tv_header_title = (TextView) findViewById(R.id.tv_header_title);
        vpMorePromotion = (CanScrollViewPager) findViewById(R.id.vpMorePromotion);
    }

    /**
     * Rebuilds the fixed tab list; each entry pairs a title with the resource code its fragment
     * will load, here "2" and "1" in tab order.
     */
    private void initTabs() {
        tabs.clear();
        tabs.add(new PromotionTabBean("\u6dd8\u5b9d", "2"));
        tabs.add(new PromotionTabBean("\u4eac\u4e1c", "1"));
    }

    @Override
    protected void initData() {
        initTabs();
        // The default start tab is the middle one, 2 / 2 = 1 with two tabs, so a missing or
        // unmatched code such as "3" opens index 1, while "2" matches the first tab and opens
        // index 0.
        int selectIndex = tabs.size() / 2;
        mTitleStringList.clear();
        for (int i = 0; i < tabs.size(); i++) {
            mTitleStringList.add(tabs.get(i).title);

            MorePromotion9_9Fragment fragment = new MorePromotion9_9Fragment();
            fragment.setResource(tabs.get(i).resource);
            lazyFragments.add(fragment);

            if (!TextUtils.isEmpty(mResource) && mResource.equals(tabs.get(i).resource)){
                selectIndex = i;
            }
        }
        // Tab clicks move the pager, and swipes are mirrored back to the tab row by the page
        // listener in initListener, so both must be wired for the two to stay in step.
        m9_9TabLayout.setSelectedPosition(selectIndex).setTabView(mTitleStringList).setOnTabClickListener(new LinearLayoutTabLayout.OnTabClickListener() {
            @Override
            public void onTabClick(int position) {
                vpMorePromotion.setCurrentItem(position);
            }
        });

        mSectionsPagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), lazyFragments);
        vpMorePromotion.setAdapter(mSectionsPagerAdapter);

        // An offscreen limit equal to the page count keeps every fragment alive once created, so
        // switching tabs does not rebuild pages.
        vpMorePromotion.setOffscreenPageLimit(lazyFragments.size());
        // Pager and tab row start on the same index so they agree before any user input.
        vpMorePromotion.setCurrentItem(selectIndex);
        tv_header_title.setText("");
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);

        vpMorePromotion.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                m9_9TabLayout.setSelectedPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // A second tap on the same view id that comes too quickly is dropped before any action.
        if (ButtonUtil.isFastDoubleClick(v.getId())) {
            return;
        }
        if (v.getId() == R.id.fl_header_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
