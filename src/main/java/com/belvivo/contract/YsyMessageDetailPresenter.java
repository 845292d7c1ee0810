/*
 * Loads one application's detail from one of three endpoints and submits an approval status
 * change. getData picks the loader by request type and passes params slot 0 as the application id,
 * or slots 0 and 1 as the detail id and status for approval. The three detail loaders share one
 * pattern: they register the Disposable under the type and accept a reply only with a success code
 * and non-null data. Otherwise they report the type's negative code. Approval instead builds its
 * JSON body by hand, shows toasts through the stored Context, and reports a failed code both
 * through onError and a toast.
 */
package com.belvivo.contract;

import android.content.Context;
import android.text.TextUtils;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.google.gson.JsonObject;
import com.belvivo.R;
import com.belvivo.api.MemberApiService;
import com.belvivo.bean.YsyMessageDetailBean;
import com.belvivo.bean.model.CodeMsgBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class YsyMessageDetailPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter  {

    /**
     * Used only to resolve the string resources for the approval toasts; the three detail loaders
     * never read it.
     */
    private Context context;
    /**
     * Each TYPE_ value pairs with the ERROR_ value of opposite sign, and getData hands both to the
     * chosen loader.
     */
    public static final int TYPE_YSY_MESSAGE_1 = 1;
    public static final int ERROR_YSY_MESSAGE_1 = -1;

    public static final int TYPE_YSY_MESSAGE_2 = 2;
    public static final int ERROR_YSY_MESSAGE_2 = -2;

    public static final int TYPE_YSY_MESSAGE_3 = 3;
    public static final int ERROR_YSY_MESSAGE_3 = -3;

    /**
     * Type 4 is the only request here that sends a JSON body; the other three send a single id.
     */
    public static final int TYPE_APPROVE_APPLICATION = 4;
    public static final int ERROR_APPROVE_APPLICATION = -4;

    public YsyMessageDetailPresenter(Context context, IAppStringContract.IView mView) {
        super(mView);
        this.context = context;
    }

    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    @Override
    public void getData(int type, String... params) {
        // Unknown types match no case and return without a request or a view callback.
        switch (type) {
            case TYPE_YSY_MESSAGE_1:
                getMessage1(type, ERROR_YSY_MESSAGE_1, StringUtil.getString(0, params));
                break;
            case TYPE_YSY_MESSAGE_2:
                getMessage2(type, ERROR_YSY_MESSAGE_2, StringUtil.getString(0, params));
                break;
            case TYPE_YSY_MESSAGE_3:
                getMessage3(type, ERROR_YSY_MESSAGE_3, StringUtil.getString(0, params));
                break;
            case TYPE_APPROVE_APPLICATION:
                // Approval reads two values, slot 0 as the detail id and slot 1 as the status,
                // matching the argument order of approveApplication.
                approveApplication(type, ERROR_APPROVE_APPLICATION, StringUtil.getString(0, params), StringUtil.getString(1, params));
                break;
        }
    }

    /**
     * 查看待处理申请详情
     *
     * @param applicationId 查询详情用的id
     */
    private void getMessage1(final int type, final int errorType, String applicationId) {
        // The three detail loaders differ only in the MemberApiService method they call; reply
        // type, checks and callbacks are identical, so a change to the success rule has to be made
        // in all three.
        Observable<HttpResult<YsyMessageDetailBean>> observable = ApiService.getInstance()
                .initService(MemberApiService.class).getLaunchPendingDetail(applicationId);
        RxManager.getInstance()
                .doSubscribe(observable, new RxSubscriber<HttpResult<YsyMessageDetailBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        addDisposables(disposable, type);
                    }

                    @Override
                    protected void _onNext(HttpResult<YsyMessageDetailBean> ysyApplyForProblemDetailBeanHttpResult) {
                        // Success needs both CODE_SUCCESS and non-null data; otherwise _onError
                        // reports -1.
                        if (ysyApplyForProblemDetailBeanHttpResult.getCode() == ApiConstants.CODE_SUCCESS && ysyApplyForProblemDetailBeanHttpResult.getData() != null) {
                            getView().getDataSuccess(ysyApplyForProblemDetailBeanHttpResult.getData(), type);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    protected int _onResultCode(HttpResult<YsyMessageDetailBean> ysyApplyForProblemDetailBeanHttpResult) {
                        return ysyApplyForProblemDetailBeanHttpResult.getCode();
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }
                });
    }

    /**
     * 查看已处理申请详情
     *
     * @param applicationId 查询详情用的id
     */
    private void getMessage2(final int type, final int errorType, String applicationId) {
        // Same flow as getMessage1 but against getLaunchProcessedDetail, with failures reported as
        // -2.
        Observable<HttpResult<YsyMessageDetailBean>> observable = ApiService.getInstance()
                .initService(MemberApiService.class).getLaunchProcessedDetail(applicationId);
        RxManager.getInstance()
                .doSubscribe(observable, new RxSubscriber<HttpResult<YsyMessageDetailBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        addDisposables(disposable, type);
                    }

                    @Override
                    protected void _onNext(HttpResult<YsyMessageDetailBean> ysyMessageDetailBeanHttpResult) {
                        if (ysyMessageDetailBeanHttpResult.getCode() == ApiConstants.CODE_SUCCESS && ysyMessageDetailBeanHttpResult.getData() != null) {
                            getView().getDataSuccess(ysyMessageDetailBeanHttpResult.getData(), type);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    protected int _onResultCode(HttpResult<YsyMessageDetailBean> ysyMessageDetailBeanHttpResult) {
                        return ysyMessageDetailBeanHttpResult.getCode();
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }
                });
    }

    /**
     * 查看我的申请详情
     *
     * @param applicationId 查询详情用的id
     */
    private void getMessage3(final int type, final int errorType, String applicationId) {
        // Same flow again against getLaunchApplicationDetail, with failures reported as -3.
        Observable<HttpResult<YsyMessageDetailBean>> observable = ApiService.getInstance()
                .initService(MemberApiService.class).getLaunchApplicationDetail(applicationId);
        RxManager.getInstance()
                .doSubscribe(observable, new RxSubscriber<HttpResult<YsyMessageDetailBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        addDisposables(disposable, type);
                    }

                    @Override
                    protected void _onNext(HttpResult<YsyMessageDetailBean> ysyMessageDetailBeanHttpResult) {
                        if (ysyMessageDetailBeanHttpResult.getCode() == ApiConstants.CODE_SUCCESS && ysyMessageDetailBeanHttpResult.getData() != null) {
                            getView().getDataSuccess(ysyMessageDetailBeanHttpResult.getData(), type);
                        } else {
                            _onError();
                        }
                    }

                    @Override
                    protected int _onResultCode(HttpResult<YsyMessageDetailBean> ysyMyApplyForDetailBeanHttpResult) {
                        return ysyMyApplyForDetailBeanHttpResult.getCode();
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }
                });
    }

    /**
     * 审核状态更新
     */
    public void approveApplication(final int type, final int errorType, String applyOrderInfoDetailId, String status) {
        // Both values go in as JSON strings because addProperty receives String, and Gson stores a
        // null argument as a JSON null rather than dropping the key.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("applyOrderInfoDetailId", applyOrderInfoDetailId);
        jsonObject.addProperty("status", status);
        String jsonString = jsonObject.toString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        Observable<CodeMsgBean> observable = ApiService.getInstance().initService(MemberApiService.class)
                .approveApplication(requestBody);
        RxManager.getInstance()
                .doSubscribe(observable, new RxSubscriber<CodeMsgBean>(true) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        // Unlike the detail loaders, the Disposable is added straight to
                        // mDisposables rather than through addDisposables keyed by type.
                        mDisposables.add(disposable);
                    }

                    @Override
                    protected void _onNext(CodeMsgBean codeMsgBean) {
                        // On success the toast is shown before the view is told, and the
                        // CodeMsgBean itself, not a data payload, is passed on tagged 4.
                        if (codeMsgBean.getCode() == ApiConstants.CODE_SUCCESS) {
                            ToastUtils.getInstance().show(ResourceUtil.getString(context, R.string.czcg_2));
                            getView().getDataSuccess(codeMsgBean, type);
                        } else {
                            // On a failed code the view is told first, then the server message is
                            // shown if it has text; TextUtils.isEmpty treats null and empty alike,
                            // so both fall back to the local string.
                            getView().onError(errorType);
                            if (!TextUtils.isEmpty(codeMsgBean.getMsg())) {
                                ToastUtils.getInstance().show(codeMsgBean.getMsg());
                            } else {
                                ToastUtils.getInstance().show(ResourceUtil.getString(context, R.string.czsb));
                            }
                        }
                    }

                    @Override
                    protected int _onResultCode(CodeMsgBean codeMsgBean) {
                        return 0;
                    }

                    @Override
                    protected void _onError() {
                        // This path reports -4 without any toast, unlike the failed-code branch of
                        // _onNext.
                        getView().onError(errorType);
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        // Shows the message handed in through the shared ToastUtils instance.
                        ToastUtils.getInstance().show(msg);
                    }
                });
    }

}
