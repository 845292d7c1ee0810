// Plain stand-in of the Alibaba Baichuan (Taobao) SDK: what to do when the Taobao client cannot open.
package com.alibaba.baichuan.trade.biz.applink.adapter;

public enum AlibcFailModeType {
    AlibcNativeFailModeJumpH5
}
