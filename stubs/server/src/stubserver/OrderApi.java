// Stand-in for the shop's API server: cart, checkout, orders (pay from a balance, ship, receive), refunds, reviews, coupons, commissions.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Store.copy;
import static stubserver.Store.d;
import static stubserver.Store.money;
import static stubserver.Store.o;
import static stubserver.Store.s;

/**
 * Order states as the app shows them: 0 to pay, 10 paid (to ship), 20 shipped, 30 received (to review), 50 cancelled.
 * Refund states: 0 waiting for the merchant, 10 rejected, 20 refunded, 30 closed.
 */
final class OrderApi {

    private OrderApi() {
    }

    /** Pay paths (cart order, single order) and the wallet each takes the money from. */
    static final String[][] PAY = {
            {"cartShopWallet", "shopWallet", "CARGO"},
            {"bonusPayCartVi", "bonusPay", "BONUS"},
            {"newRetailPayCartVi", "newRetailPay", "NEW_RETAIL"},
            {"handbagPayCartVi", "handbagPay", "NEW_BAG"},
            {"integralCategoryPayCartVi", "integralCategoryPayOrder", "INTEGRAL_CATEGORY"},
            {"giftConsumptionPayCartVi", "giftConsumptionPayOrder", "YJG_GIFT_CONSUMPTION"},
            {"yjgPointPayCartVi", "yjgPointPayOrder", "YJG_CONSUMPTION_POINTS"},
            {"yjgForeignPointPayCartVi", "yjgForeignPointPayOrder", "YJG_FOREIGN_CONSUMPTION_POINTS"},
            {"yjgCouponPayCartVi", "yjgCouponPayOrder", "YJG_CONSUMPTION_COUPON"},
            {"yjgForeignCouponPayCartVi", "yjgForeignCouponPayOrder", "YJG_FOREIGN_CONSUMPTION_COUPON"},
            {"yjgGoldPayCartVi", "yjgGoldPayOrder", "YJG_CONSUMPTION_GOLD"},
            {"yjgForeignGoldPayCartVi", "yjgForeignGoldPayOrder", "YJG_FOREIGN_CONSUMPTION_GOLD"},
    };

