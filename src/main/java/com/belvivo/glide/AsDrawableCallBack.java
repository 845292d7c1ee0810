package com.belvivo.glide;

import android.graphics.drawable.Drawable;

/**
 * 以 Drawable 加载图片的回调，在主线程执行
 */
public interface AsDrawableCallBack {
    /**
     * @param isFirstResource 是否为本次请求的第一份结果（缩略图之后还会有完整图）
     */
    void onLoadSuccess(Drawable drawable, boolean isFirstResource);

    /**
     * @param errorDrawable 占位图，可能为 null
     */
    void onLoadError(Drawable errorDrawable);
}
