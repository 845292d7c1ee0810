/*
 * Empty signal type; receivers can read no data from it.
 */
package com.belvivo.bean.msg;

public class ResetV5CharEvent {

    public ResetV5CharEvent() {
    }
}
