/*
 * Wraps an AppWrapHeightXBanner in a FrameLayout that starts hidden. The frame becomes visible
 * only when setBanner gets a list that ListUtil.isEmpty does not treat as empty, and such an empty
 * list hides it again.
 */
package com.belvivo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.ActPromotionBannerInfo;

import java.util.List;

/**
 * 活动列表顶部的轮播图，高度随图片比例；空列表时隐藏
 */
public class ActPromotionBannerView extends FrameLayout {
    private AppWrapHeightXBanner mBanner;

    public ActPromotionBannerView(Context context) {
        super(context);
        setView(context);
    }

    public ActPromotionBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setView(context);
    }

    private void setView(Context context) {
        mBanner = new AppWrapHeightXBanner(context);
        // The banner is given the 375 by 150 design size. The frame's layout params fix an initial
        // height of sw_px_150 before any image loads.
        mBanner.setErrorResId(R.drawable.img_default_shape_375_150)
                .setBannerSize(ResourceUtil.getPx(R.dimen.sw_px_375), ResourceUtil.getPx(R.dimen.sw_px_150));
        addView(mBanner, new LayoutParams(LayoutParams.MATCH_PARENT, ResourceUtil.getPx(R.dimen.sw_px_150)));
        // Hidden from construction, so nothing shows until setBanner supplies data.
        ViewUtil.goneViews(this);
    }

    public void setBanner(List<ActPromotionBannerInfo> bannerList) {
        if (ListUtil.isEmpty(bannerList)) {
            ViewUtil.goneViews(this);
            return;
        }
        // Made visible before the list is handed over, so the banner is showing when it gets the
        // data.
        ViewUtil.showViews(this);
        mBanner.setBanner(bannerList);
    }
}
