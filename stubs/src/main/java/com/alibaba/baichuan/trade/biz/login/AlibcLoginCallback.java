// Plain stand-in of the Alibaba Baichuan (Taobao) SDK: result of a Taobao sign-in.
package com.alibaba.baichuan.trade.biz.login;

public interface AlibcLoginCallback {
    void onSuccess(int loginResult, String openId, String nickName);

    void onFailure(int code, String msg);
}
