package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stub.StubServer.A;
import static stub.StubServer.err;
import static stub.StubServer.loggedIn;
import static stub.StubServer.ok;

/**
 * Game box rebates (G15-G16) over data/rebates.json: each user's charge records per game (the usable
 * total of a game and sub-account is what was charged in the last apply_days days less its applications
 * not revoked or failed), and the applications ("applies", status 1 waiting, -1 revoked, -2 failed,
 * 2 in hand, 3 paid). sid is the gameid.
 */
public class GameBoxRebates {

    static void register(StubServer s) {
        Store st = s.store;
        s.on(A, "rebate_gamelist", loggedIn(r -> {
            JsonArray list = new JsonArray();
            for (JsonObject row : rows(st, r.user.uid).values()) {
                if (row.get("usable_total").getAsInt() > 0 && type(st, row) == r.integer("game_type")) {
                    list.add(row);
                }
            }
            return ok(list);
        }));
        s.on(A, "rebate_server_history", loggedIn(r -> {
            JsonArray list = new JsonArray();
            Set<String> seen = new HashSet<>();
            for (JsonObject a : applies(st, r.user.uid)) {
                String key = a.get("servername").getAsString() + "\n" + a.get("role_name").getAsString() + "\n" + a.get("role_id").getAsString();
                if (r.str("gameid").equals(a.get("gameid").getAsString())
                        && r.str("xh_username").equals(a.get("xh_username").getAsString()) && seen.add(key)) {
                    JsonObject h = new JsonObject();
                    for (String f : new String[]{"servername", "role_name", "role_id"}) {
                        h.add(f, a.get(f));
                    }
                    list.add(h);
                }
            }
            return ok(list);
        }));
        s.on(A, "rebate_apply", loggedIn(r -> {
            JsonObject row = rows(st, r.user.uid).get(r.str("sid") + " " + r.str("xh_username"));
            if (row == null) {
                return err("暂无可申请的返利");
            }
            int usable = row.get("usable_total").getAsInt();
            int amount = r.integer("apply_amount");
            if (amount <= 0 || !String.valueOf(amount).equals(r.str("apply_amount"))) {
                return err("请输入正确的申请金额");
            }
            if (amount > usable) {
                return err("申请金额不能超过" + usable);
            }
            if (r.str("servername").isEmpty()) {
                return err("请填写区服信息");
            }
            if (r.str("role_name").isEmpty()) {
                return err("请填写角色名");
            }
            JsonArray all = table(st).getAsJsonArray("applies");
            int id = 0;
            for (JsonElement a : all) {
                id = Math.max(id, a.getAsJsonObject().get("apply_id").getAsInt());
            }
            JsonObject a = new JsonObject();
            a.addProperty("apply_id", String.valueOf(id + 1));
            a.addProperty("uid", r.user.uid);
            for (String f : new String[]{"gameid", "sid", "xh_username", "xh_showname", "day_time"}) {
                a.add(f, row.get(f));
            }
            a.addProperty("apply_amount", amount);
            for (String f : new String[]{"servername", "role_name", "role_id", "user_beizhu", "prop_beizhu"}) {
                a.addProperty(f, r.str(f));
            }
            a.addProperty("addtime", String.valueOf(System.currentTimeMillis() / 1000));
            a.addProperty("status", 1);
            a.addProperty("rmk_id", "");
            all.add(a);
            JsonObject data = new JsonObject();
            data.add("apply_id", a.get("apply_id"));
            return ok(data);
        }));
        s.on(A, "rebate_apply_record", loggedIn(r -> {
            JsonArray list = new JsonArray();
            for (JsonObject a : applies(st, r.user.uid)) {
                if (type(st, a) == r.integer("game_type")) {
                    list.add(view(st, a));
                }
            }
            return ok(list);
        }));
        s.on(A, "rebate_apply_info", loggedIn(r -> {
            JsonObject a = apply(st, r);
            return a == null ? err("申请记录不存在") : ok(view(st, a));
        }));
        s.on(A, "rebate_apply_revoke", loggedIn(r -> {
            JsonObject a = apply(st, r);
            if (a == null) {
                return err("申请记录不存在");
            }
            if (a.get("status").getAsInt() != 1) {
                return err("该申请已受理或已撤回，无法撤回");
            }
            a.addProperty("status", -1);
            a.addProperty("rmk_id", r.str("rmk_id"));
            return ok(null);
        }));
    }

