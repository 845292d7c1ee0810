// Plain stand-in of PictureSelector's camerax module: there is no camera here; the settings are kept and start() only says the camera is not available.
package com.luck.lib.camerax;

import android.app.Activity;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.luck.lib.camerax.listener.OnSimpleXPermissionDeniedListener;
import com.luck.lib.camerax.listener.OnSimpleXPermissionDescriptionListener;

public class SimpleCameraX {
    /**
     * These settings are stored but never read, and start() sends no result for requestCode,
     * unlike SimpleCameraX, which opens a camera screen and returns the capture.
     */
    private int cameraMode, frameRate, maxSecond, bitRate;

    public static SimpleCameraX of() {
        return new SimpleCameraX();
    }

    public SimpleCameraX isAutoRotation(boolean auto) { return this; }

    public SimpleCameraX setCameraMode(int mode) { cameraMode = mode; return this; }

    public SimpleCameraX setVideoFrameRate(int rate) { frameRate = rate; return this; }

    public SimpleCameraX setRecordVideoMaxSecond(int second) { maxSecond = second; return this; }

    public SimpleCameraX setVideoBitRate(int rate) { bitRate = rate; return this; }

    public SimpleCameraX isDisplayRecordChangeTime(boolean display) { return this; }

    public SimpleCameraX setPermissionDeniedListener(OnSimpleXPermissionDeniedListener l) { return this; }

    public SimpleCameraX setPermissionDescriptionListener(OnSimpleXPermissionDescriptionListener l) { return this; }

    public SimpleCameraX setImageEngine(CameraImageEngine engine) { return this; }

    public void start(Activity activity, Fragment fragment, int requestCode) {
        Toast.makeText(activity, "Camera not available", Toast.LENGTH_SHORT).show();
    }
}
