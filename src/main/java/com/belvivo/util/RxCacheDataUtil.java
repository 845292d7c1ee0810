/*
 * Stores home-page, promotion, search and auth data in the ApiDataMmkvUtils key-value store under
 * fixed string keys. Every list save removes its key when given a null or empty list, instead of
 * storing an empty value. Some saves keep only a leading slice from ListUtil.subList before
 * storing. Getters hand back whatever the store returns; getSearchHistoryList is the only one that
 * turns a null into an empty list. clear wipes the MMKV-backed store, while clearOldData clears
 * the separate RxCacheProvider cache.
 */
package com.belvivo.util;

import android.text.TextUtils;

import com.calrolix.lib.base.util.ListUtil;
import com.holen.rxcache.lib.RxCacheProvider;
import com.belvivo.bean.HomeBannerInfo;
import com.belvivo.bean.HomeOtherTabBean;
import com.belvivo.bean.HomeSecKillGoodsBean;
import com.belvivo.bean.LowerLeverMembersBean;
import com.belvivo.bean.PrdListTopBannerBean;
import com.belvivo.bean.PromotionPrdTabBean;
import com.belvivo.bean.model.GroupPrdBean;
import com.belvivo.bean.model.HomeStaggeredBean;
import com.belvivo.bean.model.PromotionSecKillBean;
import com.belvivo.bean.model.SearchSelfPrdModel;
import com.belvivo.home.bean.HomeIconInfo;
import com.belvivo.home.bean.HomePagerIconBean;
import com.belvivo.ui.view.slide.adpter.PromotionBannerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Eagerly created singleton with no fields of its own; all state lives in ApiDataMmkvUtils.
 */
public class RxCacheDataUtil {
    private static final RxCacheDataUtil ourInstance = new RxCacheDataUtil();

    public static RxCacheDataUtil getInstance() {
        return ourInstance;
    }

    private RxCacheDataUtil() {
    }

    //活动背景
    public static final String KEY_HOME_ACT_BG_IMAGES = "key_home_act_bg_images";
    //首页图片
    public static final String KEY_HOME_IMAGE_ITEM = "key_home_image_item";
    public static final String KEY_HOME_ICON_LIST = "key_home_icon_list";
    //首页瀑布流数据
    public static final String KEY_HOME_STAGGERED_LIST = "key_home_staggered_list";
    public static final String KEY_HOME_PAGER_ICON_LIST = "key_home_pager_icon_list";
    //首页显示轮播
    public static final String KEY_HOME_BANNER_LIST = "key_home_banner_list";
    //首页一行图标
    public static final String KEY_HOME_ONE_LINE_ICON_LIST = "key_home_one_line_icon_list";
    //除商城之外的top list
    public static final String KEY_HOME_TOP_TAB_LIST = "key_home_top_tab_list";
    //组队底部list
    public static final String KEY_HOME_GROUP_DB_LIST = "key_home_group_db_list";
    /**
     * Current key for the group product list. KEY_HOME_GROUP_DB_LIST is only ever removed, which
     * happens in getHomeGroupDbList.
     */
    public static final String KEY_HOME_GROUP_DB_PRD_LIST = "key_home_group_db_prd_list";

    //秒杀
    public static final String KEY_HOME_SEC_KILL_LIST = "key_home_sec_kill_list";
    //超级补贴
    public static final String KEY_HOME_BILLIONS_SUBSIDIES_LIST = "key_home_billions_subsidies_list";
    //自定义秒杀商品列表
    public static final String KEY_HOME_SELF_SEC_KILL_LIST = "key_home_self_sec_kill_list";
    //自定义特卖商品列表
    public static final String KEY_HOME_SALE_PRD_LIST = "key_home_sale_prd_list";
    public static final String KEY_HOME_LIVE_PRD_LIST = "key_home_live_banner_list";
    //超值福利
    public static final String KEY_HOME_GIFT_GAB_LIST = "key_home_gift_gab_list";

    public static final String KEY_PROMOTION_PRD_TAB_LIST = "key_promotion_prd_tab_list";
    public static final String KEY_PROMOTION_BANNER_LIST = "key_promotion_banner_list";
    public static final String KEY_PROMOTION_SEC_KILL_LIST = "key_promotion_sec_kill_list";

    /**
     * Holds a boolean rather than a list; it is written by saveTaoBaoAuth for both true and false.
     */
    public static final String KEY_TAO_BAO_IS_AUTH = "key_tao_bao_is_auth";

    //搜索历史
    public static final String KEY_SEARCH_HISTORY_LIST = "key_search_history_list";

