/*
 * Serializable parameter whose only field fixes os to "android".
 */
package com.belvivo.bean;

import java.io.Serializable;

public class AppUpdateParams implements Serializable {
    private String os = "android";
}
