package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import static stub.StubServer.A;
import static stub.StubServer.err;
import static stub.StubServer.loggedIn;
import static stub.StubServer.ok;

/**
 * Game box "mine" (issue 8): wallet orders (created unpaid, with the server's own pay page), gold record, VIP,
 * the user's games / gift codes / coupons, customer service questions and feedback, notices.
 * Seed: data/mine.json; its per-user parts change in place until the next reset.
 */
public class GameBoxMine {

    static void register(StubServer s) {
        Store st = s.store;
        s.on(A, "pay_gold", loggedIn(r -> {
            int amount = r.integer("amount");
            if (amount <= 0) {
                return err("请输入正确的充值金额");
            }
            return order(s, r, r.integer("paytype"), "gold", String.valueOf(amount), "");
        }));
        s.on(A, "gold_record", loggedIn(r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : userArray(mine(st), "gold_record", r.user.uid)) {
                if (e.getAsJsonObject().get("type").getAsString().equals(r.str("type"))) {
                    out.add(e);
                }
            }
            return ok(out);
        }));
        s.on(A, "get_vip_member_info", loggedIn(r -> ok(vipInfo(st, r.user))));
        s.on(A, "get_vip_member_voucher", loggedIn(r -> {
            JsonObject info = vipInfo(st, r.user);
            if (info.get("is_vip").getAsInt() != 1) {
                return err("开通会员后才可领取");
            }
            if (info.get("is_get_voucher").getAsInt() == 1) {
                return err("本期礼券已领取");
            }
            vip(st, r.user).addProperty("is_get_voucher", 1);
            userArray(mine(st), "coupons", r.user.uid).add(mine(st).get("voucher").deepCopy());
            return ok(null);
        }));
        s.on(A, "buy_vip_types", r -> ok(mine(st).get("vip_types")));
        s.on(A, "buy_vip_member", loggedIn(r -> {
            JsonObject type = vipType(st, r.str("vip_member_type"));
            return type == null ? err("请选择会员类型")
                    : order(s, r, r.integer("vip_member_pay_type"), "vip", type.get("price").getAsString(), r.str("vip_member_type"));
        }));
        s.onGet("/pay/", (path, q) -> {
            JsonObject o = findOrder(st, path.substring("/pay/".length()));
            return o == null ? null : "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>收银台</title></head><body><h1>订单 "
                    + o.get("out_trade_no").getAsString() + "</h1><p>金额：" + o.get("amount").getAsString() + "元</p><p>"
                    + (o.get("status").getAsInt() == 1 ? "已支付" : "未支付") + "</p></body></html>";
        });
        s.on(A, "user_game", loggedIn(r -> {
            JsonArray out = new JsonArray();
            for (JsonElement id : userArray(mine(st), "favorites", r.user.uid)) {
                JsonObject g = GameBoxCatalogue.game(st, id.getAsString());
                if (g != null) {
                    JsonObject o = new JsonObject();
                    for (String k : new String[]{"gameid", "gamename", "gameshort", "game_type", "gameicon", "client_type",
                            "genre_str", "payrate", "discount", "game_summary", "game_labels"}) {
                        if (g.has(k)) {
                            o.add(k, g.get(k));
                        }
                    }
                    out.add(o);
                }
            }
            return ok(page(out, r));
        }));
        s.on(A, "game_favorite_cancel", loggedIn(r -> {
            JsonArray favs = userArray(mine(st), "favorites", r.user.uid);
            for (int i = 0; i < favs.size(); i++) {
                if (favs.get(i).getAsString().equals(r.str("gameid"))) {
                    favs.remove(i);
                    return ok(null);
                }
            }
            return err("该游戏未收藏");
        }));
        s.on(A, "user_card", loggedIn(r -> {
            JsonArray out = new JsonArray();
            List<JsonObject> claimed = st.cards.get(r.user.uid);
            for (int i = claimed == null ? -1 : claimed.size() - 1; i >= 0; i--) {
                out.add(claimed.get(i));
            }
            out.addAll(userArray(mine(st), "cards", r.user.uid));
            return ok(page(out, r));
        }));
        s.on(A, "coupon_record", loggedIn(r -> {
            JsonArray out = new JsonArray();
            if ("unused".equals(r.str("list_type"))) {
                for (String id : st.coupons.getOrDefault(r.user.uid, Collections.emptySet())) {
                    JsonObject c = GameBoxCatalogue.coupon(st, id);
                    if (c != null) {
                        JsonObject o = new JsonObject();
                        for (String k : new String[]{"amount", "coupon_name", "use_cdt", "range"}) {
                            o.add(k, c.get(k));
                        }
                        o.addProperty("expiry", LocalDate.now().plusDays(c.get("remain_days").getAsInt()) + "到期");
                        out.add(o);
                    }
                }
            }
            for (JsonElement e : userArray(mine(st), "coupons", r.user.uid)) {
                if (e.getAsJsonObject().get("list_type").getAsString().equals(r.str("list_type"))) {
                    out.add(e);
                }
            }
            return ok(page(out, r));
        }));
        s.on(A, "kefu_question_info", r -> ok(mine(st).get("kefu_question")));
        s.on(A, "kefu_feedback", loggedIn(r -> {
            if (r.str("content").isEmpty()) {
                return err("请输入内容");
            }
            if (r.integer("cate_id") < 1 || r.integer("cate_id") > 4) {
                return err("请选择反馈类型");
            }
            JsonObject o = new JsonObject();
            o.addProperty("uid", r.user.uid);
            o.addProperty("cate_id", r.integer("cate_id"));
            o.addProperty("content", r.str("content"));
            o.addProperty("add_time", String.valueOf(System.currentTimeMillis() / 1000));
            mine(st).getAsJsonArray("feedback").add(o);
            return ok(null);
        }));
        s.on(A, "gonggao_list", r -> {
            JsonArray out = new JsonArray();
            JsonArray notices = mine(st).getAsJsonArray("notices");
            for (int i = 0; i < notices.size(); i++) {
                JsonObject o = notices.get(i).getAsJsonObject().deepCopy();
                o.addProperty("icon", "");
                o.addProperty("url", s.url() + "/notice/" + (i + 1) + ".html");
                out.add(o);
            }
            return ok(page(out, r));
        });
        s.onGet("/notice/", (path, q) -> {
            JsonArray notices = mine(st).getAsJsonArray("notices");
            int i;
            try {
                i = Integer.parseInt(path.substring("/notice/".length()).replace(".html", "")) - 1;
            } catch (NumberFormatException e) {
                return null;
            }
            if (i < 0 || i >= notices.size()) {
                return null;
            }
            String title = notices.get(i).getAsJsonObject().get("title").getAsString();
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                    + title + "</h1></body></html>";
        });
    }

    /** A test's own call: marks the order paid (no payment ever does): gold is credited, or the VIP time extended. */
    public static void markPaid(StubServer s, String outTradeNo) {
        synchronized (s.store) {
            JsonObject o = findOrder(s.store, outTradeNo);
            if (o == null || o.get("status").getAsInt() == 1) {
                return;
            }
            o.addProperty("status", 1);
            Store.User u = s.store.users.get(o.get("uid").getAsString());
            long now = System.currentTimeMillis() / 1000;
            if ("gold".equals(o.get("kind").getAsString())) {
                int amount = o.get("amount").getAsInt();
                u.gold = String.valueOf(Integer.parseInt(u.gold) + amount);
                JsonObject rec = new JsonObject();
                rec.addProperty("logtime", String.valueOf(now));
                rec.addProperty("jiapingtaibi", String.valueOf(amount));
                rec.addProperty("type", "1");
                rec.addProperty("order_total", String.valueOf(amount));
                rec.addProperty("togamestatus", "1");
                rec.addProperty("remark", "充值" + amount + "平台币");
                rec.addProperty("content", o.get("out_trade_no").getAsString());
                userArray(mine(s.store), "gold_record", u.uid).add(rec);
            } else {
                JsonObject v = vip(s.store, u);
                long end = v.has("vip_endtime") ? Math.max(now, v.get("vip_endtime").getAsLong()) : now;
                int days = vipType(s.store, o.get("vip_type").getAsString()).get("days").getAsInt();
                v.addProperty("vip_endtime", String.valueOf(end + days * 86400L));
                v.addProperty("is_get_voucher", 0);
            }
        }
    }

    /** Creates an unpaid order and answers the PayBean that sends the client to the pay page. */
    private static JsonObject order(StubServer s, Req r, int payType, String kind, String amount, String vipType) {
        if (payType != 1 && payType != 2) {
            return err("请选择支付方式");
        }
        String no = "NO" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        JsonObject o = new JsonObject();
        o.addProperty("out_trade_no", no);
        o.addProperty("uid", r.user.uid);
        o.addProperty("kind", kind);
        o.addProperty("amount", amount);
        o.addProperty("vip_type", vipType);
        o.addProperty("paytype", payType);
        o.addProperty("status", 0);
        mine(s.store).getAsJsonArray("orders").add(o);
        JsonObject pay = new JsonObject();
        pay.addProperty("act", "jump");
        pay.addProperty("pay_url", s.url() + "/pay/" + no);
        pay.addProperty("out_trade_no", no);
        pay.addProperty("amount", amount);
        return ok(pay);
    }

    private static JsonObject findOrder(Store st, String no) {
        for (JsonElement e : mine(st).getAsJsonArray("orders")) {
            if (e.getAsJsonObject().get("out_trade_no").getAsString().equals(no)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject mine(Store st) {
        return st.table("mine").getAsJsonObject();
    }

    /** mine.json's NAME.uid array, created empty when the user has none. */
    private static JsonArray userArray(JsonObject mine, String name, String uid) {
        JsonObject byUser = mine.getAsJsonObject(name);
        if (!byUser.has(uid)) {
            byUser.add(uid, new JsonArray());
        }
        return byUser.getAsJsonArray(uid);
    }

    private static JsonObject vip(Store st, Store.User u) {
        JsonObject byUser = mine(st).getAsJsonObject("vip");
        if (!byUser.has(u.uid)) {
            byUser.add(u.uid, new JsonObject());
        }
        return byUser.getAsJsonObject(u.uid);
    }

    private static JsonObject vipInfo(Store st, Store.User u) {
        JsonObject v = vip(st, u);
        String end = v.has("vip_endtime") ? v.get("vip_endtime").getAsString() : "";
        JsonObject o = new JsonObject();
        o.addProperty("is_vip", !end.isEmpty() && Long.parseLong(end) > System.currentTimeMillis() / 1000 ? 1 : 0);
        o.addProperty("vip_endtime", end);
        o.addProperty("is_get_voucher", v.has("is_get_voucher") ? v.get("is_get_voucher").getAsInt() : 0);
        return o;
    }

    private static JsonObject vipType(Store st, String type) {
        for (JsonElement e : mine(st).getAsJsonArray("vip_types")) {
            if (e.getAsJsonObject().get("type").getAsString().equals(type)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** page (from 1) of pagecount items (default 12). */
    private static JsonArray page(JsonArray all, Req r) {
        int size = r.integer("pagecount") > 0 ? r.integer("pagecount") : 12;
        int from = (Math.max(r.integer("page"), 1) - 1) * size;
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) {
            out.add(all.get(i));
        }
        return out;
    }
}
