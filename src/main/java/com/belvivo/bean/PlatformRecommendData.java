/*
 * Holds one recommended product as public fields. prdPlatform starts at 0, the value of
 * SearchGoodsData.PRD_PLATFORM_SELF, and image and name start empty instead of null.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class PlatformRecommendData implements Serializable {
    public int prdPlatform = 0;//平台
    public String goodsId;//商品Id
    public String couponDiscount;
    public String monthSales;//月销量

    public String goodsImageUrl = "";//商品的主图
    public String goodsName = "";//商品名称
    public String promotion;//推荐文案
    public String marketPrice;//原价
    public String salePrice;//优惠价
}
