/*
 * Presenter that turns numeric request types from the view into network calls on the
 * AlApiService229000 service and reports each outcome back to the view. getData maps each TYPE_
 * code to a private method that takes the first string parameter, builds the service call and
 * subscribes through RxManager. Every subscription is registered via addDisposables under its
 * apiType as soon as it starts. Results reach the view through getDataSuccess tagged with the
 * TYPE_ code, and failures through onError tagged with the matching negative ERROR_ code.
 * Subscribers typed on HttpResult check the server code themselves; those built on
 * RxDataSubscriber receive the unwrapped payload.
 */
package com.belvivo.contract;

import android.content.Context;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.belvivo.R;
import com.belvivo.api.AlApiService229000;
import com.belvivo.bean.LiveAppointmentBean;
import com.belvivo.bean.LivePlaybackBean;
import com.belvivo.bean.LiveRoomDetailInfo;
import com.belvivo.bean.PusherInfoBean;
import com.belvivo.bean.RoomBaseInfoBean;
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
 * 直播间接口
 */

public class LivePlayBackPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
    /**
     * Used only for string lookups and for the showApiMsg toast; it is held for as long as the
     * presenter lives.
     */
    private Context context;
    /**
     * Each TYPE_ code is both the switch key in getData and the tag passed to getDataSuccess, and
     * its ERROR_ twin is its negation (1 and -1, 3 and -3, and so on), which is sent to onError.
     */
    public static final int TYPE_GET_LIVE_ROOM_DETAIL = 1;
    public static final int ERROR_GET_LIVE_ROOM_DETAIL = -1;
    public static final int TYPE_IS_FOCUS = 3;
    public static final int ERROR_IS_FOCUS = -3;

    public static final int TYPE_SAVE_LIVE_LIST = 4;
    public static final int ERROR_SAVE_LIVE_LIST = -4;

    public static final int TYPE_DELETE_FANS = 5;
    public static final int ERROR_DELETE_FANS = -5;

    public static final int TYPE_GET_ROOM_INFO= 6;
    public static final int ERROR_GET_ROOM_INFO= -6;

    public static final int TYPE_GET_LIVE_INFO= 9;
    public static final int ERROR_GET_LIVE_INFO= -9;

    /**
     * The numbers need not be contiguous or ordered (13 is declared before 11 and 12); they must
     * stay distinct, because Java rejects duplicate case labels and the view tells responses apart
     * by them.
     */
    public static final int TYPE_PLAYBACK_LIVE_DETAIL = 13;
    public static final int ERROR_PLAYBACK_LIVE_DETAIL= -13;

    public static final int TYPE_SAVE_LIVE_APPOINTMENT= 11;
    public static final int ERROR_SAVE_LIVE_APPOINTMENT= -11;
    public static final int TYPE_DELETE_LIVE_APPOINTMENT= 12;
    public static final int ERROR_DELETE_LIVE_APPOINTMENT= -12;

    public LivePlayBackPresenter(Context context, IAppStringContract.IView view) {
        super(view);
        this.context = context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        // The base presenter asks for this view; here it is the shared emptyView from the
        // contract.
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int apiType, String... params) {
        // Every branch uses only the first entry of params. An apiType with no matching case
        // issues no request, so the view hears nothing back.
        switch (apiType) {
            case TYPE_GET_LIVE_ROOM_DETAIL:
                getLiveRoomDetailById(apiType, ERROR_GET_LIVE_ROOM_DETAIL, StringUtil.getString(0, params));
                break;
            case TYPE_IS_FOCUS:
                isFocus(apiType, ERROR_IS_FOCUS, StringUtil.getString(0, params));
                break;
            case TYPE_SAVE_LIVE_LIST:
                // Passing the constant instead of apiType makes no difference, because this case
                // only runs when the two are equal.
                saveLiveList(TYPE_SAVE_LIVE_LIST, ERROR_SAVE_LIVE_LIST, StringUtil.getString(0, params));
                break;
            case TYPE_DELETE_FANS:
                deleteLivesList(TYPE_DELETE_FANS, ERROR_DELETE_FANS, StringUtil.getString(0, params));
                break;
            case TYPE_GET_ROOM_INFO:
                getRoomInfo(TYPE_GET_ROOM_INFO, ERROR_GET_ROOM_INFO, StringUtil.getString(0, params));
                break;
            case TYPE_GET_LIVE_INFO:
                getLiveInfo(TYPE_GET_LIVE_INFO, ERROR_GET_LIVE_INFO, StringUtil.getString(0, params));
                break;
            case TYPE_SAVE_LIVE_APPOINTMENT:
                saveLiveAppointment(TYPE_SAVE_LIVE_APPOINTMENT, ERROR_SAVE_LIVE_APPOINTMENT, StringUtil.getString(0, params));
                break;
            case TYPE_DELETE_LIVE_APPOINTMENT:
                deleteLiveAppointment(TYPE_DELETE_LIVE_APPOINTMENT, ERROR_DELETE_LIVE_APPOINTMENT, StringUtil.getString(0, params));
                break;
            case TYPE_PLAYBACK_LIVE_DETAIL:
                playBackLiveDetail(TYPE_PLAYBACK_LIVE_DETAIL, ERROR_PLAYBACK_LIVE_DETAIL, StringUtil.getString(0, params));
                break;
        }
    }

    private void getRoomInfo(int apiType, int errorType, String roomNum) {
        // A response counts as success only with non-null data and the success code. Anything else
        // toasts the server message through the Context-based showApiMsg and then runs the same
        // onError path as _onError.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService229000.class).getRoomInfo(roomNum), new RxSubscriber<HttpResult<RoomBaseInfoBean>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Registering the Disposable under apiType at subscribe time ties the in-flight
                // request to the presenter from the moment it starts.
                addDisposables(d, apiType);

            }

            @Override
            protected void _onNext(HttpResult<RoomBaseInfoBean> t) {
                if (t.getData() != null && t.getCode() == ApiConstants.CODE_SUCCESS) {
                    getView().getDataSuccess(t.getData(), apiType);
                } else {
                    ToastUtils.getInstance().showApiMsg(context, t.getMsg());
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

            @Override
            protected int _onResultCode(HttpResult<RoomBaseInfoBean> httpResult) {
                // Exposes the envelope's server code to the base subscriber; the other HttpResult
                // subscribers below do the same.
                return httpResult.getCode();
            }
        });
    }

    private void getLiveRoomDetailById(int apiType, int errorType, String liveRoomId) {
        // doSubscribeData with RxDataSubscriber hands _onNext the unwrapped LiveRoomDetailInfo
        // instead of the HttpResult envelope, which is why no code check appears here.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(AlApiService229000.class).getLiveRoomDetailById(liveRoomId), new RxDataSubscriber<LiveRoomDetailInfo>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);

                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(LiveRoomDetailInfo detailInfo) {
                // A null payload is dropped without a word: neither getDataSuccess nor onError
                // reaches the view.
                if (detailInfo != null) getView().getDataSuccess(detailInfo, apiType);

            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }
        });
    }


    private void getLiveInfo(int apiType, int errorType, String roomId) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService229000.class).getLiveInfo(roomId), new RxSubscriber<HttpResult<PusherInfoBean>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);

                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(HttpResult<PusherInfoBean> httpResult) {
                // On a non-zero code or null data the server message is toasted and onError
                // follows.
                if (httpResult.getData() != null && httpResult.getCode() == ApiConstants.CODE_SUCCESS) {
                    getView().getDataSuccess(httpResult.getData(), apiType);
                } else {
                    ToastUtils.getInstance().show(httpResult.getMsg());
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

            @Override
            protected int _onResultCode(HttpResult<PusherInfoBean> httpResult) {
                return httpResult.getCode();
            }
        });
    }

    private void isFocus(int apiType, int errorType, String pusherId) {
        // Success needs both the success code and non-null data, yet the view receives the whole
        // HttpResult rather than getData(), so it has to unwrap the result itself.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService229000.class).isFocus(pusherId), new RxSubscriber<HttpResult>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);

                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(HttpResult httpResult) {
                if (httpResult.getCode() == ApiConstants.CODE_SUCCESS && null != httpResult.getData()) {
                    getView().getDataSuccess(httpResult, apiType);
                } else {
                    // A business failure goes straight to onError with no toast, unlike
                    // getRoomInfo and getLiveInfo.
                    getView().onError(errorType);
                }
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);

            }

            @Override
            protected int _onResultCode(HttpResult httpResult) {
                return httpResult.getCode();
            }
        });
    }

    private void saveLiveList(int apiType, int errorType, String streamIds) {
        // Only the code is checked here, so data may be null, and the view receives the whole
        // HttpResult.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService229000.class).saveLiveList(streamIds), new RxSubscriber<HttpResult>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);

                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(HttpResult httpResult) {
                if (httpResult.getCode() == ApiConstants.CODE_SUCCESS) {
                    getView().getDataSuccess(httpResult, apiType);
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                // Both the non-success branch above and any direct call from the base subscriber
                // land here; each one notifies the view and then shows the fixed R.string.gzsb
                // text.
                getView().onError(errorType);
                ToastUtils.getInstance().show(ResourceUtil.getString(context, R.string.gzsb));
            }

            @Override
            protected int _onResultCode(HttpResult httpResult) {
                return httpResult.getCode();
            }

            @Override
            public void showErrorToast(String msg) {
                // After the base handling runs, msg is shown once more through ToastUtils.
                super.showErrorToast(msg);

                ToastUtils.getInstance().show(msg);
            }
        });
    }

    private void deleteLivesList(int apiType, int errorType, String streamIds) {
        // Works the same way as saveLiveList, except for the service method, the R.string.qxgzsb
        // failure text and the codes 5 and -5.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService229000.class).deleteLivesList(streamIds), new RxSubscriber<HttpResult>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);

                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(HttpResult httpResult) {
                if (httpResult.getCode() == ApiConstants.CODE_SUCCESS) {
                    getView().getDataSuccess(httpResult, apiType);
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
                ToastUtils.getInstance().show(ResourceUtil.getString(context, R.string.qxgzsb));
            }

            @Override
            protected int _onResultCode(HttpResult httpResult) {
                return httpResult.getCode();
            }

            @Override
            public void showErrorToast(String msg) {
                super.showErrorToast(msg);

                ToastUtils.getInstance().show(msg);
            }
        });
    }


    private void playBackLiveDetail(int apiType, int errorType, String livePlayBackId) {
        // The unwrapped LivePlaybackBean is forwarded without a null check, so the view's
        // getDataSuccess receives whatever the data subscriber passes in.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(AlApiService229000.class).playBackLiveDetail(livePlayBackId), new RxDataSubscriber<LivePlaybackBean>(true){
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);

                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(LivePlaybackBean bean) {
                getView().getDataSuccess(bean, apiType);
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);

            }

            @Override
            public void showErrorToast(String msg) {
                // Same pattern as the other overrides: the base handling runs first, then msg is
                // shown through ToastUtils.
                super.showErrorToast(msg);

                ToastUtils.getInstance().show(msg);
            }
        });
    }

    /**
     * 保存预约
     */
    private void saveLiveAppointment(int apiType, int errorType, String id) {
        // okhttp sends id verbatim as the request body with a JSON media type. Callers must
        // therefore pass ready-made JSON text, which goes out byte for byte, not a bare
        // identifier.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), id);
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(AlApiService229000.class).saveLiveAppointment(body), new RxDataSubscriber<LiveAppointmentBean>(true){
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(LiveAppointmentBean bean) {
                getView().getDataSuccess(bean, apiType);
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

            @Override
            public void showErrorToast(String msg) {
                super.showErrorToast(msg);
                ToastUtils.getInstance().show(msg);
            }
        });
    }

    /**
     * 取消预约
     */
    private void deleteLiveAppointment(int apiType, int errorType, String id) {
        // The body is built exactly as in saveLiveAppointment, so id must likewise already be JSON
        // text; results are tagged 12 on success and -12 on failure.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), id);
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(AlApiService229000.class).saveLiveAppointment(body), new RxDataSubscriber<LiveAppointmentBean>(true){
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(LiveAppointmentBean bean) {
                getView().getDataSuccess(bean, apiType);
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

            @Override
            public void showErrorToast(String msg) {
                super.showErrorToast(msg);
                ToastUtils.getInstance().show(msg);
            }
        });
    }

    /**
     * Plain mutable holder of three strings with nothing beyond getters and setters; nothing in
     * this presenter reads it.
     */
    public static class ApiParams {

        private String liveRoomId;
        private String id;
        private String memberId;

        /**
         * Leaves all three fields null.
         */
        public ApiParams(){}

        /**
         * Leaves id null; only the three-argument constructor or setId fills it.
         */
        public ApiParams(String liveRoomId, String memberId){
            this.liveRoomId = liveRoomId;
            this.memberId = memberId;
        }

        public ApiParams(String id,String liveRoomId,String memberId){
            this.id = id;
            this.liveRoomId = liveRoomId;
            this.memberId = memberId;
        }

        public String getLiveRoomId() {
            return liveRoomId;
        }

        public void setLiveRoomId(String liveRoomId) {
            this.liveRoomId = liveRoomId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }
    }
}
