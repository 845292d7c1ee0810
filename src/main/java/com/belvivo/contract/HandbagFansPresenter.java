/*
 * Drives a fans screen: listing fans, upgrading a fan's membership, and finding a fan by phone
 * number, all reported to one view. getData picks the request by apiType. The list call uses
 * RxDataSubscriber, whose _onNext gets the unwrapped bean, while the other two use RxSubscriber
 * and check the HttpResult themselves. Every subscription is registered with the base presenter
 * under its apiType. The phone search differs from the rest: it never calls the view's onError,
 * but answers with a MyFansListBean holding either the single match or an empty list.
 */
package com.belvivo.contract;

import android.content.Context;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.belvivo.R;
import com.belvivo.api.MemberApiService;
import com.belvivo.api.OtherApiService;
import com.belvivo.bean.MyFansListBean;
import com.belvivo.bean.SearchHandbagFansBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class HandbagFansPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements
        IAppStringContract.IPresenter {

    /**
     * Request types echoed back in getDataSuccess; the negative values are the matching onError
     * codes.
     */
    public static final int TYPE_GET_FANS_LIST = 1;
    public static final int TYPE_UPDATE_FANS = 2;
    public static final int TYPE_SEARCH_FANS = 3;

    public static final int ERROR_GET_FANS_LIST = -1;
    public static final int ERROR_UPDATE_FANS = -2;
    public static final int ERROR_SEARCH_FANS = -3;


    /**
     * Used only to resolve the string resource shown when a phone search fails.
     */
    private Context context;

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    public HandbagFansPresenter(Context context, IAppStringContract.IView view) {
        super(view);
        this.context = context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getData(final int apiType, String... strings) {
        // An apiType outside 1 to 3 matches no case and nothing is requested.
        switch (apiType) {
            case TYPE_GET_FANS_LIST:
                // The first three varargs are forwarded in order as the three arguments of
                // getNewBagFansList.
                RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(MemberApiService.class)
                                .getNewBagFansList(StringUtil.getString(0, strings), StringUtil.getString(1, strings),
                                        StringUtil.getString(2, strings)),
                        new RxDataSubscriber<MyFansListBean>(true) {
                            @Override
                            public void onSubscribe(Disposable disposable) {
                                super.onSubscribe(disposable);
                                addDisposables(disposable, apiType);
                            }

                            @Override
                            protected void _onNext(MyFansListBean data) {
                                // A null bean counts as failure and reports ERROR_GET_FANS_LIST.
                                if (data != null) {
                                    getView().getDataSuccess(data, apiType);
                                } else {
                                    _onError();
                                }
                            }

                            @Override
                            protected void _onError() {
                                getView().onError(ERROR_GET_FANS_LIST);
                            }
                        });
                break;
            case TYPE_UPDATE_FANS:
                // strings[0] is the only argument passed to the upgrade call.
                newBagMembershipUpgrade(apiType, ERROR_UPDATE_FANS, StringUtil.getString(0, strings));
                break;
            case TYPE_SEARCH_FANS:
                getNewBagFansByPhone(apiType, ERROR_SEARCH_FANS, StringUtil.getString(0, strings));
                break;
        }
    }

    private void newBagMembershipUpgrade(final int apiType, final int errorType, String s) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OtherApiService.class)
                .newBagMembershipUpgrade(s), new RxSubscriber<HttpResult>(true) {

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addDisposables(disposable, apiType);
            }

            @Override
            protected void _onNext(HttpResult httpResult) {
                // On the success code, the untyped result's data goes to the view as it is; on any
                // other code, the server message is toasted first and the view then gets
                // errorType.
                if (httpResult.getCode() == ApiConstants.CODE_SUCCESS) {
                    getView().getDataSuccess(httpResult.getData(), apiType);
                } else {
                    ToastUtils.getInstance().show(httpResult.getMsg());
                    _onError();
                }
            }

            // Shows the message through ToastUtils in addition to whatever the base subscriber
            // does with it.
            @Override
            public void showErrorToast(String msg) {
                super.showErrorToast(msg);
                ToastUtils.getInstance().show(msg);
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

            @Override
            protected int _onResultCode(HttpResult httpResult) {
                return httpResult.getCode();
            }
        });
    }

    private void getNewBagFansByPhone(final int apiType, final int errorType, String phone) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class)
                .getNewBagFansByPhone(phone), new RxSubscriber<HttpResult<SearchHandbagFansBean>>(true) {

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addDisposables(disposable, apiType);
            }

            @Override
            protected void _onNext(HttpResult<SearchHandbagFansBean> searchHandbagFansBeanHttpResult) {
                // Only a non-null result is converted. Its nickname, phone, rule label, creation
                // time and avatar are copied into one fan-list entry, and that entry is paired
                // with the string "1".
                if (searchHandbagFansBeanHttpResult.getData() != null) {
                    SearchHandbagFansBean bean = searchHandbagFansBeanHttpResult.getData();
                    if (bean != null) {
                        MyFansListBean myFansListBean;
                        List<MyFansListBean.NewBagTotalFansListResponseDTOSDTO> list = new ArrayList<>();
                        list.add(new MyFansListBean.NewBagTotalFansListResponseDTOSDTO(bean
                                .getNickname(), bean.getPhone(), bean.getNewBagRuleLabel(), bean
                                .getCreatedAt(), bean.getAvatar()));
                        // wrap the single search result as a one-item fan list
                        myFansListBean = new MyFansListBean("1", list);
                        // The search hit reaches the view as a MyFansListBean, the same type as
                        // the TYPE_GET_FANS_LIST data, but tagged with the search apiType.
                        getView().getDataSuccess(myFansListBean, apiType);
                    } else {
                        _onError();
                    }
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                // Every call to _onError here, including the one for a null result, toasts a fixed
                // resource string and then reports success with an empty list paired with "0". The
                // view therefore gets an empty list rather than an ERROR_SEARCH_FANS error.
                ToastUtils.getInstance().show(ResourceUtil.getString(context, R.string.mycdfs));
                MyFansListBean myFansListBean = new MyFansListBean("0", new ArrayList<>());
                getView().getDataSuccess(myFansListBean, apiType);
            }

            @Override
            protected int _onResultCode(HttpResult<SearchHandbagFansBean> httpResult) {
                // Passes the server code up to the RxSubscriber base.
                return httpResult.getCode();
            }
        });
    }

}
