/*
 * Application subclass that stores itself in a static field, installs MultiDex before onCreate,
 * and posts ARouter and AppConfig setup to the main thread. It forwards memory callbacks to Glide
 * and shuts down AppConfig's pools on terminate. BaseActivity adds each screen to activityList in
 * onCreate and removes it after onDestroy, and exitApp finishes everything in that list before
 * killing the process. One static LoadingDialog is shared by every screen, and a new one is shown
 * only when none is showing. The last handled clipboard text is saved and read under the SPUtil
 * key "OldClipboardText".
 */
package com.calrolix.lib.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.SPUtil;
import com.calrolix.lib.base.view.LoadingDialog;
import com.tencent.smtt.sdk.QbSdk;

import java.util.LinkedList;

public class LibApplication extends Application {
    private static final String TAG = "LibApplication";
    /**
     * Set in onCreate, so getInstance returns null until then.
     */
    private static LibApplication instance;
    /**
     * add does not check for duplicates, and remove drops only the first matching entry.
     */
    private LinkedList<Activity> activityList = new LinkedList<>();
    /**
     * Static, so every Activity shares this one dialog. The show methods replace it only when it
     * is not showing, and dismissLoadingDialog always sets it back to null.
     */
    private static LoadingDialog loadDialog;
    /**
     * Written by BaseActivity's clipboard check, already cut to at most 200 characters, and reset
     * to "" by clearClipboard.
     */
    public static String clipboardText;

    public static LibApplication getInstance() {
        return instance;
    }

    public Application getApplication() {
        return instance;
    }

    /**
     * Set right after initX5Environment is called, not when its callbacks fire, so a second initX5
     * call returns at once even if loading has not finished.
     */
    private boolean hasInitX5;

