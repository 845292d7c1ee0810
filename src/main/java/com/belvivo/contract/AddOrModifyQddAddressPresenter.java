/*
 * Sends a community address to the server, either as a new entry or as an edit of an existing one,
 * and reports the outcome to the contract's view. Callers build an ApiParams, then call getData
 * with TYPE_ADD_ADDRESS or TYPE_MODIFY_ADDRESS, and getData picks saveQddAddress or
 * updateQddAddressItem. Each of those turns the params plus the logged-in member id into a
 * CreateQddAddressParam and posts it as a JSON body. On a success code the view's getDataSuccess
 * gets the raw HttpResult with the same type; otherwise the server message is toasted and the
 * view's onError gets ERROR_ADD_ADDRESS or ERROR_MODIFY_ADDRESS.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.google.gson.Gson;
import com.belvivo.api.AlApiService229000;
import com.belvivo.bean.CreateQddAddressParam;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 添加、修改社区地址
 */

public class AddOrModifyQddAddressPresenter extends BaseMvpPresenter<IAddOrModifyQddAddressContract.IView> implements IAddOrModifyQddAddressContract.IPresenter{

    /**
     * Error codes passed to the view's onError. They mirror the type codes below with the sign
     * flipped, so an add failure reports -1 and a modify failure reports -2.
     */
    public static final int ERROR_ADD_ADDRESS = -1;
    public static final int ERROR_MODIFY_ADDRESS = -2;

    public AddOrModifyQddAddressPresenter(IAddOrModifyQddAddressContract.IView mView) {
        super(mView);
    }

    /**
     * 地址数据保存
     */
    public static class ApiParams{
        public String id;//社区地址编号，添加时为null，修改时必填
        public String defaultFlag = "0";//默认选择，不传默认为0
        public String name = "";//联系人
        public String phone = "";//联系电话
        public String details = "";//详细地址
        public String parentPath = "";//所属社区
        public String region;//地址

        /**
         * Constructor for adding: id stays null, which marks the request as a new address. A null
         * defaultFlag is replaced by "0". The other strings are stored as given, so a null name or
         * phone replaces the empty-string defaults above.
         */
        public ApiParams(String name, String phone, String region, String details, String defaultFlag, String parentPath) {
            this.defaultFlag = (defaultFlag == null ? "0" : defaultFlag);
            this.name = name;
            this.phone = phone;
            this.details = details;
            // region arrives as one comma-separated string and is stored as JSON. It is split on
            // commas by ListUtil.doSplit and the result is serialized by Gson, so a list holding
            // "A" and "B" becomes the text ["A","B"].
            this.region = new Gson().toJson(ListUtil.doSplit(region, "," ));
            this.parentPath = parentPath;
        }

        /**
         * Constructor for modifying, with the same conversions as the add constructor plus the id
         * of the existing address to update.
         */
        public ApiParams(String id, String name, String phone, String region, String details, String defaultFlag, String parentPath) {
            this.id = id;
            this.defaultFlag = (defaultFlag == null ? "0" : defaultFlag);
            this.name = name;
            this.phone = phone;
            this.details = details;
            this.region = new Gson().toJson(ListUtil.doSplit(region, "," ));
            this.parentPath = parentPath;
        }
    }

    public static final int TYPE_ADD_ADDRESS = 1;
    public static final int TYPE_MODIFY_ADDRESS = 2;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IAddOrModifyQddAddressContract.IView getEmptyView() {
        return IAddOrModifyQddAddressContract.emptyView;
    }

    @Override
    public void getData(int type, ApiParams params) {
        // A null params is ignored, as is any type other than the two TYPE constants. In both
        // cases no request is sent and the view gets no callback.
        if(params != null){
            switch (type){
                case TYPE_ADD_ADDRESS:
                    saveQddAddress(params);
                    break;
                case TYPE_MODIFY_ADDRESS:
                    updateQddAddressItem(params);
                    break;
                }
        }
    }

    //新增社区地址
    private void saveQddAddress(ApiParams paramsBean) {
        // The current user's member id comes from TCUserMgr at send time, not from ApiParams. The
        // argument order here differs from the ApiParams constructor (parentPath comes before
        // region), so it must follow CreateQddAddressParam's own constructor.
        CreateQddAddressParam data = new CreateQddAddressParam(paramsBean.defaultFlag,paramsBean.name, paramsBean.phone
        , paramsBean.details, paramsBean.parentPath, paramsBean.region,TCUserMgr.getInstance().getMemberId());

        String params = new Gson().toJson(data);
        // The request body is the Gson JSON of the param object, sent with a UTF-8 JSON content
        // type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),params);

        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService229000.class).saveQddAddress(requestBody),
                new RxSubscriber<HttpResult>(true){
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The subscription is added to the inherited mDisposables, so it is held
                        // together with the presenter's other subscriptions.
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(HttpResult restResult) {
                        // A response counts as success only when its code equals
                        // ApiConstants.CODE_SUCCESS. Any other code toasts the server's message
                        // and then takes the same _onError path as other failures.
                        if(restResult.getCode() == ApiConstants.CODE_SUCCESS){
                            getView().getDataSuccess(restResult, TYPE_ADD_ADDRESS);
                        }else {
                            ToastUtils.getInstance().show(restResult.getMsg());//错误信息提示
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_ADD_ADDRESS);
                    }

                    @Override
                    protected int _onResultCode(HttpResult restResult) {
                        return restResult.getCode();
                    }

                });

    }

    //修改社区地址
    private void updateQddAddressItem(ApiParams paramsBean) {
        // Built the same way as in saveQddAddress, but with the constructor that takes the address
        // id first, which tells the server which address to change.
        CreateQddAddressParam data = new CreateQddAddressParam(paramsBean.id,paramsBean.defaultFlag,paramsBean.name, paramsBean.phone
                , paramsBean.details, paramsBean.parentPath, paramsBean.region,TCUserMgr.getInstance().getMemberId());

        String params = new Gson().toJson(data);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),params);

        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService229000.class).updateQddAddressItem(requestBody),
                new RxSubscriber<HttpResult>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(HttpResult restResult) {
                        if(restResult.getCode() == ApiConstants.CODE_SUCCESS){
                            getView().getDataSuccess(restResult, TYPE_MODIFY_ADDRESS);
                        }else {
                            ToastUtils.getInstance().show(restResult.getMsg());//错误信息提示
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String errorMsg) {
                        super.showErrorToast(errorMsg);
                        ToastUtils.getInstance().show(errorMsg);//错误信息提示
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_MODIFY_ADDRESS);
                    }

                    @Override
                    protected int _onResultCode(HttpResult restResult) {
                        return restResult.getCode();
                    }
                });

    }
}
