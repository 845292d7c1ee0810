/*
 * Wraps one boolean, emptyGoods, which is set at construction and can be changed through its
 * setter. The constructor's note gives the flag's meaning.
 */
package com.belvivo.bean.msg;

public class CartGoodsListEvent {

    /**
     * 购物车全部商品变成失效标识
     */
    public CartGoodsListEvent(boolean emptyGoods) {
        this.emptyGoods = emptyGoods;
    }

    private boolean emptyGoods;
    public boolean isEmptyGoods() {
        return emptyGoods;
    }
    public void setEmptyGoods(boolean emptyGoods) {
        this.emptyGoods = emptyGoods;
    }

}
