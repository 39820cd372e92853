package stub;

import com.google.gson.JsonObject;

import java.time.LocalDate;

import static stub.StubServer.A;
import static stub.StubServer.BOTH;
import static stub.StubServer.err;
import static stub.StubServer.loggedIn;
import static stub.StubServer.ok;

/** Start-up and account basics; A and W answer these alike, so they are registered on both paths. */
public class GameBoxBase {

    static void register(StubServer s) {
        Store st = s.store;
        s.on(BOTH, "init", r -> ok(base(st).get("init")));
        s.on(BOTH, "market_init", r -> ok(base(st).get("market_init")));
        s.on(BOTH, "login", r -> {
            Store.User u = st.find(r.str("username"));
            if (u == null || u.password.isEmpty() || !u.password.equals(r.str("password"))) {
                return err("用户名或密码错误");
            }
            st.login(u);
            return ok(userInfo(st, u));
        });
        s.on(BOTH, "auto_login", r -> {
            Store.User u = st.byAuth(r.str("auth"));
            return u == null ? err("登录已失效，请重新登录") : ok(userInfo(st, u));
        });
        s.on(BOTH, "community_user_center", loggedIn(r -> ok(userCenter(st, r.user))));
        s.on(A, "get_userinfo", loggedIn(r -> ok(userCenter(st, r.user))));
    }

    static JsonObject base(Store st) {
        return st.table("base").getAsJsonObject();
    }

    /** UserInfo (A and W): what login and register answer. */
    public static JsonObject userInfo(Store st, Store.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", u.uid);
        o.addProperty("username", u.username);
        o.addProperty("token", st.tokens.get(u.uid));
        o.addProperty("auth", st.auths.get(u.uid));
        o.addProperty("tgid", u.tgid);
        o.addProperty("mobile", u.mobile);
        return o;
    }

    /** UserCenter of A (get_userinfo) and of W (community_user_center) in one. */
    public static JsonObject userCenter(Store st, Store.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", u.uid);
        o.addProperty("username", u.username);
        o.addProperty("mobile", u.mobile);
        o.addProperty("password", u.password.isEmpty() ? "" : "1");
        o.addProperty("pingtaibi", u.gold);
        o.addProperty("real_name", u.real_name);
        o.addProperty("idcard", u.idcard);
        JsonObject cert = new JsonObject();
        cert.addProperty("real_name", u.real_name);
        cert.addProperty("idcard", u.idcard);
        o.add("cert_info", cert);
        o.addProperty("integral", u.integral);
        LocalDate today = LocalDate.now();
        boolean signedToday = today.toString().equals(u.sign_date);
        boolean streak = signedToday || today.minusDays(1).toString().equals(u.sign_date);
        o.addProperty("sign_status", signedToday ? 1 : 0);
        o.addProperty("sign_days", streak ? u.sign_days : 0);
        o.add("integral_amount_arr", base(st).get("integral_amount_arr"));
        o.add("user_integral_list", base(st).get("user_integral_list"));
        return o;
    }
}
