/*
 * Turns a layout resource id and an inflated root view into the matching typed binding object, and
 * answers the reverse lookups that the data binding library asks of a mapper. A static
 * SparseIntArray maps each R.layout id to a dense internal id from 1 to 88. getDataBinder reads
 * the root view's tag, chooses one of two switch methods from that internal id, and the matching
 * case builds the binding only if the tag equals its expected string. A lazily loaded HashMap maps
 * those same tag strings back to R.layout ids for getLayoutId, and a one-entry table serves
 * convertBrIdToString. collectDependencies returns three further mappers for the library to
 * consult as well.
 */
package com.belvivo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belvivo.databinding.ActivityAboutOursBindingImpl;
import com.belvivo.databinding.ActivityAddChildAccountBindingImpl;
import com.belvivo.databinding.ActivityAddLivePrepareBindingImpl;
import com.belvivo.databinding.ActivityBagBagBindingImpl;
import com.belvivo.databinding.ActivityBankListBindingImpl;
import com.belvivo.databinding.ActivityBankListtestBindingImpl;
import com.belvivo.databinding.ActivityBecomeHandbagVipBindingImpl;
import com.belvivo.databinding.ActivityBillionsSubsidiesBindingImpl;
import com.belvivo.databinding.ActivityBusinessCollegeBindingImpl;
import com.belvivo.databinding.ActivityBusinessCollegeChapterBindingImpl;
import com.belvivo.databinding.ActivityCheckAreaBuyBindingImpl;
import com.belvivo.databinding.ActivityCloudsBuyCenterBindingImpl;
import com.belvivo.databinding.ActivityCloudsBuyDhqBindingImpl;
import com.belvivo.databinding.ActivityCloudsBuyDuihuanBindingImpl;
import com.belvivo.databinding.ActivityCloudsBuyFeBindingImpl;
import com.belvivo.databinding.ActivityCloudsBuyGwqBindingImpl;
import com.belvivo.databinding.ActivityCloudsBuyLtqBindingImpl;
import com.belvivo.databinding.ActivityCloudsBuyLtqdhBindingImpl;
import com.belvivo.databinding.ActivityCloudsBuyLtqzsBindingImpl;
import com.belvivo.databinding.ActivityCloudsBuyQianBaoBindingImpl;
import com.belvivo.databinding.ActivityCloudsBuySjBindingImpl;
import com.belvivo.databinding.ActivityCloudsBuySjWorldBindingImpl;
import com.belvivo.databinding.ActivityCloudsBuySzqBindingImpl;
import com.belvivo.databinding.ActivityCloudsBuyThqBindingImpl;
import com.belvivo.databinding.ActivityCloudsBuyXfjBindingImpl;
import com.belvivo.databinding.ActivityCloudsBuyXfjzhBindingImpl;
import com.belvivo.databinding.ActivityCloudsBuyXfqBindingImpl;
import com.belvivo.databinding.ActivityCloudsBuyYeBindingImpl;
import com.belvivo.databinding.ActivityCloudsBuyYjtjBindingImpl;
import com.belvivo.databinding.ActivityCloudsBuyZcbBindingImpl;
import com.belvivo.databinding.ActivityCloudsBuyZdxfqBindingImpl;
import com.belvivo.databinding.ActivityCloudsBuyZhhzBindingImpl;
import com.belvivo.databinding.ActivityCloudsBuyZhhzWorldBindingImpl;
import com.belvivo.databinding.ActivityCloudsBuyZzqBindingImpl;
import com.belvivo.databinding.ActivityCloudsBuyZzqdhBindingImpl;
import com.belvivo.databinding.ActivityCloudsBuyZzqzsBindingImpl;
import com.belvivo.databinding.ActivityDouyinIndexBindingImpl;
import com.belvivo.databinding.ActivityFansFlowRadarBindingImpl;
import com.belvivo.databinding.ActivityHandbagDetailBindingImpl;
import com.belvivo.databinding.ActivityHandbagMemberDetailBindingImpl;
import com.belvivo.databinding.ActivityHandbagMemberLevelBindingImpl;
import com.belvivo.databinding.ActivityHandbagMonthGetBindingImpl;
import com.belvivo.databinding.ActivityHandbagPrdBindingImpl;
import com.belvivo.databinding.ActivityHandbagVipFansBindingImpl;
import com.belvivo.databinding.ActivityInviteRankBindingImpl;
import com.belvivo.databinding.ActivityLivePersonalCenterBindingImpl;
import com.belvivo.databinding.ActivityMsHomeBindingImpl;
import com.belvivo.databinding.ActivityMyChildAccountBindingImpl;
import com.belvivo.databinding.ActivityMyFansBindingImpl;
import com.belvivo.databinding.ActivityMyHandbagBindingImpl;
import com.belvivo.databinding.ActivityMyRedPacketBindingImpl;
import com.belvivo.databinding.ActivityMyRelationshipBindingImpl;
import com.belvivo.databinding.ActivityMyStoreCompanyBindingImpl;
import com.belvivo.databinding.ActivityPaymentZoneBindingImpl;
import com.belvivo.databinding.ActivityRedPacketZoneBindingImpl;
import com.belvivo.databinding.ActivitySeedingBindingImpl;
import com.belvivo.databinding.ActivitySeedingDetailBindingImpl;
import com.belvivo.databinding.ActivitySelfSupportBindingImpl;
import com.belvivo.databinding.ActivityWorldHomeBindingImpl;
import com.belvivo.databinding.ActivityYsyMessageBindingImpl;
import com.belvivo.databinding.ActivityYsyMessageDetailBindingImpl;
import com.belvivo.databinding.ActivityYsyMyDataBindingImpl;
import com.belvivo.databinding.ActivityYsyMyKehuBindingImpl;
import com.belvivo.databinding.ActivityYsyMyKehuDetailBindingImpl;
import com.belvivo.databinding.ActivityYsyMyPointBindingImpl;
import com.belvivo.databinding.ActivityYsyNewApplyBindingImpl;
import com.belvivo.databinding.ActivityYunSyHomeBindingImpl;
import com.belvivo.databinding.FragmentCloudsBuyListBindingImpl;
import com.belvivo.databinding.FragmentHandbagFansBindingImpl;
import com.belvivo.databinding.FragmentHandbagZoneBindingImpl;
import com.belvivo.databinding.FragmentPaymentZonePrdListBindingImpl;
import com.belvivo.databinding.FragmentSearchPrdListBindingImpl;
import com.belvivo.databinding.FragmentSelfSupportPrdListBindingImpl;
import com.belvivo.databinding.FragmentTutorVisitCardBindingImpl;
import com.belvivo.databinding.HeaderBackWhiteIncludeNoBgBindingImpl;
import com.belvivo.databinding.HeaderIncludeWhiteBgBackGrayImgBindingImpl;
import com.belvivo.databinding.HeaderLayoutIncludeTransBgBackGrayBindingImpl;
import com.belvivo.databinding.HeaderLayoutIncludeTransBgBackWhiteBindingImpl;
import com.belvivo.databinding.HeaderLayoutIncludeWhiteBgBackGrayBindingImpl;
import com.belvivo.databinding.IncludeCloudsBuyMyServerBindingImpl;
import com.belvivo.databinding.IncludeHandbagMonthIconItemBindingImpl;
import com.belvivo.databinding.IncludeLayoutEmptyDataListAppbarBindingImpl;
import com.belvivo.databinding.IncludeLayoutEmptyDataListBindingImpl;
import com.belvivo.databinding.IncludeLayoutEmptyDataListYsyBindingImpl;
import com.belvivo.databinding.IncludeLayoutEmptyDataSearchListBindingImpl;
import com.belvivo.databinding.IncludeLayoutHandbagIconItemBindingImpl;
import com.belvivo.databinding.IncludeLayoutHandbagMonthIconItemBindingImpl;
import com.belvivo.databinding.LayoutHeaderSearchSelfSupportBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields, so every instance is interchangeable. All tables are static and are
 * filled during class initialization, and after that the lookups only read them. Each layout is
 * described in three places: an internal id constant, a put into INTERNAL_LAYOUT_ID_LOOKUP, and a
 * switch case with its tag string. A fourth place, the InnerLayoutIdLookup map, holds the same tag
 * string again. Adding or renaming a layout means keeping all four in step.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1 rather than 0 because SparseIntArray.get returns 0 for a missing key,
   * and getDataBinder treats any result not above 0 as a layout this mapper does not know. The ids
   * are dense and in ascending order so that (id - 1) / 50 picks the switch method. For example,
   * this id 1 gives 0 / 50 = 0, so it is handled by internalGetViewDataBinding0.
   */
  private static final int LAYOUT_ACTIVITYABOUTOURS = 1;

  private static final int LAYOUT_ACTIVITYADDCHILDACCOUNT = 2;

  private static final int LAYOUT_ACTIVITYADDLIVEPREPARE = 3;

  private static final int LAYOUT_ACTIVITYBAGBAG = 4;

  private static final int LAYOUT_ACTIVITYBANKLIST = 5;

  /**
   * This is a separate layout from the one with id 5, even though the names are close. It has its
   * own R.layout key, its own tag string and its own binding class, so a view tagged for
   * activity_bank_list is rejected in this id's case.
   */
  private static final int LAYOUT_ACTIVITYBANKLISTTEST = 6;

  private static final int LAYOUT_ACTIVITYBECOMEHANDBAGVIP = 7;

  private static final int LAYOUT_ACTIVITYBILLIONSSUBSIDIES = 8;

  private static final int LAYOUT_ACTIVITYBUSINESSCOLLEGE = 9;

  private static final int LAYOUT_ACTIVITYBUSINESSCOLLEGECHAPTER = 10;

  private static final int LAYOUT_ACTIVITYCHECKAREABUY = 11;

  private static final int LAYOUT_ACTIVITYCLOUDSBUYCENTER = 12;

  private static final int LAYOUT_ACTIVITYCLOUDSBUYDHQ = 13;

  private static final int LAYOUT_ACTIVITYCLOUDSBUYDUIHUAN = 14;

  private static final int LAYOUT_ACTIVITYCLOUDSBUYFE = 15;

  private static final int LAYOUT_ACTIVITYCLOUDSBUYGWQ = 16;

  private static final int LAYOUT_ACTIVITYCLOUDSBUYLTQ = 17;

  private static final int LAYOUT_ACTIVITYCLOUDSBUYLTQDH = 18;

  private static final int LAYOUT_ACTIVITYCLOUDSBUYLTQZS = 19;

  private static final int LAYOUT_ACTIVITYCLOUDSBUYQIANBAO = 20;

  private static final int LAYOUT_ACTIVITYCLOUDSBUYSJ = 21;

  private static final int LAYOUT_ACTIVITYCLOUDSBUYSJWORLD = 22;

  private static final int LAYOUT_ACTIVITYCLOUDSBUYSZQ = 23;

  private static final int LAYOUT_ACTIVITYCLOUDSBUYTHQ = 24;

  private static final int LAYOUT_ACTIVITYCLOUDSBUYXFJ = 25;

  private static final int LAYOUT_ACTIVITYCLOUDSBUYXFJZH = 26;

  private static final int LAYOUT_ACTIVITYCLOUDSBUYXFQ = 27;

  private static final int LAYOUT_ACTIVITYCLOUDSBUYYE = 28;

  private static final int LAYOUT_ACTIVITYCLOUDSBUYYJTJ = 29;

  private static final int LAYOUT_ACTIVITYCLOUDSBUYZCB = 30;

  private static final int LAYOUT_ACTIVITYCLOUDSBUYZDXFQ = 31;

  private static final int LAYOUT_ACTIVITYCLOUDSBUYZHHZ = 32;

  private static final int LAYOUT_ACTIVITYCLOUDSBUYZHHZWORLD = 33;

  private static final int LAYOUT_ACTIVITYCLOUDSBUYZZQ = 34;

  private static final int LAYOUT_ACTIVITYCLOUDSBUYZZQDH = 35;

  private static final int LAYOUT_ACTIVITYCLOUDSBUYZZQZS = 36;

  private static final int LAYOUT_ACTIVITYDOUYININDEX = 37;

  private static final int LAYOUT_ACTIVITYFANSFLOWRADAR = 38;

  private static final int LAYOUT_ACTIVITYHANDBAGDETAIL = 39;

  private static final int LAYOUT_ACTIVITYHANDBAGMEMBERDETAIL = 40;

  private static final int LAYOUT_ACTIVITYHANDBAGMEMBERLEVEL = 41;

  private static final int LAYOUT_ACTIVITYHANDBAGMONTHGET = 42;

  private static final int LAYOUT_ACTIVITYHANDBAGPRD = 43;

  private static final int LAYOUT_ACTIVITYHANDBAGVIPFANS = 44;

  private static final int LAYOUT_ACTIVITYINVITERANK = 45;

  private static final int LAYOUT_ACTIVITYLIVEPERSONALCENTER = 46;

  private static final int LAYOUT_ACTIVITYMSHOME = 47;

  private static final int LAYOUT_ACTIVITYMYCHILDACCOUNT = 48;

  private static final int LAYOUT_ACTIVITYMYFANS = 49;

  /**
   * Id 50 is the last id of the first group, because (50 - 1) / 50 = 0. Its case must therefore
   * sit in internalGetViewDataBinding0. Renumbering a layout across this boundary means moving its
   * case to the other switch method as well.
   */
  private static final int LAYOUT_ACTIVITYMYHANDBAG = 50;

  /**
   * Id 51 opens the second group, because (51 - 1) / 50 = 1. This id and every later one up to 88
   * are handled only by internalGetViewDataBinding1.
   */
  private static final int LAYOUT_ACTIVITYMYREDPACKET = 51;

  private static final int LAYOUT_ACTIVITYMYRELATIONSHIP = 52;

  private static final int LAYOUT_ACTIVITYMYSTORECOMPANY = 53;

  private static final int LAYOUT_ACTIVITYPAYMENTZONE = 54;

  private static final int LAYOUT_ACTIVITYREDPACKETZONE = 55;

  private static final int LAYOUT_ACTIVITYSEEDING = 56;

  private static final int LAYOUT_ACTIVITYSEEDINGDETAIL = 57;

  private static final int LAYOUT_ACTIVITYSELFSUPPORT = 58;

  private static final int LAYOUT_ACTIVITYWORLDHOME = 59;

  private static final int LAYOUT_ACTIVITYYSYMESSAGE = 60;

  private static final int LAYOUT_ACTIVITYYSYMESSAGEDETAIL = 61;

  private static final int LAYOUT_ACTIVITYYSYMYDATA = 62;

  private static final int LAYOUT_ACTIVITYYSYMYKEHU = 63;

  private static final int LAYOUT_ACTIVITYYSYMYKEHUDETAIL = 64;

  private static final int LAYOUT_ACTIVITYYSYMYPOINT = 65;

  private static final int LAYOUT_ACTIVITYYSYNEWAPPLY = 66;

  private static final int LAYOUT_ACTIVITYYUNSYHOME = 67;

  /**
   * Fragment layouts continue the same single sequence as the activity layouts; there is no
   * separate numbering by kind. The 50-per-method split depends only on the number, so this id 68
   * falls in group 1 like its neighbours.
   */
  private static final int LAYOUT_FRAGMENTCLOUDSBUYLIST = 68;

  private static final int LAYOUT_FRAGMENTHANDBAGFANS = 69;

  private static final int LAYOUT_FRAGMENTHANDBAGZONE = 70;

  private static final int LAYOUT_FRAGMENTPAYMENTZONEPRDLIST = 71;

  private static final int LAYOUT_FRAGMENTSEARCHPRDLIST = 72;

  private static final int LAYOUT_FRAGMENTSELFSUPPORTPRDLIST = 73;

  private static final int LAYOUT_FRAGMENTTUTORVISITCARD = 74;

  private static final int LAYOUT_HEADERBACKWHITEINCLUDENOBG = 75;

  private static final int LAYOUT_HEADERINCLUDEWHITEBGBACKGRAYIMG = 76;

  private static final int LAYOUT_HEADERLAYOUTINCLUDETRANSBGBACKGRAY = 77;

  private static final int LAYOUT_HEADERLAYOUTINCLUDETRANSBGBACKWHITE = 78;

  private static final int LAYOUT_HEADERLAYOUTINCLUDEWHITEBGBACKGRAY = 79;

  private static final int LAYOUT_INCLUDECLOUDSBUYMYSERVER = 80;

  /**
   * Id 81 and id 87 have similar names but refer to two distinct layout resources. Each has its
   * own tag string and binding class, so the two must not be merged or swapped when layouts are
   * edited.
   */
  private static final int LAYOUT_INCLUDEHANDBAGMONTHICONITEM = 81;

  private static final int LAYOUT_INCLUDELAYOUTEMPTYDATALIST = 82;

  private static final int LAYOUT_INCLUDELAYOUTEMPTYDATALISTAPPBAR = 83;

  private static final int LAYOUT_INCLUDELAYOUTEMPTYDATALISTYSY = 84;

  private static final int LAYOUT_INCLUDELAYOUTEMPTYDATASEARCHLIST = 85;

  private static final int LAYOUT_INCLUDELAYOUTHANDBAGICONITEM = 86;

  private static final int LAYOUT_INCLUDELAYOUTHANDBAGMONTHICONITEM = 87;

  /**
   * The highest id, 88, equals the number of layouts and the initial capacity given to both lookup
   * tables. A new layout would take id 89, need entries in both tables, and need a case in
   * internalGetViewDataBinding1. That method still covers it, because (89 - 1) / 50 = 1. The rule
   * keeps holding up to id 100, since (100 - 1) / 50 = 1. Id 101 would give 2, which has no branch
   * in getDataBinder.
   */
  private static final int LAYOUT_LAYOUTHEADERSEARCHSELFSUPPORT = 88;

  /**
   * Keyed by R.layout id and valued by internal id. SparseIntArray keeps its keys in a sorted int
   * array and looks them up by binary search, which avoids boxing. The initial capacity of 88
   * holds every entry without growing. Any key never put returns 0, which is the not-found signal
   * the callers test for.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(88);

  static {
    // This static block runs once, during class initialization and before any method of the class
    // can read the table. Each put pairs a layout with the constant of the same name. The order of
    // the puts does not affect lookups, because the array keeps its keys sorted. A put with a key
    // already present replaces its value, so a repeated R.layout id would keep only the later
    // internal id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_ours, LAYOUT_ACTIVITYABOUTOURS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_child_account, LAYOUT_ACTIVITYADDCHILDACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_live_prepare, LAYOUT_ACTIVITYADDLIVEPREPARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bag_bag, LAYOUT_ACTIVITYBAGBAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bank_list, LAYOUT_ACTIVITYBANKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bank_listtest, LAYOUT_ACTIVITYBANKLISTTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_become_handbag_vip, LAYOUT_ACTIVITYBECOMEHANDBAGVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_billions_subsidies, LAYOUT_ACTIVITYBILLIONSSUBSIDIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_business_college, LAYOUT_ACTIVITYBUSINESSCOLLEGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_business_college_chapter, LAYOUT_ACTIVITYBUSINESSCOLLEGECHAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_check_area_buy, LAYOUT_ACTIVITYCHECKAREABUY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clouds_buy_center, LAYOUT_ACTIVITYCLOUDSBUYCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clouds_buy_dhq, LAYOUT_ACTIVITYCLOUDSBUYDHQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clouds_buy_duihuan, LAYOUT_ACTIVITYCLOUDSBUYDUIHUAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clouds_buy_fe, LAYOUT_ACTIVITYCLOUDSBUYFE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clouds_buy_gwq, LAYOUT_ACTIVITYCLOUDSBUYGWQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clouds_buy_ltq, LAYOUT_ACTIVITYCLOUDSBUYLTQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clouds_buy_ltqdh, LAYOUT_ACTIVITYCLOUDSBUYLTQDH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clouds_buy_ltqzs, LAYOUT_ACTIVITYCLOUDSBUYLTQZS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clouds_buy_qian_bao, LAYOUT_ACTIVITYCLOUDSBUYQIANBAO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clouds_buy_sj, LAYOUT_ACTIVITYCLOUDSBUYSJ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clouds_buy_sj_world, LAYOUT_ACTIVITYCLOUDSBUYSJWORLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clouds_buy_szq, LAYOUT_ACTIVITYCLOUDSBUYSZQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clouds_buy_thq, LAYOUT_ACTIVITYCLOUDSBUYTHQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clouds_buy_xfj, LAYOUT_ACTIVITYCLOUDSBUYXFJ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clouds_buy_xfjzh, LAYOUT_ACTIVITYCLOUDSBUYXFJZH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clouds_buy_xfq, LAYOUT_ACTIVITYCLOUDSBUYXFQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clouds_buy_ye, LAYOUT_ACTIVITYCLOUDSBUYYE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clouds_buy_yjtj, LAYOUT_ACTIVITYCLOUDSBUYYJTJ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clouds_buy_zcb, LAYOUT_ACTIVITYCLOUDSBUYZCB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clouds_buy_zdxfq, LAYOUT_ACTIVITYCLOUDSBUYZDXFQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clouds_buy_zhhz, LAYOUT_ACTIVITYCLOUDSBUYZHHZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clouds_buy_zhhz_world, LAYOUT_ACTIVITYCLOUDSBUYZHHZWORLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clouds_buy_zzq, LAYOUT_ACTIVITYCLOUDSBUYZZQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clouds_buy_zzqdh, LAYOUT_ACTIVITYCLOUDSBUYZZQDH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clouds_buy_zzqzs, LAYOUT_ACTIVITYCLOUDSBUYZZQZS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_douyin_index, LAYOUT_ACTIVITYDOUYININDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fans_flow_radar, LAYOUT_ACTIVITYFANSFLOWRADAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_handbag_detail, LAYOUT_ACTIVITYHANDBAGDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_handbag_member_detail, LAYOUT_ACTIVITYHANDBAGMEMBERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_handbag_member_level, LAYOUT_ACTIVITYHANDBAGMEMBERLEVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_handbag_month_get, LAYOUT_ACTIVITYHANDBAGMONTHGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_handbag_prd, LAYOUT_ACTIVITYHANDBAGPRD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_handbag_vip_fans, LAYOUT_ACTIVITYHANDBAGVIPFANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invite_rank, LAYOUT_ACTIVITYINVITERANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_personal_center, LAYOUT_ACTIVITYLIVEPERSONALCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ms_home, LAYOUT_ACTIVITYMSHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_child_account, LAYOUT_ACTIVITYMYCHILDACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_fans, LAYOUT_ACTIVITYMYFANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_handbag, LAYOUT_ACTIVITYMYHANDBAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_red_packet, LAYOUT_ACTIVITYMYREDPACKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_relationship, LAYOUT_ACTIVITYMYRELATIONSHIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_store_company, LAYOUT_ACTIVITYMYSTORECOMPANY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payment_zone, LAYOUT_ACTIVITYPAYMENTZONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_red_packet_zone, LAYOUT_ACTIVITYREDPACKETZONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_seeding, LAYOUT_ACTIVITYSEEDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_seeding_detail, LAYOUT_ACTIVITYSEEDINGDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_self_support, LAYOUT_ACTIVITYSELFSUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_world_home, LAYOUT_ACTIVITYWORLDHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ysy_message, LAYOUT_ACTIVITYYSYMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ysy_message_detail, LAYOUT_ACTIVITYYSYMESSAGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ysy_my_data, LAYOUT_ACTIVITYYSYMYDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ysy_my_kehu, LAYOUT_ACTIVITYYSYMYKEHU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ysy_my_kehu_detail, LAYOUT_ACTIVITYYSYMYKEHUDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ysy_my_point, LAYOUT_ACTIVITYYSYMYPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ysy_new_apply, LAYOUT_ACTIVITYYSYNEWAPPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_yun_sy_home, LAYOUT_ACTIVITYYUNSYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_clouds_buy_list, LAYOUT_FRAGMENTCLOUDSBUYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_handbag_fans, LAYOUT_FRAGMENTHANDBAGFANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_handbag_zone, LAYOUT_FRAGMENTHANDBAGZONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment_zone_prd_list, LAYOUT_FRAGMENTPAYMENTZONEPRDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_prd_list, LAYOUT_FRAGMENTSEARCHPRDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_self_support_prd_list, LAYOUT_FRAGMENTSELFSUPPORTPRDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tutor_visit_card, LAYOUT_FRAGMENTTUTORVISITCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_back_white_include_no_bg, LAYOUT_HEADERBACKWHITEINCLUDENOBG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_include_white_bg_back_gray_img, LAYOUT_HEADERINCLUDEWHITEBGBACKGRAYIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_layout_include_trans_bg_back_gray, LAYOUT_HEADERLAYOUTINCLUDETRANSBGBACKGRAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_layout_include_trans_bg_back_white, LAYOUT_HEADERLAYOUTINCLUDETRANSBGBACKWHITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_layout_include_white_bg_back_gray, LAYOUT_HEADERLAYOUTINCLUDEWHITEBGBACKGRAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_clouds_buy_my_server, LAYOUT_INCLUDECLOUDSBUYMYSERVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_handbag_month_icon_item, LAYOUT_INCLUDEHANDBAGMONTHICONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_layout_empty_data_list, LAYOUT_INCLUDELAYOUTEMPTYDATALIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_layout_empty_data_list_appbar, LAYOUT_INCLUDELAYOUTEMPTYDATALISTAPPBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_layout_empty_data_list_ysy, LAYOUT_INCLUDELAYOUTEMPTYDATALISTYSY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_layout_empty_data_search_list, LAYOUT_INCLUDELAYOUTEMPTYDATASEARCHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_layout_handbag_icon_item, LAYOUT_INCLUDELAYOUTHANDBAGICONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_layout_handbag_month_icon_item, LAYOUT_INCLUDELAYOUTHANDBAGMONTHICONITEM);
    // This is the last of the 88 entries. A layout missing here makes get return 0, so
    // getDataBinder returns null for it even if a switch case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_header_search_self_support, LAYOUT_LAYOUTHEADERSEARCHSELFSUPPORT);
  }

  /**
   * Builds bindings for internal ids 1 to 50, the group selected when (id - 1) / 50 is 0. Each
   * case either returns a new binding built from the given component and view, or throws when the
   * tag does not match. There is one case for every id in 1 to 50, so the null at the end is
   * reached only for an id this method has no case for. The caller has already rejected a null
   * tag, so tag is never null here.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Switching on the dense int id turns a layout check into a single jump. The case labels are
    // the static final int constants above, which Java accepts as constant expressions in a
    // switch.
    switch(internalId) {
      case  LAYOUT_ACTIVITYABOUTOURS: {
        // The comparison is called on the string literal, so any tag object can be passed without
        // a cast. A non-String tag, or a string for another layout, is not equal and falls through
        // to the throw. For example, a root tagged with activity_bag_bag's string that reached
        // this case for id 1 would throw, because only the activity_about_ours tag passes here.
        if ("layout/activity_about_ours_0".equals(tag)) {
          return new ActivityAboutOursBindingImpl(component, view);
        }
        // String concatenation calls toString on the received tag, so the exception message shows
        // which tag the view actually carried. This makes it possible to see from the log which
        // layout the inflated view came from.
        throw new IllegalArgumentException("The tag for activity_about_ours is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDCHILDACCOUNT: {
        if ("layout/activity_add_child_account_0".equals(tag)) {
          return new ActivityAddChildAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_child_account is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDLIVEPREPARE: {
        if ("layout/activity_add_live_prepare_0".equals(tag)) {
          return new ActivityAddLivePrepareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_live_prepare is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBAGBAG: {
        if ("layout/activity_bag_bag_0".equals(tag)) {
          return new ActivityBagBagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bag_bag is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBANKLIST: {
        if ("layout/activity_bank_list_0".equals(tag)) {
          return new ActivityBankListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bank_list is invalid. Received: " + tag);
      }
      // The expected tag differs from the activity_bank_list tag only by the "test" part. Because
      // the check is an exact equals, the two layouts never accept each other's root views.
      case  LAYOUT_ACTIVITYBANKLISTTEST: {
        if ("layout/activity_bank_listtest_0".equals(tag)) {
          return new ActivityBankListtestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bank_listtest is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBECOMEHANDBAGVIP: {
        if ("layout/activity_become_handbag_vip_0".equals(tag)) {
          return new ActivityBecomeHandbagVipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_become_handbag_vip is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBILLIONSSUBSIDIES: {
        if ("layout/activity_billions_subsidies_0".equals(tag)) {
          return new ActivityBillionsSubsidiesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_billions_subsidies is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBUSINESSCOLLEGE: {
        if ("layout/activity_business_college_0".equals(tag)) {
          return new ActivityBusinessCollegeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_business_college is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBUSINESSCOLLEGECHAPTER: {
        if ("layout/activity_business_college_chapter_0".equals(tag)) {
          return new ActivityBusinessCollegeChapterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_business_college_chapter is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHECKAREABUY: {
        if ("layout/activity_check_area_buy_0".equals(tag)) {
          return new ActivityCheckAreaBuyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_check_area_buy is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLOUDSBUYCENTER: {
        if ("layout/activity_clouds_buy_center_0".equals(tag)) {
          return new ActivityCloudsBuyCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_clouds_buy_center is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLOUDSBUYDHQ: {
        if ("layout/activity_clouds_buy_dhq_0".equals(tag)) {
          return new ActivityCloudsBuyDhqBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_clouds_buy_dhq is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLOUDSBUYDUIHUAN: {
        if ("layout/activity_clouds_buy_duihuan_0".equals(tag)) {
          return new ActivityCloudsBuyDuihuanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_clouds_buy_duihuan is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLOUDSBUYFE: {
        if ("layout/activity_clouds_buy_fe_0".equals(tag)) {
          return new ActivityCloudsBuyFeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_clouds_buy_fe is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLOUDSBUYGWQ: {
        if ("layout/activity_clouds_buy_gwq_0".equals(tag)) {
          return new ActivityCloudsBuyGwqBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_clouds_buy_gwq is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLOUDSBUYLTQ: {
        if ("layout/activity_clouds_buy_ltq_0".equals(tag)) {
          return new ActivityCloudsBuyLtqBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_clouds_buy_ltq is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLOUDSBUYLTQDH: {
        if ("layout/activity_clouds_buy_ltqdh_0".equals(tag)) {
          return new ActivityCloudsBuyLtqdhBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_clouds_buy_ltqdh is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLOUDSBUYLTQZS: {
        if ("layout/activity_clouds_buy_ltqzs_0".equals(tag)) {
          return new ActivityCloudsBuyLtqzsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_clouds_buy_ltqzs is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLOUDSBUYQIANBAO: {
        if ("layout/activity_clouds_buy_qian_bao_0".equals(tag)) {
          return new ActivityCloudsBuyQianBaoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_clouds_buy_qian_bao is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLOUDSBUYSJ: {
        if ("layout/activity_clouds_buy_sj_0".equals(tag)) {
          return new ActivityCloudsBuySjBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_clouds_buy_sj is invalid. Received: " + tag);
      }
      // This layout and the plain activity_clouds_buy_sj layout (id 21) are separate resources
      // with separate binding classes. The tag check keeps a view of one from being bound as the
      // other.
      case  LAYOUT_ACTIVITYCLOUDSBUYSJWORLD: {
        if ("layout/activity_clouds_buy_sj_world_0".equals(tag)) {
          return new ActivityCloudsBuySjWorldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_clouds_buy_sj_world is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLOUDSBUYSZQ: {
        if ("layout/activity_clouds_buy_szq_0".equals(tag)) {
          return new ActivityCloudsBuySzqBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_clouds_buy_szq is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLOUDSBUYTHQ: {
        if ("layout/activity_clouds_buy_thq_0".equals(tag)) {
          return new ActivityCloudsBuyThqBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_clouds_buy_thq is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLOUDSBUYXFJ: {
        if ("layout/activity_clouds_buy_xfj_0".equals(tag)) {
          return new ActivityCloudsBuyXfjBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_clouds_buy_xfj is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLOUDSBUYXFJZH: {
        if ("layout/activity_clouds_buy_xfjzh_0".equals(tag)) {
          return new ActivityCloudsBuyXfjzhBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_clouds_buy_xfjzh is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLOUDSBUYXFQ: {
        if ("layout/activity_clouds_buy_xfq_0".equals(tag)) {
          return new ActivityCloudsBuyXfqBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_clouds_buy_xfq is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLOUDSBUYYE: {
        if ("layout/activity_clouds_buy_ye_0".equals(tag)) {
          return new ActivityCloudsBuyYeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_clouds_buy_ye is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLOUDSBUYYJTJ: {
        if ("layout/activity_clouds_buy_yjtj_0".equals(tag)) {
          return new ActivityCloudsBuyYjtjBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_clouds_buy_yjtj is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLOUDSBUYZCB: {
        if ("layout/activity_clouds_buy_zcb_0".equals(tag)) {
          return new ActivityCloudsBuyZcbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_clouds_buy_zcb is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLOUDSBUYZDXFQ: {
        if ("layout/activity_clouds_buy_zdxfq_0".equals(tag)) {
          return new ActivityCloudsBuyZdxfqBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_clouds_buy_zdxfq is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLOUDSBUYZHHZ: {
        if ("layout/activity_clouds_buy_zhhz_0".equals(tag)) {
          return new ActivityCloudsBuyZhhzBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_clouds_buy_zhhz is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLOUDSBUYZHHZWORLD: {
        if ("layout/activity_clouds_buy_zhhz_world_0".equals(tag)) {
          return new ActivityCloudsBuyZhhzWorldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_clouds_buy_zhhz_world is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLOUDSBUYZZQ: {
        if ("layout/activity_clouds_buy_zzq_0".equals(tag)) {
          return new ActivityCloudsBuyZzqBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_clouds_buy_zzq is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLOUDSBUYZZQDH: {
        if ("layout/activity_clouds_buy_zzqdh_0".equals(tag)) {
          return new ActivityCloudsBuyZzqdhBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_clouds_buy_zzqdh is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLOUDSBUYZZQZS: {
        if ("layout/activity_clouds_buy_zzqzs_0".equals(tag)) {
          return new ActivityCloudsBuyZzqzsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_clouds_buy_zzqzs is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDOUYININDEX: {
        if ("layout/activity_douyin_index_0".equals(tag)) {
          return new ActivityDouyinIndexBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_douyin_index is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFANSFLOWRADAR: {
        if ("layout/activity_fans_flow_radar_0".equals(tag)) {
          return new ActivityFansFlowRadarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fans_flow_radar is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHANDBAGDETAIL: {
        if ("layout/activity_handbag_detail_0".equals(tag)) {
          return new ActivityHandbagDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_handbag_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHANDBAGMEMBERDETAIL: {
        if ("layout/activity_handbag_member_detail_0".equals(tag)) {
          return new ActivityHandbagMemberDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_handbag_member_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHANDBAGMEMBERLEVEL: {
        if ("layout/activity_handbag_member_level_0".equals(tag)) {
          return new ActivityHandbagMemberLevelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_handbag_member_level is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHANDBAGMONTHGET: {
        if ("layout/activity_handbag_month_get_0".equals(tag)) {
          return new ActivityHandbagMonthGetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_handbag_month_get is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHANDBAGPRD: {
        if ("layout/activity_handbag_prd_0".equals(tag)) {
          return new ActivityHandbagPrdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_handbag_prd is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHANDBAGVIPFANS: {
        if ("layout/activity_handbag_vip_fans_0".equals(tag)) {
          return new ActivityHandbagVipFansBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_handbag_vip_fans is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINVITERANK: {
        if ("layout/activity_invite_rank_0".equals(tag)) {
          return new ActivityInviteRankBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_invite_rank is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIVEPERSONALCENTER: {
        if ("layout/activity_live_personal_center_0".equals(tag)) {
          return new ActivityLivePersonalCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_personal_center is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMSHOME: {
        if ("layout/activity_ms_home_0".equals(tag)) {
          return new ActivityMsHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ms_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYCHILDACCOUNT: {
        if ("layout/activity_my_child_account_0".equals(tag)) {
          return new ActivityMyChildAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_child_account is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYFANS: {
        if ("layout/activity_my_fans_0".equals(tag)) {
          return new ActivityMyFansBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_fans is invalid. Received: " + tag);
      }
      // This is the last case of the first group, id 50. Everything from id 51 onward is handled
      // in internalGetViewDataBinding1, so a new case added here must have an id no greater than
      // 50.
      case  LAYOUT_ACTIVITYMYHANDBAG: {
        if ("layout/activity_my_handbag_0".equals(tag)) {
          return new ActivityMyHandbagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_handbag is invalid. Received: " + tag);
      }
    }
    // Fall-through for an internal id with no case in this method. getDataBinder passes this null
    // on unchanged, as the result for no binding.
    return null;
  }

  /**
   * Builds bindings for internal ids 51 to 88, the group selected when (id - 1) / 50 is 1. It
   * follows the same rules as the first method: a matching tag builds the binding, a mismatch
   * throws, and an id without a case gets null. There are 38 cases, one per id from 51 to 88.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Id 51 is the first id in this group. (51 - 1) / 50 = 1 sends it here rather than to
      // internalGetViewDataBinding0.
      case  LAYOUT_ACTIVITYMYREDPACKET: {
        if ("layout/activity_my_red_packet_0".equals(tag)) {
          return new ActivityMyRedPacketBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_red_packet is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYRELATIONSHIP: {
        if ("layout/activity_my_relationship_0".equals(tag)) {
          return new ActivityMyRelationshipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_relationship is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYSTORECOMPANY: {
        if ("layout/activity_my_store_company_0".equals(tag)) {
          return new ActivityMyStoreCompanyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_store_company is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPAYMENTZONE: {
        if ("layout/activity_payment_zone_0".equals(tag)) {
          return new ActivityPaymentZoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_payment_zone is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREDPACKETZONE: {
        if ("layout/activity_red_packet_zone_0".equals(tag)) {
          return new ActivityRedPacketZoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_red_packet_zone is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEEDING: {
        if ("layout/activity_seeding_0".equals(tag)) {
          return new ActivitySeedingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_seeding is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEEDINGDETAIL: {
        if ("layout/activity_seeding_detail_0".equals(tag)) {
          return new ActivitySeedingDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_seeding_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELFSUPPORT: {
        if ("layout/activity_self_support_0".equals(tag)) {
          return new ActivitySelfSupportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_self_support is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWORLDHOME: {
        if ("layout/activity_world_home_0".equals(tag)) {
          return new ActivityWorldHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_world_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYYSYMESSAGE: {
        if ("layout/activity_ysy_message_0".equals(tag)) {
          return new ActivityYsyMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ysy_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYYSYMESSAGEDETAIL: {
        if ("layout/activity_ysy_message_detail_0".equals(tag)) {
          return new ActivityYsyMessageDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ysy_message_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYYSYMYDATA: {
        if ("layout/activity_ysy_my_data_0".equals(tag)) {
          return new ActivityYsyMyDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ysy_my_data is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYYSYMYKEHU: {
        if ("layout/activity_ysy_my_kehu_0".equals(tag)) {
          return new ActivityYsyMyKehuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ysy_my_kehu is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYYSYMYKEHUDETAIL: {
        if ("layout/activity_ysy_my_kehu_detail_0".equals(tag)) {
          return new ActivityYsyMyKehuDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ysy_my_kehu_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYYSYMYPOINT: {
        if ("layout/activity_ysy_my_point_0".equals(tag)) {
          return new ActivityYsyMyPointBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ysy_my_point is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYYSYNEWAPPLY: {
        if ("layout/activity_ysy_new_apply_0".equals(tag)) {
          return new ActivityYsyNewApplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ysy_new_apply is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYYUNSYHOME: {
        if ("layout/activity_yun_sy_home_0".equals(tag)) {
          return new ActivityYunSyHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_yun_sy_home is invalid. Received: " + tag);
      }
      // This is the first fragment layout, id 68. Its check and construction follow exactly the
      // same pattern as the activity cases above.
      case  LAYOUT_FRAGMENTCLOUDSBUYLIST: {
        if ("layout/fragment_clouds_buy_list_0".equals(tag)) {
          return new FragmentCloudsBuyListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_clouds_buy_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHANDBAGFANS: {
        if ("layout/fragment_handbag_fans_0".equals(tag)) {
          return new FragmentHandbagFansBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_handbag_fans is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHANDBAGZONE: {
        if ("layout/fragment_handbag_zone_0".equals(tag)) {
          return new FragmentHandbagZoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_handbag_zone is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPAYMENTZONEPRDLIST: {
        if ("layout/fragment_payment_zone_prd_list_0".equals(tag)) {
          return new FragmentPaymentZonePrdListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_payment_zone_prd_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHPRDLIST: {
        if ("layout/fragment_search_prd_list_0".equals(tag)) {
          return new FragmentSearchPrdListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_prd_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSELFSUPPORTPRDLIST: {
        if ("layout/fragment_self_support_prd_list_0".equals(tag)) {
          return new FragmentSelfSupportPrdListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_self_support_prd_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTUTORVISITCARD: {
        if ("layout/fragment_tutor_visit_card_0".equals(tag)) {
          return new FragmentTutorVisitCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tutor_visit_card is invalid. Received: " + tag);
      }
      case  LAYOUT_HEADERBACKWHITEINCLUDENOBG: {
        if ("layout/header_back_white_include_no_bg_0".equals(tag)) {
          return new HeaderBackWhiteIncludeNoBgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_back_white_include_no_bg is invalid. Received: " + tag);
      }
      case  LAYOUT_HEADERINCLUDEWHITEBGBACKGRAYIMG: {
        if ("layout/header_include_white_bg_back_gray_img_0".equals(tag)) {
          return new HeaderIncludeWhiteBgBackGrayImgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_include_white_bg_back_gray_img is invalid. Received: " + tag);
      }
      case  LAYOUT_HEADERLAYOUTINCLUDETRANSBGBACKGRAY: {
        if ("layout/header_layout_include_trans_bg_back_gray_0".equals(tag)) {
          return new HeaderLayoutIncludeTransBgBackGrayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_layout_include_trans_bg_back_gray is invalid. Received: " + tag);
      }
      case  LAYOUT_HEADERLAYOUTINCLUDETRANSBGBACKWHITE: {
        if ("layout/header_layout_include_trans_bg_back_white_0".equals(tag)) {
          return new HeaderLayoutIncludeTransBgBackWhiteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_layout_include_trans_bg_back_white is invalid. Received: " + tag);
      }
      case  LAYOUT_HEADERLAYOUTINCLUDEWHITEBGBACKGRAY: {
        if ("layout/header_layout_include_white_bg_back_gray_0".equals(tag)) {
          return new HeaderLayoutIncludeWhiteBgBackGrayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_layout_include_white_bg_back_gray is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDECLOUDSBUYMYSERVER: {
        if ("layout/include_clouds_buy_my_server_0".equals(tag)) {
          return new IncludeCloudsBuyMyServerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_clouds_buy_my_server is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEHANDBAGMONTHICONITEM: {
        if ("layout/include_handbag_month_icon_item_0".equals(tag)) {
          return new IncludeHandbagMonthIconItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_handbag_month_icon_item is invalid. Received: " + tag);
      }
      // Four empty-data layouts follow, ids 82 to 85. Each is its own resource with its own tag
      // string and binding class. A root view tagged for one of them is rejected by the other
      // three cases.
      case  LAYOUT_INCLUDELAYOUTEMPTYDATALIST: {
        if ("layout/include_layout_empty_data_list_0".equals(tag)) {
          return new IncludeLayoutEmptyDataListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_layout_empty_data_list is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDELAYOUTEMPTYDATALISTAPPBAR: {
        if ("layout/include_layout_empty_data_list_appbar_0".equals(tag)) {
          return new IncludeLayoutEmptyDataListAppbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_layout_empty_data_list_appbar is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDELAYOUTEMPTYDATALISTYSY: {
        if ("layout/include_layout_empty_data_list_ysy_0".equals(tag)) {
          return new IncludeLayoutEmptyDataListYsyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_layout_empty_data_list_ysy is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDELAYOUTEMPTYDATASEARCHLIST: {
        if ("layout/include_layout_empty_data_search_list_0".equals(tag)) {
          return new IncludeLayoutEmptyDataSearchListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_layout_empty_data_search_list is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDELAYOUTHANDBAGICONITEM: {
        if ("layout/include_layout_handbag_icon_item_0".equals(tag)) {
          return new IncludeLayoutHandbagIconItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_layout_handbag_icon_item is invalid. Received: " + tag);
      }
      // Id 87 is distinct from id 81 (include_handbag_month_icon_item). The extra "layout" in this
      // name is part of the resource name, so it is also part of the exact tag that must match.
      case  LAYOUT_INCLUDELAYOUTHANDBAGMONTHICONITEM: {
        if ("layout/include_layout_handbag_month_icon_item_0".equals(tag)) {
          return new IncludeLayoutHandbagMonthIconItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_layout_handbag_month_icon_item is invalid. Received: " + tag);
      }
      // This is the last case, id 88, matching the highest constant. A new layout with id 89 to
      // 100 would get its case added after this one.
      case  LAYOUT_LAYOUTHEADERSEARCHSELFSUPPORT: {
        if ("layout/layout_header_search_self_support_0".equals(tag)) {
          return new LayoutHeaderSearchSelfSupportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_header_search_self_support is invalid. Received: " + tag);
      }
    }
    // Reached only when the internal id has no case in this method. The caller returns the null as
    // is.
    return null;
  }

  /**
   * Translates the resource id first, and looks at the view only if the layout belongs to this
   * mapper. It then dispatches to one of the two switch methods. The result is a new binding for a
   * matching tag, or null for a layout this mapper does not handle. A RuntimeException is thrown
   * when a known layout's root has no tag. An IllegalArgumentException is thrown from a switch
   * method when the tag does not match the expected string.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An R.layout id that was never put into the table yields 0. This covers layouts without data
    // binding and layouts handled by the dependency mappers. Such ids skip everything below and
    // return null, which lets a merged mapper move on to another mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id check, so views from layouts this mapper does not know
      // are never required to carry a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view lacks a tag cannot be checked against its expected
        // string, so it fails here. It fails before the switch methods are called, which means
        // they never compare against null.
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into groups of 50 per lookup method
      switch((localizedLayoutId - 1) / 50) {
        // Quotient 0 covers internal ids 1 to 50. For example, id 38 gives (38 - 1) / 50 = 37 / 50
        // = 0, so it is handled by the first method.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Quotient 1 covers ids 51 to 100. For example, id 72 gives 71 / 50 = 1. Any other
        // quotient, which needs an id above 100, matches no case and reaches the null below.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Returned for an R.layout id that is not in the table, and for a quotient with no branch
    // above.
    return null;
  }

  /**
   * The overload for a layout whose binding spans several root views. It returns null when the
   * array is null or empty, and when the layout id is unknown. It also returns null when the first
   * view of a known layout carries a tag. The only other outcome is the RuntimeException thrown
   * when that first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] below can never fail on a null or zero-length array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the other views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached on every path that does not throw, including known layouts whose first view has a
    // tag.
    return null;
  }

  /**
   * The inverse of the tag check: given a tag string, returns the R.layout id it belongs to. It
   * returns 0 for a null tag or for any string that is not an exact key. For example,
   * "layout/activity_ms_home_0" gives R.layout.activity_ms_home, while the same text without the
   * trailing "_0" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns before touching InnerLayoutIdLookup, so a null tag does not trigger building the
    // 88-entry map.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys initializes that nested class, which fills the
    // map exactly once. Later calls only read it. Keys must match exactly, including case and
    // suffix.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes a hit. A miss maps to 0, the same not-found value the internal layout table uses, so
    // callers can test for 0 either way.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding resource id back into its name. Only id 0 is in the table. For any other id,
   * SparseArray.get returns null, and that null is passed straight back.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list of new mapper instances on each call. The capacity of 3 matches the three
   * adds, so the list never grows. This mapper's own layouts are not in the list; it only names
   * the other mappers to use alongside this one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // The mapper from the androidx data binding base adapters package, used for the layouts and
    // binding ids that package provides.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Written fully qualified because every mapper class shares the simple name
    // DataBinderMapperImpl. Importing it would clash with this class's own name.
    result.add(new com.chad.library.DataBinderMapperImpl());
    // This class is likewise named by its full package path, for the same name-clash reason as the
    // line above.
    result.add(new com.wode369.videocroplibrary.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder class, so its table is built only when convertBrIdToString first reads sKeys.
   * Java initializes a static nested class on first use, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 1 matches the single entry below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the data binding library's catch-all binding id, named "_all". It is the only id
      // this mapper can convert to a name.
      sKeys.put(0, "_all");
    }
  }

  /**
   * A nested holder class, initialized on first use, so the 88 string keys are hashed only if
   * getLayoutId is ever called with a non-null tag. Its keys must be the same strings the switch
   * cases compare against. getLayoutId(tag) and getDataBinder depend on that match for a round
   * trip: the R.layout id returned for a tag leads back to the case that accepts the same tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With an initial capacity of 88, HashMap allocates a table of 128 buckets. At the default
     * load factor of 0.75 that gives a resize threshold of 96, so all 88 entries fit without
     * rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(88);

    static {
      // Each key is the exact tag the matching switch case expects, and each value is the R.layout
      // id that INTERNAL_LAYOUT_ID_LOOKUP maps to an internal id. Changing a tag here without
      // changing its case, or the reverse, breaks that round trip. A put with an existing key
      // would replace the earlier value.
      sKeys.put("layout/activity_about_ours_0", com.belvivo.R.layout.activity_about_ours);
      sKeys.put("layout/activity_add_child_account_0", com.belvivo.R.layout.activity_add_child_account);
      sKeys.put("layout/activity_add_live_prepare_0", com.belvivo.R.layout.activity_add_live_prepare);
      sKeys.put("layout/activity_bag_bag_0", com.belvivo.R.layout.activity_bag_bag);
      sKeys.put("layout/activity_bank_list_0", com.belvivo.R.layout.activity_bank_list);
      sKeys.put("layout/activity_bank_listtest_0", com.belvivo.R.layout.activity_bank_listtest);
      sKeys.put("layout/activity_become_handbag_vip_0", com.belvivo.R.layout.activity_become_handbag_vip);
      sKeys.put("layout/activity_billions_subsidies_0", com.belvivo.R.layout.activity_billions_subsidies);
      sKeys.put("layout/activity_business_college_0", com.belvivo.R.layout.activity_business_college);
      sKeys.put("layout/activity_business_college_chapter_0", com.belvivo.R.layout.activity_business_college_chapter);
      sKeys.put("layout/activity_check_area_buy_0", com.belvivo.R.layout.activity_check_area_buy);
      sKeys.put("layout/activity_clouds_buy_center_0", com.belvivo.R.layout.activity_clouds_buy_center);
      sKeys.put("layout/activity_clouds_buy_dhq_0", com.belvivo.R.layout.activity_clouds_buy_dhq);
      sKeys.put("layout/activity_clouds_buy_duihuan_0", com.belvivo.R.layout.activity_clouds_buy_duihuan);
      sKeys.put("layout/activity_clouds_buy_fe_0", com.belvivo.R.layout.activity_clouds_buy_fe);
      sKeys.put("layout/activity_clouds_buy_gwq_0", com.belvivo.R.layout.activity_clouds_buy_gwq);
      sKeys.put("layout/activity_clouds_buy_ltq_0", com.belvivo.R.layout.activity_clouds_buy_ltq);
      sKeys.put("layout/activity_clouds_buy_ltqdh_0", com.belvivo.R.layout.activity_clouds_buy_ltqdh);
      sKeys.put("layout/activity_clouds_buy_ltqzs_0", com.belvivo.R.layout.activity_clouds_buy_ltqzs);
      sKeys.put("layout/activity_clouds_buy_qian_bao_0", com.belvivo.R.layout.activity_clouds_buy_qian_bao);
      sKeys.put("layout/activity_clouds_buy_sj_0", com.belvivo.R.layout.activity_clouds_buy_sj);
      sKeys.put("layout/activity_clouds_buy_sj_world_0", com.belvivo.R.layout.activity_clouds_buy_sj_world);
      sKeys.put("layout/activity_clouds_buy_szq_0", com.belvivo.R.layout.activity_clouds_buy_szq);
      sKeys.put("layout/activity_clouds_buy_thq_0", com.belvivo.R.layout.activity_clouds_buy_thq);
      sKeys.put("layout/activity_clouds_buy_xfj_0", com.belvivo.R.layout.activity_clouds_buy_xfj);
      sKeys.put("layout/activity_clouds_buy_xfjzh_0", com.belvivo.R.layout.activity_clouds_buy_xfjzh);
      sKeys.put("layout/activity_clouds_buy_xfq_0", com.belvivo.R.layout.activity_clouds_buy_xfq);
      sKeys.put("layout/activity_clouds_buy_ye_0", com.belvivo.R.layout.activity_clouds_buy_ye);
      sKeys.put("layout/activity_clouds_buy_yjtj_0", com.belvivo.R.layout.activity_clouds_buy_yjtj);
      sKeys.put("layout/activity_clouds_buy_zcb_0", com.belvivo.R.layout.activity_clouds_buy_zcb);
      sKeys.put("layout/activity_clouds_buy_zdxfq_0", com.belvivo.R.layout.activity_clouds_buy_zdxfq);
      sKeys.put("layout/activity_clouds_buy_zhhz_0", com.belvivo.R.layout.activity_clouds_buy_zhhz);
      sKeys.put("layout/activity_clouds_buy_zhhz_world_0", com.belvivo.R.layout.activity_clouds_buy_zhhz_world);
      sKeys.put("layout/activity_clouds_buy_zzq_0", com.belvivo.R.layout.activity_clouds_buy_zzq);
      sKeys.put("layout/activity_clouds_buy_zzqdh_0", com.belvivo.R.layout.activity_clouds_buy_zzqdh);
      sKeys.put("layout/activity_clouds_buy_zzqzs_0", com.belvivo.R.layout.activity_clouds_buy_zzqzs);
      sKeys.put("layout/activity_douyin_index_0", com.belvivo.R.layout.activity_douyin_index);
      sKeys.put("layout/activity_fans_flow_radar_0", com.belvivo.R.layout.activity_fans_flow_radar);
      sKeys.put("layout/activity_handbag_detail_0", com.belvivo.R.layout.activity_handbag_detail);
      sKeys.put("layout/activity_handbag_member_detail_0", com.belvivo.R.layout.activity_handbag_member_detail);
      sKeys.put("layout/activity_handbag_member_level_0", com.belvivo.R.layout.activity_handbag_member_level);
      sKeys.put("layout/activity_handbag_month_get_0", com.belvivo.R.layout.activity_handbag_month_get);
      sKeys.put("layout/activity_handbag_prd_0", com.belvivo.R.layout.activity_handbag_prd);
      sKeys.put("layout/activity_handbag_vip_fans_0", com.belvivo.R.layout.activity_handbag_vip_fans);
      sKeys.put("layout/activity_invite_rank_0", com.belvivo.R.layout.activity_invite_rank);
      sKeys.put("layout/activity_live_personal_center_0", com.belvivo.R.layout.activity_live_personal_center);
      sKeys.put("layout/activity_ms_home_0", com.belvivo.R.layout.activity_ms_home);
      sKeys.put("layout/activity_my_child_account_0", com.belvivo.R.layout.activity_my_child_account);
      sKeys.put("layout/activity_my_fans_0", com.belvivo.R.layout.activity_my_fans);
      sKeys.put("layout/activity_my_handbag_0", com.belvivo.R.layout.activity_my_handbag);
      sKeys.put("layout/activity_my_red_packet_0", com.belvivo.R.layout.activity_my_red_packet);
      sKeys.put("layout/activity_my_relationship_0", com.belvivo.R.layout.activity_my_relationship);
      sKeys.put("layout/activity_my_store_company_0", com.belvivo.R.layout.activity_my_store_company);
      sKeys.put("layout/activity_payment_zone_0", com.belvivo.R.layout.activity_payment_zone);
      sKeys.put("layout/activity_red_packet_zone_0", com.belvivo.R.layout.activity_red_packet_zone);
      sKeys.put("layout/activity_seeding_0", com.belvivo.R.layout.activity_seeding);
      sKeys.put("layout/activity_seeding_detail_0", com.belvivo.R.layout.activity_seeding_detail);
      sKeys.put("layout/activity_self_support_0", com.belvivo.R.layout.activity_self_support);
      sKeys.put("layout/activity_world_home_0", com.belvivo.R.layout.activity_world_home);
      sKeys.put("layout/activity_ysy_message_0", com.belvivo.R.layout.activity_ysy_message);
      sKeys.put("layout/activity_ysy_message_detail_0", com.belvivo.R.layout.activity_ysy_message_detail);
      sKeys.put("layout/activity_ysy_my_data_0", com.belvivo.R.layout.activity_ysy_my_data);
      sKeys.put("layout/activity_ysy_my_kehu_0", com.belvivo.R.layout.activity_ysy_my_kehu);
      sKeys.put("layout/activity_ysy_my_kehu_detail_0", com.belvivo.R.layout.activity_ysy_my_kehu_detail);
      sKeys.put("layout/activity_ysy_my_point_0", com.belvivo.R.layout.activity_ysy_my_point);
      sKeys.put("layout/activity_ysy_new_apply_0", com.belvivo.R.layout.activity_ysy_new_apply);
      sKeys.put("layout/activity_yun_sy_home_0", com.belvivo.R.layout.activity_yun_sy_home);
      sKeys.put("layout/fragment_clouds_buy_list_0", com.belvivo.R.layout.fragment_clouds_buy_list);
      sKeys.put("layout/fragment_handbag_fans_0", com.belvivo.R.layout.fragment_handbag_fans);
      sKeys.put("layout/fragment_handbag_zone_0", com.belvivo.R.layout.fragment_handbag_zone);
      sKeys.put("layout/fragment_payment_zone_prd_list_0", com.belvivo.R.layout.fragment_payment_zone_prd_list);
      sKeys.put("layout/fragment_search_prd_list_0", com.belvivo.R.layout.fragment_search_prd_list);
      sKeys.put("layout/fragment_self_support_prd_list_0", com.belvivo.R.layout.fragment_self_support_prd_list);
      sKeys.put("layout/fragment_tutor_visit_card_0", com.belvivo.R.layout.fragment_tutor_visit_card);
      sKeys.put("layout/header_back_white_include_no_bg_0", com.belvivo.R.layout.header_back_white_include_no_bg);
      sKeys.put("layout/header_include_white_bg_back_gray_img_0", com.belvivo.R.layout.header_include_white_bg_back_gray_img);
      sKeys.put("layout/header_layout_include_trans_bg_back_gray_0", com.belvivo.R.layout.header_layout_include_trans_bg_back_gray);
      sKeys.put("layout/header_layout_include_trans_bg_back_white_0", com.belvivo.R.layout.header_layout_include_trans_bg_back_white);
      sKeys.put("layout/header_layout_include_white_bg_back_gray_0", com.belvivo.R.layout.header_layout_include_white_bg_back_gray);
      sKeys.put("layout/include_clouds_buy_my_server_0", com.belvivo.R.layout.include_clouds_buy_my_server);
      sKeys.put("layout/include_handbag_month_icon_item_0", com.belvivo.R.layout.include_handbag_month_icon_item);
      sKeys.put("layout/include_layout_empty_data_list_0", com.belvivo.R.layout.include_layout_empty_data_list);
      sKeys.put("layout/include_layout_empty_data_list_appbar_0", com.belvivo.R.layout.include_layout_empty_data_list_appbar);
      sKeys.put("layout/include_layout_empty_data_list_ysy_0", com.belvivo.R.layout.include_layout_empty_data_list_ysy);
      sKeys.put("layout/include_layout_empty_data_search_list_0", com.belvivo.R.layout.include_layout_empty_data_search_list);
      sKeys.put("layout/include_layout_handbag_icon_item_0", com.belvivo.R.layout.include_layout_handbag_icon_item);
      sKeys.put("layout/include_layout_handbag_month_icon_item_0", com.belvivo.R.layout.include_layout_handbag_month_icon_item);
      // The last of the 88 keys, matching the final case, id 88. A new layout needs its tag added
      // here as well as in the internal table and the switch.
      sKeys.put("layout/layout_header_search_self_support_0", com.belvivo.R.layout.layout_header_search_self_support);
    }
  }
}
