/*
 * Describes one selectable payment channel: an int type code, a drawable id for its icon, a
 * display name, a package number and a selected flag. Static constants pair each type code with a
 * drawable id and a name string. The names are read once when the class loads through a lookup
 * that takes no Context, and initNameValue can later overwrite all fourteen of them from a given
 * Context. Because the names are shared statics, initNameValue must run before beans are built for
 * those beans to carry the refreshed text.
 */
package com.belvivo.bean.model;

import android.content.Context;

import com.calrolix.lib.base.util.ResourceUtil;
import com.belvivo.R;

import java.io.Serializable;

public class PayChannelListBean implements Serializable {

    /**
     * Type codes run 0 to 9 and 26 to 29 and are not contiguous, so code comparing payType should
     * use these constants rather than a range.
     */
    public static final int WX_PAY = 0;
    public static final int WX_PAY_LOGO = R.drawable.ic_wx_pay;
    /**
     * Non-final, unlike the code and logo, so initNameValue can replace it; every name field in
     * this class follows that pattern.
     */
    public static String WX_PAY_NAME = ResourceUtil.getStringNullContext(R.string.weixin);

    public static final int ZFB_PAY = 1;
    public static final int ZFB_PAY_LOGO = R.drawable.ic_zfb_pay;
    public static String ZFB_PAY_NAME = ResourceUtil.getStringNullContext(R.string.zfbzf);

    public static final int CARGO_PAY = 2;
    public static final int CARGO_PAY_LOGO = R.drawable.ic_cargo_pay;
    public static String CARGO_PAY_NAME = ResourceUtil.getStringNullContext(R.string.hkzf);

    public static final int NEW_RETAIL_PAY = 3;
    public static final int NEW_RETAIL_PAY_LOGO = R.drawable.ic_pc_money;
    public static String NEW_RETAIL_PAY_NAME = ResourceUtil.getStringNullContext(R.string.ychlzf);

    public static final int BONUS_PAY = 4;
    public static final int BONUS_PAY_LOGO = R.drawable.ic_balance_pay;
    public static String BONUS_PAY_NAME = ResourceUtil.getStringNullContext(R.string.yezf);

    public static final int HANDBAG_PAY = 5;
    public static final int HANDBAG_PAY_LOGO = R.drawable.ic_pc_handbag;
    public static String HANDBAG_PAY_NAME = ResourceUtil.getStringNullContext(R.string.hyzf);

    /**
     * 消费积分支付
     */
    public static final int INTEGRAL_CATEGORY_PAY = 9;
    /**
     * Its code, 9, is declared ahead of codes 6 to 8 but does not clash with them.
     */
    public static final int INTEGRAL_CATEGORY_LOGO = R.drawable.pay_icon_jf_n;
    public static String INTEGRAL_CATEGORY_NAME = ResourceUtil.getStringNullContext(R.string.jifengzf);

    public static final int YJG_CONSUMPTION_POINTS_PAY = 6;
    /**
     * Logo ids from here on are non-final statics, so a reassignment anywhere changes the icon
     * that every later reader gets.
     */
    public static int YJG_CONSUMPTION_POINTS_PAY_LOGO = R.drawable.ic_yjg_point_pay;
    public static String YJG_CONSUMPTION_POINTS_PAY_NAME = ResourceUtil.getStringNullContext(R.string.xfq);
    public static final int YJG_FOREIGN_CONSUMPTION_POINTS_PAY = 26;
    public static int YJG_FOREIGN_CONSUMPTION_POINTS_PAY_LOGO = R.drawable.ic_yjg_point_pay_en;
    /**
     * Each foreign variant reuses its domestic pair's string resource, so the two show identical
     * names and differ only by type code and drawable.
     */
    public static String YJG_FOREIGN_CONSUMPTION_POINTS_PAY_NAME = ResourceUtil.getStringNullContext(R.string.xfq);
    public static final int YJG_CONSUMPTION_COUPON_PAY = 7;
    public static int YJG_CONSUMPTION_COUPON_PAY_LOGO = R.drawable.ic_yjg_coupon_pay;
    public static String YJG_CONSUMPTION_COUPON_PAY_NAME = ResourceUtil.getStringNullContext(R.string.thq);
    public static final int YJG_FOREIGN_CONSUMPTION_COUPON_PAY = 27;
    public static int YJG_FOREIGN_CONSUMPTION_COUPON_PAY_LOGO = R.drawable.ic_yjg_coupon_pay_en;
    public static String YJG_FOREIGN_CONSUMPTION_COUPON_PAY_NAME = ResourceUtil.getStringNullContext(R.string.thq);
    public static final int YJG_CONSUMPTION_GOLD_PAY = 8;
    public static int YJG_CONSUMPTION_GOLD_PAY_LOGO = R.drawable.pay_icon_xfj_n;
    public static String YJG_CONSUMPTION_GOLD_PAY_NAME = ResourceUtil.getStringNullContext(R.string.xfj);
    public static final int YJG_FOREIGN_CONSUMPTION_GOLD_PAY = 28;
    public static int YJG_FOREIGN_CONSUMPTION_GOLD_PAY_LOGO = R.drawable.pay_icon_xfj_n_en;
    public static String YJG_FOREIGN_CONSUMPTION_GOLD_PAY_NAME = ResourceUtil.getStringNullContext(R.string.xfj);
    public static final int YJG_GIFT_CONSUMPTION_PAY = 29;
    public static int YJG_GIFT_CONSUMPTION_PAY_LOGO = R.drawable.icon_pay_gwq;
    public static String YJG_GIFT_CONSUMPTION_PAY_NAME = ResourceUtil.getStringNullContext(R.string.ShoppingVoucher);

