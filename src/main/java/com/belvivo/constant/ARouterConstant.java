/*
 * Collects the navigation path strings for the app's screens as public static final String
 * constants, so callers name a destination by constant rather than by a typed literal. Each value
 * follows one pattern: a leading slash, the segments app and yjg, then a class-style screen name,
 * for example /app/yjg/LoginActivity. The class has no methods or mutable state, and the comment
 * headers only group entries by area. Being compile-time constants, the literals are copied into
 * each calling class when it compiles, so a changed value reaches only callers compiled against
 * it.
 */
package com.belvivo.constant;

/**
 * Only static fields live here, so it is read without creating an instance.
 */
public class ARouterConstant {
    //登录注册
    public static final String LOGIN_ACTIVITY = "/app/yjg/LoginActivity";//登录
    public static final String USER_PWD_LOGIN_ACTIVITY = "/app/yjg/UserPwdLoginActivity";//用户名密码登录
    public static final String PHONE_CODE_LOGIN_ACTIVITY = "/app/yjg/PhoneCodeLoginActivity";//手机验证码登录
    public static final String REGISTER_ACTIVITY = "/app/yjg/RegisterActivity";//注册
    public static final String RETRIEVE_PWD_ACTIVITY = "/app/yjg/RetrievePwdActivity";//找回密码


    //主页
    public static final String MY_QR_CODE_ACTIVITY = "/app/yjg/MyQrCodeActivity";//我的二维码
    public static final String SETTING_ACTIVITY = "/app/yjg/SettingActivity";//设置
    public static final String ABOUT_OURS_ACTIVITY = "/app/yjg/AboutOursActivity";//关于我们
    public static final String MODIFY_PWD_ACTIVITY = "/app/yjg/ModifyPwdActivity";//修改密码
    public static final String PRIVACY_SERVICE_WEB_ACTIVITY = "/app/yjg/PrivacyServiceWebActivity";//隐私与服务条款
    public static final String UPDATE_TO_SHOPKEEPER_ACTIVITY = "/app/yjg/UpdateToShopkeeperActivity";//升级为店主
    /**
     * This path and YJG_STORE_PERFORMANCE_ACTIVITY below carry the same label but open different
     * screens, so choose by path rather than by label.
     */
    public static final String STORE_PERFORMANCE_ACTIVITY = "/app/yjg/StorePerformanceActivity";//门店业绩
    public static final String CREATE_SHARE_ACTIVITY = "/app/yjg/CreateShareActivity";//生成商品分享连接
    public static final String ADD_SEEDING_ACTIVITY = "/app/yjg/AddSeedingActivity";//发布种草
    public static final String ADD_SHORT_VIDEO_ACTIVITY = "/app/yjg/AddShortVideoActivity";//发布视频
    public static final String MY_FANS_ACTIVITY = "/app/yjg/MyFansActivity";//我的粉丝
    public static final String FANS_DETAIL_ACTIVITY = "/app/yjg/FansDetailActivity";//粉丝详情
    public static final String FANS_FLOW_RADAR_ACTIVITY = "/app/yjg/FansFlowRadarActivity";//宝贝流量雷达
    public static final String INCOME_SETTLEMENT_DETAIL_ACTIVITY = "/app/yjg/IncomeSettlementDetailActivity";//营收结算
    public static final String CARVE_UP_RECORD_ACTIVITY = "/app/yjg/CarveUpRecordActivity";//瓜分记录
    /**
     * Same label as STORE_PERFORMANCE_ACTIVITY, but the Yjg prefix inside the string makes it a
     * separate route.
     */
    public static final String YJG_STORE_PERFORMANCE_ACTIVITY = "/app/yjg/YjgStorePerformanceActivity";//门店业绩
    /**
     * Pairs with INCOME_SETTLEMENT_DETAIL_ACTIVITY the same way: one label, two distinct paths.
     */
    public static final String YJG_INCOME_SETTLEMENT_DETAIL_ACTIVITY = "/app/yjg/YjgIncomeSettlementDetailActivity";//营收结算
    public static final String MY_COLLECT_ACTIVITY = "/app/yjg/MyCollectActivity";//我的收藏
    /**
     * The constant starts with PRD while the path ends in EvaluateListActivity; callers only ever
     * see the name, and only the string has to match the target screen.
     */
    public static final String PRD_EVALUATE_LIST_ACTIVITY="/app/yjg/EvaluateListActivity";//商品评价列表
    public static final String ADD_EVALUATE_ACTIVITY="/app/yjg/AddEvaluateActivity";//添加评论
    public static final String MY_EVALUATE_ACTIVITY="/app/yjg/MyEvaluateActivity";//我的评价
    public static final String SHARE_USER_POSTER_ACTIVITY="/app/yjg/ShareUserPosterActivity";//分享用户海报
    public static final String NEW_RETAIL_RECHARGE_ACTIVITY="/app/yjg/NewRetailRechargeActivity";//新零售充值
    public static final String NEW_RETAIL_REGISTER_ACTIVITY="/app/yjg/NewRetailRegisterActivity";//新零售注册
    public static final String INVITE_RANK_ACTIVITY="/app/yjg/InviteRankActivity";//邀请排行榜
    public static final String SHARE_YJG_POSTER_ACTIVITY="/app/yjg/ShareYjgPosterActivity";//分享海报
    public static final String SHARE_YJG_POSTER_WORLD_ACTIVITY="/app/yjg/ShareYjgPosterWorldActivity";//分享全球海报
    public static final String MY_COUPON_ACTIVITY = "/app/yjg/MyCouponActivity";//我的优惠券
    public static final String CHOOSE_NEW_RETAIL_USER_ACTIVITY = "/app/yjg/ChooseNewRetailUserActivity";//选择新零售用户
    public static final String WALK_BRAND_ACTIVITY = "/app/yjg/WalkBrandActivity";//逛品牌
    /**
     * A third settlement path, distinct from both settlement entries above through the extra Ye
     * segment in its name.
     */
    public static final String YJG_YE_INCOME_SETTLEMENT_DETAIL_ACTIVITY = "/app/yjg/YjgYeIncomeSettlementDetailActivity";//余额营收结算

