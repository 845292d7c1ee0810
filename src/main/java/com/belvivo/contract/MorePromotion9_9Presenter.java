/*
 * Requests one page of the 9.9 promotion product listing and reports the outcome to an
 * IAppStringContract view. getData forwards the first three strings of param to
 * getNinePiecesOfNineProductCommodity as page number, page size and price. That method builds the
 * OtherApiService call and subscribes through RxManager. The subscriber delivers the decoded
 * Promotion9_9Bean with TYPE_FREE_POST_9_9_LIST, or reports ERROR_FREE_POST_9_9_LIST on failure,
 * so the view tells results apart by these codes.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.belvivo.api.OtherApiService;
import com.belvivo.bean.model.Promotion9_9Bean;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

public class MorePromotion9_9Presenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * 9.9包邮专区
     */
    public static final int TYPE_FREE_POST_9_9_LIST = 3;
    /**
     * The error code is the negation of the success code, the same pairing every presenter here
     * uses.
     */
    public static final int ERROR_FREE_POST_9_9_LIST = -3;


    public MorePromotion9_9Presenter(IAppStringContract.IView mView) {
        super(mView);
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
    public void getData(int type, String... param) {
        // The type argument is not checked, so any type value triggers this request.
        getNinePiecesOfNineProductCommodity(StringUtil.getString(0, param), StringUtil.getString(1, param), StringUtil.getString(2, param));
    }

    /**
     * 9.9专区分类获取
     *
     * @param pageNum
     * @param pageSize
     * @param price
     */
    public void getNinePiecesOfNineProductCommodity(String pageNum, String pageSize, String price) {
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class)
                        .getNinePiecesOfNineProductCommodity(pageNum, pageSize, price)
                , new RxDataSubscriber<Promotion9_9Bean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Stores the subscription in the inherited mDisposables.
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(Promotion9_9Bean promotion9_9Bean) {
                        getView().getDataSuccess(promotion9_9Bean, TYPE_FREE_POST_9_9_LIST);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_FREE_POST_9_9_LIST);
                    }
                });
    }
}
