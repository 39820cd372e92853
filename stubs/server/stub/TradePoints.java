package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static stub.StubServer.W;
import static stub.StubServer.err;
import static stub.StubServer.loggedIn;
import static stub.StubServer.ok;

/**
 * Trade points and the user's own lists (T11-T14): the daily sign-in, the newbie tasks and their rewards
 * (data/points.json), the points log; the order messages, accounts and gift codes TradeCatalogue's claims stored.
 */
public class TradePoints {

    static void register(StubServer s) {
        Store st = s.store;
        s.on(W, "community_sign", loggedIn(r -> {
            Store.User u = r.user;
            LocalDate today = LocalDate.now();
            if (today.toString().equals(u.sign_date)) {
                return err("今日已签到");
            }
            int day = today.minusDays(1).toString().equals(u.sign_date) ? u.sign_days % 7 + 1 : 1;
            JsonArray amounts = GameBoxBase.base(st).getAsJsonArray("integral_amount_arr");
            u.sign_days = day;
            u.sign_date = today.toString();
            earn(u, amounts.get(day - 1).getAsInt(), "连续签到第" + day + "天");
            return ok(null);
        }));
        s.on(W, "community_newbie_tasklist", loggedIn(r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : tasks(st)) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                t.addProperty("task_status", status(r.user, t));
                t.remove("need");
                list.add(t);
            }
            return ok(list);
        }));
        s.on(W, "community_task_reward", loggedIn(r -> {
            for (JsonElement e : tasks(st)) {
                JsonObject t = e.getAsJsonObject();
                if (t.get("tid").getAsInt() == r.integer("tid")) {
                    int status = status(r.user, t);
                    if (status != 1) {
                        return err(status == 2 ? "奖励已领取" : "任务未完成");
                    }
                    r.user.rewardedTasks.add(r.integer("tid"));
                    earn(r.user, t.get("integral").getAsInt(), t.get("title").getAsString());
                    return ok(null);
                }
            }
            return err("任务不存在");
        }));
        s.on(W, "community_integral_balance", loggedIn(r -> ok(newest(r.user.integralLog, 1, Integer.MAX_VALUE))));
        s.on(W, "msg_kefumsg", loggedIn(r -> ok(newest(r.user.kefumsgs, 1, Integer.MAX_VALUE))));
        s.on(W, "my_usernum", loggedIn(r -> ok(newest(r.user.usernums, r.integer("page"), pageSize(st)))));
        s.on(W, "user_card", loggedIn(r -> ok(newest(r.user.tradeCards, r.integer("page"), pageSize(st)))));
    }

    /** The page (from 1) of rows, newest first. */
    private static List<JsonObject> newest(List<JsonObject> rows, int page, int size) {
        List<JsonObject> list = new ArrayList<>(rows);
        Collections.reverse(list);
        long from = (Math.max(page, 1) - 1L) * size;
        return from >= list.size() ? new ArrayList<>() : list.subList((int) from, (int) Math.min(list.size(), from + size));
    }

    private static int pageSize(Store st) {
        return st.table("points").getAsJsonObject().get("page_size").getAsInt();
    }

    /** Adds amount (negative: spends) to the user's points and logs it. */
    public static void earn(Store.User u, int amount, String remark) {
        u.integral += amount;
        JsonObject row = new JsonObject();
        row.addProperty("add_time", String.valueOf(System.currentTimeMillis() / 1000));
        row.addProperty("remark", remark);
        row.addProperty("amount", String.valueOf(amount));
        u.integralLog.add(row);
    }

    private static JsonArray tasks(Store st) {
        return st.table("points").getAsJsonObject().getAsJsonArray("tasks");
    }

    /** 0 not done, 1 claimable, 2 reward paid. Invites and questionnaires never complete here. */
    private static int status(Store.User u, JsonObject t) {
        if (u.rewardedTasks.contains(t.get("tid").getAsInt())) {
            return 2;
        }
        String need = t.get("need").getAsString();
        return "real_name".equals(need) && !u.real_name.isEmpty() || "signed".equals(need) && !u.sign_date.isEmpty() ? 1 : 0;
    }
}
