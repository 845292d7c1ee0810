/*
 * Abstract base screen. onCreate locks the screen to portrait, registers the activity with
 * LibApplication, sets a shared base layout and inflates the subclass layout into ll_base_body. It
 * then calls the subclass hooks in a fixed order: initBundleData, initLayoutId, initView,
 * initListener, initData. Loading-dialog helpers pass through to LibApplication's shared dialog,
 * and a token field cancels delayed shows that are no longer wanted. On each resume, a check one
 * second later reads the clipboard and posts TaoBaoLinkTokenEvent when the text differs from the
 * last saved text. showClipboardSearchDialog shows a clipboard text and posts ClipBoardSearchEvent
 * when the user confirms.
 */
package com.calrolix.lib.base.activity;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrolix.lib.base.AppConfig;
import com.calrolix.lib.base.ClipBoardSearchEvent;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.R;
import com.calrolix.lib.base.TaoBaoLinkTokenEvent;
import com.calrolix.lib.base.util.FixMemLeak;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.dialog.interfaces.OnBackClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.belvivo.glide.UIHandlerUtil;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends LifeCircleMvpActivity {
    protected int layoutRes;
    private LinearLayout ll_base_body;
    protected Application application;
    protected Context mContext;
    /**
     * Created once in onCreate and passed to LibApplication's activity list. The task onDestroy
     * posts removes whatever get() returns at the time it runs.
     */
    private WeakReference<Activity> weakReference = null;
    /**
     * Static and shared by all screens: when true, the next onResume skips the clipboard check
     * once and sets the flag back to false.
     */
    public static boolean isFromAppCopyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (weakReference == null) {
            weakReference = new WeakReference<>(this);
        }

        application = LibApplication.getInstance().getApplication();
        mContext = this;
        // Registered so that exitApp can finish this screen; onDestroy later posts its removal.
        LibApplication.getInstance().addActivity(weakReference.get());
        addWindowsFlag();
        // The base layout must be set before ll_base_body is looked up and before the subclass
        // body is added to it.
        setContentView(R.layout.base);
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .navigationBarColorInt(Color.WHITE)
                .navigationBarDarkIcon(true, 1.0f)
                .statusBarDarkFont(true, 0.4f)
                .init();

        ll_base_body = (LinearLayout) findViewById(R.id.ll_base_body);
        // 获取传递过来的数据
        if (getIntent() != null) {
            // Runs before initLayoutId, so a subclass can pick its layout from the intent data.
            initBundleData(getIntent());
        }
        layoutRes = initLayoutId();
        // A value of 0 or less skips inflation and leaves the body empty. Inflating with
        // attachToRoot false still uses ll_base_body to build the layout params before addView.
        if (layoutRes > 0) {
            View bodyView = LayoutInflater.from(this).inflate(layoutRes, ll_base_body, false);
            ll_base_body.addView(bodyView);
        }
        // The views exist at this point, so initView can find them, and listeners and data are set
        // up after it.
        initView();
        initListener();
        initData();
    }

    /**
     * 添加额外属性
     */
    protected void addWindowsFlag() {
    }

    /**
     * 获取从 Intent 传递过来的数据
     */
    public void initBundleData(Intent intent) {

    }

    public void showToast(CharSequence msg) {
        ToastUtils.getInstance().show(msg);
    }

    protected abstract int initLayoutId();

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void initData();

    /**
     * Holds the most recent pending delayed show. Clearing or replacing it makes any older
     * runnable give up when it runs.
     */
    private Runnable mPendingLoadingRunnable;

    /**
     * Example: a call at t=0 followed by dismissLoadingDialog at t=100ms sets the field to null.
     * At 300ms the runnable sees it no longer matches and shows nothing. A dismiss after 300ms
     * closes a dialog that is already on screen.
     */
    protected void showLoadingDialogDelayed() {
        mPendingLoadingRunnable = new Runnable() {
            @Override
            public void run() {
                if (mPendingLoadingRunnable != this) {
                    return;
                }
                mPendingLoadingRunnable = null;
                LibApplication.getInstance().showLoadingDialog(BaseActivity.this);
            }
        };
        UIHandlerUtil.postDelayedRunnable(mPendingLoadingRunnable, 300);
    }

    public void showLoadingDialog() {
        LibApplication.getInstance().showLoadingDialog(this);
    }

    public void showLoadingDialog(boolean cancelable) {
        LibApplication.getInstance().showLoadingDialog(this, cancelable);
    }

    public void dismissLoadingDialog() {
        // Cancels any pending delayed show before dismissing the shared dialog.
        mPendingLoadingRunnable = null;
        LibApplication.getInstance().dismissLoadingDialog(this);
    }

    /**
     * After 300ms, goes through dismissLoadingDialog, so a pending delayed show is cancelled too.
     */
    protected void dismissLoadingDialogDelayed() {
        UIHandlerUtil.postDelayedRunnable(new Runnable() {
            @Override
            public void run() {
                dismissLoadingDialog();
            }
        }, 300);
    }

    @Override
    protected void onDestroy() {
        FixMemLeak.fixLeak(application);
        if (weakReference != null) {
            // Removal is posted to the main thread rather than run here, so it may finish after
            // super.onDestroy returns.
            UIHandlerUtil.postDelayedRunnable(new Runnable() {
                @Override
                public void run() {
                    LibApplication.getInstance().removeActivity(weakReference.get());
                }
            }, 0);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        clipboardSearch();
    }

    /**
     * Does nothing when a subclass returns false from supportClipboardSearch, or for one resume
     * after isFromAppCopyText was set.
     */
    private void clipboardSearch() {
        if (!supportClipboardSearch()) {
            return;
        }
        if (isFromAppCopyText) {
            isFromAppCopyText = false;
            return;
        }
        // The clipboard is read one second after resume rather than inside onResume.
        UIHandlerUtil.postDelayedRunnable(new Runnable() {
            @Override
            public void run() {
                String cmdText = getClipContent();
                if (!TextUtils.isEmpty(cmdText)) {
                    // Cuts the text to its first 200 characters. A 250-character clip is stored
                    // and compared as those first 200, so the saved value is always the cut form.
                    if (cmdText.length() > 200) {
                        cmdText = cmdText.substring(0, 200);
                    }
                    LibApplication.clipboardText = cmdText;
                    String oldText = LibApplication.getInstance().getOldClipboardText();
                    LogUtils.i("clipboardSearch", "cmdText " + cmdText);
                    // Posts the event only when the text differs from the saved text, so the same
                    // clip seen on repeated resumes is sent once. The text is then saved so it
                    // counts as already handled.
                    if (!TextUtils.isEmpty(LibApplication.clipboardText) && StringUtil.notEquals(LibApplication.clipboardText, oldText)) {
                        EventBus.getDefault().post(new TaoBaoLinkTokenEvent(LibApplication.clipboardText));
                        LibApplication.getInstance().setOldClipboardText(LibApplication.clipboardText);
                    }
                }
            }
        }, 1000);
    }

    public String getClipContent() {
        ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clipData = cm.getPrimaryClip();
        // Reads only the first item, and only its text; an empty clip or a non-text item gives "".
        if (clipData != null && clipData.getItemCount() > 0) {
            ClipData.Item item = clipData.getItemAt(0);
            if (item != null && item.getText() != null) {
                return item.getText().toString();
            }
        }
        return "";
    }

    public boolean supportClipboardSearch() {
        return true;
    }

    /**
     * Replaces the clipboard with empty text and ignores any exception from the ClipboardManager.
     * It then resets the static and saved values to "", so only new non-empty text triggers the
     * event again.
     */
    public void clearClipboard() {
        ClipboardManager clipMan = (ClipboardManager) LibApplication.getInstance().getApplication().getSystemService(CLIPBOARD_SERVICE);
        if (null != clipMan) {
            try {
                clipMan.setPrimaryClip(clipMan.getPrimaryClip());
                clipMan.setText("");
            } catch (Exception e) {

            }
        }
        LibApplication.clipboardText = "";
        LibApplication.getInstance().setOldClipboardText("");
    }

    /**
     * 展示剪贴板搜索框
     *
     * @param clipBoardContent
     */
    public void showClipboardSearchDialog(String clipBoardContent) {
        CustomDialog customDialog = CustomDialog.build(this, R.layout.layout_clip_board_dialog, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                TextView tvClipBoardCancelSearch = (TextView) v.findViewById(R.id.tvClipBoardCancelSearch);
                TextView tvClipBoardSearch = (TextView) v.findViewById(R.id.tvClipBoardSearch);
                TextView tvClipBoardContent = (TextView) v.findViewById(R.id.tvClipBoardContent);
                // Shows the passed-in text; the Search button posts that same string in
                // ClipBoardSearchEvent.
                tvClipBoardContent.setText(clipBoardContent);
                //搜索
                tvClipBoardSearch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                        EventBus.getDefault().post(new ClipBoardSearchEvent(clipBoardContent));
                    }
                });

                //取消搜索
                tvClipBoardCancelSearch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                    }
                });
            }
        });
        customDialog.setOnBackClickListener(new OnBackClickListener() {
            @Override
            public boolean onBackClick() {
                return false;
            }
        });
        customDialog.setAlign(BaseDialog.ALIGN.DEFAULT);
        // With cancelable false, the dialog is meant to close only through its two buttons.
        customDialog.setCancelable(false);
        customDialog.show();
        // Saves LibApplication.clipboardText, not the clipBoardContent parameter, as the last
        // handled text, so the next resume check does not post it again.
        LibApplication.getInstance().setOldClipboardText(LibApplication.clipboardText);
    }
}
