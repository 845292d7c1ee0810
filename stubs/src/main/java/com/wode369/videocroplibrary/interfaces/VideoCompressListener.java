// Small working replacement of the wode369 video module: result of a compression (the path of the file to use).
package com.wode369.videocroplibrary.interfaces;

public interface VideoCompressListener {
    void onSuccess(String path);

    void onFailure(String path);
}
