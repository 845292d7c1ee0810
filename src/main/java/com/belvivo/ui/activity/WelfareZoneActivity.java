/*
 * Builds a screen of product-list tabs from a fixed table of title and id pairs, creating one
 * WelfareZoneListFragment per entry and showing them in a pager linked to a custom tab strip. The
 * id passed in the launching intent picks the page that opens first, and the first page opens when
 * it matches no entry. After the first layout pass the tab strip scrolls so the chosen tab is in
 * view. The header back button closes the screen, with fast repeat taps ignored.
 */
package com.belvivo.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.view.CanScrollViewPager;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.WelfareZoneTabBean;
import com.belvivo.ui.fragment.WelfareZoneListFragment;
import com.belvivo.util.ButtonUtil;
import com.belvivo.view.AutoRatioImage;
import com.belvivo.view.WelfareZoneTabLayout;

import java.util.ArrayList;
import java.util.List;

public class WelfareZoneActivity extends AppBaseActivity implements View.OnClickListener {
    private FrameLayout fl_header_back;
    private TextView tv_header_title;
    /**
     * Read from the intent under "key_value"; initData compares it with each tab's id to choose
     * the starting page, so initBundleData must run before initData.
     */
    private String mEliteId;
    /**
     * Kept in step with lazyFragments and mTitleStringList: index i in all three describes the
     * same page.
     */
    private List<WelfareZoneTabBean> tabs = new ArrayList<>();
    private BasePagerAdapter mSectionsPagerAdapter;
    private AutoRatioImage bg_hot_good_prds;
    private CanScrollViewPager vpWelfareZone;
    private List<LazyFragment> lazyFragments = new ArrayList<>();
    private WelfareZoneTabLayout mWelfareZoneTabLayout;
    private List<String> mTitleStringList = new ArrayList<>();

    @Override
    public void initBundleData(Intent intent) {
        mEliteId = intent.getStringExtra("key_value");
    }

    @Override
    protected void initView() {
        mWelfareZoneTabLayout = (WelfareZoneTabLayout) findViewById(R.id.mWelfareZoneTabLayout);
        fl_header_back = (FrameLayout) findViewById(R.id.fl_header_back);
        tv_header_title = (TextView) findViewById(R.id.tv_header_title);
        vpWelfareZone = (CanScrollViewPager) findViewById(R.id.vpWelfareZone);
        bg_hot_good_prds = (AutoRatioImage) findViewById(R.id.bg_hot_good_prds);
        // The header image fills the screen width at a fixed dimension height.
        int height = ResourceUtil.getPx(R.dimen.sw_px_410);
        bg_hot_good_prds.setImageUrl(R.drawable.bg_hot_good_prds, DisplayUtil.getScreenWidth(), height);
    }

    private void initTabs() {
        // Clearing first means a repeat call leaves exactly the entries below rather than
        // appending duplicates.
        tabs.clear();
        // Each entry pairs a tab title with the id handed to its list fragment, and the order here
        // is the order of pages and tabs.
        tabs.add(new WelfareZoneTabBean("好券商品", "1"));
        tabs.add(new WelfareZoneTabBean("超级大卖场", "2"));
        tabs.add(new WelfareZoneTabBean("9.9专区", "10"));
        tabs.add(new WelfareZoneTabBean("热销爆品", "22"));
        tabs.add(new WelfareZoneTabBean("为你推荐", "23"));
        tabs.add(new WelfareZoneTabBean("数码家电", "24"));
        tabs.add(new WelfareZoneTabBean("超市", "25"));
        tabs.add(new WelfareZoneTabBean("母婴玩具", "26"));
        tabs.add(new WelfareZoneTabBean("家具日用", "27"));
        tabs.add(new WelfareZoneTabBean("美妆穿搭", "28"));
        tabs.add(new WelfareZoneTabBean("医药保健", "29"));
        tabs.add(new WelfareZoneTabBean("图书文具", "30"));
        tabs.add(new WelfareZoneTabBean("今日必推", "31"));
        tabs.add(new WelfareZoneTabBean("品牌好货", "32"));
        tabs.add(new WelfareZoneTabBean("秒杀商品", "33"));
        tabs.add(new WelfareZoneTabBean("拼购商品", "34"));
        tabs.add(new WelfareZoneTabBean("高收益", "40"));
        tabs.add(new WelfareZoneTabBean("热卖榜", "41"));
        tabs.add(new WelfareZoneTabBean("新品首发", "109"));
        tabs.add(new WelfareZoneTabBean("京东配送", "110"));
        tabs.add(new WelfareZoneTabBean("首购商品", "125"));
        tabs.add(new WelfareZoneTabBean("高佣榜单", "129"));
        tabs.add(new WelfareZoneTabBean("视频商品", "130"));
    }

    @Override
    protected void initData() {
        initTabs();
        mTitleStringList.clear();
        // Stays 0 when mEliteId is empty or matches no id. A later match would overwrite an
        // earlier one. For example, "10" matches the third entry, so currentItem becomes 2.
        int currentItem = 0;
        for (int i = 0; i < tabs.size(); i++) {
            mTitleStringList.add(tabs.get(i).title);
            WelfareZoneListFragment fragment = new WelfareZoneListFragment();
            fragment.setEliteId(tabs.get(i).eliteId);
            lazyFragments.add(fragment);
            if (!TextUtils.isEmpty(mEliteId)) {
                if (mEliteId.equals(tabs.get(i).eliteId)) {
                    currentItem = i;
                }
            }
        }
        // A click on a tab moves the pager directly to that position.
        mWelfareZoneTabLayout.setSelectedPosition(currentItem)
                .setTabView(mTitleStringList, vpWelfareZone)
                .setOnTabClickListener(new WelfareZoneTabLayout.OnTabClickListener() {
            @Override
            public void onTabClick(int position) {
                vpWelfareZone.setCurrentItem(position);
            }
        });
        // The anonymous listener below can only capture an effectively final local, so the loop
        // result is copied here.
        int finalCurrentItem = currentItem;
        ViewTreeObserver viewTreeObserver = mWelfareZoneTabLayout.getViewTreeObserver();
        // Tab views have no size until layout runs, so scrollToFocus waits for a layout pass. The
        // listener then removes itself so later layouts do not scroll the strip again.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mWelfareZoneTabLayout.scrollToFocus(finalCurrentItem);
                mWelfareZoneTabLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        mSectionsPagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), lazyFragments);
        vpWelfareZone.setAdapter(mSectionsPagerAdapter);
        // With the limit set to the page count, every fragment is kept once it has been created
        // instead of being destroyed when paged away.
        vpWelfareZone.setOffscreenPageLimit(lazyFragments.size());
        // Opens the pager on the chosen page; the tab strip was given the same index above so the
        // two agree.
        vpWelfareZone.setCurrentItem(currentItem);
        tv_header_title.setText(ResourceUtil.getString(this, R.string.jdrxhw));
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A second tap on the same view within ButtonUtil's window returns early, so finish is not
        // called twice.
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

    @Override
    protected int initLayoutId() {
        return R.layout.activity_welfare_zone;
    }
}
