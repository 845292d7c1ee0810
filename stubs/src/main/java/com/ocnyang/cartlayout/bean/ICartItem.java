// Small working replacement of ocnyang CartLayout: a row of the cart (a shop group and the goods under it, or a notice).
package com.ocnyang.cartlayout.bean;

public interface ICartItem {
    int TYPE_NORMAL = 0;
    int TYPE_GROUP = 1;
    int TYPE_CHILD = 2;

    int getItemType();

    boolean isChecked();

    void setChecked(boolean checked);
}
