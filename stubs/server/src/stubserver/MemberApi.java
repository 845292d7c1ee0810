// Stand-in for the shop's API server: accounts (codes, login, register, passwords, sub-accounts, settings), addresses, bank cards, messages.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import static stubserver.Store.copy;
import static stubserver.Store.o;
import static stubserver.Store.s;

final class MemberApi {

    private MemberApi() {
    }

    /** Fields of an account that only the server sees. */
    private static final String[] PRIVATE = {"password", "payPassword", "wallets", "openId"};

    static void register(ShopServer srv) {
        Store s = srv.store;

        // ---- codes ----
        srv.on("POST member/mobile/verifyCode4Register", r -> send(s, r.need("phone")));
        srv.on("POST member/mobile/getEmailVerifyCode", r -> send(s, r.need("email")));
        srv.on("GET member/member/sendsTheCodeToCurrentPhone", r -> send(s, s(r.user(), "phone")));
        srv.on("POST member/memberCenter/registrationForPaymentAndGetVerificationCode", r -> {
            send(s, s(r.user(), "phone"));
            return o("adddata1", s.id());
        });

        // ---- login ----
        srv.on("POST member/mobile/loginChange", r -> {
            String phone = r.need("phone");
            check(s, phone, r.need("code"));
            JsonObject acc = s.find("accounts", "phone", phone);
            if (acc == null) throw new ShopServer.Fail(500203, "This phone number is not registered", phone);
            return login(s, bindWx(acc, r.body()));
        });
        srv.on("POST member/mobile/passLogin", r -> passwordLogin(s, r.need("account"), r.need("password")));
        srv.on("POST member/mobile/yjgAccountLogin", r -> passwordLogin(s, r.need("account"), r.need("password")));
        srv.on("POST member/mobile/emailCodeLogin", r -> {
            String email = r.need("email");
            check(s, email, r.need("code"));
            JsonObject acc = s.find("accounts", "email", email);
            if (acc == null) throw new ShopServer.Fail(500, "This e-mail address is not registered");
            return login(s, bindWx(acc, r.body()));
        });
        srv.on("POST member/auth/appAuthLogin", r -> {
            JsonObject wx = s.obj("wxAuthCodes").has(r.need("code")) ? s.obj("wxAuthCodes").getAsJsonObject(r.b("code")) : null;
            if (wx == null) return ShopServer.Raw.json(ShopServer.envelope(500, "WeChat authorisation failed", null));
            JsonObject acc = s.find("accounts", "openId", s(wx, "openId"));
            return ShopServer.Raw.json(acc == null
                    ? ShopServer.envelope(403, "Bind a phone number", wx.toString())
                    : ShopServer.envelope(0, "success", login(s, acc).toString()));
        });
        srv.on("POST member/auth/appToWxBindPhone", r -> {
            String phone = s(s.obj("carrierTokens"), r.need("loginToken"));
            if (phone == null) throw new ShopServer.Fail(500, "One-click login failed");
            JsonObject acc = s.find("accounts", "phone", phone);
            if (acc == null) throw new ShopServer.Fail(500203, "This phone number is not registered", phone);
            return s(login(s, bindWx(acc, r.body())), "token");
        });
        srv.on("POST member/mobile/fastLogin", r -> {
            String phone = s(s.obj("carrierTokens"), r.need("token"));
            JsonObject acc = s.find("accounts", "phone", phone);
            return ShopServer.Raw.json(phone == null ? ShopServer.envelope(500, "One-click login failed", null)
                    : acc == null ? ShopServer.envelope(500203, "This phone number is not registered", phone)
                    : ShopServer.envelope(0, "success", login(s, acc)));
        });
        srv.on("GET member/member/switchAccount", r -> {
            JsonObject me = r.user();
            JsonObject target = s.need("accounts", r.q("targetAccountId"));
            String mainId = s(me, "parentId") != null ? s(me, "parentId") : s(me, "id");
            if (!mainId.equals(s(target, "id")) && !mainId.equals(s(target, "parentId")))
                throw new ShopServer.Fail(500, "Not one of your accounts");
            return login(s, target);
        });

        // ---- register ----
        srv.on("POST member/mobile/registerChange", r -> {
            String phone = r.need("phone");
            check(s, phone, r.need("code"));
            return login(s, bindWx(newAccount(s, r.body()), r.body()));
        });
        srv.on("POST member/mobile/bindingMemberInfo", r -> {
            String phone = r.need("phone");
            check(s, phone, r.need("code"));
            JsonObject acc = s.find("accounts", "phone", phone);
            return login(s, acc != null ? acc : newAccount(s, r.body()));
        });
        srv.on("POST member/memberCenter/saveMemberByRegister", r -> {
            JsonObject body = r.body().deepCopy();
            if (!body.has("sn")) body.addProperty("sn", s(r.user(), "sn"));
            return login(s, newAccount(s, body));
        });
        srv.on("GET member/memberCenter/hasRegister", r -> {
            r.user();
            String key = r.q("keyword");
            JsonObject acc = s.find("accounts", "phone", key);
            if (acc == null) acc = s.find("accounts", "yjgAccountNumber", key);
            return acc == null ? "0" : "1";
        });

        // ---- passwords and sub-accounts ----
        srv.on("POST member/mobile/resetPass", r -> {
            String phone = r.need("phone");
            check(s, phone, r.need("code"));
            JsonObject acc = s.find("accounts", "phone", phone);
            if (acc == null) throw new ShopServer.Fail(500, "This phone number is not registered");
            acc.addProperty("password", r.need("newPass"));
            return null;
        });
        srv.on("POST member/mobile/resetSubPass", r -> {
            String email = r.need("email");
            check(s, email, r.need("code"));
            JsonObject acc = s.find("accounts", "email", email);
            if (acc == null) throw new ShopServer.Fail(500, "This e-mail address is not registered");
            acc.addProperty("password", r.need("newPass"));
            return null;
        });
        srv.on("POST member/member/updatePass", r -> {
            JsonObject me = r.user();
            check(s, s(me, "phone"), r.need("code"));
            me.addProperty("password", r.need("pass"));
            return null;
        });
        srv.on("POST member/member/updateSubMemberPass", r -> {
            JsonObject me = r.user();
            check(s, r.need("email"), r.need("code"));
            JsonObject sub = s.find("accounts", "email", r.b("email"));
            if (sub == null || !s(me, "id").equals(s(sub, "parentId")) && sub != me)
                throw new ShopServer.Fail(500, "Not one of your accounts");
            sub.addProperty("password", r.need("pass"));
            return null;
        });
        srv.on("POST member/member/addSubAccount", r -> {
            JsonObject me = r.user();
            String code = r.need("code");
            check(s, r.need("yjgAccountNumber"), code);
            JsonObject sub = o("parentId", s(me, "id"), "accountType", 1, "nickname", s(me, "nickname"),
                    "phone", s(me, "phone"), "password", s(me, "password"), "referrerId", s(me, "id"),
                    "countryId", s(me, "countryId"), "createdAt", Store.now(), "wallets", new JsonObject());
            s.add("accounts", sub);
            sub.addProperty("yjgAccountNumber", r.b("yjgAccountNumber"));
            sub.addProperty("email", r.b("yjgAccountNumber"));
            sub.addProperty("sn", s(sub, "id"));
            return null;
        });
        srv.on("GET member/member/getAccountList", r -> {
            JsonObject me = r.user();
            JsonObject main = s(me, "parentId") == null ? me : s.need("accounts", s(me, "parentId"));
            JsonArray subs = new JsonArray();
            for (JsonElement e : s.where("accounts", a -> s(main, "id").equals(s(a, "parentId"))))
                subs.add(copy(e.getAsJsonObject(), PRIVATE));
            return o("mainMembersAccount", copy(main, PRIVATE), "subMemberAccountList", subs);
        });
        srv.on("GET member/member/removeAccount", r -> {
            JsonObject me = r.user();
            s.list("accounts").remove(me);
            s.tokens.values().removeIf(id -> id.equals(s(me, "id")));
            return null;
        });

        // ---- profile ----
        srv.on("GET member/memberCenter/querySettings", r -> member(r.user()));
        srv.on("GET member/member/getMember/{id}", r -> {
            r.user();
            return member(s.need("accounts", r.v("id")));
        });
        srv.on("POST member/memberCenter/updateSettings", r -> {
            JsonObject me = r.user();
            JsonObject out = new JsonObject();
            for (String k : new String[]{"nickname", "avatar", "address", "countryId", "weChatNum"}) {
                if (r.b(k) != null) me.addProperty(k, r.b(k));
                out.addProperty(k, s(me, k));
            }
            return out;
        });
        srv.on("POST member/upload/uploadHeadImg", r -> upload(r, 0));
        srv.on("POST member/member/upload", r -> upload(r, 0));
        srv.on("POST member/upload/upload", r -> upload(r, 0));
        srv.on("POST member/upload/uploadManyHeadImg", r -> {
            r.user();
            JsonArray urls = new JsonArray();
            for (int i = 0; i < r.files.size(); i++) urls.add(upload(r, i));
            return urls;
        });
        srv.list("GET member/map/getTerritoryInternational", "areaCodes");
        srv.list("GET member/area/getCountryList", "countries");
        ShopServer.Handler upgrade = r -> {
            JsonObject up = s.obj("clientUpgrade");
            if (!up.has(r.q("os"))) throw new ShopServer.Fail(500, "No setting for " + r.q("os"));
            return up.get(r.q("os"));
        };
        srv.on("GET member/mobile/get_client_upgrade", upgrade);
        srv.on("POST member/mobile/get_client_upgrade", upgrade); // the app's update check (AppUpdateUtil) posts
        srv.on("GET member/member/getStoreCompanyInfo", r -> s.find("storeCompanies", "memberId", s(r.user(), "id")));
        srv.on("GET member/map/getStoreCompaniesDistances", r -> {
            JsonArray stores = Store.matching(s.list("pickStores"), r.params, "district");
            JsonObject page = Store.page(stores, r);
            return o("data", page.get("records"), "total", page.get("total"));
        });

        // ---- card ----
        srv.on("GET member/card/getBusiness", r -> s.find("visitingCards", "memberId", s(r.user(), "id")));
        for (String part : new String[]{"saveOrUpdateInfo", "saveOrUpdatePersonal", "saveOrUpdateCompany", "saveOrUpdateCard"}) {
            srv.on("POST member/card/" + part, r -> {
                JsonObject me = r.user();
                JsonObject card = s.find("visitingCards", "memberId", s(me, "id"));
                if (card == null) card = s.add("visitingCards", o("memberId", s(me, "id")));
                for (String k : r.body().keySet()) if (!k.equals("id") && !k.equals("memberId")) card.add(k, r.body().get(k));
                return card;
            });
        }

        // ---- addresses ----
        srv.on("GET member/address/getAddress", r -> s.mine("addresses", r.user()));
        srv.on("GET member/address/defaultAddress", r -> {
            JsonArray mine = s.mine("addresses", r.user());
            for (JsonElement e : mine) if ("1".equals(s(e.getAsJsonObject(), "defaultFlag"))) return e;
            return null;
        });
        srv.on("POST member/address/creatAddress", r -> saveAddress(s, "addresses", r.user(), r, false));
        srv.on("POST member/address/updateAddressItem", r -> saveAddress(s, "addresses", r.user(), r, true));
        srv.on("GET member/address/updateDefaultAddress", r -> makeDefault(s, "addresses", r.user(), r.q("id")));
        srv.on("GET member/address/deleteAddress", r -> delete(s, "addresses", r.user(), r.q("id")));
        srv.on("GET member/address/addressPurification", r -> {
            // pasted "name phone address": the phone number, the words before it, the rest
            String text = r.q("address") == null ? "" : r.q("address").trim();
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("(.*?)[\\s,]*(\\+?\\d{7,15})[\\s,]*(.*)", java.util.regex.Pattern.DOTALL).matcher(text);
            JsonObject found = m.matches() ? o("per", m.group(1).trim(), "tel", m.group(2), "addr_info", m.group(3).trim()) : o("addr_info", text);
            return o("data", o("express_extract", found).toString());
        });
        srv.on("GET order/qddAddr/list", r -> s.mine("qddAddresses", r.user()));
        srv.list("GET order/qddAddr/qddRegion", "qddRegions");
        srv.on("POST order/qddAddr/save", r -> saveAddress(s, "qddAddresses", r.user(), r, false));
        srv.on("POST order/qddAddr/update", r -> saveAddress(s, "qddAddresses", r.user(), r, true));
        srv.on("GET order/qddAddr/updateDefault/{id}", r -> makeDefault(s, "qddAddresses", r.user(), r.v("id")));
        srv.on("GET order/qddAddr/delete/{id}", r -> delete(s, "qddAddresses", r.user(), r.v("id")));

        // ---- bank cards ----
        srv.on("GET member/memberBankPayment/getMemberBankPaymentList", r -> Store.page(s.mine("bankCards", r.user()), r));
        srv.on("GET member/memberCenter/banks", r -> s.list("banks"));
        srv.on("GET miniapp-commom/json/banks-code.json", r -> ShopServer.Raw.json(s.list("banks")));
        srv.on("GET miniapp-commom/json/banks-maya-code.json", r -> ShopServer.Raw.json(s.list("banksMs")));
        srv.on("GET miniapp-commom/json/banks-yn-code.json", r -> ShopServer.Raw.json(s.list("banksVi")));
        for (String path : new String[]{"bindingNewNegotiationBankCard", "bindingNegotiationBankCard", "bindingForeignBankCard", "saveBank"}) {
            srv.on("POST member/memberCenter/" + path, r -> bindBank(s, r));
        }
        srv.on("GET member/memberBankPayment/unBundlingMemberBankPayment", r -> delete(s, "bankCards", r.user(), r.q("memberBankPaymentId")));
        srv.on("GET member/memberCenter/unbundleForeignBankCard", r -> delete(s, "bankCards", r.user(), r.q("bankCardId")));
        srv.on("GET member/memberCenter/deleteMemberBank", r -> {
            String me = s(r.user(), "id");
            s.removeIf("bankCards", c -> me.equals(s(c, "memberId")));
            return null;
        });
        srv.on("GET member/memberBankPayment/updateMemberBankPaymentDefault", r -> {
            JsonObject me = r.user();
            JsonObject card = own(s, "bankCards", me, r.q("memberBankPaymentId"));
            for (JsonElement e : s.mine("bankCards", me)) e.getAsJsonObject().addProperty("isDefault", "0");
            card.addProperty("isDefault", "1");
            return card;
        });
        srv.on("POST member/memberCenter/saveAliInfo", r -> {
            JsonObject me = r.user();
            JsonObject ali = o("memberId", s(me, "id"), "payUserId", r.need("payUserId"), "payName", r.need("payName"));
            s.removeIf("aliAccounts", a -> s(me, "id").equals(s(a, "memberId")));
            return s(s.add("aliAccounts", ali), "id");
        });

        // ---- messages ----
        srv.on("GET member/member/memberMessage", r -> Store.page(s.mine("memberMessages", r.user()), r));
        srv.on("GET member/member/newestMemberMessage", r -> {
            JsonArray mine = s.mine("memberMessages", r.user());
            return mine.isEmpty() ? null : mine.get(0);
        });
        srv.list("GET goods/indexAPI/newestPushMessage", "pushMessageTypes");
        srv.page("GET goods/indexAPI/listMessageByType", "pushMessages", "type");
    }

