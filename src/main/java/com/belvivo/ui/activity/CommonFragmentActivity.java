/*
 * Hosts at most one list or detail fragment in a ViewPager under one of four header styles, both
 * chosen by intent extras. initBundleData has to run first: initLayoutId reads mHeaderType to pick
 * the layout and status-bar setup, and initData switches on mActivityFlag to build the fragment.
 * Along the way it passes mCategoryId or mValue to the kinds of fragment that take them. The
 * activity registers with EventBus in initView and unregisters in onDestroy, so a
 * RefreshTitleEvent can rename the header while it is open. Hardware back first gives the video
 * player a chance to consume the press.
 */
package com.belvivo.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.Jzvd;

import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.msg.RefreshTitleEvent;
import com.belvivo.share.ShareDialog;
import com.belvivo.ui.fragment.ActPromotionListFragment;
import com.belvivo.ui.fragment.DepositIncomeExpensesDetailFragment;
import com.belvivo.ui.fragment.DepositRechargeRecordFragment;
import com.belvivo.ui.fragment.LiveRedEnvelopeResultFragment;
import com.belvivo.ui.fragment.MoreHotListFragment;
import com.belvivo.ui.fragment.MoreKillListFragment;
import com.belvivo.ui.fragment.MoreSelfSecKillListFragment;
import com.belvivo.ui.fragment.NewRetailFragment;
import com.belvivo.ui.fragment.PromotionJdSaleListFragment;
import com.belvivo.ui.fragment.PromotionSaleListFragment;
import com.belvivo.ui.fragment.PurchasingZonePrdListFragment;
import com.belvivo.ui.fragment.ReferrerGradeFragment;
import com.belvivo.ui.fragment.SalePrdListFragment;
import com.belvivo.ui.fragment.ShopkeeperGiftBagFragment;
import com.belvivo.ui.fragment.TermGradeFragment;
import com.belvivo.ui.fragment.TutorVisitCardFragment;
import com.belvivo.ui.fragment.WalletBillFragment;
import com.belvivo.ui.fragment.WalletRechargeRecordFragment;
import com.belvivo.ui.fragment2.CustomizationListFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CommonFragmentActivity extends AppBaseActivity implements View.OnClickListener {

    /**
     * Header styles read from KEY_HEADER_TYPE. Each maps to its own layout in initLayoutId, and
     * any value not listed falls through to the red layout.
     */
    public static final int HEADER_TYPE_RED = 0;
    public static final int HEADER_TYPE_WHITE = 1;
    public static final int HEADER_TYPE_TRANS = 2;
    public static final int HEADER_TYPE_EMPTY = 3;

    public static final String KEY_HEADER_TYPE = "key_header_type";
    public static final String KEY_ACTIVITY_FLAG = "key_activity_flag";
    /**
     * Values for KEY_ACTIVITY_FLAG. Each selects one fragment class in initData, and a value with
     * no matching case leaves the pager without pages.
     */
    public static final int ACTIVITY_FLAG_MORE_KILL = 0;
    public static final int ACTIVITY_FLAG_MORE_HOT = 1;
    public static final int ACTIVITY_FLAG_REFERRER_GRADE = 2;
    public static final int ACTIVITY_FLAG_TERM_GRADE = 3;
    public static final int ACTIVITY_FLAG_TUTOR_VISIT_CARD = 4;
    public static final int ACTIVITY_FLAG_NEW_RETAIL = 5;
    public static final int ACTIVITY_FLAG_SHOPKEEPER_GIFT_BAG = 7;
    public static final int ACTIVITY_FLAG_PURCHASING_ZONE = 8;
    public static final int ACTIVITY_FLAG_DEPOSIT_RECHARGE_RECORD = 9;
    public static final int ACTIVITY_FLAG_DEPOSIT_INCOME_EXPENSES = 10;
    public static final int ACTIVITY_FLAG_PROMOTION_SALE = 11;
    public static final int ACTIVITY_FLAG_PROMOTION_JD_SALE = 12;
    public static final int ACTIVITY_FLAG_MORE_SELF_SEC_KILL = 13;
    public static final int ACTIVITY_FLAG_SALE_PRD_LIST = 14;
    public static final int ACTIVITY_FLAG_ACT_PROMOTION_PRD_LIST = 15;
    public static final int ACTIVITY_FLAG_LIVE_RED_ENVELOPE_RESULT = 16;
    public static final int ACTIVITY_FLAG_WALLET_RECHARGE_RECORD = 17;
    public static final int ACTIVITY_FLAG_WALLET_BILL = 18;
    public static final int ACTIVITY_FLAG_CUSTOMIZATION = 19;

    private FrameLayout fl_header_back;
    private TextView tv_header_title;
    private ViewPager vpCommonListFragment;
    private AppCompatImageView ic_header_share;

    private BasePagerAdapter mSectionsPagerAdapter;

    private String mTitle;
    private String mHeaderShareLink;
    private String mHeaderShareTitle = ResourceUtil.getString(null, R.string.yjgpp);
    /**
     * Defaults for when the intent lacks these extras: a missing flag shows MoreKillListFragment,
     * and a missing header type gives the red layout.
     */
    private int mActivityFlag = ACTIVITY_FLAG_MORE_KILL;
    private int mHeaderType = HEADER_TYPE_RED;
    /**
     * Handed to the new-retail, gift-bag and purchasing-zone fragments, while mValue goes to the
     * promotion-sale and red-envelope-result fragments.
     */
    private String mCategoryId;
    private String mValue;

    private List<LazyFragment> lazyFragments = new ArrayList<>();

    @Override
    public void initBundleData(Intent intent) {
        mTitle = intent.getStringExtra("key_activity_title");
        mHeaderShareLink = intent.getStringExtra("key_activity_header_share_link");
        // The value set by the field initializer is kept when the extra is absent.
        String shareTitle = intent.getStringExtra("key_activity_header_share_title");
        if (shareTitle != null) {
            mHeaderShareTitle = shareTitle;
        }
        mActivityFlag = intent.getIntExtra(KEY_ACTIVITY_FLAG, ACTIVITY_FLAG_MORE_KILL);
        mHeaderType = intent.getIntExtra(KEY_HEADER_TYPE, HEADER_TYPE_RED);
        mCategoryId = intent.getStringExtra("key_category_id");
        mValue = intent.getStringExtra("key_value");
    }

    @Override
    protected int initLayoutId() {
        // Each branch sets up the status bar with ImmersionBar and returns its layout. Only the
        // white and transparent styles set a status-bar color, and every style except red asks for
        // dark status-bar text.
        if (mHeaderType == HEADER_TYPE_WHITE) {
            ImmersionBar.with(this)
                    .fitsSystemWindows(false)
                    .statusBarColor(R.color.colorAccent)
                    .statusBarDarkFont(true)
                    .init();
            return R.layout.activity_common_fragment_white_header;
        } else if (mHeaderType == HEADER_TYPE_TRANS) {
            ImmersionBar.with(this)
                    .fitsSystemWindows(false)
                    .statusBarColor(R.color.bg_activity_content)
                    .statusBarDarkFont(true)
                    .init();
            return R.layout.activity_common_fragment_trans_header;
        } else if (mHeaderType == HEADER_TYPE_EMPTY) {
            ImmersionBar.with(this)
                    .fitsSystemWindows(false)
                    .statusBarDarkFont(true)
                    .init();
            return R.layout.activity_common_fragment_not_header;
        } else {
            ImmersionBar.with(this)
                    .fitsSystemWindows(false)
                    .init();
            return R.layout.activity_common_fragment;
        }
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so onEventRefreshTitle only receives
        // events while the activity is alive.
        EventBus.getDefault().register(this);
        fl_header_back = findViewById(R.id.fl_header_back);
        tv_header_title = findViewById(R.id.tv_header_title);
        vpCommonListFragment = findViewById(R.id.vpCommonListFragment);

        ic_header_share = findViewById(R.id.ic_header_share);

        // With no title extra, the header keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(mTitle)) {
            ViewUtil.setText(tv_header_title, mTitle);
        }
        // The share icon is shown and wired only when a share link was passed; otherwise it keeps
        // the layout's own visibility and has no click handler.
        if (!TextUtils.isEmpty(mHeaderShareLink)) {
            ViewUtil.showViews(ic_header_share);
            ic_header_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog receives the share title (the field default unless the intent
                    // overrode it), a fixed subtitle, null as the third argument, and the link.
                    new ShareDialog(CommonFragmentActivity.this, mHeaderShareTitle, "为你而生 让消费增值", null, mHeaderShareLink, 2);
                }
            });
        }
    }

    @Override
    protected void initData() {
        // Each case adds exactly one fragment, so the pager has one page for a matched flag and
        // none otherwise.
        switch (mActivityFlag) {
            case ACTIVITY_FLAG_MORE_KILL:
                MoreKillListFragment moreKillListFragment = new MoreKillListFragment();
                lazyFragments.add(moreKillListFragment);
                break;
            case ACTIVITY_FLAG_MORE_SELF_SEC_KILL:
                MoreSelfSecKillListFragment moreSelfSecKillListFragment = new MoreSelfSecKillListFragment();
                lazyFragments.add(moreSelfSecKillListFragment);
                break;
            case ACTIVITY_FLAG_SALE_PRD_LIST:
                SalePrdListFragment salePrdListFragment = new SalePrdListFragment();
                lazyFragments.add(salePrdListFragment);
                break;
            case ACTIVITY_FLAG_MORE_HOT:
                MoreHotListFragment moreHotListFragment = new MoreHotListFragment();
                lazyFragments.add(moreHotListFragment);
                break;
            case ACTIVITY_FLAG_REFERRER_GRADE:
                ReferrerGradeFragment referrerGradeFragment = new ReferrerGradeFragment();
                lazyFragments.add(referrerGradeFragment);
                break;
            case ACTIVITY_FLAG_TERM_GRADE:
                TermGradeFragment termGradeFragment = new TermGradeFragment();
                lazyFragments.add(termGradeFragment);
                break;
            case ACTIVITY_FLAG_TUTOR_VISIT_CARD:
                TutorVisitCardFragment tutorVisitCardFragment = new TutorVisitCardFragment();
                lazyFragments.add(tutorVisitCardFragment);
                break;
            case ACTIVITY_FLAG_NEW_RETAIL:
                NewRetailFragment newRetailFragment = new NewRetailFragment();
                // Setters and newInstance hand the intent's category id or value to the fragment
                // before the adapter is built from the list.
                newRetailFragment.setCategoryId(mCategoryId);
                lazyFragments.add(newRetailFragment);
                break;
            case ACTIVITY_FLAG_SHOPKEEPER_GIFT_BAG:
                ShopkeeperGiftBagFragment shopkeeperGiftBagFragment = ShopkeeperGiftBagFragment.newInstance(mCategoryId);
                lazyFragments.add(shopkeeperGiftBagFragment);
                break;
            case ACTIVITY_FLAG_PURCHASING_ZONE:
                PurchasingZonePrdListFragment purchasingZonePrdListFragment = new PurchasingZonePrdListFragment();
                purchasingZonePrdListFragment.setCategoryId(mCategoryId);
                lazyFragments.add(purchasingZonePrdListFragment);
                break;
            case ACTIVITY_FLAG_DEPOSIT_RECHARGE_RECORD:
                DepositRechargeRecordFragment depositRechargeRecordFragment = new DepositRechargeRecordFragment();
                lazyFragments.add(depositRechargeRecordFragment);
                break;
            case ACTIVITY_FLAG_DEPOSIT_INCOME_EXPENSES:
                DepositIncomeExpensesDetailFragment depositIncomeExpensesDetailFragment = new DepositIncomeExpensesDetailFragment();
                lazyFragments.add(depositIncomeExpensesDetailFragment);
                break;
            case ACTIVITY_FLAG_PROMOTION_SALE:
                PromotionSaleListFragment promotionSaleListFragment = new PromotionSaleListFragment();
                promotionSaleListFragment.setResource(mValue);
                lazyFragments.add(promotionSaleListFragment);
                break;
            case ACTIVITY_FLAG_PROMOTION_JD_SALE:
                PromotionJdSaleListFragment promotionJdSaleListFragment = new PromotionJdSaleListFragment();
                lazyFragments.add(promotionJdSaleListFragment);
                break;
            case ACTIVITY_FLAG_LIVE_RED_ENVELOPE_RESULT:
                LiveRedEnvelopeResultFragment liveRedEnvelopeResultFragment = new LiveRedEnvelopeResultFragment();
                liveRedEnvelopeResultFragment.setRedPacketId(mValue);
                lazyFragments.add(liveRedEnvelopeResultFragment);
                break;
            case ACTIVITY_FLAG_ACT_PROMOTION_PRD_LIST:
                ActPromotionListFragment actPromotionPrdListFragment = new ActPromotionListFragment();
                lazyFragments.add(actPromotionPrdListFragment);
                break;
            case ACTIVITY_FLAG_WALLET_RECHARGE_RECORD:
                WalletRechargeRecordFragment depositWalletRechargeRecordFragment = new WalletRechargeRecordFragment();
                lazyFragments.add(depositWalletRechargeRecordFragment);
                break;
            case ACTIVITY_FLAG_WALLET_BILL:
                WalletBillFragment depositWalletBillFragment = new WalletBillFragment();
                lazyFragments.add(depositWalletBillFragment);
                break;
            case ACTIVITY_FLAG_CUSTOMIZATION:
                CustomizationListFragment customizationListFragment = new CustomizationListFragment();
                lazyFragments.add(customizationListFragment);
                break;
        }

        mSectionsPagerAdapter = new BasePagerAdapter<>(getSupportFragmentManager(), lazyFragments);
        vpCommonListFragment.setAdapter(mSectionsPagerAdapter);
        // The limit equals the page count, which is 1 for any matched flag.
        vpCommonListFragment.setOffscreenPageLimit(lazyFragments.size());
        vpCommonListFragment.setCurrentItem(0);
    }

    @Override
    public void initListener() {
        // findViewById returns null when the chosen layout lacks the view, so this guard keeps the
        // listener setup from throwing for such a layout.
        if (fl_header_back != null) {
            fl_header_back.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.fl_header_back) {
            onClickBack();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a back press goes to onBackPressed and is consumed; repeated
        // events from holding the key go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress() returns true when the video player handled back itself, and in that
        // case the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * The header back button hides the keyboard and finishes directly, skipping the video-player
     * check that hardware back goes through.
     */
    private void onClickBack() {
        KeyboardUtil.hideKeyboard(vpCommonListFragment);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEventRefreshTitle(RefreshTitleEvent event) {
        // Null events and empty titles are ignored, so the header keeps its last title.
        if (event != null && !TextUtils.isEmpty(event.getTitle())) {
            ViewUtil.setText(tv_header_title, event.getTitle());
        }
    }
}
