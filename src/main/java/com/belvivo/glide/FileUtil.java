/*
 * Turns a path or URL string into a bare file name.
 */
package com.belvivo.glide;

/**
 * 图片文件名
 */
public class FileUtil {

    /**
     * 路径或 url 最后一段去掉扩展名和参数，例如 https://a.com/p/abc.jpg?x=1 → abc
     */
    public static String getImageNameNoSuffix(String path) {
        // A null path gives an empty string rather than throwing.
        if (path == null) {
            return "";
        }
        String name = path;
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        name = name.substring(name.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        // Only the last dot counts, and a dot at index 0 is kept, so b.tar.gz gives b.tar and
        // .nomedia stays .nomedia.
        return dot > 0 ? name.substring(0, dot) : name;
    }
}
