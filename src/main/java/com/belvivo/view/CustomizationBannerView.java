/*
 * Shows a banner carousel that resizes itself to the image on the current page and keeps a
 * companion view's top padding in step with that height. setBanner stores the list and the
 * companion view, resets the per-page height records and hands the data to the XBanner. As each
 * page's image loads, the image is scaled to a fixed width and its height is recorded per page
 * index. Later page changes read those records to resize the banner and re-pad the companion view.
 * The first page is sized directly from its load callback.
 */
package com.belvivo.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.stx.xhb.androidx.XBanner;
import com.belvivo.R;
import com.belvivo.bean.PrdListTopBannerBean;
import com.belvivo.glide.AsDrawableCallBack;
import com.belvivo.glide.GlideAsDrawableUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 个性化banner（随页面切换调整高度）
 */
public class CustomizationBannerView extends FrameLayout {

    private XBanner customizationBanner;

    /**
     * Maps page index to the banner height in pixels for that page, filled by the image-load
     * callbacks and read on page selection. Only the first value stored for a page is kept, and
     * setBanner clears the map when new data arrives.
     */
    private LinkedHashMap<Integer, Integer> bannerHeightLinkedMap = new LinkedHashMap<>();

    private List<PrdListTopBannerBean> bannerInfoList = new ArrayList<>();

    /**
     * Set by setBanner; its top padding is kept at the current banner height plus sw_px_50. It is
     * null until setBanner runs, and both the page listener and the first-page resize use it.
     */
    private View emptyView;

    /**
     * Makes sure the first page's height is applied only once per setBanner call; setBanner resets
     * it.
     */
    private boolean hasShowFirstBanner;

    public CustomizationBannerView(Context context) {
        super(context);
        setView(context);
    }

    public CustomizationBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setView(context);
    }

    protected void setView(Context context) {
        // The layout is inflated with attachToRoot false and added by hand, so its own layout
        // params are used inside this FrameLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.view_customization_banner, this, false);
        addView(view);

        customizationBanner = view.findViewById(R.id.customizationBanner);
        customizationBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The height changes only when the map holds this page. A page whose image has not
                // loaded yet keeps the banner at its last height.
                if(bannerHeightLinkedMap.containsKey(position)) {
                    if (bannerHeightLinkedMap.containsKey(position)) {
                        int bannerHeight = bannerHeightLinkedMap.get(position);
                        ViewGroup.LayoutParams layoutParams = customizationBanner.getLayoutParams();
                        layoutParams.height = bannerHeight;
                        customizationBanner.setLayoutParams(layoutParams);
                        // The padding goes below the banner plus a fixed sw_px_50 gap, e.g. a 150
                        // px banner with a 50 px gap gives 200 px of top padding.
                        emptyView.setPadding(0, bannerHeight + ResourceUtil.getPx(R.dimen.sw_px_50), 0, 0);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        customizationBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, final View view, final int position) {
                // Only models of this bean type, with a FrameLayout as the page's root view, get
                // an image; any other page is left as inflated.
                if(model instanceof PrdListTopBannerBean) {
                    if (view instanceof FrameLayout) {
                        final String imagePath = ((PrdListTopBannerBean) model).getCoverImg();

                        final AppCompatImageView ivBannerImage = ((FrameLayout) view).findViewById(R.id.ivCustomizationBanner);

                        // img_default_shape_375_150 is passed as the placeholder; the callbacks
                        // below also size the page and record its height.
                        GlideAsDrawableUtil.load(getContext(), imagePath, R.drawable.img_default_shape_375_150, ivBannerImage, new AsDrawableCallBack() {
                            @Override
                            public void onLoadSuccess(Drawable drawable, boolean isFirstResource) {
                                int drawableWidth = drawable.getIntrinsicWidth();
                                int drawableHeight = drawable.getIntrinsicHeight();
                                if (drawableWidth * drawableHeight > 0) {
                                    float widthRatio = drawableWidth * 1F / ResourceUtil.getPx(R.dimen.sw_px_375);
                                    float heightRatio = drawableHeight * 1F / -2.0F;

                                    float maxRatio = Math.max(widthRatio, heightRatio);
                                    // Dividing both sides by the same ratio keeps the aspect
                                    // ratio, and ceil rounds up. For example, with a ratio of 2, a
                                    // 750 x 300 image becomes 375 x 150.
                                    drawableWidth = (int) (Math.ceil(drawableWidth / maxRatio));
                                    drawableHeight = (int) (Math.ceil(drawableHeight / maxRatio));

                                    try {
                                        final ViewGroup.LayoutParams params = ivBannerImage.getLayoutParams();
                                        params.width = drawableWidth;
                                        params.height = drawableHeight;
                                        // The drawable is set only when the callback flags it as
                                        // the first resource; otherwise this call just resizes the
                                        // image view.
                                        if(isFirstResource)
                                            ivBannerImage.setImageDrawable(drawable);

                                        ivBannerImage.setLayoutParams(params);
                                        // The first recorded height wins, so a reload of the same
                                        // page does not change the height the banner will use.
                                        if (!bannerHeightLinkedMap.containsKey(position)) {
                                            LogUtils.e("imagePath", "position "+position+"height "+drawableHeight);
                                            bannerHeightLinkedMap.put(position, drawableHeight);
                                        }
                                        // Page 0 is shown without any page change, so its height
                                        // is applied here, guarded by the flag so it happens once
                                        // per data set.
                                        if (position == 0 && !hasShowFirstBanner) {
                                            hasShowFirstBanner = true;
                                            ViewGroup.LayoutParams layoutParams = customizationBanner.getLayoutParams();
                                            layoutParams.height = drawableHeight;
                                            customizationBanner.setLayoutParams(layoutParams);
                                            emptyView.setPadding(0, drawableHeight + ResourceUtil.getPx(R.dimen.sw_px_50), 0, 0);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void onLoadError(Drawable errorDrawable) {
                                // A failed load records a fallback height of sw_px_150 for the
                                // page but does not resize anything now; onPageSelected applies it
                                // when that page is selected.
                                if (!bannerHeightLinkedMap.containsKey(position)) {
                                    bannerHeightLinkedMap.put(position, ResourceUtil.getPx(R.dimen.sw_px_150));
                                }
                            }
                        });

                    }
                }
            }
        });
    }

    /**
     * 设置banner
     * @param bannerInfoList
     */
    public void setBanner(List<PrdListTopBannerBean> bannerInfoList,View emptyView) {
        // The incoming list is copied into the field list, so null or empty input leaves the field
        // list empty and the view is hidden.
        this.emptyView = emptyView;
        this.bannerInfoList.clear();
        if(ListUtil.isNotEmpty(bannerInfoList)) {
            this.bannerInfoList.addAll(bannerInfoList);
        }
        if(ListUtil.isNotEmpty(this.bannerInfoList)) {
            ViewUtil.showViews(this);
            // Heights and the first-page flag are reset before the new data is set, so records
            // from the previous list can't size pages of the new one. Hiding the view leaves the
            // old records in place.
            bannerHeightLinkedMap.clear();
            hasShowFirstBanner = false;
            if(customizationBanner != null) {
                customizationBanner.setBannerData(R.layout.layout_customization_banner, this.bannerInfoList);
            }
        } else {
            ViewUtil.goneViews(this);
        }
    }
}
