/*
 * Holds one search keyword as a String read through a getter only.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class HotPrdSearchBean implements Serializable {
    private String keyWord;

    public String getKeyWord() {
        return keyWord;
    }
}
