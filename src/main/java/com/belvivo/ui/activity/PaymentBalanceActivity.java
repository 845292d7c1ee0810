/*
 * Shows the payment balance screen. It asks the presenter for the balance amount and builds a
 * two-page pager of list fragments: income and expense details, and recharge records. The two tab
 * views switch pages; the pager is not swiped here. initData and initListener use the views and
 * presenter that initView assigns, so they rely on it having run first. The activity registers
 * with EventBus in initView and unregisters in onDestroy, and a recharge success event re-queries
 * the balance and refreshes both lists. Presenter results arrive in getDataSuccess or onError, and
 * each dismisses the loading dialog shown before the request.
 */
package com.belvivo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.lib.base.view.NoScrollViewPager;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.TabStringBean;
import com.belvivo.bean.msg.RechargeSuccessEvent;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.PaymentBalancePresenter;
import com.belvivo.mine.bean.PaymentBalanceBean;
import com.belvivo.ui.fragment.BalanceIncomeExpensesDetailFragment;
import com.belvivo.ui.fragment.BalanceRechargeRecordFragment;
import com.belvivo.ui.fragment.BaseCheckListEmptyFragment;
import com.belvivo.util.AliUtil;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.LogStatisticsUtils;
import com.belvivo.view.PaymentBalanceTab;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 支付余额
 */
public class PaymentBalanceActivity extends AppBaseActivity implements View.OnClickListener ,IAppStringContract.IView {

    private TextView tv_header_title;
    private FrameLayout fl_header_back;
    //金额
    private TextView tvPaymentBalanceAmount;
    //充值按钮
    private TextView tvGoRechargeBtn;
    //tab布局
    private PaymentBalanceTab pbtIncomeExpenses;
    private PaymentBalanceTab pbtRechargeRecord;
    //Viewpager
    private NoScrollViewPager vpPaymentBalance;
    //管理fragment
    private List<BaseCheckListEmptyFragment> lazyFragments = new ArrayList<>();
    private List<TabStringBean> mTitleIds = new ArrayList<>();
    private List<String> mTitleStringList = new ArrayList<>();
    //默认取第1个fragment
    private BalanceIncomeExpensesDetailFragment fmIncomeExpensesDetail; //收支明细
    private BalanceRechargeRecordFragment fmRechargeRecord; //充值记录

    /**
     * Null until the first changeFragment call, so the initial changeFragment(0, false) is never
     * skipped by the "already current" check.
     */
    private LazyFragment mCurrentFragment; //当前Fragment，切换时使用

    private BasePagerAdapter mSectionsPagerAdapter;

    private IAppStringContract.IPresenter mPaymentBalancePresenter;

    @Override
    protected void initView() {
        LogStatisticsUtils.pageLog(this);
        EventBus.getDefault().register(this);
        mPaymentBalancePresenter = new PaymentBalancePresenter(this);
        fl_header_back = findViewById(R.id.fl_header_back);
        vpPaymentBalance = findViewById(R.id.vpPaymentBalance);
        pbtIncomeExpenses = findViewById(R.id.pbtIncomeExpenses);
        pbtRechargeRecord = findViewById(R.id.pbtRechargeRecord);
        tv_header_title = findViewById(R.id.tv_header_title);
        tvPaymentBalanceAmount = findViewById(R.id.tvPaymentBalanceAmount);
        tvGoRechargeBtn = findViewById(R.id.tvGoRechargeBtn);
        tv_header_title.setText(ResourceUtil.getString(this, R.string.hkye));
    }

    @Override
    protected void initData() {
        showLoadingDialog();
        mPaymentBalancePresenter.getData(PaymentBalancePresenter.TYPE_QUERY_PAYMENT_BALANCE);
        initFragment();
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        tvGoRechargeBtn.setOnClickListener(this);
        pbtIncomeExpenses.setOnClickListener(this);
        pbtRechargeRecord.setOnClickListener(this);
    }

    /**
     * init fragments
     */
    private void initFragment() {
        fmIncomeExpensesDetail = BalanceIncomeExpensesDetailFragment.newInstance();
        fmRechargeRecord = BalanceRechargeRecordFragment.newInstance();
        mTitleIds.clear();
        mTitleStringList.clear();
        mTitleIds.add(new TabStringBean(0, ResourceUtil.getString(this, R.string.szmx)));
        mTitleIds.add(new TabStringBean(1, ResourceUtil.getString(this, R.string.czjl)));
        // Pairs each title index with its fragment: i = 0 adds the details fragment and i = 1 adds
        // the recharge record fragment, keeping list order equal to tab order.
        for (int i = 0; i < mTitleIds.size(); i++) {
            TabStringBean titleBean = mTitleIds.get(i);
            switch (i) {
                case 0:
                    lazyFragments.add(fmIncomeExpensesDetail);
                    break;
                case 1:
                    lazyFragments.add(fmRechargeRecord);
                    break;
            }
            mTitleStringList.add(titleBean.getTitle());
        }
        mSectionsPagerAdapter = new BasePagerAdapter<>(getSupportFragmentManager(), lazyFragments);
        vpPaymentBalance.setAdapter(mSectionsPagerAdapter);
        // With the limit equal to the page count (2), the pager keeps both fragments alive, so
        // switching tabs does not recreate them.
        vpPaymentBalance.setOffscreenPageLimit(lazyFragments.size()); //缓存页面的个数
        // Passes false so the empty-list check is not forced before any list data has loaded.
        changeFragment(0, false); //默认显示收支明细
    }

