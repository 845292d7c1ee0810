/*
 * Starts a lifecycle-bound Glide load into an ImageView and mirrors each success or failure to
 * AsDrawableCallBack through a RequestListener. The load is skipped when the context's activity is
 * gone or the view is null.
 */
package com.belvivo.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * 加载图片到 ImageView，并把拿到的 Drawable 回调给调用方（例如按图片比例调整控件大小）
 */
public class GlideAsDrawableUtil {

    public static void load(final Context context, Object model, final int placeholder, ImageView imageView, final AsDrawableCallBack callBack) {
        if (GlideUtil.isDestroyed(context) || imageView == null) {
            return;
        }
        Glide.with(context).load(model).placeholder(placeholder).error(placeholder)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (callBack != null) {
                            // The callback gets the placeholder resolved again from its resource
                            // id, not the drawable Glide put in the view.
                            callBack.onLoadError(ContextCompat.getDrawable(context, placeholder));
                        }
                        // Returning false lets Glide go on and show the error placeholder in the
                        // ImageView; true would leave the view untouched.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (callBack != null) {
                            callBack.onLoadSuccess(resource, isFirstResource);
                        }
                        // false again, so Glide still sets the resource into the view after the
                        // callback has run.
                        return false;
                    }
                })
                .into(imageView);
    }
}
