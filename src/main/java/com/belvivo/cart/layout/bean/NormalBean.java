/*
 * Implements the cart layout's ICartItem as a normal row: getItemType always returns TYPE_NORMAL,
 * and the checked state lives in isChecked, which starts false.
 */
package com.belvivo.cart.layout.bean;

import com.ocnyang.cartlayout.bean.ICartItem;

import java.io.Serializable;

public class NormalBean implements Serializable, ICartItem {
    private String markdownNumber;
    private boolean isChecked;

    public String getMarkdownNumber() {
        return markdownNumber;
    }

    @Override
    public int getItemType() {
        return TYPE_NORMAL;
    }

    @Override
    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
