/*
 * Serializable goods entry whose four text fields default to empty strings rather than null.
 */
package com.belvivo.home.bean;

import java.io.Serializable;

public class HomeGoodsItem implements Serializable {
    public String title = "";
    public String url = "";
    public String imageUrl = "";
    public String imageRes = "";
}
