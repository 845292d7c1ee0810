/*
 * Drives the steps for publishing a short video: uploading a cover image, uploading the video
 * file, saving the video record, and fetching the list of video categories. Callers pick a step
 * with a TYPE constant in getData and pass a file path or a JSON string as the first vararg. Every
 * step subscribes through RxManager and registers its subscription with addDisposables under its
 * type. Each then reports either getDataSuccess with the payload and that type, or onError with
 * the matching negative ERROR code. The caller decides the order of the steps; nothing here chains
 * one upload to the next.
 */
package com.belvivo.contract;

import android.text.TextUtils;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.belvivo.api.ApiUploadFileService;
import com.belvivo.api.MemberApiService;
import com.belvivo.api.OtherApiService;
import com.belvivo.bean.SearchCategoryBean;
import com.belvivo.bean.ShortVideoUploadResultBean;
import com.belvivo.bean.UpdateUserBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;
import com.belvivo.view.poster.BitmapUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 添加短视频
 */
public class AddShortVideoPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter{

    /**
     * Each error code is the negative of the type it belongs to. For example, a failed
     * TYPE_SAVE_VIDEO (3) is reported as ERROR_SAVE_VIDEO (-3).
     */
    public static final int ERROR_UPLOAD_COVER = -1;
    public static final int ERROR_UPLOAD_VIDEO = -2;
    public static final int ERROR_SAVE_VIDEO = -3;
    public static final int ERROR_SHORT_VIDEO_CATEGORY = -4;
    public static final int ERROR_SHORT_VIDEO_CATEGORY_CALLBACK = -5;

    public AddShortVideoPresenter(IAppStringContract.IView mView) {
        super(mView);
    }

    public final static int TYPE_UPLOAD_COVER =1;
    public final static int TYPE_UPLOAD_VIDEO =2;
    public final static int TYPE_SAVE_VIDEO =3;
    /**
     * Both category types send the same request. They differ only in the type and error code
     * handed back, so the view can tell which call a result answers.
     */
    public final static int TYPE_SHORT_VIDEO_CATEGORY =4;
    public final static int TYPE_SHORT_VIDEO_CATEGORY_CALLBACK =5;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int type, String... param) {
        // StringUtil.getString(0, param) takes the first vararg, and the category requests ignore
        // param. An unknown type sends nothing and triggers no callback.
        switch (type){
            case TYPE_UPLOAD_COVER:
                uploadsCover(type,ERROR_UPLOAD_COVER, StringUtil.getString(0, param));
                break;
            case TYPE_UPLOAD_VIDEO:
                uploadsVideoFile(type,ERROR_UPLOAD_VIDEO,StringUtil.getString(0, param));
                break;
            case TYPE_SAVE_VIDEO:
                saveVideo(type,ERROR_SAVE_VIDEO,StringUtil.getString(0, param));
                break;
            case TYPE_SHORT_VIDEO_CATEGORY:
                getVideoCategoryList(type,ERROR_SHORT_VIDEO_CATEGORY);
                break;
            case TYPE_SHORT_VIDEO_CATEGORY_CALLBACK:
                getVideoCategoryList(type,ERROR_SHORT_VIDEO_CATEGORY_CALLBACK);
                break;
        }
    }

    /**
     * 上传视频封面
     */
    private void uploadsCover(final int apiType, final int errorType, String path) {
        // BitmapUtil.getUploadFileMap turns the path into an upload map, which is sent through
        // ApiUploadFileService.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(ApiUploadFileService.class).uploadsCover(
                BitmapUtil.getUploadFileMap(path)),
                new RxSubscriber<HttpResult<String>>(true){
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // apiType is passed along with the subscription to the base presenter's
                        // addDisposables.
                        addDisposables(d,apiType);
                    }

                    @Override
                    protected void _onNext(HttpResult<String> httpResult) {
                        String data = httpResult.getData();
                        // Success needs both the success code and a non-empty string in data. A
                        // success code with null or empty data is still reported as an error.
                        if(httpResult.getCode() == ApiConstants.CODE_SUCCESS && !TextUtils.isEmpty(data)){
                            getView().getDataSuccess(data, apiType);
                        }else {
                            // Calling _onError directly sends server-side failures to the view
                            // through the same onError call as other failures.
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<String> httpResult) {
                        return httpResult.getCode();
                    }
                });
    }

    //上传视频
    private void uploadsVideoFile(final int apiType, final int errorType, String path) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(ApiUploadFileService.class).uploadsVideoFile(
                BitmapUtil.getUploadFileMap(path)),
                new RxSubscriber<HttpResult<ShortVideoUploadResultBean>>(true){

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d,apiType);
                    }

                    @Override
                    protected void _onNext(HttpResult<ShortVideoUploadResultBean> httpResult) {
                        // The upload result bean must be present, because it is what the view gets
                        // back on success.
                        if(httpResult.getCode() == ApiConstants.CODE_SUCCESS && httpResult.getData() != null){
                            getView().getDataSuccess(httpResult.getData(), apiType);
                        }else {
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<ShortVideoUploadResultBean> shortVideoUploadResultBeanHttpResult) {
                        return shortVideoUploadResultBeanHttpResult.getCode();
                    }
                });
    }

    //保存视频
    private void saveVideo(final int apiType, final int errorType, String params) {
        // params must already be a JSON string. getData passes the first vararg here without
        // checking it, and it is sent unchanged as a UTF-8 JSON body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),params);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class).saveVideo(requestBody),
                new RxSubscriber<UpdateUserBean>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d,apiType);
                    }

                    @Override
                    protected void _onNext(UpdateUserBean updateUserBean) {
                        // The response is parsed as UpdateUserBean, and the view receives its
                        // getData() value, not the whole bean. A null data counts as failure.
                        if(updateUserBean.getCode() == ApiConstants.CODE_SUCCESS && updateUserBean.getData() != null){
                            getView().getDataSuccess(updateUserBean.getData(), apiType);
                        }else {
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(UpdateUserBean updateUserBean) {
                        return updateUserBean.getCode();
                    }
                });

    }

    /**
     * Loads the video categories. The apiType and errorType passed in decide which TYPE and ERROR
     * pair the view sees, so one method serves both category types.
     */
    private void getVideoCategoryList(int apiType,int errorType) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OtherApiService.class).getVideoCategoryList(),
                new RxSubscriber<HttpResult<List<SearchCategoryBean>>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d,apiType);
                    }

                    @Override
                    protected void _onNext(HttpResult<List<SearchCategoryBean>> listHttpResult) {
                        // An empty or missing category list is reported as an error, so the view
                        // never gets an empty list on success.
                        if(listHttpResult.getCode() == ApiConstants.CODE_SUCCESS && ListUtil.isNotEmpty(listHttpResult.getData())){
                            getView().getDataSuccess(listHttpResult.getData(),apiType);
                        }else {
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<List<SearchCategoryBean>> listHttpResult) {
                        return 0;
                    }
                });

    }
}
