/*
 * Sets up and opens a chat session of the V5 client library for one of three chat types fixed at
 * construction. initConfig initialises V5ClientAgent. An initV5Chat overload writes the user's
 * identity and extra details into V5ClientConfig and records the card fields, and
 * startChatActivity opens the chat screen and installs the listeners. When the session connects,
 * the listener requests a transfer to the human service id; for product and order chats it also
 * sends the recorded card as an article message. Two flags order the calls: the screen will not
 * open until an init has finished, and a repeated init skips the config unless a reset came first.
 */
package com.calrolix.v5;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.calrolix.aljs.res.ToastUtils;
import com.calrolix.lib.base.util.ResourceUtil;
import com.v5kf.client.lib.V5ClientAgent;
import com.v5kf.client.lib.V5ClientConfig;
import com.v5kf.client.lib.callback.V5InitCallback;
import com.v5kf.client.lib.entity.V5ArticleBean;
import com.v5kf.client.lib.entity.V5ArticlesMessage;
import com.v5kf.client.lib.entity.V5ControlMessage;
import com.v5kf.client.lib.entity.V5Message;
import com.v5kf.client.ui.ClientChatActivity;
import com.v5kf.client.ui.callback.ChatActivityFuncIconClickListener;
import com.v5kf.client.ui.callback.OnChatActivityListener;
import com.v5kf.client.ui.callback.OnURLClickListener;
import com.v5kf.client.ui.callback.UserWillSendMessageListener;
import com.belvivo.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class V5CharUtil {

    /**
     * 通用聊天类型
     */
    public static final int CHAR_TYPE_DEFAULT = 0;
    /**
     * 产品聊天
     */
    public static final int CHAR_TYPE_PRD = 1;
    /**
     * 订单售后
     */
    public static final int CHAR_TYPE_ORDER = 2;


    /**
     * 人工客服kf_id
     */
    public static final int ZH_YG_KF_ID = 196240;
    private ClickLinkTypeArticleCallBack clickLinkTypeArticleCallBack;
    private Context context;
    /**
     * 聊天类型
     */
    private int char_Type;
    /**
     * Set by a finished init and cleared by every resetV5Chat. While it is true, initV5Chat only
     * refreshes the card fields.
     */
    private boolean isInitV5ChatSuccess = false;
    /**
     * Starts true, so startChatActivity shows a wait toast until the first initV5Chat returns.
     * Nothing sets it back to true.
     */
    private boolean doingInitV5Chat = true;

    /**
     * char_Type selects the branch in onChatActivityConnect, where only CHAR_TYPE_DEFAULT,
     * CHAR_TYPE_PRD and CHAR_TYPE_ORDER lead to any action.
     */
    public V5CharUtil(Context context, int char_Type) {
        this.context = context;
        this.char_Type = char_Type;
    }


    /**
     * @param prdInfoUrl 产品详情Url
     * @param openId
     * @param nickName
     * @param mobile     手机号码
     */
    public void resetV5Chat(String title, String pic, String clickUrl, String desc, String prdInfoUrl, String prdPrice, String openId, String nickName, String mobile, String avatar) {
        // Clearing the flag first forces the full config write, even after an earlier init.
        isInitV5ChatSuccess = false;
        initV5Chat(title, pic, clickUrl, desc, prdInfoUrl, prdPrice, openId, nickName, mobile, avatar);
    }

    /**
     * @param prdInfoUrl 产品详情Url
     * @param openId
     * @param nickName
     * @param mobile     手机号码
     */
    public void initV5Chat(String title, String pic, String clickUrl, String desc, String prdInfoUrl, String prdPrice, String openId, String nickName, String mobile, String avatar) {

        // These are stored before the early return, so the card sent on connect reflects the
        // latest call even when the config is skipped.
        mV5Title = title;
        mV5PicUrl = pic;
        mV5ClickUrl = clickUrl;
        mV5Desc = desc;

        if (isInitV5ChatSuccess) {
            doingInitV5Chat = false;
            return;
        }

        // USE_HTTPS and SOCKET_TIMEOUT below are static, so setting them here affects every
        // instance.
        V5ClientConfig config = V5ClientConfig.getInstance(context);

        // 使用HTTPS接入
        V5ClientConfig.USE_HTTPS = true;
        // Socket请求超时设置
        V5ClientConfig.SOCKET_TIMEOUT = 20000;

        // 设置心跳监测
        config.setHeartBeatEnable(true);
        // 设置心跳时间
        config.setHeartBeatTime(30000);

        // 设置日志开关和信息级别
        config.setShowLog(true);
        config.setLogLevel(Log.INFO);

        config.setNickname(nickName);
        config.setGender(0);
        config.setAvatar(avatar);
        config.setVip(0);
        config.setOpenId(openId);

        // 自定义用户信息
        JSONObject userInfo = new JSONObject();
        try {
            // The keys are localised string resources. The mobile entry is always written, null
            // included. The product URL and price are added only when non-empty, so the shorter
            // overloads, which pass null for both, leave them out.
            userInfo.put(ResourceUtil.getString(context, R.string.sjh), mobile);
            if (!TextUtils.isEmpty(prdInfoUrl))
                userInfo.put(ResourceUtil.getString(context, R.string.llsp), prdInfoUrl);
            if (!TextUtils.isEmpty(prdPrice))
                userInfo.put(ResourceUtil.getString(context, R.string.price), prdPrice);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If a put above failed, the entries added before it are still set here, and both flags
        // are still updated.
        config.setUserInfo(userInfo);
        isInitV5ChatSuccess = true;
        doingInitV5Chat = false;
    }

    private String mV5Title, mV5Desc, mV5PicUrl, mV5ClickUrl;

    /**
     * @param mobile 手机号码
     * @param openId
     * @param nickName
     */
    public void initV5Chat(String openId, String nickName,
                           String mobile, String headImgUrl) {
        // Passes null for the four card fields and for the product URL and price.
        initV5Chat(null, null, null, null, null, null, openId, nickName,
                mobile, headImgUrl);
    }

    public void resetV5Chat(String openId, String nickName, String mobile,
                            String headImgUrl) {
        isInitV5ChatSuccess = false;
        initV5Chat(openId, nickName, mobile, headImgUrl);
    }


    /**
     * @param openId
     * @param nickName
     * @param mobile   手机号码
     */
    public void resetV5Chat(String title, String pic, String clickUrl, String desc, String openId, String nickName, String mobile, String avatar) {
        isInitV5ChatSuccess = false;
        initV5Chat(title, pic, clickUrl, desc, openId, nickName, mobile, avatar);
    }

    /**
     * @param openId
     * @param nickName
     * @param mobile   手机号码
     */
    public void initV5Chat(String title, String pic, String clickUrl, String desc, String openId, String nickName, String mobile, String avatar) {
        // Forwards with a null product URL and price, so the custom user info gets only the mobile
        // entry.
        initV5Chat(title, pic, clickUrl, desc, null, null, openId, nickName, mobile, avatar);
    }

    /**
     * 进入聊天界面
     */

    public void startChatActivity() {
        // Only checks that an init has finished; isInitV5ChatSuccess is not consulted here.
        if (doingInitV5Chat) {
            ToastUtils.getInstance(context).show(ResourceUtil.getString(context, R.string.zzcsh));
            return;
        }
        Bundle param = new Bundle();
        param.putInt("numOfMessagesOnRefresh", 10); // 更多消息条数
        param.putInt("numOfMessagesOnOpen", 10); // 打开时消息条数
        param.putBoolean("enableVoice", true); // 允许发送语音消息
        param.putBoolean("showAvatar", true); // 显示头像
        param.putInt("clientOpenMode", V5ClientAgent.ClientOpenMode.clientOpenModeDefault.ordinal());

        V5ClientAgent.getInstance().startV5ChatActivityWithBundle(context, param);

        // The listeners are registered right after the chat screen is started.
        // mChatActivityListener is the one that reacts to connection and status changes.
        V5ClientAgent.getInstance().setChatActivityListener(mChatActivityListener);
        V5ClientAgent.getInstance().setUserWillSendMessageListener(new UserWillSendMessageListener() {
            @Override
            public V5Message onUserWillSendMessage(V5Message message) {
                // 在此回调可以修改将要发送的消息
                return message;
            }
        });

        /* 配置onUrlClickListener接管图文消息中链接的点击事件 */
        V5ClientAgent.getInstance().setURLClickListener(new OnURLClickListener() {
            @Override
            public boolean onURLClick(Context context, V5ClientAgent.ClientLinkType linkType, String url) {
                // Returns true for article and plain URL links, taking over their clicks with no
                // further action. Every other link type returns false.
                switch (linkType) {
                    case clientLinkTypeArticle:
                    case clientLinkTypeURL: {
                        return true;

                    }
                    default:
                        return false;
                }
            }
        });

        V5ClientAgent.getInstance().setChatActivityFuncIconClickListener(new ChatActivityFuncIconClickListener() {
            @Override
            public boolean onChatActivityFuncIconClick(String tag) {
                // 点击人工客服图标时转人工
                if (tag.equals("v5_icon_worker")) {
                    V5ClientAgent.getInstance().transferHumanService(0, V5CharUtil.ZH_YG_KF_ID);
                    return true;
                } else {
                    return false;
                }
            }
        });


    }

    /**
     * Reads char_Type and the mV5 card fields of the enclosing instance when the session connects,
     * not when startChatActivity was called.
     */
    private OnChatActivityListener mChatActivityListener = new OnChatActivityListener() {

        public void onChatActivityCreate(ClientChatActivity activity) {
            /* 界面创建时回调 */
        }

        public void onChatActivityStart(ClientChatActivity activity) {
            /* 界面显示时回调 */
        }

        public void onChatActivityConnect(ClientChatActivity activity) {
            /* 接入成功时回调 */
            Log.d("V5CharUtil", "<onChatActivityConnect>");
            // Each of the three types first requests a transfer to ZH_YG_KF_ID and then sends the
            // same control message. Any other char_Type value does nothing.
            switch (char_Type) {
                case CHAR_TYPE_DEFAULT:
                    V5ClientAgent.getInstance().transferHumanService(0, V5CharUtil.ZH_YG_KF_ID);
                    // 添加控制输入框显示消息的接口
                    V5ClientAgent.getInstance().sendMessage(new V5ControlMessage(4, 2, "0 196240"), null);

                    break;
                case CHAR_TYPE_PRD:
                    V5ClientAgent.getInstance().transferHumanService(0, V5CharUtil.ZH_YG_KF_ID);
                    // 添加控制输入框显示消息的接口
                    V5ClientAgent.getInstance().sendMessage(new V5ControlMessage(4, 2, "0 196240"), null);

                    // The card is a single article built from the mV5 fields set by the last
                    // initV5Chat.
                    V5ArticlesMessage articlesMessage = new V5ArticlesMessage();
                    ArrayList<V5ArticleBean> articles = new ArrayList<>();
                    articles.add(new V5ArticleBean(mV5Title,
                            mV5PicUrl,
                            mV5ClickUrl,
                            mV5Desc));
                    articlesMessage.setArticles(articles);
                    // 图文消息发送
                    V5ClientAgent.getInstance().sendMessage(articlesMessage, null);
                    break;
                case CHAR_TYPE_ORDER:

                    V5ClientAgent.getInstance().transferHumanService(0, V5CharUtil.ZH_YG_KF_ID);
                    // 添加控制输入框显示消息的接口
                    V5ClientAgent.getInstance().sendMessage(new V5ControlMessage(4, 2, "0 196240"), null);
                    // The same card as in the product case, under separate local names.
                    V5ArticlesMessage articlesMessage1 = new V5ArticlesMessage();
                    ArrayList<V5ArticleBean> articles1 = new ArrayList<>();
                    articles1.add(new V5ArticleBean(mV5Title,
                            mV5PicUrl,
                            mV5ClickUrl,
                            mV5Desc));
                    articlesMessage1.setArticles(articles1);
                    // 图文消息发送
                    V5ClientAgent.getInstance().sendMessage(articlesMessage1, null);
                    break;
            }

        }

        public void onChatActivityReceiveMessage(ClientChatActivity activity, V5Message message) {
            /* 接收消息时回调 */
        }

        public void onChatActivityServingStatusChange(ClientChatActivity activity, V5ClientAgent.ClientServingStatus status) {
            /* 接待状态改变时回调 */
            switch (status) {
                case clientServingStatusRobot:
                    activity.setChatTitle(ResourceUtil.getString(context, R.string.pro_kefu));
                    break;
                case clientServingStatusQueue:
                    activity.setChatTitle(ResourceUtil.getString(context, R.string.pro_kefu));
                    break;
                case clientServingStatusWorker:
                    activity.setChatTitle(ResourceUtil.getString(context, R.string.pro_kefu));
                    break;
                case clientServingStatusInTrust:
                    activity.setChatTitle(ResourceUtil.getString(context, R.string.pro_kefu));
                    break;
                default:
                    break;
            }
        }

        public void onChatActivityStop(ClientChatActivity activity) {
            /* 界面隐藏时回调 */
        }

        public void onChatActivityDestroy(ClientChatActivity activity) {
            /* 界面销毁时回调 */
        }
    };

    /**
     * FILE_PROVIDER is assigned before V5ClientAgent.init. Success is only logged and failure is
     * ignored, so the caller gets no result from this method.
     */
    public void initConfig(String fileProvider) {
        V5ClientConfig.FILE_PROVIDER = fileProvider;
        V5ClientAgent.init(context, "YOUR_V5_SITE_ID", "YOUR_V5_APP_ID", new V5InitCallback() {
            @Override
            public void onSuccess(String obj) {
                Log.i("V5ClientAgent", "onSuccess");
            }

            @Override
            public void onFailure(String s) {
            }
        });
    }

    public interface ClickLinkTypeArticleCallBack {
        /**
         * 点击文章消息回调
         */
        void onClickLinkTypeArticle();
    }

}
