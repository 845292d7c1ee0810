/*
 * Holds one flv play url as a String that can be read and set.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class LivePlayUrls implements Serializable {
    private String flv;

    public String getFlv() {
        return flv;
    }

    public void setFlv(String flv) {
        this.flv = flv;
    }
}
