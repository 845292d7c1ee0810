// Small working replacement of JiaoZiVideoPlayer: the app's own JzvdPreview, the player of a live-room trailer.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;

public class JzvdPreview extends JzvdStd {
    public JzvdPreview(Context context) {
        super(context);
    }

    public JzvdPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