    public void initX5(Application application) {
        if (hasInitX5) {
            Log.e("X5555555555", " onViewInitFinished is " + "11111");
            return;
        }
        // Loading runs asynchronously; the result passed to onViewInitFinished is only logged and
        // is not stored anywhere.
        QbSdk.initX5Environment(application, new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean arg0) {
                //x5內核初始化完成的回调
                Log.d("app", " onViewInitFinished is " + arg0);
            }

            @Override
            public void onCoreInitFinished() {
            }
        });
        Log.d("X5555555555", " onViewInitFinished is " + "000000");
        hasInitX5 = true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Handler() attaches to the looper of the thread running onCreate. ARouter and AppConfig's
        // context are therefore not ready during onCreate or in anything that runs before this
        // posted task.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                initConfig();
                AppConfig.getInstance().initConfig(LibApplication.this);
            }
        });
    }

    private void initConfig() {
        initARouter();
    }

    /**
     * These empty hooks are not called by onCreate or by any other method of this class.
     */
    public void initApp() {
    }

    public void initSdkCommon() {
    }

    public void initSdkCommonInMainProcess() {
    }

    public void initConfigLow() {
    }

    private void initARouter() {
        ARouter.init(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, which comes before onCreate, so classes in secondary dex
        // files can be loaded by the time onCreate runs.
        MultiDex.install(base);
    }

    @Override
    public void onTerminate() {
        LogUtils.d(TAG, "onTerminate");
        super.onTerminate();
        // Stops both AppConfig pools and interrupts any running tasks.
        AppConfig.getInstance().closeExecutor();
    }

    @Override
    public void onLowMemory() {
        LogUtils.d(TAG, "onLowMemory");
        super.onLowMemory();
        // Drops Glide's whole in-memory cache whenever the system reports low memory.
        Glide.get(this).clearMemory();
    }

    // TRIM_MEMORY_UI_HIDDEN	20	您的应用程序的所有UI组件都被隐藏起来了，这是一个很好的机会去释放资源。
    // TRIM_MEMORY_RUNNING_MODERATE	5	您的应用程序正在运行，并且不被考虑为被终止。但是设备开始运行在一个较低的内存。
    // TRIM_MEMORY_RUNNING_LOW	10	您的应用程序正在运行，并且不被考虑为被终止，但是设备开始运行在一个非常低的内存，您的系统性能可能会受到影响。
    // TRIM_MEMORY_MODERATE	60	该进程是背景流程顶端的LRU列表。虽然系统还不是在一个惊恐状态，事情已经开始被丢掉在中间从此后台列表来。这是一个释放不必要的资源的好机会。
    // TRIM_MEMORY_COMPLETE	80	您的应用程序是顶级的LRU列表，并且被认为是最先被终止的。同时请积极清理自己的状态以优化下一轮运行的重新启动现在。
    // TRIM_MEMORY_BACKGROUND	40	该进程是背景LRU列表的中间；它是不是杀了但它是更接近最终。
    @Override
    public void onTrimMemory(int level) {
        LogUtils.d(TAG, "onTrimMemory");
        super.onTrimMemory(level);
        // At level 20 (UI hidden) the whole Glide memory cache is cleared first. trimMemory(level)
        // then runs for every level, including 20.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory();
        }
        Glide.get(this).trimMemory(level);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        LogUtils.d(TAG, "onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
    }

    public String getOldClipboardText() {
        // Returns "" when nothing has been stored yet, so any non-empty clipboard text counts as
        // new.
        return SPUtil.getString(this, "OldClipboardText", "");
    }

    public void setOldClipboardText(String cmdText) {
        SPUtil.put(this, "OldClipboardText", cmdText);
    }

    public void addActivity(Activity activity) {
        if (activity != null) {
            activityList.add(activity);
            LogUtils.i(TAG, "addActivity " + activity + " , " + activityList.size());
        }
    }

    public void removeActivity(Activity activity) {
        if (activity != null) {
            activityList.remove(activity);
            LogUtils.e(TAG, "removeActivity " + activity + " , " + activityList.size());
        }
    }

    /**
     * Each tracked activity is finished and the list is cleared. killProcess then runs even when
     * the list was already empty.
     */
    public void exitApp() {
        if (!activityList.isEmpty()) {
            for (Activity activity : activityList) {
                if (activity != null) {
                    activity.finish();
                    LogUtils.d(TAG, activity.getComponentName() + "");
                }
            }
            activityList.clear();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Returns without showing anything when the context is null, is a finishing Activity, or a
     * dialog is already up. A second call while showing does nothing, even from another Activity.
     */
    public void showLoadingDialog(Context context) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (loadDialog != null && loadDialog.isShowing()) {
            return;
        }
        loadDialog = new LoadingDialog(context);
        loadDialog.show();
    }

    /**
     * Same checks as the one-argument overload; only the cancelable flag passed to LoadingDialog
     * differs.
     */
    public void showLoadingDialog(Context context, boolean cancelable) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (loadDialog != null && loadDialog.isShowing()) {
            return;
        }
        loadDialog = new LoadingDialog(context, cancelable);
        loadDialog.show();
    }

    /**
     * context must not be null, since it is dereferenced for logging before the try block. If the
     * caller or the dialog's own activity is finishing, the dialog is still dismissed. The
     * finally block clears loadDialog on every path, so the next show creates a new one.
     */
    public void dismissLoadingDialog(Context context) {
        LogUtils.i("dismissLoadingDialog", context.getClass().getSimpleName() + "");
        try {
            // The caller is finishing, so any showing dialog is dismissed and the method returns.
            // The finally block still sets the field to null.
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                if (loadDialog != null && loadDialog.isShowing()) {
                    loadDialog.dismiss();
                }
                return;
            }
            if (loadDialog != null) {
                if (loadDialog.isShowing()) {
                    // The dialog's own context can be a different Activity from the caller,
                    // because the dialog is shared across screens.
                    Context loadContext = loadDialog.getContext();
                    if (loadContext != null) {
                        if (loadContext instanceof Activity && ((Activity) loadContext).isFinishing()) {
                            loadDialog.dismiss();
                            return;
                        }
                    }
                    loadDialog.dismiss();
                    loadDialog = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            loadDialog = null;
        }
    }

}
