/*
 * Routes four apiType codes to four remote calls about voucher wallets and a center summary, and
 * reports each outcome to the string-parameter view. getData maps 1, 2, 11 and 12 each to a
 * private request method and passes along the matching negative error code, so the view can tell
 * failures apart. Each request subscribes through RxManager and counts a response as success only
 * when its code equals ApiConstants.CODE_SUCCESS and its data is non-null; otherwise it calls
 * onError. The two history calls page by the first two string params, the info call takes the
 * member id from TCUserMgr, and the center call takes no input.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.belvivo.api.AlApiService2092;
import com.belvivo.api.MemberApiService;
import com.belvivo.bean.CloudsBuySzqListBean;
import com.belvivo.mine.bean.CloudsBuyCenterBean;
import com.belvivo.mine.bean.CloudsBuySzqBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

/**
 * 描述：有機券详情
 */
public class CloudsBuySzqPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    public static final int TYPE_DETAIL_LIST = 1;//获取员工券流水
    public static final int TYPE_DETAIL_INFO = 2;//获取员工券数据
    public static final int TYPE_DETAIL_LIST_WORLD = 11;//获取全球员工券流水
    public static final int TYPE_DETAIL_INFO_WORLD = 12;//获取有機購中心数据

    /**
     * Each error code is the negative of its type code; for example TYPE_DETAIL_LIST_WORLD 11
     * pairs with ERROR_DETAIL_LIST_WORLD -11.
     */
    public static final int ERROR_DETAIL_LIST = -1;//获取员工券流水
    public static final int ERROR_DETAIL_INFO = -2;//获取员工券数据
    public static final int ERROR_DETAIL_LIST_WORLD = -11;//获取全球员工券流水
    public static final int ERROR_DETAIL_INFO_WORLD = -12;//获取有機購中心数据

    public CloudsBuySzqPresenter(IAppStringContract.IView iView) {
        super(iView);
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
        // The default branch is listed first but still only catches unmatched codes: apiType 3,
        // for example, makes no request and produces no callback.
        switch (apiType) {
            default:
                break;
            case TYPE_DETAIL_LIST://获取员工券流水
                // params[0] and params[1], read through StringUtil.getString, go to the endpoint
                // as pageNum and pageSize strings without being parsed here.
                getYjgAppreciationVoucherWalletHistory(apiType, ERROR_DETAIL_LIST, StringUtil.getString(0, params), StringUtil.getString(1, params));
                break;
            case TYPE_DETAIL_INFO://获取员工券数据
                // No params are used; the member id is read from TCUserMgr only when the request
                // is built.
                getYjgAppreciationVoucherWalletsByMemberId(apiType, ERROR_DETAIL_INFO);
                break;
            case TYPE_DETAIL_LIST_WORLD://获取全球员工券流水
                getYjgForeignAppreciationVoucherWalletHistory(apiType, ERROR_DETAIL_LIST_WORLD, StringUtil.getString(0, params), StringUtil.getString(1, params));
                break;
            case TYPE_DETAIL_INFO_WORLD://获取有機購中心数据
                // This getCloudPrd calls AlApiService2092.cloudsBuyCenter with no arguments and
                // ignores params entirely.
                getCloudPrd(apiType, ERROR_DETAIL_INFO_WORLD);
                break;
        }
    }

    /**
     * 获取员工券流水
     */
    private void getYjgAppreciationVoucherWalletHistory(final int apiType, final int errorType, String pageNum, String pageSize) {
        RxManager.getInstance().doSubscribe(
                ApiService.getInstance().initService(MemberApiService.class).getYjgAppreciationVoucherWalletHistory(pageNum, pageSize), new RxSubscriber<HttpResult<CloudsBuySzqListBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registered with apiType, as in the other history requests.
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(HttpResult<CloudsBuySzqListBean> cloudsBuyListBeanHttpResult) {
                        // Both conditions must hold: a CODE_SUCCESS response whose data is null
                        // still goes to _onError, and the view receives ERROR_DETAIL_LIST (-1).
                        if (cloudsBuyListBeanHttpResult.getCode() == ApiConstants.CODE_SUCCESS && cloudsBuyListBeanHttpResult.getData() != null) {
                            getView().getDataSuccess(cloudsBuyListBeanHttpResult.getData(), apiType);
                        } else {
                            // Calling _onError here sends a bad code or empty data to the view
                            // through the same errorType callback as any other _onError call.
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<CloudsBuySzqListBean> result) {
                        // Exposes the HttpResult envelope's code to the RxSubscriber base class.
                        return result.getCode();
                    }
                }
        );
    }

    /**
     * 获取全球员工券流水
     */
    private void getYjgForeignAppreciationVoucherWalletHistory(final int apiType, final int errorType, String pageNum, String pageSize) {
        // Mirrors the domestic history request but calls the foreign endpoint, so the view sees
        // apiType 11 on success and -11 on failure.
        RxManager.getInstance().doSubscribe(
                ApiService.getInstance().initService(MemberApiService.class).getYjgForeignAppreciationVoucherWalletHistory(pageNum, pageSize), new RxSubscriber<HttpResult<CloudsBuySzqListBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(HttpResult<CloudsBuySzqListBean> cloudsBuyListBeanHttpResult) {
                        if (cloudsBuyListBeanHttpResult.getCode() == ApiConstants.CODE_SUCCESS && cloudsBuyListBeanHttpResult.getData() != null) {
                            getView().getDataSuccess(cloudsBuyListBeanHttpResult.getData(), apiType);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<CloudsBuySzqListBean> result) {
                        return result.getCode();
                    }
                }
        );
    }

    /**
     * 会员员工券
     */
    private void getYjgAppreciationVoucherWalletsByMemberId(final int apiType, final int errorType) {
        RxManager.getInstance().doSubscribe(
                ApiService.getInstance().initService(MemberApiService.class).getYjgAppreciationVoucherWalletsByMemberId(TCUserMgr.getInstance().getMemberId()), new RxSubscriber<CloudsBuySzqBean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // This disposable goes straight into mDisposables without apiType, unlike
                        // the two history requests, which use addDisposables.
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(CloudsBuySzqBean cloudsBuySzqBean) {
                        if (cloudsBuySzqBean.getCode() == ApiConstants.CODE_SUCCESS && cloudsBuySzqBean.getData() != null) {
                            getView().getDataSuccess(cloudsBuySzqBean.getData(), apiType);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        // The message is shown through ToastUtils first, and super.showErrorToast
                        // still runs afterwards, so the base class handling is kept.
                        ToastUtils.getInstance().show(msg);
                        super.showErrorToast(msg);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(CloudsBuySzqBean cloudsBuySzqBean) {
                        // The code comes from the bean itself, since the response has no separate
                        // envelope.
                        return cloudsBuySzqBean.getCode();
                    }
                }
        );
    }

    /**
     * 有機購中心数据请求
     */
    private void getCloudPrd(final int apiType, final int errorType) {
        // Requests the center summary with no parameters; the result is delivered under apiType
        // 12, or error -12.
        RxManager.getInstance().doSubscribe(
                ApiService.getInstance().initService(AlApiService2092.class).cloudsBuyCenter(), new RxSubscriber<CloudsBuyCenterBean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // As in the member-info request, the disposable is added directly to
                        // mDisposables with no apiType.
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(CloudsBuyCenterBean cloudsBuyCenterBean) {
                        // A CODE_SUCCESS response with null data still counts as a failure and
                        // yields onError(-12).
                        if (cloudsBuyCenterBean.getCode() == ApiConstants.CODE_SUCCESS && cloudsBuyCenterBean.getData() != null) {
                            getView().getDataSuccess(cloudsBuyCenterBean.getData(), apiType);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        // Same toast-then-super order as the member-info request.
                        ToastUtils.getInstance().show(msg);
                        super.showErrorToast(msg);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(CloudsBuyCenterBean cloudsBuyCenterBean) {
                        return cloudsBuyCenterBean.getCode();
                    }
                }
        );
    }
}
