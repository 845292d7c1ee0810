/*
 * Runs the screen for composing and publishing a post with a title, body text, a category and up
 * to five photos. On start it asks the presenter for the category list, which fills the picker
 * shown by the category labels. Picked photos are kept in photoList, and allItemList is rebuilt
 * from it for the grid with the add tile appended. Submitting validates the form, copies the
 * adapter's photos into seedingAddPhotoList, and streams them through an RxJava Observable so each
 * one is either counted as already uploaded or sent to the presenter. When the success count
 * reaches the photo count, saveSeeding serializes the form with Gson and submits it; on success
 * the screen posts an AddSeedingMessageEvent and closes.
 */
package com.belvivo.ui.activity2;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.iwgang.familiarrecyclerview.FamiliarRecyclerView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.calrolix.aljs.res.AndroidBug5497Workaround;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.lib.base.util.ViewUtil;
import com.google.gson.Gson;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.SaveSeedingParam;
import com.belvivo.bean.SearchCategoryBean;
import com.belvivo.bean.SeedingAddPhotoBean;
import com.belvivo.bean.msg.AddSeedingMessageEvent;
import com.belvivo.contract2.AddSeedingPresenter;
import com.belvivo.contract2.IAddSeedingContract;
import com.belvivo.dialog.PermissionDialog;
import com.belvivo.mine.ChooseTextUtil;
import com.belvivo.ui.adapter2.SeedingAddPhotoAdapter;
import com.belvivo.util.JAnalyticsUtils;
import com.belvivo.util.LogStatisticsUtils;
import com.belvivo.util.PermissionUtil;
import com.belvivo.util.PictureSelectorUtils;
import com.belvivo.util.PlatformUtil;
import com.belvivo.util.RecyclerViewUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加种草
 */