    //钱包
    public static final String WALLET_ACTIVITY = "/app/yjg/WalletActivity";//钱包
    public static final String BANK_LIST_ACTIVITY = "/app/yjg/BankListActivity";//银行卡列表
    /**
     * The name reads ADD_MODIFY while the path reads AddOrModifyAddressActivity, so when renaming
     * the screen, update the string and leave the constant name alone.
     */
    public static final String ADD_MODIFY_ADDRESS_ACTIVITY = "/app/yjg/AddOrModifyAddressActivity";//添加或修改收货地址
    public static final String ADDRESS_LIST_ACTIVITY = "/app/yjg/AddressListActivity";//收货地址列表
    public static final String BIND_ZFB_ACTIVITY = "/app/yjg/BindZFBActivity";//绑定支付宝
    public static final String CITY_LIST_ACTIVITY = "/app/yjg/CityListActivity";//城市列表
    /**
     * The single-screen card binding path; the two NEW entries below form a separate two-screen
     * flow.
     */
    public static final String BIND_BANK_CARD_ACTIVITY = "/app/yjg/BindBankCardActivity";//绑定银行卡
    /**
     * First screen of the two-step flow; the second step is BIND_BANK_CARD_ACTIVITY_NEW2, which
     * ends the path with a trailing 2.
     */
    public static final String BIND_BANK_CARD_ACTIVITY_NEW = "/app/yjg/BindBankCardActivityNew";//绑定银行卡 第一步
    public static final String BIND_BANK_CARD_ACTIVITY_NEW2 = "/app/yjg/BindBankCardActivityNew2";//绑定银行卡 第二步
    public static final String WITHDRAW_ACTIVITY = "/app/yjg/WithdrawActivity";//提现
    public static final String WITHDRAW_RECORD_ACTIVITY = "/app/yjg/WithdrawRecordActivity";//提现记录
    /**
     * Separate from WITHDRAW_RECORD_ACTIVITY above; the Ye segment distinguishes the balance
     * record path.
     */
    public static final String WITHDRAW_YE_RECORD_ACTIVITY = "/app/yjg/WithdrawYeRecordActivity";//余额提现记录
    public static final String RECHARGE_ACTIVITY = "/app/yjg/RechargeActivity";//充值
    public static final String USER_CHOOSE_CHARGE_ACTIVITY = "/app/yjg/UserChooseChargeActivity";//选择充值
    //一分购
    public static final String ONE_YUAN_BUY_ACTIVITY = "/app/yjg/OneYuanBuyActivity";//一分购
    public static final String ONE_YUAN_BUY_RULE_ACTIVITY = "/app/yjg/OneYuanBuyRuleActivity";//一分购规则