    /**
     * TextUtils.isEmpty is true for both null and "", so either input removes the entry instead of
     * storing a blank string.
     */
    public void saveHomeActBgImages(String data) {
        if (TextUtils.isEmpty(data)) {
            ApiDataMmkvUtils.getInstance().remove(KEY_HOME_ACT_BG_IMAGES);
            return;
        }
        ApiDataMmkvUtils.getInstance().put(KEY_HOME_ACT_BG_IMAGES, data);
    }

    public String getHomeActBgImages() {
        return ApiDataMmkvUtils.getInstance().getString(KEY_HOME_ACT_BG_IMAGES);
    }

    public void saveHomeImageItemJson(String data) {
        if (TextUtils.isEmpty(data)) {
            ApiDataMmkvUtils.getInstance().remove(KEY_HOME_IMAGE_ITEM);
            return;
        }
        ApiDataMmkvUtils.getInstance().put(KEY_HOME_IMAGE_ITEM, data);
    }

    public String getHomeImageItemJson() {
        return ApiDataMmkvUtils.getInstance().getString(KEY_HOME_IMAGE_ITEM);
    }

    /**
     * The whole list is stored, with no trimming.
     */
    public void saveHomeStaggeredList(List<HomeStaggeredBean> dataList) {
        if (ListUtil.isEmpty(dataList)) {
            ApiDataMmkvUtils.getInstance().remove(KEY_HOME_STAGGERED_LIST);
            return;
        }
        ApiDataMmkvUtils.getInstance().put(KEY_HOME_STAGGERED_LIST, dataList);
    }

    public List<HomeStaggeredBean> getHomeStaggeredList() {
        return ApiDataMmkvUtils.getInstance().getList(KEY_HOME_STAGGERED_LIST);
    }

    public void saveHomeBannerList(List<HomeBannerInfo> dataList) {
        if (ListUtil.isEmpty(dataList)) {
            ApiDataMmkvUtils.getInstance().remove(KEY_HOME_BANNER_LIST);
            return;
        }
        ApiDataMmkvUtils.getInstance().put(KEY_HOME_BANNER_LIST, dataList);
    }

    public List<HomeBannerInfo> getHomeBannerList() {
        return ApiDataMmkvUtils.getInstance().getList(KEY_HOME_BANNER_LIST);
    }

    public void saveHomeIconList(List<HomeIconInfo> dataList) {
        if (ListUtil.isEmpty(dataList)) {
            ApiDataMmkvUtils.getInstance().remove(KEY_HOME_ICON_LIST);
            return;
        }

        // Only the slice ListUtil.subList returns for bounds 0 to 10 is cached, so later reads see
        // the leading icons rather than the full list.
        List<HomeIconInfo> iconInfoList = ListUtil.subList(dataList, 0, 10);
        ApiDataMmkvUtils.getInstance().put(KEY_HOME_ICON_LIST, iconInfoList);
    }

    public List<HomeIconInfo> getHomeIconList() {
        return ApiDataMmkvUtils.getInstance().getList(KEY_HOME_ICON_LIST);
    }

    public void saveHomeOneLineIconList(List<HomeIconInfo> dataList) {
        if (ListUtil.isEmpty(dataList)) {
            ApiDataMmkvUtils.getInstance().remove(KEY_HOME_ONE_LINE_ICON_LIST);
            return;
        }

        // Cached under its own key and limited to the ListUtil.subList slice for bounds 0 to 5.
        List<HomeIconInfo> infoList = ListUtil.subList(dataList, 0, 5);
        ApiDataMmkvUtils.getInstance().put(KEY_HOME_ONE_LINE_ICON_LIST, infoList);
    }

    public List<HomeIconInfo> getHomeOneLineIconList() {
        return ApiDataMmkvUtils.getInstance().getList(KEY_HOME_ONE_LINE_ICON_LIST);
    }

    public void saveHomePagerIconList(List<HomePagerIconBean> dataList) {
        if (ListUtil.isEmpty(dataList)) {
            ApiDataMmkvUtils.getInstance().remove(KEY_HOME_PAGER_ICON_LIST);
            return;
        }

        // Same 0 to 5 slice as the one-line icons, stored under the pager icon key.
        List<HomePagerIconBean> infoList = ListUtil.subList(dataList, 0, 5);
        ApiDataMmkvUtils.getInstance().put(KEY_HOME_PAGER_ICON_LIST, infoList);
    }

    public List<HomePagerIconBean> getHomePagerIconList() {
        return ApiDataMmkvUtils.getInstance().getList(KEY_HOME_PAGER_ICON_LIST);
    }

    /**
     * An empty or null list removes the key. Otherwise only the ListUtil.subList slice for bounds
     * 0 to 5 is written.
     */
    public void saveHomeTopTabList(List<HomeOtherTabBean> dataList) {
        if (ListUtil.isEmpty(dataList)) {
            ApiDataMmkvUtils.getInstance().remove(KEY_HOME_TOP_TAB_LIST);
            return;
        }
        //先存几个
        List<HomeOtherTabBean> tabBeanList = ListUtil.subList(dataList, 0, 5);
        ApiDataMmkvUtils.getInstance().put(KEY_HOME_TOP_TAB_LIST, tabBeanList);
    }

