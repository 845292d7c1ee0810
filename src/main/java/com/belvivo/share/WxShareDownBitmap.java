/*
 * Downloads an image URL through Glide as a bitmap, saves a copy to the app image cache via
 * ShareImgUtil, and hands the saved file path to a callback. One shared instance is reached
 * through getInstance, and each load is bound to the application context. Success and error reach
 * the caller only through GlideLoadBitmapPathCallBack.
 */
package com.belvivo.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.belvivo.glide.GlideApp;

public class WxShareDownBitmap {

    public interface GlideLoadBitmapCallBack {
        void onDownLoadSuccess(Uri info);

        void onDownLoadError();
    }

    public interface GlideLoadBitmapPathCallBack {
        void onDownLoadPathSuccess(String path);

        void onDownLoadPathError();
    }

    /**
     * The instance is created when getInstance first touches Holder, and class initialization
     * makes that happen once.
     */
    private static class Holder {
        private static final WxShareDownBitmap instance = new WxShareDownBitmap();
    }

    public static WxShareDownBitmap getInstance() {
        return Holder.instance;
    }

    public void downLoadBitmapPath(final Context context, String url, final GlideLoadBitmapPathCallBack glideDownCallBack) {
        // The decoded resource is kept in Glide's memory cache and, with the RESOURCE strategy,
        // its disk cache, so a repeated URL can skip the network.
        GlideApp.with(context.getApplicationContext()).asBitmap().load(url).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.RESOURCE).
                into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // With a null callback the loaded bitmap is neither copied nor saved.
                        if (glideDownCallBack != null) {
                            Bitmap bitmap = null;
                            try {
                                // Copies into a mutable bitmap held by this code rather than by
                                // Glide; if copy returns null the original is used, and if it
                                // throws, bitmap stays null, so the save returns null and the
                                // error callback fires.
                                bitmap = resource.copy(resource.getConfig(), true);
                                if (bitmap == null) {
                                    bitmap = resource;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            String path = ShareImgUtil.saveBitmapReturnPath(context, bitmap);
                            if (!TextUtils.isEmpty(path)) {
                                glideDownCallBack.onDownLoadPathSuccess(path);
                            } else {
                                glideDownCallBack.onDownLoadPathError();
                            }
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        if (glideDownCallBack != null) {
                            glideDownCallBack.onDownLoadPathError();
                        }
                    }

                    // Nothing keeps the loaded bitmap after onResourceReady, so there is nothing
                    // to release here.
                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });
    }
}
