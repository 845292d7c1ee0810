package com.calrolix.livelib.live.login;

/**
 * Answer of the register calls, not wrapped in HttpResult: code (0 is success), msg and the new
 * account's token in data.
 */
public class RegisterBean {
    private int code;
    private String msg;
    private RegisterInfo data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public RegisterInfo getData() {
        return data;
    }

    public static class RegisterInfo {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
