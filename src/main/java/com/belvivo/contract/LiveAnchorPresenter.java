/*
 * Turns numbered request types from a live-room screen into network calls and sends each reply
 * back to the view through getDataSuccess or onError. getData is the only public entry point. It
 * picks a private method by type constant, reads positional string parameters, and passes the
 * matching TYPE_ and ERROR_ codes so the view can tell replies apart. Each private method builds a
 * service interface through ApiService, subscribes through RxManager, and hands the subscription's
 * Disposable to addDisposables under the request type. The rules for success and failure differ
 * per call: some require both a success code and data, some check only the code, and some forward
 * whatever arrives.
 */
package com.belvivo.contract;

import android.content.Context;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.belvivo.R;
import com.belvivo.api.AlApiService229000;
import com.belvivo.api.MemberApiService;
import com.belvivo.bean.LiveGetRedPacketBean;
import com.belvivo.bean.LiveRoomDetailInfo;
import com.belvivo.bean.PusherInfoBean;
import com.belvivo.bean.RoomBaseInfoBean;
import com.belvivo.bean.RoomWatchNumBean;
import com.belvivo.bean.ThumbUpBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LiveAnchorPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
    /**
     * Each TYPE_ value has an ERROR_ partner of the same size with a negative sign, such as 6 and
     * -6 for room info; the view receives the positive code on success and the negative one on
     * failure.
     */
    public static final int TYPE_GET_LIVE_ROOM_DETAIL=1;
    public static final int TYPE_MEMBER_THUMBUP=2;
    public static final int TYPE_IS_FOCUS=3;
    public static final int TYPE_SAVE_LIVE=4;
    public static final int TYPE_DELETE_FANS=5;
    public static final int TYPE_GET_ROOM_INFO=6;
    /**
     * No request uses 7, so the numbering jumps from 6 to 8 and from -6 to -8.
     */
    public static final int TYPE_GET_ROOM_WATCH_NUM=8;
    public static final int TYPE_GET_LIVE_INFO=9;
    public static final int TYPE_GET_RED_PACKET=10;
    public static final int ERROR_GET_LIVE_ROOM_DETAIL=-1;
    public static final int ERROR_MEMBER_THUMBUP=-2;
    public static final int ERROR_IS_FOCUS=-3;
    public static final int ERROR_SAVE_LIVE=-4;
    public static final int ERROR_DELETE_FANS=-5;
    public static final int ERROR_GET_ROOM_INFO=-6;
    public static final int ERROR_GET_ROOM_WATCH_NUM=-8;
    public static final int ERROR_GET_LIVE_INFO=-9;
    public static final int ERROR_GET_RED_PACKET=-10;


    /**
     * Used only to resolve the string resources shown in the error toasts of saveLiveList and
     * deleteLivesList.
     */
    private Context context;
    public LiveAnchorPresenter(Context context, IAppStringContract.IView view) {
        super(view);
        this.context = context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    /**
     * Returns the contract's shared emptyView instance instead of creating a new one on each call.
     */
    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int type, String... params) {
        // Parameters are positional. Most types read index 0 as an id, TYPE_MEMBER_THUMBUP reads
        // indexes 0, 1 and 2, and TYPE_GET_RED_PACKET reads index 0 as the whole JSON body. For
        // example, getData(TYPE_IS_FOCUS, "42") becomes isFocus(3, -3, "42"). Any type without a
        // case, such as 7, falls through the switch and sends nothing.
        switch (type){
            case TYPE_GET_LIVE_ROOM_DETAIL:
                getLiveRoomDetailById(type, ERROR_GET_LIVE_ROOM_DETAIL, StringUtil.getString(0,params));
                break;
            case TYPE_MEMBER_THUMBUP:
                // The three values go to memberThumbUp in the order pusherId, goodType, goodNum,
                // which is also the order passed to the service.
                memberThumbUp(type,ERROR_MEMBER_THUMBUP,StringUtil.getString(0,params),StringUtil.getString(1,params),StringUtil.getString(2,params));
                break;
            case TYPE_IS_FOCUS:
                isFocus(type,ERROR_IS_FOCUS,StringUtil.getString(0,params));
                break;
            case TYPE_SAVE_LIVE:
                saveLiveList(type,ERROR_SAVE_LIVE,StringUtil.getString(0,params));
                break;
            case TYPE_DELETE_FANS:
                deleteLivesList(type,ERROR_DELETE_FANS,StringUtil.getString(0, params));
                break;
            case TYPE_GET_ROOM_INFO:
                getRoomInfo(type,ERROR_GET_ROOM_INFO,StringUtil.getString(0, params));
                break;
            case TYPE_GET_ROOM_WATCH_NUM:
                roomWatchNum(type,ERROR_GET_ROOM_WATCH_NUM,StringUtil.getString(0,params));
                break;
            case TYPE_GET_LIVE_INFO:
                getLiveInfo(type,ERROR_GET_LIVE_INFO,StringUtil.getString(0,params));
                break;
            case TYPE_GET_RED_PACKET:
                getRedPacket(type, ERROR_GET_RED_PACKET,StringUtil.getString(0,params));
                break;
        }

    }

    /**
     * Success needs both code 0 and non-null data. Anything else toasts the server message and
     * then reports the error code to the view.
     */
    private void getRoomInfo(final int type, final int error, String roomId) {
        // Every request in this class builds its subscriber with the flag true.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService229000.class).getRoomInfo(roomId),
                new RxSubscriber<HttpResult<RoomBaseInfoBean>>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Passes the subscription to addDisposables, tagged with the same TYPE_
                        // code the view asked for.
                        addDisposables(d,type);
                    }

                    @Override
                    protected void _onNext(HttpResult<RoomBaseInfoBean> result) {
                        // Take a reply with code CODE_SUCCESS but null data. It goes to the else
                        // branch, so the user sees the server message and the view receives -6.
                        if (result.getData() != null && result.getCode() == ApiConstants.CODE_SUCCESS) {
                            getView().getDataSuccess(result.getData(), type);
                        }else {
                            ToastUtils.getInstance().show(result.getMsg());
                            // Calling _onError directly gives the view the same error code for a
                            // rejected reply as for a failed request.
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(error);
                    }

                    // Hands the raw server code to RxSubscriber.
                    @Override
                    protected  int _onResultCode(HttpResult<RoomBaseInfoBean> result) {
                        return   result.getCode();
                    }
                });
    }

    private void getLiveRoomDetailById(final int type, final int error, String id) {
        // doSubscribeData with RxDataSubscriber gives _onNext a LiveRoomDetailInfo directly, not
        // an HttpResult, so no server code or message is checked here.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(AlApiService229000.class).getLiveRoomDetailById(id),
                new RxDataSubscriber<LiveRoomDetailInfo>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, type);
                    }

                    @Override
                    protected void _onNext(LiveRoomDetailInfo liveRoomDetailInfo) {
                        // A null item produces neither getDataSuccess nor onError, so the view
                        // gets no callback for that reply.
                        if (liveRoomDetailInfo != null) {
                            getView().getDataSuccess(liveRoomDetailInfo, type);
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(error);
                    }

                });
    }
    private void getLiveInfo(final int type, final int error, String id) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService229000.class).getLiveInfo(id),
                new RxSubscriber<HttpResult<PusherInfoBean>>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d,type);
                    }

                    @Override
                    protected void _onNext(HttpResult<PusherInfoBean> result) {
                        // Uses the same code-and-data check as getRoomInfo. On failure it toasts
                        // the server message and then reports -9.
                        if (result.getData() != null && result.getCode() == ApiConstants.CODE_SUCCESS) {
                            getView().getDataSuccess(result.getData(), type);
                        }else {
                            ToastUtils.getInstance().show(result.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(error);
                    }

                    @Override
                    protected  int _onResultCode(HttpResult<PusherInfoBean> result) {
                        return   result.getCode();
                    }
                });
    }
    private void roomWatchNum(final int type, final int error, String id) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService229000.class).roomWatchNum(id),
                new RxSubscriber<HttpResult<RoomWatchNumBean>>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d,type);
                    }

                    @Override
                    protected void _onNext(HttpResult<RoomWatchNumBean> result) {
                        // Unlike getRoomInfo, a rejected reply here only toasts the server
                        // message. This branch does not call _onError, so the view gets no -8 for
                        // it.
                        if (result.getData() != null && result.getCode() == ApiConstants.CODE_SUCCESS) {
                            getView().getDataSuccess(result.getData(), type);
                        }else {
                            ToastUtils.getInstance().show(result.getMsg());
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(error);
                    }

                    @Override
                    protected  int _onResultCode(HttpResult<RoomWatchNumBean> result) {
                        return   result.getCode();
                    }
                });
    }
    private void memberThumbUp(final int type, final int error,String pusherId,String goodType,String goodNum) {
        // Sends the three strings exactly as they are; no number parsing or range check happens
        // before the request.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(AlApiService229000.class).memberThumbup(pusherId,goodType,goodNum),
                new RxDataSubscriber<ThumbUpBean>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d,type);
                    }

                    @Override
                    protected void _onNext(ThumbUpBean  data) {
                        // Unlike getLiveRoomDetailById, there is no null check, so whatever the
                        // subscriber delivers goes straight to the view.
                        getView().getDataSuccess(data,type);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(error);
                    }

                });
    }
    //    是否关注主播
    private void isFocus(final int type, final int error, String id) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService229000.class).isFocus(id),
                new RxSubscriber<HttpResult>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d,type);
                    }

                    @Override
                    protected void _onNext(HttpResult result) {
                        // The whole HttpResult goes to the view, not its data, so the caller must
                        // read the data itself. A non-success code or null data reports -3 without
                        // any toast.
                        if (result.getCode() == ApiConstants.CODE_SUCCESS && result.getData() != null) {
                            getView().getDataSuccess(result,type);
                        }else {
                            getView().onError(error);
                        }

                    }

                    @Override
                    protected void _onError() {
                        getView().onError(error);
                    }

                    @Override
                    protected  int _onResultCode(HttpResult result) {
                        return   result.getCode();
                    }
                });
    }
