/*
 * Builds the settings screen shown to users who are not logged in: a column of rows for the push
 * toggle, update check, about page, user agreement, privacy policy and language. initView fills
 * each row by looking up its icon, title and optional value inside that row's own container, and
 * initListener then wires the header back button and the push switch. initListener reads
 * mPushSwitch, so initView must run first. The push switch mirrors a stored preference, which is
 * rewritten only when JPush reports success. The back key and the header back button both end in
 * onClickBack.
 */
package com.belvivo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.jpush.android.ups.JPushUPSManager;
import cn.jpush.android.ups.TokenResult;
import cn.jpush.android.ups.UPSTurnCallBack;

import com.azhon.appupdate.manager.DownloadManager;
import com.calrolix.lib.base.AppConfig;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.SPUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.login.AppMmkvUtils;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.hjq.toast.ToastUtils;
import com.vector.update_app.utils.AppUpdateUtils;
import com.belvivo.AppBaseActivity;
import com.belvivo.MultiLanguageUtil;
import com.belvivo.R;
import com.belvivo.util.AppSpUtils;
import com.belvivo.util.AppUpdateUtil;
import com.belvivo.util.LogStatisticsUtils;
import com.belvivo.util.PlatformUtil;
import com.belvivo.view.DrawableTextView;
import com.belvivo.view.SingleClickListener;

/**
 * 设置
 */
public class SettingNoLoginActivity extends AppBaseActivity implements View.OnClickListener {

    /**
     * Opens this screen from any Context; no extras are put on the intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SettingNoLoginActivity.class);
        context.startActivity(intent);
    }

    private TextView tv_header_title;
    private FrameLayout fl_header_back;

    /**
     * Set in addItemPushSwitch and read in initListener, so it stays null until initView has run.
     */
    private Switch mPushSwitch;

    private ConstraintLayout clCheckUpdate;

