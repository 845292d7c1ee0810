/*
 * Serializable holder for either a share Uri or an error flag; the Uri constructor leaves isError
 * false and the error constructor leaves uri null.
 */
package com.belvivo.share;

import android.net.Uri;

import java.io.Serializable;

public class ShareUriInfo implements Serializable {

    private Uri uri;
    private boolean isError;

    public ShareUriInfo(Uri uri) {
        this.uri = uri;
    }

    public ShareUriInfo(boolean isError) {
        this.isError = isError;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public boolean isError() {
        return isError;
    }

    public void setError(boolean error) {
        isError = error;
    }
}
