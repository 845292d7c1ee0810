/*
 * Wraps the carousel so that each page shows the String url of its BaseBannerInfo in the
 * ivAppXBanner view, with errorResId used on failure and no resizing. Auto-play is turned on by
 * default, but is enabled only when the list has more than one item.
 */
package com.belvivo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.stx.xhb.androidx.XBanner;
import com.stx.xhb.androidx.entity.BaseBannerInfo;
import com.belvivo.R;

import java.util.List;

/**
 * desc：App封装的XBanner
 */
public class AppXBanner extends XBanner {
    /**
     * It is read each time a page loads, so a change applies only to pages bound afterwards.
     */
    private int errorResId;
    /**
     * Read only in setBanner; when it is false, auto-play settings are left as the base class has
     * them.
     */
    private boolean autoPlay = true;

    public AppXBanner(Context context) {
        this(context, null);
    }

    public AppXBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppXBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public AppXBanner setErrorResId(int errorResId) {
        this.errorResId = errorResId;
        return this;
    }

    public AppXBanner setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    private void initView() {
        loadImage(new XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // Other model or view types are skipped. A url that is not a String is passed to
                // display as null.
                if (model instanceof BaseBannerInfo && view instanceof FrameLayout) {
                    BaseBannerInfo info = (BaseBannerInfo) model;
                    Object url = info.getXBannerUrl();
                    String resUrl = null;
                    if (url instanceof String) {
                        resUrl = (String) url;
                    }
                    YLCircleGifImageView ivAppXBanner = ((FrameLayout) view).findViewById(R.id.ivAppXBanner);
                    // No callback is given, so the page keeps its layout size whatever the image
                    // dimensions.
                    ivAppXBanner.display(resUrl, errorResId, null);
                }
            }
        });
    }


    /**
     * The layout must contain ivAppXBanner. Here, unlike the other banners, a missing view is not
     * checked before display is called.
     */
    public void setBanner(int layoutResId, List<? extends BaseBannerInfo> banner) {
        setBannerData(layoutResId, banner);
        if (autoPlay) {
            // 过滤只有一张图片时不轮播
            setAutoPlayAble(banner.size() > 1);
            startAutoPlay();
        }
    }


}
