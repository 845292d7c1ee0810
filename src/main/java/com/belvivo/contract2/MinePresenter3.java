/*
 * Loads personal info, the cloud-buy center balance and order status counts for one view. getData
 * dispatches on reqType. Personal info comes from MemberApiService, updates UserInfoApi and posts
 * EventBus events, while the other two calls go to AlApiService2092. Results reach the view
 * through getDataSuccess tagged with the request type. The info and balance calls report failures
 * with their negative error constants, but the order-count call sends the view nothing when it
 * fails.
 */
package com.belvivo.contract2;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.belvivo.api.AlApiService2092;
import com.belvivo.api.MemberApiService;
import com.belvivo.bean.msg.RefreshTutorEvent;
import com.belvivo.bean.msg.UserUpdateSuccessEvent;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.mine.bean.CloudsBuyCenterBean;
import com.belvivo.mine.bean.MineInfoBean;
import com.belvivo.mine.bean.OrderNumberBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;
import com.belvivo.util.api.UserInfoApi;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class MinePresenter3 extends BaseMvpPresenter<IAppStringContract.IView>
        implements IAppStringContract.IPresenter {

    /**
     * Each type tags its result on getDataSuccess; the ERROR_ constants are the negatives passed
     * to onError, though ERROR_QUERY_ORDER_NUMBER never reaches the view.
     */
    public static final int TYPE_MINE_INFO = 1;
    public static final int TYPE_QUERY_MONEY = 2;//云购中心余额
    public static final int TYPE_QUERY_ORDER_NUMBER = 3;//获取订单统计

    public static final int ERROR_MINE_INFO = -1;
    public static final int ERROR_QUERY_MONEY = -2;
    public static final int ERROR_QUERY_ORDER_NUMBER = -3;

    public MinePresenter3(IAppStringContract.IView view) {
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

    /**
     * 获取数据
     * @param reqType mvp的type，请求什么类型数据
     * @param params 参数，针对请求，根据需要传递需要的参数
     */
    @Override
    public void getData(int reqType, String... params) {

        // A reqType that matches no case is ignored; only TYPE_MINE_INFO reads params.
        switch (reqType) {

            //查詢个人信息
            case TYPE_MINE_INFO:
                // params[0] is the recharge flag; "1" makes a successful load also post
                // UserUpdateSuccessEvent.
                getMineInfo(reqType, ERROR_MINE_INFO
                        , StringUtil.getString(0, params));
                break;

            //云购中心余额
            case TYPE_QUERY_MONEY:
                getCloudMoney(reqType, ERROR_QUERY_MONEY);
                break;

            //获取订单统计
            case TYPE_QUERY_ORDER_NUMBER:
                getOrderNumber(reqType, ERROR_QUERY_ORDER_NUMBER);
                break;
        }
    }

    /**
     * 查詢个人信息
     * @param apiType 等于mvp的type
     * @param errorType 失败后反馈一个type
     */
    private void getMineInfo(int apiType, int errorType, String isRecharge) {

        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class).querySettings(),
                new RxSubscriber<MineInfoBean>(true){

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(MineInfoBean bean) {
                        // A non-success code or null data goes to onError(-1) and skips the cache
                        // update and both events.
                        if(bean.getCode() != ApiConstants.CODE_SUCCESS
                                || null == bean.getData()) {
                            _onError();
                            return;
                        }

                        MineInfoBean.DataBean data = bean.getData();
                        // User info is cached first and then the view is told; RefreshTutorEvent
                        // follows on every success, and UserUpdateSuccessEvent follows only when
                        // the flag is "1".
                        UserInfoApi.updateUserInfo(data);
                        getView().getDataSuccess(data, apiType);
                        EventBus.getDefault().post(new RefreshTutorEvent());

                        //充值成功时通知用户信息已更新
                        if("1".equals(isRecharge)) {
                            EventBus.getDefault().post(new UserUpdateSuccessEvent());
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(MineInfoBean bean) {
                        return bean.getCode();
                    }
                });
    }

    /**
     * 云购中心余额
     */
    private void getCloudMoney(int apiType, int errorType) {

        RxManager.getInstance().doSubscribe(
                ApiService.getInstance().initService(AlApiService2092.class).cloudsBuyCenter(),
                new RxSubscriber<CloudsBuyCenterBean>(true){

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Both AlApiService2092 calls add their subscription directly to mDisposables and
                // do not pass the request type to addDisposables.
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(CloudsBuyCenterBean data) {
                // Needs CODE_SUCCESS and non-null data; otherwise the response goes to
                // onError(-2).
                if(data.getCode() == ApiConstants.CODE_SUCCESS
                        && null != data.getData()) {
                    getView().getDataSuccess(data.getData(), apiType);
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

            @Override
            protected int _onResultCode(CloudsBuyCenterBean data) {
                return data.getCode();
            }

            @Override
            public void showErrorToast(String errorMessage) {
                // Shows the message through ToastUtils first and then still runs the base
                // handling.
                ToastUtils.getInstance().show(errorMessage);
                super.showErrorToast(errorMessage);
            }
        });
    }

    /**
     * 获取订单统计
     */
    private void getOrderNumber(int apiType, int errorType) {

        RxManager.getInstance().doSubscribe(
                ApiService.getInstance().initService(AlApiService2092.class).getOrderStatusNumber(),
                new RxSubscriber<OrderNumberBean>(true){

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(OrderNumberBean data) {
                // Only a success code with non-null data produces a callback; any other response
                // is dropped without telling the view.
                if(data.getCode() == ApiConstants.CODE_SUCCESS
                        && null != data.getData()) {
                    getView().getDataSuccess(data.getData(), apiType);
                }
            }

            @Override
            protected void _onError() {
            }

            @Override
            protected int _onResultCode(OrderNumberBean bean) {
                // Returns a constant 0, not the bean's code.
                return 0;
            }
        });
    }
}
