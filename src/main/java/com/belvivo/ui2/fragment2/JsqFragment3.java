/*
 * Shows a single publicity-materials page inside a view pager that cannot be swiped, with a
 * background image loaded through GlideUtil. initViews binds the pager and the image, and initData
 * later attaches the adapter through initFragment, so the pager must already be bound by then.
 * Each time the fragment is shown or hidden, it records page start or end for analytics and runs
 * the system time check.
 */
package com.belvivo.ui2.fragment2;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.calrolix.lib.base.fragment.AbstractLazyPageFragment;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.view.NoScrollViewPager;
import com.belvivo.R;
import com.belvivo.glide.GlideUtil;
import com.belvivo.ui.fragment2.PublicityMaterialsFragment;
import com.belvivo.util.AliUtil;
import com.belvivo.util.JAnalyticsUtils;
import com.belvivo.util.SystemTimeUtil;

import java.util.ArrayList;
import java.util.List;

public class JsqFragment3 extends AbstractLazyPageFragment implements View.OnClickListener {
    /**
     * Collects every page that getItem creates; getItem returns the entry at the requested index,
     * so position 0 is the first fragment created.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private PublicityMaterialsFragment materialsFragment;
    private NoScrollViewPager viewPager;

    public static JsqFragment3 newInstance() {
        Bundle args = new Bundle();
        JsqFragment3 fragment = new JsqFragment3();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_jsq;
    }

    @Override
    protected void initViews(View view) {
        // Kept in a field because initFragment later attaches the adapter to it.
        this.viewPager = (NoScrollViewPager) view.findViewById(R.id.viewPager);

        AppCompatImageView common_bg_scq_n = (AppCompatImageView) view.findViewById(R.id.common_bg_scq_n);
        GlideUtil.load(getContext(), com.belvivo.R.drawable.common_bg_scq_ty, common_bg_scq_n);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        LogUtils.i("initData", " initData  几十圈........");
        initFragment();
    }

    private void initFragment() {
        viewPager.setOffscreenPageLimit(1);
        // Uses the child fragment manager so the page fragment is nested under this fragment's
        // lifecycle.
        viewPager.setAdapter(new SamplePagerAdapter(getChildFragmentManager()));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // When shown, analytics page tracking starts and the network error check runs; when
            // hidden, only page tracking ends.
            JAnalyticsUtils.onPageStart4Fragment(getContext(), "JsqFragment3");
            AliUtil.showNetError(getContext());
        } else {
            JAnalyticsUtils.onPageEnd4Fragment(getContext(), "JsqFragment3");
        }
        // Runs on both show and hide.
        SystemTimeUtil.checkGetCurrentTimeApi();
    }

    class SamplePagerAdapter extends FragmentPagerAdapter {
        SamplePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Rejects any position that checkPositionEnable refuses, logs it and returns null
            // instead of a page.
            if (!checkPositionEnable(position)) {
                LogUtils.e("error", "position ============数组角标越界==========");
                return null;
            }
            // Each call makes a new page, adds it to fragments and keeps it as the newest one in
            // materialsFragment.
            materialsFragment = new PublicityMaterialsFragment();
            fragments.add(materialsFragment);
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Every position gets the same tab title string.
            return ResourceUtil.getString(getActivity(), R.string.tab_jsq);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            return 1;
        }
    }

    // Only a single page exists
    public boolean checkPositionEnable(int position) {
        // Position 0 gives 1 >= 1, which is true; position 1 gives 1 >= 2, which is false.
        return 1 >= position + 1;
    }

    @Override
    public void onClick(View v) {

    }
}
