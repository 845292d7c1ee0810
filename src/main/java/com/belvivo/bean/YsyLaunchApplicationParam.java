/*
 * Request parameters for one application: consumer, proposer, product, SKU and productNumber, all
 * Strings. The constructor order is consumerId, productId, productNumber, proposerId, skuId, so
 * swapping two same-typed arguments still compiles.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class YsyLaunchApplicationParam implements Serializable {
    private String consumerId;
    private String productId;
    private String productNumber;
    private String proposerId;
    private String skuId;

    public YsyLaunchApplicationParam() {
    }

    public YsyLaunchApplicationParam(String consumerId, String productId, String productNumber, String proposerId, String skuId) {
        this.consumerId = consumerId;
        this.productId = productId;
        this.productNumber = productNumber;
        this.proposerId = proposerId;
        this.skuId = skuId;
    }
}
