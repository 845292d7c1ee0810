// Small working replacement of FlycoTabLayout: the app's own ImageTabLayout, tabs showing an image (URL) each; the
// selected one is fully opaque.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

public class ImageTabLayout extends BaseTabLayout {
    private String[] imageUrls = new String[0];

    public ImageTabLayout(Context context) {
        this(context, null);
    }

    public ImageTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(int currentTab, ViewPager viewPager, String[] imageUrls) {
        this.imageUrls = imageUrls;
        bind(currentTab, viewPager);
    }

    @Override
    protected int getTabCount() {
        return imageUrls.length;
    }

    @Override
    protected View createTab(int i) {
        ImageView iv = new ImageView(getContext());
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(iv).load(imageUrls[i]).into(iv);
        return iv;
    }

    @Override
    protected void updateTab(View tab, boolean selected) {
        tab.setAlpha(selected ? 1f : 0.5f);
    }
}
