/*
 * Makes sure the app can use location and then announces it through EventBus. It posts a
 * CheckLocationEvent right away when PermissionUtil reports the permission as granted. Otherwise
 * it asks for coarse and fine location through XXPermissions, using the picture library's
 * interceptor and description, and posts the event only when both are granted.
 */
package com.belvivo.util;

import android.content.Context;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.utils.PermissionDescription;
import com.luck.picture.lib.utils.PermissionInterceptor;
import com.belvivo.bean.msg.CheckLocationEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 定位权限检测
 */
public class CheckLocationUtil {

    /**
     * 没有定位权限时申请；已有或申请到后发 CheckLocationEvent，由首页重新定位
     */
    public static void doCheckLocationPermission(Context context) {
        // When the permission is already held, no request is made and the event is posted
        // synchronously on the calling thread.
        if (PermissionUtil.isGrantedLocationPermission(context)) {
            EventBus.getDefault().post(new CheckLocationEvent());
            return;
        }
        XXPermissions.with(context)
                // 申请定位权限
                .permission(Permission.ACCESS_COARSE_LOCATION)
                .permission(Permission.ACCESS_FINE_LOCATION)
                .interceptor(new PermissionInterceptor())
                .description(new PermissionDescription())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        // A partial grant, for example approximate location only, leaves
                        // allGranted false, so no event is posted.
                        if (allGranted) {
                            EventBus.getDefault().post(new CheckLocationEvent());
                        }
                    }

                    // A denial, even a permanent one, is silent here; any explanation to the user
                    // comes from the interceptor.
                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                    }
                });
    }
}
