/*
 * Fetches two kinds of newest messages: the latest push-message list and the latest member
 * message. getData picks one request by its apiType code and never reads params. Each request is
 * subscribed through RxManager, and its Disposable is kept in the presenter's mDisposables. The
 * outcome goes back to the view as getDataSuccess with a TYPE_ code, or as onError with the
 * matching negative ERROR_ code. A reply counts as success only when its code equals
 * ApiConstants.CODE_SUCCESS and its data is not null.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.belvivo.api.GoodsApiService;
import com.belvivo.api.MemberApiService;
import com.belvivo.bean.MessageTypeListInfo;
import com.belvivo.bean.MyMessageBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class MessageTypeListPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * Error codes are the negatives of the type codes (member message 1 → -1, push list 2 → -2),
     * so the view can tell which request failed.
     */
    public static final int ERROR_NEW_MEMBER_MESSAGE = -1;
    public static final int ERROR_NEW_MESSAGE_LIST = -2;
    public static final int TYPE_NEW_MESSAGE_LIST = 2;
    public static final int TYPE_NEW_MEMBER_MESSAGE = 1;


    public MessageTypeListPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        // Supplies the contract's shared emptyView to the base presenter.
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int apiType, String... params) {
        // Any other apiType, such as 0, starts no request and sends nothing to the view.
        if (apiType == TYPE_NEW_MESSAGE_LIST) {
            newestPushMessage();
        } else if (apiType == TYPE_NEW_MEMBER_MESSAGE) {
            newestMemberMessage();
        }

    }

    /**
     * 获取最新推送消息列表
     */
    private void newestPushMessage() {
        RxManager.getInstance().doSubscribe(
                ApiService.getInstance().initService(GoodsApiService.class).newestPushMessage()
                , new RxSubscriber<HttpResult<List<MessageTypeListInfo>>>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Added to the presenter-wide mDisposables set, not registered by apiType
                        // as the password presenters do.
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(HttpResult<List<MessageTypeListInfo>> result) {
                        // A success code with null data still counts as a failure, so
                        // getDataSuccess never receives a null list here.
                        if (result.getCode() == ApiConstants.CODE_SUCCESS && result.getData() != null) {
                            getView().getDataSuccess(result.getData(), TYPE_NEW_MESSAGE_LIST);
                        } else {
                            // Routing through _onError gives one failure path: the view gets
                            // ERROR_NEW_MESSAGE_LIST both for a rejected reply and for errors the
                            // base subscriber reports.
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_NEW_MESSAGE_LIST);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<List<MessageTypeListInfo>> result) {
                        // Exposes the raw response code to the RxSubscriber base class.
                        return result.getCode();
                    }
                });
    }

    /**
     * 获取最新我的消息
     */
    private void newestMemberMessage() {
        RxManager.getInstance().doSubscribe(
                ApiService.getInstance().initService(MemberApiService.class).newestMemberMessage()
                , new RxSubscriber<HttpResult<MyMessageBean.MyMessageInfo.MyMessageItem>>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(HttpResult<MyMessageBean.MyMessageInfo.MyMessageItem> result) {
                        if (result.getCode() == ApiConstants.CODE_SUCCESS && result.getData() != null) {
                            // The item is passed to the view as it is, tagged with
                            // TYPE_NEW_MEMBER_MESSAGE so the same view callback can tell the two
                            // replies apart.
                            getView().getDataSuccess(result.getData(), TYPE_NEW_MEMBER_MESSAGE);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        // Reached both from a rejected reply and from base-subscriber failures.
                        getView().onError(ERROR_NEW_MEMBER_MESSAGE);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<MyMessageBean.MyMessageInfo.MyMessageItem> result) {
                        return result.getCode();
                    }
                });
    }

}
