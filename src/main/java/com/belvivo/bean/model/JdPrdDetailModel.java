/*
 * Models a nested record: the outer object holds one GoodsDetailResponseBean, which holds a list
 * of GoodsDetailsBean records, each a flat set of scalar, string, Object and list fields with a
 * getter and setter apiece. Nothing here validates or derives a value. Every setter stores its
 * argument reference unchanged and every getter hands that same reference back, so lists shared
 * with a caller can be changed from either side. All three classes implement Serializable, so Java
 * serialization walks the whole tree and needs every stored value to be serializable too.
 */
package com.belvivo.bean.model;

import java.io.Serializable;
import java.util.List;

/**
 * The outer wrapper starts with a null response, so code reading items must check each level:
 * getGoodsDetailResponse().getGoodsDetails().get(0) throws NullPointerException on either null and
 * IndexOutOfBoundsException on an empty list.
 */
public class JdPrdDetailModel implements Serializable {

    private GoodsDetailResponseBean goodsDetailResponse;

    public GoodsDetailResponseBean getGoodsDetailResponse() {
        return goodsDetailResponse;
    }

    public void setGoodsDetailResponse(GoodsDetailResponseBean goodsDetailResponse) {
        this.goodsDetailResponse = goodsDetailResponse;
    }

    /**
     * Static nested, so it can be created on its own without an instance of the enclosing class.
     */
    public static class GoodsDetailResponseBean implements Serializable {
        /**
         * Null until setGoodsDetails runs; the setter keeps the caller's list, so later adds or
         * removes on that list show up here too.
         */
        private List<GoodsDetailsBean> goodsDetails;

        public List<GoodsDetailsBean> getGoodsDetails() {
            return goodsDetails;
        }

        public void setGoodsDetails(List<GoodsDetailsBean> goodsDetails) {
            this.goodsDetails = goodsDetails;
        }

        /**
         * Flat record of one item's fields; nothing cross-checks them, so for example hasCoupon
         * can be false while the coupon amounts are non-zero.
         */
        public static class GoodsDetailsBean implements Serializable {

            /**
             * Primitive int, so an unset value reads as 0 and cannot be told apart from a real 0.
             */
            private int categoryId;
            private String categoryName;
            /**
             * Declared Object, so any value type can be stored; a reader must check and cast it,
             * and a cast to the wrong type throws ClassCastException. For Java serialization to
             * succeed, whatever is stored here must itself be serializable, or writeObject throws
             * NotSerializableException.
             */
            private Object catId;
            /**
             * The seven cltCpn fields share that Object typing, so the same cast and serialization
             * rules apply to each of them.
             */
            private Object cltCpnBatchSn;
            private Object cltCpnDiscount;
            private Object cltCpnEndTime;
            private Object cltCpnMinAmt;
            private Object cltCpnQuantity;
            private Object cltCpnRemainQuantity;
            private Object cltCpnStartTime;
            /**
             * The six coupon int fields below default to 0 and hold at most 2147483647; a larger
             * long needs a cast that wraps it, as (int) 3000000000L becomes -1294967296.
             */
            private int couponDiscount;
            private int couponEndTime;
            private int couponMinOrderAmount;
            private int couponRemainQuantity;
            private int couponStartTime;
            private int couponTotalQuantity;
            /**
             * Object like catId, so the same cast and serialization rules hold.
             */
            private Object createAt;
            private String descTxt;
            private String goodsDesc;
            /**
             * The only long scalar in this record, so an id such as 3000000000 fits here though it
             * would overflow any of the int fields.
             */
            private long goodsId;
            private String goodsImageUrl;
            private String goodsName;
            private String goodsThumbnailUrl;
            /**
             * Both flags default to false, and their getters are named isHasCoupon and
             * isHasMallCoupon.
             */
            private boolean hasCoupon;
            private boolean hasMallCoupon;
            private String lgstTxt;
            /**
             * The seven mallCoupon int fields are stored as given, with no check that the start
             * value precedes the end value or that the remaining quantity stays within the total.
             */
            private int mallCouponDiscountPct;
            private int mallCouponEndTime;
            private int mallCouponMaxDiscountAmount;
            private int mallCouponMinOrderAmount;
            private int mallCouponRemainQuantity;
            private int mallCouponStartTime;
            private int mallCouponTotalQuantity;
            private int mallCps;
            private int mallId;
            private String mallName;
            private int merchantType;
            /**
             * No ordering between minGroupPrice and minNormalPrice is enforced; either may be the
             * larger.
             */
            private int minGroupPrice;
            private int minNormalPrice;
            private boolean onlySceneAuth;
            private int optId;
            private String optName;
            private int planType;
            private int promotionRate;
            private String salesTip;
            private String servTxt;
            private int zsDuoId;
            /**
             * Elements are boxed Integer and may be null; unboxing a null element into an int
             * throws NullPointerException.
             */
            private List<Integer> catIds;
            /**
             * Null until set; the getter returns the stored list itself, so a caller sorting or
             * clearing it changes this record.
             */
            private List<String> goodsGalleryUrls;
            private List<Integer> optIds;
            private List<Integer> serviceTags;
            /**
             * Wildcard element type: readers only get Object elements, and no element other than
             * null can be added through this reference.
             */
            private List<?> videoUrls;

