/*
 * A horizontal, centred row of dot views that mark banner pages. initIndicator must run first to
 * build one dot per page, with the first dot highlighted. After that, setSelectedPage repaints the
 * dots so that only the chosen index uses the dark drawable. The indicatorViews list mirrors the
 * child views, and each setSelectedPage call reads it.
 */
package com.belvivo.ui3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.belvivo.R;

import java.util.ArrayList;
import java.util.List;

public class HomeBannerIndicator  extends LinearLayout {
    private Context mContext = null;

    private List<View> indicatorViews = null;

    public HomeBannerIndicator(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        init(context);
    }

    public HomeBannerIndicator(Context context) {
        this(context,null);
    }

    public HomeBannerIndicator(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    private void init(Context context){
        mContext = context;
        this.setGravity(Gravity.CENTER);
        this.setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * Calling this again clears the list and the child views first, so the dot count always equals
     * the latest cnt. A cnt of zero or less leaves the row empty.
     */
    public void initIndicator(int cnt){
        if (indicatorViews == null){
            indicatorViews = new ArrayList<>();
        }else {
            indicatorViews.clear();
            removeAllViews();
        }

        int px1 = ResourceUtil.getPx(R.dimen.sw_px_1);
        // Integer division drops the remainder, so an sw_px_1 of 3 px adds 1 px to the sw_px_8
        // width.
        int indicatorWidth = ResourceUtil.getPx(R.dimen.sw_px_8)+px1/2;
        int indicatorHeight = ResourceUtil.getPx(R.dimen.sw_px_3_5);
        int indicatorMargin = ResourceUtil.getPx(R.dimen.sw_px_2_5);
        // All the dots share one LayoutParams instance, so they get the same size and the same
        // margin on every side.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(indicatorWidth,indicatorHeight);
        layoutParams.setMargins(indicatorMargin,indicatorMargin,indicatorMargin,indicatorMargin);
        for (int i=0;i<cnt;i++){
            // 设置主角指示点样式
            View view = new View(mContext);
            if (i == 0) view.setBackgroundResource(R.drawable.shape_point_292929);
            else view.setBackgroundResource(R.drawable.shape_point_dfdfdf);
            this.addView(view,layoutParams);
            indicatorViews.add(view);
        }
    }

    /**
     * If this runs before initIndicator, or if selectedPos lies outside 0..size-1, no dot is
     * highlighted and every dot uses the light drawable.
     */
    public void setSelectedPage(int selectedPos){
        // 设置指示器
        if (ListUtil.isNotEmpty(indicatorViews)){
            for (int i=0; i<indicatorViews.size(); i++){
                if (i == selectedPos){
                    indicatorViews.get(i).setBackgroundResource(R.drawable.shape_point_292929);
                }else {
                    indicatorViews.get(i).setBackgroundResource(R.drawable.shape_point_dfdfdf);
                }
            }
        }
    }
}
