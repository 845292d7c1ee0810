// Small working replacement of XXPermissions: result of a request (granted ones, denied ones).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** @param all true when every requested permission is granted */
    void onGranted(List<String> permissions, boolean all);

    /** @param never true when a denied permission may not be asked again (only the settings page can grant it) */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
