// Stand-in for the shop's API server: partner-platform goods (JD, PDD, Taobao, VIP, Douyin) and promotion channels, from the seed's lists.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import static stubserver.Store.o;
import static stubserver.Store.s;

/**
 * The partner platforms' goods are seed lists ("jdProducts", "pddProducts" …) in those platforms' own field names.
 * A list call filters them by the query (or JSON body) fields the table names, by a keyword on the title field, and
 * pages them; the answer is shaped as the app's bean for that call.
 */
final class OtherApi {

    private OtherApi() {
    }

    /** method path | collection | shape | keyword field of the items | exact filters */
    private static final String[][] LISTS = {
            {"POST other/jd/searchProduct", "jdProducts", "jd", "skuName", "eliteId,cid1"},
            {"GET other/jd/queryProductByCategory", "jdProducts", "jd", "skuName", "eliteId"},
            {"GET other/jd/queryForYouProductByCategory", "jdProducts", "jd", "skuName", "cid1"},
            {"GET other/jd/getMoreVideoGoodsList", "jdVideoProducts", "jd", "skuName", ""},
            {"GET other/jd/getProductCategory", "jdCategories", "data", "", "parentId,grade"},
            {"POST other/pdd/getCategory", "pddCategories", "list", "", ""},
            {"POST other/pdd/getPlatformList2", "pddProducts", "list", "goodsName", "optId"},
            {"GET other/pdd/getMoreSkillList", "pddSecKill", "list", "goodsName", ""},
            {"GET other/tb/getMaterialList", "tbProducts", "page", "title", ""},
            {"GET other/tb/getTbOmnibusMaterial", "tbProducts", "tbIndex", "title", "materialId"},
            {"GET other/tb/getMoreOneProduct", "oneYuanProducts", "oneYuan", "title", ""},
            {"GET other/wph/queryGoodsByCategory", "wphProducts", "list", "goodsName", "jxCode"},
            {"GET other/wph/search", "wphProducts", "list", "goodsName", ""},
            {"GET other/douYin/getDouYinCategoryList", "dyCategories", "list", "", ""},
            {"POST other/douYin/getDouYinProductSearchList", "dyProducts", "list", "title", "firstCids"},
            {"GET other/otherIndex/getFlashSaleProduct", "flashSales", "list", "goodsName", "hourType"},
            {"GET other/otherIndex/getHotCommodity", "hotCommodities", "list", "", ""},
            {"GET other/otherIndex/getJdActivity", "jdActivities", "focus", "", ""},
            {"GET other/otherIndex/getJuHotProduct", "promotionSales", "focus", "", "activity"},
            {"GET other/otherIndex/getNinePiecesOfNineProductCommodity", "nineNineProducts", "focus", "", "resource"},
            {"GET other/otherIndex/getProductByOtherCategoryId", "otherCategoryProducts", "list", "", "id=categoryId"},
            {"GET other/otherIndex/getPromotionCategoryList", "promotionTabs", "list", "", ""},
            {"GET other/otherIndex/getProtmotionActivityList", "promotionBanners", "list", "", ""},
            {"GET other/otherIndex/getSubsidySwitchProductCategoryList", "subsidyTabs", "list", "", ""},
            {"GET other/otherIndex/getTbSubsidySwitchProduct", "subsidyProducts", "subsidy", "", "switchId"},
            {"GET other/otherIndex/otherCategory", "otherCategories", "list", "", ""},
            {"GET other/other/queryHeadLine", "headLines", "list", "", ""},
            {"GET goods/materials/getPddMaterialList", "pddMaterials", "data", "", "resource"},
    };

