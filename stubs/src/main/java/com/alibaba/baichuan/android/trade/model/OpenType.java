// Plain stand-in of the Alibaba Baichuan (Taobao) SDK: how a page is opened.
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    Auto, Native
}
