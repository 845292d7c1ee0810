/*
 * Turns Android permission strings into localized, user-facing group names and joins them into one
 * display string. permissionsToNames walks the input in order and maps each recognised permission
 * to a string resource, adding each resulting name only once, so several permissions of one group
 * (for example both calendar permissions) give a single entry. Some labels depend on the running
 * SDK level or on which other permissions share the list, and some permissions produce nothing
 * below a given SDK level. listToString then joins the names with the "、" separator, and
 * getPermissionString chains the two steps.
 */
package com.belvivo.util;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belvivo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static helpers and keeps no state, so calls need no particular order and share
 * nothing.
 */
public final class PermissionNameConvert {

    /**
     * 获取权限组名称（如定位权限名称里面有三个权限，只返回一个权限即可代表添加了这个权限）
     *
     * @param context     上下文
     * @param permissions 权限集合
     * @return 权限名称拼接成一个字符串
     */
    public static String getPermissionString(Context context, List<String> permissions) {
        // The names list is built first and handed straight to listToString, so an input with no
        // recognised permission ends up as the common_permission_unknown text rather than an empty
        // string.
        return listToString(context, permissionsToNames(context, permissions));
    }

    /**
     * 权限集合转文本
     */
    @NonNull
    public static String listToString(Context context, @Nullable List<String> list) {
        // A null list, or an empty one (which permissionsToNames returns for null input or only
        // unrecognised permissions), gives the common_permission_unknown text instead of an empty
        // string.
        if (list == null || list.isEmpty()) {
            return context.getString(R.string.common_permission_unknown);
        }
        StringBuilder builder = new StringBuilder();
        for (String permission : list) {
            // The separator goes before every item except the first, detected by the builder still
            // being empty; for names A, B, C the result is "A、B、C" with no leading or trailing
            // separator.
            if (builder.length() == 0) {
                builder.append(permission);
            } else {
                builder.append("、").append(permission);
            }
        }
        return builder.toString();
    }

