/*
 * Shared constants: the WeChat app id used to create the SDK API, an origin id, a mini-program
 * page path and a request code.
 */
package com.belvivo.wxapi;

public class Constant {
    public final static String WX_APP_ID = "WX_APP_ID_PLACEHOLDER";
    public final static String ORIGIN_ID = "ORIGIN_ID_PLACEHOLDER";//原始微信id
    public final static String MINI_PROGRAM_PATH = "pagesA/order/payment/AppPayment";//小程序页面

    public static final int REQUEST_STORAGE_PERM = 103;
}
