/*
 * Routes the text read from a QR code to an in-app action, picked by the first path marker it
 * contains (a product, a live room, a short video, a share code, a bag, or a fee-assist link). For
 * the share-style links, getShareLinkInfo parses the query into a ShareLinkInfo. A logged-in user
 * is sent straight to the matching scanGo method. Anyone else goes through the one-key phone
 * verification dialog, then fastLogin; a known account triggers a re-run of doScanResult with the
 * same text, and any other outcome opens ScanRegisterPopup carrying the scan context. goScan asks
 * for camera permission and stores the result listener in ScanUtil.listener before opening the
 * scan screen.
 */
package com.belvivo.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.calrolix.lib.base.LibApplication;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.ParseUtil;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.livelib.live.login.ScanRegisterNewUserBean;
import com.calrolix.livelib.live.login.ScanRegisterOldUserBean;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.utils.PermissionDescription;
import com.luck.picture.lib.utils.PermissionInterceptor;
import com.belvivo.QRCodeScanActivity;
import com.belvivo.R;
import com.belvivo.api.AlApiService2092;
import com.belvivo.api.StringApiService;
import com.belvivo.bean.SearchGoodsData;
import com.belvivo.bean.ShareLinkInfo;
import com.belvivo.bean.YjgZlParam;
import com.belvivo.glide.UIHandlerUtil;
import com.belvivo.live.TCLivePreviewActivity;
import com.belvivo.live.TCPlaybackActivity;
import com.belvivo.mine.ScanRegisterPopup;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;

