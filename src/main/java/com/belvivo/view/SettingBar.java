/*
 * A LinearLayout that, from either constructor, lays its children in one horizontal row centred
 * vertically, overriding any orientation or gravity set in XML.
 */
package com.belvivo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

/**
 * 设置项的一行：子 View（如左侧标题、右侧内容）横向排列并竖直居中
 */
public class SettingBar extends LinearLayout {

    public SettingBar(Context context) {
        this(context, null);
    }

    public SettingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }
}