    // ---- helpers ----

    static JsonObject send(Store s, String target) {
        String code = s.code();
        s.codes.put(target, code);
        System.out.println("[shop-server] code for " + target + ": " + code);
        return null;
    }

    static void check(Store s, String target, String code) {
        if (code == null || !code.equals(s.codes.get(target))) throw new ShopServer.Fail(500, "Wrong verification code");
        s.codes.remove(target);
    }

    static JsonObject member(JsonObject acc) {
        return copy(acc, PRIVATE);
    }

    /** A new session: the token the app keeps and sends in the "token" header. */
    static JsonObject login(Store s, JsonObject acc) {
        String token = s.token();
        s.tokens.put(token, s(acc, "id"));
        return o("token", token, "phone", s(acc, "phone"), "member", member(acc));
    }

    private static JsonObject passwordLogin(Store s, String account, String password) {
        JsonObject acc = s.find("accounts", "phone", account);
        if (acc == null) acc = s.find("accounts", "yjgAccountNumber", account);
        if (acc == null) acc = s.find("accounts", "email", account);
        if (acc == null || !password.equals(s(acc, "password"))) throw new ShopServer.Fail(500, "Wrong account or password");
        return login(s, acc);
    }

    /** Keeps the WeChat openId the login body brings (wxMpUser), so the next WeChat login finds the account. */
    private static JsonObject bindWx(JsonObject acc, JsonObject body) {
        JsonElement wx = body.get("wxMpUser");
        if (wx != null && wx.isJsonPrimitive()) wx = JsonParser.parseString(wx.getAsString());
        if (wx != null && wx.isJsonObject() && s(wx.getAsJsonObject(), "openId") != null)
            acc.addProperty("openId", s(wx.getAsJsonObject(), "openId"));
        return acc;
    }

