// Stand-in for the shop's API server: wallet balances and their ledgers, transfers and conversions, withdrawals, commissions.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stubserver.Store.d;
import static stubserver.Store.money;
import static stubserver.Store.o;
import static stubserver.Store.s;

/**
 * An account's balances are its "wallets" object (wallet name -> amount); an account without a wallet name has no such
 * wallet. Every change is a "walletLogs" entry (memberId, wallet, amount, addOrCut 1/0, totalAmount after, remark).
 */
final class WalletApi {

    private WalletApi() {
    }

    /** Ledger paths and the wallet each lists. */
    private static final String[][] HISTORY = {
            {"getDistributionVoucherWalletHistory", "YJG_DISTRIBUTION_VOUCHER"},
            {"getYjgConsumptionGoldWalletHistory", "YJG_CONSUMPTION_GOLD"},
            {"getYjgForeignConsumptionGoldWalletHistory", "YJG_FOREIGN_CONSUMPTION_GOLD"},
            {"getYjgConsumptionBalanceWalletHistory", "YJG_CONSUMPTION_BALANCE"},
            {"getYjgConsumptionGiftCouponWalletHistory", "YJG_GIFT_CONSUMPTION"},
            {"getYjgIntegralWalletHistory", "YJG_INTEGRAL"},
            {"getYjgConsumptionPointWalletHistory", "YJG_CONSUMPTION_POINTS"},
            {"getYjgForeignConsumptionPointWalletHistory", "YJG_FOREIGN_CONSUMPTION_POINTS"},
            {"getYjgAppreciationAddVoucherWalletHistory", "YJG_APPRECIATION_ADD_VOUCHER"},
            {"getYjgAppreciationVoucherWalletHistory", "YJG_APPRECIATION_VOUCHER"},
            {"getYjgForeignAppreciationVoucherWalletHistory", "YJG_FOREIGN_APPRECIATION_VOUCHER"},
            {"getYjgConsumptionCouponWalletHistory", "YJG_CONSUMPTION_COUPON"},
            {"getYjgForeignConsumptionCouponWalletHistory", "YJG_FOREIGN_CONSUMPTION_COUPON"},
            {"YjgForeignExchangeCertificateWalletHistory", "YJG_FOREIGN_EXCHANGE_CERTIFICATE"},
            {"getYjgForeignRegistrationTokenWalletHistory", "YJG_FOREIGN_REGISTRATION_TOKEN"},
            {"getYjgExchangeCertificateWalletHistory", "YJG_EXCHANGE_CERTIFICATE"},
    };

    /** Balance paths (…/{memberId}) and their wallet. */
    private static final String[][] BALANCE = {
            {"getYjgConsumptionGiftCouponWalletByMemberId", "YJG_GIFT_CONSUMPTION"},
            {"getYjgAppreciationVoucherWalletsByMemberId", "YJG_APPRECIATION_VOUCHER"},
            {"getYjgDistributionVoucherWalletByMemberId", "YJG_DISTRIBUTION_VOUCHER"},
            {"getYjgAppreciationAddVoucherWalletsByMemberId", "YJG_APPRECIATION_ADD_VOUCHER"},
            {"getYjgForeignRegistrationTokenWalletsByMemberId", "YJG_FOREIGN_REGISTRATION_TOKEN"},
            {"getYjgConsumptionBalanceWalletByMemberId", "YJG_CONSUMPTION_BALANCE"},
    };

