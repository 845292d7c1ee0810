// Small working replacement of Android-PickerView (bigkoo): what a builder collected for its picker.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;

public class PickerOptions {
    public Context context;
    public int layoutRes;
    public CustomListener customListener;
    public boolean isDialog;
    public int textColorCenter = 0xFF2A2A2A, textColorOut = 0xFFA8A8A8, dividerColor = 0xFFD5D5D5, textSize = 18;
    public float lineSpacingMultiplier = 1.6f;
    public String[] labels = new String[0];
    public int option1;
}
