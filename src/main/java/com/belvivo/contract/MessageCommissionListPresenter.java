/*
 * Loads one page of member messages of a given type and hands the data to the view. getData reads
 * the message type from index 0 and the page from index 1 of paramsArray, and passes both to
 * memberMessageList as strings. The subscriber sends the response's data to getDataSuccess with
 * TYPE_GET_MESSAGE_LIST, or calls onError with ERROR_GET_MESSAGE_LIST. No toast is shown on a bad
 * response.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.belvivo.api.MineApiService;
import com.belvivo.bean.MyMessageBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

public class MessageCommissionListPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    public static final int TYPE_GET_MESSAGE_LIST=1;
    public static final int ERROR_GET_MESSAGE_LIST=-1;

    public MessageCommissionListPresenter(IAppStringContract.IView mvpView) {
        super(mvpView);
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int type, String... paramsArray) {
        switch (type){
            case TYPE_GET_MESSAGE_LIST:
                memberMessageList(StringUtil.getString(0,paramsArray),StringUtil.getString(1,paramsArray));
                break;
        }
    }

    private void memberMessageList(String messageType,String page) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance()
                .initService(MineApiService.class)
                .memberMessageList(messageType,page), new RxSubscriber<MyMessageBean>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Added directly to mDisposables, not keyed by request type.
                mDisposables.add(d);
            }

            @Override
            protected int _onResultCode(MyMessageBean myMessageBean) {
                return myMessageBean.getCode();
            }

            @Override
            protected void _onNext(MyMessageBean myMessageBean) {
                // A success code with null data still counts as failure, so this success path
                // never passes null to the view.
                if (myMessageBean.getCode() == ApiConstants.CODE_SUCCESS && myMessageBean.getData() != null){
                    getView().getDataSuccess(myMessageBean.getData(),TYPE_GET_MESSAGE_LIST);
                }else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_GET_MESSAGE_LIST);
            }
        });
    }
}