    private ConstraintLayout clAboutOurs;
    private ConstraintLayout clUserAgreement;
    private ConstraintLayout clPrivacyPolicy;
    /**
     * Created on the first update-check tap and reused for later taps, so one manager serves the
     * whole screen and onDestroy has exactly one to cancel.
     */
    private DownloadManager mDownloadManager;
    /**
     * Replaced by a new dialog instance on every tap of the language row.
     */
    private ChooseLocaleDialog mChooseLocaleDialog;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_setting_no_login;
    }

    @Override
    protected void initView() {
        LogStatisticsUtils.pageLog(this);
        tv_header_title = findViewById(R.id.tv_header_title);
        fl_header_back = findViewById(R.id.fl_header_back);

        tv_header_title.setText(ResourceUtil.getString(this, R.string.activity_setting));


        // A long press on this title shows the version code as a toast and wipes stored
        // preferences plus three saved dialog records.
        TextView tvLongClickTitle = (TextView) findViewById(R.id.tvLongClickTitle);
        tvLongClickTitle.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ToastUtils.show(String.valueOf(AppUpdateUtils.getVersionCode(SettingNoLoginActivity.this)));
                // The clearing runs on the shared fixed executor, off the UI thread, so the toast
                // appears without waiting for storage writes.
                AppConfig.getInstance().getFixedExecutorService().execute(new Runnable() {
                    @Override
                    public void run() {
                        SPUtil.clear(SettingNoLoginActivity.this);
                        AppMmkvUtils.getInstance().removeDialogProPop();
                        AppMmkvUtils.getInstance().removeDialogProPopDate();
                        AppMmkvUtils.getInstance().removeDialogMessage();
                    }
                });
                // Returning false tells the view the long press was not consumed.
                return false;
            }
        });

        // Every row is the same included layout with ids tvItemTitle and tvItemContent, so each
        // helper scopes its lookups to its own container to avoid picking up another row's views.
        addItemPushSwitch();
        addItemCheckUpdate();
        addItemAbout();
        addItemUserAgreement();
        addItemPrivacyPolicy();
        addItemSetLocale();
    }

    private void addItemPushSwitch() {
        // Defaults to true, so on a first run with nothing stored the switch shows as on.
        boolean spPushOpen = SPUtil.getBoolean(this, AppSpUtils.SP_PUSH_OPEN, true);
        ConstraintLayout clPushSwitch = findViewById(R.id.clPushSwitch);
        DrawableTextView tvItemTitle = clPushSwitch.findViewById(R.id.tvItemTitle);
        // The same 20 px dimension is used as both icon width and height in every row.
        int drawableSW = ResourceUtil.getPx(R.dimen.sw_px_20);
        Drawable pushDrawable = ResourceUtil.getDrawable(R.drawable.set_icon_xxts_n);
        tvItemTitle.setLeftDrawable(pushDrawable, drawableSW, drawableSW);
        mPushSwitch = clPushSwitch.findViewById(R.id.item_switch_bnt);
        // The change listener is attached later in initListener, so restoring the saved state here
        // does not call JPush.
        mPushSwitch.setChecked(spPushOpen);
        tvItemTitle.setText(ResourceUtil.getString(this, R.string.enable_message_push));
    }

    private void addItemCheckUpdate() {
        clCheckUpdate = findViewById(R.id.clCheckUpdate);
        DrawableTextView tvItemTitle = clCheckUpdate.findViewById(R.id.tvItemTitle);
        int drawableSW = ResourceUtil.getPx(R.dimen.sw_px_20);
        Drawable updateDrawable = ResourceUtil.getDrawable(R.drawable.set_icon_gx_n);
        tvItemTitle.setLeftDrawable(updateDrawable, drawableSW, drawableSW);
        tvItemTitle.setText(ResourceUtil.getString(this, R.string.detect_updates));
        clCheckUpdate.setOnClickListener(new SingleClickListener(false) {
            @Override
            protected void onSingleClick(View view) {
                // The manager is fetched lazily so onDestroy can tell whether an update check ever
                // happened.
                if (mDownloadManager == null) {
                    mDownloadManager = DownloadManager.getInstance(SettingNoLoginActivity.this);
                }
                new AppUpdateUtil(SettingNoLoginActivity.this).checkUpdateApp(mDownloadManager, true);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any download started from this screen; skipped when the update row was never
        // tapped.
        if (mDownloadManager != null) {
            mDownloadManager.cancel();
        }
    }

    private void addItemAbout() {
        clAboutOurs = findViewById(R.id.clAboutOurs);
        DrawableTextView tvItemTitle = clAboutOurs.findViewById(R.id.tvItemTitle);
        TextView tvItemContent = clAboutOurs.findViewById(R.id.tvItemContent);
        int drawableSW = ResourceUtil.getPx(R.dimen.sw_px_20);
        Drawable drawable = ResourceUtil.getDrawable(R.drawable.set_icon_gywm_n);
        tvItemTitle.setLeftDrawable(drawable, drawableSW, drawableSW);
        // The content field shows the app's version name together with the "V" text passed in.
        ViewUtil.setText(tvItemContent, "V", AppUpdateUtils.getVersionName(this));
        tvItemTitle.setText(ResourceUtil.getString(this, R.string.about_us));
        clAboutOurs.setOnClickListener(new SingleClickListener(false) {
            @Override
            public void onSingleClick(View view) {
                // Opens the about page by router path rather than by class.
                ARouterUtils.navigation("/app/yjg/AboutOursActivity");
            }
        });
    }

    private void addItemUserAgreement() {
        clUserAgreement = findViewById(R.id.clUserAgreement);
        DrawableTextView tvItemTitle = clUserAgreement.findViewById(R.id.tvItemTitle);
        int drawableSW = ResourceUtil.getPx(R.dimen.sw_px_20);
        Drawable drawable = ResourceUtil.getDrawable(R.drawable.set_icon_xy_n);
        tvItemTitle.setLeftDrawable(drawable, drawableSW, drawableSW);
        tvItemTitle.setText(ResourceUtil.getString(this, R.string.opt_terms));
        clUserAgreement.setOnClickListener(new SingleClickListener(false) {
            @Override
            public void onSingleClick(View view) {
                PlatformUtil.goUserAgreement(SettingNoLoginActivity.this);
            }
        });
    }

    private void addItemPrivacyPolicy() {
        clPrivacyPolicy = findViewById(R.id.clPrivacyPolicy);
        DrawableTextView tvItemTitle = clPrivacyPolicy.findViewById(R.id.tvItemTitle);
        int drawableSW = ResourceUtil.getPx(R.dimen.sw_px_20);
        Drawable drawable = ResourceUtil.getDrawable(R.drawable.set_icon_zc_n);
        tvItemTitle.setLeftDrawable(drawable, drawableSW, drawableSW);
        tvItemTitle.setText(ResourceUtil.getString(this, R.string.opt_privacy));
        clPrivacyPolicy.setOnClickListener(new SingleClickListener(false) {
            @Override
            public void onSingleClick(View view) {
                PlatformUtil.goPrivacyPolicy(SettingNoLoginActivity.this);
            }
        });
    }

    /**
     * 选择语言
     */
    private void addItemSetLocale() {
        ConstraintLayout clSetLocale = findViewById(R.id.clSetLocale);
        DrawableTextView tvItemTitle = clSetLocale.findViewById(R.id.tvItemTitle);
        TextView tvItemContent = clSetLocale.findViewById(R.id.tvItemContent);
        int drawableSW = ResourceUtil.getPx(R.dimen.sw_px_20);
        Drawable drawable = ResourceUtil.getDrawable(R.drawable.common_icon_yy_n);
        tvItemTitle.setLeftDrawable(drawable, drawableSW, drawableSW);
        tvItemTitle.setText(ResourceUtil.getString(this, R.string.language));
        // This string is resolved in the current locale, so the row shows the name of the language
        // now in use.
        tvItemContent.setText(ResourceUtil.getString(this, R.string.language_name));
        clSetLocale.setOnClickListener(new SingleClickListener(false) {
            @Override
            public void onSingleClick(View view) {
                showChooseLocaleDialog();
            }
        });
    }

    private void showChooseLocaleDialog() {
        // The current locale id is handed to the dialog along with the fragment manager and tag.
        int localeId = MultiLanguageUtil.getInstance().getLocateId(this);
        mChooseLocaleDialog = ChooseLocaleDialog.newInstance();
        // Uses the state-loss-tolerant show, and the tag "ChooseLocaleDialog" identifies it in the
        // fragment manager.
        mChooseLocaleDialog.showAllowingStateLoss(getSupportFragmentManager(), "ChooseLocaleDialog", localeId);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initListener() {
        // Only the back button is registered with this activity's onClick.
        fl_header_back.setOnClickListener(this);

        // The stored preference follows the switch only when JPush confirms. On a non-zero return
        // code nothing is saved, so the switch can show a state that is not stored, and the next
        // visit restores the last confirmed value.
        mPushSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    JPushUPSManager.turnOnPush(SettingNoLoginActivity.this, new UPSTurnCallBack() {
                        @Override
                        public void onResult(TokenResult tokenResult) {
                            // Return code 0 is the only case treated as success, and only then is
                            // SP_PUSH_OPEN set to true.
                            if (tokenResult.getReturnCode() == 0) {
                                SPUtil.put(SettingNoLoginActivity.this, AppSpUtils.SP_PUSH_OPEN, true);
                            }
                        }
                    });
                } else {
                    JPushUPSManager.turnOffPush(SettingNoLoginActivity.this, new UPSTurnCallBack() {
                        @Override
                        public void onResult(TokenResult tokenResult) {
                            // Same rule when turning off: only code 0 stores false.
                            if (tokenResult.getReturnCode() == 0) {
                                SPUtil.put(SettingNoLoginActivity.this, AppSpUtils.SP_PUSH_OPEN, false);
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; unknown ids fall through to default and do nothing.
        switch (v.getId()) {
            case R.id.fl_header_back:
                onClickBack();
                break;
            case R.id.clModifyPwd:
                // A sub-account opens the child password screen directly, and any other account
                // goes through the router to the main password page.
                if (TCUserMgr.getInstance().isSubAccount()) {//子账号
                    ModifyChildPwdActivity.start(this);
                } else {//主账号
                    ARouterUtils.navigation("/app/yjg/ModifyPwdActivity");
                }
                break;
            case R.id.tvSetLogout:
                // Logs out and routes to the main screen, then closes this one.
                PlatformUtil.logoutToMain(this);
                onClickBack();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key runs onClickBack, which finishes the activity, and the event is still
        // passed to the superclass afterward.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onClickBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onClickBack() {
        // clAboutOurs is only the view passed to KeyboardUtil; it is assigned in addItemAbout, so
        // this needs initView to have run.
        KeyboardUtil.hideKeyboard(clAboutOurs);
        finish();
    }
}
