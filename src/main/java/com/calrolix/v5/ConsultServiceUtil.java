/*
 * Opens the in-app customer-service chat of the Unicorn SDK and prepares the user data it needs.
 * Each launcher picks a Chinese or English title through MultiLanguageUtil and wraps it in a
 * ConsultSource. For product or order entry it also attaches a card built by a private helper,
 * then calls Unicorn.openServiceActivity. userInfoData and userInfoDataItem build the key/value
 * JSON array a caller can put in a YSFUserInfo, and setUserInfo passes that object to the SDK
 * after a delay, showing a toast if the SDK rejects it.
 */
package com.calrolix.v5;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calrolix.lib.base.util.LogUtils;
import com.calrolix.lib.base.util.ToastUtils;
import com.calrolix.livelib.live.common.utils.RxDelayedTimer;
import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.nimlib.sdk.RequestCallbackWrapper;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.belvivo.MultiLanguageUtil;
import com.belvivo.bean.PrdDetailData;

/**
 * 在线客服_网易七鱼
 */
public class ConsultServiceUtil {

    /**
     * 注销
     */
    public static void logout() {
        // The result callback is empty, so the caller learns nothing about whether logout worked.
        Unicorn.logout(new RequestCallbackWrapper<Void>() {
            @Override
            public void onResult(int code, Void aVoid, Throwable e) {
            }
        });
    }

    /**
     * Builds a card of type 0 from the product's name, sale price and image URL. prdDetailData
     * must not be null, since its fields are read directly.
     */
    private static ProductDetail getProductDetail(PrdDetailData prdDetailData) {
        String goodsName = prdDetailData.goodsName;
        String salePrice = prdDetailData.salePrice;
        String goodsImageUrl = prdDetailData.goodsImageUrl;
        return new ProductDetail.Builder()
                .setTitle(goodsName)//商品标题
                .setNote(salePrice)//商品价格
                .setPicture(goodsImageUrl)//图片url
                .setShow(1)//是否显示发送按钮
                .setSendByUser(true)//是否直接将商品信息发送给客服
                .setCardType(0)//卡片样式
                .build();
    }

    /**
     * 订单消息
     *
     * @param priTitle   标题
     * @param priSPic    缩略图
     * @param priContent 内容
     * @param priOpenUrl 跳转地址
     */
    private static ProductDetail getOrderDetail(String priTitle, String priSPic, String priContent, String priOpenUrl) {
        // Differs from the product card in two ways: it uses card type 1, and priOpenUrl goes into
        // the order id slot while priContent becomes the note.
        return new ProductDetail.Builder()
                .setTitle(priTitle)
                .setNote(priContent)
                .setPicture(priSPic)
                .setShow(1)
                .setSendByUser(true)
                .setCardType(1)
                .setOrderId(priOpenUrl)//订单id
                .build();
    }

    /**
     * 发送订单消息
     */
    public static void startChatActivity4Order(Context context, String priTitle, String priSPic, String priContent, String priOpenUrl) {
        // The same string titles both the chat window and the ConsultSource. It is the Chinese
        // label when the context's language is Chinese and the English one otherwise.
        String title;
        if (MultiLanguageUtil.getInstance().isZh(context))
            title = "客服";
        else title = "Customer Service";
        ConsultSource source = new ConsultSource(null, title, null);
        // 构造订单详情入口来源对象
        ProductDetail productDetail;
        productDetail = getOrderDetail(priTitle, priSPic, priContent, priOpenUrl);
        // The card reaches the chat only through the source object, so it must be set before
        // openServiceActivity runs.
        source.productDetail = productDetail;
        Unicorn.openServiceActivity(context, title, source); // 打开客服聊天界面
    }

