// Small working replacement of JiaoZiVideoPlayer: the standard player, a cover image with a start/pause button.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Builds only a cover image and a start/pause button, while the library's standard player also has
 * a seek bar, time labels and a full-screen button.
 */
public class JzvdStd extends Jzvd {
    public ImageView thumbImageView;
    public ImageView startButton;

    public JzvdStd(Context context) {
        this(context, null);
    }

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbImageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        addView(startButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        startButton.setOnClickListener(v -> {
            if (state == STATE_PLAYING) {
                goOnPlayOnPause();
            } else if (state == STATE_PAUSE) {
                goOnPlayOnResume();
            } else if (jzDataSource != null) {
                startVideo();
            }
            updateStartButton();
        });
    }

    protected void updateStartButton() {
        startButton.setImageResource(state == STATE_PLAYING ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }
}
