/*
 * Robolectric tests of the points screen, IntegralActivity: the daily sign-in and its streak, the
 * newbie task rewards, and the login gate in front of the points and claimed-items screens. Each
 * test logs in a user of the server's store, builds the screen and drives it by clicks. It then
 * checks both the views and the Store.User fields the server changed. Where the UI would not send
 * a request, as with a repeated sign-in or reward, a test calls IntegralPresenter directly and
 * reads the server's message from the collected results. The row and text helpers are shared with
 * TradeMineTest.
 */
package com.welvivel.jy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.altebex.game.AppTestCase;
import com.welvivel.jy.activity.CertificationActivity;
import com.welvivel.jy.activity.IntegralActivity;
import com.welvivel.jy.activity.IntegralDetailedActivity;
import com.welvivel.jy.activity.MessageActivity;
import com.welvivel.jy.activity.MyGameAccountActivity;
import com.welvivel.jy.activity.MyGameCardActivity;
import com.welvivel.jy.activity.login.LoginActivity;
import com.welvivel.jy.bean.TaskBean;
import com.welvivel.jy.h5.H5Activity;
import com.welvivel.jy.http.BaseResult;
import com.welvivel.jy.persenter.IntegralPresenter;
import com.welvivel.jy.utils.MMkvUtils;
import com.welvivel.jy.view.RecyclerView;
import com.welvivel.jy.view.VerticalTextview;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import stub.Store;

/**
 * The suppression covers the unchecked cast of a result's data to List<TaskBean> in the
 * certification test.
 */
@SuppressWarnings("unchecked")
public class TradePointsTest extends AppTestCase {


    /** The row at position once the list holds more than position rows. */
    static View row(Activity a, int listId, int position) {
        // The project's RecyclerView is passed where the androidx class is expected, so it must
        // extend that class.
        return row((RecyclerView) a.findViewById(listId), position);
    }

    public static View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        // the adapter counts its empty view as an item: wait for data
        waitFor(() -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > position);
        // A fixed 1080-pixel width and an unspecified height give the list room to lay out its
        // rows, including those past one screen's height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // findViewHolderForAdapterPosition gives null for a position with no laid-out holder, and
        // this line then throws a NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View v, int id) {
        // Throws ClassCastException if the view with id is not a TextView, and
        // NullPointerException if v has no such view.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** A presenter of the screen whose answers go to results. */
    private static IntegralPresenter presenter(IntegralActivity a, List<BaseResult<?>> results) {
        // Each answer is cast to BaseResult and collected, so a test can read getMsg and getData
        // of the calls it makes itself.
        IntegralPresenter p = new IntegralPresenter(a);
        p.observe(r -> results.add((BaseResult<?>) r));
        return p;
    }

    @Test
    public void signingInRaisesTheBalanceAndShowsInTheDetails() {
        Store.User u = login("10002");
        IntegralActivity a = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        TextView integral = a.findViewById(R.id.tv_integral);
        TextView signin = a.findViewById(R.id.tv_signin);
        assertEquals("点击签到", signin.getText().toString());
        // Before signing in, the first day's row offers +5. After signing in, that row reads 已签
        // and the balance goes from 0 to 5.
        assertEquals("+5", text(row(a, R.id.recyclerView, 0), R.id.tv_integral));
        VerticalTextview ticker = a.findViewById(R.id.tv_bc);
        assertEquals(View.VISIBLE, ticker.getVisibility());
        // Robolectric's ShadowViewAnimator keeps the shown line apart from the one TextSwitcher fills: read both
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < ticker.getChildCount(); i++) {
            lines.add(((TextView) ticker.getChildAt(i)).getText().toString());
        }
        // Only one of the ticker's child lines needs to hold this masked phone message.
        assertTrue(lines.contains("用户138****0001领取了账号"));

        signin.performClick();
        // The balance text changes only after the server answers, so this wait comes before the
        // toast and button checks.
        waitFor(() -> "5".equals(integral.getText().toString()));
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已签到", signin.getText().toString());
        assertFalse(signin.isEnabled());
        assertEquals("已签", text(row(a, R.id.recyclerView, 0), R.id.tv_integral));
        assertEquals(5, u.integral);
        assertEquals(1, u.sign_days);

