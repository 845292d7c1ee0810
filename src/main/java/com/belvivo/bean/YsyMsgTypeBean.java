/*
 * Named type entry whose public isSelected flag starts false and can be toggled directly by
 * callers.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class YsyMsgTypeBean implements Serializable {
    public boolean isSelected;

    private String name;

    public String getName() {
        return name;
    }
}