    //专区
    public static final String PAYMENT_ZONE_ACTIVITY = "/app/yjg/PaymentZoneActivity";//专区列表
    public static final String PREPAID_DEPOSIT_ACTIVITY = "/app/yjg/PrepaidDepositActivity";//定金预热
    public static final String WELFARE_ZONE_ACTIVITY = "/app/yjg/WelfareZoneActivity";//领福利
    public static final String PAYMENT_BALANCE_ACTIVITY = "/app/yjg/PaymentBalanceActivity";//支付尾款

    //商品
    public static final String GOOD_DEAL_ACTIVITY = "/app/yjg/GoodDealActivity";//好货热卖
    public static final String CONFIRM_ORDER_ACTIVITY = "/app/yjg/ConfirmOrderActivity";//确认订单
    /**
     * A separate address list from ADDRESS_LIST_ACTIVITY, with its own Qdd-prefixed path.
     */
    public static final String QDD_ADDRESS_LIST_ACTIVITY = "/app/yjg/QddAddressListActivity";//抢到底收货地址列表
    /**
     * As with ADD_MODIFY_ADDRESS_ACTIVITY, the path spells out AddOrModify while the constant does
     * not.
     */
    public static final String ADD_MODIFY_QDD_ADDRESS_ACTIVITY = "/app/yjg/AddOrModifyQddAddressActivity";//添加或修改抢到底收货地址
    public static final String ORDER_PAY_ACTIVITY = "/app/yjg/OrderPayActivity";//订单支付
    /**
     * One detail path shared by several outside shopping platforms, distinct from
     * GOODS_DETAIL_ACTIVITY further down.
     */
    public static final String PLATFORM_GOODS_DETAIL_ACTIVITY = "/app/yjg/PlatformGoodsDetailActivity";//拼多多，京东，淘宝，唯品会商品详情
    public static final String ORDER_PAY_RESULT_ACTIVITY = "/app/yjg/OrderPayResultActivity";//订单支付结果
    /**
     * This result path and GROUP_DB_ORDER_PAY_RESULT_ACTIVITY both concern group orders but differ
     * by the Db segment, so they are two routes.
     */
    public static final String GROUP_ORDER_PAY_RESULT_ACTIVITY = "/app/yjg/GroupOrderPayResultActivity";//拼团结果
    public static final String MY_ORDER_ACTIVITY = "/app/yjg/MyOrderActivity";//我的订单
    public static final String ORDER_DETAIL_ACTIVITY = "/app/yjg/OrderDetailActivity";//订单详情
    public static final String APPLY_REFUND_ACTIVITY = "/app/yjg/ApplyRefundActivity";//申请退款
    public static final String LOGISTICS_ACTIVITY = "/app/yjg/LogisticsActivity";//物流详情
    public static final String GROUP_DB_ORDER_PAY_RESULT_ACTIVITY = "/app/yjg/GroupDbOrderPayResultActivity";//拼团支付结果
    public static final String REFUND_DETAIL_ACTIVITY = "/app/yjg/RefundDetailActivity";//退款详情
    public static final String MY_REFUND_ACTIVITY = "/app/yjg/MyRefundActivity";//我的退款
    public static final String CLOUDS_BUY_CENTER_ACTIVITY = "/app/yjg/CloudsBuyCenterActivity";//云集购
    /**
     * The constant says CLOUD while the path says CloudsBuyIndexActivity, matching
     * CLOUDS_BUY_CENTER_ACTIVITY's plural spelling.
     */
    public static final String CLOUD_BUY_INDEX_ACTIVITY = "/app/yjg/CloudsBuyIndexActivity";//云集购首页



