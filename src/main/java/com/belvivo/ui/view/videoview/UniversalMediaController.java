/*
 * Builds a video control overlay entirely in code: a back button in the top corner, and a bottom
 * bar with a play/pause toggle, a seek bar, a time label and a fullscreen toggle. It drives a
 * UniversalVideoView that is linked through setVideoView, which
 * UniversalVideoView.setMediaController calls. show() makes the overlay visible and refreshes the
 * toggle text. It also starts a progress loop that repeats every 500 ms while visible, and
 * schedules hide() for HIDE_DELAY later. Dragging the seek bar suspends both hiding and progress
 * refresh until the thumb is released.
 */
package com.belvivo.ui.view.videoview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * UniversalVideoView 的控制栏：顶部返回键，底部播放/暂停、进度条、时间和全屏切换；点视频显示或隐藏，3 秒无操作自动隐藏
 */
public class UniversalMediaController extends FrameLayout {
    /**
     * Each show() cancels and reposts the hide timer, so the 3 seconds count from the latest
     * interaction, not the first.
     */
    private static final int HIDE_DELAY = 3000;
    /**
     * 返回键，由页面设置点击事件
     */
    public final TextView mBackButton;
    private final LinearLayout mBottomBar;
    private final TextView mPauseButton;
    private final SeekBar mProgress;
    private final TextView mTimeText;
    private UniversalVideoView mVideoView;
    /**
     * Set only between start and stop of a seek bar touch; hide() and updateProgress() both bail
     * out while it is true, so the bar neither disappears nor snaps the thumb back mid-drag.
     */
    private boolean isDragging;

    private final Runnable mHideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    /**
     * Reposts itself only while the overlay is visible; hide() also removes any pending post, so
     * no refresh keeps running once the overlay is gone.
     */
    private final Runnable mProgressRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (getVisibility() == VISIBLE) {
                postDelayed(this, 500);
            }
        }
    };

    public UniversalMediaController(Context context) {
        this(context, null);
    }

    public UniversalMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBackButton = newButton(context, "\u2190");
        addView(mBackButton, new LayoutParams(dp(48), dp(48), Gravity.TOP | Gravity.START));

        mBottomBar = new LinearLayout(context);
        mBottomBar.setGravity(Gravity.CENTER_VERTICAL);
        mBottomBar.setBackgroundColor(0x66000000);
        mPauseButton = newButton(context, "\u275A\u275A");
        mPauseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until setVideoView has been called, the toggle does nothing, not even restart
                // the hide timer.
                if (mVideoView == null) {
                    return;
                }
                if (mVideoView.isPlaying()) {
                    mVideoView.pause();
                } else {
                    mVideoView.start();
                }
                // Calling show() here refreshes the toggle text for the new state and restarts the
                // 3-second hide countdown.
                show();
            }
        });
        mProgress = new SeekBar(context);
        // The seek bar works on a fixed 0 to 1000 scale regardless of video length, so seeking and
        // progress display both convert between this scale and milliseconds.
        mProgress.setMax(1000);
        mProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && mVideoView != null) {
                    // The long cast keeps duration times progress from overflowing int: a 1-hour
                    // video is 3,600,000 ms, times 1000 is 3.6 billion. For a 200,000 ms video at
                    // progress 250, this seeks to 50,000 ms.
                    mVideoView.seekTo((int) ((long) mVideoView.getDuration() * progress / 1000));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isDragging = true;
                // Cancelling the pending hide keeps the bar on screen for the whole drag, however
                // long it lasts.
                removeCallbacks(mHideRunnable);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isDragging = false;
                // show() schedules a fresh hide and restarts the progress loop, which was skipping
                // updates during the drag.
                show();
            }
        });
        mTimeText = new TextView(context);
        mTimeText.setTextColor(Color.WHITE);
        mTimeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        TextView fullscreenButton = newButton(context, "\u26F6");
        fullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVideoView != null) {
                    mVideoView.setFullscreen(!mVideoView.isFullscreen());
                }
                show();
            }
        });
        mBottomBar.addView(mPauseButton, new LinearLayout.LayoutParams(dp(48), dp(48)));
        // Zero width with weight 1 makes the seek bar take whatever width the fixed 48dp buttons
        // and the time label leave over.
        mBottomBar.addView(mProgress, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mBottomBar.addView(mTimeText);
        mBottomBar.addView(fullscreenButton, new LinearLayout.LayoutParams(dp(48), dp(48)));
        addView(mBottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private TextView newButton(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        button.setGravity(Gravity.CENTER);
        return button;
    }

    void setVideoView(UniversalVideoView videoView) {
        mVideoView = videoView;
    }

    void show() {
        setVisibility(VISIBLE);
        updatePausePlay();
        // Removing before posting keeps exactly one progress loop and one hide timer pending, even
        // when show() is called many times in a row.
        removeCallbacks(mProgressRunnable);
        post(mProgressRunnable);
        removeCallbacks(mHideRunnable);
        postDelayed(mHideRunnable, HIDE_DELAY);
    }

    void hide() {
        // While a drag is in progress the call is ignored entirely; onStopTrackingTouch then calls
        // show(), which schedules a new hide.
        if (!isDragging) {
            setVisibility(GONE);
            removeCallbacks(mProgressRunnable);
        }
    }

    void toggleShowing() {
        if (getVisibility() == VISIBLE) {
            hide();
        } else {
            show();
        }
    }

    void updatePausePlay() {
        // Shows the same text the constructor sets while the video is playing, and the other glyph
        // when it is paused or no video view is linked.
        mPauseButton.setText(mVideoView != null && mVideoView.isPlaying() ? "\u275A\u275A" : "\u25B6");
    }

    private void updateProgress() {
        if (mVideoView == null || isDragging) {
            return;
        }
        int duration = mVideoView.getDuration();
        int position = mVideoView.getCurrentPosition();
        // Duration is not positive before the media is ready, so the bar is left untouched then.
        // Example: position 30,000 ms in a 120,000 ms video gives progress 250.
        if (duration > 0) {
            mProgress.setProgress((int) (1000L * position / duration));
        }
        // A negative duration is shown as 00:00; the example above displays "00:30/02:00".
        mTimeText.setText(formatTime(position) + "/" + formatTime(Math.max(duration, 0)));
    }

    private String formatTime(int millis) {
        // Minutes are not wrapped into hours, so 3,725,000 ms becomes 3725 s and is shown as
        // "62:05".
        int seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    private int dp(float value) {
        // Converts dp to pixels with the current display density, truncating the result: 48dp at
        // density 2.0 gives 96 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
