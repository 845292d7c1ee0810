/*
 * Pairs a downloaded bitmap, or an error flag, with its URL, and makes the pair Java-serializable.
 * The Bitmap field is transient, so writeObject appends it after the default fields as an int
 * length followed by PNG bytes, using -1 when there is no bitmap. readObject reads those items
 * back in the same order.
 */
package com.belvivo.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SaveBitmapInfo implements Serializable {
    /**
     * Bitmap is not Serializable, so it is kept out of default serialization and written by hand
     * in writeObject.
     */
    private transient Bitmap bitmap;
    private boolean isError;
    private String url;

    public SaveBitmapInfo(Bitmap bitmap, String url) {
        this.bitmap = bitmap;
        this.url = url;
    }

    /**
     * Leaves bitmap null, so serializing an error entry writes the -1 marker.
     */
    public SaveBitmapInfo(boolean isError, String url) {
        this.isError = isError;
        this.url = url;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public boolean isError() {
        return isError;
    }

    public void setError(boolean error) {
        isError = error;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        if (bitmap == null) {
            // -1 marks that no image bytes follow; readObject skips decoding for any negative
            // length.
            out.writeInt(-1);
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // PNG is lossless, and the quality value 100 is ignored for that format.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        // The length prefix tells readObject exactly how many bytes to read with readFully before
        // decoding.
        out.writeInt(bytes.size());
        bytes.writeTo(out);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        int length = in.readInt();
        // A zero length still decodes, but an empty array yields no bitmap, so the field stays
        // null.
        if (length >= 0) {
            byte[] data = new byte[length];
            in.readFully(data);
            bitmap = BitmapFactory.decodeByteArray(data, 0, length);
        }
    }
}
