package com.belvivo.ui;

/**
 * 大图预览的一页, for an image of the app's own drawables.
 */
public class PreviewBigImageResFragment extends PreviewBigImageFragment {

    public static PreviewBigImageResFragment newInstance(int resId) {
        return withImage(new PreviewBigImageResFragment(), resId);
    }
}
