package com.belvivo.bean;

import java.io.Serializable;

public class WelfareZoneTabBean implements Serializable {


    /**
     * Public fields with no accessors; they are set by the constructor or by direct assignment.
     */
    public String title;
    public String eliteId;


    public WelfareZoneTabBean(String title, String eliteId) {
        this.title = title;
        this.eliteId = eliteId;
    }
}
