/*
 * Carries a HomeHeadLineBean list. The constructor fixes it, and there is no setter, only a
 * getter.
 */
package com.belvivo.bean.msg;

import com.belvivo.home.bean.HomeHeadLineBean;

import java.util.List;

public class FlipperNewsListEvent {

    private List<HomeHeadLineBean> list;

    public List<HomeHeadLineBean> getList() {
        return list;
    }

    public FlipperNewsListEvent(List<HomeHeadLineBean> list) {
        this.list = list;

    }
}
