package com.belvivo.bean;

import java.io.Serializable;

public class WphIndexTabBean implements Serializable {
    private String jxName;
    private String jxCode;

    /**
     * This is the only constructor, so both name and code must be supplied when creating one. The
     * setters can change them later.
     */
    public WphIndexTabBean(String jxName, String jxCode) {
        this.jxName = jxName;
        this.jxCode = jxCode;
    }

    public String getJxName() {
        return jxName;
    }

    public void setJxName(String jxName) {
        this.jxName = jxName;
    }

    public String getJxCode() {
        return jxCode;
    }

    public void setJxCode(String jxCode) {
        this.jxCode = jxCode;
    }
}
