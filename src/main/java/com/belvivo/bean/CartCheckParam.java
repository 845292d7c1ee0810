/*
 * Order-submission request built from the cart: address, store, coupon, note and flag strings at
 * the top level, then submitOrderProductDTOS, which groups goods by provider. Each provider group
 * lists product, SKU and quantity entries. Every flag is a string rather than a boolean or enum.
 * isGold and isRedPacket start at "1", while every other top-level field starts null. The three
 * levels are static nested serializable classes, so the whole tree can be built bottom-up and
 * serialized together.
 */
package com.belvivo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车下单时传的参数
 */
public class CartCheckParam implements Serializable {

    /**
     * addrId : 1234567890000000003
     * storeCompaniesId : 1234567890000000003
     * isRedPacket : 1
     * memberCouponId : 1234567890000000003
     * submitOrderProductDTOS : [{"providerId":"1234567890000000001","shipType":"1","orderGoodsDTOS":[{"number":1,"productId":"1234567890000000001","skuId":"1234567890000000001"}]}]
     * note : 备注
     * submitType : 1
     * isGroup : 1
     * isGrab : 1
     * groupType : 1
     * takeGoodsType : 1
     */
    private String addrId;
    /**
     * The address, store and coupon ids are strings, so the long ids in the sample keep every
     * digit.
     */
    private String storeCompaniesId;
    private String memberCouponId;
    /**
     * Null until set; each element covers one provider and carries that provider's goods.
     */
    private List<SubmitOrderProductDTOSBean> submitOrderProductDTOS;
    private String note;
    /**
     * submitType, isGroup, isGrab and groupType are free strings; nothing here restricts them to
     * the sample values.
     */
    private String submitType;
    private String isGroup;
    private String isGrab;
    private String groupType;
    private String takeGoodsType;//拼团方式（自提提货 =1  物流配送=2）（多个意思是拼团是否可以同时有物流配送 自提提货）
    private String groupId;//拼团ID（仅购买普通商品传）
    private String videoId;//视频ID（从视频详情跳转购买普通商品拼团时，需传此参数）
    /**
     * Every new instance starts with "1", so a caller that never calls setIsGold sends the yes
     * value.
     */
    private String isGold = "1";//是否消耗福利金(0:否,1:是)

    /**
     * Also starts at "1", matching the sample above, so it must be set to another value explicitly
     * to change it.
     */
    private String isRedPacket = "1";

    public String getAddrId() {
        return addrId;
    }

    public void setAddrId(String addrId) {
        this.addrId = addrId;
    }

    public String getStoreCompaniesId() {
        return storeCompaniesId;
    }

    public void setStoreCompaniesId(String storeCompaniesId) {
        this.storeCompaniesId = storeCompaniesId;
    }

    public String getIsRedPacket() {
        return isRedPacket;
    }

    public void setIsRedPacket(String isRedPacket) {
        this.isRedPacket = isRedPacket;
    }

    public String getMemberCouponId() {
        return memberCouponId;
    }

    public void setMemberCouponId(String memberCouponId) {
        this.memberCouponId = memberCouponId;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getSubmitType() {
        return submitType;
    }

    public void setSubmitType(String submitType) {
        this.submitType = submitType;
    }

    public String getIsGroup() {
        return isGroup;
    }

    public void setIsGroup(String isGroup) {
        this.isGroup = isGroup;
    }

    public String getIsGrab() {
        return isGrab;
    }

    public void setIsGrab(String isGrab) {
        this.isGrab = isGrab;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getTakeGoodsType() {
        return takeGoodsType;
    }

    public void setTakeGoodsType(String takeGoodsType) {
        this.takeGoodsType = takeGoodsType;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getIsGold() {
        return isGold;
    }

    public void setIsGold(String isGold) {
        this.isGold = isGold;
    }

    public List<SubmitOrderProductDTOSBean> getSubmitOrderProductDTOS() {
        return submitOrderProductDTOS;
    }

    public void setSubmitOrderProductDTOS(List<SubmitOrderProductDTOSBean> submitOrderProductDTOS) {
        this.submitOrderProductDTOS = submitOrderProductDTOS;
    }

    /**
     * One provider group; shipType applies to all goods listed in its orderGoodsDTOS.
     */
    public static class SubmitOrderProductDTOSBean implements Serializable {
        /**
         * providerId : 1234567890000000001
         * shipType : 1
         * orderGoodsDTOS : [{"number":1,"productId":"1234567890000000001","skuId":"1234567890000000001"}]
         */

        private String providerId;
        private String shipType;
        /**
         * Null until set; each element is one product and SKU with its quantity.
         */
        private List<OrderGoodsBean> orderGoodsDTOS;

        public String getProviderId() {
            return providerId;
        }

        public void setProviderId(String providerId) {
            this.providerId = providerId;
        }

        public String getShipType() {
            return shipType;
        }

        public void setShipType(String shipType) {
            this.shipType = shipType;
        }

        public List<OrderGoodsBean> getOrderGoodsDTOS() {
            return orderGoodsDTOS;
        }

        public void setOrderGoodsDTOS(List<OrderGoodsBean> orderGoodsDTOS) {
            this.orderGoodsDTOS = orderGoodsDTOS;
        }

        /**
         * Innermost level: one product, one SKU and a quantity.
         */
        public static class OrderGoodsBean implements Serializable {
            /**
             * A fixed serialVersionUID keeps Java serialization compatible when this class
             * changes. The other classes in this file declare none, so theirs is computed from
             * their structure and changes when their members change.
             */
            private static final long serialVersionUID = 20200811017170001L;
            /**
             * The quantity is kept as a string; no range or positivity check is made here.
             */
            private String number;
            private String productId;
            private String skuId;

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getProductId() {
                return productId;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public String getSkuId() {
                return skuId;
            }

            public void setSkuId(String skuId) {
                this.skuId = skuId;
            }
        }
    }
}
