package com.belvivo.bean;

import java.io.Serializable;

public class SharePrdBean implements Serializable {
    private String goodsName;
    // 新零售标签
    private boolean isNewRetail;
    private String posterImageUrl;
    private String posterPrdName;
    /**
     * Both prices are Strings, so whatever text the caller supplies is kept as is, with no
     * parsing, rounding or currency formatting.
     */
    private String posterPrdPrice;
    private String posterMarketPrice;
    private String shareMake;

    /**
     * Six of the seven parameters are Strings, so the compiler cannot catch two of them passed in
     * the wrong order; the boolean is the second argument.
     */
    public SharePrdBean(String goodsName, boolean isNewRetail, String posterImageUrl, String posterPrdName, String posterPrdPrice, String posterMarketPrice, String shareMake) {
        this.goodsName = goodsName;
        this.isNewRetail = isNewRetail;
        this.posterImageUrl = posterImageUrl;
        this.posterPrdName = posterPrdName;
        this.posterPrdPrice = posterPrdPrice;
        this.posterMarketPrice = posterMarketPrice;
        this.shareMake = shareMake;
    }

    public SharePrdBean() {

    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    /**
     * The accessors drop the "is" of the field name, giving isNewRetail() and setNewRetail(), so
     * under JavaBean naming the property reads as newRetail.
     */
    public boolean isNewRetail() {
        return isNewRetail;
    }

    public void setNewRetail(boolean newRetail) {
        isNewRetail = newRetail;
    }

    public String getPosterImageUrl() {
        return posterImageUrl;
    }

    public void setPosterImageUrl(String posterImageUrl) {
        this.posterImageUrl = posterImageUrl;
    }

    public String getPosterPrdName() {
        return posterPrdName;
    }

    public void setPosterPrdName(String posterPrdName) {
        this.posterPrdName = posterPrdName;
    }

    public String getPosterPrdPrice() {
        return posterPrdPrice;
    }

    public void setPosterPrdPrice(String posterPrdPrice) {
        this.posterPrdPrice = posterPrdPrice;
    }

    public String getPosterMarketPrice() {
        return posterMarketPrice;
    }

    public void setPosterMarketPrice(String posterMarketPrice) {
        this.posterMarketPrice = posterMarketPrice;
    }

    public String getShareMake() {
        return shareMake;
    }

    public void setShareMake(String shareMake) {
        this.shareMake = shareMake;
    }
}
