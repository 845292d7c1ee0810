// Plain stand-in of the Tencent LiteAV demo beauty module: the default beauty settings.
package com.tencent.liteav.demo.beauty;

public class BeautyParams {
    public int mBeautyStyle = 0;
    public int mBeautyLevel = 4;
    public int mWhiteLevel = 1;
    public int mRuddyLevel = 0;
    public int mFaceSlimLevel = 0;
    public int mBigEyeLevel = 0;
}
