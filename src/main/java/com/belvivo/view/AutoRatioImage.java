/*
 * Image view that loads a bitmap by url or resource id through GlideAsBitmapUtil, then sets its
 * own width and height so the image fits within viewW by viewH while keeping its proportions. The
 * bitmap and size are applied only on success. A failed load, or a bitmap with a zero side, leaves
 * the view unchanged.
 */
package com.belvivo.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.belvivo.glide.AsBitmapCallBack;
import com.belvivo.glide.GlideAsBitmapUtil;

/**
 * desc：根据图片加载真实大小动态设置高度
 */
public class AutoRatioImage extends AppCompatImageView {
    /**
     * Stored by every constructor because the Glide helper needs it for each load.
     */
    private Context context;

    public AutoRatioImage(Context context) {
        super(context);
        this.context = context;
    }

    public AutoRatioImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public AutoRatioImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * viewW and viewH are the bounding box in pixels. The image is scaled up or down until one
     * side touches the box.
     */
    public void setImageUrl(String url, final int viewW, final int viewH) {
        GlideAsBitmapUtil.asBitmap(context, url, new AsBitmapCallBack() {
            @Override
            public void onLoadSuccess(Bitmap bitmap) {
                // 资源真实大小
                int realDrawableW = bitmap.getWidth();
                int realDrawableH = bitmap.getHeight();
                // This guard prevents a zero ratio; if it fails, neither the image nor the size is
                // applied.
                if (realDrawableW != 0 && realDrawableH != 0) {
                    try {
                        ViewGroup.LayoutParams layoutParams = getLayoutParams();
                        // Taking the maximum keeps both sides within the box. For example, 300x900
                        // in a 600x600 box gives ratio max(0.5, 1.5) = 1.5, which yields 200x600.
                        float ratio = Math.max(realDrawableW / (float) viewW, realDrawableH / (float) viewH);
                        // ceil rounds up, so a fractional result can end one pixel above the box.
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

            // Failure is ignored; the view keeps its current bitmap and size.
            @Override
            public void onLoadError() {

            }
        });
    }

    /**
     * Same flow as the url overload, with a drawable resource as the source.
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
                        // image is enlarged to 400x200.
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