    static void register(ShopServer srv) {
        Store s = srv.store;

        // ---- cart ----
        srv.on("POST order/cart/addCart", r -> {
            JsonObject me = r.user();
            JsonObject[] ps = GoodsApi.sku(s, r.need("skuId"));
            int add = Math.max(1, Store.num(Store.first(r.b("number"), "1")));
            JsonObject line = null;
            for (JsonElement e : s.mine("carts", me)) if (r.b("skuId").equals(s(e.getAsJsonObject(), "skuId"))) line = e.getAsJsonObject();
            int number = add + (line == null ? 0 : Store.num(s(line, "number")));
            checkQuantity(ps[0], ps[1], number);
            if (line == null) line = s.add("carts", o("memberId", s(me, "id"), "productId", s(ps[0], "id"), "skuId", s(ps[1], "id"), "checked", true));
            line.addProperty("number", number);
            return line;
        });
        srv.on("GET order/cart/getCartList", r -> cartList(s, r.user()));
        srv.on("GET order/cart/addOrCut", r -> {
            JsonObject line = MemberApi.own(s, "carts", r.user(), r.q("cartId"));
            int number = Store.num(r.q("cartNum"));
            JsonObject[] ps = GoodsApi.sku(s, s(line, "skuId"));
            checkQuantity(ps[0], ps[1], number);
            line.addProperty("number", number);
            return line;
        });
        srv.on("POST order/cart/cartSetChecked", r -> {
            JsonObject me = r.user();
            JsonArray ids = r.body().getAsJsonArray("ids");
            if (ids == null) throw new ShopServer.Fail(500, "Missing parameter: ids");
            for (JsonElement id : ids) MemberApi.own(s, "carts", me, id.getAsString()).addProperty("checked", "1".equals(r.b("check")));
            return ids;
        });
        srv.on("POST order/cart/deleteCart", r -> {
            JsonObject me = r.user();
            if (!r.body.isJsonArray()) throw new ShopServer.Fail(500, "Missing cart ids");
            for (JsonElement id : r.body.getAsJsonArray()) s.list("carts").remove(MemberApi.own(s, "carts", me, id.getAsString()));
            return r.body;
        });

        // ---- checkout ----
        srv.on("POST order/cart/cartCheckOut", r -> checkout(s, r.user(), r.body()).get("bean"));
        srv.on("POST order/cart/submitOrder", r -> submit(s, r.user(), r.body()));

        // ---- pay ----
        srv.on("GET order/pay/getPayChanel", r -> {
            JsonObject me = r.user();
            JsonObject flags = new JsonObject();
            for (String[] p : PAY) flags.addProperty(p[2], WalletApi.has(me, p[2]));
            for (String k : new String[]{"WX", "ZFB"}) flags.addProperty(k, "true".equals(s(s.obj("payment"), k)));
            return flags;
        });
        for (String[] p : PAY) {
            srv.on("POST order/pay/" + p[0], r -> pay(s, r, p[2], true));
            srv.on("POST order/pay/" + p[1], r -> pay(s, r, p[2], false));
        }
        for (String path : new String[]{"GET order/pay/getWxCartPay", "GET order/pay/getWxPay", "POST order/pay/getWxPayHandbag",
                "POST order/pay/getWxYjgPay", "POST order/newRetail/newRetailCharge"}) {
            srv.on(path, r -> thirdParty(s, r, "WX"));
        }
        for (String path : new String[]{"GET order/pay/getZfbCartPay", "GET order/pay/getZfbPay"}) {
            srv.on(path, r -> thirdParty(s, r, "ZFB"));
        }

        // ---- orders ----
        srv.on("GET order/order/getOrderList", r -> {
            String state = r.q("orderState");
            JsonArray mine = Store.where(s.mine("orders", r.user()), x -> state == null || "60".equals(state) || state.isEmpty()
                    || state.equals(s(x, "orderStatus")) && !("30".equals(state) && "true".equals(s(x, "commented"))));
            JsonArray views = new JsonArray();
            for (JsonElement e : reversed(mine)) views.add(view(s, e.getAsJsonObject()));
            return Store.page(views, r);
        });
        srv.on("GET order/order/getOrderDetail/{orderNo}", r -> view(s, order(s, r.user(), r.v("orderNo"))));
        srv.on("GET order/order/getOrderStatusNumber", r -> {
            JsonArray mine = s.mine("orders", r.user());
            int[] n = new int[4];
            for (JsonElement e : mine) {
                JsonObject x = e.getAsJsonObject();
                String st = s(x, "orderStatus");
                if ("0".equals(st)) n[0]++;
                if ("10".equals(st)) n[1]++;
                if ("20".equals(st)) n[2]++;
                if ("30".equals(st) && !"true".equals(s(x, "commented"))) n[3]++;
            }
            return o("waitForPayment", n[0], "waitForDeliver", n[1], "waitForReceiving", n[2], "waitForEvaluate", n[3]);
        });
        srv.on("GET order/order/cancelOrder/{orderNo}", r -> {
            JsonObject x = order(s, r.user(), r.v("orderNo"));
            if (!"0".equals(s(x, "orderStatus"))) throw new ShopServer.Fail(500, "Only unpaid orders can be cancelled");
            x.addProperty("orderStatus", "50");
            for (JsonElement e : x.getAsJsonArray("orderProductList")) restock(s, e.getAsJsonObject());
            return s(x, "id");
        });
        srv.on("GET order/order/confirmReceipt/{orderNo}", r -> {
            JsonObject x = order(s, r.user(), r.v("orderNo"));
            if (!"20".equals(s(x, "orderStatus"))) throw new ShopServer.Fail(500, "The order has not been shipped");
            x.addProperty("orderStatus", "30");
            x.addProperty("receiveTime", Store.now());
            WalletApi.settleFees(s, s(x, "id"));
            return s(x, "id");
        });
        srv.on("POST order/order/updateLogistic", r -> {
            JsonObject me = r.user();
            JsonObject x = order(s, me, r.need("orderId"));
            if (!"0".equals(s(x, "orderStatus")) && !"10".equals(s(x, "orderStatus")))
                throw new ShopServer.Fail(500, "The order has been shipped");
            setAddress(x, MemberApi.own(s, s.byId("addresses", r.need("addId")) != null ? "addresses" : "qddAddresses", me, r.need("addId")));
            return s(x, "id");
        });
        srv.on("GET order/order/getExpressDetail", r -> {
            JsonObject me = r.user();
            JsonObject x = s.find("orders", "trackingNumber", r.q("trackingNumber"));
            if (x == null) x = order(s, me, r.q("trackingNumber"));
            if (!s(me, "id").equals(s(x, "memberId"))) throw new ShopServer.Fail(500, "Not yours");
            if (s(x, "trackingNumber") == null) throw new ShopServer.Fail(500, "The order has not been shipped");
            return o("orderSn", s(x, "orderSn"), "name", s(x, "courier"), "courierNum", s(x, "trackingNumber"),
                    "address", s(x, "address"), "data", x.get("traces"));
        });
        srv.on("GET order/order/getOtherOrderList", r -> Store.page(s.mine("otherOrders", r.user()), r));

        // ---- refunds ----
        srv.list("GET order/refund/returnReason", "refundReasons");
        srv.on("POST order/refund/orderRefund", r -> {
            JsonObject me = r.user();
            JsonObject x = order(s, me, r.need("id"));
            String st = s(x, "orderStatus");
            if (!"10".equals(st) && !"20".equals(st) && !"30".equals(st)) throw new ShopServer.Fail(500, "This order cannot be refunded");
            JsonObject line = line(x, r.need("orderProductId"));
            for (JsonElement e : s.mine("refunds", me))
                if (s(line, "id").equals(s(e.getAsJsonObject(), "orderProductId")) && !"30".equals(s(e.getAsJsonObject(), "refundStatus")))
                    throw new ShopServer.Fail(500, "A refund for this item is already open");
            double amount = d(line, "fentanPrice");
            return s.add("refunds", o("memberId", s(me, "id"), "orderId", s(x, "id"), "orderProductId", s(line, "id"),
                    "refundSn", "R" + s.id(), "type", r.b("type"), "causeContext", r.need("causeContext"),
                    "refundAmount", money(amount), "refundStatus", "0", "refundDesc", r.b("causeContext"),
                    "productName", s(line, "productName"), "productImg", s(line, "productImg"), "skuName", s(line, "productSku"),
                    "productNumber", s(line, "productNumber"), "isForeignProduct", line.get("isForeignProduct"),
                    "createdAt", Store.now(), "merchantEndTime", Store.at(48 * 3600_000L)));
        });
        srv.on("POST order/refund/updateRefundOrder", r -> {
            JsonObject me = r.user();
            JsonObject f = null;
            for (JsonElement e : s.mine("refunds", me))
                if (r.need("id").equals(s(e.getAsJsonObject(), "orderProductId")) || r.b("id").equals(s(e.getAsJsonObject(), "id")))
                    f = e.getAsJsonObject();
            if (f == null) throw new ShopServer.Fail(500, "No such refund");
            if (!"10".equals(s(f, "refundStatus")) && !"0".equals(s(f, "refundStatus")))
                throw new ShopServer.Fail(500, "This refund cannot be changed");
            f.addProperty("causeContext", r.need("causeContext"));
            f.addProperty("refundDesc", r.b("causeContext"));
            if (r.b("type") != null) f.addProperty("type", r.b("type"));
            f.addProperty("refundStatus", "0");
            f.addProperty("merchantEndTime", Store.at(48 * 3600_000L));
            return f;
        });
        srv.on("GET order/order/refundOrderList", r -> Store.page(reversed(s.mine("refunds", r.user())), r));
        srv.on("GET order/order/refundInfo/{id}", r -> MemberApi.own(s, "refunds", r.user(), r.v("id")));
        srv.on("GET order/order/cancelRefundOrder/{id}", r -> {
            JsonObject f = MemberApi.own(s, "refunds", r.user(), r.v("id"));
            if ("20".equals(s(f, "refundStatus"))) throw new ShopServer.Fail(500, "Already refunded");
            f.addProperty("refundStatus", "30");
            f.addProperty("endCause", "Cancelled by the buyer");
            f.addProperty("endTime", Store.now());
            return f;
        });

        // ---- reviews ----
        srv.on("POST order/comment/saveComment", r -> {
            JsonObject me = r.user();
            JsonObject x = order(s, me, r.need("orderId"));
            if (!"30".equals(s(x, "orderStatus")) || "true".equals(s(x, "commented")))
                throw new ShopServer.Fail(500, "This order cannot be reviewed");
            JsonArray items = r.body().getAsJsonArray("commentProductList");
            if (items == null || items.isEmpty()) throw new ShopServer.Fail(500, "Missing parameter: commentProductList");
            for (JsonElement e : items) {
                JsonObject c = e.getAsJsonObject();
                JsonObject added = review(s, me, line(x, s(c, "orderProductId")), s(c, "comment"), s(c, "imgUrl"), "0".equals(s(c, "isAnonymity")));
                added.addProperty("describeLevel", s(c, "describeLevel"));
                added.addProperty("logisticsLevel", r.b("logisticsLevel"));
                added.addProperty("serviceLevel", r.b("serviceLevel"));
            }
            x.addProperty("commented", true);
            return s(x, "id");
        });
        srv.on("POST order/comment/savePrdComment", r -> {
            JsonObject me = r.user();
            JsonObject line = null;
            for (JsonElement e : s.mine("orders", me))
                for (JsonElement l : e.getAsJsonObject().getAsJsonArray("orderProductList"))
                    if (r.need("goodsId").equals(s(l.getAsJsonObject(), "id")) && "30".equals(s(e.getAsJsonObject(), "orderStatus")))
                        line = l.getAsJsonObject();
            if (line == null) throw new ShopServer.Fail(500, "Only received items can be reviewed");
            return review(s, me, line, r.need("comment"), r.b("imgUrl"), false);
        });

        // ---- coupons ----
        srv.on("GET order/coupon/getCouponList", r -> {
            String status = Store.first(r.q("usedStatus"), "0");
            JsonArray out = new JsonArray();
            for (JsonElement e : s.mine("coupons", r.user())) {
                JsonObject c = e.getAsJsonObject();
                if (status.equals(couponStatus(c))) {
                    JsonObject v = copy(c);
                    v.addProperty("mcId", s(c, "id"));
                    out.add(v);
                }
            }
            return Store.page(out, r);
        });
        srv.on("POST order/coupon/givenToSb", r -> {
            JsonObject me = r.user();
            JsonObject c = MemberApi.own(s, "coupons", me, r.need("id"));
            int n = Store.num(r.need("number"));
            if (!"0".equals(couponStatus(c)) || n <= 0 || n > Store.num(s(c, "amount")))
                throw new ShopServer.Fail(500, "Not enough coupons");
            c.addProperty("amount", Store.num(s(c, "amount")) - n);
            JsonObject gift = s.add("couponGifts", o("memberId", s(me, "id"), "couponId", s(c, "id"), "number", n, "createdAt", Store.now()));
            String link = s.url + "/h5/coupon?gift=" + s(gift, "id");
            return o("title", s(c, "couponTitle"), "description", n + " x " + s(c, "couponTitle"), "url", s(c, "couponImg"), "webpageUrl", link); // url: the share picture
        });

        // ---- commissions and recharge ----
        srv.on("GET fee/fees/getFeeList", r -> Store.page(Store.matching(s.mine("fees", r.user()), r.params, "platform", "state"), r));
        srv.on("GET fee/fees/queryAllEarnings/{platform}", r -> {
            double in = 0, out = 0;
            for (JsonElement e : s.mine("fees", r.user())) {
                JsonObject f = e.getAsJsonObject();
                if ("1".equals(s(f, "isWallet"))) in += d(f, "feesAmount");
                else out += d(f, "feesAmount");
            }
            return o("allEarnings", money(in + out), "hasInAccountEarnings", money(in), "noInAccountEarnings", money(out));
        });
        for (String[] path : new String[][]{{"getFeeIntoWalletListByMemberId", "1"}, {"getFeeNoIntoWalletListByMemberId", "0"},
                {"getForeignFeeIntoWalletListByMemberId", "1"}, {"getForeignFeeNoIntoWalletListByMemberId", "0"}}) {
            srv.on("GET fee/fees/" + path[0], r -> Store.page(Store.where(s.mine("fees", r.user()), f -> path[1].equals(s(f, "isWallet"))
                    && path[0].contains("Foreign") == "1".equals(s(f, "isForeign"))), r));
        }
        srv.on("GET fee/fees/getYjgFeesIntoWalletFeesListByMemberId", r -> {
            JsonObject me = r.user();
            double sum = 0;
            JsonArray ids = new JsonArray();
            for (JsonElement e : s.mine("fees", me)) {
                JsonObject f = e.getAsJsonObject();
                if ("1".equals(s(f, "isWallet")) && !"true".equals(s(f, "collected"))) {
                    sum += d(f, "feesAmount");
                    ids.add(Long.parseLong(s(f, "id")));
                }
            }
            return o("amount", money(sum), "feesIdList", ids);
        });
        for (String path : new String[]{"order/recharge/rechargeSubmit", "order/recharge/newBagRecharge"}) {
            srv.on("POST " + path, r -> {
                JsonObject me = r.user();
                String amount = Store.first(r.b("amount"), r.b("money"), r.b("rechargeAmount"), r.b("floatAmount"));
                if (amount == null || Store.dec(amount) <= 0) throw new ShopServer.Fail(500, "Missing amount");
                JsonObject rec = s.add("recharges", o("memberId", s(me, "id"), "amount", money(Store.dec(amount)), "state", "0",
                        "type", path.endsWith("newBagRecharge") ? "NEW_BAG" : "CARGO", "createdAt", Store.now(), "remark", r.b("remark")));
                rec.addProperty("flowId", "F" + s(rec, "id"));
                return o("id", s(rec, "id"), "flowId", s(rec, "flowId"));
            });
        }
        srv.on("GET order/grab/grabTotalAndWallet", r -> {
            JsonObject me = r.user();
            double done = 0, wait = 0;
            for (JsonElement e : s.mine("grabRecords", me)) {
                JsonObject g = e.getAsJsonObject();
                if ("1".equals(s(g, "state"))) done += d(g, "grabBonus");
                else wait += d(g, "grabBonus");
            }
            return o("walletTotal", money(WalletApi.balance(me, "GRAB")), "finishAmount", money(done), "awaitAmount", money(wait));
        });
        for (String path : new String[]{"GET order/group/getGroupInfoByOrderId/{orderId}", "GET order/grab/getGrabInfoByOrderId/{orderId}"}) {
            srv.on(path, r -> s.need("groups", s(order(s, r.user(), r.v("orderId")), "groupId")));
        }
        for (String path : new String[]{"GET order/group/getGroupInfoByCartOrderId/{cartOrderId}", "GET order/grab/getGrabInfoByCartOrderId/{cartOrderId}"}) {
            srv.on(path, r -> {
                JsonObject me = r.user();
                MemberApi.own(s, "cartOrders", me, r.v("cartOrderId"));
                for (JsonElement e : s.mine("orders", me))
                    if (r.v("cartOrderId").equals(s(e.getAsJsonObject(), "cartOrderId")) && s(e.getAsJsonObject(), "groupId") != null)
                        return s.need("groups", s(e.getAsJsonObject(), "groupId"));
                throw new ShopServer.Fail(500, "Not a group order");
            });
        }
        srv.on("GET order/grab/grabOrder", r -> Store.page(s.mine("grabRecords", r.user()), r));
    }

