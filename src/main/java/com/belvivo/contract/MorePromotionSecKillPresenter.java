/*
 * Fetches the seckill promotion list for the view. getData acts only when type equals
 * TYPE_PROMOTION_SEC_KILL; other types are ignored and no callback fires. getPromotionSecKill
 * carries the type and its error code into the subscriber, which passes one of them back to the
 * view on success or failure.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.belvivo.api.OtherApiService;
import com.belvivo.bean.model.PromotionSecKillBean;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MorePromotionSecKillPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    public static final int TYPE_PROMOTION_SEC_KILL = 1;
    public static final int ERROR_PROMOTION_SEC_KILL = -1;

    public MorePromotionSecKillPresenter(IAppStringContract.IView mView) {
        super(mView);
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int type, String... param) {
        if (type == TYPE_PROMOTION_SEC_KILL) {
            // param position 0 becomes pageSize and position 1 becomes pageNum in
            // getPromotionSecKill's parameter list.
            getPromotionSecKill(type, ERROR_PROMOTION_SEC_KILL, StringUtil.getString(0, param), StringUtil.getString(1, param));
        }
    }

    private void getPromotionSecKill(final int type, final int typeError, final String pageSize, final String pageNum) {
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class)
                        .getPromotionSecKill(pageNum, pageSize)
                , new RxDataSubscriber<List<PromotionSecKillBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registers the subscription through addDisposables together with its
                        // type, unlike presenters here that add it to mDisposables directly.
                        addDisposables(d, type);
                    }

                    @Override
                    protected void _onNext(List<PromotionSecKillBean> promotionSecKillBeans) {
                        // A null list from the service is replaced by an empty ArrayList, so on
                        // success the view always receives a non-null list, possibly with zero
                        // items.
                        getView().getDataSuccess(promotionSecKillBeans == null ? new ArrayList<PromotionSecKillBean>() : promotionSecKillBeans, type);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(typeError);
                    }
                });
    }
}
