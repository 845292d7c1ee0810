// Small working replacement of Sketch (panpf): how an image is shown (placeholders, GIF).
package me.panpf.sketch.request;

public class DisplayOptions {
    int loadingImage, errorImage;
    boolean decodeGifImage, preferQualityOverSpeed;

    public DisplayOptions setLoadingImage(int resId) {
        loadingImage = resId;
        return this;
    }

    public DisplayOptions setErrorImage(int resId) {
        errorImage = resId;
        return this;
    }

    public DisplayOptions setDecodeGifImage(boolean decodeGifImage) {
        this.decodeGifImage = decodeGifImage;
        return this;
    }

    /**
     * Never read here, so it does nothing; Sketch hands it to the bitmap decoder.
     */
    public DisplayOptions setInPreferQualityOverSpeed(boolean preferQualityOverSpeed) {
        this.preferQualityOverSpeed = preferQualityOverSpeed;
        return this;
    }

    public int getLoadingImage() {
        return loadingImage;
    }

    public int getErrorImage() {
        return errorImage;
    }

    public boolean isDecodeGifImage() {
        return decodeGifImage;
    }
}
