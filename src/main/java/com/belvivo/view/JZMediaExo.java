/*
 * Player engine for Jzvd built on android.media.MediaPlayer. prepare tears down any earlier
 * player, then creates a new player and a TextureView added as the bottom child of the player
 * view. It sets the URL, headers and looping from jzDataSource and starts an async prepare. Player
 * callbacks are posted through the handler field, so jzvd's onPrepared, onAutoCompletion and
 * onError run on that handler's thread. The surface is attached only once the texture is
 * available, and release frees the player and removes the view.
 */
package com.belvivo.view;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;

/**
 * 饺子播放器的播放内核，用系统 MediaPlayer 播放 jzDataSource 的当前地址（循环标志同数据源），
 * 画面画在铺在播放器最底层的 TextureView 上
 */
public class JZMediaExo extends JZMediaInterface implements TextureView.SurfaceTextureListener {
    private MediaPlayer mMediaPlayer;
    private TextureView mTextureView;

    public JZMediaExo(Jzvd jzvd) {
        super(jzvd);
    }

    @Override
    public void prepare() {
        // Releasing first means a second prepare does not leave the earlier player running or add
        // a second TextureView.
        release();
        mMediaPlayer = new MediaPlayer();
        mTextureView = new TextureView(jzvd.getContext());
        mTextureView.setSurfaceTextureListener(this);
        // Index 0 places the video texture beneath every other child of the player view.
        jzvd.addView(mTextureView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        try {
            mMediaPlayer.setDataSource(jzvd.getContext(), android.net.Uri.parse(String.valueOf(jzvd.jzDataSource.getCurrentUrl())),
                    jzvd.jzDataSource.headerMap);
            mMediaPlayer.setLooping(jzvd.jzDataSource.looping);
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            jzvd.onPrepared();
                        }
                    });
                }
            });
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            jzvd.onAutoCompletion();
                        }
                    });
                }
            });
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, final int what, final int extra) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            jzvd.onError(what, extra);
                        }
                    });
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener.
                    return true;
                }
            });
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    jzvd.onError(1, 0);
                }
            });
        }
    }

    @Override
    public void start() {
        // Before prepare or after release the player is null, so start and pause do nothing and
        // isPlaying returns false.
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }
    }

    @Override
    public void pause() {
        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
        }
    }

    @Override
    public boolean isPlaying() {
        return mMediaPlayer != null && mMediaPlayer.isPlaying();
    }

    @Override
    public void release() {
        // The fields are nulled after freeing so the next prepare starts from scratch and the null
        // checks in the other methods hold.
        super.release();
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (mTextureView != null) {
            jzvd.removeView(mTextureView);
            mTextureView = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // A new Surface wraps the texture. If release already ran, the player is null and the
        // texture is left unused.
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(new Surface(surface));
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the TextureView release the SurfaceTexture itself once it is
        // destroyed.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
