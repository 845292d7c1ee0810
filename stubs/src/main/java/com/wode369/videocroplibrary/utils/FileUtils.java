// Small working replacement of the wode369 video module: file sizes.
package com.wode369.videocroplibrary.utils;

import java.io.File;

public class FileUtils {
    /** size in MB (1024 * 1024 bytes) */
    public static float getFileSizeM(File file) {
        return file.length() / 1024f / 1024f;
    }
}
