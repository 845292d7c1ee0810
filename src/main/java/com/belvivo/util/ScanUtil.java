/*
 * Holds one shared static scan-result callback; the last assignment replaces any earlier one.
 */
package com.belvivo.util;

public class ScanUtil {

    public static OnScanResultCallbackListener listener;

}
