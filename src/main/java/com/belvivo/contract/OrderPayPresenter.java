/*
 * Turns payment requests from a view into network calls and reports each outcome back to that same
 * view. A caller passes a TYPE_ constant and string parameters to getData, which picks one private
 * method. That method builds the request, either a JSON body filled from the
 * shop_wallet_param_format resource or plain arguments for the channel, Wx and Zfb calls, and
 * hands it to RxManager with an RxSubscriber. The subscriber's callbacks then call
 * getView().getDataSuccess with a TYPE_ constant or getView().onError with the matching negative
 * ERROR_ constant. The exception is wxPay4WxSdk, which never calls the view and instead writes the
 * static YgWxUtil.isWxMiniPay flag.
 */
package com.belvivo.contract;

import android.content.Context;

import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.presenter.BaseMvpPresenter;
import com.calrolix.lib.base.util.StringUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.belvivo.R;
import com.belvivo.api.MemberApiService;
import com.belvivo.api.OrderApiService;
import com.belvivo.bean.PayChanelBean;
import com.belvivo.bean.PayTypeBean;
import com.belvivo.bean.UpdateBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.ApiService;
import com.belvivo.util.YgWxUtil;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * describe: 支付
 */
public class OrderPayPresenter extends BaseMvpPresenter<IAppStringContract.IView>
        implements IAppStringContract.IPresenter {

    /**
     * TYPE
     */
    public static final int TYPE_GET_PAY_CHANEL = 1;
    /**
     * Each TYPE_ value is both the selector getData switches on and the tag handed back with
     * getDataSuccess, so a view's success handler must branch on these same constants. Paired
     * _CART_VI and order forms carry the same kind of arguments and differ only in which
     * OrderApiService endpoint their method calls.
     */
    public static final int TYPE_GET_WX_PAY_CART_VI = 2;
    public static final int TYPE_GET_ZFB_PAY_CART_VI = 3;
    public static final int TYPE_GET_WX_PAY = 4;
    public static final int TYPE_GET_ZFB_PAY = 5;
    public static final int TYPE_CARGO_PAY_CART_VI = 6;
    public static final int TYPE_CARGO_PAY = 7;
    public static final int TYPE_NEW_RETAIL_PAY_CART_VI = 8;
    public static final int TYPE_NEW_RETAIL_PAY = 9;
    public static final int TYPE_BONUS_PAY_CART_VI = 10;
    public static final int TYPE_BONUS_PAY_ORDER = 11;
    /**
     * This type has no ERROR_ partner. Its request only refreshes YgWxUtil.isWxMiniPay and reports
     * nothing to the view, success or failure.
     */
    public static final int TYPE_WX_PAY_4_WX_SDK = 12;
    public static final int TYPE_HANDBAG_PAY_CART_VI = 13;
    public static final int TYPE_HANDBAG_PAY_ORDER = 14;
    public static final int TYPE_YJG_POINT_PAY_CART_VI = 15;
    public static final int TYPE_YJG_POINT_PAY_ORDER = 16;
    public static final int TYPE_YJG_COUPON_PAY_CART_VI = 17;
    public static final int TYPE_YJG_COUPON_PAY_ORDER = 18;
    /**
     * The values jump from 18 to 27 and then to 30. getData recognises only the values declared
     * here, and any other type falls through the switch without starting a request or producing a
     * callback.
     */
    public static final int TYPE_YJG_GOLD_PAY_CART_VI = 27;
    public static final int TYPE_YJG_GOLD_PAY_ORDER = 28;
    public static final int TYPE_INTEGRAL_CATEGORY_PAY_CART_VI = 30;
    public static final int TYPE_INTEGRAL_CATEGORY_PAY_ORDER = 31;

    /**
     * The foreign variants are their domestic values plus 200: 15 becomes 215 and 28 becomes 228.
     * The gift consumption pair continues after them at 229 and 230.
     */
    public static final int TYPE_YJG_FOREIGN_POINT_PAY_CART_VI = 215;
    public static final int TYPE_YJG_FOREIGN_POINT_PAY_ORDER = 216;
    public static final int TYPE_YJG_FOREIGN_COUPON_PAY_CART_VI = 217;
    public static final int TYPE_YJG_FOREIGN_COUPON_PAY_ORDER = 218;
    public static final int TYPE_YJG_FOREIGN_GOLD_PAY_CART_VI = 227;
    public static final int TYPE_YJG_FOREIGN_GOLD_PAY_ORDER = 228;
    public static final int TYPE_GIFT_CONSUMPTION_PAY_CART_VI = 229;
    public static final int TYPE_GIFT_CONSUMPTION_PAY_ORDER = 230;
    /**
     * ERROR CODE
     */
    public static final int ERROR_GET_PAY_CHANEL = -1;
    /**
     * Each ERROR_ code is the negation of its TYPE_ partner; for example, TYPE_GET_WX_PAY_CART_VI
     * 2 pairs with -2. A view receiving onError(-2) can recover the request type by negating the
     * code.
     */
    public static final int ERROR_GET_WX_PAY_CART_VI = -2;
    public static final int ERROR_GET_ZFB_PAY_CART_VI = -3;
    public static final int ERROR_GET_WX_PAY = -4;
    public static final int ERROR_GET_ZFB_PAY = -5;
    public static final int ERROR_CARGO_PAY_CART_VI = -6;
    public static final int ERROR_CARGO_PAY = -7;
    public static final int ERROR_NEW_RETAIL_PAY_CART_VI = -8;
    public static final int ERROR_NEW_RETAIL_PAY = -9;
    public static final int ERROR_BONUS_PAY_CART_VI = -10;
    public static final int ERROR_BONUS_PAY_ORDER = -11;
    /**
     * There is no -12, because wxPay4WxSdk's _onError reports nothing.
     */
    public static final int ERROR_HANDBAG_PAY_CART_VI = -13;
    public static final int ERROR_HANDBAG_PAY_ORDER = -14;
    public static final int ERROR_YJG_POINT_PAY_CART_VI = -15;
    public static final int ERROR_YJG_POINT_PAY_ORDER = -16;
    public static final int ERROR_YJG_COUPON_PAY_CART_VI = -17;
    public static final int ERROR_YJG_COUPON_PAY_ORDER = -18;
    public static final int ERROR_YJG_GOLD_PAY_CART_VI = -27;
    public static final int ERROR_YJG_GOLD_PAY_ORDER = -28;
    public static final int ERROR_INTEGRAL_CATEGORY_PAY_CART_VI = -30;
    public static final int ERROR_INTEGRAL_CATEGORY_PAY_ORDER = -31;

    /**
     * The foreign error codes follow the same plus-200 offset in the negative direction: -215
     * pairs with TYPE_YJG_FOREIGN_POINT_PAY_CART_VI 215, and -228 pairs with 228.
     */
    public static final int ERROR_YJG_FOREIGN_POINT_PAY_CART_VI = -215;
    public static final int ERROR_YJG_FOREIGN_POINT_PAY_ORDER = -216;
    public static final int ERROR_YJG_FOREIGN_COUPON_PAY_CART_VI = -217;
    public static final int ERROR_YJG_FOREIGN_COUPON_PAY_ORDER = -218;
    public static final int ERROR_YJG_FOREIGN_GOLD_PAY_CART_VI = -227;
    public static final int ERROR_YJG_FOREIGN_GOLD_PAY_ORDER = -228;
    public static final int ERROR_GIFT_CONSUMPTION_PAY_CART_VI = -229;
    public static final int ERROR_GIFT_CONSUMPTION_PAY_ORDER = -230;

    /**
     * This is read only by shopWallet and cartShopWallet, which pass it to ToastUtils.showApiMsg.
     * Every other failure path toasts through show(msg), which takes no Context.
     */
    private Context context;

    /**
     * The view goes to the base presenter constructor, and every callback below reaches it through
     * getView(). The context is stored only for the two showApiMsg calls.
     */
    public OrderPayPresenter(Context context, IAppStringContract.IView view) {
        super(view);
        this.context = context;
    }

    /**
     * This only delegates to the base class. No state of this class is cleared here, so the
     * context field stays referenced for as long as the presenter object itself is.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Supplies the contract's shared emptyView as the IView implementation BaseMvpPresenter asks
     * for through this hook.
     */
    @Override
    protected IAppStringContract.IView getEmptyView() {
        return IAppStringContract.emptyView;
    }

    /**
     * Routes a request type to its method, reading params by position through
     * StringUtil.getString. The channel, cart Wx and cart Zfb lookups use only index 0.
     * TYPE_GET_WX_PAY and TYPE_GET_ZFB_PAY take the pay price at index 0 and the order id at index
     * 1. Every wallet-style payment takes an id string at index 0 and the score at index 1. A type
     * with no case, such as 19, does nothing.
     */
    @Override
    public void getData(int type, String... params) {
        switch (type) {
            case TYPE_GET_PAY_CHANEL:
                getPayChanel(StringUtil.getString(0, params));
                break;

            // The cart Wx and Zfb lookups take a single id string and send no price, unlike the
            // single-order forms just below.
            case TYPE_GET_WX_PAY_CART_VI:
                getWxCartPay(StringUtil.getString(0, params));
                break;
            case TYPE_GET_ZFB_PAY_CART_VI:
                getZfbCartPay(StringUtil.getString(0, params));
                break;
            // The order is price first, then order id. Swapping them in the caller's params would
            // send the id as the price.
            case TYPE_GET_WX_PAY:
                getWxPay(StringUtil.getString(0, params), StringUtil.getString(1, params));
                break;
            case TYPE_GET_ZFB_PAY:
                getZfbPay(StringUtil.getString(0, params), StringUtil.getString(1, params));
                break;
            // Down to the bonus cases, the methods hardcode their own TYPE_ and ERROR_ constants,
            // so only the two strings are passed.
            case TYPE_CARGO_PAY_CART_VI:
                cartShopWallet(StringUtil.getString(0, params), StringUtil.getString(1, params));
                break;
            case TYPE_CARGO_PAY:
                shopWallet(StringUtil.getString(0, params), StringUtil.getString(1, params));
                break;
            case TYPE_NEW_RETAIL_PAY_CART_VI:
                newRetailPayCartVi(StringUtil.getString(0, params), StringUtil.getString(1, params));
                break;
            case TYPE_NEW_RETAIL_PAY:
                newRetailPay(StringUtil.getString(0, params), StringUtil.getString(1, params));
                break;
            case TYPE_BONUS_PAY_CART_VI:
                bonusPayCartVi(StringUtil.getString(0, params), StringUtil.getString(1, params));
                break;
            case TYPE_BONUS_PAY_ORDER:
                bonusPayOrder(StringUtil.getString(0, params), StringUtil.getString(1, params));
                break;
            // This is the only case that ignores params. type (12) is forwarded so that the
            // subscription is registered through addDisposables under that value.
            case TYPE_WX_PAY_4_WX_SDK:
                wxPay4WxSdk(type);
                break;
            // From here on, each method receives its own type and error code and echoes them back
            // unchanged. For example, getData(13, ids, score) ends in getDataSuccess(result, 13)
            // or onError(-13), and the method body never names a constant itself.
            case TYPE_HANDBAG_PAY_CART_VI:
                handbagPayCartVi(type, ERROR_HANDBAG_PAY_CART_VI, StringUtil.getString(0, params), StringUtil.getString(1, params));
                break;
            case TYPE_HANDBAG_PAY_ORDER:
                handbagPayOrder(type, ERROR_HANDBAG_PAY_ORDER, StringUtil.getString(0, params), StringUtil.getString(1, params));
                break;

            // The yjg point, coupon and gold pairs below use the same two-string layout and differ
            // only in the constants passed and the endpoint their methods call.
            case TYPE_YJG_POINT_PAY_CART_VI:
                yjgPointPayCartVi(type, ERROR_YJG_POINT_PAY_CART_VI, StringUtil.getString(0, params), StringUtil.getString(1, params));
                break;
            case TYPE_YJG_POINT_PAY_ORDER:
                yjgPointPayOrder(type, ERROR_YJG_POINT_PAY_ORDER, StringUtil.getString(0, params), StringUtil.getString(1, params));
                break;
            case TYPE_YJG_COUPON_PAY_CART_VI:
                yjgCouponPayCartVi(type, ERROR_YJG_COUPON_PAY_CART_VI, StringUtil.getString(0, params), StringUtil.getString(1, params));
                break;
            case TYPE_YJG_COUPON_PAY_ORDER:
                yjgCouponPayOrder(type, ERROR_YJG_COUPON_PAY_ORDER, StringUtil.getString(0, params), StringUtil.getString(1, params));
                break;
            case TYPE_YJG_GOLD_PAY_CART_VI:
                yjgGoldPayCartVi(type, ERROR_YJG_GOLD_PAY_CART_VI, StringUtil.getString(0, params), StringUtil.getString(1, params));
                break;
            case TYPE_YJG_GOLD_PAY_ORDER:
                yjgGoldPayOrder(type, ERROR_YJG_GOLD_PAY_ORDER, StringUtil.getString(0, params), StringUtil.getString(1, params));
                break;
            case TYPE_INTEGRAL_CATEGORY_PAY_CART_VI:
                integralCategoryPayCartVi(type, ERROR_INTEGRAL_CATEGORY_PAY_CART_VI, StringUtil.getString(0, params), StringUtil.getString(1, params));
                break;
            case TYPE_INTEGRAL_CATEGORY_PAY_ORDER:
                integralCategoryPayOrder(type, ERROR_INTEGRAL_CATEGORY_PAY_ORDER, StringUtil.getString(0, params), StringUtil.getString(1, params));
                break;

            // The foreign variants keep the domestic argument layout. Only the constants handed
            // down and the foreign endpoint reached inside each method change.
            case TYPE_YJG_FOREIGN_POINT_PAY_CART_VI:
                yjgForeignPointPayCartVi(type, ERROR_YJG_FOREIGN_POINT_PAY_CART_VI, StringUtil.getString(0, params), StringUtil.getString(1, params));
                break;
            case TYPE_YJG_FOREIGN_POINT_PAY_ORDER:
                yjgForeignPointPayOrder(type, ERROR_YJG_FOREIGN_POINT_PAY_ORDER, StringUtil.getString(0, params), StringUtil.getString(1, params));
                break;
            case TYPE_YJG_FOREIGN_COUPON_PAY_CART_VI:
                yjgForeignCouponPayCartVi(type, ERROR_YJG_FOREIGN_COUPON_PAY_CART_VI, StringUtil.getString(0, params), StringUtil.getString(1, params));
                break;
            case TYPE_YJG_FOREIGN_COUPON_PAY_ORDER:
                yjgForeignCouponPayOrder(type, ERROR_YJG_FOREIGN_COUPON_PAY_ORDER, StringUtil.getString(0, params), StringUtil.getString(1, params));
                break;
            case TYPE_YJG_FOREIGN_GOLD_PAY_CART_VI:
                yjgForeignGoldPayCartVi(type, ERROR_YJG_FOREIGN_GOLD_PAY_CART_VI, StringUtil.getString(0, params), StringUtil.getString(1, params));
                break;
            case TYPE_YJG_FOREIGN_GOLD_PAY_ORDER:
                yjgForeignGoldPayOrder(type, ERROR_YJG_FOREIGN_GOLD_PAY_ORDER, StringUtil.getString(0, params), StringUtil.getString(1, params));
                break;
            // The gift consumption pair uses the same id and score layout, with 229/-229 for the
            // cart form and 230/-230 for the order form.
            case TYPE_GIFT_CONSUMPTION_PAY_CART_VI:
                giftConsumptionPayCartVi(type, ERROR_GIFT_CONSUMPTION_PAY_CART_VI, StringUtil.getString(0, params), StringUtil.getString(1, params));
                break;
            case TYPE_GIFT_CONSUMPTION_PAY_ORDER:
                giftConsumptionPayOrder(type, ERROR_GIFT_CONSUMPTION_PAY_ORDER, StringUtil.getString(0, params), StringUtil.getString(1, params));
                break;

        }
    }

    /**
     * 获取支付渠道
     *
     * @param shopIds
     */
    private void getPayChanel(String shopIds) {
        // Fetches the pay channels for the given shop ids. On success only the bean's payload,
        // data.getData(), reaches the view under TYPE_GET_PAY_CHANEL; the wrapper with its code
        // and message is not passed on.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class).getPayChanel(shopIds),
                new RxSubscriber<PayChanelBean>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // super.onSubscribe runs first so the base subscriber does its own setup
                        // before the Disposable is stored.
                        super.onSubscribe(d);
                        // Storing the Disposable in the inherited mDisposables keeps a handle
                        // through which this in-flight request can be disposed.
                        mDisposables.add(d);
                    }

                    @Override
                    protected int _onResultCode(PayChanelBean s) {
                        // Hands the bean's server code to RxSubscriber through this hook.
                        return s.getCode();
                    }

                    @Override
                    protected void _onNext(PayChanelBean data) {
                        // Success needs both CODE_SUCCESS and a non-null payload. A success code
                        // with null data is treated as a failure, so the view never receives a
                        // null channel result.
                        if (data.getCode() == ApiConstants.CODE_SUCCESS && data.getData() != null) {
                            getView().getDataSuccess(data.getData(), TYPE_GET_PAY_CHANEL);
                        } else {
                            // The server message is toasted first, and only then does _onError
                            // report -1. The view's error callback therefore runs after the toast
                            // is requested.
                            ToastUtils.getInstance().show(data.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        ToastUtils.getInstance().show(msg);
                    }

                    @Override
                    protected void _onError() {
                        // This is the shared failure path. _onNext calls it directly for bad
                        // responses, and the base subscriber may also invoke it as an override. In
                        // both cases it reports ERROR_GET_PAY_CHANEL (-1).
                        getView().onError(ERROR_GET_PAY_CHANEL);
                    }
                });
    }

    /**
     * 查询微信支付方式，决定是否走小程序支付
     *
     * @param apiType
     */
    private void wxPay4WxSdk(int apiType) {
        // Asks the member service for the Wx SDK payment setting and stores the result in the
        // static YgWxUtil.isWxMiniPay rather than in the view. No getDataSuccess or onError call
        // is made for this type, so a caller gets no completion signal and must read the flag
        // later.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class)
                        .wxPay4WxSdk(),
                new RxSubscriber<HttpResult<UpdateBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registered through addDisposables with apiType (12) rather than through
                        // mDisposables.
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<UpdateBean> s) {
                        // Returns 0 instead of data.getCode(), so this hook never sees the server
                        // code for this request. The code is checked in _onNext instead.
                        return 0;
                    }

                    @Override
                    protected void _onNext(HttpResult<UpdateBean> data) {
                        UpdateBean bean = data.getData();
                        // The flag is set to the inverse of the bean's state: true gives
                        // isWxMiniPay false, and false gives true. A non-success code or a null
                        // bean leaves the flag at whatever value it already held.
                        if (data.getCode() == ApiConstants.CODE_SUCCESS && bean != null) {
                            YgWxUtil.isWxMiniPay = !bean.isState();
                        }
                    }

                    @Override
                    protected void _onError() {
                    }
                });
    }

    /**
     * 扫码支付
     *
     * @param orderId
     */
    private void shopWallet(String orderId, String score) {
        // Fills the shared shop_wallet_param_format resource with orderId, then score, in that
        // order. If the resource asks for more than two arguments, String.format throws
        // MissingFormatArgumentException; extra arguments are ignored. The same resource feeds
        // every JSON-body method below, so editing it changes all of them.
        String json = String.format(LibApplication.getInstance().getApplication().getString(R.string.shop_wallet_param_format),
                orderId, score);
        // OkHttp's RequestBody.create encodes the string with the charset named in the media type,
        // here UTF-8, and labels the body application/json.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json);
        // Posts the body to the shopWallet endpoint. The raw HttpResult type is enough because
        // only the code and message are read.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class).shopWallet(requestBody),
                new RxSubscriber<HttpResult>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The handle goes into mDisposables, as in the other methods that hardcode
                        // their constants.
                        mDisposables.add(d);
                    }

                    @Override
                    protected int _onResultCode(HttpResult s) {
                        // The wrapper's code is exposed to the base subscriber unchanged.
                        return s.getCode();
                    }

                    @Override
                    protected void _onNext(HttpResult data) {
                        // Unlike the channel, Wx and Zfb lookups, this makes no payload null
                        // check. The whole HttpResult, not data.getData(), is handed to the view
                        // under TYPE_CARGO_PAY (7).
                        if (data.getCode() == ApiConstants.CODE_SUCCESS) {
                            getView().getDataSuccess(data, TYPE_CARGO_PAY);
                        } else {
                            // This uses showApiMsg with the stored context instead of the plain
                            // show used by the other methods. It and cartShopWallet are the only
                            // places the context field is read.
                            ToastUtils.getInstance().showApiMsg(context, data.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        // Request-level messages still go through the plain toast, not showApiMsg.
                        ToastUtils.getInstance().show(msg);
                    }

                    @Override
                    protected void _onError() {
                        // Reports ERROR_CARGO_PAY (-7), both for a non-success code and whenever
                        // the base subscriber invokes this path.
                        getView().onError(ERROR_CARGO_PAY);
                    }
                });
    }

    /**
     * 购物车扫码支付
     *
     * @param shopId
     * @param score
     */
    private void cartShopWallet(String shopId, String score) {
        // Builds the same JSON as shopWallet, with the shop id in the first slot. Only the
        // cartShopWallet endpoint and the reported constants differ.
        String json = String.format(LibApplication.getInstance().getApplication().getString(R.string.shop_wallet_param_format),
                shopId, score);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class).cartShopWallet(requestBody),
                new RxSubscriber<HttpResult>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Stored in mDisposables like the single-order version.
                        mDisposables.add(d);
                    }

                    @Override
                    protected int _onResultCode(HttpResult s) {
                        return s.getCode();
                    }

                    @Override
                    protected void _onNext(HttpResult data) {
                        if (data.getCode() == ApiConstants.CODE_SUCCESS) {
                            // Tags the result with TYPE_CARGO_PAY_CART_VI (6). The view can tell
                            // this cart result from the single-order one (7) only by the tag,
                            // since both carry a bare HttpResult.
                            getView().getDataSuccess(data, TYPE_CARGO_PAY_CART_VI);
                        } else {
                            // This also goes through showApiMsg with the stored context, matching
                            // shopWallet.
                            ToastUtils.getInstance().showApiMsg(context, data.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        ToastUtils.getInstance().show(msg);
                    }

                    @Override
                    protected void _onError() {
                        // Reports -6 so the view can undo whatever state it set for the cart
                        // attempt.
                        getView().onError(ERROR_CARGO_PAY_CART_VI);
                    }
                });
    }

    /**
     * 新零售支付
     *
     * @param orderId
     */
    private void newRetailPayCartVi(String orderId, String score) {
        // Filled from params index 0 and index 1 of TYPE_NEW_RETAIL_PAY_CART_VI and posted to the
        // newRetailPayCartVi endpoint.
        String json = String.format(LibApplication.getInstance().getApplication().getString(R.string.shop_wallet_param_format),
                orderId, score);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class).newRetailPayCartVi(requestBody),
                new RxSubscriber<HttpResult>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The handle joins mDisposables.
                        mDisposables.add(d);
                    }

                    @Override
                    protected int _onResultCode(HttpResult s) {
                        // Passes the server code through for the base subscriber.
                        return s.getCode();
                    }

                    @Override
                    protected void _onNext(HttpResult data) {
                        // Any code other than CODE_SUCCESS counts as a failure. No payload is
                        // required, so a success code alone completes the payment callback.
                        if (data.getCode() == ApiConstants.CODE_SUCCESS) {
                            getView().getDataSuccess(data, TYPE_NEW_RETAIL_PAY_CART_VI);
                        } else {
                            // This is a plain toast of the server message; the only calls to
                            // showApiMsg are in the two cargo methods above.
                            ToastUtils.getInstance().show(data.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        ToastUtils.getInstance().show(msg);
                    }

                    @Override
                    protected void _onError() {
                        // Reports ERROR_NEW_RETAIL_PAY_CART_VI (-8).
                        getView().onError(ERROR_NEW_RETAIL_PAY_CART_VI);
                    }
                });
    }

    /**
     * 新零售支付
     *
     * @param orderId
     */
    private void newRetailPay(String orderId, String score) {
        // Same body layout as the cart form, with the order id first and the score second, sent to
        // the newRetailPay endpoint.
        String json = String.format(LibApplication.getInstance().getApplication().getString(R.string.shop_wallet_param_format),
                orderId, score);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class).newRetailPay(requestBody),
                new RxSubscriber<HttpResult>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // The handle joins mDisposables so the request can be disposed with the
                        // others.
                        mDisposables.add(d);
                    }

                    @Override
                    protected int _onResultCode(HttpResult s) {
                        return s.getCode();
                    }

                    @Override
                    protected void _onNext(HttpResult data) {
                        if (data.getCode() == ApiConstants.CODE_SUCCESS) {
                            // Tags the wrapper with TYPE_NEW_RETAIL_PAY (9), not 8, which keeps
                            // the cart and order outcomes apart in the view.
                            getView().getDataSuccess(data, TYPE_NEW_RETAIL_PAY);
                        } else {
                            ToastUtils.getInstance().show(data.getMsg());
                            // The failure path runs after the toast, so the view gets -9 only once
                            // the message has been queued.
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        ToastUtils.getInstance().show(msg);
                    }

                    @Override
                    protected void _onError() {
                        // Reports ERROR_NEW_RETAIL_PAY (-9).
                        getView().onError(ERROR_NEW_RETAIL_PAY);
                    }
                });
    }

    /**
     * 购物车分红积分支付
     *
     * @param cartId
     */
    private void bonusPayCartVi(String cartId, String score) {
        // The cart id and score fill the shared format in that order, and the body goes to the
        // bonusPayCartVi endpoint.
        String json = String.format(LibApplication.getInstance().getApplication().getString(R.string.shop_wallet_param_format),
                cartId, score);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class).bonusPayCartVi(requestBody),
                new RxSubscriber<HttpResult>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Stored in mDisposables.
                        mDisposables.add(d);
                    }

                    @Override
                    protected int _onResultCode(HttpResult s) {
                        return s.getCode();
                    }

                    @Override
                    protected void _onNext(HttpResult data) {
                        if (data.getCode() == ApiConstants.CODE_SUCCESS) {
                            // Success is reported under TYPE_BONUS_PAY_CART_VI (10) with the whole
                            // HttpResult.
                            getView().getDataSuccess(data, TYPE_BONUS_PAY_CART_VI);
                        } else {
                            ToastUtils.getInstance().show(data.getMsg());
                            // A non-success code shows the message and then reports -10 through
                            // _onError.
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        ToastUtils.getInstance().show(msg);
                    }

                    @Override
                    protected void _onError() {
                        // Reports ERROR_BONUS_PAY_CART_VI (-10).
                        getView().onError(ERROR_BONUS_PAY_CART_VI);
                    }
                });
    }

    /**
     * 单一订单分红积分支付
     *
     * @param orderId
     * @param score
     */
    private void bonusPayOrder(String orderId, String score) {
        // The order form posts to the bonusPay endpoint, whose name differs from this method's,
        // with the order id and score in the shared format.
        String json = String.format(LibApplication.getInstance().getApplication().getString(R.string.shop_wallet_param_format),
                orderId, score);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class).bonusPay(requestBody),
                new RxSubscriber<HttpResult>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Stored in mDisposables.
                        mDisposables.add(d);
                    }

                    @Override
                    protected int _onResultCode(HttpResult s) {
                        return s.getCode();
                    }

                    @Override
                    protected void _onNext(HttpResult data) {
                        if (data.getCode() == ApiConstants.CODE_SUCCESS) {
                            // Tagged TYPE_BONUS_PAY_ORDER (11).
                            getView().getDataSuccess(data, TYPE_BONUS_PAY_ORDER);
                        } else {
                            ToastUtils.getInstance().show(data.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        ToastUtils.getInstance().show(msg);
                    }

                    @Override
                    protected void _onError() {
                        // Reports ERROR_BONUS_PAY_ORDER (-11).
                        getView().onError(ERROR_BONUS_PAY_ORDER);
                    }
                });
    }


    /**
     * 购物车蜂报支付
     *
     * @param cartIds
     * @param score
     */
    private void handbagPayCartVi(int apiType, int errorType, String cartIds, String score) {
        // This is the first of the parameterised methods. apiType and errorType come from getData
        // and are captured by the anonymous subscriber, which Java permits because the parameters
        // are never reassigned. The body is therefore driven entirely by the constants the caller
        // passes.
        String json = String.format(LibApplication.getInstance().getApplication().getString(R.string.shop_wallet_param_format),
                cartIds, score);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class).handbagPayCartVi(requestBody),
                new RxSubscriber<HttpResult>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registered through addDisposables together with apiType, unlike the
                        // methods above that use mDisposables.
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult s) {
                        // The server code is forwarded unchanged to the base subscriber.
                        return s.getCode();
                    }

                    @Override
                    protected void _onNext(HttpResult data) {
                        if (data.getCode() == ApiConstants.CODE_SUCCESS) {
                            // Echoes apiType, which is 13 when called from getData, together with
                            // the whole HttpResult.
                            getView().getDataSuccess(data, apiType);
                        } else {
                            ToastUtils.getInstance().show(data.getMsg());
                            // Toast first, then the error path with the captured errorType.
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        ToastUtils.getInstance().show(msg);
                    }

                    @Override
                    protected void _onError() {
                        // Reports the captured errorType, -13 when called from getData.
                        getView().onError(errorType);
                    }
                });
    }

    /**
     * 购物车积分支付
     *
     * @param cartIds
     * @param score
     */
    private void integralCategoryPayCartVi(int apiType, int errorType, String cartIds, String score) {
        // Posts the cart ids and score to the integralCategoryPayCartVi endpoint, using the same
        // format resource as every other wallet call.
        String json = String.format(LibApplication.getInstance().getApplication().getString(R.string.shop_wallet_param_format),
                cartIds, score);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class).integralCategoryPayCartVi(requestBody),
                new RxSubscriber<HttpResult>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registered together with apiType, 30 for this path.
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult s) {
                        return s.getCode();
                    }

                    @Override
                    protected void _onNext(HttpResult data) {
                        if (data.getCode() == ApiConstants.CODE_SUCCESS) {
                            // getData passes 30, so a success reaches the view tagged 30.
                            getView().getDataSuccess(data, apiType);
                        } else {
                            ToastUtils.getInstance().show(data.getMsg());
                            // A non-success code toasts and then reports errorType.
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        ToastUtils.getInstance().show(msg);
                    }

                    @Override
                    protected void _onError() {
                        // Reports errorType, which getData sets to -30.
                        getView().onError(errorType);
                    }
                });
    }

    /**
     * 购物车赠疗支付
     *
     * @param cartIds
     * @param score
     */
    private void giftConsumptionPayCartVi(int apiType, int errorType, String cartIds, String score) {
        // Posts the cart ids and score to the giftConsumptionPayCartVi endpoint.
        String json = String.format(LibApplication.getInstance().getApplication().getString(R.string.shop_wallet_param_format),
                cartIds, score);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class).giftConsumptionPayCartVi(requestBody),
                new RxSubscriber<HttpResult>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registered together with apiType (229).
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult s) {
                        return s.getCode();
                    }

                    @Override
                    protected void _onNext(HttpResult data) {
                        if (data.getCode() == ApiConstants.CODE_SUCCESS) {
                            // Tagged with apiType, 229 from getData.
                            getView().getDataSuccess(data, apiType);
                        } else {
                            ToastUtils.getInstance().show(data.getMsg());
                            // The toast and errorType report follow the same order as the other
                            // wallet methods.
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        ToastUtils.getInstance().show(msg);
                    }

                    @Override
                    protected void _onError() {
                        // Reports errorType, -229 from getData.
                        getView().onError(errorType);
                    }
                });
    }

    /**
     * 单一订单积分支付
     *
     * @param orderId
     * @param score
     */
    private void integralCategoryPayOrder(int apiType, int errorType, String orderId, String score) {
        // Posts the order id and score to the integralCategoryPayOrder endpoint.
        String json = String.format(LibApplication.getInstance().getApplication().getString(R.string.shop_wallet_param_format),
                orderId, score);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class).integralCategoryPayOrder(requestBody),
                new RxSubscriber<HttpResult>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registered together with apiType (31).
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult s) {
                        return s.getCode();
                    }

                    @Override
                    protected void _onNext(HttpResult data) {
                        if (data.getCode() == ApiConstants.CODE_SUCCESS) {
                            // Tagged with apiType, 31 from getData, carrying the whole HttpResult
                            // rather than its payload.
                            getView().getDataSuccess(data, apiType);
                        } else {
                            ToastUtils.getInstance().show(data.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        ToastUtils.getInstance().show(msg);
                    }

                    @Override
                    protected void _onError() {
                        // Reports errorType, -31 from getData.
                        getView().onError(errorType);
                    }
                });
    }

    /**
     * 单一订单赠疗支付
     *
     * @param orderId
     * @param score
     */
    private void giftConsumptionPayOrder(int apiType, int errorType, String orderId, String score) {
        // Posts the order id and score to the giftConsumptionPayOrder endpoint.
        String json = String.format(LibApplication.getInstance().getApplication().getString(R.string.shop_wallet_param_format),
                orderId, score);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class).giftConsumptionPayOrder(requestBody),
                new RxSubscriber<HttpResult>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registered together with apiType (230).
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult s) {
                        return s.getCode();
                    }

                    @Override
                    protected void _onNext(HttpResult data) {
                        if (data.getCode() == ApiConstants.CODE_SUCCESS) {
                            // Tagged with apiType, 230 from getData.
                            getView().getDataSuccess(data, apiType);
                        } else {
                            ToastUtils.getInstance().show(data.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        ToastUtils.getInstance().show(msg);
                    }

                    @Override
                    protected void _onError() {
                        // Reports errorType, -230 from getData.
                        getView().onError(errorType);
                    }
                });
    }

    /**
     * 购物车智慧记账支付
     *
     * @param cartIds
     * @param score
     */
    private void yjgPointPayCartVi(int apiType, int errorType, String cartIds, String score) {
        // Posts the cart ids and score to the yjgPointPayCartVi endpoint.
        String json = String.format(LibApplication.getInstance().getApplication().getString(R.string.shop_wallet_param_format),
                cartIds, score);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class).yjgPointPayCartVi(requestBody),
                new RxSubscriber<HttpResult>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registered together with apiType (15).
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult s) {
                        return s.getCode();
                    }

                    @Override
                    protected void _onNext(HttpResult data) {
                        if (data.getCode() == ApiConstants.CODE_SUCCESS) {
                            // getData(15, ids, score) ends here as getDataSuccess(result, 15) when
                            // the code is CODE_SUCCESS.
                            getView().getDataSuccess(data, apiType);
                        } else {
                            ToastUtils.getInstance().show(data.getMsg());
                            // Otherwise the message is toasted and -15 follows through _onError.
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        ToastUtils.getInstance().show(msg);
                    }

                    @Override
                    protected void _onError() {
                        // Reports errorType, -15 from getData.
                        getView().onError(errorType);
                    }
                });
    }

    /**
     * 购物车智慧记账支付
     *
     * @param cartIds
     * @param score
     */
    private void yjgForeignPointPayCartVi(int apiType, int errorType, String cartIds, String score) {
        // This is the foreign counterpart of yjgPointPayCartVi. It has the same body and
        // subscriber but posts to the yjgForeignPointPayCartVi endpoint.
        String json = String.format(LibApplication.getInstance().getApplication().getString(R.string.shop_wallet_param_format),
                cartIds, score);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class).yjgForeignPointPayCartVi(requestBody),
                new RxSubscriber<HttpResult>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registered together with apiType (215).
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult s) {
                        return s.getCode();
                    }

                    @Override
                    protected void _onNext(HttpResult data) {
                        if (data.getCode() == ApiConstants.CODE_SUCCESS) {
                            // Tagged with apiType, 215 from getData, which is the domestic 15 plus
                            // 200.
                            getView().getDataSuccess(data, apiType);
                        } else {
                            ToastUtils.getInstance().show(data.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        ToastUtils.getInstance().show(msg);
                    }

                    @Override
                    protected void _onError() {
                        // Reports errorType, -215 from getData.
                        getView().onError(errorType);
                    }
                });
    }

    /**
     * 购物车智慧记账用券支付
     *
     * @param cartIds
     * @param score
     */
    private void yjgCouponPayCartVi(int apiType, int errorType, String cartIds, String score) {
        // Posts the cart ids and score to the yjgCouponPayCartVi endpoint.
        String json = String.format(LibApplication.getInstance().getApplication().getString(R.string.shop_wallet_param_format),
                cartIds, score);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class).yjgCouponPayCartVi(requestBody),
                new RxSubscriber<HttpResult>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registered together with apiType (17).
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult s) {
                        return s.getCode();
                    }

                    @Override
                    protected void _onNext(HttpResult data) {
                        if (data.getCode() == ApiConstants.CODE_SUCCESS) {
                            // Tagged with apiType, 17 from getData.
                            getView().getDataSuccess(data, apiType);
                        } else {
                            ToastUtils.getInstance().show(data.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        ToastUtils.getInstance().show(msg);
                    }

                    @Override
                    protected void _onError() {
                        // Reports errorType, -17 from getData.
                        getView().onError(errorType);
                    }
                });
    }

    /**
     * 购物车智慧记账用券支付
     *
     * @param cartIds
     * @param score
     */
    private void yjgForeignCouponPayCartVi(int apiType, int errorType, String cartIds, String score) {
        // This is the foreign coupon cart form, posted to the yjgForeignCouponPayCartVi endpoint.
        String json = String.format(LibApplication.getInstance().getApplication().getString(R.string.shop_wallet_param_format),
                cartIds, score);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class).yjgForeignCouponPayCartVi(requestBody),
                new RxSubscriber<HttpResult>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registered together with apiType (217).
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult s) {
                        return s.getCode();
                    }

                    @Override
                    protected void _onNext(HttpResult data) {
                        if (data.getCode() == ApiConstants.CODE_SUCCESS) {
                            // Tagged with apiType, 217 from getData.
                            getView().getDataSuccess(data, apiType);
                        } else {
                            ToastUtils.getInstance().show(data.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        ToastUtils.getInstance().show(msg);
                    }

                    @Override
                    protected void _onError() {
                        // Reports errorType, -217 from getData.
                        getView().onError(errorType);
                    }
                });
    }

    /**
     * 购物车智慧记账积金支付
     *
     * @param cartIds
     * @param score
     */
    private void yjgGoldPayCartVi(int apiType, int errorType, String cartIds, String score) {
        // Posts the cart ids and score to the yjgGoldPayCartVi endpoint.
        String json = String.format(LibApplication.getInstance().getApplication().getString(R.string.shop_wallet_param_format),
                cartIds, score);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class).yjgGoldPayCartVi(requestBody),
                new RxSubscriber<HttpResult>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registered together with apiType (27).
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult s) {
                        return s.getCode();
                    }

                    @Override
                    protected void _onNext(HttpResult data) {
                        if (data.getCode() == ApiConstants.CODE_SUCCESS) {
                            // Tagged with apiType, 27 from getData.
                            getView().getDataSuccess(data, apiType);
                        } else {
                            ToastUtils.getInstance().show(data.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        ToastUtils.getInstance().show(msg);
                    }

                    @Override
                    protected void _onError() {
                        // Reports errorType, -27 from getData.
                        getView().onError(errorType);
                    }
                });
    }

    /**
     * 购物车智慧记账积金支付
     *
     * @param cartIds
     * @param score
     */
    private void yjgForeignGoldPayCartVi(int apiType, int errorType, String cartIds, String score) {
        // This is the foreign gold cart form, posted to the yjgForeignGoldPayCartVi endpoint.
        String json = String.format(LibApplication.getInstance().getApplication().getString(R.string.shop_wallet_param_format),
                cartIds, score);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class).yjgForeignGoldPayCartVi(requestBody),
                new RxSubscriber<HttpResult>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registered together with apiType (227).
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult s) {
                        return s.getCode();
                    }

                    @Override
                    protected void _onNext(HttpResult data) {
                        if (data.getCode() == ApiConstants.CODE_SUCCESS) {
                            // Tagged with apiType, 227 from getData.
                            getView().getDataSuccess(data, apiType);
                        } else {
                            ToastUtils.getInstance().show(data.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        ToastUtils.getInstance().show(msg);
                    }

                    @Override
                    protected void _onError() {
                        // Reports errorType, -227 from getData.
                        getView().onError(errorType);
                    }
                });
    }

    /**
     * 单一订单智慧记账用券支付
     *
     * @param orderIds
     * @param score
     */
    private void yjgCouponPayOrder(int apiType, int errorType, String orderIds, String score) {
        // Posts the order ids and score to the yjgCouponPayOrder endpoint.
        String json = String.format(LibApplication.getInstance().getApplication().getString(R.string.shop_wallet_param_format),
                orderIds, score);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class).yjgCouponPayOrder(requestBody),
                new RxSubscriber<HttpResult>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registered together with apiType (18).
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult s) {
                        return s.getCode();
                    }

                    @Override
                    protected void _onNext(HttpResult data) {
                        if (data.getCode() == ApiConstants.CODE_SUCCESS) {
                            // Tagged with apiType, 18 from getData.
                            getView().getDataSuccess(data, apiType);
                        } else {
                            ToastUtils.getInstance().show(data.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        ToastUtils.getInstance().show(msg);
                    }

                    @Override
                    protected void _onError() {
                        // Reports errorType, -18 from getData.
                        getView().onError(errorType);
                    }
                });
    }

    /**
     * 单一订单智慧记账用券支付
     *
     * @param orderIds
     * @param score
     */
    private void yjgForeignCouponPayOrder(int apiType, int errorType, String orderIds, String score) {
        // This is the foreign coupon order form, posted to the yjgForeignCouponPayOrder endpoint.
        String json = String.format(LibApplication.getInstance().getApplication().getString(R.string.shop_wallet_param_format),
                orderIds, score);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class).yjgForeignCouponPayOrder(requestBody),
                new RxSubscriber<HttpResult>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registered together with apiType (218).
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult s) {
                        return s.getCode();
                    }

                    @Override
                    protected void _onNext(HttpResult data) {
                        if (data.getCode() == ApiConstants.CODE_SUCCESS) {
                            // Tagged with apiType, 218 from getData.
                            getView().getDataSuccess(data, apiType);
                        } else {
                            ToastUtils.getInstance().show(data.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        ToastUtils.getInstance().show(msg);
                    }

                    @Override
                    protected void _onError() {
                        // Reports errorType, -218 from getData.
                        getView().onError(errorType);
                    }
                });
    }

    /**
     * 单一订单智慧记账用金支付
     *
     * @param orderIds
     * @param score
     */
    private void yjgGoldPayOrder(int apiType, int errorType, String orderIds, String score) {
        // Posts the order ids and score to the yjgGoldPayOrder endpoint.
        String json = String.format(LibApplication.getInstance().getApplication().getString(R.string.shop_wallet_param_format),
                orderIds, score);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class).yjgGoldPayOrder(requestBody),
                new RxSubscriber<HttpResult>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registered together with apiType (28).
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult s) {
                        return s.getCode();
                    }

                    @Override
                    protected void _onNext(HttpResult data) {
                        if (data.getCode() == ApiConstants.CODE_SUCCESS) {
                            // Tagged with apiType, 28 from getData.
                            getView().getDataSuccess(data, apiType);
                        } else {
                            ToastUtils.getInstance().show(data.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        ToastUtils.getInstance().show(msg);
                    }

                    @Override
                    protected void _onError() {
                        // Reports errorType, -28 from getData.
                        getView().onError(errorType);
                    }
                });
    }

    /**
     * 单一订单智慧记账用金支付
     *
     * @param orderIds
     * @param score
     */
    private void yjgForeignGoldPayOrder(int apiType, int errorType, String orderIds, String score) {
        // This is the foreign gold order form, posted to the yjgForeignGoldPayOrder endpoint.
        String json = String.format(LibApplication.getInstance().getApplication().getString(R.string.shop_wallet_param_format),
                orderIds, score);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class).yjgForeignGoldPayOrder(requestBody),
                new RxSubscriber<HttpResult>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registered together with apiType (228).
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult s) {
                        return s.getCode();
                    }

                    @Override
                    protected void _onNext(HttpResult data) {
                        if (data.getCode() == ApiConstants.CODE_SUCCESS) {
                            // Tagged with apiType, 228 from getData.
                            getView().getDataSuccess(data, apiType);
                        } else {
                            ToastUtils.getInstance().show(data.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        ToastUtils.getInstance().show(msg);
                    }

                    @Override
                    protected void _onError() {
                        // Reports errorType, -228 from getData.
                        getView().onError(errorType);
                    }
                });
    }

    /**
     * 单一订单智慧记账支付
     *
     * @param orderId
     * @param score
     */
    private void yjgPointPayOrder(int apiType, int errorType, String orderId, String score) {
        // Posts the order id and score to the yjgPointPayOrder endpoint.
        String json = String.format(LibApplication.getInstance().getApplication().getString(R.string.shop_wallet_param_format),
                orderId, score);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class).yjgPointPayOrder(requestBody),
                new RxSubscriber<HttpResult>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registered together with apiType (16).
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult s) {
                        return s.getCode();
                    }

                    @Override
                    protected void _onNext(HttpResult data) {
                        if (data.getCode() == ApiConstants.CODE_SUCCESS) {
                            // Tagged with apiType, 16 from getData.
                            getView().getDataSuccess(data, apiType);
                        } else {
                            ToastUtils.getInstance().show(data.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        ToastUtils.getInstance().show(msg);
                    }

                    @Override
                    protected void _onError() {
                        // Reports errorType, -16 from getData.
                        getView().onError(errorType);
                    }
                });
    }

    /**
     * 单一订单智慧记账支付
     *
     * @param orderId
     * @param score
     */
    private void yjgForeignPointPayOrder(int apiType, int errorType, String orderId, String score) {
        // This is the foreign point order form, posted to the yjgForeignPointPayOrder endpoint.
        String json = String.format(LibApplication.getInstance().getApplication().getString(R.string.shop_wallet_param_format),
                orderId, score);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class).yjgForeignPointPayOrder(requestBody),
                new RxSubscriber<HttpResult>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registered together with apiType (216).
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult s) {
                        return s.getCode();
                    }

                    @Override
                    protected void _onNext(HttpResult data) {
                        if (data.getCode() == ApiConstants.CODE_SUCCESS) {
                            // Tagged with apiType, 216 from getData.
                            getView().getDataSuccess(data, apiType);
                        } else {
                            ToastUtils.getInstance().show(data.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        ToastUtils.getInstance().show(msg);
                    }

                    @Override
                    protected void _onError() {
                        // Reports errorType, -216 from getData.
                        getView().onError(errorType);
                    }
                });
    }

    /**
     * 单一订单蜂报支付
     *
     * @param orderId
     * @param score
     */
    private void handbagPayOrder(int apiType, int errorType, String orderId, String score) {
        // The order form posts to the handbagPay endpoint, whose name differs from this method's,
        // with the order id and score in the shared format.
        String json = String.format(LibApplication.getInstance().getApplication().getString(R.string.shop_wallet_param_format),
                orderId, score);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json);
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class).handbagPay(requestBody),
                new RxSubscriber<HttpResult>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registered together with apiType (14).
                        addDisposables(d, apiType);
                    }

                    @Override
                    protected int _onResultCode(HttpResult s) {
                        return s.getCode();
                    }

                    @Override
                    protected void _onNext(HttpResult data) {
                        if (data.getCode() == ApiConstants.CODE_SUCCESS) {
                            // Tagged with apiType, 14 from getData.
                            getView().getDataSuccess(data, apiType);
                        } else {
                            ToastUtils.getInstance().show(data.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        ToastUtils.getInstance().show(msg);
                    }

                    @Override
                    protected void _onError() {
                        // Reports errorType, -14 from getData.
                        getView().onError(errorType);
                    }
                });
    }

    /**
     * 购物车微信支付
     *
     * @param cartIds
     */
    private void getWxCartPay(String cartIds) {
        // Unlike the wallet methods, this sends no JSON body. The cart ids go as a plain argument
        // alongside the fixed string APP, and the endpoint replies with a PayTypeBean.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class)
                        .getWxCartPay(cartIds, "APP"),
                new RxSubscriber<HttpResult<PayTypeBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Stored in mDisposables.
                        mDisposables.add(d);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<PayTypeBean> s) {
                        return s.getCode();
                    }

                    @Override
                    protected void _onNext(HttpResult<PayTypeBean> data) {
                        // Success needs CODE_SUCCESS and a non-null PayTypeBean. A success code
                        // with no bean is routed to the failure path.
                        if (data.getCode() == ApiConstants.CODE_SUCCESS && data.getData() != null) {
                            // Only the PayTypeBean payload reaches the view, under
                            // TYPE_GET_WX_PAY_CART_VI (2), not the HttpResult wrapper.
                            getView().getDataSuccess(data.getData(), TYPE_GET_WX_PAY_CART_VI);
                        } else {
                            ToastUtils.getInstance().show(data.getMsg());
                            // The toast, then -2.
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        ToastUtils.getInstance().show(msg);
                    }

                    @Override
                    protected void _onError() {
                        // Reports ERROR_GET_WX_PAY_CART_VI (-2).
                        getView().onError(ERROR_GET_WX_PAY_CART_VI);
                    }
                });
    }

    /**
     * 单一订单微信支付
     *
     * @param payPrice
     * @param orderId
     */
    private void getWxPay(String payPrice, String orderId) {
        // Sends the price, the order id and the fixed string APP in that order. getData fills the
        // price from params index 0 and the order id from index 1.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class)
                        .getWxPay(payPrice, orderId, "APP"),
                new RxSubscriber<HttpResult<PayTypeBean>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Stored in mDisposables.
                        mDisposables.add(d);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<PayTypeBean> s) {
                        return s.getCode();
                    }

                    @Override
                    protected void _onNext(HttpResult<PayTypeBean> data) {
                        // As with the cart form, a null PayTypeBean counts as a failure even when
                        // the code is CODE_SUCCESS.
                        if (data.getCode() == ApiConstants.CODE_SUCCESS && data.getData() != null) {
                            // The bean payload goes to the view under TYPE_GET_WX_PAY (4).
                            getView().getDataSuccess(data.getData(), TYPE_GET_WX_PAY);
                        } else {
                            ToastUtils.getInstance().show(data.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        ToastUtils.getInstance().show(msg);
                    }

                    @Override
                    protected void _onError() {
                        // Reports ERROR_GET_WX_PAY (-4).
                        getView().onError(ERROR_GET_WX_PAY);
                    }
                });
    }

    /**
     * 购物车支付宝支付
     *
     * @param cartIds
     */
    private void getZfbCartPay(String cartIds) {
        // Sends the cart ids with no APP argument. The reply carries a String payload rather than
        // a bean.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class)
                        .getZfbCartPay(cartIds),
                new RxSubscriber<HttpResult<String>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Stored in mDisposables.
                        mDisposables.add(d);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<String> s) {
                        return s.getCode();
                    }

                    @Override
                    protected void _onNext(HttpResult<String> data) {
                        // Success needs CODE_SUCCESS and a non-null string.
                        if (data.getCode() == ApiConstants.CODE_SUCCESS && data.getData() != null) {
                            // The string payload is passed to the view as it is, under
                            // TYPE_GET_ZFB_PAY_CART_VI (3).
                            getView().getDataSuccess(data.getData(), TYPE_GET_ZFB_PAY_CART_VI);
                        } else {
                            ToastUtils.getInstance().show(data.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        ToastUtils.getInstance().show(msg);
                    }

                    @Override
                    protected void _onError() {
                        // Reports ERROR_GET_ZFB_PAY_CART_VI (-3).
                        getView().onError(ERROR_GET_ZFB_PAY_CART_VI);
                    }
                });
    }

    /**
     * 单一订单支付宝支付
     *
     * @param payPrice
     * @param orderId
     */
    private void getZfbPay(String payPrice, String orderId) {
        // Sends the price and then the order id, with no APP argument. The parameters come from
        // params index 0 and index 1, as for the Wx order form.
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(OrderApiService.class)
                        .getZfbPay(payPrice, orderId),
                new RxSubscriber<HttpResult<String>>(true) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Stored in mDisposables.
                        mDisposables.add(d);
                    }

                    @Override
                    protected int _onResultCode(HttpResult<String> s) {
                        return s.getCode();
                    }

                    @Override
                    protected void _onNext(HttpResult<String> data) {
                        // A null string payload is treated like a failed code and sent down the
                        // error path.
                        if (data.getCode() == ApiConstants.CODE_SUCCESS && data.getData() != null) {
                            // The string goes to the view under TYPE_GET_ZFB_PAY (5).
                            getView().getDataSuccess(data.getData(), TYPE_GET_ZFB_PAY);
                        } else {
                            ToastUtils.getInstance().show(data.getMsg());
                            _onError();
                        }
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        ToastUtils.getInstance().show(msg);
                    }

                    @Override
                    protected void _onError() {
                        // Reports ERROR_GET_ZFB_PAY (-5).
                        getView().onError(ERROR_GET_ZFB_PAY);
                    }
                });
    }

}
