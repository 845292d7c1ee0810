/*
 * Lets a call through unless the same callback object and method name were accepted less than 300
 * ms ago, keeping the last accepted call in static fields shared by all callers.
 */
package com.belvivo.util;

import com.calrolix.lib.base.util.StringUtil;

public class FastDoubleMethodUtil
{
    private static long lastApiTime = 0;
    private static Object lastCallBack = null;
    private static String lastMethodName = null;
    
    public static boolean noFastDouble(Object callBack, String methodName) {
        return !isFastDoubleClick(callBack, methodName);
    }
    
    private static boolean isFastDoubleClick(Object callBack, String methodName)
    {
        long lastSucTime = lastApiTime;
        long curTime = System.currentTimeMillis();
        long interval = curTime - lastSucTime;
        
        if (lastCallBack == callBack && StringUtil.equals(lastMethodName, methodName))
        {
            // A rejected call keeps the stored time, so after an accept at 1000 ms a repeat at
            // 1200 ms fails and one at 1400 ms passes.
            if (lastSucTime > 0 && interval < 300)
            {
                return true;
            }
        }
        
        lastCallBack = callBack;
        lastMethodName = methodName;
        lastApiTime = curTime;
        return false;
    }
}
