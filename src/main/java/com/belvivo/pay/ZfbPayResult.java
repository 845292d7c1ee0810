/*
 * Reads resultStatus and result out of the raw map. A null map, or a missing key, leaves the
 * matching field null.
 */
package com.belvivo.pay;

import java.util.Map;

/**
 * 支付宝 PayTask.payV2 返回的结果：resultStatus 为 9000 表示支付成功
 */
public class ZfbPayResult {

    private String resultStatus;
    private String result;

    public ZfbPayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
