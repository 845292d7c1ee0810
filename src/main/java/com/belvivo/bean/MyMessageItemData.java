/*
 * Carries one mutable message string, which stays null until setMessage is called.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class MyMessageItemData implements Serializable {
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
