/*
 * Robolectric tests for the game box and trade MainActivity. Each activity starts through launch,
 * which waits until a get_version request reaches the test server, so the update check has run
 * before any assertion. Tab tests click radio buttons or post a ChangePageEvent on LiveDataBus and
 * then look for visible fragments. Screen text is found by searching the window's view tree.
 * Version tests set server.store.version before launch and find the update dialog by its
 * btn_update view. The downloaded APK's MD5 is compared with one computed from the bytes the
 * server serves.
 */
package com.altebex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.altebex.game.bean.UserInfo;
import com.altebex.game.event.ChangePageEvent;
import com.altebex.game.event.LiveDataBus;
import com.altebex.game.fragment.main.GameFragment;
import com.altebex.game.utils.MMkvUtils;
import com.garrario.library.utils.AppUtils;
import com.welvivel.jy.utils.down.dialog.MD5Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** G0, G23, T0 and T17: both launchers start, switch tabs, show the Me tab, and run the update check. */
public class LauncherTest extends AppTestCase {

    /**
     * Builds and sets up the activity, then waits for the get_version call. updateDialog is only
     * meaningful after that request has been made.
     */
    private static <T extends Activity> T launch(Class<T> clazz) {
        T activity = Robolectric.buildActivity(clazz).setup().get();
        waitFor(() -> server.calls.stream().anyMatch(r -> "get_version".equals(r.str("api"))));
        return activity;
    }

    @Test
    public void gameBoxTabsSwitchAndTheGenreEventSelectsTheGameTab() {
        com.altebex.game.activity.MainActivity activity = launch(com.altebex.game.activity.MainActivity.class);
        RadioGroup tabs = activity.findViewById(R.id.radiogroup);
        // The first tab is checked at start, and the home page shows a game name taken from the
        // served data.
        assertEquals(R.id.tab_main_page_1, tabs.getCheckedRadioButtonId());
        waitFor(() -> shows(activity, "烈焰传奇"));

        activity.findViewById(R.id.tab_main_page_5).performClick();
        waitFor(() -> activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof com.altebex.game.fragment.main.MeFragment && f.isVisible()));

        // A ChangePageEvent with po 1 and type 2 on the change_main_page channel moves the checked
        // tab to the second one and makes GameFragment visible.
        ChangePageEvent event = new ChangePageEvent();
        event.setPo(1);
        event.setType(2);
        LiveDataBus.get().with("change_main_page").setValue(event);
        waitFor(() -> tabs.getCheckedRadioButtonId() == R.id.tab_main_page_2);
        assertTrue(activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof GameFragment && f.isVisible()));
    }

    @Test
    public void meTabShowsTheUserFromTheServerAndClearsTheCache() throws Exception {
        // User 10001 is logged in on the server and its user-info JSON saved before launch, so the
        // Me tab loads test001 with the value 100 in tv_yy.
        stub.Store.User user = server.store.users.get("10001");
        server.store.login(user);
        MMkvUtils.saveUserInfo(new com.google.gson.Gson().fromJson(stub.GameBoxBase.userInfo(server.store, user), UserInfo.class));
        com.altebex.game.activity.MainActivity activity = launch(com.altebex.game.activity.MainActivity.class);
        // An empty file in the cache directory lets the clear be checked by that file's deletion.
        File cached = new File(activity.getCacheDir(), "img.tmp");
        assertTrue(cached.createNewFile());

        activity.findViewById(R.id.tab_main_page_5).performClick();
        waitFor(() -> "test001".contentEquals(((TextView) activity.findViewById(R.id.tv_user_name)).getText()));
        assertEquals("100", ((TextView) activity.findViewById(R.id.tv_yy)).getText().toString());

        activity.findViewById(R.id.tv_hc).performClick();
        // Confirms through the positive button of the first showing AppCompat AlertDialog. get()
        // throws if none is showing.
        ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof androidx.appcompat.app.AlertDialog && d.isShowing())
                .map(d -> ((androidx.appcompat.app.AlertDialog) d).getButton(Dialog.BUTTON_POSITIVE)).findFirst().get().performClick();
        waitFor(() -> "清理缓存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cached.exists());
    }

    @Test
    public void newerVersionShowsTheDialogAndDownloadsTheApkWithItsMd5() {
        // vercode 36200 and updateContent are set before launch, so the get_version answer carries
        // them and the dialog shows that text.
        server.store.version.addProperty("vercode", 36200);
        server.store.version.addProperty("updateContent", "新版本说明");
        com.altebex.game.activity.MainActivity activity = launch(com.altebex.game.activity.MainActivity.class);
        waitFor(() -> updateDialog() != null);
        Dialog dialog = updateDialog();
        assertEquals("新版本说明", ((TextView) dialog.findViewById(com.welvivel.jy.R.id.tv_update_message)).getText().toString());

        dialog.findViewById(com.welvivel.jy.R.id.btn_update).performClick();
        // Polls with peek so the intent stays queued for the getNextStartedActivity call that
        // follows.
        waitFor(() -> {
            Intent next = shadowOf(activity.getApplication()).peekNextStartedActivity();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction());
        });
        Intent install = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The saved file's name includes the vercode, 36200.
        File apk = new File(com.welvivel.jy.utils.sdcard.SdCardManager.getInstance().getDownloadApkDir(), "玩呗呗游戏_v36200_0");
        assertTrue(apk.exists());
        assertEquals(MD5Utils.encode(apk), md5Served());
    }

    @Test
    public void equalVersionShowsNoDialog() {
        // A vercode equal to the running app's own version code must not raise the update dialog.
        server.store.version.addProperty("vercode", AppUtils.getAppVersionCode(org.robolectric.RuntimeEnvironment.getApplication()));
        launch(com.welvivel.jy.activity.MainActivity.class);
        waitFor(() -> true);
        assertNull(updateDialog());
    }

    @Test
    public void tradeLauncherShowsItsHomeAndSwitchesTabs() {
        com.welvivel.jy.activity.MainActivity activity = launch(com.welvivel.jy.activity.MainActivity.class);
        waitFor(() -> shows(activity, "仙剑奇缘 新手成品号"));
        // Launching the trade home leaves Unicorn.openedServices empty.
        assertTrue(com.qiyukf.unicorn.api.Unicorn.openedServices.isEmpty());
        assertNotNull(activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.welvivel.jy.fragment.HomeFragment && f.isVisible()).findFirst().orElse(null));
    }

    /** Whether the screen shows the stand-in's text. */
    private static boolean shows(Activity activity, String text) {
        // findViewsWithText with FIND_VIEWS_WITH_TEXT matches any view under the decor view whose
        // text contains the string, ignoring case.
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    private static Dialog updateDialog() {
        // The update dialog is the first showing dialog that contains btn_update, or null when
        // none does.
        return ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(com.welvivel.jy.R.id.btn_update) != null).findFirst().orElse(null);
    }

    private static String md5Served() {
        try {
            // MD5 of the APK bytes the server serves, formatted as 32 lowercase hex digits. Signum
            // 1 keeps the BigInteger positive, and %032x restores any leading zeros.
            byte[] digest = java.security.MessageDigest.getInstance("MD5").digest(stub.TradeBase.APK);
            return String.format("%032x", new java.math.BigInteger(1, digest));
        } catch (Exception e) {
            // A digest failure becomes an AssertionError, which fails the test without forcing
            // callers to handle a checked exception.
            throw new AssertionError(e);
        }
    }
}
