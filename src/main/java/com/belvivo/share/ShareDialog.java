/*
 * Builds a bottom share sheet over an Activity and sends links, single bitmaps, saved image files
 * or lists of remote images to a WeChat chat, the WeChat timeline, the clipboard or the system
 * share sheet. Most constructors store the data for one kind of share, then call initStatic,
 * iniDialog, setGridViewData and initClickListener in that order, because the grid and listeners
 * need the views that iniDialog looks up. A grid tap is routed by comparing the tapped label with
 * the static label strings. Within that branch, the first available source decides which send
 * method runs, checked in this order: a visible poster, a file path, an image bitmap, then the
 * link. Product and live pages can also render a poster bitmap that switches the sheet into a
 * poster view. Multi-image shares download or render each URL in the background, collect the saved
 * paths, and pass them to the WeChat or ShareHelp senders, which close the sheet and the loading
 * dialog and notify OnShareCallBack.
 */
package com.belvivo.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.FileProvider;

import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.belvivo.MultiLanguageUtil;
import com.belvivo.R;
import com.belvivo.bean.ShareLiveBean;
import com.belvivo.bean.SharePrdBean;
import com.belvivo.util.AliUtil;
import com.belvivo.util.PermissionUtil;
import com.belvivo.util.SystemTimeUtil;
import com.belvivo.view.SingleClickListener;
import com.belvivo.view.poster.BitmapUtil;
import com.belvivo.view.poster.GeneratePictureManager;
import com.belvivo.view.poster.ShareLivePosterModel;
import com.belvivo.view.poster.SharePrdImageWithSn;
import com.belvivo.view.poster.SharePrdPosterModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 类说明：分享
 */
public class ShareDialog {

    /**
     * Host Activity for every view lookup, string, permission check and share intent. It stays
     * null when a constructor returns early on a destroyed or finishing Activity.
     */
    private Activity mActivity;

    /**
     * Grid of share targets; setGridViewData replaces its adapter each time the icon set changes.
     */
    private GridView share_gridView;
    private TextView tv_share_cancel;

    /**
     * The sheet itself, created and shown in iniDialog. It stays null on instances whose
     * constructor returned early or never called iniDialog, which is why every dismiss path checks
     * for null first.
     */
    private AlertDialog dialog;

    private SimpleAdapter saImageItems;

    /**
     * One SDK handle shared by all instances. register creates it once, and every later call keeps
     * the first handle and app id.
     */
    private static IWXAPI mWxApi;
    /**
     * Icon-set codes for setGridViewData: 4 selects the four-item set with copy-link and poster, 3
     * the poster set, and 2 or any other value the three-item default.
     */
    public static final int SHARE_ICON_WX_F = 2;
    public static final int SHARE_ICON_TYPE_4 = 4;
    /**
     * 商品详情调用 有本地图片分享
     */
    public static final int SHARE_ICON_WX_F_POSTER = 3;

    /**
     * Grid labels double as action keys: onItemClick compares the tapped text with these statics,
     * so the labels must stay distinct. They start from getStringNullContext at class load.
     * initStatic later overwrites all of them except SHARE_OTHER with the Activity's strings, and
     * because they are static the newest values apply to every open sheet.
     */
    private static String SHARE_WX = ResourceUtil.getStringNullContext(R.string.fxhy);
    private static String SHARE_WXF = ResourceUtil.getStringNullContext(R.string.pyq);
    private static String COPY_LINK = ResourceUtil.getStringNullContext(R.string.fuzhiliangjie);
    private static String SHARE_POSTER = ResourceUtil.getStringNullContext(R.string.fxhb);
    private static String SHARE_OTHER = ResourceUtil.getStringNullContext(R.string.qita_x);

    /**
     * Icons and labels are paired by index, so each icon array needs a text array of equal length.
     * The three-entry default set ends with the system-share item.
     */
    private int[] shareIconsWf = {R.drawable.ic_share_wxf, R.drawable.ic_share_wx, R.drawable.ic_share_other};

    /**
     * Field initialisers run before the constructor body, so this captures the labels as they
     * stood at that moment. initStatic rebuilds it from the refreshed statics.
     */
    private String[] shareTextsWf = {SHARE_WXF, SHARE_WX, SHARE_OTHER};

    /**
     * 商品分享参数
     */
    private int isForeignProduct;
    private boolean isNewRetail;
    /**
     * Poster inputs passed to SharePrdPosterModel or ShareLivePosterModel in generate. They come
     * from SharePrdBean or the poster constructors and stay null when not supplied.
     */
    private String mPosterImageUrl;
    private String mPosterPrdName;
    private String mPosterPrdPrice;
    private String mPosterMarketPrice;
    /**
     * Numeric text read by setShareTitle; a value that parses above zero switches the header to
     * the earning text.
     */
    private String shareMake;
    /**
     * Both thumbnail sides are 150 px, so every thumbnail built here is a 150x150 square scaled to
     * fit, whatever the source's aspect ratio.
     */
    private static final int THUMB_SIZE = 150;
    private static final int THUMB_SIZE_HEIGHT = 150;
    /**
     * Link-share content. Both link senders refuse an empty linkUrl with a toast.
     */
    private String title;
    private String content;
    /**
     * Logo for link shares. shareLink2Wx recycles the bitmap it is given, so after a WeChat link
     * share this field points to a recycled bitmap.
     */
    private Bitmap mShareLogoBitmap;
    private String linkUrl;
    /**
     * Image-only source, used by the chat, timeline and other items when there is neither a
     * visible poster nor a shareImagePath.
     */
    private Bitmap mImageBitmap;

    private TextView tvSaveImage;
    private AppCompatImageView ivSharePosterImage;
    private AppCompatImageView ivClosePrdPoster;
    private TextView tvShareTitle;
    private LinearLayout llShareTitle;
    private TextView tvShareSmallTitle;
    /**
     * Rendered poster. Non-null means generate already succeeded, so the poster item toggles the
     * view instead of rendering again.
     */
    private Bitmap mPosterBitmap;
    /**
     * Local file to share as one image; checked after a visible poster and before mImageBitmap.
     */
    private String shareImagePath;
    /**
     * Optional listener, notified after a share request has been handed off.
     */
    private OnShareCallBack mOnShareCallBack;

    private int[] shareIconsWfPoster = {R.drawable.ic_share_wxf, R.drawable.ic_share_wx, R.drawable.ic_share_poster};
    private String[] shareTextsWfPoster = {SHARE_WXF, SHARE_WX, SHARE_POSTER};

