/*
 * Keeps the day's flash-sale session table as a JSON string and parses it into
 * PromotionSecKillTabBean objects on request.
 */
package com.belvivo.data;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belvivo.bean.PromotionSecKillTabBean;

import java.util.List;

/**
 * 本地固定的 json 数据
 */
public class JsonData {

    /**
     * 限时秒杀的场次（当天的时间段），hourType 为接口查询该场商品用的参数
     */
    private static final String PROMOTION_SEC_KILL_TAB = "["
            + "{\"itemTitleTime\":\"06:00\",\"hourType\":\"6\",\"startTime\":\"06:00:00\",\"endTime\":\"10:00:00\"},"
            + "{\"itemTitleTime\":\"10:00\",\"hourType\":\"10\",\"startTime\":\"10:00:00\",\"endTime\":\"14:00:00\"},"
            + "{\"itemTitleTime\":\"14:00\",\"hourType\":\"14\",\"startTime\":\"14:00:00\",\"endTime\":\"18:00:00\"},"
            + "{\"itemTitleTime\":\"18:00\",\"hourType\":\"18\",\"startTime\":\"18:00:00\",\"endTime\":\"22:00:00\"},"
            + "{\"itemTitleTime\":\"22:00\",\"hourType\":\"22\",\"startTime\":\"22:00:00\",\"endTime\":\"23:59:59\"}"
            + "]";

    /**
     * 每次返回新的列表（调用方会改写其中的时间）
     */
    public static List<PromotionSecKillTabBean> getPromotionSecKillTab() {
        // The anonymous TypeToken subclass keeps the List<PromotionSecKillTabBean> type for Gson,
        // which without it would fill the list with maps. The five sessions come back in
        // start-time order, and the last ends at 23:59:59.
        return new Gson().fromJson(PROMOTION_SEC_KILL_TAB, new TypeToken<List<PromotionSecKillTabBean>>() {
        }.getType());
    }
}
