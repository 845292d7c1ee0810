/*
 * Refreshes the logged-in user's profile from the member service and writes it into the LoginBean
 * that TCUserMgr holds. The Object overload checks connectivity and the 300 ms same-token
 * throttle, then subscribes to querySettings. On CODE_SUCCESS it passes the body's data to the
 * DataBean overload, which can also be called directly with data from elsewhere. The subscription
 * is tracked in a static field and released on result or error, and the throttle state is shared
 * by every caller.
 */
package com.belvivo.util.api;

import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.livelib.live.login.LoginBean;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.belvivo.api.MemberApiService;
import com.belvivo.mine.bean.MineInfoBean;
import com.belvivo.net.ApiConstants;
import com.belvivo.net.RxManager;
import com.belvivo.net.RxSubscriber;
import com.belvivo.util.AliUtil;
import com.belvivo.util.ApiService;

import io.reactivex.disposables.Disposable;

public class UserInfoApi {
    private static final String TAG = UserInfoApi.class.getSimpleName();
    private static Disposable mDisposable;

    private static void addDisposable(Disposable disposable) {
        mDisposable = disposable;
    }

    private static void removeDisposable() {
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    /**
     * Disposes the given subscription, clearing the static field only when it matches, so a newer
     * request is not lost.
     */
    private static void removeDisposable(Disposable disposable) {
        if (mDisposable == disposable) {
            removeDisposable();
        } else if (disposable != null) {
            disposable.dispose();
        }
    }

    private static long lastApiTime = 0;
    private static Object lastCallBack = null;

    /**
     * 防止重复请求
     */
    private static boolean isDoubleApi(Object object) {
        boolean isDouble = false;
        long nowTime = System.currentTimeMillis();
        long oldTime = lastApiTime;
        // The same token within 300 ms of the last accepted call is rejected, and the timestamp
        // stays at that accepted call.
        if (lastCallBack == object && oldTime > 0 && nowTime - oldTime < 300 ) {
            isDouble = true;
        } else {
            lastCallBack = object;
            lastApiTime = nowTime;
        }
        return isDouble;
    }

    /**
     * 获取我的信息
     */
    public static void updateUserInfo(Object object) {
        // Connectivity is checked before the throttle, so an offline call does not count toward
        // the 300 ms window.
        if (!AliUtil.isNetworkConnected()) {
            return;
        }
        if (isDoubleApi(object)) {
            return;
        }
        RxManager.getInstance().doSubscribe(ApiService.getInstance().initService(MemberApiService.class).querySettings(),
                new RxSubscriber<MineInfoBean>(true) {
                    private Disposable mSelf;

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mSelf = d;
                        addDisposable(d);
                    }

                    @Override
                    protected void _onNext(MineInfoBean mineInfoBean) {
                        removeDisposable(mSelf);
                        int code = mineInfoBean.getCode();
                        if (code == ApiConstants.CODE_SUCCESS) {
                            MineInfoBean.DataBean data = mineInfoBean.getData();
                            // data is declared as DataBean, so this resolves to the DataBean
                            // overload rather than calling back into the network request.
                            // Declaring it as Object would restart the request instead.
                            updateUserInfo(data);
                        }
                    }

                    @Override
                    protected void _onError() {
                        removeDisposable(mSelf);
                    }

                    @Override
                    protected int _onResultCode(MineInfoBean t) {
                        // Returns 0 for every response; the code is checked in _onNext.
                        return 0;
                    }

                });
    }
    /**
     *  更新当前登录用户信息
     * @param data
     */
    public static void updateUserInfo(MineInfoBean.DataBean data) {
        // Null data is ignored, so a success response without data changes nothing.
        if (data == null) {
            return;
        }
        LogUtils.d("UserInfoUtil", data.toString() + "");
        LoginBean loginBean = TCUserMgr.getInstance().getLoginBean();
        // With no one logged in, nothing is updated or saved.
        if (loginBean != null) {
            loginBean.setPhone(data.getPhone());
            // The existing member object is edited in place and set back on the same LoginBean.
            // The phone is written both here and on the LoginBean itself.
            LoginBean.MemberBean memberBean = TCUserMgr.getInstance().getLoginBean().getMember();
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
            loginBean.setMember(memberBean);
            // The whole LoginBean is saved; fields not copied above keep their earlier values.
            TCUserMgr.getInstance().saveUserInfo(loginBean);
        }
    }


}
