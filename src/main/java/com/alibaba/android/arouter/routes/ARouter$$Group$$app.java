/*
 * Registers the screens of the "app" route group by filling a caller-supplied map that links each
 * route path to a RouteMeta naming the Activity class to open. The ARouter runtime passes its
 * route table to loadInto, and navigation later looks a path up in that table to find the class to
 * start. The class holds no state. The only shared state is the map passed in, which this code
 * writes to and never reads. All 107 entries have the same shape: route type ACTIVITY, group
 * "app", no parameter-type map, priority -1 and an extra value of Integer.MIN_VALUE, so the only
 * things that vary are the key, the destination class and the stored path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.belvivo.home.SearchActivity;
import com.belvivo.live.TCAnchorPrepareActivity;
import com.belvivo.live.TCAudienceActivity;
import com.belvivo.ui.activity.AboutOursActivity;
import com.belvivo.ui.activity.AddEvaluateActivity;
import com.belvivo.ui.activity.AddOrModifyAddressActivity;
import com.belvivo.ui.activity.AddShortVideoActivity;
import com.belvivo.ui.activity.AddressListActivity;
import com.belvivo.ui.activity.ApplyRefundActivity;
import com.belvivo.ui.activity.BankListActivity;
import com.belvivo.ui.activity.BindBankCardActivity;
import com.belvivo.ui.activity.BindBankCardActivityNew;
import com.belvivo.ui.activity.BindBankCardActivityNew2;
import com.belvivo.ui.activity.BindZFBActivity;
import com.belvivo.ui.activity.BusinessCollegeActivity;
import com.belvivo.ui.activity.BusinessCollegeDetailActivity;
import com.belvivo.ui.activity.CarveUpRecordActivity;
import com.belvivo.ui.activity.CategoryPrdListActivity;
import com.belvivo.ui.activity.ChooseNewRetailUserActivity;
import com.belvivo.ui.activity.CityListActivity;
import com.belvivo.ui.activity.CloudsBuyIndexActivity;
import com.belvivo.ui.activity.CommonFragmentActivity;
import com.belvivo.ui.activity.ConfirmOrderActivity;
import com.belvivo.ui.activity.CreateShareActivity;
import com.belvivo.ui.activity.DyIndexActivity;
import com.belvivo.ui.activity.FansDetailActivity;
import com.belvivo.ui.activity.GoodDealActivity;
import com.belvivo.ui.activity.GoodsDetailActivity;
import com.belvivo.ui.activity.GroupDbListActivity;
import com.belvivo.ui.activity.GroupDbOrderPayResultActivity;
import com.belvivo.ui.activity.GroupOrderPayResultActivity;
import com.belvivo.ui.activity.IconShortVideoActivity;
import com.belvivo.ui.activity.IncomeSettlementDetailActivity;
import com.belvivo.ui.activity.JdIndexActivity;
import com.belvivo.ui.activity.LiveIndexActivity;
import com.belvivo.ui.activity.LivePushEndActivity;
import com.belvivo.ui.activity.LiveSendRedEnvelopeActivity;
import com.belvivo.ui.activity.LoginActivity;
import com.belvivo.ui.activity.LogisticsActivity;
import com.belvivo.ui.activity.MessageCommissionListActivity;
import com.belvivo.ui.activity.MessageListActivity;
import com.belvivo.ui.activity.MessageTypeListActivity;
import com.belvivo.ui.activity.ModifyPwdActivity;
import com.belvivo.ui.activity.MoreGroupPrdListActivity;
import com.belvivo.ui.activity.MorePromotion9_9Activity;
import com.belvivo.ui.activity.MorePromotionSecKillActivity;
import com.belvivo.ui.activity.MyCollectActivity;
import com.belvivo.ui.activity.MyCouponActivity;
import com.belvivo.ui.activity.MyEvaluateActivity;
import com.belvivo.ui.activity.MyFansActivity;
import com.belvivo.ui.activity.MyOrderActivity;
import com.belvivo.ui.activity.MyQrCodeActivity;
import com.belvivo.ui.activity.MyRefundActivity;
import com.belvivo.ui.activity.NewRetailRechargeActivity;
import com.belvivo.ui.activity.NewRetailRegisterActivity;
import com.belvivo.ui.activity.OneYuanBuyActivity;
import com.belvivo.ui.activity.OneYuanBuyRuleActivity;
import com.belvivo.ui.activity.OrderDetailActivity;
import com.belvivo.ui.activity.OrderPayActivity;
import com.belvivo.ui.activity.OrderPayResultActivity;
import com.belvivo.ui.activity.PaymentBalanceActivity;
import com.belvivo.ui.activity.PaymentZoneActivity;
import com.belvivo.ui.activity.PddIndexActivity;
import com.belvivo.ui.activity.PhoneCodeLoginActivity;
import com.belvivo.ui.activity.PlatformGoodsDetailActivity;
import com.belvivo.ui.activity.PlayShortVideoListActivity;
import com.belvivo.ui.activity.PrdEvaluateListActivity;
import com.belvivo.ui.activity.PrdTopListActivity;
import com.belvivo.ui.activity.PrepaidDepositActivity;
import com.belvivo.ui.activity.PrivacyServiceWebActivity;
import com.belvivo.ui.activity.QddAddOrModifyAddressActivity;
import com.belvivo.ui.activity.QddAddressListActivity;
import com.belvivo.ui.activity.RechargeActivity;
import com.belvivo.ui.activity.RefundDetailActivity;
import com.belvivo.ui.activity.RegisterActivity;
import com.belvivo.ui.activity.RetrievePwdActivity;
import com.belvivo.ui.activity.SearchPrdListActivity;
import com.belvivo.ui.activity.SearchPrdListActivity999;
import com.belvivo.ui.activity.SelfSupportActivity;
import com.belvivo.ui.activity.SettingActivity;
import com.belvivo.ui.activity.ShareUserPosterActivity;
import com.belvivo.ui.activity.ShareYjgPosterActivity;
import com.belvivo.ui.activity.ShareYjgPosterActivityWorld;
import com.belvivo.ui.activity.StorePerformanceActivity;
import com.belvivo.ui.activity.TaoBaoIndexActivity;
import com.belvivo.ui.activity.TestUiFragmentActivity;
import com.belvivo.ui.activity.UpdateToShopkeeperActivity;
import com.belvivo.ui.activity.UserChooseChargeActivity;
import com.belvivo.ui.activity.UserPwdLoginActivity;
import com.belvivo.ui.activity.WalletActivity;
import com.belvivo.ui.activity.WebViewActivity;
import com.belvivo.ui.activity.WelfareZoneActivity;
import com.belvivo.ui.activity.WithdrawActivity;
import com.belvivo.ui.activity.WithdrawRecordActivity;
import com.belvivo.ui.activity.WithdrawYeRecordActivity;
import com.belvivo.ui.activity.WphIndexActivity;
import com.belvivo.ui.activity.YjgIncomeSettlementDetailActivity;
import com.belvivo.ui.activity.YjgStorePerformanceActivity;
import com.belvivo.ui.activity.YjgYeIncomeSettlementDetailActivity;
import com.belvivo.ui.activity2.AddSeedingActivity;
import com.belvivo.ui.activity2.CloudsBuyCenterActivity;
import com.belvivo.ui.activity2.FansFlowRadarActivity;
import com.belvivo.ui.activity2.InviteRankActivity;
import com.belvivo.ui.activity2.SeedingActivity;
import com.belvivo.ui.activity2.SeedingDetailActivity;
import com.belvivo.ui.activity2.WalkBrandActivity;
import com.belvivo.ui.activity3.YsyHomeActivity;

import java.util.Map;

/**
 * Implements ARouter's IRouteGroup contract for a single group. With no fields and no constructor
 * logic, every instance behaves the same, and loadInto gives the same result however many times it
 * is called.
 */
