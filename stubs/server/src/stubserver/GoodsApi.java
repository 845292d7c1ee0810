// Stand-in for the shop's API server: catalog, categories, banners and icons, search, product detail and SKUs, reviews, favourites, seeding posts, materials.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static stubserver.Store.copy;
import static stubserver.Store.d;
import static stubserver.Store.o;
import static stubserver.Store.s;

/**
 * Products carry the fields of the app's list beans (id, name, productImg, sliders "a;b", minPrice, marketPrice,
 * groupPrice, salesVolume, providerId, isForeignProduct, categoryId …) and "skus" [{id, name, price, stock …}];
 * the stock of a product is the sum of its SKUs'.
 */
final class GoodsApi {

    private GoodsApi() {
    }

    static void register(ShopServer srv) {
        Store s = srv.store;

        // ---- home ----
        srv.list("GET goods/indexAPI/bannerList", "banners", "site", "differentiate");
        srv.list("GET goods/indexAPI/getHomePagerIcon", "homeIcons");
        srv.list("GET goods/indexAPI/indexIcon", "homeIcons", "differentiate");
        srv.on("GET goods/indexAPI/newIndexIcon", r -> {
            JsonArray pages = new JsonArray();
            JsonArray icons = s.list("homeIcons");
            for (int i = 0; i < icons.size(); i += 10) pages.add(o("indexIcon", Store.page(icons, i / 10 + 1, 10).get("records")));
            return pages;
        });
        srv.list("GET goods/indexAPI/homeGoodsTab", "homeGoodsTabs");
        srv.on("GET goods/indexAPI/getProductPopList", r -> s.list("productPops").isEmpty() ? null : s.list("productPops").get(0));
        srv.on("GET goods/indexAPI/systemMessage", r -> s.root.get("systemMessage"));
        srv.on("GET goods/indexAPI/selectAdvertising", r -> s.root.get("advertising"));
        srv.on("POST goods/indexAPI/saveAdvertisingLog", r -> s.add("advertisingLogs", copy(r.body())));
        srv.on("GET goods/indexAPI/getCurrentTime", r -> Store.now());
        srv.list("GET goods/indexAPI/themeList", "themes", "isLhs");
        srv.list("GET goods/indexAPI/lhsCity", "cityGroups");
        srv.list("GET goods/indexAPI/getBrandIntroduction", "brands");
        srv.list("GET goods/indexAPI/productSearchRecommend", "hotSearches");
        srv.page("GET goods/indexAPI/productListPage", "actPromotions");
        srv.on("GET goods/indexAPI/todayRecommend", r -> s.where("products", p -> "true".equals(s(p, "recommend"))));
        srv.on("GET goods/indexAPI/getRankingProductList", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("rankings")) {
                JsonObject rank = copy(e.getAsJsonObject());
                JsonArray top = sorted(s, inCategory(s, s(rank, "categoryId")), "volume", "desc");
                JsonArray listed = new JsonArray();
                for (JsonElement p : Store.limit(top, "3")) {
                    JsonObject item = copy(p.getAsJsonObject());
                    if (!item.has("hotNum")) item.addProperty("hotNum", s(item, "salesVolume")); // popularity: the sales when no other is set
                    listed.add(item);
                }
                rank.add("productsList", listed);
                out.add(rank);
            }
            return Store.page(out, r).get("records");
        });
        srv.on("GET goods/indexAPI/iconLink", r -> {
            JsonObject me = r.user();
            String url = r.q("url");
            return url + (url.contains("?") ? "&" : "?") + "phone=" + s(me, "phone");
        });
        srv.on("POST goods/indexAPI/changeUrl", r -> {
            JsonObject me = r.user();
            String url = r.need("url");
            return o("h5Url", url + (url.contains("?") ? "&" : "?") + "phone=" + s(me, "phone") + "&skipType=" + r.b("skipType"), "miniAppUrl", "");
        });

        // ---- categories ----
        srv.on("GET goods/indexAPI/goodsCategory", r -> children(s, null));
        srv.on("GET goods/indexAPI/getCategoryByParentId/{id}", r -> o("category", children(s, r.v("id"))));
        srv.on("GET goods/indexAPI/getCategoryInfoById/{id}", r -> {
            JsonArray tabs = new JsonArray();
            for (JsonElement c : children(s, r.v("id")))
                tabs.add(o("id", s(c.getAsJsonObject(), "id"), "name", s(c.getAsJsonObject(), "name"), "title", s(c.getAsJsonObject(), "name")));
            return tabs;
        });
        srv.on("GET goods/indexAPI/getMainCategoryInfoByCategoryId/{categoryId}", r -> category(s, r.v("categoryId")));
        srv.on("GET goods/product/CategoryProductListByCategoryId/{id}", r -> {
            JsonObject c = copy(category(s, r.v("id")));
            JsonArray products = Store.limit(inCategory(s, r.v("id")), r.q("limit"));
            c.add("products", products);
            c.add("productsList", products);
            return c;
        });
        srv.on("GET goods/product/getCategoryProductListByCategoryId/{id}", r ->
                o("productsList", Store.limit(inCategory(s, r.v("id")), "10")));
        srv.on("GET goods/product/productListByCategoryId", r -> Store.page(search(s, r), r).get("records"));
        srv.on("GET goods/product/getProductCategory/{id}", r -> {
            JsonArray ids = new JsonArray();
            for (JsonObject c = s.byId("categories", s(s.need("products", r.v("id")), "categoryId")); c != null; c = s.byId("categories", s(c, "parentId")))
                ids.add(s(c, "id"));
            return ids;
        });

        // ---- search and detail ----
        srv.on("GET goods/indexAPI/searchProduct", r -> Store.page(search(s, r), r));
        srv.on("GET goods/product/getProductDetail/{id}", r -> {
            JsonObject p = s.need("products", r.v("id"));
            JsonObject d = copy(p);
            JsonObject me = r.userOrNull();
            d.addProperty("stock", stock(p));
            d.addProperty("isCollect", me != null && favorite(s, me, s(p, "id")) != null ? 1 : 0);
            d.addProperty("commentsAmount", s.where("comments", c -> s(p, "id").equals(s(c, "productId"))).size());
            return d;
        });
        srv.on("GET goods/product/getSkuByProductId/{id}", r -> s.need("products", r.v("id")).getAsJsonArray("skus"));
        srv.on("GET goods/product/getDetailBySkuId/{id}", r -> {
            JsonObject sku = sku(s, r.v("id"))[1];
            int left = (int) d(sku, "stock");
            return o("hint", s(sku, "hint") != null ? s(sku, "hint") : left <= 0 ? "Sold out" : left < 10 ? "Only " + left + " left" : "");
        });

        // ---- reviews ----
        srv.on("GET goods/comment/productCommentList/{id}", r ->
                Store.page(Store.where(s.list("comments"), c -> r.v("id").equals(s(c, "productId"))), r));
        srv.on("GET goods/comment/myCommentList", r -> Store.page(s.mine("comments", r.user()), r));

        // ---- favourites ----
        srv.on("GET goods/collect/addCollectProduct", r -> {
            JsonObject me = r.user();
            s.need("products", r.q("productId"));
            JsonObject f = favorite(s, me, r.q("productId"));
            return f != null ? f : s.add("favorites", o("memberId", s(me, "id"), "productId", r.q("productId"), "createdAt", Store.now()));
        });
        srv.on("POST goods/collect/cancelCollectProduct", r -> {
            JsonObject me = r.user();
            List<String> ids = new ArrayList<>();
            for (JsonElement e : r.body.isJsonArray() ? r.body.getAsJsonArray() : new JsonArray()) ids.add(e.getAsString());
            s.removeIf("favorites", f -> s(me, "id").equals(s(f, "memberId")) && ids.contains(s(f, "productId")));
            return ids;
        });
        srv.on("POST goods/collect/productCollectList", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.mine("favorites", r.user())) {
                JsonObject p = s.byId("products", s(e.getAsJsonObject(), "productId"));
                if (p != null) out.add(o("productId", s(p, "id"), "name", s(p, "name"), "productImg", s(p, "productImg"),
                        "minPrice", s(p, "minPrice"), "isForeignProduct", p.get("isForeignProduct")));
            }
            return o("productCollectDTOList", out);
        });

        // ---- seeding (product recommendation posts) ----
        srv.list("GET goods/indexAPI/getSeedingCategoryList", "seedingCategories");
        srv.on("GET goods/indexAPI/searchSeedingList", r -> {
            String kw = r.q("keyword");
            return Store.page(Store.where(Store.matching(s.list("seedings"), r.params, "seedingCategoryId"),
                    p -> kw == null || kw.isEmpty() || String.valueOf(s(p, "title")).contains(kw)), r);
        });
        srv.on("GET goods/indexAPI/getSeedingRecommendList", r ->
                Store.page(Store.where(s.list("seedings"), p -> !s(p, "id").equals(r.q("seedingId"))), r));
        srv.on("GET goods/indexAPI/getSeedingDetail", r -> {
            JsonObject p = copy(s.need("seedings", r.q("seedingId")));
            p.addProperty("commentsAmount", s.where("seedingComments", c -> s(p, "id").equals(s(c, "seedingId"))).size());
            return p;
        });
        srv.on("GET goods/indexAPI/SeedingDetailShare/{seedingId}", r -> {
            s.need("seedings", r.v("seedingId"));
            return s.url + "/h5/discoverDetails?id=" + r.v("seedingId");
        });
        srv.on("POST goods/seeding/saveSeedingContent", r -> {
            JsonObject me = r.user();
            String img = r.b("seedingImg");
            return s.add("seedings", o("memberId", s(me, "id"), "nickname", s(me, "nickname"), "avatar", s(me, "avatar"),
                    "title", r.need("title"), "content", r.need("content"), "seedingCategoryId", r.b("seedingCategoryId"),
                    "seedingImg", img, "mainImg", img == null ? null : img.split("[,;]")[0], "createdAt", Store.now()));
        });
        srv.on("GET goods/indexAPI/seedingCommentList", r -> comments(s, "seedingComments", "seedingId", r.q("seedingId"), "seedingCommentParentVO"));
        srv.on("POST goods/indexAPI/seedingComment", r -> {
            JsonObject me = r.user();
            s.need("seedings", r.need("seedingId"));
            return s.add("seedingComments", o("memberId", s(me, "id"), "nickname", s(me, "nickname"), "avatar", s(me, "avatar"),
                    "phone", s(me, "phone"), "seedingId", r.b("seedingId"), "parentId", r.b("parentId"),
                    "content", r.need("content"), "createdAt", Store.now()));
        });
        srv.on("GET goods/indexAPI/removeSeedingComment", r -> {
            JsonObject c = MemberApi.own(s, "seedingComments", r.user(), r.q("seedingCommentId"));
            s.removeIf("seedingComments", x -> x == c || s(c, "id").equals(s(x, "parentId")));
            return s(c, "id");
        });

        // ---- materials, data radar, groups ----
        srv.page("GET goods/materials/getMaterialsCategoryList", "materialCategories");
        srv.on("GET goods/materials/list", r -> o("data", Store.page(Store.matching(s.list("materials"), r.params, "type"), r).get("records")));
        srv.on("GET goods/dataRadar/getAllDataRadar", r -> Store.page(Store.matching(s.list("dataRadar"), r.params, "memberFeeRuleId"), r));
        srv.on("GET goods/dataRadar/getDataRadarByMemberId", r ->
                Store.page(Store.where(s.list("dataRadar"), x -> String.valueOf(r.q("currentUserId")).equals(s(x, "memberId"))), r));
        srv.on("GET order/group/list/{id}", r -> Store.where(s.list("groups"), g -> r.v("id").equals(s(g, "goodsId"))));
        srv.on("GET order/group/info/{id}", r -> s.need("groups", r.v("id")));
    }

    // ---- catalog helpers ----

    static JsonObject category(Store s, String id) {
        return s.need("categories", id);
    }

    static JsonArray children(Store s, String parentId) {
        return Store.where(s.list("categories"), c -> parentId == null ? s(c, "parentId") == null || "0".equals(s(c, "parentId"))
                : parentId.equals(s(c, "parentId")));
    }

    /** Products in the category or one of its sub-categories. */
    static JsonArray inCategory(Store s, String categoryId) {
        return Store.where(s.list("products"), p -> {
            for (JsonObject c = s.byId("categories", s(p, "categoryId")); c != null; c = s.byId("categories", s(c, "parentId")))
                if (s(c, "id").equals(categoryId)) return true;
            return categoryId == null || categoryId.equals(s(p, "categoryId"));
        });
    }

    /** searchProduct: keyword (name), categoryId (with sub-categories), themeId, city; condition price|volume, sort asc|desc. */
    static JsonArray search(Store s, ShopServer.Req r) {
        String kw = r.q("keyword");
        String cat = r.q("categoryId");
        JsonArray found = Store.matching(cat == null || cat.isEmpty() ? s.list("products") : inCategory(s, cat), r.params, "themeId", "city");
        found = Store.where(found, p -> kw == null || kw.isEmpty() || s(p, "name").toLowerCase(Locale.ROOT).contains(kw.toLowerCase(Locale.ROOT)));
        return sorted(s, found, r.q("condition"), r.q("sort"));
    }

    static JsonArray sorted(Store s, JsonArray in, String condition, String sort) {
        String field = "price".equals(condition) ? "minPrice" : "volume".equals(condition) ? "salesVolume" : null;
        if (field == null) return in;
        List<JsonElement> items = new ArrayList<>(in.asList());
        Comparator<JsonElement> by = Comparator.comparingDouble(e -> d(e.getAsJsonObject(), field));
        items.sort("asc".equals(sort) ? by : by.reversed());
        JsonArray out = new JsonArray();
        items.forEach(out::add);
        return out;
    }

    static int stock(JsonObject product) {
        int n = 0;
        for (JsonElement e : product.getAsJsonArray("skus")) n += (int) d(e.getAsJsonObject(), "stock");
        return n;
    }

    /** {product, sku} of a SKU id. */
    static JsonObject[] sku(Store s, String skuId) {
        for (JsonElement p : s.list("products"))
            for (JsonElement k : p.getAsJsonObject().getAsJsonArray("skus"))
                if (s(k.getAsJsonObject(), "id").equals(skuId)) return new JsonObject[]{p.getAsJsonObject(), k.getAsJsonObject()};
        throw new ShopServer.Fail(500, "No such SKU: " + skuId);
    }

    static JsonObject favorite(Store s, JsonObject me, String productId) {
        for (JsonElement e : s.mine("favorites", me))
            if (productId.equals(s(e.getAsJsonObject(), "productId"))) return e.getAsJsonObject();
        return null;
    }

    /** Top-level comments of a post with their replies (commentsMember), each reply naming the one it answers. */
    static JsonArray comments(Store s, String coll, String key, String id, String parentField) {
        JsonArray all = Store.where(s.list(coll), c -> String.valueOf(id).equals(s(c, key)));
        JsonArray top = new JsonArray();
        for (JsonElement e : all) {
            JsonObject c = e.getAsJsonObject();
            if (s(c, "parentId") != null && s.byId(coll, s(c, "parentId")) != null) continue;
            JsonObject out = copy(c);
            JsonArray replies = new JsonArray();
            for (JsonElement x : all) {
                JsonObject reply = x.getAsJsonObject();
                JsonObject parent = s.byId(coll, s(reply, "parentId"));
                if (parent == null || !root(s, coll, reply).equals(s(c, "id"))) continue;
                JsonObject ro = copy(reply);
                ro.add(parentField, o("nickname", s(parent, "nickname"), "phone", s(parent, "phone")));
                replies.add(ro);
            }
            out.add("commentsMember", replies);
            top.add(out);
        }
        return top;
    }

    private static String root(Store s, String coll, JsonObject c) {
        while (s(c, "parentId") != null && s.byId(coll, s(c, "parentId")) != null) c = s.byId(coll, s(c, "parentId"));
        return s(c, "id");
    }
}
