/*
 * Loads two things from OrderApiService: a total-and-wallet summary, and a paged record list. Both
 * go through RxDataSubscriber, so the callbacks receive the unwrapped beans. getData picks the
 * request by type code. Results reach the view tagged with the fixed TYPE_ constant, and failures
 * with the matching ERROR_ constant. Disposables are added straight to mDisposables rather than
 * through addDisposables keyed by type.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.belvivo.api.OrderApiService;
import com.belvivo.bean.GrabTotalAndWalletBean;
import com.belvivo.bean.model.CarveUpRecordListBean;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

public class CarveUpRecordPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
    // 一系列异常
    public final static int ERROR_GRAB_TOTAL = -0X0001;
    /**
     * Each error code is the negative of its type code; for example, TYPE_GRAB_ORDER is 2 and
     * ERROR_GRAB_ORDER is -2.
     */
    public final static int ERROR_GRAB_ORDER = -0X0002;
    // 一系列接口
    public final static int TYPE_GRAB_TOTAL = 0X0001;
    public final static int TYPE_GRAB_ORDER = 0X0002;

    public CarveUpRecordPresenter(IAppStringContract.IView view) {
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
        // Only the two declared type codes do anything. TYPE_GRAB_TOTAL ignores params entirely.
        switch (type) {
            case TYPE_GRAB_TOTAL:
                grabTotalAndWallet();
                break;
            case TYPE_GRAB_ORDER:
                // 瓜分记录
                grabOrder(StringUtil.getString(0, params), StringUtil.getString(1, params));
                break;
        }
    }

    /**
     * 瓜分总收益
     */
    private void grabTotalAndWallet(){
        RxManager.getInstance().doSubscribeData(
                ApiService.getInstance().initService(OrderApiService.class)
                        .grabTotalAndWallet(),
                new RxDataSubscriber<GrabTotalAndWalletBean>(true) {
                    @Override
                    protected void _onNext(GrabTotalAndWalletBean grabTotalAndWalletBean) {
                        // The callbacks use the class constants, not a type passed in, so each
                        // request always reports under its own fixed code.
                        getView().getDataSuccess(grabTotalAndWalletBean, TYPE_GRAB_TOTAL);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_GRAB_TOTAL);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        // Stored in the base class's mDisposables with no type key, unlike the
                        // presenters that call addDisposables(disposable, type).
                        mDisposables.add(disposable);
                    }
                });
    }

    /**
     * 瓜分记录
     */
    private void grabOrder(String pageNum, String pageSize){
        RxManager.getInstance().doSubscribeData(
                ApiService.getInstance().initService(OrderApiService.class)
                        .grabOrder(pageNum, pageSize),
                new RxDataSubscriber<CarveUpRecordListBean>(true) {
                    @Override
                    protected void _onNext(CarveUpRecordListBean carveUpRecordListBean) {
                        getView().getDataSuccess(carveUpRecordListBean, TYPE_GRAB_ORDER);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_GRAB_ORDER);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        mDisposables.add(disposable);
                    }
                });
    }
}
