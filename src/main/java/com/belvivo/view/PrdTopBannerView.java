/*
 * Subclass of CommonListTopBanner that only forwards both constructors, so it behaves exactly as
 * its parent.
 */
package com.belvivo.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 排行榜列表顶部的轮播图，即 CommonListTopBanner
 */
public class PrdTopBannerView extends CommonListTopBanner {

    public PrdTopBannerView(Context context) {
        super(context);
    }

    public PrdTopBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
