/*
 * Holds constants and checks for classifying products by string codes: sort-tab flags, platform
 * ids, differentiation flags and live statuses. Each check is a literal.equals on its argument, so
 * a null argument gives false. Display helpers are built on the platform checks: getLeftImage puts
 * a platform logo span before a title, getPrdLogo maps a platform id to a drawable resource, and
 * getMarketPriceDesc builds a reference price label. The self-operated branches choose a different
 * drawable when MyApplication.isAppAuditAccount() is true.
 */
package com.belvivo.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;

import com.calrolix.lib.base.util.ResourceUtil;
import com.calrolix.lib.base.util.StringUtil;
import com.belvivo.MyApplication;
import com.belvivo.R;
import com.belvivo.view.MyImageSpan;

public class PrdUtil {
    /** 综合 */
    public static final int TAB_FLAG_COMPOSITE = 0;
    /** 价格--降序 */
    public static final int TAB_FLAG_PRICE_DESC = 1;
    /** 价格--升序 */
    public static final int TAB_FLAG_PRICE_ASC = 2;
    /** 销量--降序 */
    public static final int TAB_FLAG_SALE_DESC = 3;
    /** 销量--升序 */
    public static final int TAB_FLAG_SALE_ASC = 4;
    /** 最新商品 */
    public static final int TAB_FLAG_NEW_PRD = 5;

    /** 京东商品 */
    public static final String PLATFORM_ID_JD = "jd";
    /** 拼多多商品 */
    public static final String PLATFORM_ID_PDD = "pdd";
    /** 淘宝商品 */
    public static final String PLATFORM_ID_TAO_BAO = "taobao";
    /** 唯品会商品 */
    public static final String PLATFORM_ID_WPH = "wph";
    /** 自营商品 */
    public static final String PLATFORM_ID_SELF = "alimall";

    /** 全渠道商品(新零售) */
    public static boolean isNewRetailPrd(String prdId) {
        // Matches one fixed product id. Putting the literal first makes a null prdId return false
        // instead of throwing.
        return "264".equals(prdId);
    }

    /** 直播短视频标识 */
    public static final String LIVE_SHORT_VIDEO_DIFFERENTIATE = "1";
    /** 图标短视频标识 */
    public static final String ICON_SHORT_VIDEO_DIFFERENTIATE = "2";
    /** 瀑布流-icon */
    public static final String STAGGERED_ICON = "icon";

    /** 商品差异标识 */
    public static final String DIFFERENTIATE_1 = "1";// 抖品
    public static final String DIFFERENTIATE_2 = "2";// 新人专享
    public static final String DIFFERENTIATE_3 = "3";
    public static final String DIFFERENTIATE_4 = "4";
    public static final String DIFFERENTIATE_5 = "5";// 热销榜
    public static final String DIFFERENTIATE_6 = "6";// 新品
    public static final String DIFFERENTIATE_7 = "7";
    public static final String DIFFERENTIATE_8 = "8";
    public static final String DIFFERENTIATE_10 = "10";
    public static final String DIFFERENTIATE_11 = "11";
    public static final String DIFFERENTIATE_12 = "12";
    public static final String DIFFERENTIATE_13 = "13";
    public static final String DIFFERENTIATE_14 = "14";
    public static final String DIFFERENTIATE_15 = "15";
    public static final String DIFFERENTIATE_16 = "16";
    public static final String DIFFERENTIATE_17 = "17";// 拍品（直播商品）
    public static final String DIFFERENTIATE_18 = "18";// 抖品（自营商品）

    public static boolean isHandbagPrd(String differentiate) {
        // Compares against the literal "316", which is not one of the DIFFERENTIATE_ constants
        // above.
        return "316".equals(differentiate);
    }

    /** 判断是京东 */
    public static boolean isJdPrd(String platformId) {
        return PLATFORM_ID_JD.equals(platformId);
    }

    /** 是否显示补贴不减差价 */
    public static boolean isShowThq(String prdId) {
        // True only for the four listed ids. Any other value, including null, gives false.
        return "376".equals(prdId)
                || "430".equals(prdId)
                || "434".equals(prdId)
                || "436".equals(prdId);
    }

    /** 判断是拼多多 */
    public static boolean isPddPrd(String platformId) {
        return PLATFORM_ID_PDD.equals(platformId);
    }

    /** 判断是淘宝 */
    public static boolean isTaoBaoPrd(String platformId) {
        return PLATFORM_ID_TAO_BAO.equals(platformId);
    }

    /** 判断是唯品会 */
    public static boolean isWphPrd(String platformId) {
        return PLATFORM_ID_WPH.equals(platformId);
    }

    /** 判断是自营商品 */
    public static boolean isSelfPrd(String platformId) {
        return PLATFORM_ID_SELF.equals(platformId);
    }

