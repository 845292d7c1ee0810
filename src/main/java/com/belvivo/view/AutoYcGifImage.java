/*
 * Rounded GIF-capable view that loads a url with an error resource and, through the display
 * callback, sets its own size from the loaded drawable scaled to a given width. On error it
 * becomes a viewW square. A second method loads without any resizing.
 */
package com.belvivo.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class AutoYcGifImage extends YLCircleGifImageView {
    public AutoYcGifImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageUrl(final int errorResId, String url, final int viewW) {
        display(url, errorResId, new HGifImageView.DisplayCallBack() {
            @Override
            public void onError() {
                // When the load fails the view is sized to a viewW by viewW square.
                try {
                    ViewGroup.LayoutParams layoutParams = getLayoutParams();
                    layoutParams.width = viewW;
                    layoutParams.height = viewW;
                    setLayoutParams(layoutParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCompleted(Drawable resource) {
                // 资源真实大小
                int realDrawableW = resource.getIntrinsicWidth();
                int realDrawableH = resource.getIntrinsicHeight();
                // A zero intrinsic side skips resizing, so the view keeps its current layout size.
                if (realDrawableW != 0 && realDrawableH != 0) {
                    // The second term is always negative, so for a positive viewW the width ratio
                    // is used and the height follows the aspect ratio. For example, 200x100 with
                    // viewW 400 gives ratio 0.5 and a 400x200 view.
                    float ratio = Math.max(realDrawableW / (float) viewW, realDrawableH / -2f);
                    int appWidth = (int) Math.ceil(realDrawableW / ratio);
                    int appHeight = (int) Math.ceil(realDrawableH / ratio);
                    try {
                        ViewGroup.LayoutParams layoutParams = getLayoutParams();
                        layoutParams.width = appWidth;
                        layoutParams.height = appHeight;
                        setLayoutParams(layoutParams);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Uses a null callback, so the view keeps its layout size whatever the image dimensions.
     */
    public void setImageUrlNoCallBack(final int errorResId, String url) {
        display(url, errorResId, null);
    }

}
