/*
 * Read-only holder of one hint string, with a getter and no setter.
 */
package com.belvivo.sku.bean;

import java.io.Serializable;

public class SkuHintBean implements Serializable {
    private String hint;

    public String getHint() {
        return hint;
    }
}
