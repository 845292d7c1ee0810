// Plain stand-in of the Alibaba Baichuan (Taobao) SDK: Taobao sign-in is not available here; nobody is signed in.
package com.alibaba.baichuan.trade.biz.login;

public class AlibcLogin {
    private static final AlibcLogin instance = new AlibcLogin();

    public static class Session {
        public String nick;
    }

    public static AlibcLogin getInstance() {
        return instance;
    }

    public boolean isLogin() {
        return false;
    }

    public Session getSession() {
        return null;
    }

    public void showLogin(AlibcLoginCallback callback) {
        if (callback != null) callback.onFailure(-1, "not available");
    }

    public void logout(AlibcLoginCallback callback) {
        if (callback != null) callback.onSuccess(0, null, null);
    }
}
