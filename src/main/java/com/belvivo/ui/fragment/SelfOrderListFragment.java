/*
 * Hosts five order tabs in a swipeable pager: all, to pay, to ship, to receive and to review. Each
 * tab is an OrderFragment that differs only in the order type it is given. newInstance stores the
 * starting tab in the arguments, initViews reads it, and initData builds the fragments and titles,
 * sets the tab width and spacing from the app language, then binds the pager and tab strip.
 * Selecting a page asks that tab's fragment to re-check its empty view.
 */
package com.belvivo.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.view.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.belvivo.MultiLanguageUtil;
import com.belvivo.R;
import com.belvivo.bean.TabStringBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人订单列表
 *
 */
public class SelfOrderListFragment extends LazyFragment {
    /**
     * One fragment per tab, in the same order as the titles, so a pager position indexes both
     * lists.
     */
    private List<OrderFragment> lazyFragments = new ArrayList<>();
    private BasePagerAdapter mSectionsPagerAdapter;
    private NoScrollViewPager vpSelfOrder;
    private SlidingTabLayout orderTabLayout;
    private List<TabStringBean> mTitleIds = new ArrayList<>();
    private List<String> mTitleStringList = new ArrayList<>();
    private int currentTabIndex;

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_self_order;
    }

    @Override
    protected void setDefaultFragmentTitle(String s) {
    }

    /**
     * The index is stored in the arguments rather than a field so initViews can read it back.
     */
    public static SelfOrderListFragment newInstance(int currentTabIndex) {
        SelfOrderListFragment selfOrderListFragment = new SelfOrderListFragment();
        Bundle args = new Bundle();
        args.putInt("currentTabIndex", currentTabIndex);
        selfOrderListFragment.setArguments(args);
        return selfOrderListFragment;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View mContentView) {
        // Without an argument the first tab, index 0, is used.
        currentTabIndex = getArguments().getInt("currentTabIndex", 0);
        orderTabLayout = mContentView.findViewById(R.id.orderTabLayout);
        vpSelfOrder = mContentView.findViewById(R.id.vpSelfOrder);
        // Lets the user swipe between order tabs as well as tap them.
        vpSelfOrder.setCanScroll(true);
        return mContentView;
    }

    @Override
    protected void initData() {
        initFragment();
    }

    @Override
    protected void initListener() {
    }

    private void initFragment() {
        // Both title lists are cleared so rebuilding them does not repeat entries.
        mTitleIds.clear();
        mTitleStringList.clear();
        //各Fragment数据一样，只是类型Type传递不一样
        mTitleIds.add(new TabStringBean(0, ResourceUtil.getString(getContext(), R.string.quanbu), 0));
        mTitleIds.add(new TabStringBean(1, ResourceUtil.getString(getContext(), R.string.to_pay), 1));
        mTitleIds.add(new TabStringBean(2, ResourceUtil.getString(getContext(), R.string.to_ship), 2));
        mTitleIds.add(new TabStringBean(3, ResourceUtil.getString(getContext(), R.string.to_receive), 3));
        mTitleIds.add(new TabStringBean(4, ResourceUtil.getString(getContext(), R.string.to_review), 4));
        for (int i = 0; i < mTitleIds.size(); i++) {
            TabStringBean tabStringBean = mTitleIds.get(i);
            OrderFragment mFragment = new OrderFragment();
            // Each fragment receives its bean's type, which is the only thing that differs between
            // tabs.
            mFragment.setOrderListType(tabStringBean.getType());
            lazyFragments.add(mFragment);
            mTitleStringList.add(tabStringBean.getTitle());
        }
        // Equal-width tabs that fill the width for most languages; for the languages this check
        // reports, tabs size to their text.
        boolean isTabSpaceEqual = !MultiLanguageUtil.getInstance().isEnglish1Ru1Ms1ID1VI1TH(getContext());//不为英文时宽度均分，英文时宽度自适应
        // The tab strip's width is set to match those two modes, provided it already has layout
        // params.
        ViewGroup.LayoutParams layoutParams = orderTabLayout.getLayoutParams();
        if (isTabSpaceEqual) {
            if (layoutParams != null) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        } else {
            if (layoutParams != null) {
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        }
        int tabPaddingDimen;
        // Equal-width tabs get no side padding; otherwise the sw_px_20 padding is applied.
        if (isTabSpaceEqual) {
            tabPaddingDimen = R.dimen.sw_px_0;
        } else {
            if (!isTabSpaceEqual) {
                tabPaddingDimen = R.dimen.sw_px_20;
            } else {
                tabPaddingDimen = R.dimen.sw_px_10;
            }
        }
        orderTabLayout.setTabSpaceEqual(isTabSpaceEqual, ResourceUtil.getPx(tabPaddingDimen));
        mSectionsPagerAdapter = new BasePagerAdapter(getChildFragmentManager(), lazyFragments);
        vpSelfOrder.setAdapter(mSectionsPagerAdapter);
        // The off-screen limit equals the tab count (5), so all order pages stay alive while
        // switching.
        vpSelfOrder.setOffscreenPageLimit(lazyFragments.size());
        // The pager gets its adapter before the start item is set, and the tab strip is bound with
        // the same index and the title array so both show the same tab.
        vpSelfOrder.setCurrentItem(currentTabIndex);
        orderTabLayout.setViewPager(currentTabIndex, vpSelfOrder, mTitleStringList.toArray(new String[mTitleStringList.size()]));
        orderTabLayout.setCurrentTab(currentTabIndex);
        orderTabLayout.setOnPageChangeCallBack(new SlidingTabLayout.OnPageChangeCallBack() {
            @Override
            public void onPageSelectedEvent(int position) {
                // On each page change the newly selected tab re-checks whether its list is empty.
                checkFragmentListEmpty(position, true);
            }

            @Override
            public void onPageScrolledEvent(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChangedEvent(int state) {
            }
        });
    }

    /**
     * 更新某个tab对应Fragment的空数据视图
     *
     * @param position       刷新某个tab对应的Fragment的空数据视图
     * @param isSuccessEmpty 标识列表是否成功空
     */
    private void checkFragmentListEmpty(int position, boolean isSuccessEmpty) {
        // The looked-up fragment is null-checked before use.
        OrderFragment orderFragment = ListUtil.getItem(lazyFragments, position);
        // Only the true case acts, and the one caller in this class always passes true.
        if (isSuccessEmpty) {
            if (orderFragment != null) {
                orderFragment.checkListEmpty();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
