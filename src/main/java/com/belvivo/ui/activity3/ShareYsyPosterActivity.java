/*
 * Builds a personal share link from the signed-in user's profile and renders it into a poster
 * bitmap. It saves the bitmap to a file, previews it, and lets the user share that file. initData
 * composes commonLink, and generate001 then appends the member id and hands a ShareYsyPoster001 to
 * GeneratePictureManager. The generation callback stores the saved path in mPoster001 and routes
 * to isGenerateOk. A missing path leads to a one-time error toast and closes the screen. onDestroy
 * clears the poster cache folder, but only when both storage permissions are held.
 */
package com.belvivo.ui.activity3;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.glide.GlideApp;
import com.belvivo.glide.GlideUtil;
import com.belvivo.share.ShareDialog;
import com.belvivo.share.ShareImgUtil;
import com.belvivo.util.AppSpUtils;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.CleanCacheTask;
import com.belvivo.util.OpenPermissionUtil;
import com.belvivo.view.poster.GeneratePictureManager;
import com.belvivo.view.poster.ShareYsyPoster001;

import java.util.ArrayList;
import java.util.List;

public class ShareYsyPosterActivity extends AppBaseActivity implements View.OnClickListener {

    public static void start(Context context) {
        Intent starter = new Intent(context, ShareYsyPosterActivity.class);
        context.startActivity(starter);
    }

    private FrameLayout fl_header_back;
    private TextView tv_header_title;
    private FrameLayout flShareUserPoster;
    private AppCompatImageView ivUserPosterImage;

    private String commonLink = "";
    /**
     * Taken from getMemberId in initData, and appended to the link as the yjgNodalId parameter.
     */
    private String yjgNodalId;
    /**
     * Path of the saved poster file. It is null until generation succeeds and the save returns a
     * path, and the share click checks it before sharing.
     */
    private String mPoster001;

    @Override
    protected void initView() {
        fl_header_back = (FrameLayout) findViewById(R.id.fl_header_back);
        flShareUserPoster = (FrameLayout) findViewById(R.id.flShareUserPoster);
        ivUserPosterImage = (AppCompatImageView) findViewById(R.id.ivUserPosterImage);
        tv_header_title = (TextView) findViewById(R.id.tv_header_title);

        GlideUtil.load(this, R.drawable.common_bg_dt_n, ((AppCompatImageView)findViewById(R.id.common_bg_dt_n)));
    }

    @Override
    protected void initData() {
        yjgNodalId = TCUserMgr.getInstance().getMemberId();

        String nickname = TCUserMgr.getInstance().getNickname();
        // For the fallback display name, an empty nickname is replaced by the phone, or by the
        // account number when the phone is also empty. Either value is passed through
        // StringUtil.phoneReplaceWithStar.
        if (TextUtils.isEmpty(nickname)) {
            if (TextUtils.isEmpty(TCUserMgr.getInstance().getUserPhone())) {
                nickname = StringUtil.phoneReplaceWithStar(TCUserMgr.getInstance().getYjgAccountNumber());
            } else {
                nickname = StringUtil.phoneReplaceWithStar(TCUserMgr.getInstance().getUserPhone());
            }
        }
        // The link ends with "&" so generate001 can append the yjgNodalId parameter directly. The
        // avatar and nickname values are URL-encoded.
        commonLink = "https://poster.example/codeShare?sn="
                + TCUserMgr.getInstance().getSnNo() + "&avatar="
                + Uri.encode(TCUserMgr.getInstance().getAvatar()) + "&isForeign="
                + AppSpUtils.getInstance().isForeign() + "&nickname=" + Uri.encode(nickname) +"&platform=yjg&isDerivative=1&";
        // This runs after commonLink and yjgNodalId are set, because generate001 reads both.
        generatePoster();


    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_share_ysy_poster;
    }



    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        flShareUserPoster.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.fl_header_back) {
            finish();
        } else if (viewId == R.id.flShareUserPoster) {
            // The click stops here when checkInstallWx returns false. After that, the double-click
            // guard and the path check both have to pass before sharing starts.
            if (!ShareDialog.checkInstallWx(this)) return;
            if (ButtonUtil.noFastDoubleClick(v.getId())) {
                if (mPoster001 == null || TextUtils.isEmpty(mPoster001)) return;
                List<String> files = new ArrayList<>();
                files.add(mPoster001);
                shareImages(this, files);
            }
        }
    }

    private void generatePoster() {
        showLoadingDialog();
        generate001();
    }


    /**
     * This flag keeps generateError to a single toast and finish, even if it is reached again.
     */
    private boolean hasGenerateError = false;

    private void generateError() {

        if (!hasGenerateError) {
            dismissLoadingDialog();
            ToastUtils.getInstance().showLong(ResourceUtil.getString(this, R.string.schbsb));
            finish();
            hasGenerateError = true;
        }

    }

    private void isGenerateOk() {

        // mPoster001 is null either when generation failed or when saving the bitmap gave no path.
        if (mPoster001 == null) {
            generateError();
            return;
        }

        GlideApp.with(getApplicationContext())
                .load(mPoster001)
                .into(ivUserPosterImage);

        dismissLoadingDialog();
    }


    private void shareImages(final Activity activity, List<String> files) {

        // The share dialog is opened only inside grantedCallBack, so no sharing happens without
        // storage permission.
        OpenPermissionUtil.checkStorageDefaultPass(activity,
                new OpenPermissionUtil.OnPermissionCheckCallBack() {

                    @Override
                    public void grantedCallBack() {
                        ShareDialog shareDialog = new ShareDialog(ShareYsyPosterActivity.this);

                        shareDialog.doShareOtherImagePaths(files);

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();


        // Both permissions must be granted. Otherwise the cached poster files are left on disk.
        boolean readPermissionGranted = PermissionChecker.checkSelfPermission(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
        boolean writePermissionGranted = PermissionChecker.checkSelfPermission(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});

        if (!(readPermissionGranted && writePermissionGranted)) {
            return;
        }

        CleanCacheTask cleanCacheTask = new CleanCacheTask(this, ShareImgUtil.getUserPosterCachePath());
        cleanCacheTask.setOnFinishListener(new CleanCacheTask.OnFinishListener() {
            @Override
            public void finish() {

            }
        });
        cleanCacheTask.execute();
    }

    private String shareLink1;

    private void generate001() {
        StringBuffer buffer = new StringBuffer();

        // For example, with member id 123 the link ends with "&isDerivative=1&yjgNodalId=123".
        shareLink1 = buffer.append(commonLink).append("yjgNodalId=").append(yjgNodalId).toString();

        // The poster is built against the activity's content root view.
        ShareYsyPoster001 poster001 = new ShareYsyPoster001(shareLink1, ((ViewGroup) findViewById(android.R.id.content)));

        GeneratePictureManager.getInstance().generate(poster001, new GeneratePictureManager.OnGenerateListener() {
            @Override
            public void onGenerateFinished(Throwable error, Bitmap bitmap) {
                // The file is saved only when there is no error and a bitmap exists. isGenerateOk
                // runs in every case, so the loading dialog either closes or the error path runs.
                if (error == null && bitmap != null) {
                    mPoster001 = ShareImgUtil.saveUserPosterReturnPath(bitmap);
                }
                isGenerateOk();
            }
        });
    }
}
