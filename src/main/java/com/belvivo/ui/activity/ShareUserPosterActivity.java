/*
 * Renders seven share posters for the signed-in user, saves each one as an image file, and shows
 * them in a scaling carousel from which the user can share a link or the current image. initData
 * builds two share links from the user's sn, avatar and nickname. generatePoster then starts seven
 * renders: two get the handbag link and five get the general link. Each render callback stores its
 * saved path only on success and then calls isGenerateOk. That method counts finished renders, and
 * at POSTER_COUNT it either fills the carousel in a fixed order or reports failure and closes the
 * screen. onCurrentItemChanged keeps adapterPosition in step with the carousel, and onClick uses
 * that index to choose what is shared.
 */
package com.belvivo.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrolix.lib.base.util.FlashIntentUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.belvivo.AppBaseActivity;
import com.belvivo.MultiLanguageUtil;
import com.belvivo.R;
import com.belvivo.discretescrollview.DiscreteScrollView;
import com.belvivo.discretescrollview.transform.ScaleTransformer;
import com.belvivo.share.ShareDialog;
import com.belvivo.share.ShareImgUtil;
import com.belvivo.ui.adapter.ShareUserPosterAdapter;
import com.belvivo.util.AliUtil;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.CleanCacheTask;
import com.belvivo.util.OpenPermissionUtil;
import com.belvivo.view.poster.GeneratePictureManager;
import com.belvivo.view.poster.ShareUserHandbagPoster01;
import com.belvivo.view.poster.ShareUserHandbagPoster02;
import com.belvivo.view.poster.ShareUserPoster003;
import com.belvivo.view.poster.ShareUserPoster004;
import com.belvivo.view.poster.ShareUserPoster005;
import com.belvivo.view.poster.ShareUserPoster006;
import com.belvivo.view.poster.ShareUserPoster007;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class ShareUserPosterActivity extends AppBaseActivity implements View.OnClickListener, DiscreteScrollView.CurrentItemChangeListener {

    private FrameLayout fl_header_back;
    private FrameLayout flShareUserPosterLink;
    private TextView tv_header_title;
    private TextView tvShareUserPoster;
    private TextView tvUserPosterCopySn;
    private DiscreteScrollView svUserPoster;
    /**
     * General share link passed to posters 003 to 007 and shared from any carousel position other
     * than 0 and 1.
     */
    private String shareLink;
    /**
     * Handbag share link passed to the two handbag posters and shared from carousel positions 0
     * and 1.
     */
    private String shareHandbagLink;
    /**
     * Index of the carousel item in view. It starts at 1 because isGenerateOk scrolls to this
     * value once the posters are ready, so the second handbag poster is shown first.
     */
    private int adapterPosition = 1;
    /**
     * Number of finished poster renders, successful or not. generatePoster replaces it with a new
     * zero counter before any render starts.
     */
    private AtomicInteger count;
    /**
     * Saved poster paths in display order. The list stays empty until all seven renders succeed.
     */
    private List<String> mImagePathList;
    /**
     * Each poster path field stays null until its render both succeeds and is saved. isGenerateOk
     * treats any null as a failed batch.
     */
    private String mPoster003;
    private String mPoster004;
    private String mPoster005;
    private String mPoster006;
    private String mPoster007;
    private String mPosterHandbag01;
    private String mPosterHandbag02;
    /**
     * Makes sure the failure toast and finish() run only once.
     */
    private boolean hasGenerateError = false;
    private TextView tvUserSn;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_share_user_poster;
    }

    @Override
    protected void initView() {
        fl_header_back = findViewById(R.id.fl_header_back);
        flShareUserPosterLink = findViewById(R.id.flShareUserPosterLink);
        tv_header_title = findViewById(R.id.tv_header_title);
        tvShareUserPoster = findViewById(R.id.tvShareUserPoster);
        tvUserPosterCopySn = findViewById(R.id.tvUserPosterCopySn);
        svUserPoster = findViewById(R.id.svUserPoster);
        tvUserSn = findViewById(R.id.tvUserSn);
        // Shows the user's sn, which the copy button later puts on the clipboard.
        tvUserSn.setText(TCUserMgr.getInstance().getSnNo());
        tv_header_title.setText(ResourceUtil.getString(this, R.string.yqhy));
    }

    @Override
    protected void initData() {
        mImagePathList = new ArrayList<>();
        String nickname = TCUserMgr.getInstance().getNickname();
        // When there is no nickname, the masked phone number goes into both links in its place.
        if (TextUtils.isEmpty(nickname)) {
            nickname = StringUtil.phoneReplaceWithStar(TCUserMgr.getInstance().getUserPhone());
        }
        // The two links differ only in their path. The avatar and nickname values are URL-encoded
        // before they are joined into the query.
        shareLink = "https://share.example" +
                "/codeShare" +
                "?sn=" + TCUserMgr.getInstance().getSnNo() +
                "&avatar=" + Uri.encode(TCUserMgr.getInstance().getAvatar()) +
                "&nickname=" + Uri.encode(nickname);
        shareHandbagLink = "https://share.example" +
                "/bag" +
                "?sn=" + TCUserMgr.getInstance().getSnNo() +
                "&avatar=" + Uri.encode(TCUserMgr.getInstance().getAvatar()) +
                "&nickname=" + Uri.encode(nickname);

        // Started only after both links are set, because every poster constructor reads one of
        // them.
        generatePoster();
    }

    /**
     * Shows the loading dialog before any render starts. The dialog is dismissed either in
     * isGenerateOk when all posters are ready or in generateError.
     */
    private void generatePoster() {
        showLoadingDialog();
        // The counter is reset before the seven calls below, so their callbacks count up from
        // zero.
        count = new AtomicInteger();
        generateHandbag01();
        generateHandbag02();
        generate003();
        generate004();
        generate005();
        generate006();
        generate007();
    }


    /**
     * Dismisses the dialog, shows the failure message and closes the screen. The flag makes later
     * calls do nothing.
     */
    private void generateError() {
        if (!hasGenerateError) {
            dismissLoadingDialog();
            ToastUtils.getInstance().showLong(ResourceUtil.getString(this, R.string.schbsb));
            finish();
            hasGenerateError = true;
        }
    }

    /**
     * Called once from every render callback, whatever the outcome. Only the seventh call does any
     * further work.
     */
    private void isGenerateOk() {
        count.addAndGet(1);//数量+1
        // With seven renders, calls one to six only increment the counter. The seventh call, at
        // count 7, checks all seven paths: if even one render failed, the whole screen fails.
        if (count.get() == POSTER_COUNT) {
            if (mPosterHandbag01 != null && mPosterHandbag02 != null && mPoster003 != null && mPoster004 != null && mPoster005 != null && mPoster006 != null && mPoster007 != null) {
                // The order added here fixes the position mapping: index 0 is handbag 01, index 1
                // is handbag 02, and indexes 2 to 6 are posters 003 to 007. onClick's link choice
                // depends on this.
                mImagePathList.clear();
                mImagePathList.add(mPosterHandbag01);
                mImagePathList.add(mPosterHandbag02);
                mImagePathList.add(mPoster003);
                mImagePathList.add(mPoster004);
                mImagePathList.add(mPoster005);
                mImagePathList.add(mPoster006);
                mImagePathList.add(mPoster007);
                // The listener is registered before the adapter and scroll are set, so
                // adapterPosition follows the item actually shown.
                svUserPoster.setCurrentItemChangeListener(this);
                svUserPoster.setAdapter(new ShareUserPosterAdapter(mImagePathList, new ShareUserPosterAdapter.OnItemClick() {
                    @Override
                    public void onItemClick(int position) {
                        // The whole path list goes to the preview screen, and the clicked position
                        // tells it which image to open first.
                        FlashIntentUtils.getInstance().putExtra(mImagePathList);
                        Intent intent = new Intent(ShareUserPosterActivity.this, PreviewBigImagePathActivity.class);
                        intent.putExtra("extra_image_list_position", position);
                        startActivity(intent);
                    }
                }));
                svUserPoster.setItemTransitionTimeMillis(610);
                svUserPoster.setItemTransformer(new ScaleTransformer.Builder()
                        .setMinScale(0.8f)
                        .build());
                // Shows the item at adapterPosition, 1 at this point, so the carousel opens on the
                // second handbag poster.
                svUserPoster.scrollToPosition(adapterPosition);
                dismissLoadingDialog();
            } else {
                // Reached when at least one render failed or could not be saved.
                generateError();
            }
        }
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        tvUserPosterCopySn.setOnClickListener(this);
        tvShareUserPoster.setOnClickListener(this);
        flShareUserPosterLink.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.flShareUserPosterLink:
                // When checkInstallWx returns false, the click is dropped before the double-click
                // guard is consulted.
                if (!ShareDialog.checkInstallWx(this)) {
                    return;
                }
                // The fast-click guard is keyed by the view id, so the link button and the poster
                // button are throttled separately.
                if (ButtonUtil.noFastDoubleClick(v.getId())) {
                    // Positions 0 and 1 share shareHandbagLink. Every other position shares
                    // shareLink.
                    if (adapterPosition == 0 || adapterPosition == 1) {
                        // The language check only picks the ShareDialog method: shareLink2Wx for
                        // Chinese and shareLink2Other otherwise. Title, text and link are the same
                        // in both branches.
                        if (MultiLanguageUtil.getInstance().isZh(this)) {
                            new ShareDialog(this,
                                    ResourceUtil.getString(this, R.string.yjgyqn),
                                    "为你而生 让消费增值",
                                    shareHandbagLink)
                                    .shareLink2Wx(null, false);
                        } else {
                            new ShareDialog(this,
                                    ResourceUtil.getString(this, R.string.yjgyqn),
                                    "为你而生 让消费增值",
                                    shareHandbagLink)
                                    .shareLink2Other();
                        }
                    } else {
                        // The same language split as above, but with the general link for the
                        // posters at positions 2 to 6.
                        if (MultiLanguageUtil.getInstance().isZh(this)) {
                            new ShareDialog(this,
                                    ResourceUtil.getString(this, R.string.yjgyqn),
                                    "为你而生 让消费增值",
                                    shareLink)
                                    .shareLink2Wx(null, false);
                        } else {
                            new ShareDialog(this,
                                    ResourceUtil.getString(this, R.string.yjgyqn),
                                    "为你而生 让消费增值",
                                    shareLink)
                                    .shareLink2Other();
                        }
                    }
                }
                break;
            case R.id.fl_header_back:
                finish();
                break;
            case R.id.tvShareUserPoster:
                if (!ShareDialog.checkInstallWx(this)) {
                    return;
                }
                if (ButtonUtil.noFastDoubleClick(v.getId())) {
                    // Takes the saved file of the poster currently in view. The result is checked
                    // for null and empty before sharing, which matters while the list is still
                    // empty during generation.
                    String item = ListUtil.getItem(mImagePathList, adapterPosition);
                    if (item != null && !TextUtils.isEmpty(item)) {
                        List<String> list = new ArrayList<>();
                        list.add(item);
                        shareImages(this, list);
                    }
                }
                break;
            case R.id.tvUserPosterCopySn:
                // Copies the same sn value shown in tvUserSn.
                AliUtil.copyText(this, TCUserMgr.getInstance().getSnNo());
                break;
        }
    }

    /**
     * The share dialog opens only from the granted callback. Nothing in this method handles a
     * denial.
     */
    private void shareImages(Activity mActivity, List<String> pathList) {
        OpenPermissionUtil.checkStorageDefaultPass(mActivity, new OpenPermissionUtil.OnPermissionCheckCallBack() {
            @Override
            public void grantedCallBack() {
                new ShareDialog(ShareUserPosterActivity.this).doShareOtherImagePaths(pathList);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The poster cache is cleaned only when both read and write storage permissions are
        // already held. Otherwise the saved files are left in place.
        boolean readPermissionGranted = PermissionChecker.checkSelfPermission(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
        boolean writePermissionGranted = PermissionChecker.checkSelfPermission(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
        if (readPermissionGranted && writePermissionGranted) {
            // Clears the same directory that ShareImgUtil's saveUserPosterReturnPath writes
            // posters into. The finish listener is empty, so nothing waits for the cleanup.
            CleanCacheTask task = new CleanCacheTask(this, ShareImgUtil.getUserPosterCachePath());
            task.setOnFinishListener(new CleanCacheTask.OnFinishListener() {
                @Override
                public void finish() {

                }
            });
            task.execute();
        }
    }

    @Override
    public void initBundleData(Intent intent) {

    }

    /**
     * Must equal the number of generate calls in generatePoster and the number of paths checked in
     * isGenerateOk. If they differ, the carousel is never filled or the loading dialog is never
     * dismissed.
     */
    private static final int POSTER_COUNT = 7;

    /**
     * Renders poster 003 from the general link and saves it. The other general posters and the
     * handbag posters below follow the same pattern with their own class and field.
     */
    private void generate003() {
        // The poster is given the activity's root content view as its ViewGroup argument.
        ShareUserPoster003 shareUserPoster = new ShareUserPoster003(shareLink, (ViewGroup) findViewById(android.R.id.content));
        GeneratePictureManager.getInstance().generate(shareUserPoster, new GeneratePictureManager.OnGenerateListener() {
            @Override
            public void onGenerateFinished(Throwable error, Bitmap bitmap) {
                if (error == null && bitmap != null) {
                    // The path is stored only when there is no error and the bitmap is non-null.
                    // Otherwise the field stays null and the batch fails at the seventh callback.
                    mPoster003 = ShareImgUtil.saveUserPosterReturnPath(bitmap);
                }
                // Called on every outcome, so the counter always reaches POSTER_COUNT even when a
                // render fails.
                isGenerateOk();
            }
        });
    }

    /**
     * Same flow as generate003, for poster 004 and mPoster004.
     */
    private void generate004() {
        ShareUserPoster004 shareUserPoster = new ShareUserPoster004(shareLink, (ViewGroup) findViewById(android.R.id.content));
        GeneratePictureManager.getInstance().generate(shareUserPoster, new GeneratePictureManager.OnGenerateListener() {
            @Override
            public void onGenerateFinished(Throwable error, Bitmap bitmap) {
                if (error == null && bitmap != null) {
                    mPoster004 = ShareImgUtil.saveUserPosterReturnPath(bitmap);
                }
                isGenerateOk();
            }
        });
    }

    /**
     * Same flow as generate003, for poster 005 and mPoster005.
     */
    private void generate005() {
        ShareUserPoster005 shareUserPoster = new ShareUserPoster005(shareLink, (ViewGroup) findViewById(android.R.id.content));
        GeneratePictureManager.getInstance().generate(shareUserPoster, new GeneratePictureManager.OnGenerateListener() {
            @Override
            public void onGenerateFinished(Throwable error, Bitmap bitmap) {
                if (error == null && bitmap != null) {
                    mPoster005 = ShareImgUtil.saveUserPosterReturnPath(bitmap);
                }
                isGenerateOk();
            }
        });
    }

    /**
     * Same flow as generate003, for poster 006 and mPoster006.
     */
    private void generate006() {
        ShareUserPoster006 shareUserPoster = new ShareUserPoster006(shareLink, (ViewGroup) findViewById(android.R.id.content));
        GeneratePictureManager.getInstance().generate(shareUserPoster, new GeneratePictureManager.OnGenerateListener() {
            @Override
            public void onGenerateFinished(Throwable error, Bitmap bitmap) {
                if (error == null && bitmap != null) {
                    mPoster006 = ShareImgUtil.saveUserPosterReturnPath(bitmap);
                }
                isGenerateOk();
            }
        });
    }

    /**
     * Same flow as generate003, for poster 007 and mPoster007.
     */
    private void generate007() {
        ShareUserPoster007 shareUserPoster = new ShareUserPoster007(shareLink, (ViewGroup) findViewById(android.R.id.content));
        GeneratePictureManager.getInstance().generate(shareUserPoster, new GeneratePictureManager.OnGenerateListener() {
            @Override
            public void onGenerateFinished(Throwable error, Bitmap bitmap) {
                if (error == null && bitmap != null) {
                    mPoster007 = ShareImgUtil.saveUserPosterReturnPath(bitmap);
                }
                isGenerateOk();
            }
        });
    }

    /**
     * Renders the first handbag poster from the handbag link. Its path goes to index 0, one of the
     * two positions that share that link.
     */
    private void generateHandbag01() {
        ShareUserHandbagPoster01 shareUserHandbagPoster01 = new ShareUserHandbagPoster01(shareHandbagLink, (ViewGroup) findViewById(android.R.id.content));
        GeneratePictureManager.getInstance().generate(shareUserHandbagPoster01, new GeneratePictureManager.OnGenerateListener() {
            @Override
            public void onGenerateFinished(Throwable error, Bitmap bitmap) {
                if (error == null && bitmap != null) {
                    mPosterHandbag01 = ShareImgUtil.saveUserPosterReturnPath(bitmap);
                }
                isGenerateOk();
            }
        });
    }

    /**
     * Renders the second handbag poster from the handbag link. Its path goes to index 1, the item
     * the carousel opens on.
     */
    private void generateHandbag02() {
        ShareUserHandbagPoster02 shareUserHandbagPoster02 = new ShareUserHandbagPoster02(shareHandbagLink, (ViewGroup) findViewById(android.R.id.content));
        GeneratePictureManager.getInstance().generate(shareUserHandbagPoster02, new GeneratePictureManager.OnGenerateListener() {
            @Override
            public void onGenerateFinished(Throwable error, Bitmap bitmap) {
                if (error == null && bitmap != null) {
                    mPosterHandbag02 = ShareImgUtil.saveUserPosterReturnPath(bitmap);
                }
                isGenerateOk();
            }
        });
    }

    @Override
    public void onCurrentItemChanged(RecyclerView.ViewHolder holder, int position) {
        adapterPosition = position;
    }
}
