/*
 * Serializable parameter object with an optional operation theme. Both constructors set the
 * platform to "android", the one-argument form by chaining to the no-argument one.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class LogStatisticsParams implements Serializable {

    private String sourcePlatform;
    private String operationTheme;

    public LogStatisticsParams() {
        this.sourcePlatform = "android";
    }

    public LogStatisticsParams(String operationTheme) {
        this();
        this.operationTheme = operationTheme;
    }


}
