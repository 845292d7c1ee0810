/*
 * Loads a refund's details and cancels a refund, both keyed by the refund number passed as the
 * first parameter. getData sends TYPE_REFUND_DETAIL to refundInfo and TYPE_CANCEL_REFUND to
 * cancelRefundOrder; any other code does nothing. Each method gets the request code for its
 * success callback and the matching negative error code for failures. Each call subscribes through
 * RxManager to MineApiService and adds its disposable to mDisposables. Results reach the view
 * through getDataSuccess with the request code, and every failure branch ends in onError with the
 * error code.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.belvivo.api.MineApiService;
import com.belvivo.bean.RefundDetailBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

/**
 * 退款详情
 */
public class RefundDetailPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * Request codes; each ERROR_ constant below is the negated request code, e.g.
     * TYPE_CANCEL_REFUND 2 pairs with -2.
     */
    public final static int TYPE_REFUND_DETAIL = 1;
    public final static int TYPE_CANCEL_REFUND = 2;

    public final static int ERROR_REFUND_DETAIL = -1;
    public final static int ERROR_CANCEL_REFUND = -2;

    /**
     * No Context is kept, since nothing in this class reads string resources.
     */
    public RefundDetailPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int reqCode, String... params) {
        // Both branches read only params[0], the refund number.
        if (reqCode == TYPE_REFUND_DETAIL) {
            //退款详情
            refundInfo(reqCode, ERROR_REFUND_DETAIL,
                    StringUtil.getString(0, params));
        } else if (reqCode == TYPE_CANCEL_REFUND) {
            //取消退款
            cancelRefundOrder(reqCode, ERROR_CANCEL_REFUND, StringUtil.getString(0, params));
        }
    }


    /**
     * 退款详情
     *
     * @param code
     * @param errorCode
     * @param refundNo
     */
    private void refundInfo(final int code, final int errorCode, String refundNo) {
        // code and errorCode are captured by the anonymous subscriber, so the view can tell which
        // request the answer belongs to.
        RxManager.getInstance().doSubscribe(
                ApiService.getInstance().initService(MineApiService.class).refundInfo(refundNo),
                new RxSubscriber<RefundDetailBean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(RefundDetailBean resp) {
                        // Success needs the success code and non-null data; otherwise the server
                        // message is toasted and then _onError reports errorCode.
                        if (resp.getCode() == ApiConstants.CODE_SUCCESS && resp.getData() != null) {
                            getView().getDataSuccess(resp.getData(), code);
                        } else {
                            ToastUtils.getInstance().show(resp.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        // The base handling runs first, then the same message is shown as a toast
                        // here.
                        super.showErrorToast(msg);
                        ToastUtils.getInstance().show(msg);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorCode);
                    }

                    @Override
                    protected int _onResultCode(RefundDetailBean response) {
                        return response.getCode();
                    }
                }
        );
    }

    /**
     * 取消退款
     *
     * @param code
     * @param errorCode
     * @param refundNo
     */
    private void cancelRefundOrder(final int code, final int errorCode, final String refundNo) {

        RxManager.getInstance().doSubscribe(
                ApiService.getInstance().initService(MineApiService.class).cancelRefundOrder(refundNo),
                new RxSubscriber<HttpResult>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(HttpResult resp) {
                        // Unlike refundInfo, success depends only on the code, and the whole
                        // HttpResult goes to the view; the server message is toasted on both
                        // branches.
                        if (resp.getCode() == ApiConstants.CODE_SUCCESS) {
                            ToastUtils.getInstance().show(resp.getMsg());
                            getView().getDataSuccess(resp, code);
                        } else {
                            ToastUtils.getInstance().show(resp.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        super.showErrorToast(msg);
                        ToastUtils.getInstance().show(msg);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorCode);
                    }

                    @Override
                    protected int _onResultCode(HttpResult response) {
                        return response.getCode();
                    }
                }
        );
    }
}
