/*
 * Builds and shows an invitation QR code for the logged-in user, with the user's avatar or a
 * bundled launcher icon in its centre. initView and initData fill the header views, then
 * createImageBitmap encodes a share link on a shared executor. It makes one QR bitmap with the
 * launcher icon and, once Glide returns the avatar or fails, a second with the avatar or the
 * default user icon. The loader then posts to a weak-reference handler, whose handlerMessage calls
 * setImageBitmap to show the avatar version and decide whether the swap button appears.
 * isUserLogoQr records which bitmap is on screen, and both toggling and saving read it.
 */
package com.belvivo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.library.YLCircleImageView;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.calrolix.lib.base.AppConfig;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.HandlerUtils;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.gyf.immersionbar.ImmersionBar;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.glide.AsBitmapCallBack;
import com.belvivo.glide.GlideAsBitmapUtil;
import com.belvivo.glide.GlideRoundedCornersTransform;
import com.belvivo.glide.GlideUtil;
import com.belvivo.util.AppSpUtils;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.OpenPermissionUtil;
import com.belvivo.view.SquareImageView;
import com.belvivo.view.poster.BitmapUtil;

/**
 * description :我的二维码
 */
public class MyQrCodeActivity extends AppBaseActivity implements View.OnClickListener, HandlerUtils.OnReceiveMessageListener {
    private FrameLayout fl_header_back;
    private TextView tv_header_title;
    private TextView tvSaveQr;
    private SquareImageView ivMyQrCode;

    /**
     * 圆形头像
     */
    private YLCircleImageView ivUserHeader;
    private TextView tvMyQrCode;
    private TextView tvNickName;
    private TextView tvChangeQrLogo;

    /**
     * QR side length and centre-logo size in pixels, read from dimension resources in initView
     * before createImageBitmap uses them on the worker thread.
     */
    private int mQrSize;
    private int mLogoSize;

    /**
     * The two finished QR images, one with the launcher icon and one with the avatar or default
     * user icon; both are released in recycleBitmap.
     */
    private Bitmap companyLogoQrBitmap;
    private Bitmap userLogoQrBitmap;

    /**
     * Source logos decoded from resources, kept as fields so recycleBitmap can release them;
     * logoUserDefault stays null unless the avatar load fails.
     */
    private Bitmap logoCompany;
    private Bitmap logoUserDefault;

    /**
     * True while ivMyQrCode shows userLogoQrBitmap; it is set in setImageBitmap, flipped by
     * changeImageBitmap, and read by saveQr to choose the bitmap and file name.
     */
    private boolean isUserLogoQr;
    /**
     * Rounded-corner transform for the avatar before it goes into the QR centre; it is built in
     * initView, so it exists before createImageBitmap runs.
     */
    private GlideRoundedCornersTransform mGlideRoundedCornersTransform;
    /**
     * Carries the loader's completion message back to handlerMessage; its queued messages are
     * cleared in onDestroy.
     */
    private HandlerUtils.WeakReferenceHandler mWeakReferenceHandler;

    @Override
    protected int initLayoutId() {
        // Draws the status bar in the page background colour with dark icons, without fitting
        // content to system windows, before the layout id is returned.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.bg_activity_content)
                .statusBarDarkFont(true)
                .init();
        return R.layout.activity_my_qr_code;
    }

