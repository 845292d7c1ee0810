/*
 * Selectable reason label: name is set through the constructor, and isSelected is a public flag
 * that callers toggle directly.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class RefundReasonBean implements Serializable {
    public boolean isSelected;

    private String name;

    public RefundReasonBean() {
    }

    public RefundReasonBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
