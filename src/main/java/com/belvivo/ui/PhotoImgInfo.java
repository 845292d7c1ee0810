package com.belvivo.ui;

import java.io.Serializable;

/**
 * One image of the big-image preview (PreviewBigImageActivity), handed over in a Serializable list.
 */
public class PhotoImgInfo implements Serializable {

    public String imageUrl;

    public PhotoImgInfo(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