    @Override
    protected void initView() {
        // Created first because the loading callbacks in createImageBitmap send their completion
        // message through it.
        mWeakReferenceHandler = new HandlerUtils.WeakReferenceHandler(this);
        tv_header_title = findViewById(R.id.tv_header_title);
        fl_header_back = findViewById(R.id.fl_header_back);
        tvSaveQr = findViewById(R.id.tvSaveQr);
        ivMyQrCode = findViewById(R.id.ivMyQrCode);
        ivUserHeader = findViewById(R.id.ivUserHeader);
        tvMyQrCode = findViewById(R.id.tvMyQrCode);
        tvNickName = findViewById(R.id.tvNickName);
        tvChangeQrLogo = findViewById(R.id.tvChangeQrLogo);
        tv_header_title.setText(ResourceUtil.getString(this, R.string.my_qr_code));

        mQrSize = ResourceUtil.getPx(R.dimen.sw_px_302);
        mLogoSize = ResourceUtil.getPx(R.dimen.sw_px_60);
        // The invitation line is filled only when the user has a serial number; otherwise the
        // layout's own text stays.
        if (!TextUtils.isEmpty(TCUserMgr.getInstance().getSnNo()))
            tvMyQrCode.setText(ResourceUtil.getString(this, R.string.invitation_code) + ":" + TCUserMgr.getInstance().getSnNo());
        // Shows the avatar in the round header image, with the default user icon as the fallback
        // drawable.
        GlideUtil.load(this, TCUserMgr.getInstance().getAvatar(), ivUserHeader, R.drawable.bg_default_user_icon);
        mGlideRoundedCornersTransform = new GlideRoundedCornersTransform(
                ResourceUtil.getPx(R.dimen.sw_px_6), GlideRoundedCornersTransform.CornerType.ALL);
    }


    @Override
    protected void initData() {
        String nickName = TCUserMgr.getInstance().getNickname();
        // A user without a nickname sees the phone number masked by StringUtil, and that masked
        // value is also what goes into the share link.
        if (TextUtils.isEmpty(nickName)) nickName = StringUtil.phoneReplaceWithStar(TCUserMgr.getInstance().getUserPhone());
        ViewUtil.setText(tvNickName, nickName);
        createImageBitmap(nickName);
    }

