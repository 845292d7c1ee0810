/*
 * Drives the live-room preparation screen. getData maps five apiType values to requests: fetch the
 * member's room info, create a room record, start a pusher room, update the room, and upload an
 * image. Each request subscribes through RxManager and adds its Disposable to the inherited
 * mDisposables. It reports success through getDataSuccess with its TYPE_ constant and failure
 * through onError with the matching ERROR_ constant. The Context given at construction is read
 * only when an upload fails. ApiParams is a shared bag of optional fields that callers fill to
 * suit the chosen request.
 */
package com.belvivo.contract;

import android.content.Context;
import android.text.TextUtils;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.belvivo.R;
import com.belvivo.api.AlApiService229000;
import com.belvivo.api.ApiUploadFileService;
import com.belvivo.bean.CreatePusherRoomBean;
import com.belvivo.bean.RoomInfoBean;
import com.belvivo.bean.UpdateRoomInfoBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;
import com.belvivo.view.poster.BitmapUtil;

import io.reactivex.disposables.Disposable;

public class LiveRoomPrePresenter extends BaseMvpPresenter<ILiveRoomPreContract.IView> implements ILiveRoomPreContract.IPresenter {

    /**
     * Request kinds for getData, numbered 3 to 7. Each ERROR_ constant below is the negative of
     * its type, e.g. TYPE_CREATE_ROOM 5 pairs with ERROR_CREATE_ROOM -5.
     */
    public static final int TYPE_GET_ROOM_INFO = 3;//根据当前会员ID获取直播间信息
    public static final int TYPE_CREATE_LIVE_ROOM_INFO = 4;//创建直播间
    public static final int TYPE_CREATE_ROOM = 5;//开播（创建推流房间）
    public static final int TYPE_UPDATE_ROOM_INFO = 6;//修改直播间
    public static final int TYPE_UPLOAD_IMAGE = 7;//上传图片

    public static final int ERROR_GET_ROOM_INFO = -3;
    public static final int ERROR_CREATE_LIVE_ROOM_INFO = -4;
    public static final int ERROR_CREATE_ROOM = -5;
    public static final int ERROR_UPDATE_ROOM_INFO = -6;
    public static final int ERROR_UPLOAD_IMAGE = -7;


    /**
     * Held only to resolve the upload-failure message string in upLoadImage.
     */
    private Context context;