    // ---- cart and checkout ----

    private static void checkQuantity(JsonObject product, JsonObject sku, int number) {
        if (number < 1) throw new ShopServer.Fail(500, "The quantity must be at least 1");
        if (number > d(sku, "stock")) throw new ShopServer.Fail(500, "Not enough stock");
        String limit = s(product, "buyLimited");
        if (limit != null && number < Store.num(limit))
            throw new ShopServer.Fail(500, "At least " + limit + " per order");
    }

    private static JsonArray cartList(Store s, JsonObject me) {
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        for (JsonElement e : s.mine("carts", me)) {
            JsonObject c = e.getAsJsonObject();
            JsonObject[] ps = GoodsApi.sku(s, s(c, "skuId"));
            JsonObject line = o("id", s(c, "id"), "productId", s(ps[0], "id"), "skuId", s(ps[1], "id"), "skuName", s(ps[1], "name"),
                    "productName", s(ps[0], "name"), "productImg", Store.first(s(ps[1], "image"), s(ps[0], "productImg")),
                    "price", s(ps[1], "price"), "number", s(c, "number"), "checked", "true".equals(s(c, "checked")) ? "1" : "0", "buyLimited", s(ps[0], "buyLimited"),
                    "isForeignProduct", ps[0].get("isForeignProduct"), "providerId", s(ps[0], "providerId"), "itemType", 2);
            groups.computeIfAbsent(String.valueOf(s(ps[0], "providerId")), k -> new JsonArray()).add(line);
        }
        JsonArray out = new JsonArray();
        groups.forEach((provider, lines) -> out.add(o("providerId", provider, "itemType", 1, "orderGoodsDTOS", lines)));
        return out;
    }

