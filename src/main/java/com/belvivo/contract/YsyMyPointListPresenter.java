/*
 * Fetches one page of point-wallet history for a view that shares the string-param contract.
 * getData accepts only TYPE_DETAIL_LIST and forwards params 0 and 1 as page and views to
 * getYjgIntegralWalletHistory. The view receives the unwrapped YsyPointBean under the same type
 * code. A failing code or missing data becomes onError(ERROR_DETAIL_LIST).
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.belvivo.api.MemberApiService;
import com.belvivo.bean.YsyPointBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

public class YsyMyPointListPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
    /**
     * The error code is the negation of the single type code it pairs with.
     */
    public final static int ERROR_DETAIL_LIST = -1;
    public final static int TYPE_DETAIL_LIST = 1;

    public YsyMyPointListPresenter(IAppStringContract.IView view) {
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

    @Override
    public void getData(int type, String... params) {
        switch (type) {
            case TYPE_DETAIL_LIST://获取积分明细
                // params[0] is the page and params[1] the views argument; any other type starts no
                // request.
                getYsyMyPointList(type, ERROR_DETAIL_LIST, StringUtil.getString(0, params), StringUtil.getString(1, params));
                break;
        }
    }

    private void getYsyMyPointList(int type, int errorType, String page, String views) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class).getYjgIntegralWalletHistory(page, views), new RxSubscriber<HttpResult<YsyPointBean>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // The disposable is registered under the request type.
                addDisposables(d,type);
            }

            @Override
            protected void _onNext(HttpResult<YsyPointBean> source) {
                // Success needs both CODE_SUCCESS and non-null data; otherwise the view gets
                // ERROR_DETAIL_LIST.
                if (source.getCode() == ApiConstants.CODE_SUCCESS && source.getData() != null) {
                    getView().getDataSuccess(source.getData(), type);
                } else _onError();


            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

            @Override
            protected int _onResultCode(HttpResult<YsyPointBean> source) {
                // Hands the server's own code to the base subscriber.
                return source.getCode();
            }
        });
    }


}
