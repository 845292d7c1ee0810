/*
 * Backs a live-room preparation screen with two image uploads and a save. Both upload types run
 * the same upload call on apiParams.uploadImagePath and differ only in the type and error codes
 * reported. So the view can tell a cover upload from a preparation image by the type. The save
 * posts the caller-built JSON in apiParams.json to updateLiveRoomNotice. Of ApiParams, this class
 * reads only uploadImagePath and json.
 */
package com.belvivo.contract2;

import android.content.Context;
import android.text.TextUtils;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.belvivo.R;
import com.belvivo.api.ApiUploadFileService;
import com.belvivo.api.MemberApiService;
import com.belvivo.contract.IAddLivePrepareContract;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;
import com.belvivo.view.poster.BitmapUtil;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AddLivePreparePresenter extends BaseMvpPresenter<IAddLivePrepareContract.IView> implements IAddLivePrepareContract.IPresenter {

    /**
     * Used to resolve the upload-failure string and to pass to showApiMsg.
     */
    private Context context;
    public static final int TYPE_UPLOAD_COVER = 1;
    public static final int ERROR_UPLOAD_COVER = -1;
    public static final int TYPE_UPLOAD_PREPARE_IMG = 2;
    public static final int ERROR_UPLOAD_PREPARE_IMG = -2;
    public static final int TYPE_SAVE_LIVE_PREPARE = 3;
    public static final int ERROR_SAVE_LIVE_PREPARE = -3;


    public AddLivePreparePresenter(Context context, IAddLivePrepareContract.IView mView) {
        super(mView);
        this.context = context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IAddLivePrepareContract.IView getEmptyView() {
        return IAddLivePrepareContract.emptyView;
    }

    @Override
    public void getData(int type, ApiParams apiParams) {
        // A null argument becomes an empty ApiParams, so the field reads below yield null instead
        // of throwing.
        if (null == apiParams) apiParams = new ApiParams();
        switch (type) {
            case TYPE_UPLOAD_COVER:
                // Cover and preparation image share upLoadImage; only the type/error pair differs,
                // for example 2 and -2 for a preparation image.
                upLoadImage(type, ERROR_UPLOAD_COVER, apiParams.uploadImagePath);
                break;
            case TYPE_UPLOAD_PREPARE_IMG:
                upLoadImage(type, ERROR_UPLOAD_PREPARE_IMG, apiParams.uploadImagePath);
                break;
            case TYPE_SAVE_LIVE_PREPARE:
                saveLivePrePare(type, ERROR_SAVE_LIVE_PREPARE, apiParams.json);
                break;
        }
    }

    /**
     * 图片
     */
    private void upLoadImage(int type, int errorType, String imagePath) {
        // The multipart map comes from BitmapUtil.getUploadFileMap for the given path.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(ApiUploadFileService.class).upload(BitmapUtil.getUploadFileMap(imagePath)), new RxSubscriber<HttpResult<String>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(HttpResult<String> source) {
                String fileName = source.getData();
                // Success needs CODE_SUCCESS and a non-empty data string; that string, the stored
                // file name, is what the view receives.
                if (source.getCode() == ApiConstants.CODE_SUCCESS && !TextUtils.isEmpty(fileName)) {
                    getView().getDataSuccess(fileName, type);
                } else _onError();
            }

            @Override
            public void showErrorToast(String msg) {
                super.showErrorToast(msg);
                ToastUtils.getInstance().show(msg);
            }

            @Override
            protected void _onError() {
                // Also reached from _onNext on a bad code, so every upload failure toasts the
                // fixed failure string before the view gets the error code.
                ToastUtils.getInstance().show(ResourceUtil.getString(context, R.string.sctpsb));
                getView().onError(errorType);
            }

            @Override
            protected int _onResultCode(HttpResult<String> source) {
                return source.getCode();
            }
        });
    }

    private void saveLivePrePare(int type, int errorType, String jsonStr) {
        // The JSON string is sent as-is; building it is left entirely to the caller.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class).updateLiveRoomNotice(body), new RxSubscriber<HttpResult>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, type);
            }

            @Override
            protected void _onNext(HttpResult source) {
                // On success the view is told first, then the server message is toasted.
                if (source.getCode() == ApiConstants.CODE_SUCCESS) {
                    getView().getDataSuccess(source, type);
                    ToastUtils.getInstance().show(source.getMsg());
                } else {
                    // On failure the server message goes through showApiMsg with the context
                    // before the error callback.
                    ToastUtils.getInstance().showApiMsg(context, source.getMsg());
                    _onError();
                }

            }

            @Override
            public void showErrorToast(String msg) {
                super.showErrorToast(msg);
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);

            }

            @Override
            protected int _onResultCode(HttpResult source) {
                // Returns 0 for every response; the real code is checked in _onNext.
                return 0;
            }
        });
    }

    /**
     * Parameter holder for getData; roomName, roomTheme, cover, noticeTheCover, noticeTheTime and
     * status are not read anywhere in this class.
     */
    public static class ApiParams {
        public String uploadImagePath;
        public String roomName;
        public String roomTheme;
        public String cover;
        public String noticeTheCover;
        public String noticeTheTime;
        public String status;
        public String json;

        public ApiParams() {
        }

        /**
         * Sets only status; every other field stays null.
         */
        public ApiParams(String status) {
            this.status = status;
        }
    }


}
