/*
 * Loads a page of messages filtered by type from GoodsApiService and reports that page to the
 * view. getData takes the type, page and page size as positional strings at indexes 0, 1 and 2, in
 * that order, and forwards them to listMessageByType. On a success code with non-null data, the
 * view gets the MessageListInfo with TYPE_MESSAGE_LIST; otherwise it gets onError with
 * ERROR_MESSAGE_LIST.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.belvivo.api.GoodsApiService;
import com.belvivo.bean.MessageListInfo;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

public class MessageListPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    public static final int TYPE_MESSAGE_LIST=1;
    public static final int ERROR_MESSAGE_LIST=-1;

    public MessageListPresenter(IAppStringContract.IView mvpView) {
        super(mvpView);
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int type, String... paramsArray) {
        switch (type){
            case TYPE_MESSAGE_LIST:
                listMessageByType(StringUtil.getString(0,paramsArray),StringUtil.getString(1,paramsArray),StringUtil.getString(2,paramsArray));
                break;
        }
    }

    /**
     * All three values stay strings and are passed on in the same order. For example,
     * getData(TYPE_MESSAGE_LIST, "2", "1", "20") sends questionType "2", page "1" and pageSize
     * "20".
     */
    private void listMessageByType(String questionType,String page,String pageSize) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance()
                .initService(GoodsApiService.class)
                .listMessageByType(questionType, page, pageSize), new RxSubscriber<HttpResult<MessageListInfo>>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Registered straight in mDisposables rather than through addDisposables.
                mDisposables.add(d);
            }

            @Override
            protected int _onResultCode(HttpResult<MessageListInfo> messageListInfoHttpResult) {
                return messageListInfoHttpResult.getCode();
            }

            @Override
            protected void _onNext(HttpResult<MessageListInfo> messageListInfoHttpResult) {
                // Both checks must pass: a success code with null data is routed to _onError, so
                // getDataSuccess is not called with null.
                if (messageListInfoHttpResult.getCode() == ApiConstants.CODE_SUCCESS && messageListInfoHttpResult.getData() != null){
                    getView().getDataSuccess(messageListInfoHttpResult.getData(),TYPE_MESSAGE_LIST);
                }else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_MESSAGE_LIST);
            }
        });
    }
}
