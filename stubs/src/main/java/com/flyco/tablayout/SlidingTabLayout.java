// Small working replacement of FlycoTabLayout (with the app's setViewPager(current, pager, titles) and
// OnPageChangeCallBack): text tabs with a line under the selected one.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

public class SlidingTabLayout extends BaseTabLayout {
    protected String[] titles = new String[0];

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicatorColor = 0xFFF23030;
    }

    public void setViewPager(int currentTab, ViewPager viewPager, String[] titles) {
        this.titles = titles;
        bind(currentTab, viewPager);
    }

    @Override
    protected int getTabCount() {
        return titles.length;
    }

    @Override
    protected View createTab(int i) {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(14);
        tv.setText(titles[i]);
        return tv;
    }

    @Override
    protected void updateTab(View tab, boolean selected) {
        // Fixed colours and bold here, whatever the layout sets; FlycoTabLayout takes them from
        // tl_textSelectColor, tl_textUnselectColor and tl_textBold.
        TextView tv = (TextView) tab;
        tv.setTextColor(selected ? 0xFF222222 : 0xFF888888);
        tv.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }
}