    private int payType;
    private int payChannelIcon;
    private String payChannelName;
    /**
     * Plain long defaulting to 0; no constructor sets it, so only setPackageNumber gives it a
     * value.
     */
    private long packageNumber;
    private boolean isSelected;

    /**
     * Reassigns all fourteen name fields from the same resources as the static initialisers; beans
     * built earlier keep the names they were given.
     */
    public static void initNameValue(Context activity) {
        WX_PAY_NAME = ResourceUtil.getString(activity, R.string.weixin);
        ZFB_PAY_NAME = ResourceUtil.getString(activity, R.string.zfbzf);
        CARGO_PAY_NAME = ResourceUtil.getString(activity, R.string.hkzf);
        NEW_RETAIL_PAY_NAME = ResourceUtil.getString(activity, R.string.ychlzf);
        BONUS_PAY_NAME = ResourceUtil.getString(activity, R.string.yezf);
        HANDBAG_PAY_NAME = ResourceUtil.getString(activity, R.string.hyzf);
        INTEGRAL_CATEGORY_NAME = ResourceUtil.getString(activity, R.string.jifengzf);
        YJG_CONSUMPTION_POINTS_PAY_NAME = ResourceUtil.getString(activity, R.string.xfq);
        YJG_FOREIGN_CONSUMPTION_POINTS_PAY_NAME = ResourceUtil.getString(activity, R.string.xfq);
        YJG_CONSUMPTION_COUPON_PAY_NAME = ResourceUtil.getString(activity, R.string.thq);
        YJG_FOREIGN_CONSUMPTION_COUPON_PAY_NAME = ResourceUtil.getString(activity, R.string.thq);
        YJG_CONSUMPTION_GOLD_PAY_NAME = ResourceUtil.getString(activity, R.string.xfj);
        YJG_FOREIGN_CONSUMPTION_GOLD_PAY_NAME = ResourceUtil.getString(activity, R.string.xfj);
        YJG_GIFT_CONSUMPTION_PAY_NAME = ResourceUtil.getString(activity, R.string.ShoppingVoucher);
    }

    /**
     * Parameter order is type, name, icon, as in new PayChannelListBean(WX_PAY, WX_PAY_NAME,
     * WX_PAY_LOGO); the name string is captured now, so a later initNameValue call does not change
     * it.
     */
    public PayChannelListBean(int payType, String payChannelName, int payChannelIcon) {
        this.payType = payType;
        this.payChannelName = payChannelName;
        this.payChannelIcon = payChannelIcon;
    }

    /**
     * Leaves payType at 0, which equals WX_PAY, with a null name, icon id 0 and the flag false.
     */
    public PayChannelListBean() {
    }

    public long getPackageNumber() {
        return packageNumber;
    }

    public void setPackageNumber(long packageNumber) {
        this.packageNumber = packageNumber;
    }

    public int getPayChannelIcon() {
        return payChannelIcon;
    }

    public void setPayChannelIcon(int payChannelIcon) {
        this.payChannelIcon = payChannelIcon;
    }

    public String getPayChannelName() {
        return payChannelName;
    }

    public void setPayChannelName(String payChannelName) {
        this.payChannelName = payChannelName;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Only this bean's flag changes; nothing here unselects other beans.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
