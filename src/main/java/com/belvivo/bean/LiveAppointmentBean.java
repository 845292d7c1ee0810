/*
 * Holds an id and a status, both Strings read through getters only.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class LiveAppointmentBean implements Serializable {
    private String id;
    private String status;

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }
}
