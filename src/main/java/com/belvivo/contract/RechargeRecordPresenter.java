/*
 * Loads pages of recharge history for a company, optionally narrowed to one order number. getData
 * reads params 0 to 2 as company id, page number and page size, and param 3 as the order number.
 * An empty order number calls rechargeHistory; otherwise rechargeHistory2 sends it as an extra
 * argument. Both report the RechargeRecordBean data under TYPE_RECHARGE_RECORD, or
 * ERROR_RECHARGE_RECORD on failure, so the view cannot tell which endpoint answered.
 */
package com.belvivo.contract;

import android.text.TextUtils;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.belvivo.api.AlApiService2092;
import com.belvivo.mine.bean.RechargeRecordBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

/**
 * 充值记录
 */
public class RechargeRecordPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * 充值记录
     */
    public static final int TYPE_RECHARGE_RECORD = 1;

    /**
     * The only error code here; both history requests report failures with it.
     */
    public static final int ERROR_RECHARGE_RECORD = -1;

    public RechargeRecordPresenter(IAppStringContract.IView view) {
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
        // Only TYPE_RECHARGE_RECORD is handled; any other type does nothing.
        switch (type) {
            case TYPE_RECHARGE_RECORD:
                // TextUtils.isEmpty is true for both null and "". For example, params ("c1", "1",
                // "20", "") take the rechargeHistory branch, while ("c1", "1", "20", "A7") call
                // rechargeHistory2 with "A7".
                String id = StringUtil.getString(3, params);
                if (TextUtils.isEmpty(id)) {
                    rechargeHistory(StringUtil.getString(0, params), StringUtil.getString(1, params), StringUtil.getString(2, params));
                } else {
                    rechargeHistory2(StringUtil.getString(0, params), StringUtil.getString(1, params), StringUtil.getString(2, params), id);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 充值历史记录
     */
    private void rechargeHistory(String companyId, String pageNo, String pageSize) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService2092.class).rechargeHistory(companyId, pageNo, pageSize), new RxSubscriber<RechargeRecordBean>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Added straight to mDisposables rather than through addDisposables, so the
                // subscription is not keyed by a request type.
                mDisposables.add(d);
            }

            @Override
            protected int _onResultCode(RechargeRecordBean rechargeRecordBean) {
                return rechargeRecordBean.getCode();
            }

            @Override
            protected void _onNext(RechargeRecordBean rechargeRecordBean) {
                // Needs both CODE_SUCCESS and non-null data. Otherwise the server message is shown
                // and ERROR_RECHARGE_RECORD is reported.
                if (rechargeRecordBean.getCode() == ApiConstants.CODE_SUCCESS
                        && rechargeRecordBean.getData() != null) {
                    getView().getDataSuccess(rechargeRecordBean.getData(), TYPE_RECHARGE_RECORD);
                } else {
                    ToastUtils.getInstance().show(rechargeRecordBean.getMsg());
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_RECHARGE_RECORD);
            }
        });
    }

    /**
     * 充值历史记录
     */
    private void rechargeHistory2(String companyId, String pageNo, String pageSize, String orderNo) {
        // Same handling as rechargeHistory, but calls rechargeHistory2 and passes orderNo as a
        // fourth argument.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService2092.class).rechargeHistory2(companyId, pageNo, pageSize, orderNo), new RxSubscriber<RechargeRecordBean>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected int _onResultCode(RechargeRecordBean rechargeRecordBean) {
                return rechargeRecordBean.getCode();
            }

            @Override
            protected void _onNext(RechargeRecordBean rechargeRecordBean) {
                if (rechargeRecordBean.getCode() == ApiConstants.CODE_SUCCESS
                        && rechargeRecordBean.getData() != null) {
                    getView().getDataSuccess(rechargeRecordBean.getData(), TYPE_RECHARGE_RECORD);
                } else {
                    ToastUtils.getInstance().show(rechargeRecordBean.getMsg());
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_RECHARGE_RECORD);
            }
        });
    }

}
