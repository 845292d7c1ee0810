/*
 * Both public methods build a Glide bitmap request and pass it to into. into starts the request on
 * the main thread and maps Glide's target callbacks onto AsBitmapCallBack.
 */
package com.belvivo.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 以 Bitmap 加载图片。可在任意线程调用，请求在主线程发起，回调也在主线程；
 * 用 application context，请求不随页面取消
 */
public class GlideAsBitmapUtil {

    /**
     * 原尺寸加载
     */
    public static void asBitmap(Context context, Object model, AsBitmapCallBack callBack) {
        final RequestBuilder<Bitmap> builder = Glide.with(context.getApplicationContext()).asBitmap().load(model);
        into(builder, callBack);
    }

    /**
     * 按给定尺寸、缓存方式和附加选项加载
     */
    public static void asBitmapWithOptions(Context context, Object model, int width, int height, boolean skipMemoryCache,
                                         DiskCacheStrategy diskCacheStrategy, RequestOptions options, AsBitmapCallBack callBack) {
        // options is applied first, so the size, memory-cache and disk-cache values set after it
        // take precedence over the same settings inside options.
        RequestBuilder<Bitmap> builder = Glide.with(context.getApplicationContext()).asBitmap().load(model)
                .apply(options)
                .override(width, height)
                .skipMemoryCache(skipMemoryCache)
                .diskCacheStrategy(diskCacheStrategy);
        into(builder, callBack);
    }

    private static void into(final RequestBuilder<Bitmap> builder, final AsBitmapCallBack callBack) {
        // Glide's into must be called on the main thread. The request is posted there through
        // UIHandlerUtil.runOnUiThread even when the caller is on a worker thread.
        UIHandlerUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                builder.into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // A null callback still lets the load run; the bitmap is simply not handed
                        // on.
                        if (callBack != null) {
                            callBack.onLoadSuccess(resource);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (callBack != null) {
                            callBack.onLoadError();
                        }
                    }

                    // The target is bound to no view, so there is nothing to reset when Glide
                    // clears it.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
            }
        });
    }
}