    /** A new main account; sn is the inviter's code ("999999" or empty for none). */
    private static JsonObject newAccount(Store s, JsonObject body) {
        String phone = s(body, "phone");
        if (s.find("accounts", "phone", phone) != null) throw new ShopServer.Fail(500, "This phone number is already registered");
        String sn = s(body, "sn");
        if (sn == null) sn = s(body, "referrerSn");
        JsonObject inviter = sn == null || sn.isEmpty() || "999999".equals(sn) ? null : s.find("accounts", "sn", sn);
        if (inviter == null && sn != null && !sn.isEmpty() && !"999999".equals(sn)) throw new ShopServer.Fail(500, "Invalid invitation code");
        JsonObject acc = s.add("accounts", o("phone", phone, "countryCode", s(body, "countryCode"),
                "countryId", s(body, "countryId"), "address", s(body, "address"), "accountType", 0,
                "referrerId", inviter == null ? null : s(inviter, "id"), "createdAt", Store.now(), "wallets", new JsonObject()));
        acc.addProperty("nickname", "user" + s(acc, "id"));
        acc.addProperty("sn", s(acc, "id"));
        acc.addProperty("yjgAccountNumber", "YJ" + s(acc, "id"));
        return acc;
    }

    private static String upload(ShopServer.Req r, int i) {
        r.user();
        if (r.files.size() <= i) throw new ShopServer.Fail(500, "No file");
        return r.s.upload(r.files.get(i), r.fileNames.get(i));
    }

