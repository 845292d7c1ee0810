/*
 * Holds a name, a title and a list of products. The list reuses the innermost product type of
 * HomeActPromotionBean, so both share one product shape.
 */
package com.belvivo.bean;

import java.io.Serializable;
import java.util.List;

public class HomeActPromotionInfoBean implements Serializable {
    private List<HomeActPromotionBean.RecordsBean.ActivityProductsThemePOBean.ProductsBean> activityProducts;
    private String name;
    private String title;

    public List<HomeActPromotionBean.RecordsBean.ActivityProductsThemePOBean.ProductsBean> getActivityProducts() {
        return activityProducts;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }
}
