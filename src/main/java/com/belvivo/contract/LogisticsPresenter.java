/*
 * Fetches express tracking details for a tracking number and reports them to the view. getData
 * with TYPE_GET_LOGISTICS passes index 0 of paramsArray to getExpressDetail. On success, the
 * subscriber passes the data to getDataSuccess. On a bad response, it posts a
 * SetErrorMsg2TextViewEvent on the default EventBus carrying the server message, then calls
 * onError with ERROR_GET_LOGISTICS.
 */
package com.belvivo.contract;

import android.text.TextUtils;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.belvivo.api.OrderApiService;
import com.belvivo.bean.msg.ExpressDetailBean;
import com.belvivo.bean.msg.SetErrorMsg2TextViewEvent;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class LogisticsPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    public static final int TYPE_GET_LOGISTICS=1;
    public static final int ERROR_GET_LOGISTICS=-1;

    public LogisticsPresenter(IAppStringContract.IView mvpView) {
        super(mvpView);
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
    public void getData(int type, String... paramsArray) {
        switch (type){
            case TYPE_GET_LOGISTICS:
                getExpressDetail(StringUtil.getString(0,paramsArray));
                break;
        }
    }

    private void getExpressDetail(String trackingNumber) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance()
                .initService(OrderApiService.class)
                .getExpressDetail(trackingNumber), new RxSubscriber<ExpressDetailBean>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Added straight to mDisposables rather than through addDisposables, so it is not
                // tied to a request type.
                mDisposables.add(d);
            }

            // Left empty so that no toast is shown from this hook; the message for a bad response
            // travels through the EventBus event instead.
            @Override
            public void showErrorToast(String s) {

            }

            @Override
            protected int _onResultCode(ExpressDetailBean expressDetailBean) {
                return expressDetailBean.getCode();
            }

            @Override
            protected void _onNext(ExpressDetailBean expressDetailBean) {
                if (expressDetailBean.getCode() == ApiConstants.CODE_SUCCESS && expressDetailBean.getData() != null){
                    getView().getDataSuccess(expressDetailBean.getData(),TYPE_GET_LOGISTICS);
                }else {
                    // A null or empty message is posted as null, so event subscribers see either
                    // non-empty text or null, never an empty string.
                    if (!TextUtils.isEmpty(expressDetailBean.getMsg())){
                        EventBus.getDefault().post(new SetErrorMsg2TextViewEvent(expressDetailBean.getMsg()));
                    }else {
                        EventBus.getDefault().post(new SetErrorMsg2TextViewEvent(null));
                    }
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_GET_LOGISTICS);
            }
        });
    }
}
