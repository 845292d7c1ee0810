// Plain stand-in of the Tencent LiteAV live-streaming SDK: player settings.
package com.tencent.rtmp;

public class TXLivePlayConfig {
    private boolean autoAdjustCacheTime, enableMessage;
    private float maxAutoAdjustCacheTime, minAutoAdjustCacheTime;

    public void setAutoAdjustCacheTime(boolean b) {
        autoAdjustCacheTime = b;
    }

    public void setMaxAutoAdjustCacheTime(float time) {
        maxAutoAdjustCacheTime = time;
    }

    public void setMinAutoAdjustCacheTime(float time) {
        minAutoAdjustCacheTime = time;
    }

    public void setEnableMessage(boolean enable) {
        enableMessage = enable;
    }
}
