/*
 * Describes one time-slot tab of a sale. secKillStatus is meant to be compared against the three
 * STATUS constants, which are its only named values.
 */
package com.belvivo.bean;

import java.io.Serializable;

public class PromotionSecKillTabBean implements Serializable {
    public static final int STATUS_END = 0;//当前已结束
    public static final int STATUS_START = 1;//当前开始
    public static final int STATUS_PRE = 2;//下一场

    public String itemTitleTime = "";//例: 上午9:00
    public String hourType = "";//例: 抢购中,即将开抢
    public int secKillStatus;//0:当前已结束,1:当前开始,2:下一场
    public String startTime;
    public String endTime;
}
