/*
 * Shows the signed-in user's settings screen and routes every edit through one presenter. initView
 * finds each row by its container id, then fills the row's shared child views (tvItemTitle,
 * tvItemContent, vItemRightArrow). initData then asks for the profile, and setUserInfo fills the
 * rows from it. Each request goes out as getData(requestId, subId, ...). Each reply comes back in
 * getDataSuccess or onError, which close the loading dialog, and the requestId and subId pick what
 * happens next: an avatar upload chains into a settings update whose subId 0 reaches
 * doUpdateUserInfo. EventBus registration in initView is paired with unregistration in onDestroy.
 */
package com.belvivo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.jpush.android.ups.JPushUPSManager;
import cn.jpush.android.ups.TokenResult;
import cn.jpush.android.ups.UPSTurnCallBack;

import com.azhon.appupdate.manager.DownloadManager;
import com.calrolix.aljs.res.addresspicker.AddressBean;
import com.calrolix.aljs.res.addresspicker.PickAddressInterface2;
import com.calrolix.aljs.res.addresspicker.PickAddressInterface3;
import com.calrolix.aljs.res.addresspicker.PickAddressInterface4;
import com.calrolix.lib.base.AppConfig;
import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.SPUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.login.AppMmkvUtils;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.hjq.toast.ToastUtils;
import com.kongzue.dialog.interfaces.OnBackClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.vector.update_app.utils.AppUpdateUtils;
import com.belvivo.AppBaseActivity;
import com.belvivo.MultiLanguageUtil;
import com.belvivo.R;
import com.belvivo.bean.UpdateUserBean;
import com.belvivo.bean.msg.RefreshSettingEvent;
import com.belvivo.bean.msg.RefreshSettingWxEvent;
import com.belvivo.bean.msg.TaoBaoAuthorizationSuccessEvent;
import com.belvivo.bean.msg.TaoBaoCancelAuthorizationSuccessEvent;
import com.belvivo.bean.msg.UpdateUserInfoEvent;
import com.belvivo.contract.IAppIntStringContract;
import com.belvivo.contract.PlatformDetailPresenter;
import com.belvivo.contract.SettingPresenter;
import com.belvivo.dialog.CloseAccountPopup;
import com.belvivo.dialog.SureDialog;
import com.belvivo.glide.GlideCacheUtil;
import com.belvivo.glide.GlideUtil;
import com.belvivo.mine.ChooseCountryPopup;
import com.belvivo.mine.ChoosePhotoUtil;
import com.belvivo.mine.bean.MineInfoBean;
import com.belvivo.share.ShareImgUtil;
import com.belvivo.ui.activity2.CloudsBuyQianBaoActivity;
import com.belvivo.util.AliUtil;
import com.belvivo.util.AppSpUtils;
import com.belvivo.util.AppUpdateMmkvUtil;
import com.belvivo.util.AppUpdateUtil;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.CleanCacheTask;
import com.belvivo.util.LogStatisticsUtils;
import com.belvivo.util.OpenPermissionUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.util.RxCacheDataUtil;
import com.belvivo.view.DrawableTextView;
import com.belvivo.view.SingleClickListener;

import java.util.ArrayList;
import java.util.List;

import me.panpf.sketch.Sketch;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import razerdp.basepopup.BasePopupWindow;

public class SettingActivity extends AppBaseActivity implements View.OnClickListener, PickAddressInterface2, PickAddressInterface3, PickAddressInterface4, IAppIntStringContract.IView {
    private FrameLayout fl_header_back;
    private TextView tvSaveSetting, tv_header_title;
    /**
     * Row containers; each one holds the same child ids, so every child lookup is made on the
     * container and not on the activity.
     */
    private ConstraintLayout clSetNickName, clBindPhone, clSetSn, clSetAddress, clMyQrCode, clModifyPwd, clAboutOurs, clUserAgreement, clBindBankCard, clQianBao, clPrivacyPolicy;
    private ConstraintLayout clClearCache, clCheckUpdate, clCloseAccount;
    private AppCompatImageView ivUserHeader;
    /**
     * Content views of the rows; setUserInfo and doUpdateUserInfo write the server values into
     * them.
     */
    private TextView tvSetNickName, tvBindPhone, tvSetSn, tvSetAddress, tvBindBankCard, tvQianbao;
    /**
     * sz_icon_xg_n uses the avatar click path in onClick; tvItemBindPhone is the title of the
     * account row, and setUserInfo resets its text.
     */
    private DrawableTextView sz_icon_xg_n, tvItemBindPhone;
    private FrameLayout tvSetLogout;
    /**
     * Built on the first avatar tap and reused, so the picker callback and its settings stay the
     * same for the life of the activity.
     */
    private ChoosePhotoUtil mChoosePhotoUtil;
    private Switch mPushSwitch;
    /**
     * A new dialog is created on every language tap; the field only keeps the latest one.
     */
    private ChooseLocaleDialog mChooseLocaleDialog;
    /**
     * A new popup is created on each address tap; the three onOkClick and onCancelClick callbacks
     * close whichever one is in this field.
     */
    private ChooseCountryPopup mChooseCountryPopup;
    /**
     * The one presenter for all requests; it reports back through getDataSuccess or onError on
     * this activity.
     */
    private IAppIntStringContract.IPresenter mSettingPresenter;
    /**
     * Built on first use in showCloseAccountPopup and then reused; closeAccountOk dismisses it.
     */
    private SureDialog closeAccountSureDialog;
    /**
     * Built once in showCloseAccountPopup; later calls only change its animations and show it
     * again.
     */
    private CloseAccountPopup mCloseAccountPopup;

