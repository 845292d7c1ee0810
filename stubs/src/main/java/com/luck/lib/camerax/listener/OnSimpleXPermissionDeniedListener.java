// Plain stand-in of PictureSelector's camerax module: a camera permission was denied.
package com.luck.lib.camerax.listener;

import android.content.Context;

public interface OnSimpleXPermissionDeniedListener {
    void onDenied(Context context, String permission, int requestCode);
}
