/*
 * Holds the app's network constants: the API host that the Retrofit services take as their base
 * URL, a local host, H5 page addresses, and share-link path fragments with their share texts.
 * Every field is public static final and is read directly by other classes, so a change here
 * reaches every place that uses the value.
 */
package com.belvivo.api;

public class ApiConfig {
    public static final int IS_NET_IP = 1;
    /**
     * 公网地址
     */
    public static final String NET_API_URL = "https://api.shop.example";

    /**
     * 内网网地址
     */
    public static final String LOCAL_API_URL = "http://local.shop.example";

    /**
     * This is the same H5 host as SHARE_BASE_URL and the H5_URL_* pages. H5_URL_SEEDING below ends
     * in id=, so whatever is appended to it becomes the id query value.
     */
    public static final String TENCENT_ISUX_BASE_URL = "https://h5.shop.example";

    /**
     * 申请分成
     */
    public static final String H5_URL_DIVIDE = "https://h5.shop.example/divide";

    /**
     * 客户服务
     */
    public static final String H5_URL_CUSTOMER_SERVER = "https://h5.shop.example/customer";

    /**
     * 素材说明
     */
    public static final String H5_URL_MATERIALS = "https://h5.shop.example/materials";

    /**
     * 每日签到
     */
    public static final String H5_URL_SIGN_IN = "https://h5.shop.example/signIn";

    /**
     * 种草详情
     */
    public static final String H5_URL_SEEDING = "https://h5.shop.example/discoverDetails?id=";

    /**
     * 定制列表
     */
    public static final String H5_URL_CUSTOMIZATION_LIST = "https://h5.shop.example/lightLuxury";

    /**
     * 活动列表
     */
    public static final String H5_URL_ACT_PROMOTION_LIST = "https://h5.shop.example/activity";

    /**
     * 提现认证地址
     */
    public static final String URL_WITH_DRAW_AUTH = "https://jltk.m.jd.com/pages/user/index?tenantentid=YOUR_TENANT_ID&c=t";


    /**
     * h5跳转默认地址
     */
    public static final String SHARE_BASE_URL = "https://h5.shop.example";

    /**
     * Share paths start with a slash and SHARE_BASE_URL has none at its end, so joining the two
     * gives exactly one slash, e.g. the host followed by /shortVideo?. A trailing question mark
     * leaves room for query parameters, while paths such as SHARE_HAND_BAG take none.
     */
    public static final String SHARE_SHORT_VIDEO = "/shortVideo?";

    /**
     * 直播分享地址
     */
    public static final String SHARE_LIVE = "/livePlayer?";

    /**
     * 我的手袋
     */
    public static final String SHARE_HAND_BAG = "/bag";

    /**
     * Holds the same /bag path as SHARE_HAND_BAG.
     */
    public static final String SHARE_BAG_BAG = "/bag";

    /**
     * 平台商品
     */
    public static final String SHARE_PLATFORM_PRD = "/detailsPlatform?";

    /**
     * 自营商品
     */
    public static final String SHARE_SELF_PRD = "/commodity?";

    /**
     * 拼团分享内容
     */
    public static final String SHARE_GROUP_DB_CONTENT = "一起拼，一起补贴现金大奖";

    /**
     * 名片分享地址
     */
    public static final String SHARE_VISITING_CARD = "/card?";

    /**
     * 名片分享内容
     */
    public static final String SHARE_VISITING_CARD_CONTENT = "个人名片";

    /**
     * SN码分享地址
     */
    public static final String SHARE_SN_CODE = "/codeShare?";

    /**
     * 抢购商品
     */
    public static final String SHARE_GRAB = "/treasureFollow?";

    /**
     * 自营商品内容
     */
    public static final String SHARE_SELF_PRD_CONTENT = "为你而生 让消费增值";

    /**
     * 红包分享地址
     */
    public static final String SHARE_YJG_RED_ENVELOPE = "/luckyBuyHelp";

    /**
     * 商学院章节
     */
    public static final String SHARE_BUSINESS_COLLEGE_CHAPTER = "/shogakuinList?";


    /**
     * 拼团分享描述
     */
    public static final String[] GROUP_SHARE_CONTENT01 = new String[]{"特惠价", "超级爆款价", "超级特惠价", "仅需", "低价狂抢", "拼团更优惠"};

    /**
     * 拼团分享描述
     */
    public static final String[] GROUP_SHARE_CONTENT02 = new String[]{" 爱拼才会赢，爱我就跟我一起拼！", " 找一个不是你\u00a0\u00a0找一个又不是你，最后发现你最合拼", " 城市套路深\u00a0\u00a0只为拼一条去你心里的路", " 拼的不是产品，而是你的爱"};
}