        a.findViewById(R.id.lin_details).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        // Building the detail screen from the started intent passes on whatever extras the points
        // screen put in it.
        IntegralDetailedActivity d = Robolectric.buildActivity(IntegralDetailedActivity.class, next).setup().get();
        View first = row(d, R.id.recyclerView, 0);
        assertEquals("+5", text(first, R.id.amount));
        assertEquals("连续签到第1天", text(first, R.id.tv_remark));
    }

    @Test
    public void aStreakContinuesFromYesterdayAndASecondSignInTheSameDayIsRefused() {
        Store.User u = login("10003");
        // A sign date of yesterday, written as an ISO yyyy-MM-dd string, with a two-day streak,
        // makes today the third day.
        u.sign_date = LocalDate.now().minusDays(1).toString();
        u.sign_days = 2;
        IntegralActivity a = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        TextView integral = a.findViewById(R.id.tv_integral);
        // This user's balance in the store is 20. Signing in on the third day adds 10, giving 30.
        waitFor(() -> "20".equals(integral.getText().toString()));

        a.findViewById(R.id.tv_signin).performClick();
        waitFor(() -> "30".equals(integral.getText().toString()));
        assertEquals(3, u.sign_days);

        // After signing in, the button is disabled, as the first test shows, so the second sign-in
        // goes through the presenter. The server refuses it, and neither the balance nor the
        // one-entry log grows.
        List<BaseResult<?>> results = new ArrayList<>();
        IntegralPresenter p = presenter(a, results);
        p.communitySign();
        waitFor(() -> !results.isEmpty());
        assertEquals("今日已签到", results.get(0).getMsg());
        assertEquals(30, u.integral);
        assertEquals(1, u.integralLog.size());
    }

    @Test
    public void aClaimableTaskPaysOnce() {
        Store.User u = login("10001");
        IntegralActivity a = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        TextView integral = a.findViewById(R.id.tv_integral);
        // User 10001 starts with 500 points, as the last test shows, and a claimable certification
        // task. Claiming it adds 20, giving 520.
        View task = row(a, R.id.task_recyclerView, 0);
        assertEquals("完成实名认证", text(task, R.id.tv_title));
        assertEquals("领取", text(task, R.id.tv_state));

        task.findViewById(R.id.tv_state).performClick();
        waitFor(() -> "520".equals(integral.getText().toString()));
        waitFor(() -> "已完成".equals(text(row(a, R.id.task_recyclerView, 0), R.id.tv_state)));
        // Comparing the server's call counts shows that a click on a completed task sends no
        // request.
        int calls = server.calls.size();
        row(a, R.id.task_recyclerView, 0).findViewById(R.id.tv_state).performClick();
        assertEquals(calls, server.calls.size());

        List<BaseResult<?>> results = new ArrayList<>();
        IntegralPresenter p = presenter(a, results);
        // A direct second claim is refused by the server, and the balance stays 520.
        p.communityTaskReward("1");
        waitFor(() -> !results.isEmpty());
        assertEquals("奖励已领取", results.get(0).getMsg());
        assertEquals(520, u.integral);
    }

    @Test
    public void tasksNotYetDoneLeadToTheirPagesAndCertificationMakesTheFirstClaimable() {
        Store.User u = login("10002");
        IntegralActivity a = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        // None of this user's tasks is done. Task 0 opens certification, and tasks 2 and 3 open H5
        // pages whose url ends in their own page path. Task 1 is not clicked.
        row(a, R.id.task_recyclerView, 0).findViewById(R.id.tv_state).performClick();
        Intent cert = shadowOf(a).getNextStartedActivity();
        assertEquals(CertificationActivity.class.getName(), cert.getComponent().getClassName());
        row(a, R.id.task_recyclerView, 2).findViewById(R.id.tv_state).performClick();
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), share.getComponent().getClassName());
        assertTrue(share.getStringExtra("url").endsWith("/h5/share.html"));
        row(a, R.id.task_recyclerView, 3).findViewById(R.id.tv_state).performClick();
        assertTrue(shadowOf(a).getNextStartedActivity().getStringExtra("url").endsWith("/h5/wenjuan.html"));

        List<BaseResult<?>> results = new ArrayList<>();
        IntegralPresenter p = presenter(a, results);
        // Before certification, the server refuses the reward for task 1.
        p.communityTaskReward("1");
        waitFor(() -> !results.isEmpty());
        assertEquals("任务未完成", results.get(0).getMsg());

        // The certification screen is built from the intent that task 0 opened.
        CertificationActivity c = Robolectric.buildActivity(CertificationActivity.class, cert).setup().get();
        ((TextView) c.findViewById(R.id.edit_real_name)).setText("李四");
        ((TextView) c.findViewById(R.id.edit_id_card_number)).setText("110101199003070022");
        c.findViewById(R.id.btn_commit).performClick();
        waitFor(() -> "李四".equals(u.real_name));
        // Re-reading the task list gives the second result. Task 0's status becomes 1 once the
        // user is certified, while the balance stays 0, since certification alone pays nothing.
        p.communityNewbieTasklist();
        waitFor(() -> results.size() == 2);
        assertEquals(1, ((List<TaskBean>) results.get(1).getData()).get(0).getTask_status());
        assertEquals(0, u.integral);
    }

    @Test
    public void theScreensAreBehindLoginAndTheServerAsksForIt() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IntegralActivity.toActivity(host);
        MessageActivity.toActivity(host);
        MyGameAccountActivity.toActivity(host);
        MyGameCardActivity.toActivity(host);
        // Each toActivity call, made while logged out, started LoginActivity.
        // getNextStartedActivity takes one started intent per call, so four reads check all four.
        for (int i = 0; i < 4; i++) {
            assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }

        login("10001");
        // The server's token for this user is replaced with another one. The sign-in request still
        // reaches the server, but the app is expected to log out, and the balance stays 500.
        server.store.tokens.put("10001", "other-device");
        IntegralActivity a = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        a.findViewById(R.id.tv_signin).performClick();
        waitFor(() -> server.calls.stream().anyMatch(c -> "community_sign".equals(c.str("api"))));
        waitFor(() -> !MMkvUtils.isLogin());
        assertEquals(500, server.store.users.get("10001").integral);
    }
}
