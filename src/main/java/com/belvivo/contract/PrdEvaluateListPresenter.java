/*
 * Loads a page of product reviews and reports them to an IPrdEvaluateListContract view. Unlike the
 * string-parameter presenters, getData takes a typed ApiParams holding the product id and the long
 * page number and size. getSelfPrdCommentList passes these fields directly to
 * GoodsApiService.getSelfPrdCommentList. The subscriber adds its subscription to mDisposables and
 * sends the response data to getDataSuccess tagged TYPE_SELF_PRD_COMMENT_LIST when the code is
 * CODE_SUCCESS and data is present; otherwise it calls onError with ERROR_SELF_PRD_COMMENT_LIST.
 */
package com.belvivo.contract;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.belvivo.api.GoodsApiService;
import com.belvivo.bean.CommentListBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

public class PrdEvaluateListPresenter extends BaseMvpPresenter<IPrdEvaluateListContract.IView> implements IPrdEvaluateListContract.IPresenter {
    /**
     * 获取评价信息
     */
    public final static int TYPE_SELF_PRD_COMMENT_LIST = 2;
    /**
     * 获取评价信息 -- ERROR
     */
    public final static int ERROR_SELF_PRD_COMMENT_LIST = -2;

    public PrdEvaluateListPresenter(IPrdEvaluateListContract.IView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IPrdEvaluateListContract.IView getEmptyView() {
        // Gives the base presenter this contract's own shared emptyView instance.
        return IPrdEvaluateListContract.emptyView;
    }

    @Override
    public void getData(int apiType, ApiParams params) {
        // A null params object and any apiType other than TYPE_SELF_PRD_COMMENT_LIST both return
        // silently, with no request and no view callback.
        if (params != null && apiType == TYPE_SELF_PRD_COMMENT_LIST) {
            //获取评价列表
            getSelfPrdCommentList(params);
        }
    }

    /**
     * Mutable holder for the request arguments; its fields are read once, when
     * getSelfPrdCommentList builds the call.
     */
    public static class ApiParams {
        public String productId;
        public long pageNo;
        public long pageSize;

        public ApiParams(String productId, long pageNo, long pageSize) {
            this.productId = productId;
            this.pageNo = pageNo;
            this.pageSize = pageSize;
        }
    }

    private void getSelfPrdCommentList(ApiParams params) {
        RxManager.getInstance()
                .doSubscribe(ApiService.getInstance()
                                .initService(GoodsApiService.class)
                                .getSelfPrdCommentList(params.productId, params.pageNo,
                                        params.pageSize),
                        new RxSubscriber<CommentListBean>(true) {



                            @Override
                            public void onSubscribe(Disposable d) {
                                super.onSubscribe(d);
                                mDisposables.add(d);
                            }

                            @Override
                            protected void _onNext(CommentListBean response) {
                                // The response type here is CommentListBean itself, not an
                                // HttpResult wrapper, so the code and data are read straight from
                                // it.
                                if (response.getCode() == ApiConstants.CODE_SUCCESS && response.getData() != null) {
                                    getView().getDataSuccess(response.getData(), TYPE_SELF_PRD_COMMENT_LIST);
                                } else {
                                    // Calls onError directly rather than _onError; both paths give
                                    // the view the same ERROR_SELF_PRD_COMMENT_LIST.
                                    getView().onError(ERROR_SELF_PRD_COMMENT_LIST);
                                }
                            }

                            @Override
                            protected void _onError() {
                                getView().onError(ERROR_SELF_PRD_COMMENT_LIST);
                            }

                            @Override
                            protected int _onResultCode(CommentListBean response) {
                                return response.getCode();
                            }
                        });
    }
}
