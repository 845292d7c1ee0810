/*
 * Loads a page of promotion products for a user id and reports them to an IAppStringContract view,
 * parsing the raw JSON response itself. getData passes the user id, page index and page size to
 * getPromotionPrdList, which requests a String body from StringApiService through RxManager. In
 * _onNext the string is first parsed as CodeMsgBean to read the code. On success it is parsed
 * again as PromotionPrdModel for the product list. On code 600 it is parsed as StringDataBean,
 * whose data is posted on the default EventBus as a PddAuthorizationEvent before the error
 * callback runs.
 */
package com.belvivo.contract;

import android.text.TextUtils;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.StringUtil;
import com.belvivo.api.StringApiService;
import com.belvivo.bean.model.CodeMsgBean;
import com.belvivo.bean.model.PromotionPrdBean;
import com.belvivo.bean.model.PromotionPrdModel;
import com.belvivo.bean.model.StringDataBean;
import com.belvivo.bean.msg.PddAuthorizationEvent;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PromotionPrdListPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * 获取我的推广物料列表
     */
    public final static int TYPE_PROMOTION_PRD_LIST = 3;
    /**
     * 获取我的推广物料列表 -- error
     */
    public static final int ERROR_PROMOTION_PRD_LIST = -3;

    public PromotionPrdListPresenter(IAppStringContract.IView view) {
        super(view);
    }


    @Override
    public void getData(int apiType, String... params) {
        // Other apiType values start nothing. Parameters are 0 user id, 1 page index and 2 page
        // size, passed on as strings without parsing.
        if (apiType == TYPE_PROMOTION_PRD_LIST) {
            //获取我的推广物料列表
            getPromotionPrdList(apiType, ERROR_PROMOTION_PRD_LIST, StringUtil.getString(0, params),
                    StringUtil.getString(1, params), StringUtil.getString(2, params));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    //api我的推广物料列表
    private void getPromotionPrdList(int apiType, int errorType, String user_id,
                                     String pageIndex, String pageSize) {
        RxManager.getInstance()
                .doSubscribe(ApiService.getInstance().initService(StringApiService.class)
                                .getPromotionPrdList(user_id, pageIndex, pageSize),
                        new RxSubscriber<String>(true) {

                            @Override
                            public void onSubscribe(Disposable d) {
                                super.onSubscribe(d);
                                // Registers the subscription with the base presenter, passing
                                // apiType alongside it.
                                addDisposables(d, apiType);
                            }

                            @Override
                            protected void _onNext(String resultStr) {
                                // The body is parsed first only for its code, because which bean
                                // the data is read into depends on that code.
                                CodeMsgBean codeMsgBean = FastJsonUtils.parseObject(resultStr,
                                        CodeMsgBean.class);
                                // A null CodeMsgBean skips every branch below and is reported as
                                // an error.
                                if(codeMsgBean != null){
                                    if (codeMsgBean.getCode() == ApiConstants.CODE_SUCCESS) {
                                        PromotionPrdModel listModel = FastJsonUtils.parseObject(resultStr,
                                                PromotionPrdModel.class);
                                        if(listModel != null){
                                            List<PromotionPrdBean> data = listModel.getData();
                                            // A successful response with no product list still
                                            // counts as success and delivers an empty list rather
                                            // than null.
                                            getView().getDataSuccess(data == null ? new ArrayList<>() : data,
                                                    apiType);
                                        }else{
                                            _onError();
                                        }
                                    }else {
                                        //600拼多多授权链接
                                        if(codeMsgBean.getCode() == 600){
                                            //拼多多授权
                                            StringDataBean dataBean =  FastJsonUtils.parseObject(resultStr, StringDataBean.class);
                                            // The event is posted only when the code-600 response
                                            // carries a non-empty data string; the view still
                                            // receives errorType either way.
                                            if(dataBean != null && !TextUtils.isEmpty(dataBean.getData())){
                                              EventBus.getDefault().post(new PddAuthorizationEvent(dataBean.getData()));
                                            }
                                        }
                                        // Every non-success code ends in the error callback,
                                        // including 600 after its event has been posted.
                                        _onError();
                                    }
                                }else {
                                    _onError();
                                }
                            }

                            @Override
                            protected void _onError() {
                                getView().onError(errorType);
                            }

                            @Override
                            protected int _onResultCode(String resultStr) {
                                return 0;
                            }
                        });
    }
}
