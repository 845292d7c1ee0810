// Small working replacement of DanmakuFlameMaster: the bullet-comment view as its manager drives it.
package master.flame.danmaku.controller;

public interface IDanmakuView {
    boolean isPrepared();

    boolean isPaused();

    void pause();

    void resume();

    void release();
}
