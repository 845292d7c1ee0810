/*
 * Requests the referrer grade data for one month and reports it to the view under
 * TYPE_REFERRER_GRADE or ERROR_REFERRER_GRADE. getData sends request code 1 to referrerGrade, and
 * ignores any other code. referrerGrade rewrites the month label into a year-month string, calls
 * referrerGrade on AlApiService2092 through RxManager, and adds the subscription to mDisposables.
 * The Context kept by the constructor is needed to read the two string resources used in that
 * rewrite.
 */
package com.belvivo.contract;

import android.content.Context;
import android.text.TextUtils;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.belvivo.R;
import com.belvivo.api.AlApiService2092;
import com.belvivo.mine.bean.UserGradeBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

/**
 * 关系树
 */
public class ReferrerGradePresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
    /**
     * The only request code getData acts on; the paired error code below is its negative.
     */
    public final static int TYPE_REFERRER_GRADE = 1;

    public final static int ERROR_REFERRER_GRADE = -1;


    private Context context;

    public ReferrerGradePresenter(Context context, IAppStringContract.IView view) {
        super(view);
        this.context = context;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected IAppStringContract.IView getEmptyView() {
        // Returns the contract's shared emptyView, the same object every presenter in this
        // contract hands to the base class.
        return IAppStringContract.emptyView;
    }


    @Override
    public void getData(int reqCode, String... params) {
        if (reqCode == TYPE_REFERRER_GRADE) {
            //获取关系树
            referrerGrade(StringUtil.getString(0, params));
        }
    }

    /**
     * 关系树
     * 格式为yyyy-MM
     *
     * @param date
     */
    private void referrerGrade(String date) {
        String yearMonth = date;
        // A null or empty date skips the rewrite and goes to the API unchanged.
        if (!TextUtils.isEmpty(yearMonth)) {
            //2020年1月
            yearMonth = date.replaceAll(ResourceUtil.getString(context, R.string.nian), "-");
            yearMonth = yearMonth.replaceAll(ResourceUtil.getString(context, R.string.yue), "");
        }
        RxManager.getInstance().doSubscribe(ApiService
                        .getInstance().initService(AlApiService2092.class).referrerGrade(yearMonth),
                new RxSubscriber<UserGradeBean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(UserGradeBean resp) {
                        // Success needs both the success code and non-null data; a success code
                        // with null data still goes to _onError.
                        if (resp.getCode() == ApiConstants.CODE_SUCCESS && resp.getData() != null) {
                            getView().getDataSuccess(resp.getData(), TYPE_REFERRER_GRADE);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        // Here the message is toasted before the base handling runs, the reverse
                        // of the order used by the other presenters in this package.
                        ToastUtils.getInstance().show(msg);
                        super.showErrorToast(msg);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_REFERRER_GRADE);
                    }

                    @Override
                    protected int _onResultCode(UserGradeBean response) {
                        // Hands the response's own result code to the RxSubscriber base.
                        return response.getCode();
                    }
                });
    }
}
