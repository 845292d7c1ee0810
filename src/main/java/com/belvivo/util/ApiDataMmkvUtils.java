/*
 * Key-value persistence over MMKV's default instance, reached through a lazily created singleton.
 * Typed put and get pairs delegate straight to MMKV, with defaults of empty string, 0, 0.0f, false
 * or an empty set. Objects are turned into bytes by FastJsonUtils, stored as byte arrays, and read
 * back through decodeBytes. The lower section fixes keys for cached home-screen data and pairs one
 * save with one get for each.
 */
package com.belvivo.util;

import com.calrolix.livelib.live.login.FastJsonUtils;
import com.tencent.mmkv.MMKV;
import com.belvivo.bean.CustomizationInfo;
import com.belvivo.bean.HomeActPromotionInfoBean;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ApiDataMmkvUtils {
    /**
     * Static, yet assigned in the private constructor, which runs once when the holder is first
     * loaded; before the first getInstance it is null.
     */
    private static MMKV mmkv;

    private ApiDataMmkvUtils() {
        // MMKV.defaultMMKV throws if MMKV has not been initialized, so MMKV.initialize must run
        // before the first getInstance call.
        mmkv = MMKV.defaultMMKV();
    }

    /**
     * The JVM loads this holder on the first getInstance call, and its class-initialization rules
     * make that creation lazy and thread-safe.
     */
    private static class MmkvHolder {
        private static final ApiDataMmkvUtils INSTANCE = new ApiDataMmkvUtils();
    }

    public static ApiDataMmkvUtils getInstance() {
        return ApiDataMmkvUtils.MmkvHolder.INSTANCE;
    }

    public MMKV getMmkv() {
        return mmkv;
    }

    //---------------------------------------String---------------------------------------

    public void put(String key, String value) {
        getMmkv().encode(key, value);
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return getMmkv().getString(key, defaultValue);
    }

    //---------------------------------------int---------------------------------------

    public void put(String key, int value) {
        getMmkv().encode(key, value);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        return getMmkv().getInt(key, defaultValue);
    }

    //---------------------------------------Object---------------------------------------

    public <T> T getObject(String key) {
        // The return type is inferred from the caller's variable. If the stored object has another
        // type, the ClassCastException surfaces at the caller's assignment, not here.
        return FastJsonUtils.byteToObject(getMmkv().decodeBytes(key));
    }

    public <T> List<T> getList(String key) {
        // The cast is unchecked, so element types are not verified.
        return (List<T>) FastJsonUtils.byteToObject(getMmkv().decodeBytes(key));
    }

    public void put(String key, Object value) {
        // Serializes through FastJsonUtils and stores the result under key, which is what
        // getObject and getList decode.
        put(key, FastJsonUtils.objectToByte(value));
    }

    //---------------------------------------bytes[]---------------------------------------

    public void put(String key, byte[] value) {
        getMmkv().encode(key, value);
    }

    //---------------------------------------long---------------------------------------

    public void put(String key, long value) {
        getMmkv().encode(key, value);
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    public long getLong(String key, long defaultValue) {
        return getMmkv().getLong(key, defaultValue);
    }

    //---------------------------------------float---------------------------------------

    public void put(String key, float value) {
        getMmkv().encode(key, value);
    }

    public float getFloat(String key) {
        return getFloat(key, 0.0f);
    }

    public float getFloat(String key, float defaultValue) {
        return getMmkv().getFloat(key, defaultValue);
    }

    //---------------------------------------boolean---------------------------------------

    public void put(String key, boolean value) {
        getMmkv().encode(key, value);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return getMmkv().getBoolean(key, defaultValue);
    }

    //---------------------------------------Set<String>---------------------------------------

    public void put(String key, Set<String> value) {
        getMmkv().encode(key, value);
    }

    public Set<String> getStringSet(String key) {
        // Collections.emptySet is immutable, so a caller that wants to add to the result must copy
        // it first.
        return getStringSet(key, Collections.<String>emptySet());
    }

    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        return getMmkv().getStringSet(key, defaultValue);
    }

    public Map<String, ?> getAll() {
        return getMmkv().getAll();
    }

    public boolean contains(String key) {
        return getMmkv().contains(key);
    }

    public void remove(String key) {
        getMmkv().remove(key);
    }

    public void clear() {
        // Wipes every key in the default MMKV store, including values written through getMmkv() by
        // any other caller.
        getMmkv().clear();
    }

    //---------------------------------------以上是通用的保存读取---------------------------------------


    public static final String KEY_HOME_PRD_TOP_LIST = "key_home_prd_top_list_";

    public void saveHomePrdTopInfo(CustomizationInfo info) {
        // Null is replaced by an empty CustomizationInfo, so a later read returns an empty object
        // instead of the previously cached one.
        if (info == null) {
            info = new CustomizationInfo();
        }
        ApiDataMmkvUtils.getInstance().put(KEY_HOME_PRD_TOP_LIST, FastJsonUtils.objectToByte(info));
    }

    public CustomizationInfo getHomePrdTopList() {
        // Reads the key that saveHomePrdTopInfo writes. The key strings are what link stored data
        // to these methods, so changing a constant's value strands data saved under the old one.
        return (CustomizationInfo) FastJsonUtils.byteToObject(getMmkv().decodeBytes(KEY_HOME_PRD_TOP_LIST));
    }

    public static final String KEY_HOME_CUSTOMIZATION_INFO = "key_home_customization_info_";

    public void saveHomeCustomizationInfo(CustomizationInfo info) {
        // Same null-to-empty rule as saveHomePrdTopInfo, under a separate key.
        if (info == null) {
            info = new CustomizationInfo();
        }
        ApiDataMmkvUtils.getInstance().put(KEY_HOME_CUSTOMIZATION_INFO, FastJsonUtils.objectToByte(info));
    }

    public CustomizationInfo getHomeCustomizationInfo() {
        return (CustomizationInfo) FastJsonUtils.byteToObject(getMmkv().decodeBytes(KEY_HOME_CUSTOMIZATION_INFO));
    }

    public static final String KEY_HOME_ACT_PROMOTION_INFO = "key_home_act_promotion_info";

    public void saveHomeActPromotionList(HomeActPromotionInfoBean info) {
        // Null becomes an empty HomeActPromotionInfoBean, so getHomeActPromotionList then returns
        // an empty bean.
        if (info == null) {
            info = new HomeActPromotionInfoBean();
        }
        ApiDataMmkvUtils.getInstance().put(KEY_HOME_ACT_PROMOTION_INFO, FastJsonUtils.objectToByte(info));
    }

    public HomeActPromotionInfoBean getHomeActPromotionList() {
        return (HomeActPromotionInfoBean) FastJsonUtils.byteToObject(getMmkv().decodeBytes(KEY_HOME_ACT_PROMOTION_INFO));
    }
}
