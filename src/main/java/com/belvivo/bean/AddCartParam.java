/*
 * Add-to-cart parameters, the quantity included, all kept as strings. Only the three-argument
 * constructor sets them, and nothing but reflection reads them.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class AddCartParam implements Serializable {
    private String number;
    private String goodsId;
    private String skuId;

    public AddCartParam() {
    }

    public AddCartParam(String number, String goodsId, String skuId) {
        this.number = number;
        this.goodsId = goodsId;
        this.skuId = skuId;
    }
}
