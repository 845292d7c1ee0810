/*
 * Shows the prepaid deposit center: the balance passed in by the caller, two point totals, a star
 * rating and a membership level name, with buttons to recharge and to open income/expense and
 * recharge-record lists. getApiData sends three presenter requests. When member info arrives,
 * getDataSuccess stores its rule id, draws the stars and only then requests the rule list, whose
 * matching entry supplies the level name, so the rule list always follows member info. Recharge
 * and payment events from EventBus set hasRefreshApis, and onResume then schedules a full reload 2
 * seconds later on the main thread. The activity registers with EventBus in initView and
 * unregisters, dropping any pending reload, in onDestroy.
 */
package com.belvivo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.NewRetailRuleListBean;
import com.belvivo.bean.msg.RechargeSuccessEvent;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.NewRetailPresenter;
import com.belvivo.mine.bean.MineInfoBean;
import com.belvivo.util.AliUtil;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.wxapi.WxPayResultEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * << 预付款中心 >> 页面
 */
public class PrepaidDepositActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView {

    private FrameLayout fl_header_back;
    private TextView tv_header_title;
    private TextView tvGoRechargeBtn;
    private TextView tvPrepaidDepositAmount;
    private TextView tvNewRetailReferrerIntegral;
    private TextView tvNewRetailTermIntegral;
    private TextView tvNewRetailRuleName;
    private TextView tvNewRetailStar0;
    private AppCompatImageView vNewRetailStar1;
    private AppCompatImageView vNewRetailStar2;
    private AppCompatImageView vNewRetailStar3;
    private AppCompatImageView vNewRetailStar4;
    private AppCompatImageView vNewRetailStar5;
    private AppCompatImageView vNewRetailStar6;
    private TextView tvNewRetailIncomeExpenses;
    private TextView tvNewRetailRechargeRecord;

