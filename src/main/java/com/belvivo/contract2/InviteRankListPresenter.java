/*
 * Loads the invite ranking list for a view typed by IAppStringContract. A caller invokes getData
 * with TYPE_FANS_TOP, and fansTop then requests the list from MemberApiService through RxManager.
 * A non-empty list goes to the view's getDataSuccess tagged with that type; anything else goes to
 * onError with ERROR_FANS_TOP. The subscription is handed to the base presenter with
 * addDisposables, together with the request type.
 */
package com.belvivo.contract2;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;
import com.belvivo.api.MemberApiService;
import com.belvivo.bean.InviteRankListBean;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class InviteRankListPresenter extends BaseMvpPresenter<IAppStringContract.IView>
        implements IAppStringContract.IPresenter {

    /**
     * Request type that tags a successful list; ERROR_FANS_TOP is its negative counterpart, and
     * onError receives it.
     */
    public static final int TYPE_FANS_TOP = 1;

    public static final int ERROR_FANS_TOP = -1;

    public InviteRankListPresenter(IAppStringContract.IView view) {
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

    /**
     * 获取数据
     * @param reqType mvp的type，请求什么类型数据
     * @param params 参数，针对请求，根据需要传递需要的参数
     */
    @Override
    public void getData(int reqType, String... params) {

        // A reqType other than TYPE_FANS_TOP matches no case, so nothing is requested and the view
        // gets no callback; params is never read.
        switch (reqType) {

            case TYPE_FANS_TOP:
                fansTop(reqType, ERROR_FANS_TOP);
                break;
        }
    }

    /**
     * 邀请排行榜
     */
    private void fansTop(int apiType, int errorType) {

        RxManager.getInstance().doSubscribeData(
                ApiService.getInstance().initService(MemberApiService.class).fansTop(),
                new RxDataSubscriber<List<InviteRankListBean>>(true){

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(List<InviteRankListBean> data) {
                        // Only a list that ListUtil.isNotEmpty accepts reaches getDataSuccess; any
                        // other list goes through _onError, so the view gets onError(-1) and no
                        // empty success.
                        if(ListUtil.isNotEmpty(data)) {
                            getView().getDataSuccess(data, apiType);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }
                }
        );
    }
}
