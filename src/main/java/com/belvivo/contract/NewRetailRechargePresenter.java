/*
 * Drives the recharge and payment flow for retail packages. The view sends a request code and
 * string params. A private loader then builds a JSON body, calls the order or member service
 * through RxManager and answers with getDataSuccess or onError. Recharge, calculate and deduction
 * checks share one parameter shape built from four strings, the first of which goes through
 * ParseUtil.parseBoolean. The TYPE_WX_PAY_4_WX_SDK request never reports to the view; it only sets
 * the static flag YgWxUtil.isWxMiniPay.
 */
package com.belvivo.contract;

import android.content.Context;

import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.ListUtil;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.belvivo.api.MemberApiService;
import com.belvivo.api.OrderApiService;
import com.belvivo.bean.CalculateNewRetailBean;
import com.belvivo.bean.NewRetailIsDeductionBean;
import com.belvivo.bean.NewRetailPayApiParams;
import com.belvivo.bean.NewRetailRechargeApiParams;
import com.belvivo.bean.NewRetailRechargeBean;
import com.belvivo.bean.NewRetailRuleListBean;
import com.belvivo.bean.PayTypeBean;
import com.belvivo.bean.UpdateBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;
import com.belvivo.util.YgWxUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class NewRetailRechargePresenter extends BaseMvpPresenter<IAppStringContract.IView> implements IAppStringContract.IPresenter {

    /**
     * Codes 1 to 5 each pair with an ERROR_ code of the same magnitude, while TYPE_WX_PAY_4_WX_SDK
     * has no error partner because its loader reports nothing.
     */
    public static final int TYPE_NEW_RETAIL_RECHARGE = 1;  //新零售充值
    public static final int TYPE_CALCULATE_NEW_RETAIL = 2;  //计算新零售充值参数
    public static final int TYPE_NEW_RETAIL_PAY = 3;  //新零售支付
    public static final int TYPE_NEW_RETAIL_RULE_LIST = 4;  //新零推广/合作商入驻套餐列表
    public static final int TYPE_IS_DEDUCTION = 5;  //判断是否是轮次赠送下一个等级
    public static final int TYPE_WX_PAY_4_WX_SDK = 12;  //查询是否使用小程序支付

    public static final int ERROR_NEW_RETAIL_RECHARGE = -1;  //新零售充值
    public static final int ERROR_CALCULATE_NEW_RETAIL = -2;  //计算新零售充值参数
    public static final int ERROR_NEW_RETAIL_PAY = -3;  //新零售支付
    public static final int ERROR_NEW_RETAIL_RULE_LIST = -4;  //新零推广/合作商入驻套餐列表
    public static final int ERROR_IS_DEDUCTION = -5;  //判断是否是轮次赠送下一个等级

    /**
     * Used only for ToastUtils.showApiMsg, to show the server message when a recharge, calculate
     * or pay reply is not a success.
     */
    private Context context;

    public NewRetailRechargePresenter(Context context, IAppStringContract.IView iView) {
        super(iView);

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
    public void getData(int apiType, String... params) {
        switch (apiType) {
            // Recharge, calculate and deduction take the same four positional params, in order:
            // the string flag, integral, settingCode and memberLevel.
            case TYPE_NEW_RETAIL_RECHARGE:
                //1.string.
                //2.integral.
                //3.settingCode.
                //4.memberLevel.
                newRetailRecharge(StringUtil.getString(0, params), StringUtil.getString(1, params),
                        StringUtil.getString(2, params), StringUtil.getString(3, params));
                break;
            case TYPE_CALCULATE_NEW_RETAIL:
                //1.string.
                //2.integral.
                //3.settingCode.
                //4.memberLevel.
                calculateNewRetailRecharge(StringUtil.getString(0, params), StringUtil.getString(1, params),
                        StringUtil.getString(2, params), StringUtil.getString(3, params));
                break;
            // Pay reads only the first param, as the level id.
            case TYPE_NEW_RETAIL_PAY:
                //params:  memberLevelId.
                newRetailPay(StringUtil.getString(0, params));
                break;
            case TYPE_NEW_RETAIL_RULE_LIST:
                newRetailRuleList();
                break;
            case TYPE_IS_DEDUCTION:
                //1.string.
                //2.integral.
                //3.settingCode.
                //4.memberLevel.
                isDeduction(StringUtil.getString(0, params), StringUtil.getString(1, params),
                        StringUtil.getString(2, params), StringUtil.getString(3, params));
                break;
            case TYPE_WX_PAY_4_WX_SDK:
                // Passes its own request code along so the subscription can be registered with it
                // through addDisposables.
                wxPay4WxSdk(apiType);
                break;
            default:
                break;
        }
    }

    /**
     * 计算新零售充值参数.
     */
    private void calculateNewRetailRecharge(String string, String integral, String settingCode, String memberLevel) {
        // Only the first param is converted, by ParseUtil.parseBoolean; integral, settingCode and
        // memberLevel pass through unchanged.
        String json = FastJsonUtils.object2Json(new NewRetailRechargeApiParams(
                ParseUtil.parseBoolean(string), integral, settingCode, memberLevel));

        // Each body posted by this class is sent with this same UTF-8 JSON media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RxManager.getInstance().doSubscribe(
                ApiService.getInstance().initService(OrderApiService.class).calculateNewRetailRecharge(body),
                new RxSubscriber<HttpResult<CalculateNewRetailBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        // Adds a toast of msg after the base error handling.
                        super.showErrorToast(msg);
                        ToastUtils.getInstance().show(msg);
                    }

                    @Override
                    protected void _onNext(HttpResult<CalculateNewRetailBean> result) {
                        // Both a success code and non-null data are required; otherwise the view
                        // gets ERROR_CALCULATE_NEW_RETAIL first, and then the server's msg is
                        // shown through context.
                        if (result.getCode() == ApiConstants.CODE_SUCCESS && result.getData() != null) {
                            getView().getDataSuccess(result.getData(), TYPE_CALCULATE_NEW_RETAIL);
                        } else {
                            _onError();
                            ToastUtils.getInstance().showApiMsg(context, result.getMsg());
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_CALCULATE_NEW_RETAIL);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<CalculateNewRetailBean> result) {
                        // Exposes the reply's own code to RxSubscriber.
                        return result.getCode();
                    }
                });
    }

    /**
     * 新零售充值.
     */
    private void newRetailRecharge(String string, String integral, String settingCode, String memberLevel) {
        // Builds the same body as calculateNewRetailRecharge from the same four params, but posts
        // it to newRetailRecharge.
        String json = FastJsonUtils.object2Json(new NewRetailRechargeApiParams(ParseUtil.parseBoolean(string),
                integral, settingCode, memberLevel));

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RxManager.getInstance().doSubscribe(
                ApiService.getInstance().initService(OrderApiService.class).newRetailRecharge(body),
                new RxSubscriber<HttpResult<NewRetailRechargeBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(HttpResult<NewRetailRechargeBean> result) {
                        // Success delivers the NewRetailRechargeBean under
                        // TYPE_NEW_RETAIL_RECHARGE; any other reply reports
                        // ERROR_NEW_RETAIL_RECHARGE and then toasts the server message.
                        if (result.getCode() == ApiConstants.CODE_SUCCESS && result.getData() != null)
                            getView().getDataSuccess(result.getData(), TYPE_NEW_RETAIL_RECHARGE);
                        else {
                            _onError();
                            ToastUtils.getInstance().showApiMsg(context, result.getMsg());
                        }
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_NEW_RETAIL_RECHARGE);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<NewRetailRechargeBean> result) {
                        return 0;
                    }
                });
    }

    /**
     * 判断是否是轮次赠送下一个等级.
     *
     * @param string   是否升级轮次
     * @param integral 额占比
     */
    private void isDeduction(String string, String integral, String settingCode, String memberLevel) {
        String json = FastJsonUtils.object2Json(new NewRetailRechargeApiParams(ParseUtil.parseBoolean(string),
                integral, settingCode, memberLevel));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // The data subscriber hands _onNext a NewRetailIsDeductionBean directly, so no server
        // message is available to show on refusal.
        RxManager.getInstance().doSubscribeData(
                ApiService.getInstance().initService(OrderApiService.class).isDeduction(body),
                new RxDataSubscriber<NewRetailIsDeductionBean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(NewRetailIsDeductionBean result) {
                        // The view gets success only when isDeduction parses as true; any other
                        // value is reported as ERROR_IS_DEDUCTION.
                        if (ParseUtil.parseBoolean(result.getIsDeduction()))
                            getView().getDataSuccess(result, TYPE_IS_DEDUCTION);
                        else
                            _onError();
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_IS_DEDUCTION);
                    }
                }
        );
    }

    /**
     * 新零售微信支付.
     */
    private void newRetailPay(String memberLevelId) {
        // Only the level id varies here; the other two fields are always the literals "WX_APP" and
        // "WX".
        String json = FastJsonUtils.object2Json(new NewRetailPayApiParams("WX_APP", memberLevelId, "WX"));

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        RxManager.getInstance().doSubscribe(
                ApiService.getInstance().initService(OrderApiService.class).newRetailCharge(body),
                new RxSubscriber<HttpResult<PayTypeBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    protected void _onNext(HttpResult<PayTypeBean> result) {
                        // On a non-success reply only the server message is shown, and onError is
                        // not called from here.
                        if (result.getCode() == ApiConstants.CODE_SUCCESS && result.getData() != null)
                            getView().getDataSuccess(result.getData(), TYPE_NEW_RETAIL_PAY);
                        else
                            ToastUtils.getInstance().showApiMsg(context, result.getMsg());
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        // Does not call super, so this plain toast of msg takes the place of the
                        // base error display.
                        ToastUtils.getInstance().show(msg);
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_NEW_RETAIL_PAY);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<PayTypeBean> result) {
                        return 0;
                    }
                });
    }

    /**
     * 新零售套餐列表.
     */
    private void newRetailRuleList() {
        // Fetches the same member-service package list as the rule-list request elsewhere, with an
        // empty list reported as ERROR_NEW_RETAIL_RULE_LIST.
        RxManager.getInstance().doSubscribeData(
                ApiService.getInstance().initService(MemberApiService.class).newRetailRuleList(),
                new RxDataSubscriber<List<NewRetailRuleListBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposables.add(d);
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        super.showErrorToast(msg);
                        ToastUtils.getInstance().show(msg);
                    }

                    @Override
                    protected void _onNext(List<NewRetailRuleListBean> list) {
                        if (!ListUtil.isEmpty(list))
                            getView().getDataSuccess(list, TYPE_NEW_RETAIL_RULE_LIST);
                        else
                            _onError();
                    }

                    @Override
                    protected void _onError() {
                        getView().onError(ERROR_NEW_RETAIL_RULE_LIST);
                    }
                }
        );
    }

    /**
     * 查询是否使用小程序支付.
     */
    private void wxPay4WxSdk(int apiType) {
        RxManager.getInstance().doSubscribe(
                ApiService.getInstance().initService(MemberApiService.class).wxPay4WxSdk(),
                new RxSubscriber<HttpResult<UpdateBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Unlike the other loaders, which add to mDisposables directly, this one
                        // registers the subscription through addDisposables together with its
                        // request code.
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected void _onNext(HttpResult<UpdateBean> bean) {
                        final UpdateBean data = bean.getData();
                        if (bean.getCode() == ApiConstants.CODE_SUCCESS && data != null) {
                            // The flag is set to the inverse of state, e.g. state true makes
                            // isWxMiniPay false, and it is written only when the reply is a
                            // success and carries data.
                            YgWxUtil.isWxMiniPay = !data.isState();
                        }
                    }

                    // Failures are ignored, leaving YgWxUtil.isWxMiniPay at its previous value and
                    // the view without any callback.
                    @Override
                    protected void _onError() {
                    }

                    @Override
                    protected int _onResultCode(HttpResult<UpdateBean> result) {
                        return 0;
                    }
                });
    }
}
