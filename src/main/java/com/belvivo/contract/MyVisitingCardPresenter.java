/*
 * Presenter for the business card screens. It loads the user's card, saves the card, company,
 * business and personal sections, and uploads an avatar image. getData picks the request by
 * apiType. The four save requests send the caller's JSON string unchanged as an application/json
 * body through MemberApiService, the load uses doSubscribeData with an RxDataSubscriber, and the
 * upload goes through ApiUploadFileService. Every request adds its Disposable to mDisposables and
 * answers the view with the success or error constant for that request.
 */
package com.belvivo.contract;

import android.text.TextUtils;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.belvivo.api.ApiUploadFileService;
import com.belvivo.api.MemberApiService;
import com.belvivo.bean.VisitingCardBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;
import com.belvivo.view.poster.BitmapUtil;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 *
 * <p>描述：我的名片P层</p>
 * 1.presenter页，接收view页的请求指令，并调用Model页具体的请求方法<br>
 *
 * 2.Model页请求返回的结果，在presenter经过逻辑处理，即时刷新view页<br>
 *
 */
public class MyVisitingCardPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * Types 1 to 4 save a section from a JSON string in parameters[0]; type 5 takes a file path
     * there instead.
     */
    public static final int TYPE_SAVE_CARD = 1;//保存名片
    public static final int TYPE_SAVE_COMPANY = 2;//保存公司信息
    public static final int TYPE_SAVE_BUSINESS_INTRO = 3;//保存商业介绍
    public static final int TYPE_SAVE_PERSONAL = 4;//保存个人介绍
    public static final int TYPE_UPLOAD_AVATAR = 5;//上传头像
    /**
     * Kept apart from the types 1 to 5; its error code -11 follows the same negation pattern as
     * the others.
     */
    public static final int TYPE_MY_VISITING_CARD = 11;//我的名片

    public static final int ERROR_SAVE_CARD = -1;
    public static final int ERROR_SAVE_COMPANY = -2;
    public static final int ERROR_SAVE_BUSINESS_INTRO = -3;
    public static final int ERROR_SAVE_PERSONAL = -4;
    public static final int ERROR_UPLOAD_AVATAR = -5;
    public static final int ERROR_MY_VISITING_CARD = -11;

    public MyVisitingCardPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int apiType, String... parameters) {
        // For example, getData(TYPE_SAVE_COMPANY, json) posts json as the company body and reports
        // success with apiType 2 or failure with -2. An apiType with no case here sends nothing to
        // the view.
        switch (apiType) {
            case TYPE_SAVE_CARD:
                //保存名片
                saveOrUpdateCard(StringUtil.getString(0, parameters));
                break;
            case TYPE_SAVE_COMPANY:
                //保存公司信息
                saveOrUpdateCompany(StringUtil.getString(0, parameters));
                break;
            case TYPE_SAVE_BUSINESS_INTRO:
                //保存商业介绍
                saveOrUpdateBusiness(StringUtil.getString(0, parameters));
                break;
            case TYPE_SAVE_PERSONAL:
                //保存个人介绍
                saveOrUpdatePersonal(StringUtil.getString(0, parameters));
                break;
            case TYPE_UPLOAD_AVATAR:
                //上传头像
                upLoadImage(apiType, ERROR_UPLOAD_AVATAR, StringUtil.getString(0, parameters));
                break;
            case TYPE_MY_VISITING_CARD:
                //我的名片
                getBusiness();
                break;
        }
    }

    /**
     * 我的名片
     */
    private void getBusiness() {
        // Loads the card through doSubscribeData, so _onNext receives the VisitingCardBean itself.
        // It is forwarded as-is under TYPE_MY_VISITING_CARD, with no null or code check in this
        // method.
        RxManager.getInstance().doSubscribeData(
                ApiService.getInstance().initService(MemberApiService.class).getBusiness(),
                new RxDataSubscriber<VisitingCardBean>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Added right after the superclass onSubscribe, before any result arrives,
                        // so the request is held in the presenter's disposables while it runs.
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(VisitingCardBean visitingCardBean) {
                        getView().getDataSuccess(visitingCardBean, TYPE_MY_VISITING_CARD);
                    }

                    @Override
                    protected void _onError() {
                        // Any failure reported to this subscriber reaches the view as -11.
                        getView().onError(ERROR_MY_VISITING_CARD);
                    }
                });
    }

    /**
     * 保存名片
     */
    private void saveOrUpdateCard(String jsonStr) {
        // jsonStr is used as the body exactly as given, so the caller must supply the whole JSON
        // document; the presenter adds no fields.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        RxManager.getInstance().doSubscribe(
                ApiService.getInstance().initService(MemberApiService.class).saveOrUpdateCard(requestBody),
                new RxSubscriber<HttpResult>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(HttpResult httpResult) {
                        // Success needs CODE_SUCCESS. The whole HttpResult is then forwarded, and
                        // any other code becomes onError(-1).
                        if (httpResult.getCode() ==ApiConstants.CODE_SUCCESS){
                            getView().getDataSuccess(httpResult, TYPE_SAVE_CARD);
                        }else {
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String toast) {
                        // Calls the superclass handling first and then also shows the text as a
                        // toast; the other subscribers in this class keep only the inherited
                        // behavior.
                        super.showErrorToast(toast);
                        ToastUtils.getInstance().show(toast);
                    }

                    @Override
                    protected void _onError() {
                        // Reached both from a non-success code in _onNext and from any other call
                        // into _onError.
                        getView().onError(ERROR_SAVE_CARD);
                    }

                    @Override
                    protected int _onResultCode(HttpResult result) {
                        // Supplies the result code to RxSubscriber; each save subscriber below
                        // does the same.
                        return result.getCode();
                    }
                });
    }

    /**
     * 保存公司信息
     */
    private void saveOrUpdateCompany(String jsonStr) {
        // Same flow as saveOrUpdateCard, but with the company endpoint and codes 2 and -2.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        RxManager.getInstance().doSubscribe(
                ApiService.getInstance().initService(MemberApiService.class).saveOrUpdateCompany(requestBody),
                new RxSubscriber<HttpResult>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(HttpResult httpResult) {
                        if (httpResult.getCode() ==ApiConstants.CODE_SUCCESS){
                            getView().getDataSuccess(httpResult, TYPE_SAVE_COMPANY);
                        }else {
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_SAVE_COMPANY);
                    }

                    @Override
                    protected int _onResultCode(HttpResult result) {
                        return result.getCode();
                    }
                });
    }

    /**
     * 保存商业介绍
     */
    private void saveOrUpdateBusiness(String jsonStr) {
        // Same flow with the business introduction endpoint; success is reported as 3 and failure
        // as -3.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        RxManager.getInstance().doSubscribe(
                ApiService.getInstance().initService(MemberApiService.class).saveOrUpdateBusiness(requestBody),
                new RxSubscriber<HttpResult>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(HttpResult httpResult) {
                        if (httpResult.getCode() ==ApiConstants.CODE_SUCCESS){
                            getView().getDataSuccess(httpResult,TYPE_SAVE_BUSINESS_INTRO);
                        }else {
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_SAVE_BUSINESS_INTRO);
                    }

                    @Override
                    protected int _onResultCode(HttpResult result) {
                        return result.getCode();
                    }
                });
    }

    /**
     * 保存个人介绍
     */
    private void saveOrUpdatePersonal(String jsonStr) {
        // Same flow with the personal introduction endpoint; success is 4 and failure is -4.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        RxManager.getInstance().doSubscribe(
                ApiService.getInstance().initService(MemberApiService.class).saveOrUpdatePersonal(requestBody),
                new RxSubscriber<HttpResult>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(HttpResult httpResult) {
                        if (httpResult.getCode() == ApiConstants.CODE_SUCCESS){
                            getView().getDataSuccess(httpResult, TYPE_SAVE_PERSONAL);
                        }else {
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_SAVE_PERSONAL);
                    }

                    @Override
                    protected int _onResultCode(HttpResult result) {
                        return result.getCode();
                    }
                });
    }

    /**
     * 用户注册或修改资料/上传头像
     */
    private void upLoadImage(final int apiType, final int errorType, String filePath) {
        // BitmapUtil.getUploadFileMap turns the local file path into the argument for upLoadImage,
        // and the String in the response data is what gets passed to the view.
        RxManager.getInstance().doSubscribe(
                ApiService.getInstance().initService(ApiUploadFileService.class).upLoadImage(BitmapUtil.getUploadFileMap(filePath)),
                new RxSubscriber<HttpResult<String>>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(HttpResult<String> httpResult) {
                        String strImageUrl = httpResult.getData();
                        // Success requires a success code and a non-empty data string.
                        // TextUtils.isEmpty treats both null and "" as empty, so either one gives
                        // onError(-5).
                        if (httpResult.getCode() == ApiConstants.CODE_SUCCESS && !TextUtils.isEmpty(strImageUrl)) {//上传成功
                            // Only the string is sent to the view, not the HttpResult, with
                            // apiType 5 when the call comes from getData.
                            getView().getDataSuccess(strImageUrl, apiType);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }


                    @Override
                    protected int _onResultCode(HttpResult<String> result) {
                        return result.getCode();
                    }
                });
    }
}
