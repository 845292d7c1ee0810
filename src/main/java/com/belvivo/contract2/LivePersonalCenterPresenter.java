/*
 * Fetches three kinds of data for the live personal center and returns each one to a single shared
 * view: the playback list, the prepared live list and the member's room info. getData picks the
 * request by reqType and passes the paging strings on. Each private method then subscribes to a
 * service call through RxManager. Every success goes to getDataSuccess tagged with the positive
 * type, and every failure goes to onError with the matching negative constant, so the view tells
 * the responses apart only by that integer.
 */
package com.belvivo.contract2;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.belvivo.api.AlApiService229000;
import com.belvivo.api.MemberApiService;
import com.belvivo.bean.LivePlaybackPrdBean;
import com.belvivo.bean.LiveRoomListBean;
import com.belvivo.bean.RoomInfoBean;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

public class LivePersonalCenterPresenter extends BaseMvpPresenter<IAppStringContract.IView>
        implements IAppStringContract.IPresenter {

    /**
     * Each positive type tags its result on getDataSuccess; the ERROR_ constant with the same
     * number, negated, is what onError receives.
     */
    public static final int TYPE_PLAYBACK_LIVE_LIST = 1;
    public static final int TYPE_PREPARE_LIVE_LIST = 2;
    public static final int TYPE_GET_ROOM_INFO = 3;

    public static final int ERROR_PLAYBACK_LIVE_LIST = -1;
    public static final int ERROR_PREPARE_LIVE_LIST = -2;//预约直播列表
    public static final int ERROR_GET_ROOM_INFO = -3;

    public LivePersonalCenterPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    /**
     * 获取数据
     * @param reqType mvp的type，请求什么类型数据
     * @param params 参数，针对请求，根据需要传递需要的参数
     */
    @Override
    public void getData(int reqType, String... params) {

        // A reqType that matches no case is ignored: no request is made and there is no callback.
        switch (reqType) {

            //直播回放
            case TYPE_PLAYBACK_LIVE_LIST:
                // params[0] is passed as pageSize and params[1] as pageIndex; for example,
                // getData(TYPE_PLAYBACK_LIVE_LIST, "10", "2") sends pageSize "10" and pageIndex
                // "2".
                getLivePcPlaybackList(reqType, ERROR_PLAYBACK_LIVE_LIST
                        , StringUtil.getString(0, params)
                        , StringUtil.getString(1, params));
                break;

            //预约直播列表
            case TYPE_PREPARE_LIVE_LIST:
                getLivePcPrepareList(reqType, ERROR_PREPARE_LIVE_LIST
                        , StringUtil.getString(0, params)
                        , StringUtil.getString(1, params));
                break;

            //获取用户直播间信息
            case TYPE_GET_ROOM_INFO:
                // Room info reads no params; the service call here takes no arguments.
                getRoomInfoByMemberId(reqType, ERROR_GET_ROOM_INFO);
                break;
        }
    }

    /**
     * 获取用户直播间信息
     * @param apiType 等于mvp的type
     * @param errorType 失败后反馈一个type
     */
    private void getRoomInfoByMemberId(int apiType, int errorType) {

        // Room info uses AlApiService229000 rather than MemberApiService, and the response arrives
        // wrapped in HttpResult.
        RxManager.getInstance().doSubscribe(
                ApiService.getInstance().initService(AlApiService229000.class).getRoomInfoByMemberId(),
                new RxSubscriber<HttpResult<RoomInfoBean>>(true){

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Unlike the two list requests, this subscription goes straight into
                        // mDisposables and is not passed to addDisposables with the request type.
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(HttpResult<RoomInfoBean> result) {
                        // Success needs both CODE_SUCCESS and non-null data; a success code with
                        // null data still ends in onError(-3).
                        if(result.getCode() == ApiConstants.CODE_SUCCESS
                                && null != result.getData()) {
                            getView().getDataSuccess(result.getData(), apiType);
                        } else {
                            getView().onError(errorType);
                        }
                    }

                    @Override
                    protected int _onResultCode(HttpResult<RoomInfoBean> result) {
                        // Returns a constant 0, not result.getCode() as the playback handler below
                        // does.
                        return 0;
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }
                }
        );
    }

    /**
     * 直播回放
     */
    private void getLivePcPlaybackList(int apiType, int errorType, String pageSize, String pageIndex) {

        RxManager.getInstance().doSubscribe(
                ApiService.getInstance().initService(MemberApiService.class).getLivePcPlaybackList(pageSize, pageIndex),
                new RxSubscriber<HttpResult<LivePlaybackPrdBean>>(true){

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(HttpResult<LivePlaybackPrdBean> result) {
                        // A bad response is routed through _onError, so the bad-response path and
                        // the stream-error path both send onError(ERROR_PLAYBACK_LIVE_LIST).
                        if(result.getCode() == ApiConstants.CODE_SUCCESS
                                && null != result.getData()) {
                            getView().getDataSuccess(result.getData(), apiType);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    protected int _onResultCode(HttpResult<LivePlaybackPrdBean> result) {
                        // Reports the HttpResult code back to the RxSubscriber base.
                        return result.getCode();
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }
                }
        );
    }

    /**
     * 预约直播列表
     */
    private void getLivePcPrepareList(int apiType, int errorType, String pageSize, String pageIndex) {

        // LiveRoomListBean is the whole response; it carries code and data itself, with no
        // HttpResult wrapper.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class).getLivePcPrepareList(pageSize, pageIndex),
                new RxSubscriber<LiveRoomListBean>(true){

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(LiveRoomListBean data) {
                        // Data is tested before the code, but the rule is the same as in the other
                        // handlers: both checks must pass, otherwise onError(-2) is called
                        // directly.
                        if(null != data.getData()
                                && data.getCode() == ApiConstants.CODE_SUCCESS) {
                            getView().getDataSuccess(data.getData(), apiType);
                        } else {
                            getView().onError(errorType);
                        }
                    }

                    @Override
                    protected int _onResultCode(LiveRoomListBean bean) {
                        return bean.getCode();
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }
                }
        );
    }

}