    /**
     * 权限数组转成名称集合
     */
    @NonNull
    public static List<String> permissionsToNames(@Nullable Context context, @Nullable List<String> permissions) {
        // The result lists each label once, in the order its first matching permission appears in
        // the input, and is never null.
        List<String> names = new ArrayList<>();
        // Without a context no resource can be read, so a null context or a null list yields an
        // empty list rather than an exception.
        if (context == null) {
            return names;
        }
        if (permissions == null) {
            return names;
        }
        // Elements must be non-null, because switching on a null String throws
        // NullPointerException; unrecognised strings fall through to default and add nothing.
        for (String permission : permissions) {
            String simplePermission = permission;
            switch (simplePermission) {
                case "android.permission.READ_CALENDAR":
                case "android.permission.WRITE_CALENDAR":
                    // Each case resolves its label and adds it only if not already present, which
                    // is how READ_CALENDAR plus WRITE_CALENDAR collapse to one calendar entry.
                    simplePermission = context.getString(R.string.common_permission_calendar);
                    if (!names.contains(simplePermission)) {
                        names.add(simplePermission);
                    }
                    break;
                case "android.permission.READ_CALL_LOG":
                case "android.permission.WRITE_CALL_LOG":
                case "android.permission.PROCESS_OUTGOING_CALLS":
                    // On Android 10 (Q) and above, call-log permissions get the call_logs label;
                    // below Q they reuse the phone label, so READ_CALL_LOG plus CALL_PHONE on an
                    // older device leave a single phone entry after the duplicate check.
                    simplePermission = (context.getString(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? R.string.common_permission_call_logs : R.string.common_permission_phone));
                    if (!names.contains(simplePermission)) {
                        names.add(simplePermission);
                    }
                    break;
                case "android.permission.READ_EXTERNAL_STORAGE":
                case "android.permission.WRITE_EXTERNAL_STORAGE":
                    simplePermission = context.getString(R.string.common_permission_storage);
                    if (!names.contains(simplePermission)) {
                        names.add(simplePermission);
                    }
                    break;
                case "android.permission.MANAGE_EXTERNAL_STORAGE":
                    // MANAGE_EXTERNAL_STORAGE is named only on Android 11 (R) and above; on older
                    // versions it reaches break and adds nothing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        simplePermission = context.getString(R.string.common_permission_all_file_access);
                        if (!names.contains(simplePermission)) {
                            names.add(simplePermission);
                        }
                    }
                    break;
                case "android.permission.ACCESS_FINE_LOCATION":
                case "android.permission.ACCESS_COARSE_LOCATION":
                case "android.permission.ACCESS_BACKGROUND_LOCATION":
                    // The background-location label is chosen only on Q and above when the list
                    // holds neither FINE nor COARSE location: [ACCESS_BACKGROUND_LOCATION] alone
                    // gives the background label, while [ACCESS_FINE_LOCATION,
                    // ACCESS_BACKGROUND_LOCATION] gives the plain location label for both
                    // elements, added once. The test reads the whole input list, so element order
                    // does not change the outcome.
                    simplePermission = context.getString(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !permissions.contains("android.permission.ACCESS_FINE_LOCATION") && !permissions.contains("android.permission.ACCESS_COARSE_LOCATION") ? R.string.common_permission_location_background : R.string.common_permission_location);
                    if (!names.contains(simplePermission)) {
                        names.add(simplePermission);
                    }
                    break;
                case "android.permission.ACCESS_NOTIFICATION_POLICY":
                    simplePermission = context.getString(R.string.common_permission_do_not_disturb_access);
                    if (!names.contains(simplePermission)) {
                        names.add(simplePermission);
                    }
                    break;
                case "android.permission.READ_PHONE_STATE":
                case "android.permission.CALL_PHONE":
                case "com.android.voicemail.permission.ADD_VOICEMAIL":
                case "android.permission.USE_SIP":
                case "android.permission.READ_PHONE_NUMBERS":
                case "android.permission.ANSWER_PHONE_CALLS":
                    // All six telephony permissions share the phone label, the same one call-log
                    // permissions use below Q, so any mix of them yields one phone entry on those
                    // versions.
                    simplePermission = context.getString(R.string.common_permission_phone);
                    if (!names.contains(simplePermission)) {
                        names.add(simplePermission);
                    }
                    break;
                case "android.permission.BODY_SENSORS":
                case "android.permission.BODY_SENSORS_BACKGROUND":
                    // On Android 13 (TIRAMISU) and above, BODY_SENSORS_BACKGROUND without
                    // BODY_SENSORS anywhere in the list gets the background label; if BODY_SENSORS
                    // is present, or the SDK is lower, every body-sensor element maps to the plain
                    // body_sensors label.
                    simplePermission = context.getString((Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !permissions.contains("android.permission.BODY_SENSORS") ? R.string.common_permission_body_sensors_background : R.string.common_permission_body_sensors));
                    if (!names.contains(simplePermission)) {
                        names.add(simplePermission);
                    }
                    break;
                case "android.permission.SEND_SMS":
                case "android.permission.READ_SMS":
                case "android.permission.RECEIVE_SMS":
                case "android.permission.RECEIVE_MMS":
                case "android.permission.RECEIVE_WAP_PUSH":
                    simplePermission = context.getString(R.string.common_permission_sms);
                    if (!names.contains(simplePermission)) {
                        names.add(simplePermission);
                    }
                    break;
                case "android.permission.READ_MEDIA_AUDIO":
                    // The READ_MEDIA_* cases add a name only on Android 13 and above; below that
                    // they contribute nothing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        simplePermission = context.getString(R.string.common_permission_music_and_audio);
                        if (!names.contains(simplePermission)) {
                            names.add(simplePermission);
                        }
                    }
                    break;
                case "android.permission.READ_MEDIA_IMAGES":
                case "android.permission.READ_MEDIA_VIDEO":
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        simplePermission = context.getString(R.string.common_permission_image_and_video);
                        if (!names.contains(simplePermission)) {
                            names.add(simplePermission);
                        }
                    }
                    break;
                case "android.permission.READ_MEDIA_VISUAL_USER_SELECTED":
                    // READ_MEDIA_VISUAL_USER_SELECTED uses the same image_and_video label and the
                    // same Android 13 gate as the image and video permissions, so any mix of the
                    // three yields one entry.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        simplePermission = context.getString(R.string.common_permission_image_and_video);
                        if (!names.contains(simplePermission)) {
                            names.add(simplePermission);
                        }
                    }
                    break;
                case "android.permission.ACCESS_MEDIA_LOCATION":
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        simplePermission = context.getString(R.string.common_permission_access_media_location);
                        if (!names.contains(simplePermission)) {
                            names.add(simplePermission);
                        }
                    }
                    break;
                case "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE":
                    simplePermission = context.getString(R.string.common_permission_allow_notifications_access);
                    if (!names.contains(simplePermission)) {
                        names.add(simplePermission);
                    }
                    break;
                case "android.permission.BIND_VPN_SERVICE":
                    simplePermission = context.getString(R.string.common_permission_vpn);
                    if (!names.contains(simplePermission)) {
                        names.add(simplePermission);
                    }
                    break;
                case "android.permission.SCHEDULE_EXACT_ALARM":
                    simplePermission = context.getString(R.string.common_permission_alarms_reminders);
                    if (!names.contains(simplePermission)) {
                        names.add(simplePermission);
                    }
                    break;
                case "android.permission.PACKAGE_USAGE_STATS":
                    simplePermission = context.getString(R.string.common_permission_apps_with_usage_access);
                    if (!names.contains(simplePermission)) {
                        names.add(simplePermission);
                    }
                    break;
                case "android.permission.GET_ACCOUNTS":
                case "android.permission.READ_CONTACTS":
                case "android.permission.WRITE_CONTACTS":
                    simplePermission = context.getString(R.string.common_permission_contacts);
                    if (!names.contains(simplePermission)) {
                        names.add(simplePermission);
                    }
                    break;
                case "android.permission.PICTURE_IN_PICTURE":
                    simplePermission = context.getString(R.string.common_permission_picture_in_picture);
                    if (!names.contains(simplePermission)) {
                        names.add(simplePermission);
                    }
                    break;
                case "android.permission.ACTIVITY_RECOGNITION":
                    // Activity recognition picks one of two labels by SDK level: R and above uses
                    // the _api30 text, anything lower the _api29 text.
                    simplePermission = context.getString(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? R.string.common_permission_activity_recognition_api30 : R.string.common_permission_activity_recognition_api29);
                    if (!names.contains(simplePermission)) {
                        names.add(simplePermission);
                    }
                    break;
                case "android.permission.CAMERA":
                    simplePermission = context.getString(R.string.common_permission_camera);
                    if (!names.contains(simplePermission)) {
                        names.add(simplePermission);
                    }
                    break;
                case "android.permission.RECORD_AUDIO":
                    simplePermission = context.getString(R.string.common_permission_microphone);
                    if (!names.contains(simplePermission)) {
                        names.add(simplePermission);
                    }
                    break;
                case "android.permission.BLUETOOTH_CONNECT":
                case "android.permission.BLUETOOTH_ADVERTISE":
                case "android.permission.BLUETOOTH_SCAN":
                    // The three Bluetooth permissions are named only from Android 12 (S) upward
                    // and share nearby_devices with NEARBY_WIFI_DEVICES, so a request mixing both
                    // kinds on Android 13 shows one nearby-devices entry.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        simplePermission = context.getString(R.string.common_permission_nearby_devices);
                        if (!names.contains(simplePermission)) {
                            names.add(simplePermission);
                        }
                    }
                    break;
                case "android.permission.NEARBY_WIFI_DEVICES":
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        simplePermission = context.getString(R.string.common_permission_nearby_devices);
                        if (!names.contains(simplePermission)) {
                            names.add(simplePermission);
                        }
                    }
                    break;
                // NOTIFICATION_SERVICE and POST_NOTIFICATIONS map to different labels;
                // NOTIFICATION_SERVICE is named at every SDK level, POST_NOTIFICATIONS only from
                // Android 13.
                case "android.permission.NOTIFICATION_SERVICE":
                    simplePermission = context.getString(R.string.common_permission_allow_notifications);
                    if (!names.contains(simplePermission)) {
                        names.add(simplePermission);
                    }
                    break;
                case "android.permission.POST_NOTIFICATIONS":
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        simplePermission = context.getString(R.string.common_permission_post_notifications);
                        if (!names.contains(simplePermission)) {
                            names.add(simplePermission);
                        }
                    }
                    break;
                case "android.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS":
                    simplePermission = context.getString(R.string.common_permission_ignore_battery_optimize);
                    if (!names.contains(simplePermission)) {
                        names.add(simplePermission);
                    }
                    break;
                case "android.permission.SYSTEM_ALERT_WINDOW":
                    simplePermission = context.getString(R.string.common_permission_display_over_other_apps);
                    if (!names.contains(simplePermission)) {
                        names.add(simplePermission);
                    }
                    break;
                case "android.permission.WRITE_SETTINGS":
                    simplePermission = context.getString(R.string.common_permission_modify_system_settings);
                    if (!names.contains(simplePermission)) {
                        names.add(simplePermission);
                    }
                    break;
                case "android.permission.REQUEST_INSTALL_PACKAGES":
                    simplePermission = context.getString(R.string.common_permission_install_unknown_apps);
                    if (!names.contains(simplePermission)) {
                        names.add(simplePermission);
                    }
                    break;
                // This case matches a string outside the android.permission namespace, so exactly
                // this string must be passed for it to be named.
                case "com.android.permission.GET_INSTALLED_APPS":
                    simplePermission = context.getString(R.string.common_permission_get_installed_apps);
                    if (!names.contains(simplePermission)) {
                        names.add(simplePermission);
                    }
                    break;
                default:
                    break;
            }
        }
        // The list can be shorter than the input, or empty, when permissions share a label, are
        // gated by SDK level or are not recognised.
        return names;
    }
}