    private IAppStringContract.IPresenter mNewRetailPresenter;
    /**
     * Balance text from the extra "key_value"; initData removes every occurrence of the
     * R.string.rmb_money text from it and trims the result before showing it.
     */
    private String mAmount;
    /**
     * Set by either payment event, checked in onResume and cleared only when the delayed reload
     * runs, so several events before one resume lead to a single reload.
     */
    private boolean hasRefreshApis;
    /**
     * Rule id from member info, used to pick the level name out of the rule list; null until
     * member info has arrived.
     */
    private String newRetailRuleId;
    /**
     * Bound to the main looper so the delayed reload and the view updates it triggers run on the
     * UI thread.
     */
    private final Handler mRefreshHandler = new Handler(Looper.getMainLooper());
    private final Runnable mRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            // The flag is cleared before fetching, so an event arriving during this reload causes
            // another reload on the next resume.
            hasRefreshApis = false;
            getApiData();
        }
    };

    @Override
    protected int initLayoutId() {
        return R.layout.activity_prepaid_deposit;
    }

    @Override
    public void initBundleData(Intent intent) {
        mAmount = intent.getStringExtra("key_value");
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        fl_header_back = (FrameLayout) findViewById(R.id.fl_header_back);
        tv_header_title = (TextView) findViewById(R.id.tv_header_title);

        tvGoRechargeBtn = (TextView) findViewById(R.id.tvGoRechargeBtn);
        tvPrepaidDepositAmount = (TextView) findViewById(R.id.tvPrepaidDepositAmount);
        tvNewRetailReferrerIntegral = (TextView) findViewById(R.id.tvNewRetailReferrerIntegral);
        tvNewRetailTermIntegral = (TextView) findViewById(R.id.tvNewRetailTermIntegral);
        tvNewRetailRuleName = (TextView) findViewById(R.id.tvNewRetailRuleName);
        tvNewRetailStar0 = (TextView) findViewById(R.id.tvNewRetailStar0);
        vNewRetailStar1 = (AppCompatImageView) findViewById(R.id.vNewRetailStar1);
        vNewRetailStar2 = (AppCompatImageView) findViewById(R.id.vNewRetailStar2);
        vNewRetailStar3 = (AppCompatImageView) findViewById(R.id.vNewRetailStar3);
        vNewRetailStar4 = (AppCompatImageView) findViewById(R.id.vNewRetailStar4);
        vNewRetailStar5 = (AppCompatImageView) findViewById(R.id.vNewRetailStar5);
        vNewRetailStar6 = (AppCompatImageView) findViewById(R.id.vNewRetailStar6);
        tvNewRetailIncomeExpenses = (TextView) findViewById(R.id.tvNewRetailIncomeExpenses);
        tvNewRetailRechargeRecord = (TextView) findViewById(R.id.tvNewRetailRechargeRecord);

        tv_header_title.setText(ResourceUtil.getString(this, R.string.xlszx));
        mNewRetailPresenter = new NewRetailPresenter(this);
    }

    @Override
    protected void initData() {
        // A null or empty amount skips the stripping and is passed to ViewUtil.setText as it is.
        if (!TextUtils.isEmpty(mAmount)) {
            mAmount = mAmount.replaceAll(ResourceUtil.getString(this, R.string.rmb_money), "").trim();
        }
        ViewUtil.setText(tvPrepaidDepositAmount, mAmount);
        getApiData();
    }

    private void getApiData() {
        // One dialog covers all three requests; the first response or error of any type closes it,
        // since getDataSuccess and onError dismiss it unconditionally.
        showLoadingDialog();
        // 1: 新零售信息, 7: 推荐积分, 8: 期限积分
        mNewRetailPresenter.getData(NewRetailPresenter.TYPE_MINE_INFO);
        mNewRetailPresenter.getData(NewRetailPresenter.TYPE_NEW_RETAIL_REFERRER_INTEGRAL);
        mNewRetailPresenter.getData(NewRetailPresenter.TYPE_NEW_RETAIL_TEAM_INTEGRAL);
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        tvGoRechargeBtn.setOnClickListener(this);
        tvNewRetailIncomeExpenses.setOnClickListener(this);
        tvNewRetailRechargeRecord.setOnClickListener(this);
    }

    private void setViewData(MineInfoBean.DataBean dataBean) {
        // Stored before getDataSuccess requests the rule list, so the level lookup there sees the
        // current id.
        newRetailRuleId = dataBean.getNewRetailRuleId();
        // Every star view is hidden first so a reload with a lower star count does not leave
        // earlier stars visible.
        ViewUtil.goneViews(tvNewRetailStar0, vNewRetailStar1, vNewRetailStar2, vNewRetailStar3, vNewRetailStar4, vNewRetailStar5, vNewRetailStar6);
        // Star 0 shows the text view; 1 to 6 show that many images in order, e.g. "3" shows images
        // 1 to 3; any other value leaves all star views hidden.
        switch (ParseUtil.parseInt(dataBean.getStar())) {
            case 0:
                ViewUtil.showViews(tvNewRetailStar0);
                break;
            case 1:
                ViewUtil.showViews(vNewRetailStar1);
                break;
            case 2:
                ViewUtil.showViews(vNewRetailStar1, vNewRetailStar2);
                break;
            case 3:
                ViewUtil.showViews(vNewRetailStar1, vNewRetailStar2, vNewRetailStar3);
                break;
            case 4:
                ViewUtil.showViews(vNewRetailStar1, vNewRetailStar2, vNewRetailStar3, vNewRetailStar4);
                break;
            case 5:
                ViewUtil.showViews(vNewRetailStar1, vNewRetailStar2, vNewRetailStar3, vNewRetailStar4, vNewRetailStar5);
                break;
            case 6:
                ViewUtil.showViews(vNewRetailStar1, vNewRetailStar2, vNewRetailStar3, vNewRetailStar4, vNewRetailStar5, vNewRetailStar6);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fl_header_back) {
            finish();
            KeyboardUtil.hideKeyboard(fl_header_back);
        } else if (v.getId() == R.id.tvGoRechargeBtn) {
            // Recharge opens the recharge screen only with network and not on a quick second tap;
            // the refresh after returning is driven by the payment events and onResume.
            if (!PlatformUtil.checkNetworkIsOk()) {
                return;
            }
            if (ButtonUtil.isFastDoubleClick(v.getId())) {
                return;
            }

            ARouterUtils.navigation("/app/yjg/NewRetailRechargeActivity");
        } else if (v.getId() == R.id.tvNewRetailIncomeExpenses) {
            if (ButtonUtil.isFastDoubleClick(v.getId())) {
                return;
            }

            // 跳转收支
            Bundle bundle = new Bundle();
            bundle.putString("key_activity_title", ResourceUtil.getString(this, R.string.szmx));
            // Both list screens use the same route and header type; they differ only in title and
            // in the flag, 10 here and 9 for recharge records.
            bundle.putInt("key_header_type", 1);
            bundle.putInt("key_activity_flag", 10);
            ARouterUtils.navigation("/app/yjg/CommonListFragmentActivity", bundle);
        } else if (v.getId() == R.id.tvNewRetailRechargeRecord) {
            if (ButtonUtil.isFastDoubleClick(v.getId())) {
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putString("key_activity_title", ResourceUtil.getString(this, R.string.czjl));
            bundle.putInt("key_header_type", 1);
            bundle.putInt("key_activity_flag", 9);
            ARouterUtils.navigation("/app/yjg/CommonListFragmentActivity", bundle);
        }
    }

    /**
     * Any non-null recharge event marks the data for reload; the WeChat pay event below does so
     * only when isPaySuccess is true.
     */
    @Subscribe
    public void onWxPayResultEvent(RechargeSuccessEvent event) {
        if (event != null) {
            hasRefreshApis = true;
        }
    }

    /**
     * 支付结果回调
     */
    @Subscribe
    public void onWxPayResultEvent(WxPayResultEvent event) {
        if (event != null) {
            if (event.isPaySuccess()) {
                hasRefreshApis = true;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkRefreshApis();
    }

    private void checkRefreshApis() {
        // Without network the flag stays set, so the next resume tries again.
        if (hasRefreshApis) {
            if (AliUtil.isNetworkConnected()) {
                // Removing the pending run before posting means repeated resumes within 2 seconds
                // start only one reload, timed from the latest resume.
                mRefreshHandler.removeCallbacks(mRefreshRunnable);
                mRefreshHandler.postDelayed(mRefreshRunnable, 2000L);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending reload so the runnable cannot call the presenter after the screen is
        // destroyed.
        mRefreshHandler.removeCallbacks(mRefreshRunnable);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getDataSuccess(Object data, int type) {
        dismissLoadingDialog();
        switch (type) {
            case NewRetailPresenter.TYPE_NEW_RETAIL_REFERRER_INTEGRAL:
                // Point values are shown after StringUtil.replaceSurplusZero; the cast expects the
                // presenter to deliver a String for this type.
                ViewUtil.setText(tvNewRetailReferrerIntegral, StringUtil.replaceSurplusZero(((String) data)));
                break;
            case NewRetailPresenter.TYPE_NEW_RETAIL_TEAM_INTEGRAL:
                ViewUtil.setText(tvNewRetailTermIntegral, StringUtil.replaceSurplusZero(((String) data)));
                break;
            // Each member-info response triggers a new rule-list request, so every reload also
            // refreshes the level name.
            case NewRetailPresenter.TYPE_MINE_INFO:
                // 设置页面数据
                setViewData((MineInfoBean.DataBean) data);
                // 取会员等级
                mNewRetailPresenter.getData(NewRetailPresenter.TYPE_NEW_RETAIL_RULE_LIST);
                break;
            case NewRetailPresenter.TYPE_NEW_RETAIL_RULE_LIST:
                List<NewRetailRuleListBean> newRetailRuleListBeans = (List<NewRetailRuleListBean>) data;
                // The first rule whose id equals newRetailRuleId gives the level text; if none
                // matches, tvNewRetailRuleName keeps its previous text.
                for (int i = 0; i < newRetailRuleListBeans.size(); i++) {
                    if (StringUtil.equals(newRetailRuleListBeans.get(i).getId(), newRetailRuleId)) {
                        ViewUtil.setText(tvNewRetailRuleName, newRetailRuleListBeans.get(i).getLevel());
                        break;
                    }
                }
                break;
        }
    }

    @Override
    public void onError(int errorCode) {
        // Errors only close the dialog; the views keep their last values.
        dismissLoadingDialog();
    }
}