public class AddSeedingActivity extends AppBaseActivity implements View.OnClickListener, OnOptionsSelectListener,
        IAddSeedingContract.IView, SeedingAddPhotoAdapter.OnPhotoItemListener {

    private FrameLayout fl_header_back;
    private TextView tv_header_title, tvAddSeeding, tvChooseCategoryTitle, tvChooseCategoryName;
    private EditText etSeedingContent, etSeedingTitle;
    private FamiliarRecyclerView rvItemPhoto;

    private IAddSeedingContract.IPresenter mAddSeedingPresenter;
    /**
     * A single parameter object reused for each save attempt; saveSeeding overwrites all four of
     * its fields before sending it.
     */
    private SaveSeedingParam mSaveSeedingParam = new SaveSeedingParam();
    /**
     * Caps photoList: takePhoto and chooseImage refuse at this size, and the add tile is left out
     * of the grid once it is reached.
     */
    private static final int MAX_PHOTO_COUNT = 5;//照片最大数量
    /**
     * The grid's trailing add-photo tile, created once in initData and appended to allItemList
     * while fewer than MAX_PHOTO_COUNT photos are chosen.
     */
    private SeedingAddPhotoBean addPhotoBean;
    /**
     * Set in the observer's onSubscribe and cleared in onComplete; the emitting loop stops sending
     * photos once it is disposed.
     */
    private Disposable uploadImageDisposable;
    private List<SeedingAddPhotoBean> photoList = new ArrayList<>();//已选择的图片
    /**
     * Always photoList followed, when there is room, by addPhotoBean; rebuilt after every add or
     * delete and handed to photoAdapter.
     */
    private List<SeedingAddPhotoBean> allItemList = new ArrayList<>();//全部列表数据
    /**
     * Reset to 0 in uploadImage and compared with seedingAddPhotoList.size() in uploadImageSuccess
     * to detect that every photo has a URL.
     */
    private int imageUploadSuccessCount = 0;//图片上传成功的次数

    private SeedingAddPhotoAdapter photoAdapter;
    private Dialog mPicChsDialog;
    /**
     * Used here only as a switch key in getPicFrom to pick the camera branch, as IMAGE_STORE picks
     * the gallery.
     */
    private static final int CAPTURE_IMAGE_CAMERA = 100;        //相机请求码
    private static final int IMAGE_STORE = 200;
    /**
     * Copy of the adapter's photos taken in checkNotEmptyContent at each submit; uploads, success
     * positions and the saved URL list all refer to this copy.
     */
    private List<SeedingAddPhotoBean> seedingAddPhotoList = new ArrayList<>();
    private String seedingCategoryId;
    private ChooseTextUtil mChooseTextUtil;
    private ArrayList<String> seedingCategoryNames = new ArrayList<>();
    /**
     * Index of the last confirmed picker choice, starting at 0, passed back to the picker so it
     * opens on that entry.
     */
    private int categoryPosition;
    private List<SearchCategoryBean> seedingCategoryList = new ArrayList<>();

    @Override
    protected void onStart() {
        super.onStart();
        JAnalyticsUtils.onPageStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        JAnalyticsUtils.onPageEnd(this);
    }

    @Override
    public void initBundleData(Intent intent) {

    }

    /**
     * 监听键盘事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key hides the keyboard and finishes here, and the event is still handed on to
        // the superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                onClickBack();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onClickBack() {
        KeyboardUtil.hideKeyboard(fl_header_back);
        finish();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_add_seeding;
    }

    @Override
    protected void initView() {
        LogStatisticsUtils.pageLog(this);
        AndroidBug5497Workaround.assistActivity(findViewById(android.R.id.content));
        fl_header_back = (FrameLayout) findViewById(R.id.fl_header_back);
        tv_header_title = (TextView) findViewById(R.id.tv_header_title);

        tvAddSeeding = (TextView) findViewById(R.id.tvAddSeeding);
        etSeedingContent = (EditText) findViewById(R.id.etSeedingContent);
        etSeedingTitle = (EditText) findViewById(R.id.etSeedingTitle);
        tvChooseCategoryTitle = (TextView) findViewById(R.id.tvChooseCategoryTitle);
        tvChooseCategoryName = (TextView) findViewById(R.id.tvChooseCategoryName);
        // Length filters of 20 for the title and 200 for the body text.
        ViewUtil.setTextLengthFilter(etSeedingTitle, 20);
        ViewUtil.setTextLengthFilter(etSeedingContent, 200);

        rvItemPhoto = (FamiliarRecyclerView) findViewById(R.id.rvItemPhoto);
        RecyclerViewUtil.getInstance().closeDefaultAnimator(rvItemPhoto);
        tv_header_title.setText(ResourceUtil.getString(this, R.string.zhongcao));
    }

    @Override
    protected void initData() {
        mChooseTextUtil = new ChooseTextUtil(this);
        mAddSeedingPresenter = new AddSeedingPresenter(this, this);
        // The constructor flag marks this bean as the add tile, as opposed to the path constructor
        // used for chosen photos.
        addPhotoBean = new SeedingAddPhotoBean(true);
        allItemList.add(addPhotoBean);
        photoAdapter = new SeedingAddPhotoAdapter();
        photoAdapter.setOnPhotoItemListener(this);
        rvItemPhoto.setAdapter(photoAdapter);
        photoAdapter.setList(allItemList);

        // The loading dialog stays up until getDataSuccess or onError dismisses it.
        showLoadingDialog();
        mAddSeedingPresenter.getData(AddSeedingPresenter.TYPE_SEEDING_CATEGORY_LIST);
    }

    @Override
    public void initListener() {
        fl_header_back.setOnClickListener(this);
        tvAddSeeding.setOnClickListener(this);
        tvChooseCategoryTitle.setOnClickListener(this);
        tvChooseCategoryName.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fl_header_back) {
            onClickBack();
        } else if (id == R.id.tvChooseCategoryTitle || id == R.id.tvChooseCategoryName) {//选择种草类型
            // The list is empty when the first load failed or returned nothing; it is reloaded
            // with the callback request type so the picker opens once data arrives.
            if (ListUtil.isEmpty(seedingCategoryNames)) { //如果为空重新查询
                if (PlatformUtil.checkNetworkIsOk()) {
                    showLoadingDialog();
                    mAddSeedingPresenter.getData(AddSeedingPresenter.TYPE_SEEDING_CATEGORY_LIST_CALLBACK);
                }
            } else {
                mChooseTextUtil.showTextPicker(seedingCategoryNames, categoryPosition, this);
            }
        } else if (id == R.id.tvAddSeeding) {//添加种草
            // checkNotEmptyContent also refreshes seedingAddPhotoList, so the URL scan below runs
            // on the current photos.
            if (checkNotEmptyContent()) {
                boolean isAllUploadImageSuccess = true;//所有图片都已经上传完成
                // If every photo already carries a server URL, as after an earlier attempt whose
                // upload succeeded but whose save failed, the post is saved without uploading
                // again.
                for (int i = 0; i < seedingAddPhotoList.size(); i++) {
                    if (TextUtils.isEmpty(seedingAddPhotoList.get(i).imgHttpUrl)) {
                        isAllUploadImageSuccess = false;
                        break;
                    }
                }
                if (isAllUploadImageSuccess) {
                    saveSeeding();
                } else {
                    uploadImage();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getDataSuccess(Object result, int requestCode) {
        // Each request type shares one loading dialog, so it is dismissed before the result is
        // handled.
        dismissLoadingDialog();
        switch (requestCode) {
            case AddSeedingPresenter.TYPE_SEEDING_CATEGORY_LIST:
                List<SearchCategoryBean> seedingCategoryBeanList = (List<SearchCategoryBean>) result;
                setCategoryResult(seedingCategoryBeanList);
                break;
            case AddSeedingPresenter.TYPE_SEEDING_CATEGORY_LIST_CALLBACK:
                List<SearchCategoryBean> categoryBeanList = (List<SearchCategoryBean>) result;
                setCategoryResult(categoryBeanList);
                // Only the request sent from a category tap opens the picker after loading; the
                // startup load just fills the lists.
                mChooseTextUtil.showTextPicker(seedingCategoryNames, categoryPosition, this);
                break;
            case AddSeedingPresenter.TYPE_SAVE_SEEDING:
                //发布成功以后发送事件
                EventBus.getDefault().post(new AddSeedingMessageEvent());
                ToastUtils.getInstance().show(ResourceUtil.getString(AddSeedingActivity.this, R.string.fbcg));
                finish();
                break;
        }
    }

    private void setCategoryResult(List<SearchCategoryBean> categoryBeanList) {
        // Both lists are cleared and refilled together so that names keep the same index as their
        // beans, which onOptionsSelect relies on when it maps the picker index back to a category.
        seedingCategoryList.clear();
        seedingCategoryNames.clear();
        seedingCategoryList.addAll(categoryBeanList);
        if (!ListUtil.isEmpty(seedingCategoryList)) {
            for (int i = 0; i < seedingCategoryList.size(); i++) {
                seedingCategoryNames.add(seedingCategoryList.get(i).getCategoryName());
            }
        }

    }

    /**
     * 图片上传成功
     */
    @Override
    public void uploadImageSuccess(int position, String httpUrl) {
        // Also called from the observer for photos that already have a URL, so reused and fresh
        // uploads count alike. Example: three photos with the first already uploaded give a count
        // of 1 at once, and the two upload callbacks raise it to 3, which equals the size and
        // triggers saveSeeding.
        imageUploadSuccessCount++;
        // Positions beyond the current copy are ignored, but the count is still increased.
        if (seedingAddPhotoList.size() > position) {
            seedingAddPhotoList.get(position).imgHttpUrl = httpUrl;
        }
        if (imageUploadSuccessCount > 0 && imageUploadSuccessCount == seedingAddPhotoList.size()) {
            //全部图片上传成功
            saveSeeding();
        }
    }

    @Override
    public void uploadImageError(int position) {
        // Clearing the URL makes the next submit upload this photo again; that submit also resets
        // the success count in uploadImage.
        seedingAddPhotoList.get(position).imgHttpUrl = "";
        dismissLoadingDialog();
        ToastUtils.getInstance().show(ResourceUtil.getString(AddSeedingActivity.this, R.string.tpscsb));
    }

    @Override
    public void onError(int requestCode) {
        dismissLoadingDialog();
    }

    /**
     * 上传图片到服务器
     */
    private void uploadImage() {
        // With no network the upload is not started and the counter is left unchanged.
        if (!PlatformUtil.checkNetworkIsOk()) {
            return;
        }
        showLoadingDialog(false);
        KeyboardUtil.hideKeyboard(fl_header_back);
        // Counting restarts from zero so that photos reused from an earlier attempt are not
        // counted twice.
        imageUploadSuccessCount = 0;

        // The emitting loop runs on an io thread while onNext, and so the presenter calls and
        // counting, runs on the main thread.
        uploadImageObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uploadImageObserver);
    }

    private void startUploadImage(SeedingAddPhotoBean bean) {
        showLoadingDialog();
        // The presenter is given the photo's position, which later comes back to
        // uploadImageSuccess or uploadImageError, and its local path.
        mAddSeedingPresenter.uploadImage(bean.upLoadImagePosition, bean.imgPath);

    }

    /**
     * 逐个发出待上传的图片
     */
    private Observable uploadImageObservable = Observable.create(
            (ObservableOnSubscribe) (ObservableEmitter e) -> {
                for (int i = 0; i < seedingAddPhotoList.size(); i++) {
                    // Emits while the subscription is still live; after it is disposed the
                    // remaining photos are skipped.
                    if ((uploadImageDisposable != null && !uploadImageDisposable.isDisposed()) || uploadImageDisposable == null) {
                        e.onNext(seedingAddPhotoList.get(i));
                    }
                }
                e.onComplete();
            });

    Observer<SeedingAddPhotoBean> uploadImageObserver = new Observer<SeedingAddPhotoBean>() {

        @Override
        public void onSubscribe(Disposable d) {
            uploadImageDisposable = d;
        }

        @Override
        public void onNext(SeedingAddPhotoBean value) {
            // A photo with a URL from an earlier submit is counted directly rather than uploaded
            // again.
            if (!TextUtils.isEmpty(value.imgHttpUrl)) {
                LogUtils.d(ResourceUtil.getString(AddSeedingActivity.this, R.string.sctp), "已经上传过了............. " + value.upLoadImagePosition + " , " + value.imgHttpUrl);
                uploadImageSuccess(value.upLoadImagePosition, value.imgHttpUrl);
            } else {
                LogUtils.i(ResourceUtil.getString(AddSeedingActivity.this, R.string.sctp), "开始上传............. " + value.upLoadImagePosition + " , " + value.imgPath);
                startUploadImage(value);
            }
        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onComplete() {
            // Disposing and clearing the field leaves it null for the next submit, whose loop then
            // emits again.
            if (uploadImageDisposable != null && !uploadImageDisposable.isDisposed()) {
                uploadImageDisposable.dispose();
                uploadImageDisposable = null;
            }
        }
    };


    /**
     * 检查内容是否完整
     */
    private boolean checkNotEmptyContent() {

        String strTitle = etSeedingTitle.getText().toString().trim();
        String strContent = etSeedingContent.getText().toString().trim();
        // The adapter's current photo list is copied here, before any check, so the later steps
        // see the photos as they were at this submit.
        seedingAddPhotoList.clear();
        seedingAddPhotoList.addAll(photoAdapter.getSeedingAddPhotoList());
        // Checks run in order photos, body text, title, category, and only the first one that
        // fails shows its message.
        if (ListUtil.isEmpty(seedingAddPhotoList)) {
            ToastUtils.getInstance().show(ResourceUtil.getString(AddSeedingActivity.this, R.string.qxztp));
            return false;
        }
        if (TextUtils.isEmpty(strContent)) {
            ToastUtils.getInstance().show(ResourceUtil.getString(AddSeedingActivity.this, R.string.qtxnr));
            return false;
        }
        if (TextUtils.isEmpty(strTitle)) {
            ToastUtils.getInstance().show(ResourceUtil.getString(AddSeedingActivity.this, R.string.qtxbt));
            return false;
        }
        if (TextUtils.isEmpty(seedingCategoryId)) {
            ToastUtils.getInstance().show(ResourceUtil.getString(AddSeedingActivity.this, R.string.qxzfl));
            return false;
        }
        return true;
    }

    /**
     * 保存种草
     */
    private void saveSeeding() {
        String strTitle = etSeedingTitle.getText().toString().trim();
        String strContent = etSeedingContent.getText().toString().trim();
        StringBuilder sbUrl = new StringBuilder();
        // URLs are joined with semicolons; for two URLs a and b the builder holds a;b; and the
        // trailing separator is removed, giving a;b.
        for (int i = 0; i < seedingAddPhotoList.size(); i++) {
            sbUrl.append(seedingAddPhotoList.get(i).imgHttpUrl);
            sbUrl.append(";");
        }
        if (sbUrl.length() > 1) {
            sbUrl.deleteCharAt(sbUrl.length() - 1);
        }
        mSaveSeedingParam.setSeedingImg(sbUrl.toString());
        // Empty only when seedingAddPhotoList has no entries, since each entry adds at least a
        // separator.
        if (TextUtils.isEmpty(mSaveSeedingParam.getSeedingImg())) {
            ToastUtils.getInstance().show(ResourceUtil.getString(AddSeedingActivity.this, R.string.qxztp));
            return;
        }
        mSaveSeedingParam.setContent(strContent);
        mSaveSeedingParam.setSeedingCategoryId(seedingCategoryId);
        mSaveSeedingParam.setTitle(strTitle);
        if (!PlatformUtil.checkNetworkIsOk()) {
            // Closes the dialog left open by uploadImage, because nothing else will dismiss it on
            // this path.
            dismissLoadingDialog();
            return;
        }

        showLoadingDialog();
        String submitStr = new Gson().toJson(mSaveSeedingParam);
        LogUtils.i("mSaveSeedingParam", "" + submitStr);
        // The form is sent as a JSON string under TYPE_SAVE_SEEDING, whose success branch in
        // getDataSuccess closes the screen.
        mAddSeedingPresenter.getData(AddSeedingPresenter.TYPE_SAVE_SEEDING, submitStr);
        KeyboardUtil.hideKeyboard(fl_header_back);
    }


    @Override
    public void onAddPhotoItem() {
        // The chooser dialog is built on first use and reused afterwards.
        if (mPicChsDialog == null) {
            initPhotoDialog();
        }
        mPicChsDialog.show();
    }

    @Override
    public void onDeletePhotoItem(int position) {
        // Positions in the grid and in photoList coincide because the add tile is always last, so
        // the index indexes photoList directly.
        allItemList.clear();
        SeedingAddPhotoBean removeBean = ListUtil.getItem(photoList, position);
        if (removeBean != null) {
            photoList.remove(removeBean);
            allItemList.addAll(photoList);
            // Removing a photo from a full set of five brings the add tile back.
            if (photoList.size() < MAX_PHOTO_COUNT) {
                allItemList.add(addPhotoBean);
            }
            photoAdapter.setList(allItemList);
        }
    }

    /**
     * 初始化底部弹框
     */
    private void initPhotoDialog() {
        mPicChsDialog = new Dialog(this, R.style.floag_dialog);
        mPicChsDialog.setContentView(R.layout.dialog_pic_choose);
        Display display = getWindowManager().getDefaultDisplay();
        Window window = mPicChsDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Pins the dialog to the bottom edge and stretches it to the display width.
        window.setGravity(Gravity.BOTTOM);
        lp.width = display.getWidth();
        mPicChsDialog.getWindow().setAttributes(lp);
        TextView takePhoto_btn = (TextView) mPicChsDialog.findViewById(R.id.chos_camera);
        TextView pickPhoto_btn = (TextView) mPicChsDialog.findViewById(R.id.pic_lib);
        TextView cancel_btn = (TextView) mPicChsDialog.findViewById(R.id.anchor_btn_cancel);


        takePhoto_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                getPicFrom(AddSeedingActivity.CAPTURE_IMAGE_CAMERA);
                mPicChsDialog.dismiss();
            }

        });

        pickPhoto_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                getPicFrom(AddSeedingActivity.IMAGE_STORE);
                mPicChsDialog.dismiss();
            }
        });

        cancel_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mPicChsDialog.dismiss();
            }

        });
    }


    /**
     * 提示去设置页授予权限
     */
    private void showPermissionsDialog(List<String> strings) {
        PermissionUtil.showSetPermissionDialog(this, new PermissionDialog.OnPermissionDialogListener() {
            @Override
            public void onClickLeftBtn(Dialog dialog) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onClickRightBtn(Dialog dialog) {
                // The right button opens the permission settings screen for the denied
                // permissions, and only when a dialog was passed in.
                if (dialog != null) {
                    dialog.dismiss();
                    //授权
                    XXPermissions.startPermissionActivity(AddSeedingActivity.this, strings);
                }
            }
        }, strings);
    }

    private void getPicFrom(int requsetCode) {
        switch (requsetCode) {
            case CAPTURE_IMAGE_CAMERA://拍照
                List<String> permissionList = new ArrayList<>();
                permissionList.add(Permission.CAMERA);
                // Only the camera path checks a permission here; the gallery path goes straight to
                // chooseImage.
                if (!XXPermissions.isGrantedPermissions(AddSeedingActivity.this, permissionList)) {
                    showPermissionsDialog(permissionList);
                } else {
                    takePhoto();
                }
                break;
            case IMAGE_STORE://相册
                chooseImage();
                break;
        }
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        if (photoList.size() >= MAX_PHOTO_COUNT) {
            ToastUtils.getInstance().show(ResourceUtil.getString(AddSeedingActivity.this,
                    R.string.zdxz) + MAX_PHOTO_COUNT + ResourceUtil.getString(AddSeedingActivity.this, R.string.ztp));
            return;
        }
        PictureSelectorUtils.takePhoto(this, new MyImageResultCallback());
    }

    /**
     * 从相册选择
     */
    private void chooseImage() {
        if (photoList.size() >= MAX_PHOTO_COUNT) {
            ToastUtils.getInstance().show(ResourceUtil.getString(AddSeedingActivity.this,
                    R.string.zdxz) + MAX_PHOTO_COUNT + ResourceUtil.getString(AddSeedingActivity.this, R.string.ztp));
            return;
        }

        // The gallery is limited to the remaining slots; with three photos chosen, at most two
        // more can be picked.
        int canChoosePhotoCount = MAX_PHOTO_COUNT - photoList.size();

        PictureSelectorUtils.chooseImage(this, canChoosePhotoCount, new MyImageResultCallback());
    }


    private class MyImageResultCallback implements OnResultCallbackListener<LocalMedia> {
        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            if (!ListUtil.isEmpty(result)) {
                allItemList.clear();

                //添加照片
                List<SeedingAddPhotoBean> amendPhotoList = new ArrayList<>();
                for (int i = 0; i < result.size(); i++) {
                    // The compressed file is used when the selector produced one, otherwise the
                    // original path.
                    if (result.get(i).isCompressed()) {
                        amendPhotoList.add(new SeedingAddPhotoBean(result.get(i).getCompressPath()));
                    } else {
                        amendPhotoList.add(new SeedingAddPhotoBean(result.get(i).getPath()));
                    }
                }
                // New photos are appended after earlier ones, and the grid list is rebuilt from
                // scratch with the add tile only while fewer than five photos are chosen.
                photoList.addAll(amendPhotoList);
                allItemList.addAll(photoList);
                if (photoList.size() < MAX_PHOTO_COUNT) {
                    allItemList.add(addPhotoBean);
                }
                photoAdapter.setList(allItemList);
            }
        }

        @Override
        public void onCancel() {

        }
    }

    @Override
    public void onOptionsSelect(int options1, int option2, int options3, View v) {
        // options1 indexes seedingCategoryList in the same order as the names shown in the picker.
        SearchCategoryBean chooseCategoryBean = ListUtil.getItem(seedingCategoryList, options1);
        String categoryName = "";
        if (chooseCategoryBean != null) {
            // The category id is stored whenever a bean is found, but the saved position and label
            // change only when that bean also has a name.
            seedingCategoryId = chooseCategoryBean.getId();
            categoryName = chooseCategoryBean.getCategoryName();
        }
        if (!TextUtils.isEmpty(categoryName)) {
            this.categoryPosition = options1;
            ViewUtil.setText(tvChooseCategoryName, categoryName);
        }

    }
}
