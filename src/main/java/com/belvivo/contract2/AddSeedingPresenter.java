/*
 * Backs a seeding-article editor with three request kinds: the article category list, saving the
 * article, and per-slot image uploads. The category list has two type codes that run the same
 * request, so each caller gets results back under the code it asked with. The save posts a
 * caller-built JSON string. Image uploads go through uploadImage rather than getData and report to
 * uploadImageSuccess or uploadImageError with the slot position. The multipart body for uploads is
 * built locally by getSeedingUploadImageMap.
 */
package com.belvivo.contract2;

import android.content.Context;
import android.text.TextUtils;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.belvivo.api.ApiUploadFileService;
import com.belvivo.api.GoodsApiService;
import com.belvivo.bean.SearchCategoryBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;
import com.belvivo.view.poster.BitmapUtil;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AddSeedingPresenter extends BaseMvpPresenter<IAddSeedingContract.IView> implements IAddSeedingContract.IPresenter {

    private Context context;
    /**
     * Has no matching error code and is not handled by getData; it serves only as the disposable
     * key for every image upload.
     */
    public static final int TYPE_SEEDING_UPDATE_IMG = 1;
    public static final int TYPE_SEEDING_CATEGORY_LIST = 2;
    public static final int ERROR_SEEDING_CATEGORY_LIST = -2;
    public static final int TYPE_SAVE_SEEDING = 3;
    public static final int ERROR_SAVE_SEEDING = -3;
    public static final int TYPE_SEEDING_CATEGORY_LIST_CALLBACK = 4;
    public static final int ERROR_SEEDING_CATEGORY_LIST_CALLBACK = -4;

    public AddSeedingPresenter(Context context, IAddSeedingContract.IView mView) {
        super(mView);
        this.context = context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IAddSeedingContract.IView getEmptyView() {
        return IAddSeedingContract.emptyView;
    }

    @Override
    public void getData(int type, String... params) {
        // A type matching no case, including TYPE_SEEDING_UPDATE_IMG, starts no request.
        switch (type) {
            case TYPE_SEEDING_CATEGORY_LIST:
                getSeedingCategoryList(type, ERROR_SEEDING_CATEGORY_LIST);
                break;
            case TYPE_SEEDING_CATEGORY_LIST_CALLBACK:
                getSeedingCategoryList(type, ERROR_SEEDING_CATEGORY_LIST_CALLBACK);
                break;
            case TYPE_SAVE_SEEDING:
                // params[0] must be the complete article JSON.
                saveSeedingContent(type, ERROR_SAVE_SEEDING,StringUtil.getString(0, params));
                break;

        }
    }

    @Override
    public void uploadImage(int position, String imagePath) {
        // The position is handed back to the view with the result, via
        // uploadImageSuccess and uploadImageError, not getDataSuccess.
        upLoadImage(position, imagePath);
    }

    private void saveSeedingContent(int type, int errorType, String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(GoodsApiService.class).saveSeedingContent(body), new RxSubscriber<HttpResult>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, type);
            }

            @Override
            protected void _onNext(HttpResult source) {
                if (source.getCode() == ApiConstants.CODE_SUCCESS) {
                    getView().getDataSuccess(source, type);
                } else {
                    // The server message is shown through showApiMsg before the view gets
                    // ERROR_SAVE_SEEDING.
                    ToastUtils.getInstance().showApiMsg(context,source.getMsg());
                    _onError();
                }

            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

            @Override
            protected int _onResultCode(HttpResult source) {
                // Hands the server's own code to the base subscriber.
                return source.getCode();
            }
        });
    }

    /**
     * 图片
     */
    private void upLoadImage(int position, String imagePath) {
        // Uses uploadOnlyImg with the locally built map, unlike the live-prepare screen's upload.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(ApiUploadFileService.class).uploadOnlyImg(getSeedingUploadImageMap(imagePath)), new RxSubscriber<HttpResult<String>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // All uploads share one key whatever their position, so uploads to different slots
                // are registered together.
                addDisposables(d, TYPE_SEEDING_UPDATE_IMG);
            }

            @Override
            protected void _onNext(HttpResult<String> source) {
                String fileName = source.getData();
                // Success needs CODE_SUCCESS and a non-empty file name, which is returned with the
                // original position.
                if (source.getCode() == ApiConstants.CODE_SUCCESS && !TextUtils.isEmpty(fileName)) {
                    getView().uploadImageSuccess(position, fileName);
                } else _onError();
            }


            @Override
            protected void _onError() {
                // Only the position is reported, so the view decides how to mark that slot as
                // failed.
                getView().uploadImageError(position);
            }

            @Override
            protected int _onResultCode(HttpResult<String> source) {
                return source.getCode();
            }
        });
    }

    /**
     * Builds a one-entry multipart map for the file at savePath; an empty path returns an empty
     * map, and the upload still runs with it.
     */
    private LinkedHashMap<String, RequestBody> getSeedingUploadImageMap(String savePath) {
        LinkedHashMap<String, RequestBody> dataMap = new LinkedHashMap<>();
        if (TextUtils.isEmpty(savePath)) return dataMap;
        try {
            long timestamp = System.currentTimeMillis();
            File file = new File(savePath);
            String suffix = BitmapUtil.getFileExtension(savePath, true);
            // When no extension comes back, the whole file name is used instead, so "photo"
            // becomes the millisecond timestamp followed by "photo".
            if (TextUtils.isEmpty(suffix)) {
                suffix = file.getName();
            }
            // 使用多部分表单上传
            String fileName = String.valueOf(timestamp) + suffix;
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // As a multipart part name, this key closes the name as file and adds a filename
            // attribute carrying fileName.
            dataMap.put("file\"; filename=\"" + fileName, body);
        } catch (Exception e) {
            // An exception here always comes before the put, so the map is returned empty.
            e.printStackTrace();
        }
        return dataMap;
    }

    /**
     * 种草文章类别列表
     */
    private void getSeedingCategoryList(int position, int errType) {
        // position is the caller's type code, TYPE_SEEDING_CATEGORY_LIST or its _CALLBACK variant,
        // and also keys the disposable.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(GoodsApiService.class).getSeedingCategoryList(), new RxSubscriber<HttpResult<List<SearchCategoryBean>>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, position);
            }

            @Override
            protected void _onNext(HttpResult<List<SearchCategoryBean>> source) {
                List<SearchCategoryBean> dataList = source.getData();
                // An empty or null list counts as failure even when the code is CODE_SUCCESS.
                if (source.getCode() == ApiConstants.CODE_SUCCESS && ListUtil.isNotEmpty(dataList)) {
                    getView().getDataSuccess(dataList, position);

                } else _onError();
            }

            @Override
            protected void _onError() {
                getView().onError(errType);
            }

            @Override
            protected int _onResultCode(HttpResult<List<SearchCategoryBean>> source) {
                // Returns 0 for every response; success is decided in _onNext.
                return 0;
            }
        });
    }

}