    /**
     * The loading dialog shown here stays up until the avatar request calls back, on success or on
     * error.
     */
    private void createImageBitmap(final String nickName) {
        showLoadingDialog();
        AppConfig.getInstance().getFixedExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                // The link carries the serial number, the URI-encoded avatar URL and nickname, and
                // the foreign-user flag from preferences; both QR images encode this same string,
                // so they differ only in the centre logo.
                final String shareLink = "https://app.example/codeShare?sn=" +
                        TCUserMgr.getInstance().getSnNo() + "&avatar=" + Uri.encode(TCUserMgr.getInstance().getAvatar()) +
                        "&nickname=" + Uri.encode(nickName) + "&isForeign=" + AppSpUtils.getInstance().isForeign();

                logoCompany = BitmapUtil.getBitmapByRes(LibApplication.getInstance()
                        .getApplication().getResources(), R.drawable.ic_zhyg_launcher_v6);
                // The launcher-icon variant is built before the avatar request starts, so it
                // already exists when the handler message arrives.
                companyLogoQrBitmap = BitmapUtil.createQRCode(shareLink, mQrSize, logoCompany);

                RequestOptions requestOptions = new RequestOptions();
                // optionalTransform applies the rounded corners only to resource types Glide can
                // transform and skips other types instead of failing.
                requestOptions.optionalTransform(mGlideRoundedCornersTransform);

                // Requests the avatar as a square of mLogoSize pixels and caches the transformed
                // result on disk.
                GlideAsBitmapUtil.asBitmapWithOptions(MyQrCodeActivity.this,
                        TCUserMgr.getInstance().getAvatar(), mLogoSize, mLogoSize, false,
                        DiskCacheStrategy.RESOURCE, requestOptions, new AsBitmapCallBack() {
                            @Override
                            public void onLoadSuccess(Bitmap bitmap) {
                                dismissLoadingDialog();
                                // The QR is encoded around the copy made by copyBitmap4Config, not
                                // around the bitmap Glide handed over.
                                userLogoQrBitmap = BitmapUtil.createQRCode(shareLink, mQrSize, BitmapUtil.copyBitmap4Config(bitmap));
                                // Message 0 carries no data; handlerMessage reacts to any message
                                // by calling setImageBitmap.
                                mWeakReferenceHandler.sendEmptyMessage(0);
                            }

                            @Override
                            public void onLoadError() {
                                dismissLoadingDialog();
                                // When the avatar fails to load, the default user icon takes its
                                // place, so userLogoQrBitmap is still produced and the handler is
                                // still notified.
                                logoUserDefault = BitmapUtil.getBitmapByRes(LibApplication.getInstance().getApplication().getResources(), R.drawable.bg_default_user_icon);
                                userLogoQrBitmap = BitmapUtil.createQRCode(shareLink, mQrSize, logoUserDefault);
                                mWeakReferenceHandler.sendEmptyMessage(0);
                            }
                        });
            }
        });
    }

    /**
     * Shows the avatar QR when it exists and leaves the view unchanged otherwise; the swap button
     * appears only when both QR bitmaps exist and are different objects.
     */
    private void setImageBitmap() {
        if (userLogoQrBitmap != null) {
            isUserLogoQr = true;
            ivMyQrCode.setImageBitmap(userLogoQrBitmap);
        }
        if (userLogoQrBitmap != null && companyLogoQrBitmap != null && companyLogoQrBitmap != userLogoQrBitmap) {
            ViewUtil.showViews(tvChangeQrLogo);
        } else {
            ViewUtil.goneViews(tvChangeQrLogo);
        }
    }

    private void changeImageBitmap() {
        // Swaps between the two images; the flag flips on every call, so two taps return to the
        // starting image.
        if (isUserLogoQr) {
            ivMyQrCode.setImageBitmap(companyLogoQrBitmap);
        } else {
            ivMyQrCode.setImageBitmap(userLogoQrBitmap);
        }
        isUserLogoQr = !isUserLogoQr;
    }

    @Override
    public void initBundleData(Intent bundle) {
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        tvSaveQr.setOnClickListener(this);
        tvChangeQrLogo.setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onClickBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onClickBack() {
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fl_header_back) {
            onClickBack();
        } else if (id == R.id.tvChangeQrLogo) {
            changeImageBitmap();
        } else if (id == R.id.tvSaveQr) {
            // Repeated quick taps on this view id, as judged by ButtonUtil, do not start another
            // save.
            if (ButtonUtil.noFastDoubleClick(v.getId())) {
                saveQr(this);
            }
        }
    }

    /**
     * Saves the QR currently on screen as a JPEG once storage permission is granted; the two
     * variants use different file names built around the serial number, so they are never saved
     * under the same name.
     */
    private void saveQr(final Activity context) {
        OpenPermissionUtil.checkStorageDefaultPass(context, new OpenPermissionUtil.OnPermissionCheckCallBack() {
            @Override
            public void grantedCallBack() {
                if (isUserLogoQr) {
                    BitmapUtil.saveBitmap(context, userLogoQrBitmap, "yylLogo" +
                            TCUserMgr.getInstance().getSnNo() + "8.jpg", "image/jpeg", false);
                } else {
                    BitmapUtil.saveBitmap(context, companyLogoQrBitmap, "yyl8" +
                            TCUserMgr.getInstance().getSnNo() + ".jpg", "image/jpeg", false);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Bitmaps are released on the shared executor, and pending handler messages are removed so
        // handlerMessage does not run after the activity is destroyed.
        recycleBitmap();
        if (mWeakReferenceHandler != null) {
            mWeakReferenceHandler.removeCallbacksAndMessages(null);
        }
    }

    private void recycleBitmap() {
        AppConfig.getInstance().getFixedExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                BitmapUtil.recycleBitmap(userLogoQrBitmap);
                BitmapUtil.recycleBitmap(companyLogoQrBitmap);
                BitmapUtil.recycleBitmap(logoCompany);
                BitmapUtil.recycleBitmap(logoUserDefault);
            }
        });
    }

    @Override
    public void handlerMessage(Message msg) {
        // Any message, whatever its what value, refreshes the QR view.
        setImageBitmap();
    }
}
