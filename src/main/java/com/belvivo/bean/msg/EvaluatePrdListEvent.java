/*
 * Carries a list of ProductListInfo items for an evaluation preview. The constructor sets the
 * list, and it can be read or replaced later.
 */
package com.belvivo.bean.msg;

import com.belvivo.bean.ProductListInfo;

import java.util.List;

/**
 * description: 评价商品预览
 */
public class EvaluatePrdListEvent {


    /**
     * Stored by reference: the constructor and setter keep the caller's list object, so later
     * changes to it remain visible here.
     */
    private List<ProductListInfo> orderProductList;

    public List<ProductListInfo> getOrderProductList() {
        return orderProductList;
    }

    public void setOrderProductList(List<ProductListInfo> orderProductList) {
        this.orderProductList = orderProductList;
    }

    public EvaluatePrdListEvent(List<ProductListInfo> orderProductList) {
        this.orderProductList = orderProductList;
    }
}
