/*
 * Builds a vertical stack of full-width images from a list of URLs and reports once when every
 * image has loaded, or once on the first failure. setImageView adds one ImageView per URL up
 * front, in list order, so the stack follows the list whatever order the downloads finish in. The
 * load callbacks of one call share its counters.
 */
package com.belvivo.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belvivo.glide.AsBitmapCallBack;
import com.belvivo.glide.GlideAsBitmapUtil;

import java.util.List;

/**
 * 品牌海报的图片区：图片按宽度等比竖向排列，全部加载完成后回调
 */
public class ShareBrandPosterLayout extends LinearLayout {

    public ShareBrandPosterLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ShareBrandPosterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * 任一张加载失败时回调 loadImagesError（只回调一次）
     */
    public void setImageView(List<String> imageList, final OnLoadImagesCallBack callBack) {
        // Clears the previous batch, so a repeat call replaces the images instead of appending to
        // them.
        removeAllViews();
        final int total = imageList.size();
        // One-element arrays let the anonymous callbacks update shared counters. An empty list
        // gives total 0, starts no loads and never invokes either callback.
        final int[] loaded = {0};
        final boolean[] failed = {false};
        for (String url : imageList) {
            final ImageView imageView = new ImageView(getContext());
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            GlideAsBitmapUtil.asBitmap(getContext(), url, new AsBitmapCallBack() {
                @Override
                public void onLoadSuccess(Bitmap bitmap) {
                    imageView.setImageBitmap(bitmap);
                    // Only successes raise the count. With three URLs, success fires on the third
                    // successful load; if one fails, the count stops at two.
                    if (++loaded[0] == total && !failed[0] && callBack != null) {
                        callBack.loadImagesSuccess();
                    }
                }

                @Override
                public void onLoadError() {
                    if (!failed[0]) {
                        failed[0] = true;
                        if (callBack != null) {
                            callBack.loadImagesError();
                        }
                    }
                }
            });
        }
    }

    public interface OnLoadImagesCallBack {
        void loadImagesSuccess();

        void loadImagesError();
    }
}
