/*
 * Presents the login chooser screen and sends the user to WeChat, one-key carrier login through
 * the JVerification SDK, username/password or email login, each gated on the privacy checkbox. A
 * WeChat auth code arrives as an EventBus event and goes to the presenter, whose replies come back
 * through getDataSuccess keyed by request code. A WeChat reply carrying only user data chains into
 * one-key login so a phone number can be bound. Any token obtained is stored in TCUserMgr,
 * exchanged for profile data, and the filled LoginBean is passed to UserLoginUtil. EventBus
 * registration in initView is paired with unregister in onDestroy.
 */
package com.belvivo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.calrolix.lib.base.util.ARouterUtils;
import com.calrolix.lib.base.util.DisplayUtil;
import com.calrolix.lib.base.util.FastJsonUtils;
import com.calrolix.lib.base.util.KeyboardUtil;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.livelib.live.login.LoginBean;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.belvivo.AppBaseActivity;
import com.belvivo.R;
import com.belvivo.bean.msg.LoginSuccessEvent;
import com.belvivo.contract.IAppStringContract;
import com.belvivo.contract.LoginPresenter;
import com.belvivo.dialog.LoginPrivacyServiceDialog;
import com.belvivo.glide.UIHandlerUtil;
import com.belvivo.mine.bean.MineInfoBean;
import com.belvivo.mine.bean.WxLoginBean;
import com.belvivo.mine.bean.WxLoginJsonBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.HttpResult;
import com.belvivo.util.AliUtil;
import com.belvivo.util.ButtonUtil;
import com.belvivo.util.PlatformUtil;
import com.belvivo.util.UserLoginUtil;
import com.belvivo.view.ResizableCheckBox;
import com.belvivo.wxapi.WxGetCodeSuccessEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the login options and as the presenter's view, so every
 * presenter result and error lands in getDataSuccess or onError.
 */
public class LoginActivity extends AppBaseActivity implements View.OnClickListener, IAppStringContract.IView {

    private AppCompatImageView ivBackImage;
    private LinearLayout flLoginTypeWx;
    private FrameLayout flLoginTypePhoneCode;
    private LinearLayout flLoginTypeUserPwd;
    private LinearLayout flLoginTypeEmail;
    private TextView tvSettingTourist;

    /**
     * Starts as the launching intent's key_open_id extra and is replaced by the openId parsed from
     * a WeChat auth reply; forwarded to the phone-code and registration screens.
     */
    private String openId;
    /**
     * Raw JSON string from a WeChat auth reply; null until such a reply arrives, and sent with the
     * one-key bind request and to later screens.
     */
    private String wxMpUser;
    private IWXAPI wxApi;
    private IAppStringContract.IPresenter mLoginPresenterV2;
    private ResizableCheckBox cbAgreePrivacyPolicy;
    private TextView tv_privacy_tips;
    private LoginPrivacyServiceDialog mLoginPrivacyServiceDialog;

    private static final int LOGIN_TYPE_PHONE_CODE = 0;
    private static final int LOGIN_TYPE_WX = 1;
    private static final int LOGIN_TYPE_PWD = 2;
    private static final int LOGIN_TYPE_EMAIL = 3;
    /**
     * Last tapped login option; defaults to LOGIN_TYPE_PHONE_CODE (0) and is read by the privacy
     * dialog's confirm to resume that option.
     */
    private int mLoginType;
    private View btnAgreePrivacyPolicy;
    /**
     * Set by each jVerificationLoginAuth call and read by goPhoneCodeLogin to choose whether the
     * WeChat data is forwarded.
     */
    private boolean isWxAuthLogin;//微信是否环境登录

    @Override
    protected int initLayoutId() {
        return R.layout.activity_user_login;
    }

    //是否支持剪切板搜索
    @Override
    public boolean supportClipboardSearch() {
        return false;
    }

    @Override
    public void initBundleData(Intent intent) {
        // Null when the extra is absent; a later WeChat auth reply can overwrite it.
        openId = intent.getStringExtra("key_open_id");
    }

