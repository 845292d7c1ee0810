// Plain stand-in of the V5KF customer-service SDK: a control message (code, argc, argv).
package com.v5kf.client.lib.entity;

public class V5ControlMessage extends V5Message {
    private final int code;
    private final int argc;
    private final String argv;

    public V5ControlMessage(int code, int argc, String argv) {
        this.code = code;
        this.argc = argc;
        this.argv = argv;
    }
}
