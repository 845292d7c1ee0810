/*
 * Page of goods results: a total count string and a goodsList of GoodsListInfo entries. Most
 * members are public fields, so callers read and write them directly without accessors.
 */
package com.belvivo.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 数据实体
 */
public class CloudsBuyData implements Serializable {

    /**
     * Gson fills this from the key totalCount or the key total; if both appear, the one read last
     * wins.
     */
    @SerializedName(value = "totalCount", alternate = "total")
    private String totalCount;
    public List<GoodsListInfo> goodsList;

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public static class GoodsListInfo implements Serializable {
        public String goodsId;//商品ID
        /**
         * Image and name start as empty strings, so an entry whose JSON lacks these keys shows
         * blank rather than null.
         */
        public String goodsImageUrl = "";//商品图片
        public String goodsName = "";//商品名称
        public String marketPrice;//商品划线价格
        public String salePrice;//推荐价
        public String volume;//月销量
        public String couponDiscount;//优惠券额度
        public String selfFees;
        /**
         * Primitive int, so a missing key reads as 0.
         */
        public int isForeignProduct;//商品类型（0:平台商品,1:外部商品）
        public boolean isGridTopItem;
        public String shareMake;
    }
}
