/*
 * Sends list, delete and set-default requests for Qdd addresses through RxManager and reports each
 * result to the view under the apiType the caller passed in. getData picks the endpoint, and one
 * of two subscribe helpers wraps it in a Subscriber for that type. The Subscriber's response code
 * then decides between getDataSuccess with the whole response and a toast followed by onError.
 * Each subscription's Disposable goes to the presenter with its apiType as soon as the
 * subscription starts.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.belvivo.api.AlApiService229000;
import com.belvivo.bean.QddAddressListBean;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * 区号(自提)地址列表, as AddressListPresenter for the ordinary address book.
 * 1 列表, 2 删除 (id), 3 设为默认 (id), 4 新增后刷新列表 (same request as 1).
 * A failure reaches the view as the negative of its type.
 */
public class QddAddressListPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    public QddAddressListPresenter(IAppStringContract.IView view) {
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
    public void getData(int apiType, String... args) {
        // A service is fetched on each call; an apiType outside 1 to 4 matches no case and sends
        // nothing.
        AlApiService229000 api = ApiService.getInstance().initService(AlApiService229000.class);
        switch (apiType) {
            case 1:
            case 4:
                // Type 4 keeps its own number, so getDataSuccess lets the view tell a refresh
                // after adding from a first load.
                subscribe(apiType, api.getQddAddressList());
                break;
            case 2:
                // The delete reply is read as QddAddressListBean, so it shares subscribe; the id
                // is the first vararg.
                subscribe(apiType, api.deleteQddAddress(StringUtil.getString(0, args)));
                break;
            case 3:
                // Only this reply is a plain HttpResult, which is why it needs the second helper.
                subscribeResult(apiType, api.updateQddDefaultAddress(StringUtil.getString(0, args)));
                break;
        }
    }

    private void subscribe(final int apiType, Observable<QddAddressListBean> observable) {
        RxManager.getInstance().doSubscribe(observable, new Subscriber<QddAddressListBean>(apiType) {
            @Override
            protected int _onResultCode(QddAddressListBean result) {
                return result.getCode();
            }

            @Override
            protected String msg(QddAddressListBean result) {
                return result.getMsg();
            }
        });
    }

    private void subscribeResult(final int apiType, Observable<HttpResult> observable) {
        RxManager.getInstance().doSubscribe(observable, new Subscriber<HttpResult>(apiType) {
            @Override
            protected int _onResultCode(HttpResult result) {
                return result.getCode();
            }

            @Override
            protected String msg(HttpResult result) {
                return result.getMsg();
            }
        });
    }

    /**
     * Code 0 is the only success; any other code shows the server message and reports the error.
     */
    private abstract class Subscriber<T> extends RxSubscriber<T> {
        private final int apiType;

        Subscriber(int apiType) {
            super(true);
            this.apiType = apiType;
        }

        protected abstract String msg(T result);

        @Override
        public void onSubscribe(Disposable d) {
            super.onSubscribe(d);
            // Handed over with apiType when the subscription starts, before any item arrives.
            addDisposables(d, apiType);
        }

        @Override
        protected void _onNext(T result) {
            if (_onResultCode(result) == 0) {
                getView().getDataSuccess(result, apiType);
            } else {
                ToastUtils.getInstance().show(msg(result));
                _onError();
            }
        }

        @Override
        public void showErrorToast(String errorMsg) {
            ToastUtils.getInstance().show(errorMsg);
        }

        @Override
        protected void _onError() {
            // Example: a failed set-default reports -3, which cannot be mistaken for success type
            // 3.
            getView().onError(-apiType);
        }
    }
}