    /** Prices the goods of a checkout body from the catalog: {bean (CartCheckBean), groups, goods, coupon}. */
    private static Map<String, Object> checkout(Store s, JsonObject me, JsonObject body) {
        JsonArray groups = body.getAsJsonArray("submitOrderProductDTOS");
        if (groups == null || groups.isEmpty()) throw new ShopServer.Fail(500, "Missing parameter: submitOrderProductDTOS");
        boolean group = "1".equals(s(body, "isGroup"));
        double goods = 0, freight = 0;
        int count = 0;
        boolean foreign = false;
        JsonArray outGroups = new JsonArray();
        for (JsonElement g : groups) {
            JsonArray lines = new JsonArray();
            for (JsonElement l : g.getAsJsonObject().getAsJsonArray("orderGoodsDTOS")) {
                JsonObject in = l.getAsJsonObject();
                JsonObject[] ps = GoodsApi.sku(s, s(in, "skuId"));
                int n = Store.num(s(in, "number"));
                checkQuantity(ps[0], ps[1], n);
                double price = group && s(ps[1], "groupPrice") != null ? d(ps[1], "groupPrice") : d(ps[1], "price");
                goods += price * n;
                freight += d(ps[0], "freight");
                count += n;
                foreign |= "1".equals(s(ps[0], "isForeignProduct"));
                lines.add(o("number", String.valueOf(n), "productId", s(ps[0], "id"), "skuId", s(ps[1], "id"), "skuName", s(ps[1], "name"),
                        "price", money(price), "providerId", s(ps[0], "providerId"), "shipType", s(g.getAsJsonObject(), "shipType"),
                        "products", o("name", s(ps[0], "name"), "productImg", Store.first(s(ps[1], "image"), s(ps[0], "productImg")),
                                "isForeignProduct", ps[0].get("isForeignProduct"), "buyLimited", s(ps[0], "buyLimited")),
                        "skus", o("name", s(ps[1], "name"), "price", money(price), "stock", String.valueOf((long) d(ps[1], "stock")),
                                "image", Store.first(s(ps[1], "image"), s(ps[0], "productImg")))));
            }
            outGroups.add(o("providerId", s(g.getAsJsonObject(), "providerId"), "shipType", s(g.getAsJsonObject(), "shipType"), "orderGoodsDTOS", lines));
        }
        if ("oneself".equals(s(body, "takeGoodsType"))) freight = 0;
        JsonArray usable = new JsonArray();
        for (JsonElement e : s.mine("coupons", me)) {
            JsonObject c = e.getAsJsonObject();
            if ("0".equals(couponStatus(c)) && goods >= d(c, "minAmount")) {
                JsonObject v = copy(c);
                v.addProperty("mcId", s(c, "id"));
                usable.add(v);
            }
        }
        JsonObject coupon = null;
        String couponId = s(body, "memberCouponId");
        if (couponId != null && !couponId.isEmpty()) {
            coupon = MemberApi.own(s, "coupons", me, couponId);
            if (!"0".equals(couponStatus(coupon)) || goods < d(coupon, "minAmount")) throw new ShopServer.Fail(500, "This coupon cannot be used");
        }
        double off = coupon == null ? 0 : Math.min(goods, d(coupon, "couponPrice"));
        JsonObject bean = o("goodsAmount", money(goods), "feeAmount", money(freight), "couponAmount", money(off),
                "totalAmount", money(goods + freight - off), "totalNumber", String.valueOf(count), "orderType", !group && !s.list("pickStores").isEmpty() ? "1" : "0",
                "canUseCoupon", usable, "availableCoin", "0", "coinCount", "0",
                "availableRedPacketAmount", money(WalletApi.balance(me, "RED_PACKET")), "submitOrderProductDTOS", outGroups,
                "isForeignProduct", foreign ? 1 : 0);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("bean", bean);
        out.put("coupon", coupon);
        return out;
    }

