/*
 * Collects a theme, a cover image, an optional preview image and a future notice time for a
 * scheduled live broadcast, then submits them through the presenter. The photo-picker callbacks
 * set an uploading flag and ask the presenter to upload the first picked file; getDataSuccess and
 * onError clear that flag and keep the returned URL. The submit branch of onClick refuses while
 * any upload is running or a required field is missing. saveLivePrePare then serializes the shared
 * mParamsObj to JSON, and on success a refresh event is posted and the page closes. initData must
 * run before any click, since it creates mParamsObj, both pickers and the presenter.
 */
package com.belvivo.ui.activity2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.calrolix.aljs.res.DateUtil;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.github.gzuliyujiang.wheelpicker.DatetimePicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatetimePickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.entity.DatimeEntity;
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;
import com.github.gzuliyujiang.wheelpicker.widget.DatimeWheelLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.dialog.interfaces.OnBackClickListener;
import com.kongzue.dialog.v3.FragmentWaitDialog;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.msg.RefreshLiveFeaturedEvent;
import com.belvivo.callback.DialogFragmentDismissListener;
import com.belvivo.contract.IAddLivePrepareContract;
import com.belvivo.contract2.AddLivePreparePresenter;
import com.belvivo.databinding.ActivityAddLivePrepareBinding;
import com.belvivo.dialog.SureDialog;
import com.belvivo.glide.GlideUtil;
import com.belvivo.mine.ChoosePhotoUtil;
import com.belvivo.util.AliUtil;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.LogStatisticsUtils;
import com.belvivo.util.PlatformUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 预发布直播页
 */
public class AddLivePrepareActivity extends AppBaseActivity implements View.OnClickListener, IAddLivePrepareContract.IView, DialogFragmentDismissListener {

