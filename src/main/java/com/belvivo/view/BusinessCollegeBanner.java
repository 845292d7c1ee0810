/*
 * Shows a swipeable XBanner image carousel whose height follows each page's image. loadBanner
 * loads a page's cover, scales it to the sw_px_375 width, sizes the image view and records the
 * page's height in bannerHeightLinkedMap. onPageSelected then applies that recorded height to the
 * carousel. setBanner clears the shared state before passing new data to XBanner. The frame stays
 * hidden until setBanner gets a non-empty list.
 */
package com.belvivo.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.stx.xhb.androidx.XBanner;
import com.belvivo.R;
import com.belvivo.bean.PrdListTopBannerBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class BusinessCollegeBanner extends FrameLayout {

    private XBanner collegeBanner;
    private List<PrdListTopBannerBean> bannerInfoList = new ArrayList<>();
    /**
     * Marks that page 0's height has been applied to the carousel, so later completions for page 0
     * do not resize it again until setBanner clears the flag.
     */
    private boolean hasShowFirstBanner;
    // 轮播图高度容错机制：按位置缓存每张轮播图的显示高度，翻页时据此调整轮播图高度
    private LinkedHashMap<Integer, Integer> bannerHeightLinkedMap = new LinkedHashMap<>();

    public BusinessCollegeBanner(Context context) {
        super(context);
        setView(context);
    }

    public BusinessCollegeBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setView(context);
    }

    protected void setView(Context context) {
        // The frame starts gone, so it takes no space until setBanner supplies at least one item.
        ViewUtil.goneViews(this);
        // No parent is passed, so the root's XML layout_ attributes are not applied; addView gives
        // it this FrameLayout's default params instead.
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_business_college_banner, null, false);
        this.addView(rootView);

        collegeBanner = (XBanner) rootView.findViewById(R.id.collegeBanner);
        collegeBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // 轮播图容错
                if (bannerHeightLinkedMap.containsKey(position)) {
                    // Pages whose image has neither loaded nor failed have no entry, so the
                    // carousel keeps its current height for them. The containsKey check also stops
                    // get() from unboxing a null.
                    int bannerHeight = bannerHeightLinkedMap.get(position);
                    ViewGroup.LayoutParams layoutParams = collegeBanner.getLayoutParams();
                    layoutParams.height = bannerHeight;
                    collegeBanner.setLayoutParams(layoutParams);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        collegeBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object xBannerModel, View xBannerView, int position) {
                // Only PrdListTopBannerBean models bound to a FrameLayout page are loaded; any
                // other page is left as inflated.
                if (xBannerModel instanceof PrdListTopBannerBean && xBannerView instanceof FrameLayout) {
                    PrdListTopBannerBean xBannerBean = (PrdListTopBannerBean) xBannerModel;
                    String coverImg = xBannerBean.getCoverImg();
                    FrameLayout bannerLayout = (FrameLayout) xBannerView;
                    // 获取对应的Banner图
                    HGifImageView ivBannerImage = bannerLayout.findViewById(R.id.ivListCommonTopBanner);
                    ivBannerImage.display(coverImg, R.drawable.img_default_shape_375_129, new HGifImageView.DisplayCallBack() {
                        @Override
                        public void onError() {
                            // A failed load records the sw_px_129 default height, but it never
                            // replaces a height already recorded for this position.
                            if (!bannerHeightLinkedMap.containsKey(position))
                                bannerHeightLinkedMap.put(position, ResourceUtil.getPx(R.dimen.sw_px_129));
                        }

                        @Override
                        public void onCompleted(Drawable drawable) {
                            int originBannerWidth = drawable.getIntrinsicWidth();
                            int originBannerHeight = drawable.getIntrinsicHeight();
                            // Zero-sized drawables are skipped and record no height, because a
                            // zero width would make maxProportion zero and the divisions below
                            // infinite.
                            if (originBannerWidth == 0 || originBannerHeight == 0) {
                                return;
                            }
                            float scaleWidth = originBannerWidth;
                            // For a positive width and height the second argument is negative, so
                            // the width divided by sw_px_375 decides. Example: a 750x258 image
                            // with sw_px_375 at 375 px gives 2.0, so it is shown at 375x129.
                            float maxProportion = Math.max(scaleWidth / ResourceUtil.getPx(R.dimen.sw_px_375), originBannerHeight / -2f);
                            float displayBannerWidthPx = scaleWidth / maxProportion;
                            float displayBannerHeightPx = originBannerHeight / maxProportion;
                            int displayBannerWidth = (int) Math.ceil(displayBannerWidthPx);
                            int displayBannerHeight = (int) Math.ceil(displayBannerHeightPx);
                            try {
                                // 获得ViewGroup.LayoutParams
                                ViewGroup.LayoutParams layoutParams = ivBannerImage.getLayoutParams();
                                // 修改LayoutParams
                                layoutParams.width = displayBannerWidth;
                                layoutParams.height = displayBannerHeight;
                                // 设置布局参数
                                ivBannerImage.setLayoutParams(layoutParams);
                                // The first recorded height wins; later completions for the same
                                // position leave the cached value alone.
                                if (!bannerHeightLinkedMap.containsKey(position))
                                    bannerHeightLinkedMap.put(position, displayBannerHeight);

                                // 修改banner的高度
                                if (position == 0 && !hasShowFirstBanner) {
                                    // The carousel height otherwise changes only in
                                    // onPageSelected, so page 0's height is applied here directly
                                    // the first time its image completes after setBanner.
                                    hasShowFirstBanner = true;
                                    ViewGroup.LayoutParams layoutParams2 = collegeBanner.getLayoutParams();
                                    layoutParams2.height = displayBannerHeight;
                                    collegeBanner.setLayoutParams(layoutParams2);
                                }
                            } catch (Exception e) {
                                // A failure here is only logged; the image view keeps its previous
                                // size and the height may not have been recorded.
                                e.printStackTrace();
                            }
                        }
                    });
                }

            }
        });
    }

    /**
     * The height cache and the page-0 flag are reset here, so heights cached for an earlier
     * list are not reused.
     */
    public void setBanner(List<PrdListTopBannerBean> bannerInfoList) {
        this.bannerInfoList.clear();
        bannerHeightLinkedMap.clear();
        hasShowFirstBanner = false;
        // A null or empty argument leaves the list empty, which hides the frame below.
        if (ListUtil.isNotEmpty(bannerInfoList)) {
            this.bannerInfoList.addAll(bannerInfoList);
        }
        if (ListUtil.isNotEmpty(this.bannerInfoList)) {
            ViewUtil.showViews(this);
            if (collegeBanner != null) {
                collegeBanner.setBannerData(R.layout.layout_common_list_top_banner, this.bannerInfoList);
            }
        } else {
            ViewUtil.goneViews(this);
        }
    }

}
