package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Set;

import static stub.GameBoxCatalogue.game;
import static stub.StubServer.A;
import static stub.StubServer.err;
import static stub.StubServer.loggedIn;
import static stub.StubServer.ok;

/**
 * Game details (issue 6): gameinfo of a games.json game with its details from data/gamedetails.json (by gameid),
 * coupon_list, gift cards with a stock of codes (claims in Store.cards), and each game's download: a generated
 * file at /download/GAMEID.apk (H5 games: a page at /h5game/GAMEID); screenshots at /shot/. get_coupon and
 * reserve are GameBoxCatalogue's.
 */
public class GameBoxDetails {

    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

    static void register(StubServer s) {
        Store st = s.store;
        s.on(A, "gameinfo", r -> {
            JsonObject g = game(st, r.str("gameid"));
            return g == null ? err("游戏不存在") : ok(info(s, r.user, g));
        });
        s.on(A, "coupon_list", r -> {
            JsonObject g = game(st, r.str("gameid"));
            return ok(g == null ? new JsonArray() : GameBoxCatalogue.coupons(g, r.user == null ? Set.of() : st.coupons.getOrDefault(r.user.uid, Set.of())));
        });
        s.on(A, "getcard", loggedIn(r -> {
            for (String id : details(st).keySet()) {
                for (JsonElement e : detail(st, id).getAsJsonArray("cards")) {
                    JsonObject c = e.getAsJsonObject();
                    if (!c.get("cardid").getAsString().equals(r.str("cardid"))) {
                        continue;
                    }
                    if (code(st, r.user, r.str("cardid")) != null) {
                        return err("您已领取过该礼包");
                    }
                    JsonArray codes = c.getAsJsonArray("codes");
                    if (codes.size() == 0) {
                        return err("礼包已领完");
                    }
                    JsonObject g = game(st, id);
                    JsonObject claim = new JsonObject();
                    claim.addProperty("gameid", id);
                    claim.add("gamename", g.get("gamename"));
                    claim.add("gameicon", g.get("gameicon"));
                    claim.addProperty("cardid", r.str("cardid"));
                    claim.addProperty("card", codes.remove(0).getAsString());
                    claim.addProperty("gettime", String.valueOf(System.currentTimeMillis() / 1000));
                    st.cards.computeIfAbsent(r.user.uid, k -> new ArrayList<>()).add(claim);
                    return ok(claim);
                }
            }
            return err("礼包不存在");
        }));
        s.onGet("/download/", (path, q) -> {
            JsonObject g = game(st, path.substring("/download/".length()).replace(".apk", ""));
            return g == null ? null : apk(g.get("gameid").getAsString());
        });
        s.onGet("/h5game/", (path, q) -> {
            JsonObject g = game(st, path.substring("/h5game/".length()));
            return g == null ? null : "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + g.get("gamename").getAsString()
                    + "</title></head><body>" + g.get("gamename").getAsString() + "</body></html>";
        });
        s.onGet("/shot/", (path, q) -> PNG);
    }

