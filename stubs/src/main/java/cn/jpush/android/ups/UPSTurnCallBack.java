// Plain stand-in of the JPush service SDK: callback of a push on/off switch.
package cn.jpush.android.ups;

public interface UPSTurnCallBack {
    void onResult(TokenResult tokenResult);
}
