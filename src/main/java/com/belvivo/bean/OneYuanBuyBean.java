/*
 * Holds a list of OneYuanBuyItem results and a total count as text, both read-only.
 */
package com.belvivo.bean;

import java.io.Serializable;
import java.util.List;

public class OneYuanBuyBean implements Serializable {
    private List<OneYuanBuyItem> resultList;
    private String totalCount;

    public List<OneYuanBuyItem> getResultList() {
        return resultList;
    }

    public String getTotalCount() {
        return totalCount;
    }
}
