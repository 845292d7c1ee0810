/*
 * Holds a level's id, creation time and upgrade condition as Strings, readable through getters and
 * never set here.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class HandbagLevelBean implements Serializable {
    private String conditionUpgrade;
    private String createdAt;
    private String id;

    public String getConditionUpgrade() {
        return conditionUpgrade;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getId() {
        return id;
    }
}
