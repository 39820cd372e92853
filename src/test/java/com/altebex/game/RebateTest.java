/*
 * Robolectric tests of the rebate self-service flow: per-type game lists, the apply form and its
 * prop-note screen, submission, records, details, the revoke pop, the server history pop and the
 * help pages. The @Before step logs user 10001 into the stub store and saves a matching UserInfo
 * locally, so screens see a session without the login screen. The helpers chain the screens:
 * applyScreen reaches the first BT game's form, complete submits it and returns the apply_id,
 * details opens that record, and revoke withdraws it through the pop. The assertions compare
 * screen text with the "applies" array in the stub's "rebates" table.
 */
package com.altebex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altebex.game.activity.KeFuCenterActivity;
import com.altebex.game.activity.RebateApplyActivity;
import com.altebex.game.activity.RebateApplyDjActivity;
import com.altebex.game.activity.RebateApplyRecordDetailsActivity;
import com.altebex.game.activity.RebateHelpActivity;
import com.altebex.game.activity.RebateListActivity;
import com.altebex.game.activity.RebateMainActivity;
import com.altebex.game.activity.RebateRecordActivity;
import com.altebex.game.bean.UserInfo;
import com.altebex.game.utils.MMkvUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import androidx.viewpager.widget.ViewPager;

import stub.GameBoxBase;
import stub.Store;

public class RebateTest extends AppTestCase {

    @Before
    public void login() {
        Store.User u = server.store.users.get("10001");
        server.store.login(u);
        // The UserInfo is parsed from the same JSON the stub serves for u, so local and server
        // state agree.
        MMkvUtils.saveUserInfo(new Gson().fromJson(GameBoxBase.userInfo(server.store, u), UserInfo.class));
    }

