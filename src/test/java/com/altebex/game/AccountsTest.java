/*
 * Drives the account screens through Robolectric against the shared `server`, whose store holds
 * the users, tokens, SMS codes and real names. These screens cover login, both kinds of
 * registration, password reset and change, phone binding and unbinding, real-name entry and
 * logout. Each test fills fields by view id, clicks, then uses `waitFor` to idle the main looper
 * until the asynchronous answer shows as a toast, a finishing activity or a saved session.
 * Assertions then check both sides: the records in `server.store` and what `MMkvUtils` holds on
 * the device. `typeCode` and `logIn` set up preconditions shared by most tests: a code the server
 * really issued, and a session saved without the login screen.
 */
package com.altebex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.altebex.game.activity.AuthenticationActivity;
import com.altebex.game.activity.AuthenticationedActivity;
import com.altebex.game.activity.BindPhoneActivity;
import com.altebex.game.activity.ChangePassActivity;
import com.altebex.game.activity.ForgetPassActivity;
import com.altebex.game.activity.LoginActivity;
import com.altebex.game.activity.MainActivity;
import com.altebex.game.activity.RegisterActivity;
import com.altebex.game.activity.UnBindPhoneActivity;
import com.altebex.game.bean.UserCenter;
import com.altebex.game.bean.UserInfo;
import com.altebex.game.event.LiveDataBus;
import com.altebex.game.event.LoginEvent;
import com.altebex.game.fragment.main.MeFragment;
import com.altebex.game.h5.H5Activity;
import com.altebex.game.presenter.MainPresenter;
import com.altebex.game.utils.MMkvUtils;
import com.garrario.library.base.IdUtils;
import com.garrario.library.utils.H5Url;
import com.google.gson.Gson;
import com.qiyukf.unicorn.api.Unicorn;
import com.zqhy.sdk.db.SdkManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;


import stub.GameBoxBase;
import stub.Store;

public class AccountsTest extends AppTestCase {

    /**
     * Empty Intent, and `setup()` runs the activity through create, start and resume so its views
     * can be found and clicked.
     */
    private static <T extends Activity> T open(Class<T> c) {
        return Robolectric.buildActivity(c, new Intent()).setup().get();
    }

