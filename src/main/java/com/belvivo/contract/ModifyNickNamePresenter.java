/*
 * Sends a user-settings update and returns the updated data to the view. getData handles only
 * TYPE_UPDATE_SETTINGS. It passes intParam on as the kind of update and the first string param as
 * a ready-made JSON body. The request goes through RxManager with its Disposable registered under
 * apiType. On success the view receives getDataSuccess(apiType, data, updateUserInfoType); on
 * failure it gets a toast and then onError(ERROR_UPDATE_SETTINGS).
 */
package com.belvivo.contract;

import android.content.Context;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.belvivo.api.AlApiService229000;
import com.belvivo.bean.UpdateUserBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ModifyNickNamePresenter extends BaseMvpPresenter<IAppIntStringContract.IView> implements IAppIntStringContract.IPresenter {
    /**
     * The error code is the negative of the type code, 3 → -3.
     */
    public static final int ERROR_UPDATE_SETTINGS = -3;
    public static final int TYPE_UPDATE_SETTINGS = 3;

    /**
     * Needed by ToastUtils.showApiMsg to show the server's message.
     */
    private Context context;

    public ModifyNickNamePresenter(Context context, IAppIntStringContract.IView view) {
        super(view);
        this.context = context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IAppIntStringContract.IView getEmptyView() {
        return IAppIntStringContract.emptyView;
    }

    @Override
    public void getData(int apiType, int intParam, String... params) {
        if (apiType == TYPE_UPDATE_SETTINGS) {
            // params is not null-checked here, unlike in the password presenters. Any apiType
            // other than 3 is ignored.
            updateSettings(apiType, ERROR_UPDATE_SETTINGS, intParam, StringUtil.getString(0, params));
        }
    }


    private void updateSettings(int apiType, int errorType, int updateUserInfoType, String updateJson) {
        // updateJson is sent as the raw body with no checking, so the caller must supply valid
        // JSON.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),updateJson);
        Observable<UpdateUserBean> observable = ApiService.getInstance()
                .initService(AlApiService229000.class)
                .updateSettings(body);
        RxManager.getInstance().doSubscribe(observable, new RxSubscriber<UpdateUserBean>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(UpdateUserBean updateUserBean) {
                // Both the success code and non-null data are required. intParam is echoed back as
                // updateUserInfoType so the view can tell which update this reply answers.
                if (updateUserBean.getCode() == ApiConstants.CODE_SUCCESS && updateUserBean.getData() != null) {
                    getView().getDataSuccess(apiType, updateUserBean.getData(), updateUserInfoType);
                } else {
                    // showApiMsg is given the Context along with the server message, and the toast
                    // appears before the view receives onError.
                    ToastUtils.getInstance().showApiMsg(context, updateUserBean.getMsg());
                    this._onError();
                }
            }

            @Override
            public void showErrorToast(String message) {
                super.showErrorToast(message);
                // The base handling runs first, and then the message is toasted.
                ToastUtils.getInstance().show(message);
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
}