    @Override
    protected void initView() {
        // Must precede any WeChat auth, because the auth code and the login-success signal reach
        // this screen only through the @Subscribe methods below.
        EventBus.getDefault().register(this);
        // Created once per activity; startWxLogin checks installation against this instance before
        // sending a request.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        ivBackImage = findViewById(R.id.ivBackImage);
        flLoginTypeWx = findViewById(R.id.flLoginTypeWx);
        flLoginTypePhoneCode = findViewById(R.id.flLoginTypePhoneCode);
        flLoginTypeUserPwd = findViewById(R.id.flLoginTypeUserPwd);
        flLoginTypeEmail = findViewById(R.id.flLoginTypeEmail);
        tv_privacy_tips = findViewById(R.id.tv_privacy_tips);
        // Runs after tv_privacy_tips is found, since it writes the styled text into that view.
        setPrivacyText();

        tvSettingTourist = findViewById(R.id.tvSettingTourist);
        // The tourist entry opens the no-login settings screen without any privacy check.
        tvSettingTourist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingNoLoginActivity.start(LoginActivity.this);
            }
        });

        cbAgreePrivacyPolicy = findViewById(R.id.cbAgreePrivacyPolicy);
        btnAgreePrivacyPolicy = findViewById(R.id.btnAgreePrivacyPolicy);
        // This larger button flips the checkbox, so tapping it toggles consent the same way as the
        // box itself.
        btnAgreePrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbAgreePrivacyPolicy.isChecked()) {
                    cbAgreePrivacyPolicy.setChecked(false);
                } else {
                    cbAgreePrivacyPolicy.setChecked(true);
                }
            }
        });
    }

    /**
     * 设置隐私协议
     */
    private void setPrivacyText() {
        String text = ResourceUtil.getString(this, R.string.agree_privacy_tips_login2);
        String str1 = ResourceUtil.getString(this, R.string.privacy_tips_key1);//用户协议
        String str2 = ResourceUtil.getString(this, R.string.privacy_tips_key2_login);//隐私政策

        // Both key phrases must occur in the tips text, because indexOf returns -1 otherwise and a
        // negative span start is rejected; only the first occurrence of each is styled.
        int start1 = text.indexOf(str1);
        int start2 = text.indexOf(str2);

        SpannableString spannableString = new SpannableString(text);

        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(ResourceUtil.getColor(R.color.color_eb5e21));
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(ResourceUtil.getColor(R.color.color_eb5e21));
        spannableString.setSpan(colorSpan1, start1, start1 + str1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(colorSpan2, start2, start2 + str2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // The second argument true makes 13 a dp size rather than pixels.
        AbsoluteSizeSpan sizeSpan1 = new AbsoluteSizeSpan(13, true);
        AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan(13, true);
        spannableString.setSpan(sizeSpan1, start1, start1 + str1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(sizeSpan2, start2, start2 + str2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                PlatformUtil.goUserAgreement(LoginActivity.this);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Overriding without calling super drops ClickableSpan's default link color and
                // underline, so the color comes from the ForegroundColorSpan alone.
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                PlatformUtil.goPrivacyPolicy(LoginActivity.this);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        spannableString.setSpan(clickableSpan1, start1, start1 + str1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(clickableSpan2, start2, start2 + str2.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // LinkMovementMethod is what routes taps to the ClickableSpans; the transparent highlight
        // hides the tap background it would otherwise draw.
        tv_privacy_tips.setHighlightColor(Color.TRANSPARENT);
        tv_privacy_tips.setMovementMethod(LinkMovementMethod.getInstance());
        tv_privacy_tips.setText(spannableString);
    }

    @Override
    protected void initData() {

        // The presenter is created here, so the flows that call getData assume initData has run
        // before any click.
        mLoginPresenterV2 = new LoginPresenter(this, this);
    }

    @Override
    public void initListener() {
        ivBackImage.setOnClickListener(this);
        flLoginTypeWx.setOnClickListener(this);
        flLoginTypePhoneCode.setOnClickListener(this);
        flLoginTypeUserPwd.setOnClickListener(this);
        flLoginTypeEmail.setOnClickListener(this);
        tv_privacy_tips.setOnClickListener(this);
    }

    /**
     * 检查同意隐私政策
     */
    private boolean checkAgreePrivacyPolicy() {
        // When unchecked it opens the consent dialog and returns false; confirming there replays
        // the action chosen by mLoginType.
        boolean checked = cbAgreePrivacyPolicy.isChecked();
        if (!checked) {
            showLoginPrivacyServiceDialog();
        }
        return checked;
    }

    @Override
    public void onClick(View v) {
        // Every branch runs the same order: record mLoginType, drop fast repeat taps, require
        // consent, then act. The type is recorded first so the dialog can resume it even when
        // consent is missing.
        if (v.getId() == R.id.flLoginTypeWx) {//微信登录
            mLoginType = LOGIN_TYPE_WX;
            if (ButtonUtil.isFastDoubleClick(v.getId())) {
                return;
            }

            //检查同意隐私政策
            if (!checkAgreePrivacyPolicy()) {
                return;
            }

            startWxLogin();
        } else if (v.getId() == R.id.flLoginTypePhoneCode) {//手机号验证码登录
            mLoginType = LOGIN_TYPE_PHONE_CODE;
            if (ButtonUtil.isFastDoubleClick(v.getId())) {
                return;
            }

            //检查同意隐私政策
            if (!checkAgreePrivacyPolicy()) {
                return;
            }

            // Without a working network nothing happens here.
            if (PlatformUtil.checkNetworkIsOk()) {
                jVerificationLoginAuth(false);
            }
        } else if (v.getId() == R.id.flLoginTypeUserPwd) {//用户密码登录
            mLoginType = LOGIN_TYPE_PWD;
            if (ButtonUtil.isFastDoubleClick(v.getId())) {
                return;
            }

            //检查同意隐私政策
            if (!checkAgreePrivacyPolicy()) {
                return;
            }
            goUserPwdLogin();
        } else if (v.getId() == R.id.flLoginTypeEmail) {//邮箱登录
            mLoginType = LOGIN_TYPE_EMAIL;
            if (ButtonUtil.isFastDoubleClick(v.getId())) {
                return;
            }

            //检查同意隐私政策
            if (!checkAgreePrivacyPolicy()) {
                return;
            }
            goEmailLogin();
        } else if (v.getId() == R.id.ivBackImage) {//退出
            onClickBack();
        }
    }

    /**
     * Mirrors the consent box on the one-key auth page from its page events, set by cmd 6 and
     * cleared by cmd 7; starts false and is read both as that page's default state and by its
     * custom text link.
     */
    private boolean jVerificationIsChecked = false;

    private void startWxLogin() {
        // Returns without a request when AliUtil.checkInstallWx reports false.
        if (!AliUtil.checkInstallWx(this, wxApi)) {
            return;
        }
        final SendAuth.Req req = new SendAuth.Req();
        // The returned auth code is handled by onEventWxGetCodeSuccess, which passes it to the
        // presenter.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_yjg_app";
        wxApi.sendReq(req);
    }

    private void goPhoneCodeLogin() {
        // In the WeChat flow, openId and wxMpUser go along so the phone-code screen can link the
        // phone to that account; otherwise the route gets no extras.
        if (isWxAuthLogin) {//微信环境登录
            Bundle bundle = new Bundle();
            bundle.putString("key_open_id", openId);
            bundle.putString("key_wx_mp_user", wxMpUser);
            ARouterUtils.navigation("/app/yjg/PhoneCodeLoginActivity", bundle);
        } else {//手机号登录
            ARouterUtils.navigation("/app/yjg/PhoneCodeLoginActivity");
        }
    }

    private void goUserPwdLogin() {
        ARouterUtils.navigation("/app/yjg/UserPwdLoginActivity");
    }

    private void goEmailLogin() {
        EmailCodeLoginActivity.start(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key first goes through onClickBack to hide the keyboard and finish, and
            // super still receives the event afterwards.
            onClickBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void onClickBack() {
        KeyboardUtil.hideKeyboard(ivBackImage);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared PlatformUtil flag is set each time this screen is destroyed.
        PlatformUtil.IS_NO_EXIT_LOGIN_ACTIVITY = true;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getDataSuccess(Object data, int requestCode) {
        // Dismissed first because every request path showed the loading dialog before calling the
        // presenter.
        dismissLoadingDialog();

        if (requestCode == LoginPresenter.TYPE_WX_AUTH_LOGIN) {//微信授权回调处理
            WxLoginJsonBean loginBean = (WxLoginJsonBean) data;
            // On code 403, data holds WeChat user JSON whose openId replaces the current one only
            // when parsing succeeds, and one-key login starts in WeChat mode. Any other code
            // treats data as a LoginBean, and its token drives the profile fetch; a failed parse
            // ends the flow silently.
            if (loginBean.getCode() == 403) {//获取openid成功
                wxMpUser = loginBean.getData();
                WxLoginBean wxLoginBean = FastJsonUtils.parseObject(wxMpUser, WxLoginBean.class);
                if (wxLoginBean != null) {
                    openId = wxLoginBean.getOpenId();
                }
                jVerificationLoginAuth(true);
            } else {
                LoginBean loginDataBean = FastJsonUtils.parseObject(loginBean.getData(), LoginBean.class);
                if (loginDataBean != null) {
                    String token = loginDataBean.getToken();
                    tokenGetUserInfo(token);
                }
            }
        } else if (requestCode == LoginPresenter.TYPE_TOKEN_GET_USER_INFO) {//token获取个人信息回调处理
            tokenGetUserInfoSuccess((MineInfoBean.DataBean) data);
        } else if (requestCode == LoginPresenter.TYPE_XW_BIND_PHONE) {//一键登录回调处理
            HttpResult result = (HttpResult) data;
            // Success with non-empty data means data is a token. Code 500203 with non-empty data
            // means data is a phone number, which opens registration with openId, wxMpUser and
            // that phone. Anything else falls back to manual phone-code login.
            if (result.getCode() == ApiConstants.CODE_SUCCESS && !TextUtils.isEmpty((CharSequence) result.getData())) {
                String token = (String) result.getData();
                tokenGetUserInfo(token);
            } else if (result.getCode() == 500203 && !TextUtils.isEmpty((CharSequence) result.getData())) {//跳转到注册页面
                String phone = (String) result.getData();

                Bundle bundle = new Bundle();
                bundle.putString("key_open_id", openId);
                bundle.putString("key_wx_mp_user", wxMpUser);
                bundle.putString("key_phone", phone);
                ARouterUtils.navigation("/app/yjg/RegisterActivity", bundle);
            } else {//其他错误
                //需要手动输入手机号
                goPhoneCodeLogin();
            }
        }
    }

    /**
     * The token is stored before the request because the TYPE_TOKEN_GET_USER_INFO call carries no
     * token argument.
     */
    private void tokenGetUserInfo(String token) {//根据token获取用户信息
        TCUserMgr.getInstance().setUserToken(token);
        //获取用户信息
        showLoadingDialog();
        mLoginPresenterV2.getData(LoginPresenter.TYPE_TOKEN_GET_USER_INFO);
    }

    private void tokenGetUserInfoSuccess(MineInfoBean.DataBean data) {//根据token获取用户信息回调
        // A null profile ends the flow with no event; the loading dialog was already dismissed.
        if (data == null) {
            return;
        }

        // Profile fields are copied into the LoginBean held by TCUserMgr; if it holds none, no
        // success is posted and the screen stays open.
        LoginBean tcUserBean = TCUserMgr.getInstance().getLoginBean();
        if (tcUserBean != null) {
            tcUserBean.setPhone(data.getPhone());

            // A fresh MemberBean replaces any earlier member, so only the fields set below are
            // carried over.
            LoginBean.MemberBean memberBean = new LoginBean.MemberBean();
            memberBean.setId(data.getId());
            memberBean.setReferrerId(data.getReferrerId());
            memberBean.setPhone(data.getPhone());
            memberBean.setWeChatNum(data.getWeChatNum());
            memberBean.setAddress(data.getAddress());
            memberBean.setMemberFeeRuleId(data.getMemberFeeRuleId());
            memberBean.setNickname(data.getNickname());
            memberBean.setSpecialId(data.getSpecialId());
            memberBean.setChannelId(data.getChannelId());
            memberBean.setAvatar(data.getAvatar());
            memberBean.setLevelName(data.getLevelName());
            memberBean.setSn(data.getSn());

            tcUserBean.setMember(memberBean);

            UserLoginUtil.postLoginSuccessEvent(tcUserBean);
        }
    }

    @Override
    public void onError(int requestCode) {
        // Errors only close the loading dialog; no message is shown here and the user can pick
        // another option.
        dismissLoadingDialog();
    }

    @Subscribe
    public void onEventWxGetCodeSuccess(WxGetCodeSuccessEvent event) {
        if (event != null) {
            showLoadingDialog();
            // The reply returns through getDataSuccess as TYPE_WX_AUTH_LOGIN.
            mLoginPresenterV2.getData(LoginPresenter.TYPE_WX_AUTH_LOGIN, event.getCode());
        }
    }

    @Subscribe
    public void onEventLoginMessageEvent(LoginSuccessEvent event) {
        if (event != null) {
            //关闭一键登录入口
            JVerificationInterface.dismissLoginAuthActivity();
            onClickBack();
        }
    }

    /**
     * 极光验证登录授权
     *
     * @param isWxAuthLogin true 微信授权后登录  false  直接一键登录
     */
    private void jVerificationLoginAuth(boolean isWxAuthLogin) {
        // Kept in a field because goPhoneCodeLogin runs later, from the SDK result callback or the
        // custom text view.
        this.isWxAuthLogin = isWxAuthLogin;

        showLoadingDialog();
        JVerificationInterface.clearPreLoginCache();

        // The config is rebuilt on every attempt so setPrivacyState picks up the current
        // jVerificationIsChecked, and it is set before loginAuth so the page uses it.
        JVerificationInterface.setCustomUIWithConfig(getFullScreenPortraitConfig());
        JVerificationInterface.loginAuth(LoginActivity.this, true, new VerifyListener() {
            @Override
            public void onResult(final int code, final String token, final String operator, JSONObject jsonObject) {
                // The dialog is dismissed inside the SDK callback, while the follow-up navigation
                // and requests are posted to the UI thread.
                dismissLoadingDialog();
                LogUtils.e("jPushLoginAuth", "onResult: code=" + code + ",operator=" + operator);

                UIHandlerUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Code 6000 sends the token with wxMpUser, which is null in direct mode,
                        // to the bind request; 6002 does nothing; any other code, including
                        // failures, opens the phone-code screen.
                        if (code == 6000) {
                            showLoadingDialog();
                            mLoginPresenterV2.getData(LoginPresenter.TYPE_XW_BIND_PHONE, token, wxMpUser);
                        } else if (code == 6002) {//一键登录取消
                            return;
                        } else {//手机号，验证码登录
                            goPhoneCodeLogin();
                        }
                    }
                });
            }
        }, new AuthPageEventListener() {
            @Override
            public void onEvent(int cmd, String msg) {
                //用户协议同意按钮
                if (cmd == 6) {
                    jVerificationIsChecked = true;
                } else if (cmd == 7) {
                    jVerificationIsChecked = false;
                }
            }
        });
    }

    /**
     * 极光验证登录授权自定义UI
     */
    private JVerifyUIConfig getFullScreenPortraitConfig() {
        // 自定义授权页面样式
        JVerifyUIConfig.Builder builder = new JVerifyUIConfig.Builder();

        builder.setSloganTextColor(0xFF555555);//宣传语文字颜色
        builder.setSloganOffsetY(200);//宣传语布局y坐标

        builder.setNavReturnBtnOffsetX(24);
        builder.setLogoOffsetY(73);

        builder.setNumFieldOffsetY(160);//手机号码文字提示y轴坐标

        builder.setSmsSloganOffsetY(120);//登录验证码相关提示文字y轴坐标

        // Read once at build time, so the page opens with the consent state last reported by its
        // own events.
        builder.setPrivacyState(jVerificationIsChecked);//隐私政策选择框默认是否选中

        builder.setLogoImgPath("scq_icon_logo_n");//设置登录界面Logo图标
        builder.setNavReturnImgPath("login_icon_back_n");//登录页设置左上角返回按键的图片

        builder.setCheckedImgPath("login_icon_choose_p");//选中图标
        builder.setUncheckedImgPath("login_icon_choose_n");//未选中图片

        builder.setNumberColor(0xFF1D2129);//手机号码字体颜色
        builder.setNumberSize(20);//手机号码字体大小

        builder.setSloganTextSize(12);//宣传语文字字号


        builder.setLogBtnImgPath("j_verify_bg_radius_25_red");//设置登录按钮背景图片
        builder.setLogBtnTextColor(0xFFFFFFFF);//设置登录按钮文字颜色
        builder.setLogBtnText(ResourceUtil.getString(this, R.string.phone_one_key_login));
        builder.setLogBtnTextSize(16);
        builder.setLogBtnOffsetY(252);
        builder.setLogBtnWidth(300);
        builder.setLogBtnHeight(45);

        builder.enableHintToast(true,
                Toast.makeText(this, ResourceUtil.getString(this, R.string.tysqhqsjh), Toast.LENGTH_SHORT));

        builder.setPrivacyCheckboxSize(15);

        builder.setAppPrivacyColor(0xFF555555, 0xFFEB5E21);
        builder.setPrivacyText(ResourceUtil.getString(this, R.string.privacy_agree), ResourceUtil.getString(this, R.string.bsqhqbjh));

        builder.setPrivacyWithBookTitleMark(true);
        builder.setPrivacyCheckboxHidden(false);
        builder.setPrivacyTextCenterGravity(true);
        builder.setPrivacyTextWidth(230);

        builder.setPrivacyStatusBarColorWithNav(false);
        builder.setPrivacyStatusBarDarkMode(true);


        builder.setPrivacyTextSize(13);
        builder.setPrivacyCheckboxSize(24);

        builder.setPrivacyCheckboxMargin(13, 3, 3, 10);

        builder.setNavTransparent(true);
        builder.setStatusBarColorWithNav(false);
        builder.setStatusBarDarkMode(false);

        //添加自定义的View
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //距离顶部的间距
        layoutParams.setMargins(0, DisplayUtil.dp2px(this, 325), 0, 0);
        //设置位于父类的顶部
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        //设置位于父类中央
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        // An extra text link placed 325dp from the top, centred horizontally, that leads to manual
        // phone-code login.
        TextView tvJpushAuth = new TextView(this);
        tvJpushAuth.setText(ResourceUtil.getString(this, R.string.qtsjhdl));
        tvJpushAuth.setTextSize(15);
        tvJpushAuth.setTextColor(0xFF222222);
        tvJpushAuth.setLayoutParams(layoutParams);

        //添加控件
        builder.addCustomView(tvJpushAuth, false, new JVerifyUIClickCallback() {
            @Override
            public void onClicked(Context context, View view) {
                //进行业务逻辑操作
                if (ButtonUtil.noFastDoubleClick(view.getId())) {
                    // Uses the flag kept by the AuthPageEventListener, so this shortcut also
                    // requires consent on the auth page; otherwise only a toast is shown.
                    if (jVerificationIsChecked) {
                        goPhoneCodeLogin();
                    } else {
                        ToastUtils.getInstance().show(ResourceUtil.getString(LoginActivity.this, R.string.tysqhqsjh));
                    }
                }
            }
        });

        return builder.build();
    }

    private void showLoginPrivacyServiceDialog() {
        // Built lazily once and reused; its listener reads mLoginType when confirm is pressed, so
        // it resumes the most recent option, not the one that first created it.
        if (mLoginPrivacyServiceDialog == null) {
            mLoginPrivacyServiceDialog = new LoginPrivacyServiceDialog(this, new LoginPrivacyServiceDialog.OnSureDialogListener() {

                @Override
                public void onClickSure(View v) {
                    // Confirming checks the box and runs the same action onClick would for
                    // mLoginType, without the double-click guard; cancel leaves the box unchecked
                    // and does nothing.
                    cbAgreePrivacyPolicy.setChecked(true);
                    switch (mLoginType) {
                        case LOGIN_TYPE_PHONE_CODE://一键登录
                            if (PlatformUtil.checkNetworkIsOk()) {
                                jVerificationLoginAuth(false);
                            }
                            break;
                        case LOGIN_TYPE_WX://跳转微信登录
                            startWxLogin();

                            break;
                        case LOGIN_TYPE_PWD://用户密码登录
                            goUserPwdLogin();
                            break;
                        case LOGIN_TYPE_EMAIL://邮箱登录
                            goEmailLogin();
                            break;

                    }
                }

                @Override
                public void onClickCancel() {

                }
            });

        }
        mLoginPrivacyServiceDialog.show();
    }
}
