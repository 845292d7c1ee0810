/*
 * Drives the settings screen's network calls and hands each result back to its view, tagged with
 * the request type. getData dispatches on type (1 profile, 2 image upload, 3 settings update, 6
 * Taobao member lookup, 7 account removal), reads any path, JSON or member id from args[0], and
 * passes the int value through unchanged. Every handler registers its subscription with
 * addDisposables under its own type and reports failures through onError with the negated type.
 * The profile and Taobao calls write the returned ids into the shared TCUserMgr before the view is
 * told.
 */
package com.belvivo.contract;

import android.content.Context;
import android.text.TextUtils;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.belvivo.R;
import com.belvivo.api.AlApiService229000;
import com.belvivo.api.ApiUploadFileService;
import com.belvivo.api.MemberApiService;
import com.belvivo.api.OtherApiService;
import com.belvivo.bean.TaoBaoMemberBean;
import com.belvivo.bean.UpdateUserBean;
import com.belvivo.bean.msg.RefreshTutorEvent;
import com.belvivo.mine.bean.MineInfoBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;
import com.belvivo.view.poster.BitmapUtil;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置
 */
public class SettingPresenter extends BaseMvpPresenter<IAppIntStringContract.IView>
        implements IAppIntStringContract.IPresenter {

    /**
     * Used for the server-message and server-busy toasts.
     */
    private Context context;

    public SettingPresenter(Context context, IAppIntStringContract.IView view) {
        super(view);
        this.context = context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected IAppIntStringContract.IView getEmptyView() {
        return IAppIntStringContract.emptyView;
    }

    /**
     * Each error code is its type negated, so a failed upload (2) reaches the view as -2. The
     * values 4 and 5 are not used here.
     */
    public static final int TYPE_MINE_INFO = 1;
    public static final int ERROR_MINE_INFO = -1;

    public static final int TYPE_UPLOAD_IMAGE = 2;
    public static final int ERROR_UPLOAD_IMAGE = -2;

    public static final int TYPE_UPDATE_SETTINGS = 3;
    public static final int ERROR_UPDATE_SETTINGS = -3;

    public static final int TYPE_GET_TAO_BAO_MEMBER = 6;          //获取淘宝会员信息
    public static final int ERROR_GET_TAO_BAO_MEMBER = -6;

    public static final int TYPE_CLOSE_ACCOUNT = 7;
    public static final int ERROR_CLOSE_ACCOUNT = -7;

    /**
     * value is an opaque tag for the caller: getData(2, 5, path) ends in getDataSuccess(2,
     * returned string, 5). Types not listed here are ignored.
     */
    @Override
    public void getData(int type, int value, String... args) {
        if (type == TYPE_MINE_INFO) {
            // The profile request takes no arguments, so value and args are not used for it.
            getMineInfo(type, ERROR_MINE_INFO);

        } else if (type == TYPE_UPLOAD_IMAGE) {
            String filePath = StringUtil.getString(0, args);

            upLoadImage(type, ERROR_UPLOAD_IMAGE, value, filePath);

        } else if (type == TYPE_UPDATE_SETTINGS) {
            String json = StringUtil.getString(0, args);

            updateSettings(type, ERROR_UPDATE_SETTINGS, value, json);

        } else if (type == TYPE_GET_TAO_BAO_MEMBER) {   //获取淘宝会员信息

            String memberId = StringUtil.getString(0, args);

            getTaoBaoMemberInfo(type, ERROR_GET_TAO_BAO_MEMBER, value, memberId);

        } else if (type == TYPE_CLOSE_ACCOUNT) {
            removeAccount(type, ERROR_CLOSE_ACCOUNT);
        }
    }

    //============================================================================================
    /**
     * 我的信息
     */
    private void getMineInfo(int apiType, int errorType) {
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class)
                        .querySettings(),
                new RxSubscriber<MineInfoBean>(true) {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        addDisposables(disposable, apiType);
                    }

                    @Override
                    protected void _onNext(MineInfoBean t) {
                        // Both a success code and non-null data are needed. Otherwise the view
                        // gets -1 and no toast is shown.
                        if (t.getCode() == ApiConstants.CODE_SUCCESS && t.getData() != null) {

                            MineInfoBean.DataBean infoData = t.getData();

                            //更新TCUserInfo参数
                            TCUserMgr.getInstance().updateUserInfo(
                                    infoData.getChannelId(),
                                    infoData.getSpecialId(),
                                    infoData.getNickname(),
                                    infoData.getMemberFeeRuleId(),
                                    infoData.getReferrerId());

                            //发布通知
                            EventBus.getDefault().post(new RefreshTutorEvent());

                            // This runs after the user manager update and the RefreshTutorEvent
                            // post, so event subscribers and the view both read the refreshed
                            // channel, special id, nickname, fee rule and referrer. The third
                            // argument is fixed at -1 because this request carries no caller tag.
                            getView().getDataSuccess(apiType, t.getData(), -1);

                        } else {
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    // Hands the raw server code to the base subscriber, as the update, upload,
                    // Taobao and removal handlers also do.
                    @Override
                    protected int _onResultCode(MineInfoBean t) {
                        return t.getCode();
                    }
                });
    }

    //============================================================================================
    /**
     * 修改信息
     */
    private void updateSettings(int apiType, int errorType, int value, String json) {
        // The JSON is forwarded untouched, with a UTF-8 JSON content type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(AlApiService229000.class)
                        .updateSettings(requestBody),
                new RxSubscriber<UpdateUserBean>(true) {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        addDisposables(disposable, apiType);
                    }

                    @Override
                    protected void _onNext(UpdateUserBean t) {
                        // Needs a success code and non-null data. The caller's value is echoed
                        // back to the view together with the data.
                        if (t.getCode() == ApiConstants.CODE_SUCCESS && t.getData() != null) {

                            getView().getDataSuccess(apiType, t.getData(), value);

                        } else {
                            ToastUtils.getInstance().showApiMsg(context, t.getMsg());

                            _onError();
                        }
                    }

                    // Lets the base class handle the failure first, then shows the message once
                    // more through the ToastUtils singleton.
                    @Override
                    public void showErrorToast(String msg) {
                        super.showErrorToast(msg);

                        ToastUtils.getInstance().show(msg);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(UpdateUserBean t) {
                        return t.getCode();
                    }
                });
    }

    //============================================================================================
    /**
     * 上传图片
     */
    private void upLoadImage(int apiType, int errorType, int value, String filePath) {

        // Before the call, BitmapUtil turns the file at filePath into the map of upload fields.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(ApiUploadFileService.class)
                        .upLoadImage(BitmapUtil.getUploadFileMap(filePath)),
                new RxSubscriber<HttpResult<String>>(true) {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        addDisposables(disposable, apiType);
                    }

                    @Override
                    protected void _onNext(HttpResult<String> t) {
                        String data = t.getData();
                        // A success code with a null or empty string still counts as failure. It
                        // shows the server message and then reports -2.
                        if (t.getCode() == ApiConstants.CODE_SUCCESS && !TextUtils.isEmpty(data)) {

                            getView().getDataSuccess(apiType, t.getData(), value);

                        } else {
                            ToastUtils.getInstance().showApiMsg(context, t.getMsg());

                            _onError();
                        }
                    }

                    // Only forwards to the base handler and shows nothing extra.
                    @Override
                    public void showErrorToast(String msg) {
                        super.showErrorToast(msg);

                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<String> t) {
                        return t.getCode();
                    }
                });
    }

    //============================================================================================
    /**
     * 获取淘宝会员信息
     */
    private void getTaoBaoMemberInfo(int apiType, int errorType, int value, String memberId) {

        //格式化参数
        String format = ResourceUtil.getString(context, R.string.tb_get_member_info_param_format);
        // The member id is substituted into a string resource to build the JSON body, so the
        // resource's placeholders decide the request's shape.
        String param = String.format(format, memberId);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param);

        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OtherApiService.class)
                        .getTaoBaoMemberInfo(requestBody),
                new RxSubscriber<TaoBaoMemberBean>(true) {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        addDisposables(disposable, apiType);
                    }

                    @Override
                    protected void _onNext(TaoBaoMemberBean t) {
                        if (t.getCode() == ApiConstants.CODE_SUCCESS && t.getData() != null) {
                            // Both specialId and relationId must be non-empty. Only then are they
                            // stored in TCUserMgr, relation id first, and the view notified. If
                            // either is missing, the server message is shown and -6 is reported.
                            if (!TextUtils.isEmpty(t.getData().getSpecialId())
                                    && !TextUtils.isEmpty(t.getData().getRelationId())) {

                                TCUserMgr.getInstance().updateTaoBaoInfo(
                                        t.getData().getRelationId(),
                                        t.getData().getSpecialId()
                                );

                                getView().getDataSuccess(apiType, t.getData(), value);

                            } else {
                                // This method toasts through the com.hjq.toast helper instead of
                                // the ToastUtils singleton used elsewhere in the class.
                                com.hjq.toast.ToastUtils.show(t.getMsg());

                                _onError();
                            }

                        } else {
                            com.hjq.toast.ToastUtils.show(t.getMsg());

                            _onError();
                        }
                    }

                    // Calls the base handler and then also shows the message with the hjq toast.
                    @Override
                    public void showErrorToast(String msg) {
                        super.showErrorToast(msg);
                        com.hjq.toast.ToastUtils.show(msg);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(TaoBaoMemberBean t) {
                        return t.getCode();
                    }
                });
    }

    //============================================================================================
    /**
     * 注销账户
     */
    private void removeAccount(int apiType, int errorType) {
        // Account removal sends no body, and on success the view gets the response data with a
        // fixed value of 0.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class)
                        .removeAccount(),
                new RxSubscriber<HttpResult>(true) {

                    // Shows the message without calling super or _onError itself.
                    @Override
                    public void showErrorToast(String msg) {
                        ToastUtils.getInstance().show(msg);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        addDisposables(disposable, apiType);
                    }

                    @Override
                    protected void _onNext(HttpResult t) {
                        // A rejected code toasts the server message and then, through _onError,
                        // the server-busy text, so the user sees two toasts before -7 reaches the
                        // view.
                        if (t.getCode() == ApiConstants.CODE_SUCCESS) {

                            getView().getDataSuccess(apiType, t.getData(), 0);

                        } else {
                            ToastUtils.getInstance().showApiMsg(context, t.getMsg());

                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        ToastUtils.getInstance().showServerBusy(context);

                        getView().onError(errorType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult t) {
                        return t.getCode();
                    }
                });
    }
}
