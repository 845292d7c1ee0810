/*
 * Renders the images referenced by HTML inside a TextView without blocking the Html parser.
 * getDrawable hands back a placeholder UrlDrawable sized from a transparent resource, then starts
 * an ImageGetterAsyncTask for the source. Once the task runs, it loads the image through a
 * SketchImageView and its DisplayListener. On the UI thread it swaps the loaded drawable into the
 * placeholder, resizes the placeholder, and re-sets the TextView's text so the spans are measured
 * again. The task holds the placeholder, getter and view only weakly, so a load that finishes
 * after any of them is collected is dropped.
 */
package com.belvivo.util;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.ResourceUtil;
import com.belvivo.R;
import com.belvivo.glide.UIHandlerUtil;

import java.lang.ref.WeakReference;

import me.panpf.sketch.SketchImageView;
import me.panpf.sketch.decode.ImageAttrs;
import me.panpf.sketch.request.CancelCause;
import me.panpf.sketch.request.DisplayListener;
import me.panpf.sketch.request.ErrorCause;
import me.panpf.sketch.request.ImageFrom;

/**
 * 缺省的 ImageGetter 实现类，实现了异步加载图片功能
 */
public class MyHttpImageGetter implements Html.ImageGetter {

    /**
     * The TextView whose spanned text contains the image placeholders; its text is re-set after
     * each load so the new sizes take effect.
     */
    private TextView container;
    /**
     * Small-image thresholds: an image narrower than minImageWidth and shorter than minImageHeight
     * is scaled up to minImageHeight, keeping its aspect ratio.
     */
    private int minImageWidth, minImageHeight;

    public MyHttpImageGetter(TextView text) {
        this.container = text;
        // Both minimums come from the same dimension resource, so this constructor uses a square
        // threshold.
        minImageWidth = ResourceUtil.getPx(R.dimen.sw_px_18);
        minImageHeight = ResourceUtil.getPx(R.dimen.sw_px_18);
    }

    public MyHttpImageGetter(TextView text, int minImageWidth, int minImageHeight) {
        this.container = text;
        this.minImageWidth = minImageWidth;
        this.minImageHeight = minImageHeight;
    }

    @Override
    public Drawable getDrawable(final String source) {

        // Returned to Html at once as the span's drawable; its inner drawable and bounds are
        // replaced later when the image arrives.
        UrlDrawable urlDrawable = new UrlDrawable();

        Drawable defaultDrawable = container.getContext().getResources().
                getDrawable(R.drawable.bg_image_transparent);
        // The transparent placeholder's intrinsic size sets the span's initial space in the text.
        int intrinsicWidth = defaultDrawable.getIntrinsicWidth();
        int intrinsicHeight = defaultDrawable.getIntrinsicHeight();
        // Example: a 10x20 placeholder with 36x36 minimums becomes height 36 and width 10*36/20 =
        // 18; a placeholder wider or taller than a minimum keeps its size.
        if (intrinsicWidth < minImageWidth && intrinsicHeight < minImageHeight && minImageWidth * minImageWidth > 0) {
            int originalHeight = intrinsicHeight;
            intrinsicHeight = minImageHeight;
            intrinsicWidth = intrinsicWidth * intrinsicHeight / originalHeight;
        }
        defaultDrawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
        // The span is measured from urlDrawable's bounds while drawing goes to the inner drawable,
        // so both need the same size.
        urlDrawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
        urlDrawable.drawable = defaultDrawable;

        ImageGetterAsyncTask asyncTask =
                new ImageGetterAsyncTask(urlDrawable, this, container, minImageWidth, minImageHeight);
        asyncTask.execute(source);

        return urlDrawable;
    }

    /**
     * Empty BitmapDrawable used only as a frame: draw forwards to whatever drawable the field
     * holds, and draws nothing while the field is null.
     */
    public class UrlDrawable extends BitmapDrawable {
        protected Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }

