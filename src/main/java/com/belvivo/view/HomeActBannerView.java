/*
 * Shows a carousel of HomeBannerInfo images whose height follows the image on the selected page.
 * Each page's loaded image is scaled to the screen width less sw_px_20 and applied to its image
 * view, and its height is stored by position; onPageSelected reads that store to resize the
 * carousel. The view starts hidden and appears when setBanner gets a non-empty list. Clicks go to
 * HomeBannerUtil.doClick and are logged.
 */
package com.belvivo.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.stx.xhb.androidx.XBanner;
import com.belvivo.R;
import com.belvivo.bean.HomeBannerInfo;
import com.belvivo.util.HomeBannerUtil;
import com.belvivo.util.LogStatisticsUtils;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 首页中心轮播
 */

public class HomeActBannerView extends FrameLayout {
    private XBanner homeActivityBanner;
    /**
     * Nothing in this class sets this back to false. So only the first page-0 load in the view's
     * lifetime sets the carousel width and height, and later setBanner calls bring height changes
     * only.
     */
    private boolean hasShowFirstBanner;
    /**
     * Maps position to scaled height in pixels. The load callback fills it, page selection reads
     * it, and a non-empty setBanner empties it.
     */
    private LinkedHashMap<Integer, Integer> bannerHeightLinkedMap = new LinkedHashMap<Integer, Integer>();

    public HomeActBannerView(Context context) {
        super(context);
        setView(context);
    }

    public HomeActBannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setView(context);
        // This constructor hides the view explicitly, so it stays hidden until setBanner receives
        // data.
        setVisibility(GONE);
    }

    protected void setView(final Context context) {
        // Hiding and clearing first means a repeated setView call leaves one freshly inflated
        // layout, hidden until setBanner shows it.
        ViewUtil.goneViews(this);
        this.removeAllViews();
        View view = LayoutInflater.from(context).inflate(R.layout.view_home_act_banner, null, false);
        addView(view);
        homeActivityBanner = view.findViewById(R.id.homeActivityBanner);
        homeActivityBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages with no stored height leave the banner height as it is.
                if (bannerHeightLinkedMap.containsKey(position)) {
                    if (bannerHeightLinkedMap.containsKey(position)) {
                        Integer bannerHeight = bannerHeightLinkedMap.get(position);
                        if (bannerHeight != null) {
                            ViewGroup.LayoutParams layoutParams = homeActivityBanner.getLayoutParams();
                            // Only the height changes with the page. The width stays as page 0's
                            // first load set it, or as the layout set it if that load never
                            // happened.
                            layoutParams.height = bannerHeight.intValue();
                            homeActivityBanner.setLayoutParams(layoutParams);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        homeActivityBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, final View view, final int position) {
                if (model instanceof HomeBannerInfo) {
                    HomeBannerInfo bannerInfo = (HomeBannerInfo) model;
                    // HomeBannerUtil decides the action from the whole bean. The click is logged
                    // under the same page name as the product banner.
                    HomeBannerUtil.doClick(context, bannerInfo, view);
                    LogStatisticsUtils.pageLog(LogStatisticsUtils.PAGE_NAME_HOME_CENTER_BANNER);
                }
            }
        });
        homeActivityBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, final int position) {
                if (model instanceof HomeBannerInfo && view instanceof FrameLayout) {
                    HomeBannerInfo bannerInfo = (HomeBannerInfo) model;
                    String cover = bannerInfo.getCoverImg();
                    FrameLayout frameLayout = (FrameLayout) view;
                    final YLCircleGifImageView imageView = frameLayout.findViewById(R.id.ivHomeActivityBannerV5);
                    imageView.display(cover, R.drawable.img_default_shape_355_104, new HGifImageView.DisplayCallBack() {
                        @Override
                        public void onCompleted(Drawable drawable) {
                            int intrinsicWidth = drawable.getIntrinsicWidth();
                            int intrinsicHeight = drawable.getIntrinsicHeight();
                            if (intrinsicWidth != 0 && intrinsicHeight != 0) {
                                float scaleValue = (float) intrinsicWidth / (DisplayUtil.getScreenWidth() - ResourceUtil.getPx(R.dimen.sw_px_20));
                                float scaleValue2 = (float) intrinsicHeight / -2;
                                // scaleValue2 is negative for any positive height, so the width
                                // ratio is chosen and the image fills the screen width less
                                // sw_px_20. Example: 540x150 with 1080 px available gives scale
                                // 0.5, imageW 1080 and imageH 300.
                                float scale = Math.max(scaleValue, scaleValue2);
                                final int imageW = (int) Math.ceil((float) intrinsicWidth / scale);
                                final int imageH = (int) Math.ceil((float) intrinsicHeight / scale);
                                // If the image view has no layout params, the exception is printed
                                // and neither the view size nor the stored height changes.
                                try {
                                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                                    layoutParams.width = imageW;
                                    layoutParams.height = imageH;
                                    imageView.setLayoutParams(layoutParams);

                                    // The first finished load for each position wins until the
                                    // next non-empty setBanner clears the map.
                                    if (!bannerHeightLinkedMap.containsKey(position)) {
                                        bannerHeightLinkedMap.put(position, imageH);
                                    }

                                    if (position == 0 && !hasShowFirstBanner) {
                                        hasShowFirstBanner = true;
                                        //需要修改轮播宽度高度
                                        ViewGroup.LayoutParams bannerLayoutParams = homeActivityBanner.getLayoutParams();
                                        bannerLayoutParams.width = imageW;
                                        bannerLayoutParams.height = imageH;
                                        homeActivityBanner.setLayoutParams(bannerLayoutParams);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onError() {

                        }
                    });
                }
            }
        });
    }

    public void setBanner(List<HomeBannerInfo> mList) {
        if (ListUtil.isNotEmpty(mList)) {
            // Stale heights are cleared only when new data arrives. An empty list just hides the
            // view and keeps them.
            bannerHeightLinkedMap.clear();
            if (homeActivityBanner != null) {
                homeActivityBanner.setBannerData(R.layout.image_home_act_banner_v5, mList);
                ViewUtil.showViews(this);
            }
        } else {
            ViewUtil.goneViews(this);
        }
    }

    public void stopAutoPlayAble() {
        if (homeActivityBanner != null) {
            homeActivityBanner.stopAutoPlay();
        }
    }

    public void startAutoPlayAble() {
        if (homeActivityBanner != null) {
            homeActivityBanner.startAutoPlay();
        }
    }
}
