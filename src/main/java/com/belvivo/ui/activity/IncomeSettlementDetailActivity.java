/*
 * Shows an income settlement screen with three list pages (all, not yet credited, credited) in a
 * pager, plus three earnings totals that arrive over EventBus. initView finds the views and
 * registers for events, and initData then builds the fragments, binds them to the pager and shows
 * the first page. Tab clicks go through changeFragment, which only switches when the target
 * differs from mCurrentShowingFragment, and showFragment moves the pager. The activity stays
 * registered until onDestroy, so any QueryAllEarningsInfoEvent posted in between refreshes the
 * totals.
 */
package com.belvivo.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.lib.base.view.NoScrollViewPager;
import com.gyf.immersionbar.ImmersionBar;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.IncomeDetailBean;
import com.belvivo.bean.TabStringBean;
import com.belvivo.bean.msg.QueryAllEarningsInfoEvent;
import com.belvivo.ui.fragment.BaseCheckListEmptyFragment;
import com.belvivo.ui.fragment.IncomeSettlementListFragment;
import com.belvivo.util.LogStatisticsUtils;
import com.belvivo.view.WithdrawTab;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class IncomeSettlementDetailActivity extends AppBaseActivity implements View.OnClickListener {

    private TextView               tv_header_title;
    private BasePagerAdapter       mSectionsPagerAdapter;
    /**
     * Pager whose positions 0, 1 and 2 match ALL_POSITION, WAIT_POSITION and OK_POSITION, because
     * initFragment adds fragments in that order.
     */
    private NoScrollViewPager      vpIncome;
    private IncomeSettlementListFragment fmIncomeAll;
    private IncomeSettlementListFragment fmIncomeIsOk;
    private IncomeSettlementListFragment fmIncomeWait;
    private WithdrawTab            tabIncomeAll;
    private WithdrawTab            tabIncomeIsOk;
    private WithdrawTab            tabIncomeWait;
    private TextView               tvAllIncomeEarnings;
    private TextView               tvNoIncomeEarnings;
    private TextView               tvHasIncomeEarnings;
    /**
     * Tracks which fragment changeFragment last selected so that repeat clicks on the same tab
     * return early; null until initFragment makes the first call.
     */
    private LazyFragment           mCurrentShowingFragment;
    /**
     * Read from the launching intent in initBundleData and passed to every list fragment, so all
     * three pages query the same platform.
     */
    private String                 platformParam;
    private static final int       ALL_POSITION = 0;
    private static final int       WAIT_POSITION = 1;
    private static final int       OK_POSITION = 2;


    /**
     * Pager pages indexed by position; showFragment reads from here, so its order must match the
     * position constants.
     */
    private List<BaseCheckListEmptyFragment> lazyFragments = new ArrayList<>();
    private List<TabStringBean>                mTitleIds = new ArrayList<>();

    private List<String>                       mTitleStringList = new ArrayList<>();

    @Override
    protected int initLayoutId() {
        ImmersionBar.with(this).fitsSystemWindows(false)
                .statusBarColor(R.color.colorAccent).statusBarDarkFont(true).init();
        return R.layout.activity_income_settlement_detail;
    }

    @Override
    public void initBundleData(Intent intent) {
        // Null when the intent has no "platformParam" extra; it is forwarded to the fragments
        // unchanged.
        platformParam = intent.getStringExtra("platformParam");
    }

    @Override
    protected void initView() {
        LogStatisticsUtils.pageLog(this);
        // Registered here and unregistered in onDestroy, so earnings events are only received
        // while the activity exists.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        tabIncomeAll = (WithdrawTab) findViewById(R.id.tabIncomeAll);
        tabIncomeIsOk = (WithdrawTab) findViewById(R.id.tabIncomeIsOk);
        tabIncomeWait = (WithdrawTab) findViewById(R.id.tabIncomeWait);
        tv_header_title = (TextView) findViewById(R.id.tv_header_title);
        tvAllIncomeEarnings = (TextView) findViewById(R.id.tvAllIncomeEarnings);
        tvNoIncomeEarnings = (TextView) findViewById(R.id.tvNoIncomeEarnings);
        tvHasIncomeEarnings = (TextView) findViewById(R.id.tvHasIncomeEarnings);
        tv_header_title = (TextView) findViewById(R.id.tv_header_title);
        vpIncome = (NoScrollViewPager) findViewById(R.id.vpIncome);
        tv_header_title.setText(ResourceUtil.getString(this, R.string.symx));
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
        // Each title is stored with its position constant; the loop below takes titles in list
        // order, so this add order sets the tab order.
        mTitleIds.add(new TabStringBean(ALL_POSITION, ResourceUtil.getString(this, R.string.quanbu)));
        mTitleIds.add(new TabStringBean(WAIT_POSITION, ResourceUtil.getString(this, R.string.wrz)));
        mTitleIds.add(new TabStringBean(OK_POSITION, ResourceUtil.getString(this, R.string.yrz)));
        // The first argument selects the list filter: "" for every record, "1" for the credited
        // page and "0" for the waiting page, and only the all page gets true as the last flag.
        fmIncomeAll = IncomeSettlementListFragment.newInstance("", platformParam, true);
        fmIncomeIsOk = IncomeSettlementListFragment.newInstance("1", platformParam, false);
        fmIncomeWait = IncomeSettlementListFragment.newInstance("0", platformParam, false);
        for (int i = 0; i < mTitleIds.size(); i++) {
            TabStringBean bean = mTitleIds.get(i);
            // Switches on the loop index rather than the bean's id, so for i = 1 the waiting
            // fragment is added, which places it at WAIT_POSITION.
            switch (i) {
                case ALL_POSITION:
                    lazyFragments.add(fmIncomeAll);
                    break;
                case WAIT_POSITION:
                    lazyFragments.add(fmIncomeWait);
                    break;
                case OK_POSITION:
                    lazyFragments.add(fmIncomeIsOk);
                    break;
                default:
                    break;
            }
            mTitleStringList.add(bean.getTitle());
        }
        // 初始化适配器
        mSectionsPagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), lazyFragments);
        vpIncome.setAdapter(mSectionsPagerAdapter);
        // A limit equal to the page count (3) keeps every page alive, so switching tabs does not
        // rebuild a list.
        vpIncome.setOffscreenPageLimit(lazyFragments.size());
        // needJudge is false because the list has not loaded yet; since mCurrentShowingFragment is
        // still null, this first call always gets past the early return.
        changeFragment(ALL_POSITION, false);
    }

    /**
     *
     * @param currentPosition
     * @param needJudge 是否需要看列表为空
     */
    private void changeFragment(int currentPosition, boolean needJudge) {
        // Updates mCurrentShowingFragment before calling showFragment; an unknown position changes
        // nothing.
        switch (currentPosition) {
            case ALL_POSITION:
                if (mCurrentShowingFragment == fmIncomeAll) {
                    return;
                }
                mCurrentShowingFragment = fmIncomeAll;
                showFragment(currentPosition, needJudge);
                break;
            case WAIT_POSITION:
                if (mCurrentShowingFragment == fmIncomeWait) {
                    return;
                }
                mCurrentShowingFragment = fmIncomeWait;
                showFragment(currentPosition, needJudge);
                break;
            case OK_POSITION:
                if (mCurrentShowingFragment == fmIncomeIsOk) {
                    return;
                }
                mCurrentShowingFragment = fmIncomeIsOk;
                showFragment(currentPosition, needJudge);
                break;
            default:
                break;
        }
    }

    private void showFragment(int position, boolean needJudge) {
        // When getItem yields null the pager is left as it is and the empty check is skipped.
        BaseCheckListEmptyFragment fragment = ListUtil.getItem(lazyFragments, position);
        if (fragment != null) {
            vpIncome.setCurrentItem(position);
            if (needJudge) {
                // Only tab clicks pass true, so the selected page re-checks its empty state each
                // time the user switches to it.
                fragment.checkListEmpty();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_header_back:
                finish();
                break;
            case R.id.tabIncomeAll:
                // The page switches first and then exactly one tab is marked selected; a repeat
                // click still re-marks the tabs even though changeFragment returns early.
                changeFragment(ALL_POSITION, true);
                tabIncomeIsOk.setItemSelected(false);
                tabIncomeAll.setItemSelected(true);
                tabIncomeWait.setItemSelected(false);
                break;
            case R.id.tabIncomeWait:
                changeFragment(WAIT_POSITION, true);
                tabIncomeIsOk.setItemSelected(false);
                tabIncomeAll.setItemSelected(false);
                tabIncomeWait.setItemSelected(true);
                break;
            case R.id.tabIncomeIsOk:
                changeFragment(OK_POSITION, true);
                tabIncomeIsOk.setItemSelected(true);
                tabIncomeAll.setItemSelected(false);
                tabIncomeWait.setItemSelected(false);
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onQueryAllEarningsInfoEvent(QueryAllEarningsInfoEvent event) {
        // Skips null events and events without detail info, leaving the previous totals on screen.
        if (event != null && event.getIncomeDetailInfo() != null) {
            IncomeDetailBean.IncomeDetailInfo incomeDetailInfo = event.getIncomeDetailInfo();
            // All three totals use the same sw_px_121 dimension with adaptPriceTextSize.
            ViewUtil.adaptPriceTextSize(tvAllIncomeEarnings, incomeDetailInfo.getAllEarnings(), ResourceUtil.getPx(R.dimen.sw_px_121));
            ViewUtil.adaptPriceTextSize(tvNoIncomeEarnings, incomeDetailInfo.getNoInAccountEarnings(), ResourceUtil.getPx(R.dimen.sw_px_121));
            ViewUtil.adaptPriceTextSize(tvHasIncomeEarnings, incomeDetailInfo.getHasInAccountEarnings(), ResourceUtil.getPx(R.dimen.sw_px_121));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy; without this, EventBus would keep a reference to the
        // destroyed activity.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

}