    /**
     * Carries one image source from getDrawable to the loader; weak references keep an unfinished
     * load from holding the view or getter in memory.
     */
    private static class ImageGetterAsyncTask extends AsyncTask<String, Void, String> {
        private final WeakReference<UrlDrawable> drawableReference;
        private final WeakReference<MyHttpImageGetter> imageGetterReference;
        private final WeakReference<View> containerReference;

        private String source;
        private int minImageWidth;
        private int minImageHeight;

        public ImageGetterAsyncTask(UrlDrawable bitmapDrawable, MyHttpImageGetter imageGetter, View container,
                                    int minImageWidth, int minImageHeight) {
            this.drawableReference = new WeakReference<>(bitmapDrawable);
            this.imageGetterReference = new WeakReference<MyHttpImageGetter>(imageGetter);
            this.containerReference = new WeakReference<View>(container);

            this.minImageWidth = minImageWidth;
            this.minImageHeight = minImageHeight;
        }

        @Override
        protected String doInBackground(String... params) {
            // No loading happens here; the source is only stored and passed through, and the real
            // load starts in onPostExecute on the main thread.
            source = params[0];
            return source;
        }

        @Override
        protected void onPostExecute(String path) {
            LogUtils.i("asyncTask.start", "" + source);

            // If the view has been collected, no load is started.
            final View imageContainer = containerReference.get();
            if (null == imageContainer) {
                return;
            }

            // The SketchImageView is created only to drive the load; the result is read from the
            // listener, not from the view.
            SketchImageView sketchImageView = new SketchImageView(imageContainer.getContext());
            sketchImageView.setDisplayListener(new DisplayListener() {
                @Override
                public void onStarted() {

                }

                @Override
                public void onCompleted(Drawable drawable, ImageFrom imageFrom, ImageAttrs imageAttrs) {
                    if (drawable != null) {
                        final Drawable d = drawable;
                        // Bounds, span and text changes are posted to the UI thread because they
                        // touch the TextView.
                        UIHandlerUtil.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                int width = d.getIntrinsicWidth();
                                int height = d.getIntrinsicHeight();
                                // Same scale-up rule as the placeholder, applied to the loaded
                                // image's real size.
                                if (width < minImageWidth && height < minImageHeight && minImageWidth * minImageWidth > 0) {
                                    int originalHeight = height;
                                    height = minImageHeight;
                                    width = width * height / originalHeight;
                                }

                                d.setBounds(0, 0, width, height);
                                d.setVisible(true, true);
                                // Gives the drawable a callback that ignores every invalidate or
                                // schedule request.
                                d.setCallback(new Drawable.Callback() {
                                    @Override
                                    public void invalidateDrawable(Drawable who) {

                                    }

                                    @Override
                                    public void scheduleDrawable(Drawable who, Runnable what,
                                                                 long when) {

                                    }

                                    @Override
                                    public void unscheduleDrawable(Drawable who, Runnable what) {

                                    }
                                });
                                // If the placeholder has been collected, the loaded image is
                                // dropped.
                                UrlDrawable holder = drawableReference.get();
                                if (null == holder) {
                                    return;
                                }
                                // The placeholder takes the loaded image's size, so the span
                                // reserves that space after the next layout.
                                holder.setBounds(0, 0, width, height);
                                holder.drawable = d;

                                MyHttpImageGetter imageGetter = imageGetterReference.get();

                                if (null == imageGetter) {
                                    return;
                                }
                                imageGetter.container.invalidate();
                                // Re-setting the same text forces the TextView to measure its
                                // image spans again; invalidate alone would redraw them at their
                                // old size.
                                imageGetter.container.setText(imageGetter.container.getText());
                                LogUtils.e("asyncTask.start", "" + source);
                            }
                        });
                    }
                }

                @Override
                public void onError(ErrorCause errorCause) {

                }

                @Override
                public void onCanceled(CancelCause cancelCause) {

                }
            });
            // Starts the load; errors and cancels are ignored by the listener, so the transparent
            // placeholder stays in place.
            sketchImageView.displayImage(source);
        }
    }
}
