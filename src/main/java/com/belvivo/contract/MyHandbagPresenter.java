/*
 * Presenter that fetches the newcomer gift bag claim record. getData accepts only
 * TYPE_HANDBAG_INFO and calls GetNewBagInfoApi with itself and a callback. The callback hands the
 * HandbagInfoBean to the view with the original apiType, or reports ERROR_HANDBAG_INFO.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.belvivo.bean.HandbagInfoBean;
import com.belvivo.util.api.GetNewBagInfoApi;

/**
 * <p>描述：新人礼包/手提袋领取记录/P层</p>
 * 1.presenter页，接收view页的请求指令，并调用Model页具体的请求方法<br>
 *
 * 2.Model页请求返回的结果，在presenter经过逻辑处理，即时刷新view页<br>
 *
 */
public class MyHandbagPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    public static final int TYPE_HANDBAG_INFO = 1 ;//新人礼包领取记录
    public static final int ERROR_HANDBAG_INFO = -1;

    public MyHandbagPresenter(IAppStringContract.IView view) {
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
    public void getData(final int apiType, String... parameters) {
        // Any other apiType does nothing, so the view gets neither a success nor an error
        // callback.
        if (apiType==TYPE_HANDBAG_INFO){
            GetNewBagInfoApi.getNewBagInfo(this, new GetNewBagInfoApi.NewBagInfoApiCallBack() {
                @Override
                public void handbagApiSuccess(HandbagInfoBean handbagInfoBean) {
                    getView().getDataSuccess(handbagInfoBean,apiType);
                }

                @Override
                public void handbagApiError() {
                    // The error carries no detail, so the view only sees -1.
                    getView().onError(ERROR_HANDBAG_INFO);
                }
            });
        }
    }
}