            public int getCategoryId() {
                return categoryId;
            }

            public void setCategoryId(int categoryId) {
                this.categoryId = categoryId;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }

            /**
             * Returns the stored value untyped; test it with instanceof before casting.
             */
            public Object getCatId() {
                return catId;
            }

            public void setCatId(Object catId) {
                this.catId = catId;
            }

            /**
             * The runtime type of the returned value depends only on what was last passed to
             * setCltCpnBatchSn.
             */
            public Object getCltCpnBatchSn() {
                return cltCpnBatchSn;
            }

            public void setCltCpnBatchSn(Object cltCpnBatchSn) {
                this.cltCpnBatchSn = cltCpnBatchSn;
            }

            public Object getCltCpnDiscount() {
                return cltCpnDiscount;
            }

            public void setCltCpnDiscount(Object cltCpnDiscount) {
                this.cltCpnDiscount = cltCpnDiscount;
            }

            public Object getCltCpnEndTime() {
                return cltCpnEndTime;
            }

            public void setCltCpnEndTime(Object cltCpnEndTime) {
                this.cltCpnEndTime = cltCpnEndTime;
            }

            public Object getCltCpnMinAmt() {
                return cltCpnMinAmt;
            }

            public void setCltCpnMinAmt(Object cltCpnMinAmt) {
                this.cltCpnMinAmt = cltCpnMinAmt;
            }

            public Object getCltCpnQuantity() {
                return cltCpnQuantity;
            }

            public void setCltCpnQuantity(Object cltCpnQuantity) {
                this.cltCpnQuantity = cltCpnQuantity;
            }

            public Object getCltCpnRemainQuantity() {
                return cltCpnRemainQuantity;
            }

            public void setCltCpnRemainQuantity(Object cltCpnRemainQuantity) {
                this.cltCpnRemainQuantity = cltCpnRemainQuantity;
            }

            public Object getCltCpnStartTime() {
                return cltCpnStartTime;
            }

            public void setCltCpnStartTime(Object cltCpnStartTime) {
                this.cltCpnStartTime = cltCpnStartTime;
            }

            /**
             * Returns 0 both when set to 0 and when never set.
             */
            public int getCouponDiscount() {
                return couponDiscount;
            }

            public void setCouponDiscount(int couponDiscount) {
                this.couponDiscount = couponDiscount;
            }

            public int getCouponEndTime() {
                return couponEndTime;
            }

            public void setCouponEndTime(int couponEndTime) {
                this.couponEndTime = couponEndTime;
            }

            public int getCouponMinOrderAmount() {
                return couponMinOrderAmount;
            }

