/*
 * Loads the data for a promotion screen: two sale lists, seckill products, a nine-item offer,
 * category tabs and banners, each chosen in getData by a type constant. Every request follows the
 * same path. ApiService builds the call, RxManager.doSubscribeData runs it with an
 * RxDataSubscriber, and the subscription is registered with addDisposables under the type. Then
 * _onNext sends the view either getDataSuccess with that type or onError with the paired negative
 * code. A payload counts as success only when ListUtil.isNotEmpty accepts its list, so an empty
 * list is reported the same way as an error. Only the seckill request reads params, taking the
 * first element as its source argument.
 */
package com.belvivo.contract2;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.belvivo.api.OtherApiService;
import com.belvivo.bean.PromotionPrdTabBean;
import com.belvivo.bean.model.Promotion9_9Bean;
import com.belvivo.bean.model.PromotionSaleBean;
import com.belvivo.bean.model.PromotionSecKillBean;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.ui.view.slide.adpter.PromotionBannerBean;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class PromotionPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
    /**
     * 1 京东超值秒杀
     */
    public static final int TYPE_SALE1_LIST = 1;
    /**
     * Type codes run from 1 to 6, and each error code is the negation of its type, e.g.
     * TYPE_SEC_KILL 3 pairs with ERROR_SEC_KILL -3.
     */
    public static final int ERROR_SALE1_LIST = -1;
    /**
     * 2 品牌热卖
     */
    public static final int TYPE_SALE2_LIST = 2;
    public static final int ERROR_SALE2_LIST = -2;
    /**
     * 3 秒杀
     */
    public static final int TYPE_SEC_KILL = 3;
    public static final int ERROR_SEC_KILL = -3;
    /**
     * 4 9元9件
     */
    public static final int TYPE_9_9 = 4;
    public static final int ERROR_9_9 = -4;
    /**
     * 5 获取品类信息
     */
    public static final int TYPE_PROMOTION_PRD_TAB = 5;
    public static final int ERROR_PROMOTION_PRD_TAB = -5;
    /**
     * 6 获取展示Banner图
     */
    public static final int TYPE_PROMOTION_BANNER = 6;
    public static final int ERROR_PROMOTION_BANNER = -6;


    public PromotionPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        // Adds nothing beyond the base cleanup.
        super.onDestroy();

    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        // Supplies the contract's shared emptyView to the base presenter.
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int type, String... params) {
        // A null params array stops every request type, even the ones that never read params.
        if (params == null) return;

        switch (type) {
            case TYPE_SALE1_LIST://1
                getJdActivity(type, ERROR_SALE1_LIST);
                break;
            case TYPE_SALE2_LIST://2
                getSale2(type, ERROR_SALE2_LIST);
                break;
            case TYPE_SEC_KILL://3
                // Only the first element of params is passed on, as the from argument, together
                // with a fixed "1".
                getPromotionSecKill(type, ERROR_SEC_KILL, StringUtil.getString(0, params));
                break;
            case TYPE_9_9://4
                getNinePiecesOfNineProductCommodity(type, ERROR_9_9);
                break;
            case TYPE_PROMOTION_PRD_TAB://5
                getPromotionPrdTab(type, ERROR_PROMOTION_PRD_TAB);
                break;
            case TYPE_PROMOTION_BANNER://6
                getPromotionActivityList(type, ERROR_PROMOTION_BANNER);
                break;
            // Unknown types fall through without any request, so the view gets no callback at all.
            default:
                break;
        }
    }

    /*京东超级活动*/
    private void getJdActivity(final int TYPE, final int TYPE_ERROR) {
        // The fixed arguments "1" and "3" are sent as given; this request takes no caller input.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class).getJdActivity("1", "3"), new RxDataSubscriber<PromotionSaleBean>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Registering under TYPE ties this subscription to its request type in the
                // presenter.
                addDisposables(d, TYPE);
            }

            @Override
            protected void _onNext(PromotionSaleBean data) {
                // The bean is unwrapped to its focus list for the view; a null bean and an empty
                // list both lead to ERROR_SALE1_LIST.
                if (data != null && ListUtil.isNotEmpty(data.getFocusContextDOS())) {
                    getView().getDataSuccess(data.getFocusContextDOS(), TYPE);
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(TYPE_ERROR);
            }
        });
    }

    /*品牌热卖*/
    private void getSale2(final int TYPE, final int TYPE_ERROR) {
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class).getJuHotProduct("2", "1", "3"), new RxDataSubscriber<PromotionSaleBean>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, TYPE);
            }

            @Override
            protected void _onNext(PromotionSaleBean data) {
                if (data != null && ListUtil.isNotEmpty(data.getFocusContextDOS())) {
                    // Unwraps the same way as getJdActivity, so the view receives the same list
                    // type for both sale requests and tells them apart only by TYPE.
                    getView().getDataSuccess(data.getFocusContextDOS(), TYPE);
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(TYPE_ERROR);
            }
        });
    }

    /*
     * 秒杀活动
     * */
    private void getPromotionSecKill(final int TYPE, final int TYPE_ERROR, String from) {
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class).getPromotionSecKill(from, "1"), new RxDataSubscriber<List<PromotionSecKillBean>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, TYPE);
            }

            @Override
            protected void _onNext(List<PromotionSecKillBean> data) {
                // The server list is forwarded unchanged when it has items; otherwise the view
                // gets ERROR_SEC_KILL.
                if (ListUtil.isNotEmpty(data)) {
                    getView().getDataSuccess(data, TYPE);
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(TYPE_ERROR);
            }
        });
    }

    /*
     * 获取品类信息
     * */
    private void getPromotionPrdTab(final int TYPE, final int TYPE_ERROR) {
        // Takes no arguments, so the tabs depend only on the server response.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class).getPromotionPrdTab(), new RxDataSubscriber<List<PromotionPrdTabBean>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, TYPE);
            }

            @Override
            protected void _onNext(List<PromotionPrdTabBean> data) {
                if (ListUtil.isNotEmpty(data)) {
                    getView().getDataSuccess(data, TYPE);
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(TYPE_ERROR);
            }
        });
    }

    /*
     * 获取Banner图
     * */
    private void getPromotionActivityList(final int TYPE, final int TYPE_ERROR) {
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class).getProtmotionActivityList(), new RxDataSubscriber<List<PromotionBannerBean>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, TYPE);
            }

            @Override
            protected void _onNext(List<PromotionBannerBean> data) {
                if (ListUtil.isNotEmpty(data)) {
                    // Banner beans go to the view unchanged when the list has items; otherwise the
                    // view gets ERROR_PROMOTION_BANNER.
                    getView().getDataSuccess(data, TYPE);
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(TYPE_ERROR);
            }
        });
    }

    /*
     * 9元9件
     * */
    public void getNinePiecesOfNineProductCommodity(final int TYPE, final int TYPE_ERROR) {
        // Being public, this method can be called without getData, which skips the null params
        // check; it always sends the fixed strings "0", "1" and "10".
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class).getNinePiecesOfNineProductCommodity("0", "1", "10"), new RxDataSubscriber<Promotion9_9Bean>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, TYPE);
            }

            @Override
            protected void _onNext(Promotion9_9Bean data) {
                // The focus list inside Promotion9_9Bean is what reaches the view, matching the
                // shape of the two sale lists.
                if (ListUtil.isNotEmpty(data.getFocusContextDOS())) {
                    getView().getDataSuccess(data.getFocusContextDOS(), TYPE);
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(TYPE_ERROR);
            }
        });
    }
}