    private int[] shareIcons4 = {R.drawable.ic_share_wxf, R.drawable.ic_share_wx, R.drawable.ic_share_copy_link, R.drawable.ic_share_poster};
    private String[] shareTexts4 = {SHARE_WXF, SHARE_WX, COPY_LINK, SHARE_POSTER};
    /**
     * Text placed on the clipboard before link shares and multi-image shares; in multi-image mode
     * copyTip is the accompanying message.
     */
    private String copyText;
    private String playerLogo;
    private String playerName;
    private String themeName;
    private String watchNum;
    /**
     * Makes generate use ShareLivePosterModel instead of SharePrdPosterModel.
     */
    private boolean isLive;
    private String shareLiveTitle;
    /**
     * Multi-image mode, set only by the image-list constructor. It makes the chat, timeline and
     * other items share mImageList instead of walking the single-source chain.
     */
    private boolean isShareImages;
    /**
     * URLs to download or render. Before a chat share the field itself is trimmed to nine entries.
     */
    private List<String> mImageList;
    private String copyTip;
    /**
     * When true, each URL is rendered through SharePrdImageWithSn instead of being downloaded
     * directly.
     */
    private boolean isShareImageWithSn;//是否需要带码

    /**
     * The icon and label pair currently behind the grid. setGridViewData swaps the pair, and its
     * loop reads texts at each icons index.
     */
    private int[] icons = shareIconsWf;
    private String[] texts = shareTextsWf;
    /**
     * Last positive icon type. showPosterImage passes -1, so this value survives and
     * hidePosterImage can restore the original grid.
     */
    private int shareIconType;

    private ShareDialog() {

    }

    /**
     * Only refreshes the labels and builds no sheet, so dialog stays null and dismiss does nothing
     * on this instance.
     */
    public ShareDialog(Activity activity) {
        mActivity = activity;
        initStatic(activity);

    }

    /**
     * Product share. Poster data comes from the bean, and a null bean is replaced by an empty one
     * so the getter calls need no null checks. This is the only constructor that calls
     * setShareTitle, so only here can shareMake change the header.
     */
    public ShareDialog(int isForeignProduct, SharePrdBean prdBean, Activity activity, String title, String content, Bitmap bitmap, String linkUrl, int shareIconType) {

        // A destroyed or finishing Activity can't host a dialog, so the constructor stops before
        // any view work and leaves the instance with null views.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        if (prdBean == null) {
            prdBean = new SharePrdBean();
        }
        mActivity = activity;
        this.isForeignProduct = isForeignProduct;
        initStatic(activity);
        this.goodsName = prdBean.getGoodsName();
        this.isNewRetail = prdBean.isNewRetail();
        this.mPosterImageUrl = prdBean.getPosterImageUrl();
        this.mPosterPrdName = prdBean.getPosterPrdName();
        this.mPosterPrdPrice = prdBean.getPosterPrdPrice();
        this.mPosterMarketPrice = prdBean.getPosterMarketPrice();
        this.shareMake = prdBean.getShareMake();

