/*
 * Two-level cart model for the cartlayout library: a provider group that lists its goods, and the
 * goods entries themselves, both implementing ICartItem. Each level keeps its own itemType and a
 * boolean checked state behind the interface's getter and setter, so every row reports its type
 * and selection through the interface. The goods class also has a String field named checked,
 * separate from that boolean, and only the boolean is used by isChecked and setChecked.
 */
package com.belvivo.bean;

import com.ocnyang.cartlayout.bean.ICartItem;

import java.io.Serializable;
import java.util.List;

public class CartItemInfoBean implements Serializable, ICartItem {
    /**
     * Defaults to 0 until setItemType is called, so a caller who needs a different row type has to
     * set it explicitly.
     */
    private int itemType;
    private List<CartGoodsBean> orderGoodsDTOS;
    private String providerId;
    /**
     * Group selection, separate from each goods entry's own flag. Nothing in this class syncs the
     * two levels, so checking a group does not check its goods.
     */
    private boolean isChecked;

    public List<CartGoodsBean> getOrderGoodsDTOS() {
        return orderGoodsDTOS;
    }

    public String getProviderId() {
        return providerId;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public static class CartGoodsBean implements Serializable, ICartItem {
        /**
         * Public field with no accessor, read and written directly; starts at 0.
         */
        public int clickBtnType;

        private String buyLimited;
        /**
         * A String separate from the boolean isChecked. setChecked does not update it and
         * isChecked does not read it, so the two can disagree.
         */
        private String checked;
        private String id;
        private int isForeignProduct;
        private int itemType;
        /**
         * A second quantity-like string kept next to number and changed only through setNum4Error;
         * number itself is left alone.
         */
        private String num4Error;
        private String number;
        private String price;
        private String productId;
        private String productImg;
        private String productName;
        private String providerId;
        private String skuId;
        private String skuName;
        private boolean isChecked;

        public String getBuyLimited() {
            return buyLimited;
        }

        public String getChecked() {
            return checked;
        }

        public String getId() {
            return id;
        }

        public int getIsForeignProduct() {
            return isForeignProduct;
        }

        public String getNum4Error() {
            return num4Error;
        }

        public String getNumber() {
            return number;
        }

        public String getPrice() {
            return price;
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

        public String getProviderId() {
            return providerId;
        }

        public String getSkuId() {
            return skuId;
        }

        public String getSkuName() {
            return skuName;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public void setNum4Error(String num4Error) {
            this.num4Error = num4Error;
        }

        /**
         * Replaces the quantity string as given, with no parsing or bounds check.
         */
        public void setNumber(String number) {
            this.number = number;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        @Override
        public boolean isChecked() {
            return isChecked;
        }

        @Override
        public void setChecked(boolean checked) {
            isChecked = checked;
        }
    }
}