    /** The caller's own item of the collection. */
    static JsonObject own(Store s, String coll, JsonObject me, String id) {
        JsonObject o = s.need(coll, id);
        if (!s(me, "id").equals(s(o, "memberId"))) throw new ShopServer.Fail(500, "Not yours: " + id);
        return o;
    }

    private static Object saveAddress(Store s, String coll, JsonObject me, ShopServer.Req r, boolean update) {
        JsonObject a = update ? own(s, coll, me, r.need("id")) : s.add(coll, o("memberId", s(me, "id"), "ownerId", s(me, "id"), "createdAt", Store.now()));
        a.addProperty("name", r.need("name"));
        a.addProperty("phone", r.need("phone"));
        a.addProperty("region", r.b("region"));
        a.addProperty("address", Store.first(r.b("address"), r.b("details")));
        for (String k : new String[]{"code", "countryId", "parentPath"}) if (r.b(k) != null && (!k.equals("code") || r.b(k).matches("\\d+"))) a.addProperty(k, r.b(k));
        a.addProperty("updatedAt", Store.now());
        if ("1".equals(r.b("defaultFlag")) || s.mine(coll, me).size() == 1) makeDefault(s, coll, me, s(a, "id"));
        else if (!a.has("defaultFlag")) a.addProperty("defaultFlag", 0);
        return a;
    }

