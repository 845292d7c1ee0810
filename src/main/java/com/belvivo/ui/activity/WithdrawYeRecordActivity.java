/*
 * Hosts four WithdrawYeRecordFragment pages, numbered 0 to 3, in a pager and switches among them
 * through four tab TextViews. initBundleData keeps platformParam from the intent, initView binds
 * the views and sets the header title, and initData builds the fragments, adapter and pager, then
 * selects page 0. initView has to run before initData, because initFragment uses the pager it
 * binds. Clicking a tab restyles all four tabs and calls changeFragment, which records the shown
 * fragment in mCurrentShowingFragment and moves the pager only when the selection actually
 * changes.
 */
package com.belvivo.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.view.NoScrollViewPager;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.TabStringBean;
import com.belvivo.ui.fragment.WithdrawYeRecordFragment;
import com.belvivo.util.LogStatisticsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录
 */
public class WithdrawYeRecordActivity extends AppBaseActivity implements View.OnClickListener {

    /**
     * The four tab views, in page order 0 to 3; onClick gives the selected one the filled look and
     * the other three the outlined look.
     */
    private TextView tvWithdrawApply;
    private TextView tvWithdrawDoing;
    private TextView tvWithdrawDone;
    private TextView tvWithdrawFail;
    private TextView tv_header_title;

    /**
     * Pager pages in tab order, so index i here is both pager page i and tab i; filled by
     * initFragment.
     */
    private List<LazyFragment> lazyFragments = new ArrayList<>();
    private BasePagerAdapter mSectionsPagerAdapter;
    private NoScrollViewPager vpWithdrawRecord;

    private FrameLayout fl_header_back;

    /**
     * The same instances that are added to lazyFragments; changeFragment compares
     * mCurrentShowingFragment against them by reference to tell which page is shown.
     */
    private WithdrawYeRecordFragment fmWithdrawApply, fmWithdrawDoing, fmWithdrawDone, fmWithdrawFail;

    /**
     * Title beans and their plain strings, built in the same tab order as lazyFragments.
     */
    private List<TabStringBean> mTitleIds = new ArrayList<>();
    private List<String> mTitleStringList = new ArrayList<>();

    /**
     * Null until the first changeFragment call, so the initial changeFragment(0) always passes its
     * guard.
     */
    private LazyFragment mCurrentShowingFragment;

    /**
     * Taken from the launching intent and handed unchanged to each of the four fragments;
     * getStringExtra gives null when the extra is absent.
     */
    private String platformParam;


    @Override
    public void initBundleData(Intent intent) {
        // Must be set before initData runs, since initFragment passes this value into every
        // newInstance call.
        platformParam = intent.getStringExtra("platformParam");
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_withdraw_ye_record;
    }

    @Override
    protected void initView() {
        //启动页面统计
        LogStatisticsUtils.pageLog(this);

        // initFragment later calls setAdapter on this pager, so the lookup has to happen before
        // initData.
        vpWithdrawRecord = findViewById(R.id.vpWithdrawRecord);
        tv_header_title = findViewById(R.id.tv_header_title);
        fl_header_back = findViewById(R.id.fl_header_back);

        tv_header_title.setText(ResourceUtil.getString(this, R.string.txjl));


        tvWithdrawApply = findViewById(R.id.tvWithdrawApply);
        tvWithdrawDoing = findViewById(R.id.tvWithdrawDoing);
        tvWithdrawDone = findViewById(R.id.tvWithdrawDone);
        tvWithdrawFail = findViewById(R.id.tvWithdrawFail);

    }

    @Override
    protected void initData() {
        initFragment();
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        tvWithdrawApply.setOnClickListener(this);
        tvWithdrawDoing.setOnClickListener(this);
        tvWithdrawDone.setOnClickListener(this);
        tvWithdrawFail.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // Each tab branch sets all four tabs, not just the clicked one, so the result never
        // depends on which tab was selected before. The first and last tabs switch between
        // drawable resources, while the middle two switch between plain red and white colours.
        switch (view.getId()) {
            case R.id.fl_header_back:
                finish();
                break;
            case R.id.tvWithdrawApply:
                tvWithdrawApply.setBackgroundResource(R.drawable.bg_left_radius_4_red);
                tvWithdrawApply.setTextColor(Color.WHITE);
                tvWithdrawDoing.setBackgroundColor(Color.WHITE);
                tvWithdrawDoing.setTextColor(Color.RED);
                tvWithdrawDone.setBackgroundColor(Color.WHITE);
                tvWithdrawDone.setTextColor(Color.RED);
                tvWithdrawFail.setBackgroundResource(R.drawable.r4_right_sol_trans_str_red_1);
                tvWithdrawFail.setTextColor(Color.RED);
                // changeFragment returns early when this tab's page is already the shown one, so a
                // repeated click does not move the pager.
                changeFragment(0);
                break;
            case R.id.tvWithdrawDoing:
                tvWithdrawApply.setBackgroundResource(R.drawable.r4_left_sol_trans_str_red_1);
                tvWithdrawApply.setTextColor(Color.RED);
                tvWithdrawDoing.setBackgroundColor(Color.RED);
                tvWithdrawDoing.setTextColor(Color.WHITE);
                tvWithdrawDone.setBackgroundColor(Color.WHITE);
                tvWithdrawDone.setTextColor(Color.RED);
                tvWithdrawFail.setBackgroundResource(R.drawable.r4_right_sol_trans_str_red_1);
                tvWithdrawFail.setTextColor(Color.RED);
                changeFragment(1);
                break;
            case R.id.tvWithdrawDone:
                tvWithdrawApply.setBackgroundResource(R.drawable.r4_left_sol_trans_str_red_1);
                tvWithdrawApply.setTextColor(Color.RED);
                tvWithdrawDoing.setBackgroundColor(Color.WHITE);
                tvWithdrawDoing.setTextColor(Color.RED);
                tvWithdrawFail.setBackgroundResource(R.drawable.r4_right_sol_trans_str_red_1);
                tvWithdrawFail.setTextColor(Color.RED);
                tvWithdrawDone.setBackgroundColor(Color.RED);
                tvWithdrawDone.setTextColor(Color.WHITE);
                changeFragment(2);
                break;
            case R.id.tvWithdrawFail:
                tvWithdrawApply.setBackgroundResource(R.drawable.r4_left_sol_trans_str_red_1);
                tvWithdrawApply.setTextColor(Color.RED);
                tvWithdrawDoing.setBackgroundColor(Color.WHITE);
                tvWithdrawDoing.setTextColor(Color.RED);
                tvWithdrawDone.setBackgroundColor(Color.WHITE);
                tvWithdrawDone.setTextColor(Color.RED);
                tvWithdrawFail.setBackgroundResource(R.drawable.bg_right_radius_4_red);
                tvWithdrawFail.setTextColor(Color.WHITE);
                changeFragment(3);
                break;
        }
    }


