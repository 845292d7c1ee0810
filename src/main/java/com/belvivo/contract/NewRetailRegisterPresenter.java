/*
 * Posts a member registration and reports the outcome to the view. getData accepts only
 * TYPE_REGISTER and ignores other codes. It forwards the first param, which must already be the
 * complete JSON body, to saveMemberByRegister. A success returns the registration data under
 * TYPE_REGISTER; anything else toasts a message and reports ERROR_REGISTER. RegisterApiParams is a
 * separate value holder for a phone, an address and a countryId.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.livelib.live.login.RegisterBean;
import com.belvivo.api.MemberApiService;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class NewRetailRegisterPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    public static final int TYPE_REGISTER = 1;  //注册

    public static final int ERROR_REGISTER = -1;  //注册

    public NewRetailRegisterPresenter(IAppStringContract.IView iView) {
        super(iView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int apiType, String... params) {
        switch (apiType) {
            case TYPE_REGISTER:
                saveMemberByRegister(StringUtil.getString(0, params));
                break;
            default:
                break;
        }
    }

    /**
     * 注册会员.
     */
    private void saveMemberByRegister(String json) {
        // The string is wrapped unchanged as the JSON body; nothing here builds or checks its
        // content.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RxManager.getInstance().doSubscribe(
                ApiService.getInstance().initService(MemberApiService.class).saveMemberByRegister(body),
                new RxSubscriber<RegisterBean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(RegisterBean bean) {
                        // A success code with missing data also counts as failure.
                        if (bean.getCode() == ApiConstants.CODE_SUCCESS && bean.getData() != null)
                            getView().getDataSuccess(bean.getData(), TYPE_REGISTER);
                        else {
                            // The server's msg is toasted before the view receives ERROR_REGISTER.
                            ToastUtils.getInstance().show(bean.getMsg());

                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        super.showErrorToast(msg);
                        // Adds a toast of msg after the base error handling.
                        ToastUtils.getInstance().show(msg);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_REGISTER);
                    }

                    @Override
                    protected int _onResultCode(RegisterBean bean) {
                        // Exposes the reply's own code to RxSubscriber.
                        return bean.getCode();
                    }
                });
    }

    /**
     * 注册.
     */
    public static class RegisterApiParams {
        /**
         * phone is a public field with no accessors, while address and countryId are private with
         * getters and setters; the constructor sets all three.
         */
        public String phone;
        private String address;
        private int countryId;

        public RegisterApiParams(String phone, String address, int countryId) {
            this.phone = phone;
            this.address = address;
            this.countryId = countryId;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getCountryId() {
            return countryId;
        }

        public void setCountryId(int countryId) {
            this.countryId = countryId;
        }
    }
}
