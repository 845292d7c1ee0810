/*
 * Represents either a picked image, stored by local path, or an add-photo entry. Which one depends
 * on the constructor called.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class SeedingAddPhotoBean implements Serializable {
    public String imgPath;
    public String imgHttpUrl;
    public boolean isAddPhotoImg;
    /**
     * Stays -1 until set, a value no list position can take.
     */
    public int upLoadImagePosition = -1;

    public SeedingAddPhotoBean(String imgPath) {
        this.imgPath = imgPath;
    }

    public SeedingAddPhotoBean(boolean isAddPhotoImg) {
        this.isAddPhotoImg = isAddPhotoImg;
    }
}
