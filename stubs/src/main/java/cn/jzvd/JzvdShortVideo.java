// Small working replacement of JiaoZiVideoPlayer: the app's own JzvdShortVideo, the full-page player of the short-video list.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;

public class JzvdShortVideo extends JzvdStd {
    public JzvdShortVideo(Context context) {
        super(context);
    }

    public JzvdShortVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
