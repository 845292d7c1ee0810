// Small working replacement of FlycoTabLayout: the app's own HomeSubTitleTabLayout, tabs made from an item layout
// whose first TextView shows the title and second the subtitle (a TextView is added when the layout lacks one).
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class HomeSubTitleTabLayout extends BaseTabLayout {
    private int layoutResource;
    private boolean hideTitleView;
    private String[] titles = new String[0], subTitles = new String[0];

    public HomeSubTitleTabLayout(Context context) {
        this(context, null);
    }

    public HomeSubTitleTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutResource(int layoutResource) {
        this.layoutResource = layoutResource;
    }

    public void setHideTitleView(boolean hideTitleView) {
        this.hideTitleView = hideTitleView;
    }

    public void setViewPager(int currentTab, ViewPager viewPager, String[] titles, String[] subTitles) {
        this.titles = titles;
        this.subTitles = subTitles;
        bind(currentTab, viewPager);
    }

    @Override
    protected int getTabCount() {
        return titles.length;
    }

    @Override
    protected View createTab(int i) {
        ViewGroup tab;
        if (layoutResource != 0) {
            tab = (ViewGroup) LayoutInflater.from(getContext()).inflate(layoutResource, tabsContainer, false);
        } else {
            tab = new LinearLayout(getContext());
            ((LinearLayout) tab).setOrientation(LinearLayout.VERTICAL);
            ((LinearLayout) tab).setGravity(Gravity.CENTER);
        }
        List<TextView> texts = textViews(tab, new ArrayList<>());
        while (texts.size() < 2) {
            TextView tv = new TextView(getContext());
            tv.setGravity(Gravity.CENTER);
            tab.addView(tv);
            texts.add(tv);
        }
        texts.get(0).setText(titles[i]);
        texts.get(0).setVisibility(hideTitleView ? GONE : VISIBLE);
        texts.get(1).setText(i < subTitles.length ? subTitles[i] : "");
        return tab;
    }

    private static List<TextView> textViews(View view, List<TextView> out) {
        if (view instanceof TextView) {
            out.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) textViews(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    @Override
    protected void updateTab(View tab, boolean selected) {
        for (TextView tv : textViews(tab, new ArrayList<>())) {
            tv.setTextColor(selected ? 0xFFF23030 : 0xFF666666);
            tv.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }
}
