// Stand-in for the shop's API server: live rooms (host, watch, like, follow, shelf), red envelopes, short videos.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Random;

import static stubserver.Store.copy;
import static stubserver.Store.d;
import static stubserver.Store.money;
import static stubserver.Store.o;
import static stubserver.Store.s;

/**
 * Live rooms ("liveRooms") belong to an anchor (memberId, also their liveId); status 1 live, 0 not started, 2 ended.
 * A red envelope ("redPackets") is sent in a room, paid from the anchor's BONUS wallet, then grabbed share by share
 * into the grabbers' RED_PACKET wallets.
 */
final class LiveApi {

    private LiveApi() {
    }

    static void register(ShopServer srv) {
        Store s = srv.store;
        Random random = new Random(7);

        // ---- rooms ----
        srv.on("GET member/memberLive/creatLiveRoom", r -> {
            JsonObject me = r.user();
            if (room(s, me) != null) throw new ShopServer.Fail(500, "You already have a live room");
            JsonObject room = s.add("liveRooms", o("memberId", s(me, "id"), "liveId", s(me, "id"), "nickname", s(me, "nickname"),
                    "avatar", s(me, "avatar"), "status", "0", "roomStatus", "0", "watchNum", 0, "likeNum", 0, "createdAt", Store.now()));
            room.addProperty("roomId", "room" + s(room, "id"));
            room.addProperty("liveRoomId", s(room, "id"));
            return edit(room, r.q("roomName"), r.q("roomTheme"), r.q("cover"), r.q("bindProductId"));
        });
        srv.on("GET member/memberLive/updateRoomInfo", r -> {
            JsonObject room = mine(s, r.user(), r.q("roomId"));
            return edit(room, r.q("roomName"), r.q("roomTheme"), r.q("cover"), r.q("bindingProductId"));
        });
        srv.on("GET member/video/createRoom", r -> {
            JsonObject me = r.user();
            JsonObject room = mine(s, me, r.q("roomId"));
            room.addProperty("status", "1");
            room.addProperty("roomStatus", "1");
            room.addProperty("liveStartTime", Store.now());
            String stream = "/live/" + s(room, "roomId");
            room.addProperty("playUrls", o("flv", s.url + stream + ".flv").toString());
            return o("roolmUrl", s.url.replace("http://", "rtmp://") + stream, "roomDetail", o("id", s(room, "id"),
                    "isSendRedPacket", WalletApi.has(me, "BONUS") ? "1" : "0"));
        });
        srv.on("GET member/memberLive/getRoomInfoByMemberId", r -> {
            JsonObject me = r.user();
            JsonObject room = room(s, me);
            if (room == null) return null;
            JsonObject v = copy(room);
            v.addProperty("levelName", s(me, "levelName"));
            return v;
        });
        srv.on("GET member/memberLive/getRoomInfo", r -> {
            JsonObject v = copy(byRoomId(s, r.q("roomId")));
            JsonObject open = openPacket(s, s(v, "roomId"));
            v.addProperty("redPacketId", open == null ? null : s(open, "id"));
            return v;
        });
        srv.on("GET member/memberLive/liveInfo", r -> {
            JsonObject anchor = s.need("accounts", s(byRoomId(s, r.q("roomId")), "memberId"));
            return o("avatar", s(anchor, "avatar"), "nickname", s(anchor, "nickname"));
        });
        srv.on("GET member/memberLive/roomWatchNum", r -> {
            JsonObject room = byRoomId(s, r.q("roomId"));
            room.addProperty("watchNum", (int) d(room, "watchNum") + 1);
            return o("watchNum", s(room, "watchNum"));
        });
        srv.on("GET member/memberLive/getLiveRoomDetailById/{id}", r -> {
            JsonObject room = s.need("liveRooms", r.v("id"));
            return o("liveRoomId", s(room, "id"), "roomId", s(room, "roomId"), "status", s(room, "status"));
        });
        srv.on("GET member/memberLive/memberThumbup", r -> {
            r.user();
            JsonObject room = s.need("liveRooms", r.q("liveRoomId"));
            room.addProperty("likeNum", (int) d(room, "likeNum") + Math.max(1, Store.num(r.q("count"))));
            return o("likeNum", s(room, "likeNum"));
        });
        srv.on("GET member/memberLive/liveCloseCall/{roomDetailId}", r -> {
            JsonObject room = s.need("liveRooms", r.v("roomDetailId"));
            if (!s(r.user(), "id").equals(s(room, "memberId"))) throw new ShopServer.Fail(500, "Not your room");
            room.addProperty("status", "2");
            room.addProperty("roomStatus", "2");
            room.addProperty("liveEndTime", Store.now());
            return s(room, "id");
        });
        srv.on("POST member/memberLive/updateLiveRoomNotice", r -> {
            JsonObject room = room(s, r.user());
            if (room == null) throw new ShopServer.Fail(500, "Create a live room first");
            for (String k : r.body().keySet()) if (k.startsWith("notice")) room.add(k, r.body().get(k));
            return room;
        });
        srv.on("GET member/memberLive/genOnlineLiveList", r -> Store.page(Store.where(s.list("liveRooms"), x -> "1".equals(s(x, "status"))), r));
        srv.on("GET member/memberLive/havingLiveRoomPage", r -> Store.page(Store.where(s.list("liveRooms"), x -> "1".equals(s(x, "status"))), r));
        srv.on("GET member/memberLive/playBackLivePage", r -> Store.page(Store.where(s.list("liveRooms"), x -> s(x, "playBackUrl") != null), r));
        srv.on("GET member/memberLive/playBackLiveDetail", r -> s.need("liveRooms", r.q("id")));
        srv.on("GET member/memberLive/getLiveImgUrl", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : Store.where(s.list("liveRooms"), x -> "1".equals(s(x, "status"))))
                out.add(o("id", s(e.getAsJsonObject(), "id"), "roomId", s(e.getAsJsonObject(), "roomId"), "imgUrl", s(e.getAsJsonObject(), "cover")));
            return out;
        });
        srv.on("GET member/memberLive/getIndexLiveImgUrl", r -> {
            JsonObject room = byRoomId(s, r.q("roomId"));
            return o("id", s(room, "id"), "roomId", s(room, "roomId"), "liveId", s(room, "liveId"), "nickname", s(room, "nickname"),
                    "avatar", s(room, "avatar"), "roomStatus", s(room, "status"), "detailStatus", s(room, "status"));
        });

        // ---- follow, appointments ----
        srv.on("GET member/memberLive/isFocusLive", r -> follow(s, r.user(), r.q("liveId")) == null ? null : "1");
        srv.on("GET member/memberLive/saveLiveList", r -> {
            JsonObject me = r.user();
            s.need("accounts", r.q("liveId"));
            JsonObject f = follow(s, me, r.q("liveId"));
            return f != null ? f : s.add("liveFollows", o("memberId", s(me, "id"), "liveId", r.q("liveId"), "createdAt", Store.now()));
        });
        srv.on("GET member/memberLive/deleteLivesList", r -> {
            JsonObject me = r.user();
            s.removeIf("liveFollows", f -> s(me, "id").equals(s(f, "memberId")) && r.q("liveId").equals(s(f, "liveId")));
            return r.q("liveId");
        });
        srv.on("GET member/memberLive/saveFanList", r -> {
            JsonObject me = r.user();
            return s.add("liveReminders", o("memberId", s(me, "id"), "fanId", r.q("memberId"), "createdAt", Store.now()));
        });
        srv.on("GET member/memberLive/getRecommendLive", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("liveRooms"))
                out.add(o("liveId", s(e.getAsJsonObject(), "liveId"), "nickname", s(e.getAsJsonObject(), "nickname"), "avatar", s(e.getAsJsonObject(), "avatar")));
            return out;
        });
        srv.on("GET member/memberLive/getLiveFansPage", r -> {
            JsonObject me = r.user();
            JsonArray out = new JsonArray();
            for (JsonElement e : Store.where(s.list("liveFollows"), f -> String.valueOf(r.q("liveId")).equals(s(f, "liveId")))) {
                JsonObject fan = s.byId("accounts", s(e.getAsJsonObject(), "memberId"));
                if (fan != null) out.add(o("id", s(fan, "id"), "nickname", s(fan, "nickname"), "avatar", s(fan, "avatar"),
                        "phone", s(fan, "phone"), "isFocus", follow(s, me, s(fan, "id")) == null ? "0" : "1"));
            }
            return Store.page(out, r);
        });
        srv.on("GET member/memberLive/selectLiveAppointment", r -> {
            JsonObject me = r.user();
            for (JsonElement e : s.mine("liveAppointments", me))
                if (String.valueOf(r.q("LiveRoomId")).equals(s(e.getAsJsonObject(), "liveRoomId"))) return e;
            return null; // no reminder set: the app counts only an appointment with status "0"
        });
        srv.on("POST member/memberLive/saveLiveAppointment", r -> {
            JsonObject me = r.user();
            String roomId = Store.first(r.b("liveRoomId"), r.b("LiveRoomId"), r.b("roomId"));
            s.need("liveRooms", roomId);
            s.removeIf("liveAppointments", a -> s(me, "id").equals(s(a, "memberId")) && roomId.equals(s(a, "liveRoomId")));
            // the app cancels with the same call, naming the appointment's id
            if (r.b("id") != null && !r.b("id").isEmpty()) return o("id", r.b("id"), "status", "1");
            return s.add("liveAppointments", o("memberId", s(me, "id"), "liveRoomId", roomId, "status", "0", "createdAt", Store.now()));
        });

        // ---- shelf (products shown in the anchor's room) ----
        srv.on("GET member/memberLive/queryProductById2", r -> shelf(s, r.q("liveId")));
        srv.on("GET member/memberLive/playBackLiveDetailProductList", r -> shelf(s, s(s.need("liveRooms", r.q("id")), "memberId")));
        srv.list("GET member/switchProduct/queryLiveCategories", "liveCategories");
        srv.on("GET member/switchProduct/add/{productId}", r -> {
            JsonObject me = r.user();
            s.need("products", r.v("productId"));
            s.removeIf("liveShelf", x -> s(me, "id").equals(s(x, "memberId")) && r.v("productId").equals(s(x, "productId")));
            return s.add("liveShelf", o("memberId", s(me, "id"), "productId", r.v("productId"), "status", r.q("status")));
        });
        srv.on("GET member/switchProduct/remove/{productId}", r -> {
            JsonObject me = r.user();
            s.removeIf("liveShelf", x -> s(me, "id").equals(s(x, "memberId")) && r.v("productId").equals(s(x, "productId")));
            return r.v("productId");
        });

        // ---- red envelopes ----
        srv.on("POST member/redPacket/sendRedPacket", r -> {
            JsonObject me = r.user();
            // the app sends an empty roomId: the envelope goes to the sender's own room
            JsonObject room = r.b("roomId") == null || r.b("roomId").isEmpty() ? room(s, me) : byRoomId(s, r.b("roomId"));
            if (room == null || !s(me, "id").equals(s(room, "memberId"))) throw new ShopServer.Fail(500, "Not your room");
            double amount = Store.dec(r.need("amount"));
            int number = Store.num(r.need("number"));
            if (amount <= 0 || number <= 0 || amount < number * 0.01) throw new ShopServer.Fail(500, "Wrong amount or number");
            JsonObject p = s.add("redPackets", o("memberId", s(me, "id"), "roomId", s(room, "roomId"), "totalAmount", money(amount),
                    "remainingAmount", money(amount), "totalPacket", number, "remainingPacket", number, "redPacketContent", r.b("remark"),
                    "redPacketType", r.b("redPacketType"), "status", "0", "liveNickName", s(me, "nickname"), "liveImgUrl", s(me, "avatar"),
                    "createTime", Store.now()));
            p.addProperty("orderId", "RP" + s(p, "id"));
            JsonObject vo = copy(p);
            vo.addProperty("redPacketId", s(p, "id"));
            return o("redPacketInfoVO", vo);
        });
        srv.on("POST order/pay/redPacketOrderByBonusPayments", r -> {
            JsonObject me = r.user();
            JsonObject p = s.find("redPackets", "orderId", r.need("orderId"));
            if (p == null || !s(me, "id").equals(s(p, "memberId"))) throw new ShopServer.Fail(500, "No such red envelope");
            if (!"0".equals(s(p, "status"))) throw new ShopServer.Fail(500, "Already paid");
            if (s(me, "payPassword") == null || !s(me, "payPassword").equals(r.b("pass"))) throw new ShopServer.Fail(500, "Wrong payment password");
            WalletApi.move(s, me, "BONUS", -d(p, "totalAmount"), "Live red envelope", s(p, "id"));
            p.addProperty("status", "1");
            return s(p, "id");
        });
        srv.on("POST member/redPacket/getRedPacket", r -> {
            JsonObject me = r.user();
            JsonObject p = s.need("redPackets", r.need("redPacketId"));
            if (!"1".equals(s(p, "status")) && !"2".equals(s(p, "status"))) throw new ShopServer.Fail(500, "This red envelope is not open");
            boolean taken = false;
            for (JsonElement e : grabs(s, p)) taken |= s(me, "id").equals(s(e.getAsJsonObject(), "memberId"));
            if (!taken && "1".equals(s(p, "status"))) {
                int left = (int) d(p, "remainingPacket");
                double rest = d(p, "remainingAmount");
                double amount = left == 1 ? rest : Math.max(0.01, Math.floor(random.nextDouble() * (rest / left * 2) * 100) / 100);
                amount = Math.min(amount, rest - 0.01 * (left - 1));
                p.addProperty("remainingAmount", money(rest - amount));
                p.addProperty("remainingPacket", left - 1);
                if (left == 1) {
                    p.addProperty("status", "2");
                    p.addProperty("spendTime", Store.now());
                }
                if (!WalletApi.has(me, "RED_PACKET")) me.getAsJsonObject("wallets").addProperty("RED_PACKET", 0);
                WalletApi.move(s, me, "RED_PACKET", amount, "Live red envelope", s(p, "id"));
                s.add("redPacketGrabs", o("redPacketId", s(p, "id"), "memberId", s(me, "id"), "nickName", s(me, "nickname"),
                        "imgUrl", s(me, "avatar"), "amount", money(amount), "createTime", Store.now()));
            }
            return detail(s, p);
        });
        srv.on("GET member/redPacket/getRedPacketDetail", r -> detail(s, s.need("redPackets", r.q("redPacketId"))));

        // ---- short videos ----
        srv.list("GET video/video/getVideoCategoryList", "videoCategories");
        srv.list("GET video/video/randomVideo2", "videos", "differentiate");
        srv.on("GET video/video/searchVideoList", r -> {
            String kw = r.q("keyword");
            return Store.page(Store.where(Store.matching(s.list("videos"), r.params, "differentiate", "videoCategoryId"),
                    v -> kw == null || kw.isEmpty() || String.valueOf(s(v, "title")).contains(kw)), r);
        });
        srv.on("GET video/video/refreshViews", r -> {
            JsonObject v = s.need("videos", r.q("videoId"));
            v.addProperty("views", (int) d(v, "views") + 1);
            return v;
        });
        srv.on("POST video/video/like", r -> {
            JsonObject me = r.user();
            JsonObject v = s.need("videos", r.need("id"));
            boolean liked = s.where("videoLikes", l -> s(me, "id").equals(s(l, "memberId")) && s(v, "id").equals(s(l, "videoId"))).size() > 0;
            if (liked) s.removeIf("videoLikes", l -> s(me, "id").equals(s(l, "memberId")) && s(v, "id").equals(s(l, "videoId")));
            else s.add("videoLikes", o("memberId", s(me, "id"), "videoId", s(v, "id")));
            v.addProperty("likes", (int) d(v, "likes") + (liked ? -1 : 1));
            return s(v, "likes");
        });
        srv.on("GET video/video/commentList", r -> {
            JsonArray out = GoodsApi.comments(s, "videoComments", "videoId", r.q("videoId"), "parentVideoMemberPO");
            for (JsonElement e : out) {
                JsonObject c = e.getAsJsonObject();
                c.add("videoMemberPO", o("nickname", s(c, "nickname"), "avatar", s(c, "avatar"), "phone", s(c, "phone")));
                for (JsonElement x : c.getAsJsonArray("commentsMember")) {
                    JsonObject reply = x.getAsJsonObject();
                    reply.add("videoMemberPO", o("nickname", s(reply, "nickname"), "avatar", s(reply, "avatar"), "phone", s(reply, "phone")));
                }
            }
            return out;
        });
        srv.on("POST video/video/comment", r -> {
            JsonObject me = r.user();
            JsonObject v = s.need("videos", r.need("videoId"));
            v.addProperty("comments", (int) d(v, "comments") + 1);
            return s.add("videoComments", o("memberId", s(me, "id"), "nickname", s(me, "nickname"), "avatar", s(me, "avatar"),
                    "phone", s(me, "phone"), "videoId", s(v, "id"), "parentId", r.b("parentId"), "content", r.need("content"),
                    "createdAt", Store.now()));
        });
        srv.on("POST video/video/uploadsVideoFile", r -> {
            r.user();
            if (r.files.isEmpty()) throw new ShopServer.Fail(500, "No file");
            return o("videoUrl", s.upload(r.files.get(0), r.fileNames.get(0)), "videoTime", r.q("videoTime"),
                    "videoWidth", r.q("videoWidth"), "videoHeight", r.q("videoHeight"));
        });
        srv.on("POST video/video/uploadsCover", r -> {
            r.user();
            if (r.files.isEmpty()) throw new ShopServer.Fail(500, "No file");
            return s.upload(r.files.get(0), r.fileNames.get(0));
        });
        srv.on("POST video/video/saveVideo", r -> {
            JsonObject me = r.user();
            JsonObject v = copy(r.body());
            v.remove("id");
            v.addProperty("memberId", s(me, "id"));
            v.add("videoMemberPO", o("nickname", s(me, "nickname"), "avatar", s(me, "avatar")));
            v.addProperty("likes", 0);
            v.addProperty("comments", 0);
            v.addProperty("createdAt", Store.now());
            if (s(v, "title") == null) throw new ShopServer.Fail(500, "Missing parameter: title");
            return s.add("videos", v);
        });
    }

    private static JsonObject room(Store s, JsonObject me) {
        return s.find("liveRooms", "memberId", s(me, "id"));
    }

    private static JsonObject byRoomId(Store s, String roomId) {
        JsonObject room = s.find("liveRooms", "roomId", roomId);
        if (room == null) room = s.byId("liveRooms", roomId);
        if (room == null) throw new ShopServer.Fail(500, "No such live room: " + roomId);
        return room;
    }

    private static JsonObject mine(Store s, JsonObject me, String roomId) {
        JsonObject room = byRoomId(s, roomId);
        if (!s(me, "id").equals(s(room, "memberId"))) throw new ShopServer.Fail(500, "Not your room");
        return room;
    }

    private static JsonObject edit(JsonObject room, String name, String theme, String cover, String productId) {
        if (name != null) room.addProperty("roomName", name);
        if (theme != null) room.addProperty("roomTheme", theme);
        if (cover != null) room.addProperty("cover", cover);
        if (productId != null) room.addProperty("bindingProductId", productId);
        return o("roomId", s(room, "roomId"));
    }

    private static JsonObject follow(Store s, JsonObject me, String liveId) {
        for (JsonElement e : s.mine("liveFollows", me)) if (String.valueOf(liveId).equals(s(e.getAsJsonObject(), "liveId"))) return e.getAsJsonObject();
        return null;
    }

    private static JsonObject openPacket(Store s, String roomId) {
        for (JsonElement e : s.list("redPackets"))
            if (roomId.equals(s(e.getAsJsonObject(), "roomId")) && "1".equals(s(e.getAsJsonObject(), "status"))) return e.getAsJsonObject();
        return null;
    }

    private static JsonArray grabs(Store s, JsonObject p) {
        return Store.where(s.list("redPacketGrabs"), g -> s(p, "id").equals(s(g, "redPacketId")));
    }

    private static JsonObject detail(Store s, JsonObject p) {
        JsonObject info = copy(p);
        info.addProperty("redPacketId", s(p, "id"));
        JsonArray records = new JsonArray();
        JsonObject best = null;
        for (JsonElement e : grabs(s, p)) {
            JsonObject g = copy(e.getAsJsonObject());
            if (best == null || d(g, "amount") > d(best, "amount")) best = g;
            records.add(g);
        }
        for (JsonElement e : records) e.getAsJsonObject().addProperty("best", "2".equals(s(p, "status")) && e == best);
        return o("redPacketInfoPO", info, "redPacketRecordPOS", records);
    }

    private static JsonArray shelf(Store s, String anchorId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : Store.where(s.list("liveShelf"), x -> String.valueOf(anchorId).equals(s(x, "memberId")))) {
            JsonObject p = s.byId("products", s(e.getAsJsonObject(), "productId"));
            if (p != null) out.add(o("id", s(p, "id"), "name", s(p, "name"), "productImg", s(p, "productImg"), "minPrice", s(p, "minPrice")));
        }
        return out;
    }
}
