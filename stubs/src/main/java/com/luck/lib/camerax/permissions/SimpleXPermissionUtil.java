// Plain stand-in of PictureSelector's camerax module: opens the app's settings page for a denied permission.
package com.luck.lib.camerax.permissions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class SimpleXPermissionUtil {
    public static void goIntentSetting(Activity activity, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, requestCode);
    }
}
