/*
 * Holds one URL string, authUrl, exposed through a single getter.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class PddIsAuthBean implements Serializable {
    private String authUrl;

    public String getAuthUrl() {
        return authUrl;
    }
}
