/*
 * Static helpers for HTML strings: wrap a fragment in a page whose styles fit images, videos and
 * tables to the screen width, pull the plain text out of the body with Jsoup, and render into an
 * HtmlTextView with an image getter bound to that view.
 */
package com.belvivo.util;

import android.text.TextUtils;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class HtmlTextUtil {

    public static String formatImageContent(String content) {
        return "<html><head><style>img{width:100%; height:auto;}</style>" +
                "<style>video{max-width: 100%; width:auto; height:auto;}</style>" +
                "<style>table{max-width: 100%; width:auto; height:auto;}</style>" +
                "</head><body>" + content.replaceAll(">&nbsp;<img", "><br><img") + "</body></html>";
    }

    public static String getHtmlText(String sourStr) {
        if (TextUtils.isEmpty(sourStr)) {
            return "";
        }
        Document doc = Jsoup.parse(sourStr);
        Element body = doc.body();
        return body.text();
    }

    public static void setHtml(HtmlTextView v, String data) {
        if (v != null) {
            v.setHtml(data, new MyHttpImageGetter(v));
        }
    }
}
