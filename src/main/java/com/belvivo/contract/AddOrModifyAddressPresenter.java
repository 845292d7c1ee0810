/*
 * Creates, edits and parses delivery addresses for the address form. getData drops a null
 * ApiParams and otherwise routes TYPE_ADD_ADDRESS (1) to creatAddress, TYPE_MODIFY_ADDRESS (2) to
 * updateAddressItem and TYPE_ADDRESS_PURIFICATION (3) to addressPurification. Create and modify
 * both copy ApiParams into a CreateAddressParam, serialize it with Gson and send the JSON to
 * AlApiService229000; the only difference is whether the id is included. Purification sends the
 * raw json string to MemberApiService and returns the parsed express_extract part to the view. The
 * Context from the constructor is used only to load the purification error text.
 */
package com.belvivo.contract;

import android.content.Context;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.google.gson.Gson;
import com.belvivo.R;
import com.belvivo.api.AlApiService229000;
import com.belvivo.api.MemberApiService;
import com.belvivo.bean.AddressPurificationBean;
import com.belvivo.bean.AddressPurificationInfo;
import com.belvivo.bean.CreateAddressParam;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @description: 添加或修改地址
 */
public class AddOrModifyAddressPresenter
        extends BaseMvpPresenter<IAddOrModifyAddressContract.IView>
        implements IAddOrModifyAddressContract.IPresenter {

    public AddOrModifyAddressPresenter(Context context, IAddOrModifyAddressContract.IView view) {
        super(view);
        // Kept only for resolving the string resource shown when purification fails.
        this.context = context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IAddOrModifyAddressContract.IView getEmptyView() {
        return IAddOrModifyAddressContract.emptyView;
    }

    /**
     * 地址净化
     */
    public static final int TYPE_ADDRESS_PURIFICATION = 3;
    public static final int ERROR_ADDRESS_PURIFICATION = -3;
    /**
     * 添加地址
     */
    public static final int TYPE_ADD_ADDRESS = 1;
    public static final int ERROR_ADD_ADDRESS = -1;
    /**
     * 修改地址
     */
    public static final int TYPE_MODIFY_ADDRESS = 2;
    public static final int ERROR_MODIFY_ADDRESS = -2;

    private Context context;

    /**
     * Carries the inputs of all three requests. Each constructor fills only the fields its request
     * needs and the rest keep their initial values, so unset string fields are empty rather than
     * null.
     */
    public static class ApiParams {
        /**
         * 地址id
         */
        public String id = "";
        /**
         * 是否默认地址，0-否，1-是
         */
        public String defaultFlag = "0";
        /**
         * 收件人姓名
         */
        public String name = "";
        /**
         * 收件人手机号
         */
        public String phone = "";
        /**
         * 详细地址
         */
        public String address = "";
        /**
         * 国家编码
         */
        public String code = "";
        /**
         * 地址
         */
        public String region = "";
        /**
         * Stays -1 unless a constructor assigns it; the purification constructor leaves it at -1.
         */
        public int countryId = -1;
        /**
         * 地址净化json数据
         */
        public String json = "";

        /**
         * 添加地址接口
         *
         * @param defaultFlag 是否默认地址，0-否，1-是
         */
        public ApiParams(String name, String phone, String region, String address, String
                defaultFlag, int countryId) {
            // No constructor assigns code, so it keeps its initializer when it is passed on to
            // CreateAddressParam.
            this.countryId = countryId;
            this.defaultFlag = defaultFlag;
            this.name = name;
            this.phone = phone;
            this.address = address;
            this.region = region;
        }

        /**
         * 修改地址接口
         *
         * @param defaultFlag 是否默认地址，0-否，1-是
         */
        public ApiParams(String id, String name, String phone, String region, String
                address, String defaultFlag, int countryId) {
            this.id = id;
            this.countryId = countryId;
            this.defaultFlag = defaultFlag;
            this.name = name;
            this.phone = phone;
            this.address = address;
            this.region = region;
        }

        /**
         * 地址净化接口
         */
        public ApiParams(String json) {
            this.json = json;
        }
    }

    @Override
    public void getData(int apiType, ApiParams params) {
        // A null params object is dropped silently: no request is made and the view gets no
        // callback.
        if (params == null) {
            return;
        }
        switch (apiType) {
            case TYPE_ADDRESS_PURIFICATION:
                addressPurification(params);
                break;
            case TYPE_ADD_ADDRESS:
                creatAddress(params);
                break;
            case TYPE_MODIFY_ADDRESS:
                updateAddressItem(params);
                break;
            default:
                break;
        }
    }

    /**
     * 添加地址
     */
    private void creatAddress(ApiParams params) {

        // No id is passed here, unlike updateAddressItem, which passes params.id as the first
        // argument.
        CreateAddressParam createAddressParam = new CreateAddressParam
                (params.defaultFlag, params.name, params.phone, params.address, params.code, params.region, params.countryId);

        Gson gson = new Gson();
        String createAddressParamJson = gson.toJson(createAddressParam);

        RequestBody body = RequestBody.create(MediaType
                .parse("application/json; charset=utf-8"), createAddressParamJson);

        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService229000.class)
                .creatAddress(body), new RxSubscriber<HttpResult>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(HttpResult t) {
                if (t.getCode() == ApiConstants.CODE_SUCCESS) {
                    getView().getDataSuccess(t, TYPE_ADD_ADDRESS);
                } else {
                    // A non-success code shows the server message as a toast before onError is
                    // called with ERROR_ADD_ADDRESS.
                    ToastUtils.getInstance().show(t.getMsg());
                    _onError();
                }
            }

            @Override
            protected int _onResultCode(HttpResult t) {
                return t.getCode();
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_ADD_ADDRESS);
            }
        });
    }

    /**
     * 修改地址
     */
    private void updateAddressItem(ApiParams params) {

        CreateAddressParam createAddressParam = new CreateAddressParam
                (params.id, params.defaultFlag, params.name, params.phone, params.address, params.code, params.region, params.countryId);

        Gson gson = new Gson();
        String createAddressParamJson = gson.toJson(createAddressParam);

        RequestBody body = RequestBody.create(MediaType
                .parse("application/json; charset=utf-8"), createAddressParamJson);

        RxManager.getInstance().doSubscribe(ApiService.getInstance()
                        .initService(AlApiService229000.class).updateAddressItem(body),
                new RxSubscriber<HttpResult>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(HttpResult t) {
                        if (t.getCode() == ApiConstants.CODE_SUCCESS) {
                            // The view gets the whole HttpResult tagged TYPE_MODIFY_ADDRESS; on
                            // failure the toast precedes ERROR_MODIFY_ADDRESS.
                            getView().getDataSuccess(t, TYPE_MODIFY_ADDRESS);
                        } else {
                            ToastUtils.getInstance().show(t.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_MODIFY_ADDRESS);
                    }

                    @Override
                    protected int _onResultCode(HttpResult t) {
                        return t.getCode();
                    }
                });
    }

    /**
     * 地址净化
     */
    private void addressPurification(ApiParams params) {
        // Uses doSubscribeData with an RxDataSubscriber, so _onNext receives the
        // AddressPurificationBean itself rather than an HttpResult wrapper, and no _onResultCode
        // is supplied.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance()
                        .initService(MemberApiService.class).addressPurification(params.json),
                new RxDataSubscriber<AddressPurificationBean>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(AddressPurificationBean t) {
                        // The bean's data is parsed a second time with FastJsonUtils. A null parse
                        // result and a missing express_extract both count as failure.
                        AddressPurificationInfo info = FastJsonUtils
                                .parseObject(t.getData(), AddressPurificationInfo.class);
                        if (info == null || info.getExpress_extract() == null) {
                            _onError();
                        } else {
                            getView().getDataSuccess(info.getExpress_extract(), TYPE_ADDRESS_PURIFICATION);
                        }
                    }

                    @Override
                    protected void _onError() {
                        // Uses the toast class from com.hjq.toast rather than the ToastUtils used
                        // by the other requests, showing a fixed string resource before the view
                        // gets ERROR_ADDRESS_PURIFICATION.
                        com.hjq.toast.ToastUtils.showWhiteToast(ResourceUtil.getString(context, R.string.mysbcgo));
                        getView().onError(ERROR_ADDRESS_PURIFICATION);
                    }
                });
    }
}
