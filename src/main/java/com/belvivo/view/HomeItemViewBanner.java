/*
 * Shows home-page ad images in a horizontal pager and hides itself when there are none. setBanner
 * refills the shared list, tells the pager the page count for height tracking and installs an
 * adapter. For each page the adapter wires a click handler and loads the cover image. When a load
 * completes or fails, bindHeight scales that size to the screen width and passes the result to the
 * pager for that page index. initHeightArray is called before setAdapter, so the pager knows the
 * page count before any page height arrives.
 */
package com.belvivo.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.HomeBannerInfo;
import com.belvivo.util.HomeBannerUtil;
import com.belvivo.view.mhviewpager.HomePagerIconViewPager;
import com.belvivo.view.mhviewpager.MHGifPagerAdapter;
import com.belvivo.view.mhviewpager.MHViewPageListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 广告 banner：图片按屏幕宽度等比缩放，每页高度不同时翻页过渡
 */
public class HomeItemViewBanner extends FrameLayout {

    private HomePagerIconViewPager vpHomeBanner;
    private final List<HomeBannerInfo> bannerInfoList = new ArrayList<>();

    public HomeItemViewBanner(Context context) {
        super(context);
        setView(context);
    }

    public HomeItemViewBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setView(context);
    }

    private void setView(Context context) {
        vpHomeBanner = new HomePagerIconViewPager(context);
        // This fixed height applies until a page's height is bound from its loaded image.
        addView(vpHomeBanner, new LayoutParams(LayoutParams.MATCH_PARENT, ResourceUtil.getPx(R.dimen.sw_px_109)));
        //默认隐藏
        ViewUtil.goneViews(this);
    }

    /**
     * 空列表时隐藏整个视图
     */
    public void setBanner(List<HomeBannerInfo> list) {
        // The list is cleared and refilled rather than replaced, because the adapter is given this
        // same list instance.
        bannerInfoList.clear();
        if (ListUtil.isNotEmpty(list)) {
            bannerInfoList.addAll(list);
        }
        if (bannerInfoList.isEmpty()) {
            ViewUtil.goneViews(this);
            return;
        }
        ViewUtil.showViews(this);
        vpHomeBanner.initHeightArray(bannerInfoList.size());
        vpHomeBanner.setAdapter(new MHGifPagerAdapter<>(R.drawable.bg_image_transparent, bannerInfoList, new MHViewPageListener<HomeBannerInfo>() {
            @Override
            public void onSetData(final HGifImageView imageView, final HomeBannerInfo data, final int position) {
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // data and position are captured per page, so each click reports that
                        // page's banner.
                        HomeBannerUtil.doClick(getContext(), data, v);
                    }
                });
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.display(data.getCoverImg(), R.drawable.img_default_shape_375_109, new HGifImageView.DisplayCallBack() {
                    @Override
                    public void onCompleted(Drawable drawable) {
                        bindHeight(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), position);
                    }

                    @Override
                    public void onError() {
                        // 加载失败时按默认占位图的尺寸计算
                        bindHeight(ResourceUtil.getPx(R.dimen.sw_px_375), ResourceUtil.getPx(R.dimen.sw_px_109), position);
                    }
                });
            }
        }));
        vpHomeBanner.setCurrentItem(0);
    }

    /**
     * 按屏幕宽度等比换算出这一页的高度
     */
    private void bindHeight(int width, int height, int position) {
        // Zero or negative sizes are ignored, which avoids dividing by zero and keeps the page's
        // earlier height. For example, a 750x218 image on a 1080 px wide screen gives ceil(313.92)
        // = 314.
        if (width > 0 && height > 0) {
            vpHomeBanner.bindHeightArray((int) Math.ceil(height * DisplayUtil.getScreenWidth() / (float) width), position);
        }
    }
}
