/*
 * getView returns the page FlexViewPager measures for its current item; null keeps normal
 * measuring.
 */
package com.belvivo.view.flexpager;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;

/**
 * FlexViewPager 的适配器：多给出每页的视图，用来按当前页测量高度
 */
public abstract class FlexPagerAdapter extends PagerAdapter {

    public abstract View getView(int position);
}
