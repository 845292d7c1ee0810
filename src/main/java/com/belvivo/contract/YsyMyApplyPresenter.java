/*
 * Submits a new application. getData maps type 5 to launchApplication, which packs five strings
 * into a YsyLaunchApplicationParam, serializes it with Gson into a JSON request body and posts it
 * through MemberApiService. The reply is a CodeMsgBean: success shows a toast and hands the bean
 * to the view. A failed code reports -5, then shows either the server message or a local fallback.
 * The stored Context resolves those toast strings.
 */
package com.belvivo.contract;

import android.content.Context;
import android.text.TextUtils;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.google.gson.Gson;
import com.belvivo.R;
import com.belvivo.api.MemberApiService;
import com.belvivo.bean.YsyLaunchApplicationParam;
import com.belvivo.bean.model.CodeMsgBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class YsyMyApplyPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * Type 5 is the only request this presenter handles; any other value falls through the switch
     * and nothing is sent.
     */
    public static final int TYPE_YSY_DATA5 = 5;
    public static final int ERROR_YSY_DATA5 = -5;

    private Context context;

    public YsyMyApplyPresenter(Context context, IAppStringContract.IView mView) {
        super(mView);
        this.context = context;
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int type, String... params) {
        switch (type) {
            case TYPE_YSY_DATA5:
                // Params slots 0 to 4 map in order to order id, remark, attachment list, amount
                // and question type; the attachment list arrives as a single string.
                launchApplication(type, ERROR_YSY_DATA5, StringUtil.getString(0, params), StringUtil.getString(1, params), StringUtil.getString(2, params), StringUtil.getString(3, params)
                        , StringUtil.getString(4, params));
                break;
        }
    }

    /**
     * 发起申请
     */
    public void launchApplication(final int type, final int errorType, String orderInfoId, String remark, String attachEntityList, String orderAmount, String questionType) {
        YsyLaunchApplicationParam ysyLaunchApplicationParam = new YsyLaunchApplicationParam(orderInfoId, remark, attachEntityList, orderAmount, questionType);
        Gson gson = new Gson();
        // Gson's default output omits fields whose value is null, so a missing argument drops its
        // key from the body rather than sending null.
        String jsonData = gson.toJson(ysyLaunchApplicationParam);
        final RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonData);
        Observable<CodeMsgBean> observable = ApiService.getInstance().initService(MemberApiService.class)
                .launchApplication(requestBody);
        RxManager.getInstance()
                .doSubscribe(observable, new RxSubscriber<CodeMsgBean>(true) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        // The Disposable goes straight into mDisposables rather than through
                        // addDisposables keyed by type.
                        mDisposables.add(disposable);
                    }

                    @Override
                    protected void _onNext(CodeMsgBean codeMsgBean) {
                        // Success toasts first, then passes the CodeMsgBean itself to the view
                        // tagged 5.
                        if (codeMsgBean.getCode() == ApiConstants.CODE_SUCCESS) {
                            ToastUtils.getInstance().show(ResourceUtil.getString(context, R.string.xzddcg));
                            getView().getDataSuccess(codeMsgBean, type);
                        } else {
                            // The view hears of the failure before the toast; a null or empty
                            // server message falls back to the local string.
                            getView().onError(errorType);
                            if (!TextUtils.isEmpty(codeMsgBean.getMsg())) {
                                ToastUtils.getInstance().show(codeMsgBean.getMsg());
                            } else {
                                ToastUtils.getInstance().show(ResourceUtil.getString(context, R.string.xzddsb));
                            }
                        }
                    }

                    @Override
                    protected int _onResultCode(CodeMsgBean codeMsgBean) {
                        return 0;
                    }

                    @Override
                    protected void _onError() {
                        // This path reports -5 with no toast of its own.
                        getView().onError(errorType);
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        // Shows the message handed in through the shared ToastUtils instance.
                        ToastUtils.getInstance().show(msg);
                    }
                });
    }

}
