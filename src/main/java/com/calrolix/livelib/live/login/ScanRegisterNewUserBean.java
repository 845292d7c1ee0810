package com.calrolix.livelib.live.login;

/**
 * Answer of the scan fast-login for a new user: data is the phone number to register.
 */
public class ScanRegisterNewUserBean {
    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
