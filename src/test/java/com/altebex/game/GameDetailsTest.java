/*
 * Robolectric tests that drive the game details screen against the test server, checking what it
 * shows and what each tap sends or starts. A test first logs a user in by writing that user's uid,
 * token and mobile into MMkvUtils, then opens the screen for a game id through open. open returns
 * only after the main button has a label and a coupon_list request has reached the server. List
 * rows are reached through row, which lays the RecyclerView out at a fixed size so its view
 * holders exist. Assertions compare views, toasts, started intents and the cards, coupons and
 * reserved maps in server.store.
 */
package com.altebex.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.altebex.game.activity.BindPhoneActivity;
import com.altebex.game.activity.DownLoadActivity;
import com.altebex.game.activity.GameDetailsActivity;
import com.altebex.game.activity.LoginActivity;
import com.altebex.game.activity.RebateMainActivity;
import com.altebex.game.bean.GameInfoBean;
import com.altebex.game.bean.UserCenter;
import com.altebex.game.bean.UserInfo;
import com.altebex.game.fragment.gameinfo.GameInfoCardFragment;
import com.altebex.game.fragment.gameinfo.GameInfoFlFragment;
import com.altebex.game.h5.BrowserActivity;
import com.altebex.game.h5.H5Activity;
import com.altebex.game.permission.PermissionActivity;
import com.welvivel.jy.imageselector.PreviewActivity;
import com.altebex.game.utils.MMkvUtils;
import com.arialyy.aria.core.download.DownloadEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zqhy.sdk.db.SdkManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import stub.GameBoxCatalogue;
import stub.GameBoxDetails;
import stub.Store;

/**
 * The helpers are static and share the server field inherited from AppTestCase, so every test
 * reads and changes the same server.store.
 */
public class GameDetailsTest extends AppTestCase {

    /**
     * Marks the user logged in on the server first, then saves a UserInfo with that uid and token
     * and a UserCenter with that uid and the given mobile. This order matters because the token is
     * only read back from server.store.tokens after store.login. The JSON is built by string
     * concatenation, so the values must not contain quotes.
     */
    private static void login(String username, String mobile) {
        Store.User u = server.store.find(username);
        server.store.login(u);
        // The token comes from server.store.tokens for this uid, so the app sends the same token
        // that store.login recorded for this user.
        MMkvUtils.saveUserInfo(new Gson().fromJson("{\"uid\":\"" + u.uid + "\",\"token\":\"" + server.store.tokens.get(u.uid) + "\"}", UserInfo.class));
        MMkvUtils.saveUserCenter(new Gson().fromJson("{\"uid\":\"" + u.uid + "\",\"mobile\":\"" + mobile + "\"}", UserCenter.class));
    }

