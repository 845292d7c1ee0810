/*
 * Page state holder combining a type code, a refresh flag, two grid notify flags, a week position,
 * a week info object and a seckill list. The two-argument constructor sets only type and
 * refreshView. The other fields keep Java defaults (false, 0, null) until a setter runs or
 * something outside writes them.
 */
package com.belvivo.bean.model;

import com.belvivo.bean.NotifyHomeWeekInfo;

import java.io.Serializable;
import java.util.List;

public class PromotionPageBean implements Serializable {
    private boolean notify4Grid1;
    private boolean notify4Grid234;
    private NotifyHomeWeekInfo notifyHomeWeekInfo;
    private boolean refreshView;
    private List<PromotionSecKillBean> secKillBeanList;
    private int weekPosition;
    private int type;

    public PromotionPageBean() {
    }

    public PromotionPageBean(int type, boolean refreshView) {
        this.type = type;
        this.refreshView = refreshView;
    }

    public NotifyHomeWeekInfo getNotifyHomeWeekInfo() {
        return notifyHomeWeekInfo;
    }

    public List<PromotionSecKillBean> getSecKillBeanList() {
        return secKillBeanList;
    }

    public int getWeekPosition() {
        return weekPosition;
    }

    public boolean isNotify4Grid1() {
        return notify4Grid1;
    }

    public boolean isRefreshView() {
        return refreshView;
    }

    public void setNotify4Grid1(boolean notify4Grid1) {
        this.notify4Grid1 = notify4Grid1;
    }

    public void setNotify4Grid234(boolean notify4Grid234) {
        this.notify4Grid234 = notify4Grid234;
    }

    public void setRefreshView(boolean refreshView) {
        this.refreshView = refreshView;
    }

    /**
     * Stores the list reference as given, without copying, so later changes to the caller's list
     * show through getSecKillBeanList().
     */
    public void setSecKillBeanList(List<PromotionSecKillBean> secKillBeanList) {
        this.secKillBeanList = secKillBeanList;
    }
}
