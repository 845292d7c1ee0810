/*
 * Callback pair that GlideAsBitmapUtil uses to report a loaded bitmap or a failure.
 */
package com.belvivo.glide;

import android.graphics.Bitmap;

/**
 * 以 Bitmap 加载图片的回调，在主线程执行
 */
public interface AsBitmapCallBack {
    void onLoadSuccess(Bitmap bitmap);

    void onLoadError();
}
