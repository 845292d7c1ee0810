/*
 * Serves the fans screen by loading pages from MineApiService under three type codes. getData
 * routes by type and reads page number and page size from param positions 0 and 1. For
 * TYPE_GET_FANS_LIST, an empty position 2 selects getAllFansList2; a non-empty one selects
 * getAllFansList2ById with that value as custId. TYPE_SEARCH_FANS and TYPE_UPDATE_FANS issue the
 * same getAllFansList2 request as the plain list path but report under their own type codes. Every
 * path uses an RxSubscriber that unwraps HttpResult<MyFansInfoBean>. It sends the data with the
 * request type, or the negated error code when the code is not CODE_SUCCESS or the data is null,
 * so the view distinguishes results only by the type value.
 */
package com.belvivo.contract;

import android.text.TextUtils;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.belvivo.api.MineApiService;
import com.belvivo.bean.MyFansInfoBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

public class MyFansListPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    public static final int TYPE_GET_FANS_LIST = 1;
    public static final int ERROR_GET_FANS_LIST = -1;

    public static final int TYPE_SEARCH_FANS = 2;
    /**
     * Error codes mirror the type codes with a minus sign: 1 and -1, 2 and -2, 3 and -3.
     */
    public static final int ERROR_SEARCH_FANS = -2;

    public static final int TYPE_UPDATE_FANS = 3;
    public static final int ERROR_UPDATE_FANS = -3;

    public MyFansListPresenter(IAppStringContract.IView mView) {
        super(mView);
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
    public void getData(int type, String... param) {
        // Types outside the three constants send no request and trigger no callback.
        switch (type) {
            case TYPE_GET_FANS_LIST:
                // TextUtils.isEmpty treats both null and "" as empty, so a missing or blank
                // position 2 falls back to getAllFansList2 without a customer id.
                if (TextUtils.isEmpty(StringUtil.getString(2, param))) {
                    getAllFansList2(type, ERROR_GET_FANS_LIST, StringUtil.getString(0, param), StringUtil.getString(1, param));
                } else {
                    // The same param position 2 is read again and passed as custId; both branches
                    // report with TYPE_GET_FANS_LIST.
                    getAllFansList2ById(type, ERROR_GET_FANS_LIST, StringUtil.getString(0, param), StringUtil.getString(1, param), StringUtil.getString(2, param));
                }

                break;
            case TYPE_SEARCH_FANS:
                // Only param positions 0 and 1 are read, the same paging values as the list path.
                searchFans(type, ERROR_SEARCH_FANS, StringUtil.getString(0, param), StringUtil.getString(1, param));
                break;

            case TYPE_UPDATE_FANS:
                // Reads the same two paging values; the result comes back with TYPE_UPDATE_FANS,
                // so the view can handle it separately from the other two types.
                updateFans(type, ERROR_UPDATE_FANS, StringUtil.getString(0, param), StringUtil.getString(1, param));
                break;

        }
    }

    /**
     * 获取粉丝列表
     *
     * @param pageNo
     * @param pageSize
     * @param custId
     */
    private void getAllFansList2ById(final int type, final int typeError, String pageNo, String pageSize, String custId) {
        // custId leads the argument list, followed by pageNo and pageSize.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MineApiService.class)
                        .getAllFansList2ById(custId, pageNo, pageSize),
                new RxSubscriber<HttpResult<MyFansInfoBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // addDisposables records the subscription together with its type.
                        addDisposables(d, type);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<MyFansInfoBean> myFansInfoBeanHttpResult) {
                        // Returns the envelope's code as RxSubscriber's result code.
                        return myFansInfoBeanHttpResult.getCode();
                    }

                    @Override
                    protected void _onNext(HttpResult<MyFansInfoBean> myFansInfoBeanHttpResult) {
                        // Either a non-success code or a null payload ends in ERROR_GET_FANS_LIST
                        // through _onError.
                        if (myFansInfoBeanHttpResult.getCode() != ApiConstants.CODE_SUCCESS ||
                                myFansInfoBeanHttpResult.getData() == null) {
                            _onError();
                            return;
                        }
                        getView().getDataSuccess(myFansInfoBeanHttpResult.getData(), type);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(typeError);
                    }
                });
    }

    /**
     * 获取粉丝列表
     *
     * @param pageNo
     * @param pageSize
     */
    private void getAllFansList2(final int type, final int typeError, String pageNo, String pageSize) {
        // Same request and subscriber handling as searchFans and updateFans; only type and
        // typeError differ among the three.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MineApiService.class)
                        .getAllFansList2(pageNo, pageSize),
                new RxSubscriber<HttpResult<MyFansInfoBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registered under TYPE_GET_FANS_LIST through addDisposables.
                        addDisposables(d, type);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<MyFansInfoBean> myFansInfoBeanHttpResult) {
                        return myFansInfoBeanHttpResult.getCode();
                    }

                    @Override
                    protected void _onNext(HttpResult<MyFansInfoBean> myFansInfoBeanHttpResult) {
                        if (myFansInfoBeanHttpResult.getCode() != ApiConstants.CODE_SUCCESS ||
                                myFansInfoBeanHttpResult.getData() == null) {
                            _onError();
                            return;
                        }
                        // Success delivers the unwrapped MyFansInfoBean with TYPE_GET_FANS_LIST.
                        getView().getDataSuccess(myFansInfoBeanHttpResult.getData(), type);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(typeError);
                    }
                });
    }

    /**
     * 搜索粉丝
     *
     * @param pageNo
     * @param pageSize
     */
    private void searchFans(final int type, final int typeError, String pageNo, String pageSize) {
        // Calls getAllFansList2 with the two paging values; only the type it reports distinguishes
        // this request from the list load.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MineApiService.class)
                        .getAllFansList2(pageNo, pageSize),
                new RxSubscriber<HttpResult<MyFansInfoBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, type);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<MyFansInfoBean> myFansInfoBeanHttpResult) {
                        return myFansInfoBeanHttpResult.getCode();
                    }

                    @Override
                    protected void _onNext(HttpResult<MyFansInfoBean> myFansInfoBeanHttpResult) {
                        // Failure reports ERROR_SEARCH_FANS, which is -2, through _onError.
                        if (myFansInfoBeanHttpResult.getCode() != ApiConstants.CODE_SUCCESS ||
                                myFansInfoBeanHttpResult.getData() == null) {
                            _onError();
                            return;
                        }
                        // Success arrives at the view tagged TYPE_SEARCH_FANS, which is 2.
                        getView().getDataSuccess(myFansInfoBeanHttpResult.getData(), type);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(typeError);
                    }
                });
    }

    /**
     * 刷新粉丝列表
     *
     * @param pageNo
     * @param pageSize
     */
    private void updateFans(final int type, final int typeError, String pageNo, String pageSize) {
        // Same getAllFansList2 request as the list load; the reported type TYPE_UPDATE_FANS is the
        // only distinction.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MineApiService.class)
                        .getAllFansList2(pageNo, pageSize),
                new RxSubscriber<HttpResult<MyFansInfoBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, type);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<MyFansInfoBean> myFansInfoBeanHttpResult) {
                        return myFansInfoBeanHttpResult.getCode();
                    }

                    @Override
                    protected void _onNext(HttpResult<MyFansInfoBean> myFansInfoBeanHttpResult) {
                        // A non-success code or null data reports ERROR_UPDATE_FANS, which is -3.
                        if (myFansInfoBeanHttpResult.getCode() != ApiConstants.CODE_SUCCESS ||
                                myFansInfoBeanHttpResult.getData() == null) {
                            _onError();
                            return;
                        }
                        // Success arrives tagged TYPE_UPDATE_FANS, which is 3.
                        getView().getDataSuccess(myFansInfoBeanHttpResult.getData(), type);
                    }

                    @Override
                    protected void _onError() {
                        // Also reached from _onNext on a rejected response, so both failure routes
                        // give the view the same code.
                        getView().onError(typeError);
                    }
                });
    }
}
