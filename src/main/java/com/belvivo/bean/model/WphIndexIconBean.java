/*
 * Holds exactly five icon links in fixed numbered fields, read through getters; there is no list,
 * so a sixth link would need a new field and a new getter.
 */
package com.belvivo.bean.model;

import java.io.Serializable;

public class WphIndexIconBean implements Serializable {
    private String iconLink1;
    private String iconLink2;
    private String iconLink3;
    private String iconLink4;
    private String iconLink5;

    public String getIconLink1() {
        return iconLink1;
    }

    public String getIconLink2() {
        return iconLink2;
    }

    public String getIconLink3() {
        return iconLink3;
    }

    public String getIconLink4() {
        return iconLink4;
    }

    public String getIconLink5() {
        return iconLink5;
    }
}
