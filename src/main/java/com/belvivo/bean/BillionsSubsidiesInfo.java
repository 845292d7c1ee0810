/*
 * Holds one entry as a type string plus a JSON payload kept as unparsed text.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class BillionsSubsidiesInfo implements Serializable {
    private String json;
    private String type;

    public String getJson() {
        return json;
    }

    public String getType() {
        return type;
    }
}
