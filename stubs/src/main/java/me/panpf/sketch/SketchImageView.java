// Small working replacement of Sketch (panpf): an ImageView that shows an image from a URI or a resource, loaded through
// Glide (GIFs animate when decodeGifImage is set), with loading/error placeholders and a DisplayListener.
package me.panpf.sketch;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import me.panpf.sketch.decode.ImageAttrs;
import me.panpf.sketch.request.CancelCause;
import me.panpf.sketch.request.DisplayListener;
import me.panpf.sketch.request.DisplayOptions;
import me.panpf.sketch.request.ErrorCause;
import me.panpf.sketch.request.ImageFrom;

public class SketchImageView extends AppCompatImageView {
    private DisplayOptions options = new DisplayOptions();
    private DisplayListener displayListener;
    private CustomTarget<Drawable> target;

    public SketchImageView(Context context) {
        super(context);
    }

    public SketchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SketchImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DisplayOptions getOptions() {
        return options;
    }

    public void setOptions(DisplayOptions options) {
        this.options = options == null ? new DisplayOptions() : options;
    }

    public void setDisplayListener(DisplayListener displayListener) {
        this.displayListener = displayListener;
    }

    public void displayImage(String uri) {
        // The source is guessed from the URI scheme alone, so a network image that Glide serves
        // from its cache still reports NETWORK. Sketch instead reports where the image was
        // actually read from, for example a memory or disk cache.
        boolean network = uri != null && (uri.startsWith("http://") || uri.startsWith("https://"));
        display(glide().load(uri), network ? ImageFrom.NETWORK : ImageFrom.LOCAL);
    }

    public void displayResourceImage(int resId) {
        display(glide().load(resId), ImageFrom.LOCAL);
    }

    private RequestBuilder<Drawable> glide() {
        if (target != null) {
            Glide.with(getContext().getApplicationContext()).clear(target);
            if (displayListener != null) displayListener.onCanceled(CancelCause.REPLACED);
        }
        RequestBuilder<Drawable> builder = Glide.with(getContext().getApplicationContext()).asDrawable();
        if (!options.isDecodeGifImage()) builder = builder.dontAnimate();
        return builder.placeholder(options.getLoadingImage()).error(options.getErrorImage());
    }

    private void display(RequestBuilder<Drawable> request, ImageFrom from) {
        final DisplayListener listener = displayListener;
        if (listener != null) listener.onStarted();
        target = request.into(new CustomTarget<Drawable>() {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                setImageDrawable(placeholder);
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                target = null;
                setImageDrawable(resource);
                if (resource instanceof GifDrawable && options.isDecodeGifImage()) ((Animatable) resource).start();
                if (listener != null) {
                    // Width and height are the drawable's intrinsic size after Glide's scaling.
                    // Sketch's ImageAttrs holds the size of the source image instead.
                    listener.onCompleted(resource, from, new ImageAttrs(resource.getIntrinsicWidth(), resource.getIntrinsicHeight()));
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                target = null;
                setImageDrawable(errorDrawable);
                if (listener != null) listener.onError(ErrorCause.LOAD_FAILED);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                setImageDrawable(placeholder);
            }
        });
    }
}