    /** Turns a checkout into orders (one per provider), takes the stock, empties the cart lines bought. */
    private static JsonObject submit(Store s, JsonObject me, JsonObject body) {
        Map<String, Object> priced = checkout(s, me, body);
        JsonObject bean = (JsonObject) priced.get("bean");
        JsonObject coupon = (JsonObject) priced.get("coupon");
        JsonObject addr = null;
        if ("oneself".equals(s(body, "takeGoodsType"))) {
            if (s(body, "storeCompaniesId") == null) throw new ShopServer.Fail(500, "Choose a pick-up store");
        } else {
            if (s(body, "addrId") == null || s(body, "addrId").isEmpty()) throw new ShopServer.Fail(500, "Choose a delivery address");
            addr = s.byId("addresses", s(body, "addrId"));
            if (addr == null) addr = s.byId("qddAddresses", s(body, "addrId"));
            if (addr == null || !s(me, "id").equals(s(addr, "memberId"))) throw new ShopServer.Fail(500, "No such address");
        }
        JsonObject cartOrder = s.add("cartOrders", o("memberId", s(me, "id"), "payStatus", "0", "createdAt", Store.now(),
                "latePayTime", Store.at(30 * 60_000L), "goodsPrice", s(bean, "totalAmount"),
                "couponId", coupon == null ? null : s(coupon, "id"), "couponPrice", s(bean, "couponAmount")));
        cartOrder.addProperty("cartOrderSn", "C" + s(cartOrder, "id"));
        double off = d(bean, "couponAmount");
        boolean first = true;
        List<String> bought = new ArrayList<>();
        for (JsonElement g : bean.getAsJsonArray("submitOrderProductDTOS")) {
            JsonObject grp = g.getAsJsonObject();
            JsonObject x = s.add("orders", o("memberId", s(me, "id"), "cartOrderId", s(cartOrder, "id"), "providerId", s(grp, "providerId"),
                    "orderStatus", "0", "createdAt", Store.now(), "latePayTime", s(cartOrder, "latePayTime"), "note", s(body, "note"),
                    "deliveryType", s(body, "takeGoodsType"), "storeCompaniesId", s(body, "storeCompaniesId"),
                    "isGroup", s(body, "isGroup"), "isGrab", s(body, "isGrab"), "groupId", s(body, "groupId"), "videoId", s(body, "videoId"),
                    "submitType", s(body, "submitType")));
            x.addProperty("orderSn", "S" + s(x, "id"));
            if (addr != null) setAddress(x, addr);
            JsonArray lines = new JsonArray();
            double amount = 0, freight = 0;
            boolean foreign = false;
            for (JsonElement l : grp.getAsJsonArray("orderGoodsDTOS")) {
                JsonObject in = l.getAsJsonObject();
                JsonObject[] ps = GoodsApi.sku(s, s(in, "skuId"));
                int n = Store.num(s(in, "number"));
                ps[1].addProperty("stock", d(ps[1], "stock") - n);
                ps[0].addProperty("salesVolume", (int) d(ps[0], "salesVolume") + n);
                amount += d(in, "price") * n;
                freight += "oneself".equals(s(body, "takeGoodsType")) ? 0 : d(ps[0], "freight");
                foreign |= "1".equals(s(ps[0], "isForeignProduct"));
                lines.add(o("id", s.id(), "productId", s(ps[0], "id"), "productSkuId", s(ps[1], "id"), "productSku", s(ps[1], "name"),
                        "productName", s(ps[0], "name"), "productImg", s(ps[0], "productImg"), "productPrice", s(in, "price"),
                        "productNumber", String.valueOf(n), "fentanPrice", money(d(in, "price") * n), "providerId", s(ps[0], "providerId"),
                        "isForeignProduct", ps[0].get("isForeignProduct"), "selfFees", s(ps[0], "selfFees"),
                        "skus", o("image", Store.first(s(ps[1], "image"), s(ps[0], "productImg")))));
                bought.add(s(ps[1], "id"));
            }
            double orderOff = first ? Math.min(off, amount) : 0;
            first = false;
            x.add("orderProductList", lines);
            x.addProperty("productAmount", money(amount));
            x.addProperty("freightAmount", money(freight));
            x.addProperty("couponAmount", money(orderOff));
            x.addProperty("payAmount", money(amount + freight - orderOff));
            x.addProperty("isForeignProduct", foreign ? 1 : 0);
        }
        if (coupon != null) {
            coupon.addProperty("amount", Math.max(0, Store.num(Store.first(s(coupon, "amount"), "1")) - 1));
            if (Store.num(s(coupon, "amount")) == 0) coupon.addProperty("usedStatus", "1");
        }
        if ("cart".equals(s(body, "submitType"))) s.removeIf("carts", c -> s(me, "id").equals(s(c, "memberId")) && bought.contains(s(c, "skuId")));
        JsonObject flags = new JsonObject();
        for (String[] p : PAY) flags.addProperty(p[2], WalletApi.has(me, p[2]));
        for (String k : new String[]{"WX", "ZFB"}) flags.addProperty(k, "true".equals(s(s.obj("payment"), k)));
        return o("cartOrderPO", cartOrder, "payChanel", flags, "isForeignProduct", bean.get("isForeignProduct"));
    }

