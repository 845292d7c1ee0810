/*
 * Loads fan activity records for a view, either across all members or for one member, through a
 * single request type. getData picks one of the two requests by whether a member id was passed as
 * the third parameter. Both paths share the same subscriber logic: they register the subscription
 * under the type and answer through getDataSuccess or through onError with
 * ERROR_FANS_FLOW_RADAR_LIST. Because both paths report with the same codes, the view cannot tell
 * from the callback which query ran.
 */
package com.belvivo.contract2;

import android.text.TextUtils;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.belvivo.api.GoodsApiService;
import com.belvivo.bean.FansDynamicBean;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

public class FansFlowRadarListPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    public FansFlowRadarListPresenter(IAppStringContract.IView view) {
        super(view);
    }
    
    /**
     * The only request type here; its error code is its negative.
     */
    public static final int TYPE_FANS_FLOW_RADAR_LIST = 1;
    public static final int ERROR_FANS_FLOW_RADAR_LIST = -1;
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        // Supplies the contract's shared emptyView to the base presenter.
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int type, String... params) {
        switch (type) {
            case TYPE_FANS_FLOW_RADAR_LIST:
                // TextUtils.isEmpty is true for null or "", so getData(1, "a", "b", "") runs the
                // all-members query with "a" and "b", while getData(1, "a", "b", "m1") runs the
                // per-member one.
                if (TextUtils.isEmpty(StringUtil.getString(2, params))) {
                    getAllDataRadar(type, ERROR_FANS_FLOW_RADAR_LIST, StringUtil.getString(0, params), StringUtil.getString(1, params));
                } else {
                    getAllDataRadarById(type, ERROR_FANS_FLOW_RADAR_LIST, StringUtil.getString(0, params), StringUtil.getString(1, params), StringUtil.getString(2, params));
                }
                break;
        }
    }


    //按成员代码查询
    private void getAllDataRadarById(final int type, final int errorType, String dateRange, String radarDate, String memberId) {
        // Shares its checks with getAllDataRadar: success needs the success code and non-null
        // data.
        RxSubscriber<HttpResult<FansDynamicBean>> subscriber = new RxSubscriber<HttpResult<FansDynamicBean>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Hands the subscription to the base presenter, tagged with the request type.
                addDisposables(d, type);
            }

            @Override
            protected void _onNext(HttpResult<FansDynamicBean> data) {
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

        // The service takes memberId first, so the arguments are reordered here from this method's
        // dateRange, radarDate, memberId order.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(GoodsApiService.class)
                .getAllDataRadarById(memberId, dateRange, radarDate), subscriber);

    }

    //不按成员代码查询
    private void getAllDataRadar(final int type, final int errorType, String dateRange, String radarDate) {
        // Same handling as the per-member path; only the endpoint and its two arguments differ.
        RxSubscriber<HttpResult<FansDynamicBean>> subscriber = new RxSubscriber<HttpResult<FansDynamicBean>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, type);
            }

            @Override
            protected void _onNext(HttpResult<FansDynamicBean> data) {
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

        // Forwards the first two params unchanged.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(GoodsApiService.class)
                .getAllDataRadar(dateRange, radarDate), subscriber);

    }


}
