/*
 * Spreads a successful login to the push tag helper, the live module's user store and the
 * customer-service SDK, then posts three EventBus events so other screens can react. A null bean
 * makes the call do nothing.
 */
package com.belvivo.util;

import com.calrolix.lib.base.LibApplication;
import com.calrolix.livelib.live.login.LoginBean;
import com.calrolix.livelib.live.login.TCUserMgr;
import com.calrolix.v5.ConsultServiceUtil;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.belvivo.bean.msg.LoginSuccessEvent;
import com.belvivo.bean.msg.RefreshCartEvent;
import com.belvivo.bean.msg.ResetV5CharEvent;
import com.belvivo.jpush.TagAliasOperatorHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户登录工具类
 */
public class UserLoginUtil {

    public static void postLoginSuccessEvent(LoginBean bean) {
        if (bean != null) {
            // An empty MemberBean is put in when the member is missing, so the many getMember()
            // calls below never dereference null; they then read the bean's default field values.
            if (bean.getMember() == null) {
                bean.setMember(new LoginBean.MemberBean());
            }
            //登录成功
            //设置当前登录用户手机号为推送标签
            TagAliasOperatorHelper.getInstance().setTag(LibApplication.getInstance().getApplication(), bean.getMember().getPhone());
            TCUserMgr.getInstance().saveUserInfo(bean);
            //退出客服
            ConsultServiceUtil.logout();
            //设置客服用户信息
            YSFUserInfo userInfo = new YSFUserInfo();
            // The previous customer-service session has been logged out above before this identity
            // is built, so the service is bound to the newly logged-in member.
            userInfo.userId = bean.getMember().getId();//客服用户id
            userInfo.data = ConsultServiceUtil.userInfoData(bean.getMember().getNickname(), bean.getMember().getPhone(),
                    bean.getMember().getYjgAccountNumber(), bean.getMember().getAvatar(), bean.getMember().getCountryId(),
                    bean.getMember().getAddress()).toJSONString();
            ConsultServiceUtil.setUserInfo(LibApplication.getInstance().getApplication(), userInfo);

            // The events are posted only after the user info has been saved and the service
            // identity set, so subscribers that read them see the new login.
            EventBus.getDefault().post(new LoginSuccessEvent());//登录成功
            EventBus.getDefault().post(new ResetV5CharEvent());//刷新跳客服
            EventBus.getDefault().post(new RefreshCartEvent());//刷新购物车
        }
    }

}