        this.title = title;
        this.content = content;
        // Stores the result of BitmapUtil.copyBitmap rather than the caller's bitmap, because
        // shareLink2Wx recycles the bitmap it shares.
        mShareLogoBitmap = BitmapUtil.copyBitmap(bitmap);
        this.linkUrl = linkUrl;
        // iniDialog must run before setShareTitle and setGridViewData, since both write into the
        // views it finds.
        this.iniDialog(activity);
        setShareTitle();
        setGridViewData(activity, shareIconType);
        initClickListener();

    }

    /**
     * Image share. The chat, timeline and other items send imageBitmap; the logo matters only when
     * imageBitmap is null.
     */
    public ShareDialog(Activity activity, Bitmap logoBitmap, Bitmap imageBitmap) {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        mActivity = activity;
        mShareLogoBitmap = BitmapUtil.copyBitmap(logoBitmap);
        mImageBitmap = BitmapUtil.copyBitmap(imageBitmap);
        initStatic(mActivity);
        iniDialog(activity);
        setGridViewData(activity, SHARE_ICON_WX_F);
        initClickListener();
    }

    /**
     * Shares one local file. The click handler wraps the path in a one-item list.
     */
    public ShareDialog(Activity activity, String shareImagePath) {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        mActivity = activity;
        this.shareImagePath = shareImagePath;
        initStatic(activity);
        iniDialog(activity);
        setGridViewData(activity, SHARE_ICON_WX_F);
        initClickListener();
    }

    /**
     * Plain link share with the default three-item grid.
     */
    public ShareDialog(Activity activity, String title, String content, Bitmap bitmap, String linkUrl) {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        mActivity = activity;
        this.title = title;
        this.content = content;
        mShareLogoBitmap = BitmapUtil.copyBitmap(bitmap);
        this.linkUrl = linkUrl;
        initStatic(mActivity);
        iniDialog(activity);
        setGridViewData(activity, SHARE_ICON_WX_F);
        initClickListener();
    }

    public ShareDialog(Activity activity, String title, String content, Bitmap bitmap, String linkUrl, int shareIconType) {
        // Delegates with no callback.
        this(activity, title, content, bitmap, linkUrl, shareIconType, null);
    }

    /**
     * Full link share: shareIconType picks the grid, and the callback is stored before any share
     * can fire.
     */
    public ShareDialog(Activity activity, String title, String content, Bitmap bitmap, String linkUrl, int shareIconType, OnShareCallBack onShareCallBack) {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        mActivity = activity;
        mOnShareCallBack = onShareCallBack;
        this.title = title;
        this.content = content;
        mShareLogoBitmap = BitmapUtil.copyBitmap(bitmap);
        this.linkUrl = linkUrl;
        initStatic(mActivity);
        iniDialog(activity);
        setGridViewData(activity, shareIconType);
        initClickListener();
    }

    /**
     * Link share that also puts copyText on the clipboard when the link is sent.
     */
    public ShareDialog(Activity activity, String title, String content, Bitmap bitmap, String linkUrl, String copyText) {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        mActivity = activity;
        this.title = title;
        this.content = content;
        mShareLogoBitmap = BitmapUtil.copyBitmap(bitmap);
        this.linkUrl = linkUrl;
        this.copyText = copyText;
        initStatic(mActivity);
        iniDialog(activity);
        setGridViewData(activity, SHARE_ICON_WX_F);
        initClickListener();
    }

    /**
     * Poster share with the live fields passed one by one. The grid is fixed to the poster set so
     * the poster item is offered.
     */
    public ShareDialog(Activity activity, String title, String content, Bitmap bitmap, String linkUrl,
                       String playerLogo, String playerName, String themeName, String watchNum, String mPosterImageUrl,
                       boolean isLive) {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        mActivity = activity;
        this.playerLogo = playerLogo;
        this.playerName = playerName;
        this.themeName = themeName;
        this.watchNum = watchNum;
        this.isLive = isLive;
        this.mPosterImageUrl = mPosterImageUrl;
        this.title = title;
        this.content = content;
        mShareLogoBitmap = BitmapUtil.copyBitmap(bitmap);
        this.linkUrl = linkUrl;
        initStatic(mActivity);
        iniDialog(activity);
        setGridViewData(activity, SHARE_ICON_WX_F_POSTER);
        initClickListener();
    }

    /**
     * Same flow as the previous constructor, but the live fields come from a bean, with a null
     * bean replaced by an empty one. Only this constructor sets shareLiveTitle.
     */
    public ShareDialog(Activity activity, String title, String content, Bitmap bitmap, String linkUrl,
                       String mPosterImageUrl, boolean isLive, ShareLiveBean liveBean) {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        mActivity = activity;
        if (liveBean == null) {
            liveBean = new ShareLiveBean();
        }
        this.playerLogo = liveBean.getPlayerLogo();
        this.playerName = liveBean.getPlayerName();
        this.themeName = liveBean.getThemeName();
        this.watchNum = liveBean.getWatchNum();
        this.shareLiveTitle = liveBean.getShareLiveTitle();
        this.isLive = isLive;
        this.mPosterImageUrl = mPosterImageUrl;
        this.title = title;
        this.content = content;
        mShareLogoBitmap = BitmapUtil.copyBitmap(bitmap);
        this.linkUrl = linkUrl;
        initStatic(mActivity);
        iniDialog(activity);
        setGridViewData(activity, SHARE_ICON_WX_F_POSTER);
        initClickListener();
    }

    /**
     * Stores the link fields and refreshes the labels only; no sheet is created.
     */
    public ShareDialog(Activity activity, String title, String content, String linkUrl) {
        mActivity = activity;
        this.title = title;
        this.content = content;
        this.linkUrl = linkUrl;
        initStatic(activity);
    }

    public ShareDialog(Activity activity, String copyText, String copyTip, List<String> imageList) {
        // Defaults to downloading the images as they are rather than rendering them with a code.
        this(activity, copyText, copyTip, imageList, false);
    }

    public ShareDialog(Activity activity, String copyText, String copyTip, List<String> imageList, boolean isShareImageWithSn) {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        // An empty or null list shows a toast and returns before iniDialog, so no sheet appears.
        if (ListUtil.isEmpty(imageList)) {
            ToastUtils.getInstance().show(ResourceUtil.getString(activity, R.string.fxtpwk));
            return;
        }
        // Switches every share item into multi-image mode.
        isShareImages = true;
        this.isShareImageWithSn = isShareImageWithSn;
        mImageList = imageList;
        mActivity = activity;
        this.copyText = copyText;
        this.copyTip = copyTip;
        initStatic(activity);
        iniDialog(activity);
        setGridViewData(activity, SHARE_ICON_WX_F);
        initClickListener();
    }

    /**
     * Product share with the poster strings passed directly instead of in a bean.
     */
    public ShareDialog(String goodsName, Activity activity, String title, String content, Bitmap bitmap,
                       String linkUrl, String mPosterImageUrl, String mPosterPrdName, String mPosterPrdPrice,
                       String mPosterMarketPrice, int shareIconType) {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        this.goodsName = goodsName;
        mActivity = activity;
        this.mPosterImageUrl = mPosterImageUrl;
        this.mPosterPrdName = mPosterPrdName;
        this.mPosterPrdPrice = mPosterPrdPrice;
        this.mPosterMarketPrice = mPosterMarketPrice;
        this.title = title;
        this.content = content;
        mShareLogoBitmap = BitmapUtil.copyBitmap(bitmap);
        this.linkUrl = linkUrl;
        initStatic(mActivity);
        iniDialog(activity);
        // Must follow iniDialog, because that is where tv_share_cancel is found.
        ViewUtil.setText(tv_share_cancel, ResourceUtil.getString(mActivity, R.string.guanbi));
        setGridViewData(activity, shareIconType);
        initClickListener();
    }

    /**
     * Reloads the label strings from the given context, rebuilds the text arrays from them, and
     * resets icons and texts to the default pair. It has to run before setGridViewData; otherwise
     * the grid would show labels that no longer equal the statics onItemClick compares against.
     * SHARE_OTHER is not reloaded and keeps its class-load value.
     */
    public void initStatic(Context context) {
        SHARE_WX = ResourceUtil.getString(context, R.string.fxhy);
        SHARE_WXF = ResourceUtil.getString(context, R.string.pyq);
        COPY_LINK = ResourceUtil.getString(context, R.string.fuzhiliangjie);
        SHARE_POSTER = ResourceUtil.getString(context, R.string.fxhb);
        shareTextsWf = new String[]{SHARE_WXF, SHARE_WX, SHARE_OTHER};
        shareTextsWfPoster = new String[]{SHARE_WXF, SHARE_WX, SHARE_POSTER};
        shareTexts4 = new String[]{SHARE_WXF, SHARE_WX, COPY_LINK, SHARE_POSTER};
        icons = shareIconsWf;
        texts = shareTextsWf;
    }

    /**
     * Appended after the link by the copy-link item, with null turned into an empty string, so a
     * null name leaves the link followed by one space.
     */
    private String goodsName;

    /**
     * Creates the SDK handle on first use, then shows a toast and returns false when the app is
     * not installed.
     */
    public static boolean checkInstallWx(Context context) {
        if (mWxApi == null) {
            register(context, "YOUR_WX_APP_ID");
        }
        if (!mWxApi.isWXAppInstalled()) {
            com.hjq.toast.ToastUtils.showBlackToast(ResourceUtil.getString(context, R.string.qxzazwx));
            return false;
        }
        return true;
    }

    /**
     * Creates and registers a handle only when none exists; a later call with a different key
     * keeps the first one.
     */
    public static void register(Context context, String wxKey) {
        if (mWxApi == null) {
            mWxApi = WXAPIFactory.createWXAPI(context, wxKey, true);
            mWxApi.registerApp(wxKey);
            return;
        }
    }

    // 获取总高度
    protected int getRootHeight(Activity context) {
        // getRealSize reports the whole display including system bars, so the result is the full
        // physical height in pixels.
        Display display = context.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getRealSize(point);
        return point.y;
    }


    /**
     * Creates and shows the AlertDialog, replaces its content with share_dialog, and finds every
     * view the rest of the class uses.
     */
    private Window iniDialog(Activity activity) {
        dialog = new AlertDialog.Builder(activity, R.style.permissions_dialog_style).create();
        // show comes first because AlertDialog installs its own layout when first shown. Setting
        // the content view afterwards replaces that layout, and only then can the findViewById
        // calls below succeed.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.share_dialog);
        // 设置背景透明
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // 设置show的效果
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full width plus bottom gravity pins the sheet to the bottom edge of the screen.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 设置宽度
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.DialogWindowShake);

        share_gridView = (GridView) window.findViewById(R.id.share_gridView);
        tv_share_cancel = (TextView) window.findViewById(R.id.tv_share_cancel);
        ivSharePosterImage = window.findViewById(R.id.ivSharePosterImage);
        ivClosePrdPoster = window.findViewById(R.id.ivClosePrdPoster);

        tvSaveImage = window.findViewById(R.id.tvSaveImage);
        tvShareTitle = window.findViewById(R.id.tvShareTitle);
        llShareTitle = window.findViewById(R.id.llShareTitle);
        tvShareSmallTitle = window.findViewById(R.id.tvShareSmallTitle);
        return window;
    }

    /**
     * Picks the icon and label pair for iconType, rebuilds the adapter and sets the column count.
     * Example: type 4 gives four item maps, four columns and 20 px side padding. Type 2 or -1
     * gives the three-item default set, three columns and 55 px padding.
     */
    private void setGridViewData(Activity activity, int iconType) {

        // Only positive types are remembered, so the -1 from showPosterImage doesn't overwrite the
        // type to restore later.
        if (iconType > 0) {
            shareIconType = iconType;
        }

        // Base padding; the default branch below widens it.
        share_gridView.setPadding(ResourceUtil.getPx(R.dimen.sw_px_20), 0, ResourceUtil.getPx(R.dimen.sw_px_20), 0);
        //创建List集合，元素是Map
        List<HashMap<String, Object>> data_list = new ArrayList<HashMap<String, Object>>();
        switch (iconType) {
            case SHARE_ICON_TYPE_4:
                icons = shareIcons4;
                texts = shareTexts4;
                break;
            case SHARE_ICON_WX_F_POSTER:
                icons = shareIconsWfPoster;
                texts = shareTextsWfPoster;
                break;
            default:
                icons = shareIconsWf;
                texts = shareTextsWf;
                share_gridView.setPadding(ResourceUtil.getPx(R.dimen.sw_px_55), 0, ResourceUtil.getPx(R.dimen.sw_px_55), 0);
                break;
        }
        for (int i = 0; i < icons.length; i++) {
            // 创建Map
            HashMap<String, Object> map = new HashMap<String, Object>();
            // HashMap的数据格式：Key－Value
            // 因为要显示在ImageView和TextView控件上，所以需要有Image和Text的key
            map.put("ItemImage", icons[i]);
            map.put("ItemText", texts[i]);
            data_list.add(map);
        }
        // None of the arrays here has fewer than three entries, so in practice this yields three
        // or four columns.
        if (icons.length < 3) {
            share_gridView.setNumColumns(2);
        } else if (icons.length == 3) {
            share_gridView.setNumColumns(3);
        } else {
            share_gridView.setNumColumns(4);
        }
        // The layout follows MultiLanguageUtil's locale check. Both layouts bind the same two keys
        // to imageView1 and textView1.
        if (MultiLanguageUtil.getInstance().isEnglish1Ru1Ms1ID1VI1TH(activity)) {
            saImageItems = new SimpleAdapter(activity, data_list, R.layout.share_item2,
                    new String[]{"ItemImage", "ItemText"}, new int[]{R.id.imageView1, R.id.textView1});
        } else {
            saImageItems = new SimpleAdapter(activity, data_list, R.layout.share_item,
                    new String[]{"ItemImage", "ItemText"}, new int[]{R.id.imageView1, R.id.textView1});
        }
        share_gridView.setAdapter(saImageItems);
    }


    /**
     * Cancel closes the sheet. A grid tap reads its label back from the item map and runs the
     * first branch whose static label equals it.
     */
    private void initClickListener() {
        setCancelButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Items are the HashMaps built in setGridViewData, so every item carries an
                // ItemText entry.
                String itemText = ((HashMap) parent.getItemAtPosition(position)).get("ItemText").toString();
                if (SHARE_WX.equals(itemText)) {
                    if (isShareImages) {
                        // The clipboard copy happens only if the storage permission check passes.
                        // The share below is attempted either way and runs its own permission
                        // check.
                        if (PermissionUtil.checkStoragePermission4DialogPass(mActivity)) {
                            AliUtil.copyText4Share(copyText, copyTip);
                        }

                        // Chat sharing caps the list at nine by trimming mImageList itself.
                        // Example: 12 URLs become the first 9, and later taps keep the trimmed
                        // list.
                        if (ListUtil.isNotEmpty(mImageList) && mImageList.size() > 9) {
                            mImageList = mImageList.subList(0, 9);
                        }
                        shareImagesWx(mImageList);
                    } else {
                        // A poster counts only while it is on screen. A generated but hidden
                        // poster falls through to the file path, then the image bitmap, and
                        // finally the link.
                        if (mPosterBitmap != null && ivSharePosterImage.getVisibility() == View.VISIBLE) {
                            shareImageWxBitmap(mPosterBitmap);
                        } else if (!TextUtils.isEmpty(shareImagePath)) {
                            List<String> list = new ArrayList<>();
                            list.add(shareImagePath);
                            shareImageWxPaths(list);
                        } else if (mImageBitmap != null) {
                            shareImageWxBitmap(mImageBitmap);
                        } else {
                            shareLink2Wx(mShareLogoBitmap, false);
                        }
                    }
                } else if (COPY_LINK.equals(itemText)) {
                    //复制链接
                    AliUtil.copyText4Share((linkUrl + " " + (goodsName == null ? "" : goodsName)), "链接已复制，快去分享吧~~");
                } else if (SHARE_WXF.equals(itemText)) {
                    // Timeline mode applies no nine-item cap, because doShareWxImagePaths sends
                    // only the first path to the timeline.
                    if (isShareImages) {
                        if (PermissionUtil.checkStoragePermission4DialogPass(mActivity)) {
                            AliUtil.copyText4Share(copyText, copyTip);
                        }
                        shareImagesWxf(mImageList);
                    } else {
                        if (mPosterBitmap != null && ivSharePosterImage.getVisibility() == View.VISIBLE) {
                            shareImageWxf4Bitmap(mPosterBitmap);
                        } else if (!TextUtils.isEmpty(shareImagePath)) {
                            List<String> list = new ArrayList<>();
                            list.add(shareImagePath);
                            shareImageWxfPaths(list);
                        } else if (mImageBitmap != null) {
                            shareImageWxf4Bitmap(mImageBitmap);
                        } else {
                            shareLink2Wx(mShareLogoBitmap, true);
                        }
                    }
                } else if (SHARE_POSTER.equals(itemText)) {
                    // Once a poster exists, this item toggles the poster view; otherwise it
                    // renders one.
                    if (mPosterBitmap != null) {
                        if (ivSharePosterImage.getVisibility() == View.VISIBLE) {
                            hidePosterImage(mActivity);
                        } else {
                            showPosterImage(mActivity);
                        }
                    } else {
                        generate();
                    }
                } else if (SHARE_OTHER.equals(itemText)) {
                    // The multi-image system share passes the whole list with no cap.
                    if (isShareImages) {
                        if (PermissionUtil.checkStoragePermission4DialogPass(mActivity)) {
                            AliUtil.copyText4Share(copyText, copyTip);
                        }
                        shareImagesOther(mImageList);
                    } else {
                        if (mPosterBitmap != null && ivSharePosterImage.getVisibility() == View.VISIBLE) {
                            shareImageOtherBitmap(mPosterBitmap);
                        } else if (!TextUtils.isEmpty(shareImagePath)) {
                            List<String> list = new ArrayList<>();
                            list.add(shareImagePath);
                            doShareOtherImagePaths(list);
                        } else if (mImageBitmap != null) {
                            shareImageOtherBitmap(mImageBitmap);
                        } else {
                            shareLink2Other();
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends linkUrl as a webpage card with title, content and a 150x150 thumbnail. isTimeline true
     * targets the timeline, false a chat. Afterwards the sheet closes and the callback runs.
     */
    public void shareLink2Wx(Bitmap bitmap, boolean isTimeline) {
        // When the install check fails, the method stops here silently, before the link is
        // checked.
        if (!AliUtil.checkInstallWx(mActivity, mWxApi)) {
            return;
        }
        //1.判断链接是否为空
        if (TextUtils.isEmpty(linkUrl)) {
            ToastUtils.getInstance().show(ResourceUtil.getString(mActivity, R.string.fxljwk));
            return;
        }
        //复制链接
        AliUtil.copyText4Share(copyText, ResourceUtil.getString(mActivity, R.string.yfzwa));
        //url
        WXWebpageObject webPageObject = new WXWebpageObject();
        webPageObject.webpageUrl = linkUrl;

        // 用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage message = new WXMediaMessage(webPageObject);
        // Title and content go into the card unchanged, including null values.
        message.title = title;
        message.description = content;
        Bitmap thumbBmp = null;
        if (bitmap != null) {
            // The thumbnail is scaled before the source is recycled, because a recycled bitmap
            // can't be read. After this, the caller's bitmap, normally mShareLogoBitmap, can't be
            // drawn again.
            thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE_HEIGHT, true);
            if (!bitmap.isRecycled()) {
                bitmap.recycle();//释放内存
            }
        } else {
            // Without a logo, the bundled default share icon becomes the thumbnail.
            thumbBmp = BitmapFactory.decodeResource(LibApplication.getInstance().getApplication().getResources(), R.drawable.icon_default_wx_share);
        }
        // 设置封面
        message.thumbData = Util.bmpToByteArray(thumbBmp, true);
        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // transaction用于唯一标识一个请求
        req.transaction = buildTransaction("webpage");
        req.message = message;
        // 发送到朋友圈 WXSceneTimeline;微信好友WXSceneSession
        req.scene = isTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // Dismissal and the callback follow the send call at once; the SDK's result is not
        // awaited.
        mWxApi.sendReq(req);
        if (dialog != null) {
            dialog.dismiss();
        }
        if (mOnShareCallBack != null) {
            mOnShareCallBack.shareCallback();
        }

    }

    /**
     * Passes linkUrl as plain text to the system share. If the activity can't be started, a
     * failure toast is shown. Either way the sheet closes and the callback runs.
     */
    public void shareLink2Other() {
        if (TextUtils.isEmpty(linkUrl)) {
            ToastUtils.getInstance().show(ResourceUtil.getString(mActivity, R.string.fxljwk));
            return;
        }
        //复制链接
        AliUtil.copyText4Share(copyText, ResourceUtil.getString(mActivity, R.string.yfzwa));
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
            intent.putExtra(Intent.EXTRA_TEXT, linkUrl);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, linkUrl);
            shareIntent.setType("text/plain");
            // This shareIntent, carrying linkUrl as EXTRA_TEXT, is the one that is started.
            mActivity.startActivity(shareIntent);
        } catch (Exception e) {
            ToastUtils.getInstance().show(ResourceUtil.getString(mActivity, R.string.failure));
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        if (mOnShareCallBack != null) {
            mOnShareCallBack.shareCallback();
        }
    }

    /**
     * Sends a bitmap as an image message to a chat. Checks run in order (storage permission, app
     * install, null bitmap), and each returns early. The bitmap is recycled after the thumbnail is
     * made, so a caller passing mPosterBitmap or mImageBitmap can't draw it again.
     */
    public void shareImageWxBitmap(Bitmap bitmap) {
        if (!PermissionUtil.checkStoragePermission4DialogPass(mActivity)) {
            return;
        }
        if (!AliUtil.checkInstallWx(mActivity, mWxApi)) {
            return;
        }
        //1.判断图片是否为null
        if (bitmap == null) {
            ToastUtils.getInstance().show(ResourceUtil.getString(mActivity, R.string.fxtpbnwk));
            return;
        }
        //2.初始化WXImageObject和WXMediaMessage对象
        WXImageObject imgObj = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        //3.设置缩略图
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        // The image object and the thumbnail are both built before this recycle, which is the last
        // read of the bitmap.
        if (!bitmap.isRecycled()) {
            bitmap.recycle();//释放内存
        }
        msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

        //4.构建一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img"); //transaction字段用于唯一标示一个请求
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;   //表示发送给朋友
        mWxApi.sendReq(req);//调用api接口发送数据到微信

        if (dialog != null) {
            dialog.dismiss();
        }
        if (mOnShareCallBack != null) {
            mOnShareCallBack.shareCallback();
        }
    }

    /**
     * Saves the bitmap with saveUserPosterReturnPath and passes the path to the system share. An
     * empty path leaves the list empty, so doShareOtherImagePaths shows the empty-image toast.
     * This method then closes the sheet and runs the callback whatever happened.
     */
    public void shareImageOtherBitmap(Bitmap bitmap) {
        if (!PermissionUtil.checkStoragePermission4DialogPass(mActivity)) {
            return;
        }
        //1.判断图片是否为null
        if (bitmap == null) {
            ToastUtils.getInstance().show(ResourceUtil.getString(mActivity, R.string.fxtpbnwk));
            return;
        }
        List<String> list = new ArrayList<>();
        String path = ShareImgUtil.saveUserPosterReturnPath(bitmap);
        if (!TextUtils.isEmpty(path)) {
            list.add(path);
        }

        doShareOtherImagePaths(list);

        if (dialog != null) {
            dialog.dismiss();
        }
        if (mOnShareCallBack != null) {
            mOnShareCallBack.shareCallback();
        }
    }

    /**
     * Timeline share of a bitmap through a saved file. After the usual checks, an already recycled
     * bitmap returns silently. The chain saves the file on an io thread, then calls
     * shareImageWxfPaths on the main thread. A thrown error, or a null path (which RxJava 2
     * rejects from map with a NullPointerException), ends in the failure toast.
     */
    public void shareImageWxf4Bitmap(Bitmap bitmap) {
        if (!PermissionUtil.checkStoragePermission4DialogPass(mActivity)) {
            return;
        }
        if (!AliUtil.checkInstallWx(mActivity, mWxApi)) {
            return;
        }
        //1.判断图片是否为null
        if (bitmap == null) {
            ToastUtils.getInstance().show(ResourceUtil.getString(mActivity, R.string.fxtpbnwk));
            return;
        }
        if (bitmap.isRecycled()) {
            return;
        }
        // Saving to a file runs off the main thread. The timeline share that follows runs on the
        // main thread.
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                // Emits the single bitmap and completes, so the chain runs once per call.
                emitter.onNext(bitmap);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .map(new Function<Bitmap, String>() {
                    @Override
                    public String apply(Bitmap bitmap) throws Exception {
                        return ShareImgUtil.saveBitmapReturnPath(mActivity, bitmap);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>(){
                    @Override
                    public void accept(String path) throws Exception {
                        List<String> list = new ArrayList<>();
                        list.add(path);
                        shareImageWxfPaths(list);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        com.hjq.toast.ToastUtils.showBlackToast(ResourceUtil.getString(mActivity, R.string.fxsb));
                    }
                });

    }

    /**
     * Does nothing until generate has stored a poster.
     */
    public void setPosterBitmap() {
        if (mPosterBitmap == null) {
            return;
        }
        ivSharePosterImage.setImageBitmap(mPosterBitmap);
    }

    /**
     * Renders a poster from the stored fields, live or product depending on isLive, under a
     * loading dialog that the callback always dismisses. On success it keeps a copy, shows it and
     * wires the save button. On failure it shows a toast and leaves mPosterBitmap null, so the
     * next tap on the poster item tries again.
     */
    private void generate() {

        if (isLive) {
            LibApplication.getInstance().showLoadingDialog(mActivity);
            // The model receives the Activity's content root as the parent view to render in.
            ShareLivePosterModel sharePicModel = new ShareLivePosterModel(playerLogo, playerName, themeName, watchNum, mPosterImageUrl, linkUrl, shareLiveTitle, (ViewGroup) mActivity.findViewById(android.R.id.content));
            GeneratePictureManager.getInstance().generate(sharePicModel, new GeneratePictureManager.OnGenerateListener() {
                @Override
                public void onGenerateFinished(Throwable throwable, Bitmap bmp) {
                    sharePicModel.clearBitmap();
                    LibApplication.getInstance().dismissLoadingDialog(mActivity);
                    if (throwable == null && bmp != null) {
                        // do anything with the generated bitmap
                        mPosterBitmap = BitmapUtil.copyBitmap(bmp);
                        setPosterBitmap();
                        showPosterImage(mActivity);
                        tvSaveImage.setOnClickListener(new SingleClickListener(false) {
                            @Override
                            protected void onSingleClick(View v) {
                                // Each tap saves a fresh copy, so mPosterBitmap is never the
                                // object passed to the save-and-recycle call.
                                BitmapUtil.saveBitmapFileAndRecycled(mActivity, BitmapUtil.copyBitmap(mPosterBitmap));
                            }

                        });

                    } else {
                        // exception occurred
                        ToastUtils.getInstance().show(ResourceUtil.getString(mActivity, R.string.schbsb));
                    }
                }
            });
        } else {
            LibApplication.getInstance().showLoadingDialog(mActivity);
            // Product poster: same flow as the live branch, using the product fields and
            // isForeignProduct.
            SharePrdPosterModel sharePicModel = new SharePrdPosterModel(isForeignProduct, isNewRetail, mPosterImageUrl, mPosterPrdName, mPosterPrdPrice, mPosterMarketPrice, linkUrl, (ViewGroup) mActivity.findViewById(android.R.id.content));
            GeneratePictureManager.getInstance().generate(sharePicModel, new GeneratePictureManager.OnGenerateListener() {
                @Override
                public void onGenerateFinished(Throwable throwable, Bitmap bmp) {
                    sharePicModel.clearBitmap();
                    LibApplication.getInstance().dismissLoadingDialog(mActivity);
                    if (throwable == null && bmp != null) {
                        // do anything with the generated bitmap
                        mPosterBitmap = BitmapUtil.copyBitmap(bmp);
                        setPosterBitmap();
                        showPosterImage(mActivity);
                        tvSaveImage.setOnClickListener(new SingleClickListener(false) {
                            @Override
                            protected void onSingleClick(View v) {
                                // Same per-tap copy as in the live branch.
                                BitmapUtil.saveBitmapFileAndRecycled(mActivity, BitmapUtil.copyBitmap(mPosterBitmap));
                            }

                        });

                    } else {
                        // exception occurred
                        ToastUtils.getInstance().show(ResourceUtil.getString(mActivity, R.string.schbsb));
                    }
                }
            });
        }

    }

    /**
     * Switches the sheet into poster mode. Back collapses the poster instead of closing the sheet,
     * the close icon closes the whole sheet, and the grid falls back to the default three items
     * without changing shareIconType.
     */
    private void showPosterImage(Activity activity) {
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                boolean consumed = false;
                // Consuming only the key-up event is enough, because the dialog's own back
                // handling acts on key-up; key-down returns false and passes through.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    // 返回键先收起海报
                    consumed = true;
                    hidePosterImage(activity);
                }
                return consumed;//这个是设定是否拦截返回键的意思
            }
        });

        ivClosePrdPoster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        ViewUtil.showViews(ivSharePosterImage, ivClosePrdPoster);
        ViewUtil.goneViews(tvShareSmallTitle, tv_share_cancel);
        ViewUtil.setText(tvShareTitle, ResourceUtil.getString(mActivity, R.string.fxtpd));
        tvShareTitle.setPadding(0, 0, 0, ResourceUtil.getPx(R.dimen.sw_px_0));
        llShareTitle.setPadding(0, ResourceUtil.getPx(R.dimen.sw_px_5), 0, ResourceUtil.getPx(R.dimen.sw_px_10));
        ViewUtil.setTextColor(0xff333333, tvShareTitle);
        // -1 selects the default icon set while leaving shareIconType untouched for
        // hidePosterImage.
        setGridViewData(activity, -1);
    }



    /**
     * Leaves poster mode: restores the cancel button, the header and the grid for the remembered
     * shareIconType. It also installs a key listener that lets back close the dialog again.
     */
    private void hidePosterImage(Activity activity) {
        ViewUtil.showViews(tv_share_cancel);
        ViewUtil.hideViews(ivSharePosterImage, ivClosePrdPoster);
        setShareTitle();
        setGridViewData(activity, shareIconType);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                // Returning false hands every key to the dialog, so back dismisses it as usual.
                return false;//这个是设定是否拦截返回键的意思
            }
        });
    }

    /**
     * Applies the red header colour and its paddings, then picks the earning text or the plain
     * title. Example: shareMake "5" parses to 5.0, so if AliUtil.isHideQianBao1Zffs() returns
     * false, both titles show the amount formatted by StringUtil.priceSurplusZero and the small
     * title becomes visible. A value of "0" takes the plain title and hides the small one.
     */
    private void setShareTitle() {
        ViewUtil.setTextColor(0xffff0000, tvShareTitle);
        tvShareTitle.setPadding(0, 0, 0, ResourceUtil.getPx(R.dimen.sw_px_11));
        llShareTitle.setPadding(0, ResourceUtil.getPx(R.dimen.sw_px_13), 0, ResourceUtil.getPx(R.dimen.sw_px_10));
        if (ParseUtil.parseDouble(shareMake) > 0 && !AliUtil.isHideQianBao1Zffs()) {
            ViewUtil.setText(tvShareTitle, ResourceUtil.getString(mActivity, R.string.fxz) +
                    ResourceUtil.getString(mActivity, R.string.rmb_money) + StringUtil.priceSurplusZero(shareMake));
            ViewUtil.setText(tvShareSmallTitle, ResourceUtil.getString(mActivity, R.string.fxnjz) +
                    ResourceUtil.getString(mActivity, R.string.rmb_money) + StringUtil.priceSurplusZero(shareMake));
            ViewUtil.showViews(tvShareSmallTitle);
        } else {
            ViewUtil.setText(tvShareTitle, ResourceUtil.getString(mActivity, R.string.fengxiang));
            ViewUtil.goneViews(tvShareSmallTitle);
        }
    }

    /**
     * Builds a request id by appending SystemTimeUtil's millisecond time to the type, so "webpage"
     * gives that word followed by the digits; a null type gives the digits alone. Two calls with
     * the same type in the same millisecond produce the same id.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(SystemTimeUtil.getLongCurrentTime()) : type + SystemTimeUtil.getLongCurrentTime();
    }

    /**
     * Replaces the handler set by initClickListener. It needs tv_share_cancel, so it works only
     * after iniDialog.
     */
    public void setCancelButtonOnClickListener(
            View.OnClickListener onClickListener) {
        tv_share_cancel.setOnClickListener(onClickListener);

    }

    /**
     * Replaces the routing set by initClickListener, which drops every built-in share action.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        share_gridView.setOnItemClickListener(onItemClickListener);
    }

    /**
     * Does nothing when the sheet was never created.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    //微信分享多张图片
    public void shareImagesWx(List<String> list) {
        // Chat target: both flags false.
        doShareImagesWx4Url(mActivity, list, false, false);
    }

    public void shareImagesWxf(List<String> list) {
        // isWXf true routes to the timeline, and shareOther is then ignored.
        doShareImagesWx4Url(mActivity, list, true, true);
    }

    public void shareImagesOther(List<String> list) {
        // System share: isWXf false with shareOther true.
        doShareImagesWx4Url(mActivity, list, false, true);
    }


    /**
     * Flag combinations: isWXf true shares to the timeline, whatever shareOther is. isWXf false with
     * shareOther true goes to the system share. Both false shares to a WeChat chat.
     */
    private void doShareImagesWx4Url(Activity activity, List<String> imgList, boolean isWXf, boolean shareOther) {
        // Guards run in order: an empty list shows a toast, and a failed storage permission or a
        // missing app returns silently. All of them run before the loading dialog appears.
        if (ListUtil.isEmpty(imgList)) {
            com.hjq.toast.ToastUtils.showBlackToast(ResourceUtil.getString(mActivity, R.string.fxtpbnwk));
            return;
        }

        if (!PermissionUtil.checkStoragePermission4DialogPass(activity)) {
            return;
        }

        if (!AliUtil.checkInstallWx(mActivity, mWxApi)) {
            return;
        }

        // Counts finished URLs, successes and failures alike. Each inner source emits one item and
        // never completes, so this count, not onComplete, signals when every URL is done.
        AtomicInteger downLoadCount = new AtomicInteger();

        List<Observable<SharePathInfo>> observableList = new ArrayList<>();

        // Saved paths in completion order, which can differ from imgList order because flatMap
        // interleaves the sources.
        List<String> finalImageList = new ArrayList<>();
        // Stays up until a sender or the error handler dismisses it.
        LibApplication.getInstance().showLoadingDialog(activity);

        observableList.add(
                Observable.fromIterable(imgList)
                        .flatMap(new Function<String, ObservableSource<SharePathInfo>>(){
                            @Override
                            public ObservableSource<SharePathInfo> apply(String url) throws Exception {
                                return Observable.create(new ObservableOnSubscribe<SharePathInfo>(){
                                    @Override
                                    public void subscribe(ObservableEmitter<SharePathInfo> emitter) throws Exception {
                                        // With a code: render SharePrdImageWithSn for the URL,
                                        // copy the result and save it to a file. A render failure
                                        // emits a failure marker.
                                        if(isShareImageWithSn){
                                            SharePrdImageWithSn sharePicModel = new SharePrdImageWithSn(url, (ViewGroup) activity.findViewById(android.R.id.content));
                                            GeneratePictureManager.getInstance().generate(sharePicModel, new GeneratePictureManager.OnGenerateListener() {
                                                @Override
                                                public void onGenerateFinished(Throwable throwable, Bitmap bmp) {
                                                    sharePicModel.recycleBitmap();
                                                    if (throwable == null && bmp != null) {
                                                        // do anything with the generated bitmap
                                                        Bitmap bitmap = BitmapUtil.copyBitmap(bmp);
                                                        String path = ShareImgUtil.saveBitmapReturnPath(activity, bitmap);
                                                        emitter.onNext(new SharePathInfo(path));
                                                    } else {
                                                        // exception occurred
                                                        emitter.onNext(new SharePathInfo(true));
                                                    }
                                                }
                                            });
                                        }else{
                                            // Without a code: WxShareDownBitmap downloads the URL
                                            // to a file path, and a download error emits a failure
                                            // marker.
                                            WxShareDownBitmap.getInstance().downLoadBitmapPath(activity, url, new WxShareDownBitmap.GlideLoadBitmapPathCallBack() {
                                                @Override
                                                public void onDownLoadPathSuccess(String path) {
                                                    emitter.onNext(new SharePathInfo(path));
                                                }

                                                @Override
                                                public void onDownLoadPathError() {
                                                    emitter.onNext(new SharePathInfo(true));
                                                }
                                            });
                                        }
                                    }
                                });
                            }
                        })
                        .subscribeOn(Schedulers.io()));


        // The list holds a single source, so merge just relays it. The map keeps only infos that
        // carry a path: for example, four URLs with one failure leave three paths.
        Observable.merge(observableList).map(new Function<SharePathInfo, Boolean>(){

            @Override
            public Boolean apply(SharePathInfo info) throws Exception {
                if(info.getPath() != null){
                    finalImageList.add(info.getPath());
                    return true;
                }else{
                    return false;
                }
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>(){
            @Override
            public void accept(Boolean result) throws Exception {
                downLoadCount.addAndGet(1);
                // When the count reaches the list size, the collected paths are sent. If every URL
                // failed, the list is empty and the sender shows the empty-image toast and clears
                // the loading dialog.
                if(imgList.size() == downLoadCount.get()){
                    if(isWXf){
                        shareImageWxfPaths(finalImageList);
                    }else{
                        if(shareOther){
                            doShareOtherImagePaths(finalImageList);
                        }else{
                            shareImageWxPaths(finalImageList);
                        }
                    }

                }
            }
        }, new Consumer<Throwable>(){
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A stream error closes the sheet and the loading dialog without a toast or a
                // callback.
                dismiss();
                LibApplication.getInstance().dismissLoadingDialog(activity);
            }
        }, new Action(){
            @Override
            public void run() throws Exception {
            }
        });

    }

    /**
     * Chat scene for a list of saved files.
     */
    public void shareImageWxPaths(List<String> imageList) {
        doShareWxImagePaths(imageList, SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * Timeline scene; when several files are given, only the first is sent.
     */
    public void shareImageWxfPaths(List<String> imageList) {
        doShareWxImagePaths(imageList, SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * Sends saved image files. An empty list clears the loading dialog and shows a toast, then the
     * permission and install checks follow. A single path, or any timeline share, goes through
     * doShareWxImagePath with the first path. Two or more paths for a chat go to ShareHelp, whose
     * success notifies the callback while failure only closes the sheet and the loading dialog.
     */
    private void doShareWxImagePaths(List<String> imageList, int scene) {
        if (ListUtil.isEmpty(imageList)) {
            LibApplication.getInstance().dismissLoadingDialog(mActivity);
            com.hjq.toast.ToastUtils.showBlackToast(ResourceUtil.getString(mActivity, R.string.fxtpbnwk));
            return;
        }
        if (!PermissionUtil.checkStoragePermission4DialogPass(mActivity)) {
            return;
        }
        if (!AliUtil.checkInstallWx(mActivity, mWxApi)) {
            return;
        }
        if (imageList.size() > 1) {
            if (scene == SendMessageToWX.Req.WXSceneTimeline) {
                // 朋友圈只分享第一张
                doShareWxImagePath(scene, ListUtil.subList(imageList, 0, 1).get(0));
            } else {
                // The chat path passes false to setShareImage, while doShareOtherImagePaths passes
                // true.
                new ShareHelp(mActivity, new ShareHelp.ShareListener() {
                    @Override
                    public void onSuccess() {
                        dismiss();
                        LibApplication.getInstance().dismissLoadingDialog(mActivity);
                        if (mOnShareCallBack != null) {
                            mOnShareCallBack.shareCallback();
                        }
                    }

                    @Override
                    public void onFail() {
                        dismiss();
                        LibApplication.getInstance().dismissLoadingDialog(mActivity);
                    }
                }).setShareImage(imageList, false);
            }
        } else {
            doShareWxImagePath(scene, imageList.get(0));
        }
    }

    /**
     * 分享到其他  多文件分享
     */
    public void doShareOtherImagePaths(List<String> imageList) {
        // Empty input clears the loading dialog and shows a toast. Otherwise ShareHelp shares
        // every path with the true flag, and both outcomes close the sheet, clear the loading
        // dialog and notify the callback.
        if (ListUtil.isEmpty(imageList)) {
            LibApplication.getInstance().dismissLoadingDialog(mActivity);
            com.hjq.toast.ToastUtils.showBlackToast(ResourceUtil.getString(mActivity, R.string.fxtpbnwk));
            return;
        }
        if (!PermissionUtil.checkStoragePermission4DialogPass(mActivity)) {
            return;
        }
        new ShareHelp(mActivity, new ShareHelp.ShareListener() {
            @Override
            public void onSuccess() {
                dismiss();
                LibApplication.getInstance().dismissLoadingDialog(mActivity);
                if (mOnShareCallBack != null) {
                    mOnShareCallBack.shareCallback();
                }
            }

            @Override
            public void onFail() {
                dismiss();
                LibApplication.getInstance().dismissLoadingDialog(mActivity);
                if (mOnShareCallBack != null) {
                    mOnShareCallBack.shareCallback();
                }
            }
        }).setShareImage(imageList, true);
    }

    /**
     * Saves the bitmap first; a null or empty path shows the failure toast instead of sending.
     */
    public void shareImageWx(Bitmap bitmap) {
        String path = ShareImgUtil.saveBitmapReturnPath(mActivity, bitmap);
        if (path != null && !TextUtils.isEmpty(path)) {
            doShareWxImagePath(SendMessageToWX.Req.WXSceneSession, path);
        } else {
            com.hjq.toast.ToastUtils.showBlackToast(ResourceUtil.getString(mActivity, R.string.fxsb));
        }
    }

    /**
     * Timeline counterpart of shareImageWx.
     */
    public void shareImageWxf(Bitmap bitmap) {
        String path = ShareImgUtil.saveBitmapReturnPath(mActivity, bitmap);
        if (path != null && !TextUtils.isEmpty(path)) {
            doShareWxImagePath(SendMessageToWX.Req.WXSceneTimeline, path);
        } else {
            com.hjq.toast.ToastUtils.showBlackToast(ResourceUtil.getString(mActivity, R.string.fxsb));
        }
    }

    /**
     * Sends one saved file as an image message. The loading dialog is dismissed first, so every
     * exit, including the empty-path toast, clears it.
     */
    private void doShareWxImagePath(int shareType, String path) {
        LibApplication.getInstance().dismissLoadingDialog(mActivity);
        if (TextUtils.isEmpty(path)) {
            com.hjq.toast.ToastUtils.showBlackToast(ResourceUtil.getString(mActivity, R.string.fxtpbnwk));
            return;
        }
        // The file must lie under a path configured for the package name plus .fileprovider
        // authority; otherwise getUriForFile throws IllegalArgumentException.
        Uri uriForFile = FileProvider.getUriForFile(LibApplication.getInstance(), LibApplication.getInstance().getPackageName() + ".fileprovider", new File(path));
        // The WeChat app reads the image through this content URI, so it is granted read
        // permission on it.
        LibApplication.getInstance().grantUriPermission("com.tencent.mm", uriForFile, Intent.FLAG_GRANT_READ_URI_PERMISSION);

        WXImageObject imgObj = new WXImageObject();
        imgObj.setImagePath(uriForFile.toString());

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        msg.title = ResourceUtil.getString(mActivity, R.string.app_name);

        // Util.getShareThumbnail is tried first. Only when it returns null is the decoded bitmap
        // scaled to 150x150, and a null decode leaves the message without a thumbnail.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        byte[] thumbData = Util.getShareThumbnail(bitmap);
        if (thumbData != null) {
            msg.thumbData = thumbData;
        } else {
            // 设置缩略图
            if (bitmap != null) {
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE_HEIGHT, true);
                bitmap.recycle();
                msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
            }
        }

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Unlike buildTransaction, this id uses System.currentTimeMillis with an img prefix.
        req.transaction = "img" + System.currentTimeMillis();//唯一标识
        req.message = msg;
        req.scene = shareType;
        mWxApi.sendReq(req);
        // Closes the sheet and notifies right after handing the request to the SDK.
        dismiss();
        if (mOnShareCallBack != null) {
            mOnShareCallBack.shareCallback();
        }
    }

    /**
     * Implemented by callers to learn that a share was handed off. Not every path calls it; a
     * failed multi-image chat share through ShareHelp, for one, does not.
     */
    public interface OnShareCallBack {
        void shareCallback();
    }

}
