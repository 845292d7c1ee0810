package com.luck.picture.lib.utils;

import com.hjq.permissions.IPermissionInterceptor;

/**
 * @description: 权限申请拦截器，授予和拒绝的结果按原样交给回调（拒绝后的提示由各调用方自己处理）
 */
public class PermissionInterceptor implements IPermissionInterceptor {
}
