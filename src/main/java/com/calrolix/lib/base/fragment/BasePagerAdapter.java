package com.calrolix.lib.base.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over a fixed list of fragments. It keeps the user-visible-hint behaviour that
 * LazyFragment's lazy loading listens to.
 */
public class BasePagerAdapter<T extends Fragment> extends FragmentPagerAdapter {
    private final List<T> fragments;

    @SuppressWarnings("deprecation")
    public BasePagerAdapter(FragmentManager fm, List<T> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