    static JsonObject table(Store st) {
        return st.table("rebates").getAsJsonObject();
    }

    /** The user's rows of rebate_gamelist by "sid xh_username": charges in the apply window, less what was applied for. */
    static Map<String, JsonObject> rows(Store st, String uid) {
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        int days = table(st).get("apply_days").getAsInt();
        long now = System.currentTimeMillis() / 1000;
        for (JsonElement e : table(st).getAsJsonArray("charges")) {
            JsonObject c = e.getAsJsonObject();
            LocalDate day = LocalDate.now().minusDays(c.get("days_ago").getAsInt());
            long rest = day.plusDays(days).atStartOfDay(ZoneId.systemDefault()).toEpochSecond() - now;
            if (!uid.equals(c.get("uid").getAsString()) || rest <= 0) {
                continue;
            }
            String gameid = c.get("gameid").getAsString();
            JsonObject row = rows.computeIfAbsent(gameid + " " + c.get("xh_username").getAsString(), k -> {
                JsonObject game = game(st, gameid);
                JsonObject o = new JsonObject();
                o.addProperty("gameid", gameid);
                o.add("gamename", game.get("gamename"));
                o.add("gameicon", game.get("gameicon"));
                o.addProperty("sid", gameid);
                o.add("xh_username", c.get("xh_username"));
                o.add("xh_showname", c.get("xh_showname"));
                o.addProperty("day_time", day.toString());
                o.addProperty("usable_total", 0);
                o.addProperty("rest_time", rest);
                return o;
            });
            if (day.toString().compareTo(row.get("day_time").getAsString()) > 0) {
                row.addProperty("day_time", day.toString());
                row.addProperty("rest_time", rest);
            }
            row.addProperty("usable_total", row.get("usable_total").getAsInt() + c.get("amount").getAsInt());
        }
        for (JsonObject a : applies(st, uid)) {
            JsonObject row = rows.get(a.get("sid").getAsString() + " " + a.get("xh_username").getAsString());
            int status = a.get("status").getAsInt();
            if (row != null && status != -1 && status != -2) {
                row.addProperty("usable_total", row.get("usable_total").getAsInt() - a.get("apply_amount").getAsInt());
            }
        }
        return rows;
    }

    /** The user's applications, newest first. */
    static List<JsonObject> applies(Store st, String uid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : table(st).getAsJsonArray("applies")) {
            if (uid.equals(e.getAsJsonObject().get("uid").getAsString())) {
                list.add(0, e.getAsJsonObject());
            }
        }
        return list;
    }

    static JsonObject apply(Store st, Req r) {
        for (JsonObject a : applies(st, r.user.uid)) {
            if (r.str("apply_id").equals(a.get("apply_id").getAsString())) {
                return a;
            }
        }
        return null;
    }

    /** RebateApplyRecordBean and RebateApplyInfoBean in one: usable_total is the amount applied for. */
    static JsonObject view(Store st, JsonObject a) {
        JsonObject game = game(st, a.get("gameid").getAsString());
        JsonObject o = a.deepCopy();
        o.add("gamename", game.get("gamename"));
        o.add("gameicon", game.get("gameicon"));
        o.addProperty("usable_total", a.get("apply_amount").getAsString());
        return o;
    }

    static int type(Store st, JsonObject o) {
        return game(st, o.get("gameid").getAsString()).get("game_type").getAsInt();
    }

    /** The game of games.json (issue 5's seed). */
    static JsonObject game(Store st, String gameid) {
        for (JsonElement e : st.table("games").getAsJsonObject().getAsJsonArray("games")) {
            if (gameid.equals(e.getAsJsonObject().get("gameid").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new IllegalStateException("no game " + gameid);
    }
}
