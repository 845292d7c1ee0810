/*
 * Carries one add-to-cart success flag, given to the constructor and afterwards readable or
 * replaceable through its getter and setter.
 */
package com.belvivo.bean.msg;

public class AddCartMessageEvent {

    public AddCartMessageEvent(boolean addCartSuccess) {
        this.addCartSuccess = addCartSuccess;
    }

    private boolean addCartSuccess;
    public boolean isAddCartSuccess() {
        return addCartSuccess;
    }
    public void setAddCartSuccess(boolean addCartSuccess) {
        this.addCartSuccess = addCartSuccess;
    }
}
