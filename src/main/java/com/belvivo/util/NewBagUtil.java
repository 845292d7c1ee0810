/*
 * Maps a super gift bag rule id to a level check and a level icon resource.
 */
package com.belvivo.util;

import com.calrolix.lib.base.util.ParseUtil;
import com.belvivo.R;

/**
 * 超级大礼包等级：规则 id 1 为普通，2 为 VIP，3 起为 V1、V2 ...（显示见 PrdUtil.getShowLevelNum）
 */
public class NewBagUtil {

    /**
     * 等级高于普通（规则 id 大于 1）
     */
    public static boolean isLevelGreaterThanV1(String newBagRuleId) {
        // True for VIP and above. Examples: "2" gives true, "1" gives false, and "3" gives true.
        return ParseUtil.parseInt(newBagRuleId) > 1;
    }

    /**
     * 等级图标；没有对应图标的等级返回透明图
     */
    public static int getLevelRes(int newBagRuleId) {
        switch (newBagRuleId) {
            // Ids 0 and 1 share the normal-level icon.
            case 0:
            case 1:
                return R.drawable.ic_handbag_level_0;
            case 2:
                return R.drawable.ic_handbag_level_vip;
            case 3:
                return R.drawable.ic_handbag_level_1;
            case 4:
                return R.drawable.ic_handbag_level_2;
            case 5:
                return R.drawable.ic_handbag_level_3;
            default:
                // Any id outside 0 to 5, negative ones included, gets a transparent drawable, so
                // no icon appears.
                return R.drawable.bg_image_transparent;
        }
    }
}