            public void setCouponMinOrderAmount(int couponMinOrderAmount) {
                this.couponMinOrderAmount = couponMinOrderAmount;
            }

            public int getCouponRemainQuantity() {
                return couponRemainQuantity;
            }

            public void setCouponRemainQuantity(int couponRemainQuantity) {
                this.couponRemainQuantity = couponRemainQuantity;
            }

            public int getCouponStartTime() {
                return couponStartTime;
            }

            public void setCouponStartTime(int couponStartTime) {
                this.couponStartTime = couponStartTime;
            }

            public int getCouponTotalQuantity() {
                return couponTotalQuantity;
            }

            public void setCouponTotalQuantity(int couponTotalQuantity) {
                this.couponTotalQuantity = couponTotalQuantity;
            }

            public Object getCreateAt() {
                return createAt;
            }

            public void setCreateAt(Object createAt) {
                this.createAt = createAt;
            }

            public String getDescTxt() {
                return descTxt;
            }

            public void setDescTxt(String descTxt) {
                this.descTxt = descTxt;
            }

            public String getGoodsDesc() {
                return goodsDesc;
            }

            public void setGoodsDesc(String goodsDesc) {
                this.goodsDesc = goodsDesc;
            }

            /**
             * Narrowing the result to int keeps only the low 32 bits, so 3000000000 comes back as
             * -1294967296.
             */
            public long getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(long goodsId) {
                this.goodsId = goodsId;
            }

            public String getGoodsImageUrl() {
                return goodsImageUrl;
            }

            public void setGoodsImageUrl(String goodsImageUrl) {
                this.goodsImageUrl = goodsImageUrl;
            }

            /**
             * Null until set; no trimming or length check is applied.
             */
            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getGoodsThumbnailUrl() {
                return goodsThumbnailUrl;
            }

            public void setGoodsThumbnailUrl(String goodsThumbnailUrl) {
                this.goodsThumbnailUrl = goodsThumbnailUrl;
            }

            public boolean isHasCoupon() {
                return hasCoupon;
            }

            public void setHasCoupon(boolean hasCoupon) {
                this.hasCoupon = hasCoupon;
            }

            public boolean isHasMallCoupon() {
                return hasMallCoupon;
            }

            public void setHasMallCoupon(boolean hasMallCoupon) {
                this.hasMallCoupon = hasMallCoupon;
            }

            public String getLgstTxt() {
                return lgstTxt;
            }

            public void setLgstTxt(String lgstTxt) {
                this.lgstTxt = lgstTxt;
            }

            public int getMallCouponDiscountPct() {
                return mallCouponDiscountPct;
            }

            public void setMallCouponDiscountPct(int mallCouponDiscountPct) {
                this.mallCouponDiscountPct = mallCouponDiscountPct;
            }

            public int getMallCouponEndTime() {
                return mallCouponEndTime;
            }

            public void setMallCouponEndTime(int mallCouponEndTime) {
                this.mallCouponEndTime = mallCouponEndTime;
            }

            public int getMallCouponMaxDiscountAmount() {
                return mallCouponMaxDiscountAmount;
            }

            public void setMallCouponMaxDiscountAmount(int mallCouponMaxDiscountAmount) {
                this.mallCouponMaxDiscountAmount = mallCouponMaxDiscountAmount;
            }

            public int getMallCouponMinOrderAmount() {
                return mallCouponMinOrderAmount;
            }

            public void setMallCouponMinOrderAmount(int mallCouponMinOrderAmount) {
                this.mallCouponMinOrderAmount = mallCouponMinOrderAmount;
            }

            public int getMallCouponRemainQuantity() {
                return mallCouponRemainQuantity;
            }

            public void setMallCouponRemainQuantity(int mallCouponRemainQuantity) {
                this.mallCouponRemainQuantity = mallCouponRemainQuantity;
            }

            public int getMallCouponStartTime() {
                return mallCouponStartTime;
            }

            public void setMallCouponStartTime(int mallCouponStartTime) {
                this.mallCouponStartTime = mallCouponStartTime;
            }

