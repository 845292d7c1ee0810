/*
 * Presenter that loads one page of new-retail products for the view. getData ignores apiType and
 * always calls getNewRetailList with page index, page size and type id, read by position from
 * parameters. The AlApiService2092 request is subscribed through RxManager. The view then receives
 * the unwrapped SearchSelfPrdModel under TYPE_NEW_RETAIL_PRD_LIST, or ERROR_NEW_RETAIL_PRD_LIST on
 * failure.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.belvivo.api.AlApiService2092;
import com.belvivo.bean.model.SearchSelfPrdModel;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

/**
 *
 * <p>描述：新零售 产品列表P层</p>
 *  1.presenter页，接收view页的请求指令，并调用Model页具体的请求方法<br>
 *
 *  2.Model页请求返回的结果，在presenter经过逻辑处理，即时刷新view页<br>
 *
 */
public class NewRetailPrdListPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    public static final int TYPE_NEW_RETAIL_PRD_LIST = 3;//新零售产品列表
    public static final int ERROR_NEW_RETAIL_PRD_LIST = -3;

    public NewRetailPrdListPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    public void getData(int apiType, String... parameters) {
        // Because apiType is not checked, getData(0, "1", "20", "5") requests pageIndex "1",
        // pageSize "20" and typeId "5", and still reports success as apiType 3.
        getNewRetailList(StringUtil.getString(0, parameters), StringUtil.getString(1, parameters), StringUtil.getString(2, parameters));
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
     * 新零售产品 商品列表
     */
    private void getNewRetailList(String pageIndex, String pageSize, String typeId) {
        RxManager.getInstance().doSubscribe(
                ApiService.getInstance().initService(AlApiService2092.class).getNewRetailList(pageIndex, pageSize, typeId),
                new RxSubscriber<HttpResult<SearchSelfPrdModel>>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Stored straight in mDisposables, with no apiType.
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(HttpResult<SearchSelfPrdModel> searchSelfPrdModelHttpResult) {
                        // Data is tested for null first and then the code. Both must hold, and
                        // only the unwrapped model is sent to the view.
                        if (searchSelfPrdModelHttpResult.getData()!=null&&searchSelfPrdModelHttpResult.getCode()==ApiConstants.CODE_SUCCESS){
                            getView().getDataSuccess(searchSelfPrdModelHttpResult.getData(), TYPE_NEW_RETAIL_PRD_LIST);
                        }else{
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        // Always -3, whatever apiType was passed to getData.
                        getView().onError(ERROR_NEW_RETAIL_PRD_LIST);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<SearchSelfPrdModel> result) {
                        // Gives the wrapped result's code to RxSubscriber.
                        return result.getCode();
                    }
                });
    }
}