    /**
     * Created on the first update check and kept so onDestroy can cancel a download that is still
     * running.
     */
    private DownloadManager mDownloadManager;

    @Override
    public void initBundleData(Intent intent) {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        LogStatisticsUtils.pageLog(this);
        // Pairs with unregister in onDestroy; the sticky subscriber below also gets the last
        // TaoBaoAuthorizationSuccessEvent that was posted before this call.
        EventBus.getDefault().register(this);
        // The activity is passed both as the context and as the view that gets the result
        // callbacks.
        mSettingPresenter = new SettingPresenter(this, this);
        tv_header_title = findViewById(R.id.tv_header_title);
        fl_header_back = findViewById(R.id.fl_header_back);
        tvSaveSetting = findViewById(R.id.tvSaveSetting);
        tvSetLogout = findViewById(R.id.tvSetLogout);
        sz_icon_xg_n = findViewById(R.id.sz_icon_xg_n);
        ivUserHeader = findViewById(R.id.ivUserHeader);
        tv_header_title.setText(ResourceUtil.getString(this, R.string.activity_setting));
        TextView tvLongClickTitle = findViewById(R.id.tvLongClickTitle);
        // A long press on the title shows the version code and then clears SharedPreferences and
        // three MMKV dialog records on the shared executor, so the UI thread does not wait on
        // disk.
        tvLongClickTitle.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ToastUtils.show(String.valueOf(AppUpdateUtils.getVersionCode(SettingActivity.this)));
                AppConfig.getInstance().getFixedExecutorService().execute(new Runnable() {
                    @Override
                    public void run() {
                        SPUtil.clear(SettingActivity.this);

                        AppMmkvUtils.getInstance().removeDialogProPop();
                        AppMmkvUtils.getInstance().removeDialogProPopDate();
                        AppMmkvUtils.getInstance().removeDialogMessage();
                    }
                });
                // Returning false leaves the long press unconsumed, so the view goes on with its
                // own handling.
                return false;
            }
        });
        // Shows the bundled default avatar until setUserInfo loads the real one.
        GlideUtil.loadCircle(this, R.drawable.bg_default_user_icon3, ivUserHeader);

        // Each addItem call binds one row; initListener later uses clModifyPwd, clSetAddress and
        // mPushSwitch, so these calls must run before it.
        addItemNickName();
        addItemBindPhone();
        addItemSn();
        addItemAddress();
        addItemMyQrCode();
        addItemModifyPwd();
        addItemPushSwitch();
        addItemBindBankCard();
        addItemQianBao();
        addItemClearCache();
        addItemCheckUpdate();
        addItemSetLocale();
        addItemAbout();
        addItemUserAgreement();
        addItemPrivacyPolicy();
        addItemCloseAccount();
    }

    @Override
    protected void initData() {
        // The loading dialog stays up until getDataSuccess or onError dismisses it.
        showLoadingDialog();
        // getDataSuccess ignores subId for the profile request, so -1 only fills the parameter.
        mSettingPresenter.getData(SettingPresenter.TYPE_MINE_INFO, -1);
    }

    @Subscribe(sticky = true)
    public void onTaoBaoAuthorizationSuccessEvent(TaoBaoAuthorizationSuccessEvent event) {
        if (event == null) return;
        PlatformDetailPresenter.ApiParam apiParam = new PlatformDetailPresenter.ApiParam();
        apiParam.taoBaoAccToken = event.getTaoBaoAccToken();
        showLoadingDialog();
        // The token goes out as TYPE_GET_TAO_BAO_MEMBER; getDataSuccess has no case for that id,
        // so a success only dismisses the loading dialog.
        mSettingPresenter.getData(SettingPresenter.TYPE_GET_TAO_BAO_MEMBER, -1, apiParam.taoBaoAccToken);
    }

    @Subscribe
    public void onTaoBaoCancelAuthorizationSuccessEvent(TaoBaoCancelAuthorizationSuccessEvent event) {

    }

    @Subscribe
    public void onRefreshSettingEvent(RefreshSettingEvent event) {
        if (event == null) return;
        showLoadingDialog();
        mSettingPresenter.getData(SettingPresenter.TYPE_MINE_INFO, -1);
    }

    private void addItemNickName() {
        clSetNickName = findViewById(R.id.clSetNickName);
        // Only the nickname and account rows get this horizontal padding.
        clSetNickName.setPadding(ResourceUtil.getPx(R.dimen.sw_px_8), 0, ResourceUtil.getPx(R.dimen.sw_px_8), 0);
        DrawableTextView tvItemTitle = clSetNickName.findViewById(R.id.tvItemTitle);
        tvSetNickName = clSetNickName.findViewById(R.id.tvItemContent);
        View vItemLine = clSetNickName.findViewById(R.id.vItemLine);
        tvItemTitle.setLeftDrawable(ResourceUtil.getDrawable(R.drawable.set_icon_nc_n), ResourceUtil.getPx(R.dimen.sw_px_20), ResourceUtil.getPx(R.dimen.sw_px_20));
        tvItemTitle.setText(ResourceUtil.getString(this, R.string.nike_name));
        clSetNickName.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Opens the nickname editor with the nickname that is shown now as its start
                // value.
                ModifyNickNameActivity.start(SettingActivity.this, tvSetNickName.getText().toString());
            }
        });
    }

    private void addItemBindPhone() {
        clBindPhone = findViewById(R.id.clBindPhone);
        clBindPhone.setPadding(ResourceUtil.getPx(R.dimen.sw_px_8), 0, ResourceUtil.getPx(R.dimen.sw_px_8), 0);
        tvItemBindPhone = clBindPhone.findViewById(R.id.tvItemTitle);
        tvBindPhone = clBindPhone.findViewById(R.id.tvItemContent);
        View vItemRightArrow = clBindPhone.findViewById(R.id.vItemRightArrow);
        tvItemBindPhone.setLeftDrawable(ResourceUtil.getDrawable(R.drawable.set_icon_sjh_n), ResourceUtil.getPx(R.dimen.sw_px_20), ResourceUtil.getPx(R.dimen.sw_px_20));
        // The account row has no click listener, so its arrow is hidden to show it is read-only.
        ViewUtil.goneViews(vItemRightArrow);
        tvItemBindPhone.setText(ResourceUtil.getString(this, R.string.zhanghao2));
    }

    private void addItemSn() {
        clSetSn = findViewById(R.id.clSetSn);
        DrawableTextView tvItemTitle = clSetSn.findViewById(R.id.tvItemTitle);
        tvSetSn = clSetSn.findViewById(R.id.tvItemContent);
        View vItemRightArrow = clSetSn.findViewById(R.id.vItemRightArrow);
        // The invitation-code row is read-only as well, so its arrow is hidden too.
        ViewUtil.goneViews(vItemRightArrow);
        tvItemTitle.setLeftDrawable(ResourceUtil.getDrawable(R.drawable.set_icon_yqm_n), ResourceUtil.getPx(R.dimen.sw_px_20), ResourceUtil.getPx(R.dimen.sw_px_20));
        tvItemTitle.setText(ResourceUtil.getString(this, R.string.invitation_code));
    }

    private void addItemAddress() {
        // This row's click is set in initListener; onClick sends it to showChooseCountryPopup.
        clSetAddress = findViewById(R.id.clSetAddress);
        DrawableTextView tvItemTitle = clSetAddress.findViewById(R.id.tvItemTitle);
        tvSetAddress = clSetAddress.findViewById(R.id.tvItemContent);
        tvItemTitle.setLeftDrawable(ResourceUtil.getDrawable(R.drawable.set_icon_dz_n), ResourceUtil.getPx(R.dimen.sw_px_20), ResourceUtil.getPx(R.dimen.sw_px_20));
        tvItemTitle.setText(ResourceUtil.getString(this, R.string.setting_location));
    }

    private void addItemMyQrCode() {
        clMyQrCode = findViewById(R.id.clMyQrCode);
        DrawableTextView tvItemTitle = clMyQrCode.findViewById(R.id.tvItemTitle);
        tvItemTitle.setLeftDrawable(ResourceUtil.getDrawable(R.drawable.set_icon_ewm_n), ResourceUtil.getPx(R.dimen.sw_px_20), ResourceUtil.getPx(R.dimen.sw_px_20));
        tvItemTitle.setText(ResourceUtil.getString(this, R.string.my_qr_code));
        clMyQrCode.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                ARouterUtils.navigation("/app/yjg/MyQrCodeActivity");
            }
        });
    }

    private void addItemModifyPwd() {
        // This row's click is set in initListener; onClick picks the screen based on whether the
        // account is a sub-account.
        clModifyPwd = findViewById(R.id.clModifyPwd);
        DrawableTextView tvItemTitle = clModifyPwd.findViewById(R.id.tvItemTitle);
        tvItemTitle.setLeftDrawable(ResourceUtil.getDrawable(R.drawable.set_icon_xgmm_n), ResourceUtil.getPx(R.dimen.sw_px_20), ResourceUtil.getPx(R.dimen.sw_px_20));
        tvItemTitle.setText(ResourceUtil.getString(this, R.string.change_password));
    }

    private void addItemPushSwitch() {
        // With no stored value, push counts as on, so a fresh install shows the switch checked.
        boolean pushOpen = SPUtil.getBoolean(this, AppSpUtils.SP_PUSH_OPEN, true);
        ConstraintLayout clPushSwitch = findViewById(R.id.clPushSwitch);
        DrawableTextView tvItemTitle = clPushSwitch.findViewById(R.id.tvItemTitle);
        tvItemTitle.setLeftDrawable(ResourceUtil.getDrawable(R.drawable.set_icon_xxts_n), ResourceUtil.getPx(R.dimen.sw_px_20), ResourceUtil.getPx(R.dimen.sw_px_20));
        mPushSwitch = clPushSwitch.findViewById(R.id.item_switch_bnt);
        // setChecked runs before initListener attaches the change listener, so this first state
        // does not call turnOnPush or turnOffPush.
        mPushSwitch.setChecked(pushOpen);
        tvItemTitle.setText(ResourceUtil.getString(this, R.string.enable_message_push));
    }

    private void addItemBindBankCard() {
        clBindBankCard = findViewById(R.id.clBindBankCard);
        DrawableTextView tvItemTitle = clBindBankCard.findViewById(R.id.tvItemTitle);
        tvBindBankCard = clBindBankCard.findViewById(R.id.tvItemContent);
        tvItemTitle.setText(ResourceUtil.getString(this, R.string.bind_bank_card));
        tvItemTitle.setLeftDrawable(ResourceUtil.getDrawable(R.drawable.set_icon_yhk_n), ResourceUtil.getPx(R.dimen.sw_px_20), ResourceUtil.getPx(R.dimen.sw_px_20));
        clBindBankCard.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                ARouterUtils.navigation("/app/yjg/BankListActivity");
            }
        });
    }

    private void addItemQianBao() {
        clQianBao = findViewById(R.id.clQianBao);
        DrawableTextView tvItemTitle = clQianBao.findViewById(R.id.tvItemTitle);
        tvQianbao = clQianBao.findViewById(R.id.tvItemContent);
        tvItemTitle.setText(ResourceUtil.getString(this, R.string.qianbao));
        tvItemTitle.setLeftDrawable(ResourceUtil.getDrawable(R.drawable.icon_qianbao), ResourceUtil.getPx(R.dimen.sw_px_20), ResourceUtil.getPx(R.dimen.sw_px_20));
        clQianBao.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                CloudsBuyQianBaoActivity.start(SettingActivity.this);
            }
        });
    }

    private void addItemClearCache() {
        clClearCache = findViewById(R.id.clClearCache);
        DrawableTextView tvItemTitle = clClearCache.findViewById(R.id.tvItemTitle);
        tvItemTitle.setLeftDrawable(ResourceUtil.getDrawable(R.drawable.set_icon_qlhc_n), ResourceUtil.getPx(R.dimen.sw_px_20), ResourceUtil.getPx(R.dimen.sw_px_20));
        tvItemTitle.setText(ResourceUtil.getString(this, R.string.clean_cache));
        clClearCache.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                clearCache(SettingActivity.this);
            }
        });
    }

    private void addItemCheckUpdate() {
        clCheckUpdate = findViewById(R.id.clCheckUpdate);
        DrawableTextView tvItemTitle = clCheckUpdate.findViewById(R.id.tvItemTitle);
        tvItemTitle.setLeftDrawable(ResourceUtil.getDrawable(R.drawable.set_icon_gx_n), ResourceUtil.getPx(R.dimen.sw_px_20), ResourceUtil.getPx(R.dimen.sw_px_20));
        tvItemTitle.setText(ResourceUtil.getString(this, R.string.detect_updates));
        clCheckUpdate.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // The manager is kept in a field so onDestroy can cancel it; a new AppUpdateUtil
                // is made on every tap.
                if (mDownloadManager == null) {
                    mDownloadManager = DownloadManager.getInstance(SettingActivity.this);
                }
                AppUpdateUtil mAppUpdateUtil = new AppUpdateUtil(SettingActivity.this);
                mAppUpdateUtil.checkUpdateApp(mDownloadManager, true);
            }
        });
    }

    private void addItemSetLocale() {
        ConstraintLayout clSetLocale = findViewById(R.id.clSetLocale);
        DrawableTextView tvItemTitle = clSetLocale.findViewById(R.id.tvItemTitle);
        TextView tvItemContent = clSetLocale.findViewById(R.id.tvItemContent);
        tvItemTitle.setLeftDrawable(ResourceUtil.getDrawable(R.drawable.common_icon_yy_n), ResourceUtil.getPx(R.dimen.sw_px_20), ResourceUtil.getPx(R.dimen.sw_px_20));
        tvItemTitle.setText(ResourceUtil.getString(this, R.string.language));
        tvItemContent.setText(ResourceUtil.getString(this, R.string.language_name));
        clSetLocale.setOnClickListener(new SingleClickListener(false) {
            @Override
            public void onSingleClick(View v) {
                showChooseLocaleDialog();
            }
        });
    }

    private void showChooseLocaleDialog() {
        // The current language index goes to the dialog so it can mark the language now in use.
        int localePosition = MultiLanguageUtil.getInstance().getLocateId(this);
        mChooseLocaleDialog = ChooseLocaleDialog.newInstance();
        // showAllowingStateLoss lets the dialog commit even after the activity state has been
        // saved, where a plain show would throw.
        mChooseLocaleDialog.showAllowingStateLoss(getSupportFragmentManager(), "ChooseLocaleDialog", localePosition);
    }

    private void addItemAbout() {
        clAboutOurs = findViewById(R.id.clAboutOurs);
        DrawableTextView tvItemTitle = clAboutOurs.findViewById(R.id.tvItemTitle);
        TextView tvItemContent = clAboutOurs.findViewById(R.id.tvItemContent);
        tvItemTitle.setLeftDrawable(ResourceUtil.getDrawable(R.drawable.set_icon_gywm_n), ResourceUtil.getPx(R.dimen.sw_px_20), ResourceUtil.getPx(R.dimen.sw_px_20));
        ViewUtil.setText(tvItemContent, "V", AppUpdateUtils.getVersionName(this));
        tvItemTitle.setText(ResourceUtil.getString(this, R.string.about_us));
        clAboutOurs.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                ARouterUtils.navigation("/app/yjg/AboutOursActivity");
            }
        });
    }

    private void addItemUserAgreement() {
        clUserAgreement = findViewById(R.id.clUserAgreement);
        DrawableTextView tvItemTitle = clUserAgreement.findViewById(R.id.tvItemTitle);
        tvItemTitle.setLeftDrawable(ResourceUtil.getDrawable(R.drawable.set_icon_xy_n), ResourceUtil.getPx(R.dimen.sw_px_20), ResourceUtil.getPx(R.dimen.sw_px_20));
        tvItemTitle.setText(ResourceUtil.getString(this, R.string.opt_terms));
        clUserAgreement.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                PlatformUtil.goUserAgreement(SettingActivity.this);
            }
        });
    }

    private void addItemPrivacyPolicy() {
        clPrivacyPolicy = findViewById(R.id.clPrivacyPolicy);
        DrawableTextView tvItemTitle = clPrivacyPolicy.findViewById(R.id.tvItemTitle);
        tvItemTitle.setText(ResourceUtil.getString(this, R.string.opt_privacy));
        tvItemTitle.setLeftDrawable(ResourceUtil.getDrawable(R.drawable.set_icon_zc_n), ResourceUtil.getPx(R.dimen.sw_px_20), ResourceUtil.getPx(R.dimen.sw_px_20));
        clPrivacyPolicy.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                PlatformUtil.goPrivacyPolicy(SettingActivity.this);
            }
        });
    }

    private void addItemCloseAccount() {
        clCloseAccount = findViewById(R.id.clCloseAccount);
        DrawableTextView tvItemTitle = clCloseAccount.findViewById(R.id.tvItemTitle);
        tvItemTitle.setLeftDrawable(ResourceUtil.getDrawable(R.drawable.set_icon_zx_n), ResourceUtil.getPx(R.dimen.sw_px_20), ResourceUtil.getPx(R.dimen.sw_px_20));
        tvItemTitle.setText(ResourceUtil.getString(this, R.string.cancel_account));
        clCloseAccount.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                showCloseAccountPopup();
            }
        });
    }

    @Override
    public void initListener() {
        // The views registered here go to the switch in onClick.
        fl_header_back.setOnClickListener(this);
        tvSetLogout.setOnClickListener(this);
        sz_icon_xg_n.setOnClickListener(this);
        ivUserHeader.setOnClickListener(this);
        clModifyPwd.setOnClickListener(this);
        clSetAddress.setOnClickListener(this);
        tvSaveSetting.setOnClickListener(this);
        // Flipping the switch asks JPush to turn push on or off; the stored flag changes only when
        // the callback returns code 0, so on a failure the next start still reads the old value.
        mPushSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    JPushUPSManager.turnOnPush(SettingActivity.this, new UPSTurnCallBack() {
                        @Override
                        public void onResult(TokenResult tokenResult) {
                            if (tokenResult.getReturnCode() == 0) {
                                SPUtil.put(SettingActivity.this, AppSpUtils.SP_PUSH_OPEN, true);
                            }
                        }
                    });
                } else {
                    JPushUPSManager.turnOffPush(SettingActivity.this, new UPSTurnCallBack() {
                        @Override
                        public void onResult(TokenResult tokenResult) {
                            if (tokenResult.getReturnCode() == 0) {
                                SPUtil.put(SettingActivity.this, AppSpUtils.SP_PUSH_OPEN, false);
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_header_back:
                onClickBack();
                break;
            case R.id.tvSetLogout:
                // Logs the exit page, logs out through PlatformUtil, then closes this screen.
                LogStatisticsUtils.pageLog(LogStatisticsUtils.PAGE_NAME_PC_EXIT);
                PlatformUtil.logoutToMain(this);
                onClickBack();
                break;
            // The edit icon and the avatar open the same photo picker.
            case R.id.sz_icon_xg_n:
            case R.id.ivUserHeader:
                //头像
                if (mChoosePhotoUtil == null) {
                    mChoosePhotoUtil = new ChoosePhotoUtil(this, 1,
                            new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(ArrayList<LocalMedia> result) {
                                    // An empty pick is ignored. Otherwise the path of the first
                                    // picked item is uploaded as TYPE_UPLOAD_IMAGE, and
                                    // getDataSuccess then chains the settings update.
                                    if (!ListUtil.isEmpty(result)) {
                                        showLoadingDialog();

                                        LocalMedia item = ListUtil.getItem(result, 0);
                                        String imagePath = ChoosePhotoUtil.getImageResultPath(item);
                                        mSettingPresenter.getData(SettingPresenter.TYPE_UPLOAD_IMAGE, -1, imagePath);
                                    }
                                }

                                @Override
                                public void onCancel() {

                                }
                            }, 1);
                }
                mChoosePhotoUtil.show();
                break;
            case R.id.clModifyPwd:
                // Sub-accounts get their own password screen; all other accounts go through the
                // router.
                if (TCUserMgr.getInstance().isSubAccount()) {
                    ModifyChildPwdActivity.start(this);
                } else {
                    ARouterUtils.navigation("/app/yjg/ModifyPwdActivity");
                }
                break;
            case R.id.clSetAddress:
                showChooseCountryPopup();
                break;
            case R.id.tvSaveSetting:
                ButtonUtil.isFastDoubleClick(v.getId());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels any running update download and unregisters from EventBus so no events reach
        // this finished activity.
        super.onDestroy();
        if (mDownloadManager != null) {
            mDownloadManager.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getDataSuccess(int requestId, Object data, int subId) {
        // Dismissed first for every reply; the upload case shows it again because it starts a
        // second request.
        dismissLoadingDialog();
        switch (requestId) {
            case SettingPresenter.TYPE_MINE_INFO: {
                //获取个人信息
                MineInfoBean.DataBean dataBean = (MineInfoBean.DataBean) data;
                setUserInfo(dataBean);
                break;
            }
            case SettingPresenter.TYPE_UPLOAD_IMAGE: {
                //上传头像
                String imgUrl = (String) data;
                showLoadingDialog();
                // Wraps the uploaded URL in a JSON body; for example imgUrl "a.png" gives
                // {"avatar":"a.png"}. subId 0 marks the reply as an avatar change for
                // doUpdateUserInfo.
                String updateUserInfoParam = "{\"avatar\":\"" + imgUrl + "\"}";
                mSettingPresenter.getData(SettingPresenter.TYPE_UPDATE_SETTINGS, 0, updateUserInfoParam);
                break;
            }
            case SettingPresenter.TYPE_UPDATE_SETTINGS: {
                // subId is passed on as the type, so the code given when the update was sent picks
                // the branch in doUpdateUserInfo.
                UpdateUserBean.UpdateUserInfo updateUserInfo = (UpdateUserBean.UpdateUserInfo) data;
                doUpdateUserInfo(subId, updateUserInfo);
                break;
            }
            case SettingPresenter.TYPE_CLOSE_ACCOUNT: {
                // Only the close-account confirm dialog sends this request, so when the reply
                // comes both close-account windows exist.
                closeAccountOk();
                break;
            }
        }
    }

    private void setUserInfo(MineInfoBean.DataBean dataBean) {
        // The country id is saved in TCUserMgr before any view is touched.
        TCUserMgr.getInstance().updateCountryId(dataBean.getCountryId());
        // Falls back to the default avatar drawable when the avatar URL cannot be loaded.
        GlideUtil.loadCircle(this, dataBean.getAvatar(), ivUserHeader, R.drawable.bg_default_user_icon3);
        ViewUtil.setText(tvSetNickName, dataBean.getNickname());
        ViewUtil.setText(tvSetSn, dataBean.getSn());
        ViewUtil.setText(tvSetAddress, AliUtil.getAddressReplaceBrackets(dataBean.getAddress()));
        // Both branches set the same title. With no phone the row shows the account number;
        // otherwise it shows the phone as masked by StringUtil.phoneReplaceWithStar.
        if (TextUtils.isEmpty(dataBean.getPhone())) {
            tvItemBindPhone.setText(ResourceUtil.getString(this, R.string.zhanghao2));
            ViewUtil.setText(tvBindPhone, dataBean.getYjgAccountNumber());
        } else {
            tvItemBindPhone.setText(ResourceUtil.getString(this, R.string.zhanghao2));
            ViewUtil.setText(tvBindPhone, StringUtil.phoneReplaceWithStar(dataBean.getPhone()));
        }
    }

    /**
     * type is the subId given when the update was sent: this class sends 0 for the avatar and 3
     * for the address. Each branch updates TCUserMgr and posts UpdateUserInfoEvent, and an unknown
     * type does nothing.
     */
    private void doUpdateUserInfo(int type, UpdateUserBean.UpdateUserInfo updateUserInfo) {
        switch (type) {
            case 0: {
                //头像
                String avatar = updateUserInfo.getAvatar();
                // Loads the avatar URL from the server reply, not the local file that was picked.
                GlideUtil.loadCircle(this, updateUserInfo.getAvatar(), ivUserHeader, R.drawable.bg_default_user_icon3);
                TCUserMgr.getInstance().updateUserAvatar(avatar);
                EventBus.getDefault().post(new UpdateUserInfoEvent());
                break;
            }
            // The nickname branch updates TCUserMgr and other screens but leaves tvSetNickName
            // here unchanged.
            case 7: {
                String nickname = updateUserInfo.getNickname();
                TCUserMgr.getInstance().updateUserNickName(nickname);
                EventBus.getDefault().post(new UpdateUserInfoEvent());
                break;
            }
            case 3: {
                //地址
                String address = updateUserInfo.getAddress();
                TCUserMgr.getInstance().updateUserAddress(address);
                EventBus.getDefault().post(new UpdateUserInfoEvent());
                // Only the address branch also redraws its own row here, after the same bracket
                // replacement that setUserInfo uses.
                ViewUtil.setText(tvSetAddress, AliUtil.getAddressReplaceBrackets(address));
                break;
            }
            // Branches 2 and 1 also post RefreshSettingWxEvent, and branch 1 updates the nickname
            // and WeChat number together.
            case 2: {
                String weChatNum = updateUserInfo.getWeChatNum();
                TCUserMgr.getInstance().updateUserWx(weChatNum);
                EventBus.getDefault().post(new UpdateUserInfoEvent());
                EventBus.getDefault().post(new RefreshSettingWxEvent());
                break;
            }
            case 1: {
                String weChatNum = updateUserInfo.getWeChatNum();
                String nickname = updateUserInfo.getNickname();
                TCUserMgr.getInstance().updateUserNickNameWx(nickname, weChatNum);
                EventBus.getDefault().post(new UpdateUserInfoEvent());
                EventBus.getDefault().post(new RefreshSettingWxEvent());
                break;
            }
        }
    }

    @Override
    public void onError(int requestId) {
        // A failed request only removes the loading dialog; the rows keep their last values.
        dismissLoadingDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key hides the keyboard and finishes the activity, then still passes the event
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onClickBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onClickBack() {
        // Uses the nickname view only to get a window token to hide the keyboard.
        KeyboardUtil.hideKeyboard(tvSetNickName);
        finish();
    }

    //关闭账户弹窗
    private void showCloseAccountPopup() {
        // The popup and its confirm dialog are built once, so their callbacks always refer to the
        // first instances.
        if (mCloseAccountPopup == null) {
            mCloseAccountPopup = new CloseAccountPopup(this, new CloseAccountPopup.OnCloseAccountCallBack() {
                @Override
                public void closeAccount() {
                    if (closeAccountSureDialog == null) {
                        closeAccountSureDialog = new SureDialog(SettingActivity.this, ResourceUtil.getString(SettingActivity.this, R.string.sfyzxzh), new SureDialog.OnSureDialogListener() {
                            @Override
                            public void onClickSure() {
                                // The close request is only sent when the network check passes; if
                                // it fails, both windows stay open.
                                if (PlatformUtil.checkNetworkIsOk()) {
                                    showLoadingDialog();
                                    mSettingPresenter.getData(SettingPresenter.TYPE_CLOSE_ACCOUNT, 0);
                                }
                            }

                            @Override
                            public void onClickCancel() {
                                // Cancel closes both the confirm dialog and the popup under it.
                                closeAccountSureDialog.dismiss();
                                mCloseAccountPopup.dismiss();
                            }
                        });
                    }
                    // The confirm dialog only opens while the network check passes.
                    if (PlatformUtil.checkNetworkIsOk()) {
                        closeAccountSureDialog.show();
                    }
                }
            });
        }
        // Y values are fractions of the popup's own height: the popup shows by sliding up from one
        // full height below its place, and it closes by sliding back down.
        Animation showAnimation = createTranslateAnimation(0, 0, 1, 0);
        Animation dismissAnimation = createTranslateAnimation(0, 0, 0, 1);
        // These settings are applied on every show, not only when the popup is built.
        mCloseAccountPopup.setBlurBackgroundEnable(false);
        mCloseAccountPopup.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM);
        mCloseAccountPopup.setShowAnimation(showAnimation);
        mCloseAccountPopup.setDismissAnimation(dismissAnimation);
        mCloseAccountPopup.showPopupWindow();
    }

    private Animation createTranslateAnimation(float fromX, float toX, float fromY, float toY) {
        // Each slide takes 400 ms and slows down as it ends.
        int duration = 400;
        Animation translateAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF,
                fromX,
                TranslateAnimation.RELATIVE_TO_SELF,
                toX,
                TranslateAnimation.RELATIVE_TO_SELF,
                fromY,
                TranslateAnimation.RELATIVE_TO_SELF,
                toY);
        translateAnimation.setDuration(duration);
        Interpolator decelerateInterpolator = new DecelerateInterpolator();
        translateAnimation.setInterpolator(decelerateInterpolator);
        return translateAnimation;
    }

    private void closeAccountOk() {
        // Both windows are dismissed before the notice dialog is shown.
        closeAccountSureDialog.dismiss();
        mCloseAccountPopup.dismiss();

        final CustomDialog accountClosedDialog = CustomDialog.build(this, R.layout.layout_close_account_dialog, new CustomDialog.OnBindView() {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                AppCompatImageView ivCloseAccountDialog = v.findViewById(R.id.ivCloseAccountDialog);
                ivCloseAccountDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.doDismiss();
                        PlatformUtil.logoutToMain(SettingActivity.this);
                        SettingActivity.this.finish();
                    }
                });
            }
        });
        // Returning true eats the back key, and together with setCancelable(false) the close icon
        // is the only way out; it logs out and finishes this activity.
        accountClosedDialog.setOnBackClickListener(new OnBackClickListener() {
            @Override
            public boolean onBackClick() {
                return true;
            }
        });
        accountClosedDialog.setAlign(BaseDialog.ALIGN.DEFAULT);
        accountClosedDialog.setCancelable(false);
        accountClosedDialog.show();
    }

    private void showChooseCountryPopup() {
        // Nothing opens while the network check fails; otherwise a new popup is built with this
        // activity as all three address callbacks.
        if (PlatformUtil.checkNetworkIsOk()) {
            mChooseCountryPopup = new ChooseCountryPopup(this, this, this, this);
            mChooseCountryPopup.setShowAnimation(null)
                    .setDismissAnimation(null)
                    .setBlurBackgroundEnable(false)
                    .setClipChildren(false);
            mChooseCountryPopup.showPopupWindow();
        }
    }

    @Override
    public void onOkClick2(int countryId, String address, String city) {
        showLoadingDialog();
        String userInfoParam = "{\"address\":\"" + address + "\",\"countryId\":\"" + countryId + "\"}";
        mSettingPresenter.getData(SettingPresenter.TYPE_UPDATE_SETTINGS, 3, userInfoParam);
        mChooseCountryPopup.dismissAddressPopup();
    }

    @Override
    public void onCancelClick2() {
        // Cancelling only closes the address popup; no request is sent.
        mChooseCountryPopup.dismissAddressPopup();
    }

    @Override
    public void onOkClick3(int countryId, String address, String city, String county, List<AddressBean.CityChildsBean.CountyChildsBean> countyList) {
        showLoadingDialog();
        String userInfoParam = "{\"address\":\"" + address + "\",\"countryId\":\"" + countryId + "\"}";
        mSettingPresenter.getData(SettingPresenter.TYPE_UPDATE_SETTINGS, 3, userInfoParam);
        mChooseCountryPopup.dismissAddressPopup();
    }

    @Override
    public void onCancelClick3() {
        mChooseCountryPopup.dismissAddressPopup();
    }

    @Override
    public void onOkClick4(int countryId, String address, List<AddressBean.CityChildsBean.CountyChildsBean.StreetChildsBean> list) {
        showLoadingDialog();
        String userInfoParam = "{\"address\":\"" + address + "\",\"countryId\":\"" + countryId + "\"}";
        mSettingPresenter.getData(SettingPresenter.TYPE_UPDATE_SETTINGS, 3, userInfoParam);
        mChooseCountryPopup.dismissAddressPopup();
    }

    @Override
    public void onCancelClick4() {
        mChooseCountryPopup.dismissAddressPopup();
    }

    private void clearCache(Activity activity) {
        // Clearing starts only after the storage permission check calls grantedCallBack.
        OpenPermissionUtil.checkStorageDefaultPass(activity, new OpenPermissionUtil.OnPermissionCheckCallBack() {
            @Override
            public void grantedCallBack() {
                // The loading dialog covers the in-memory clears done here and the file task
                // below; only that task's finish callback dismisses it.
                SettingActivity.this.showLoadingDialog();
                GlideCacheUtil.getInstance().clearImageAllCache(SettingActivity.this);
                RxCacheDataUtil.getInstance().clear();
                {
                    // Clears Sketch's memory cache, disk cache and bitmap pool in turn.
                    Sketch.with(SettingActivity.this).getConfiguration().getMemoryCache().clear();
                    Sketch.with(SettingActivity.this).getConfiguration().getDiskCache().clear();
                    Sketch.with(SettingActivity.this).getConfiguration().getBitmapPool().clear();
                }
                // Also clears the update MMKV store and the WebView cookies before the file task
                // starts.
                AppUpdateMmkvUtil.getInstance().clear();
                AliUtil.clearWebViewCookie();

                // CleanCacheTask works on the shared image cache path, and its finish callback is
                // the only place the loading dialog is dismissed and the success toast is shown.
                CleanCacheTask mCleanCacheTask = new CleanCacheTask(SettingActivity.this, ShareImgUtil.getAppImageCachePath());
                mCleanCacheTask.setOnFinishListener(new CleanCacheTask.OnFinishListener() {
                    @Override
                    public void finish() {
                        SettingActivity.this.dismissLoadingDialog();
                        ToastUtils.showBlackToast(ResourceUtil.getString(SettingActivity.this, R.string.clean_cache_success));
                    }
                });
                mCleanCacheTask.execute();
            }
        });
    }
}
