/*
 * Helps a WebView handle links. URLs that start with one of a fixed set of third-party app schemes
 * are handed to the system as an ACTION_VIEW intent, with the page or activity closed afterwards
 * for a few known landing pages. Other checks match a URL against semicolon-separated prefix lists
 * held in AppConfig, and the two API methods request those lists.
 */
package com.belvivo.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.calrolix.lib.base.AppConfig;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.tencent.smtt.sdk.WebView;
import com.belvivo.R;
import com.belvivo.util.api.GetBrowserOpenH5Api;
import com.belvivo.util.api.GetWebViewBrowserApi;

/**
 * @description 工具类
 */
public class WebViewUtil {
    public static final String AM_AP_URI_SCHEME = "amapuri://route?";//高德地图

    public static final String ANDROID_AM_AP_SCHEME = "androidamap://route?";//高德地图

    public static final String T_MAST_SCHEME = "tmast://appdetails?";//应用宝

    public static final String YOU_PIN_SCHEME = "youpin://";//有品小米商城

    public static final String M_QQ_SCHEME = "mqq:";//QQ

    public static final String I_MEI_TUAN_SCHEME = "imeituan:";//美团

    public static final String MEI_TUAN_WAI_MAI_SCHEME = "meituanwaimai:";//外卖

    public static final String JD_MOBILE_SCHEME = "openapp.jdmobile:";//京东

    public static final String T_B_SCHEME = "tbopen:";//淘宝
    public static final String TAO_BAO_SCHEME = "taobao:";//淘宝

    public static final String SO_SO_MAP = "sosomap://";//搜搜地图
    public static final String BAI_NUO_SCHEME = "bainuo://";//百度糯米
    public static final String BAI_DU_MAP = "baidumap://";//百度地图app的Scheme
    public static final String BAI_DU_YUN_SCHEME = "baiduyun://";//百度云的Scheme

    public static final String VIP_SCHEME = "vipshop://";//唯品会Scheme

    public static final String PDD_SCHEME = "pinduoduo://";//拼多多Scheme

    public static final String WEI_XIN_SCHEME = "weixin://";//微信Scheme

    public static final String ALI_PAY_SCHEME = "alipay://";//支付宝Scheme

    /**
     * Returns true once a scheme URL was handed to schemeOpenApp, even when the launch failed,
     * because schemeOpenApp catches its own exceptions.
     */
    public static boolean isUrlOpenApp(Activity activity, WebView webView, String url) {
        boolean result = false;
        if (isAppSchemeUrl(url)) {
            schemeOpenApp(activity, webView, url);
            result = true;
        }
        return result;
    }

    /**
     * 判断是否是app scheme 跳转连接
     */
    public static boolean isAppSchemeUrl(String url) {
        // A null or empty URL is never treated as an app link.
        if (!TextUtils.isEmpty(url)) {
            // Order does not matter here; the first prefix that matches returns true.
            if (url.startsWith(ANDROID_AM_AP_SCHEME) ||//高德地图
                    url.startsWith(AM_AP_URI_SCHEME) ||//高德地图
                    url.startsWith(I_MEI_TUAN_SCHEME) ||//美团
                    url.startsWith(MEI_TUAN_WAI_MAI_SCHEME) ||//外卖
                    url.startsWith(JD_MOBILE_SCHEME) ||//京东
                    url.startsWith(M_QQ_SCHEME) ||//QQ
                    url.startsWith(TAO_BAO_SCHEME) ||//淘宝
                    url.startsWith(T_MAST_SCHEME) ||//应用宝
                    url.startsWith(YOU_PIN_SCHEME) ||//有品小米商城
                    url.startsWith(T_B_SCHEME) ||//淘宝
                    url.startsWith(BAI_DU_MAP) ||//百度地图
                    url.startsWith(BAI_DU_YUN_SCHEME) ||//百度云
                    url.startsWith(BAI_NUO_SCHEME) ||//百度糯米
                    url.startsWith(SO_SO_MAP) ||//搜搜地图
                    url.startsWith(VIP_SCHEME) ||//唯品会
                    url.startsWith(PDD_SCHEME) ||//拼多多
                    url.startsWith(WEI_XIN_SCHEME) ||//微信
                    url.startsWith(ALI_PAY_SCHEME)//支付宝
            ) return true;
        }
        return false;
    }

