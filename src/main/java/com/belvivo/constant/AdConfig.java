/*
 * Holds ad network application and slot identifiers as compile-time String constants, grouped by
 * network and read directly by callers, so a change requires recompiling them.
 */
package com.belvivo.constant;

public class AdConfig {
    //穿山甲广告
    public static final String TOU_TIAO_AD_APP_ID = "YOUR_TOU_TIAO_AD_APP_ID";//穿山甲APPID
    public static final String SPLASH_AD = "YOUR_SPLASH_AD_ID";//开屏广告ID
    public static final String NATIVE_AD = "YOUR_NATIVE_AD_ID";//信息流广告ID
    //广点通广告
    public static final String GDT_AD_APP_ID = "YOUR_GDT_AD_APP_ID";//广点通APPID
    //快手广告
    public static final String KUAI_SHOU_AD_APP_ID = "";
    public static final String CHAIN_AD_APP_ID = "YOUR_CHAIN_AD_APP_ID";
}
