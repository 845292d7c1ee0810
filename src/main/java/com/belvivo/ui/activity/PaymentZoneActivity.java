/*
 * Shows a categorized product zone. It reads a category id and title from the intent, then asks a
 * presenter for a banner and the category list. The category result builds one PaymentZoneFragment
 * per category in a swipeable pager with a tab strip, and selects the tab whose id matches the
 * incoming category id. Pull-to-refresh re-requests both when no fragments exist yet; otherwise it
 * refreshes the current page's list. A category error swaps tabs, pager and search bar for an
 * empty-state layout, and a banner error hides the banner. currentFragmentPosition is shared by
 * tab clicks, page changes, refresh and the initial selection.
 */
package com.belvivo.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.stx.xhb.androidx.XBanner;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.PrdCategoryBean;
import com.belvivo.bean.PrdListTopBannerBean;
import com.belvivo.contract.IAppContract;
import com.belvivo.contract.PaymentZonePresenter;
import com.belvivo.databinding.ActivityPaymentZoneBinding;
import com.belvivo.glide.GlideUtil;
import com.belvivo.ui.fragment.PaymentZoneFragment;
import com.belvivo.util.AliUtil;
import com.belvivo.util.ButtonUtil;
import com.belvivo.view.HGifImageView;
import com.belvivo.view.RedCustomTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付专区
 */
public class PaymentZoneActivity extends AppBaseActivity implements View.OnClickListener , IAppContract.IView {

    /**
     * Assigned in initView by DataBindingUtil.setContentView. Every later view access goes through
     * it, so it must be set before initData or initListener run.
     */
    private ActivityPaymentZoneBinding mBinding;
    //管理fragment
    private List<PaymentZoneFragment> lazyFragments = new ArrayList<>();
    private List<String> mTitleStringList = new ArrayList<>();
    private BasePagerAdapter mSectionsPagerAdapter;
    /**
     * Starts at 0, so the first tab is selected when no category id matches.
     */
    private int currentFragmentPosition; //记录当前选中的tab item

    //categoryId
    private String mCategoryId;
    private String mTitle;
    //关键词搜索
    private String keyword;

    private IAppContract.IPresenter mPaymentZonePresenterV2;

    @Override
    public void initBundleData(Intent intent) {
        // Either extra may be null. mCategoryId is handed to the presenter, and a missing or empty
        // title falls back to a default string in initData.
        mCategoryId = intent.getStringExtra("key_category_id");
        mTitle = intent.getStringExtra("key_activity_title");
    }

