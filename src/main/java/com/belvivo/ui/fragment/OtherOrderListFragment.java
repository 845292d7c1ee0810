/*
 * Hosts the settlement-status order tabs: a sliding tab bar over a pager that holds one
 * OtherOrderFragment per status. initData builds the tab list, creates and configures one page
 * fragment per tab, and then links the pager and the tab bar. Selecting a tab asks its fragment to
 * reload if that fragment is showing its empty view.
 */
package com.belvivo.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.calrolix.lib.base.fragment.BasePagerAdapter;
import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.view.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.belvivo.R;
import com.belvivo.bean.TabStringBean;

import java.util.ArrayList;
import java.util.List;

public class OtherOrderListFragment extends LazyFragment{

    private SlidingTabLayout orderTabLayout;
    private NoScrollViewPager vpOtherOrder;
    private List<TabStringBean> mTitleIds;
    /**
     * Never assigned here, so the pager and tab bar start on index 0, the All tab.
     */
    private int currentTabIndex;
    /**
     * Pages kept in the same order as mTitleIds and mTitleStringList, so tab index i maps to
     * fragment i.
     */
    private List<OtherOrderFragment> lazyFragments=new ArrayList<>();
    private BasePagerAdapter mSectionsPagerAdapter;
    private List<String> mTitleStringList=new ArrayList<>();

    public OtherOrderListFragment() {
        mTitleIds=new ArrayList<>();
    }

    public static OtherOrderListFragment newInstance() {
        Bundle args = new Bundle();
        OtherOrderListFragment fragment = new OtherOrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_other_list_order;
    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState, View rootView) {
        orderTabLayout = rootView.findViewById(R.id.orderTabLayout);
        vpOtherOrder = rootView.findViewById(R.id.vpOtherOrder);
        vpOtherOrder.setCanScroll(true);
        return rootView;
    }

    @Override
    protected void initData() {
        initFragment();
    }

    private void initFragment(){
        mTitleIds.clear();
        mTitleStringList.clear();
        // Each entry holds the type twice plus a title; getType() becomes the child's filter and
        // getTitle() its tab label.
        mTitleIds.add(new TabStringBean(OtherOrderFragment.TYPE_All,ResourceUtil.getString(getContext(),R.string.quanbu),OtherOrderFragment.TYPE_All));
        mTitleIds.add(new TabStringBean(OtherOrderFragment.TYPE_WAIT_SETTLEMENT,ResourceUtil.getString(getContext(),R.string.djs),OtherOrderFragment.TYPE_WAIT_SETTLEMENT));
        mTitleIds.add(new TabStringBean(OtherOrderFragment.TYPE_SETTLEMENT_COMPLETED,ResourceUtil.getString(getContext(),R.string.yjs),OtherOrderFragment.TYPE_SETTLEMENT_COMPLETED));
        mTitleIds.add(new TabStringBean(OtherOrderFragment.TYPE_EXPIRED,ResourceUtil.getString(getContext(),R.string.shixiao),OtherOrderFragment.TYPE_EXPIRED));
        OtherOrderFragment fragment;
        TabStringBean tabStringBean;
        for (int i = 0; i < mTitleIds.size(); i++) {
            tabStringBean = mTitleIds.get(i);
            fragment = new OtherOrderFragment();
            // The filter is set before the pager creates the page, so the child's first fetch in
            // initData already uses it.
            fragment.setOrderListType(tabStringBean.getType());
            lazyFragments.add(fragment);
            mTitleStringList.add(tabStringBean.getTitle());
        }
        mSectionsPagerAdapter = new BasePagerAdapter(getChildFragmentManager(), lazyFragments);
        vpOtherOrder.setAdapter(mSectionsPagerAdapter);
        // The limit equals the page count, so the pager keeps every tab alive after creation
        // instead of rebuilding it when the user swipes away.
        vpOtherOrder.setOffscreenPageLimit(lazyFragments.size());
        vpOtherOrder.setCurrentItem(currentTabIndex);
        // The tab bar receives the titles as an array in page order, starting at currentTabIndex.
        orderTabLayout.setViewPager(currentTabIndex, vpOtherOrder, mTitleStringList.toArray(new String[mTitleStringList.size()]));
        orderTabLayout.setCurrentTab(currentTabIndex);
        orderTabLayout.setOnPageChangeCallBack(new SlidingTabLayout.OnPageChangeCallBack() {
            @Override
            public void onPageSelectedEvent(int i) {
                // A selected tab reloads only when its list is empty, through checkListEmpty.
                checkFragmentListEmpty(i,true);
            }

            @Override
            public void onPageScrollStateChangedEvent(int i) {
            }

            @Override
            public void onPageScrolledEvent(int i, float v, int i1) {
            }
        });
    }

    /**
     * A null fragment for the index is skipped; the tab callback always passes true for check.
     */
    private void checkFragmentListEmpty(int i,boolean check) {
        OtherOrderFragment fragment = ListUtil.getItem(lazyFragments,i);
        if (check && fragment != null) {
            fragment.checkListEmpty();
        }
    }


    @Override
    protected void initListener(){

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
