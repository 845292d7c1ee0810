// Plain stand-in of the Alibaba Baichuan (Taobao) SDK: result of a trade page.
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {
}