    /** The generated download of a game: 200 KB, the same bytes each time. */
    public static byte[] apk(String gameid) {
        byte[] b = new byte[200 * 1024];
        byte[] head = ("stand-in package of game " + gameid).getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < b.length; i++) {
            b[i] = i < head.length ? head[i] : (byte) (i * 31 + gameid.hashCode());
        }
        return b;
    }

    /** GameInfoBean: the seed game, launch time from online_day, servers from its servers, the user's reservation and codes. */
    private static JsonObject info(StubServer s, Store.User user, JsonObject g) {
        Store st = s.store;
        String id = g.get("gameid").getAsString();
        JsonObject d = detail(st, id);
        JsonObject o = new JsonObject();
        for (String k : new String[]{"gameid", "gamename", "gameicon", "game_type", "play_count", "discount", "hide_discount_label", "game_labels"}) {
            o.add(k, g.get(k));
        }
        o.addProperty("genre_str", g.get("genre_str").getAsString().replace(" | ", "•"));
        o.addProperty("client_size", g.get("client_size").getAsString().replace("M", ""));
        o.addProperty("client_package_name", "com.altebex.demo.g" + id);
        boolean h5 = "3".equals(o.get("game_type").getAsString());
        o.addProperty("game_download_url", s.url() + (h5 ? "/h5game/" + id : "/download/" + id + ".apk"));
        int day = g.get("online_day").getAsInt();
        o.addProperty("appointment_begintime", day > 0 ? String.valueOf(GameBoxCatalogue.time(day, 10)) : "");
        o.addProperty("online_text", day > 0 ? g.getAsJsonObject("reserve").get("online_text").getAsString() : "");
        o.addProperty("game_status", user != null && st.reserved.getOrDefault(user.uid, Set.of()).contains(id) ? 1 : 0);
        for (String k : new String[]{"benefit_content", "rebate_content", "game_description"}) {
            o.addProperty(k, d.has(k) ? d.get(k).getAsString() : "");
        }
        o.addProperty("max_rate", d.has("max_rate") ? d.get("max_rate").getAsInt() : 0);
        o.addProperty("video_pic", "");
        o.addProperty("video_url", "");
        int amount = 0;
        for (JsonElement e : g.getAsJsonArray("coupons")) {
            amount += e.getAsJsonObject().get("amount").getAsInt();
        }
        o.addProperty("coupon_amount", amount);
        JsonArray activity = new JsonArray();
        for (JsonElement e : d.getAsJsonArray("activity")) {
            JsonObject a = e.getAsJsonObject().deepCopy();
            a.addProperty("url", s.url() + a.get("url").getAsString());
            activity.add(a);
        }
        o.add("activity", activity);
        JsonArray shots = new JsonArray();
        for (JsonElement e : d.getAsJsonArray("screenshot")) {
            shots.add(s.url() + e.getAsString());
        }
        o.add("screenshot", shots);
        JsonArray servers = new JsonArray();
        for (JsonElement e : g.getAsJsonArray("servers")) {
            JsonObject sv = new JsonObject();
            sv.add("servername", e.getAsJsonObject().get("servername"));
            sv.addProperty("begintime", String.valueOf(GameBoxCatalogue.time(e.getAsJsonObject().get("day").getAsInt(), e.getAsJsonObject().get("hour").getAsInt())));
            servers.add(sv);
        }
        o.add("serverlist", servers);
        JsonArray like = new JsonArray();
        for (JsonElement e : d.getAsJsonArray("like")) {
            JsonObject l = game(st, e.getAsString()), item = new JsonObject();
            for (String k : new String[]{"gameid", "gamename", "gameicon"}) {
                item.add(k, l.get(k));
            }
            like.add(item);
        }
        o.add("like_game_list", like);
        JsonArray cards = new JsonArray();
        for (JsonElement e : d.getAsJsonArray("cards")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            int left = c.remove("codes").getAsJsonArray().size();
            int all = left + claims(st, c.get("cardid").getAsString());
            String code = user == null ? null : code(st, user, c.get("cardid").getAsString());
            c.addProperty("cardcountall", String.valueOf(all));
            c.addProperty("cardkucun", String.valueOf(left));
            c.addProperty("libaokucun", "剩余" + left * 100 / all + "%");
            c.addProperty("is_get_card", code == null ? 0 : 1);
            c.addProperty("card", code == null ? "" : code);
            cards.add(c);
        }
        o.add("cardlist", cards);
        return o;
    }

    private static JsonObject details(Store st) {
        return st.table("gamedetails").getAsJsonObject();
    }

    /** The game's details with every list present (empty when gamedetails.json has none). */
    private static JsonObject detail(Store st, String id) {
        JsonObject d = details(st).has(id) ? details(st).getAsJsonObject(id) : new JsonObject();
        for (String k : new String[]{"screenshot", "like", "cards", "activity"}) {
            if (!d.has(k)) {
                d.add(k, new JsonArray());
            }
        }
        return d;
    }

    private static String code(Store st, Store.User u, String cardid) {
        for (JsonObject c : st.cards.getOrDefault(u.uid, List.of())) {
            if (cardid.equals(c.get("cardid").getAsString())) {
                return c.get("card").getAsString();
            }
        }
        return null;
    }

    private static int claims(Store st, String cardid) {
        int n = 0;
        for (List<JsonObject> l : st.cards.values()) {
            for (JsonObject c : l) {
                n += cardid.equals(c.get("cardid").getAsString()) ? 1 : 0;
            }
        }
        return n;
    }
}
