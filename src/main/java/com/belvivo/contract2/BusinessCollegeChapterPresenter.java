/*
 * Loads the chapter list for one course: getData passes the first argument, as course id, to a
 * single request. The unwrapped BusinessCollegeChapterBean goes to the view tagged with type 1. A
 * failed request reports -1.
 */
package com.belvivo.contract2;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.belvivo.api.MemberApiService;
import com.belvivo.bean.BusinessCollegeChapterBean;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

public class BusinessCollegeChapterPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements
    IAppStringContract.IPresenter {
    public static final int
        ERROR_COURSE_CHAPTER_LIST = -1,
        TYPE_COURSE_CHAPTER_LIST = 1;

    public BusinessCollegeChapterPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    /**
     * Only TYPE_COURSE_CHAPTER_LIST (1) is handled; any other type sends nothing to the view.
     */
    @Override public void getData(int type, String... args) {
        switch (type) {
            case TYPE_COURSE_CHAPTER_LIST :
                // args[0] is taken as the course id through StringUtil.getString.
                courseList(type , ERROR_COURSE_CHAPTER_LIST , StringUtil.getString(0 , args));
                break;
        }
    }

    /***
     * 根据课程id获取具体课程列表
     * @param type
     * @param errorType
     * @param courseId
     */
    private void courseList(final int type , final int errorType, String courseId) {
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(MemberApiService.class)
            .newListCourseClass(courseId) ,
            new RxDataSubscriber<BusinessCollegeChapterBean>(true) {

            @Override public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                // Keyed by type, here always 1, in the base presenter's disposables.
                addDisposables(disposable , type);
            }

            @Override protected void _onNext(BusinessCollegeChapterBean o) {
                // The bean is forwarded without checking for null or empty content, so the view
                // must handle an empty chapter list itself.
                getView().getDataSuccess(o , type);
            }

            @Override protected void _onError() {
                getView().onError(errorType);
            }
        });
    }
}
