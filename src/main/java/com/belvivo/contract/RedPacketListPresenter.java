/*
 * Requests one page of red packets filtered by an optional type and passes only the page's record
 * list to the view. getRedPacketList builds the JSON body by string concatenation from params 0 to
 * 2 (type, page number, page size) and posts it through doSubscribeData with an RxDataSubscriber.
 * A page with no records is reported as ERROR_LIST, the same as a failed request.
 */
package com.belvivo.contract;

import android.text.TextUtils;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.belvivo.api.YylApiService;
import com.belvivo.bean.model.RedPacketListBean;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 红包列表
 */
public class RedPacketListPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * 红包列表
     */
    public static final int TYPE_LIST = 3;
    public static final int ERROR_LIST = -3;

    public RedPacketListPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getData(int type, String... params) {
        switch (type) {
            case TYPE_LIST:
                // Params 0, 1 and 2 become type, pageNo and pageSize in that order.
                getRedPacketList(type, ERROR_LIST, StringUtil.getString(0, params), StringUtil.getString(1, params), StringUtil.getString(2, params));
                break;
            default:
                break;
        }
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    /**
     * 红包列表
     */
    private void getRedPacketList(final int apiType, final int errorType, String type, String pageNo, String pageSize) {
        // Every value is written as a JSON string, and a null or empty type becomes "". For
        // example, type null, pageNo "1" and pageSize "10" give
        // {"type":"","pageNo":"1","pageSize":"10"}.
        String body = "{" +
                "\"type\":\"" + (TextUtils.isEmpty(type) ? "" : type) + "\"," +
                "\"pageNo\":\"" + pageNo + "\"," +
                "\"pageSize\":\"" + pageSize + "\"}";

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(YylApiService.class).getRedPacketList(requestBody), new RxDataSubscriber<RedPacketListBean>(true) {
            @Override
            protected void _onNext(RedPacketListBean redPacketListBean) {
                // Both a null bean and an empty records list lead to onError(ERROR_LIST), so the
                // view treats an empty page the same as a failure. On success only the records
                // list is passed on, not the bean.
                if (redPacketListBean != null && ListUtil.isNotEmpty(redPacketListBean.getRecords())) {
                    getView().getDataSuccess(redPacketListBean.getRecords(), apiType);
                } else {
                    _onError();
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Registered under apiType, which getData always sets to TYPE_LIST.
                addDisposables(d, apiType);
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }
        });
    }

}
