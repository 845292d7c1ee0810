/*
 * Fetches a mini-program code for a logged-in user, caches the returned string in AppConfig and
 * passes it to the view. getData handles only type 2 and sends args[0] as the JSON body, and
 * failures reach the view as -2. ApiParam is a plain holder of the request fields that this class
 * itself never reads.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.AppConfig;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.belvivo.api.OtherApiService;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 分享用户海报
 */

public class ShareUserPosterPresenter
        extends BaseMvpPresenter<IAppStringContract.IView>
        implements IAppStringContract.IPresenter {

    /**
     * Takes no Context, and nothing in this presenter shows toasts.
     */
    public ShareUserPosterPresenter(IAppStringContract.IView view) {
        super(view);
    }

    public static final int TYPE_MINI_UNLIMITED = 2;
    public static final int ERROR_MINI_UNLIMITED = -2;

    /**
     * Other types are ignored. The login check is not made here but in getUnlimited.
     */
    @Override
    public void getData(int type, String... args) {
        if (type == TYPE_MINI_UNLIMITED) {

            String json = StringUtil.getString(0, args);

            getUnlimited(json);     //小程序不限制
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    //====================================================================================
    private void getUnlimited(String json) {
        // A logged-out user gets no request and no callback at all.
        if (!TCUserMgr.getInstance().isLogin()) {
            return;
        }
        // The JSON is forwarded as given, with a UTF-8 JSON content type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OtherApiService.class)
                        .getUnlimited(requestBody),
                new RxSubscriber<HttpResult<String>>(true) {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        // Kept in the inherited mDisposables set rather than registered by type.
                        mDisposables.add(disposable);
                    }

                    @Override
                    protected void _onNext(HttpResult<String> t) {
                        // Only a null payload counts as failure. The response code is not checked,
                        // so even an empty string is cached and delivered.
                        if (t.getData() != null) {

                            // The value is cached before the view is notified, so anything the
                            // view triggers can already read it from AppConfig.
                            AppConfig.getInstance().setMiniProgramQrUrl(t.getData());

                            getView().getDataSuccess(t.getData(), TYPE_MINI_UNLIMITED);

                        } else {
                            _onError();
                        }
                    }

                    // No failure path shows a toast, so the view alone decides what to tell the
                    // user.
                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_MINI_UNLIMITED);
                    }

                    // Always 0, instead of the server's code.
                    @Override
                    protected int _onResultCode(HttpResult<String> t) {
                        return 0;
                    }
                });
    }

    //=======================================================================================
    //小程序
    public static class ApiParam {

        /**
         * width is a String, so callers supply it already written as text.
         */
        private boolean autoColor;
        private boolean hyaline;
        private String memberId;
        private String page;
        private String resource;
        private String scene;
        private String width;

        /**
         * The no-argument constructor lets the fields be filled through setters instead.
         */
        public ApiParam() {

        }

        public ApiParam(boolean autoColor, boolean hyaline, String memberId, String page, String resource, String scene, String width) {
            this.autoColor = autoColor;
            this.hyaline = hyaline;
            this.memberId = memberId;
            this.page = page;
            this.resource = resource;
            this.scene = scene;
            this.width = width;
        }

        /**
         * The boolean getters use the get prefix rather than is, like the other accessors.
         */
        public boolean getAutoColor() {
            return autoColor;
        }

        public void setAutoColor(boolean autoColor) {
            this.autoColor = autoColor;
        }

        public boolean getHyaline() {
            return hyaline;
        }

        public void setHyaline(boolean hyaline) {
            this.hyaline = hyaline;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getPage() {
            return page;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public String getResource() {
            return resource;
        }

        public void setResource(String resource) {
            this.resource = resource;
        }

        public String getScene() {
            return scene;
        }

        public void setScene(String scene) {
            this.scene = scene;
        }

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }
    }
}