    private static Object makeDefault(Store s, String coll, JsonObject me, String id) {
        JsonObject a = own(s, coll, me, id);
        for (JsonElement e : s.mine(coll, me)) e.getAsJsonObject().addProperty("defaultFlag", 0);
        a.addProperty("defaultFlag", 1);
        return a;
    }

    /** Deletes the caller's item and answers with what is left. */
    private static Object delete(Store s, String coll, JsonObject me, String id) {
        JsonObject a = own(s, coll, me, id);
        s.list(coll).remove(a);
        JsonArray left = s.mine(coll, me);
        if ("1".equals(s(a, "defaultFlag")) && !left.isEmpty() && left.get(0).getAsJsonObject().has("defaultFlag"))
            left.get(0).getAsJsonObject().addProperty("defaultFlag", 1);
        return left;
    }

    private static Object bindBank(Store s, ShopServer.Req r) {
        JsonObject me = r.user();
        if (Boolean.parseBoolean(r.b("sendCode"))) return send(s, Store.first(r.b("phone"), s(me, "phone")));
        if (r.b("phoneCode") != null) check(s, Store.first(r.b("phone"), s(me, "phone")), r.b("phoneCode"));
        String name = Store.first(r.b("bankCardName"), r.b("bankAccountName"), r.b("settleAcctNm"));
        String no = Store.first(r.b("bankCardNo"), r.b("settleAcct"));
        if (name == null || no == null) throw new ShopServer.Fail(500, "Missing card holder or card number");
        String first = s.mine("bankCards", me).isEmpty() ? "1" : "0";
        return s.add("bankCards", o("memberId", s(me, "id"), "bankAccountName", name, "bankAccountNo", no,
                "bankName", r.b("bankName"), "bankCode", r.b("bankCode"), "cardType", "DEBIT",
                "countryId", s(me, "countryId"), "isDefault", first));
    }
}
