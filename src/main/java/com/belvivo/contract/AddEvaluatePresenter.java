/*
 * Submits product reviews and uploads review photos for the review screen. getData sends a
 * caller-built JSON string to OrderApiService, either as a single-product comment
 * (TYPE_SAVE_COMMENT) or as a batch comment (TYPE_SAVE_PRD_COMMENT). Both paths give the view the
 * whole HttpResult on success; otherwise they show the server message and call onError with the
 * negated type. uploadImage sends the photo list to ApiUploadFileService and hands the view the
 * returned file names joined by semicolons. Success and failure are both tagged with the caller's
 * position, so the view can match each answer to the slot that asked.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.belvivo.api.ApiUploadFileService;
import com.belvivo.api.OrderApiService;
import com.belvivo.bean.EvaluateAddPhotoBean;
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

public class AddEvaluatePresenter
        extends BaseMvpPresenter<IAddEvaluateContract.IView>
        implements IAddEvaluateContract.IPresenter {

    public AddEvaluatePresenter(IAddEvaluateContract.IView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IAddEvaluateContract.IView getEmptyView() {
        return IAddEvaluateContract.emptyView;
    }

    /**
     * Tags 1 and -1 belong to the single-product comment; -2 is the image-upload error tag value.
     */
    public static final int TYPE_SAVE_COMMENT = 1;
    public static final int ERROR_SAVE_COMMENT = -1;
    public static final int ERROR_UPLOAD_IMAGE = -2;
    // 批量评论
    public static final int TYPE_SAVE_PRD_COMMENT = 3;
    public static final int ERROR_SAVE_PRD_COMMENT = -3;

    @Override
    public void getData(int apiType, String... params) {
        switch (apiType) {
            case TYPE_SAVE_COMMENT:
                //单个产品评论
                saveComment(StringUtil.getString(0, params));
                break;
            case TYPE_SAVE_PRD_COMMENT:
                // 批量评论
                savePrdComment(StringUtil.getString(0, params));
                break;
            default:
                break;
        }
    }

    @Override
    public void uploadImage(int position, List<EvaluateAddPhotoBean> listData) {
        upLoadImage(position, listData);
    }

    /**
     * 单个产品评论
     */
    private void saveComment(String json) {
        // The string is wrapped as-is into an application/json body; no serialization or checking
        // happens here.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class)
                        .saveComment(body),
                new RxSubscriber<HttpResult>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(HttpResult t) {
                        if (t.getCode() == ApiConstants.CODE_SUCCESS) {
                            getView().getDataSuccess(t, TYPE_SAVE_COMMENT);
                        } else {
                            // The server message is shown before the view gets ERROR_SAVE_COMMENT.
                            ToastUtils.getInstance().show(t.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_SAVE_COMMENT);
                    }

                    @Override
                    protected int _onResultCode(HttpResult t) {
                        return t.getCode();
                    }
                });
    }

    /**
     * 批量评论
     */
    private void savePrdComment(String json) {
        // Built the same way as saveComment; only the endpoint and the result tags differ.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class)
                        .savePrdComment(body),
                new RxSubscriber<HttpResult>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(HttpResult t) {
                        if (t.getCode() == ApiConstants.CODE_SUCCESS) {
                            getView().getDataSuccess(t, TYPE_SAVE_PRD_COMMENT);
                        } else {
                            ToastUtils.getInstance().show(t.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_SAVE_PRD_COMMENT);
                    }

                    @Override
                    protected int _onResultCode(HttpResult t) {
                        return t.getCode();
                    }
                });
    }

    /**
     * 上传图片，成功后返回以“;”连接的图片地址
     */
    private void upLoadImage(int position, List<EvaluateAddPhotoBean> listData) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(ApiUploadFileService.class)
                        .uploadManyHeadImg(BitmapUtil.getUploadImageManyMap(listData)),
                new RxSubscriber<HttpResult<List<String>>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(HttpResult<List<String>> t) {
                        // A success code with a null or empty list counts as failure, so the view
                        // gets uploadImageError rather than an empty string.
                        if (t.getCode() == ApiConstants.CODE_SUCCESS && ListUtil.isNotEmpty(t.getData())) {
                            List<String> listName = t.getData();
                            // Each name is followed by ";" and the last separator is then removed.
                            // For example, ["a.jpg", "b.jpg"] builds "a.jpg;b.jpg;" and becomes
                            // "a.jpg;b.jpg".
                            StringBuilder builder = new StringBuilder();
                            for (int i = 0; i < listName.size(); i++) {
                                builder.append(listName.get(i));
                                builder.append(";");
                            }
                            if (builder.length() > 1) {
                                builder = builder.deleteCharAt(builder.length() - 1);
                            }
                            getView().uploadImageSuccess(position, builder.toString());
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        // A failure reports only the position, with no toast, unlike the comment
                        // requests.
                        getView().uploadImageError(position);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<List<String>> t) {
                        return t.getCode();
                    }
                });
    }
}