    static <T extends Activity> T start(Class<T> c, Intent intent) {
        // Asserts that the app's own intent targets c before building the activity with it.
        assertEquals(c.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    static Intent next(Activity a) {
        // Consumes and returns the next queued started activity, or null when there is none.
        return shadowOf(a).getNextStartedActivity();
    }

    /** The row at position once the list holds more than position rows. */
    static View row(Activity a, int position) {
        // Reuses the row helper of com.welvivel.jy.TradePointsTest on the activity's
        // R.id.recyclerView.
        return com.welvivel.jy.TradePointsTest.row(a.findViewById(R.id.recyclerView), position);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    static JsonObject applyOnServer(String id) {
        // Linear search by apply_id; returns null when absent, so a caller that chains get on the
        // result fails with a NullPointerException.
        for (JsonElement e : server.store.table("rebates").getAsJsonObject().getAsJsonArray("applies")) {
            if (id.equals(e.getAsJsonObject().get("apply_id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The BT list (tab 4 → BT; the rebate screen then left by its back arrow), its first game (烈焰传奇) opened for an application. */
    static RebateApplyActivity applyScreen(RebateListActivity[] list) {
        // tv_bt on the main rebate screen opens the BT list; the list activity goes back to the
        // caller through list[0], while the apply form is the return value.
        Activity main = Robolectric.buildActivity(RebateMainActivity.class).setup().get();
        main.findViewById(R.id.tv_bt).performClick();
        list[0] = start(RebateListActivity.class, next(main));
        // The back arrow must finish the main screen, which is asserted here.
        main.findViewById(R.id.iv_game_back).performClick();
        assertTrue(main.isFinishing());
        // tv_apply on row 0 opens the form for that row's game.
        row(list[0], 0).findViewById(R.id.tv_apply).performClick();
        return start(RebateApplyActivity.class, next(list[0]));
    }

    /** Fills server and role, completes: the new apply_id. */
    static String complete(RebateApplyActivity apply, String amount) {
        // Fills amount, server, role name and role id; on success the form finishes, toasts
        // success and returns the new apply_id in its result intent.
        type(apply, R.id.et_usable_total, amount);
        type(apply, R.id.et_servername, "双线2服");
        type(apply, R.id.et_role_name, "战神");
        type(apply, R.id.et_role_id, "66001");
        apply.findViewById(R.id.tv_complete).performClick();
        waitFor(apply::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        return shadowOf(apply).getResultIntent().getStringExtra("apply_id");
    }

    static RebateApplyRecordDetailsActivity details(String applyId) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), RebateApplyRecordDetailsActivity.class)
                .putExtra("apply_id", applyId).putExtra("type", 1);
        RebateApplyRecordDetailsActivity d = start(RebateApplyRecordDetailsActivity.class, i);
        // tv_state is filled only once the details response arrives, so the helper waits until it
        // is non-empty.
        waitFor(() -> text(d.mContentView, R.id.tv_state).length() > 0);
        return d;
    }

    /** Revokes through RebateApplyRevokePop with its second reason. */
    static void revoke(RebateApplyRecordDetailsActivity d) {
        // tv_btn2 opens the revoke pop, and lin_yy2 picks its second reason.
        d.findViewById(R.id.tv_btn2).performClick();
        Dialog pop = ShadowDialog.getLatestDialog();
        pop.findViewById(R.id.lin_yy2).performClick();
        // The toast count is taken before submitting, and the wait ends at any newer toast, so the
        // caller checks whether it reports success or refusal.
        int toasts = ShadowToast.shownToastCount();
        pop.findViewById(R.id.tv_complete).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
    }

    @Test
    public void g15_applicationFromTheListLowersTheUsableTotalAndShowsInTheRecordsWithItsDetails() {
        RebateListActivity[] list = new RebateListActivity[1];
        RebateApplyActivity apply = applyScreen(list);
        // The BT list holds 3 games, and the first one offers a usable total of 128.
        assertEquals("BT自助申请", text(list[0].mContentView, R.id.tv_title_name));
        assertEquals(3, ((RecyclerView) list[0].findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("烈焰传奇", text(apply.mContentView, R.id.tv_gamename));
        assertEquals("128", text(apply.mContentView, R.id.tv_usable_total));

        // The prop-note screen is started for a result; Robolectric does not deliver the result by
        // itself, so the test hands the dj result back with receiveResult.
        apply.findViewById(R.id.tv_dj).performClick();
        Intent djIntent = shadowOf(apply).getNextStartedActivityForResult().intent;
        RebateApplyDjActivity dj = start(RebateApplyDjActivity.class, djIntent);
        type(dj, R.id.et_text, "坐骑一匹");
        dj.findViewById(R.id.tv_complete).performClick();
        shadowOf(apply).receiveResult(djIntent, Activity.RESULT_OK, shadowOf(dj).getResultIntent());
        assertEquals("坐骑一匹", text(apply.mContentView, R.id.tv_dj));

        // Applying 100 stores the application with status 1 and the prop note.
        String id = complete(apply, "100");
        JsonObject stored = applyOnServer(id);
        assertEquals(1, stored.get("status").getAsInt());
        assertEquals("坐骑一匹", stored.get("prop_beizhu").getAsString());
        // Returning RESULT_OK to the list makes it reload, so the first game shows 128 - 100 = 28.
        shadowOf(list[0]).receiveResult(new Intent(list[0], RebateApplyActivity.class), Activity.RESULT_OK, null);
        waitFor(() -> text(row(list[0], 0), R.id.tv_usable_total).equals("28元"));
        // one countdown, however often the list has loaded
        java.util.List<com.altebex.game.bean.RebateGameBean> games = ((com.altebex.game.adapter.RebateListAdapter) ((RecyclerView) list[0].findViewById(R.id.recyclerView)).getAdapter()).getData();
        int rest = games.get(0).getRest_time();
        // Advancing the looper one second must lower rest_time by exactly 1; a second timer would
        // lower it by 2.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(rest - 1, games.get(0).getRest_time());

        // In the records, the new application is row 0 as waiting for 100, and row 1 is a granted
        // entry from the stub's seeded data.
        list[0].findViewById(R.id.lin_jilu).performClick();
        RebateRecordActivity records = start(RebateRecordActivity.class, next(list[0]));
        View item = row(records, 0);
        assertEquals("等待受理", text(item, R.id.tv_state));
        assertEquals("100元", text(item, R.id.tv_usable_total));
        assertEquals("已发放", text(row(records, 1), R.id.tv_state));
        // the row of a granted one, reused for the waiting one, takes its white label
        View granted = row(records, 1);
        RecyclerView recordList = records.findViewById(R.id.recyclerView);
        ((com.altebex.game.adapter.RebateRecordAdapter) recordList.getAdapter()).onBindViewHolder((com.chad.library.adapter.base.viewholder.BaseViewHolder) recordList.getChildViewHolder(granted), 0);
        assertEquals("等待受理", text(granted, R.id.tv_state));
        assertEquals(android.graphics.Color.WHITE, ((android.graphics.drawable.GradientDrawable) granted.findViewById(R.id.lin_state).getBackground()).getColor().getDefaultColor());
        ((com.altebex.game.adapter.RebateRecordAdapter) recordList.getAdapter()).onBindViewHolder((com.chad.library.adapter.base.viewholder.BaseViewHolder) recordList.getChildViewHolder(granted), 1);
        assertEquals(0, shadowOf((android.graphics.drawable.GradientDrawable) granted.findViewById(R.id.lin_state).getBackground()).getStrokeWidth());
        // Clicking the record passes its apply_id, and the details screen shows the server, role
        // and amount that were submitted.
        item.performClick();
        Intent i = next(records);
        assertEquals(id, i.getStringExtra("apply_id"));
        RebateApplyRecordDetailsActivity d = start(RebateApplyRecordDetailsActivity.class, i);
        waitFor(() -> text(d.mContentView, R.id.tv_state).equals("等待受理"));
        assertEquals("双线2服", text(d.mContentView, R.id.tv_servername));
        assertEquals("战神", text(d.mContentView, R.id.tv_role_name));
        assertEquals("100元", text(d.mContentView, R.id.tv_usable_total));
    }

    @Test
    public void g16_revokingAnApplicationThroughThePopSetsItsStatus() {
        // A revoke toasts success, finishes the details screen, and stores status -1 with rmk_id
        // "2" for the second reason; a reopened details screen shows the revoked state.
        String id = complete(applyScreen(new RebateListActivity[1]), "50");
        RebateApplyRecordDetailsActivity d = details(id);
        revoke(d);
        assertEquals("撤回成功", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isFinishing());
        assertEquals(-1, applyOnServer(id).get("status").getAsInt());
        assertEquals("2", applyOnServer(id).get("rmk_id").getAsString());
        assertEquals("已撤回", text(details(id).mContentView, R.id.tv_state));
    }

    @Test
    public void theApplyScreenRefusesTooMuchAndEmptyServerOrRole() {
        RebateApplyActivity apply = applyScreen(new RebateListActivity[1]);
        type(apply, R.id.et_usable_total, "129");
        apply.findViewById(R.id.tv_complete).performClick();
        assertEquals("申请金额不能超过128", ShadowToast.getTextOfLatestToast());
        type(apply, R.id.et_usable_total, "128");
        apply.findViewById(R.id.tv_complete).performClick();
        assertEquals("请填写区服信息", ShadowToast.getTextOfLatestToast());
        type(apply, R.id.et_servername, "双线1服");
        apply.findViewById(R.id.tv_complete).performClick();
        assertEquals("请填写角色名", ShadowToast.getTextOfLatestToast());
        assertFalse(apply.isFinishing());
        for (stub.Req r : server.calls) {
            assertFalse(r.str("api").equals("rebate_apply"));
        }
    }

    @Test
    public void theServerHistoryFillsServerAndRoleOfTheNextApplication() {
        RebateApplyActivity first = applyScreen(new RebateListActivity[1]);
        // With no earlier application, the history pop's complete button only toasts that there
        // are no records.
        first.findViewById(R.id.tv_sele_his).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_complete).performClick();
        assertEquals("暂无记录", ShadowToast.getTextOfLatestToast());
        complete(first, "20");

        RebateApplyActivity second = applyScreen(new RebateListActivity[1]);
        // After applying 20, the next form offers 128 - 20 = 108.
        assertEquals("108", text(second.mContentView, R.id.tv_usable_total));
        Dialog old = ShadowDialog.getLatestDialog();
        second.findViewById(R.id.tv_sele_his).performClick();
        // The latest dialog is still the earlier one until the new pop is shown, so the wait
        // compares against that instance.
        waitFor(() -> ShadowDialog.getLatestDialog() != old);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_complete).performClick();
        // Confirming the history pop fills server, role name and role id from the previous
        // application.
        assertEquals("双线2服", text(second.mContentView, R.id.et_servername));
        assertEquals("战神", text(second.mContentView, R.id.et_role_name));
        assertEquals("66001", text(second.mContentView, R.id.et_role_id));
    }

    @Test
    public void revokingTwiceIsRefusedByTheServer() {
        String id = complete(applyScreen(new RebateListActivity[1]), "50");
        // Two details screens are opened on the same application; the stale one's revoke comes
        // after the first has already succeeded.
        RebateApplyRecordDetailsActivity first = details(id), stale = details(id);
        revoke(first);
        revoke(stale);
        // The server refuses the second revoke with its message, the stale screen stays open, and
        // the stored status stays -1.
        assertEquals("该申请已受理或已撤回，无法撤回", ShadowToast.getTextOfLatestToast());
        assertFalse(stale.isFinishing());
        assertEquals(-1, applyOnServer(id).get("status").getAsInt());
    }

    @Test
    public void aRevokedApplicationCanBeMadeAgainAndAPaidOneGoesToCustomerService() {
        // Applying the full 128, revoking it and applying 128 again succeeds, so the revoked
        // amount no longer counts against the usable total.
        String id = complete(applyScreen(new RebateListActivity[1]), "128");
        revoke(details(id));
        RebateApplyRecordDetailsActivity d = details(id);
        // On a revoked application, tv_btn2 reopens the apply form with the old server filled in.
        d.findViewById(R.id.tv_btn2).performClick();
        RebateApplyActivity again = start(RebateApplyActivity.class, next(d));
        assertEquals("双线2服", text(again.mContentView, R.id.et_servername));
        String id2 = complete(again, "128");
        assertEquals(1, applyOnServer(id2).get("status").getAsInt());

        // Application "1" from the stub's data is granted, and its tv_btn2 must lead to
        // KeFuCenterActivity, which start asserts.
        RebateApplyRecordDetailsActivity paid = details("1");
        assertEquals("已发放", text(paid.mContentView, R.id.tv_state));
        paid.findViewById(R.id.tv_btn2).performClick();
        start(KeFuCenterActivity.class, next(paid));
    }

    @Test
    public void listsHoldTheirTypeAndProblemsOpenTheHelp() {
        // A type 3 list is titled for H5 and holds a single game.
        RebateListActivity h5 = start(RebateListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RebateListActivity.class).putExtra("type", 3));
        assertEquals("H5自助申请", text(h5.mContentView, R.id.tv_title_name));
        assertEquals("H5贪玩蓝月", text(row(h5, 0), R.id.tv_gamename));
        assertEquals(1, ((RecyclerView) h5.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        h5.findViewById(R.id.lin_common_problem).performClick();
        RecyclerView problems = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        // The pop's list is measured and laid out by hand, as nothing is laid out automatically,
        // so the holder at position 1 exists.
        problems.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        problems.layout(0, 0, 1080, problems.getMeasuredHeight());
        problems.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent i = next(h5);
        // Problem 1 opens the help screen with "po" 1, and its ViewPager starts on page 1.
        assertEquals(1, i.getIntExtra("po", 0));
        RebateHelpActivity help = start(RebateHelpActivity.class, i);
        assertEquals(1, ((ViewPager) help.findViewById(R.id.viewPager)).getCurrentItem());
    }
}
