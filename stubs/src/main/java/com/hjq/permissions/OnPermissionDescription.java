// Small working replacement of XXPermissions: explains the permissions while the system asks for them.
package com.hjq.permissions;

import android.app.Activity;

import java.util.List;

public interface OnPermissionDescription {
    void onRequestPermissionStart(Activity activity, List<String> permissions);

    void onRequestPermissionEnd(Activity activity, List<String> permissions);
}
