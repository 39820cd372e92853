package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import static stub.StubServer.W;
import static stub.StubServer.answer;
import static stub.StubServer.err;
import static stub.StubServer.loggedIn;
import static stub.StubServer.ok;

/**
 * Trade catalogue (T7-T10, data/trade.json): home, listings (cid = a pool of accounts, unid = one account),
 * details, gift cards and their stock, account claims. Claims land in Store.User usernums, kefumsgs, tradeCards.
 */
public class TradeCatalogue {

    static void register(StubServer s) {
        Store st = s.store;
        s.on(W, "index_page2103", r -> {
            JsonObject home = new JsonObject();
            JsonArray sliders = data(st).getAsJsonArray("slider_list").deepCopy();
            for (JsonElement e : sliders) {
                JsonObject p = e.getAsJsonObject().getAsJsonObject("param");
                if (p.has("target_url") && p.get("target_url").getAsString().startsWith("/")) {
                    p.addProperty("target_url", s.url() + p.get("target_url").getAsString());
                }
            }
            home.add("slider_list", sliders);
            JsonArray bplist = new JsonArray();
            for (JsonObject l : listings(st, r, true)) {
                if (l.has("cid")) {
                    bplist.add(row(l, game(st, l), "cid", "title", "gamename", "genre", "gameicon"));
                }
            }
            home.add("bplist", bplist);
            return ok(home);
        });
        s.on(W, "index_more", r -> ok(page(st, r, listings(st, r, false))));
        s.on(W, "index_more2", r -> ok(page(st, r, listings(st, r, true))));
        s.on(W, "dc_gameinfo", r -> {
            JsonObject l = listing(st, r), d = new JsonObject();
            JsonObject g = l != null ? game(st, l) : games(st).getAsJsonObject(r.str("gameid"));
            if (g == null) {
                return err("商品不存在");
            }
            JsonObject info = row(g, g, "gamename", "genre", "platname", "plat_id", "gamedes", "linghaoliucheng", "pics", "video_url", "video_pic");
            if (l != null) {
                info.add("title", l.get("title"));
                d.addProperty("type", l.has("unid") ? 4 : 1);
                d.add("free", l.get("free"));
                d.add("need_integral", l.get("need_integral"));
                if (l.has("unkzinfo")) {
                    JsonObject u = l.getAsJsonObject("unkzinfo").deepCopy();
                    u.add("title", l.get("title"));
                    u.addProperty("logtime", l.get("logtime").getAsString());
                    d.add("unkzinfo", u);
                }
            }
            d.add("gameinfo", info);
            JsonArray cards = new JsonArray();
            for (JsonElement c : g.getAsJsonArray("cards")) {
                cards.add(row(c.getAsJsonObject(), g, "cardid", "cardname", "cardcontent", "youxiaoqi"));
            }
            d.add("cardlist", cards);
            d.add("list", new JsonArray());
            return ok(d);
        });
        s.on(W, "cardlist", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (String id : games(st).keySet()) {
                JsonObject g = games(st).getAsJsonObject(id);
                if (g.getAsJsonArray("cards").size() > 0) {
                    JsonObject c = row(g, g, "plat_id", "gameicon", "gamename");
                    c.addProperty("gameid", id);
                    list.add(c);
                }
            }
            return ok(page(st, r, list));
        });
        s.on(W, "getcard", loggedIn(r -> {
            for (String id : games(st).keySet()) {
                JsonObject g = games(st).getAsJsonObject(id);
                for (JsonElement e : g.getAsJsonArray("cards")) {
                    JsonObject c = e.getAsJsonObject();
                    if (c.get("cardid").getAsString().equals(r.str("cardid"))) {
                        return getCard(r.user, g, c);
                    }
                }
            }
            return err("礼包不存在");
        }));
        s.on(W, "usernumget", loggedIn(r -> {
            JsonObject l = listing(st, r);
            if (l == null) {
                return err("商品不存在");
            }
            JsonObject unkz = l.getAsJsonObject("unkzinfo");
            if (unkz != null && unkz.get("cangettime").getAsLong() > System.currentTimeMillis() / 1000) {
                return err("该账号尚未开放领取");
            }
            Store.User u = r.user;
            if (u.real_name.isEmpty()) {
                return answer("ok3", "请先完成实名认证", new JsonObject());
            }
            JsonArray accounts = l.getAsJsonArray("accounts");
            if (accounts.size() == 0) {
                return err("账号已被领完");
            }
            int cost = l.get("free").getAsInt() == 1 ? 0 : l.get("need_integral").getAsInt();
            if (u.integral < cost) {
                return answer("err1", "积分不足", new JsonObject());
            }
            if (cost > 0) {
                TradePoints.earn(u, -cost, "领取账号：" + l.get("title").getAsString());
            }
            JsonObject g = game(st, l), a = accounts.remove(0).getAsJsonObject();
            JsonObject num = row(a, g, "gameicon", "gamename", "platname", "username", "password");
            num.addProperty("servername", unkz == null ? "全区全服" : unkz.get("servername").getAsString());
            u.usernums.add(num);
            JsonObject msg = new JsonObject();
            msg.addProperty("msgtitle", "账号领取成功");
            msg.addProperty("msgcontent", "您领取的《" + g.get("gamename").getAsString() + "》账号已发放，请尽快登录游戏并修改密码");
            msg.addProperty("logtime", String.valueOf(System.currentTimeMillis() / 1000));
            msg.addProperty("page_type", "1");
            msg.addProperty("jump_url", "");
            msg.add("remark", row(a, g, "gamename", "username", "password"));
            u.kefumsgs.add(msg);
            if (l.has("unid")) {
                JsonObject d = new JsonObject();
                d.add("unid", l.get("unid"));
                return ok(d);
            }
            return answer("ok1", "领取成功，账号信息稍后将通过消息发送给您", new JsonObject());
        }));
    }

    private static JsonObject getCard(Store.User u, JsonObject g, JsonObject c) {
        JsonObject mine = null;
        for (JsonObject t : u.tradeCards) {
            if (t.getAsJsonObject("gameinfo").get("gamename").equals(g.get("gamename"))) {
                mine = t;
                for (JsonElement n : t.getAsJsonArray("numinfo")) {
                    if (n.getAsJsonObject().get("cardname").equals(c.get("cardname"))) {
                        return err("您已领取过该礼包");
                    }
                }
            }
        }
        JsonArray codes = c.getAsJsonArray("codes");
        if (codes.size() == 0) {
            return err("礼包已领完");
        }
        if (mine == null) {
            mine = new JsonObject();
            mine.add("gameinfo", row(g, g, "gamename", "gameicon"));
            mine.add("numinfo", new JsonArray());
            u.tradeCards.add(mine);
        }
        JsonObject got = row(c, g, "cardname");
        got.add("card", codes.remove(0));
        mine.getAsJsonArray("numinfo").add(got);
        JsonObject d = new JsonObject();
        d.add("card", got.get("card"));
        return ok(d);
    }

    private static JsonObject data(Store st) {
        return st.table("trade").getAsJsonObject();
    }

    private static JsonObject games(Store st) {
        return data(st).getAsJsonObject("games");
    }

    private static JsonObject game(Store st, JsonObject listing) {
        return games(st).getAsJsonObject(listing.get("gameid").getAsString());
    }

    /** The listing the form's unid or cid names, or null. */
    private static JsonObject listing(Store st, Req r) {
        for (JsonElement e : data(st).getAsJsonArray("listings")) {
            JsonObject l = e.getAsJsonObject();
            String key = r.str("unid").isEmpty() ? "cid" : "unid";
            if (l.has(key) && l.get(key).getAsString().equals(r.str(key))) {
                return l;
            }
        }
        return null;
    }

    /** GameListBean rows (also GameKjBean): the hot ones or all, filtered by genreid/genreids, newest first or by orderby=sort. */
    private static List<JsonObject> listings(Store st, Req r, boolean hot) {
        List<String> genres = Arrays.asList(r.str("genreids").split(","));
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data(st).getAsJsonArray("listings")) {
            JsonObject l = e.getAsJsonObject();
            String genre = l.get("genreid").getAsString();
            if ((!hot || l.has("hot")) && (r.str("genreid").isEmpty() || r.str("genreid").equals(genre))
                    && (r.str("genreids").isEmpty() || genres.contains(genre))) {
                JsonObject g = game(st, l);
                JsonObject row = row(l, g, "gameid", "cid", "unid", "pic", "title", "gamename", "genre", "need_integral", "free");
                row.add("sort", l.get("sort"));
                row.add("logtime", l.get("logtime"));
                list.add(row);
            }
        }
        list.sort(Comparator.comparingLong((JsonObject o) -> o.get("sort".equals(r.str("orderby")) ? "sort" : "logtime").getAsLong()).reversed());
        return list;
    }

    private static List<JsonObject> page(Store st, Req r, List<JsonObject> all) {
        int size = data(st).get("page_size").getAsInt(), from = (Math.max(r.integer("page"), 1) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }

    /** The named fields, each from o or else from the game g. */
    private static JsonObject row(JsonObject o, JsonObject g, String... names) {
        JsonObject row = new JsonObject();
        for (String n : names) {
            JsonElement v = o.has(n) ? o.get(n) : g.get(n);
            if (v != null) {
                row.add(n, v.deepCopy());
            }
        }
        return row;
    }
}
