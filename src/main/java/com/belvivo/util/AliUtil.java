/*
 * Static helpers for an Android app: MD5 hex hashing, copying text to the clipboard with a toast,
 * network checks, mapping server codes to labels and drawables, a JPush notification-permission
 * prompt, WeChat-install checks, WebView cookie clearing, and wiring a scroll-to-top button to a
 * RecyclerView. Clipboard and connectivity services are fetched from the LibApplication
 * application object, so that object must exist before those methods run. The three scroll-to-top
 * installers each attach a click listener, a touch listener that hides the keyboard on touch-down,
 * and a scroll listener that toggles the button. scrollListTop performs the same jump from code.
 * The class keeps no state of its own, but every copy method sets the shared
 * BaseActivity.isFromAppCopyText flag.
 */
package com.belvivo.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.jpush.android.api.JPushInterface;

import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.activity.BaseActivity;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.hjq.toast.ToastUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.belvivo.R;
import com.belvivo.bean.msg.ClickToTopEvent;
import com.belvivo.dialog.PermissionDialog;
import com.belvivo.glide.UIHandlerUtil;
import com.belvivo.view.MMStaggeredGridLayoutManager;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.greenrobot.eventbus.EventBus;

public class AliUtil {
    /**
     * 返回md5加密
     */
    public static String md5(String s) {
        byte[] messageDigest;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Hashes the UTF-8 bytes of s, and a null s throws NullPointerException here. MD5
            // gives 16 bytes, so the result is a 32-character lowercase hex string.
            messageDigest = digest.digest(s.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            // Both checked exceptions are rethrown as unchecked RuntimeExceptions, because every
            // Java platform must provide MD5 and UTF-8. Callers therefore need no try block.
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }

        StringBuilder hexString = new StringBuilder(2 * messageDigest.length);
        for (byte b : messageDigest) {
            // Masking with 0xFF turns the signed byte into the range 0..255. For example, byte -1
            // becomes 255 and prints as ff rather than the sign-extended ffffffff.
            int i = b & 0xFF;
            // Integer.toHexString drops leading zeros, so values under 16 get a '0' pad to keep
            // two digits per byte. Byte 10 gives 0a, not a.
            if (i < 0x10) {
                hexString.append('0');
            }
            hexString.append(Integer.toHexString(i));
        }
        return hexString.toString();
    }

    /**
     * Copies text to the system clipboard and toasts the R.string.yfz text resolved through
     * context. The shared flag is set before the empty check, so it is set even when empty input
     * makes the method return without copying.
     */
    public static void copyText(Context context, String copyText) {
        BaseActivity.isFromAppCopyText = true;
        if (TextUtils.isEmpty(copyText)) {
            return;
        }
        // The clipboard service comes from the application object, not from the passed context, so
        // only the toast text depends on context.
        ClipboardManager clipboardManager = (ClipboardManager) LibApplication.getInstance().getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("copyText", copyText);
        clipboardManager.setPrimaryClip(clipData);
        ToastUtils.showBlackToast(ResourceUtil.getString(context, R.string.yfz));
    }

    /**
     * Same copy steps as the Context overload. Here the toast shows tipText as given and is
     * skipped when tipText is null or empty.
     */
    public static void copyText(String copyText, final String tipText) {
        BaseActivity.isFromAppCopyText = true;
        if (TextUtils.isEmpty(copyText)) {
            return;
        }
        ClipboardManager clipboardManager = (ClipboardManager) LibApplication.getInstance().getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("copyText", copyText);
        clipboardManager.setPrimaryClip(clipData);
        if (!TextUtils.isEmpty(tipText)) {
            ToastUtils.showBlackToast(tipText);
        }
    }

    /**
     * Same steps as copyText(String, String): copy only non-empty text, and toast only a non-empty
     * tipText.
     */
    public static void copyText4Share(String copyText, final String tipText) {
        BaseActivity.isFromAppCopyText = true;
        if (TextUtils.isEmpty(copyText)) {
            return;
        }
        ClipboardManager clipboardManager = (ClipboardManager) LibApplication.getInstance().getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("copyText", copyText);
        clipboardManager.setPrimaryClip(clipData);
        if (!TextUtils.isEmpty(tipText)) {
            ToastUtils.showBlackToast(tipText);
        }
    }

