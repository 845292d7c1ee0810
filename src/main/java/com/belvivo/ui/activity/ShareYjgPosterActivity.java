/*
 * Builds six invitation posters for the signed-in user and shows them in a swipeable carousel,
 * from which the user can open a poster full size or share the centered poster's image or its
 * link. Each poster carries its own invite link, which is the shared base link from initData plus
 * a teamId of 1 to 6 and the current nodal id. generatePoster starts all six renderings, and each
 * rendering callback saves its bitmap and reports to isGenerateOk, which fills the carousel only
 * after six reports arrive. The carousel's item-change callback keeps adapterPosition current, and
 * both share buttons read it. A RefreshYjgPosterEvent with a non-empty nodal id clears the results
 * and reruns the whole generation.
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
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.msg.RefreshYjgPosterEvent;
import com.belvivo.discretescrollview.DiscreteScrollView;
import com.belvivo.discretescrollview.transform.ScaleTransformer;
import com.belvivo.share.ShareDialog;
import com.belvivo.share.ShareImgUtil;
import com.belvivo.ui.adapter.ShareUserPosterAdapter;
import com.belvivo.util.AliUtil;
import com.belvivo.util.AppSpUtils;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.CleanCacheTask;
import com.belvivo.util.OpenPermissionUtil;
import com.belvivo.view.poster.GeneratePictureManager;
import com.belvivo.view.poster.ShareYjgPoster001;
import com.belvivo.view.poster.ShareYjgPoster002;
import com.belvivo.view.poster.ShareYjgPoster003;
import com.belvivo.view.poster.ShareYjgPoster004;
import com.belvivo.view.poster.ShareYjgPoster005;
import com.belvivo.view.poster.ShareYjgPoster006;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Listens for its own button clicks and for the carousel's centered-item changes, and registers
 * itself with EventBus between initView and onDestroy.
 */
public class ShareYjgPosterActivity extends AppBaseActivity implements View.OnClickListener, DiscreteScrollView.CurrentItemChangeListener {

    /**
     * 一共有几种海报
     */
    private static final int POSTER_COUNT = 6;
    private TextView tv_header_title;
    private FrameLayout fl_header_back;
    private TextView tvUserSn;
    private DiscreteScrollView svUserPoster;
    private FrameLayout flShareUserPoster;
    private TextView tvUserPosterCopySn;
    private FrameLayout flShareUserPosterLink;
    /**
     * Base invite URL, built once in initData; every shareLinkN starts with it.
     */
    private String commonLink;
    /**
     * shareLink1 to shareLink6 are rebuilt on each generation round, and shareLinkN belongs to the
     * poster at carousel position N-1.
     */
    private String shareLink1;
    private String shareLink2;
    private String shareLink3;
    private String shareLink4;
    private String shareLink5;
    private String shareLink6;
    /**
     * Poster file paths in the order 001 to 006, filled only when all six renderings succeed;
     * until then it is empty and the share-poster button finds nothing to share.
     */
    private List<String> mImagePathList;

    /**
     * Number of rendering callbacks received in the current round, compared against POSTER_COUNT.
     */
    private AtomicInteger count;
    /**
     * Saved file path of each poster, null until its rendering succeeds; a null left after all six
     * reports means the round failed.
     */
    private String mPoster001;
    private String mPoster002;
    private String mPoster003;
    private String mPoster004;
    private String mPoster005;
    private String mPoster006;
    private TextView tvChooseNodalName;
    /**
     * Nodal id appended to every link; it is replaced only by a non-empty id from
     * RefreshYjgPosterEvent and is passed to the fans-list dialog.
     */
    private String yjgNodalId = "";
    /**
     * 0-based index of the centered poster; it survives a regeneration and is restored when the
     * new carousel is built.
     */
    private int adapterPosition = 0;
    private YjgJdFansListDialog mYjgJdFansListDialog;