import io.reactivex.disposables.Disposable;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppScanUtil {

    /**
     * Log tag used for the verification result callback in onClickJVerification.
     */
    private static final String TAG = "AppScanUtil";
    /**
     * 扫码结果
     *
     * @param scanResult
     */
    public static void doScanResult(FragmentActivity activity, String scanResult) {
        // A null activity or an empty scan does nothing, so callers need no checks of their own.
        if (activity == null || TextUtils.isEmpty(scanResult)) {
            return;
        }
        LogUtils.i("doScanResult", "" + scanResult);
        if (scanResult.contains("/commodity?")) {
            //produce
            String substring = scanResult.substring(scanResult.indexOf("/commodity?") + "/commodity?".length());
            // getShareLinkInfo never returns null, so the getters below are safe to chain even
            // when the query is empty.
            ShareLinkInfo shareLinkInfo = getShareLinkInfo(substring);
            if (TCUserMgr.getInstance().isLogin()) {
                scanGoPrdDetail(shareLinkInfo);
            } else {
                // The full scan text is passed along so that it can be replayed through
                // doScanResult once login succeeds. The parsed sn, teamId, yjgNodalId,
                // isDerivative and code go to the registration popup if one is needed.
                onClickJVerification(activity, scanResult, shareLinkInfo.getSn(), shareLinkInfo.getTeamId(), shareLinkInfo.getYjgNodalId(), shareLinkInfo.getIsDerivative(), shareLinkInfo.getCode());
            }
        } else if (scanResult.contains("/detailsPlatform?")) {
            //平台 produce
            String substring = scanResult.substring(scanResult.indexOf("/detailsPlatform?") + "/detailsPlatform?".length());
            // The platform product link uses the same parsing and the same product handler as
            // "/commodity?".
            ShareLinkInfo shareLinkInfo = getShareLinkInfo(substring);
            if (TCUserMgr.getInstance().isLogin()) {
                scanGoPrdDetail(shareLinkInfo);
            } else {
                onClickJVerification(activity, scanResult, shareLinkInfo.getSn(), shareLinkInfo.getTeamId(), shareLinkInfo.getYjgNodalId(), shareLinkInfo.getIsDerivative(), shareLinkInfo.getCode());
            }
        } else if (scanResult.contains("/livePlayer?")) {
            // Live links hold liveId, roomId, Id, nickName and avatar, plus an optional
            // playBackId. scanGoLive uses these to choose between replay, preview and live
            // playback.
            String substring = scanResult.substring(scanResult.indexOf("/livePlayer?") + "/livePlayer?".length());
            ShareLinkInfo shareLinkInfo = getShareLinkInfo(substring);
            if (TCUserMgr.getInstance().isLogin()) {
                scanGoLive(activity, shareLinkInfo);
            } else {
                onClickJVerification(activity, scanResult, shareLinkInfo.getSn(), shareLinkInfo.getTeamId(), shareLinkInfo.getYjgNodalId(), shareLinkInfo.getIsDerivative(), shareLinkInfo.getCode());
            }
        } else if (scanResult.contains("/shortVideo?")) {
            String substring = scanResult.substring(scanResult.indexOf("/shortVideo?") + "/shortVideo?".length());
            ShareLinkInfo shareLinkInfo = getShareLinkInfo(substring);
            if (TCUserMgr.getInstance().isLogin()) {
                scanGoShortVideo(shareLinkInfo);
            } else {
                onClickJVerification(activity, scanResult, shareLinkInfo.getSn(), shareLinkInfo.getTeamId(), shareLinkInfo.getYjgNodalId(), shareLinkInfo.getIsDerivative(), shareLinkInfo.getCode());
            }
        } else if (scanResult.contains("/codeShare?")) {
            // The code-share link and the "/bag" link below both end in scanGoSnCode.
            String substring = scanResult.substring(scanResult.indexOf("/codeShare?") + "/codeShare?".length());
            ShareLinkInfo shareLinkInfo = getShareLinkInfo(substring);
            if (TCUserMgr.getInstance().isLogin()) {
                scanGoSnCode(shareLinkInfo);
            } else {
                onClickJVerification(activity, scanResult, shareLinkInfo.getSn(), shareLinkInfo.getTeamId(), shareLinkInfo.getYjgNodalId(), shareLinkInfo.getIsDerivative(), shareLinkInfo.getCode());
            }
        } else if (scanResult.contains("/bag")) {
            // "/bag" is matched without a following '?', so the remainder keeps whatever comes
            // after it, with a leading '?' removed. For "/bag?sn=1&teamId=2" the first key is "sn".
            String substring = scanResult.substring(scanResult.indexOf("/bag") + "/bag".length());
            if (substring.startsWith("?")) {
                substring = substring.substring(1);
            }
            ShareLinkInfo shareLinkInfo = getShareLinkInfo(substring);
            if (TCUserMgr.getInstance().isLogin()) {
                scanGoSnCode(shareLinkInfo);
            } else {
                onClickJVerification(activity, scanResult, shareLinkInfo.getSn(), shareLinkInfo.getTeamId(), shareLinkInfo.getYjgNodalId(), shareLinkInfo.getIsDerivative(), shareLinkInfo.getCode());
            }
        } else if (scanResult.contains("/luckyBuyHelp")) {
            // This is the only branch that skips the login check. It posts the fee-assist request
            // on the UI thread, and only when PlatformUtil reports a working network.
            UIHandlerUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (PlatformUtil.checkNetworkIsOk()) {
                        yjgFeesIntoWallet(activity, scanResult);
                    }
                }
            });
        } else {
            //无法识别的内容直接提示
            ToastUtils.show(scanResult);
        }

    }

    /**
     * 一键登录
     */
    public static void onClickJVerification(final FragmentActivity activity, String scanResult, String referrerSn, String teamId, String yjgNodalId, String isDerivative, String code) {
        // Shows a loading dialog and drops any cached pre-login result, so each scan starts a
        // fresh authorization. It then applies the custom dialog layout before loginAuth opens the
        // operator page. The listener closes the loading dialog and hops to the UI thread before
        // choosing a path.
        LibApplication.getInstance().showLoadingDialog(activity);
        JVerificationInterface.clearPreLoginCache();
        JVerificationInterface.setCustomUIWithConfig(getDialogPortraitConfig(activity));
        JVerificationInterface.loginAuth(activity, new VerifyListener() {
            @Override
            public void onResult(final int jVerificationCode, final String token, final String operator, final JSONObject jsonObject) {
                LibApplication.getInstance().dismissLoadingDialog(activity);
                LogUtils.e(TAG, "onResult: jVerificationCode=" + jVerificationCode + ",operator=" + operator);
                UIHandlerUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Code 6000 carries a token that fastLogin exchanges with the server. 6002
                        // means the user closed the page, so nothing follows. Any other code falls
                        // back to the manual registration popup with no phone number prefilled.
                        if (jVerificationCode == 6000) {
                            if (PlatformUtil.checkNetworkIsOk()) {
                                fastLogin(activity, token, scanResult, referrerSn, teamId, yjgNodalId, isDerivative, code);
                            }
                        } else if (jVerificationCode == 6002) { // 用户取消授权页
                            //取消一键登录
                        } else {
                            //其他错误
                            showRegisterDialog(activity, null, scanResult, referrerSn, teamId, yjgNodalId, isDerivative, code);
                        }
                    }
                });

            }
        });
    }

    /**
     * Copies the scan context into the popup so it can finish registration for this scan. The
     * phone is null on error paths and holds the new-user data string after fastLogin. Show and
     * dismiss animations are turned off and background blur is disabled.
     */
    public static void showRegisterDialog(final FragmentActivity activity, String phone, String scanResult, String referrerSn, String teamId, String yjgNodalId, String isDerivative, String code) {
        ScanRegisterPopup scanRegisterPopup = new ScanRegisterPopup(activity);
        scanRegisterPopup.setPhone(phone);
        scanRegisterPopup.setScanResult(scanResult);
        scanRegisterPopup.setReferrerSn(referrerSn);
        scanRegisterPopup.setTeamId(teamId);
        scanRegisterPopup.setYjgNodalId(yjgNodalId);
        scanRegisterPopup.setCode(code);
        scanRegisterPopup.setIsDerivative(isDerivative);
        scanRegisterPopup.setShowAnimation(null).setDismissAnimation(null).setBlurBackgroundEnable(false).setClipChildren(false);
        scanRegisterPopup.showPopupWindow();
    }

    /**
     * 一键登录
     *
     * @param activity
     * @param token
     */
    private static void fastLogin(final FragmentActivity activity, String token, String scanResult, String referrerSn, String teamId, String yjgNodalId, String isDerivative, String code) {
        // Builds the JSON body by string concatenation. A token "abc" becomes {"token":"abc"}. The
        // loading dialog shown here is dismissed in both _onNext and _onError.
        LibApplication.getInstance().showLoadingDialog(activity);
        String body = "{\"token\":\"" + token + "\"}";
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body);
        StringApiService stringApiService = ApiService.getInstance().initService(StringApiService.class);
        // The String-typed service hands back the raw response body, so _onNext can try it against
        // two response shapes.
        RxManager.getInstance().doSubscribe(
                stringApiService.fastLogin(requestBody),
                new RxSubscriber<String>(true) {
                    /**
                     * This request's own subscription, disposed by its _onError only.
                     */
                    private Disposable mDisposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Keeps this request's own subscription so _onError can dispose of it.
                        mDisposable = d;
                    }

                    @Override
                    protected void _onNext(String responseData) {
                        LibApplication.getInstance().dismissLoadingDialog(activity);
                        // The same body is parsed as both shapes. An existing account is
                        // recognized by data.member. A new one is recognized by a non-empty string
                        // in data, which becomes the popup's phone.
                        ScanRegisterOldUserBean scanRegisterOldUserBean = FastJsonUtils.parseObject(responseData, ScanRegisterOldUserBean.class);
                        ScanRegisterNewUserBean scanRegisterNewUserBean = FastJsonUtils.parseObject(responseData, ScanRegisterNewUserBean.class);
                        if (scanRegisterOldUserBean == null || scanRegisterOldUserBean.getData() == null || scanRegisterOldUserBean.getData().getMember() == null) {
                            if (scanRegisterNewUserBean != null && !TextUtils.isEmpty(scanRegisterNewUserBean.getData())) {
                                showRegisterDialog(activity, scanRegisterNewUserBean.getData(), scanResult, referrerSn, teamId, yjgNodalId, isDerivative, code);
                            } else {
                                // A body matching neither shape is treated as a failure, which
                                // leads to the registration popup.
                                _onError();
                            }
                        } else {
                            //老用户
                            UserLoginUtil.postLoginSuccessEvent(scanRegisterOldUserBean.getData());
                            // After the login-success event, the original scan text is dispatched
                            // again. When the login state now reports logged in, the direct
                            // handler runs instead of verification.
                            doScanResult(activity, scanResult);
                        }
                    }

                    @Override
                    protected void _onError() {
                        LibApplication.getInstance().dismissLoadingDialog(activity);
                        // Network and parse failures also end in the registration popup, so the
                        // user can still finish signing up for this scan.
                        showRegisterDialog(activity, null, scanResult, referrerSn, teamId, yjgNodalId, isDerivative, code);
                        if (mDisposable != null) {
                            mDisposable.dispose();
                            mDisposable = null;
                        }
                    }

                    @Override
                    protected int _onResultCode(String response) {
                        return 0;
                    }
                }
        );
    }

    /**
     * 扫码助力，提交费用入账
     */
    private static void yjgFeesIntoWallet(final FragmentActivity activity, String url) {
        // Reads memberId and feesIdList from the query after the first '?', URL-decoding each key
        // and value as UTF-8, then posts them. For "...?memberId=7&feesIdList=%5B1%2C2%5D" the
        // decoded list "[1,2]" becomes {1, 2}. If parsing fails, the request still goes out with a
        // null memberId and an empty list.
        LibApplication.getInstance().showLoadingDialog(activity);
        Integer[] feesIdList = new Integer[]{};
        String memberId = null;
        try {
            // With no '?' in the URL, index 1 is out of range and the outer catch leaves the
            // defaults in place.
            String values = url.split("\\?")[1];
            if (values != null) {
                String[] splits = values.split("&");
                Map<String, String> params = new HashMap<>();
                if (splits != null && splits.length > 0) {
                    for (String val : splits) {
                        int index = val.indexOf("=");
                        // Requiring index > 0 skips pieces with no '=' and pieces with an empty
                        // key. A repeated key keeps its last value.
                        if (index > 0) {
                            try {
                                String key = URLDecoder.decode(val.substring(0, index), "UTF-8");  //解码转中文
                                // Moves past the '=' so the value starts on the next character.
                                // "a=b=c" gives key "a" and value "b=c".
                                index++;
                                String value = URLDecoder.decode(val.substring(index), "UTF-8");
                                params.put(key, value);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                //扫码参数
                try {
                    memberId = params.get("memberId");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //扫码参数
                try {
                    // The value must be a JSON array of integers. If it is not, the exception is
                    // caught and feesIdList stays the empty array set above.
                    JSONArray feesIdListJs = new JSONArray(params.get("feesIdList"));
                    feesIdList = new Integer[feesIdListJs.length()];
                    for (int i = 0; i < feesIdListJs.length(); i++) {
                        feesIdList[i] = feesIdListJs.getInt(i);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The body combines the scanned memberId, the isForeign flag from AppSpUtils and the fee
        // ids. Gson serializes it.
        YjgZlParam yjgZlParam = new YjgZlParam(memberId, AppSpUtils.getInstance().isForeign(), feesIdList);
        Gson gson = new Gson();
        String json = gson.toJson(yjgZlParam);
        LogUtils.i("jsonccc", url + " ccc " + json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        AlApiService2092 alApiService2092 = ApiService.getInstance().initService(AlApiService2092.class);
        RxManager.getInstance().doSubscribe(
                alApiService2092.yjgFeesIntoWallet(requestBody),
                new RxSubscriber<HttpResult>(true) {
                    /**
                     * This request's own subscription, disposed by its _onError only.
                     */
                    private Disposable mDisposable;

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mDisposable = d;
                    }

                    @Override
                    protected void _onNext(HttpResult data) {
                        LibApplication.getInstance().dismissLoadingDialog(activity);
                        // Only ApiConstants.CODE_SUCCESS counts as success. Any other code
                        // disposes through _onError, then shows the server message, or the zlsb
                        // string when the message is empty.
                        if (data.getCode() == ApiConstants.CODE_SUCCESS) {
                            ToastUtils.show("谢谢你帮我助力，我离发财又近一步啦");
                        } else {
                            _onError();
                            if (!TextUtils.isEmpty(data.getMsg())) {
                                ToastUtils.show(data.getMsg());
                            } else {
                                ToastUtils.show(ResourceUtil.getString(activity, R.string.zlsb));
                            }
                        }
                    }

                    @Override
                    protected void _onError() {
                        LibApplication.getInstance().dismissLoadingDialog(activity);
                        // Disposal happens on both error paths: a network failure and a
                        // non-success code from _onNext.
                        if (mDisposable != null) {
                            mDisposable.dispose();
                            mDisposable = null;
                        }
                    }

                    @Override
                    public void showErrorToast(String msg) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    protected int _onResultCode(HttpResult data) {
                        return 0;
                    }
                }
        );
    }

    /**
     * Builds the portrait dialog for the verification page. It is 270 by 280, with the number,
     * slogan and login button stacked at vertical offsets 94, 125 and 151. The privacy box starts
     * unchecked, and the supplied toast serves as the SDK's hint. Two custom views are added: a
     * logo row at the top center and a close image in the top right corner.
     */
    private static JVerifyUIConfig getDialogPortraitConfig(Activity activity) {
        int dialogWidth = 270;
        int dialogHeight = 280;
        JVerifyUIConfig.Builder uiConfigBuilder = new JVerifyUIConfig.Builder()
                .setDialogTheme(dialogWidth, dialogHeight, 0, 0, false);
        uiConfigBuilder.setLogoHidden(true);
        uiConfigBuilder
                .setNumFieldOffsetY(94)
                .setNumberColor(Color.BLACK)
                .setNumberSize(20);

        uiConfigBuilder.setSloganOffsetY(125);
        uiConfigBuilder.setSloganTextSize(10);
        uiConfigBuilder.setLogBtnOffsetY(151);
        uiConfigBuilder.setSloganTextColor(0xFF555555);
        uiConfigBuilder.setPrivacyOffsetY(15);
        uiConfigBuilder.setCheckedImgPath("login_icon_choose_p");
        uiConfigBuilder.setUncheckedImgPath("login_icon_choose_n");
        // This replaces the Color.BLACK set in the number-field chain above, so the number is
        // drawn in 0xFF222328.
        uiConfigBuilder.setNumberColor(0xFF222328);
        //登录按钮背景
        uiConfigBuilder.setLogBtnImgPath("j_verify_bg_radius_21_blue");
        //默认不勾选
        uiConfigBuilder.setPrivacyState(false);
        uiConfigBuilder.setLogBtnText(ResourceUtil.getString(activity, R.string.one_key_login));

        uiConfigBuilder.setLogBtnHeight(42);
        uiConfigBuilder.setLogBtnWidth(230);
        uiConfigBuilder.enableHintToast(true, Toast.makeText(activity
                , ResourceUtil.getString(activity, R.string.tysqhqsjh)
                , Toast.LENGTH_SHORT));
        // Two colors are given for the privacy line: the first for ordinary text, the second for
        // the agreement names.
        uiConfigBuilder.setAppPrivacyColor(0xFFBBBCC5, 0xFF8998FF);
        uiConfigBuilder
                .setPrivacyText(ResourceUtil.getString(activity, R.string.privacy_agree)
                        , ResourceUtil.getString(activity, R.string.bsqhqbjh)
                );
        uiConfigBuilder.setPrivacyCheckboxHidden(false);
        uiConfigBuilder.setPrivacyWithBookTitleMark(true); // 用于开启协议中书名号
        uiConfigBuilder.setPrivacyTextCenterGravity(true);
        uiConfigBuilder.setPrivacyTextWidth(230);
        uiConfigBuilder.setPrivacyTextSize(12);

        //自定义控件
        //1.为图标文字布局
        LinearLayout.LayoutParams logoWidget = null, textWidget = null;
        ImageView logoImg = null;
        TextView xiaolvText = null;

        // A horizontal row holding the logo image and a text view, placed below the top edge by
        // the sw_px_50 margin.
        LinearLayout logoWidgetLay = new LinearLayout(activity);
        RelativeLayout.LayoutParams logoWidgetLayLp = new RelativeLayout.LayoutParams(ViewGroup.
                LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        logoWidgetLayLp.setMargins(0, ResourceUtil.getPx(R.dimen.sw_px_50), 0, 0);
        //RelativeLayout.TRUE -1
        logoWidgetLayLp.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);//正上
        logoWidgetLayLp.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);//水平居中

        logoWidgetLayLp.setLayoutDirection(LinearLayout.HORIZONTAL);
        logoWidgetLay.setLayoutParams(logoWidgetLayLp);


        logoImg = new ImageView(activity);
        logoImg.setImageResource(R.drawable.scq_icon_logo_n);

        xiaolvText = new TextView(activity);
        xiaolvText.setText("");
        xiaolvText.setTextSize(19);
        xiaolvText.setTextColor(Color.BLACK);
        xiaolvText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        logoWidget = new LinearLayout.LayoutParams(ResourceUtil.getPx(R.dimen.sw_px_40),
                ResourceUtil.getPx(R.dimen.sw_px_40));
        logoWidget.setMargins(0, 0, ResourceUtil.getPx(R.dimen.sw_px_6), 0);
        textWidget = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // This replaces the margins set two lines up, so the gap to the right of the logo is
        // sw_px_4.
        logoWidget.setMargins(0, 0, ResourceUtil.getPx(R.dimen.sw_px_4), 0);


        logoWidgetLay.addView(logoImg, logoWidget);
        logoWidgetLay.addView(xiaolvText, textWidget);

        // false is passed here, so a tap on the logo row does not close the authorization page.
        uiConfigBuilder.addCustomView(logoWidgetLay, false, null);


        //2.关闭按钮
        RelativeLayout.LayoutParams loginCloseWidget = null;
        ImageView loginCloseWidgetImg = null;
        loginCloseWidgetImg = new ImageView(activity);
        loginCloseWidget = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        loginCloseWidget.setMargins(0, ResourceUtil.getPx(R.dimen.sw_px_10), ResourceUtil.getPx
                (R.dimen.sw_px_10), 0);
        loginCloseWidget.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        loginCloseWidget.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
        loginCloseWidgetImg.setLayoutParams(loginCloseWidget);
        loginCloseWidgetImg.setImageResource(R.drawable.j_verify_btn_close);
        // Passing true lets a tap on this image close the authorization page, which makes it act
        // as the close button.
        uiConfigBuilder.addCustomView(loginCloseWidgetImg, true, null);

        uiConfigBuilder.setPrivacyCheckboxSize(24);
        uiConfigBuilder.setPrivacyCheckboxMargin(10, 3, 3, 30);
        return uiConfigBuilder.build();
    }

    /**
     * Requests the camera permission through XXPermissions with the picture library's interceptor
     * and description. The scan screen opens only when every requested permission is granted.
     */
    public static void goScan(Activity activity, OnScanResultCallbackListener onScanResultCallbackListener) {
        XXPermissions.with(activity)
                .permission(Manifest.permission.CAMERA)
                .interceptor(new PermissionInterceptor())
                .description(new PermissionDescription())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (!all) {
                            return;
                        }
                        Intent intent = new Intent(activity, QRCodeScanActivity.class);
                        // The listener is stored in a static field before the activity starts,
                        // because an Intent cannot carry it. A later goScan call replaces it.
                        ScanUtil.listener = onScanResultCallbackListener;
                        activity.startActivity(intent);
                    }
                });
    }

    /**
     * 根据分享信息跳转商品详情
     *
     * @param info
     */
    private static void scanGoPrdDetail(ShareLinkInfo info) {
        // Sets the product-share flag. It navigates only when both platformId and goodsId are
        // present. The platform id is parsed to an int and tested against each SearchGoodsData
        // predicate in turn. An id that matches none of them opens nothing.
        if (info == null) {
            return;
        }
        info.setSharePrd(true);
        String goodsId = info.getGoodsId();
        if (!TextUtils.isEmpty(info.getPlatformId()) && !TextUtils.isEmpty(goodsId)) {
            int platformId = ParseUtil.parseInt(info.getPlatformId());
            if (SearchGoodsData.isJdPrd(platformId)) {
                //京东商品
                PlatformUtil.goJdPrdDetail(goodsId);
            } else if (SearchGoodsData.isPddPrd(platformId)) {
                PlatformUtil.goPddPrdDetail(goodsId);
            } else if (SearchGoodsData.isSelfPrd(platformId)) {
                PlatformUtil.goSelfPrdDetail(goodsId);
            } else if (SearchGoodsData.isTbPrd(platformId)) {
                PlatformUtil.goTbPrdDetail(goodsId);
            } else if (SearchGoodsData.isWphPrd(platformId)) {
                PlatformUtil.goWphPrdDetail(goodsId);
            } else if (SearchGoodsData.isDyPrd(platformId)) {
                PlatformUtil.goDyPrdDetail(goodsId);
            }
        }
    }

    /**
     * anchorId comes from the case-sensitive "Id" key, or from playBackId when that key has a
     * value. Replay and preview are chosen from the flags set in getShareLinkInfo and return at
     * once. Only a plain live share sets the live flag, and it needs both liveId and roomId.
     */
    private static void scanGoLive(Activity activity, ShareLinkInfo info) {
        if (info == null) {
            return;
        }
        String livePushId = info.getLiveId();
        String anchorId = info.getId();
        String roomId = info.getRoomId();
        if (info.isShareLivePlayback()) {
            TCPlaybackActivity.start(activity, roomId, null, anchorId, info.getNickName(), info.getAvatar(), livePushId);
            return;
        } else if (info.isShareLivePre()) {
            TCLivePreviewActivity.start(activity, roomId, null, anchorId, info.getNickName(), info.getAvatar(), livePushId);
            return;
        }
        info.setShareLive(true);
        if (!TextUtils.isEmpty(livePushId) && !TextUtils.isEmpty(roomId)) {
            PlatformUtil.goPlayLive(roomId, null, anchorId, info.getNickName(), info.getAvatar(), activity, 100, livePushId);
        }
    }

    private static void scanGoShortVideo(ShareLinkInfo info) {
        if (info == null) {
            return;
        }
        // Marks the info as a short-video share; no screen is opened here.
        info.setShareShortVideo(true);
        if (!TextUtils.isEmpty(info.getShortVideoId())) {

        }
    }

    /**
     * Used by both the "/codeShare?" and "/bag" branches. The only effect is setting the share-sn
     * flag on the info passed in.
     */
    private static void scanGoSnCode(ShareLinkInfo info) {
        if (info == null) {
            return;
        }
        info.setShareSn(true);
    }

    private static ShareLinkInfo getShareLinkInfo(String substring) {
        // Empty input yields a blank info without the share-sn flag. Every non-empty input gets
        // that flag, even when nothing in it parses.
        if (TextUtils.isEmpty(substring)) {
            return new ShareLinkInfo();
        }
        ShareLinkInfo info = new ShareLinkInfo();
        info.setShareSn(true);
        // Parameters are read only when the text holds at least one '='. A single-parameter query
        // such as "goodsId=5" is read as one pair.
        if (substring.contains("=")) {
            String[] split = substring.split("&");
            for (int i = 0; i < split.length; i++) {
                String s = split[i];
                if (s.contains("=")) {
                    // Values are taken as written, not URL-decoded as in yjgFeesIntoWallet. split
                    // drops trailing empty strings, so "goodsId=" gives one element and leaves the
                    // field unset. A value holding '=' is cut: "avatar=a=b" stores "a". Keys are
                    // case-sensitive, and a repeated key keeps its last value.
                    String[] splits = s.split("=");
                    String key = splits[0];
                    if (key.equals("goodsId") && splits.length > 1) {
                        String id = splits[1];
                        info.setGoodsId(id);
                    }
                    if (key.equals("platformId") && splits.length > 1) {
                        String platformId = splits[1];
                        info.setPlatformId(platformId);
                    }
                    if (key.equals("videoId") && splits.length > 1) {
                        String videoId = splits[1];
                        info.setVideoId(videoId);
                    }
                    if (key.equals("liveId") && splits.length > 1) {
                        String liveId = splits[1];
                        info.setLiveId(liveId);
                    }
                    if (key.equals("Id") && splits.length > 1) {
                        String id = splits[1];
                        info.setId(id);
                    }
                    if (key.equals("roomId") && splits.length > 1) {
                        String roomId = splits[1];
                        info.setRoomId(roomId);
                    }
                    if (key.equals("nickName") && splits.length > 1) {
                        String nickName = splits[1];
                        info.setNickName(nickName);
                    }
                    if (key.equals("avatar") && splits.length > 1) {
                        String avatar = splits[1];
                        info.setAvatar(avatar);
                    }
                    if (key.equals("sn") && splits.length > 1) {
                        String sn = splits[1];
                        info.setSn(sn);
                    }
                    if (key.equals("teamId") && splits.length > 1) {
                        String teamId = splits[1];
                        info.setTeamId(teamId);
                    }
                    if (key.equals("yjgNodalId") && splits.length > 1) {
                        String yjgNodalId = splits[1];
                        info.setYjgNodalId(yjgNodalId);
                    }
                    if (key.equals("isDerivative") && splits.length > 1) {
                        String isDerivative = splits[1];
                        info.setIsDerivative(isDerivative);
                    }
                    // Only this key ignores case. A non-empty value becomes the anchor id and
                    // marks a replay: "playBackId=3" sets id "3". An empty value marks a preview
                    // instead. Because the pieces are read in order, an "Id" appearing later in
                    // the query overwrites the replay id.
                    if (key.equalsIgnoreCase("playBackId")) {
                        String playBackId = "";
                        if (splits.length > 1) {
                            playBackId = splits[1];
                        }
                        if (!TextUtils.isEmpty(playBackId)) {
                            info.setId(playBackId);
                            info.setShareLivePlayback(true);
                        } else {
                            info.setShareLivePre(true);
                        }
                    }
                }
            }
        }
        return info;
    }
}
