/*
 * Looks up the card of the current user's tutor. For TYPE_TUTOR_VISIT_CARD, it reads the referrer
 * id from TCUserMgr and requests that member's info from MemberApiService. It then passes the
 * MineInfoBean data to the view, or ERROR_TUTOR_VISIT_CARD when the response is rejected or has no
 * data. This presenter keeps no onDestroy override and inherits the base one.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.belvivo.api.MemberApiService;
import com.belvivo.mine.bean.MineInfoBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * 导师名片接口实现类
 */
public class TutorVisitCardPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {


    /**
     * 查询导师名片
     */
    public static final int TYPE_TUTOR_VISIT_CARD = 1;

    /**
     * 查询导师名片 异常
     */
    public static final int ERROR_TUTOR_VISIT_CARD = -1;


    public TutorVisitCardPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int type, String... params) {
        // params are ignored. The tutor is always identified by the referrer id held in TCUserMgr,
        // so that id must already be set before this call.
        if (type == TYPE_TUTOR_VISIT_CARD) {
            getTutorMember(type, ERROR_TUTOR_VISIT_CARD);
        }
    }

    /**
     * 查询导师名片
     */
    private void getTutorMember(int type, int error) {
        // The referrer id is read each time a request is made, so a change in TCUserMgr takes
        // effect on the next call.
        Observable<MineInfoBean> observable = ApiService.getInstance().initService(MemberApiService.class).getTutorMember(TCUserMgr.getInstance().getReferrerId());
        RxManager.getInstance().doSubscribe(observable, new RxSubscriber<MineInfoBean>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Registered through addDisposables and tagged with the request type.
                addDisposables(d, type);
            }

            @Override
            protected void _onNext(MineInfoBean mineInfoBean) {
                // Success needs the success code and non-null data; anything else is reported as
                // ERROR_TUTOR_VISIT_CARD.
                if (ApiConstants.CODE_SUCCESS == mineInfoBean.getCode() && null != mineInfoBean.getData()) {
                    getView().getDataSuccess(mineInfoBean.getData(), type);
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(error);
            }

            @Override
            protected int _onResultCode(MineInfoBean mineInfoBean) {
                return mineInfoBean.getCode();
            }
        });
    }
}
