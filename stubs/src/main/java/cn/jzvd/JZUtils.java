// Small working replacement of JiaoZiVideoPlayer: unit helpers.
package cn.jzvd;

import android.content.Context;

public class JZUtils {
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
