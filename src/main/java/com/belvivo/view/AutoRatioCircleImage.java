/*
 * Loads a bitmap by url or resource id through GlideAsBitmapUtil, then resizes this rounded image
 * view to fit the image inside a viewW by viewH box while keeping its aspect ratio. The bitmap and
 * the new layout size are applied together in the success callback. When loading fails or the
 * bitmap has a zero dimension, the view keeps its previous image and size.
 */
package com.belvivo.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.android.library.YLCircleImageView;
import com.belvivo.glide.AsBitmapCallBack;
import com.belvivo.glide.GlideAsBitmapUtil;

/**
 * desc：根据图片加载真实大小动态设置高度
 */
public class AutoRatioCircleImage extends YLCircleImageView {
    /**
     * Kept from the constructor and passed to the Glide helper.
     */
    private Context context;

    public AutoRatioCircleImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Both overloads share the same sizing logic and differ only in where the bitmap comes from.
     */
    public void setImageUrl(String url, final int viewW, final int viewH) {
        GlideAsBitmapUtil.asBitmap(context, url, new AsBitmapCallBack() {
            @Override
            public void onLoadSuccess(Bitmap bitmap) {
                // 资源真实大小
                int realDrawableW = bitmap.getWidth();
                int realDrawableH = bitmap.getHeight();
                // A zero dimension would make the ratio zero and the division infinite, so in that
                // case both the bitmap and the sizing are skipped.
                if (realDrawableW != 0 && realDrawableH != 0) {
                    try {
                        ViewGroup.LayoutParams layoutParams = getLayoutParams();
                        // The larger ratio is used, so both sides fit inside the box and the image
                        // can also be enlarged. For example, 800x600 in a 400x400 box gives ratio
                        // 2.0, which makes the view 400x300.
                        float ratio = Math.max(realDrawableW / (float) viewW, realDrawableH / (float) viewH);
                        int appWidth = (int) Math.ceil(realDrawableW / ratio);
                        int appHeight = (int) Math.ceil(realDrawableH / ratio);
                        layoutParams.width = appWidth;
                        layoutParams.height = appHeight;
                        // The bitmap is set before the new layout params, so the next layout pass
                        // measures it at its final size.
                        setImageBitmap(bitmap);
                        setLayoutParams(layoutParams);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Nothing is done here, so the view keeps what it showed before.
            @Override
            public void onLoadError() {

            }
        });
    }

    /**
     * Resource-id version of the url overload, with the same fit-inside-box scaling.
     */
    public void setImageUrl(int resId, final int viewW, final int viewH) {
        GlideAsBitmapUtil.asBitmap(context, resId, new AsBitmapCallBack() {
            @Override
            public void onLoadSuccess(Bitmap bitmap) {
                // 资源真实大小
                int realDrawableW = bitmap.getWidth();
                int realDrawableH = bitmap.getHeight();
                if (realDrawableW != 0 && realDrawableH != 0) {
                    try {
                        ViewGroup.LayoutParams layoutParams = getLayoutParams();
                        // For example, a 100x50 resource in a 400x400 box gives ratio 0.25, so the
                        // view grows to 400x200.
                        float ratio = Math.max(realDrawableW / (float) viewW, realDrawableH / (float) viewH);
                        int appWidth = (int) Math.ceil(realDrawableW / ratio);
                        int appHeight = (int) Math.ceil(realDrawableH / ratio);
                        layoutParams.width = appWidth;
                        layoutParams.height = appHeight;
                        setImageBitmap(bitmap);
                        setLayoutParams(layoutParams);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onLoadError() {

            }
        });
    }

}