    /**
     * 初始化碎片和碎片对应的标题
     */
    private void initFragment() {

        // The int argument is the tab index; it matches the fragment's position in lazyFragments
        // and the value later passed to changeFragment.
        fmWithdrawApply = WithdrawYeRecordFragment.newInstance(0, platformParam);
        fmWithdrawDoing = WithdrawYeRecordFragment.newInstance(1, platformParam);
        fmWithdrawDone = WithdrawYeRecordFragment.newInstance(2, platformParam);
        fmWithdrawFail = WithdrawYeRecordFragment.newInstance(3, platformParam);

        mTitleIds.clear();
        mTitleStringList.clear();
        mTitleIds.add(new TabStringBean(0, ResourceUtil.getString(this, R.string.sqz_x)));
        mTitleIds.add(new TabStringBean(1, ResourceUtil.getString(this, R.string.txz_x)));
        mTitleIds.add(new TabStringBean(2, ResourceUtil.getString(this, R.string.ytx_x)));
        mTitleIds.add(new TabStringBean(3, ResourceUtil.getString(this, R.string.txsb_x)));

        // The loop index picks which fragment to append, so lazyFragments ends up as Apply, Doing,
        // Done, Fail, in the same order as the titles.
        for (int i = 0; i < mTitleIds.size(); i++) {
            TabStringBean titleBean = mTitleIds.get(i);
            switch (i) {
                case 0:
                    lazyFragments.add(fmWithdrawApply);
                    break;
                case 1:
                    lazyFragments.add(fmWithdrawDoing);
                    break;
                case 2:
                    lazyFragments.add(fmWithdrawDone);
                    break;
                case 3:
                    lazyFragments.add(fmWithdrawFail);
                    break;
            }
            mTitleStringList.add(titleBean.getTitle());
        }
        mSectionsPagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), lazyFragments);

        vpWithdrawRecord.setAdapter(mSectionsPagerAdapter);
        // With four pages the limit is 4, so the pager keeps every page once it has been created
        // instead of dropping pages far from the current one.
        vpWithdrawRecord.setOffscreenPageLimit(lazyFragments.size());

        // Only the pager is moved here; the tab styling is left untouched, unlike in onClick.
        changeFragment(0);


    }


    /**
     * 选择显示碎片
     */
    private void changeFragment(int position) {
        // Trace: the first call with 0 finds mCurrentShowingFragment null, which differs from
        // fmWithdrawApply, so it stores fmWithdrawApply and calls showFragment(0). A later click
        // on the first tab finds the two equal and returns. A position outside 0 to 3 matches no
        // case and does nothing.
        switch (position) {
            case 0:
                if (mCurrentShowingFragment == fmWithdrawApply) {
                    return;
                }
                mCurrentShowingFragment = fmWithdrawApply;
                showFragment(position);
                break;
            case 1:
                if (mCurrentShowingFragment == fmWithdrawDoing) {
                    return;
                }
                mCurrentShowingFragment = fmWithdrawDoing;
                showFragment(position);
                break;
            case 2:
                if (mCurrentShowingFragment == fmWithdrawDone) {
                    return;
                }
                mCurrentShowingFragment = fmWithdrawDone;
                showFragment(position);
                break;
            case 3:
                if (mCurrentShowingFragment == fmWithdrawFail) {
                    return;
                }
                mCurrentShowingFragment = fmWithdrawFail;
                showFragment(position);
                break;

        }
    }


    /**
     * 显示碎片
     *
     * @param position
     */
    private void showFragment(int position) {
        // The pager is moved only when lazyFragments yields a fragment at this position.
        LazyFragment fragment = ListUtil.getItem(lazyFragments, position);
        if (fragment != null) {
            vpWithdrawRecord.setCurrentItem(position);
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

}
