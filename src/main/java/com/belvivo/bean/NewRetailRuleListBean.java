/*
 * One rule entry with id, level and activity number, each kept as read-only text.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class NewRetailRuleListBean implements Serializable {
    private String activityNum;
    private String id;
    private String level;

    public String getActivityNum() {
        return activityNum;
    }

    public String getId() {
        return id;
    }

    public String getLevel() {
        return level;
    }
}
