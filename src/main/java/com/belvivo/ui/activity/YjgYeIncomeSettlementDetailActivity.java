/*
 * Shows a settled-income detail screen with a header amount and a two-page pager. Both pages are
 * instances of the same list fragment: position 0 is built with argument 1, and position 1 with
 * argument 0. The amount arrives as the "amount" intent extra in initBundleData and is written to
 * the counter in initView, and initData then builds the pages. Page switches go through
 * changeFragment, which tracks the shown fragment in mCurrentShowingFragment and passes the page
 * index to showFragment, while onClick keeps the two tab views' selected states in step.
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
import com.belvivo.ui.fragment.YjgYeIncomeSettlementListFragment;
import com.belvivo.util.LogStatisticsUtils;
import com.belvivo.view.WithdrawTabRed;

import java.util.ArrayList;
import java.util.List;

public class YjgYeIncomeSettlementDetailActivity extends AppBaseActivity implements View.OnClickListener {
    private WithdrawTabRed tabIncomeIsOk;
    private WithdrawTabRed tabIncomeWait;
    private TextView tv_header_title;
    private NoScrollViewPager vpIncome;
    private TextView tvNum;
    private TextView tvName;

    /**
     * Holds the pages in tab order, and a page's index in this list is its pager position, so the
     * order must match OK_POSITION and WAIT_POSITION.
     */
    private List<BaseCheckListEmptyFragment> lazyFragments = new ArrayList<>();
    /**
     * Null until the first changeFragment call, so the first switch to either position always goes
     * through.
     */
    private LazyFragment mCurrentShowingFragment;
    private YjgYeIncomeSettlementListFragment fmIncomeIsOk;
    private YjgYeIncomeSettlementListFragment fmIncomeWait;

    private List<TabStringBean> mTitleIds = new ArrayList<>();
    private List<String> mTitleStringList = new ArrayList<>();
    private BasePagerAdapter mSectionsPagerAdapter;
    private static final int OK_POSITION = 0;
    private static final int WAIT_POSITION = 1;

    private String amount;

    @Override
    public void initBundleData(Intent intent) {
        // Null when the extra is absent; initView then shows 0 instead.
        amount = intent.getStringExtra("amount");
    }

    @Override
    public void initListener() {
    }

    @Override
    protected void initView() {
        LogStatisticsUtils.pageLog(this);

        tabIncomeIsOk = (WithdrawTabRed) findViewById(R.id.tabIncomeIsOk);
        tabIncomeWait = (WithdrawTabRed) findViewById(R.id.tabIncomeWait);
        tv_header_title = (TextView) findViewById(R.id.tv_header_title);
        tvName = (TextView) findViewById(R.id.tvName);
        // Removes every non-breaking space (U+00A0) from the resource text before it is displayed.
        tvName.setText(ResourceUtil.getString(this, R.string.ye_nbsp).replaceAll("\u00A0", ""));
        tvNum = (TextView) findViewById(R.id.tvNum);
        vpIncome = (NoScrollViewPager) findViewById(R.id.vpIncome);

        tv_header_title.setText(ResourceUtil.getString(this, R.string.symx));
        // Relies on amount being set already; an empty or null value shows "0", and any other
        // value is shown as given, without formatting.
        ViewUtil.setText(tvNum, TextUtils.isEmpty(amount) ? "0" : amount);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_yjg_ye_income_settlement_detail;
    }

    @Override
    protected void initData() {
        initFragment();
    }

    private void initFragment() {
        mTitleIds.clear();
        mTitleStringList.clear();
        mTitleIds.add(new TabStringBean(OK_POSITION, ResourceUtil.getString(this, R.string.yrz)));
        mTitleIds.add(new TabStringBean(WAIT_POSITION, ResourceUtil.getString(this, R.string.wrz)));

        fmIncomeIsOk = YjgYeIncomeSettlementListFragment.newInstance(1);
        fmIncomeWait = YjgYeIncomeSettlementListFragment.newInstance(0);

        // The loop index, not the bean's id, picks the fragment: index 0 adds fmIncomeIsOk and
        // index 1 adds fmIncomeWait, so the page order follows mTitleIds.
        for (int i = 0; i < mTitleIds.size(); i++) {
            TabStringBean tabData = mTitleIds.get(i);
            switch (i) {
                case OK_POSITION:
                    lazyFragments.add(fmIncomeIsOk);
                    break;

                case WAIT_POSITION:
                    lazyFragments.add(fmIncomeWait);
                    break;
            }
            mTitleStringList.add(tabData.getTitle());
        }

        mSectionsPagerAdapter = new BasePagerAdapter<>(getSupportFragmentManager(), lazyFragments);
        vpIncome.setAdapter(mSectionsPagerAdapter);
        // With a limit equal to the page count (2 here), both pages stay alive while the other is
        // shown.
        vpIncome.setOffscreenPageLimit(lazyFragments.size());
        // Shows the first page without asking it to check for an empty list.
        changeFragment(OK_POSITION, false);
    }

    /**
     * Does nothing if the requested fragment is already shown, so tapping the current tab again
     * skips checkListEmpty; an unknown position is ignored.
     */
    private void changeFragment(int position, boolean isCheckListEmpty) {
        switch (position) {
            case OK_POSITION:
                if (mCurrentShowingFragment != fmIncomeIsOk) {
                    mCurrentShowingFragment = fmIncomeIsOk;
                    showFragment(position, isCheckListEmpty);
                }
                break;

            case WAIT_POSITION:
                if (mCurrentShowingFragment != fmIncomeWait) {
                    mCurrentShowingFragment = fmIncomeWait;
                    showFragment(position, isCheckListEmpty);
                }
                break;
        }
    }

    private void showFragment(int position, boolean isCheckListEmpty) {
        // A null result leaves the pager unchanged.
        BaseCheckListEmptyFragment fragment = ListUtil.getItem(lazyFragments, position);
        if (fragment != null) {
            vpIncome.setCurrentItem(position);
            // Only tab taps pass true; the initial display from initFragment passes false.
            if (isCheckListEmpty) fragment.checkListEmpty();
        }
    }

    @Override
    public void onClick(View view) {
        // The tab highlight is set after the page switch, and both tabs are updated so that only
        // one is marked selected.
        switch (view.getId()) {
            case R.id.fl_header_back:
                finish();
                break;
            case R.id.tabIncomeIsOk:
                changeFragment(OK_POSITION, true);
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
