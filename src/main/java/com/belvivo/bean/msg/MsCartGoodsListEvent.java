/*
 * Carries one boolean, isEmptyGoods, given at construction and changeable later through
 * setEmptyGoods; receivers read it with isEmptyGoods.
 */
package com.belvivo.bean.msg;

public class MsCartGoodsListEvent {
    private boolean isEmptyGoods;

    public MsCartGoodsListEvent(boolean isEmptyGoods) {
        this.isEmptyGoods = isEmptyGoods;
    }

    public boolean isEmptyGoods() {
        return isEmptyGoods;
    }

    public void setEmptyGoods(boolean emptyGoods) {
        isEmptyGoods = emptyGoods;
    }
}
