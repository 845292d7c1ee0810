/*
 * Serves the live pusher screen with two requests, room base info and a page of live fans, which
 * getData chooses by type. Each request builds an RxSubscriber over an HttpResult, passes its
 * Disposable to addDisposables with the type, and sends the call through RxManager on
 * AlApiService229000. Results reach the ILivePusherContract view as getDataSuccess with the
 * unwrapped payload and the type, or as onError with the negative error code. ApiParams carries
 * the inputs, and these two requests read only roomId, liveId, pageNo and pageSize from it.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ToastUtils;
import com.belvivo.api.AlApiService229000;
import com.belvivo.bean.LiveFansBean;
import com.belvivo.bean.RoomBaseInfoBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

public class LivePusherPresenter extends BaseMvpPresenter<ILivePusherContract.IView>
        implements ILivePusherContract.IPresenter {

    /**
     * Each ERROR_ code is the negative of its TYPE_ code, as in the preview presenter, though the
     * numbers themselves differ: here room info is 1, and fans are 2.
     */
    public static final int TYPE_GET_ROOM_INFO = 1;
    public static final int ERROR_GET_ROOM_INFO = -1;

    public static final int TYPE_GET_LIVE_FANS = 2;
    public static final int ERROR_GET_LIVE_FANS = -2;

    public LivePusherPresenter(ILivePusherContract.IView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected ILivePusherContract.IView getEmptyView() {
        return ILivePusherContract.emptyView;
    }

    /**
     * A null apiParams sends nothing and produces no callback, and so does an unknown type.
     */
    @Override
    public void getData(int type, ApiParams apiParams) {
        if (apiParams != null) {
            switch (type) {
                case TYPE_GET_ROOM_INFO:
                    getRoomInfo(type, ERROR_GET_ROOM_INFO, apiParams.roomId);
                    break;
                case TYPE_GET_LIVE_FANS:
                    getLiveFansPage(type, ERROR_GET_LIVE_FANS, apiParams);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The same request as the preview presenter's getRoomInfo, but with no Context held here, the
     * failure toast goes through show(data.getMsg()) instead of showApiMsg.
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
                // A rejected response toasts the server message and is reported through onError.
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
            protected int _onResultCode(HttpResult<RoomBaseInfoBean> data) {
                return data.getCode();
            }
        };
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService229000.class).getRoomInfo(roomId), subscriber);
    }

    private void getLiveFansPage(final int type, final int errorType, ApiParams apiParams) {
        RxSubscriber subscriber = new RxSubscriber<HttpResult<LiveFansBean>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, type);
            }

            @Override
            protected void _onNext(HttpResult<LiveFansBean> result) {
                // A rejected code or an empty page only reports errorType; no toast is shown,
                // unlike getRoomInfo.
                if (result.getCode() == ApiConstants.CODE_SUCCESS && result.getData() != null) {
                    getView().getDataSuccess(result.getData(), type);
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

            @Override
            protected int _onResultCode(HttpResult<LiveFansBean> data) {
                return data.getCode();
            }
        };
        // pageNo and pageSize are sent as decimal strings, so the defaults go out as "1" and "3".
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService229000.class).getLiveFansPage(apiParams.liveId, String.valueOf(apiParams.pageNo), String.valueOf(apiParams.pageSize)), subscriber);
    }

    /**
     * Exposes mutable public fields. pageNo starts at 1 and pageSize at 3 unless the
     * three-argument constructor overrides them.
     */
    public static class ApiParams {
        public String liveId;
        public String categoryId;
        public int position;
        public long pageNo = 1;
        public long pageSize = 3;
        public String id;
        public long status;

        public String roomId;
        public String themeId;
        public String jsonStr;
        public String cover;
        public String roomName;
        public String roomTheme;
        public String bindingProductId;
        public String sortName;
        public String sortType;
        public String goodsId;

        public ApiParams() {
        }

        /**
         * Sets only position, id and status; liveId and roomId stay null, and pageNo and pageSize
         * keep their defaults.
         */
        public ApiParams(int position, String id, long status) {
            this.position = position;
            this.id = id;
            this.status = status;
        }

        public ApiParams(String categoryId) {
            this.categoryId = categoryId;
        }

        /**
         * For example, new ApiParams("x", 2, 10) makes getLiveFansPage send live id "x" with
         * pageNo "2" and pageSize "10".
         */
        public ApiParams(String liveId, long pageNo, long pageSize) {
            this.pageNo = pageNo;
            this.pageSize = pageSize;
            this.liveId = liveId;
        }
    }
}
