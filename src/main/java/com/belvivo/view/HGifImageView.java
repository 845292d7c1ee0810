/*
 * A SketchImageView that always decodes animated GIFs and loads either a URL or a drawable
 * resource, using one placeholder for both the loading and the error image. Each display call
 * installs a fresh listener that passes success and failure to a DisplayCallBack, posted through
 * UIHandlerUtil.runOnUiThread so callers can touch views from the callback. Cancellation and start
 * events are not passed on.
 */
package com.belvivo.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;

import com.belvivo.glide.UIHandlerUtil;

import me.panpf.sketch.SketchImageView;
import me.panpf.sketch.decode.ImageAttrs;
import me.panpf.sketch.request.CancelCause;
import me.panpf.sketch.request.DisplayListener;
import me.panpf.sketch.request.ErrorCause;
import me.panpf.sketch.request.ImageFrom;

public class HGifImageView extends SketchImageView {
    public HGifImageView(Context context) {
        super(context);
        init();
    }

    public HGifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HGifImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Called from every constructor, so GIF decoding is already enabled on the view's options
     * before any display call uses them.
     */
    private void init() {
        getOptions()
                .setDecodeGifImage(true);
    }

    public void display(String url, @DrawableRes int placeholder, final DisplayCallBack displayCallBack) {
        // The placeholder is written into the view's own options, so it stays in effect for later
        // loads until another display call replaces it.
        getOptions()
                .setLoadingImage(placeholder)
                .setErrorImage(placeholder);
        // A new listener is set on every call, replacing the earlier one, so only the callback
        // given to the latest display call is notified.
        setDisplayListener(new DisplayListener() {
            @Override
            public void onCompleted(Drawable drawable, ImageFrom imageFrom, ImageAttrs imageAttrs) {
                // A null drawable triggers no callback at all, so the caller gets neither
                // onCompleted nor onError for that load.
                if (displayCallBack != null && drawable != null) {
                    UIHandlerUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            displayCallBack.onCompleted(drawable);
                        }
                    });
                }
            }

            @Override
            public void onError(ErrorCause errorCause) {
                if (displayCallBack != null) {
                    UIHandlerUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            displayCallBack.onError();
                        }
                    });
                }
            }

            @Override
            public void onCanceled(CancelCause cancelCause) {

            }

            @Override
            public void onStarted() {

            }
        });
        displayImage(url);
    }

    /**
     * Same flow as the URL overload, except that the image comes from a drawable resource through
     * displayResourceImage.
     */
    public void display(int resId, @DrawableRes int placeholder, final DisplayCallBack displayCallBack) {
        getOptions()
                .setLoadingImage(placeholder)
                .setErrorImage(placeholder);
        setDisplayListener(new DisplayListener() {
            @Override
            public void onCompleted(Drawable drawable, ImageFrom imageFrom, ImageAttrs imageAttrs) {
                if (displayCallBack != null && drawable != null) {
                    UIHandlerUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            displayCallBack.onCompleted(drawable);
                        }
                    });
                }
            }

            @Override
            public void onError(ErrorCause errorCause) {
                if (displayCallBack != null) {
                    UIHandlerUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            displayCallBack.onError();
                        }
                    });
                }
            }

            @Override
            public void onCanceled(CancelCause cancelCause) {

            }

            @Override
            public void onStarted() {

            }
        });
        displayResourceImage(resId);
    }

    /**
     * Results arrive on the UI thread, and onCompleted always receives a non-null drawable.
     */
    public interface DisplayCallBack {
        void onCompleted(Drawable drawable);

        void onError();
    }
}
