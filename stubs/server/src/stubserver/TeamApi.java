// Stand-in for the shop's API server: fans and team (from the accounts' inviters), handbag membership, courses, grades, private-sphere applications, new-retail and membership recharge.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static stubserver.Store.copy;
import static stubserver.Store.d;
import static stubserver.Store.money;
import static stubserver.Store.o;
import static stubserver.Store.s;

/** A fan is an account whose referrerId is the caller (direct); a fan of a fan is an indirect (nodal) fan. */
final class TeamApi {

    private TeamApi() {
    }

    /** Upgrade payment methods (rechargeMethod) and the wallet each takes from: at home, international. */
    private static final String[][] UPGRADE_WALLETS = {
            {"2", "YJG_CONSUMPTION_POINTS", "YJG_FOREIGN_CONSUMPTION_POINTS"},
            {"10", "YJG_APPRECIATION_ADD_VOUCHER", null},
            {"3", "YJG_EXCHANGE_CERTIFICATE", "YJG_FOREIGN_EXCHANGE_CERTIFICATE"},
            {"5", null, "YJG_FOREIGN_REGISTRATION_TOKEN"},
    };

    static void register(ShopServer srv) {
        Store s = srv.store;

        // ---- fans ----
        srv.on("GET member/memberCenter/queryFansList2", r -> Store.page(Store.matching(fans(s, r.user(), false), r.params, "memberFeeRuleId"), r));
        srv.on("GET member/yjg/getReferenceFansListByMemberId", r -> fansPage(fans(s, r.user(), false), r, "0"));
        srv.on("GET member/yjg/getForeignReferenceFansListByMemberId", r -> fansPage(fans(s, r.user(), false), r, "1"));
        srv.on("GET member/yjg/getNodalFansListByMemberId", r -> fansPage(fans(s, r.user(), true), r, "0"));
        srv.on("GET member/yjg/getForeignNodalFansListByMemberId", r -> fansPage(fans(s, r.user(), true), r, "1"));
        srv.on("POST member/member/getNodalFansList", r -> nodalSearch(s, r, "0"));
        srv.on("POST member/member/getForeignNodalFansList", r -> nodalSearch(s, r, "1"));
        srv.on("POST member/member/getCreateNodalFansList", r -> {
            JsonArray out = new JsonArray();
            int sort = 1;
            for (JsonElement e : fans(s, r.user(), true)) out.add(o("sort", String.valueOf(sort++), "yjgAccountNumber", s(e.getAsJsonObject(), "yjgAccountNumber")));
            return o("records", out);
        });
        srv.on("GET member/member/fansTop", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : s.list("accounts")) {
                JsonObject a = e.getAsJsonObject();
                all.add(o("nickname", s(a, "nickname"), "avatar", s(a, "avatar"), "count", fans(s, a, false).size()));
            }
            all.sort((x, y) -> Integer.compare(Store.num(s(y, "count")), Store.num(s(x, "count"))));
            JsonArray out = new JsonArray();
            all.stream().limit(50).forEach(out::add);
            return out;
        });
        srv.on("GET member/memberCenter/feesDesc/{memberId}", r -> {
            JsonObject me = r.user();
            JsonObject fan = s.need("accounts", r.v("memberId"));
            if (!s(me, "id").equals(s(fan, "referrerId"))) throw new ShopServer.Fail(500, "Not your fan");
            double all = 0, today = 0, month = 0;
            int n = 0;
            for (JsonElement e : s.mine("fees", me)) {
                JsonObject f = e.getAsJsonObject();
                if (!String.valueOf(s(fan, "phone")).equals(s(f, "buyerPhone"))) continue;
                n++;
                all += d(f, "feesAmount");
                if (s(f, "createdAt").startsWith(Store.now().substring(0, 10))) today += d(f, "feesAmount");
                if (s(f, "createdAt").startsWith(Store.now().substring(0, 7))) month += d(f, "feesAmount");
            }
            return o("nickName", s(fan, "nickname"), "avatar", s(fan, "avatar"), "phone", s(fan, "phone"), "invitedTime", s(fan, "createdAt"),
                    "invitedMember", String.valueOf(fans(s, fan, false).size()), "feesNum", String.valueOf(n), "todayEarning", money(today),
                    "currentMountEarning", money(month), "memberLevelId", s(fan, "memberFeeRuleId"), "allEarning", money(all));
        });
        srv.on("GET member/yjg/getMyRelationshipByMemberId", r -> {
            JsonObject me = r.user();
            JsonObject inviter = s.byId("accounts", s(me, "referrerId"));
            JsonObject top = inviter == null ? null : s.byId("accounts", s(inviter, "referrerId"));
            return o("yjgSupervisorResponseDTO", inviter == null ? null : brief(inviter), "yjgNodeManResponseDTO", top == null ? null : brief(top),
                    "records", Store.page(fans(s, me, false), r).get("records"), "total", fans(s, me, false).size());
        });
        srv.on("GET member/memberCenter/lowerLeverMembers", r -> {
            String kw = r.q("keyword");
            return Store.page(Store.where(fans(s, r.user(), false), f -> kw == null || kw.isEmpty()
                    || String.valueOf(s(f, "phone")).contains(kw) || String.valueOf(s(f, "nickname")).contains(kw)), r);
        });
        srv.on("GET member/member/getTeamTotalNumber", r -> String.valueOf(fans(s, r.user(), false).size() + fans(s, r.user(), true).size()));
        srv.on("GET member/member/queryPrivateSphereInfo", r -> {
            double amount = 0;
            int orders = 0;
            for (JsonElement f : fans(s, r.user(), false))
                for (JsonElement e : Store.where(s.list("orders"), x -> s(f.getAsJsonObject(), "id").equals(s(x, "memberId")) && !"0".equals(s(x, "orderStatus")) && !"50".equals(s(x, "orderStatus")))) {
                    orders++;
                    amount += d(e.getAsJsonObject(), "payAmount");
                }
            return o("amount", money(amount), "orderNumber", orders);
        });
        srv.on("POST member/member/queryMyClientList", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : fans(s, r.user(), false)) {
                JsonObject f = e.getAsJsonObject();
                out.add(o("memberId", s(f, "memberId"), "nickname", s(f, "nickname"), "phone", s(f, "phone"),
                        "orderNumber", String.valueOf(s.where("orders", x -> s(f, "memberId").equals(s(x, "memberId"))).size())));
            }
            return Store.page(out, Math.max(1, Store.num(Store.first(r.b("page"), r.b("pageNo"), "1"))), Math.max(1, Store.num(Store.first(r.b("limit"), r.b("pageSize"), "10"))));
        });

        // ---- private-sphere applications ----
        srv.on("POST order/applyOrder/launchApplication", r -> {
            JsonObject me = r.user();
            JsonObject a = copy(r.body());
            a.remove("id");
            a.addProperty("memberId", s(me, "id"));
            a.addProperty("nickname", s(me, "nickname"));
            a.addProperty("phone", s(me, "phone"));
            a.addProperty("handlingResult", "0");
            a.addProperty("createdAt", Store.now());
            s.add("applyOrders", a);
            a.addProperty("applyOrderInfoId", s(a, "id"));
            a.addProperty("applyOrderInfoDetailId", s(a, "id"));
            return null;
        });
        srv.on("POST order/applyOrder/approveApplication", r -> {
            JsonObject a = s.need("applyOrders", Store.first(r.b("applyOrderInfoDetailId"), r.b("applyOrderInfoId"), r.b("id")));
            JsonObject me = r.user();
            JsonObject from = s.need("accounts", s(a, "memberId"));
            if (!s(me, "id").equals(s(from, "referrerId"))) throw new ShopServer.Fail(500, "Not your fan's application");
            a.addProperty("handlingResult", Store.first(r.b("handlingResult"), r.b("status"), "1"));
            a.addProperty("teamHandlingResult", s(a, "handlingResult"));
            return null;
        });
        srv.on("POST order/applyOrder/getMessageListByMemberId", r -> {
            JsonObject me = r.user();
            return Store.page(Store.where(s.list("applyOrders"), a -> s(me, "id").equals(s(s.byId("accounts", s(a, "memberId")), "referrerId"))),
                    Math.max(1, Store.num(Store.first(r.b("pageNo"), r.b("page"), "1"))), Math.max(1, Store.num(Store.first(r.b("pageSize"), r.b("limit"), "10"))));
        });
        srv.on("GET order/applyOrder/getLaunchListByMemberId", r -> Store.page(s.mine("applyOrders", r.user()), r));
        srv.on("GET order/applyOrder/getLaunchApplicationDetail", r -> s.need("applyOrders", r.q("applyOrderInfoId")));
        srv.on("GET order/applyOrder/getLaunchPendingDetail", r -> s.need("applyOrders", r.q("applyOrderInfoDetailId")));
        srv.on("GET order/applyOrder/getLaunchProcessedDetail", r -> s.need("applyOrders", r.q("applyOrderInfoDetailId")));
        srv.on("GET order/applyOrder/getSalesDataByMemberId", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : Store.where(s.mine("orders", r.user()), x -> !"0".equals(s(x, "orderStatus")) && !"50".equals(s(x, "orderStatus")))) {
                int n = 0;
                for (JsonElement l : e.getAsJsonObject().getAsJsonArray("orderProductList")) n += Store.num(s(l.getAsJsonObject(), "productNumber"));
                out.add(o("createdAt", s(e.getAsJsonObject(), "createdAt"), "productNumber", String.valueOf(n)));
            }
            return Store.page(out, r);
        });

        // ---- handbag (new bag) membership ----
        srv.on("GET member/newBag/getNewBagInfo", r -> bagInfo(r.user()));
        srv.on("GET member/member/handbagInfo", r -> bagInfo(r.user()));
        srv.list("GET member/newBag/queryNewBagRuleList", "newBagRules");
        srv.on("GET member/newBag/queryNewBagWalletHistory", r -> Store.page(bagLog(s, r.user(), false), r));
        srv.on("GET member/newBag/queryNewBagMemberWalletHistory", r -> Store.page(bagLog(s, r.user(), true), r));
        srv.on("GET member/newBag/getNewBagFansByPhone", r -> {
            JsonObject fan = s.find("accounts", "phone", r.q("phone"));
            if (fan == null || !s(r.user(), "id").equals(s(fan, "referrerId"))) throw new ShopServer.Fail(500, "No such fan");
            return o("nickname", s(fan, "nickname"), "avatar", s(fan, "avatar"), "phone", s(fan, "phone"),
                    "createdAt", s(fan, "createdAt"), "newBagRuleLabel", s(fan, "newBagRuleLabel"));
        });
        srv.on("GET member/newBag/getNewBagFansList", r -> {
            String status = r.q("fansStatus"); // 1 handbag members, 2 regular fans
            JsonArray fans = Store.where(fans(s, r.user(), false), f -> status == null || status.isEmpty()
                    || status.equals(s(s.byId("accounts", s(f, "memberId")), "newBagRuleId") == null ? "2" : "1"));
            JsonObject page = Store.page(fans, r);
            page.add("newBagTotalFansListResponseDTOS", page.get("records"));
            return page;
        });
        srv.on("GET member/newBag/newBagMembershipUpgrade", r -> {
            JsonObject me = r.user();
            JsonObject fan = s.find("accounts", "phone", r.q("phone"));
            if (fan == null || !s(me, "id").equals(s(fan, "referrerId"))) throw new ShopServer.Fail(500, "No such fan");
            if (s(fan, "newBagRuleId") != null) throw new ShopServer.Fail(500, "Already a handbag member");
            WalletApi.move(s, me, "NEW_BAG", -1, "Membership for " + s(fan, "phone"), s(fan, "id"));
            JsonArray rules = s.list("newBagRules");
            JsonObject rule = rules.isEmpty() ? new JsonObject() : rules.get(0).getAsJsonObject();
            fan.addProperty("newBagRuleId", Store.first(s(rule, "id"), "1"));
            fan.addProperty("newBagRuleLabel", s(rule, "label"));
            return s(fan, "id");
        });

        // ---- courses ----
        srv.page("GET member/course/newListCourse", "courses");
        srv.on("GET member/course/newListCourseClass", r -> {
            JsonObject c = s.need("courses", r.q("courseId"));
            c.addProperty("watchNumber", (int) d(c, "watchNumber") + 1);
            return c;
        });
        srv.on("GET member/course/listCourseClass", r -> {
            for (JsonElement c : s.list("courses"))
                for (JsonElement k : c.getAsJsonObject().has("courseClassList") ? c.getAsJsonObject().getAsJsonArray("courseClassList") : new JsonArray())
                    if (s(k.getAsJsonObject(), "id").equals(r.q("id"))) return Store.arr(k);
            throw new ShopServer.Fail(500, "No such chapter");
        });

        // ---- grades and integrals ----
        srv.on("GET member/member/termGradeDesc", r -> grade(s, r.user(), "term", r.q("mouth")));
        srv.on("GET member/member/referrerGrade", r -> grade(s, r.user(), "referrer", r.q("mouth")));
        srv.on("GET member/member/termGrade", r -> s(grade(s, r.user(), "term", null), "totalGrade"));
        srv.on("GET member/member/totalReferrerGrade", r -> s(grade(s, r.user(), "referrer", null), "totalGrade"));
        srv.on("GET member/member/newRetailReferrerIntegral", r -> money(WalletApi.balance(r.user(), "NEW_RETAIL_REFERRER_INTEGRAL")));
        srv.on("GET member/member/newRetailTermIntegral", r -> money(WalletApi.balance(r.user(), "NEW_RETAIL_TERM_INTEGRAL")));
        srv.list("GET member/memberCenter/newRetailRuleList", "newRetailRules");

        // ---- new-retail recharge for a downline member ----
        srv.on("POST order/newRetail/calculateNewRetailRecharge", r -> newRetail(s, r, false));
        srv.on("POST order/newRetail/isDeduction", r -> {
            JsonObject me = r.user();
            double num = WalletApi.balance(me, "NEW_RETAIL_TERM_INTEGRAL");
            return o("isDeduction", num > 0 ? "1" : "0", "num", money(num));
        });
        srv.on("POST order/newRetail/newRetailRecharge", r -> newRetail(s, r, true));

        // ---- membership recharge and upgrade (bank transfer, vouchers, WeChat, Alipay, cloud pay) ----
        srv.on("POST order/yjgRecharge/getYjgRechargeNegotiationGetCode", r -> {
            JsonObject me = r.user();
            MemberApi.send(s, s(me, "phone"));
            JsonObject rec = s.add("yjgRecharges", o("memberId", s(me, "id"), "portion", r.b("portion"), "rechargeMethod", r.b("rechargeMethod"),
                    "state", "0", "createdAt", Store.now()));
            return o("adddata1", s(rec, "id"));
        });
        srv.on("POST order/yjgRecharge/rechargeOrder", r -> yjgRecharge(s, r));
        // WeChat, Alipay and cloud pay: an unpaid order (no pay password), paid through the channel
        srv.on("POST order/yjgRecharge/submitYjgRechargeOrder", r -> {
            JsonObject me = r.user();
            double portion = Store.dec(r.b("portion"));
            if (portion <= 0) throw new ShopServer.Fail(500, "Enter the shares");
            JsonObject rec = s.add("yjgRecharges", o("memberId", s(me, "id"), "amount", money(portion * d(s.root, "yjgPortionPrice")),
                    "portion", r.b("portion"), "rechargeMethod", r.b("rechargeMethod"), "state", "0", "createdAt", Store.now()));
            rec.addProperty("flowId", "Y" + s(rec, "id"));
            return o("id", s(rec, "id"), "flowId", s(rec, "flowId"));
        });
        srv.on("POST order/pay/getYjgZfbPay", r -> {
            JsonObject rec = unpaidUpgrade(s, r);
            if (!"true".equals(s(s.obj("payment"), "ZFB"))) throw new ShopServer.Fail(500, "ZFB payment is not available");
            return o("qrData", s.url + "/h5/alipay?order=" + s(rec, "flowId"));
        });
        srv.on("POST order/pay/getYunfastpay", r -> o("qrData", s.url + "/h5/yunPay?order=" + s(unpaidUpgrade(s, r), "flowId")));
        srv.on("POST order/yjgRecharge/yjgRechargeNegotiationPayVerify", r -> {
            JsonObject me = r.user();
            MemberApi.check(s, s(me, "phone"), Store.first(r.b("vercode"), r.b("code"), r.b("smsCode")));
            JsonObject rec = MemberApi.own(s, "yjgRecharges", me, Store.first(r.b("adddata1"), r.b("id"), r.b("orderId")));
            rec.addProperty("state", "1");
            return s(rec, "id");
        });

        // ---- Taobao authorisation ----
        srv.on("GET other/tb/isAuthorizedTaoBao", r -> "true".equals(s(r.user(), "tbAuthorized")) ? "1" : "0");
        srv.on("GET other/tb/getAuthorize", r -> s.url + "/h5/tbAuthorize?member=" + s(r.user(), "id"));
        srv.on("POST other/tb/getMemberInfo", r -> {
            JsonObject me = r.user();
            r.need("code");
            me.addProperty("tbAuthorized", true);
            me.addProperty("relationId", "TB" + s(me, "id"));
            me.addProperty("specialId", Store.first(s(me, "specialId"), "SP" + s(me, "id")));
            return o("relationId", s(me, "relationId"), "specialId", s(me, "specialId"));
        });
        srv.on("GET member/memberCenter/cancelTbAuthentication", r -> {
            JsonObject me = r.user();
            me.remove("tbAuthorized");
            me.remove("relationId");
            return s(me, "id");
        });
        srv.on("POST mini/qr/getNewUnlimited", r -> s.url + "/h5/invite?sn=" + s(r.user(), "sn"));
    }

    /** Direct fans of the account (or the fans of those, when nodal), as the fan list beans read them. */
    static JsonArray fans(Store s, JsonObject me, boolean nodal) {
        JsonArray direct = Store.where(s.list("accounts"), a -> s(me, "id").equals(s(a, "referrerId")));
        JsonArray out = new JsonArray();
        List<JsonElement> list = new ArrayList<>(direct.asList());
        if (nodal) {
            list.clear();
            for (JsonElement d : direct) list.addAll(Store.where(s.list("accounts"), a -> s(d.getAsJsonObject(), "id").equals(s(a, "referrerId"))).asList());
        }
        for (JsonElement e : list) {
            JsonObject a = e.getAsJsonObject();
            JsonObject f = brief(a);
            f.addProperty("memberId", s(a, "id"));
            f.addProperty("memberFeeRuleId", s(a, "memberFeeRuleId"));
            f.addProperty("level", s(a, "level"));
            f.addProperty("levelName", s(a, "levelName"));
            f.addProperty("createdAt", s(a, "createdAt"));
            f.addProperty("updatedAt", s(a, "updatedAt"));
            f.addProperty("isForeign", Store.first(s(a, "isForeign"), "0"));
            out.add(f);
        }
        return out;
    }

    private static JsonObject brief(JsonObject a) {
        return o("id", s(a, "id"), "nickname", s(a, "nickname"), "avatar", s(a, "avatar"), "phone", s(a, "phone"),
                "yjgAccountNumber", s(a, "yjgAccountNumber"));
    }

    private static JsonObject fansPage(JsonArray fans, ShopServer.Req r, String foreign) {
        JsonObject page = Store.page(Store.where(fans, f -> foreign.equals(s(f, "isForeign"))), r);
        page.add("yjgFansListResponseDTOS", page.get("records"));
        return page;
    }

    private static JsonObject nodalSearch(Store s, ShopServer.Req r, String foreign) {
        String kw = Store.first(r.b("keyword"), r.b("searchStr"));
        JsonArray found = Store.where(fans(s, r.user(), true), f -> foreign.equals(s(f, "isForeign")) && (kw == null
                || String.valueOf(s(f, "yjgAccountNumber")).contains(kw) || String.valueOf(s(f, "nickname")).contains(kw)));
        JsonObject page = Store.page(found, Math.max(1, Store.num(Store.first(r.b("pageNo"), r.b("pageIndex"), "1"))),
                Math.max(1, Store.num(Store.first(r.b("pageSize"), "10"))));
        page.add("yjgFansListResponseDTOS", page.get("records"));
        return page;
    }

    private static JsonObject bagInfo(JsonObject me) {
        return o("newBagRuleId", s(me, "newBagRuleId"), "newBagRuleLabel", s(me, "newBagRuleLabel"), "newBagLevelId", s(me, "newBagLevelId"),
                "newBagLevelLabel", s(me, "newBagLevelLabel"), "newBagWalletsPO", o("packageNumber", money(WalletApi.balance(me, "NEW_BAG")),
                        "actualOwnUserNumber", String.valueOf((long) WalletApi.balance(me, "NEW_BAG")))); // each member upgrade takes one package
    }

    private static JsonArray bagLog(Store s, JsonObject me, boolean members) {
        JsonArray out = new JsonArray();
        for (JsonElement e : OrderApi.reversed(Store.where(s.list("walletLogs"), l -> s(me, "id").equals(s(l, "memberId"))
                && "NEW_BAG".equals(s(l, "wallet")) && members == (s(l, "ref") != null)))) {
            JsonObject l = e.getAsJsonObject();
            // the member ledger (HandbagMemberDetailAdapter) reads the users, the package ledger the packages
            out.add(o("addOrCut", s(l, "addOrCut"), members ? "actualOwnUserNumber" : "packageNumber", s(l, "amount"),
                    members ? "totalActualOwnUserNumber" : "totalPackageNumber", s(l, "totalAmount"),
                    "historyTypeName", s(l, "remark"), "createdAt", s(l, "createdAt")));
        }
        return out;
    }

    /** Grade points of the seed's "gradeRecords" (memberId, kind term|referrer, mouth yyyy-MM, grade, nickname …). */
    private static JsonObject grade(Store s, JsonObject me, String kind, String mouthAsked) {
        // the app asks for a month as it shows it, "2024年05月"
        String mouth = mouthAsked == null ? null : mouthAsked.replaceAll("^(\\d{4})\\D+(\\d{2})\\D*$", "$1-$2");
        JsonArray mine = Store.where(s.mine("gradeRecords", me), g -> kind.equals(s(g, "kind")));
        double total = 0, month = 0;
        JsonArray detail = new JsonArray();
        for (JsonElement e : mine) {
            JsonObject g = e.getAsJsonObject();
            total += d(g, "grade");
            if (mouth != null && String.valueOf(s(g, "mouth")).startsWith(mouth)) {
                month += d(g, "grade");
                JsonObject item = copy(g);
                item.addProperty("amount", s(g, "grade"));
                detail.add(item);
            }
        }
        return o("mouthMemberDetail", detail, "mouthTotal", money(month), "total", money(total), "totalGrade", money(total));
    }

    /**
     * Recharge of a downline member's new-retail level: price of the seed's rule times the number. The app's body
     * (NewRetailRechargeApiParams) carries the rule id as "integral", the number as "settingCode" and the member's
     * phone as "memberLevel"; the order is paid afterwards by WeChat (newRetailCharge).
     */
    private static JsonObject newRetail(Store s, ShopServer.Req r, boolean pay) {
        JsonObject me = r.user();
        String ruleId = Store.first(r.b("integral"), r.b("memberLevelId"), r.b("newRetailRuleId"), r.b("id"));
        JsonObject rule = s.need("newRetailRules", ruleId);
        int num = Math.max(1, Store.num(Store.first(r.b("settingCode"), r.b("num"), r.b("number"), "1")));
        double amount = d(rule, "price") * num;
        if (!pay) return o("amount", money(amount), "num", String.valueOf(num));
        JsonObject to = s.find("accounts", "phone", r.b("memberLevel"));
        if (to == null || !s(me, "id").equals(s(to, "referrerId"))) throw new ShopServer.Fail(500, "No such member");
        JsonObject rec = s.add("recharges", o("memberId", s(me, "id"), "amount", money(amount), "num", String.valueOf(num), "type", "NEW_RETAIL",
                "state", "0", "phone", s(to, "phone"), "remark", s(rule, "level"), "createdAt", Store.now()));
        rec.addProperty("flowId", "N" + s(rec, "id"));
        return o("id", s(rec, "id"));
    }

    /**
     * Upgrade paid with vouchers: the shares (the international screen sends the amount of vouchers instead) at the seed's
     * price per share come out of the wallet of the method, and the account's shares and level go up.
     */
    private static String yjgRecharge(Store s, ShopServer.Req r) {
        JsonObject me = r.user();
        if (s(me, "payPassword") == null || !s(me, "payPassword").equals(r.b("password"))) throw new ShopServer.Fail(500, "Wrong payment password");
        boolean foreign = "1".equals(r.b("isForeign"));
        String wallet = null;
        for (String[] w : UPGRADE_WALLETS) if (w[0].equals(r.b("rechargeMethod"))) wallet = w[foreign ? 2 : 1];
        if (wallet == null) throw new ShopServer.Fail(500, "This payment method is not available");
        double price = d(s.root, "yjgPortionPrice");
        double portion = r.b("portion") != null ? Store.dec(r.b("portion")) : Store.dec(r.b("amount")) / price;
        if (portion <= 0) throw new ShopServer.Fail(500, "Enter the shares");
        String id = s.id();
        WalletApi.move(s, me, wallet, -portion * price, "Upgrade", id);
        String p = foreign ? "yjgForeign" : "yjg";
        double shares = d(me, p + "Portion") + portion;
        me.addProperty(p + "Portion", new BigDecimal(money(shares)).stripTrailingZeros().toPlainString());
        double reached = -1;
        for (JsonElement e : s.list("yjgLevelRules")) {
            JsonObject rule = e.getAsJsonObject();
            if (d(rule, "portion") <= shares && d(rule, "portion") > reached) {
                reached = d(rule, "portion");
                me.addProperty(p + "LevelRulesId", s(rule, "id"));
                me.addProperty(p + "LevelRulesLabel", s(rule, "label"));
            }
        }
        s.add("yjgRecharges", o("id", id, "memberId", s(me, "id"), "amount", money(portion * price), "portion", money(portion),
                "rechargeMethod", r.b("rechargeMethod"), "state", "1", "createdAt", Store.now()));
        return id;
    }

    /** The caller's unpaid upgrade order that a payment channel is asked to pay (outOrderId: its flowId). */
    private static JsonObject unpaidUpgrade(Store s, ShopServer.Req r) {
        JsonObject rec = s.find("yjgRecharges", "flowId", r.need("outOrderId"));
        if (rec == null || !s(r.user(), "id").equals(s(rec, "memberId")) || !"0".equals(s(rec, "state")))
            throw new ShopServer.Fail(500, "No unpaid order " + r.b("outOrderId"));
        return rec;
    }
}
