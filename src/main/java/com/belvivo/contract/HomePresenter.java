/*
 * Loads the home page's extra category tabs and delivers them to an IHomeContract view. getData
 * forwards type 5 to otherCategory, which subscribes through RxManager.doSubscribeData, so the
 * subscriber receives the list itself rather than an HttpResult. The disposable is registered
 * under the request type. A non-empty list goes to getDataSuccess and anything else to
 * onError(-5).
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;
import com.belvivo.api.OtherApiService;
import com.belvivo.bean.HomeOtherTabBean;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class HomePresenter extends BaseMvpPresenter<IHomeContract.IView> implements IHomeContract.IPresenter {

    public static final int TYPE_OTHER_TAB = 5;
    public static final int ERROR_OTHER_TAB = -5;

    public HomePresenter(IHomeContract.IView view) {
        super(view);
    }

    @Override
    public void getData(int apiType) {
        // Only TYPE_OTHER_TAB triggers a request; other values do nothing.
        if (apiType == TYPE_OTHER_TAB) {
            otherCategory(apiType, ERROR_OTHER_TAB);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 当View被销毁或者tag==null,getView()使用此View（避免View被销毁，在回调onResult中操作UI）
     */
    @Override
    protected IHomeContract.IView getEmptyView() {
        return IHomeContract.emptyView;
    }

    /**
     * 首页其他商品分类
     * @param type
     * @param errorType
     */
    public void otherCategory(final int type, final int errorType) {
        // otherCategory is public, so callers may bypass getData and pass their own type and error
        // codes, which come back unchanged in the view callbacks.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class).otherCategory(),
                new RxDataSubscriber<List<HomeOtherTabBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, type);
                    }

                    @Override
                    protected void _onNext(List<HomeOtherTabBean> result) {
                        // An empty list is treated as a failure rather than as an empty success.
                        if (ListUtil.isNotEmpty(result)) {
                            getView().getDataSuccess(result, type);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }
                });
    }


}
