/*
 * Shows an amount taken from the intent above a two-page pager of settlement lists, both pages
 * built from the same fragment class with different arguments. initBundleData must run before
 * initView displays the amount. initData builds both fragments and opens the first page.
 * changeFragment records which fragment is showing so that selecting the current tab again does
 * nothing. showFragment moves the pager and, on user tab switches, asks the fragment to check
 * whether its list is empty. onClick keeps the two tab views' selected states in step with the
 * page.
 */
package com.belvivo.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.lib.base.view.NoScrollViewPager;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.TabStringBean;
import com.belvivo.ui.fragment.BaseCheckListEmptyFragment;
import com.belvivo.ui.fragment.YjgIncomeSettlementListFragment;
import com.belvivo.util.LogStatisticsUtils;
import com.belvivo.view.WithdrawTabRed;

import java.util.ArrayList;
import java.util.List;

public class YjgIncomeSettlementDetailActivity extends AppBaseActivity implements View.OnClickListener {

    /**
     * These positions serve as pager indices and as switch cases in initFragment and
     * changeFragment, so lazyFragments must be filled in this order.
     */
    private static final int OK_POSITION = 0;
    private static final int WAIT_POSITION = 1;
    private TextView tv_header_title;
    private WithdrawTabRed tabIncomeIsOk;
    private WithdrawTabRed tabIncomeWait;
    private TextView tvNum;
    private NoScrollViewPager vpIncome;
    /**
     * Shown exactly as received. A null or empty value shows "0".
     */
    private String amount;
    private BasePagerAdapter mSectionsPagerAdapter;
    private YjgIncomeSettlementListFragment fmIncomeIsOk;
    private YjgIncomeSettlementListFragment fmIncomeWait;
    private List<BaseCheckListEmptyFragment> lazyFragments = new ArrayList<>(); // 需要切换的fragment
    /**
     * Stays null until the first changeFragment call, so the initial call in initFragment always
     * passes the same-fragment guard.
     */
    private LazyFragment mCurrentShowingFragment;
    private List<TabStringBean> mTitleIds = new ArrayList<>();
    private List<String> mTitleStringList = new ArrayList<>();

    @Override
    public void initBundleData(Intent intent) {
        amount = intent.getStringExtra("amount");
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_yjg_income_settlement_detail;
    }

    @Override
    protected void initView() {
        LogStatisticsUtils.pageLog(this);
        tabIncomeIsOk = findViewById(R.id.tabIncomeIsOk);
        tabIncomeWait = findViewById(R.id.tabIncomeWait);
        tv_header_title = findViewById(R.id.tv_header_title);
        tvNum = findViewById(R.id.tvNum);
        vpIncome = findViewById(R.id.vpIncome);

        tv_header_title.setText(ResourceUtil.getString(this, R.string.xfqsy));
        ViewUtil.setText(tvNum, TextUtils.isEmpty(amount) ? "0" : amount);
    }

    @Override
    protected void initData() {
        initFragment();
    }

    @Override
    public void initListener() {

    }

    private void initFragment() {
        mTitleIds.clear();
        mTitleStringList.clear();
        mTitleIds.add(new TabStringBean(OK_POSITION, ResourceUtil.getString(this, R.string.yrz)));
        mTitleIds.add(new TabStringBean(WAIT_POSITION, ResourceUtil.getString(this, R.string.wrz)));
        // The OK page (position 0) gets argument 1 and the waiting page (position 1) gets argument
        // 0, so the arguments do not equal the positions.
        fmIncomeIsOk = YjgIncomeSettlementListFragment.newInstance(1);
        fmIncomeWait = YjgIncomeSettlementListFragment.newInstance(0);
        // Loop index i is the switch key, so i=0 adds fmIncomeIsOk and i=1 adds fmIncomeWait.
        // Titles are added in the same order.
        for (int i = 0; i < mTitleIds.size(); i++) {
            TabStringBean tabStringBean = mTitleIds.get(i);
            switch (i) {
                case OK_POSITION:
                    lazyFragments.add(fmIncomeIsOk);
                    break;
                case WAIT_POSITION:
                    lazyFragments.add(fmIncomeWait);
                    break;
            }
            mTitleStringList.add(tabStringBean.getTitle());
        }
        mSectionsPagerAdapter =
                new BasePagerAdapter(this.getSupportFragmentManager(), lazyFragments);
        vpIncome.setAdapter(mSectionsPagerAdapter);
        // The limit equals both pages, so neither fragment is destroyed when switching.
        vpIncome.setOffscreenPageLimit(lazyFragments.size());
        // No empty check on first display; checks run only on user tab switches from onClick.
        changeFragment(OK_POSITION, false);
    }

    /**
     * Returns early when the requested fragment is already showing, so tapping the current tab
     * neither moves the pager nor reruns checkListEmpty. Indices other than the two positions are
     * ignored.
     */
    private void changeFragment(int index, boolean isNeedCheckEmpty) {
        switch (index) {
            case OK_POSITION:
                if (mCurrentShowingFragment == fmIncomeIsOk) {
                    return;
                }
                mCurrentShowingFragment = fmIncomeIsOk;
                showFragment(index, isNeedCheckEmpty);
                break;

            case WAIT_POSITION:
                if (mCurrentShowingFragment == fmIncomeWait) {
                    return;
                }
                mCurrentShowingFragment = fmIncomeWait;
                showFragment(index, isNeedCheckEmpty);
                break;

        }
    }

    /**
     * 展示页面
     */
    private void showFragment(int index, boolean isNeedCheckEmpty) {
        // An index with no fragment yields null and nothing happens.
        BaseCheckListEmptyFragment currentFragment = ListUtil.getItem(lazyFragments, index);
        if (currentFragment != null) {
            vpIncome.setCurrentItem(index);
            if (isNeedCheckEmpty) {
                currentFragment.checkListEmpty();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_header_back:
                finish();
                break;

            case R.id.tabIncomeIsOk:
                changeFragment(OK_POSITION, true);
                // Selection states are set even when changeFragment returned early, so the tab
                // highlight always matches the tapped tab.
                tabIncomeIsOk.setItemSelected(true);
                tabIncomeWait.setItemSelected(false);
                break;

            case R.id.tabIncomeWait:
                changeFragment(WAIT_POSITION, true);
                tabIncomeIsOk.setItemSelected(false);
                tabIncomeWait.setItemSelected(true);
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
