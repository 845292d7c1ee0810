// Small working replacement of JiaoZiVideoPlayer: the media engine under a player. Video decoding is a device that this
// machine lacks, so preparing reports an error (what = 1) to the player; engines may extend this.
package cn.jzvd;

import android.os.Handler;
import android.os.Looper;

public class JZMediaInterface {
    public final Jzvd jzvd;
    protected final Handler handler = new Handler(Looper.getMainLooper());

    public JZMediaInterface(Jzvd jzvd) {
        this.jzvd = jzvd;
    }

    public void prepare() {
        handler.post(() -> jzvd.onError(1, 0));
    }

    public void start() {
    }

    public void pause() {
    }

    public boolean isPlaying() {
        return false;
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
    }
}