    /** Conversions within one account (path, from, to) and gifts to another account (path, wallet). */
    private static final String[][] CONVERT = {
            {"yjgDistributionVoucherTransfer", "YJG_CONSUMPTION_POINTS", "YJG_DISTRIBUTION_VOUCHER"},
            {"yjgConsumptionAddVoucherTransform", "YJG_CONSUMPTION_POINTS", "YJG_APPRECIATION_ADD_VOUCHER"},
            {"yjgConsumptionBalanceTransferToPoint", "YJG_CONSUMPTION_BALANCE", "YJG_CONSUMPTION_POINTS"},
            // the conversion screen (CloudsBuyXfjzhActivity) offers and reloads the consumption-coupon wallet
            {"yjgConsumptionGoldTransform", "YJG_CONSUMPTION_COUPON", "YJG_CONSUMPTION_POINTS"},
            {"yjgForeignConsumptionGoldTransform", "YJG_FOREIGN_CONSUMPTION_COUPON", "YJG_FOREIGN_CONSUMPTION_POINTS"},
    };
    private static final String[][] GIVE = {
            {"yjgConsumptionPointTransfer", "YJG_CONSUMPTION_POINTS"},
            {"yjgForeignConsumptionPointTransfer", "YJG_FOREIGN_CONSUMPTION_POINTS"},
            {"yjgAppreciationAddVoucherTransfer", "YJG_APPRECIATION_ADD_VOUCHER"},
            {"yjgDistributionVoucherGiveTransfer", "YJG_DISTRIBUTION_VOUCHER"},
    };

    /** Withdrawal paths: wallet, record source, foreign, balance side. */
    private static final String[][] WITHDRAW = {
            {"applyWalletOrder", "FEES", "alimall", "0", "0"},
            {"apply", "OTHER_FEES", "other", "0", "0"},
            {"applyYjgWalletOrder", "YJG_CONSUMPTION_POINTS", "yjg", "0", "0"},
            {"applyYjgForeignWalletOrder", "YJG_FOREIGN_CONSUMPTION_POINTS", "yjg", "1", "0"},
            {"applyBalanceYjgWalletOrder", "YJG_CONSUMPTION_BALANCE", "yjg", "0", "1"},
    };

