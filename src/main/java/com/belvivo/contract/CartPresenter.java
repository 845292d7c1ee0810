/*
 * Drives the shopping-cart screen. getData maps a type code to one of four OrderApiService
 * requests: load the list, delete an item, change an item's count, or set the checked state. Each
 * request's subscriber reports back to the view through getDataSuccess with the same type code, or
 * through onError with the matching negative error code. Every subscription's Disposable goes to
 * addDisposables keyed by its type. The Context given at construction is used only for the toasts
 * shown by the count-change request.
 */
package com.belvivo.contract;

import android.content.Context;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.google.gson.Gson;
import com.belvivo.api.OrderApiService;
import com.belvivo.bean.CartItemInfoBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CartPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
    // 一系列异常
    public final static int ERROR_GET_CART_LIST = -0X0001;
    /**
     * Each error code is the negative of the TYPE_ value it pairs with; for example,
     * TYPE_ADD_OR_CUT is 3 and ERROR_ADD_OR_CUT is -3. Other presenters reuse the same numbers, so
     * a code only has meaning together with this presenter.
     */
    public final static int ERROR_DELETE_CART = -0X0002;
    public final static int ERROR_ADD_OR_CUT = -0X0003;
    public final static int ERROR_CART_SET_CHECKED = -0X0004;
    // 一系列接口
    public final static int TYPE_GET_CART_LIST = 0X0001;
    public final static int TYPE_DELETE_CART = 0X0002;
    public final static int TYPE_ADD_OR_CUT = 0X0003;
    public final static int TYPE_CART_SET_CHECKED = 0X0004;

    /**
     * Read only by the count-change subscriber, to show server messages through
     * ToastUtils.showApiMsg.
     */
    private Context context;

    public CartPresenter(Context context, IAppStringContract.IView view) {
        super(view);
        this.context = context;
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
    public void getData(int type, String... params) {
        // A type code not listed here falls through the switch, so no request is made and the view
        // gets no callback.
        switch (type) {
            case TYPE_GET_CART_LIST:
                // 购物车列表
                getCartList(type, ERROR_GET_CART_LIST);
                break;
            case TYPE_DELETE_CART:
                // 删除购物车
                List<Long> ids = new ArrayList<>();
                // Wraps the single cart id from params[0] in a list, so Gson writes a JSON array.
                // For params {"42","3"} the body is [42], and the position "3" travels along to be
                // handed back on success.
                ids.add(ParseUtil.parseLong(StringUtil.getString(0, params)));
                deleteCart(type, ERROR_DELETE_CART, new Gson().toJson(ids), StringUtil.getString(1, params));
                break;
            case TYPE_ADD_OR_CUT:
                // 增加或减少购物车商品数量
                addOrCut(type, ERROR_ADD_OR_CUT, StringUtil.getString(0, params), StringUtil.getString(1, params));
                break;
            case TYPE_CART_SET_CHECKED:
                // 设置购物车选中状态
                cartSetChecked(type, ERROR_CART_SET_CHECKED, StringUtil.getString(0, params));
                break;
        }
    }

    /**
     * 购物车列表
     */
    private void getCartList(final int type, final int errorType) {
        // doSubscribeData with an RxDataSubscriber hands _onNext the list itself rather than an
        // HttpResult wrapper. The list is passed to the view with no emptiness check.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OrderApiService.class)
                        .getCartList(),
                new RxDataSubscriber<List<CartItemInfoBean>>(true) {
                    @Override
                    protected void _onNext(List<CartItemInfoBean> cartItemInfoBeans) {
                        getView().getDataSuccess(cartItemInfoBeans, type);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // super.onSubscribe runs before the disposable is registered, so the base
                        // subscriber sees it first, as in every subscriber in these presenters.
                        super.onSubscribe(disposable);
                        addDisposables(disposable, type);
                    }
                });
    }

    /**
     * 添加或减少商品数量
     */
    private void addOrCut(final int type, final int errorType, String cartId, String cartNum) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class)
                        .addOrCut(cartId, cartNum),
                new RxSubscriber<HttpResult>(true) {

                    @Override
                    protected void _onNext(HttpResult result) {
                        // Only CODE_SUCCESS counts as success, and then the whole HttpResult goes
                        // to the view. Any other code first toasts the server message through the
                        // context and then reports errorType via _onError.
                        if (result.getCode() == ApiConstants.CODE_SUCCESS) {
                            getView().getDataSuccess(result, type);
                        } else {
                            ToastUtils.getInstance().showApiMsg(context, result.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    protected int _onResultCode(HttpResult result) {
                        return result.getCode();
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        // Keeps the base behaviour and also shows msg with this presenter's
                        // context, so an error here may produce a toast from each path.
                        super.showErrorToast(msg);
                        ToastUtils.getInstance().showApiMsg(context, msg);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        addDisposables(disposable, type);
                    }
                });
    }

    /**
     * 设置购物车选中状态
     */
    private void cartSetChecked(final int type, final int errorType, String json) {
        // The caller's string becomes a UTF-8 JSON request body as is; nothing here checks that it
        // is valid JSON.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class)
                        .cartSetChecked(body),
                new RxSubscriber<HttpResult>(true) {

                    @Override
                    protected void _onNext(HttpResult httpResult) {
                        // Success needs both non-null data and CODE_SUCCESS, so a success code
                        // with null data still ends in onError. Neither failure case shows a
                        // toast.
                        if (httpResult.getData() != null && httpResult.getCode() == ApiConstants.CODE_SUCCESS) {
                            getView().getDataSuccess(httpResult.getData(), type);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    protected int _onResultCode(HttpResult result) {
                        return result.getCode();
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        addDisposables(disposable, type);
                    }
                });
    }

    /**
     * 删除购物车
     */
    private void deleteCart(final int type, final int errorType, String json, final String position) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class)
                        .deleteCart(body),
                new RxSubscriber<HttpResult>(true) {

                    @Override
                    protected void _onNext(HttpResult result) {
                        if (result.getCode() == ApiConstants.CODE_SUCCESS) {
                            // On success the view gets the parsed position the caller supplied,
                            // not any server data. For position "3" it receives 3 with
                            // TYPE_DELETE_CART.
                            getView().getDataSuccess(ParseUtil.parseInt(position), type);
                        } else {
                            // Unlike the count-change request, this toast goes through
                            // ToastUtils.show without the presenter's context.
                            ToastUtils.getInstance().show(result.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    protected int _onResultCode(HttpResult result) {
                        return result.getCode();
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        addDisposables(disposable, type);
                    }
                });
    }
}
