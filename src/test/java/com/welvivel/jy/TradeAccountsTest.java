/*
 * Drives the account screens end to end under Robolectric against the base class's server. Each
 * test starts real activities, types into fields, clicks, and waits for toasts or for a screen to
 * finish. It then checks both the server's stub.Store records and what MMkvUtils saved on the
 * device. The @Before hook clears the saved user and Unicorn's user, so every test begins logged
 * out, and tests that need a session call login with a store uid. Screens reached through an
 * intent are started from the captured Intent, so the extras arrive as the app set them.
 */
package com.welvivel.jy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.altebex.game.AppTestCase;
import com.garrario.library.utils.H5Url;
import com.qiyukf.unicorn.api.Unicorn;
import com.welvivel.jy.activity.BindPhoneActivity;
import com.welvivel.jy.activity.CertificationActivity;
import com.welvivel.jy.activity.ChangePassActivity;
import com.welvivel.jy.activity.ChangePhoneActivity;
import com.welvivel.jy.activity.MainActivity;
import com.welvivel.jy.activity.SettingPassActivity;
import com.welvivel.jy.activity.login.ForgetPassActivity;
import com.welvivel.jy.activity.login.LoginActivity;
import com.welvivel.jy.activity.login.RegisterActivity;
import com.welvivel.jy.event.LiveDataBus;
import com.welvivel.jy.event.LoginEvent;
import com.welvivel.jy.h5.H5Activity;
import com.welvivel.jy.utils.MMkvUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stub.Store;

/** Trade module accounts: T1-T6, T15, T16. */
public class TradeAccountsTest extends AppTestCase {

    /**
     * Runs before each test so no session or Unicorn user leaks in from an earlier test.
     */
    @Before
    public void loggedOut() {
        MMkvUtils.saveUserInfo(null);
        Unicorn.userInfo = null;
    }