    /**
     * Casts to TextView so it works for EditText fields too; an id that is not a TextView throws
     * ClassCastException.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        // A view id missing from the activity's layout gives a NullPointerException here rather
        // than a failed assertion.
        a.findViewById(id).performClick();
    }

    /** Clicks and waits for the toast the answer brings. */
    private static String clickForToast(Activity a, int id) {
        // Reset first so a toast left by an earlier step cannot satisfy the wait; if no toast
        // comes within 10 seconds `waitFor` fails, listing the last toast and the requests made.
        ShadowToast.reset();
        click(a, id);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Asks for a code on the screen and types what the "phone" received. */
    private static void typeCode(Activity a, String mobile) {
        // The code exists only after this click, so the store is read afterwards; the button also
        // switches to its resend countdown text.
        assertEquals("验证码发送成功", clickForToast(a, R.id.tv_code));
        assertTrue(((TextView) a.findViewById(R.id.tv_code)).getText().toString().startsWith("重新发送"));
        type(a, R.id.et_code, server.store.sms(mobile));
    }

    /** Saves a session for the user as the app does after logging in and loading the user centre. */
    private static Store.User logIn(String uid) {
        // The uid must be a seeded user, or `u` is null and `login` fails; the store's login
        // issues the token that ends up in the saved user info.
        Store.User u = server.store.users.get(uid);
        server.store.login(u);
        Gson gson = new Gson();
        // Goes through Gson and `MMkvUtils` setters, so the saved beans are the ones the app
        // itself reads back.
        MMkvUtils.saveUserInfo(gson.fromJson(GameBoxBase.userInfo(server.store, u), UserInfo.class));
        MMkvUtils.saveUserCenter(gson.fromJson(GameBoxBase.userCenter(server.store, u), UserCenter.class));
        return u;
    }

    @Test
    public void logInSavesTheSessionAndCloses() {
        // Set before logging in so the tgid comes back in the server's answer; it is checked
        // against `IdUtils` at the end.
        server.store.users.get("10001").tgid = "88";
        LoginActivity a = open(LoginActivity.class);
        // as MainActivity, beneath the login screen, does
        LiveDataBus.get().with("login", LoginEvent.class).observe(a, e -> {
            if (LoginEvent.LOGIN.equals(e.getState())) {
                new MainPresenter(a).getUserInfo();
            }
        });
        type(a, R.id.et_user_name, "test001");
        type(a, R.id.et_pass_word, "123456");
        click(a, R.id.tv_login);
        // The screen finishes only once the login answer has been handled, so the success toast is
        // already shown by then.
        waitFor(a::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // The user centre comes from a second request made by `getUserInfo`, after the login
        // itself.
        waitFor(() -> MMkvUtils.getUserCenter() != null);

        assertEquals("test001", MMkvUtils.getUserCenter().getUsername());
        assertEquals("10001", MMkvUtils.getUserInfo().getUid());
        assertEquals(server.store.tokens.get("10001"), MMkvUtils.getUserInfo().getToken());
        // The login also records the account and channel in the SDK's store.
        assertEquals("test001", SdkManager.getInstance().getUsers().get(0).username);
        assertEquals("tsyule", SdkManager.getInstance().getChannel());
        assertEquals("88", IdUtils.getTgid());
    }

    @Test
    public void registerByMobile() {
        RegisterActivity a = open(RegisterActivity.class);
        type(a, R.id.et_phone, "13900000001");
        typeCode(a, "13900000001");
        type(a, R.id.et_pass_word1, "abc123");
        ((CheckBox) a.findViewById(R.id.checkbox)).setChecked(true);
        click(a, R.id.tv_register);
        waitFor(a::isFinishing);

        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // The caller that opened registration receives RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // Looked up by the phone number used to register; the password typed is stored as given.
        Store.User u = server.store.find("13900000001");
        assertEquals("abc123", u.password);
        assertEquals(u.uid, MMkvUtils.getUserInfo().getUid());
    }

    @Test
    public void registerByAccount() {
        RegisterActivity a = open(RegisterActivity.class);
        // Switches to username registration, which reads `et_pass_word2` and `et_pass_word3`
        // instead of the phone fields.
        click(a, R.id.tv_username_register);
        type(a, R.id.et_user_name, "player9");
        type(a, R.id.et_pass_word2, "pw9999");
        type(a, R.id.et_pass_word3, "pw9999");
        ((CheckBox) a.findViewById(R.id.checkbox)).setChecked(true);
        click(a, R.id.tv_register);
        waitFor(a::isFinishing);

        assertEquals("pw9999", server.store.find("player9").password);
        // A successful registration also leaves the device logged in.
        assertTrue(MMkvUtils.isLogin());
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        RegisterActivity a = open(RegisterActivity.class);
        TextView agreement = a.findViewById(R.id.tv_agreement);
        Spanned text = (Spanned) agreement.getText();
        // Spans come back in text order, so index 0 must be the user agreement and index 1 the
        // privacy page.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        String[][] pages = {{H5Url.APP_REGISTRATION_PROTOCOL, "用户协议"}, {H5Url.APP_PRIVACY_PROTOCOL, "隐私协议"}};
        for (int i = 0; i < 2; i++) {
            links[i].onClick(agreement);
            // `getNextStartedActivity` removes the intent it returns, so each pass reads only the
            // page its own click opened.
            Intent started = shadowOf(a).getNextStartedActivity();
            assertEquals(H5Activity.class.getName(), started.getComponent().getClassName());
            // The page is built from the captured intent to check that its title and loaded URL
            // match the link clicked.
            H5Activity page = Robolectric.buildActivity(H5Activity.class, started).setup().get();
            assertEquals(pages[i][1], ((TextView) page.findViewById(R.id.tv_title_name)).getText().toString());
            assertEquals(pages[i][0], shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        }
    }

    @Test
    public void forgottenPasswordIsReplacedAndLogsIn() {
        ForgetPassActivity a = open(ForgetPassActivity.class);
        type(a, R.id.et_phone, "13800000002");
        typeCode(a, "13800000002");
        type(a, R.id.et_pass_word, "newpass");
        click(a, R.id.tv_complete);
        waitFor(a::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());

        // The new password now works for the username of the same account, uid 10002.
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_user_name, "test002");
        type(login, R.id.et_pass_word, "newpass");
        click(login, R.id.tv_login);
        waitFor(login::isFinishing);
        assertEquals("10002", MMkvUtils.getUserInfo().getUid());
    }

    @Test
    public void changedPasswordLogsOut() {
        logIn("10001");
        // Changed before the password change so the reset back to the APK's channel can be seen.
        IdUtils.setTgid("77");
        // Counter taken before, so exactly one customer-service logout must happen.
        int logouts = Unicorn.logoutCount;
        ChangePassActivity a = open(ChangePassActivity.class);
        type(a, R.id.et_phone, "13800000001");
        typeCode(a, "13800000001");
        type(a, R.id.et_pass_word, "654321");
        click(a, R.id.tv_complete);
        waitFor(a::isFinishing);

        assertEquals("654321", server.store.users.get("10001").password);
        // The server drops the token and the device forgets both the session and the user centre.
        assertNull(server.store.tokens.get("10001"));
        assertFalse(MMkvUtils.isLogin());
        assertNull(MMkvUtils.getUserCenter());
        assertEquals(logouts + 1, Unicorn.logoutCount);
        assertEquals(IdUtils.getChannelFromApk(), IdUtils.getTgid());
    }

    @Test
    public void meTabLogsOutWithoutARequest() {
        logIn("10001");
        // A bare activity hosts the fragment; `commitNow` attaches it at once so its views can be
        // clicked.
        AppCompatActivity host = open(AppCompatActivity.class);
        MeFragment me = new MeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        // The request count is taken after setup; logout must add no request.
        int calls = server.calls.size();
        click(host, R.id.tv_logout);
        // Always true, so this only idles the main looper once so that work posted by the click
        // runs.
        waitFor(() -> true);

        assertFalse(MMkvUtils.isLogin());
        // The name label goes back to the login prompt.
        assertEquals("请点击登录/注册", ((TextView) host.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals(calls, server.calls.size());
    }

    @Test
    public void bindPhone() {
        Store.User u = server.store.users.get("10002");
        // An empty mobile makes the saved user centre unbound, so `toActivity` picks the binding
        // screen.
        u.mobile = "";
        logIn("10002");
        MainActivity host = open(MainActivity.class);
        BindPhoneActivity.toActivity(host);
        // The screen chosen depends only on the saved user centre, not on a request.
        assertEquals(BindPhoneActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        BindPhoneActivity a = open(BindPhoneActivity.class);
        type(a, R.id.et_phone, "13900000002");
        typeCode(a, "13900000002");
        click(a, R.id.tv_complete);
        waitFor(a::isFinishing);
        assertEquals("13900000002", u.mobile);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // the "login" event makes MainActivity reload the user centre: 绑定手机 now leads to unbinding
        waitFor(() -> "13900000002".equals(MMkvUtils.getUserCenter().getMobile()));
        // The same call, now with a mobile saved, routes to unbinding.
        BindPhoneActivity.toActivity(host);
        assertEquals(UnBindPhoneActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void boundPhoneGoesToUnbinding() {
        Store.User u = logIn("10001");
        AppCompatActivity host = open(AppCompatActivity.class);
        BindPhoneActivity.toActivity(host);
        assertEquals(UnBindPhoneActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        UnBindPhoneActivity a = open(UnBindPhoneActivity.class);
        // Masks the middle four digits: 13800000001 shows as 138****0001.
        assertEquals("已绑定手机号：138****0001", ((TextView) a.findViewById(R.id.tv_phone)).getText().toString());
        typeCode(a, "13800000001");
        click(a, R.id.tv_complete);
        waitFor(a::isFinishing);
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        // Unbinding leaves an empty string, not null.
        assertEquals("", u.mobile);
    }

    @Test
    public void realNameIsStoredAndShown() {
        Store.User u = logIn("10002");
        AuthenticationActivity a = open(AuthenticationActivity.class);
        // The phone field is prefilled from the saved user centre.
        assertEquals("13800000002", ((TextView) a.findViewById(R.id.et_phone)).getText().toString());
        type(a, R.id.et_name, "李四");
        type(a, R.id.et_card, "11010119900307002x");
        typeCode(a, "13800000002");
        click(a, R.id.tv_complete);
        waitFor(a::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("李四", u.real_name);

        // the "login" event makes MainActivity reload the user centre
        new MainPresenter(a).getUserInfo();
        // A non-empty id card in the reloaded user centre marks the real name as set, which
        // changes where `toActivity` goes.
        waitFor(() -> !MMkvUtils.getUserCenter().getIdcard().isEmpty());
        AuthenticationActivity.toActivity(a);
        assertEquals(AuthenticationedActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        AuthenticationedActivity done = open(AuthenticationedActivity.class);
        assertEquals("李四", ((TextView) done.findViewById(R.id.tv_name)).getText().toString());
        // The trailing lowercase x typed above is shown uppercased.
        assertEquals("11010119900307002X", ((TextView) done.findViewById(R.id.tv_card)).getText().toString());
    }

    @Test
    public void screensCheckTheirFieldsBeforeAsking() {
        LoginActivity login = open(LoginActivity.class);
        // An empty username is refused locally, before any request.
        click(login, R.id.tv_login);
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());

        RegisterActivity reg = open(RegisterActivity.class);
        // A five-digit number is rejected before a code is asked for.
        type(reg, R.id.et_phone, "12345");
        click(reg, R.id.tv_code);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.et_phone, "13900000003");
        type(reg, R.id.et_code, "123456");
        type(reg, R.id.et_pass_word1, "abc123");
        click(reg, R.id.tv_register);
        // The agreement box was never ticked.
        assertEquals("请先阅读并同意用户和隐私协议", ShadowToast.getTextOfLatestToast());
        click(reg, R.id.tv_username_register);
        type(reg, R.id.et_user_name, "player9");
        type(reg, R.id.et_pass_word2, "a1");
        type(reg, R.id.et_pass_word3, "a2");
        click(reg, R.id.tv_register);
        // The two password fields differ.
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        // None of the refusals above reached the server.
        assertTrue(server.calls.isEmpty());

        AppCompatActivity host = open(AppCompatActivity.class);
        // Logged out, so changing the password leads to the login screen.
        ChangePassActivity.toActivity(host);
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        server.store.users.get("10002").mobile = "";
        logIn("10002");
        ChangePassActivity.toActivity(host);
        // Logged in but with no mobile: only a toast, and no activity started.
        assertEquals("您还未绑定手机号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void serverRefusesWrongPasswordCodeAndTakenNames() {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_user_name, "test001");
        type(login, R.id.et_pass_word, "wrong");
        // The server's error message becomes the toast and the screen stays open.
        assertEquals("用户名或密码错误", clickForToast(login, R.id.tv_login));
        assertFalse(login.isFinishing());

        RegisterActivity reg = open(RegisterActivity.class);
        type(reg, R.id.et_phone, "13800000001");
        // A number already registered is refused when the code is asked for.
        assertEquals("该手机号已被注册", clickForToast(reg, R.id.tv_code));
        type(reg, R.id.et_phone, "13900000004");
        typeCode(reg, "13900000004");
        // Appending a digit makes the code wrong; the server refuses it and creates no user.
        type(reg, R.id.et_code, server.store.sms("13900000004") + "0");
        type(reg, R.id.et_pass_word1, "abc123");
        ((CheckBox) reg.findViewById(R.id.checkbox)).setChecked(true);
        assertEquals("验证码错误", clickForToast(reg, R.id.tv_register));
        assertNull(server.store.find("13900000004"));
        click(reg, R.id.tv_username_register);
        type(reg, R.id.et_user_name, "test002");
        type(reg, R.id.et_pass_word2, "pw9999");
        type(reg, R.id.et_pass_word3, "pw9999");
        // The username of seed user 10002 is already taken.
        assertEquals("该用户名已被注册", clickForToast(reg, R.id.tv_register));

        ForgetPassActivity forget = open(ForgetPassActivity.class);
        type(forget, R.id.et_phone, "13900000005");
        assertEquals("该手机号未注册", clickForToast(forget, R.id.tv_code));
        // An unregistered number gets no code stored.
        assertNull(server.store.sms("13900000005"));
    }

    @Test
    public void serverGuardsTheLoggedInUsersPhoneAndRealName() {
        logIn("10001");
        ChangePassActivity change = open(ChangePassActivity.class);
        type(change, R.id.et_phone, "13800000002");
        typeCode(change, "13800000002");
        type(change, R.id.et_pass_word, "654321");
        // The phone differs from the one bound to the logged-in user, so the other user's seed
        // password is untouched.
        assertEquals("手机号与绑定的手机号不一致", clickForToast(change, R.id.tv_complete));
        assertEquals("123456", server.store.users.get("10002").password);

        AuthenticationActivity auth = open(AuthenticationActivity.class);
        type(auth, R.id.et_name, "王五");
        type(auth, R.id.et_card, "110101199003070011");
        typeCode(auth, "13800000001");
        // User 10001 already has a real name, so the server refuses and keeps the old one.
        assertEquals("已设置过实名信息,请勿重复设置!", clickForToast(auth, R.id.tv_complete));
        assertEquals("张三", server.store.users.get("10001").real_name);
    }
}
