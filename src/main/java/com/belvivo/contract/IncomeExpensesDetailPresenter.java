/*
 * Loads one page of wallet transaction entries and hands the result to the bound view. getData
 * only acts on TYPE_GET_WALLET_LOG_LIST. It sends a request through MineApiService.getWalletLog
 * and subscribes through RxManager. An anonymous RxSubscriber then either delivers the response
 * data to getDataSuccess tagged with type 1, or calls onError with -1. Each subscription is added
 * to the inherited mDisposables collection.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.belvivo.api.MineApiService;
import com.belvivo.bean.IncomeExpensesBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

/**
 * description: Presenter-收支明细
 */
public class IncomeExpensesDetailPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /** 获取钱包流水 */
    public static final int TYPE_GET_WALLET_LOG_LIST = 1;
    /** 获取钱包流水失败 */
    public static final int ERROR_GET_WALLET_LOG_LIST = -1;

    public IncomeExpensesDetailPresenter(IAppStringContract.IView view) {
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
    public void getData(int type, String... values) {
        if (type == TYPE_GET_WALLET_LOG_LIST) {
            // values must carry the page number at index 0 and the page size at index 1. Any other
            // type value falls through and sends no request.
            getWalletLog(StringUtil.getString(0, values), StringUtil.getString(1, values));
        }
    }

    private void getWalletLog(String pageNo, String pageSize) {
        Observable<IncomeExpensesBean> observable = ApiService.getInstance().initService(MineApiService.class)
                .getWalletLog(pageNo, pageSize);

        RxManager.getInstance().doSubscribe(observable, new RxSubscriber<IncomeExpensesBean>(true) {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                // Registering the disposable here puts this request into the presenter's shared
                // disposable collection alongside any other in-flight calls.
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(IncomeExpensesBean bean) {
                // A null data payload and a non-success code are both treated as failure. They
                // share ERROR_GET_WALLET_LOG_LIST with transport errors, so the view cannot tell
                // them apart.
                if (bean.getData() == null || bean.getCode() != ApiConstants.CODE_SUCCESS) {
                    getView().onError(ERROR_GET_WALLET_LOG_LIST);

                    return;
                }

                getView().getDataSuccess(bean.getData(), TYPE_GET_WALLET_LOG_LIST);
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_GET_WALLET_LOG_LIST);
            }

            @Override
            protected int _onResultCode(IncomeExpensesBean bean) {
                // Hands the server's response code back to RxSubscriber so the base subscriber can
                // inspect it.
                return bean.getCode();
            }
        });
    }
}