    /** 全渠道 */
    public static boolean isQddPrd(String platformId) {
        // Compares the platform id with the literal "421", not with any of the PLATFORM_ID_
        // constants.
        return "421".equals(platformId);
    }

    /** 根据平台id 前面添加平台LOGO */
    public static SpannableString getLeftImage(Context context, String platformId, String title) {
        // Logo size for JD, PDD and Taobao comes from R.dimen.sw_px_15 and is converted to pixels
        // by ResourceUtil.getPx.
        int dimenRes_drawable = R.dimen.sw_px_15;
        String titleText = title == null ? "" : title;
        // The two leading spaces reserve index 0 for the image span, which covers only [0, 1). The
        // second space separates the logo from the text. A null title becomes an empty string.
        SpannableString ss = new SpannableString("  " + titleText);
        Drawable d;
        int width = ResourceUtil.getPx(dimenRes_drawable);
        int height = ResourceUtil.getPx(dimenRes_drawable);
        // Only JD, PDD and Taobao get a sized logo. Every other id, including "wph" and null,
        // falls into the else branch, unlike getPrdLogo, which has a separate case for wph.
        if (isJdPrd(platformId)) { // 京东
            d = context.getResources().getDrawable(R.drawable.ic_jd);
        } else if (isPddPrd(platformId)) { // 拼多多
            d = context.getResources().getDrawable(R.drawable.ic_pdd);
        } else if (isTaoBaoPrd(platformId)) { // 淘宝
            d = context.getResources().getDrawable(R.drawable.ic_tb);
        } else {
            // 自营商品
            if (MyApplication.isAppAuditAccount()) {
                d = context.getResources().getDrawable(R.drawable.ic_self_prd_sh);
            } else {
                d = context.getResources().getDrawable(R.drawable.ic_self_prd);
            }
            // In this branch the self-operated drawable is given 0x0 bounds, unlike the sized
            // platform logos.
            width = 0;
            height = 0;
        }
        d.setBounds(0, 0, width, height);
        ss.setSpan(new MyImageSpan(d), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /** 根据平台id获取平台logo */
    public static int getPrdLogo(String platformId) {
        // Starts at 0, which is never a valid resource id, and stays 0 when no platform matches,
        // including for null and for the "421" id.
        int res = 0;
        if (isJdPrd(platformId)) { // 京东
            res = R.drawable.ic_jd;
        } else if (isPddPrd(platformId)) { // 拼多多
            res = R.drawable.ic_pdd;
        } else if (isTaoBaoPrd(platformId)) { // 淘宝
            res = R.drawable.ic_tb;
        } else if (isWphPrd(platformId)) { // 唯品会
            res = R.drawable.ic_wph_prd;
        } else if (isSelfPrd(platformId)) { // 自营
            if (MyApplication.isAppAuditAccount()) {
                res = R.drawable.ic_self_prd_sh;
            } else {
                res = R.drawable.ic_self_prd;
            }
        }
        return res;
    }

    /** 获取平台市场价描述 */
    public static String getMarketPriceDesc(String platformId, String price) {
        StringBuilder builder = new StringBuilder();
        String formattedPrice = StringUtil.replaceSurplusZero(price);
        // Known platforms get their name and 参考价 before the ¥ sign. For example, "jd" with price
        // "99" gives "京东参考价¥" followed by the formatted price. Self-operated and unknown ids get
        // only ¥ and the price.
        if (isJdPrd(platformId)) { // 京东
            builder.append("京东参考价¥").append(formattedPrice);
        } else if (isWphPrd(platformId)) { // 唯品会
            builder.append("唯品会参考价¥").append(formattedPrice);
        } else if (isPddPrd(platformId)) { // 拼多多
            builder.append("拼多多参考价¥").append(formattedPrice);
        } else if (isTaoBaoPrd(platformId)) { // 淘宝
            builder.append("淘宝参考价¥").append(formattedPrice);
        } else {
            builder.append("¥").append(formattedPrice);
        }
        return builder.toString();
    }

    /** 判断直播商品状态：3是直播预告 */
    public static boolean isLivePreview(String status) {
        // Null-safe: a null status returns false.
        return "3".equals(status);
    }

    /** 判断直播商品状态：1直播中 */
    public static boolean isLiving(String status) {
        return "1".equals(status);
    }

    /** 获取展示的等级文案 */
    public static String getShowLevelNum(long level) {
        // Level 2 gives "ip", because replaceAll removes every "v" from "vip". Higher levels are
        // shifted down by two, so 5 gives "3". Levels 0, 1 and any negative value give "0".
        if (level == 2) {
            return "vip".replaceAll("v", "");
        } else if(level > 2) {
            return String.valueOf(level - 2);
        }
        return "0";
    }
}
