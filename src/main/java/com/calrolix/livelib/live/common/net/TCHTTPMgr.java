package com.calrolix.livelib.live.common.net;

/**
 * Requests of the live module go through the app's Retrofit services; only the callback type of
 * its old HTTP helper is still named (TCUserMgr.setUserSex).
 */
public class TCHTTPMgr {

    public interface Callback {
        void onSuccess(String result);

        void onFailure(int code, String msg);
    }
}
