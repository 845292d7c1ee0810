/*
 * Fetches a fan's detail record and a fan's dated activity data for a view, with getData choosing
 * the request by type code. Each request builds its own subscriber and registers the subscription
 * with the base presenter under the request type. It answers the view through getDataSuccess with
 * that type, or through onError with the matching negative code. The detail request also shows
 * server and error messages as toasts, while the activity request overrides neither showErrorToast
 * nor toasts the server message.
 */
package com.belvivo.contract2;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.belvivo.api.GoodsApiService;
import com.belvivo.api.MineApiService;
import com.belvivo.bean.FansDetailBean;
import com.belvivo.bean.FansDynamicBean;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

public class FansDetailPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    public FansDetailPresenter(IAppStringContract.IView view) {
        super(view);
    }

    /**
     * Type codes belong to this presenter alone; each error code is the negative of its type.
     */
    public static final int TYPE_FANS_DETAIL = 1;
    public static final int ERROR_FANS_DETAIL = -1;

    public static final int TYPE_FANS_DYNAMIC = 2;
    public static final int ERROR_FANS_DYNAMIC = -2;

    /**
     * Supplies the contract's shared emptyView to the base presenter.
     */
    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int type, String... params) {
        switch (type) {
            case TYPE_FANS_DETAIL:
                // Only the first param is used, and it goes in as the token for the detail
                // request.
                feesDesc(type, ERROR_FANS_DETAIL, StringUtil.getString(0, params));
                break;
            case TYPE_FANS_DYNAMIC:
                // Params map by position to memberId, beginDay and endDay, and reach the service
                // in that same order.
                getDataRadarByMemberId(type, ERROR_FANS_DYNAMIC, StringUtil.getString(0, params),StringUtil.getString(1, params),StringUtil.getString(2, params));
                break;

        }
    }

    private void feesDesc(final int type, final int errorType, String token) {
        // FansDetailBean carries code, msg and data itself, so this subscriber is typed on it
        // directly instead of on HttpResult.
        RxSubscriber<FansDetailBean> subscriber = new RxSubscriber<FansDetailBean>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, type);
            }

            @Override
            protected void _onNext(FansDetailBean data) {
                // On a failure code or missing data, the server's msg is toasted before the view
                // gets ERROR_FANS_DETAIL.
                if (data.getCode() == ApiConstants.CODE_SUCCESS && data.getData() != null) {
                    getView().getDataSuccess(data.getData(), type);
                } else {
                    ToastUtils.getInstance().show(data.getMsg());
                    _onError();
                }
            }

            @Override
            public void showErrorToast(String errorMsg) {
                // Keeps the base handling and adds a ToastUtils toast of the same message.
                super.showErrorToast(errorMsg);
                ToastUtils.getInstance().show(errorMsg);
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

            @Override
            protected int _onResultCode(FansDetailBean data) {
                return data.getCode();
            }
        };

        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MineApiService.class)
                .feesDesc(token), subscriber);

    }

    private void getDataRadarByMemberId(final int type, final int errorType, String memberId,String beginDay,String endDay) {
        // Takes the activity payload wrapped in HttpResult and, unlike the detail request, shows
        // no toast on failure.
        RxSubscriber<HttpResult<FansDynamicBean>> subscriber = new RxSubscriber<HttpResult<FansDynamicBean>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, type);
            }

            @Override
            protected void _onNext(HttpResult<FansDynamicBean> data) {
                // Delivers only when the code is success and data is present; otherwise the view
                // gets ERROR_FANS_DYNAMIC.
                if (data.getCode() == ApiConstants.CODE_SUCCESS && data.getData() != null) {
                    getView().getDataSuccess(data.getData(), type);
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

            @Override
            protected int _onResultCode(HttpResult<FansDynamicBean> data) {
                return data.getCode();
            }
        };

        // The activity data comes from GoodsApiService, while the detail request goes through
        // MineApiService.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(GoodsApiService.class)
                .getDataRadarByMemberId(memberId,beginDay,endDay), subscriber);

    }



}
