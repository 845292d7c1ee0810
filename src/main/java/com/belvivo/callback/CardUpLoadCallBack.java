/*
 * Declares callbacks to cancel an image upload and to upload an icon, image or banner, each given
 * a path, position and card fragment.
 */
package com.belvivo.callback;

import com.belvivo.ui.fragment.BaseVisitingCardFragment;

public interface CardUpLoadCallBack {
    void cancelUpLoadImage();

    void upLoadIcon(String path, int position, BaseVisitingCardFragment fragment);

    void upLoadImage(String path, int position, BaseVisitingCardFragment fragment);

    void upLoadBanner(String path, int position, BaseVisitingCardFragment fragment);
}