    @Override
    public void initBundleData(Intent intent) {
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_share_yjg_poster;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        fl_header_back = findViewById(R.id.fl_header_back);
        flShareUserPosterLink = findViewById(R.id.flShareUserPosterLink);
        tv_header_title = findViewById(R.id.tv_header_title);
        flShareUserPoster = findViewById(R.id.flShareUserPoster);
        tvUserPosterCopySn = findViewById(R.id.tvUserPosterCopySn);
        tvChooseNodalName = findViewById(R.id.tvChooseNodalName);
        svUserPoster = findViewById(R.id.svUserPoster);
        tvUserSn = findViewById(R.id.tvUserSn);
        // Shows the invitation-code label, a full-width colon, then the user's SnNo.
        tvUserSn.setText(ResourceUtil.getString(this, R.string.invitation_code) + "：" + TCUserMgr.getInstance().getSnNo());
        tv_header_title.setText(ResourceUtil.getString(this, R.string.yqhy));
    }

    @Override
    protected void initData() {
        mImagePathList = new ArrayList<>();
        // Display name for the link, tried in order: the nickname, then the phone number masked by
        // StringUtil, then the account number when there is no phone.
        String invitationDesc = TCUserMgr.getInstance().getNickname();
        if (TextUtils.isEmpty(invitationDesc)) {
            if (TextUtils.isEmpty(TCUserMgr.getInstance().getUserPhone())) {
                invitationDesc = TCUserMgr.getInstance().getYjgAccountNumber();
            } else {
                invitationDesc = StringUtil.phoneReplaceWithStar(TCUserMgr.getInstance().getUserPhone());
            }
        }
        // Avatar and nickname go through Uri.encode so that spaces or '&' in them cannot split the
        // query string; SnNo and isForeign are appended as they are.
        commonLink = "https://invite.example/codeShare?sn=" + TCUserMgr.getInstance().getSnNo()
                + "&avatar=" + Uri.encode(TCUserMgr.getInstance().getAvatar())
                + "&isForeign=" + AppSpUtils.getInstance().isForeign()
                + "&nickname=" + Uri.encode(invitationDesc)
                + "&platform=" + "yjg";
        // Must run after commonLink is set, because each generateNNN appends to it.
        generatePoster();
    }

    /**
     * Clears the previous round's paths so that isGenerateOk's null check judges only the new
     * round's results.
     */
    private void resetData() {
        mImagePathList = new ArrayList<>();
        mPoster001 = null;
        mPoster002 = null;
        mPoster003 = null;
        mPoster004 = null;
        mPoster005 = null;
        mPoster006 = null;
        count = new AtomicInteger();
    }

    /**
     * The loading dialog stays up until isGenerateOk finishes the round or generateError closes
     * the screen. The six calls start in order, but their callbacks may arrive in any order.
     */
    private void generatePoster() {
        showLoadingDialog();
        count = new AtomicInteger();
        generate001();
        generate002();
        generate003();
        generate004();
        generate005();
        generate006();
    }

    /**
     * Ensures the failure toast and finish() happen at most once, even if more than one round
     * reports a failure.
     */
    private boolean hasGenerateError = false;

