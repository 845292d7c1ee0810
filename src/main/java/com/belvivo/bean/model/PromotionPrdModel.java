/*
 * Wraps a PromotionPrdBean list. setData keeps the caller's list reference rather than a copy.
 */
package com.belvivo.bean.model;

import java.io.Serializable;
import java.util.List;

public class PromotionPrdModel implements Serializable {
    private List<PromotionPrdBean> data;

    public List<PromotionPrdBean> getData() {
        return data;
    }

    public void setData(List<PromotionPrdBean> data) {
        this.data = data;
    }
}
