/*
 * Shows a carousel of HomeActivityBannerInfo images above a two-column grid of the same item type,
 * and sizes the carousel from the images. When a page image finishes loading, its scaled size is
 * applied to that page's image view and its height is stored by position. Selecting a page later
 * sets the carousel height from that store. The first page-0 load after each setBanner also sets
 * the carousel width. Clicks go to HomeIconUtil and are logged.
 */
package com.belvivo.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.stx.xhb.androidx.XBanner;
import com.belvivo.R;
import com.belvivo.bean.HomeActivityBannerInfo;
import com.belvivo.ui.adapter2.HomeActListAdapter;
import com.belvivo.util.HomeIconUtil;
import com.belvivo.util.LogStatisticsUtils;
import com.belvivo.view.poster.BitmapUtil;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 首页图片轮播控件
 */

public class HomeActBanner1PrdView extends FrameLayout {
    private RecyclerView rvHomeActItemList;
    private XBanner homeActivityBanner;
    /**
     * Reset by every setBanner call, so the first load of page 0 in each new data set resizes the
     * carousel once.
     */
    private boolean hasShowFirstBanner;
    private HomeActListAdapter mHomeActListAdapter;

    public HomeActBanner1PrdView(Context context) {
        super(context);
        setView(context);
    }

    public HomeActBanner1PrdView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setView(context);
    }

    /**
     * Maps page position to scaled image height in pixels. The image-load callback writes it, page
     * selection reads it, and a non-empty setBanner empties it.
     */
    private LinkedHashMap<Integer, Integer> bannerHeightLinkedMap = new LinkedHashMap<Integer, Integer>();

    protected void setView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_home_act_prd_banner, null, false);
        addView(view);
        homeActivityBanner = view.findViewById(R.id.homeActivityBanner);
        rvHomeActItemList = view.findViewById(R.id.rvHomeActItemList);
        homeActivityBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages with no stored height leave the banner at its current height.
                if (bannerHeightLinkedMap.containsKey(position)) {
                    if (bannerHeightLinkedMap.containsKey(position)) {
                        Integer bannerHeight = bannerHeightLinkedMap.get(position);
                        if (bannerHeight != null) {
                            ViewGroup.LayoutParams layoutParams = homeActivityBanner.getLayoutParams();
                            // Only the height follows the selected page; the width stays as last
                            // set, and only page 0's first load changes it.
                            layoutParams.height = bannerHeight;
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
                if (model instanceof HomeActivityBannerInfo) {
                    HomeActivityBannerInfo bannerInfo = (HomeActivityBannerInfo) model;
                    // The item's skip type, icon JSON and URL decide where the click leads, and
                    // the clicked view is passed along too.
                    HomeIconUtil.click1SkipType(context, bannerInfo.getSkipType(), bannerInfo.getIconJson(), view, bannerInfo.getUrl());
                    LogStatisticsUtils.pageLog(LogStatisticsUtils.PAGE_NAME_HOME_CENTER_BANNER);
                }
            }
        });
        homeActivityBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, final int position) {
                if (model instanceof HomeActivityBannerInfo && view instanceof FrameLayout) {
                    HomeActivityBannerInfo bannerInfo = (HomeActivityBannerInfo) model;
                    String cover = bannerInfo.getCover();
                    FrameLayout frameLayout = (FrameLayout) view;
                    final YLCircleGifImageView imageView = frameLayout.findViewById(R.id.ivHomeActivityBanner);
                    imageView.display(cover, R.drawable.img_default_shape_355_104, new HGifImageView.DisplayCallBack() {
                        @Override
                        public void onCompleted(Drawable drawable) {
                            int intrinsicWidth = drawable.getIntrinsicWidth();
                            int intrinsicHeight = drawable.getIntrinsicHeight();
                            // Only zero sizes are excluded here, so a drawable that reports no
                            // intrinsic size (-1) still goes through the scaling below.
                            if (intrinsicWidth != 0 && intrinsicHeight != 0) {
                                float scaleValue = (float) intrinsicWidth / (DisplayUtil.getScreenWidth() - ResourceUtil.getPx(R.dimen.sw_px_20));
                                float scaleValue2 = (float) intrinsicHeight / -2;
                                // scaleValue2 is negative for any positive height, so the width
                                // ratio is chosen and the image fills the screen width less
                                // sw_px_20. Example: a 520x150 image with 1040 px available gives
                                // scale 0.5, scaleValue2 -75, imageW 1040 and imageH 300.
                                float scale = Math.max(scaleValue, scaleValue2);
                                final int imageW = (int) Math.ceil((float) intrinsicWidth / scale);
                                final int imageH = (int) Math.ceil((float) intrinsicHeight / scale);
                                // A view without layout params throws here. The exception is only
                                // printed, and no height is stored for that position.
                                try {
                                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                                    layoutParams.width = imageW;
                                    layoutParams.height = imageH;
                                    imageView.setLayoutParams(layoutParams);

                                    // Only the first completed load for a position is kept; later
                                    // loads of the same position do not change its stored height
                                    // until setBanner clears the map.
                                    if (!bannerHeightLinkedMap.containsKey(position)) {
                                        bannerHeightLinkedMap.put(position, imageH);
                                    }

                                    // Page 0 sets the carousel's own width and height once per
                                    // data set. Other pages change only its height, through
                                    // onPageSelected.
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

    public void setBanner(List<HomeActivityBannerInfo> mList) {
        // Cleared before the empty check, so even an empty list re-arms the page-0 resize.
        hasShowFirstBanner = false;
        if (ListUtil.isNotEmpty(mList)) {
            // Old heights are dropped before the new data is set, so positions from the previous
            // list are not reused.
            bannerHeightLinkedMap.clear();
            if (homeActivityBanner != null) {
                homeActivityBanner.setBannerData(R.layout.image_home_act_banner_1_prd, mList);
                ViewUtil.showViews(this);
            }
        } else {
            // A null or empty list hides this whole view but keeps the previous banner data and
            // stored heights.
            ViewUtil.goneViews(this);
        }
    }

    public void setActItemList(List<HomeActivityBannerInfo> mList) {
        if (ListUtil.isNotEmpty(mList)) {
            ViewUtil.showViews(rvHomeActItemList);
            // The grid is rebuilt on every call with a new background, a new two-column layout
            // manager and a new adapter.
            Bitmap bitmap = BitmapUtil.getBitmapByRes(getContext().getResources(), R.drawable.bg_home_4_icon_v2);
            rvHomeActItemList.setBackground(new BitmapDrawable(bitmap));
            rvHomeActItemList.setLayoutManager(new GridLayoutManager(getContext(), 2));
            mHomeActListAdapter = new HomeActListAdapter();
            rvHomeActItemList.setAdapter(mHomeActListAdapter);
            mHomeActListAdapter.setList(mList);
        } else {
            ViewUtil.goneViews(rvHomeActItemList);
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
