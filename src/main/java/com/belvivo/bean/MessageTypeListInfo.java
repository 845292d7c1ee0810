/*
 * Defines the message categories as string type keys plus fixed list positions, and describes one
 * row of a message-type list with an icon resource, title, message text and type. Static helpers
 * test a raw type string against the keys, so callers can classify a type without building an
 * instance.
 */
package com.belvivo.bean;

import com.calrolix.lib.base.util.StringUtil;

import java.io.Serializable;

public class MessageTypeListInfo implements Serializable {


    /**
     * 系统通告
     */
    public static final String TYPE_SYSTEM = "systemNotification";
    /**
     * 活动公告
     */
    public static final String TYPE_ACTIVITY = "activityBulletin";

    /**
     * 佣金通告
     */
    public static final String TYPE_COMMISSION = "commissionNotification";
    /**
     * 每日货品
     */
    public static final String TYPE_DAILY_GOODS = "dailyGoods";

    /**
     * Positions do not follow the declaration order of the type keys: daily goods is 2 and
     * commission is 3, so map them by name rather than by order.
     */
    public static final int POSITION_SYSTEM = 0;
    public static final int POSITION_ACTIVITY = 1;
    public static final int POSITION_DAILY_GOODS = 2;
    public static final int POSITION_COMMISSION = 3;

    private int iconRes;
    private String title;
    private String message;
    private String type;

    /**
     * Only the five-argument constructor assigns this, and the class has no accessor for it.
     */
    private int position;
    public MessageTypeListInfo() {
    }

    public MessageTypeListInfo(int iconRes, String title, String message, String type, int position) {
        this.iconRes = iconRes;
        this.title = title;
        this.message = message;
        this.type = type;
        this.position = position;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Passes the constant as the first argument to StringUtil.equals, so the result depends only
     * on whether the given text matches the key.
     */
    public static boolean isSystemNotification(String type){
        return StringUtil.equals(TYPE_SYSTEM,type);
    }

    public static boolean isActivityNotification(String type){
        return StringUtil.equals(TYPE_ACTIVITY,type);
    }

    public static boolean isDailyGoods(String type){
        return StringUtil.equals(TYPE_DAILY_GOODS,type);
    }
}
