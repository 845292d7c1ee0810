/*
 * Fetches one page through myCommentList and passes the data to the view. getData reacts only to
 * TYPE_GET_MY_COMMENT_LIST_LIST and reads page number and page size from param positions 0 and 1.
 * Here the response type MyEvaluateBean itself carries the code and data, so the subscriber reads
 * both from it rather than from an HttpResult wrapper.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.belvivo.api.AlApiService2092;
import com.belvivo.mine.bean.MyEvaluateBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

public class MyEvaluatePresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    public static final int TYPE_GET_MY_COMMENT_LIST_LIST = 1;
    public static final int ERROR_GET_MY_COMMENT_LIST_LIST = -1;

    public MyEvaluatePresenter(IAppStringContract.IView mView) {
        super(mView);
    }

    @Override
    public void onDestroy() {
        // Only defers to the base presenter's teardown.
        super.onDestroy();
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int type, String... param) {
        if (type == TYPE_GET_MY_COMMENT_LIST_LIST) {
            myCommentList(type, ERROR_GET_MY_COMMENT_LIST_LIST, StringUtil.getString(0, param), StringUtil.getString(1, param));
        }
    }

    private void myCommentList(final int type, final int typeError, String pageNo, String pageSize) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService2092.class)
                        .myCommentList(pageNo, pageSize),
                new RxSubscriber<MyEvaluateBean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Added to mDisposables directly rather than through addDisposables with
                        // the type.
                        mDisposables.add(d);
                    }


                    @Override
                    protected void _onNext(MyEvaluateBean myEvaluateBean) {
                        // Null data or a non-success code calls the view's onError directly; the
                        // effect matches _onError, which sends the same typeError.
                        if (myEvaluateBean.getData() == null || myEvaluateBean.getCode() != ApiConstants.CODE_SUCCESS) {
                            getView().onError(typeError);
                            return;
                        }
                        // Only the inner data is forwarded, not the bean with its code.
                        getView().getDataSuccess(myEvaluateBean.getData(), type);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(typeError);
                    }

                    @Override
                    protected int _onResultCode(MyEvaluateBean myEvaluateBean) {
                        // Supplies the bean's code as the result code for RxSubscriber.
                        return myEvaluateBean.getCode();
                    }
                });
    }
}
