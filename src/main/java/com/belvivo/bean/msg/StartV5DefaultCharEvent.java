/*
 * Data-free marker type with only a no-argument constructor declared.
 */
package com.belvivo.bean.msg;

public class StartV5DefaultCharEvent {


    public StartV5DefaultCharEvent() {
    }
}