    /**
     * Closes the loading dialog, shows the generation-failed message and finishes the activity.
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
     * Each of the six callbacks calls this once, whether or not its rendering succeeded. Reports 1
     * to 5 return early, and the sixth (count 6) goes on. If even one path is still null, the
     * whole screen fails, even when the other five succeeded.
     */
    private void isGenerateOk() {
        count.addAndGet(1);
        if (count.get() != POSTER_COUNT) {
            return;
        }
        if (mPoster001 == null
                || mPoster002 == null
                || mPoster003 == null
                || mPoster004 == null
                || mPoster005 == null
                || mPoster006 == null) {
            generateError();
            return;
        }
        // Clearing first keeps the list at exactly six paths, in the same order as shareLink1 to
        // shareLink6.
        mImagePathList.clear();
        mImagePathList.add(mPoster001);
        mImagePathList.add(mPoster002);
        mImagePathList.add(mPoster003);
        mImagePathList.add(mPoster004);
        mImagePathList.add(mPoster005);
        mImagePathList.add(mPoster006);
        svUserPoster.setCurrentItemChangeListener(this);
        // Tapping a poster opens the full-size preview. The whole path list is handed over through
        // FlashIntentUtils, and the tapped index goes in the intent extra.
        svUserPoster.setAdapter(new ShareUserPosterAdapter(mImagePathList, position -> {
            FlashIntentUtils.getInstance()
                    .putExtra(mImagePathList);
            Intent intentPreviewBigImagePath = new Intent(ShareYjgPosterActivity.this, PreviewBigImagePathActivity.class);
            intentPreviewBigImagePath.putExtra("extra_image_list_position", position);
            startActivity(intentPreviewBigImagePath);
        }));
        // 610 ms item transitions, and side posters scale down to 80% of full size.
        svUserPoster.setItemTransitionTimeMillis(610);
        svUserPoster.setItemTransformer(new ScaleTransformer.Builder()
                .setMinScale(0.8f)
                .build());
        // Re-centers the poster that was selected before a regeneration, so that changing the
        // nodal keeps the same template in view.
        svUserPoster.scrollToPosition(adapterPosition);
        svUserPoster.scrollToPosition(adapterPosition);
        // Loading ends only here or in generateError.
        dismissLoadingDialog();
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        tvUserPosterCopySn.setOnClickListener(this);
        tvChooseNodalName.setOnClickListener(this);
        flShareUserPoster.setOnClickListener(this);
        flShareUserPosterLink.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Each branch handles one header or footer button.
        switch (v.getId()) {
            case R.id.flShareUserPoster:
                // Both share actions return at once when ShareDialog.checkInstallWx reports false.
                if (!ShareDialog.checkInstallWx(this)) {
                    return;
                }
                // 分享邀请函
                if (ButtonUtil.noFastDoubleClick(v.getId())) {
                    // Takes the path at the centered position; a null or empty path, as before the
                    // posters are ready, shares nothing.
                    String path = ListUtil.getItem(mImagePathList, adapterPosition);
                    if (path != null && !TextUtils.isEmpty(path)) {
                        List<String> imagePaths = new ArrayList<>();
                        imagePaths.add(path);
                        shareImages(this, imagePaths);
                    }
                }
                break;
            case R.id.flShareUserPosterLink:
                if (!ShareDialog.checkInstallWx(this)) {
                    return;
                }
                // 分享邀请链接
                String link = shareLink1;
                // Maps the 0-based position to a 1-based link number: position 2 gives case 3,
                // which gives shareLink3. The default label sits on case 1's body, so any other
                // value falls back to shareLink1.
                switch (adapterPosition + 1) {
                    default:
                    case 1:
                        link = shareLink1;
                        break;
                    case 2:
                        link = shareLink2;
                        break;
                    case 3:
                        link = shareLink3;
                        break;
                    case 4:
                        link = shareLink4;
                        break;
                    case 5:
                        link = shareLink5;
                        break;
                    case 6:
                        link = shareLink6;
                        break;
                }
                LogUtils.i("shareLink", "" + link);
                // The fast-double-click guard is keyed by the view id, so a quick second tap on
                // this button is dropped. The link is still worked out first.
                if (ButtonUtil.noFastDoubleClick(v.getId())) {
                    new ShareDialog(this, ResourceUtil.getString(this, R.string.yjgyqn),
                            ("为你而生 让消费增值"), link).shareLink2Other();
                }
                break;
            case R.id.fl_header_back:
                finish();
                break;
            case R.id.tvChooseNodalName:
                showYjgJdFansListDialog();
                break;
            case R.id.tvUserPosterCopySn:
                // 复制邀请码
                AliUtil.copyText(this, TCUserMgr.getInstance().getSnNo());
                break;
        }
    }

    /**
     * Opens the nodal list dialog, passing it the nodal id now in use.
     */
    private void showYjgJdFansListDialog() {
        mYjgJdFansListDialog = YjgJdFansListDialog.newInstance();
        mYjgJdFansListDialog.showAllowingStateLoss(getSupportFragmentManager(), "YjgJdFansListDialog", yjgNodalId);
    }