//    关注主播
    private void saveLiveList(final int type, final int error, String id) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService229000.class).saveLiveList(id),
                new RxSubscriber<HttpResult>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d,type);
                    }

                    @Override
                    protected void _onNext(HttpResult result) {
                        // Only the code is checked. Null data still counts as success, and the
                        // whole HttpResult is passed on.
                        if (result.getCode() == ApiConstants.CODE_SUCCESS){
                            getView().getDataSuccess(result,type);
                        }else {
                            // Routes a rejected code through _onError so it gets the same view
                            // callback and fixed toast as a failed request.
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
                        // The view is notified with -4 before the toast. The toast text comes from
                        // R.string.gzsb, resolved through the stored context, not from the server.
                        getView().onError(error);
                        ToastUtils.getInstance().show(ResourceUtil.getString(context,R.string.gzsb));
                    }

                    @Override
                    protected  int _onResultCode(HttpResult result) {
                        return   result.getCode();
                    }

                });
    }
    //    取消关注主播
    private void deleteLivesList(final int type, final int error, String id) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService229000.class).deleteLivesList(id),
                new RxSubscriber<HttpResult>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d,type);
                    }

                    @Override
                    protected void _onNext(HttpResult result) {
                        // Same rule as saveLiveList: only the code decides success, and the whole
                        // HttpResult goes to the view.
                        if (result.getCode() == ApiConstants.CODE_SUCCESS){
                            getView().getDataSuccess(result,type);
                        }else {
                            // A rejected code ends in _onError, so the view receives -5 and the
                            // fixed toast.
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        // After the base handling, msg is also shown through ToastUtils.
                        super.showErrorToast(msg);
                        ToastUtils.getInstance().show(msg);
                    }

                    @Override
                    protected void _onError() {
                        // The view is notified with -5 first. The toast text comes from
                        // R.string.qxgzsb through the stored context.
                        getView().onError(error);
                        ToastUtils.getInstance().show(ResourceUtil.getString(context,R.string.qxgzsb));
                    }
                    @Override
                    protected  int _onResultCode(HttpResult result) {
                        return   result.getCode();
                    }

                });
    }

    private void getRedPacket(final int type, final int error, String data) {
        // With no logged-in user the method returns before building a request, so neither
        // getDataSuccess nor onError reaches the view.
        if(!TCUserMgr.getInstance().isLogin()){
            return;
        }
        // The caller's string is sent unchanged as the request body, so it must already be JSON
        // text.
        // The body is encoded as UTF-8 and labelled application/json.
        RequestBody requestBody =  RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
        // This is the only request here that uses MemberApiService instead of AlApiService229000.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class).getRedPacket(requestBody),
                new RxSubscriber<HttpResult<LiveGetRedPacketBean>>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d,type);
                    }

                    @Override
                    protected void _onNext(HttpResult<LiveGetRedPacketBean> result) {
                        // Every reply is passed on as the whole HttpResult with no check of code
                        // or data, so the view must check the code itself.
                        getView().getDataSuccess(result,type);
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        super.showErrorToast(msg);

                    }

                    @Override
                    protected void _onError() {
                        getView().onError(error);
                    }

                    @Override
                    protected  int _onResultCode(HttpResult<LiveGetRedPacketBean> result) {
                        // Returns a fixed 0 instead of result.getCode(), so RxSubscriber receives
                        // the same value for every reply.
                        return   0;
                    }
                });
    }

    /**
     * Holds public request fields. pageNum starts at 1 and pageSize at 3, and any field a
     * constructor does not set stays null for strings and 0 for numbers.
     */
    public static class  ApiParams{
        /**
         * Sets only categoryId. position and status stay 0, and the other strings stay null.
         */
        public ApiParams(String categoryId) {
            this.categoryId = categoryId;
        }
        /**
         * Sets position, id and status only. For example, new ApiParams(2, "abc", 1L) leaves
         * roomId, keyword and categoryId null, while pageNum and pageSize keep 1 and 3.
         */
        public ApiParams(int position, String id, long status) {
            this.position = position;
            this.id = id;
            this.status = status;
        }

        public int position;
        public long pageNum=1;
        public long pageSize=3;
        public String id;
        public String roomId;
        public String sortType;
        public String sortName;
        public String roomName;
        public String keyword;
        public long status;
        public String categoryId;
        public String cover;
        public String roomTheme;
        public String bindingProductId;
        public String goodsId;
        public String themeId;
    }
}
