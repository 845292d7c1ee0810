// Small working replacement of XXPermissions: checks permissions, asks for the missing ones through the Activity's
// permission API (a headless fragment gets the result) and opens the app's settings page.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Only runtime permissions are asked, all in one system request through a headless fragment,
 * unlike XXPermissions, which also opens settings pages for special permissions and asks for
 * background location in a later, separate step.
 */
public final class XXPermissions {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();
    private IPermissionInterceptor interceptor = new IPermissionInterceptor() {
    };
    private OnPermissionDescription description;

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... permissions) {
        return permission(Arrays.asList(permissions));
    }

    public XXPermissions permission(List<String> permissions) {
        for (String p : permissions) {
            if (!this.permissions.contains(p)) this.permissions.add(p);
        }
        return this;
    }

    public XXPermissions interceptor(IPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public XXPermissions description(OnPermissionDescription description) {
        this.description = description;
        return this;
    }

    public void request(OnPermissionCallback callback) {
        Activity activity = findActivity(context);
        List<String> denied = getDenied(context, permissions);
        if (denied.isEmpty()) {
            interceptor.grantedPermissionRequest(activity, permissions, permissions, true, callback);
        } else if (!(activity instanceof FragmentActivity)) {
            // without an Activity nothing can be asked
            interceptor.deniedPermissionRequest(activity, permissions, denied, false, callback);
        } else {
            if (description != null) description.onRequestPermissionStart(activity, permissions);
            PermissionFragment fragment = new PermissionFragment();
            fragment.request = this;
            fragment.callback = callback;
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
        }
    }

    private void onResult(Activity activity, OnPermissionCallback callback) {
        if (description != null) description.onRequestPermissionEnd(activity, permissions);
        List<String> denied = getDenied(activity, permissions);
        List<String> granted = new ArrayList<>(permissions);
        granted.removeAll(denied);
        if (!granted.isEmpty()) {
            interceptor.grantedPermissionRequest(activity, permissions, granted, denied.isEmpty(), callback);
        }
        if (!denied.isEmpty()) {
            boolean never = false;
            for (String p : denied) {
                never |= !activity.shouldShowRequestPermissionRationale(p);
            }
            interceptor.deniedPermissionRequest(activity, permissions, denied, never, callback);
        }
    }

    public static boolean isGrantedPermissions(Context context, String... permissions) {
        return isGrantedPermissions(context, Arrays.asList(permissions));
    }

    public static boolean isGrantedPermissions(Context context, List<String> permissions) {
        return getDenied(context, permissions).isEmpty();
    }

    public static void startPermissionActivity(Context context) {
        startPermissionActivity(context, new ArrayList<>());
    }

    public static void startPermissionActivity(Context context, String... permissions) {
        startPermissionActivity(context, Arrays.asList(permissions));
    }

    /** the app's detail page in the system settings, where the permissions are switched on */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        // The permission list is ignored here, so the app's details page always opens, unlike
        // XXPermissions, which picks a settings page to fit the given permissions.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        if (findActivity(context) == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static List<String> getDenied(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) denied.add(p);
        }
        return denied;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** 不可见的 Fragment，代为申请权限并接收结果 */
    public static final class PermissionFragment extends Fragment {
        private XXPermissions request;
        private OnPermissionCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (request == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // On Android 11 and higher the system ignores a request that asks for background and
            // foreground location together, so both come back denied here.
            requestPermissions(request.permissions.toArray(new String[0]), 1025);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            Activity activity = requireActivity();
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            request.onResult(activity, callback);
        }
    }
}
