/*
 * Drives registration: sending a phone verification code, submitting the registration JSON and,
 * after a token login, fetching the user's settings. getData rejects a null params array, then
 * switches on the request code to verifyCode4Register, registerChange or getMineInfo; unknown
 * codes are ignored. Each call builds a request for YylApiService, subscribes via RxManager and
 * adds its disposable to mDisposables. Success reaches the view through getDataSuccess with the
 * matching TYPE_ constant. Failure reaches it through onError with the matching negative ERROR_
 * constant.
 */
package com.belvivo.contract;

import android.content.Context;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.livelib.live.login.RegisterBean;
import com.belvivo.R;
import com.belvivo.api.YylApiService;
import com.belvivo.mine.bean.MineInfoBean;
import com.belvivo.mine.bean.WxLoginBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 注册
 */
public class RegisterPresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {
    /**
     * Request codes; each ERROR_ constant below is the negated TYPE_ code, e.g.
     * TYPE_SEND_PHONE_CODE 3 pairs with ERROR_SEND_PHONE_CODE -3.
     */
    public final static int TYPE_REGISTER = 2;
    public final static int TYPE_SEND_PHONE_CODE=3;
    public final static int TYPE_TOKEN_GET_USER_INFO=4;


    public final static int ERROR_REGISTER = -2;
    public final static int ERROR_SEND_PHONE_CODE=-3;
    public final static int ERROR_TOKEN_GET_USER_INFO=-4;


    /**
     * Used to read the verify_code_param_format resource and to show the API message toast in
     * getMineInfo.
     */
    private Context context;

    public RegisterPresenter(Context context, IAppStringContract.IView view) {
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
    public void getData(int reqCode, String... params) {
        // Only a null array stops here; getData(TYPE_TOKEN_GET_USER_INFO) with no extra arguments
        // passes an empty array and still reaches getMineInfo.
        if (params == null) {
            return;
        }
        switch (reqCode) {
            case TYPE_TOKEN_GET_USER_INFO:
                //token登陆后获取个人信息
                getMineInfo();
                break;
            // params[0] is the phone and params[1] the code, the order in which the format
            // resource receives them.
            case TYPE_SEND_PHONE_CODE:
                //注册手机验证码
                verifyCode4Register(StringUtil.getString(0, params),
                        StringUtil.getString(1, params));
                break;
            // params[0] must already be the complete registration JSON, because it is sent as the
            // request body unchanged.
            case TYPE_REGISTER:
                //注册
                registerChange(StringUtil.getString(0, params));
                break;
            default:
                break;
        }

    }

    /**
     * 注册手机验证码
     *
     * @param phone
     * @param code
     */
    private void verifyCode4Register(String phone, String code) {
        // String.format fills the verify_code_param_format resource with phone and then code, and
        // the result is posted as a UTF-8 JSON body.
        String param = String.format(ResourceUtil.getString(context, R.string.verify_code_param_format), phone, code);
        RequestBody body = okhttp3.RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param);
        RxManager.getInstance().doSubscribe(ApiService
                        .getInstance().initService(YylApiService.class).verifyCode4Register(body),
                new RxSubscriber<HttpResult>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }


                    @Override
                    protected void _onNext(HttpResult resp) {
                        // Success is judged by the code alone and the whole HttpResult is passed
                        // on; on failure onError fires before the server message is toasted.
                        if (resp.getCode() == ApiConstants.CODE_SUCCESS) {
                            getView().getDataSuccess(resp, TYPE_SEND_PHONE_CODE);
                        } else {
                            _onError();
                            ToastUtils.getInstance().show(resp.getMsg());
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_SEND_PHONE_CODE);
                    }

                    @Override
                    protected int _onResultCode(HttpResult response) {
                        return response.getCode();
                    }
                });

    }


    /**
     * 注册
     * 参数为json
     *
     * @param json
     */
    private void registerChange(String json) {

        // The JSON string is wrapped as-is, with no parsing or checking here.
        RequestBody body = okhttp3.RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RxManager.getInstance().doSubscribe(ApiService
                        .getInstance().initService(YylApiService.class).registerChange(body),
                new RxSubscriber<RegisterBean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }


                    @Override
                    protected void _onNext(RegisterBean resp) {

                        // Both the success code and non-null data are required, and the view
                        // receives the data rather than the RegisterBean itself.
                        if (resp.getCode() == ApiConstants.CODE_SUCCESS && resp.getData() != null) {
                            getView().getDataSuccess(resp.getData(), TYPE_REGISTER);
                        } else {
                            ToastUtils.getInstance().show(resp.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_REGISTER);
                    }

                    @Override
                    protected int _onResultCode(RegisterBean response) {
                        return response.getCode();
                    }
                });

    }

    /**
     * token登陆后获取个人信息
     */
    private void getMineInfo() {
        // querySettings takes no arguments; its data is what the view receives as the user info.
        RxManager.getInstance().doSubscribe(
                ApiService.getInstance().initService(YylApiService.class).querySettings(),
                new RxSubscriber<MineInfoBean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }


                    @Override
                    protected void _onNext(MineInfoBean resp) {
                        if (resp.getCode() == ApiConstants.CODE_SUCCESS && resp.getData() != null) {
                            getView().getDataSuccess(resp.getData(), TYPE_TOKEN_GET_USER_INFO);
                        } else {
                            // This failure branch toasts through showApiMsg with the context,
                            // while the other requests in this class use show.
                            ToastUtils.getInstance().showApiMsg(context, resp.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        // Network-level errors get the base handling first and are then toasted.
                        super.showErrorToast(msg);
                        ToastUtils.getInstance().show(msg);
                    }


                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_TOKEN_GET_USER_INFO);
                    }

                    @Override
                    protected int _onResultCode(MineInfoBean response) {
                        return response.getCode();
                    }
                }
        );
    }


    private void testLogin() {
        String json = "{\"code\":0,\"msg\":\"响应成功\",\"data\":{\"phone\":\"13800000000\",\"sn\":\"459394\",\"memberFeeRuleId\":0,\"address\":\"示例市，示例区，示例街\"}}";
        RegisterBean registerBean = FastJsonUtils.parseObject(json, RegisterBean.class);
        getView().getDataSuccess(registerBean, TYPE_REGISTER);
    }

    /**
     * Holds the seven registration fields as public fields. The constructor assigns every field,
     * so a field is null only when the caller passes null.
     */
    public static class RegisterApiParams {
        public RegisterApiParams(String phone, String code, String sn, String address, WxLoginBean wxMpUser, String countryCode, int countryId) {
            this.address = address;
            this.countryId = countryId;
            this.code = code;
            this.phone = phone;
            this.sn = sn;
            this.wxMpUser = wxMpUser;
            this.countryCode = countryCode;
        }
        public String address;
        public int countryId;
        public String countryCode;
        public String code;
        public String phone;
        public String sn;
        public WxLoginBean wxMpUser;

    }

}
