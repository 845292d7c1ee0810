package com.belvivo.bean;

import java.io.Serializable;

/**
 * Holds an image path with an account number, both plain Strings stored without checks.
 */
public class YjgPosterImgInfo implements Serializable {
    private String imagePath;
    private String yjgAccountNumber;

    /**
     * Leaves both fields null.
     */
    public YjgPosterImgInfo() {

    }

    public YjgPosterImgInfo(String imagePath, String yjgAccountNumber) {
        this.imagePath = imagePath;
        this.yjgAccountNumber = yjgAccountNumber;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getYjgAccountNumber() {
        return yjgAccountNumber;
    }

    public void setYjgAccountNumber(String yjgAccountNumber) {
        this.yjgAccountNumber = yjgAccountNumber;
    }
}
