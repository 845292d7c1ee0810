/*
 * Static helpers that read the installed version code, check whether any location provider is on,
 * and split a URL into its scheme-plus-authority root and the remaining path.
 */
package com.belvivo.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.calrolix.lib.base.LibApplication;

/**
 * App 信息、定位开关和 url 拆分
 */
public class AppUtil {

    /**
     * 当前安装包的版本号，取不到时为 0
     */
    public static long getAppVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // From API 28 the long version code is used, which includes versionCodeMajor in its
            // upper bits; older systems use the int field. Any lookup failure falls back to 0.
            return Build.VERSION.SDK_INT >= 28 ? info.getLongVersionCode() : info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * GPS 或网络定位任一打开即为 true
     */
    public static boolean isOpenGps() {
        LocationManager locationManager = (LocationManager) LibApplication.getInstance().getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }
        // Checks only the provider switches in system settings, not whether the app holds location
        // permission.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * 协议加域名（含端口），以 / 结尾，例如 https://a.com:8080/x/y → https://a.com:8080/
     */
    public static String getDomainWithProtocol(String url) {
        Uri uri = Uri.parse(url);
        // A URL without a scheme or authority, such as "a.com/x", has no root to extract, so it is
        // returned unchanged.
        if (TextUtils.isEmpty(uri.getScheme()) || TextUtils.isEmpty(uri.getEncodedAuthority())) {
            return url;
        }
        return uri.getScheme() + "://" + uri.getEncodedAuthority() + "/";
    }

    /**
     * 域名之后的路径和参数，不带开头的 /，例如 https://a.com/x/y?k=v → x/y?k=v
     */
    public static String getApiUrlWithProtocol(String url) {
        String domain = getDomainWithProtocol(url);
        return url.startsWith(domain) && !domain.equals(url) ? url.substring(domain.length()) : url;
    }
}
