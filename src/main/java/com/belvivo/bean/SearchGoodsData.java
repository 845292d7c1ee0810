/*
 * Holds one page of product search results as a total count and a list of goods. It also defines
 * the platform codes that the other product beans compare against. Each platform has an int code
 * and a name string, paired only by naming and order; nothing here converts one into the other.
 * The static helpers each compare an int with one code, so a prdPlatform field from any bean can
 * be tested without repeating the numbers.
 */
package com.belvivo.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SearchGoodsData implements Serializable {

    //平台
    public static final                 int    PRD_PLATFORM_SELF     = 0;
    public static final                 int    PRD_PLATFORM_JD       = 1;
    public static final                 int    PRD_PLATFORM_PDD      = 2;
    public static final                 int    PRD_PLATFORM_TB       = 3;
    public static final                 int    PRD_PLATFORM_WPH      = 4;
    public static final                 int    PRD_PLATFORM_DY       = 5;
    //平台
    public static final                 String PRD_PLATFORM_SELF_NAME = "alimall";
    public static final                 String PRD_PLATFORM_JD_NAME   = "jd";
    public static final                 String PRD_PLATFORM_PDD_NAME  = "pdd";
    public static final                 String PRD_PLATFORM_TB_NAME   = "taobao";
    public static final                 String PRD_PLATFORM_WPH_NAME  = "wph";
    public static final                 String PRD_PLATFORM_DY_NAME   = "douyin";

    /**
     * True for 0. Because 0 is the default prdPlatform of GoodsListInfo, PrdDetailData and
     * PlatformRecommendData, an item whose platform is never set counts as PRD_PLATFORM_SELF.
     */
    public static boolean isSelfPrd(int prdPlatForm){
        return prdPlatForm == PRD_PLATFORM_SELF;
    }

    public static boolean isJdPrd(int prdPlatForm){
        return prdPlatForm == PRD_PLATFORM_JD;
    }

    public static boolean isPddPrd(int prdPlatForm){
        return prdPlatForm == PRD_PLATFORM_PDD;
    }

    public static boolean isTbPrd(int prdPlatForm){
        return prdPlatForm == PRD_PLATFORM_TB;
    }

    public static boolean isWphPrd(int prdPlatForm){
        return prdPlatForm == PRD_PLATFORM_WPH;
    }

    public static boolean isDyPrd(int prdPlatForm){
        return prdPlatForm == PRD_PLATFORM_DY;
    }

    /**
     * Gson fills this field from either a "totalCount" or a "total" key in the input, and writes
     * it back as "totalCount". Unlike goodsList it is private and reached only through the
     * accessors.
     */
    @SerializedName(value = "totalCount", alternate = "total")
    private String totalCount;
    /**
     * Stays null when the input has no goodsList entry, so check it before iterating.
     */
    public List<GoodsListInfo> goodsList;

    public String getTotalCount() {
        return totalCount;
    }

    /**
     * The count stays a String, which is the type PageNumBean.setTotalPage(String) accepts for
     * working out the page count.
     */
    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * One search hit. prdPlatform and isForeignProduct start at 0, and goodsImageUrl, goodsName,
     * owner and shopName start empty. The other strings and goodsGalleryUrls start null.
     */
    public static class GoodsListInfo implements Serializable {

        public int prdPlatform = 0;//平台
        public String goodsImageUrl = "";
        public String goodsName = "";
        public String goodsId;
        public String couponDiscount;
        public String promotionRate;
        public int isForeignProduct;//是否境外
        public String selfFees;//自营商品的拿货价格
        public String shareMake;//分享佣金
        public String link;//推广链接
        public String shopId;
        public String providerId;
        public String isCollect;
        public List<String> goodsGalleryUrls;
        public String owner = "";
        public String shopName = "";

        public String volume;//销量

        /**
         * supportCoupon is a String rather than a boolean, so any test on it is a text comparison.
         */
        public String supportCoupon;//是否有优惠券
        public String materialUrl;

        public String marketPrice;
        public String salePrice;

    }
}
