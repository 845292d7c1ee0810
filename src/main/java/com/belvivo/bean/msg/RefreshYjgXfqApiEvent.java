/*
 * Holds no state; an instance is meaningful only through its type.
 */
package com.belvivo.bean.msg;

public class RefreshYjgXfqApiEvent {
    public RefreshYjgXfqApiEvent() {
    }
}
