/*
 * Extends the platform VideoView with its own UniversalMediaController, a fullscreen flag and a
 * callback interface. The constructor installs prepared and info listeners on the superclass. The
 * prepared listener captures the MediaPlayer and shows the controller; the info listener forwards
 * buffering start and end. start() and pause() notify the callback and refresh the controller's
 * toggle. A finger lift anywhere on the view toggles the controller.
 */
package com.belvivo.ui.view.videoview;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.VideoView;

/**
 * 播放器：系统 VideoView 加上自己的控制栏（UniversalMediaController）、全屏切换和播放状态回调
 */
public class UniversalVideoView extends VideoView {
    private UniversalMediaController mMediaController;
    private VideoViewCallback mVideoViewCallback;
    /**
     * Holds null until onPrepared has run, so any onStart or onPause callback fired before that
     * receives null.
     */
    private MediaPlayer mMediaPlayer;
    private boolean mAutoRotation;
    private boolean isFullscreen;

    public UniversalVideoView(Context context) {
        this(context, null);
    }

    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // VideoView keeps a single prepared listener, so a later setOnPreparedListener call
        // replaces this one and the player is then no longer captured or the controller
        // auto-shown.
        super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mMediaPlayer = mp;
                if (mMediaController != null) {
                    mMediaController.show();
                }
            }
        });
        super.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (mVideoViewCallback != null) {
                    if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                        mVideoViewCallback.onBufferingStart(mp);
                    } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                        mVideoViewCallback.onBufferingEnd(mp);
                    }
                }
                // Returning false reports the info event as not handled; this listener only
                // observes buffering events.
                return false;
            }
        });
    }

    /**
     * Links both directions so the controller's buttons can drive this view. It does not add the
     * controller to any layout, so the caller must place it on screen.
     */
    public void setMediaController(UniversalMediaController controller) {
        mMediaController = controller;
        if (controller != null) {
            controller.setVideoView(this);
        }
    }

    /**
     * 全屏切换时是否同时把页面转成横屏（退出时转回竖屏）
     */
    public void setAutoRotation(boolean autoRotation) {
        mAutoRotation = autoRotation;
    }

    public void setVideoViewCallback(VideoViewCallback callback) {
        mVideoViewCallback = callback;
    }

    @Override
    public void start() {
        super.start();
        if (mVideoViewCallback != null) {
            // The callback fires even when super.start() was called before preparation; in that
            // case the player argument is null.
            mVideoViewCallback.onStart(mMediaPlayer);
        }
        if (mMediaController != null) {
            mMediaController.updatePausePlay();
        }
    }

    @Override
    public void pause() {
        super.pause();
        if (mVideoViewCallback != null) {
            mVideoViewCallback.onPause(mMediaPlayer);
        }
        if (mMediaController != null) {
            mMediaController.updatePausePlay();
        }
    }

    boolean isFullscreen() {
        return isFullscreen;
    }

    /**
     * Only updates the flag, optionally rotates the Activity, and notifies the callback; resizing
     * the view for fullscreen is left to onScaleChange.
     */
    void setFullscreen(boolean fullscreen) {
        isFullscreen = fullscreen;
        // Rotation happens only when the context is itself an Activity; a wrapped context skips
        // it. Entering fullscreen requests sensor landscape, and leaving requests portrait.
        if (mAutoRotation && getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(fullscreen
                    ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (mVideoViewCallback != null) {
            mVideoViewCallback.onScaleChange(fullscreen);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP && mMediaController != null) {
            mMediaController.toggleShowing();
        }
        // Returning true consumes ACTION_DOWN so that ACTION_UP arrives. Any tap toggles the
        // controller, and VideoView's own touch handling is not run.
        return true;
    }

    public interface VideoViewCallback {
        void onScaleChange(boolean isFullscreen);

        void onPause(MediaPlayer mediaPlayer);

        void onStart(MediaPlayer mediaPlayer);

        void onBufferingStart(MediaPlayer mediaPlayer);

        void onBufferingEnd(MediaPlayer mediaPlayer);
    }
}
