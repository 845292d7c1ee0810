// Small working replacement of JiaoZiVideoPlayer: the app's own JzvdStdSmall, the standard player in list items.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;

public class JzvdStdSmall extends JzvdStd {
    public JzvdStdSmall(Context context) {
        super(context);
    }

    public JzvdStdSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