    /**
     * Reads the current state from ConnectivityManager on every call, with no caching.
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) LibApplication.getInstance().getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // True only when an active network is reported and connected. Internet reachability is
        // not checked.
        return (activeNetworkInfo != null && activeNetworkInfo.isConnected());
    }

    /**
     * Toasts a fixed message only when no connected network is found, and does nothing when
     * connected.
     */
    public static void showNetError() {
        if (!isNetworkConnected()) {
            ToastUtils.showBlackToast("无网络，请检查网络");
        }
    }

    /**
     * Same check as showNetError(), but the text comes from R.string.wwl through context.
     */
    public static void showNetError(Context context) {
        if (!isNetworkConnected()) {
            ToastUtils.showBlackToast(ResourceUtil.getString(context, R.string.wwl));
        }
    }

    /**
     * Maps the five listed codes to 0 and everything else to 1, including null or empty input. For
     * example, "PAY" gives 0 and "REFUND" gives 1. Matching is exact and case-sensitive, so "pay"
     * gives 1.
     */
    public static int getHistoryType(String actionType) {
        if (TextUtils.isEmpty(actionType)) {
            return 1;
        }
        switch (actionType) {
            case "FREEZE":
                return 0;
            case "WITHDRAW_FREEZE":
                return 0;
            case "CONFIRM":
                return 0;
            case "WITHDRAW_CONFIRM":
                return 0;
            case "PAY":
                return 0;
            default:
                return 1;
        }
    }

