/*
 * Holds product detail values as public, mutable fields with no logic. Most strings start as empty
 * strings, so they read non-null even when unset. specs, shareMake, couponStartTime, couponEndTime
 * and selfFees start null, as do both image lists, so those need null checks.
 */
package com.belvivo.bean;

import java.io.Serializable;
import java.util.List;

public class PrdDetailData implements Serializable {
    public String shareEndUrl = "";
    public String description = "";
    public String specs;

    /**
     * 0 equals SearchGoodsData.PRD_PLATFORM_SELF, so a detail whose platform is never set passes
     * SearchGoodsData.isSelfPrd.
     */
    public int prdPlatform = 0;//平台
    public int isForeignProduct = 0;//是否境外
    public String couponDiscount = "";
    public String discount = "";//优惠金额
    public String shareMake;//分享佣金
    public String couponStartTime;
    public String couponEndTime;
    public String goodsId = "";
    public String videoId = "";
    public String providerId = "";
    public String categoryId = "";
    public String selfFees;
    public String buyLimited = "";

    public String goodsImageUrl = "";
    public String videoPlayUrl = "";
    public String goodsName = "";//商品名称
    public String shopId = "";
    public String shopName = "";
    public String shopLogo = "";
    public String marketPrice = "";//原价
    public String salePrice = "";//售价
    public String groupPrice = "";//拼团价
    public String promotionRate = "";//佣金
    public String monthSales = "";
    public String grabNumber = "";//抢购人数
    public String grabBonus = "";//抢购收益
    public String teamLeaderBonusPercent = "";
    public String avgPercent = "";//每日摊分
    public String platformShareUrl = "";//分享链接
    public String materialId = "";
    public List<String> bannerImageUrls;//大图轮播
    public List<String> goodsDetailUrls;//详情图
    public String couponUrl = "";
    /**
     * isCollect and isGroup are strings rather than booleans, so any test on them compares text.
     */
    public String isCollect = "";//是否收藏
    public String isGroup = "";
}