    @Override
    protected void initView() {
        AliUtil.showNetError(this);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_payment_zone);
        mBinding.vpPaymentZone.setCanScroll(true);
        mBinding.etItemSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed. Other actions return false so
                // default handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //搜索
                    startSearchPrd();
                    return true;
                }
                return false;
            }
        });
        GlideUtil.load(this, R.drawable.bg_img_payment, mBinding.bgPaymentImg);
    }

    @Override
    protected void initData() {
        showLoadingDialog();
        // Created here with mCategoryId, so initBundleData must already have run. getApiData and
        // the refresh listener also depend on this presenter being set. Both requests share one
        // loading dialog, and whichever result or error arrives first dismisses it.
        mPaymentZonePresenterV2 = new PaymentZonePresenter(this, mCategoryId);
        mPaymentZonePresenterV2.getData(PaymentZonePresenter.TYPE_PAYMENT_BANNER); //banner
        mPaymentZonePresenterV2.getData(PaymentZonePresenter.TYPE_PRD_CATEGORY); // 获取支付专区分类列表
        if (!TextUtils.isEmpty(mTitle)) {
            mBinding.tvHeaderTitle.setText(mTitle);
        } else {
            mBinding.tvHeaderTitle.setText(ResourceUtil.getString(this, R.string.hkzq));
        }
        mBinding.includeEmptyList.tvDataEmptyTip.setTextColor(Color.WHITE);
    }

    /**
     * Sends the same two requests as initData but shows no loading dialog. It is used from
     * pull-to-refresh when no category pages exist yet.
     */
    private void getApiData() {
        mPaymentZonePresenterV2.getData(PaymentZonePresenter.TYPE_PAYMENT_BANNER); //banner
        mPaymentZonePresenterV2.getData(PaymentZonePresenter.TYPE_PRD_CATEGORY); // 获取支付专区分类列表
    }

    @Override
    public void initListener() {
        mBinding.flHeaderBack.setOnClickListener(this);
        mBinding.ivItemSearch.setOnClickListener(this);
        mBinding.refreshLayout.setEnableRefresh(true);
        mBinding.refreshLayout.setEnableLoadMore(false);
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Closes the refresh indicator at once, before any data arrives. When no network
                // is reported, nothing else happens.
                refreshLayout.finishRefresh();
                if (AliUtil.isNetworkConnected()) {
                    //刷新banner和列表
                    if (ListUtil.isEmpty(lazyFragments)) {
                        getApiData();
                    } else {
                        PaymentZoneFragment mListFragment = ListUtil.getItem(lazyFragments, currentFragmentPosition);
                        if (mListFragment != null) {
                            mListFragment.refreshList(false);
                        }
                    }
                }
            }
        });
        //设置广告图
        mBinding.paymentBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // The type checks skip any model or item view that does not match the banner bean
                // and the FrameLayout item layout.
                if (model instanceof PrdListTopBannerBean && view instanceof FrameLayout) {
                    PrdListTopBannerBean topBannerBean = (PrdListTopBannerBean) model;
                    FrameLayout flBannerImg = (FrameLayout) view;
                    String url = topBannerBean.getCoverImg();
                    HGifImageView ivListCommonTopBanner = flBannerImg.findViewById(R.id.ivListCommonTopBanner);
                    ivListCommonTopBanner.display(url, R.drawable.img_default_shape_355_138, null);
                }
            }
        });
        mBinding.vpPaymentZone.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The bounds check stops a position beyond the built fragments from being stored.
                // checkListEmpty lets the newly shown page display its empty state.
                if (lazyFragments.size() > position) {
                    currentFragmentPosition = position;
                    PaymentZoneFragment mListFragment = ListUtil.getItem(lazyFragments, currentFragmentPosition);
                    if (mListFragment != null) {
                        mListFragment.checkListEmpty();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        // The fast-click guard covers both the back and the search icon taps.
        if (ButtonUtil.isFastDoubleClick(view.getId())) {
            return;
        }
        if (view.getId() == mBinding.flHeaderBack.getId()) {
            finish();
            return;
        }
        if (view.getId() == mBinding.ivItemSearch.getId()) {
            startSearchPrd();
        }
    }

    /**
     * 搜索
     */
    private void startSearchPrd() {
        //隐藏键盘
        KeyboardUtil.hideKeyboard(mBinding.flHeaderBack);
        // The trimmed keyword is kept in a field, so fragments built by a later category result
        // receive it. It can be an empty string, and the search screen is still opened.
        keyword = mBinding.etItemSearch.getText().toString().trim();
        SearchPrdListActivity.start(this, keyword, SearchPrdListActivity.TAB_POSITION_SELF, "122");
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_payment_zone;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getDataSuccess(Object result, int requestType) {
        dismissLoadingDialog();
        if (PaymentZonePresenter.TYPE_PRD_CATEGORY == requestType) {
            // Titles and fragments are appended in the same loop, so tab i always corresponds to
            // pager page i.
            List<PrdCategoryBean.CategoryBean> mCategoryList = (List<PrdCategoryBean.CategoryBean>) result;
            mTitleStringList.clear();
            for (int i = 0; i < mCategoryList.size(); i++) {
                String categoryId = mCategoryList.get(i).getId();
                mTitleStringList.add(mCategoryList.get(i).getName());
                PaymentZoneFragment prdListFg = new PaymentZoneFragment();
                prdListFg.setCategoryId(categoryId);
                if (!TextUtils.isEmpty(keyword)) {
                    prdListFg.setKeyword(keyword);
                }
                lazyFragments.add(prdListFg);
                // The last matching id wins. For example, with category ids a, b and c and
                // mCategoryId b, the position becomes 1. With no match, the previous position is
                // kept.
                if (StringUtil.equals(mCategoryId, categoryId)) {
                    currentFragmentPosition = i;
                }
            }
            mBinding.mPaymentZoneTabLayout.setVisibility(View.VISIBLE);
            //添加设置Tab View
            mBinding.mPaymentZoneTabLayout.setSelectedPosition(currentFragmentPosition).setTabView(mTitleStringList, mBinding.vpPaymentZone)
                    .setOnTabClickListener(new RedCustomTabLayout.OnTabClickListener() {
                        @Override
                        public void onTabClick(int position) {
                            //隐藏键盘
                            KeyboardUtil.hideKeyboard(mBinding.flHeaderBack);
                            currentFragmentPosition = position;
                            mBinding.vpPaymentZone.setCurrentItem(position);
                        }
                    });
            // Runs once after the tab strip is laid out, scrolling it so the selected tab is
            // visible. The listener then removes itself so later layouts do not scroll again.
            mBinding.mPaymentZoneTabLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mBinding.mPaymentZoneTabLayout.scrollToFocus(currentFragmentPosition);
                    mBinding.mPaymentZoneTabLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            });
            //init fragment pager
            mSectionsPagerAdapter = new BasePagerAdapter<>(getSupportFragmentManager(), lazyFragments);
            mBinding.vpPaymentZone.setAdapter(mSectionsPagerAdapter);
            // Keeping as many offscreen pages as there are categories keeps every category
            // fragment alive while swiping.
            mBinding.vpPaymentZone.setOffscreenPageLimit(lazyFragments.size()); //缓存页面的个数
            // Setting the item after the adapter is attached opens the pager on the tab chosen by
            // the category id match.
            mBinding.vpPaymentZone.setCurrentItem(currentFragmentPosition);
            //显示布局
            ViewUtil.showViews(mBinding.mPaymentZoneTabLayout, mBinding.vpPaymentZone, mBinding.llSearchBar);
            ViewUtil.goneViews(mBinding.includeEmptyList.llEmptyList);
        } else if(PaymentZonePresenter.TYPE_PAYMENT_BANNER == requestType){
            //设置广告图
            List<PrdListTopBannerBean> mBannerList = (List<PrdListTopBannerBean>) result;
            setBanner(mBannerList);
        }
    }

    @Override
    public void onError(int errorType) {
        dismissLoadingDialog();
        // Only the category-list error hides the tabs, pager and search bar. The empty-state text
        // shown in their place was set to white in initData.
        if (PaymentZonePresenter.ERROR_PRD_CATEGORY == errorType) { //暂无数据
            ViewUtil.goneViews(mBinding.mPaymentZoneTabLayout, mBinding.vpPaymentZone, mBinding.llSearchBar);
            ViewUtil.showViews(mBinding.includeEmptyList.llEmptyList);
        } else if (PaymentZonePresenter.ERROR_PAYMENT_BANNER == errorType) {
            setBanner(null);
        }
    }

    /**
     * Shows the banner only for a non-empty list. A null list from the error path, or an empty
     * result, hides it.
     */
    private void setBanner(List<PrdListTopBannerBean> mBannerList) {
        if (ListUtil.isNotEmpty(mBannerList)) {
            mBinding.paymentBanner.setBannerData(R.layout.layout_common_list_top_banner_355_136, mBannerList);
            ViewUtil.showViews(mBinding.paymentBanner);
        } else {
            ViewUtil.goneViews(mBinding.paymentBanner);
        }
    }
}
