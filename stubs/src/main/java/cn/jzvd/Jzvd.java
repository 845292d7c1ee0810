// Small working replacement of JiaoZiVideoPlayer (with the app's IS_CLICK_PAUSE and OnJzPlayListener): a player view
// with its state (normal, preparing, playing, pause, error); one player is current at a time and the static calls act on it.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class Jzvd extends FrameLayout {
    public static final int STATE_NORMAL = 0, STATE_PREPARING = 1, STATE_PLAYING = 4, STATE_PAUSE = 5, STATE_ERROR = 7;
    public static Jzvd CURRENT_JZVD;
    /** 点击跳转时暂停播放 */
    public static boolean IS_CLICK_PAUSE;

    public interface OnJzPlayListener {
        void onPlayStarting();

        void onPlayPreparing();

        void onPlayReset();

        void onPlayError();
    }

    public int state = STATE_NORMAL;
    public int screen;
    public JZDataSource jzDataSource;
    public JZMediaInterface mediaInterface;
    private Class<? extends JZMediaInterface> mediaInterfaceClass = JZMediaInterface.class;
    private OnJzPlayListener onJzPlayListener;

    public Jzvd(Context context) {
        super(context);
    }

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnJzPlayListener(OnJzPlayListener listener) {
        onJzPlayListener = listener;
    }

    public void setUp(String url, String title, int screen) {
        setUp(new JZDataSource(url, title), screen, JZMediaInterface.class);
    }

    public void setUp(JZDataSource jzDataSource, int screen, Class<? extends JZMediaInterface> mediaInterfaceClass) {
        if (CURRENT_JZVD == this) reset();
        this.jzDataSource = jzDataSource;
        this.screen = screen;
        this.mediaInterfaceClass = mediaInterfaceClass;
        state = STATE_NORMAL;
    }

    public void startVideo() {
        if (CURRENT_JZVD != null && CURRENT_JZVD != this) CURRENT_JZVD.reset();
        CURRENT_JZVD = this;
        try {
            mediaInterface = mediaInterfaceClass.getConstructor(Jzvd.class).newInstance(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        state = STATE_PREPARING;
        if (onJzPlayListener != null) onJzPlayListener.onPlayPreparing();
        mediaInterface.prepare();
    }

    /** the engine is ready: playback starts */
    public void onPrepared() {
        state = STATE_PLAYING;
        mediaInterface.start();
        if (onJzPlayListener != null) onJzPlayListener.onPlayStarting();
    }

    public void onError(int what, int extra) {
        if (mediaInterface != null) mediaInterface.release();
        state = STATE_ERROR;
        if (onJzPlayListener != null) onJzPlayListener.onPlayError();
    }

    /** the engine played to the end: the player goes back to its start state */
    public void onAutoCompletion() {
        reset();
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public void reset() {
        if (mediaInterface != null) mediaInterface.release();
        mediaInterface = null;
        state = STATE_NORMAL;
        if (onJzPlayListener != null) onJzPlayListener.onPlayReset();
    }

    public static void releaseAllVideos() {
        if (CURRENT_JZVD != null) {
            CURRENT_JZVD.reset();
            CURRENT_JZVD = null;
        }
    }

    public static void goOnPlayOnPause() {
        if (CURRENT_JZVD != null && CURRENT_JZVD.state == STATE_PLAYING) {
            CURRENT_JZVD.mediaInterface.pause();
            CURRENT_JZVD.state = STATE_PAUSE;
        }
    }

    public static void goOnPlayOnResume() {
        if (CURRENT_JZVD != null && CURRENT_JZVD.state == STATE_PAUSE) {
            CURRENT_JZVD.mediaInterface.start();
            CURRENT_JZVD.state = STATE_PLAYING;
        }
    }

    /** @return true when the player used the back key (only a full-screen player does; none is here) */
    public static boolean backPress() {
        return false;
    }
}
