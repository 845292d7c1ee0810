/*
 * Serializable holder for two lists of goods groups, home_goods and hot_goods.
 */
package com.belvivo.home.bean;

import java.io.Serializable;
import java.util.List;

public class HomeGoodsBean implements Serializable {

    public List<HomeGoods> home_goods;
    public List<HomeGoods> hot_goods;
}
