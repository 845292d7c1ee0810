/*
 * Shows a platform banner carousel whose height follows the image of the current page. setBanner
 * copies the list, clears the per-page height cache and the first-page flag, then shows or hides
 * the whole view. Each page's image load reports its size to setBannerItemImage, which scales the
 * image to screen width, records that page's height once and sizes the banner from page 0's first
 * load. onPageSelected then applies the recorded height of each page that has loaded. Clicks are
 * looked up in bannerInfoList by position and passed to HomeBannerUtil.
 */
package com.belvivo.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.stx.xhb.androidx.XBanner;
import com.belvivo.R;
import com.belvivo.bean.HomeBannerInfo;
import com.belvivo.util.HomeBannerUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 首页 平台 banner
 */
public class HomePlatformBannerView extends FrameLayout {

    private XBanner homePlatformBanner;

    // 保存每页banner的高度
    private LinkedHashMap<Integer, Integer> bannerHeightLinkedMap = new LinkedHashMap<>();

    /**
     * Becomes true once page 0 has set the banner height since the last setBanner, so later loads
     * of page 0 do not resize the banner again.
     */
    private boolean hasShowFirstBanner;

    /**
     * The click listener reads from this copy, which setBanner refills on every call.
     */
    private List<HomeBannerInfo> bannerInfoList = new ArrayList<>();

    public HomePlatformBannerView(Context context) {
        super(context);
        setView(context);
    }

    public HomePlatformBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setView(context);
    }

    private void setView(Context context) {
        //默认隐藏
        ViewUtil.goneViews(this);


        // Clears any children before adding the inflated layout, so the view holds only that root.
        removeAllViews();
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_home_platform_banner, null, false);
        addView(rootView);
        homePlatformBanner = rootView.findViewById(R.id.homePlatformBanner);
        homePlatformBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                if (model instanceof HomeBannerInfo) {
                    // The item is read from bannerInfoList by position rather than from model; it
                    // is the same list passed to setBannerData.
                    HomeBannerInfo bannerInfo = bannerInfoList.get(position);
                    if (bannerInfo != null) {
                        HomeBannerUtil.doClick(getContext(), bannerInfo, view);
                    }
                }
            }
        });

        homePlatformBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A recorded height is applied only when the map holds that position; otherwise the
                // banner height stays unchanged.
                if (bannerHeightLinkedMap.containsKey(position)) {
                    // Unboxing is safe here because containsKey has just confirmed the entry, and
                    // setBannerItemImage stores only non-null heights.
                    int height = bannerHeightLinkedMap.get(position);
                    ViewGroup.LayoutParams lpBanner = homePlatformBanner.getLayoutParams();
                    lpBanner.height = height;
                    homePlatformBanner.setLayoutParams(lpBanner);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        homePlatformBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                if (model instanceof HomeBannerInfo) {

                    String bannerArrayImage = ((HomeBannerInfo) model).getCoverImg();
                    if (view instanceof FrameLayout) {
                        FrameLayout frameLayout = (FrameLayout) view;
                        // Each page view is the FrameLayout from layout_home_platform_banner,
                        // which holds ivHomePlatformBanner.
                        HGifImageView ivBannerImage = frameLayout.findViewById(R.id.ivHomePlatformBanner);
                        // 这里批量设置imageview的ScaleType
                        ivBannerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

                        ivBannerImage.display(bannerArrayImage, R.drawable.img_default_shape_375_109, new HGifImageView.DisplayCallBack() {
                            @Override
                            public void onError() {
                                // 加载失败时按默认占位图的尺寸计算
                                int width = ResourceUtil.getPx(R.dimen.sw_px_375);
                                // When loading fails, the 375 by 109 size of the default
                                // placeholder is used, so the page still records a height.
                                int height = ResourceUtil.getPx(R.dimen.sw_px_109);
                                setBannerItemImage(position, ivBannerImage, width, height);
                            }

                            @Override
                            public void onCompleted(Drawable res) {
                                int width = res.getIntrinsicWidth();
                                int height = res.getIntrinsicHeight();
                                // The real image size is passed on, so the page height follows the
                                // loaded picture.
                                setBannerItemImage(position, ivBannerImage, width, height);
                            }
                        });
                    }
                }
            }
        });

    }

    private void setBannerItemImage(int position, HGifImageView ivBannerImage, int width, int height) {
        // A zero dimension is skipped, so that page records no height and keeps whatever banner
        // height is current.
        if (width != 0 && height != 0) {
            float screenWidthDivisor = width / (float) DisplayUtil.getScreenWidth();
            // With a positive height the second term is negative, so the width term wins and the
            // image is scaled to screen width: 750x218 on a 1080 px screen gives divisor about
            // 0.694 and about 1080x314.
            float maxDivisor = Math.max(screenWidthDivisor, height / -2f);

            width = (int) Math.ceil(width / maxDivisor);

            height = (int) Math.ceil(height / maxDivisor);


            try {

                ViewGroup.LayoutParams lpImage = ivBannerImage.getLayoutParams();
                lpImage.width = width;
                lpImage.height = height;
                ivBannerImage.setLayoutParams(lpImage);

                // 记录banner 的原始高度
                if (!bannerHeightLinkedMap.containsKey(position)) {
                    // Only the first height per position is kept, so reloading the same page does
                    // not change its recorded height.
                    bannerHeightLinkedMap.put(position, height);
                }

                if (position == 0 && !hasShowFirstBanner) {
                    // 第一张图加载后设置banner的高度
                    hasShowFirstBanner = true;
                    // Only the first load of page 0 sizes the banner; other pages are applied by
                    // onPageSelected when they are selected.
                    ViewGroup.LayoutParams lp = homePlatformBanner.getLayoutParams();
                    lp.height = height;
                    homePlatformBanner.setLayoutParams(lp);
                }


            } catch (Exception e) {
                // An exception here is only printed, which can leave a page without a recorded
                // height.
                e.printStackTrace();
            }
        }
    }

    public void setBanner(List<HomeBannerInfo> bannerInfoList) {
        // Both resets come before the new data, so heights and the first-page flag from an earlier
        // list do not carry over to new pages.
        hasShowFirstBanner = false;
        bannerHeightLinkedMap.clear();
        this.bannerInfoList.clear();
        // A null or empty argument leaves the copy empty and goes to the hide branch below.
        if (ListUtil.isNotEmpty(bannerInfoList)) {
            this.bannerInfoList.addAll(bannerInfoList);
        }

        if (ListUtil.isNotEmpty(this.bannerInfoList)) {
            //显示视图
            ViewUtil.showViews(HomePlatformBannerView.this);
            //设置数据
            if (homePlatformBanner != null) {
                // Setting the data makes XBanner call loadBanner for each page, which starts the
                // image loads that size the banner.
                homePlatformBanner.setBannerData(R.layout.layout_home_platform_banner, this.bannerInfoList);
            }
        } else {
            //隐藏视图
            ViewUtil.goneViews(this);
        }
    }
}
