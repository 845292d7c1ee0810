/*
 * Password recovery screen with two pages, phone and email, shown in a pager under an AppTab
 * strip. initView looks up the views and sets the title. initData builds the titles and fragments
 * in matching order and connects tab clicks to pager pages, and initListener wires the header back
 * button. Titles and fragments stay in step by index: title 0 goes with PhoneRetrievePwdFragment
 * and title 1 with EmailRetrievePwdFragment.
 */
package com.belvivo.ui.activity2;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calrolix.aljs.res.AndroidBug5497Workaround;
import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.view.AppTab;
import com.calrolix.lib.base.view.NoScrollViewPager;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.ui.fragment.BaseCheckListEmptyFragment;
import com.belvivo.ui.fragment2.EmailRetrievePwdFragment;
import com.belvivo.ui.fragment2.PhoneRetrievePwdFragment;
import com.belvivo.util.LogStatisticsUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RetrievePwdNewActivity extends AppBaseActivity implements View.OnClickListener {

    private FrameLayout fl_header_back;
    private TextView tv_header_title;
    private NoScrollViewPager vpYjgFans;
    private AppTab detailTab;
    private String[] mTabTitles;
    private BasePagerAdapter mSectionsPagerAdapter;
    private List<BaseCheckListEmptyFragment> lazyFragments = new ArrayList<>();


    public static void start(Context context) {
        Intent intent = new Intent(context, RetrievePwdNewActivity.class);
        context.startActivity(intent);

    }

    @Override
    public void initBundleData(Intent intent) {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_retrieve_pwd_new;
    }

    @Override
    protected void initView() {
        // AndroidBug5497Workaround is applied to the root content view before the other views are
        // looked up.
        AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));

        LogStatisticsUtils.pageLog(this);

        tv_header_title = (TextView) findViewById(R.id.tv_header_title);
        fl_header_back = (FrameLayout) findViewById(R.id.fl_header_back);
        detailTab = (AppTab) findViewById(R.id.detailTab);
        vpYjgFans = (NoScrollViewPager) findViewById(R.id.vpYjgFans);

        tv_header_title.setText(ResourceUtil.getString(this, R.string.act_zhmm));

    }

    @Override
    protected void initData() {

        // The title order must match the order in which fragments are added below, since tab
        // positions map straight to pager pages.
        mTabTitles = new String[]{ResourceUtil.getString(this, R.string.sjhm_x),
                ResourceUtil.getString(this, R.string.Email)};

        lazyFragments.add(PhoneRetrievePwdFragment.newInstance());

        lazyFragments.add(EmailRetrievePwdFragment.newInstance());

        mSectionsPagerAdapter = new BasePagerAdapter<>(getSupportFragmentManager(), lazyFragments);

        vpYjgFans.setAdapter(mSectionsPagerAdapter);

        // The limit equals the page count (2), so switching tabs does not destroy the other page.
        vpYjgFans.setOffscreenPageLimit(lazyFragments.size());
        vpYjgFans.setCurrentItem(0);
        detailTab.setTabView(Arrays.asList(mTabTitles)).setOnTabClickListener(new AppTab.OnTabClickListener() {
            @Override
            public void onTabClick(View view, int position) {
                // Positions 0 and 1 select the matching page; any other position is ignored.
                if (position == 0) {
                    vpYjgFans.setCurrentItem(0);
                } else if (position == 1) {
                    vpYjgFans.setCurrentItem(1);
                }
            }
        });

    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_header_back:
                finish();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
