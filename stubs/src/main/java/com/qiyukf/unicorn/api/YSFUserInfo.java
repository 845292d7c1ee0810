// Plain stand-in of the Qiyu (NetEase) customer-service SDK: the signed-in user as the service sees it.
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    public String data;
}