    static void register(ShopServer srv) {
        Store s = srv.store;
        for (String[] l : LISTS) srv.on(l[0], r -> list(s, r, l));

        // ---- single goods and promotion links ----
        srv.on("GET other/tb/getProductsDetail", r -> o("tbSearchDTO", item(s, "tbProducts", "itemId", r.q("goodsId"))));
        srv.on("GET other/pdd/getGoodsDetail", r -> {
            JsonObject p = item(s, "pddProducts", "goodsSign", r.q("goodsSign"));
            return o("pddDdkGoodsDetailResponse", o("goodsDetailResponse", p), "selfFees", s(p, "selfFees"), "shareMake", s(p, "shareMake"));
        });
        srv.on("GET other/pdd/getGoodsRecommend", r -> o("goodsBasicDetailResponse", o("list",
                Store.limit(Store.where(s.list("pddProducts"), p -> !String.valueOf(r.q("goodsSignList")).contains(String.valueOf(s(p, "goodsSign")))), r.q("limit")))));
        srv.on("GET other/wph/info/{id}", r -> item(s, "wphProducts", "goodsId", r.v("id")));
        srv.on("GET other/wph/getSimilarRecommendGoodsList", r -> Store.where(s.list("wphProducts"), p -> !String.valueOf(r.q("goodsId")).equals(s(p, "goodsId"))));
        srv.on("GET other/wph/iconLinks", r -> s.root.get("wphIconLinks"));
        srv.on("GET other/douYin/getDouYinDetail", r -> item(s, "dyProducts", "goodsId", r.q("goodsId")));
        srv.on("GET union/convert", r -> item(s, "dyProducts", "goodsId", Store.first(r.q("goodsId"), r.q("goods_id"))));
        srv.on("POST other/jd/getJdPromotionUrl", r -> {
            r.user();
            JsonObject p = r.b("skuId") != null ? item(s, "jdProducts", "skuId", r.b("skuId")) : item(s, "jdProducts", "materialUrl", r.b("materialId"));
            String url = Store.first(s(p, "materialUrl"), s.url + "/h5/jd?sku=" + s(p, "skuId"));
            return o("clickURL", url, "shortURL", url);
        });
        srv.on("POST other/pdd/getPddPromoteUrl", r -> {
            JsonObject me = r.user();
            JsonArray signs = r.body().has("goodsSignList") ? r.body().getAsJsonArray("goodsSignList") : new JsonArray();
            JsonObject p = item(s, "pddProducts", "goodsSign", signs.isEmpty() ? null : signs.get(0).getAsString());
            String url = s.url + "/h5/pdd?goods=" + s(p, "goodsSign") + "&member=" + s(me, "id");
            return o("url", url, "shortUrl", url, "schemaUrl", "true".equals(r.b("generateSchemaUrl"))
                    ? "pinduoduo://com.xunmeng.pinduoduo/duo_coupon_landing.html?goods_sign=" + s(p, "goodsSign") : null);
        });
        srv.on("GET other/pdd/getPddAuth", r -> "true".equals(s(r.user(), "pddAuthorized")) ? new JsonArray()
                : Store.arr(o("authUrl", s.url + "/h5/pddAuthorize?member=" + s(r.user(), "id"))));
        srv.on("GET other/wph/changeUrl", r -> {
            JsonObject p = item(s, "wphProducts", "goodsId", r.q("id"));
            String url = Store.first(s(p, "url"), s.url + "/h5/wph?goods=" + s(p, "goodsId"));
            return o("url", url, "deeplinkUrl", url);
        });
        srv.on("GET other/tb/getCommand", r -> "￥" + Integer.toHexString(String.valueOf(r.q("url")).hashCode()) + "￥ " + Store.first(r.q("text"), ""));
        srv.on("GET other/tb/getData", r -> ShopServer.GSON.toJson(Store.page(Store.matching(s.list("tbProducts"), r.params, "key"), r)));
        srv.on("GET other/otherIndex/recognitionTbLink", r -> {
            String text = String.valueOf(r.q("content"));
            for (JsonElement e : s.list("tbProducts")) {
                JsonObject p = e.getAsJsonObject();
                if (text.contains(String.valueOf(s(p, "itemId"))) || s(p, "title") != null && text.contains(s(p, "title")))
                    return o("goodsId", s(p, "itemId"), "title", s(p, "title"), "salePrice", s(p, "zkFinalPrice"),
                            "marketPrice", s(p, "reservePrice"), "couponPrice", s(p, "couponAmount"), "profitPrice", s(p, "selfFees"));
            }
            throw new ShopServer.Fail(500, "No goods found in the text");
        });
        srv.on("GET other/otherIndex/getProtmotionActivityProductByCategoryId", r -> {
            JsonObject me = r.userOrNull();
            if (s.root.has("pddAuthUrl") && (me == null || !"true".equals(s(me, "pddAuthorized"))))
                return ShopServer.Raw.json(ShopServer.envelope(600, "Authorise PDD first", s(s.root, "pddAuthUrl")));
            JsonObject page = Store.page(Store.where(s.list("promotionProducts"), p -> String.valueOf(r.q("id")).equals(s(p, "categoryId"))), r);
            JsonArray items = new JsonArray(); // each product as the app reads it: its platform and its fields as a JSON text
            for (JsonElement e : page.getAsJsonArray("records")) items.add(o("type", s(e.getAsJsonObject(), "type"), "json", e.toString()));
            return ShopServer.Raw.json(ShopServer.envelope(0, "success", items));
        });
    }

    private static Object list(Store s, ShopServer.Req r, String[] l) {
        Map<String, String> in = new HashMap<>(r.params);
        for (String k : r.body().keySet()) in.put(k, s(r.body(), k));
        JsonArray items = s.list(l[1]);
        for (String f : l[4].split(",")) {
            if (f.isEmpty()) continue;
            String[] qf = f.split("=");
            String want = in.get(qf[0]);
            String field = qf.length > 1 ? qf[1] : qf[0];
            if (want != null && !want.isEmpty()) items = Store.where(items, p -> want.equals(s(p, field)));
        }
        JsonElement skuIds = r.body().get("skuIds"); // JD goods asked for by id (the detail screen)
        if (skuIds != null && skuIds.isJsonArray()) items = Store.where(items, p -> skuIds.getAsJsonArray().contains(p.get("skuId")));
        String kw = Store.first(in.get("keyword"), in.get("q"), in.get("key"));
        if (!l[3].isEmpty() && kw != null) items = Store.where(items, p -> String.valueOf(s(p, l[3])).contains(kw));
        int no = Math.max(1, Store.num(Store.first(in.get("pageNo"), in.get("pageIndex"), in.get("page"), "1")));
        int size = Math.max(1, Store.num(Store.first(in.get("pageSize"), in.get("limit"), "20")));
        JsonObject page = Store.page(items, no, size);
        switch (l[2]) {
            case "jd":
                return o("data", page.get("records"), "totalCount", items.size());
            case "page":
                return page;
            case "data":
                return o("data", page.get("records"));
            case "focus":
                return o("focusContextDOS", page.get("records"));
            case "subsidy":
                return o("responseVOList", page.get("records"));
            case "tbIndex":
                return o("dataList", page.get("records"));
            case "oneYuan":
                return o("resultList", page.get("records"), "totalCount", items.size());
            default:
                return page.get("records");
        }
    }

    private static JsonObject item(Store s, String coll, String field, String id) {
        JsonObject p = s.find(coll, field, id);
        if (p == null) throw new ShopServer.Fail(500, "No such goods: " + id);
        return p;
    }
}
