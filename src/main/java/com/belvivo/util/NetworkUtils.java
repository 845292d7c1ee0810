package com.belvivo.util;

/**
 * 网络状态
 */
public class NetworkUtils {

    /**
     * 有可用的网络即为 true，与 AliUtil.isNetworkConnected 相同
     */
    public static boolean isNetworkConnected() {
        return AliUtil.isNetworkConnected();
    }
}
