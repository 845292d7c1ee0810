package com.calrolix.livelib.live.login;

/**
 * Answer of the scan fast-login for a user who already has an account: data is his login.
 */
public class ScanRegisterOldUserBean {
    private int code;
    private String msg;
    private LoginBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public LoginBean getData() {
        return data;
    }

    public void setData(LoginBean data) {
        this.data = data;
    }
}
