/*
 * Fetches promotion materials from OtherApiService and reports the PromotionMaterialBean to an
 * IAppStringContract view. getData reads three positional string parameters and passes them to
 * getMaterials. getMaterials subscribes via RxManager.doSubscribeData and lets its
 * RxDataSubscriber deliver the unwrapped bean, checking only that it is not null.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.belvivo.api.OtherApiService;
import com.belvivo.bean.PromotionMaterialBean;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

public class PromotionMaterialPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * 获取素材列表
     */
    public final static int TYPE_GET_MATERIALS_LIST = 1;
    /**
     * 获取素材列表 -- error
     */
    public static final int ERROR_GET_MATERIALS_LIST = -1;

    public PromotionMaterialPresenter(IAppStringContract.IView view) {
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
    public void getData(int apiType, String... params) {
        // Only TYPE_GET_MATERIALS_LIST starts a request; the parameters are 0 type, 1 material id
        // and 2 url, all passed through unchanged.
        if (apiType == TYPE_GET_MATERIALS_LIST) {
            String type = StringUtil.getString(0, params);
            String material_id = StringUtil.getString(1, params);
            String url = StringUtil.getString(2, params);
            //获取素材列表
            getMaterials(type, material_id, url);
        }
    }

    private void getMaterials(String type, String material_id, String url) {
        RxManager.getInstance()
                .doSubscribeData(ApiService.getInstance().initService(OtherApiService.class)
                                .getMaterials(type, material_id, url),
                        new RxDataSubscriber<PromotionMaterialBean>(true) {


                            @Override
                            public void onSubscribe(Disposable d) {
                                super.onSubscribe(d);
                                // Adds the subscription to the base presenter's mDisposables.
                                mDisposables.add(d);
                            }

                            @Override
                            protected void _onNext(PromotionMaterialBean data) {
                                // A null bean is routed through _onError, so the view gets
                                // ERROR_GET_MATERIALS_LIST instead of a null result.
                                if (data != null) {
                                    getView().getDataSuccess(data, TYPE_GET_MATERIALS_LIST);
                                } else {
                                    _onError();
                                }
                            }

                            @Override
                            protected void _onError() {
                                // Reports ERROR_GET_MATERIALS_LIST both for failures raised by
                                // RxDataSubscriber and for the null-bean case above.
                                getView().onError(ERROR_GET_MATERIALS_LIST);
                            }
                        });
    }
}
