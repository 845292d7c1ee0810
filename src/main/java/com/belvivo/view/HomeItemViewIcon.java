/*
 * Shows pages of channel icons in a ViewPager, one grid per HomePagerIconBean, and hides itself
 * when the list is empty. setPagerIcon refills the shared list, tells the pager the page count for
 * height tracking and installs a new adapter. The adapter builds each grid when the pager asks for
 * it. After a post, it measures the grid at the pager's width and reports that page's height to
 * the pager by index.
 */
package com.belvivo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.home.bean.HomePagerIconBean;
import com.belvivo.view.mhviewpager.HomePagerIconViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 频道图标，每页一个 HomeIconGridView（每行5个），左右滑动翻页，页高随图标行数变化
 */
public class HomeItemViewIcon extends FrameLayout {

    private HomePagerIconViewPager vpHomeIcon;
    private final List<HomePagerIconBean> pagerIconList = new ArrayList<>();

    public HomeItemViewIcon(Context context) {
        super(context);
        setView(context);
    }

    public HomeItemViewIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        setView(context);
    }

    private void setView(Context context) {
        vpHomeIcon = new HomePagerIconViewPager(context);
        // Views without an id are skipped when the view hierarchy saves and restores its state.
        vpHomeIcon.setId(View.generateViewId());
        addView(vpHomeIcon, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        //默认隐藏
        ViewUtil.goneViews(this);
    }

    /**
     * 空列表时隐藏整个视图
     */
    public void setPagerIcon(List<HomePagerIconBean> list) {
        pagerIconList.clear();
        if (ListUtil.isNotEmpty(list)) {
            pagerIconList.addAll(list);
        }
        if (pagerIconList.isEmpty()) {
            ViewUtil.goneViews(this);
            return;
        }
        ViewUtil.showViews(this);
        vpHomeIcon.initHeightArray(pagerIconList.size());
        vpHomeIcon.setAdapter(new IconPagerAdapter());
        vpHomeIcon.setCurrentItem(0);
    }

    private class IconPagerAdapter extends PagerAdapter {

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            // Reads pagerIconList when the page is requested, so the list must stay in step with
            // getCount.
            final HomeIconGridView gridView = new HomeIconGridView(container.getContext(), pagerIconList.get(position).getIndexIcon());
            container.addView(gridView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // 量出这一页的高度，交给 ViewPager 做翻页时的高度过渡
            gridView.post(new Runnable() {
                @Override
                public void run() {
                    // Before the pager has been laid out its width is 0, so the screen width is
                    // used instead. The height is measured UNSPECIFIED so the grid reports its
                    // full content height.
                    int width = vpHomeIcon.getWidth() > 0 ? vpHomeIcon.getWidth() : getResources().getDisplayMetrics().widthPixels;
                    gridView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    vpHomeIcon.bindHeightArray(gridView.getMeasuredHeight(), position);
                }
            });
            return gridView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // instantiateItem returns the grid view itself as the page key, which is why
            // isViewFromObject compares by identity and this cast holds.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return pagerIconList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