    /**
     * 在线客服 商品详情入口展示-1-启动聊天窗口
     */
    public static void startChatActivity(Context context, PrdDetailData mainProductData) {
        String title;
        if (MultiLanguageUtil.getInstance().isZh(context))
            title = "客服";
        else title = "Customer Service";
        ConsultSource source = new ConsultSource(null, title, null);
        // 构造商品详情入口来源对象
        ProductDetail prd;
        prd = getProductDetail(mainProductData);
        source.productDetail = prd;
        Unicorn.openServiceActivity(context, title, source); // 打开客服聊天界面
    }

    /**
     * 在线客服 -2-启动聊天窗口
     */
    public static void startChatActivity(Context context) {
        String title;
        if (MultiLanguageUtil.getInstance().isZh(context))
            title = "客服";
        else title = "Customer Service";
        Unicorn.openServiceActivity(context, title, new ConsultSource(null, title, null)); // 打开客服聊天界面
    }

    /**
     * 用户资料
     */
    public static JSONArray userInfoData(String name, String phone, String account, String avatar, String country, String address) {
        // Entries are added in a fixed order, and name fills both real_name and nickname. Every
        // call passes false, -1 and null, so no entry gets hidden, index, label or href keys.
        JSONArray array = new JSONArray();
        array.add(userInfoDataItem("real_name", name, false, -1, null, null));//用户姓名(真实姓名)
        array.add(userInfoDataItem("nickname", name, false, -1, null, null));//用户昵称
        array.add(userInfoDataItem("mobile_phone", phone, false, -1, null, null));//手机号
        array.add(userInfoDataItem("account", account, false, -1, null, null));//账号(用户名)
        array.add(userInfoDataItem("avatar", avatar, false, -1, null, null));//用户头像Url
        // country only chooses between two fixed labels: exactly "" gives the domestic one, and
        // any other value, null included, gives the overseas one.
        array.add(userInfoDataItem("country", "".equals(country) ? "中国" : "海外", false, -1, null, null));
        array.add(userInfoDataItem("address", address, false, -1, null, null));
        return array;
    }

    /**
     * key and value are always written, while each optional field is added only when it is set.
     * Example: ("avatar", url, false, -1, null, null) yields just {"key":"avatar","value":url}.
     */
    public static JSONObject userInfoDataItem(String key, Object value, boolean hidden, int index, String label, String href) {
        JSONObject item = new JSONObject();
        item.put("key", key);
        item.put("value", value);
        if (hidden) {
            item.put("hidden", true);
        }
        if (index >= 0) {
            item.put("index", index);
        }
        if (!TextUtils.isEmpty(label)) {
            item.put("label", label);
        }
        if (!TextUtils.isEmpty(href)) {
            item.put("href", href);
        }
        return item;
    }


    public static void setUserInfo(Context context, YSFUserInfo userInfo) {
        // userInfo must not be null, because its data field is read for this log line first.
        LogUtils.i("YSFUserInfo", "" + userInfo.data);
        final RxDelayedTimer timer = new RxDelayedTimer();
        // The SDK call runs 1500 ms later on the timer, so this method returns before any outcome
        // is known.
        timer.postDelayed(1500L, new RxDelayedTimer.IRxNext() {
            @Override
            public void doNext(long l) {
                // isSuc is the immediate return value, not the later callback result. Only a false
                // return leads to the toast below.
                boolean isSuc = Unicorn.setUserInfo(userInfo, new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                    }

                    @Override
                    public void onFailed(int code) {
                    }


                    @Override
                    public void onException(Throwable exception) {
                        onFailed(0);
                    }
                });
                boolean isZH = MultiLanguageUtil.getInstance().isZh(context);
                if (!isSuc) {
                    String msg = "";
                    if (isZH) {
                        // The toast reports an uninitialised SDK when Unicorn.isInit() is false
                        // and a bad user-info format otherwise, in the context's language.
                        msg = !Unicorn.isInit() ? "客服 SDK未初始化" : "用户资料格式不对";
                    } else {
                        msg = !Unicorn.isInit() ? "Customer Service SDK not initialized" : "User info format is incorrect";
                    }
                    ToastUtils.getInstance().showApiMsg(context, msg);
                }
                timer.cancel();
            }
        });
    }
}
