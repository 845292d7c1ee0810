/*
 * Shows a brand's HTML description in a WebView built in code, or an empty-state layout when there
 * is no description, and extracts the image URLs from that HTML for getImageList. newInstance puts
 * the description into the fragment arguments, initViews reads it back, and initData renders it.
 * The chrome client moves a full-screen video view into flFullScreenVideo, forces landscape and
 * posts a WebChromeClientEvent. hideCustomView reverses the view part of this, and mCustomView and
 * mCustomViewCallback are the state the two share. onDestroyView posts the WebView's teardown,
 * which clears cookies and cache before destroying it.
 */
package com.belvivo.ui.fragment2;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.calrolix.lib.base.fragment.LazyFragment;
import com.calrolix.lib.base.util.ViewUtil;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.belvivo.R;
import com.belvivo.bean.msg.WebChromeClientEvent;
import com.belvivo.util.HtmlTextUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class WalkBrandFragment extends LazyFragment {
    /**
     * Filled in initViews from the raw description, before initData formats it. It is null before
     * initViews and an empty list when the description is empty.
     */
    private List<String> imageList; //品牌详情--图片
    //品牌详情--描述
    private String brandDescription;
    /**
     * Created only when the description is non-empty, so it stays null otherwise, which is why
     * onDestroyView checks for null.
     */
    private WebView wbDetailImages;
    private ProgressBar wbProgressBar;
    private FrameLayout flWalkBrandContent;
    private LinearLayout llEmptyList;
    /**
     * Non-null while a full-screen view is shown; the show path refuses a second view while this
     * is set.
     */
    private View mCustomView;
    private IX5WebChromeClient.CustomViewCallback mCustomViewCallback;
    private FrameLayout flFullScreenVideo;

    /**
     * Returns null until initViews has run.
     */
    public List<String> getImageList() {
        return imageList;
    }
    /**
     * The description travels in the arguments under the same key that initViews reads, so it is
     * kept when the system re-creates the fragment.
     */
    public static WalkBrandFragment newInstance(String brandDescription){
        WalkBrandFragment mFragment = new WalkBrandFragment();
        Bundle bundle = new Bundle();
        bundle.putString("brandDescription",brandDescription);
        mFragment.setArguments(bundle);
        return mFragment;
    }
    @Override
    protected int initLayoutId() {
        return R.layout.fragment_walk_brand;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View contentView) {
        // Requires the fragment to be built through newInstance so that arguments exist. A missing
        // key gives null, which the empty checks later treat as no content.
        brandDescription = getArguments().getString("brandDescription");
        //提取品牌详情图片
        imageList = returnImageUrlsFromHtml(brandDescription);
        llEmptyList = contentView.findViewById(R.id.llEmptyList);
        flWalkBrandContent = contentView.findViewById(R.id.flWalkBrandContent);
        flFullScreenVideo =  contentView.findViewById(R.id.flFullScreenVideo);
        wbProgressBar =  contentView.findViewById(R.id.wbProgressBar);

        return contentView;
    }

    @Override
    protected void initData() {
        // A null or empty description shows llEmptyList instead of creating a WebView.
        if (!TextUtils.isEmpty(brandDescription)) {
            //裁剪加载图片
            brandDescription = HtmlTextUtil.formatImageContent(brandDescription);
            //加载商品详情图片、描述
                wbDetailImages = new WebView(getContext());
                wbDetailImages.setHorizontalScrollBarEnabled(false);
                wbDetailImages.setVerticalScrollBarEnabled(false);
            wbDetailImages.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // The bar is shown on every update and hidden at 100, so a later load shows it
                    // again. For example, 40 shows the bar at 40, and 100 then hides it.
                    wbProgressBar.setVisibility(View.VISIBLE);
                    if (newProgress == 100) {
                        wbProgressBar.setVisibility(View.GONE);
                    }else {
                        wbProgressBar.setProgress(newProgress);
                    }
                    super.onProgressChanged(view, newProgress);
                }
                @Override
                public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
                    super.onShowCustomView(view, callback);
                    // Only one custom view is allowed at a time. A second request is declined at
                    // once through its own callback so the page is not left waiting.
                    if (mCustomView != null) {
                        callback.onCustomViewHidden();
                        return;
                    }
                    //显示按钮
                    EventBus.getDefault().post(new WebChromeClientEvent(true, view, callback));

                    // The view and callback are kept so hideCustomView can remove the view and
                    // notify the WebView later.
                    mCustomView = view;
                    mCustomView.setVisibility(View.VISIBLE);
                    mCustomViewCallback = callback;
                    flFullScreenVideo.addView(mCustomView);
                    flFullScreenVideo.setVisibility(View.VISIBLE);
                    flFullScreenVideo.bringToFront();
                    // Needs the fragment to be attached when video goes full screen, since
                    // getActivity() is used directly.
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }

                @Override
                public void onHideCustomView() {
                    super.onHideCustomView();
                    // The event is posted only when a view was actually removed, so a hide without
                    // an earlier show posts nothing.
                    if (hideCustomView()) {
                        EventBus.getDefault().post(new WebChromeClientEvent(false));
                    }
                }
            });
            ViewUtil.showViews(flWalkBrandContent);
            ViewUtil.goneViews(llEmptyList);
            // Clears any earlier WebView if initData runs again, so the container holds only one.
            flWalkBrandContent.removeAllViews();
            flWalkBrandContent.addView(wbDetailImages);
            String data = HtmlTextUtil.formatImageContent(brandDescription);
            // With a null base URL, relative links in the markup have no site to resolve against.
            wbDetailImages.loadDataWithBaseURL(null,data, "text/html", "UTF-8", null);
        }else {
            ViewUtil.goneViews(flWalkBrandContent);
            ViewUtil.showViews(llEmptyList);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void setDefaultFragmentTitle(String title) {

    }

    /**
     * 提取品牌详情图片
     */
    public static List<String> returnImageUrlsFromHtml(String html) {
        // Always returns a list. It is empty for null or empty input, or when no tag matches.
        List<String> imgUrls = new ArrayList<String>();

        if (TextUtils.isEmpty(html)) {
            return imgUrls;
        }

        // Matching is case-insensitive. Group 1 holds an optional quote and group 2 the src value:
        // characters other than quotes, '>' and line breaks, ending in a listed extension or at a
        // word boundary, so URLs without an extension match too.
        String regEx_img = "<img\\b[^>]*\\bsrc\\b\\s*=\\s*('|\")?([^'\"\n\r\f>]+(\\.jpg|\\.bmp|\\.eps|\\.gif|\\.mif|\\.miff|\\.png|\\.tif|\\.tiff|\\.svg|\\.wmf|\\.jpe|\\.jpeg|\\.dib|\\.ico|\\.tga|\\.cut|\\.pic|\\b)\\b)[^>]*>";

        // 图片标签
        Pattern p_image = Pattern.compile(regEx_img, Pattern.CASE_INSENSITIVE);
        Matcher m_image = p_image.matcher(html);
        String quote = null;
        String src = null;
        // 循环遍历<img>标签，去掉img标签的其他属性，保留src属性
        while (m_image.find()) {
            // 匹配<img>中的src数据
            quote = m_image.group(1);
            // An unquoted value can run into the next attributes, so only its first
            // whitespace-separated token is kept. For <img src=a.png alt=x>, group 2 is "a.png
            // alt=x" and the result is "a.png". For src="a.png", group 2 stops at the quote.
            src = quote == null || quote.trim().length() == 0 ? m_image
                    .group(2).split("\\s+")[0] : m_image.group(2);

            imgUrls.add(src);
        }
        return imgUrls;
    }



    /**
     * Returns false and changes nothing when no custom view is shown. Otherwise it removes the
     * view, hides the container and notifies the WebView through the stored callback, ignoring any
     * exception from that call.
     */
    public boolean hideCustomView() {
        if (mCustomView == null) {
            return false;
        }
        mCustomView.setVisibility(View.GONE);
        flFullScreenVideo.removeView(mCustomView);
        // Cleared before the container is hidden so that the show path accepts a new view.
        mCustomView = null;
        flFullScreenVideo.setVisibility(View.GONE);
        try {
            mCustomViewCallback.onCustomViewHidden();
        } catch (Exception ignored) {

        }
        return true;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (wbDetailImages != null) {
            // Teardown is posted to the WebView's queue rather than run inline, and any exception
            // is printed instead of thrown.
            wbDetailImages.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Detaches the WebView from its container before it is destroyed.
                        flWalkBrandContent.removeAllViews();

                        CookieSyncManager.createInstance(wbDetailImages.getContext());
                        // Removes every cookie held by the SDK's cookie manager, not only the ones
                        // from this page.
                        CookieManager.getInstance().removeAllCookie();
                        CookieSyncManager.getInstance().sync();

                        wbDetailImages.setWebChromeClient(null);
                        wbDetailImages.setWebViewClient(null);
                        wbDetailImages.getSettings().setJavaScriptEnabled(false);
                        wbDetailImages.clearCache(true);
                        wbDetailImages.destroy();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
