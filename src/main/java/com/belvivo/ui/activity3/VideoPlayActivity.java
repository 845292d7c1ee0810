/*
 * Plays the single video URL passed in by start in a UniversalVideoView with its own controller.
 * The path is set inside a posted layout pass, and that pass also records a 16:9-style height for
 * later non-fullscreen use. Scale changes from the video view resize the container between
 * fullscreen and that cached height. Pausing the activity finishes it, so leaving the screen ends
 * playback. The seek position is kept across instance-state save and restore.
 */
package com.belvivo.ui.activity3;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.ui.view.videoview.UniversalMediaController;
import com.belvivo.ui.view.videoview.UniversalVideoView;

public class VideoPlayActivity extends AppBaseActivity implements UniversalVideoView.VideoViewCallback {
    private static final String TAG = "VideoPlayActivity";

    private static final String SEEK_POSITION_KEY = "SEEK_POSITION_KEY";

    public static void start(Context context, String videoUrl) {
        Intent starter = new Intent(context, VideoPlayActivity.class);
        starter.putExtra("videoUrl", videoUrl);
        context.startActivity(starter);
    }

    private View mVideoLayout;
    private UniversalVideoView mVideoView;
    private UniversalMediaController mMediaController;

    /**
     * Written into the saved state and read back on restore.
     */
    private int mSeekPosition;

    private boolean isFullscreen;
    private String videoUrl;

    @Override
    public void initBundleData(Intent intent) {
        super.initBundleData(intent);
        // This is the extra key written by start. A caller that uses a different key leaves
        // videoUrl null.
        videoUrl = intent.getStringExtra("videoUrl");
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    protected void initView() {
        mVideoLayout = (View) findViewById(R.id.video_layout);
        mVideoView = (UniversalVideoView) findViewById(R.id.videoView);
        mMediaController = (UniversalMediaController) findViewById(R.id.media_controller);
        mVideoView.setMediaController(mMediaController);
        mVideoView.setAutoRotation(true);
        // The path is not set here but inside the Runnable that setVideoAreaSize posts, once the
        // layout has a width.
        setVideoAreaSize();
        mVideoView.setVideoViewCallback(this);
        // The controller's back button is routed through onBackPressed, so it behaves the same as
        // the system back key.
        mMediaController.mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoPlayActivity.this.onBackPressed();
            }
        });
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                //播放结束回调
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        mVideoView.start();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Calling initView again re-binds the controller and callback and posts a new layout pass,
        // which also sets the video path again.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing on every pause means that going to another app or locking the screen closes
        // the player instead of resuming later.
        finish();
    }

    private int cachedHeight;

    private void setVideoAreaSize() {
        mVideoLayout.post(new Runnable() {
            public void run() {
                int width = mVideoLayout.getWidth();
                // This is width × 405 / 720, truncated. A width of 720 gives 405, and a width of
                // 1080 gives 607 (607.5 truncated). The height is cached for onScaleChange rather
                // than applied now.
                cachedHeight = (int) (width * 405f / 720f);
                ViewGroup.LayoutParams videoLayoutParams = mVideoLayout.getLayoutParams();
                // Both dimensions are set to MATCH_PARENT on first layout, so the video fills the
                // screen at start.
                videoLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                videoLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                mVideoLayout.setLayoutParams(videoLayoutParams);
                mVideoView.setVideoPath(videoUrl);
                mVideoView.requestFocus();
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(SEEK_POSITION_KEY, mSeekPosition);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // The key matches the one written in onSaveInstanceState. If the key is absent, getInt
        // returns 0.
        mSeekPosition = savedInstanceState.getInt(SEEK_POSITION_KEY);
    }

    @Override
    public void onScaleChange(boolean isFullscreen) {
        this.isFullscreen = isFullscreen;
        if (isFullscreen) {
            ViewGroup.LayoutParams layoutParams = mVideoLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mVideoLayout.setLayoutParams(layoutParams);

        } else {
            ViewGroup.LayoutParams layoutParams = mVideoLayout.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // This uses the height cached by setVideoAreaSize. It is 0 if the scale changes before
            // that posted Runnable has run.
            layoutParams.height = this.cachedHeight;
            mVideoLayout.setLayoutParams(layoutParams);
        }

        switchTitleBar(!isFullscreen);
    }

    private void switchTitleBar(boolean show) {
    }

    @Override
    public void onPause(MediaPlayer mediaPlayer) { // Video pause
    }

    @Override
    public void onStart(MediaPlayer mediaPlayer) { // Video start/resume to play
    }


    @Override
    public void onBufferingStart(MediaPlayer mediaPlayer) {// steam start loading
    }

    @Override
    public void onBufferingEnd(MediaPlayer mediaPlayer) {// steam end loading
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
