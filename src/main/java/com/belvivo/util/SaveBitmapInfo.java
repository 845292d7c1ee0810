package com.belvivo.util;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * Result of one image save for a url. The bitmap constructor leaves isError false, and the error
 * constructor leaves bitmap null.
 */
public class SaveBitmapInfo implements Serializable {
    private Bitmap bitmap;
    private boolean isError;
    private String url;

    public SaveBitmapInfo(Bitmap bitmap, String url) {
        this.bitmap = bitmap;
        this.url = url;
    }

    public SaveBitmapInfo(boolean isError, String url) {
        this.isError = isError;
        this.url = url;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public boolean isError() {
        return isError;
    }

    public void setError(boolean error) {
        isError = error;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
