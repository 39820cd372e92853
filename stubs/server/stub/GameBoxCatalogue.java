package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import static stub.StubServer.A;
import static stub.StubServer.err;
import static stub.StubServer.loggedIn;
import static stub.StubServer.ok;

/**
 * Game box catalogue over data/games.json (games 101-112 with genres, labels, servers, coupons, reservations;
 * containers 85/87; banners): home pages, channels, coupon centre, categories, servers, search, new games.
 * Times are days relative to today (a game's online_day, a server's day and hour), so the lists keep their meaning on any date.
 * Claims live in Store.coupons (uid -> coupon ids) and Store.reserved (uid -> gameids).
 */
public class GameBoxCatalogue {

    static void register(StubServer s) {
        Store st = s.store;
        s.on(A, "game_genre", r -> ok(data(st).get("genres")));
        s.on(A, "xinren_pop", r -> ok(data(st).get("xinren")));
        s.on(A, "game_s_best", r -> {
            JsonObject o = new JsonObject();
            o.add("s_best", data(st).get("s_best"));
            return ok(o);
        });
        s.on(A, "choice_home_page", r -> {
            JsonObject o = new JsonObject();
            o.add("slider_list", data(st).get("slider"));
            o.add("hot_list", cards(online(st, g -> true), "hot"));
            o.add("table_plaque", positions(data(st).getAsJsonArray("plaque"), 3));
            o.add("newest_list", cards(online(st, g -> true), "newest"));
            o.add("reserve_list", cards(games(st, GameBoxCatalogue::reservable), "hot"));
            o.add("more_like", cards(online(st, g -> g.get("has_hd").getAsInt() == 1), "hot"));
            o.add("hot_genre_list", data(st).get("genres"));
            return ok(o);
        });
        s.on(A, "index_page", r -> {
            String type = r.str("game_type");
            List<JsonObject> games = online(st, g -> type.equals(str(g, "game_type")));
            JsonObject o = new JsonObject();
            o.add("slider_list", data(st).get("slider"));
            JsonArray choice = new JsonArray();
            for (JsonObject g : games) {
                JsonObject c = new JsonObject();
                c.addProperty("gamename", str(g, "gamename"));
                c.addProperty("pic", str(g, "pic"));
                c.addProperty("top_label_name", g.getAsJsonArray("game_labels").get(0).getAsJsonObject().get("label_name").getAsString());
                c.addProperty("page_type", "url");
                JsonObject p = new JsonObject();
                p.addProperty("target_url", "https://www.app.example/h5/game/" + str(g, "gameid"));
                c.add("param", p);
                choice.add(c);
            }
            o.add("choice_list", choice);
            o.add("hot_list", cards(games, "hot"));
            o.add("table_plaque", positions(data(st).getAsJsonArray("plaque"), 2));
            o.add("today_list", cards(online(st, g -> type.equals(str(g, "game_type")) && g.get("online_day").getAsInt() >= -7), "newest"));
            o.add("all_list", page(cards(games, "hot"), 1, 12));
            o.add("play_list", cards(games, "hot"));
            return ok(o);
        });
        s.on(A, "index_gamelist", r -> ok(page(cards(online(st, g -> r.str("game_type").equals(str(g, "game_type"))), "hot"),
                r.integer("page"), r.integer("pagecount"))));
        s.on(A, "gamelist", r -> {
            String kw = r.str("kw"), type = r.str("game_type"), genre = r.str("genre_id");
            boolean search = "search".equals(r.str("list_type"));
            List<JsonObject> games = games(st, g -> (search || type.equals(str(g, "game_type")))
                    && (kw.isEmpty() || matches(g, kw))
                    && inGenre(g, genre)
                    && (r.integer("has_hd") == 0 || g.get("has_hd").getAsInt() == 1));
            return ok(page(cards(games, search ? "hot" : r.str("order")), r.integer("page"), r.integer("pagecount")));
        });
        s.on(A, "game_coupon_list", r -> {
            String genre = r.str("genre_id");
            JsonArray list = new JsonArray();
            for (JsonObject g : games(st, g -> g.getAsJsonArray("coupons").size() > 0
                    && inGenre(g, genre))) {
                JsonObject c = card(g);
                int amount = 0;
                for (JsonElement e : g.getAsJsonArray("coupons")) {
                    amount += e.getAsJsonObject().get("amount").getAsInt();
                }
                c.addProperty("is_first", Integer.parseInt(str(g, "is_first")));
                c.addProperty("coupon_amount", amount);
                c.addProperty("coupon_count", String.valueOf(g.getAsJsonArray("coupons").size()));
                JsonArray servers = g.getAsJsonArray("servers");
                c.addProperty("server_str", servers.size() == 0 ? "" : servers.get(servers.size() - 1).getAsJsonObject().get("servername").getAsString());
                list.add(c);
            }
            return ok(page(list, r.integer("page"), 10));
        });
        s.on(A, "serverlist", r -> {
            String dt = r.str("dt");
            long now = System.currentTimeMillis() / 1000, today = time(0, 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : games(st, g -> r.str("game_type").equals(str(g, "game_type")))) {
                for (JsonElement e : g.getAsJsonArray("servers")) {
                    JsonObject sv = e.getAsJsonObject();
                    long t = time(sv.get("day").getAsInt(), sv.get("hour").getAsInt());
                    boolean in = "jijiang".equals(dt) ? t > now
                            : "jinri".equals(dt) ? t >= today && t < today + 86400
                            : "tomorrow".equals(dt) ? t >= today + 86400 && t < today + 2 * 86400
                            : "qiri".equals(dt) && t <= now && t > today - 6 * 86400;
                    if (in) {
                        JsonObject row = card(g);
                        row.addProperty("servername", sv.get("servername").getAsString());
                        row.addProperty("begintime", String.valueOf(t));
                        rows.add(row);
                    }
                }
            }
            Comparator<JsonObject> byTime = Comparator.comparing(o -> Long.parseLong(str(o, "begintime")));
            rows.sort("qiri".equals(dt) ? byTime.reversed() : byTime);
            JsonArray list = new JsonArray();
            rows.forEach(list::add);
            return ok(page(list, r.integer("page"), r.integer("pagecount") > 0 ? r.integer("pagecount") : 12));
        });
        s.on(A, "game_container", r -> {
            JsonObject c = data(st).getAsJsonObject("containers").getAsJsonObject(r.str("container_id"));
            if (c == null) {
                return err("专题不存在");
            }
            JsonObject o = new JsonObject();
            o.addProperty("title", str(c, "title"));
            o.addProperty("description", str(c, "description"));
            JsonArray list = new JsonArray();
            for (JsonElement id : c.getAsJsonArray("gameids")) {
                list.add(card(game(st, id.getAsString())));
            }
            o.add("list", list);
            return ok(o);
        });
        s.on(A, "game_new_top10", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement id : data(st).getAsJsonArray("new_top10")) {
                list.add(card(game(st, id.getAsString())));
            }
            return ok(list);
        });
        s.on(A, "game_new_list", r -> {
            Set<String> claimed = r.user == null ? Set.of() : st.coupons.getOrDefault(r.user.uid, Set.of());
            JsonArray couponData = new JsonArray();
            for (JsonObject g : online(st, g -> g.getAsJsonArray("coupons").size() > 0)) {
                JsonObject c = new JsonObject();
                JsonObject info = card(g);
                info.addProperty("appointment_begintime", str(info, "online_time"));
                c.add("gameinfo", info);
                c.add("coupon_list", coupons(g, claimed));
                couponData.add(c);
            }
            JsonArray gameData = new JsonArray();
            gameData.add(group("今日首发", cards(online(st, g -> g.get("online_day").getAsInt() >= -7), "newest")));
            gameData.add(group("近期新游", cards(online(st, g -> g.get("online_day").getAsInt() < -7), "newest")));
            JsonObject o = new JsonObject();
            o.add("coupon_data", couponData);
            o.add("game_data", gameData);
            return ok(o);
        });
        s.on(A, "reserve_gamelist2", r -> {
            Set<String> mine = r.user == null ? Set.of() : st.reserved.getOrDefault(r.user.uid, Set.of());
            JsonArray list = new JsonArray();
            for (JsonObject g : games(st, GameBoxCatalogue::reservable)) {
                JsonObject c = card(g);
                JsonObject rs = g.getAsJsonObject("reserve");
                boolean reserved = mine.contains(str(g, "gameid"));
                c.addProperty("client_type", str(g, "client_type"));
                c.addProperty("is_reserve", "1");
                c.addProperty("appointment_count", rs.get("appointment_count").getAsInt() + reservations(st, str(g, "gameid")));
                c.addProperty("appointment_begintime", str(c, "online_time"));
                c.addProperty("online_text", str(rs, "online_text"));
                c.addProperty("game_status", reserved ? 1 : 0);
                c.addProperty("tp_type", 0);
                c.add("top_labels", g.get("top_labels"));
                list.add(c);
            }
            return ok(list);
        });
        s.on(A, "reserve", loggedIn(r -> {
            JsonObject g = game(st, r.str("gameid"));
            if (g == null || !reservable(g)) {
                return err("该游戏不可预约");
            }
            if (!claims(st.reserved, r.user).add(r.str("gameid"))) {
                return err("您已预约过该游戏");
            }
            return StubServer.answer("ok", "预约成功", new JsonObject());
        }));
        s.on(A, "get_coupon", loggedIn(r -> {
            if (coupon(st, r.str("coupon_id")) == null) {
                return err("代金券不存在");
            }
            if (!claims(st.coupons, r.user).add(r.str("coupon_id"))) {
                return err("您已领取过该代金券");
            }
            return ok(null);
        }));
    }

    static JsonObject data(Store st) {
        return st.table("games").getAsJsonObject();
    }

    /** The seed game (all its fields), or null. */
    public static JsonObject game(Store st, String gameid) {
        for (JsonObject g : games(st, g -> true)) {
            if (gameid.equals(str(g, "gameid"))) {
                return g;
            }
        }
        return null;
    }

    /** The seed coupon (coupon_id, coupon_name, amount, use_cdt, remain_days, range, plus its gameid), or null. */
    public static JsonObject coupon(Store st, String couponId) {
        for (JsonObject g : games(st, g -> true)) {
            for (JsonElement e : g.getAsJsonArray("coupons")) {
                if (couponId.equals(str(e.getAsJsonObject(), "coupon_id"))) {
                    JsonObject c = e.getAsJsonObject().deepCopy();
                    c.addProperty("gameid", str(g, "gameid"));
                    return c;
                }
            }
        }
        return null;
    }

    /** The game's coupons as GameCouponBean rows: status 10 once claimed, else 0. */
    public static JsonArray coupons(JsonObject game, Set<String> claimed) {
        JsonArray list = new JsonArray();
        for (JsonElement e : game.getAsJsonArray("coupons")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("remain_days", "剩余" + str(c, "remain_days") + "天");
            c.addProperty("status", claimed.contains(str(c, "coupon_id")) ? 10 : 0);
            list.add(c);
        }
        return list;
    }

    /** Unix seconds of today + day at hour (local time). */
    public static long time(int day, int hour) {
        return LocalDate.now().plusDays(day).atStartOfDay(ZoneId.systemDefault()).toEpochSecond() + hour * 3600L;
    }

    /** The list fields the game box's beans share, online_time from online_day. */
    private static JsonObject card(JsonObject g) {
        JsonObject c = new JsonObject();
        for (String k : new String[]{"gameid", "gamename", "gameicon", "game_type", "genre_str", "client_size", "discount",
                "payrate", "game_summary", "game_labels", "is_first", "hide_discount_label", "play_count"}) {
            c.add(k, g.get(k));
        }
        c.addProperty("online_time", String.valueOf(time(g.get("online_day").getAsInt(), 10)));
        return c;
    }

    private static Set<String> claims(java.util.Map<String, Set<String>> m, Store.User u) {
        return m.computeIfAbsent(u.uid, k -> new LinkedHashSet<>());
    }

    private static int reservations(Store st, String gameid) {
        int n = 0;
        for (Set<String> ids : st.reserved.values()) {
            n += ids.contains(gameid) ? 1 : 0;
        }
        return n;
    }

    private static List<JsonObject> games(Store st, Predicate<JsonObject> p) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data(st).getAsJsonArray("games")) {
            if (p.test(e.getAsJsonObject())) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** Games already launched (no reservation pending). */
    private static List<JsonObject> online(Store st, Predicate<JsonObject> p) {
        return games(st, g -> g.get("online_day").getAsInt() <= 0 && p.test(g));
    }

    /** In the genre ("" or "0": any). */
    private static boolean inGenre(JsonObject g, String genre) {
        return genre.isEmpty() || "0".equals(genre) || g.getAsJsonArray("genre_ids").contains(new com.google.gson.JsonPrimitive(genre));
    }

    private static boolean reservable(JsonObject g) {
        return g.get("reserve").isJsonObject();
    }

    private static boolean matches(JsonObject g, String kw) {
        return str(g, "gamename").contains(kw) || str(g, "genre_str").contains(kw) || g.get("game_labels").toString().contains(kw);
    }

    /** Cards ordered: hot (rank), newest (launch, latest first), discount (lowest first); else seed order. */
    private static JsonArray cards(List<JsonObject> games, String order) {
        List<JsonObject> sorted = new ArrayList<>(games);
        if ("hot".equals(order)) {
            sorted.sort(Comparator.comparingInt(g -> g.get("hot").getAsInt()));
        } else if ("newest".equals(order)) {
            sorted.sort(Comparator.comparingInt((JsonObject g) -> g.get("online_day").getAsInt()).reversed());
        } else if ("discount".equals(order)) {
            sorted.sort(Comparator.comparingDouble(g -> Double.parseDouble(str(g, "discount"))));
        }
        JsonArray a = new JsonArray();
        sorted.forEach(g -> a.add(card(g)));
        return a;
    }

    /** Page (from 1) of size n (0: 10); past the end []. */
    private static JsonArray page(JsonArray all, int page, int n) {
        n = n <= 0 ? 10 : n;
        JsonArray a = new JsonArray();
        for (int i = (Math.max(page, 1) - 1) * n; i < all.size() && a.size() < n; i++) {
            a.add(all.get(i));
        }
        return a;
    }

    private static JsonObject positions(JsonArray plaque, int n) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < n; i++) {
            o.add("position_" + (i + 1), plaque.get(i));
        }
        return o;
    }

    private static JsonObject group(String name, JsonArray list) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.add("list", list);
        return o;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
