/*
 * Red-packet card that a live room shows so a viewer can open a packet. On construction it
 * inflates its layout and loads the envelope image. setData then fills in the sender's name, the
 * message and the avatar. Taps on the open button are debounced and passed to an optional
 * listener, and setMPointF places the view at a given point.
 */
package com.belvivo.live;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.android.library.YLCircleImageView;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.belvivo.R;
import com.belvivo.bean.LiveGetRedPacketBean;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.ButtonUtil;

/**
 * 描述：直播红包 View
 */
public class LiveRedAnimView extends FrameLayout implements View.OnClickListener {

    /**
     * Every constructor chains down to the three-argument one, so initView runs exactly once
     * whichever one is used.
     */
    public LiveRedAnimView(Context context) {
        this(context, null);
    }

    private TextView tv_live_red_envelope_name;
    private TextView tv_live_red_envelope_desc;
    private AppCompatImageView iv_live_red_envelope_avatar;

    public LiveRedAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveRedAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private View btnOpenLiveRedEnvelope;

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated without attaching and then added by hand, so its root keeps its
        // own layout params inside this FrameLayout.
        View view = inflater.inflate(R.layout.layout_live_open_red_envelope_anim_view, this,
                false);
        addView(view);
        YLCircleImageView ivRedEnvelopeImage = view.findViewById(R.id.ivRedEnvelopeImage);

        btnOpenLiveRedEnvelope = view.findViewById(R.id.btnOpenLiveRedEnvelope);
        iv_live_red_envelope_avatar = view.findViewById(R.id.iv_live_red_envelope_avatar);
        tv_live_red_envelope_name = view.findViewById(R.id.tv_live_red_envelope_name);
        tv_live_red_envelope_desc = view.findViewById(R.id.tv_live_red_envelope_desc);

        btnOpenLiveRedEnvelope.setOnClickListener(this);

        GlideUtil.load(context, R.drawable.img_live_open_red_envelope_v2, ivRedEnvelopeImage);
    }

    /**
     * A null argument leaves whatever was shown before. The name call also passes the R.string.dhb
     * text, and the avatar load passes bg_default_user_icon as an extra argument.
     */
    public void setData(LiveGetRedPacketBean.RedPacketInfoPOBean redPacketInfo) {
        if (null != redPacketInfo) {
            ViewUtil.setText(tv_live_red_envelope_name, redPacketInfo.getLiveNickName(),
                    ResourceUtil.getString(getContext(), R.string.dhb));
            ViewUtil.setText(tv_live_red_envelope_desc, redPacketInfo.getRedPacketContent());
            GlideUtil.loadCircle(getContext(), redPacketInfo.getLiveImgUrl(),
                    iv_live_red_envelope_avatar, R.drawable.bg_default_user_icon);
        }
    }

    @Override
    public void onClick(View v) {
        // Fast repeat taps are ignored, and with no listener set the tap has no effect.
        if (v.getId() == R.id.btnOpenLiveRedEnvelope) {
            if (ButtonUtil.isFastDoubleClick(v.getId())) return;


            if (null != mOnAnimViewClickListener) {
                mOnAnimViewClickListener.onClickAnimOpenRed();
            }
        }
    }

    private OnAnimViewClickListener mOnAnimViewClickListener;

    public void setOnAnimViewClickListener(OnAnimViewClickListener onAnimViewClickListener) {
        mOnAnimViewClickListener = onAnimViewClickListener;
    }

    /**
     * setX and setY take the point in the parent's coordinates and set the view's visual position,
     * moving it without a new layout pass.
     */
    public void setMPointF(PointF pointF) {
        this.setX(pointF.x);
        this.setY(pointF.y);
    }

    public interface OnAnimViewClickListener {
        void onClickAnimOpenRed();
    }
}
