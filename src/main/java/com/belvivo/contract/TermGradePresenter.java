/*
 * Fetches the term-grade description for a chosen month. For TYPE_TERM_GRADE, the first param is
 * taken as a display-format month. It is rewritten for the server by replacing the year marker
 * with a dash and deleting the month marker, then sent to AlApiService2092. The view receives the
 * data or ERROR_TERM_GRADE, and server error messages are also shown as toasts.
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

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * 任职等级页面请求数据
 */
public class TermGradePresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * 任职等级
     */
    public static final int TYPE_TERM_GRADE = 1;

    /**
     * 任职等级 异常
     */
    public static final int ERROR_TERM_GRADE = -1;

    /**
     * Used only to read the year and month marker strings from resources.
     */
    private Context context;

    public TermGradePresenter(Context context, IAppStringContract.IView view) {
        super(view);
        this.context = context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int type, String... params) {
        // Any type other than TYPE_TERM_GRADE is ignored, with no callback.
        if (type == TYPE_TERM_GRADE) {
            termGradeDesc(StringUtil.getString(0, params));
        }
    }

    /**
     * 查询指定月份的任职等级说明
     */
    private void termGradeDesc(String time) {
        String paramTime;
        // replaceAll treats both marker resource strings as regular-expression patterns. The year
        // marker is replaced first, and then the month marker is removed.
        if (!TextUtils.isEmpty(time)) {
            //时间默认是 "yyyy年MM月"  我们转换成 "yyyy-MM"
            paramTime = time.replaceAll(ResourceUtil.getString(context, R.string.nian), "-").replaceAll(ResourceUtil.getString(context, R.string.yue), "");
        } else {
            // A null or empty time skips the rewrite and is sent unchanged.
            paramTime = time;
        }
        Observable<UserGradeBean> observable = ApiService.getInstance().initService(AlApiService2092.class).termGradeDesc(paramTime);
        RxManager.getInstance().doSubscribe(observable, new RxSubscriber<UserGradeBean>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(UserGradeBean bean) {
                // A non-success code or null data both end in ERROR_TERM_GRADE.
                if (ApiConstants.CODE_SUCCESS == bean.getCode() && null != bean.getData()) {
                    getView().getDataSuccess(bean.getData(), TYPE_TERM_GRADE);
                } else {
                    _onError();
                }
            }

            @Override
            protected void _onError() {
                getView().onError(ERROR_TERM_GRADE);
            }

            @Override
            protected int _onResultCode(UserGradeBean bean) {
                return bean.getCode();
            }

            @Override
            public void showErrorToast(String msg) {
                // Shows the message through the lib's ToastUtils singleton before calling super,
                // the reverse order of TaoBaoAuthorizationPresenter.
                ToastUtils.getInstance().show(msg);
                super.showErrorToast(msg);
            }
        });
    }
}
