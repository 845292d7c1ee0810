package com.belvivo.ui.adapter;

import java.io.Serializable;

/**
 * 创建分享的一张商品图片, and whether it is chosen for sharing.
 */
public class ShapeShareImageBeen implements Serializable {

    public String url;
    public boolean isSelect;

    public String getUrl() {
        return url;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