    /**
     * The share dialog is built only inside grantedCallBack, after the storage-permission check
     * passes; otherwise nothing here runs.
     */
    private void shareImages(Activity activity, List<String> pathList) {
        OpenPermissionUtil.checkStorageDefaultPass(activity, new OpenPermissionUtil.OnPermissionCheckCallBack() {
            @Override
            public void grantedCallBack() {
                ShareDialog shareDialog = new ShareDialog(ShareYjgPosterActivity.this);
                shareDialog.doShareOtherImagePaths(pathList);
            }
        });
    }

    /**
     * Runs when a RefreshYjgPosterEvent is posted. An empty nodal id is ignored, so the screen
     * keeps its current posters and label. Otherwise it stores the id, starts a fresh round with
     * the new links, and shows the new nodal name. adapterPosition is left as it is, so the same
     * template stays centered.
     */
    @Subscribe
    public void onEventRefreshYjgPoster(RefreshYjgPosterEvent msg) {
        String yjgNodalId = msg.getYjgNodalId();
        if (!TextUtils.isEmpty(yjgNodalId)) {
            this.yjgNodalId = yjgNodalId;
            resetData();
            generatePoster();
            ViewUtil.setText(tvChooseNodalName, msg.getYjgNodalName());
        }
    }

    /**
     * Unregisters from EventBus to match the register in initView. The poster cache folder is
     * cleaned only when both the read and write storage permissions are held; the finish listener
     * does nothing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // 有存储权限时清理海报缓存
        boolean isReadPermission = PermissionChecker.checkSelfPermission(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
        boolean isWritePermission = PermissionChecker.checkSelfPermission(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
        if (isReadPermission && isWritePermission) {
            CleanCacheTask task = new CleanCacheTask(this, ShareImgUtil.getUserPosterCachePath());
            task.setOnFinishListener(new CleanCacheTask.OnFinishListener() {
                @Override
                public void finish() {
                }
            });
            task.execute();
        }
    }

    /**
     * Builds shareLink1 with teamId 1 and renders poster 001 with the activity's content view as
     * the parent ViewGroup. The callback saves the bitmap only on success, but it reports to
     * isGenerateOk in every case, so the count can still reach six when some renderings fail.
     */
    private void generate001() {
        shareLink1 = new StringBuffer()
                .append(commonLink)
                .append("&teamId=")
                .append(1)
                .append("&yjgNodalId=")
                .append(yjgNodalId)
                .toString();
        ShareYjgPoster001 sharePoster001 = new ShareYjgPoster001(shareLink1, (ViewGroup) findViewById(android.R.id.content));
        GeneratePictureManager.getInstance().generate(sharePoster001, new GeneratePictureManager.OnGenerateListener() {
            @Override
            public void onGenerateFinished(Throwable throwable, Bitmap bitmap) {
                if (throwable == null && bitmap != null) {
                    mPoster001 = ShareImgUtil.saveUserPosterReturnPath(bitmap);
                }
                isGenerateOk();
            }
        });
    }

    /**
     * Same steps as generate001, with teamId 2, filling shareLink2 and mPoster002.
     */
    private void generate002() {
        shareLink2 = new StringBuffer()
                .append(commonLink)
                .append("&teamId=")
                .append(2)
                .append("&yjgNodalId=")
                .append(yjgNodalId)
                .toString();
        ShareYjgPoster002 sharePoster002 = new ShareYjgPoster002(shareLink2, (ViewGroup) findViewById(android.R.id.content));
        GeneratePictureManager.getInstance().generate(sharePoster002, new GeneratePictureManager.OnGenerateListener() {
            @Override
            public void onGenerateFinished(Throwable throwable, Bitmap bitmap) {
                if (throwable == null && bitmap != null) {
                    mPoster002 = ShareImgUtil.saveUserPosterReturnPath(bitmap);
                }
                isGenerateOk();
            }
        });
    }

