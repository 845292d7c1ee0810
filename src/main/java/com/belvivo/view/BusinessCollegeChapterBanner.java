/*
 * Shows one cover image and fits its height to the screen width once the image has loaded. The
 * cover URL arrives only through the first constructor; the XML constructor displays with a null
 * URL. If the load fails, the placeholder keeps its size.
 */
package com.belvivo.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calrolix.lib.base.util.DisplayUtil;
import com.belvivo.R;

public class BusinessCollegeChapterBanner extends FrameLayout {

    private HGifImageView collegeChapterBanner;

    public BusinessCollegeChapterBanner(Context context, String coverImg) {
        super(context);
        setView(context, coverImg);
    }

    public BusinessCollegeChapterBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setView(context, null);
    }

    protected void setView(Context context, String coverImg) {
        // Passing this as the root attaches the layout directly, so its XML layout params are
        // kept.
        LayoutInflater.from(context).inflate(R.layout.view_business_college_chapter_banner, this);
        collegeChapterBanner = (HGifImageView) findViewById(R.id.collegeChapterBanner);
        collegeChapterBanner.display(coverImg, R.drawable.img_default_shape_375_129, new HGifImageView.DisplayCallBack() {
            @Override
            public void onCompleted(Drawable drawable) {
                int originBannerWidth = drawable.getIntrinsicWidth();
                int originBannerHeight = drawable.getIntrinsicHeight();
                if (originBannerWidth == 0 || originBannerHeight == 0) {
                    return;
                }
                float scaleWidth = originBannerWidth;
                // The second argument is negative for any positive height, so width over screen
                // width decides. Example: a 1000x301 image on a 1080 px screen gives about 0.926,
                // and the height becomes ceil(325.08) = 326.
                float maxProportion = Math.max(scaleWidth / DisplayUtil.getScreenWidth(), originBannerHeight / -2f);
                float displayBannerWidthPx = scaleWidth / maxProportion;
                float displayBannerHeightPx = originBannerHeight / maxProportion;
                int displayBannerWidth = (int) Math.ceil(displayBannerWidthPx);
                int displayBannerHeight = (int) Math.ceil(displayBannerHeightPx);
                // Only the height is applied; the width keeps whatever the layout gave the view.
                try {
                    // 获得ViewGroup.LayoutParams
                    ViewGroup.LayoutParams layoutParams = collegeChapterBanner.getLayoutParams();
                    // 修改LayoutParams
                    layoutParams.height = displayBannerHeight;
                    // 设置布局参数
                    collegeChapterBanner.setLayoutParams(layoutParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {
            }
        });
    }
}
