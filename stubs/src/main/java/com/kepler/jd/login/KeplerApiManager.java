// Plain stand-in of the JD Kepler SDK: the JD app is not installed here, so opening a page
// answers status 3 (not installed) and the caller falls back to its own web view.
package com.kepler.jd.login;

import android.content.Context;

import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.Listener.OpenSchemeCallback;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

import org.json.JSONException;

public class KeplerApiManager {
    public static final int STATUS_NOT_INSTALLED = 3;
    private static final WebViewService service = new WebViewService();

    public static WebViewService getWebViewService() {
        return service;
    }

    public static class WebViewService {
        public void openAppWebViewPage(Context context, String url, KeplerAttachParameter parameter, OpenAppAction action,
                                       int timeout, OpenSchemeCallback schemeCallback) throws JSONException {
            if (action != null) action.onStatus(STATUS_NOT_INSTALLED, url);
        }
    }
}