    static void register(ShopServer srv) {
        Store s = srv.store;

        for (String[] h : HISTORY) {
            srv.on("GET member/yjgWallet/" + h[0], r -> Store.page(log(s, r.user(), h[1]), r));
        }
        for (String[] b : BALANCE) {
            srv.on("GET member/yjgWallet/" + b[0] + "/{memberId}", r -> o("amount", money(balance(r.user(), b[1]))));
        }
        for (String[] c : CONVERT) {
            srv.on("POST member/yjgWallet/" + c[0], r -> {
                JsonObject me = payer(r);
                double amount = amount(r.need("transferAmount"));
                move(s, me, c[1], -amount, "Converted", c[2]);
                move(s, me, c[2], amount, "Converted", c[1]);
                return money(balance(me, c[2]));
            });
        }
        for (String[] g : GIVE) {
            srv.on("POST member/yjgWallet/" + g[0], r -> {
                JsonObject me = payer(r);
                JsonObject to = s.find("accounts", "yjgAccountNumber", r.need("receiveMemberAccount"));
                if (to == null || to == me) throw new ShopServer.Fail(500, "No such receiving account");
                double amount = amount(r.need("transferAmount"));
                // the international gift sends type 2 for registration tokens, 1 for consumption points
                String w = "2".equals(r.b("type")) ? "YJG_FOREIGN_REGISTRATION_TOKEN" : g[1];
                move(s, me, w, -amount, "Transfer to " + s(to, "yjgAccountNumber"), s(to, "id"));
                if (!has(to, w)) to.getAsJsonObject("wallets").addProperty(w, 0);
                move(s, to, w, amount, "Transfer from " + s(me, "yjgAccountNumber"), s(me, "id"));
                return money(balance(me, w));
            });
        }
        srv.on("GET member/yjgWallet/yjgDistributionVoucherExchangeScale", r -> s(s.root, "voucherExchangeScale"));
        srv.on("POST member/yjgWallet/yjgDistributionVoucherExchange", r -> {
            JsonObject me = payer(r);
            if (s(me, "walletAddress") == null) throw new ShopServer.Fail(500, "Bind a wallet address first");
            double qty = Store.dec(r.b("qty")) + Store.dec(r.b("vipQty"));
            if (qty <= 0) throw new ShopServer.Fail(500, "Missing quantity");
            move(s, me, "YJG_DISTRIBUTION_VOUCHER", -qty, "Exchanged to " + s(me, "walletAddress"), null);
            return money(balance(me, "YJG_DISTRIBUTION_VOUCHER"));
        });
        srv.on("POST member/yjgWallet/yjgFeesIntoWallet", r -> {
            JsonObject me = r.user();
            JsonArray ids = r.body().getAsJsonArray("feesIdList");
            if (ids == null || ids.isEmpty()) throw new ShopServer.Fail(500, "Nothing to collect");
            for (JsonElement id : ids) {
                JsonObject f = MemberApi.own(s, "fees", me, id.getAsString());
                if (!"1".equals(s(f, "isWallet")) || "true".equals(s(f, "collected"))) throw new ShopServer.Fail(500, "Already collected");
                f.addProperty("collected", true);
                move(s, me, "FEES", -d(f, "feesAmount"), "Moved to the mall balance", s(f, "id"));
                move(s, me, "CARGO", d(f, "feesAmount"), "Commission", s(f, "id"));
            }
            return null;
        });
        srv.on("GET member/yjg/getMemberByAccountNumber", r -> {
            r.user();
            JsonObject to = s.find("accounts", "yjgAccountNumber", r.q("yjgAccountNumber"));
            if (to == null) throw new ShopServer.Fail(500, "No such account");
            return o("nickname", s(to, "nickname"), "avatar", s(to, "avatar"));
        });
        srv.on("GET member/yjg/getYjgMemberInfoByMemberId", r -> {
            JsonObject me = r.user();
            JsonObject info = o("phone", s(me, "phone"), "userAccount", s(me, "yjgAccountNumber"));
            for (String k : new String[]{"yjgLevelRulesId", "yjgLevelRulesLabel", "yjgPortion", "yjgPresidentStar", "yjgManagementStar",
                    "yjgForeignLevelRulesId", "yjgForeignLevelRulesLabel", "yjgForeignPortion", "yjgForeignPresidentStar", "yjgForeignManagementStar"})
                info.add(k, me.get(k));
            String[][] wallets = {{"yjgConsumptionCouponWallets", "YJG_CONSUMPTION_COUPON"}, {"yjgConsumptionGoldWallets", "YJG_CONSUMPTION_GOLD"},
                    {"yjgConsumptionPointsWallets", "YJG_CONSUMPTION_POINTS"}, {"yjgExchangeCertificateWallets", "YJG_EXCHANGE_CERTIFICATE"},
                    {"yjgForeignAppreciationVoucherWallets", "YJG_FOREIGN_APPRECIATION_VOUCHER"},
                    {"yjgForeignConsumptionCouponWallets", "YJG_FOREIGN_CONSUMPTION_COUPON"},
                    {"yjgForeignConsumptionGoldWallets", "YJG_FOREIGN_CONSUMPTION_GOLD"},
                    {"yjgForeignConsumptionPointsWallets", "YJG_FOREIGN_CONSUMPTION_POINTS"},
                    {"yjgForeignExchangeCertificateWallets", "YJG_FOREIGN_EXCHANGE_CERTIFICATE"}};
            for (String[] w : wallets) info.add(w[0], o("amount", money(balance(me, w[1]))));
            return info;
        });

        // ---- crypto wallet address ----
        srv.on("GET member/member/queryWalletAddress", r -> o("walletAddress", s(r.user(), "walletAddress")));
        srv.on("POST member/member/bingWalletAddress", r -> {
            JsonObject me = payer(r, "walletAddressPassword");
            me.addProperty("walletAddress", r.need("walletAddress"));
            return s(me, "walletAddress");
        });
        srv.on("POST member/member/unBingWalletAddress", r -> {
            JsonObject me = payer(r, "walletAddressPassword");
            if (!r.need("walletAddress").equals(s(me, "walletAddress"))) throw new ShopServer.Fail(500, "This address is not bound");
            me.remove("walletAddress");
            return "";
        });

        // ---- balances of the member centre ----
        srv.on("GET member/memberCenter/shopWallet", r -> o("amount", money(balance(r.user(), "CARGO"))));
        srv.on("GET member/memberCenter/newRetailWallet", r -> o("amount", money(balance(r.user(), "NEW_RETAIL"))));
        srv.on("GET member/memberCenter/queryWalletsFees", r -> {
            JsonObject me = r.user();
            return o("canApplyAmount", money(balance(me, "FEES")), "totalEarning", money(earned(s, me, "1", null)));
        });
        srv.on("GET member/memberCenter/queryOtherWallet", r -> {
            JsonObject me = r.user();
            return o("amount", money(balance(me, "OTHER_FEES")), "canApplyAmount", money(balance(me, "OTHER_FEES")),
                    "totalEarnings", money(earned(s, me, "1", "other")));
        });
        srv.on("GET member/memberCenter/queryStore", r -> {
            JsonObject me = r.user();
            return o("totalSalesAmount", money(sales(s, me, "")), "currentMouthAmount", money(sales(s, me, Store.now().substring(0, 7))),
                    "lastMouthAmount", money(sales(s, me, Store.at(-31L * 24 * 3600_000).substring(0, 7))),
                    "todayEarnings", money(earnedOn(s, me, Store.now().substring(0, 10))),
                    "yesterdayEarnings", money(earnedOn(s, me, Store.at(-24 * 3600_000L).substring(0, 10))));
        });
        srv.on("GET member/memberCenter/queryEarnings/{platform}", r -> {
            JsonObject me = r.user();
            return o("inWalletsEarnings", money(earned(s, me, "1", r.v("platform"))), "noInWalletsEarnings", money(earned(s, me, "0", r.v("platform"))),
                    "lastMouthEarnings", money(earnedOn(s, me, Store.at(-31L * 24 * 3600_000).substring(0, 7))));
        });
        srv.on("GET member/memberCenter/queryCurrentWallets/{platform}", r -> {
            JsonObject me = r.user();
            String today = Store.now().substring(0, 10), yesterday = Store.at(-24 * 3600_000L).substring(0, 10);
            return o("todaySalesAmount", money(sales(s, me, today)), "yesterdaySalesAmount", money(sales(s, me, yesterday)),
                    "todayOrderCount", count(s, me, today), "yesterdayOrderCount", count(s, me, yesterday),
                    "todayForecastEarnings", money(earnedOn(s, me, today)), "yesterdayForecastEarnings", money(earnedOn(s, me, yesterday)));
        });
        srv.on("GET member/wallet/getWalletLog", r -> Store.page(Store.matching(log(s, r.user(), "CARGO"), r.params, "type"), r));
        srv.on("GET member/memberCenter/newRetailWalletHistory", r -> Store.page(log(s, r.user(), "NEW_RETAIL"), r));
        srv.on("GET member/wallet/selectWalletBill", r -> {
            String from = Store.first(r.q("startDate"), "0000"), to = Store.first(r.q("endDate"), "9999") + "~";
            return o("records", Store.where(log(s, r.user(), Store.first(r.q("billType"), "CARGO")),
                    l -> s(l, "createdAt").compareTo(from) >= 0 && s(l, "createdAt").compareTo(to) <= 0));
        });
        srv.on("GET member/memberCenter/rechargeHistory", r -> Store.page(Store.where(s.mine("recharges", r.user()),
                x -> (r.q("rechargeDate") == null || s(x, "createdAt").startsWith(r.q("rechargeDate")))
                        && (r.q("type") == null || r.q("type").equals(s(x, "type")))), r));
        srv.on("GET member/memberCenter/newRetailWalletRecharge", r -> Store.page(Store.where(s.mine("recharges", r.user()),
                x -> "NEW_RETAIL".equals(s(x, "type")) && (r.q("month") == null || s(x, "createdAt").startsWith(r.q("month")))), r));

        // ---- withdrawals ----
        for (String[] w : WITHDRAW) {
            srv.on(("apply".equals(w[0]) ? "POST" : "GET") + " member/cash/" + w[0], r -> {
                JsonObject me = r.user();
                double amount = amount(Store.first(r.q("floatAmount"), r.q("applyAmount")));
                // other income goes to the WeChat change (WithdrawOtherFragment), the rest to a bank card
                if (!"apply".equals(w[0]) && s.mine("bankCards", me).isEmpty()) throw new ShopServer.Fail(500, "Bind a bank card first");
                move(s, me, w[1], -amount, "Withdrawal", null);
                return s.add("withdrawals", o("memberId", s(me, "id"), "amount", money(amount), "walletAmount", money(balance(me, w[1])),
                        "source", w[2], "isForeign", w[3], "balance", w[4], "state", "APPLY", "stateMsg", "Applied", "createdAt", Store.now()));
            });
        }
        srv.on("GET member/memberCenter/walletsOrder", r -> withdrawals(s, r, "0"));
        srv.on("GET member/memberCenter/balanceWalletSpecial", r -> withdrawals(s, r, "1"));
        // the balance wallet's own income: what its ledger received; income goes into it as it is made, so none waits
        srv.on("GET fee/fees/getBalanceFeeIntoWalletListByMemberId", r -> Store.page(Store.where(log(s, r.user(), "YJG_CONSUMPTION_BALANCE"),
                l -> "1".equals(s(l, "addOrCut"))), r));
        srv.on("GET fee/fees/getBalanceFeeNoIntoWalletListByMemberId", r -> {
            r.user();
            return Store.page(new JsonArray(), r);
        });

        // ---- red packets wallet ----
        srv.on("GET member/redPacket/getRedPacketWalletInfo", r -> o("amount", money(balance(r.user(), "RED_PACKET"))));
        srv.on("POST member/redPacket/getRedPacketList", r -> {
            JsonObject me = r.user();
            String type = r.b("type"); // 1 added, 2 exchanged (spent)
            JsonArray mine = Store.where(log(s, me, "RED_PACKET"), l -> type == null || type.isEmpty() || ("1".equals(type) ? "1" : "0").equals(s(l, "addOrCut")));
            return Store.page(mine, Math.max(1, Store.num(Store.first(r.b("pageNo"), r.b("page"), "1"))),
                    Math.max(1, Store.num(Store.first(r.b("pageSize"), r.b("limit"), "10"))));
        });
    }

