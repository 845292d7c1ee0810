/*
 * A vertical container whose first child must be a TabLayout, which it links to a
 * NoScrollViewPager of fragments. setAdapter must be called before the other methods can reach the
 * tabs: it sets the pager's adapter, binds the TabLayout and puts a HomeTabItemWhite custom view
 * on each tab. A tab-selected listener then restyles the tab cells and passes positions to an
 * optional click listener. setBlackStyle recolours existing cells. upDataTabLayoutStyle switches
 * the indicator height between two states.
 */
package com.belvivo.view;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.view.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;
import com.belvivo.R;

import java.util.List;
import java.util.Objects;

public class HomeTabLayoutWhite extends LinearLayout {
    private TabLayout mTabLayout;
    /**
     * Starts at -1 so the first upDataTabLayoutStyle call, whatever its state, is always applied.
     */
    private int mCurrentState;
    private MyFragmentStatePagerAdapter mAdapter;
    private boolean blackStyle = true;

    public HomeTabLayoutWhite(@NonNull Context context) {
        this(context, null);
    }

    public HomeTabLayoutWhite(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public boolean isBlackStyle() {
        return blackStyle;
    }

    public void setBlackStyle(boolean blackStyle) {
        this.blackStyle = blackStyle;
        // Each tab cell keeps its own selected flag and only its colours change; new cells built
        // later by getItemTextView also read this field.
        if (mTabLayout != null && mTabLayout.getTabCount() > 0) {
            for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                HomeTabItemWhite customView = (HomeTabItemWhite)mTabLayout.getTabAt(i).getCustomView();
                if (customView != null) {
                    customView.setItemBlackStyle(customView.isSelected(), blackStyle);
                }
            }
        }
    }

    public HomeTabLayoutWhite(@NonNull Context context, @Nullable AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mCurrentState = -1;
    }

    /**
     * 设置fragment
     *
     * @param manager       mAdapter的manager
     * @param fragmentTitle 需要显示的文字
     */
    public void setAdapter(final FragmentManager manager, NoScrollViewPager mViewPager,
                           final List<String> fragmentTitle,
                           final List<Fragment> fragments) {
        // The page limit equals the fragment count, so every page is kept alive once created; with
        // five fragments the pager keeps four pages off screen.
        mAdapter = new MyFragmentStatePagerAdapter(manager, fragments);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOffscreenPageLimit(fragments.size());// 缓存每一页
        // The cast assumes the first child is a TabLayout; setupWithViewPager rebuilds the tabs
        // from the adapter's page titles.
        mTabLayout = (TabLayout) getChildAt(0);
        if (mTabLayout != null) {
            mTabLayout.setupWithViewPager(mViewPager);
        }
        setTabView(fragmentTitle);
        // The first tab is selected before the listener below is added, so that select does not
        // reach checkTabView; the direct call after it styles the first cell with init true so the
        // click listener is not notified.
        if (mTabLayout.getTabAt(0) != null) {
            Objects.requireNonNull(mTabLayout.getTabAt(0)).select();
        }
        mTabLayout.addOnTabSelectedListener(new MyOnTabSelectedListener());
        //默认选择第一个
        checkTabView(Objects.requireNonNull(mTabLayout.getTabAt(0)), true, true);
    }

    /**
     * 设置当前选中的item
     */
    public void setSelectedPosition(int selected) {
        // Restyles the given cell and notifies the click listener, but does not select the tab in
        // the TabLayout; cells for other tabs are not cleared here.
        if (mTabLayout != null && mTabLayout.getTabCount() > selected) {
            checkTabView(Objects.requireNonNull(mTabLayout.getTabAt(selected)), true, false);
        }
    }

    /**
     * 给TabLayout添加自定义View
     */
    private void setTabView(List<String> fragmentTitle) {
        // One title is expected per tab, and this indexes tabs by title position.
        for (int i = 0; i < fragmentTitle.size(); i++) {
            if (mTabLayout.getTabAt(i) != null && Objects.requireNonNull(mTabLayout.getTabAt(i)).getCustomView() != null) {
                ((TextView) mTabLayout.getTabAt(i).getCustomView()).setText(fragmentTitle.get(i));
            } else {
                mTabLayout.getTabAt(i).setCustomView(getItemTextView(fragmentTitle.get(i)));
            }
        }
    }


    /**
     * 返回TabLayout自定义View
     *
     * @param text 显示文字
     */
    private View getItemTextView(String text) {
        // New cells take the current scheme, with equal horizontal padding from a dimension
        // resource.
        HomeTabItemWhite tabItem = new HomeTabItemWhite(getContext(), blackStyle);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        tabItem.setPadding(ResourceUtil.getPx(R.dimen.sw_px_8), 0, ResourceUtil.getPx(R.dimen.sw_px_8), 0);
        tabItem.setLayoutParams(lp);
        tabItem.setItemText(text);
        return tabItem;
    }

    /**
     * 切换指示器样式
     */
    public void upDataTabLayoutStyle(int state) {
        // Repeated calls with the same state do nothing. State 1 shows a 10 pixel indicator; any
        // other state hides it and animates the bar's vertical scale back to 1.
        if (mCurrentState == state) return;
        if (mTabLayout == null) mTabLayout = (TabLayout) getChildAt(0);
        if (state == 1) {
            mTabLayout.setSelectedTabIndicatorHeight(10);
        } else {
            mTabLayout.setSelectedTabIndicatorHeight(0);
            mTabLayout.animate().scaleY(1).start();
        }
        mCurrentState = state;
    }

    public TabLayout getTabLayout() {
        return mTabLayout;
    }

    public MyFragmentStatePagerAdapter getSamplePagerAdapter() {
        return mAdapter;
    }

    class MyOnTabSelectedListener implements TabLayout.OnTabSelectedListener {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            checkTabView(tab, true, false);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            checkTabView(tab, false, false);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    }

    /**
     * 切换tab
     */
    public void checkTabView(TabLayout.Tab tab, boolean isSelected, boolean init) {
        HomeTabItemWhite customView = (HomeTabItemWhite) tab.getCustomView();
        if (customView != null) {
            customView.setItemSelected(isSelected);
            if (isSelected) {
                // With init true the cell is restyled but the listener is not called, so setting
                // up the tabs does not count as a click.
                if (this.tabClickListener != null&& !init) {
                    this.tabClickListener.onTabClick(tab.getPosition());
                }
            }
        }
    }

    class MyFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

        private List<Fragment> mFragmentList;

        public MyFragmentStatePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.mFragmentList = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns null when the list is empty; otherwise the position must be within the list.
            return mFragmentList.size() > 0 ? mFragmentList.get(position) : null;
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Tab text from setupWithViewPager comes from here, taken from LazyFragment titles.
            if (getItem(position) instanceof LazyFragment) {
                return ((LazyFragment) getItem(position)).getTitle();
            } else {
                return super.getPageTitle(position);
            }
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Reporting every fragment as unchanged keeps existing pages when the adapter is
            // notified of data changes.
            return POSITION_UNCHANGED;
        }

        @Nullable
        @Override
        public Parcelable saveState() {
            // Returning null means no fragment page state is handed back to the pager for saving.
            return null;
        }
    }

    /**
     * 封装点击事件
     */
    public interface OnTabClickListener {
        public void onTabClick(int position);  //点击事件
    }

    private OnTabClickListener tabClickListener;

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.tabClickListener = listener;
    }
}
