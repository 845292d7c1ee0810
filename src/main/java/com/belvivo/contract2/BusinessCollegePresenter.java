/*
 * Serves a course list page and a top banner list through two independent requests chosen by
 * getData. The type passed in keys each disposable and tags each success, and failure uses the
 * matching negative code. The course page bean is forwarded unchecked, while the banner list must
 * be non-empty.
 */
package com.belvivo.contract2;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.belvivo.api.AlApiService2092;
import com.belvivo.api.MemberApiService;
import com.belvivo.bean.BusinessCollegeDataBean;
import com.belvivo.bean.PrdListTopBannerBean;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class BusinessCollegePresenter extends BaseMvpPresenter<IAppStringContract.IView> implements
    IAppStringContract.IPresenter {
    public static final int
        ERROR_COURSE_LIST = -1,
        ERROR_COURSE_BANNER = -2,
        TYPE_COURSE_LIST = 1,
        TYPE_COURSE_BANNER = 2;

    public BusinessCollegePresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    /**
     * Type 1 loads a course page and type 2 loads the banner; any other type does nothing.
     */
    @Override public void getData(int type, String... args) {
        switch (type) {
            case TYPE_COURSE_LIST :
                // args[0] is the page number and args[1] the page size, both passed on as strings.
                courseList(type , ERROR_COURSE_LIST , StringUtil.getString(0 , args) ,
                    StringUtil.getString(1 , args));
                break;
            case TYPE_COURSE_BANNER :
                getSelfPrdCategoryBanner(type , ERROR_COURSE_BANNER);
                break;
        }
    }

    /***
     * 课程列表
     * @param type
     * @param errorType
     * @param pageNo
     * @param pageSize
     */
    private void courseList(final int type , final int errorType, String pageNo,
                            String pageSize) {
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(MemberApiService.class)
            .listCourse(pageNo , pageSize) , new RxDataSubscriber<BusinessCollegeDataBean>(true) {

            @Override public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addDisposables(disposable , type);
            }

            @Override protected void _onNext(BusinessCollegeDataBean o) {
                // Forwarded as-is, with no null or empty check on the bean.
                getView().getDataSuccess(o , type);
            }

            @Override protected void _onError() {
                getView().onError(errorType);
            }
        });
    }

    /***
     * 获取顶部banner
     * @param type
     * @param errorType
     */
    private void getSelfPrdCategoryBanner(final int type , final int errorType) {
        // The banner request always sends the fixed argument "11" and ignores any args given to
        // getData.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(AlApiService2092.class)
            .getSelfPrdCategoryBanner("11") , new RxDataSubscriber<List<PrdListTopBannerBean>>(true) {
            @Override public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addDisposables(disposable , type);
            }

            @Override protected void _onNext(List<PrdListTopBannerBean> list) {
                // An empty banner list is turned into onError(-2) by way of _onError, the same
                // code a failed request gets.
                if (ListUtil.isNotEmpty(list)) {
                    getView().getDataSuccess(list , type);
                } else {
                    _onError();
                }
            }

            @Override protected void _onError() {
                getView().onError(errorType);
            }
        });
    }


}
