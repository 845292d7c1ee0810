/*
 * Loads the separate blocks of a home screen from several remote API services and reports each one
 * back to a single shared view. getData maps an apiType to a private loader. Each loader
 * subscribes through RxManager, hands its Disposable to addDisposables keyed by apiType, and ends
 * in either getDataSuccess(result, apiType) or onError(errorType), so the view tells blocks apart
 * by those two codes alone. The banner and icon loaders also write their result into
 * RxCacheDataUtil, or null on failure. No loader reads another loader's result, so the calls need
 * no fixed order.
 */
package com.belvivo.contract;

import android.text.TextUtils;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.belvivo.api.AlApiService2092;
import com.belvivo.api.MemberApiService;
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
 * Every error constant is the negative of its type constant: TYPE_HOME_IMAGE_ITEM 31 pairs with
 * ERROR_HOME_IMAGE_ITEM -31, and TYPE_YJG_SHOW 10 pairs with ERROR_YJG_SHOW -10. getData passes
 * the matching pair to each loader, so adding a block needs both constants, a switch case and a
 * loader. The view type comes from IAppStringContract, whose raw IView receives results as untyped
 * objects.
 */
public class HomePresenter3 extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
    /*轮播图*/
    public final static int ERROR_HOME_BANNER = -1;
    /*首页图标*/
    public final static int ERROR_HOME_PAGER_ICON = -2;
    /*大牌补贴*/
    public final static int ERROR_BILLIONS_SUBSIDIES = -3;
    /*本周推荐*/
    public final static int ERROR_HOME_WEEK=-4;
    /*首页商品 tab*/
    public final static int ERROR_HOME_GOODS_TAB=-5;
    /*首页轮播图下面的图片*/
    public final static int ERROR_HOME_IMAGE_ITEM=-31;
    /*系统消息*/
    public final static int ERROR_SYSTEM_MESSAGE=-9;
    /*打赏金弹窗*/
    public final static int ERROR_YJG_SHOW = -10;
    /*推广弹窗*/
    public final static int ERROR_YJG_PRODUCT_POP = -11;

    //获取首页轮播图
    public final static int TYPE_HOME_BANNER=1;
    //获取首页图标
    public final static int TYPE_HOME_PAGER_ICON=2;
    //获取大牌补贴
    public final static int TYPE_BILLIONS_SUBSIDIES=3;
    //本周推荐
    public final static int TYPE_HOME_WEEK=4;
    //首页商品 tab
    public final static int TYPE_HOME_GOODS_TAB=5;
    //首页轮播图下面的图片
    public final static int TYPE_HOME_IMAGE_ITEM=31;
    //系统消息
    public final static int TYPE_SYSTEM_MESSAGE=9;
    //打赏金弹窗
    public final static int TYPE_YJG_SHOW = 10;
    //推广弹窗
    public final static int TYPE_YJG_PRODUCT_POP = 11;


    public HomePresenter3(IAppStringContract.IView view) {
        super(view);
    }

    /**
     * Any args passed in are ignored, because every loader here takes only its two codes. An
     * apiType with no case, for example 6, falls to default and starts no request, so the view is
     * never called back.
     */
    @Override
    public void getData(int apiType, String... args) {
        switch (apiType) {
            case TYPE_HOME_BANNER:
                getHomeBanner(apiType,ERROR_HOME_BANNER);
                break;
            case TYPE_HOME_PAGER_ICON:
                getHomePagerIcon(apiType,ERROR_HOME_PAGER_ICON);
                break;
            case TYPE_BILLIONS_SUBSIDIES:
                getBillionsSubsidies(apiType,ERROR_BILLIONS_SUBSIDIES);
                break;
            case TYPE_HOME_WEEK:
                getWeekList(apiType,ERROR_HOME_WEEK);
                break;
            case TYPE_HOME_GOODS_TAB:
                homeGoodsTab(apiType,ERROR_HOME_GOODS_TAB);
                break;
            case TYPE_HOME_IMAGE_ITEM:
                getHomeImageItem(apiType,ERROR_HOME_IMAGE_ITEM);
                break;
            case TYPE_SYSTEM_MESSAGE:
                systemMessage(apiType,ERROR_SYSTEM_MESSAGE);
                break;
            case TYPE_YJG_SHOW:
                getYjgFeesIntoWalletFeesListByMemberId(apiType, ERROR_YJG_SHOW);
                break;
            case TYPE_YJG_PRODUCT_POP:
                getProductPopList(apiType, ERROR_YJG_PRODUCT_POP);
                break;
            default:
                break;

        }
    }

    /**
     * Supplies IAppStringContract.emptyView, whose callbacks do nothing and whose getMvpController
     * returns null.
     */
    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    /**
     * Fetches the image row from MemberApiService with the fixed argument "13". Unlike the banner
     * loader, it treats an empty result as success.
     */
    private void getHomeImageItem(final int apiType, int errorType){
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(MemberApiService.class)
                .getHomeBg1BannerUrl("13"), new RxDataSubscriber<List<HomeBannerInfo>>(true) {

            // Calls the base subscriber's onSubscribe, then hands the Disposable and apiType to
            // the presenter's addDisposables. Every loader below repeats this pair of steps.
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(List<HomeBannerInfo> list) {
                if(ListUtil.isNotEmpty(list)){
                    getView().getDataSuccess(list, apiType);
                } else {
                    // When ListUtil.isNotEmpty rejects the list, the view still gets
                    // getDataSuccess, with a new empty ArrayList. ERROR_HOME_IMAGE_ITEM is
                    // therefore sent only from _onError, never for an empty result.
                    getView().getDataSuccess(new ArrayList<>(), apiType);
                }
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }
        });
    }

    /**
     * Delivers whatever SystemMessageBean the call yields, with no null or emptiness check here.
     */
    private void systemMessage(final int apiType, int errorType){
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class)
                .systemMessage(), new RxDataSubscriber<SystemMessageBean>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(SystemMessageBean systemMessageBean) {
                getView().getDataSuccess(systemMessageBean, apiType);
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }
        });
    }

    /**
     * Loads the carousel with the fixed argument "1". A non-empty list is shown first and cached
     * afterwards, and an empty list takes the error path.
     */
    private void getHomeBanner(final int apiType,int errorType) {
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(AlApiService2092.class)
                .getHomeBanner("1"), new RxDataSubscriber<List<HomeBannerInfo>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(List<HomeBannerInfo> list) {
                if (ListUtil.isNotEmpty(list)) {
                    getView().getDataSuccess(list, apiType);
                    RxCacheDataUtil.getInstance().saveHomeBannerList(list);
                } else {
                    // An empty list reuses _onError, so the view gets ERROR_HOME_BANNER and the
                    // cached banner list is overwritten with null.
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
                // Saving null after reporting the error means a failed load also clears any
                // previously cached banners.
                RxCacheDataUtil.getInstance().saveHomeBannerList(null);
            }
        });
    }

    private void getYjgFeesIntoWalletFeesListByMemberId(int apiType, int errorType) {
        // Unlike most loaders here, it uses doSubscribeDataNoCheckLogin. It builds its request
        // from the current member id and the isForeign flag, both read at the moment of the call.
        RxManager.getInstance().doSubscribeDataNoCheckLogin(ApiService.getInstance().initService(AlApiService2092.class)
                .getYjgFeesIntoWalletFeesListByMemberId(TCUserMgr.getInstance().getMemberId(), AppSpUtils.getInstance().isForeign()),
                new RxDataSubscriber<YjgShowBean>(true, false) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(YjgShowBean yjgShowBean) {
                        // Success needs a non-null bean whose amount parses to more than zero. An
                        // amount of "0.5" gives 0.5 and reaches the view, while "0" gives 0 and
                        // goes to _onError. Because the test is written as !(x > 0), a NaN also
                        // takes the error path.
                        if (yjgShowBean == null || !(ParseUtil.parseDouble(yjgShowBean.getAmount()) > 0)) {
                            _onError();
                        } else {
                            getView().getDataSuccess(yjgShowBean, apiType);
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }
                });
    }

    private void getProductPopList(int apiType, int errorType) {
        // Also skips the login check. The pop-up is accepted only when it carries a positive id
        // and a cover image.
        RxManager.getInstance().doSubscribeDataNoCheckLogin(ApiService.getInstance().initService(AlApiService2092.class)
                .getProductPopList(), new RxDataSubscriber<HomeBannerInfo>(true, false) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(HomeBannerInfo homeBannerInfo) {
                // The checks short-circuit left to right, so getId is never read on a null bean.
                // An id of "0", or a cover image that is null or "", each routes to _onError.
                if (homeBannerInfo == null || ParseUtil.parseInt(homeBannerInfo.getId()) <= 0 || TextUtils.isEmpty(homeBannerInfo.getCoverImg())) {
                    _onError();
                } else {
                    getView().getDataSuccess(homeBannerInfo, apiType);
                }
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }
        });
    }

    /**
     * 首页图标，只保留 Android 端显示的图标
     */
    private void getHomePagerIcon(final int apiType, int errorType) {
        // Wraps the filtered icons in at most one HomePagerIconBean, so the view always receives a
        // list of size zero or one.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(YylApiService.class).getHomePagerIcon(),
                new RxDataSubscriber<List<HomeIconInfo>>(true) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(List<HomeIconInfo> list) {
                        List<HomePagerIconBean> indexIconList = new ArrayList<>();
                        // When ListUtil.isEmpty reports no icons, wrapping is skipped but the code
                        // still falls through to caching and delivering an empty list. Only a
                        // failed call reports ERROR_HOME_PAGER_ICON.
                        if (!ListUtil.isEmpty(list)) {

                            HomePagerIconBean androidHomePagerIconBean;
                            ArrayList<HomeIconInfo> androidIconList;

                            androidIconList = getAndroidIcons(list);
                            // If filtering removes every icon, no bean is added, which again
                            // leaves an empty list.
                            if (ListUtil.isNotEmpty(androidIconList)) {
                                androidHomePagerIconBean = new HomePagerIconBean();
                                androidHomePagerIconBean.setIndexIcon(androidIconList);
                                indexIconList.add(androidHomePagerIconBean);
                            }
                        }
                        // Here the cache is written before the view is told, which is the reverse
                        // of the banner loader.
                        RxCacheDataUtil.getInstance().saveHomePagerIconList(indexIconList);
                        getView().getDataSuccess(indexIconList, apiType);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                        // A failed call clears the icon cache by saving null.
                        RxCacheDataUtil.getInstance().saveHomePagerIconList(null);
                    }
                });
    }

    // android 为 "1" 或为空的图标才在 Android 端显示
    private ArrayList<HomeIconInfo> getAndroidIcons(List<HomeIconInfo> list) {
        // Builds a new list in the original order and leaves the input list unchanged. For android
        // values "1", "0" and "", it keeps the first and third icons.
        ArrayList<HomeIconInfo> newList = new ArrayList<>();
        HomeIconInfo iconInfo;
        for (int index = 0; index < list.size(); index++) {
            iconInfo = list.get(index);
            String android = iconInfo.getAndroid();
            // TextUtils.isEmpty is true for both null and "", so icons with no android flag are
            // kept.
            if ("1".equals(android) || TextUtils.isEmpty(android)) {
                newList.add(list.get(index));
            }
        }
        return newList;
    }

    /**
     * 本周推荐
     */
    private void getWeekList(final int apiType, int errorType){
        // Uses doSubscribe with the raw HttpResult instead of doSubscribeData, so _onNext checks
        // the result code itself. The request uses the fixed argument "8".
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService2092.class)
                .getHomeWeek("8"), new RxSubscriber<HttpResult<HomeWeekBean>>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(HttpResult<HomeWeekBean> listHttpResult) {
                    // Success needs both non-null data and a code equal to
                    // ApiConstants.CODE_SUCCESS; if either fails, ERROR_HOME_WEEK is sent. Only
                    // the inner data object reaches the view, not the HttpResult wrapper.
                    if (listHttpResult.getData() == null || listHttpResult.getCode() != ApiConstants.CODE_SUCCESS) {
                        _onError();
                    } else {
                        getView().getDataSuccess(listHttpResult.getData(), apiType);
                    }
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

            @Override
            protected int _onResultCode(HttpResult<HomeWeekBean> homeWeekBeanHttpResult) {
                // Returns 0 for every result; the real code check is done in _onNext above.
                return 0;
            }
        });
    }

    private void getBillionsSubsidies(int apiType, int errorType) {
        // Requests with the fixed arguments "", "1" and "12". When getResponseVOList is non-empty,
        // the whole bean is delivered rather than its list; otherwise ERROR_BILLIONS_SUBSIDIES is
        // reported.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class)
                .getTbSubsidySwitchProduct("", "1", "12"), new RxDataSubscriber<BillionsSubsidiesBean>(true) {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(BillionsSubsidiesBean billionsSubsidiesBean) {
                if(ListUtil.isNotEmpty(billionsSubsidiesBean.getResponseVOList())){
                    getView().getDataSuccess(billionsSubsidiesBean,apiType);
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

    @Override
    public void onDestroy() {
        // Adds nothing to BaseMvpPresenter's onDestroy.
        super.onDestroy();
    }

    /**
     * 首页商品 tab
     */
    public void homeGoodsTab(final int apiType, int errorType) {

        // Unlike the other loaders, this one is public, so callers can start it directly with
        // codes of their own choosing. An empty tab list is reported through errorType.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(YylApiService.class)
                .homeGoodsTab(), new RxDataSubscriber<List<HomeGoodsTabBean>>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposables(d, apiType);
            }

            @Override
            protected void _onNext(List<HomeGoodsTabBean> list) {
                if (ListUtil.isNotEmpty(list)) {
                    getView().getDataSuccess(list, apiType);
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
