/*
 * Shows a seckill screen with one pager page per time slot of today and opens on the slot that
 * matters now. getSecKillStartPosition loads the slot list, turns each slot's times into today's
 * timestamps, creates each slot's fragment and marks each slot as past, running or upcoming.
 * initData then hands that same list to SecKillTabLayout and the fragments to the pager. Tab
 * clicks move the pager, and the back button closes the screen.
 */
package com.belvivo.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.calrolix.aljs.res.DateUtil;
import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.PromotionSecKillTabBean;
import com.belvivo.data.JsonData;
import com.belvivo.ui.fragment.MorePromotionSecKillFragment;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.SystemTimeUtil;
import com.belvivo.view.SecKillTabLayout;

import java.util.ArrayList;
import java.util.List;

public class MorePromotionSecKillActivity extends AppBaseActivity implements View.OnClickListener {

    private FrameLayout fl_header_back;
    private TextView tv_header_title;

    private ViewPager vpMorePromotionSecKill;
    private BasePagerAdapter mSectionsPagerAdapter;
    private List<PromotionSecKillTabBean> mTabList = new ArrayList<>();
    private List<LazyFragment> lazyFragments = new ArrayList<>();

    private SecKillTabLayout mSecKillTab;

    @Override
    public void initBundleData(Intent intent) {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_more_promotion_sec_kill;
    }

    @Override
    protected void initView() {
        fl_header_back = (FrameLayout) findViewById(R.id.fl_header_back);
        tv_header_title = (TextView) findViewById(R.id.tv_header_title);
        vpMorePromotionSecKill = (ViewPager) findViewById(R.id.vpMorePromotionSecKill);
        mSecKillTab = (SecKillTabLayout) findViewById(R.id.mSecKillTab);
    }

    /**
     * Has side effects that initData depends on: it replaces mTabList, rewrites each slot's time
     * strings and appends to lazyFragments, so it must run once and before the tab layout receives
     * mTabList. It returns the first running slot, else the first upcoming one, else 0; with slots
     * 10-12, 12-14, 14-16 and now 13:00 the statuses come out 0, 1, 2 and it returns 1, while at
     * 17:00 all slots are past and it returns 0.
     */
    private int getSecKillStartPosition() {
        long nowTime = SystemTimeUtil.getLongCurrentTime();
        mTabList = JsonData.getPromotionSecKillTab();

        // Today's date, from the same clock value used for the comparisons, is joined with a space
        // to each slot time so DateUtil.dateToMillis can turn it into an absolute moment.
        String dateStr = DateUtil.millisToYmdDate(nowTime);
        //正在进行时间段的下标
        int inSelfPosition = -1;
        //即将开始时间段的下标
        int waitSelfPosition = -1;
        for (int i = 0; i < mTabList.size(); i++) {
            PromotionSecKillTabBean tb = mTabList.get(i);
            tb.startTime = dateStr + " " + tb.startTime;
            tb.endTime = dateStr + " " + tb.endTime;

            long startTimeMillis = DateUtil.dateToMillis(tb.startTime);
            long endTimeMillis = DateUtil.dateToMillis(tb.endTime);

            // Fragments are created in slot order, so pager index i and tab index i refer to the
            // same slot.
            MorePromotionSecKillFragment fragment = MorePromotionSecKillFragment.newInstance(tb.hourType, startTimeMillis, endTimeMillis);
            lazyFragments.add(fragment);

            // The start bound is inclusive and the end bound exclusive: at exactly a slot's end
            // time the slot counts as past, not running.
            if (nowTime >= startTimeMillis && nowTime < endTimeMillis) {
                //正在进行时间段
                tb.secKillStatus = 1;
                // Only the first match is kept, so if slots overlap the earliest listed one is
                // chosen.
                if (inSelfPosition == -1) {
                    inSelfPosition = i;
                }
            } else if (nowTime >= endTimeMillis) {
                //时间段已过
                tb.secKillStatus = 0;
            } else {
                //即将开抢
                tb.secKillStatus = 2;
                if (waitSelfPosition == -1) {
                    waitSelfPosition = i;
                }
            }
        }

        if (inSelfPosition != -1) {
            return inSelfPosition;
        } else if (waitSelfPosition != -1) {
            return waitSelfPosition;
        } else {
            return 0;
        }
    }

    @Override
    protected void initData() {
        int startPosition = getSecKillStartPosition();
        mSecKillTab.setSelectedPosition(startPosition).setTabView(mTabList).setOnTabClickListener(new SecKillTabLayout.OnTabClickListener() {
            @Override
            public void onTabClick(int position) {
                vpMorePromotionSecKill.setCurrentItem(position);
            }
        });

        mSectionsPagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), lazyFragments);
        vpMorePromotionSecKill.setAdapter(mSectionsPagerAdapter);

        // Every slot page stays alive after creation because the offscreen limit equals the page
        // count.
        vpMorePromotionSecKill.setOffscreenPageLimit(lazyFragments.size());
        vpMorePromotionSecKill.setCurrentItem(startPosition);
        tv_header_title.setText("");
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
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
