/*
 * Shows a carousel of images loaded from String urls. Each page is sized from its loaded drawable,
 * scaled to the configured banner width, and errorResId is shown on failure. Each computed height
 * is cached by page position. Selecting a page applies its cached height to the banner, and page 0
 * sets the banner's initial width and height once for each setBanner. Builder setters return this
 * and are read later (in the callbacks, or in setBanner for auto-play), so they should be called
 * before the data is bound.
 */
package com.belvivo.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.stx.xhb.androidx.XBanner;
import com.stx.xhb.androidx.entity.BaseBannerInfo;
import com.belvivo.R;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * desc：一个Banner有多种尺寸，在切换的时候Banner的高度显示不正确时使用该XBanner，网络资源
 */
public class AppWrapHeightXBanner extends XBanner {
    /**
     * Holds the image height for each position, keeping the first value stored. It is cleared in
     * setBanner so sizes from an old list do not carry over.
     */
    private LinkedHashMap<Integer, Integer> mBannerHeightMap = new LinkedHashMap<>();
    private int bannerWidth;
    private int bannerHeight;
    /**
     * Passed to display as the image shown on failure. Its default is 0 unless setErrorResId is
     * called first.
     */
    private int errorResId;
    private boolean autoPlay = true;
    /**
     * Set the first time page 0 is sized and cleared by setBanner; it stops later page-0 loads
     * from resizing the banner width again.
     */
    private boolean hasShowFirstBanner;

    public AppWrapHeightXBanner(Context context) {
        this(context, null);
    }

    public AppWrapHeightXBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppWrapHeightXBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public AppWrapHeightXBanner setErrorResId(int errorResId) {
        this.errorResId = errorResId;
        return this;
    }

    public AppWrapHeightXBanner setBannerSize(int bannerWidth, int bannerHeight) {
        this.bannerWidth = bannerWidth;
        this.bannerHeight = bannerHeight;
        return this;
    }

    public AppWrapHeightXBanner setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    private void initView() {
        setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Until a position's image has loaded or failed there is no entry, so the banner
                // height stays unchanged.
                if (mBannerHeightMap.containsKey(position)) {
                    Integer pageHeight = mBannerHeightMap.get(position);
                    if (pageHeight != null) {
                        // Only the height is changed here; the width stays as page 0 or the layout
                        // set it.
                        ViewGroup.LayoutParams layoutParams = getLayoutParams();
                        layoutParams.height = pageHeight;
                        setLayoutParams(layoutParams);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        loadImage(new XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // Models that are not BaseBannerInfo, or pages that are not FrameLayout, are
                // skipped without loading anything.
                if (model instanceof BaseBannerInfo && view instanceof FrameLayout) {
                    BaseBannerInfo info = (BaseBannerInfo) model;
                    Object url = info.getXBannerUrl();
                    // A url that is not a String is passed on as null, and it is left to display
                    // how to treat it together with errorResId.
                    String resUrl = null;
                    if (url instanceof String) {
                        resUrl = (String) url;
                    }
                    YLCircleGifImageView ivAppXBanner = ((FrameLayout) view).findViewById(R.id.ivAppXBanner);
                    // A page layout without ivAppXBanner is skipped here, so that page never gets
                    // a cached height.
                    if (ivAppXBanner != null) {
                        ivAppXBanner.display(resUrl, errorResId, new HGifImageView.DisplayCallBack() {
                            @Override
                            public void onError() {
                                // On error the page uses the full bannerWidth by bannerHeight,
                                // whatever errorResId looks like.
                                setTopBannerImageSize(bannerWidth, bannerHeight, ivAppXBanner, position);
                            }

                            @Override
                            public void onCompleted(Drawable resource) {
                                // 资源真实大小
                                int realDrawableW = resource.getIntrinsicWidth();
                                int realDrawableH = resource.getIntrinsicHeight();
                                if (realDrawableW != 0 && realDrawableH != 0) {
                                    // The height term is negative, so the ratio comes from width
                                    // only when bannerWidth is positive. For example, a 600x900
                                    // drawable with bannerWidth 300 gives ratio 2.0, so the page
                                    // becomes 300x450. A zero bannerWidth makes the ratio infinite
                                    // and the size 0x0.
                                    float ratio = Math.max(realDrawableW / (float) bannerWidth, realDrawableH / (float) -2);
                                    int appWidth = (int) Math.ceil(realDrawableW / ratio);
                                    int appHeight = (int) Math.ceil(realDrawableH / ratio);
                                    setTopBannerImageSize(appWidth, appHeight, ivAppXBanner, position);
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Sizes one page view and records its height. Exceptions are caught and printed, so a page
     * without layout params simply stays unsized.
     */
    private void setTopBannerImageSize(int appWidth, int appHeight, YLCircleGifImageView ivAppXBanner,
                                       int position) {
        try {
            ViewGroup.LayoutParams layoutParams = ivAppXBanner.getLayoutParams();
            layoutParams.width = appWidth;
            layoutParams.height = appHeight;
            ivAppXBanner.setLayoutParams(layoutParams);
            // 保存当前position和position对应的banner高度
            if (!mBannerHeightMap.containsKey(position)) {
                mBannerHeightMap.put(position, appHeight);
            }
            // 默认显示第一张图片的大小
            if (position == 0 && !hasShowFirstBanner) {
                hasShowFirstBanner = true;
                ViewGroup.LayoutParams bannerLayoutParams = getLayoutParams();
                bannerLayoutParams.width = appWidth;
                bannerLayoutParams.height = appHeight;
                setLayoutParams(bannerLayoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setBanner(List<? extends BaseBannerInfo> banner) {
        // The reset must come before setBannerData, because the pages bound by it report new
        // heights through the callbacks.
        mBannerHeightMap.clear();
        hasShowFirstBanner = false;
        setBannerData(R.layout.image_app_x_banner_r10, banner);
        if (autoPlay) {
            // 过滤只有一张图片时不轮播
            setAutoPlayAble(banner.size() > 1);
            startAutoPlay();
        }
    }

    /**
     * The given layout needs a view with id ivAppXBanner for sizing to take place; without it the
     * page only shows its inflated content.
     */
    public void setBanner(int layoutResId, List<? extends BaseBannerInfo> banner) {
        mBannerHeightMap.clear();
        hasShowFirstBanner = false;
        setBannerData(layoutResId, banner);
        if (autoPlay) {
            // 过滤只有一张图片时不轮播
            setAutoPlayAble(banner.size() > 1);
            startAutoPlay();
        }
    }


}
