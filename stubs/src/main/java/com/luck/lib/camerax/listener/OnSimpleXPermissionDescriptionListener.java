// Plain stand-in of PictureSelector's camerax module: shows and hides the reason for a permission.
package com.luck.lib.camerax.listener;

import android.content.Context;
import android.view.ViewGroup;

public interface OnSimpleXPermissionDescriptionListener {
    void onPermissionDescription(Context context, ViewGroup viewGroup, String permission);

    void onDismiss(ViewGroup viewGroup);
}
