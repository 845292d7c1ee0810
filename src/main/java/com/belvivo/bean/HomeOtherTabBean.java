/*
 * Describes one category tab by id, name and image, four platform strings and a subName that
 * starts as UNDERWEAR. Values are stored as given. The platform strings can be set only through
 * their setters, since no constructor takes them.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class HomeOtherTabBean implements Serializable {
    private String categoriesId;
    private String categoriesImage;
    private String categoriesName;

    private String tbPlatform;
    private String jdPlatform;
    private String pddPlatform;
    private String selfPlatform;

    /**
     * The initializer runs for every constructor, so the no-arg and one-arg forms keep UNDERWEAR,
     * while the five-argument form overwrites it with its argument, even null.
     */
    private String subName = "UNDERWEAR";
    private String id;

    public HomeOtherTabBean() {
    }

    /**
     * Sets only categoriesName from titleName; the ids, image and platforms stay null.
     */
    public HomeOtherTabBean(String titleName) {
        this.categoriesName = titleName;
    }

    /**
     * Parameter order is categoriesId, categoriesName, categoriesImage, subName, id, unlike the
     * field order, and all are String, so swapping name and image compiles and stores them
     * crosswise. Example: ("3", "Shoes", "a.png", "X", "9") gives categoriesId "3", categoriesName
     * "Shoes", subName "X" and id "9".
     */
    public HomeOtherTabBean(String categoriesId, String categoriesName, String categoriesImage, String subName, String id) {
        this.id = id;
        this.categoriesId = categoriesId;
        this.categoriesImage = categoriesImage;
        this.categoriesName = categoriesName;
        this.subName = subName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategoriesId() {
        return categoriesId;
    }

    public void setCategoriesId(String categoriesId) {
        this.categoriesId = categoriesId;
    }

    public String getCategoriesImage() {
        return categoriesImage;
    }

    public void setCategoriesImage(String categoriesImage) {
        this.categoriesImage = categoriesImage;
    }

    public String getCategoriesName() {
        return categoriesName;
    }

    public void setCategoriesName(String categoriesName) {
        this.categoriesName = categoriesName;
    }

    public String getTbPlatform() {
        return tbPlatform;
    }

    public void setTbPlatform(String tbPlatform) {
        this.tbPlatform = tbPlatform;
    }

    public String getJdPlatform() {
        return jdPlatform;
    }

    public void setJdPlatform(String jdPlatform) {
        this.jdPlatform = jdPlatform;
    }

    public String getPddPlatform() {
        return pddPlatform;
    }

    public void setPddPlatform(String pddPlatform) {
        this.pddPlatform = pddPlatform;
    }

    public String getSelfPlatform() {
        return selfPlatform;
    }

    public void setSelfPlatform(String selfPlatform) {
        this.selfPlatform = selfPlatform;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }
}