    private ActivityAddLivePrepareBinding mBinding;
    private IAddLivePrepareContract.IPresenter mAddLivePreparePresenter;
    /**
     * Built once in initData; the picker fills noticeTheTime, and saveLivePrePare fills the
     * remaining fields just before the whole object is serialized.
     */
    private AddLivePreparePresenter.ApiParams mParamsObj;
    private ChoosePhotoUtil mCoverDialog;
    /**
     * Two separate pickers so each result reaches its own callback and upload type.
     */
    private ChoosePhotoUtil mPrepareImgDialog;
    /**
     * Starts as "" so the submit check can use TextUtils.isEmpty; reset to "" when a new cover is
     * picked, so an older URL is never sent while the new upload runs.
     */
    private String mCover = "";//封面字段
    /**
     * Starts null and is not required by the submit checks, so the save may carry an empty or null
     * preview image.
     */
    public String mPrePareImg;//预告图片
    private boolean mUploadingCover = false;//封面是否正在上传中
    private boolean mUploadingPreImg = false;//预告图是否正在上传中
    /**
     * Last value picked in the date-time picker, passed back as the default selection so reopening
     * shows the previous choice; null until the first pick.
     */
    private DatimeEntity mCurrentDatetime = null;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AddLivePrepareActivity.class));
    }


    /**
     * Also re-applied from dialogFragmentDismiss, because dialogs shown over this page can leave
     * the system bars in another state.
     */
    private void setDefaultImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .navigationBarColorInt(Color.WHITE)
                .navigationBarDarkIcon(true, 1)
                .statusBarDarkFont(true, 0.4f)
                .init();
    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, layoutRes);
        LogStatisticsUtils.pageLog(this);
        //解决 uri 使用规则
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        setDefaultImmersionBar();
    }


    @Override
    protected void initListener() {
        mBinding.includeBack.flHeaderBack.setOnClickListener(this);
        mBinding.tvAddLivePrepare.setOnClickListener(this);
        mBinding.ivLivePrepareTime.setOnClickListener(this);
        mBinding.tvChooseCover.setOnClickListener(this);
        mBinding.bgAddLivePrepare.setOnClickListener(this);
        mBinding.clPrepareRoomTheme.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mParamsObj = new AddLivePreparePresenter.ApiParams("3");
        mCoverDialog = new ChoosePhotoUtil(this, new MyCoverCallback());
        // Only the preview picker is given the screen size; the cover picker uses
        // ChoosePhotoUtil's own defaults.
        mPrepareImgDialog = new ChoosePhotoUtil(this, DisplayUtil.getScreenWidth(), DisplayUtil.getScreenHeight(), new MyPrepareImgCallback());

        // The presenter reports back through getDataSuccess and onError, with the type constants
        // telling which request finished.
        mAddLivePreparePresenter = new AddLivePreparePresenter(this, this);

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == mBinding.includeBack.flHeaderBack.getId()) {
            onClickBack();
        } else if (id == mBinding.tvAddLivePrepare.getId()) {
            // Debounced per view id, so a quick second tap cannot send two save requests.
            if (ButtonUtil.isFastDoubleClick(id)) {
                return;
            }
            if (!PlatformUtil.checkNetworkIsOk()) {
                return;
            }
            // The trimmed theme must be non-empty, though saveLivePrePare stores it untrimmed.
            if (TextUtils.isEmpty(mBinding.etRoomTheme.getText().toString().trim())) {
                ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.qsrzbzt));
                return;
            }

            // Upload flags are checked before the cover is checked: mCover is "" during a cover
            // upload, so the user sees the wait message rather than a request to pick a cover.
            if (mUploadingCover) {
                ToastUtils.getInstance().show(getString(R.string.publish_wait_uploading));
                return;
            }
            if (mUploadingPreImg) {
                ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.qddtpscwc));
                return;
            }
            if (TextUtils.isEmpty(mCover)) {
                ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.qscfmt));
                return;
            }

            // Set only by the picker's string callback, so the user must have confirmed a time at
            // least once.
            if (TextUtils.isEmpty(mParamsObj.noticeTheTime)) {
                ToastUtils.getInstance().show(ResourceUtil.getString(this, R.string.qxzygsj));
                return;
            }
            saveLivePrePare();
        } else if (id == mBinding.ivLivePrepareTime.getId()) {
            choosePrepareTime();
        } else if (id == mBinding.tvChooseCover.getId()) {
            if (PlatformUtil.checkNetworkIsOk()) {
                mCoverDialog.show();
            }
        } else if (id == mBinding.bgAddLivePrepare.getId()) {
            if (AliUtil.isNetworkConnected()) {
                mPrepareImgDialog.show();
            }
        } else if (id == mBinding.clPrepareRoomTheme.getId()) {

        }
    }

    private void saveLivePrePare() {
        // Fields are copied from the screen at save time, so edits made after picking images still
        // count; roomName simply mirrors the theme.
        mParamsObj.cover = mCover;
        mParamsObj.noticeTheCover = mPrePareImg;
        mParamsObj.roomTheme = mBinding.etRoomTheme.getText().toString();
        mParamsObj.roomName = mParamsObj.roomTheme;
        String json = FastJsonUtils.object2Json(mParamsObj);
        LogUtils.i("saveLivePrePare", "json " + json);
        showLoadingDialog();
        // The request goes out in a fresh ApiParams whose only field set here is json, the
        // serialized form of mParamsObj.
        AddLivePreparePresenter.ApiParams apiParams = new AddLivePreparePresenter.ApiParams();
        apiParams.json = json;
        mAddLivePreparePresenter.getData(AddLivePreparePresenter.TYPE_SAVE_LIVE_PREPARE, apiParams);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the page through the same path as the header button, and the event is still
        // passed on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onClickBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onClickBack() {
        // The keyboard is hidden before finishing so it does not remain on the next screen.
        KeyboardUtil.hideKeyboard(mBinding.includeBack.flHeaderBack);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected int initLayoutId() {
        return R.layout.activity_add_live_prepare;
    }


    @Override
    public void getDataSuccess(Object data, int type) {
        // The loading dialog is dismissed for every result type, including the save started by
        // saveLivePrePare.
        dismissLoadingDialog();
        switch (type) {
            case AddLivePreparePresenter.TYPE_UPLOAD_COVER:
                FragmentWaitDialog.dismiss();
                mUploadingCover = false;
                // Only a String result is kept; anything else leaves mCover as "", so a later
                // submit asks for a cover again.
                if (data instanceof String) {
                    mCover = (String) data;
                    GlideUtil.load(this,mCover,mBinding.ivLiveCover,R.drawable.bg_r4_a25_white);
                }
                break;
            case AddLivePreparePresenter.TYPE_UPLOAD_PREPARE_IMG:
                FragmentWaitDialog.dismiss();
                mUploadingPreImg = false;
                if (data instanceof String) {
                    mPrePareImg = (String) data;
                    GlideUtil.load(this,mPrePareImg,mBinding.bgAddLivePrepare,R.drawable.bg_add_live_prepare);
                }
                break;
            case AddLivePreparePresenter.TYPE_SAVE_LIVE_PREPARE:
                // The event is posted before finishing so listeners can reload their live list.
                EventBus.getDefault().post(new RefreshLiveFeaturedEvent());
                finish();
                break;
            default:
        }
    }

    @Override
    public void onError(int type) {
        dismissLoadingDialog();
        // Clearing the flag lets the user pick again; the image field stays "" from the picker
        // callback, so a failed cover still blocks submit. A failed save only closes the loading
        // dialog and leaves the page open.
        switch (type) {
            case AddLivePreparePresenter.ERROR_UPLOAD_COVER:
                FragmentWaitDialog.dismiss();
                mUploadingCover = false;
                break;
            case AddLivePreparePresenter.ERROR_UPLOAD_PREPARE_IMG:
                FragmentWaitDialog.dismiss();
                mUploadingPreImg = false;
                break;
            default:
        }
    }

    private void choosePrepareTime() {
        // A new picker is built on every tap, so its default selection always comes from
        // mCurrentDatetime.
        DatetimePicker picker = new DatetimePicker(this);
        picker.getCancelView().setVisibility(View.GONE);

        View okView = picker.getOkView();
        GradientDrawable shape = new GradientDrawable();
        // A radius of 999 dp is far larger than the button height, which gives the OK button fully
        // rounded ends.
        shape.setCornerRadius(okView.getResources().getDisplayMetrics().density * 999);
        shape.setColor(Color.RED);
        okView.setBackground(shape);

        DatimeWheelLayout wheelLayout = picker.getWheelLayout();

        picker.setOnDatetimePickedListener(new OnDatetimePickedListener() {
            @Override
            public void onDatetimePicked(int year, int month, int day, int hour, int minute, int second) {
                // The numeric callback rebuilds mCurrentDatetime so the next picker opens on this
                // value.
                DateEntity dateEntity = new DateEntity();
                dateEntity.setYear(year);
                dateEntity.setMonth(month);
                dateEntity.setDay(day);

                TimeEntity timeEntity = new TimeEntity();
                timeEntity.setHour(hour);
                timeEntity.setMinute(minute);
                timeEntity.setSecond(second);
                if (mCurrentDatetime == null) {
                    mCurrentDatetime = new DatimeEntity();
                }
                mCurrentDatetime.setDate(dateEntity);
                mCurrentDatetime.setTime(timeEntity);
            }

            @Override
            public void onDatetimePickedStr(String year, String month, String day, String hour, String minute, String second) {
                // Seconds are always written as "00" whatever was picked; parts y, m, d, h and mi
                // join as "y-m-d h:mi:00".
                String time = year + "-" + month + "-" + day + " " + hour + ":" + minute + ":" + "00";
                mParamsObj.noticeTheTime = time;
                // The raw string is what is sent; the formatted one is only shown on screen.
                String noticeTime = DateUtil.formatDate4AddLivePrepare(time);
                ViewUtil.setText(mBinding.tvLivePrepareTime, noticeTime);
            }
        });

        wheelLayout.setSelectedTextColor(Color.BLACK);
        wheelLayout.setDateMode(0);
        wheelLayout.setTimeMode(0);

        // Choices run from ten minutes ahead to one year ahead, with the previous pick as the
        // default, or none on first use.
        wheelLayout.setRange(
                DatimeEntity.minuteOnFuture(10),
                DatimeEntity.yearOnFuture(1),
                mCurrentDatetime
        );
        wheelLayout.setDateLabel(ResourceUtil.getString(this, R.string.nian), ResourceUtil.getString(this, R.string.yue), ResourceUtil.getString(this, R.string.ri));
        wheelLayout.setTimeLabel(ResourceUtil.getString(this, R.string.shi), ResourceUtil.getString(this, R.string.fen_nbsp), "");
        picker.show();
    }

    /**
     * Called when a dialog fragment closes, to restore this page's bar colours and icon shades.
     */
    @Override
    public void dialogFragmentDismiss() {
        setDefaultImmersionBar();
    }


    private class MyCoverCallback implements OnResultCallbackListener<LocalMedia> {
        @Override
        public void onResult(ArrayList<LocalMedia> selectList) {
            // An empty or cancelled selection changes nothing; otherwise only the first item is
            // uploaded.
            if (!ListUtil.isEmpty(selectList)) {
                mUploadingCover = true;
                mCover = "";
                // The cover upload uses the application-wide loading dialog, while the preview
                // upload uses showUploadImgDialog.
                LibApplication.getInstance().showLoadingDialog(AddLivePrepareActivity.this);
                AddLivePreparePresenter.ApiParams apiParams = new AddLivePreparePresenter.ApiParams();
                apiParams.uploadImagePath = ChoosePhotoUtil.getImageResultPath(ListUtil.getItem(selectList, 0));

                mAddLivePreparePresenter.getData(AddLivePreparePresenter.TYPE_UPLOAD_COVER, apiParams);
            }
        }

        @Override
        public void onCancel() {
            Log.i("TAG", "PictureSelector Cancel");
        }
    }

    private class MyPrepareImgCallback implements OnResultCallbackListener<LocalMedia> {
        @Override
        public void onResult(ArrayList<LocalMedia> selectList) {
            if (!ListUtil.isEmpty(selectList)) {
                mUploadingPreImg = true;
                // The old preview URL is cleared so a failed upload does not leave it in the next
                // save.
                mPrePareImg = "";
                showUploadImgDialog();
                AddLivePreparePresenter.ApiParams apiParams = new AddLivePreparePresenter.ApiParams();
                apiParams.uploadImagePath = ChoosePhotoUtil.getImageResultPath(ListUtil.getItem(selectList, 0));
                mAddLivePreparePresenter.getData(AddLivePreparePresenter.TYPE_UPLOAD_PREPARE_IMG, apiParams);
            }
        }

        @Override
        public void onCancel() {
            Log.i("TAG", "PictureSelector Cancel");
        }
    }

    private void showUploadImgDialog() {
        // Back on the wait dialog asks for confirmation; returning true consumes the key, so
        // choosing cancel leaves the wait dialog and upload in place.
        FragmentWaitDialog.show(this, "上传图片中...").setOnBackClickListener(new OnBackClickListener() {
            @Override
            public boolean onBackClick() {
                new SureDialog(AddLivePrepareActivity.this, "图片上传中，确定要退出吗？", new SureDialog.OnSureDialogListener() {
                    @Override
                    public void onClickSure() {
                        // Confirming closes the wait dialog and the whole page without waiting for
                        // the upload result.
                        FragmentWaitDialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onClickCancel() {

                    }
                }).show();
                return true;
            }
        });
    }
}
