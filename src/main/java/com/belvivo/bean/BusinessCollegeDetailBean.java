/*
 * Read-only holder for a single content string and nothing else.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class BusinessCollegeDetailBean implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }
}
