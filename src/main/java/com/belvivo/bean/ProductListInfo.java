package com.belvivo.bean;

import java.io.Serializable;

/**
 * One product line: price, quantity, SKU and provider fields as strings, a nested image holder and
 * a nested set of refund flags. Three fields are public and can be written directly, three more
 * have setters, and the rest are read only through getters.
 */
public class ProductListInfo implements Serializable {
    /**
     * Public fields with no accessors; callers read and assign them directly.
     */
    public String comment;
    public String describeLevel;
    public String isAnonymity;

    private String fentanPrice;
    private HandleOptionBean handleOption;
    private String id;
    /**
     * Primitive int, so it is 0 when never set.
     */
    private int isForeignProduct;
    private String productId;
    private String productImg;
    private String productName;
    private String productNumber;
    private String productPrice;
    private String productSku;
    private String productSkuId;
    private String providerId;
    private SkusBean skus;

    public String getFentanPrice() {
        return fentanPrice;
    }

    public String getId() {
        return id;
    }

    public int getIsForeignProduct() {
        return isForeignProduct;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductImg() {
        return productImg;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductNumber() {
        return productNumber;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getProductSku() {
        return productSku;
    }

    public String getProductSkuId() {
        return productSkuId;
    }

    public String getProviderId() {
        return providerId;
    }

    public SkusBean getSkus() {
        return skus;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public HandleOptionBean getHandleOption() {
        return handleOption;
    }

    /**
     * Holds a single image string. getSkus returns null when no SKU object was set, so callers
     * check for null before calling getImage.
     */
    public static class SkusBean implements Serializable {
        private String image;

        public String getImage() {
            return image;
        }
    }

    /**
     * Three independent booleans that each default to false. Nothing here keeps them mutually
     * exclusive, so callers decide how each combination is shown.
     */
    public static class HandleOptionBean implements Serializable {
        private boolean refund;
        private boolean refundedFinish;
        private boolean refunding;

        public boolean isRefund() {
            return refund;
        }

        public boolean isRefundedFinish() {
            return refundedFinish;
        }

        public boolean isRefunding() {
            return refunding;
        }
    }
}
