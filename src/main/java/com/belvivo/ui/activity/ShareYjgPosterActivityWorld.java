/*
 * Renders six invitation posters, one per team slot 1 to 6, saves each as an image file, and shows
 * them in a scaling carousel from which the current poster can be shared as an image or as a link.
 * initData builds a common link from the signed-in user's data, then either asks the presenter for
 * the nodal list or, offline, renders at once; getDataSuccess fills the per-sort account numbers
 * and onError renders without them. Each generate method builds its slot link and starts an
 * asynchronous render whose callback calls isGenerateOk, which acts only after the sixth callback.
 * A RefreshYjgPosterEvent with a new nodal id resets state and renders again.
 */
package com.belvivo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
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
import com.belvivo.bean.ShareNodalBean;
import com.belvivo.bean.YjgPosterImgInfo;
import com.belvivo.bean.msg.RefreshYjgPosterEvent;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract2.WorldPosterPresenter;
import com.belvivo.discretescrollview.DiscreteScrollView;
import com.belvivo.discretescrollview.transform.ScaleTransformer;
import com.belvivo.share.ShareDialog;
import com.belvivo.share.ShareImgUtil;
import com.belvivo.ui.adapter.ShareUserPosterAdapterWorld;
import com.belvivo.util.AliUtil;
import com.belvivo.util.AppSpUtils;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.CleanCacheTask;
import com.belvivo.util.OpenPermissionUtil;
import com.belvivo.view.poster.GeneratePictureManager;
import com.belvivo.view.poster.ShareYjgPoster001World;
import com.belvivo.view.poster.ShareYjgPoster002World;
import com.belvivo.view.poster.ShareYjgPoster003World;
import com.belvivo.view.poster.ShareYjgPoster004World;
import com.belvivo.view.poster.ShareYjgPoster005World;
import com.belvivo.view.poster.ShareYjgPoster006World;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShareYjgPosterActivityWorld extends AppBaseActivity implements IAppStringContract.IView, View.OnClickListener
        , DiscreteScrollView.CurrentItemChangeListener {
    /**
     * Number of render callbacks isGenerateOk waits for; it has to match the six generate calls
     * made by generatePoster.
     */
    private static final int POSTER_COUNT = 6;

    private FrameLayout fl_header_back;
    private FrameLayout flShareUserPosterLink;
    private TextView tv_header_title;
    private TextView tvUserPosterCopySn, tvUserSn, tvChooseNodalName;
    private FrameLayout flShareUserPoster;
    private DiscreteScrollView svUserPoster;

    private YjgJdFansListDialog mYjgJdFansListDialog;

    //上级的邀请码账号
    private String yjgNodalId = "";

    /**
     * Account numbers keyed by record sort value 1 to 6, filled in getDataSuccess; they stay null
     * when offline, when the request fails, or when no record carries that sort, and are passed as
     * they are to the poster views.
     */
    private String yjgAccountNumber1,yjgAccountNumber2,yjgAccountNumber3,yjgAccountNumber4,yjgAccountNumber5,yjgAccountNumber6;


    /**
     * 网页链接。配合参数的网页链接
     */
    private String shareLink1, shareLink2, shareLink3, shareLink4, shareLink5, shareLink6;
    /**
     * Built once in initData; every shareLinkN is this string plus a teamId and the current
     * yjgNodalId.
     */
    private String commonLink;
    /**
     * 生成图片后的保存路径
     */
    private String mPoster001, mPoster002, mPoster003, mPoster004, mPoster005, mPoster006;
    private IAppStringContract.IPresenter mWorldPosterPresenter;
    /**
     * Holds the same paths in the same order as mImageInfoList, and is handed whole to the preview
     * screen so a tapped position indexes into it.
     */
    private List<String> mImagePathList;
    private List<YjgPosterImgInfo> mImageInfoList;
    /**
     * Zero-based carousel position updated by onCurrentItemChanged; it selects both the image and
     * the link to share, and is kept across regeneration.
     */
    private int adapterPosition = 0;//适配器当前选中的位置

    @Override
    public void initBundleData(Intent intent) {

    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_share_yjg_poster_world;
    }

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy; without it onEventRefreshYjgPoster never runs.
        EventBus.getDefault().register(this);
        fl_header_back = findViewById(R.id.fl_header_back);
        flShareUserPosterLink = findViewById(R.id.flShareUserPosterLink);
        tv_header_title = findViewById(R.id.tv_header_title);
        flShareUserPoster = findViewById(R.id.flShareUserPoster);
        tvUserPosterCopySn = findViewById(R.id.tvUserPosterCopySn);
        tvChooseNodalName = findViewById(R.id.tvChooseNodalName);
        svUserPoster = findViewById(R.id.svUserPoster);
        tvUserSn = findViewById(R.id.tvUserSn);
        tvUserSn.setText(ResourceUtil.getString(this, R.string.invitation_code) + "：" + TCUserMgr.getInstance().getSnNo());

        tv_header_title.setText(ResourceUtil.getString(this, R.string.yqhy));

    }

    @Override
    protected void initData() {
        // The presenter reports back through getDataSuccess or onError, and both paths end in
        // generatePoster.
        mWorldPosterPresenter = new WorldPosterPresenter(ShareYjgPosterActivityWorld.this);
        mImageInfoList = new ArrayList<>();
        mImagePathList = new ArrayList<>();

        // Display name falls back in order: nickname, then the phone masked by
        // phoneReplaceWithStar, then the account number when there is no phone either.
        String nickname = TCUserMgr.getInstance().getNickname();
        if (TextUtils.isEmpty(nickname)) {
            if (TextUtils.isEmpty(TCUserMgr.getInstance().getUserPhone())) {
                nickname = TCUserMgr.getInstance().getYjgAccountNumber();
            } else {
                nickname = StringUtil.phoneReplaceWithStar(TCUserMgr.getInstance().getUserPhone());
            }
        }
        // Avatar and nickname are Uri-encoded so spaces, '&' or '=' in them cannot break the query
        // string.
        commonLink = "https://poster.example/codeShare?sn=" + TCUserMgr.getInstance().getSnNo() + "&avatar=" + Uri.encode(TCUserMgr.getInstance().getAvatar())
                + "&isForeign=" + AppSpUtils.getInstance().isForeign() + "&nickname=" + Uri.encode(nickname) + "&platform=yjg";
        // Online, the loading dialog is shown here and generatePoster(false) later avoids showing
        // it twice; offline, posters render immediately with the account numbers still unset.
        if (AliUtil.isNetworkConnected()) {
            showLoadingDialog();
            mWorldPosterPresenter.getData(WorldPosterPresenter.TYPE_NODAL_LIST);
        } else {
            generatePoster(true);
        }
    }

    /*
     * 重置数据
     * */
    private void resetData() {
        // Fresh lists and empty paths mean the empty-path check in isGenerateOk judges only the
        // new run, not files from an earlier nodal id.
        mImageInfoList = new ArrayList<>();
        mImagePathList = new ArrayList<>();
        mPoster001 = "";
        mPoster002 = "";
        mPoster003 = "";
        mPoster004 = "";
        mPoster005 = "";
        mPoster006 = "";
        count = new AtomicInteger();
    }

    /**
     * Shared by the six render callbacks; each adds one, so the value reaching POSTER_COUNT marks
     * the end of a run.
     */
    private AtomicInteger count;

    /**
     * Guards generateError so the toast and finish happen once even if several runs report
     * failure.
     */
    private boolean hasGenerateError = false;

    /**
     * The six renders are started back to back and may finish in any order; each callback writes
     * only its own path field, so order does not matter.
     */
    private void generatePoster(boolean showLoading) {
        if (showLoading) {
            showLoadingDialog();
        }
        // Reset before any render starts so that this run's sixth callback, and only that one,
        // sees the count equal POSTER_COUNT.
        count = new AtomicInteger();
        generate001();
        generate002();
        generate003();
        generate004();
        generate005();
        generate006();
    }

    /**
     * Shuts the loading dialog, shows a failure toast and closes the screen.
     */
    private void generateError() {
        if (!hasGenerateError) {
            dismissLoadingDialog();
            ToastUtils.getInstance().showLong(ResourceUtil.getString(this, R.string.schbsb));
            finish();
            hasGenerateError = true;
        }
    }

    private void isGenerateOk() {
        // Every callback calls this whether or not its render worked, so the count still reaches
        // six; for example with five successes and one failure the sixth call finds one empty path
        // and goes to generateError.
        count.addAndGet(1);
        if (count.get() == POSTER_COUNT) {
            //生成海报后的图片不能为空。有图片才显示
            if (TextUtils.isEmpty(mPoster001) || TextUtils.isEmpty(mPoster002) || TextUtils.isEmpty(mPoster003) || TextUtils.isEmpty(mPoster004) || TextUtils.isEmpty(mPoster005) || TextUtils.isEmpty(mPoster006)) {
                // Loading is dismissed either here through generateError or at the end of the
                // success branch.
                generateError();
            } else {
                //清空集合，避免多次被添加
                mImageInfoList.clear();
                mImagePathList.clear();

                // Index i here is the carousel position and matches teamId i+1, which the link
                // switch in onClick relies on.
                mImageInfoList.add(new YjgPosterImgInfo(mPoster001, yjgAccountNumber1));
                mImageInfoList.add(new YjgPosterImgInfo(mPoster002, yjgAccountNumber2));
                mImageInfoList.add(new YjgPosterImgInfo(mPoster003, yjgAccountNumber3));
                mImageInfoList.add(new YjgPosterImgInfo(mPoster004, yjgAccountNumber4));
                mImageInfoList.add(new YjgPosterImgInfo(mPoster005, yjgAccountNumber5));
                mImageInfoList.add(new YjgPosterImgInfo(mPoster006, yjgAccountNumber6));

                mImagePathList.add(mPoster001);
                mImagePathList.add(mPoster002);
                mImagePathList.add(mPoster003);
                mImagePathList.add(mPoster004);
                mImagePathList.add(mPoster005);
                mImagePathList.add(mPoster006);

                // Item changes update adapterPosition; tapping an item opens the full-size preview
                // at that position.
                svUserPoster.setCurrentItemChangeListener(this);
                svUserPoster.setAdapter(new ShareUserPosterAdapterWorld(mImageInfoList, new ShareUserPosterAdapterWorld.OnItemClick() {
                    @Override
                    public void onItemClick(int position) {
                        // The full path list travels through FlashIntentUtils while only the
                        // tapped index goes in the intent extra.
                        FlashIntentUtils.getInstance().putExtra(mImagePathList);
                        Intent intent = new Intent(ShareYjgPosterActivityWorld.this, PreviewBigImagePathActivity.class);
                        intent.putExtra("extra_image_list_position", position);
                        startActivity(intent);
                    }
                }));
                // 610 ms item transitions, and side items shrink toward 0.8 of full size.
                svUserPoster.setItemTransitionTimeMillis(610);
                svUserPoster.setItemTransformer(new ScaleTransformer.Builder()
                        .setMinScale(0.8f)
                        .build());

                //保留当前选中的位置
                svUserPoster.scrollToPosition(adapterPosition);
                svUserPoster.scrollToPosition(adapterPosition);

                // Reached only when all six paths are present.
                dismissLoadingDialog();

            }

        }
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
        switch (v.getId()) {
            case R.id.fl_header_back:
                finish();
                break;
            case R.id.tvUserPosterCopySn:
                //复制SN
                AliUtil.copyText(this, TCUserMgr.getInstance().getSnNo());
                break;
            case R.id.tvChooseNodalName:
                //选择上级名称
                showYjgJdFansListDialog();
                break;
            case R.id.flShareUserPoster:
                //分享卡片图片
                if (!ShareDialog.checkInstallWx(ShareYjgPosterActivityWorld.this)) {
                    return;
                }
                // noFastDoubleClick returns false for a rapid repeat on the same view id, so a
                // double tap shares once.
                if (!ButtonUtil.noFastDoubleClick(v.getId())) {
                    return;
                }
                //分享图片
                YjgPosterImgInfo yjgPosterImgInfo = ListUtil.getItem(mImageInfoList, adapterPosition);
                if (yjgPosterImgInfo == null || TextUtils.isEmpty(yjgPosterImgInfo.getImagePath())) {
                    return;
                }
                ArrayList<String> pathList = new ArrayList<>();
                pathList.add(yjgPosterImgInfo.getImagePath());
                shareImages(this, pathList);
                break;
            case R.id.flShareUserPosterLink:
                //分享链接
                if (!ShareDialog.checkInstallWx(ShareYjgPosterActivityWorld.this)) {
                    return;
                }

                // adapterPosition is zero-based, so adding one maps it to the teamId in the links;
                // position 2 gives case 3 and shareLink3 with teamId=3, and any other value keeps
                // shareLink1.
                String shareLink = shareLink1;//默认为1的
                switch (adapterPosition + 1) {
                    case 1:
                        shareLink = shareLink1;
                        break;
                    case 2:
                        shareLink = shareLink2;
                        break;
                    case 3:
                        shareLink = shareLink3;
                        break;
                    case 4:
                        shareLink = shareLink4;
                        break;
                    case 5:
                        shareLink = shareLink5;
                        break;
                    case 6:
                        shareLink = shareLink6;
                        break;
                }
                LogUtils.i("shareLink", "" + shareLink);

                // Checked after the link is chosen, so a rapid repeat still logs but does not open
                // a second dialog.
                if (!ButtonUtil.noFastDoubleClick(v.getId())) {
                    return;
                }
                // Shares the selected slot link with a localized title and a fixed description.
                ShareDialog shareDialog = new ShareDialog(this, ResourceUtil.getString(this, R.string.yjgyqn)
                        , "为你而生 让消费增值", shareLink);
                shareDialog.shareLink2Other();
                break;

        }
    }

    /**
     * 显示列表对话框
     */
    private void showYjgJdFansListDialog() {
        // A new dialog instance is made on every click and is given the current yjgNodalId.
        mYjgJdFansListDialog = YjgJdFansListDialog.newInstance();
        mYjgJdFansListDialog.showAllowingStateLoss(getSupportFragmentManager(), "YjgJdFansListDialog", yjgNodalId);
    }


    /**
     * Share image.
     */
    private void shareImages(final Activity activity, final List<String> pathList) {
        // The share dialog opens only once the storage permission callback reports granted.
        OpenPermissionUtil.checkStorageDefaultPass(activity, new OpenPermissionUtil.OnPermissionCheckCallBack() {
            @Override
            public void grantedCallBack() {
                new ShareDialog(ShareYjgPosterActivityWorld.this).doShareOtherImagePaths(pathList);

            }
        });
    }



    /**
     * 更新数据通知刷新界面
     *
     * @param event 刷新事件
     */
    @Subscribe
    public void onEventRefreshYjgPoster(RefreshYjgPosterEvent event) {
        // Events with an empty nodal id are ignored; otherwise the id, every link, and every
        // poster are rebuilt with the loading dialog shown.
        if (!TextUtils.isEmpty(event.getYjgNodalId())) {
            yjgNodalId = event.getYjgNodalId();
            // Clears the old paths and lists first so a failed render in the new run cannot pass
            // the check with a stale file.
            resetData();
            generatePoster(true);
            ViewUtil.setText(tvChooseNodalName, event.getYjgNodalName());
        }
    }

    @Override
    protected void onDestroy() {
        // Cache cleanup runs only when both read and write storage permissions are held; otherwise
        // poster files stay in the cache path.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        boolean readPermissionGranted = PermissionChecker.checkSelfPermission(this, new String[]{"android.permission.READ_EXTERNAL_STORAGE"});
        boolean writePermissionGranted = PermissionChecker.checkSelfPermission(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
        if (readPermissionGranted && writePermissionGranted) {
            CleanCacheTask cleanCacheTask = new CleanCacheTask(ShareYjgPosterActivityWorld.this, ShareImgUtil.getUserPosterCachePath());
            cleanCacheTask.setOnFinishListener(new CleanCacheTask.OnFinishListener() {
                @Override
                public void finish() {

                }
            });
            // The finish listener does nothing, so nothing waits for the cleanup to complete.
            cleanCacheTask.execute();

        }
    }


    /**
     * 001-生成海报并保存路径
     */
    private void generate001() {
        // With yjgNodalId "42", the link ends in "&platform=yjg&teamId=1&yjgNodalId=42"; the value
        // is read at render time, so a refresh event must change the id before calling
        // generatePoster.
        shareLink1 = new StringBuffer().append(commonLink).append("&teamId=1&yjgNodalId=").append(yjgNodalId).toString();

        // The poster view gets the slot account number, the slot link and the activity's content
        // root view.
        ShareYjgPoster001World shareYjgPoster001World = new ShareYjgPoster001World(yjgAccountNumber1, shareLink1, findViewById(android.R.id.content));
        GeneratePictureManager.getInstance().generate(shareYjgPoster001World, new GeneratePictureManager.OnGenerateListener() {
            @Override
            public void onGenerateFinished(Throwable throwable, Bitmap bitmap) {
                if (throwable == null && bitmap != null) {
                    // A failed render leaves mPoster001 as it was, and the empty check in
                    // isGenerateOk then decides whether the run fails.
                    mPoster001 = ShareImgUtil.saveUserPosterReturnPath(bitmap);
                }
                // Called on success and failure alike so the shared count always advances.
                isGenerateOk();
            }
        });
    }

    private void generate002() {
        // Same steps as generate001 for slot 2: teamId=2, account number 2, result in mPoster002.
        shareLink2 = new StringBuffer().append(commonLink).append("&teamId=2&yjgNodalId=").append(yjgNodalId).toString();
        ShareYjgPoster002World shareYjgPoster002World = new ShareYjgPoster002World(yjgAccountNumber2, shareLink2, findViewById(android.R.id.content));
        GeneratePictureManager.getInstance().generate(shareYjgPoster002World, new GeneratePictureManager.OnGenerateListener() {
            @Override
            public void onGenerateFinished(Throwable throwable, Bitmap bitmap) {
                if (throwable == null && bitmap != null) {
                    mPoster002 = ShareImgUtil.saveUserPosterReturnPath(bitmap);
                }
                isGenerateOk();

            }
        });
    }

    private void generate003() {
        // Slot 3 link, using teamId=3 and the current nodal id.
        shareLink3 = new StringBuffer().append(commonLink).append("&teamId=3&yjgNodalId=").append(yjgNodalId).toString();
        ShareYjgPoster003World shareYjgPoster003World = new ShareYjgPoster003World(yjgAccountNumber3, shareLink3, findViewById(android.R.id.content));
        GeneratePictureManager.getInstance().generate(shareYjgPoster003World, new GeneratePictureManager.OnGenerateListener() {
            @Override
            public void onGenerateFinished(Throwable throwable, Bitmap bitmap) {
                if (throwable == null && bitmap != null) {
                    mPoster003 = ShareImgUtil.saveUserPosterReturnPath(bitmap);
                }
                // Counts this callback whether or not mPoster003 was set.
                isGenerateOk();
            }
        });
    }

    private void generate004() {
        // Slot 4 link, using teamId=4 and the current nodal id.
        shareLink4 = new StringBuffer().append(commonLink).append("&teamId=4&yjgNodalId=").append(yjgNodalId).toString();
        ShareYjgPoster004World shareYjgPoster004World = new ShareYjgPoster004World(yjgAccountNumber4, shareLink4, findViewById(android.R.id.content));
        GeneratePictureManager.getInstance().generate(shareYjgPoster004World, new GeneratePictureManager.OnGenerateListener() {
            @Override
            public void onGenerateFinished(Throwable throwable, Bitmap bitmap) {
                if (throwable == null && bitmap != null) {
                    mPoster004 = ShareImgUtil.saveUserPosterReturnPath(bitmap);
                }
                isGenerateOk();
            }
        });
    }
    private void generate005() {
        // Slot 5 link, using teamId=5 and the current nodal id.
        shareLink5 = new StringBuffer().append(commonLink).append("&teamId=5&yjgNodalId=").append(yjgNodalId).toString();
        ShareYjgPoster005World shareYjgPoster005World = new ShareYjgPoster005World(yjgAccountNumber5, shareLink5, findViewById(android.R.id.content));
        GeneratePictureManager.getInstance().generate(shareYjgPoster005World, new GeneratePictureManager.OnGenerateListener() {
            @Override
            public void onGenerateFinished(Throwable throwable, Bitmap bitmap) {
                if (throwable == null && bitmap != null) {
                    mPoster005 = ShareImgUtil.saveUserPosterReturnPath(bitmap);
                }
                isGenerateOk();
            }
        });
    }
    private void generate006() {
        // Slot 6 link; being the last of six, its callback may still finish before the others.
        shareLink6 = new StringBuffer().append(commonLink).append("&teamId=6&yjgNodalId=").append(yjgNodalId).toString();
        ShareYjgPoster006World shareYjgPoster006World = new ShareYjgPoster006World(yjgAccountNumber6, shareLink6, findViewById(android.R.id.content));
        GeneratePictureManager.getInstance().generate(shareYjgPoster006World, new GeneratePictureManager.OnGenerateListener() {
            @Override
            public void onGenerateFinished(Throwable throwable, Bitmap bitmap) {
                if (throwable == null && bitmap != null) {
                    mPoster006 = ShareImgUtil.saveUserPosterReturnPath(bitmap);
                }
                isGenerateOk();
            }
        });
    }

    /*
     *
     * 滚动到一个适配器
     * */
    @Override
    public void onCurrentItemChanged(RecyclerView.ViewHolder viewHolder, int adapterPosition) {
        // Stores the position the carousel settled on; onClick reads it for both share actions.
        this.adapterPosition = adapterPosition;
    }

    /*
     *成功
     * */
    @Override
    public void getDataSuccess(Object data, int type) {
        // The cast assumes the presenter always delivers a list of RecordsDTO; the type argument
        // is not checked.
        List<ShareNodalBean.RecordsDTO> res = (List<ShareNodalBean.RecordsDTO>) data;
        for (int i = 0; i < res.size(); i++) {
            // Sort values outside 1 to 6 are skipped, and a repeated sort keeps the last record's
            // account number; records with sorts 3 and 1 set only account numbers 3 and 1.
            switch (res.get(i).getSort()) {
                case 1:
                    yjgAccountNumber1 = res.get(i).getYjgAccountNumber();
                    break;
                case 2:
                    yjgAccountNumber2 = res.get(i).getYjgAccountNumber();
                    break;
                case 3:
                    yjgAccountNumber3 = res.get(i).getYjgAccountNumber();
                    break;
                case 4:
                    yjgAccountNumber4 = res.get(i).getYjgAccountNumber();
                    break;
                case 5:
                    yjgAccountNumber5 = res.get(i).getYjgAccountNumber();
                    break;
                case 6:
                    yjgAccountNumber6 = res.get(i).getYjgAccountNumber();
                    break;
            }
        }
        // false because initData already showed the loading dialog before the request.
        generatePoster(false);
    }


    /*
     *出错
     * */
    @Override
    public void onError(int type) {
        // A failed request still renders all six posters, with the account numbers left as they
        // were.
        generatePoster(false);
    }

}