    public LiveRoomPrePresenter(Context context, ILiveRoomPreContract.IView view) {
        super(view);
        this.context = context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected ILiveRoomPreContract.IView getEmptyView() {
        return ILiveRoomPreContract.emptyView;
    }

    @Override
    public void getData(int apiType, ApiParams params) {
        // params must be non-null even for TYPE_GET_ROOM_INFO, which reads none of its fields, so
        // callers can pass the no-argument ApiParams. There is no default branch, so any other
        // apiType does nothing and logs nothing.
        if (params != null) {
            switch (apiType) {
                case TYPE_GET_ROOM_INFO:
                    getRoomInfoByMemberId();
                    break;
                case TYPE_CREATE_LIVE_ROOM_INFO:
                    creatLiveRoom(params);
                    break;
                case TYPE_CREATE_ROOM:
                    createRoom(params);
                    break;
                case TYPE_UPDATE_ROOM_INFO:
                    updateRoomInfo(params);
                    break;
                case TYPE_UPLOAD_IMAGE:
                    // Only uploadImagePath is read. No constructor sets it, so it must be assigned
                    // after construction.
                    upLoadImage(params.uploadImagePath);
                    break;
            }
        } else {
            LogUtils.w("HttpRequest", "...请求参数为空");
        }
    }

    /**
     * 根据当前会员ID获取直播间信息
     */
    private void getRoomInfoByMemberId() {

        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService229000.class).getRoomInfoByMemberId(), new RxSubscriber<HttpResult<RoomInfoBean>>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Registers the subscription directly in the base presenter's mDisposables, not
                // through addDisposables keyed by type.
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(HttpResult<RoomInfoBean> httpResult) {
                // Success needs both the success code and non-null data. A success code with a
                // null body still reports ERROR_GET_ROOM_INFO, with no toast.
                if (httpResult.getCode() == ApiConstants.CODE_SUCCESS && httpResult.getData() != null) {
                    getView().getDataSuccess(httpResult.getData(), TYPE_GET_ROOM_INFO);
                } else {
                    getView().onError(ERROR_GET_ROOM_INFO);
                }
            }

            @Override
            protected int _onResultCode(HttpResult<RoomInfoBean> t) {
                return 0;
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_GET_ROOM_INFO);
            }
        });
    }

    /**
     * 创建直播间
     */
    private void creatLiveRoom(ApiParams params) {
        // Sends roomName, roomTheme, cover and bindingProductId, but not roomId. The four-argument
        // ApiParams constructor fills exactly these fields.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService229000.class).creatLiveRoom(params.roomName, params.roomTheme, params.cover, params.bindingProductId), new RxSubscriber<HttpResult<UpdateRoomInfoBean>>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(HttpResult<UpdateRoomInfoBean> httpResult) {
                // A success code with null data is treated as a failure. Either way, the server's
                // message is shown before the view hears ERROR_CREATE_LIVE_ROOM_INFO.
                if (httpResult.getData() != null && httpResult.getCode() == ApiConstants.CODE_SUCCESS) {
                    getView().getDataSuccess(httpResult.getData(), TYPE_CREATE_LIVE_ROOM_INFO);
                } else {
                    ToastUtils.getInstance().show(httpResult.getMsg());
                    getView().onError(ERROR_CREATE_LIVE_ROOM_INFO);
                }
            }

            @Override
            public void showErrorToast(String msg) {
                super.showErrorToast(msg);
                com.calrolix.lib.base.util.ToastUtils.getInstance().show(msg);
            }

            @Override
            protected int _onResultCode(HttpResult<UpdateRoomInfoBean> t) {
                return t.getCode();
            }


            @Override
            protected void _onError() {
                getView().onError(ERROR_CREATE_LIVE_ROOM_INFO);
            }
        });
    }

    private void createRoom(ApiParams params) {
        // Only roomId is sent, so params needs roomId set, e.g. with the five-argument constructor
        // or by assigning the field. On success the view receives the CreatePusherRoomBean under
        // TYPE_CREATE_ROOM.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService229000.class).createRoom(params.roomId), new RxSubscriber<HttpResult<CreatePusherRoomBean>>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(HttpResult<CreatePusherRoomBean> httpResult) {
                if (httpResult.getData() != null && httpResult.getCode() == ApiConstants.CODE_SUCCESS) {
                    getView().getDataSuccess(httpResult.getData(), TYPE_CREATE_ROOM);
                } else {
                    // Server message first, then ERROR_CREATE_ROOM. A success code with null data
                    // also lands here.
                    ToastUtils.getInstance().show(httpResult.getMsg());
                    getView().onError(ERROR_CREATE_ROOM);
                }
            }

            @Override
            public void showErrorToast(String msg) {
                super.showErrorToast(msg);
                com.calrolix.lib.base.util.ToastUtils.getInstance().show(msg);
            }

            @Override
            protected int _onResultCode(HttpResult<CreatePusherRoomBean> t) {
                return t.getCode();
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_CREATE_ROOM);
            }
        });
    }

    /**
     * 修改直播间
     */
    private void updateRoomInfo(ApiParams params) {
        // Unlike creatLiveRoom, this also sends roomId. A failed or empty response reports
        // ERROR_UPDATE_ROOM_INFO without showing the server's message.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService229000.class).updateRoomInfo(params.roomId, params.roomName, params.roomTheme, params.cover, params.bindingProductId), new RxSubscriber<HttpResult<UpdateRoomInfoBean>>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(HttpResult<UpdateRoomInfoBean> httpResult) {
                if (httpResult.getData() != null && httpResult.getCode() == ApiConstants.CODE_SUCCESS) {
                    getView().getDataSuccess(httpResult.getData(), TYPE_UPDATE_ROOM_INFO);
                } else {
                    getView().onError(ERROR_UPDATE_ROOM_INFO);
                }
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_UPDATE_ROOM_INFO);
            }

            @Override
            protected int _onResultCode(HttpResult<UpdateRoomInfoBean> t) {
                return t.getCode();
            }


        });
    }

    private void upLoadImage(String path) {

        // BitmapUtil.getUploadFileMap builds the upload request from the local path. The response
        // data is read as a String and treated here as the image URL.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(ApiUploadFileService.class).upload(BitmapUtil.getUploadFileMap(path)), new RxSubscriber<HttpResult<String>>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(HttpResult<String> httpResult) {
                String imgUrl = httpResult.getData();

                // Both a non-success code and a success whose string TextUtils.isEmpty rejects
                // (null or "") go to _onError. So the view never receives an empty URL under
                // TYPE_UPLOAD_IMAGE.
                if (httpResult.getCode() == ApiConstants.CODE_SUCCESS) {
                    if (!TextUtils.isEmpty(imgUrl)) {
                        getView().getDataSuccess(imgUrl, TYPE_UPLOAD_IMAGE);
                    } else {
                        _onError();
                    }
                } else {
                    _onError();
                }
            }

            @Override
            public void showErrorToast(String msg) {
                super.showErrorToast(msg);
                // Adds a ToastUtils display of msg after the base handling.
                ToastUtils.getInstance().show(msg);
            }

            @Override
            protected int _onResultCode(HttpResult<String> t) {
                return t.getCode();
            }

            @Override
            protected void _onError() {
                // Every upload failure, whether from transport or from the response, shows the
                // R.string.sctpsb text resolved through the held context, then reports
                // ERROR_UPLOAD_IMAGE.
                ToastUtils.getInstance().show(ResourceUtil.getString(context, R.string.sctpsb));
                getView().onError(ERROR_UPLOAD_IMAGE);
            }

        });
    }

    /**
     * Shared parameter holder across all request kinds. Each constructor fills one group of fields
     * and leaves the rest null or 0, with pageNo and pageSize at 1 and 10 unless a paging
     * constructor sets them.
     */
    public static class ApiParams {
        public long pageNo = 1;
        public long pageSize = 10;
        public String liveId;
        public String categoryId;
        public String keyword;
        public String sortType;
        public String goodsId;
        public String sortName;
        public String themeId;
        public String roomName;
        public String roomTheme;
        public String cover;
        public String bindingProductId;
        public String roomId;
        public String uploadImagePath;


        public int position;
        public String id;
        public long status;

        //上下架
        public ApiParams(int position, String id, long status) {
            this.position = position;
            this.id = id;
            this.status = status;
        }

        /**
         * For requests that read no field, such as TYPE_GET_ROOM_INFO, or when fields such as
         * roomId or uploadImagePath are assigned afterwards.
         */
        public ApiParams() {
        }


        /**
         * Fills the four fields creatLiveRoom sends; roomId stays null.
         */
        public ApiParams(String roomName, String roomTheme, String cover, String bindingProductId) {
            this.roomName = roomName;
            this.roomTheme = roomTheme;
            this.cover = cover;
            this.bindingProductId = bindingProductId;
        }

        /**
         * Fills all five fields updateRoomInfo sends.
         */
        public ApiParams(String roomId, String roomName, String roomTheme, String cover, String bindingProductId) {
            this.roomId = roomId;
            this.roomName = roomName;
            this.roomTheme = roomTheme;
            this.cover = cover;
            this.bindingProductId = bindingProductId;
        }

        /**
         * The paging constructors overwrite the defaults with the given pageNo and pageSize, e.g.
         * (2, 20, categoryId) yields page 2 of size 20.
         */
        public ApiParams(long pageNo, long pageSize, String categoryId) {
            this.categoryId = categoryId;
            this.pageNo = pageNo;
            this.pageSize = pageSize;
        }

        public ApiParams(String liveId, long pageNo, long pageSize) {
            this.liveId = liveId;
            this.pageNo = pageNo;
            this.pageSize = pageSize;
        }

        public ApiParams(long pageNo, long pageSize) {
            this.pageNo = pageNo;
            this.pageSize = pageSize;
        }
    }

}