    // ---- wallet helpers ----

    static boolean has(JsonObject acc, String wallet) {
        return acc.has("wallets") && acc.getAsJsonObject("wallets").has(wallet);
    }

    static double balance(JsonObject acc, String wallet) {
        return has(acc, wallet) ? d(acc.getAsJsonObject("wallets"), wallet) : 0;
    }

    /** Adds (or, negative, takes) money; refuses a missing wallet or a balance that would go below zero. */
    static void move(Store s, JsonObject acc, String wallet, double amount, String remark, String ref) {
        if (!has(acc, wallet)) throw new ShopServer.Fail(500, "No such wallet: " + wallet);
        double after = balance(acc, wallet) + amount;
        if (after < -0.000001) throw new ShopServer.Fail(500, "Insufficient balance");
        acc.getAsJsonObject("wallets").addProperty(wallet, Double.parseDouble(money(after)));
        JsonObject l = s.add("walletLogs", o("memberId", s(acc, "id"), "wallet", wallet, "amount", money(Math.abs(amount)),
                "addOrCut", amount >= 0 ? "1" : "0", "totalAmount", money(after), "walletSum", money(after), "remark", remark,
                "operateType", remark, "theme", remark, "historyType", amount >= 0 ? "1" : "2", "historyTypeDesc", remark,
                "ref", ref, "createdAt", Store.now()));
        l.addProperty("flowId", "W" + s(l, "id"));
    }

