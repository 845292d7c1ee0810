/*
 * Uploads a local image file and reports the string the server returns. All four request types run
 * the same upload of the file path given as the first param. They differ only in the type and
 * error codes passed through, which let one view tell an image, banner, icon or replacement upload
 * apart. BitmapUtil builds the upload map from the path. Success requires both the success code
 * and a non-empty data string.
 */
package com.belvivo.contract;

import android.text.TextUtils;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.belvivo.api.ApiUploadFileService;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;
import com.belvivo.view.poster.BitmapUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * 图片上传 接口实现类
 */
public class UploadImagePresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * 上传图片
     */
    public static final int TYPE_UPLOAD_IMAGE = 1;

    /**
     * 上传banner
     */
    public static final int TYPE_UPLOAD_BANNER = 2;

    /**
     * 上传ICON
     */
    public static final int TYPE_UPLOAD_ICON = 3;

    /**
     * 替换图片
     */
    public static final int TYPE_REPLACE_IMAGE = 4;


    /**
     * 上传图片 错误
     */
    public static final int ERROR_UPLOAD_IMAGE = -1;

    /**
     * 上传banner  错误
     */
    public static final int ERROR_UPLOAD_BANNER = -2;

    /**
     * 上传ICON  错误
     */
    public static final int ERROR_UPLOAD_ICON = -3;

    /**
     * 替换图片 错误
     */
    public static final int ERROR_REPLACE_IMAGE = -4;


    public UploadImagePresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int type, String... params) {
        // Each case calls upLoadImage with its own TYPE_ and ERROR_ pair. For example,
        // TYPE_UPLOAD_ICON (3) leads to getDataSuccess(result, 3) or onError(-3). Unknown types do
        // nothing.
        switch (type) {
            case TYPE_UPLOAD_IMAGE:
                //上传图片
                upLoadImage(TYPE_UPLOAD_IMAGE, ERROR_UPLOAD_IMAGE, StringUtil.getString(0, params));
                break;
            case TYPE_UPLOAD_BANNER:
                //上传banner
                upLoadImage(TYPE_UPLOAD_BANNER, ERROR_UPLOAD_BANNER, StringUtil.getString(0, params));
                break;
            case TYPE_UPLOAD_ICON:
                //上传icon
                upLoadImage(TYPE_UPLOAD_ICON, ERROR_UPLOAD_ICON, StringUtil.getString(0, params));
                break;
            case TYPE_REPLACE_IMAGE:
                // Replacing an image uses the same upload call as the other types; only the
                // reported codes, 4 and -4, differ.
                upLoadImage(TYPE_REPLACE_IMAGE, ERROR_REPLACE_IMAGE, StringUtil.getString(0, params));
                break;
        }
    }

    /**
     * 图片上传接口
     */
    private void upLoadImage(int type, int error, String filePath) {
        // The upload map is built at once, when upLoadImage runs, before the request is
        // subscribed.
        Observable<HttpResult<String>> observable = ApiService.getInstance().initService(ApiUploadFileService.class).upLoadImage(BitmapUtil.getUploadFileMap(filePath));
        RxManager.getInstance().doSubscribe(observable, new RxSubscriber<HttpResult<String>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Adds the subscription to mDisposables along with the presenter's other requests.
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(HttpResult<String> stringHttpResult) {
                // Here the subscriber receives the whole HttpResult, not just the unwrapped String
                // as with doSubscribeData, so the code is checked explicitly below.
                String result = stringHttpResult.getData();
                // Success needs the success code and a non-empty result string. A success code
                // with an empty string yields that type's ERROR_ code.
                if (ApiConstants.CODE_SUCCESS == stringHttpResult.getCode() && !TextUtils.isEmpty(result)) {
                    getView().getDataSuccess(result, type);
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(error);
            }

            @Override
            protected int _onResultCode(HttpResult<String> stringHttpResult) {
                // Gives RxSubscriber the wrapper's result code, the same value compared in
                // _onNext.
                return stringHttpResult.getCode();
            }
        });
    }
}
