/*
 * Calls fastjson to read and write JSON, printing parse errors and returning null or an empty list
 * instead of throwing.
 */
package com.calrolix.lib.base.util;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON through fastjson. Text that does not parse gives null (an empty list for lists).
 */
public class FastJsonUtils {

    public static <T> T parseObject(String json, Class<T> clazz) {
        try {
            return JSON.parseObject(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> List<T> parseList(String json, Class<T> clazz) {
        try {
            List<T> list = JSON.parseArray(json, clazz);
            // A null from parseArray also becomes an empty list, so callers can iterate without a
            // null check.
            return list == null ? new ArrayList<>() : list;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public static String object2Json(Object object) {
        // Not wrapped: a serialization error reaches the caller.
        return JSON.toJSONString(object);
    }
}
