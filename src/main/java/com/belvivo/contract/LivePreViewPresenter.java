/*
 * Drives the network calls behind the live-room preview screen. Through getData, each request type
 * maps to a private method that builds a subscriber, opens a call on AlApiService229000 and hands
 * both to RxManager. Results go back to the IAppStringContract view as getDataSuccess with the
 * positive type code, or as onError with its negative partner, so the view tells requests apart by
 * that integer alone. Every subscriber passes its Disposable to addDisposables with the type when
 * the call starts. Calls returning an HttpResult are checked for ApiConstants.CODE_SUCCESS here,
 * while RxDataSubscriber calls receive only the payload.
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

public class LivePreViewPresenter extends BaseMvpPresenter<IAppStringContract.IView>
        implements IAppStringContract.IPresenter {
    /**
     * Each TYPE_ value goes into getData and comes back in getDataSuccess, and its ERROR_ partner
     * is its negative. For example, TYPE_IS_FOCUS 3 fails as ERROR_IS_FOCUS -3.
     */
    public static final int TYPE_GET_LIVE_ROOM_DETAIL = 1;
    public static final int ERROR_GET_LIVE_ROOM_DETAIL = -1;
    public static final int TYPE_IS_FOCUS = 3;

    public static final int ERROR_IS_FOCUS = -3;

    public static final int TYPE_SAVE_LIVE_LIST = 4;
    public static final int ERROR_SAVE_LIVE_LIST = -4;

    public static final int TYPE_DELETE_FANS = 5;
    public static final int ERROR_DELETE_FANS = -5;

    public static final int TYPE_GET_ROOM_INFO = 6;
    public static final int ERROR_GET_ROOM_INFO = -6;

    public static final int TYPE_GET_LIVE_INFO = 9;
    public static final int ERROR_GET_LIVE_INFO = -9;

    public static final int TYPE_SELECT_LIVE_APPOINTMENT = 10;
    public static final int ERROR_SELECT_LIVE_APPOINTMENT = -10;

    public static final int TYPE_SAVE_LIVE_APPOINTMENT = 11;
    public static final int ERROR_SAVE_LIVE_APPOINTMENT = -11;

    public static final int TYPE_DELETE_LIVE_APPOINTMENT = 12;
    public static final int ERROR_DELETE_LIVE_APPOINTMENT = -12;

    /**
     * Used in the subscriber callbacks to build toasts through showApiMsg and to read string
     * resources for failure messages.
     */
    private Context context;

    public LivePreViewPresenter(Context context, IAppStringContract.IView view) {
        super(view);
        this.context = context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Supplies the contract's shared emptyView object when the base presenter calls this hook.
     */
    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    /**
     * Every branch passes only the first entry of params, read through StringUtil.getString(0,
     * params), and ignores any further entries. An unknown type falls into default and sends no
     * request, so the view gets no callback at all.
     */
    @Override
    public void getData(int type, String... params) {
        switch (type) {
            case TYPE_GET_ROOM_INFO:
                getRoomInfo(type, ERROR_GET_ROOM_INFO, StringUtil.getString(0, params));
                break;
            case TYPE_GET_LIVE_ROOM_DETAIL:
                getLiveRoomDetailById(type, ERROR_GET_LIVE_ROOM_DETAIL, StringUtil.getString(0, params));
                break;
            case TYPE_IS_FOCUS:
                isFocus(type, ERROR_IS_FOCUS, StringUtil.getString(0, params));
                break;
            case TYPE_SAVE_LIVE_LIST:
                saveLiveList(type, ERROR_SAVE_LIVE_LIST, StringUtil.getString(0, params));
                break;
            case TYPE_DELETE_FANS:
                deleteLivesList(type, ERROR_DELETE_FANS, StringUtil.getString(0, params));
                break;
            case TYPE_GET_LIVE_INFO:
                getLiveInfo(type, ERROR_GET_LIVE_INFO, StringUtil.getString(0, params));
                break;
            case TYPE_SELECT_LIVE_APPOINTMENT:
                selectLiveAppointment(type, ERROR_SELECT_LIVE_APPOINTMENT, StringUtil.getString(0, params));
                break;
            case TYPE_SAVE_LIVE_APPOINTMENT:
                // For the two appointment writes, the first param is a JSON string that becomes
                // the request body rather than an id.
                saveLiveAppointment(type, ERROR_SAVE_LIVE_APPOINTMENT, StringUtil.getString(0, params));
                break;
            case TYPE_DELETE_LIVE_APPOINTMENT:
                deleteLiveAppointment(type, ERROR_DELETE_LIVE_APPOINTMENT, StringUtil.getString(0, params));
                break;
            default:
                break;
        }
    }

    /**
     * Fetches room base info for roomId and passes the view the unwrapped RoomBaseInfoBean rather
     * than the HttpResult.
     */
    private void getRoomInfo(final int type, final int errorType, String roomId) {
        RxSubscriber subscriber = new RxSubscriber<HttpResult<RoomBaseInfoBean>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, type);
            }

            @Override
            protected void _onNext(HttpResult<RoomBaseInfoBean> data) {
                // Success needs both a non-null payload and CODE_SUCCESS. Otherwise the server
                // message is shown through showApiMsg with the held context, and then _onError
                // reports errorType.
                if (data.getData() != null && data.getCode() == ApiConstants.CODE_SUCCESS) {
                    getView().getDataSuccess(data.getData(), type);
                } else {
                    ToastUtils.getInstance().showApiMsg(context, data.getMsg());
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

            // Gives the RxSubscriber base the server code; every HttpResult-based subscriber in
            // these presenters returns data.getCode() unchanged.
            @Override
            protected int _onResultCode(HttpResult<RoomBaseInfoBean> data) {
                return data.getCode();
            }
        };
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService229000.class).getRoomInfo(roomId), subscriber);
    }

    /**
     * Uses RxDataSubscriber with doSubscribeData, so _onNext receives the LiveRoomDetailInfo
     * itself and this method checks no result code.
     */
    private void getLiveRoomDetailById(final int type, final int errorType, String id) {
        RxDataSubscriber<LiveRoomDetailInfo> subscriber = new RxDataSubscriber<LiveRoomDetailInfo>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, type);
            }

            @Override
            protected void _onNext(LiveRoomDetailInfo result) {
                // A null result reaches neither getDataSuccess nor onError, so the view gets no
                // callback for it.
                if (result != null) {
                    getView().getDataSuccess(result, type);
                }
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }
        };
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(AlApiService229000.class).getLiveRoomDetailById(id), subscriber);
    }


    /**
     * Apart from the endpoint and the bean type, this differs from getRoomInfo only in toasting
     * data.getMsg() through show rather than showApiMsg.
     */
    private void getLiveInfo(final int type, final int errorType, String id) {
        RxSubscriber subscriber = new RxSubscriber<HttpResult<PusherInfoBean>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, type);
            }

            @Override
            protected void _onNext(HttpResult<PusherInfoBean> data) {
                // When the server rejects the request, this branch toasts the message and then
                // tells the view through onError.
                if (data.getData() != null && data.getCode() == ApiConstants.CODE_SUCCESS) {
                    getView().getDataSuccess(data.getData(), type);
                } else {
                    ToastUtils.getInstance().show(data.getMsg());
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

            @Override
            protected int _onResultCode(HttpResult<PusherInfoBean> data) {
                return data.getCode();
            }
        };
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService229000.class).getLiveInfo(id), subscriber);
    }

    /**
     * Calls the isFocus endpoint for roomId. Unlike the other reads, the view receives the whole
     * HttpResult and must unwrap getData itself.
     */
    private void isFocus(final int type, final int errorType, String roomId) {
        RxSubscriber subscriber = new RxSubscriber<HttpResult>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, type);
            }

            @Override
            protected void _onNext(HttpResult data) {
                // A rejected code or a null payload calls onError directly instead of going
                // through _onError; the view sees the same errorType and no toast is shown.
                if (data.getCode() == ApiConstants.CODE_SUCCESS && data.getData() != null) {
                    getView().getDataSuccess(data, type);
                } else {
                    getView().onError(errorType);
                }
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

            @Override
            protected int _onResultCode(HttpResult data) {
                return data.getCode();
            }
        };
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService229000.class).isFocus(roomId), subscriber);
    }

    /**
     * Posts memberId to saveLiveList and checks only the code, so a success with a null payload
     * still counts; the view receives the whole HttpResult.
     */
    private void saveLiveList(final int type, final int errorType, String memberId) {
        RxSubscriber subscriber = new RxSubscriber<HttpResult>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, type);
            }

            @Override
            protected void _onNext(HttpResult data) {
                if (data.getCode() == ApiConstants.CODE_SUCCESS) {
                    getView().getDataSuccess(data, type);
                } else {
                    _onError();
                }
            }

            // Adds a toast of msg after the base class's own showErrorToast handling; the delete
            // and both appointment subscribers repeat this override.
            @Override
            public void showErrorToast(String msg) {
                super.showErrorToast(msg);
                ToastUtils.getInstance().show(msg);
            }

            // Every failure here both reports errorType and toasts a fixed string resource, so a
            // rejected code also produces that toast through the else branch in _onNext.
            @Override
            protected void _onError() {
                getView().onError(errorType);
                ToastUtils.getInstance().show(ResourceUtil.getString(context, R.string.gzsb));
            }

            @Override
            protected int _onResultCode(HttpResult data) {
                return data.getCode();
            }
        };
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService229000.class).saveLiveList(memberId), subscriber);
    }


    /**
     * Mirrors saveLiveList against the deleteLivesList endpoint, reporting under TYPE_DELETE_FANS
     * and toasting a different fixed string on failure.
     */
    private void deleteLivesList(final int type, final int errorType, String memberId) {
        RxSubscriber subscriber = new RxSubscriber<HttpResult>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, type);
            }

            @Override
            protected void _onNext(HttpResult data) {
                if (data.getCode() == ApiConstants.CODE_SUCCESS) {
                    getView().getDataSuccess(data, type);
                } else {
                    _onError();
                }
            }

            @Override
            public void showErrorToast(String msg) {
                super.showErrorToast(msg);
                ToastUtils.getInstance().show(msg);
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
                ToastUtils.getInstance().show(ResourceUtil.getString(context, R.string.qxgzsb));
            }

            @Override
            protected int _onResultCode(HttpResult data) {
                return data.getCode();
            }
        };
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService229000.class).deleteLivesList(memberId), subscriber);
    }


    private void selectLiveAppointment(final int type, final int errorType, String id) {
        RxSubscriber subscriber = new RxSubscriber<HttpResult<LiveAppointmentBean>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, type);
            }

            @Override
            protected void _onNext(HttpResult<LiveAppointmentBean> data) {
                // Only an appointment with status "0" counts as a success
                String status = "";
                // status starts empty, so a failing code or a null payload leaves it as "" and
                // fails the check below. A CODE_SUCCESS response whose bean has status "1" also
                // goes to _onError.
                if (data.getCode() == ApiConstants.CODE_SUCCESS && data.getData() != null) {
                    status = data.getData().getStatus();
                }
                // Calling equals on the literal means a null status from the bean gives false
                // instead of throwing, and so also routes to _onError.
                if ("0".equals(status)) {
                    getView().getDataSuccess(data.getData(), type);
                } else {
                    _onError();
                }
            }

            @Override
            public void showErrorToast(String msg) {
                super.showErrorToast(msg);
                ToastUtils.getInstance().show(msg);
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

            @Override
            protected int _onResultCode(HttpResult<LiveAppointmentBean> data) {
                return data.getCode();
            }
        };
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService229000.class).selectLiveAppointment(id), subscriber);
    }


    /**
     * OkHttp encodes json as the body using the UTF-8 charset named in the media type. The
     * RxDataSubscriber delivers the unwrapped LiveAppointmentBean, which is passed to the view as
     * is, with no null check.
     */
    private void saveLiveAppointment(final int type, final int errorType, String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RxDataSubscriber<LiveAppointmentBean> subscriber = new RxDataSubscriber<LiveAppointmentBean>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, type);
            }

            @Override
            protected void _onNext(LiveAppointmentBean data) {
                getView().getDataSuccess(data, type);
            }

            @Override
            public void showErrorToast(String msg) {
                super.showErrorToast(msg);
                ToastUtils.getInstance().show(msg);
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }
        };

        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(AlApiService229000.class).saveLiveAppointment(body), subscriber);
    }

    /**
     * Builds the same JSON body as saveLiveAppointment but reports under
     * TYPE_DELETE_LIVE_APPOINTMENT, so the view can tell the two results apart only by type.
     */
    private void deleteLiveAppointment(final int type, final int errorType, String json) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RxDataSubscriber<LiveAppointmentBean> subscriber = new RxDataSubscriber<LiveAppointmentBean>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, type);
            }

            @Override
            protected void _onNext(LiveAppointmentBean data) {
                getView().getDataSuccess(data, type);
            }

            @Override
            public void showErrorToast(String msg) {
                super.showErrorToast(msg);
                ToastUtils.getInstance().show(msg);
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }
        };

        // Goes through the same endpoint as saving an appointment
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(AlApiService229000.class).saveLiveAppointment(body), subscriber);
    }

    /**
     * A holder for id, memberId and liveRoomId with no validation. The two-argument constructor
     * leaves id null, and the no-argument one leaves all three fields null.
     */
    public static class ApiParams {
        private String id;
        private String memberId;
        private String liveRoomId;

        public ApiParams() {
        }

        /**
         * Takes its arguments in the order id, liveRoomId, memberId, which differs from the order
         * the fields are declared in.
         */
        public ApiParams(String id, String liveRoomId, String memberId) {
            this.id = id;
            this.liveRoomId = liveRoomId;
            this.memberId = memberId;
        }

        public ApiParams(String liveRoomId, String memberId) {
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
