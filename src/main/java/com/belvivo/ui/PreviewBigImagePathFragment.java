package com.belvivo.ui;

/**
 * 大图预览的一页, for an image path (a local file or an url).
 */
public class PreviewBigImagePathFragment extends PreviewBigImageFragment {

    public static PreviewBigImagePathFragment newInstance(String path) {
        return withImage(new PreviewBigImagePathFragment(), path);
    }
}