    /**
     * Puts the game id in the gameid extra and runs the activity through setup, which moves it
     * through create, start and resume.
     */
    private static GameDetailsActivity open(String gameid) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), GameDetailsActivity.class).putExtra("gameid", gameid);
        GameDetailsActivity a = Robolectric.buildActivity(GameDetailsActivity.class, intent).setup().get();
        // Both conditions are needed. The button label shows the details have arrived, and the
        // coupon_list call shows the coupon request has gone out before any test reads the coupon
        // count.
        waitFor(() -> !button(a).getText().toString().isEmpty() && server.calls.stream().anyMatch(r -> r.str("api").equals("coupon_list")));
        return a;
    }

    private static TextView button(Activity a) {
        return a.findViewById(R.id.progress_button);
    }

    /**
     * Reads the name from the catalogue the server serves for this id, so name assertions follow
     * the served data instead of a literal.
     */
    private static String name(String gameid) {
        return GameBoxCatalogue.game(server.store, gameid).get("gamename").getAsString();
    }

    /** The row's view, the list laid out first. */
    private static View row(RecyclerView list, int position) {
        // Without measure and layout a RecyclerView has bound no view holders, so
        // findViewHolderForAdapterPosition returns null. A row below the 1920-pixel height would
        // also return null and fail with NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void clickInRow(RecyclerView list, int position, int id) {
        // Clicks a child view with the given id inside the row, not the row itself. An id missing
        // from the row throws NullPointerException.
        row(list, position).findViewById(id).performClick();
    }

    /**
     * Returns the first attached fragment that is an instance of the class, or null. Callers call
     * getView on the result straight away, so a missing fragment fails with NullPointerException.
     */
    private static <T extends Fragment> T fragment(GameDetailsActivity a, Class<T> c) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (c.isInstance(f)) return c.cast(f);
        }
        return null;
    }

    @Test
    public void detailsShowTheGameAndAClaimedCardShowsItsCodeAndLowersTheStock() {
        login("test001", "13800000001");
        GameDetailsActivity a = open("101");
        // The header fields come from game 101 as served. The coupon count appears inside
        // full-width parentheses, here with 2 coupons.
        assertEquals(name("101"), ((TextView) a.findViewById(R.id.tv_gamename)).getText().toString());
        assertEquals("双线3服", ((TextView) a.findViewById(R.id.tv_server_name)).getText().toString());
        assertEquals("（2）", ((TextView) a.findViewById(R.id.tv_coupon_num)).getText().toString());
        assertEquals("下载", button(a).getText().toString());

        RecyclerView list = fragment(a, GameInfoCardFragment.class).getView().findViewById(R.id.recyclerView);
        // The adapter is cast so the test can read the CardlistBean items directly instead of
        // parsing row views.
        BaseQuickAdapter<GameInfoBean.CardlistBean, ?> adapter = (BaseQuickAdapter<GameInfoBean.CardlistBean, ?>) list.getAdapter();
        assertEquals("新手礼包", adapter.getItem(0).getCardname());
        assertEquals("4", adapter.getItem(0).getCardkucun());

        // Tapping tv_lq on an unclaimed card claims it from the server. The wait ends once the
        // bean's is_get_card flag turns to 1.
        clickInRow(list, 0, R.id.tv_lq);
        waitFor(() -> adapter.getItem(0).getIs_get_card() == 1);
        Dialog pop = ShadowDialog.getLatestDialog();
        // The same code appears in three places: the latest dialog, the bean, and the first card
        // stored for uid 10001. Stock drops from 4 to 3.
        assertEquals("XS101A7K2", ((TextView) pop.findViewById(R.id.tv_card)).getText().toString());
        assertEquals("XS101A7K2", adapter.getItem(0).getCard());
        assertEquals("3", adapter.getItem(0).getCardkucun());
        assertEquals("XS101A7K2", server.store.cards.get("10001").get(0).get("card").getAsString());

        // A second tap on the now-claimed card shows the copy toast instead of the claim dialog.
        clickInRow(list, 0, R.id.tv_lq);
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCardWithItsStockGoneIsRefused() {
        login("test001", "13800000001");
        // test001 claims game 105's card first, which leaves it at zero stock, as the 0% label
        // later seen by test002 shows.
        RecyclerView first = fragment(open("105"), GameInfoCardFragment.class).getView().findViewById(R.id.recyclerView);
        clickInRow(first, 0, R.id.tv_lq);
        // Switching user only after the store holds uid 10001's card makes sure test002 loads the
        // lowered stock.
        waitFor(() -> server.store.cards.containsKey("10001"));

        login("test002", "13800000002");
        GameDetailsActivity a = open("105");
        RecyclerView list = fragment(a, GameInfoCardFragment.class).getView().findViewById(R.id.recyclerView);
        assertEquals("剩余0%", ((TextView) row(list, 0).findViewById(R.id.tv_libaokucun)).getText().toString());
        clickInRow(list, 0, R.id.tv_lq);
        // The refusal comes back as a toast. The store gains no card entry for uid 10002.
        waitFor(() -> "礼包已领完".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(server.store.cards.containsKey("10002"));
    }

    @Test
    public void theDetailsLeadToTheServerListScreenshotsRebateAndMyCards() {
        login("test001", "13800000001");
        GameDetailsActivity a = open("101");
        a.findViewById(R.id.rl_server).performClick();
        RecyclerView servers = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        assertEquals("双线1服", ((TextView) row(servers, 0).findViewById(R.id.tv_server_name)).getText().toString());

        // GameInfoFlFragment holds both the activity list and the screenshot list. Row 1 of each
        // is clicked.
        View fl = fragment(a, GameInfoFlFragment.class).getView();
        row(fl.findViewById(R.id.activity_recyclerView), 1).performClick();
        Intent activity = shadowOf(a).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), activity.getComponent().getClassName());
        // The activity row's page URL is built from server.url(), so the H5Activity extra must
        // match that same base.
        assertEquals(server.url() + "/h5/huodong101.html", activity.getStringExtra("url"));
        row(fl.findViewById(R.id.img_recyclerView), 1).performClick();
        Intent preview = shadowOf(a).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1, preview.getIntExtra("position", -1));
        // The screenshot row passes its own position, 1, together with the full list of 3 images,
        // not just the tapped one.
        assertEquals(3, ((List<?>) preview.getSerializableExtra("images")).size());
        fl.findViewById(R.id.tv_fanli).performClick();
        assertEquals(RebateMainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        fragment(a, GameInfoCardFragment.class).getView().findViewById(R.id.tv_my_card).performClick();
        // tv_my_card starts an activity whose po extra is 1. The default of 0 in the lookup makes
        // a missing extra fail the assertion.
        assertEquals(1, shadowOf(a).getNextStartedActivity().getIntExtra("po", 0));
    }

    @Test
    public void claimingACouponMarksItClaimedOnceAndWithoutAPhoneLeadsToBindPhone() {
        login("test001", "13800000001");
        GameDetailsActivity a = open("101");
        // rl_coupon opens a dialog whose list holds the game's coupons. Row 0 is coupon 1011.
        a.findViewById(R.id.rl_coupon).performClick();
        Dialog pop = ShadowDialog.getLatestDialog();
        RecyclerView list = pop.findViewById(R.id.recyclerView);
        clickInRow(list, 0, R.id.tv_get);
        // The claim is confirmed by the row's tv_get label changing, then by the success toast and
        // by coupon 1011 appearing under uid 10001 in the store.
        waitFor(() -> "已领取".equals(((TextView) row(list, 0).findViewById(R.id.tv_get)).getText().toString()));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store.coupons.get("10001").contains("1011"));
        // A repeat tap on the claimed row adds no request, as the final count shows.
        clickInRow(list, 0, R.id.tv_get);

        // Replacing the saved UserCenter with an empty mobile makes the next claim stop in the
        // app. It shows a toast and starts BindPhoneActivity.
        MMkvUtils.saveUserCenter(new Gson().fromJson("{\"uid\":\"10001\",\"mobile\":\"\"}", UserCenter.class));
        clickInRow(list, 1, R.id.tv_get);
        assertEquals("您还没有绑定手机号，无法领取优惠券", ShadowToast.getTextOfLatestToast());
        assertEquals(BindPhoneActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Exactly one get_coupon call in total: the repeat tap on row 0 and the phone-less tap on
        // row 1 both send nothing.
        assertEquals(1, server.calls.stream().filter(r -> r.str("api").equals("get_coupon")).count());
    }

    @Test
    public void aGameLaunchingLaterIsReserved() {
        login("test002", "13800000002");
        // Game 104 shows the reserve label for test002. A tap reserves it, and the store's
        // reserved set for uid 10002 gains 104.
        GameDetailsActivity a = open("104");
        assertEquals("预约", button(a).getText().toString());
        button(a).performClick();
        waitFor(() -> "已预约".equals(button(a).getText().toString()));
        assertTrue(server.store.reserved.get("10002").contains("104"));
    }

    @Test
    public void theMainButtonDownloadsAndInstallsAndTheDownloadsPageListsAndDeletesIt() throws IOException {
        login("test001", "13800000001");
        GameDetailsActivity a = open("101");
        String url = server.url() + "/download/101.apk";
        // The first tap starts PermissionActivity rather than downloading straight away.
        button(a).performClick();
        Intent ask = shadowOf(a).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), ask.getComponent().getClassName());
        // The permission screen is built from the started intent and requests 2 permissions. They
        // are granted in the shadow and reported as results 0, which is PERMISSION_GRANTED, after
        // which the screen finishes.
        PermissionActivity p = Robolectric.buildActivity(PermissionActivity.class, ask).setup().get();
        String[] storage = shadowOf(p).getLastRequestedPermission().requestedPermissions;
        assertEquals(2, storage.length);
        shadowOf(p.getApplication()).grantPermissions(storage);
        p.onRequestPermissionsResult(1024, storage, new int[]{0, 0});
        assertTrue(p.isFinishing());
        // The button's install label marks the end of the download.
        waitFor(() -> "安装".equals(button(a).getText().toString()));
        // The task is looked up by its download URL. Its file must hold exactly the bytes the
        // server serves for game 101.
        DownloadEntity task = com.altebex.game.download.DownHelp.getTadkForUrl(a, url);
        File apk = new File(task.getFilePath());
        assertArrayEquals(GameBoxDetails.apk("101"), Files.readAllBytes(apk.toPath()));
        assertEquals("tsyule", SdkManager.getInstance().getAppTgid());
        // the button can show 安装 before the completion callback starts the installer
        waitFor(() -> Intent.ACTION_VIEW.equals(shadowOf(a).peekNextStartedActivity().getAction()));
        // The install intent is ACTION_VIEW with the APK MIME type.
        Intent install = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());

        // A new downloads page lists the single finished task with the game's name and its install
        // state.
        DownLoadActivity d = Robolectric.buildActivity(DownLoadActivity.class).setup().get();
        RecyclerView list = d.findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(name("101"), ((TextView) row(list, 0).findViewById(R.id.tv_gamename)).getText().toString());
        assertEquals("安装", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_state)).getText().toString());
        // After tv_title_right, tapping the row's tv_state opens a dialog whose tv_confirm removes
        // the task. The list empties, the APK is deleted, and the URL no longer has a task.
        d.findViewById(R.id.tv_title_right).performClick();
        clickInRow(list, 0, R.id.tv_state);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertFalse(apk.exists());
        assertNull(com.altebex.game.download.DownHelp.getTadkForUrl(a, url));
    }

    @Test
    public void theMainButtonAndAGiftAskForLoginOpensInstalledGamesAndH5Games() {
        // No login has been saved yet, so both the main button and a gift tap start LoginActivity.
        GameDetailsActivity a = open("101");
        button(a).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        clickInRow(fragment(a, GameInfoCardFragment.class).getView().findViewById(R.id.recyclerView), 0, R.id.tv_lq);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        login("test001", "13800000001");
        // Registers the package and a launcher ResolveInfo in the shadow package manager. Once
        // login is saved, the main button then starts that package's MainActivity instead of a
        // download.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.altebex.demo.g101";
        shadowOf(a.getPackageManager()).installPackage(installed);
        ResolveInfo main = new ResolveInfo();
        main.activityInfo = new ActivityInfo();
        main.activityInfo.packageName = installed.packageName;
        main.activityInfo.name = installed.packageName + ".MainActivity";
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(installed.packageName), main);
        button(a).performClick();
        assertEquals(main.activityInfo.name, shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // Game 109 shows the play label. Its button opens BrowserActivity at server.url() followed
        // by /h5game/109.
        GameDetailsActivity h5 = open("109");
        assertEquals("开始玩", button(h5).getText().toString());
        button(h5).performClick();
        Intent browser = shadowOf(h5).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals(server.url() + "/h5game/109", browser.getStringExtra("url"));
    }
}
