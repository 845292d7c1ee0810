/*
 * Builds a promotions page with a header list and a row of goods tabs. The header list holds one
 * grid item filled with flash-sale data. Each tab in the row opens its own goods list in a view
 * pager. initViews creates PromotionPresenter2 and requests two data sets: type 1 with the current
 * flash-sale hour and type 5 with the category tabs. The answers return through getDataSuccess, or
 * through onError with tags -1 and -5, and they refresh the grid or rebuild the tabs. Collapsing
 * the app bar reveals a scroll-to-top button. Pull-to-refresh repeats both requests while the
 * network is connected.
 */
package com.belvivo.ui2.fragment2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.calrolix.aljs.res.DateUtil;
import com.calrolix.lib.base.fragment.AbstractLazyPageFragment;
import com.calrolix.lib.base.fragment.BaseFragment;
import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.lib.base.view.CanScrollViewPager;
import com.belvivo.view.WrapHeightRecyclerView;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.flyco.tablayout.HomeSubTitleTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.belvivo.R;
import com.belvivo.bean.PromotionPrdTabBean;
import com.belvivo.bean.PromotionSecKillTabBean;
import com.belvivo.bean.model.PromotionPageBean;
import com.belvivo.bean.model.PromotionSecKillBean;
import com.belvivo.bean.msg.LoginEvent;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.PromotionPresenter2;
import com.belvivo.data.JsonData;
import com.belvivo.ui.adapter2.PromotionPageAdapter;
import com.belvivo.ui.fragment.EmptyListFragment;
import com.belvivo.ui.fragment.PromotionGoodsListFragment;
import com.belvivo.util.AliUtil;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.JAnalyticsUtils;
import com.belvivo.util.LogStatisticsUtils;
import com.belvivo.util.RecyclerViewUtil;
import com.belvivo.util.SystemTimeUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PromotionFragment2 extends AbstractLazyPageFragment implements View.OnClickListener, IAppStringContract.IView {
    private WrapHeightRecyclerView customRecyclerview;
    private CanScrollViewPager viewPager;
    private HomeSubTitleTabLayout bbs_home_tab_type;
    private BasePagerAdapter mSectionsPagerAdapter;
    private SmartRefreshLayout mRefreshLayout;
    private LinearLayout llSearchView;
    private AppBarLayout appBarLayout;
    /**
     * 0 while the app bar is not fully collapsed, 1 once it is; it starts at 0, so the first full
     * collapse shows the scroll-to-top button.
     */
    private int appBarLayoutState;
    private List<BaseFragment> goodsFragmentList = new ArrayList<>();
    private List<String> mTabList = new ArrayList<>();//tab 主数据
    private List<String> mTabSubList = new ArrayList<>();//tab 副数据
    /**
     * Holds the tab beans of the latest setGoodsTab call; it stays index-aligned with mTabList,
     * mTabSubList and goodsFragmentList.
     */
    private List<PromotionPrdTabBean> mApiTabs = new ArrayList<>();
    private AppCompatImageView ivScrollTop;
    private PromotionPageAdapter mPromotionPageAdapter;
    private IAppStringContract.IPresenter mPromotionPresenter2;
    private static final int ITEM_VIEW_COUNT = 1;
    /**
     * View type of the only header row; the single PromotionPageBean built in initViews uses it.
     */
    public static final int POSITION_VIEW_PROMOTION_4GRID = 0;

    public static PromotionFragment2 newInstance() {
        Bundle args = new Bundle();
        PromotionFragment2 fragment = new PromotionFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_promotion2;
    }

    @Override
    protected void initViews(View view) {
        // Records page start when the view is first built; onHiddenChanged handles later shows and
        // hides.
        JAnalyticsUtils.onPageStart4Fragment(getContext(), "PromotionFragment2");
        View vPlaceHolder = view.findViewById(R.id.vPlaceHolder);
        // Sizes the placeholder to the status bar height so the content starts below the status
        // bar.
        DisplayUtil.setHeightEqualsStatusBarHeight(getContext(), vPlaceHolder);

        customRecyclerview = (WrapHeightRecyclerView) view.findViewById(R.id.customRecyclerview);
        RecyclerViewUtil.getInstance().closeDefaultAnimator(customRecyclerview);
        viewPager = (CanScrollViewPager) view.findViewById(R.id.viewPager);
        bbs_home_tab_type = (HomeSubTitleTabLayout) view.findViewById(R.id.bbs_home_tab_type);
        llSearchView = (LinearLayout) view.findViewById(R.id.llSearchView);
        appBarLayout = (AppBarLayout) view.findViewById(R.id.appBarLayout);
        ivScrollTop = (AppCompatImageView) view.findViewById(R.id.ivScrollTop);
        mRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        // 开启刷新  关闭加载更多
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh indicator is closed at once; the loading dialog shown by getApiData
                // covers the request instead.
                refreshLayout.finishRefresh();
                if (AliUtil.isNetworkConnected()) {
                    refreshApiData();
                }
            }
        });

        LinearLayoutManager layoutmanager = new LinearLayoutManager(getContext());
        layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        customRecyclerview.setLayoutManager(layoutmanager);
        // 创建Adapter, 并指定数据集
        mPromotionPageAdapter = new PromotionPageAdapter();
        List<PromotionPageBean> promotionPageBeanList = new ArrayList<>();
        // The adapter holds exactly one header row; notifyItem4GirdView1 later fills it with
        // flash-sale items.
        promotionPageBeanList.add(new PromotionPageBean(POSITION_VIEW_PROMOTION_4GRID, true));
        mPromotionPageAdapter.setData(promotionPageBeanList);
        customRecyclerview.setAdapter(mPromotionPageAdapter);
        // 网络数据
        mPromotionPresenter2 = new PromotionPresenter2(this);
        refreshApiData();
    }

    @Override
    protected void initListener() {
        llSearchView.setOnClickListener(this);
        ivScrollTop.setOnClickListener(this);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Example: with a scroll range of 300, an offset of -300 gives abs 300 >= 300, so
                // state 1 (collapsed); an offset of -120 gives state 0.
                int state = Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange() ? 1 : 0;
                LogUtils.i("mCurrentState", "mCurrentState  " + state);
                // Visibility changes only when the state flips, not on every offset callback.
                if (appBarLayoutState != state) {
                    if (state == 0) {
                        LogUtils.e("mCurrentState", "goneViews  ");
                        ViewUtil.goneViews(ivScrollTop);
                    } else {
                        LogUtils.e("mCurrentState", "showViews  ");
                        ViewUtil.showViews(ivScrollTop);
                    }

                    appBarLayoutState = state;
                }
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    protected void initData() {
    }

    @Override
    public void initBundleData(Bundle bundle) {
        super.initBundleData(bundle);
    }

    private void refreshApiData() {
        // Skips the request when the presenter has not been created or the device is offline.
        if (mPromotionPresenter2 != null) {
            if (AliUtil.isNetworkConnected()) {
                getApiData();
            }
        }
    }

    /**
     * 获取服务器数据
     */
    private void getApiData() {
        // The dialog is dismissed in getDataSuccess, onError and setGoodsTab.
        showLoadingDialog();
        // 限时抢购
        mPromotionPresenter2.getData(1, getSecKillStartHourType());
        // Type 5 requests the goods category tabs; the answer arrives in getDataSuccess case 5 or
        // onError tag -5.
        mPromotionPresenter2.getData(5);
    }

    /**
     * 获取秒杀开始时段  默认返回6点开抢
     */
    private String getSecKillStartHourType() {
        long currentTime = SystemTimeUtil.getLongCurrentTime();
        // Each slot holds a time-of-day start and end; the loop prefixes them with today's date
        // and writes the prefixed strings back into the beans.
        List<PromotionSecKillTabBean> data = JsonData.getPromotionSecKillTab();
        String web_format_date = DateUtil.millisToYmdDate(currentTime);
        // firstSameIndex marks the first slot running now; nextOneIndex marks the first slot that
        // has not started yet.
        int firstSameIndex = -1;
        int nextOneIndex = -1;
        // 设置状态
        for (int j = 0, size = data.size(); j < size; j++) {
            // 根据时间戳判断哪个值是秒杀中
            PromotionSecKillTabBean tabBean = data.get(j);
            String startTime = web_format_date + " " + tabBean.startTime;
            tabBean.startTime = startTime;
            String endTime = web_format_date + " " + tabBean.endTime;
            tabBean.endTime = endTime;
            long startTimeLong = DateUtil.dateToMillis(startTime);
            long endTimeLong = DateUtil.dateToMillis(endTime);
            // Status 1 means running, 0 ended and 2 upcoming. Example: slots 10:00-12:00 and
            // 12:00-14:00 at 12:30 give 0 and 1, so firstSameIndex becomes 1.
            if (currentTime >= startTimeLong && currentTime < endTimeLong) {
                tabBean.secKillStatus = 1;
                if (firstSameIndex == -1) {
                    firstSameIndex = j;
                }
            } else if (currentTime >= endTimeLong) {
                tabBean.secKillStatus = 0;
            } else {
                tabBean.secKillStatus = 2;
                if (nextOneIndex == -1) {
                    nextOneIndex = j;
                }
            }
        }
        // Picks the running slot, otherwise the next upcoming one; if every slot has ended, or the
        // list is empty, it uses index 0.
        int curSecKillIndex = 0;
        if (firstSameIndex != -1) {
            curSecKillIndex = firstSameIndex;
        } else if (nextOneIndex != -1) {
            curSecKillIndex = nextOneIndex;
        }
        PromotionSecKillTabBean tabBean = ListUtil.getItem(data, curSecKillIndex);
        // When no bean is found at that index or its hourType is empty, the fallback below is
        // returned.
        if (tabBean != null && !TextUtils.isEmpty(tabBean.hourType)) {
            return tabBean.hourType;
        }
        return "6";
    }

    @Override
    public void onClick(View v) {
        // Ignores a second tap on the same view id that comes too soon after the first.
        if (ButtonUtil.isFastDoubleClick(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.llSearchView: {
                LogStatisticsUtils.pageLog(LogStatisticsUtils.PAGE_NAME_SEARCH);
                // Search needs a logged-in user; otherwise a LoginEvent is posted on EventBus and
                // no navigation happens.
                boolean login = TCUserMgr.getInstance().isLogin();
                if (!login) {
                    EventBus.getDefault().post(new LoginEvent());
                    return;
                }
                ARouterUtils.navigation("/app/yjg/SearchActivity");
                break;
            }
            case R.id.ivScrollTop: {
                onToTop();
                break;
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Tracks page start and end across show and hide and runs the network error check when
        // shown.
        if (!hidden) {
            JAnalyticsUtils.onPageStart4Fragment(getContext(), "PromotionFragment2");
            AliUtil.showNetError(getContext());
        } else {
            JAnalyticsUtils.onPageEnd4Fragment(getContext(), "PromotionFragment2");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the network error check again each time the fragment resumes.
        AliUtil.showNetError(getContext());
    }

    @Override
    public void getDataSuccess(Object data, int type) {
        // The type matches the getData request: 1 carries the flash-sale list and 5 the tab list;
        // the casts depend on the presenter sending those list types.
        switch (type) {
            case 1: {
                List<PromotionSecKillBean> promotionSecKillBeanList = (List<PromotionSecKillBean>) data;
                mPromotionPageAdapter.notifyItem4GirdView1(promotionSecKillBeanList);
                break;
            }
            case 5: {
                List<PromotionPrdTabBean> promotionPrdTabBeanList = (List<PromotionPrdTabBean>) data;
                setGoodsTab(promotionPrdTabBeanList, false);
                break;
            }
        }
        dismissLoadingDialogDelayed();
    }

    private void setGoodsTab(List<PromotionPrdTabBean> promotionPrdTabBeanList, boolean isEmptyTab) {
        // All four lists are cleared together so that tab titles, beans and page fragments keep
        // the same indices after the rebuild.
        goodsFragmentList.clear();
        mTabList.clear();
        mTabSubList.clear();
        mApiTabs.clear();
        // 异常情况下兼容
        mApiTabs.addAll(promotionPrdTabBeanList);
        // 空标签时隐藏 tab
        if (!isEmptyTab) {
            // Real tabs show the tab strip; the placeholder tab from setEmptyTab hides it.
            ViewUtil.showViews(bbs_home_tab_type);
        } else {
            ViewUtil.goneViews(bbs_home_tab_type);
        }
        // Each tab uses its platform name as both main and sub title and gets one page: a goods
        // list for its category id, or an empty-list page for the placeholder.
        for (int i = 0, length = mApiTabs.size(); i < length; i++) {
            PromotionPrdTabBean tabBean = mApiTabs.get(i);
            mTabList.add(tabBean.getPlatformName());
            mTabSubList.add(tabBean.getPlatformName());
            BaseFragment fragment;
            if (!isEmptyTab) {
                fragment = PromotionGoodsListFragment.newInstance(tabBean.getCategoriesId());
            } else {
                fragment = EmptyListFragment.newInstance();
            }
            goodsFragmentList.add(fragment);
        }
        // A new adapter is built on every rebuild from the freshly filled goodsFragmentList.
        mSectionsPagerAdapter = new BasePagerAdapter(getChildFragmentManager(), goodsFragmentList);
        viewPager.setAdapter(mSectionsPagerAdapter);
        // The offscreen limit equals the tab count, so every goods page stays alive and onToTop
        // can reach each one.
        viewPager.setOffscreenPageLimit(goodsFragmentList.size());

        String item = ListUtil.getItem(mTabList, 0);
        // Logs the first tab as the initial page; an empty or missing name logs only the prefix.
        LogStatisticsUtils.pageLog(LogStatisticsUtils.PAGE_NAME_PROMOTION + (TextUtils.isEmpty(item) ? "" : item));
        bbs_home_tab_type.setLayoutResource(R.layout.layout_promotion_title_tab);
        bbs_home_tab_type.setHideTitleView(true);
        bbs_home_tab_type.setTabSpaceEqual(true, ResourceUtil.getPx(R.dimen.sw_px_2));
        // Binds the tab strip to the pager with tab 0 selected, passing the title arrays in the
        // same order as the fragments.
        bbs_home_tab_type.setViewPager(0, viewPager, mTabList.toArray(new String[mTabList.size()]),
                mTabSubList.toArray(new String[mTabSubList.size()]));
        bbs_home_tab_type.setOnPageChangeCallBack(new HomeSubTitleTabLayout.OnPageChangeCallBack() {
            @Override
            public void onPageSelectedEvent(int position) {
                String item = ListUtil.getItem(mTabList, position);
                LogStatisticsUtils.pageLog(LogStatisticsUtils.PAGE_NAME_PROMOTION + (TextUtils.isEmpty(item) ? "" : item));
                // On a tab change, logs that tab's name and asks its goods list, if it is one, to
                // check for an empty list.
                BaseFragment baseFragment = ListUtil.getItem(goodsFragmentList, position);
                if (baseFragment instanceof PromotionGoodsListFragment) {
                    ((PromotionGoodsListFragment) baseFragment).checkListEmpty();
                }
            }

            @Override
            public void onPageScrolledEvent(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChangedEvent(int state) {

            }
        });
        // Dismisses the loading dialog here as well as in the result callbacks, since a rebuild
        // can also come from onError.
        dismissLoadingDialogDelayed();
    }

    @Override
    public void onError(int tag) {
        // Tag -1 resets the flash-sale grid with an empty list; tag -5 replaces the tabs with a
        // single placeholder tab.
        switch (tag) {
            case -1:
                List<PromotionSecKillBean> promotionSecKillBeanList = new ArrayList<>();
                mPromotionPageAdapter.notifyItem4GirdView1(promotionSecKillBeanList);
                break;
            case -5: {
                setEmptyTab();
                break;
            }
        }
        dismissLoadingDialogDelayed();
    }

    private void setEmptyTab() {
        List<PromotionPrdTabBean> tabBeanList = new ArrayList<>();
        // One placeholder tab titled with the R.string.mytsj string; passing true hides the tab
        // strip and uses EmptyListFragment.
        tabBeanList.add(new PromotionPrdTabBean(ResourceUtil.getString(getContext(), R.string.mytsj)));
        setGoodsTab(tabBeanList, true);
    }

    /**
     * 置顶处理
     */
    private void onToTop() {
        // Expands the app bar first, then scrolls every goods list back to its top;
        // EmptyListFragment pages are skipped.
        if (appBarLayout != null) {
            appBarLayout.setExpanded(true);
        }
        for (int i = 0; i < goodsFragmentList.size(); i++) {
            BaseFragment baseFragment = goodsFragmentList.get(i);
            if (baseFragment instanceof PromotionGoodsListFragment) {
                ((PromotionGoodsListFragment) baseFragment).onToTop();
            }
        }
    }
}
