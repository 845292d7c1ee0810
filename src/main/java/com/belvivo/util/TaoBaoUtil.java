/*
 * Static helpers around the Alibaba Baichuan login SDK and a server-side Taobao authorization
 * flow. Login and logout go straight to the AlibcLogin singleton. The authorization, cancel and
 * check helpers each show a prompt dialog or a loading indicator and call a backend endpoint
 * through RxManager. On a result they open a web page, clear the stored Taobao info and post an
 * EventBus event, or report a boolean to a callback. While a request is in flight, its Disposable
 * sits in one shared static map keyed by request kind and is removed when a result or error
 * arrives.
 */
package com.belvivo.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import com.ali.auth.third.core.util.StringUtil;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.hjq.toast.ToastUtils;
import com.kongzue.dialog.interfaces.OnBackClickListener;
import com.kongzue.dialog.util.FragmentBaseDialog;
import com.kongzue.dialog.v3.FragmentCustomDialog;
import com.belvivo.R;
import com.belvivo.api.MemberApiService;
import com.belvivo.api.OtherApiService;
import com.belvivo.bean.msg.TaoBaoCancelAuthorizationSuccessEvent;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxDataSubscriber;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class TaoBaoUtil {
    /**
     * The three Type values serve only as keys into mDisposableMap, one slot per request kind; no
     * API call here receives them.
     */
    private static final int AUTHORIZATION_TYPE = 1;//淘宝商品授权 Type
    private static final int CANCEL_AUTHORIZATION_TYPE = 2;//取消淘宝授权 Type
    private static final int CHECK_AUTHORIZATION = 3;//检查淘宝是否已授权 Type
    /**
     * Static and shared by every overload below, so two requests of the same kind compete for one
     * slot: a second request started before the first finishes replaces the entry.
     */
    private static HashMap<Integer, Disposable> mDisposableMap = new HashMap<>();//订阅集合,普方便管理订阅

    /**
     * 淘宝登出
     */
    public static void bcLogout() {
        // Both callbacks below are empty, so the logout outcome is neither shown nor reported and
        // callers get no signal either way.
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.logout(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int i, String s, String s1) {
            }

            @Override
            public void onFailure(int i, String s) {
            }
        });
    }

    /**
     * 淘宝授权登录
     */
    public static void bcLogin(PlatformUtil.PlatformAuthorizationCallBack platformAuthorizationCallBack) {
        AlibcLogin alibcLogin = AlibcLogin.getInstance();

        //showLogin 弹窗形式登录
        alibcLogin.showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult, String openId, String nickName) {
                //登录成功
                if (platformAuthorizationCallBack != null) {
                    // Success hands the caller the value 3; the openId and nickName from the SDK
                    // are neither used nor stored here.
                    platformAuthorizationCallBack.authorizationSuccess(3);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                //登录失败
                ToastUtils.show("淘宝授权失败，" + msg);
            }

        });
    }

    /**
     * 是否淘宝授权
     *
     * @return
     */
    public static boolean bcIsAuthorization() {
        // Every branch returns true, so the answer is true whether or not AlibcLogin reports a
        // login, a session or a non-empty nickname; the session reads do not affect the result.
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        if (alibcLogin.isLogin()) {
            if (alibcLogin.getSession() != null) {
                String userName = alibcLogin.getSession().nick;
                if (!StringUtil.isEmpty(userName)) {
                    return true;
                } else {
                    return true;
                }
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    //    =========================================== 淘宝info ====================================================================
    public static String getTaoBaoSpecialId() {
        // Both getters delegate to the TCUserMgr singleton on each call; this class keeps no copy
        // of either id.
        return TCUserMgr.getInstance().getTaoBaoSpecialId();
    }

    public static String getTaoBaoChannelId() {
        return TCUserMgr.getInstance().getTaoBaoChannelId();
    }

    //    ============================ 淘宝授权 =================================
    private static void addDisposable(Disposable disposable, int type) {
        // put would overwrite the entry anyway; neither step calls dispose() on the Disposable
        // being replaced, so only the map's reference to it is dropped.
        if (mDisposableMap.get(type) != null) {
            mDisposableMap.remove(type);
        }
        mDisposableMap.put(type, disposable);
    }

    /**
     * Removal is by kind, not by identity: if two requests of one kind overlap, the first to
     * finish removes whatever is stored, which may be the second request's Disposable. A missing
     * key does nothing.
     */
    private static void removeDisposable(int type) {
        if (mDisposableMap.get(type) != null) {
            mDisposableMap.remove(type);
        }
    }

    //    淘宝授权
    public static void authorization(AppCompatActivity appCompatActivity, String taoBaoUrl) {
        // The prompt comes from layout_tao_bao_authorization_dialog; onBind wires the close icon
        // to dismiss and the action button to fetch the authorization URL.
        FragmentCustomDialog customDialog = FragmentCustomDialog.build(appCompatActivity, R.layout.layout_tao_bao_authorization_dialog,
                new FragmentCustomDialog.OnBindView() {
                    @Override
                    public void onBind(FragmentCustomDialog dialog, View v) {
                        TextView tvTaoBaoAuthorization = v.findViewById(R.id.tvTaoBaoAuthorization);
                        AppCompatImageView ivCloseAuthorization = v.findViewById(R.id.ivCloseAuthorization);
                        ivCloseAuthorization.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.doDismiss();
                            }
                        });
                        tvTaoBaoAuthorization.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Network is checked before anything else, so an offline tap shows
                                // the wwl string and starts neither the loading indicator nor a
                                // request.
                                if (!AliUtil.isNetworkConnected()) {
                                    ToastUtils.show(ResourceUtil.getString(appCompatActivity, R.string.wwl));
                                    return;
                                }
                                // A repeated tap on the same view id that ButtonUtil reports as a
                                // fast double click is dropped, so a quick second tap does not
                                // start a second getAuthorize request under AUTHORIZATION_TYPE.
                                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                                    return;
                                }
                                // The loading indicator is tied to this activity and is cleared
                                // only by the subscriber: _onError and _onNext both dismiss it as
                                // their first step.
                                LibApplication.getInstance().showLoadingDialog(appCompatActivity);
                                // getAuthorize yields the authorization page URL as a String. The
                                // prompt is dismissed right after subscribing, before any
                                // response, so the outcome is shown only by the loading indicator,
                                // a toast or the opened page.
                                RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class).getAuthorize(), new RxDataSubscriber<String>(true) {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        super.onSubscribe(d);
                                        // Recording the Disposable under AUTHORIZATION_TYPE keeps
                                        // it reachable from mDisposableMap until _onError or
                                        // _onNext removes it.
                                        addDisposable(d, AUTHORIZATION_TYPE);
                                    }

                                    @Override
                                    protected void _onError() {
                                        LibApplication.getInstance().dismissLoadingDialog(appCompatActivity);
                                        ToastUtils.show(ResourceUtil.getString(appCompatActivity, R.string.hqsqdzsb));
                                        removeDisposable(AUTHORIZATION_TYPE);
                                    }

                                    @Override
                                    protected void _onNext(String authUrl) {
                                        LibApplication.getInstance().dismissLoadingDialog(appCompatActivity);
                                        removeDisposable(AUTHORIZATION_TYPE);
                                        // A null or empty URL is handled like a failed request:
                                        // the same hqsqdzsb string is shown and no page is opened.
                                        if (TextUtils.isEmpty(authUrl)) {
                                            ToastUtils.show(ResourceUtil.getString(appCompatActivity, R.string.hqsqdzsb));
                                        } else {
                                            // Cookies are cleared before navigation. goWebViewAuth
                                            // then gets both the server's URL and the caller's
                                            // taoBaoUrl.
                                            AliUtil.clearWebViewCookie();
                                            PlatformUtil.goWebViewAuth(authUrl, taoBaoUrl);
                                        }
                                    }
                                });
                                dialog.doDismiss();
                            }
                        });
                    }
                });
        // Back dismisses the prompt explicitly. Because setCancelable(false) is set below, the
        // prompt closes only through this listener, the close icon or the action button.
        customDialog.setOnBackClickListener(new OnBackClickListener() {
            @Override
            public boolean onBackClick() {
                customDialog.doDismiss();
                return false;
            }
        });
        customDialog.setAlign(FragmentBaseDialog.ALIGN.DEFAULT);
        customDialog.setCancelable(false);
        customDialog.show();
    }

    //    淘宝授权
    public static void authorization(FragmentActivity fragmentActivity, String taoBaoUrl) {
        // Same flow as the AppCompatActivity overload above, with a FragmentActivity host.
        // Strings, the loading indicator and the dismiss calls all use fragmentActivity. A
        // non-empty URL again goes to goWebViewAuth with taoBaoUrl.
        FragmentCustomDialog customDialog = FragmentCustomDialog.build(fragmentActivity, R.layout.layout_tao_bao_authorization_dialog,
                new FragmentCustomDialog.OnBindView() {
                    @Override
                    public void onBind(FragmentCustomDialog dialog, View v) {
                        TextView tvTaoBaoAuthorization = v.findViewById(R.id.tvTaoBaoAuthorization);
                        AppCompatImageView ivCloseAuthorization = v.findViewById(R.id.ivCloseAuthorization);
                        ivCloseAuthorization.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.doDismiss();
                            }
                        });
                        tvTaoBaoAuthorization.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!AliUtil.isNetworkConnected()) {
                                    ToastUtils.show(ResourceUtil.getString(fragmentActivity, R.string.wwl));
                                    return;
                                }
                                // Same guard order as the other overloads: network first, then the
                                // fast double-click check, then the loading indicator.
                                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                                    return;
                                }
                                LibApplication.getInstance().showLoadingDialog(fragmentActivity);
                                RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class).getAuthorize(), new RxDataSubscriber<String>(true) {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        super.onSubscribe(d);
                                        addDisposable(d, AUTHORIZATION_TYPE);
                                    }

                                    @Override
                                    protected void _onError() {
                                        LibApplication.getInstance().dismissLoadingDialog(fragmentActivity);
                                        ToastUtils.show(ResourceUtil.getString(fragmentActivity, R.string.hqsqdzsb));
                                        removeDisposable(AUTHORIZATION_TYPE);
                                    }

                                    @Override
                                    protected void _onNext(String authUrl) {
                                        LibApplication.getInstance().dismissLoadingDialog(fragmentActivity);
                                        removeDisposable(AUTHORIZATION_TYPE);
                                        // An empty URL shows the hqsqdzsb string again instead of
                                        // opening anything.
                                        if (TextUtils.isEmpty(authUrl)) {
                                            ToastUtils.show(ResourceUtil.getString(fragmentActivity, R.string.hqsqdzsb));
                                        } else {
                                            AliUtil.clearWebViewCookie();
                                            PlatformUtil.goWebViewAuth(authUrl, taoBaoUrl);
                                        }
                                    }
                                });
                                dialog.doDismiss();
                            }
                        });
                    }
                });
        customDialog.setOnBackClickListener(new OnBackClickListener() {
            @Override
            public boolean onBackClick() {
                customDialog.doDismiss();
                return false;
            }
        });
        customDialog.setAlign(FragmentBaseDialog.ALIGN.DEFAULT);
        customDialog.setCancelable(false);
        customDialog.show();
    }

    /**
     * Variant without a target URL: the prompt, guards and disposable handling match the
     * two-argument overloads, but a successful URL is opened through goWebView1CloseBtn.
     */
    public static void authorization(AppCompatActivity appCompatActivity) {
        FragmentCustomDialog customDialog = FragmentCustomDialog.build(appCompatActivity, R.layout.layout_tao_bao_authorization_dialog,
                new FragmentCustomDialog.OnBindView() {
                    @Override
                    public void onBind(FragmentCustomDialog dialog, View v) {
                        TextView tvTaoBaoAuthorization = v.findViewById(R.id.tvTaoBaoAuthorization);
                        AppCompatImageView ivCloseAuthorization = v.findViewById(R.id.ivCloseAuthorization);
                        ivCloseAuthorization.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.doDismiss();
                            }
                        });
                        tvTaoBaoAuthorization.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!AliUtil.isNetworkConnected()) {
                                    ToastUtils.show(ResourceUtil.getString(appCompatActivity, R.string.wwl));
                                    return;
                                }
                                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                                    return;
                                }
                                LibApplication.getInstance().showLoadingDialog(appCompatActivity);
                                RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class).getAuthorize(), new RxDataSubscriber<String>(true) {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        super.onSubscribe(d);
                                        addDisposable(d, AUTHORIZATION_TYPE);
                                    }

                                    @Override
                                    protected void _onError() {
                                        LibApplication.getInstance().dismissLoadingDialog(appCompatActivity);
                                        ToastUtils.show(ResourceUtil.getString(appCompatActivity, R.string.hqsqdzsb));
                                        removeDisposable(AUTHORIZATION_TYPE);
                                    }

                                    @Override
                                    protected void _onNext(String authUrl) {
                                        LibApplication.getInstance().dismissLoadingDialog(appCompatActivity);
                                        removeDisposable(AUTHORIZATION_TYPE);
                                        if (TextUtils.isEmpty(authUrl)) {
                                            ToastUtils.show(ResourceUtil.getString(appCompatActivity, R.string.hqsqdzsb));
                                        } else {
                                            AliUtil.clearWebViewCookie();
                                            // This overload has no taoBaoUrl, so only the server's
                                            // authorization URL is passed on.
                                            PlatformUtil.goWebView1CloseBtn(authUrl);
                                        }
                                    }
                                });
                                dialog.doDismiss();
                            }
                        });
                    }
                });
        customDialog.setOnBackClickListener(new OnBackClickListener() {
            @Override
            public boolean onBackClick() {
                customDialog.doDismiss();
                return false;
            }
        });
        customDialog.setAlign(FragmentBaseDialog.ALIGN.DEFAULT);
        customDialog.setCancelable(false);
        customDialog.show();
    }

    /**
     * FragmentActivity counterpart of the one-argument overload above; it also ends in
     * goWebView1CloseBtn with only the server URL.
     */
    public static void authorization(FragmentActivity fragmentActivity) {
        FragmentCustomDialog customDialog = FragmentCustomDialog.build(fragmentActivity, R.layout.layout_tao_bao_authorization_dialog,
                new FragmentCustomDialog.OnBindView() {
                    @Override
                    public void onBind(FragmentCustomDialog dialog, View v) {
                        TextView tvTaoBaoAuthorization = v.findViewById(R.id.tvTaoBaoAuthorization);
                        AppCompatImageView ivCloseAuthorization = v.findViewById(R.id.ivCloseAuthorization);
                        ivCloseAuthorization.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.doDismiss();
                            }
                        });
                        tvTaoBaoAuthorization.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!AliUtil.isNetworkConnected()) {
                                    ToastUtils.show(ResourceUtil.getString(fragmentActivity, R.string.wwl));
                                    return;
                                }
                                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                                    return;
                                }
                                LibApplication.getInstance().showLoadingDialog(fragmentActivity);
                                RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class).getAuthorize(), new RxDataSubscriber<String>(true) {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        super.onSubscribe(d);
                                        addDisposable(d, AUTHORIZATION_TYPE);
                                    }

                                    @Override
                                    protected void _onError() {
                                        LibApplication.getInstance().dismissLoadingDialog(fragmentActivity);
                                        ToastUtils.show(ResourceUtil.getString(fragmentActivity, R.string.hqsqdzsb));
                                        removeDisposable(AUTHORIZATION_TYPE);
                                    }

                                    @Override
                                    protected void _onNext(String authUrl) {
                                        LibApplication.getInstance().dismissLoadingDialog(fragmentActivity);
                                        removeDisposable(AUTHORIZATION_TYPE);
                                        if (TextUtils.isEmpty(authUrl)) {
                                            ToastUtils.show(ResourceUtil.getString(fragmentActivity, R.string.hqsqdzsb));
                                        } else {
                                            AliUtil.clearWebViewCookie();
                                            PlatformUtil.goWebView1CloseBtn(authUrl);
                                        }
                                    }
                                });
                                dialog.doDismiss();
                            }
                        });
                    }
                });
        customDialog.setOnBackClickListener(new OnBackClickListener() {
            @Override
            public boolean onBackClick() {
                customDialog.doDismiss();
                return false;
            }
        });
        customDialog.setAlign(FragmentBaseDialog.ALIGN.DEFAULT);
        customDialog.setCancelable(false);
        customDialog.show();
    }

    //    取消淘宝授权
    public static void cancelAuthorization(AppCompatActivity appCompatActivity) {
        // The revoke prompt uses its own layout and button id. A confirmed tap sends
        // cancelTbAuthentication, and the resulting HttpResult carries a status code rather than
        // unwrapped data.
        FragmentCustomDialog customDialog = FragmentCustomDialog.build(appCompatActivity, R.layout.layout_tao_bao_cancel_authorization_dialog,
                new FragmentCustomDialog.OnBindView() {
                    @Override
                    public void onBind(FragmentCustomDialog dialog, View v) {
                        TextView tvTaoBaoCancelAuthorization = v.findViewById(R.id.tvTaoBaoCancelAuthorization);
                        AppCompatImageView ivCloseAuthorization = v.findViewById(R.id.ivCloseAuthorization);
                        ivCloseAuthorization.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.doDismiss();

                            }
                        });
                        tvTaoBaoCancelAuthorization.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!AliUtil.isNetworkConnected()) {
                                    ToastUtils.show(ResourceUtil.getString(appCompatActivity, R.string.wwl));
                                    return;
                                }
                                if (ButtonUtil.isFastDoubleClick(v.getId())) {
                                    return;
                                }
                                LibApplication.getInstance().showLoadingDialog(appCompatActivity);
                                // doSubscribe with RxSubscriber is used here instead of
                                // doSubscribeData because the success test below needs the whole
                                // HttpResult and its code.
                                RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class).cancelTbAuthentication(), new RxSubscriber<HttpResult>(true) {
                                    @Override
                                    public void showErrorToast(String msg) {
                                        // Server error text is shown exactly as received, unlike
                                        // the fixed strings used by the authorization and check
                                        // flows.
                                        ToastUtils.show(msg);
                                    }

                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        super.onSubscribe(d);
                                        addDisposable(d, CANCEL_AUTHORIZATION_TYPE);
                                    }

                                    @Override
                                    protected void _onError() {
                                        // This _onError shows no toast of its own; any message
                                        // comes from showErrorToast.
                                        LibApplication.getInstance().dismissLoadingDialog(appCompatActivity);
                                        removeDisposable(CANCEL_AUTHORIZATION_TYPE);
                                    }

                                    @Override
                                    protected int _onResultCode(HttpResult result) {
                                        // Hands the server's code to the base subscriber through
                                        // this hook.
                                        return result.getCode();
                                    }

                                    @Override
                                    protected void _onNext(HttpResult response) {
                                        LibApplication.getInstance().dismissLoadingDialog(appCompatActivity);
                                        removeDisposable(CANCEL_AUTHORIZATION_TYPE);
                                        // Only ApiConstants.CODE_SUCCESS counts as revoked. The
                                        // stored Taobao auth info is cleared before
                                        // TaoBaoCancelAuthorizationSuccessEvent is posted, so it
                                        // is already cleared when the event goes out.
                                        if (response.getCode() == ApiConstants.CODE_SUCCESS) {
                                            ToastUtils.show(ResourceUtil.getString(appCompatActivity, R.string.jbcg));
                                            TCUserMgr.getInstance().cancelTaoBaoAuthInfo();
                                            EventBus.getDefault().post(new TaoBaoCancelAuthorizationSuccessEvent());
                                        } else {
                                            // Any other code reuses _onError. The dismiss call
                                            // runs a second time, and removeDisposable finds no
                                            // entry because it was removed just above, so it does
                                            // nothing.
                                            _onError();
                                        }
                                    }
                                });
                                dialog.doDismiss();
                            }
                        });
                    }
                });
        customDialog.setOnBackClickListener(new OnBackClickListener() {
            @Override
            public boolean onBackClick() {
                customDialog.doDismiss();
                return false;
            }
        });
        customDialog.setAlign(FragmentBaseDialog.ALIGN.DEFAULT);
        customDialog.setCancelable(false);
        customDialog.show();
    }

    //    检查是否以授权
    public static void checkIsAuthorization(Context context, boolean showErrorMsg, OnCheckIsAuthCallBack callBack) {
        // A non-Activity context makes the cast throw ClassCastException. The exception is caught
        // and leaves dialogActivity null, so no loading indicator is shown or dismissed. A null
        // context casts to null with the same effect.
        Activity dialogActivity = null;
        try {
            dialogActivity = (Activity) context;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (dialogActivity != null) {
            LibApplication.getInstance().showLoadingDialog(dialogActivity);
        }
        // The copy is needed because dialogActivity is assigned twice, which keeps it from being
        // captured by the anonymous subscriber below.
        Activity finalDialogActivity = dialogActivity;
        // isAuthorizedTaoBao returns its answer as text, and the subscriber turns that text into
        // the boolean passed to callBack.
        RxManager.getInstance().doSubscribeData(ApiService.getInstance().initService(OtherApiService.class).isAuthorizedTaoBao(), new RxDataSubscriber<String>(true) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d, CHECK_AUTHORIZATION);
            }

            @Override
            public void showErrorToast(String msg) {
                // With showErrorMsg false, neither this hook nor _onError shows a toast. When it
                // is true, the fixed hqsqsb string replaces the server's message.
                if (showErrorMsg) {
                    ToastUtils.show(ResourceUtil.getString(context, R.string.hqsqsb));
                }
            }

            @Override
            protected void _onError() {
                if (finalDialogActivity != null) {
                    LibApplication.getInstance().dismissLoadingDialog(finalDialogActivity);
                }
                if (showErrorMsg) {
                    ToastUtils.show(ResourceUtil.getString(context, R.string.hqsqsb));
                }
                // Errors report false to a non-null callback but leave the cached Taobao auth flag
                // untouched.
                removeDisposable(CHECK_AUTHORIZATION);
                if (callBack != null) {
                    callBack.taoBaoAuthResult(false);
                }
            }

            @Override
            protected void _onNext(String string) {
                if (finalDialogActivity != null) {
                    LibApplication.getInstance().dismissLoadingDialog(finalDialogActivity);
                }
                removeDisposable(CHECK_AUTHORIZATION);
                // Only a case-insensitive "true" counts: "TRUE" gives true, while "1", "yes", null
                // or an empty string give false.
                if (!TextUtils.isEmpty(string) && "true".equalsIgnoreCase(string)) {
                    if (callBack != null) {
                        callBack.taoBaoAuthResult(true);
                        // The cached flag is written only inside the callback branch, so a check
                        // made with a null callBack updates no local state.
                        RxCacheDataUtil.getInstance().saveTaoBaoAuth(true);
                    }
                } else {
                    if (callBack != null) {
                        callBack.taoBaoAuthResult(false);
                        RxCacheDataUtil.getInstance().saveTaoBaoAuth(false);
                    }
                }
            }
        });
    }

    //    检测是否淘宝授权结果 CallBack
    public interface OnCheckIsAuthCallBack {
        /**
         * Gets true only for a successful response whose text equals "true" ignoring case; an
         * error or any other text gives false.
         */
        void taoBaoAuthResult(boolean isAuth);
    }

}
