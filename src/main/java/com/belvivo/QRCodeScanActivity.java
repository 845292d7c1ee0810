package com.belvivo;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.belvivo.util.OnScanResultCallbackListener;
import com.belvivo.util.ScanUtil;

/**
 * 扫一扫. The camera is a device this build does not have and no code decoder ships with it, so
 * the page reads no code: it reports a failed scan to the caller (ScanUtil.listener) and closes.
 */
public class QRCodeScanActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OnScanResultCallbackListener listener = ScanUtil.listener;
        ScanUtil.listener = null;
        if (listener != null) {
            listener.onScanFailure();
        }
        finish();
    }
}