    public List<HomeOtherTabBean> getHomeTopTabList() {
        return ApiDataMmkvUtils.getInstance().getList(KEY_HOME_TOP_TAB_LIST);
    }

    //保存组队商品列表
    public void saveHomeGroupDbList(List<GroupPrdBean.RecordsBean> dataList) {
        // Empty input clears only the current key; the legacy key is removed by the getter.
        if (ListUtil.isEmpty(dataList)) {
            ApiDataMmkvUtils.getInstance().remove(KEY_HOME_GROUP_DB_PRD_LIST);
            return;
        }
        // Keeps the slice for bounds 0 to 2, so the cache holds at most the leading two records
        // that subList yields.
        List<GroupPrdBean.RecordsBean> infoList = ListUtil.subList(dataList, 0, 2);
        ApiDataMmkvUtils.getInstance().put(KEY_HOME_GROUP_DB_PRD_LIST, infoList);
    }

    //获取组队商品列表，并移除旧key的数据
    public List<GroupPrdBean.RecordsBean> getHomeGroupDbList() {
        // The legacy key is removed on every read, before the current key is read. Old data is
        // therefore dropped the first time the list is fetched, and repeat calls are harmless.
        ApiDataMmkvUtils.getInstance().remove(KEY_HOME_GROUP_DB_LIST);
        return ApiDataMmkvUtils.getInstance().getList(KEY_HOME_GROUP_DB_PRD_LIST);
    }

    //保存秒杀列表
    public void saveHomeSecKillList(List<HomeSecKillGoodsBean> dataList) {
        // Stored in full, unlike the trimmed icon and tab lists.
        if (ListUtil.isEmpty(dataList)) {
            ApiDataMmkvUtils.getInstance().remove(KEY_HOME_SEC_KILL_LIST);
            return;
        }
        ApiDataMmkvUtils.getInstance().put(KEY_HOME_SEC_KILL_LIST, dataList);
    }

    //获取秒杀列表
    public List<HomeSecKillGoodsBean> getHomeSecKillList() {
        return ApiDataMmkvUtils.getInstance().getList(KEY_HOME_SEC_KILL_LIST);
    }

    //保存自定义秒杀商品列表
    public void saveHomeSelfSecKillList(List<SearchSelfPrdModel.RecordsBean> dataList) {
        // Self sec-kill, sale and gift-bag lists share the same record type but are kept under
        // separate keys.
        if (ListUtil.isEmpty(dataList)) {
            ApiDataMmkvUtils.getInstance().remove(KEY_HOME_SELF_SEC_KILL_LIST);
            return;
        }
        ApiDataMmkvUtils.getInstance().put(KEY_HOME_SELF_SEC_KILL_LIST, dataList);
    }

    //自定义秒杀商品列表
    public List<SearchSelfPrdModel.RecordsBean> getHomeSelfSecKillList() {
        return ApiDataMmkvUtils.getInstance().getList(KEY_HOME_SELF_SEC_KILL_LIST);
    }


    public void saveHomeSalePrdList(List<SearchSelfPrdModel.RecordsBean> dataList) {
        if (ListUtil.isEmpty(dataList)) {
            ApiDataMmkvUtils.getInstance().remove(KEY_HOME_SALE_PRD_LIST);
            return;
        }
        ApiDataMmkvUtils.getInstance().put(KEY_HOME_SALE_PRD_LIST, dataList);
    }

    public List<SearchSelfPrdModel.RecordsBean> getHomeSalePrdList() {
        return ApiDataMmkvUtils.getInstance().getList(KEY_HOME_SALE_PRD_LIST);
    }

    /**
     * Stored under KEY_HOME_LIVE_PRD_LIST, whose string value differs from the constant name;
     * existing data depends on that value.
     */
    public void saveHomeLivePrdList(List<PrdListTopBannerBean> dataList) {
        if (ListUtil.isEmpty(dataList)) {
            ApiDataMmkvUtils.getInstance().remove(KEY_HOME_LIVE_PRD_LIST);
            return;
        }
        ApiDataMmkvUtils.getInstance().put(KEY_HOME_LIVE_PRD_LIST, dataList);
    }

    public List<PrdListTopBannerBean> getHomeLivePrdList() {
        return ApiDataMmkvUtils.getInstance().getList(KEY_HOME_LIVE_PRD_LIST);
    }