    private static JsonArray log(Store s, JsonObject me, String wallet) {
        return OrderApi.reversed(Store.where(s.list("walletLogs"), l -> s(me, "id").equals(s(l, "memberId")) && wallet.equals(s(l, "wallet"))));
    }

    /** The account whose pay password the body carries ("password"). */
    private static JsonObject payer(ShopServer.Req r) {
        return payer(r, "password");
    }

    private static JsonObject payer(ShopServer.Req r, String field) {
        JsonObject me = r.user();
        if (s(me, "payPassword") == null) throw new ShopServer.Fail(500, "Set a payment password first");
        if (!s(me, "payPassword").equals(r.b(field))) throw new ShopServer.Fail(500, "Wrong payment password");
        return me;
    }

    private static double amount(String text) {
        double v = Store.dec(text);
        if (v <= 0) throw new ShopServer.Fail(500, "Enter an amount above zero");
        return v;
    }

    private static Object withdrawals(Store s, ShopServer.Req r, String balanceSide) {
        return Store.page(OrderApi.reversed(Store.where(s.mine("withdrawals", r.user()), w -> balanceSide.equals(s(w, "balance"))
                && (r.q("source") == null || r.q("source").equals(s(w, "source")))
                && (r.q("state") == null || r.q("state").isEmpty() || r.q("state").equals(s(w, "state")))
                && (r.q("isForeign") == null || r.q("isForeign").isEmpty() || r.q("isForeign").equals(s(w, "isForeign"))))), r);
    }

