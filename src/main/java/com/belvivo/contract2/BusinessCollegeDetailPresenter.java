/*
 * Loads the detail entries of one course from a request whose response is wrapped in HttpResult.
 * getData handles only type 1 and takes args[0] as the course id. Success requires both
 * CODE_SUCCESS and a non-empty data list, and the list is then passed to the view. Every other
 * outcome, including a failed request, reports -1.
 */
package com.belvivo.contract2;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.belvivo.api.MineApiService;
import com.belvivo.bean.BusinessCollegeDetailBean;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class BusinessCollegeDetailPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements
    IAppStringContract.IPresenter {

    public static final int
        ERROR_COURSE_LIST = -1,
        TYPE_COURSE_LIST = 1;

    public BusinessCollegeDetailPresenter(IAppStringContract.IView view) {
        super(view);
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    /**
     * Types other than TYPE_COURSE_LIST (1) are ignored without any callback.
     */
    @Override public void getData(int type, String... args) {
        switch (type) {
            case TYPE_COURSE_LIST :
                listCourseDetail(type , ERROR_COURSE_LIST , StringUtil.getString(0 , args));
                break;
        }
    }

     /***
     * 根据课程id获取具体课程列表
     * @param type
     * @param errorType
     * @param courseId
     */
    private void listCourseDetail(final int type , final int errorType, String courseId) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MineApiService.class)
            .listCourseDetail(courseId) ,
            new RxSubscriber<HttpResult<List<BusinessCollegeDetailBean>>>(true) {

            @Override public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addDisposables(disposable , type);
            }

            // Gives the subscriber base the wrapped result's code.
            @Override protected int _onResultCode(HttpResult<List<BusinessCollegeDetailBean>> result) {
                return result.getCode();
            }

            @Override protected void _onNext(HttpResult<List<BusinessCollegeDetailBean>> o) {
                // For example, a CODE_SUCCESS response whose data list is empty still fails the
                // second test and goes to the error path.
                if (o.getCode() == ApiConstants.CODE_SUCCESS  && ListUtil.isNotEmpty(o.getData())) {
                    getView().getDataSuccess(o.getData() , type);
                } else {
                    // Routes a bad code or empty list to the same onError(-1) that a failed
                    // request uses.
                    _onError();
                }
            }

            @Override protected void _onError() {
                getView().onError(errorType);
            }
        });
    }
}