    public void saveHomeGiftBagList(List<SearchSelfPrdModel.RecordsBean> dataList) {
        if (ListUtil.isEmpty(dataList)) {
            ApiDataMmkvUtils.getInstance().remove(KEY_HOME_GIFT_GAB_LIST);
            return;
        }
        ApiDataMmkvUtils.getInstance().put(KEY_HOME_GIFT_GAB_LIST, dataList);
    }

    public List<SearchSelfPrdModel.RecordsBean> getHomeGiftBagList() {
        return ApiDataMmkvUtils.getInstance().getList(KEY_HOME_GIFT_GAB_LIST);
    }


    /**
     * Promotion banners and sec-kill lists are stored untrimmed; only the promotion tab list below
     * is sliced.
     */
    public void savePromotionBannerList(List<PromotionBannerBean> dataList) {
        if (ListUtil.isEmpty(dataList)) {
            ApiDataMmkvUtils.getInstance().remove(KEY_PROMOTION_BANNER_LIST);
            return;
        }
        ApiDataMmkvUtils.getInstance().put(KEY_PROMOTION_BANNER_LIST, dataList);
    }

    public List<PromotionBannerBean> getPromotionBannerList() {
        return ApiDataMmkvUtils.getInstance().getList(KEY_PROMOTION_BANNER_LIST);
    }

    public void savePromotionSecKillList(List<PromotionSecKillBean> dataList) {
        if (ListUtil.isEmpty(dataList)) {
            ApiDataMmkvUtils.getInstance().remove(KEY_PROMOTION_SEC_KILL_LIST);
            return;
        }
        ApiDataMmkvUtils.getInstance().put(KEY_PROMOTION_SEC_KILL_LIST, dataList);
    }

    public List<PromotionSecKillBean> getPromotionSecKillList() {
        return ApiDataMmkvUtils.getInstance().getList(KEY_PROMOTION_SEC_KILL_LIST);
    }


    public void savePromotionPrdTabList(List<PromotionPrdTabBean> dataList) {
        if (ListUtil.isEmpty(dataList)) {
            ApiDataMmkvUtils.getInstance().remove(KEY_PROMOTION_PRD_TAB_LIST);
            return;
        }
        // Same 0 to 5 slicing as the home tab list.
        List<PromotionPrdTabBean> tabBeanList = ListUtil.subList(dataList, 0, 5);
        ApiDataMmkvUtils.getInstance().put(KEY_PROMOTION_PRD_TAB_LIST, tabBeanList);
    }

    public List<PromotionPrdTabBean> getPromotionPrdTabList() {
        return ApiDataMmkvUtils.getInstance().getList(KEY_PROMOTION_PRD_TAB_LIST);
    }

    public void saveTaoBaoAuth(boolean isAuth) {
        // Written for both true and false; nothing in this class removes this key.
        ApiDataMmkvUtils.getInstance().put(KEY_TAO_BAO_IS_AUTH, isAuth);
    }

    public boolean isTaoBaoAuth4Js() {
        return ApiDataMmkvUtils.getInstance().getBoolean(KEY_TAO_BAO_IS_AUTH);
    }

    /**
     * 保存搜索历史
     *
     * @param dataList 搜索历史
     */
    public void saveSearchHistoryList(List<String> dataList) {
        // An empty history removes the key, which has the same effect as clearSearchHistoryList.
        if (ListUtil.isEmpty(dataList)) {
            ApiDataMmkvUtils.getInstance().remove(KEY_SEARCH_HISTORY_LIST);
            return;
        }
        ApiDataMmkvUtils.getInstance().put(KEY_SEARCH_HISTORY_LIST, dataList);
    }

    public void clearSearchHistoryList() {
        ApiDataMmkvUtils.getInstance().remove(KEY_SEARCH_HISTORY_LIST);
    }


    /**
     * 获取搜索历史
     */
    public List<String> getSearchHistoryList() {
        List<String> keyList = ApiDataMmkvUtils.getInstance().getList(KEY_SEARCH_HISTORY_LIST);
        // Replaces a missing entry with a new ArrayList, so callers can add to the result without
        // a null check.
        if (keyList == null) {
            keyList = new ArrayList<>();
        }
        return keyList;
    }

    /**
     * 清理全部本地数据
     */
    public void clear() {
        // Calls clear on the shared ApiDataMmkvUtils store in one step instead of removing the
        // keys above one by one. The RxCacheProvider cache is not touched.
        ApiDataMmkvUtils.getInstance().clear();
    }

    //清理旧数据
    public void clearOldData() {
        //清理本地缓存
        RxCacheProvider.clearCache();
    }


    /**
     * Nothing is cached for lower-level members here; this always returns null, so callers must
     * handle null.
     */
    public LowerLeverMembersBean.RecordsBean getLowerLeverMembers() {
        return null;
    }

    public void saveLowerLeverMembers(LowerLeverMembersBean.RecordsBean recordsBean) {
    }


}
