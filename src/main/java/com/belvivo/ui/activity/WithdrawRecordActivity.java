/*
 * Shows withdrawal records split into four status pages, each a WithdrawRecordFragment built with
 * its status index 0 to 3 and the platformParam from the launching intent. Four TextViews act as a
 * segmented control in place of tabs. A click restyles all four buttons, then changeFragment
 * compares the target with mCurrentShowingFragment and, if it differs, showFragment moves the
 * pager to that index. The header back button finishes the activity.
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
import com.belvivo.ui.fragment.WithdrawRecordFragment;
import com.belvivo.util.LogStatisticsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录页面
 */

public class WithdrawRecordActivity extends AppBaseActivity implements View.OnClickListener {


    private NoScrollViewPager vpWithdrawRecord;
    private FrameLayout fl_header_back;
    private TextView tv_header_title;
    private TextView tvWithdrawApply, tvWithdrawDoing, tvWithdrawDone, tvWithdrawFail;
    private BasePagerAdapter mSectionsPagerAdapter;
    private List<LazyFragment> lazyFragments = new ArrayList<>();
    /**
     * One fragment per status index 0 to 3, also held in lazyFragments at the same positions so an
     * index works for both.
     */
    private WithdrawRecordFragment fmWithdrawApply, fmWithdrawDoing, fmWithdrawDone, fmWithdrawFail;
    /**
     * Starts null, which makes the first changeFragment(0) call in initFragment always move the
     * pager.
     */
    private LazyFragment mCurrentShowingFragment;
    private List<TabStringBean> mTitleIds = new ArrayList<>();
    private List<String> mTitleStringList = new ArrayList<>();
    /**
     * Passed unchanged to all four fragments; it is null when the intent has no such extra.
     */
    private String platformParam;

    @Override
    public void initBundleData(Intent intent) {
        this.platformParam = intent.getStringExtra("platformParam");
    }

    @Override
    protected void initView() {
        LogStatisticsUtils.pageLog(this);
        vpWithdrawRecord = (NoScrollViewPager) findViewById(R.id.vpWithdrawRecord);
        tv_header_title = (TextView) findViewById(R.id.tv_header_title);
        fl_header_back = (FrameLayout) findViewById(R.id.fl_header_back);
        tv_header_title.setText(ResourceUtil.getString(this, R.string.txjl));

        tvWithdrawApply = (TextView) findViewById(R.id.tvWithdrawApply);
        tvWithdrawDoing = (TextView) findViewById(R.id.tvWithdrawDoing);
        tvWithdrawDone = (TextView) findViewById(R.id.tvWithdrawDone);
        tvWithdrawFail = (TextView) findViewById(R.id.tvWithdrawFail);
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

    private void initFragment() {
        // The first argument equals the fragment's pager position, so page index and status index
        // line up.
        fmWithdrawApply = WithdrawRecordFragment.newInstance(0, platformParam);
        fmWithdrawDoing = WithdrawRecordFragment.newInstance(1, platformParam);
        fmWithdrawDone = WithdrawRecordFragment.newInstance(2, platformParam);
        fmWithdrawFail = WithdrawRecordFragment.newInstance(3, platformParam);

        mTitleIds.clear();
        mTitleStringList.clear();
        mTitleIds.add(new TabStringBean(0, ResourceUtil.getString(this, R.string.sqz_x)));
        mTitleIds.add(new TabStringBean(1, ResourceUtil.getString(this, R.string.txz_x)));
        mTitleIds.add(new TabStringBean(2, ResourceUtil.getString(this, R.string.ytx_x)));
        mTitleIds.add(new TabStringBean(3, ResourceUtil.getString(this, R.string.txsb_x)));
        // The switch puts fragment i at position i, giving lazyFragments the order 0, 1, 2, 3 that
        // changeFragment and showFragment rely on.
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
        // With the limit equal to the four pages, every status fragment stays alive once created.
        vpWithdrawRecord.setOffscreenPageLimit(lazyFragments.size());

        // Opens on page 0 and records fmWithdrawApply as the page being shown.
        changeFragment(0);
    }

    /**
     * Returns early when the requested page is already shown, and does nothing for an index
     * outside 0 to 3. For example, while page 1 is shown, index 1 returns at once, but index 2
     * sets mCurrentShowingFragment to fmWithdrawDone and moves the pager to position 2.
     */
    private void changeFragment(int index) {
        switch (index) {
            case 0:
                if (mCurrentShowingFragment == fmWithdrawApply) {
                    return;
                }
                mCurrentShowingFragment = fmWithdrawApply;
                showFragment(index);
                break;
            case 1:
                if (mCurrentShowingFragment == fmWithdrawDoing) {
                    return;
                }
                mCurrentShowingFragment = fmWithdrawDoing;
                showFragment(index);
                break;
            case 2:
                if (mCurrentShowingFragment == fmWithdrawDone) {
                    return;
                }
                mCurrentShowingFragment = fmWithdrawDone;
                showFragment(index);
                break;
            case 3:
                if (mCurrentShowingFragment == fmWithdrawFail) {
                    return;
                }
                mCurrentShowingFragment = fmWithdrawFail;
                showFragment(index);
                break;
        }

    }

    /**
     * Checks that a fragment exists at the index before moving the pager, so an index past the end
     * of lazyFragments leaves the current page in place.
     */
    private void showFragment(int index) {
        LazyFragment lazyFragment = ListUtil.getItem(lazyFragments, index);
        if (lazyFragment == null) {
            return;
        }
        vpWithdrawRecord.setCurrentItem(index);
    }

    /**
     * Each status button applies one full style set. The chosen button gets a red fill with white
     * text and the others get white or outlined backgrounds with red text. The two end buttons use
     * left or right rounded drawables, while the middle two use plain colors. Styling is applied
     * even when changeFragment then returns early because that page is already shown.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvWithdrawApply:
                tvWithdrawApply.setBackgroundResource(R.drawable.bg_left_radius_4_red);
                tvWithdrawApply.setTextColor(Color.WHITE);
                tvWithdrawDoing.setBackgroundColor(Color.WHITE);
                tvWithdrawDoing.setTextColor(Color.RED);
                tvWithdrawDone.setBackgroundColor(Color.WHITE);
                tvWithdrawDone.setTextColor(Color.RED);
                tvWithdrawFail.setBackgroundResource(R.drawable.r4_right_sol_trans_str_red_1);
                tvWithdrawFail.setTextColor(Color.RED);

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
            // Back closes the screen; unlike the status buttons, it does not change any button
            // style.
            case R.id.fl_header_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_withdraw_record;
    }
}
