package stub;

import static stub.StubServer.W;
import static stub.StubServer.err;
import static stub.StubServer.loggedIn;
import static stub.StubServer.ok;

/** Trade module accounts (path APP): SMS codes, SMS login, register, passwords, phone check, real name. */
public class TradeAccounts {

    static void register(StubServer s) {
        Store st = s.store;
        // is_check 1: the mobile must be new; type 3: it must be the logged-in user's mobile.
        // Otherwise the code goes out (an unknown mobile may log in by SMS and so become a user).
        s.on(W, "get_code", r -> {
            String mobile = r.str("mobile");
            if (!mobile.matches("1\\d{10}")) {
                return err("手机号格式不正确");
            }
            if (r.integer("is_check") == 1 && st.find(mobile) != null) {
                return err("该手机号已注册");
            }
            if (r.integer("type") == 3 && (r.user == null || !mobile.equals(r.user.mobile))) {
                return r.user == null ? StubServer.noLogin() : err("手机号与当前绑定的不一致");
            }
            st.sendSms(mobile);
            return ok(null);
        });
        s.on(W, "mob_login", r -> {
            String mobile = r.str("mobile");
            if (!codeOk(st, r)) {
                return err("验证码错误");
            }
            Store.User u = byMobile(st, mobile);
            if (u == null) {
                u = st.addUser(mobile, "", mobile);
            }
            st.login(u);
            return ok(GameBoxBase.userInfo(st, u));
        });
        s.on(W, "mobile_register", r -> {
            String mobile = r.str("mobile");
            if (st.find(mobile) != null) {
                return err("该手机号已注册");
            }
            if (!codeOk(st, r)) {
                return err("验证码错误");
            }
            if (r.str("password").isEmpty()) {
                return err("请输入密码");
            }
            Store.User u = st.addUser(mobile, r.str("password"), mobile);
            st.login(u);
            return ok(GameBoxBase.userInfo(st, u));
        });
        s.on(W, "get_pwd", r -> {
            Store.User u = byMobile(st, r.str("mobile"));
            if (u == null) {
                return err("该手机号未注册");
            }
            if (!codeOk(st, r)) {
                return err("验证码错误");
            }
            if (r.str("password").isEmpty()) {
                return err("请输入密码");
            }
            u.password = r.str("password");
            return ok(null);
        });
        s.on(W, "modify_pwd", loggedIn(r -> {
            if (!r.user.password.equals(r.str("oldpassword"))) {
                return err("原密码错误");
            }
            if (r.str("password").isEmpty()) {
                return err("请输入新密码");
            }
            r.user.password = r.str("password");
            return ok(null);
        }));
        s.on(W, "passwordedit", loggedIn(r -> {
            if (!r.user.password.isEmpty()) {
                return err("已设置过密码");
            }
            if (r.str("password").isEmpty()) {
                return err("请输入密码");
            }
            r.user.password = r.str("password");
            return ok(null);
        }));
        s.on(W, "bound_mobile", loggedIn(r -> {
            if (r.integer("type") != 3) {
                return err("参数错误");
            }
            if (!r.str("mobile").equals(r.user.mobile)) {
                return err("手机号与当前绑定的不一致");
            }
            if (!codeOk(st, r)) {
                return err("验证码错误");
            }
            r.user.mobile_checked = true;
            return ok(null);
        }));
        s.on(W, "cert_add", loggedIn(r -> {
            if (!r.user.real_name.isEmpty()) {
                return err("已设置过实名信息,请勿重复设置!");
            }
            if (r.str("real_name").isEmpty()) {
                return err("请输入真实姓名");
            }
            if (!r.str("idcard").matches("\\d{17}[\\dXx]")) {
                return err("身份证号码格式不正确");
            }
            r.user.real_name = r.str("real_name");
            r.user.idcard = r.str("idcard");
            return ok(null);
        }));
    }

    /** The code is the last one sent to the mobile. */
    private static boolean codeOk(Store st, Req r) {
        String code = st.sms(r.str("mobile"));
        return code != null && code.equals(r.str("code"));
    }

    private static Store.User byMobile(Store st, String mobile) {
        for (Store.User u : st.users.values()) {
            if (!mobile.isEmpty() && mobile.equals(u.mobile)) {
                return u;
            }
        }
        return null;
    }
}