    /**
     * setup() runs the activity through create, start and resume, so its views exist before the
     * test types into them or clicks them.
     */
    private static <T extends Activity> T start(Class<T> c, Intent intent) {
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /**
     * Same as above, but for screens opened directly with no extras.
     */
    private static <T extends Activity> T start(Class<T> c) {
        return Robolectric.buildActivity(c).setup().get();
    }

    /**
     * setText replaces the whole field, so retyping a field later in a test overwrites the earlier
     * value rather than appending to it.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }


    /**
     * Searches from the window's root view by visible text, for buttons the test does not reach by
     * id.
     */
    private static void clickText(Activity a, String text) {
        byText(a.getWindow().getDecorView(), text).performClick();
    }

    /**
     * For results that come back from the server: it polls until the latest toast equals the text
     * exactly, so an earlier toast with other text does not end the wait.
     */
    private static void waitToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    // T1

    @Test
    public void logInByPasswordSavesTheLoginAndPostsTheEvent() {
        // The observer is registered with the activity as lifecycle owner before the click, so the
        // login event posted on success is caught in events.
        LoginActivity a = start(LoginActivity.class);
        List<Object> events = new ArrayList<>();
        LiveDataBus.get().with("login").observe(a, events::add);
        type(a, R.id.et_pass_phone, "13800000001");
        type(a, R.id.et_pass, "123456");
        click(a, R.id.tv_login);
        // The activity finishing is the sign that the asynchronous login round trip completed.
        waitFor(a::isFinishing);

        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("10001", MMkvUtils.getUserInfo().getUid());
        // The token saved on the device must be the very one the server's store issued for uid
        // 10001.
        assertEquals(server.store.tokens.get("10001"), MMkvUtils.getUserInfo().getToken());
        assertEquals("张三", MMkvUtils.getUserCenter().getCert_info().getReal_name());
        // Only the first captured event is read; its state must be the login state.
        assertEquals(LoginEvent.LOGIN, ((LoginEvent) events.get(0)).getState());
    }

    @Test
    public void aNewMobileLogsInByCodeAndIsAskedForItsRealName() {
        LoginActivity a = start(LoginActivity.class);
        // The code-login form is a separate container that this tab makes visible.
        click(a, R.id.tv_phone_login);
        assertEquals(View.VISIBLE, a.findViewById(R.id.lin_phone_login).getVisibility());
        type(a, R.id.et_code_phone, "13900000009");
        click(a, R.id.tv_get_code);
        waitToast("验证码发送成功");
        // The code is read from the store's record of the SMS last sent to that number, so it is
        // the valid one.
        type(a, R.id.et_code, server.store.sms("13900000009"));
        click(a, R.id.tv_login);
        // An unknown mobile is not logged in straight away; the wait ends when a prompt dialog
        // appears.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);

        Store.User u = server.store.find("13900000009");
        // Logging in by code created the user with an empty password.
        assertEquals("", u.password);
        // The session is not saved on the device yet; that happens only after certification
        // reports back.
        assertFalse(MMkvUtils.isLogin());
        Dialog tip = ShadowDialog.getLatestDialog();
        tip.findViewById(R.id.tv_confirm).performClick();
        assertFalse(tip.isShowing());
        // Confirming the dialog closes it and starts certification for a result, with the new uid
        // as the "uid" extra.
        Intent cert = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(CertificationActivity.class.getName(), cert.getComponent().getClassName());
        assertEquals(u.uid, cert.getStringExtra("uid"));

        // certifies with the session handed over (not yet saved), then returns to the login
        CertificationActivity c = start(CertificationActivity.class, cert);
        type(c, R.id.edit_real_name, "李四");
        type(c, R.id.edit_id_card_number, "110101199003070022");
        click(c, R.id.btn_commit);
        waitFor(c::isFinishing);
        // The real name lands on the store record even though the device has no saved session.
        assertEquals("李四", u.real_name);
        assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());

        // Handing RESULT_OK back to the login screen is what saves the session, shows the success
        // toast and finishes that screen.
        shadowOf(a).receiveResult(cert, Activity.RESULT_OK, null);
        assertTrue(a.isFinishing());
        assertEquals(u.uid, MMkvUtils.getUserInfo().getUid());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginRefusesEmptyFieldsAWrongPasswordAndAWrongCode() {
        LoginActivity a = start(LoginActivity.class);
        // The empty-field checks happen on the device, so their toasts are read at once without
        // waiting; only server answers need waitToast.
        click(a, R.id.tv_login);
        assertEquals(a.getString(R.string.phone_is_null), ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_pass_phone, "13800000001");
        click(a, R.id.tv_login);
        assertEquals(a.getString(R.string.pass_is_null), ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_pass, "654321");
        click(a, R.id.tv_login);
        // 654321 is not the stored password for this mobile, so the server refuses it.
        waitToast("用户名或密码错误");

        click(a, R.id.tv_phone_login);
        type(a, R.id.et_code_phone, "13800000002");
        click(a, R.id.tv_get_code);
        waitToast("验证码发送成功");
        // With a code requested but the field empty, the local check stops the login before any
        // call.
        click(a, R.id.tv_login);
        assertEquals(a.getString(R.string.code_is_null), ShadowToast.getTextOfLatestToast());
        // Prefixing "x" to the real code gives one that can never match.
        type(a, R.id.et_code, "x" + server.store.sms("13800000002"));
        click(a, R.id.tv_login);
        waitToast("验证码错误");
        // After every refusal nothing is saved and the screen stays open.
        assertFalse(MMkvUtils.isLogin());
        assertFalse(a.isFinishing());
    }

    // T2

    @Test
    public void registerByMobileCreatesTheUserAndLogsIn() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_register);
        // RegisterActivity is started from the intent that the login screen fired.
        RegisterActivity a = start(RegisterActivity.class, shadowOf(login).getNextStartedActivity());
        type(a, R.id.et_phone, "13900000010");
        click(a, R.id.tv_get_code);
        waitToast("验证码发送成功");
        // The code request made for registration carries is_check=1; this is read from the last
        // call the server recorded.
        assertEquals("1", server.calls.get(server.calls.size() - 1).form.get("is_check"));
        type(a, R.id.et_code, server.store.sms("13900000010"));
        type(a, R.id.et_pass, "abc123");
        ((android.widget.CheckBox) a.findViewById(R.id.checkbox)).setChecked(true);
        clickText(a, "注册");
        waitFor(a::isFinishing);

