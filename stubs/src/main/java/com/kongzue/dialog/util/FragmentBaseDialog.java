// Small working replacement of kongzue DialogV3: the app's own base of its Fragment* dialogs (same behaviour as BaseDialog, ALIGN included).
package com.kongzue.dialog.util;

import android.app.Activity;

public abstract class FragmentBaseDialog extends BaseDialog {
    protected FragmentBaseDialog(Activity activity) {
        super(activity);
    }
}
