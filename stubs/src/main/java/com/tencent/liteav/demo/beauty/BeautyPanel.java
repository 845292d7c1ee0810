// Plain stand-in of the Tencent LiteAV demo beauty module: the beauty panel (an empty FrameLayout; no camera filters here).
package com.tencent.liteav.demo.beauty;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BeautyPanel extends FrameLayout {
    private Object proxy;

    public BeautyPanel(Context context) {
        super(context);
    }

    public BeautyPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** the beauty kit that applies the panel's choices */
    public void setProxy(Object proxy) {
        this.proxy = proxy;
    }
}
