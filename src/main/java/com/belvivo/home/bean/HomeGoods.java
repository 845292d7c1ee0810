/*
 * Serializable list of goods items with a spanCount that defaults to 4.
 */
package com.belvivo.home.bean;

import java.io.Serializable;
import java.util.List;

public class HomeGoods implements Serializable {

    public List<HomeGoodsItem> goodsItems;
    public int spanCount = 4;


}