    public static void jPushRequestPermission(Activity activity) {
        // A null activity returns before the badge is touched.
        if (activity == null) {
            return;
        }
        // The badge is reset on every call, even when notifications are already enabled.
        JPushInterface.setBadgeNumber(activity, 0);  // 清除角标
        // The dialog appears only when JPush reports notifications as disabled (0). The left
        // button just dismisses it, and the right button dismisses it and then opens the app's
        // notification settings.
        if (JPushInterface.isNotificationEnabled(activity) == 0) {  // 未开启通知权限
            PermissionDialog dialog = new PermissionDialog(activity, false, false);
            dialog.setMessage(ResourceUtil.getString(activity, R.string.open_notice_tip));
            dialog.setLeftBtnText(ResourceUtil.getString(activity, R.string.btn_cancel));
            dialog.setRightBtnText(ResourceUtil.getString(activity, R.string.btn_ok));
            dialog.setOnPermissionDialogListener(new PermissionDialog.OnPermissionDialogListener() {
                @Override
                public void onClickLeftBtn(Dialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onClickRightBtn(Dialog dialog) {
                    dialog.dismiss();
                    JPushInterface.goToAppNotificationSettings(activity);   // 跳转设置页面
                }
            });
            dialog.show();
        }
    }

    /**
     * 检测是否安装了微信
     */
    public static boolean checkInstallWx(Context context, IWXAPI wxapi) {
        // A null wxapi counts as installed and returns true without a toast. False comes only when
        // the API object reports WeChat missing, after the R.string.qxzazwx toast.
        if (wxapi == null || wxapi.isWXAppInstalled()) {
            return true;
        } else {
            ToastUtils.showBlackToast(ResourceUtil.getString(context, R.string.qxzazwx));
            return false;
        }
    }

    /**
     * 检测是否安装了微信（小程序）
     */
    public static boolean checkInstallWxMini(Context context, IWXAPI wxapi) {
        // Same check as checkInstallWx; only the toast text, R.string.xcxxyxzazwx, differs.
        if (wxapi == null || wxapi.isWXAppInstalled()) {
            return true;
        } else {
            ToastUtils.showBlackToast(ResourceUtil.getString(context, R.string.xcxxyxzazwx));
            return false;
        }
    }

    /**
     * 列表滚动置顶
     */
    public static void showScrollTopImage4List(final AppCompatImageView ivScrollTop, final RecyclerView rvContent, final String scrollTopClick) {
        // The click listener replaces any earlier one. The touch and scroll listeners are added
        // alongside existing ones, so a second call on the same RecyclerView stacks another pair.
        if (ivScrollTop == null || rvContent == null) {
            return;
        }

        ivScrollTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty tag is posted as a ClickToTopEvent for subscribers. The two-argument
                // overload passes null, so it posts nothing.
                if (!TextUtils.isEmpty(scrollTopClick)) {
                    EventBus.getDefault().post(new ClickToTopEvent(scrollTopClick));
                }
                // scrollToPosition(0) alone may leave item 0 partly offset, and
                // scrollToPositionWithOffset(0, 0) pins its top to the list's top. The cast
                // requires a LinearLayoutManager or a subclass such as GridLayoutManager; any
                // other manager throws ClassCastException on click.
                rvContent.scrollToPosition(0);
                ((LinearLayoutManager) rvContent.getLayoutManager()).scrollToPositionWithOffset(0, 0);
                UIHandlerUtil.postDelayedRunnable(new Runnable() {
                    @Override
                    public void run() {
                        ViewUtil.goneViews(ivScrollTop);
                    }
                }, 300);
            }
        });

        rvContent.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Action 0 is MotionEvent.ACTION_DOWN, so the keyboard hides once at the start of
                // each touch. The superclass result is false, so the list never intercepts and
                // children still get the touch.
                if (e.getAction() == 0) {
                    KeyboardUtil.hideKeyboard(rvContent);
                }
                return super.onInterceptTouchEvent(rv, e);
            }
        });

        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // Visibility changes only when the adapter has items. With an empty or missing
                    // adapter, the button keeps its current state.
                    if (recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() > 0) {
                        int firstItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                        // Moving toward the top (dy < 0) hides the button once position 1 is
                        // first, while dy >= 0 shows it from position 1 onward. With first item 1,
                        // moving up gives GONE and moving down gives VISIBLE. With first item 0,
                        // both give GONE.
                        if (dy < 0) {
                            ivScrollTop.setVisibility(firstItemPosition > 1 ? View.VISIBLE : View.GONE);
                        } else {
                            ivScrollTop.setVisibility(firstItemPosition != 0 ? View.VISIBLE : View.GONE);
                        }
                    }
                }
            }
        });
    }

    /**
     * Grid variant. Unlike the list version, it posts no event, does not hide the button after a
     * click, and does not check the adapter's item count before toggling.
     */
    public static void showScrollTopImageView4Grid(final AppCompatImageView ivScrollTop, final RecyclerView rvContent) {
        if (ivScrollTop == null || rvContent == null) {
            return;
        }

        ivScrollTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // GridLayoutManager extends LinearLayoutManager, so this cast holds for grids.
                // Other managers throw ClassCastException on click.
                rvContent.scrollToPosition(0);
                ((LinearLayoutManager) rvContent.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            }
        });
        rvContent.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                if (e.getAction() == 0) {
                    KeyboardUtil.hideKeyboard(rvContent);
                }
                return super.onInterceptTouchEvent(rv, e);
            }
        });
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Only a GridLayoutManager drives the toggle here. A plain LinearLayoutManager
                // leaves the button untouched, even though the click cast accepts it.
                if (layoutManager instanceof GridLayoutManager) {
                    int firstItemPosition = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    if (dy < 0) {
                        ivScrollTop.setVisibility(firstItemPosition > 1 ? View.VISIBLE : View.GONE);
                    } else {
                        ivScrollTop.setVisibility(firstItemPosition != 0 ? View.VISIBLE : View.GONE);
                    }
                }
            }
        });
    }

    /**
     * 瀑布流列表滚动置顶
     */
    public static void showScrollTopImageView4Staggered(final AppCompatImageView ivScrollTop, final RecyclerView rvContent, final MMStaggeredGridLayoutManager layoutManager) {
        // The layoutManager argument should be the manager set on rvContent. Its span count sizes
        // the position array and its spans get reassigned, while the visibility check reads the
        // RecyclerView's own manager.
        if (ivScrollTop == null || rvContent == null) {
            return;
        }

        ivScrollTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rvContent.scrollToPosition(0);
                ((StaggeredGridLayoutManager) rvContent.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            }
        });
        rvContent.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                if (e.getAction() == 0) {
                    KeyboardUtil.hideKeyboard(rvContent);
                }
                return super.onInterceptTouchEvent(rv, e);
            }
        });
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager recyclerLayoutManager = recyclerView.getLayoutManager();
                if (recyclerLayoutManager instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) recyclerLayoutManager;
                    // The array has one slot per span. The checks below read slots 0 and 1, so
                    // they need at least two spans.
                    int[] firstVisibleItemPositions = new int[layoutManager.getSpanCount()];
                    staggeredGridLayoutManager.findFirstVisibleItemPositions(firstVisibleItemPositions);
                    int visible;
                    // Moving up shows the button if either column's first visible item is past
                    // position 1. Moving down needs both columns past position 0. With firsts {0,
                    // 3}, moving up gives VISIBLE and moving down gives GONE.
                    if (dy < 0) {
                        visible = firstVisibleItemPositions[0] > 1 || firstVisibleItemPositions[1] > 1 ? View.VISIBLE : View.GONE;
                    } else {
                        visible = firstVisibleItemPositions[0] != 0 && firstVisibleItemPositions[1] != 0 ? View.VISIBLE : View.GONE;
                    }
                    ivScrollTop.setVisibility(visible);
                }
            }

            /**
             * 当前滑动状态
             * @param newState  SCROLL_STATE_IDLE :停止滑动（空闲状态）
             *                  SCROLL_STATE_DRAGGING：用户自己手指滑动状态
             *                  SCROLL_STATE_SETTLING: 惯性滑动状态
             */
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                int[] firstVisibleItemPositions = new int[2];
                layoutManager.findFirstCompletelyVisibleItemPositions(firstVisibleItemPositions);
                // When scrolling stops and position 1 is the first fully visible item in a column,
                // invalidateSpanAssignments drops the cached item-to-column mapping and requests a
                // new layout. The items are then placed in columns afresh.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (firstVisibleItemPositions[0] == 1 || firstVisibleItemPositions[1] == 1)) {
                    layoutManager.invalidateSpanAssignments();
                }
            }
        });
    }

    public static void showScrollTopImage4List(final AppCompatImageView ivScrollTop, final RecyclerView rvContent) {
        // Passes a null tag, so clicks scroll and hide the button but post no ClickToTopEvent.
        showScrollTopImage4List(ivScrollTop, rvContent, null);
    }

    /**
     * 列表滚动到顶部，并隐藏置顶按钮
     */
    public static void scrollListTop(final AppCompatImageView ivScrollTop, final RecyclerView rvContent) {
        // Acts immediately, unlike the installers. A null list returns at once, and a null button
        // only skips the delayed hide.
        if (rvContent == null) {
            return;
        }

        rvContent.scrollToPosition(0);
        // GridLayoutManager is tested before LinearLayoutManager because it is a subclass, and
        // both branches do the same steps. Any other manager, such as StaggeredGridLayoutManager,
        // gets only scrollToPosition(0) and the button is not hidden.
        if (rvContent.getLayoutManager() instanceof GridLayoutManager) {
            ((GridLayoutManager) rvContent.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            if (ivScrollTop != null) {
                UIHandlerUtil.postDelayedRunnable(new Runnable() {
                    @Override
                    public void run() {
                        ViewUtil.goneViews(ivScrollTop);
                    }
                }, 300);
            }
        } else if (rvContent.getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) rvContent.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            if (ivScrollTop != null) {
                UIHandlerUtil.postDelayedRunnable(new Runnable() {
                    @Override
                    public void run() {
                        ViewUtil.goneViews(ivScrollTop);
                    }
                }, 300);
            }
        }
    }

    /**
     * 应用商店审核账号，屏蔽指定的数据
     */
    public static boolean isHideData4AppReview() {
        // True only when the logged-in user's phone and nickname both exactly equal these fixed
        // literals. A null phone or nickname gives false.
        return ("10000000001".equals(TCUserMgr.getInstance().getUserPhone()) && "测试".equals(TCUserMgr.getInstance().getNickname()));
    }

    /**
     * VIVO 应用商店审核账号，屏蔽指定的数据
     */
    public static boolean isHideData4AppViVoReview() {
        // Same test as isHideData4AppReview with a different phone literal.
        return ("10000000002".equals(TCUserMgr.getInstance().getUserPhone()) && "测试".equals(TCUserMgr.getInstance().getNickname()));
    }

    /**
     * 隐藏 钱包1 支付方式
     */
    public static boolean isHideQianBao1Zffs() {
        // Checks the phone alone, with no nickname condition.
        return ("10000000003".equals(TCUserMgr.getInstance().getUserPhone()));
    }

    public static String replaceBrackets(String deString) {
        if (TextUtils.isEmpty(deString)) {
            return "";
        } else {
            // Removes every double quote and square bracket, so ["a","b"] becomes a,b. The
            // brackets are escaped because replaceAll takes a regex. Null or empty input gives "",
            // never null.
            return deString.replaceAll("\"", "").replaceAll("\\[", "").replaceAll("\\]", "");
        }
    }

    public static String getAddressReplaceBrackets(String deString) {
        if (TextUtils.isEmpty(deString)) {
            return "";
        } else {
            // Also removes commas, so ["a","b"] becomes ab.
            return deString.replaceAll(",", "").replaceAll("\"", "").replaceAll("\\[", "").replaceAll("\\]", "");
        }
    }

    /**
     * 清除WebView的Cookie
     */
    public static void clearWebViewCookie() {
        // The CookieSyncManager instance is created before CookieManager is used. Session cookies
        // go first, then all cookies, and flush persists the emptied store. The null callback
        // means no completion notice.
        CookieSyncManager.createInstance(LibApplication.getInstance());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeSessionCookies(null);
        cookieManager.removeAllCookie();
        cookieManager.flush();
    }

    /**
     * 获取会员等级
     */
    public static String getUserLevel(int value) {
        // -1 and 1 through 6 each get their own label. Any other value, including 0, keeps the
        // initial label.
        String userLevel = "普通用户";
        switch (value) {
            case 0:
                break;
            case -1:
                userLevel = "粉丝";
                break;
            case 1:
                userLevel = "店主";
                break;
            case 2:
                userLevel = "运营中心";
                break;
            case 3:
                userLevel = "城镇合伙人";
                break;
            case 4:
                userLevel = "区分公司";
                break;
            case 5:
                userLevel = "市分公司";
                break;
            case 6:
                userLevel = "省分公司";
                break;
            default:
                break;
        }
        return userLevel;
    }

    /**
     * 获取会员等级描述
     */
    public static String getUserLevelDesc(int type) {
        // Returns the same label as getUserLevel for every input. Case 0 is spelled out here but
        // gives the initial value anyway.
        String levelDesc = "普通用户";
        switch (type) {
            case -1:
                levelDesc = "粉丝";
                break;
            case 0:
                levelDesc = "普通用户";
                break;
            case 1:
                levelDesc = "店主";
                break;
            case 2:
                levelDesc = "运营中心";
                break;
            case 3:
                levelDesc = "城镇合伙人";
                break;
            case 4:
                levelDesc = "区分公司";
                break;
            case 5:
                levelDesc = "市分公司";
                break;
            case 6:
                levelDesc = "省分公司";
                break;
            default:
                break;
        }
        return levelDesc;
    }

    public static int getUserLevelImage(int level) {
        // Returns a drawable resource id. 0 and -1 share the level-0 icon, 1 to 6 map to their own
        // icons, and any other value gets the transparent drawable, so the result is always a
        // usable id.
        int rLevel = R.drawable.bg_image_transparent;
        switch (level) {
            case 0:
            case -1:
                rLevel = R.drawable.ic_user_level_0;
                break;
            case 1:
                rLevel = R.drawable.ic_user_level_1;
                break;
            case 2:
                rLevel = R.drawable.ic_user_level_2;
                break;
            case 3:
                rLevel = R.drawable.ic_user_level_3;
                break;
            case 4:
                rLevel = R.drawable.ic_user_level_4;
                break;
            case 5:
                rLevel = R.drawable.ic_user_level_5;
                break;
            case 6:
                rLevel = R.drawable.ic_user_level_6;
                break;
            default:
                break;
        }
        return rLevel;
    }
}