    private static void setAddress(JsonObject order, JsonObject addr) {
        order.addProperty("addrId", s(addr, "id"));
        order.addProperty("addrName", s(addr, "name"));
        order.addProperty("addrPhone", s(addr, "phone"));
        String region = s(addr, "region");
        if (region != null && region.startsWith("[")) // a pick-up address keeps its region as a JSON array of names
            region = String.join(" ", ShopServer.GSON.fromJson(region, String[].class));
        order.addProperty("address", (region == null ? "" : region + " ") + s(addr, "address"));
    }

    // ---- orders ----

    /** The caller's order by id or order number. */
    static JsonObject order(Store s, JsonObject me, String idOrSn) {
        JsonObject x = s.byId("orders", idOrSn);
        if (x == null) x = s.find("orders", "orderSn", idOrSn);
        if (x == null || !s(me, "id").equals(s(x, "memberId"))) throw new ShopServer.Fail(500, "No such order: " + idOrSn);
        return x;
    }

    private static JsonObject line(JsonObject order, String lineId) {
        for (JsonElement l : order.getAsJsonArray("orderProductList"))
            if (s(l.getAsJsonObject(), "id").equals(lineId) || s(l.getAsJsonObject(), "productId").equals(lineId)) return l.getAsJsonObject();
        throw new ShopServer.Fail(500, "No such item in the order: " + lineId);
    }