    /**
     * Returns early when the requested fragment is already current, so a repeated tap neither
     * moves the pager nor re-runs checkListEmpty. Values other than 0 or 1 do nothing.
     */
    private void changeFragment(int currentItem, boolean isCheckListEmpty) {
        switch (currentItem) {
            case 0: //收支明细
                if (mCurrentFragment == fmIncomeExpensesDetail) {
                    return;
                }
                mCurrentFragment = fmIncomeExpensesDetail;
                showFragment(currentItem, isCheckListEmpty);
                break;
            case 1: //充值记录
                if (mCurrentFragment == fmRechargeRecord) {
                    return;
                }
                mCurrentFragment = fmRechargeRecord;
                showFragment(currentItem, isCheckListEmpty);
                break;
        }
    }

    private void showFragment(int position, boolean isCheckListEmpty) {
        BaseCheckListEmptyFragment mListFragment = ListUtil.getItem(lazyFragments, position);
        // The null check skips paging when no fragment is found at the given position.
        if (mListFragment != null) {
            vpPaymentBalance.setCurrentItem(position);
            //如果是空列表，显示信息
            if (isCheckListEmpty) {
                mListFragment.checkListEmpty();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_header_back:
                finish();
                // Hides the keyboard through the back view after finish() has been requested.
                KeyboardUtil.hideKeyboard(fl_header_back);
                break;
            case R.id.pbtIncomeExpenses: //收支明细
                changeFragment(0, true);
                // Tab highlight states are set even when changeFragment returned early, so they
                // stay consistent with the tapped tab.
                pbtIncomeExpenses.setItemSelected(true);
                pbtRechargeRecord.setItemSelected(false);
                break;
            case R.id.pbtRechargeRecord: //充值记录
                changeFragment(1, true);
                pbtIncomeExpenses.setItemSelected(false);
                pbtRechargeRecord.setItemSelected(true);
                break;
            case R.id.tvGoRechargeBtn:
                // Ignores a rapid second tap on the recharge button, so the recharge route is not
                // opened twice.
                if (ButtonUtil.isFastDoubleClick(view.getId())) {
                    return;
                }
                //跳转充值页面
                Bundle rechargeBundle = new Bundle();
                rechargeBundle.putBoolean("key_boolean_value", true);
                rechargeBundle.putString("key_activity_title", ResourceUtil.getString(this, R.string.hkyecz));
                ARouterUtils.navigation("/app/yjg/RechargeActivity", rechargeBundle);
                break;
        }
    }

    /**
     * 充值成功修改钱包余额的EventBus
     */
    @Subscribe
    public void onEventRechargeSuccess(RechargeSuccessEvent message) {
        // Re-queries the balance whenever an event arrives. The two lists are refreshed only when
        // a network connection is reported. Their null checks cover an event arriving before
        // initFragment has created the fragments.
        if (message != null) {
            showLoadingDialog();
            mPaymentBalancePresenter.getData(PaymentBalancePresenter.TYPE_QUERY_PAYMENT_BALANCE);
            if (AliUtil.isNetworkConnected()) {
                //刷新充值记录列表
                if (fmRechargeRecord != null) fmRechargeRecord.refreshList(true);
                //刷新收支明细列表
                if (fmIncomeExpensesDetail != null) fmIncomeExpensesDetail.refreshList(true);
            }
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_payment_balance;
    }

    @Override
    public void initBundleData(Intent intent) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the destroyed activity no longer receives
        // recharge events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getDataSuccess(Object result, int requestType) {
        dismissLoadingDialog();
        switch (requestType) {
            case PaymentBalancePresenter.TYPE_QUERY_PAYMENT_BALANCE:
                // Casts on the assumption that the presenter delivers a PaymentBalanceInfo for
                // this request type. Other request types are ignored.
                PaymentBalanceBean.PaymentBalanceInfo paymentBalanceInfo = (PaymentBalanceBean.PaymentBalanceInfo) result;
                ViewUtil.setText(tvPaymentBalanceAmount, paymentBalanceInfo.getAmount());
                break;
        }
    }

    @Override
    public void onError(int requestType) {
        // On failure only the dialog is dismissed, and the amount text keeps whatever it showed
        // before.
        dismissLoadingDialog();
    }
}