    // ---- commissions: the buyer's inviter earns each product's selfFees when an order is paid, into FEES on receipt ----

    static void addFees(Store s, JsonObject buyer, JsonObject order) {
        JsonObject inviter = s.byId("accounts", s(buyer, "referrerId"));
        if (inviter == null) return;
        for (JsonElement e : order.getAsJsonArray("orderProductList")) {
            JsonObject l = e.getAsJsonObject();
            double fee = d(l, "selfFees") * Store.num(s(l, "productNumber"));
            if (fee <= 0) continue;
            JsonObject f = s.add("fees", o("memberId", s(inviter, "id"), "orderId", s(order, "id"), "buyerNickName", s(buyer, "nickname"),
                    "buyerPhone", s(buyer, "phone"), "productName", s(l, "productName"), "productImg", s(l, "productImg"),
                    "orderPrice", s(l, "fentanPrice"), "feesAmount", money(fee), "amount", money(fee), "payTime", Store.now(),
                    "createdAt", Store.now(), "isWallet", "0", "state", "0", "platform", "alimall", "operateType", "Commission",
                    "isForeign", s(order, "isForeignProduct")));
            f.addProperty("flowId", "F" + s(f, "id"));
        }
    }

    static void settleFees(Store s, String orderId) {
        for (JsonElement e : s.where("fees", f -> orderId.equals(s(f, "orderId")) && "0".equals(s(f, "isWallet")))) {
            JsonObject f = e.getAsJsonObject();
            JsonObject inviter = s.need("accounts", s(f, "memberId"));
            if (!has(inviter, "FEES")) inviter.getAsJsonObject("wallets").addProperty("FEES", 0);
            move(s, inviter, "FEES", d(f, "feesAmount"), "Commission", s(f, "id"));
            f.addProperty("isWallet", "1");
            f.addProperty("state", "1");
        }
    }

    private static double earned(Store s, JsonObject me, String isWallet, String platform) {
        double sum = 0;
        for (JsonElement e : s.mine("fees", me)) {
            JsonObject f = e.getAsJsonObject();
            if ((isWallet == null || isWallet.equals(s(f, "isWallet"))) && (platform == null || platform.equals(s(f, "platform"))))
                sum += d(f, "feesAmount");
        }
        return sum;
    }

    private static double earnedOn(Store s, JsonObject me, String day) {
        double sum = 0;
        for (JsonElement e : s.mine("fees", me)) if (s(e.getAsJsonObject(), "createdAt").startsWith(day)) sum += d(e.getAsJsonObject(), "feesAmount");
        return sum;
    }

    private static double sales(Store s, JsonObject me, String day) {
        double sum = 0;
        for (JsonElement e : s.mine("fees", me)) if (s(e.getAsJsonObject(), "createdAt").startsWith(day)) sum += d(e.getAsJsonObject(), "orderPrice");
        return sum;
    }

    private static int count(Store s, JsonObject me, String day) {
        return Store.where(s.mine("fees", me), f -> s(f, "createdAt").startsWith(day)).size();
    }
}
