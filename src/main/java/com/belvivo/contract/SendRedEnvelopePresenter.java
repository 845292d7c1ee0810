/*
 * Sends red-envelope requests for a view and reports each outcome back to it by numeric type.
 * getData picks the request by type and passes args[0] as a JSON body: type 1 posts a bonus
 * payment order, and type 13 sends a red packet, but only for a logged-in user. Each response
 * handler calls getDataSuccess with the result and the same type, or onError with the negated
 * type. Every subscription is added to the inherited mDisposables set.
 */
package com.belvivo.contract;

import android.content.Context;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.belvivo.api.MemberApiService;
import com.belvivo.api.OrderApiService;
import com.belvivo.bean.LiveSendRedPacketBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 发红包
 */

public class SendRedEnvelopePresenter
        extends BaseMvpPresenter<IAppStringContract.IView>
        implements IAppStringContract.IPresenter {

    /**
     * Only used to show server messages as toasts when a response is rejected.
     */
    private Context context;

    public SendRedEnvelopePresenter(Context context, IAppStringContract.IView view) {
        super(view);
        this.context = context;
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
     * Request types come in pairs, and each error code is its type negated, so a failed type 1
     * reaches the view as -1.
     */
    public static final int TYPE_RED_ENVELOPE_PAY = 1;
    public static final int ERROR_RED_ENVELOPE_PAY = -1;

    public static final int TYPE_SEND_RED_PACKET = 13;
    public static final int ERROR_SEND_RED_PACKET = -13;

    /**
     * Any other type is ignored and no request is made.
     */
    @Override
    public void getData(int type, String... args) {
        if (type == TYPE_RED_ENVELOPE_PAY) {
            String json = StringUtil.getString(0, args);

            redPacketOrderByBonusPayments(json);

        } else if (type == TYPE_SEND_RED_PACKET) {
            String json = StringUtil.getString(0, args);

            sendRedPacket(json);
        }
    }

    //============================================================================================
    private void redPacketOrderByBonusPayments(String json) {
        // The JSON string is sent as given, with a UTF-8 JSON content type, and is not checked
        // here.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class)
                        .redPacketOrderByBonusPayments(requestBody),
                new RxSubscriber<HttpResult>(true) {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        mDisposables.add(disposable);
                    }

                    @Override
                    protected void _onNext(HttpResult t) {
                        // Success depends on the response code alone, and the view gets the whole
                        // HttpResult rather than its data. Any other code shows the server message
                        // first and then reports -1.
                        if (t.getCode() == ApiConstants.CODE_SUCCESS) {
                            getView().getDataSuccess(t, TYPE_RED_ENVELOPE_PAY);

                        } else {
                            ToastUtils.getInstance().showApiMsg(context, t.getMsg());
                            _onError();
                        }
                    }

                    // Failures reported through this hook also show the message and then report
                    // -1, so the view hears of them as well.
                    @Override
                    public void showErrorToast(String msg) {
                        ToastUtils.getInstance().show(msg);
                        _onError();
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_RED_ENVELOPE_PAY);
                    }

                    @Override
                    protected int _onResultCode(HttpResult t) {
                        return t.getCode();
                    }
                });
    }

    //============================================================================================
    private void sendRedPacket(String json) {
        // Without a login nothing is sent, and the view gets neither success nor error.
        if (!TCUserMgr.getInstance().isLogin()) {
            return;
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class)
                        .sendRedPacket(requestBody),
                new RxSubscriber<HttpResult<LiveSendRedPacketBean>>(true) {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        mDisposables.add(disposable);
                    }

                    @Override
                    protected void _onNext(HttpResult<LiveSendRedPacketBean> t) {
                        // Success here is judged by the payload, not the code. The view gets only
                        // the nested RedPacketInfoVO, and a missing data object or a missing
                        // nested object both toast the server message and report -13.
                        if (t.getData() != null) {
                            LiveSendRedPacketBean.RedPacketInfoVOBean redPacketBean = t.getData().getRedPacketInfoVO();
                            if (redPacketBean != null) {
                                getView().getDataSuccess(redPacketBean, TYPE_SEND_RED_PACKET);

                            } else {
                                ToastUtils.getInstance().showApiMsg(context, t.getMsg());
                                _onError();
                            }

                        } else {
                            ToastUtils.getInstance().showApiMsg(context, t.getMsg());
                            _onError();
                        }

                    }

                    // Unlike the payment path, this defers entirely to the base handler and does
                    // not call _onError itself.
                    @Override
                    public void showErrorToast(String msg) {
                        super.showErrorToast(msg);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_SEND_RED_PACKET);
                    }

                    // Always reports 0 rather than the server's code.
                    @Override
                    protected int _onResultCode(HttpResult<LiveSendRedPacketBean> t) {
                        return 0;
                    }
                });
    }

}
