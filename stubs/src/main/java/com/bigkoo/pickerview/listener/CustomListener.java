// Small working replacement of Android-PickerView (bigkoo): binds the app's own header layout of a picker.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