    /** The order as the list and detail beans read it, with the buttons its state allows (the order's and each line's). */
    private static JsonObject view(Store s, JsonObject x) {
        JsonObject v = copy(x);
        String st = s(x, "orderStatus");
        for (JsonElement l : v.getAsJsonArray("orderProductList")) {
            JsonObject line = l.getAsJsonObject();
            String rs = null;
            for (JsonElement f : s.list("refunds"))
                if (s(line, "id").equals(s(f.getAsJsonObject(), "orderProductId"))) rs = s(f.getAsJsonObject(), "refundStatus");
            line.add("handleOption", o("refund", ("10".equals(st) || "20".equals(st) || "30".equals(st)) && (rs == null || "30".equals(rs)),
                    "refunding", "0".equals(rs) || "10".equals(rs), "refundedFinish", "20".equals(rs)));
        }
        boolean commented = "true".equals(s(x, "commented"));
        v.add("handleOption", o("pay", "0".equals(st), "cancel", "0".equals(st), "confirm", "20".equals(st),
                "comment", "30".equals(st) && !commented, "logistics", "20".equals(st) || "30".equals(st),
                "againBuy", "30".equals(st) || "50".equals(st), "customService", true, "share", "true".equals(s(x, "isGroup")),
                "refund", "10".equals(st) || "20".equals(st) || "30".equals(st), "updateLogistics", "0".equals(st) || "10".equals(st)));
        String[] desc = {"0", "To pay", "10", "To ship", "20", "Shipped", "30", commented ? "Completed" : "To review", "50", "Cancelled"};
        for (int i = 0; i < desc.length; i += 2) if (desc[i].equals(st)) v.addProperty("orderStatusDesc", desc[i + 1]);
        return v;
    }

    private static JsonObject pay(Store s, ShopServer.Req r, String wallet, boolean cartOrder) {
        JsonObject me = r.user();
        String id = r.need("id");
        String password = r.b("score");
        if (s(me, "payPassword") == null) throw new ShopServer.Fail(500, "Set a payment password first");
        if (!s(me, "payPassword").equals(password)) throw new ShopServer.Fail(500, "Wrong payment password");
        List<JsonObject> orders = new ArrayList<>();
        JsonObject c = cartOrder ? MemberApi.own(s, "cartOrders", me, id) : null;
        if (cartOrder) {
            for (JsonElement e : s.mine("orders", me))
                if (id.equals(s(e.getAsJsonObject(), "cartOrderId")) && "0".equals(s(e.getAsJsonObject(), "orderStatus"))) orders.add(e.getAsJsonObject());
        } else {
            JsonObject x = order(s, me, id);
            if ("0".equals(s(x, "orderStatus"))) orders.add(x);
        }
        if (orders.isEmpty()) throw new ShopServer.Fail(500, "Nothing to pay");
        double total = 0;
        for (JsonObject x : orders) total += d(x, "payAmount");
        WalletApi.move(s, me, wallet, -total, "Order payment", s(orders.get(0), "orderSn"));
        if (c != null) {
            c.addProperty("payStatus", "1");
            c.addProperty("payTime", Store.now());
            c.addProperty("payType", wallet);
        }
        for (JsonObject x : orders) {
            x.addProperty("orderStatus", "10");
            x.addProperty("payTime", Store.now());
            x.addProperty("payType", wallet);
            WalletApi.addFees(s, me, x);
            if ("1".equals(s(x, "isGroup")) || "1".equals(s(x, "isGrab"))) joinGroup(s, me, x);
        }
        return o("payAmount", money(total), "orderCount", orders.size());
    }

