/*
 * Drives the home page's data sections for an IAppStringContract view: banner, category icons,
 * weekly hot items, subsidy list, goods tabs, system message and the consumption-wallet stars.
 * getData maps each TYPE_ constant to one private request method and passes the paired ERROR_
 * constant, which is the type negated. Every request subscribes via RxManager and registers its
 * disposable under the type. It then answers the view with either getDataSuccess(data, type) or
 * onError(errorType). Banner and icon results are also written to RxCacheDataUtil on success and
 * set to null on failure.
 */
package com.belvivo.contract;

import android.text.TextUtils;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.belvivo.api.AlApiService2092;
import com.belvivo.api.OtherApiService;
import com.belvivo.api.YylApiService;
import com.belvivo.bean.BillionsSubsidiesBean;
import com.belvivo.bean.HomeBannerInfo;
import com.belvivo.bean.HomeGoodsTabBean;
import com.belvivo.bean.HomeWeekBean;
import com.belvivo.bean.SystemMessageBean;
import com.belvivo.bean.YjgShowBean;
import com.belvivo.home.bean.HomeIconInfo;
import com.belvivo.home.bean.HomePagerIconBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;
import com.belvivo.util.AppSpUtils;
import com.belvivo.util.RxCacheDataUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter
 */
public class HomePresenter2 extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * 数据类型
     */
    public static final int TYPE_HOME_BANNER = 1;
    public static final int TYPE_HOME_PAGER_ICON = 2;
    /**
     * Each type value must stay unique within this class, because getData switches on it and
     * addDisposables is keyed by it.
     */
    public static final int TYPE_HOME_GOODS_TAB = 5;
    public static final int TYPE_HOME_WEEK = 4;
    /**
     * 首页10亿补贴列表
     */
    public static final int TYPE_BILLIONS_SUBSIDIES = 3;
    /**
     * 系统消息
     */
    public static final int TYPE_SYSTEM_MESSAGE = 9;
    /**
     * 消费钱包星星
     */
    public static final int TYPE_YJG_SHOW = 10;

    /**
     * 错误的数据类型
     */
    public static final int ERROR_HOME_BANNER = -1;
    public static final int ERROR_HOME_PAGER_ICON = -2;
    public static final int ERROR_HOME_GOODS_TAB = -5;
    public static final int ERROR_HOME_WEEK = -4;
    public static final int ERROR_BILLIONS_SUBSIDIES = -3;
    /**
     * 系统消息
     */
    public static final int ERROR_SYSTEM_MESSAGE = -9;
    /**
     * Error codes mirror the type codes negated, so TYPE_YJG_SHOW (10) pairs with -10.
     */
    public static final int ERROR_YJG_SHOW = -10;

    public HomePresenter2(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    public void getData(int apiType, String... params) {
        // No branch reads the params varargs, and an apiType that matches no case produces no
        // request and no callback.
        switch (apiType) {
            case TYPE_YJG_SHOW:
                getYjgFeesIntoWalletFeesListByMemberId(apiType, ERROR_YJG_SHOW);
                break;
            case TYPE_SYSTEM_MESSAGE:
                systemMessage(apiType, ERROR_SYSTEM_MESSAGE);
                break;
            case TYPE_HOME_GOODS_TAB:
                homeGoodsTab(apiType, ERROR_HOME_GOODS_TAB);
                break;
            case TYPE_BILLIONS_SUBSIDIES:
                getBillionsSubsidies(apiType, ERROR_BILLIONS_SUBSIDIES);
                break;
            case TYPE_HOME_PAGER_ICON:
                getHomePagerIcon(apiType, ERROR_HOME_PAGER_ICON);
                break;
            case TYPE_HOME_BANNER:
                getHomeBanner(apiType, ERROR_HOME_BANNER);
                break;
            case TYPE_HOME_WEEK:
                getWeekList(apiType, ERROR_HOME_WEEK);
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 当View被销毁或者tag==null,getView()使用此View（避免View被销毁，在回调onResult中操作UI）
     */
    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    /**
     * 系统消息
     */
    private void systemMessage(final int type, final int errorType) {
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class).systemMessage(),
                new RxDataSubscriber<SystemMessageBean>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, type);
                    }

                    @Override
                    protected void _onNext(SystemMessageBean result) {
                        // The system message is forwarded without any content check, unlike the
                        // other sections, so the view must handle whatever the data subscriber
                        // passes through.
                        getView().getDataSuccess(result, type);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }
                });
    }

    /**
     * 首页顶部轮播图
     */
    private void getHomeBanner(final int type, final int errorType) {
        // Requested through doSubscribeData, so _onNext receives the banner list itself rather
        // than an HttpResult.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(AlApiService2092.class).getHomeBanner("1"),
                new RxDataSubscriber<List<HomeBannerInfo>>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, type);
                    }

                    @Override
                    protected void _onNext(List<HomeBannerInfo> result) {
                        if (ListUtil.isNotEmpty(result)) {
                            getView().getDataSuccess(result, type);
                            // The view is updated first and the list is cached afterwards, so this
                            // class only ever stores a non-empty banner list or null.
                            RxCacheDataUtil.getInstance().saveHomeBannerList(result);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                        // Failure, including the empty-list case routed here from _onNext,
                        // replaces the cached banner list with null.
                        RxCacheDataUtil.getInstance().saveHomeBannerList(null);
                    }
                });
    }


    /**
     * 消费钱包星星
     */
    private void getYjgFeesIntoWalletFeesListByMemberId(final int type, final int errorType) {
        // Uses the NoCheckLogin variant and sends the current member id plus the foreign-user flag
        // from AppSpUtils. Unlike the other requests, the subscriber is built with a second
        // constructor flag of false.
        RxManager.getInstance().doSubscribeDataNoCheckLogin(ApiService.getInstance().initService(AlApiService2092.class).getYjgFeesIntoWalletFeesListByMemberId(TCUserMgr
                        .getInstance().getMemberId(), AppSpUtils.getInstance().isForeign()),
                new RxDataSubscriber<YjgShowBean>(true, false) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, type);
                    }

                    @Override
                    protected void _onNext(YjgShowBean result) {
                        // The amount is a string parsed to double, and only a positive value
                        // counts as a success, so an amount of "0.00" sends the view onError(-10).
                        if (result != null && ParseUtil.parseDouble(result.getAmount()) > 0) {
                            getView().getDataSuccess(result, type);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }
                });
    }

    /**
     * 首页分类图片
     */
    private void getHomePagerIcon(final int type, final int errorType) {
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(YylApiService.class).getHomePagerIcon(),
                new RxDataSubscriber<List<HomeIconInfo>>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, type);
                    }

                    @Override
                    protected void _onNext(List<HomeIconInfo> result) {
                        // This callback never reports an empty response as an error: the view
                        // always gets a list, which is either empty or holds one HomePagerIconBean
                        // wrapping every icon that passes getAndroidIcons.
                        List<HomePagerIconBean> indexIconList = new ArrayList<>();
                        if (!ListUtil.isEmpty(result)) {
                            ArrayList<HomeIconInfo> iconInfoList = getAndroidIcons(result);
                            if (ListUtil.isNotEmpty(iconInfoList)) {
                                HomePagerIconBean homePagerIconBean = new HomePagerIconBean();
                                homePagerIconBean.setIndexIcon(iconInfoList);
                                indexIconList.add(homePagerIconBean);
                            }
                        }
                        // The filtered list is cached before the view is told, and an empty list
                        // is cached as empty, whereas the failure path stores null.
                        RxCacheDataUtil.getInstance().saveHomePagerIconList(indexIconList);
                        getView().getDataSuccess(indexIconList, type);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                        RxCacheDataUtil.getInstance().saveHomePagerIconList(null);
                    }
                });
    }

    /**
     * 筛选安卓端的图标
     */
    private ArrayList<HomeIconInfo> getAndroidIcons(List<HomeIconInfo> result) {
        // Keeps, in their original order, the entries whose android field is "1" or empty/null.
        // For example, fields "1", "0" and "" keep the first and third items; any other value
        // drops the icon.
        ArrayList<HomeIconInfo> tempList = new ArrayList<>();
        for (int i = 0; i < result.size(); i++) {
            String android = result.get(i).getAndroid();
            if ("1".equals(android) || TextUtils.isEmpty(android)) {
                //不为空时只获取安卓 或者android==空时同时为安卓
                tempList.add(result.get(i));
            }
        }
        return tempList;
    }

    /**
     * 首页本周热品列表
     */
    private void getWeekList(final int type, final int errorType) {
        // Goes through doSubscribe rather than doSubscribeData, so _onNext receives the whole
        // HttpResult and checks the code itself against ApiConstants.CODE_SUCCESS.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService2092.class).getHomeWeek("12"),
                new RxSubscriber<HttpResult<HomeWeekBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, type);
                    }

                    @Override
                    protected void _onNext(HttpResult<HomeWeekBean> result) {
                        if (result.getData() != null && result.getCode() == ApiConstants.CODE_SUCCESS) {
                            getView().getDataSuccess(result.getData(), type);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<HomeWeekBean> result) {
                        // Reports 0 to RxSubscriber regardless of the server code, whereas
                        // HomeGoodsListPresenter returns result.getCode() for the same hook.
                        return 0;
                    }
                });

    }

    /**
     * 首页10亿补贴列表
     */
    private void getBillionsSubsidies(final int type, final int errorType) {
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class).getTbSubsidySwitchProduct("", "1", "12"),
                new RxDataSubscriber<BillionsSubsidiesBean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, type);
                    }

                    @Override
                    protected void _onNext(BillionsSubsidiesBean result) {
                        // Success depends on the nested response list being non-empty, not just on
                        // the bean being present.
                        if (ListUtil.isNotEmpty(result.getResponseVOList())) {
                            getView().getDataSuccess(result, type);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }
                });
    }


    /**
     * 首页其他商品分类
     *
     * @param type
     * @param errorType
     */
    public void homeGoodsTab(final int type, final int errorType) {
        // Public like HomePresenter.otherCategory, so it can be called directly with caller-chosen
        // type and error codes that come back in the callbacks.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(YylApiService.class).homeGoodsTab(),
                new RxDataSubscriber<List<HomeGoodsTabBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, type);
                    }

                    @Override
                    protected void _onNext(List<HomeGoodsTabBean> result) {
                        // An empty tab list is reported as onError(-5) when the call comes through
                        // getData.
                        if (ListUtil.isNotEmpty(result)) {
                            getView().getDataSuccess(result, type);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }
                });
    }


}
