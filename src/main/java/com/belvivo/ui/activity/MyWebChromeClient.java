/*
 * Connects web page file inputs to the app's image picker and forwards page title changes to a
 * listener. The three openFileChooser overloads store the page's single-Uri callback in
 * mUploadMessage and open the picker. MyImageResultCallback later answers that stored callback.
 * onShowFileChooser only logs and leaves the multi-Uri chooser to the base class, so only the
 * openFileChooser path reaches the picker.
 */
package com.belvivo.ui.activity;

import android.app.Activity;
import android.net.Uri;

import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.LogUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.belvivo.util.PictureSelectorUtils;

import java.io.File;
import java.util.ArrayList;

public class MyWebChromeClient extends WebChromeClient {
  /**
   * Pending page callback from the latest openFileChooser call; it is cleared after a picked image
   * is delivered, so later picker results are ignored.
   */
  private ValueCallback<Uri> mUploadMessage;
  private Activity activity;
  private OnReceivedTitleCallBack onReceivedTitleCallBack;

  public MyWebChromeClient(Activity activity, OnReceivedTitleCallBack onReceivedTitleCallBack) {
    this.activity = activity;
    this.onReceivedTitleCallBack = onReceivedTitleCallBack;
  }

  @Override
  public void onReceivedTitle(WebView view, String title) {
    super.onReceivedTitle(view, title);
    // The title listener is optional; a null one just skips forwarding.
    if (onReceivedTitleCallBack != null) {
      onReceivedTitleCallBack.receivedTitleCallBack(title);
    }
  }

  @Override
  public boolean onShowFileChooser(
      WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
    LogUtils.e("MyWebChromeClient", "onShowFileChooser");
    return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
  }
  //for android < 3.0
  public void openFileChooser(ValueCallback<Uri> valueCallback) {
    LogUtils.e("MyWebChromeClient", "openFileChooser Android < 3.0");
    mUploadMessage = valueCallback;
    choosePicture();
  }

  //for android  >= 3.0
  public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
    LogUtils.e("MyWebChromeClient", "openFileChooser 3.0 +");
    this.mUploadMessage = valueCallback;
    choosePicture();
  }

  //for Android > 4.1.1
  @Override
  public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
    LogUtils.e("MyWebChromeClient", "openFileChooser Android > 4.1.1");
    mUploadMessage = valueCallback;
    choosePicture();
  }

  private void choosePicture() {
    PictureSelectorUtils.chooseImage(activity,1,new MyImageResultCallback());
  }

  private class MyImageResultCallback implements OnResultCallbackListener<LocalMedia> {

    @Override
    public void onResult(ArrayList<LocalMedia> result) {
      if (mUploadMessage == null) {
        return;
      }
      // Only the first picked item is sent, since the page callback takes one Uri.
      if (!ListUtil.isEmpty(result)) {
        Uri uri;
        // A compressed item is sent as a file Uri built from its compressed path; otherwise its
        // stored path string is parsed as-is.
        if (result.get(0).isCompressed()) {
          uri = Uri.fromFile(new File(result.get(0).getCompressPath()));
        } else {
          uri = Uri.parse(result.get(0).getPath());
        }
        mUploadMessage.onReceiveValue(uri);
        mUploadMessage = null;
      } else {
        // An empty result answers the page with null instead of leaving its request unanswered.
        mUploadMessage.onReceiveValue(null);
      }
    }

    @Override
    public void onCancel() {
      if (mUploadMessage != null) {
        mUploadMessage.onReceiveValue(null);
      }
    }
  }


  public interface OnReceivedTitleCallBack {
    void receivedTitleCallBack(String title);
  }


}
