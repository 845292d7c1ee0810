/*
 * Callback pair for reporting the result of a code scan.
 */
package com.belvivo.util;

public interface OnScanResultCallbackListener {
    void onScanSuccess(String qrcodeResult);
    void onScanFailure();
}
