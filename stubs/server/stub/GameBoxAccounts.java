package stub;

import com.google.gson.JsonObject;

import static stub.StubServer.A;
import static stub.StubServer.err;
import static stub.StubServer.loggedIn;
import static stub.StubServer.ok;

/** Game box accounts (path A): SMS codes, registering, passwords, phone binding, real name. */
public class GameBoxAccounts {

    static void register(StubServer s) {
        Store st = s.store;
        s.on(A, "get_code", r -> {
            String m = r.str("mobile");
            if (!m.matches("1\\d{10}")) {
                return err("请输入正确的手机号");
            }
            if (r.integer("is_check") == 1 && byMobile(st, m) != null) {
                return err("该手机号已被注册");
            }
            if (r.integer("is_check") == 2 && byMobile(st, m) == null) {
                return err("该手机号未注册");
            }
            st.sendSms(m);
            return ok(null);
        });
        s.on(A, "mobile_register", r -> {
            String m = r.str("mobile");
            JsonObject e = r.str("password").isEmpty() ? err("请输入密码")
                    : byMobile(st, m) != null ? err("该手机号已被注册") : check(st, m, r.str("code"));
            return e != null ? e : loginNew(st, st.addUser(m, r.str("password"), m));
        });
        s.on(A, "account_register", r -> {
            String name = r.str("username");
            if (name.isEmpty() || r.str("password").isEmpty()) {
                return err("请输入用户名和密码");
            }
            if (st.find(name) != null) {
                return err("该用户名已被注册");
            }
            return loginNew(st, st.addUser(name, r.str("password"), ""));
        });
        s.on(A, "get_pwd", r -> {
            Store.User u = byMobile(st, r.str("mobile"));
            JsonObject e = r.str("password").isEmpty() ? err("请输入密码")
                    : u == null ? err("该手机号未注册") : check(st, u.mobile, r.str("code"));
            return e != null ? e : setPassword(st, u, r.str("password"));
        });
        s.on(A, "modify_pwd", loggedIn(r -> {
            JsonObject e = r.str("password").isEmpty() ? err("请输入密码")
                    : mine(r) ? check(st, r.user.mobile, r.str("code")) : err("手机号与绑定的手机号不一致");
            return e != null ? e : setPassword(st, r.user, r.str("password"));
        }));
        s.on(A, "bound_mobile", loggedIn(r -> {
            String m = r.str("mobile");
            JsonObject e;
            if (r.integer("type") == 1) {
                // a bound phone may be replaced once the trade module's change-phone step checked its code
                e = !r.user.mobile.isEmpty() && !r.user.mobile_checked ? err("您已绑定手机号")
                        : byMobile(st, m) != null ? err("该手机号已被注册") : check(st, m, r.str("code"));
            } else if (r.integer("type") == 2) {
                e = mine(r) ? check(st, m, r.str("code")) : err("手机号与绑定的手机号不一致");
                m = "";
            } else {
                e = err("参数错误");
            }
            if (e != null) {
                return e;
            }
            r.user.mobile = m;
            r.user.mobile_checked = false;
            return ok(null);
        }));
        s.on(A, "cert_add_v2", loggedIn(r -> {
            JsonObject e = !r.user.idcard.isEmpty() ? err("已设置过实名信息,请勿重复设置!")
                    : r.str("real_name").isEmpty() ? err("请输入真实姓名")
                    : !r.str("idcard").matches("\\d{17}[\\dXx]") ? err("身份证号码格式不正确")
                    : check(st, r.str("mobile"), r.str("code"));
            if (e != null) {
                return e;
            }
            r.user.real_name = r.str("real_name");
            r.user.idcard = r.str("idcard").toUpperCase();
            return ok(null);
        }));
    }

    static Store.User byMobile(Store st, String mobile) {
        for (Store.User u : st.users.values()) {
            if (!mobile.isEmpty() && mobile.equals(u.mobile)) {
                return u;
            }
        }
        return null;
    }

    /** null if code is the last one sent to mobile (it is then used up), else the error answer. */
    static JsonObject check(Store st, String mobile, String code) {
        if (code.isEmpty() || !code.equals(st.sms(mobile))) {
            return err("验证码错误");
        }
        st.outbox.remove(mobile);
        return null;
    }

    private static boolean mine(Req r) {
        return !r.user.mobile.isEmpty() && r.user.mobile.equals(r.str("mobile"));
    }

    private static JsonObject loginNew(Store st, Store.User u) {
        st.login(u);
        return ok(GameBoxBase.userInfo(st, u));
    }

    /** A new password ends the user's sessions. */
    private static JsonObject setPassword(Store st, Store.User u, String password) {
        u.password = password;
        st.tokens.remove(u.uid);
        st.auths.remove(u.uid);
        return ok(null);
    }
}
