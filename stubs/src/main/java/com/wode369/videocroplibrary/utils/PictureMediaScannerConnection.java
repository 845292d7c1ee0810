// Small working replacement of the wode369 video module: adds one file to the media store (scans it once connected).
package com.wode369.videocroplibrary.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

public class PictureMediaScannerConnection implements MediaScannerConnection.MediaScannerConnectionClient {
    private final MediaScannerConnection connection;
    private final String path;

    public PictureMediaScannerConnection(Context context, String path) {
        this.path = path;
        connection = new MediaScannerConnection(context.getApplicationContext(), this);
        connection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        connection.scanFile(path, null);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        connection.disconnect();
    }
}
