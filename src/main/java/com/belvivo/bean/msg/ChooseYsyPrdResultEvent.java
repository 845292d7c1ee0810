/*
 * Carries a chosen SKU's count, goods and SKU ids, price, name and image address, all fixed at
 * construction.
 */
package com.belvivo.bean.msg;

public class ChooseYsyPrdResultEvent {
    /**
     * None of these fields has a getter in this class; skuNum is a long while price stays text.
     */
    private long skuNum;
    private String goodsId;
    private String skuId;
    private String price;
    private String goodsName;
    private String goodsImageUrl;

    public ChooseYsyPrdResultEvent(long skuNum, String goodsId, String skuId, String price, String goodsName, String goodsImageUrl) {
        this.skuNum = skuNum;
        this.goodsId = goodsId;
        this.skuId = skuId;
        this.price = price;
        this.goodsName = goodsName;
        this.goodsImageUrl = goodsImageUrl;
    }
}
