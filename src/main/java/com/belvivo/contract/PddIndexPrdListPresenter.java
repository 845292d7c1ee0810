/*
 * Presenter that searches products by posting an ApiParams object, serialized with Gson, as a JSON
 * request body. The view gets results under the caller's type code. A one-item response that
 * carries an auth URL is treated as a request for authorization: a PddAuthorizationEvent is posted
 * on the default EventBus and the error path runs.
 */
package com.belvivo.contract;

import android.text.TextUtils;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;
import com.google.gson.Gson;
import com.belvivo.api.OtherApiService;
import com.belvivo.bean.model.SearchPddPrdModel;
import com.belvivo.bean.msg.PddAuthorizationEvent;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 拼多多商品列表
 */
public class PddIndexPrdListPresenter extends BaseMvpPresenter<IPddPrdListContract.IView> implements IPddPrdListContract.IPresenter {

    public static final int TYPE_PDD_PRD_LIST = 3;

    public static final int ERROR_PDD_PRD_LIST = -3;

    public PddIndexPrdListPresenter(IPddPrdListContract.IView view) {
        super(view);
    }

    @Override
    public void getData(int type, ApiParams params) {
        // Any type is forwarded as apiType, while failures always report ERROR_PDD_PRD_LIST.
        searchPddPrd(type,ERROR_PDD_PRD_LIST,params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IPddPrdListContract.IView getEmptyView() {
        return IPddPrdListContract.emptyView;
    }

    /**
     * 搜索拼多多商品
     */
    private void searchPddPrd(final int apiType,final int errorType,ApiParams params){
        // Gson uses the public field names as keys, so the defaults give
        // {"pageNo":1,"pageSize":10,"opt_id":"","withCoupon":"true","isLoadMore":false},
        // isLoadMore included.
        String json = new Gson().toJson(params);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, json);
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class).searchPddPrd(body), new RxDataSubscriber<List<SearchPddPrdModel>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d,apiType);
            }
            @Override
            protected void _onNext(List<SearchPddPrdModel> data) {
                // An empty result is reported as an error, not as an empty page.
                if(ListUtil.isEmpty(data)){
                    _onError();
                }else {
                    // Only a list of exactly one item with a non-empty auth URL triggers this. A
                    // single item without a URL is a normal result.
                    if(data.size() == 1 && !TextUtils.isEmpty(data.get(0).getAuthUrl())){
                        // After the event is posted, the view still gets onError so the request
                        // counts as failed.
                        EventBus.getDefault().post(new PddAuthorizationEvent(data.get(0).getAuthUrl(),true));//转跳的授权
                        _onError();
                    }else {
                        getView().getDataSuccess(data,apiType);
                    }
                }
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }
        });
    }

    /**
     * 商品查询接口
     */
    public static class ApiParams {
        public long pageNo = 1;
        public long pageSize = 10;
        public String opt_id = "";
        public String withCoupon = "true";
        /**
         * Serialized and sent along with the other fields.
         */
        public boolean isLoadMore;
    }
}
