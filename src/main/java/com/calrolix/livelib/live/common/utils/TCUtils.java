/*
 * Static helpers that the live screens call directly, with no state of their own: avatar loading
 * through Glide with a circle crop and a fallback drawable, a connectivity check, a clock-style
 * duration string, and a camera-and-microphone check that also starts the permission request when
 * something is missing.
 */
package com.calrolix.livelib.live.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Helpers of the live screens.
 */
public class TCUtils {

    /**
     * 圆形头像; an empty url shows the default picture.
     */
    public static void showPicWithUrl(Context context, ImageView view, String url, int defaultRes) {
        // A null context or view ends the call and nothing is shown.
        if (context == null || view == null) {
            return;
        }
        // An activity that is finishing gets no Glide load, so no request is started for a screen
        // that is closing.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(defaultRes);
            return;
        }
        // defaultRes shows while the image loads and again if the load fails, so the view is never
        // left blank.
        Glide.with(context).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(defaultRes).error(defaultRes))
                .into(view);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service, or no active network, counts as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Seconds as "HH:mm:ss".
     */
    public static String formattedTime(long seconds) {
        // Negative input is clamped to 0, which gives 00:00:00. For example, 3725 gives 01:02:05.
        // Hours do not wrap at 24, so 90000 gives 25:00:00.
        long s = Math.max(0, seconds);
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
    }

    /**
     * True when camera and microphone are granted; otherwise asks for the missing ones with
     * request code 100 and returns false.
     */
    public static boolean checkRecordPermission(Activity activity) {
        List<String> missing = new ArrayList<>();
        for (String permission : new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        // Only the missing permissions are requested. The user's answer arrives later in the
        // activity's onRequestPermissionsResult with code 100, so the caller must carry on from
        // there.
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 100);
        return false;
    }
}
