/*
 * Serializable holder for one icon entry: thirteen strings and an int. Each has a plain getter and
 * setter that store and return the value unchanged, with no checks.
 */
package com.belvivo.home.bean;

import java.io.Serializable;

/**
 * Because every field is a String or an int, the whole object can be serialized, for example to
 * travel as an Intent or Bundle extra.
 */
public class HomeIconInfo implements Serializable {
    private String android;
    private String categoryId;
    private String icon;
    private String image;
    private String link;
    private String miNiOriginId;
    private String miNiPath;
    private String name;
    private String productId;
    private String productPlatform;
    private String skipType;
    private String subCategoryId;
    private String subIcon;
    /**
     * Unlike the strings, which start as null, type is a primitive and reads as 0 until set.
     */
    private int type;

    public String getAndroid() {
        return android;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getIcon() {
        return icon;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public String getMiNiOriginId() {
        return miNiOriginId;
    }

    public String getMiNiPath() {
        return miNiPath;
    }

    public String getName() {
        return name;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductPlatform() {
        return productPlatform;
    }

    public String getSkipType() {
        return skipType;
    }

    public String getSubCategoryId() {
        return subCategoryId;
    }

    public String getSubIcon() {
        return subIcon;
    }

    public int getType() {
        return type;
    }

    /**
     * Setters accept null and empty strings alike and overwrite any earlier value.
     */
    public void setAndroid(String android) {
        this.android = android;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setMiNiOriginId(String miNiOriginId) {
        this.miNiOriginId = miNiOriginId;
    }

    public void setMiNiPath(String miNiPath) {
        this.miNiPath = miNiPath;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductPlatform(String productPlatform) {
        this.productPlatform = productPlatform;
    }

    public void setSkipType(String skipType) {
        this.skipType = skipType;
    }

    public void setSubCategoryId(String subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public void setSubIcon(String subIcon) {
        this.subIcon = subIcon;
    }

    /**
     * Any int is stored as given; no range is enforced here.
     */
    public void setType(int type) {
        this.type = type;
    }
}