        Store.User u = server.store.find("13900000010");
        assertEquals("abc123", u.password);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals(u.uid, MMkvUtils.getUserInfo().getUid());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void registerNeedsTheAgreementANewMobileAndTheRightCode() {
        RegisterActivity a = start(RegisterActivity.class);
        type(a, R.id.et_phone, "13800000001");
        // 13800000001 already belongs to a store user, so the code request is refused.
        click(a, R.id.tv_get_code);
        waitToast("该手机号已注册");

        type(a, R.id.et_phone, "13900000011");
        type(a, R.id.et_code, "123456");
        type(a, R.id.et_pass, "abc123");
        clickText(a, "注册");
        // Unticked agreement is caught locally, so the toast is read without waiting.
        assertEquals("请先阅读并同意用户和隐私协议", ShadowToast.getTextOfLatestToast());
        ((android.widget.CheckBox) a.findViewById(R.id.checkbox)).setChecked(true);
        clickText(a, "注册");
        // With the box ticked, the made-up code reaches the server and is refused, and no user is
        // created.
        waitToast("验证码错误");
        assertNull(server.store.find("13900000011"));
        assertFalse(MMkvUtils.isLogin());
    }

    // T3

    @Test
    public void forgotPasswordSetsANewOneByCode() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_forget_pass);
        ForgetPassActivity a = start(ForgetPassActivity.class, shadowOf(login).getNextStartedActivity());
        type(a, R.id.et_phone, "13800000002");
        click(a, R.id.tv_get_code);
        waitToast("验证码发送成功");
        type(a, R.id.et_pass, "newpass");
        // "newpas" is one letter short of "newpass", so the local equality check fails before any
        // request.
        type(a, R.id.et_pass_again, "newpas");
        type(a, R.id.et_code, server.store.sms("13800000002"));
        clickText(a, "确定");
        assertEquals(a.getString(R.string.pass_and_gaain_not_equals), ShadowToast.getTextOfLatestToast());

        type(a, R.id.et_pass_again, "newpass");
        clickText(a, "确定");
        waitFor(a::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // Store user 10002 owns 13800000002, so that record holds the new password.
        assertEquals("newpass", server.store.users.get("10002").password);
    }

    @Test
    public void forgotPasswordRefusesAnUnknownMobile() {
        ForgetPassActivity a = start(ForgetPassActivity.class);
        type(a, R.id.et_phone, "13900000012");
        click(a, R.id.tv_get_code);
        // Sending a code succeeds even for an unregistered number; the refusal comes only when
        // submitting.
        waitToast("验证码发送成功");
        type(a, R.id.et_pass, "newpass");
        type(a, R.id.et_pass_again, "newpass");
        type(a, R.id.et_code, server.store.sms("13900000012"));
        clickText(a, "确定");
        waitToast("该手机号未注册");
        // The screen stays open after the refusal.
        assertFalse(a.isFinishing());
    }

    // T4

    @Test
    public void changePasswordChecksTheOldOneThenLogsOut() {
        // login returns the store record, so the test can read the password stored after the
        // change.
        Store.User u = login("10001");
        // The logout count is read first so the test can check that exactly one Unicorn logout
        // follows a successful change.
        int logouts = Unicorn.logoutCount;
        ChangePassActivity a = start(ChangePassActivity.class);
        type(a, R.id.et_old_pass, "000000");
        type(a, R.id.et_new_pass, "abc123");
        type(a, R.id.et_pass_again, "abc123");
        click(a, R.id.btn_commit);
        // A wrong old password keeps the session.
        waitToast("原密码错误");
        assertTrue(MMkvUtils.isLogin());

        type(a, R.id.et_old_pass, "123456");
        click(a, R.id.btn_commit);
        waitToast("修改密码成功,请重新登录");
        assertEquals("abc123", u.password);
        assertFalse(MMkvUtils.isLogin());
        assertEquals(logouts + 1, Unicorn.logoutCount);
        // On success the app logs out and sends the user back to MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aUserWithoutPasswordSetsOneFromTheMeTab() {
        // Store user 10003 has no password, so the Me tab routes tv_change_pass to
        // SettingPassActivity rather than ChangePassActivity.
        Store.User u = login("10003");
        MainActivity main = meTab();
        click(main, R.id.tv_change_pass);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingPassActivity.class.getName(), next.getComponent().getClassName());

        SettingPassActivity a = start(SettingPassActivity.class, next);
        type(a, R.id.et_pass, "abc123");
        type(a, R.id.et_pass_again, "abc123");
        click(a, R.id.btn_commit);
        waitFor(a::isFinishing);
        assertEquals("设置密码成功", ShadowToast.getTextOfLatestToast());
        assertEquals("abc123", u.password);
        // The user centre's password flag becomes "1" once it is refreshed; that switches the same
        // entry to ChangePassActivity.
        waitFor(() -> "1".equals(MMkvUtils.getUserCenter().getPassword()));

        click(main, R.id.tv_change_pass);
        assertEquals(ChangePassActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    // T5

    @Test
    public void changePhoneChecksTheCurrentMobileThenBindsANewOne() {
        login("10001");
        MainActivity main = meTab();
        click(main, R.id.tv_change_phone);
        ChangePhoneActivity a = start(ChangePhoneActivity.class, shadowOf(main).getNextStartedActivityForResult().intent);
        // The hint shows the current mobile with its middle four digits masked.
        assertEquals("请输入138****0001收到的短信验证码", text(a, R.id.hint_phone));
        click(a, R.id.tv_get_code);
        waitToast("验证码发送成功");
        // The code request for checking the current mobile sends type 3.
        assertEquals("3", server.calls.get(server.calls.size() - 1).form.get("type"));
        type(a, R.id.code, "x" + server.store.sms("13800000001"));
        click(a, R.id.next_step);
        waitToast("验证码错误");
        // A wrong code leaves mobile_checked false in the store.
        assertFalse(server.store.users.get("10001").mobile_checked);

        type(a, R.id.code, server.store.sms("13800000001"));
        click(a, R.id.next_step);
        // A correct code makes the screen start BindPhoneActivity for a result; the test waits
        // until it is queued.
        waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        Intent bind = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(BindPhoneActivity.class.getName(), bind.getComponent().getClassName());
        assertTrue(server.store.users.get("10001").mobile_checked);
        // The bind screen is never run, so the test writes the new mobile into the store record
        // itself.
        server.store.users.get("10001").mobile = "13900000009"; // what the bind screen stored
        // RESULT_OK finishes the change screen and makes the Me tab show the new mobile it
        // reloads.
        shadowOf(a).receiveResult(bind, Activity.RESULT_OK, null);
        assertTrue(a.isFinishing());
        waitFor(() -> "手机：13900000009".equals(text(main, R.id.tv_phone)));
    }

    // T6

    @Test
    public void certificationStoresTheRealName() {
        Store.User u = login("10002");
        MainActivity main = meTab();
        click(main, R.id.tv_certification);
        CertificationActivity a = start(CertificationActivity.class, shadowOf(main).getNextStartedActivity());
        // An empty submit shows the name field's own hint as the toast.
        click(a, R.id.btn_commit);
        assertEquals(((EditText) a.findViewById(R.id.edit_real_name)).getHint().toString(), ShadowToast.getTextOfLatestToast());
        type(a, R.id.edit_real_name, "王五");
        // A 10-character ID number fails the format check on the server.
        type(a, R.id.edit_id_card_number, "1101011990");
        click(a, R.id.btn_commit);
        waitToast("身份证号码格式不正确");

        // An 18-character number ending in X passes.
        type(a, R.id.edit_id_card_number, "11010119900307003X");
        click(a, R.id.btn_commit);
        waitFor(a::isFinishing);
        assertEquals("实名认证成功", ShadowToast.getTextOfLatestToast());
        assertEquals("王五", u.real_name);
        assertEquals("11010119900307003X", u.idcard);
    }

    @Test
    public void aRepeatedCertificationCountsAsDoneAndACertifiedUserOnlySeesIt() {
        // Giving the store record a real name first makes this user already certified on the
        // server.
        Store.User u = login("10002");
        u.real_name = "王五";
        CertificationActivity a = start(CertificationActivity.class);
        type(a, R.id.edit_real_name, "赵六");
        type(a, R.id.edit_id_card_number, "110101199003070044");
        click(a, R.id.btn_commit);
        waitFor(a::isFinishing);
        assertEquals("实名认证成功", ShadowToast.getTextOfLatestToast());
        // A repeated submit still reports success, but the stored name stays the first one.
        assertEquals("王五", u.real_name);

        // User 10001 is certified, so the screen shows the name read-only and hides the submit
        // button.
        login("10001");
        CertificationActivity seen = start(CertificationActivity.class);
        assertEquals("张三", text(seen, R.id.edit_real_name));
        assertFalse(seen.findViewById(R.id.edit_real_name).isFocusable());
        assertEquals(View.GONE, seen.findViewById(R.id.btn_commit).getVisibility());
    }

    // T15

    private static MainActivity meTab() {
        // Opens the fifth tab, then idles the main looper so the tab's fragment is attached and
        // its views can be found from the activity.
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tab_main_page_5);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void meTabLeadsToLoginWhenLoggedOutAndShowsTheUserWhenIn() {
        MainActivity main = meTab();
        // Logged out, the name line shows the login label, and both the user row and certification
        // lead to LoginActivity.
        assertEquals("登录/注册", text(main, R.id.tv_user_name));
        click(main, R.id.lin_user_info);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main, R.id.tv_certification);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        login("10001");
        // A fresh MainActivity is built after login so the tab reads the new session.
        main = meTab();
        assertEquals("test001", text(main, R.id.tv_user_name));
        assertEquals("手机：13800000001", text(main, R.id.tv_phone));
    }

    @Test
    public void meTabClearsTheCacheAndOpensThePages() throws Exception {
        MainActivity main = meTab();
        // A file placed under the cache directory gives the clear-cache action something to
        // delete.
        File cached = new File(main.getCacheDir(), "img/a.png");
        // mkdirs returns false when the directory already exists, hence the second check.
        assertTrue(cached.getParentFile().mkdirs() || cached.getParentFile().isDirectory());
        assertTrue(cached.createNewFile());
        click(main, R.id.tv_hc);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the dialog starts the clear; idling the looper lets the posted work and its
        // toast finish.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(cached.exists());
        assertEquals("清理缓存成功", ShadowToast.getTextOfLatestToast());

        click(main, R.id.tv_about_me);
        Intent about = shadowOf(main).getNextStartedActivity();
        assertEquals(H5Url.about, about.getStringExtra("url"));
        H5Activity page = start(H5Activity.class, about);
        assertEquals("关于我们", text(page, R.id.tv_title_name));
        // The WebView shadow records the last URL loaded, so this proves the page really loaded
        // the about URL.
        assertEquals(H5Url.about, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

        click(main, R.id.tv_priv_agreement);
        assertEquals(H5Url.APP_PRIVACY_PROTOCOL, shadowOf(main).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void meTabLogsOutAndSendsCancellationToCustomerService() {
        login("10001");
        int logouts = Unicorn.logoutCount;
        MainActivity main = meTab();
        // tv_zx opens a dialog whose customer-service button closes it and hands the logged-in
        // user to Unicorn.
        click(main, R.id.tv_zx);
        Dialog pop = ShadowDialog.getLatestDialog();
        pop.findViewById(R.id.tv_kefu).performClick();
        assertFalse(pop.isShowing());
        // Unicorn keeps a list of opened services, so one entry shows as a single-item list.
        assertEquals("[在线客服]", Unicorn.openedServices.toString());
        assertEquals("10001", Unicorn.userInfo.userId);

        // Logout clears the session, counts one Unicorn logout and switches the Me tab back to its
        // logged-out state, hiding the logout icon.
        click(main, R.id.iv_logout);
        assertFalse(MMkvUtils.isLogin());
        assertEquals(logouts + 1, Unicorn.logoutCount);
        assertEquals("登录/注册", text(main, R.id.tv_user_name));
        assertEquals(View.GONE, main.findViewById(R.id.iv_logout).getVisibility());
    }

    // T16

    @Test
    public void customerServiceTabHandsTheUserToQiYu() {
        login("10001");
        MainActivity main = start(MainActivity.class);
        // The second tab opens customer service directly and passes the user's data, including the
        // mobile.
        click(main, R.id.tab_main_page_2);
        assertEquals("[在线客服]", Unicorn.openedServices.toString());
        assertEquals("10001", Unicorn.userInfo.userId);
        assertTrue(Unicorn.userInfo.data.contains("13800000001"));

        // The saved user is cleared without rebuilding the activity, so the next tap sends
        // logged-out data and adds a second service entry.
        MMkvUtils.saveUserInfo(null);
        click(main, R.id.tab_main_page_2);
        assertTrue(Unicorn.userInfo.data.contains("未登录"));
        assertEquals(2, Unicorn.openedServices.size());
    }
}