    /**
     * 跳转第三方APP
     */
    public static void schemeOpenApp(Activity activity, WebView webView, String url) {
        if (!TextUtils.isEmpty(url)) {
            // The current page is read before launching, because both the follow-up navigation and
            // the error toast below depend on where the user came from.
            String lastUrl = webView.getUrl();
            try {
                Intent intent = new Intent();
                //用来打开第三方应用的action
                intent.setAction(Intent.ACTION_VIEW);
                //制定意图类型
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                //url为其他应用请求的连接
                intent.setData(Uri.parse(url));//这里url-请求的url
                // When no installed app handles the URI this throws, e.g.
                // ActivityNotFoundException, and control goes to the catch block.
                activity.startActivity(intent);
                if (lastUrl != null) {
                    // Runs only after a successful launch and only when the WebView has a current
                    // URL, even for the AMap check that does not itself look at lastUrl. AMap
                    // routes and the app.qq.com download page step the WebView back, while the
                    // Pinduoduo and Vipshop deeplink landing pages close the whole activity.
                    if (url.startsWith(AM_AP_URI_SCHEME) || lastUrl.startsWith("http://a.app.qq.com/o/simple.jsp?"))
                        webView.goBack();
                    if (url.startsWith(PDD_SCHEME) && lastUrl.startsWith("https://mobile.yangkeduo.com/"))
                        activity.finish();
                    if (url.startsWith(VIP_SCHEME) && lastUrl.startsWith("https://ms.vipstatic.com/union/deeplink/deeplink.html"))
                        activity.finish();
                }
            } catch (Exception e) {
                if (!TextUtils.isEmpty(lastUrl) && !lastUrl.startsWith("http"))
                    ToastUtils.getInstance().show(ResourceUtil.getString(activity, R.string.qxza));
                e.printStackTrace();
            }
        }
    }

    /**
     * 指定进行app跳转和H5拦截
     */
    public static boolean isBrowserOpenH5(String url) {
        boolean isOpenH5 = false;
        if (!TextUtils.isEmpty(url)) {
            String[] h5s = ListUtil.doSplit(AppConfig.getInstance().getBrowserH5(), ";");
            if (ListUtil.isNotEmpty(h5s)) {
                for (int i = 0; i < h5s.length; i++) {
                    if (url.startsWith(h5s[i])) {
                        isOpenH5 = true;
                        break;
                    }
                }
            }
        }

        return isOpenH5;
    }

    /**
     * 请求外部浏览器拦截接口
     */
    public static void getOpenH5Api(Object object) {
        // Requests both lists in one call: the browser H5 list and the WebView browser list, which
        // getWebViewBrowserApi requests alone.
        GetBrowserOpenH5Api.getBrowserOpenH5Api(object);
        GetWebViewBrowserApi.getWbLinkBrowserApi(object);
    }

    /**
     * 链接是否匹配配置的浏览器打开H5链接前缀
     */
    public static boolean isWebViewBrowserOpenH5(String url) {
        boolean isOpenWebViewBrowser = false;
        if (!TextUtils.isEmpty(url)) {
            // Same prefix matching as isBrowserOpenH5, but against the WebView browser list stored
            // in AppConfig.
            String[] h5s = ListUtil.doSplit(AppConfig.getInstance().getWebVBrowser(), ";");
            if (ListUtil.isNotEmpty(h5s)) {
                for (int i = 0; i < h5s.length; i++) {
                    if (url.startsWith(h5s[i])) {
                        isOpenWebViewBrowser = true;
                        break;
                    }
                }
            }
        }
        return isOpenWebViewBrowser;
    }

    /**
     * 请求外部浏览器H5链接拦截接口
     */
    public static void getWebViewBrowserApi(Object object) {
        // Requests only the WebView browser list, passing the caller's object through unchanged.
        GetWebViewBrowserApi.getWbLinkBrowserApi(object);
    }

}