    /** A paid group order joins the group it names (or opens one); the group succeeds when it is full. */
    private static void joinGroup(Store s, JsonObject me, JsonObject x) {
        JsonObject line = x.getAsJsonArray("orderProductList").get(0).getAsJsonObject();
        JsonObject g = s.byId("groups", s(x, "groupId"));
        if (g == null || !"0".equals(s(g, "status"))) {
            JsonObject p = s.need("products", s(line, "productId"));
            g = s.add("groups", o("goodsId", s(p, "id"), "goodName", s(p, "name"), "goodsImg", s(p, "productImg"), "goodsPrice", s(line, "productPrice"),
                    "nickname", s(me, "nickname"), "avatar", s(me, "avatar"), "grabMemberId", s(me, "id"), "number", Store.first(s(p, "groupNumber"), "2"),
                    "joinNumber", "0", "status", "0", "expiredTime", Store.at(24 * 3600_000L), "members", new JsonArray()));
        }
        g.getAsJsonArray("members").add(o("memberId", s(me, "id"), "nickname", s(me, "nickname"), "avatar", s(me, "avatar")));
        g.addProperty("joinNumber", String.valueOf(g.getAsJsonArray("members").size()));
        g.addProperty("teamMemberInfo", g.getAsJsonArray("members").toString());
        if (Store.num(s(g, "joinNumber")) >= Store.num(s(g, "number"))) g.addProperty("status", "1");
        x.addProperty("groupId", s(g, "id"));
        x.addProperty("teamMemberInfo", s(g, "teamMemberInfo"));
    }

    /** WeChat / Alipay start in the payment app; only offered when the seed's "payment" switches them on. */
    private static Object thirdParty(Store s, ShopServer.Req r, String channel) {
        r.user();
        if (!"true".equals(s(s.obj("payment"), channel))) throw new ShopServer.Fail(500, channel + " payment is not available");
        String prepay = "P" + s.id();
        // The Alipay order string here carries no app id, amount or signature, so the Alipay SDK
        // cannot start a payment from it, unlike a real server, which returns a signed order
        // string.
        if ("ZFB".equals(channel)) return "alipay_sdk=stand-in&out_trade_no=" + prepay;
        // The WeChat app-pay fields partnerid and sign are fixed strings in this stub, so the
        // WeChat SDK cannot start a real payment from them, unlike a real merchant server, which
        // returns its merchant id and a signature computed over these fields.
        return o("appid", s(s.obj("payment"), "wxAppId"), "partnerid", "stand-in", "prepayid", prepay, "package", "Sign=WXPay", "packageX", "Sign=WXPay",
                "noncestr", s.token(), "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "stand-in");
    }

    /** The merchant side: ships a paid order (state 20) with a tracking number and the first trace. */
    static void ship(Store s, String idOrSn) {
        JsonObject x = s.byId("orders", idOrSn);
        if (x == null) x = s.find("orders", "orderSn", idOrSn);
        if (x == null || !"10".equals(s(x, "orderStatus"))) throw new ShopServer.Fail(500, "No paid order " + idOrSn);
        x.addProperty("orderStatus", "20");
        x.addProperty("courier", "Stand-in Express");
        x.addProperty("trackingNumber", "T" + s.id());
        x.add("traces", Store.arr(o("time", Store.now(), "status", "Shipped from the warehouse")));
    }

    /** The merchant side: approves (money back to the wallet that paid, line marked refunded) or rejects a refund. */
    static void answerRefund(Store s, String refundId, boolean approve) {
        JsonObject f = s.byId("refunds", refundId);
        if (f == null || !"0".equals(s(f, "refundStatus"))) throw new ShopServer.Fail(500, "No open refund " + refundId);
        if (!approve) {
            f.addProperty("refundStatus", "10");
            f.addProperty("rejectTime", Store.now());
            return;
        }
        JsonObject x = s.need("orders", s(f, "orderId"));
        JsonObject me = s.need("accounts", s(f, "memberId"));
        WalletApi.move(s, me, s(x, "payType"), d(f, "refundAmount"), "Refund", s(f, "refundSn"));
        f.addProperty("refundStatus", "20");
        f.addProperty("refundTime", Store.now());
        line(x, s(f, "orderProductId")).addProperty("refunded", true);
        restock(s, line(x, s(f, "orderProductId")));
    }

    private static void restock(Store s, JsonObject line) {
        JsonObject[] ps = GoodsApi.sku(s, s(line, "productSkuId"));
        ps[1].addProperty("stock", d(ps[1], "stock") + Store.num(s(line, "productNumber")));
    }

    private static JsonObject review(Store s, JsonObject me, JsonObject line, String text, String images, boolean anonymous) {
        return s.add("comments", o("memberId", s(me, "id"), "memberName", anonymous ? "Anonymous" : s(me, "nickname"),
                "memberAvatar", anonymous ? null : s(me, "avatar"), "productId", s(line, "productId"), "orderProductId", s(line, "id"),
                "productName", s(line, "productName"), "productImg", s(line, "productImg"), "skuName", s(line, "productSku"),
                "comment", text, "imgUrl", images, "describeLevel", "5", "createdAt", Store.now()));
    }

    /** 0 usable, 1 used up, 2 expired. */
    static String couponStatus(JsonObject c) {
        if ("1".equals(s(c, "usedStatus")) || Store.num(Store.first(s(c, "amount"), "1")) <= 0) return "1";
        if (s(c, "endTime") != null && d(c, "endTime") < System.currentTimeMillis()) return "2";
        return "0";
    }

    static JsonArray reversed(JsonArray in) {
        JsonArray out = new JsonArray();
        for (int i = in.size() - 1; i >= 0; i--) out.add(in.get(i));
        return out;
    }
}
