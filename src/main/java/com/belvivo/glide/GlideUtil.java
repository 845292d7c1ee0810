/*
 * Loads images into an ImageView through Glide, with every loader guarded the same way.
 * isDestroyed walks the context down to its activity. The load is skipped, leaving the view as it
 * is, when that activity is finishing or destroyed or the view is null.
 */
package com.belvivo.glide;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 加载图片到 ImageView
 */
public class GlideUtil {

    /**
     * 加载 url（或其他 Glide 支持的来源），加载中和失败时显示 placeholder
     */
    public static void load(Context context, Object model, ImageView imageView, int placeholder) {
        if (isDestroyed(context) || imageView == null) {
            return;
        }
        Glide.with(context).load(model).placeholder(placeholder).error(placeholder).into(imageView);
    }

    /**
     * 加载本地图片资源
     */
    public static void load(Context context, int resId, ImageView imageView) {
        if (isDestroyed(context) || imageView == null) {
            return;
        }
        Glide.with(context).load(resId).into(imageView);
    }

    /**
     * 圆形图片
     */
    public static void loadCircle(Context context, Object model, ImageView imageView, int placeholder) {
        if (isDestroyed(context) || imageView == null) {
            return;
        }
        Glide.with(context).load(model).apply(RequestOptions.circleCropTransform())
                .placeholder(placeholder).error(placeholder).into(imageView);
    }

    /**
     * 圆形的本地图片资源
     */
    public static void loadCircle(Context context, int resId, ImageView imageView) {
        if (isDestroyed(context) || imageView == null) {
            return;
        }
        Glide.with(context).load(resId).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * 先居中裁剪，再做圆角
     */
    public static void loadCornerCenterCrop(Context context, Object model, ImageView imageView,
                                            GlideRoundedCornersTransform transform, int placeholder) {
        if (isDestroyed(context) || imageView == null) {
            return;
        }
        // CenterCrop runs first, so the corners are rounded on the cropped bitmap that fills the
        // view rather than on the uncropped source.
        Glide.with(context).load(model).transform(new CenterCrop(), transform)
                .placeholder(placeholder).error(placeholder).into(imageView);
    }

    /**
     * Glide 不能为已销毁的 Activity 发起请求
     */
    static boolean isDestroyed(Context context) {
        // A null context counts as destroyed, so no request is made.
        if (context == null) {
            return true;
        }
        // Unwraps wrappers, such as a ContextThemeWrapper around an activity, until an Activity or
        // the end of the chain is reached. A base equal to itself stops the loop.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == null || base == context) {
                break;
            }
            context = base;
        }
        // A context that is not an Activity, such as the application context, gives false, so the
        // load goes ahead.
        return context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed());
    }
}
