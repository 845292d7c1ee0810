/*
 * Serializable request holding the single adddata1 string, which stays null until setAdddata1 is
 * called.
 */
package com.belvivo.bean;

import java.io.Serializable;

/**
 * 绑定银行卡发送验证码请求参数-新版
 */
public class BindBankSendCodeBean implements Serializable {
    private String adddata1;

    public String getAdddata1() {
        return adddata1;
    }

    public void setAdddata1(String adddata1) {
        this.adddata1 = adddata1;
    }
}