    /**
     * Same steps as generate001, with teamId 3, filling shareLink3 and mPoster003.
     */
    private void generate003() {
        shareLink3 = new StringBuffer()
                .append(commonLink)
                .append("&teamId=")
                .append(3)
                .append("&yjgNodalId=")
                .append(yjgNodalId)
                .toString();
        ShareYjgPoster003 sharePoster003 = new ShareYjgPoster003(shareLink3, (ViewGroup) findViewById(android.R.id.content));
        GeneratePictureManager.getInstance().generate(sharePoster003, new GeneratePictureManager.OnGenerateListener() {
            @Override
            public void onGenerateFinished(Throwable throwable, Bitmap bitmap) {
                if (throwable == null && bitmap != null) {
                    mPoster003 = ShareImgUtil.saveUserPosterReturnPath(bitmap);
                }
                isGenerateOk();
            }
        });
    }

    /**
     * Same steps as generate001, with teamId 4, filling shareLink4 and mPoster004.
     */
    private void generate004() {
        shareLink4 = new StringBuffer()
                .append(commonLink)
                .append("&teamId=")
                .append(4)
                .append("&yjgNodalId=")
                .append(yjgNodalId)
                .toString();
        ShareYjgPoster004 sharePoster004 = new ShareYjgPoster004(shareLink4, (ViewGroup) findViewById(android.R.id.content));
        GeneratePictureManager.getInstance().generate(sharePoster004, new GeneratePictureManager.OnGenerateListener() {
            @Override
            public void onGenerateFinished(Throwable throwable, Bitmap bitmap) {
                if (throwable == null && bitmap != null) {
                    mPoster004 = ShareImgUtil.saveUserPosterReturnPath(bitmap);
                }
                isGenerateOk();
            }
        });
    }

    /**
     * Same steps as generate001, with teamId 5, filling shareLink5 and mPoster005.
     */
    private void generate005() {
        shareLink5 = new StringBuffer()
                .append(commonLink)
                .append("&teamId=")
                .append(5)
                .append("&yjgNodalId=")
                .append(yjgNodalId)
                .toString();
        ShareYjgPoster005 sharePoster005 = new ShareYjgPoster005(shareLink5, (ViewGroup) findViewById(android.R.id.content));
        GeneratePictureManager.getInstance().generate(sharePoster005, new GeneratePictureManager.OnGenerateListener() {
            @Override
            public void onGenerateFinished(Throwable throwable, Bitmap bitmap) {
                if (throwable == null && bitmap != null) {
                    mPoster005 = ShareImgUtil.saveUserPosterReturnPath(bitmap);
                }
                isGenerateOk();
            }
        });
    }

    /**
     * Same steps as generate001, with teamId 6, filling shareLink6 and mPoster006; this is the
     * last of the six reports that isGenerateOk waits for.
     */
    private void generate006() {
        shareLink6 = new StringBuffer()
                .append(commonLink)
                .append("&teamId=")
                .append(6)
                .append("&yjgNodalId=")
                .append(yjgNodalId)
                .toString();
        ShareYjgPoster006 sharePoster006 = new ShareYjgPoster006(shareLink6, (ViewGroup) findViewById(android.R.id.content));
        GeneratePictureManager.getInstance().generate(sharePoster006, new GeneratePictureManager.OnGenerateListener() {
            @Override
            public void onGenerateFinished(Throwable throwable, Bitmap bitmap) {
                if (throwable == null && bitmap != null) {
                    mPoster006 = ShareImgUtil.saveUserPosterReturnPath(bitmap);
                }
                isGenerateOk();
            }
        });
    }

    /**
     * DiscreteScrollView calls this when a new poster becomes centered. The parameter shadows the
     * field, hence the this qualifier.
     */
    @Override
    public void onCurrentItemChanged(RecyclerView.ViewHolder viewHolder, int adapterPosition) {
        this.adapterPosition = adapterPosition;
    }
}
