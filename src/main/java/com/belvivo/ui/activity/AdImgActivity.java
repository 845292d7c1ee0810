/*
 * Splash advertisement screen shown before the main screen. It displays the banner held in
 * MyApplication.mAdImgInfo. Once the image loads, it reveals the skip label, starts a countdown on
 * it and makes the image clickable. Whichever comes first (a skip tap, an ad click or the 3000 ms
 * delayed runnable) starts MainActivity and finishes this screen. The isGoMainActivity flag makes
 * MainActivity start only once even when several of these fire. Back presses and back-key releases
 * are swallowed, so the ad cannot be dismissed that way.
 */
package com.belvivo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calrolix.lib.base.MvpController;
import com.calrolix.lib.base.util.FlashIntentUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.gyf.immersionbar.ImmersionBar;
import com.belvivo.MainActivity;
import com.belvivo.MyApplication;
import com.belvivo.R;
import com.belvivo.bean.HomeBannerInfo;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.glide.UIHandlerUtil;
import com.belvivo.util.AdImgTimeUtils;
import com.belvivo.util.LogStatisticsUtils;
import com.belvivo.view.HGifImageView;
import com.belvivo.view.SingleClickListener;

/**
 * 闪屏广告图
 */
public class AdImgActivity extends AppCompatActivity implements IAppStringContract.IView {

    private HGifImageView ivAdSplash;
    private TextView tvAdSplashSkin;
    private MvpController mvpController;
    private IAppStringContract.IPresenter mAdImgPresenter;
    private AdImgTimeUtils mAdImgTimeUtils;
    /**
     * Set on the first goMainActivity call; later calls return early, so the delayed runnable
     * firing after a skip tap does not start a second MainActivity.
     */
    private boolean isGoMainActivity = false;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AdImgActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .navigationBarColorInt(Color.WHITE)
                .navigationBarDarkIcon(true, 1.0f)
                .statusBarDarkFont(true, 0.4f)
                .init();
        setContentView(R.layout.activity_splash_ad);
        ivAdSplash = (HGifImageView) findViewById(R.id.ivAdSplash);
        tvAdSplashSkin = (TextView) findViewById(R.id.tvAdSplashSkin);
        tvAdSplashSkin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAd();
            }
        });
        setAdImage(MyApplication.mAdImgInfo);
        // Fallback exit after 3000 ms whether or not the image loaded, so a missing banner or a
        // failed load still leads to the main screen.
        UIHandlerUtil.postDelayedRunnable(new Runnable() {
            @Override
            public void run() {
                finishAd();
            }
        }, 3000);
    }

    /**
     * Empty body, so the system back button does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }

    //结束广告图
    private void finishAd() {
        // The countdown only exists if the image finished loading; it stays null when there was no
        // banner or the load failed.
        if (mAdImgTimeUtils != null) {
            mAdImgTimeUtils.cancel();
        }
        goMainActivity();
        finish();
    }

    //点击广告图
    private void clickAd(HomeBannerInfo homeBannerInfo) {
        if (mAdImgTimeUtils != null) {
            mAdImgTimeUtils.cancel();
        }
        // Unlike finishAd, the clicked banner is first stored in the FlashIntentUtils singleton,
        // then the same cancel, start and finish sequence runs.
        FlashIntentUtils.getInstance().putExtra(homeBannerInfo);
        goMainActivity();
        finish();
    }

    private void goMainActivity() {
        if (isGoMainActivity) {
            return;
        }
        isGoMainActivity = true;
        startActivity(new Intent(this, MainActivity.class));
        // Passing 0, 0 removes the transition animation between the splash and the main screen.
        overridePendingTransition(0, 0);

    }

    private void showAdSkin() {
        ViewUtil.showViews(tvAdSplashSkin);
    }

    /**
     * Does nothing for a null banner. The skip label and countdown are set up only in onCompleted,
     * so an empty onError leaves the delayed runnable as the only way out.
     */
    private void setAdImage(final HomeBannerInfo homeBannerInfo) {
        if (homeBannerInfo != null) {
            ivAdSplash.display(homeBannerInfo.getCoverImg(), R.drawable.bg_image_transparent, new HGifImageView.DisplayCallBack() {
                @Override
                public void onCompleted(Drawable result) {
                    showAdSkin();
                    /*******倒计时**********/
                    mAdImgTimeUtils = new AdImgTimeUtils(tvAdSplashSkin, 3);
                    mAdImgTimeUtils.runTimer();
                    ivAdSplash.setOnClickListener(new SingleClickListener(false) {
                        @Override
                        protected void onSingleClick(View view) {
                            // A logged-out user tapping the ad simply leaves. For a logged-in
                            // user, a banner of type 0 ignores the tap; any other type logs the
                            // page event and goes through clickAd.
                            if (!TCUserMgr.getInstance().isLogin()) {
                                finishAd();
                            } else {
                                if (homeBannerInfo.getType() != 0) {
                                    LogStatisticsUtils.pageLog(LogStatisticsUtils.PAGE_NAME_HOME_AD_DIALOG);
                                    clickAd(homeBannerInfo);
                                }
                            }
                        }
                    });
                }

                @Override
                public void onError() {

                }
            });
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mvpController != null) {
            mvpController.onDestroy();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Consuming the back-key release keeps it from default handling, matching the empty
        // onBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onError(int cmd) {

    }

    @Override
    public void getDataSuccess(Object data, int cmd) {
        // cmd 2 carries a default ad banner, which is shown through the same setAdImage path.
        if (cmd == 2) {//获取默认广告图
            setAdImage((HomeBannerInfo) data);
        }
    }

    @Override
    public MvpController getMvpController() {
        return mvpController;
    }
}
