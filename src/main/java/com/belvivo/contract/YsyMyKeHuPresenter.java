/*
 * Runs three network requests selected by an integer type code: a paged client list, an
 * application submission and a team-total lookup for one customer. getData reads positional string
 * params and hands each request its own type and matching negative error code. Every response ends
 * at the view as getDataSuccess(data, type) or onError(errorType), so one view can tell the three
 * results apart. The client list and the application are sent as Gson-serialized JSON bodies,
 * while the team lookup passes the customer id straight to the service call.
 */
package com.belvivo.contract;

import android.content.Context;
import android.text.TextUtils;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.google.gson.Gson;
import com.belvivo.R;
import com.belvivo.api.ApiUploadFileService;
import com.belvivo.api.MemberApiService;
import com.belvivo.bean.YsyLaunchApplicationParam;
import com.belvivo.bean.YsyMyClientListParam;
import com.belvivo.bean.YsyMyKeHuListBean;
import com.belvivo.bean.model.CodeMsgBean;
import com.belvivo.mine.bean.YsyKeHuSphereInfoBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class YsyMyKeHuPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
    /**
     * Each ERROR_ value is the negation of its TYPE_ value, for example -2 for
     * TYPE_LAUNCH_APPLICATION; the view receives it through onError.
     */
    public final static int ERROR_DETAIL_LIST = -1;
    public final static int ERROR_LAUNCH_APPLICATION = -2;
    public final static int ERROR_YSY_CLIENT_DATA = -3;
    public final static int TYPE_DETAIL_LIST = 1;
    public final static int TYPE_LAUNCH_APPLICATION = 2;
    public final static int TYPE_YSY_CLIENT_DATA = 3;
    /**
     * Used only by launchApplication, to resolve the string resources it shows as toasts.
     */
    private Context context;

    public YsyMyKeHuPresenter(Context context, IAppStringContract.IView view) {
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
        // A type matching no case starts no request and produces no callback.
        switch (type) {
            case TYPE_DETAIL_LIST://获取我的客户列表
                // Positional params: index 0 is sent as the list's type field, index 1 as page and
                // index 2 as limit.
                getYsyMyKehuList(type, ERROR_DETAIL_LIST, StringUtil.getString(0, params), StringUtil.getString(1, params), StringUtil.getString(2, params));
                break;
            case TYPE_LAUNCH_APPLICATION://发起申请
                // Indices 0 to 4 map in order to memberName, phone, goodsName, goodsId and
                // payment.
                launchApplication(type,ERROR_LAUNCH_APPLICATION,StringUtil.getString(0,params),StringUtil.getString(1,params),StringUtil.getString(2,params),StringUtil.getString(3,params),StringUtil.getString(4,params));
                break;
            case TYPE_YSY_CLIENT_DATA:
                getTeamTotalNumber(type,ERROR_YSY_CLIENT_DATA,StringUtil.getString(0,params));
                break;
        }
    }
    /**
     * Sends customerId through the ApiUploadFileService's getTeamTotalNumber call and reports
     * results under TYPE_YSY_CLIENT_DATA.
     */
    private void getTeamTotalNumber(int type,int errorType,String customerId){
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(ApiUploadFileService.class).getTeamTotalNumber(customerId), new RxSubscriber<YsyKeHuSphereInfoBean>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // This request registers its disposable by type, while the other two add it to
                // mDisposables directly.
                addDisposables(d,type);
            }

            @Override
            protected void _onNext(YsyKeHuSphereInfoBean source) {
                // On success the view gets only source.getData(), not the whole bean; any other
                // code goes to _onError and so to ERROR_YSY_CLIENT_DATA.
                if (source.getCode()==ApiConstants.CODE_SUCCESS)
                    getView().getDataSuccess(source.getData(), type);
                else _onError();
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }

            @Override
            protected int _onResultCode(YsyKeHuSphereInfoBean source) {
                return source.getCode();
            }
        });

    }

    private void getYsyMyKehuList(int type, int errorType, String type1, String page, String limit) {
        YsyMyClientListParam clientListParam = new YsyMyClientListParam(type1, page, limit);
        Gson gson = new Gson();
        String jsonStr = gson.toJson(clientListParam);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        // Unlike the other two requests, this one goes through doSubscribeData with an
        // RxDataSubscriber, so there is no result-code hook here.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(MemberApiService.class).queryMyClientList(body), new RxDataSubscriber<YsyMyKeHuListBean>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            public void showErrorToast(String msg) {
                // Shows msg as a toast after the base class has handled it.
                super.showErrorToast(msg);
                ToastUtils.getInstance().show(msg);
            }

            @Override
            protected void _onNext(YsyMyKeHuListBean source) {
                // No result code is checked here: any non-null bean is passed to the view whole,
                // and null becomes ERROR_DETAIL_LIST.
                if (source != null)
                    getView().getDataSuccess(source, type);
                else getView().onError(errorType);

            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }
        });
    }

    /**
     * Public, so callers can submit directly with explicit type and error codes instead of going
     * through getData.
     */
    public void launchApplication(int type,int errorType,String memberName,String phone,String goodsName,String goodsId,String payment){
        YsyLaunchApplicationParam applicationParam=new YsyLaunchApplicationParam(memberName,phone,goodsName,goodsId,payment);
        Gson gson = new Gson();
        String jsonStr = gson.toJson(applicationParam);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class).launchApplication(body), new RxSubscriber<CodeMsgBean>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                mDisposables.add(d);
            }

            @Override
            protected void _onNext(CodeMsgBean source) {
                // On success the fixed success string is toasted before the view is told.
                if (source.getCode() == ApiConstants.CODE_SUCCESS) {
                    ToastUtils.getInstance().show(ResourceUtil.getString(context, R.string.xzddcg));
                    getView().getDataSuccess(source, type);
                } else {
                    // On failure the view is told first; then the server's msg is toasted, or the
                    // fixed failure string if msg is empty.
                    getView().onError(errorType);
                    if (!TextUtils.isEmpty(source.getMsg())) ToastUtils.getInstance().show(source.getMsg());
                    else ToastUtils.getInstance().show(ResourceUtil.getString(context,R.string.xzddsb));

                }

            }

            @Override
            public void showErrorToast(String msg) {
                // Does not call super, unlike the client-list subscriber.
                ToastUtils.getInstance().show(msg);
            }

            @Override
            protected int _onResultCode(CodeMsgBean source) {
                // Returns 0 for every response; success is decided by the code check in _onNext.
                return 0;
            }

            @Override
            protected void _onError() {
                getView().onError(errorType);
            }
        });
    }


}