            public int getMallCouponTotalQuantity() {
                return mallCouponTotalQuantity;
            }

            public void setMallCouponTotalQuantity(int mallCouponTotalQuantity) {
                this.mallCouponTotalQuantity = mallCouponTotalQuantity;
            }

            public int getMallCps() {
                return mallCps;
            }

            public void setMallCps(int mallCps) {
                this.mallCps = mallCps;
            }

            public int getMallId() {
                return mallId;
            }

            public void setMallId(int mallId) {
                this.mallId = mallId;
            }

            public String getMallName() {
                return mallName;
            }

            public void setMallName(String mallName) {
                this.mallName = mallName;
            }

            /**
             * A bare int; no set of allowed values is defined or checked here.
             */
            public int getMerchantType() {
                return merchantType;
            }

            public void setMerchantType(int merchantType) {
                this.merchantType = merchantType;
            }

            public int getMinGroupPrice() {
                return minGroupPrice;
            }

            public void setMinGroupPrice(int minGroupPrice) {
                this.minGroupPrice = minGroupPrice;
            }

            public int getMinNormalPrice() {
                return minNormalPrice;
            }

            public void setMinNormalPrice(int minNormalPrice) {
                this.minNormalPrice = minNormalPrice;
            }

            public boolean isOnlySceneAuth() {
                return onlySceneAuth;
            }

            public void setOnlySceneAuth(boolean onlySceneAuth) {
                this.onlySceneAuth = onlySceneAuth;
            }

            public int getOptId() {
                return optId;
            }

            public void setOptId(int optId) {
                this.optId = optId;
            }

            public String getOptName() {
                return optName;
            }

            public void setOptName(String optName) {
                this.optName = optName;
            }

            public int getPlanType() {
                return planType;
            }

            public void setPlanType(int planType) {
                this.planType = planType;
            }

            /**
             * Stored as a whole int, so a fractional value cannot be held and must be converted
             * before calling this setter.
             */
            public int getPromotionRate() {
                return promotionRate;
            }

            public void setPromotionRate(int promotionRate) {
                this.promotionRate = promotionRate;
            }

            public String getSalesTip() {
                return salesTip;
            }

            public void setSalesTip(String salesTip) {
                this.salesTip = salesTip;
            }

            public String getServTxt() {
                return servTxt;
            }

            public void setServTxt(String servTxt) {
                this.servTxt = servTxt;
            }

            public int getZsDuoId() {
                return zsDuoId;
            }

            public void setZsDuoId(int zsDuoId) {
                this.zsDuoId = zsDuoId;
            }

            /**
             * Returns the same list instance that was set, or null; callers that unbox elements
             * must skip null entries.
             */
            public List<Integer> getCatIds() {
                return catIds;
            }

            public void setCatIds(List<Integer> catIds) {
                this.catIds = catIds;
            }

            /**
             * The returned list may be null, empty or hold null entries, and each case must be
             * handled before indexing.
             */
            public List<String> getGoodsGalleryUrls() {
                return goodsGalleryUrls;
            }

            public void setGoodsGalleryUrls(List<String> goodsGalleryUrls) {
                this.goodsGalleryUrls = goodsGalleryUrls;
            }

            public List<Integer> getOptIds() {
                return optIds;
            }

            public void setOptIds(List<Integer> optIds) {
                this.optIds = optIds;
            }

            public List<Integer> getServiceTags() {
                return serviceTags;
            }

            /**
             * Stores the reference as given; passing null clears the tags, and later changes to
             * the passed list remain visible here.
             */
            public void setServiceTags(List<Integer> serviceTags) {
                this.serviceTags = serviceTags;
            }

            public List<?> getVideoUrls() {
                return videoUrls;
            }

            /**
             * Accepts a list of any element type, so a List<String> and a List<Integer> are both
             * allowed.
             */
            public void setVideoUrls(List<?> videoUrls) {
                this.videoUrls = videoUrls;
            }
        }
    }
}