    //首页分类ui
    public static final String PRD_CATEGORY_LIST_ACTIVITY = "/app/yjg/PrdCategoryListActivity";//首页分类商品列表
    public static final String PRD_TOP_ACTIVITY = "/app/yjg/PrdTopActivity";//商品排行(爆卖排行，销量排行)
    /**
     * Shares its label with PRD_CATEGORY_LIST_ACTIVITY, yet the path reverses the word order,
     * giving CategoryPrdListActivity against PrdCategoryListActivity, so the two stay separate
     * routes.
     */
    public static final String CATEGORY_PRD_LIST_ACTIVITY = "/app/yjg/CategoryPrdListActivity";//首页分类商品列表
    public static final String COMMON_LIST_FRAGMENT_ACTIVITY = "/app/yjg/CommonListFragmentActivity";//通用列表
    /**
     * The label's 9.9 becomes 9_9 in the path, so a lookup must use this exact underscore form.
     */
    public static final String MORE_PROMOTION_9_9_ACTIVITY = "/app/yjg/MorePromotion9_9Activity";//更多9.9秒杀
    public static final String MORE_PROMOTION_SEC_KILL_ACTIVITY = "/app/yjg/MorePromotionSecKillActivity";//更多秒杀
    public static final String SHORT_VIDEO_ACTIVITY = "/app/yjg/ShortVideoActivity";//短视频
    public static final String DY_INDEX_ACTIVITY = "/app/yjg/DyIndexActivity";//抖音
    public static final String TEST_UI_ACTIVITY = "/app/yjg/TestUiActivity";//TestUi
    public static final String LIVE_SEND_RED_ENVELOPE_ACTIVITY = "/app/yjg/LiveSendRedEnvelopeActivity";//直播发红包
    public static final String LIVE_INDEX_ACTIVITY = "/app/yjg/LiveIndexActivity";//直播
    public static final String GROUP_DB_LIST_ACTIVITY = "/app/yjg/GroupDbListActivity";//抢拼团列表
    public static final String MORE_GROUP_PRD_LIST_ACTIVITY = "/app/yjg/MoreGroupPrdListActivity";//抢拼团更多商品列表
    public static final String SEARCH_PRD_LIST_ACTIVITY = "/app/yjg/SearchPrdListActivity";//商品搜索列表
    /**
     * Same label as SEARCH_PRD_LIST_ACTIVITY; the 999 suffix in both name and path makes it a
     * second, independent route.
     */
    public static final String SEARCH_PRD_LIST_ACTIVITY999 = "/app/yjg/SearchPrdListActivity999";//商品搜索列表
    public static final String MESSAGE_COMMISSION_LIST_ACTIVITY = "/app/yjg/MessageCommissionListActivity";//获得佣金列表
    public static final String MESSAGE_TYPE_LIST_ACTIVITY = "/app/yjg/MessageTypeListActivity";//消息类型
    public static final String MESSAGE_LIST_ACTIVITY = "/app/yjg/MessageListActivity";//消息列表
    public static final String SEEDING_ACTIVITY = "/app/yjg/SeedingActivity";//种草页面
    public static final String PLAY_SHORT_VIDEO_LIST_ACTIVITY = "/app/yjg/PlayShortVideoListActivity";//全屏播放视频页面
    public static final String SEEDING_DETAIL_ACTIVITY = "/app/yjg/SeedingDetailActivity";//种草详情
    public static final String YSY_HOME_ACTIVITY = "/app/yjg/YsyHomeActivity";// 云商云首页
    /**
     * A general web page route, separate from PRIVACY_SERVICE_WEB_ACTIVITY, which has its own
     * path.
     */
    public static final String WEB_VIEW_ACTIVITY = "/app/yjg/WebViewActivity";// 网页
    public static final String JD_INDEX_ACTIVITY = "/app/yjg/JdIndexActivity";//京东首页
    public static final String PDD_INDEX_ACTIVITY = "/app/yjg/PddIndexActivity";//拼多多首页
    public static final String TAO_BAO_INDEX_ACTIVITY = "/app/yjg/TaoBaoIndexActivity";//淘宝首页
    public static final String WPH_INDEX_ACTIVITY = "/app/yjg/WphIndexActivity";//唯品会
    public static final String SEARCH_ACTIVITY = "/app/yjg/SearchActivity";//搜索界面
    public static final String GOODS_DETAIL_ACTIVITY = "/app/yjg/GoodsDetailActivity";//商品详情
    public static final String BUSINESS_COLLEGE_ACTIVITY = "/app/yjg/BusinessCollegeActivity";//商学院
    public static final String BUSINESS_COLLEGE_DETAIL_ACTIVITY = "/app/yjg/BusinessCollegeDetailActivity";//商学院详情

}