public class ARouter$$Group$$app implements IRouteGroup {
  /**
   * Writes each route into atlas with one unconditional put. atlas must be non-null, or the first
   * put throws NullPointerException before anything is added. An empty map ends up holding exactly
   * these entries. If the map already has an entry under one of these keys, that entry is
   * replaced, so calling this twice leaves the same contents as calling it once. No key is
   * repeated inside this method, so no entry here overwrites another.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The RouteMeta.build arguments, in order, are: the route type, the destination class, the
    // stored path, the group name, the parameter-type map (null, so no parameter types are
    // declared), the priority (-1) and the extra int (-2147483648, which is Integer.MIN_VALUE).
    // The group "app" matches the first path segment after the leading slash. For example,
    // "/app/yjg/AboutOursActivity" splits into "app", "yjg" and "AboutOursActivity", and its group
    // is "app".
    atlas.put("/app/yjg/AboutOursActivity", RouteMeta.build(RouteType.ACTIVITY, AboutOursActivity.class, "/app/yjg/aboutoursactivity", "app", null, -1, -2147483648));
    // The map key keeps the class-style capitals, but the path stored inside RouteMeta is the
    // whole key in lowercase. Here the key "/app/yjg/AddEvaluateActivity" is paired with the path
    // "/app/yjg/addevaluateactivity". Lookups in atlas go by key, so a caller who passes the
    // lowercase form will not find this entry. Any change to a key must keep the stored path as
    // its lowercase copy.
    atlas.put("/app/yjg/AddEvaluateActivity", RouteMeta.build(RouteType.ACTIVITY, AddEvaluateActivity.class, "/app/yjg/addevaluateactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/AddOrModifyAddressActivity", RouteMeta.build(RouteType.ACTIVITY, AddOrModifyAddressActivity.class, "/app/yjg/addormodifyaddressactivity", "app", null, -1, -2147483648));
    // The key's name does not match the class it opens. "AddOrModifyQddAddressActivity" leads to
    // QddAddOrModifyAddressActivity, where "Qdd" comes first in the class name. Callers must
    // navigate with the key string shown here, not with the class name. Renaming the key breaks
    // every caller that uses the old string, even though the class stays the same.
    atlas.put("/app/yjg/AddOrModifyQddAddressActivity", RouteMeta.build(RouteType.ACTIVITY, QddAddOrModifyAddressActivity.class, "/app/yjg/addormodifyqddaddressactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/AddSeedingActivity", RouteMeta.build(RouteType.ACTIVITY, AddSeedingActivity.class, "/app/yjg/addseedingactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/AddShortVideoActivity", RouteMeta.build(RouteType.ACTIVITY, AddShortVideoActivity.class, "/app/yjg/addshortvideoactivity", "app", null, -1, -2147483648));
    // AddressListActivity and QddAddressListActivity, registered further down, are two separate
    // routes to two different classes. Picking the right key decides which list screen opens.
    atlas.put("/app/yjg/AddressListActivity", RouteMeta.build(RouteType.ACTIVITY, AddressListActivity.class, "/app/yjg/addresslistactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/ApplyRefundActivity", RouteMeta.build(RouteType.ACTIVITY, ApplyRefundActivity.class, "/app/yjg/applyrefundactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/BankListActivity", RouteMeta.build(RouteType.ACTIVITY, BankListActivity.class, "/app/yjg/banklistactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/BindBankCardActivity", RouteMeta.build(RouteType.ACTIVITY, BindBankCardActivity.class, "/app/yjg/bindbankcardactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/BindBankCardActivityNew", RouteMeta.build(RouteType.ACTIVITY, BindBankCardActivityNew.class, "/app/yjg/bindbankcardactivitynew", "app", null, -1, -2147483648));
    // BindBankCardActivity, BindBankCardActivityNew and BindBankCardActivityNew2 are three
    // separate keys, each tied to its own class. Only the key's suffix chooses which one opens.
    // Removing one of them makes navigation to that exact string fail, even while the other two
    // still resolve.
    atlas.put("/app/yjg/BindBankCardActivityNew2", RouteMeta.build(RouteType.ACTIVITY, BindBankCardActivityNew2.class, "/app/yjg/bindbankcardactivitynew2", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/BindZFBActivity", RouteMeta.build(RouteType.ACTIVITY, BindZFBActivity.class, "/app/yjg/bindzfbactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/BusinessCollegeActivity", RouteMeta.build(RouteType.ACTIVITY, BusinessCollegeActivity.class, "/app/yjg/businesscollegeactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/BusinessCollegeDetailActivity", RouteMeta.build(RouteType.ACTIVITY, BusinessCollegeDetailActivity.class, "/app/yjg/businesscollegedetailactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/CarveUpRecordActivity", RouteMeta.build(RouteType.ACTIVITY, CarveUpRecordActivity.class, "/app/yjg/carveuprecordactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/CategoryPrdListActivity", RouteMeta.build(RouteType.ACTIVITY, CategoryPrdListActivity.class, "/app/yjg/categoryprdlistactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/ChooseNewRetailUserActivity", RouteMeta.build(RouteType.ACTIVITY, ChooseNewRetailUserActivity.class, "/app/yjg/choosenewretailuseractivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/CityListActivity", RouteMeta.build(RouteType.ACTIVITY, CityListActivity.class, "/app/yjg/citylistactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/CloudsBuyCenterActivity", RouteMeta.build(RouteType.ACTIVITY, CloudsBuyCenterActivity.class, "/app/yjg/cloudsbuycenteractivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/CloudsBuyIndexActivity", RouteMeta.build(RouteType.ACTIVITY, CloudsBuyIndexActivity.class, "/app/yjg/cloudsbuyindexactivity", "app", null, -1, -2147483648));
    // The key says "CommonListFragmentActivity" but the destination is CommonFragmentActivity. The
    // word "List" appears only in the route. Its stored path "/app/yjg/commonlistfragmentactivity"
    // follows the key, not the class.
    atlas.put("/app/yjg/CommonListFragmentActivity", RouteMeta.build(RouteType.ACTIVITY, CommonFragmentActivity.class, "/app/yjg/commonlistfragmentactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/ConfirmOrderActivity", RouteMeta.build(RouteType.ACTIVITY, ConfirmOrderActivity.class, "/app/yjg/confirmorderactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/CreateShareActivity", RouteMeta.build(RouteType.ACTIVITY, CreateShareActivity.class, "/app/yjg/createshareactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/DyIndexActivity", RouteMeta.build(RouteType.ACTIVITY, DyIndexActivity.class, "/app/yjg/dyindexactivity", "app", null, -1, -2147483648));
    // "EvaluateListActivity" opens PrdEvaluateListActivity. Callers use the shorter key, while the
    // class name carries the "Prd" prefix. MyEvaluateActivity and AddEvaluateActivity stay
    // separate routes.
    atlas.put("/app/yjg/EvaluateListActivity", RouteMeta.build(RouteType.ACTIVITY, PrdEvaluateListActivity.class, "/app/yjg/evaluatelistactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/FansDetailActivity", RouteMeta.build(RouteType.ACTIVITY, FansDetailActivity.class, "/app/yjg/fansdetailactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/FansFlowRadarActivity", RouteMeta.build(RouteType.ACTIVITY, FansFlowRadarActivity.class, "/app/yjg/fansflowradaractivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/GoodDealActivity", RouteMeta.build(RouteType.ACTIVITY, GoodDealActivity.class, "/app/yjg/gooddealactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/GoodsDetailActivity", RouteMeta.build(RouteType.ACTIVITY, GoodsDetailActivity.class, "/app/yjg/goodsdetailactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/GroupDbListActivity", RouteMeta.build(RouteType.ACTIVITY, GroupDbListActivity.class, "/app/yjg/groupdblistactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/GroupDbOrderPayResultActivity", RouteMeta.build(RouteType.ACTIVITY, GroupDbOrderPayResultActivity.class, "/app/yjg/groupdborderpayresultactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/GroupOrderPayResultActivity", RouteMeta.build(RouteType.ACTIVITY, GroupOrderPayResultActivity.class, "/app/yjg/grouporderpayresultactivity", "app", null, -1, -2147483648));
    // IncomeSettlementDetailActivity is a different route from the Yjg and YjgYe variants near the
    // end of this method. Each of them has its own class and key.
    atlas.put("/app/yjg/IncomeSettlementDetailActivity", RouteMeta.build(RouteType.ACTIVITY, IncomeSettlementDetailActivity.class, "/app/yjg/incomesettlementdetailactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/InviteRankActivity", RouteMeta.build(RouteType.ACTIVITY, InviteRankActivity.class, "/app/yjg/inviterankactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/JdIndexActivity", RouteMeta.build(RouteType.ACTIVITY, JdIndexActivity.class, "/app/yjg/jdindexactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/LiveIndexActivity", RouteMeta.build(RouteType.ACTIVITY, LiveIndexActivity.class, "/app/yjg/liveindexactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/LivePushEndActivity", RouteMeta.build(RouteType.ACTIVITY, LivePushEndActivity.class, "/app/yjg/livepushendactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/LiveSendRedEnvelopeActivity", RouteMeta.build(RouteType.ACTIVITY, LiveSendRedEnvelopeActivity.class, "/app/yjg/livesendredenvelopeactivity", "app", null, -1, -2147483648));
    // LoginActivity, PhoneCodeLoginActivity and UserPwdLoginActivity are three independent routes.
    // Nothing here connects them, so each must be targeted by its own key.
    atlas.put("/app/yjg/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/app/yjg/loginactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/LogisticsActivity", RouteMeta.build(RouteType.ACTIVITY, LogisticsActivity.class, "/app/yjg/logisticsactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/MessageCommissionListActivity", RouteMeta.build(RouteType.ACTIVITY, MessageCommissionListActivity.class, "/app/yjg/messagecommissionlistactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/MessageListActivity", RouteMeta.build(RouteType.ACTIVITY, MessageListActivity.class, "/app/yjg/messagelistactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/MessageTypeListActivity", RouteMeta.build(RouteType.ACTIVITY, MessageTypeListActivity.class, "/app/yjg/messagetypelistactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/ModifyPwdActivity", RouteMeta.build(RouteType.ACTIVITY, ModifyPwdActivity.class, "/app/yjg/modifypwdactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/MoreGroupPrdListActivity", RouteMeta.build(RouteType.ACTIVITY, MoreGroupPrdListActivity.class, "/app/yjg/moregroupprdlistactivity", "app", null, -1, -2147483648));
    // Lowercasing changes only letters, so digits and underscores pass through unchanged. The key
    // "/app/yjg/MorePromotion9_9Activity" yields the path "/app/yjg/morepromotion9_9activity".
    atlas.put("/app/yjg/MorePromotion9_9Activity", RouteMeta.build(RouteType.ACTIVITY, MorePromotion9_9Activity.class, "/app/yjg/morepromotion9_9activity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/MorePromotionSecKillActivity", RouteMeta.build(RouteType.ACTIVITY, MorePromotionSecKillActivity.class, "/app/yjg/morepromotionseckillactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/MyCollectActivity", RouteMeta.build(RouteType.ACTIVITY, MyCollectActivity.class, "/app/yjg/mycollectactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/MyCouponActivity", RouteMeta.build(RouteType.ACTIVITY, MyCouponActivity.class, "/app/yjg/mycouponactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/MyEvaluateActivity", RouteMeta.build(RouteType.ACTIVITY, MyEvaluateActivity.class, "/app/yjg/myevaluateactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/MyFansActivity", RouteMeta.build(RouteType.ACTIVITY, MyFansActivity.class, "/app/yjg/myfansactivity", "app", null, -1, -2147483648));
    // MyOrderActivity and OrderDetailActivity are separate screens, and so are the three payment
    // routes that follow (OrderPay, OrderPayResult, and the group-order results above). Each key
    // maps to exactly one class.
    atlas.put("/app/yjg/MyOrderActivity", RouteMeta.build(RouteType.ACTIVITY, MyOrderActivity.class, "/app/yjg/myorderactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/MyQrCodeActivity", RouteMeta.build(RouteType.ACTIVITY, MyQrCodeActivity.class, "/app/yjg/myqrcodeactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/MyRefundActivity", RouteMeta.build(RouteType.ACTIVITY, MyRefundActivity.class, "/app/yjg/myrefundactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/NewRetailRechargeActivity", RouteMeta.build(RouteType.ACTIVITY, NewRetailRechargeActivity.class, "/app/yjg/newretailrechargeactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/NewRetailRegisterActivity", RouteMeta.build(RouteType.ACTIVITY, NewRetailRegisterActivity.class, "/app/yjg/newretailregisteractivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/OneYuanBuyActivity", RouteMeta.build(RouteType.ACTIVITY, OneYuanBuyActivity.class, "/app/yjg/oneyuanbuyactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/OneYuanBuyRuleActivity", RouteMeta.build(RouteType.ACTIVITY, OneYuanBuyRuleActivity.class, "/app/yjg/oneyuanbuyruleactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/OrderDetailActivity", RouteMeta.build(RouteType.ACTIVITY, OrderDetailActivity.class, "/app/yjg/orderdetailactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/OrderPayActivity", RouteMeta.build(RouteType.ACTIVITY, OrderPayActivity.class, "/app/yjg/orderpayactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/OrderPayResultActivity", RouteMeta.build(RouteType.ACTIVITY, OrderPayResultActivity.class, "/app/yjg/orderpayresultactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/PaymentBalanceActivity", RouteMeta.build(RouteType.ACTIVITY, PaymentBalanceActivity.class, "/app/yjg/paymentbalanceactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/PaymentZoneActivity", RouteMeta.build(RouteType.ACTIVITY, PaymentZoneActivity.class, "/app/yjg/paymentzoneactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/PddIndexActivity", RouteMeta.build(RouteType.ACTIVITY, PddIndexActivity.class, "/app/yjg/pddindexactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/PhoneCodeLoginActivity", RouteMeta.build(RouteType.ACTIVITY, PhoneCodeLoginActivity.class, "/app/yjg/phonecodeloginactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/PlatformGoodsDetailActivity", RouteMeta.build(RouteType.ACTIVITY, PlatformGoodsDetailActivity.class, "/app/yjg/platformgoodsdetailactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/PlayShortVideoListActivity", RouteMeta.build(RouteType.ACTIVITY, PlayShortVideoListActivity.class, "/app/yjg/playshortvideolistactivity", "app", null, -1, -2147483648));
    // "PrdCategoryListActivity" opens SelfSupportActivity. The key and the class share no words,
    // and CategoryPrdListActivity, registered earlier, is a different route with a different
    // class. Mixing up these two similar keys opens the wrong screen without any error.
    atlas.put("/app/yjg/PrdCategoryListActivity", RouteMeta.build(RouteType.ACTIVITY, SelfSupportActivity.class, "/app/yjg/prdcategorylistactivity", "app", null, -1, -2147483648));
    // "PrdTopActivity" opens PrdTopListActivity. The key drops "List", so callers must leave it
    // out too.
    atlas.put("/app/yjg/PrdTopActivity", RouteMeta.build(RouteType.ACTIVITY, PrdTopListActivity.class, "/app/yjg/prdtopactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/PrepaidDepositActivity", RouteMeta.build(RouteType.ACTIVITY, PrepaidDepositActivity.class, "/app/yjg/prepaiddepositactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/PrivacyServiceWebActivity", RouteMeta.build(RouteType.ACTIVITY, PrivacyServiceWebActivity.class, "/app/yjg/privacyservicewebactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/QddAddressListActivity", RouteMeta.build(RouteType.ACTIVITY, QddAddressListActivity.class, "/app/yjg/qddaddresslistactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/RechargeActivity", RouteMeta.build(RouteType.ACTIVITY, RechargeActivity.class, "/app/yjg/rechargeactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/RefundDetailActivity", RouteMeta.build(RouteType.ACTIVITY, RefundDetailActivity.class, "/app/yjg/refunddetailactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/RegisterActivity", RouteMeta.build(RouteType.ACTIVITY, RegisterActivity.class, "/app/yjg/registeractivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/RetrievePwdActivity", RouteMeta.build(RouteType.ACTIVITY, RetrievePwdActivity.class, "/app/yjg/retrievepwdactivity", "app", null, -1, -2147483648));
    // SearchActivity is imported from a different package from most destinations here, yet its
    // route still starts with "/app/yjg". The prefix is written into each key and is not taken
    // from the class's package, so moving a class between packages does not change its route.
    atlas.put("/app/yjg/SearchActivity", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/app/yjg/searchactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/SearchPrdListActivity", RouteMeta.build(RouteType.ACTIVITY, SearchPrdListActivity.class, "/app/yjg/searchprdlistactivity", "app", null, -1, -2147483648));
    // "SearchPrdListActivity999" is a separate key and class from "SearchPrdListActivity". A
    // lookup must match the full string, so the plain key never resolves to the "999" class.
    atlas.put("/app/yjg/SearchPrdListActivity999", RouteMeta.build(RouteType.ACTIVITY, SearchPrdListActivity999.class, "/app/yjg/searchprdlistactivity999", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/SeedingActivity", RouteMeta.build(RouteType.ACTIVITY, SeedingActivity.class, "/app/yjg/seedingactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/SeedingDetailActivity", RouteMeta.build(RouteType.ACTIVITY, SeedingDetailActivity.class, "/app/yjg/seedingdetailactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/SettingActivity", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/app/yjg/settingactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/ShareUserPosterActivity", RouteMeta.build(RouteType.ACTIVITY, ShareUserPosterActivity.class, "/app/yjg/shareuserposteractivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/ShareYjgPosterActivity", RouteMeta.build(RouteType.ACTIVITY, ShareYjgPosterActivity.class, "/app/yjg/shareyjgposteractivity", "app", null, -1, -2147483648));
    // "ShareYjgPosterWorldActivity" opens ShareYjgPosterActivityWorld, where the words come in a
    // different order. The stored path follows the key: "/app/yjg/shareyjgposterworldactivity".
    atlas.put("/app/yjg/ShareYjgPosterWorldActivity", RouteMeta.build(RouteType.ACTIVITY, ShareYjgPosterActivityWorld.class, "/app/yjg/shareyjgposterworldactivity", "app", null, -1, -2147483648));
    // "ShortVideoActivity" opens IconShortVideoActivity. AddShortVideoActivity and
    // PlayShortVideoListActivity, registered earlier, are distinct routes, so none of the three
    // keys reaches another's class.
    atlas.put("/app/yjg/ShortVideoActivity", RouteMeta.build(RouteType.ACTIVITY, IconShortVideoActivity.class, "/app/yjg/shortvideoactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/StorePerformanceActivity", RouteMeta.build(RouteType.ACTIVITY, StorePerformanceActivity.class, "/app/yjg/storeperformanceactivity", "app", null, -1, -2147483648));
    // Entries are listed in code-point order of their keys, which is why "TCAnchorPrepareActivity"
    // comes before "TaoBaoIndexActivity": 'C' is 67 and 'a' is 97. This order does not affect
    // lookups. Both TC destinations are imported from their own live package but share the common
    // "/app/yjg" prefix.
    atlas.put("/app/yjg/TCAnchorPrepareActivity", RouteMeta.build(RouteType.ACTIVITY, TCAnchorPrepareActivity.class, "/app/yjg/tcanchorprepareactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/TCAudienceActivity", RouteMeta.build(RouteType.ACTIVITY, TCAudienceActivity.class, "/app/yjg/tcaudienceactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/TaoBaoIndexActivity", RouteMeta.build(RouteType.ACTIVITY, TaoBaoIndexActivity.class, "/app/yjg/taobaoindexactivity", "app", null, -1, -2147483648));
    // "TestUiActivity" opens TestUiFragmentActivity. Like every entry, it goes into atlas
    // unconditionally, so it can be reached by anyone who knows the key.
    atlas.put("/app/yjg/TestUiActivity", RouteMeta.build(RouteType.ACTIVITY, TestUiFragmentActivity.class, "/app/yjg/testuiactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/UpdateToShopkeeperActivity", RouteMeta.build(RouteType.ACTIVITY, UpdateToShopkeeperActivity.class, "/app/yjg/updatetoshopkeeperactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/UserChooseChargeActivity", RouteMeta.build(RouteType.ACTIVITY, UserChooseChargeActivity.class, "/app/yjg/userchoosechargeactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/UserPwdLoginActivity", RouteMeta.build(RouteType.ACTIVITY, UserPwdLoginActivity.class, "/app/yjg/userpwdloginactivity", "app", null, -1, -2147483648));
    // WalkBrandActivity comes from the activity2 package, like the Seeding, InviteRank,
    // FansFlowRadar and CloudsBuyCenter destinations. Package grouping has no effect on the key,
    // group or stored path.
    atlas.put("/app/yjg/WalkBrandActivity", RouteMeta.build(RouteType.ACTIVITY, WalkBrandActivity.class, "/app/yjg/walkbrandactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/WalletActivity", RouteMeta.build(RouteType.ACTIVITY, WalletActivity.class, "/app/yjg/walletactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/WebViewActivity", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/app/yjg/webviewactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/WelfareZoneActivity", RouteMeta.build(RouteType.ACTIVITY, WelfareZoneActivity.class, "/app/yjg/welfarezoneactivity", "app", null, -1, -2147483648));
    // WithdrawActivity, WithdrawRecordActivity and WithdrawYeRecordActivity are three independent
    // routes. The "Ye" in the last key is part of the lookup string and must be matched exactly.
    atlas.put("/app/yjg/WithdrawActivity", RouteMeta.build(RouteType.ACTIVITY, WithdrawActivity.class, "/app/yjg/withdrawactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/WithdrawRecordActivity", RouteMeta.build(RouteType.ACTIVITY, WithdrawRecordActivity.class, "/app/yjg/withdrawrecordactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/WithdrawYeRecordActivity", RouteMeta.build(RouteType.ACTIVITY, WithdrawYeRecordActivity.class, "/app/yjg/withdrawyerecordactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/WphIndexActivity", RouteMeta.build(RouteType.ACTIVITY, WphIndexActivity.class, "/app/yjg/wphindexactivity", "app", null, -1, -2147483648));
    // The three Yjg-prefixed routes here sit beside the unprefixed IncomeSettlementDetailActivity
    // and StorePerformanceActivity. Each prefixed key opens its own class, so dropping the prefix
    // opens the other screen.
    atlas.put("/app/yjg/YjgIncomeSettlementDetailActivity", RouteMeta.build(RouteType.ACTIVITY, YjgIncomeSettlementDetailActivity.class, "/app/yjg/yjgincomesettlementdetailactivity", "app", null, -1, -2147483648));
    // YjgStorePerformanceActivity and StorePerformanceActivity differ only by the "Yjg" prefix,
    // both in the key and in the lowercase stored path ("/app/yjg/yjgstoreperformanceactivity"
    // against "/app/yjg/storeperformanceactivity").
    atlas.put("/app/yjg/YjgStorePerformanceActivity", RouteMeta.build(RouteType.ACTIVITY, YjgStorePerformanceActivity.class, "/app/yjg/yjgstoreperformanceactivity", "app", null, -1, -2147483648));
    atlas.put("/app/yjg/YjgYeIncomeSettlementDetailActivity", RouteMeta.build(RouteType.ACTIVITY, YjgYeIncomeSettlementDetailActivity.class, "/app/yjg/yjgyeincomesettlementdetailactivity", "app", null, -1, -2147483648));
    // Last of the 107 puts. YsyHomeActivity comes from the activity3 package but is registered in
    // the same "app" group with the same priority and extra values as the rest. After this put the
    // method returns with no check or cleanup, so whatever atlas held before stays alongside these
    // entries.
    atlas.put("/app/yjg/YsyHomeActivity", RouteMeta.build(RouteType.ACTIVITY, YsyHomeActivity.class, "/app/yjg/ysyhomeactivity", "app", null, -1, -2147483648));
  }
}
