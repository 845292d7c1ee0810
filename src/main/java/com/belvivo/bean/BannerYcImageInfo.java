/*
 * Groups a banner position with the image view drawn there and its layout parameters, so all three
 * can be passed around as one object.
 */
package com.belvivo.bean;

import android.view.ViewGroup;

import com.belvivo.view.YLCircleGifImageView;

import java.io.Serializable;

public class BannerYcImageInfo implements Serializable {
    private int position;
    private ViewGroup.LayoutParams layoutParams;
    private YLCircleGifImageView imageView;

    public BannerYcImageInfo() {
    }

    /**
     * The argument order is position, view, then layout params, which differs from the field
     * declaration order, so callers must follow this signature.
     */
    public BannerYcImageInfo(int position, YLCircleGifImageView imageView, ViewGroup.LayoutParams layoutParams) {
        this.position = position;
        this.imageView = imageView;
        this.layoutParams = layoutParams;
    }

    /**
     * The position is stored as given, with no bounds check.
     */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public YLCircleGifImageView getImageView() {
        return imageView;
    }

    public void setImageView(YLCircleGifImageView imageView) {
        this.imageView = imageView;
    }

    public ViewGroup.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
    }
}
