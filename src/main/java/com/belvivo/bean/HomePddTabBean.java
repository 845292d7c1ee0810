/*
 * Holds optId and optName, two Strings exposed through getters only.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class HomePddTabBean implements Serializable {
    private String optId;
    private String optName;

    public String getOptId() {
        return optId;
    }

    public String getOptName() {
        return optName;
    }
}
