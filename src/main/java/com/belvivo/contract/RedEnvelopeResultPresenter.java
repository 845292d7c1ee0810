/*
 * Fetches the details of one red packet by id and passes them to the view. getData ignores its
 * type argument and always requests the first parameter's id. A reply counts as a success only
 * when it carries CODE_SUCCESS and non-null data. Otherwise the server message is shown through
 * ToastUtils.showApiMsg with the stored Context, and the view gets ERROR_GET_RED_PACKET_DETAIL.
 */
package com.belvivo.contract;

import android.content.Context;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.belvivo.api.MemberApiService;
import com.belvivo.bean.LiveGetRedPacketBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

/**
 * 红包结果
 */
public class RedEnvelopeResultPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * 获取红包信息
     */
    public static final int TYPE_GET_RED_PACKET_DETAIL = 1;
    public static final int ERROR_GET_RED_PACKET_DETAIL = -1;
    /**
     * Kept for the presenter's lifetime, only so that showApiMsg can be given a Context on
     * failure.
     */
    private Context context;

    public RedEnvelopeResultPresenter(Context context, IAppStringContract.IView view) {
        super(view);
        this.context = context;
    }

    @Override
    public void getData(int type, String... params) {
        // The type argument is not checked, so every call with any type fetches the red packet
        // detail for params[0].
        getRedPacketDetail(StringUtil.getString(0, params));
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
     * 获取红包信息
     */
    private void getRedPacketDetail(String bid) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class).getRedPacketDetail(bid), new RxSubscriber<HttpResult<LiveGetRedPacketBean>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Added directly to mDisposables, without a type key.
                mDisposables.add(d);
            }

            @Override
            protected int _onResultCode(HttpResult<LiveGetRedPacketBean> resultBean) {
                // Returns a fixed 0 rather than the response code.
                return 0;
            }

            @Override
            protected void _onNext(HttpResult<LiveGetRedPacketBean> resultBean) {
                if (resultBean.getData() != null && resultBean.getCode() == ApiConstants.CODE_SUCCESS) {
                    getView().getDataSuccess(resultBean.getData(), TYPE_GET_RED_PACKET_DETAIL);
                } else {
                    // Uses showApiMsg with the Context, not the plain show used for transport
                    // errors in showErrorToast.
                    ToastUtils.getInstance().showApiMsg(context, resultBean.getMsg());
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
                getView().onError(ERROR_GET_RED_PACKET_DETAIL);
            }
        });
    }
}
