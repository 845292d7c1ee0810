package com.calrolix.livelib.liveroom;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * The anchor's side of a live room: camera preview, beauty settings and pushing the stream. The
 * streaming SDK's stand-in has a player but no pusher, so startPushLive reports an error to the
 * listener instead of going live; everything else only keeps its state.
 */
public class MLVBLiveRoom {
    public static final int ERR_PUSH_UNAVAILABLE = -1301;
    private static MLVBLiveRoom instance;
    private final BeautyManager beautyManager = new BeautyManager();
    private IMLVBLiveRoomListener listener;
    private String selfName;
    private String selfAvatar;
    private Bitmap cameraMuteImage;
    private TXCloudVideoView previewView;
    private boolean frontCamera = true;
    private boolean pushing;

    private MLVBLiveRoom() {
    }

    public static synchronized MLVBLiveRoom sharedInstance(Context context) {
        if (instance == null) {
            instance = new MLVBLiveRoom();
        }
        return instance;
    }

    public void setListener(IMLVBLiveRoomListener listener) {
        this.listener = listener;
    }

    public void setSelfProfile(String userName, String userAvatar) {
        this.selfName = userName;
        this.selfAvatar = userAvatar;
    }

    /**
     * The picture sent while the pusher is paused.
     */
    public void setCameraMuteImage(Bitmap bitmap) {
        this.cameraMuteImage = bitmap;
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        this.frontCamera = frontCamera;
        this.previewView = view;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public BeautyManager getBeautyManager() {
        return beautyManager;
    }

    /**
     * 推流: no pusher exists in this build, so the listener gets onError.
     */
    public void startPushLive(String pushUrl) {
        pushing = false;
        if (listener != null) {
            listener.onError(ERR_PUSH_UNAVAILABLE, "Live streaming is not available", null);
        }
    }

    public void pausePusher() {
    }

    public void resumePusher() {
    }

    public void pauseBGM() {
    }

    public void resumeBGM() {
    }

    /**
     * Stops pushing and the preview; the callback always succeeds.
     */
    public void exitRoom(IMLVBLiveRoomListener.ExitRoomCallback callback) {
        pushing = false;
        previewView = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Beauty levels of the preview (0 - 9).
     */
    public static class BeautyManager {
        private int beautyStyle;
        private int beautyLevel;
        private int whitenessLevel;
        private int ruddyLevel;
        private int faceSlimLevel;
        private int eyeScaleLevel;

        public void setBeautyStyle(int beautyStyle) {
            this.beautyStyle = beautyStyle;
        }

        public void setBeautyLevel(int beautyLevel) {
            this.beautyLevel = beautyLevel;
        }

        public void setWhitenessLevel(int whitenessLevel) {
            this.whitenessLevel = whitenessLevel;
        }

        public void setRuddyLevel(int ruddyLevel) {
            this.ruddyLevel = ruddyLevel;
        }

        public void setFaceSlimLevel(int faceSlimLevel) {
            this.faceSlimLevel = faceSlimLevel;
        }

        public void setEyeScaleLevel(int eyeScaleLevel) {
            this.eyeScaleLevel = eyeScaleLevel;
        }
    }
}
