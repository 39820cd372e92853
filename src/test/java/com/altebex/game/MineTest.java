/*
 * Robolectric tests that drive the app's personal-centre screens against the stub server inherited
 * from AppTestCase as `server`. The screens covered are wallet recharge, recharge details, VIP
 * purchase and voucher, my games/cards/coupons, customer service, feedback, pushed messages and
 * notices. Each test logs a user in where needed, builds activities, clicks views, and waits with
 * waitFor while asynchronous requests finish. It then checks both the screen text and the stub's
 * stored tables and recorded calls. The static helpers find fragment tabs, lay out lists so rows
 * exist, read the clipboard, fetch served pages and count API calls by name.
 */
package com.altebex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.altebex.game.activity.FeedBackActivity;
import com.altebex.game.activity.KeFuActivity;
import com.altebex.game.activity.KeFuCenterActivity;
import com.altebex.game.activity.LoginActivity;
import com.altebex.game.activity.MessageActivity;
import com.altebex.game.activity.MessageSystemActivity;
import com.altebex.game.activity.MyGameActivity;
import com.altebex.game.activity.NoticeActivity;
import com.altebex.game.activity.RechargeDetailsActivity;
import com.altebex.game.activity.VipMemberActivity;
import com.altebex.game.activity.WalletActivity;
import com.altebex.game.fragment.mygame.MyCardFragment;
import com.altebex.game.fragment.mygame.MyCouponFragment;
import com.altebex.game.fragment.mygame.MyGameFragment;
import com.altebex.game.fragment.recharge.ExpenditureFragment;
import com.altebex.game.fragment.recharge.IncomeFragment;
import com.altebex.game.h5.H5Activity;
import com.altebex.game.utils.MMkvUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stub.GameBoxMine;

public class MineTest extends AppTestCase {


    /**
     * Starts an activity from an Intent the app itself produced, first asserting that the intent
     * targets c, so a jump to the wrong screen fails here rather than at a later lookup; setup()
     * takes the activity through create, start, resume and visible.
     */
    private static <T extends Activity> T start(Class<T> c, Intent intent) {
        assertEquals(c.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /**
     * Same as the other start overload, but with Robolectric's default intent, for screens the
     * test opens directly.
     */
    private static <T extends Activity> T start(Class<T> c) {
        return Robolectric.buildActivity(c).setup().get();
    }

    /**
     * Fails with a ClassCastException if id is not a TextView, and with a NullPointerException if
     * root has no such view.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        // Searching from the window's decor view also finds views inside attached fragments, not
        // only the activity's own layout.
        return text(a.getWindow().getDecorView(), id);
    }

    private static List<?> items(RecyclerView list) {
        // Assumes every list under test uses a BaseQuickAdapter; getData is its item list without
        // header rows, so a count here can be smaller than the adapter positions that row takes.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** The laid-out row at adapter position (headers counted). */
    private static View row(RecyclerView list, int position) {
        // Robolectric lays nothing out by itself, so the list is measured 1080 px wide with
        // unspecified height and laid out at that size, which gives view holders for rows beyond a
        // normal screen height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // Throws a NullPointerException when no holder is bound at position, for example before
        // the data has arrived.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View tab(AppCompatActivity a, Class<? extends Fragment> c) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Matches the exact class only, so a subclass of c is not found; if no such fragment
            // is attached yet, the AssertionError names the class asked for.
            if (f.getClass() == c) {
                return f.getView();
            }
        }
        throw new AssertionError(c);
    }

    private static RecyclerView list(AppCompatActivity a, Class<? extends Fragment> c) {
        // Each tab fragment is expected to hold its list under R.id.recyclerView.
        return tab(a, c).findViewById(R.id.recyclerView);
    }

    private static String clip() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns the first item of the primary clip; fails with a NullPointerException when
        // nothing has been copied.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static String get(String url) throws Exception {
        // Opens the URL with a plain stream, so the pay and notice pages come straight from the
        // stub server without any WebView, and decodes the body as UTF-8.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static JsonObject lastOrder() {
        // Takes the last element of the "orders" array in the stub's "mine" table as the newest
        // order; with an empty array get(-1) throws.
        JsonElement orders = server.store.table("mine").getAsJsonObject().get("orders");
        return orders.getAsJsonArray().get(orders.getAsJsonArray().size() - 1).getAsJsonObject();
    }

    private static long calls(String api) {
        // Counts every recorded request whose "api" field equals api, so two calls to the same
        // endpoint count as 2.
        return server.calls.stream().filter(r -> r.str("api").equals(api)).count();
    }

    /** Types an amount, picks the pay way (lin_aili_pay / lin_wx_pay), pays: returns the page the wallet opened. */
    private static Intent recharge(WalletActivity w, String amount, int payWay) {
        ((EditText) w.findViewById(R.id.et_money)).setText(amount);
        // Sends a touch-down to the amount field, as a real tap would, before the pay way and the
        // pay button are clicked.
        w.findViewById(R.id.et_money).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        w.findViewById(payWay).performClick();
        w.findViewById(R.id.tv_pay).performClick();
        // The pay request is asynchronous, so the test waits until a started activity is queued,
        // then consumes it so the next getNextStartedActivity call sees a later one.
        waitFor(() -> shadowOf(w).peekNextStartedActivity() != null);
        return shadowOf(w).getNextStartedActivity();
    }

    @Test
    public void rechargeOpensTheUnpaidPayPageAndTheBalanceStays() throws Exception {
        // User 10001 starts with a balance of 100 in the stub store; paying 50 by lin_aili_pay
        // must create an unpaid order of paytype 1 without touching that balance.
        login("10001");
        WalletActivity w = start(WalletActivity.class);
        // The balance text is filled only after the get_userinfo response, hence the wait before
        // reading tv_ptb.
        waitFor(() -> calls("get_userinfo") == 1);
        assertEquals("100", text(w, R.id.tv_ptb));

        Intent pay = recharge(w, "50", R.id.lin_aili_pay);
        assertEquals(H5Activity.class.getName(), pay.getComponent().getClassName());
        JsonObject order = lastOrder();
        // The pay URL is built as the server URL plus "/pay/" plus the order's out_trade_no.
        assertEquals(server.url() + "/pay/" + order.get("out_trade_no").getAsString(), pay.getStringExtra("url"));
        assertEquals("50", order.get("amount").getAsString());
        assertEquals(1, order.get("paytype").getAsInt());
        assertEquals(0, order.get("status").getAsInt());
        // The page is fetched from the server to check that it shows the unpaid marker; both the
        // stored gold and the shown balance then remain 100.
        assertTrue(get(pay.getStringExtra("url")).contains("未支付"));
        assertEquals("100", server.store.users.get("10001").gold);
        assertEquals("100", text(w, R.id.tv_ptb));
    }

    @Test
    public void rechargeRefusesAnEmptyAmountAndNeedsLogin() {
        // A bare AppCompatActivity is used only as a launching context; each of the three entry
        // points must open LoginActivity while nobody is logged in.
        AppCompatActivity a = start(AppCompatActivity.class);
        WalletActivity.toActivity(a);
        VipMemberActivity.toActivity(a);
        FeedBackActivity.toActivity(a);
        // The three started intents are consumed in the order they were queued.
        for (int i = 0; i < 3; i++) {
            assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }

        login("10001");
        WalletActivity w = start(WalletActivity.class);
        // With no amount typed, pay must show the prompt toast and send no pay_gold request.
        w.findViewById(R.id.et_money).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        w.findViewById(R.id.tv_pay).performClick();
        assertEquals("请输入充值钱包数量", ShadowToast.getTextOfLatestToast());
        assertEquals(0, calls("pay_gold"));
    }

    @Test
    public void rechargeDetailsListIncomeAndExpenditureWithAnOrderMarkedPaid() {
        login("10001");
        WalletActivity w = start(WalletActivity.class);
        // lin_wx_pay is stored as paytype 2; marking the order paid credits it, so 100 + 20 = 120
        // gold.
        recharge(w, "20", R.id.lin_wx_pay);
        assertEquals(2, lastOrder().get("paytype").getAsInt());
        GameBoxMine.markPaid(server, lastOrder().get("out_trade_no").getAsString());
        assertEquals("120", server.store.users.get("10001").gold);

        w.findViewById(R.id.tv_recharge_details).performClick();
        // The details link opens RechargeDetailsActivity, whose income and expenditure tabs each
        // load their own list.
        RechargeDetailsActivity d = start(RechargeDetailsActivity.class, shadowOf(w).getNextStartedActivity());
        RecyclerView income = list(d, IncomeFragment.class);
        RecyclerView out = list(d, ExpenditureFragment.class);
        waitFor(() -> items(income).size() == 2 && items(out).size() == 1);
        // The income list holds two items and the 20 credit shows as +20 at adapter position 1;
        // the expenditure row at 0 shows -30 from the stub's seeded data.
        assertEquals("+20", text(row(income, 1), R.id.tv_jiapingtaibi));
        assertEquals("-30", text(row(out, 0), R.id.tv_jiapingtaibi));
    }

    @Test
    public void buyingVipAnswersUnpaidUntilTheOrderIsMarkedPaid() throws Exception {
        // User 10002 is not a member, so the screen lists three VIP types, says so in
        // tv_vip_state, and refuses the voucher with a toast.
        login("10002");
        VipMemberActivity v = start(VipMemberActivity.class);
        RecyclerView types = v.findViewById(R.id.recyclerView);
        waitFor(() -> items(types).size() == 3 && text(v, R.id.tv_vip_state).equals("您还不是会员"));
        v.findViewById(R.id.tv_voucher).performClick();
        assertEquals("开通会员后才可领取", ShadowToast.getTextOfLatestToast());

        // Picking the type at adapter position 1 and paying creates an unpaid order with amount 78
        // and vip_type 2.
        row(types, 1).performClick();
        v.findViewById(R.id.tv_pay).performClick();
        waitFor(() -> shadowOf(v).peekNextStartedActivity() != null);
        Intent pay = shadowOf(v).getNextStartedActivity();
        assertTrue(get(pay.getStringExtra("url")).contains("未支付"));
        JsonObject order = lastOrder();
        assertEquals("78", order.get("amount").getAsString());
        assertEquals("2", order.get("vip_type").getAsString());

        // After markPaid, a freshly started screen shows an expiry line, and the same pay page now
        // reports paid.
        GameBoxMine.markPaid(server, order.get("out_trade_no").getAsString());
        VipMemberActivity again = start(VipMemberActivity.class);
        waitFor(() -> text(again, R.id.tv_vip_state).startsWith("会员有效期至："));
        assertTrue(get(pay.getStringExtra("url")).contains("已支付"));
    }

    @Test
    public void memberVoucherIsClaimedOnceAndLandsInTheCoupons() {
        // For user 10001 the voucher button offers a claim; after one claim its text changes, and
        // a second click only toasts that this period's voucher is taken.
        login("10001");
        VipMemberActivity v = start(VipMemberActivity.class);
        waitFor(() -> text(v, R.id.tv_voucher).equals("领取会员礼券"));
        v.findViewById(R.id.tv_voucher).performClick();
        waitFor(() -> text(v, R.id.tv_voucher).equals("礼券已领取"));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        v.findViewById(R.id.tv_voucher).performClick();
        assertEquals("本期礼券已领取", ShadowToast.getTextOfLatestToast());
        // The second click must not reach the server, so exactly one get_vip_member_voucher call
        // is recorded.
        assertEquals(1, calls("get_vip_member_voucher"));

        // The claimed voucher then appears as the second coupon, at adapter position 1, in the
        // coupons tab.
        MyGameActivity m = start(MyGameActivity.class);
        RecyclerView coupons = list(m, MyCouponFragment.class);
        waitFor(() -> items(coupons).size() == 2);
        assertEquals("会员礼券", text(row(coupons, 1), R.id.tv_coupon_name));
    }

    @Test
    public void myGamesCardsAndCouponsShowTheUsersOwn() {
        login("10001");
        // Seeds one game card and coupon 1051 for user 10001 straight into the stub store before
        // the screen loads; gettime is computed in the system zone so the displayed day matches
        // wherever the test runs.
        JsonObject claim = new JsonObject();
        claim.addProperty("gameid", "101");
        claim.addProperty("gamename", "烈焰传奇");
        claim.addProperty("gameicon", "");
        claim.addProperty("cardid", "1");
        claim.addProperty("card", "LYCQ0001");
        claim.addProperty("gettime", String.valueOf(java.time.LocalDate.of(2026, 12, 1).atTime(10, 0).atZone(java.time.ZoneId.systemDefault()).toEpochSecond()));
        server.store.cards.computeIfAbsent("10001", k -> new ArrayList<>()).add(claim);
        server.store.coupons.computeIfAbsent("10001", k -> new java.util.LinkedHashSet<>()).add("1051");
        // The class name is set on the intent so that start's target assertion holds.
        MyGameActivity m = start(MyGameActivity.class, new Intent().putExtra("po", 1)
                .setClassName(RuntimeEnvironment.getApplication(), MyGameActivity.class.getName()));

        RecyclerView games = list(m, MyGameFragment.class);
        // Three games load; long-pressing row 1 and confirming the dialog removes that game,
        // leaving 2 items and moving the next game up to row 1.
        waitFor(() -> items(games).size() == 3);
        assertEquals("烈焰传奇", text(row(games, 1), R.id.tv_gamename));
        row(games, 1).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> items(games).size() == 2);
        assertEquals("星海折扣服", text(row(games, 1), R.id.tv_gamename));

        RecyclerView cards = list(m, MyCardFragment.class);
        // The seeded card shows at row 0 with its code and claim day; copy on row 1 puts that
        // card's code on the clipboard.
        waitFor(() -> items(cards).size() == 2);
        assertEquals("LYCQ0001", text(row(cards, 0), R.id.tv_card));
        assertEquals("领取时间：2026-12-01", text(row(cards, 0), R.id.tv_gettime));
        row(cards, 1).findViewById(R.id.tv_copy).performClick();
        assertEquals("LCBY8K2M9Q", clip());

        RecyclerView coupons = list(m, MyCouponFragment.class);
        waitFor(() -> items(coupons).size() == 2);
        assertEquals("折扣专享券", text(row(coupons, 0), R.id.tv_coupon_name));
        // Expiry is shown as today plus three days, in LocalDate's yyyy-MM-dd form, followed by
        // the expiry suffix.
        assertEquals(java.time.LocalDate.now().plusDays(3) + "到期", text(row(coupons, 0), R.id.tv_expiry));
        // Tapping use opens a dialog that repeats the coupon's name.
        row(coupons, 0).findViewById(R.id.tv_use_fs).performClick();
        assertEquals("折扣专享券", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_coupon_name));
        // The tv_type3 filter reloads the list down to one coupon; after the switch, the first
        // filter's GradientDrawable is checked to be white.
        tab(m, MyCouponFragment.class).findViewById(R.id.tv_type3).performClick();
        waitFor(() -> items(coupons).size() == 1);
        assertEquals("周末代金券", text(row(coupons, 0), R.id.tv_coupon_name));
        assertEquals(android.graphics.Color.WHITE, ((android.graphics.drawable.GradientDrawable) tab(m, MyCouponFragment.class).findViewById(R.id.tv_type1).getBackground()).getColor().getDefaultColor());
    }

    @Test
    public void customerServiceGivesQqMailAndAnswers() {
        // Needs no login. The copy button puts the mail address on the clipboard, and the contact
        // pop shows and copies the number.
        KeFuActivity k = start(KeFuActivity.class);
        k.findViewById(R.id.tv_copy).performClick();
        assertEquals("service@contact.example", clip());
        k.findViewById(R.id.tv_lx_qq).performClick();
        View pop = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("客服QQ：800000000", text(pop, R.id.tv_qq));
        pop.findViewById(R.id.tv_copy).performClick();
        assertEquals("800000000", clip());

        // Common problems opens KeFuCenterActivity; it lists three categories, and clicking one
        // appends a chat entry after a delay, hence the one-second advance of the main looper.
        k.findViewById(R.id.rl_common_prolem).performClick();
        KeFuCenterActivity c = start(KeFuCenterActivity.class, shadowOf(k).getNextStartedActivity());
        RecyclerView cats = c.findViewById(R.id.question_recyclerView);
        waitFor(() -> items(cats).size() == 3);
        row(cats, 0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        android.view.ViewGroup chat = c.findViewById(R.id.lin_content);
        // The newest chat entry is the last child of lin_content and holds that category's
        // question list.
        RecyclerView questions = chat.getChildAt(chat.getChildCount() - 1).findViewById(R.id.recyclerView);
        // Clicking question 1 appends an answer entry after another second, carrying its content
        // and an idle status.
        row(questions, 1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("平台币仅用于游戏内消费，不支持提现。", text(chat.getChildAt(chat.getChildCount() - 1), R.id.tv_content));
        assertEquals("空闲", text(chat.getChildAt(chat.getChildCount() - 1), R.id.tv_status));
    }

    @Test
    public void feedbackReachesTheServerAndEmptyIsRefused() {
        // Both an empty text and a too-short text are refused with their own toasts and send no
        // kefu_feedback request.
        login("10002");
        FeedBackActivity f = start(FeedBackActivity.class);
        f.findViewById(R.id.tv_tj).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) f.findViewById(R.id.et_content)).setText("下载失败");
        f.findViewById(R.id.tv_tj).performClick();
        assertEquals("亲，能否说的再详细一点呢~", ShadowToast.getTextOfLatestToast());
        assertEquals(0, calls("kefu_feedback"));

        // With tv_type3 selected and a longer text, the request goes out; the stub stores it with
        // the user's uid and cate_id 3, and the input is cleared.
        f.findViewById(R.id.tv_type3).performClick();
        ((EditText) f.findViewById(R.id.et_content)).setText("游戏下载到一半总是失败，换了网络也一样，请帮忙看看");
        f.findViewById(R.id.tv_tj).performClick();
        waitFor(() -> "提交成功，感谢您的宝贵建议".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject stored = server.store.table("mine").getAsJsonObject().getAsJsonArray("feedback").get(0).getAsJsonObject();
        assertEquals("10002", stored.get("uid").getAsString());
        assertEquals(3, stored.get("cate_id").getAsInt());
        assertTrue(stored.get("content").getAsString().startsWith("游戏下载到一半"));
        assertEquals("", text(f, R.id.et_content));
    }

    @Test
    public void pushedMessagesShowInTheirListsAndNotify() {
        login("10001");
        // Pushed messages are handled only once a push client id has been saved after login.
        waitFor(() -> MMkvUtils.getPushClientId() != null && !MMkvUtils.getPushClientId().isEmpty());
        String now = String.valueOf(System.currentTimeMillis() / 1000);
        // A message_type 3 message and a message_type 1 message are each delivered as transmit
        // payloads, and each posts one notification, so 2 in all.
        PushManager.getInstance().deliverTransmitMessage(("{\"message_type\":3,\"title\":\"系统维护\",\"msg\":\"今晚维护\",\"add_time\":\"" + now + "\"}").getBytes(StandardCharsets.UTF_8));
        PushManager.getInstance().deliverTransmitMessage(("{\"message_type\":1,\"title\":\"客服回复\",\"msg\":\"已处理\",\"add_time\":\"" + now + "\"}").getBytes(StandardCharsets.UTF_8));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(2, shadowOf(nm).getAllNotifications().size());

        MessageActivity m = start(MessageActivity.class);
        m.findViewById(R.id.lin_system_message).performClick();
        MessageSystemActivity s = start(MessageSystemActivity.class, shadowOf(m).getNextStartedActivity());
        RecyclerView list = s.findViewById(R.id.recyclerView);
        // The system list is read without waiting and must hold only the type 3 message; the type
        // 1 message is kept among the customer-service messages in MMkvUtils instead.
        assertEquals(1, items(list).size());
        assertEquals("系统维护", text(row(list, 0), R.id.tv_title));
        assertEquals("客服回复", MMkvUtils.getKefuMessage().get(0).getTitle());
        // A user-info request from MainPresenter must send the saved push client id, checked on
        // the last recorded call.
        new com.altebex.game.presenter.MainPresenter(m).getUserInfo();
        waitFor(() -> calls("get_userinfo") == 1);
        assertEquals(MMkvUtils.getPushClientId(), server.calls.get(server.calls.size() - 1).str("client_id"));
    }

    @Test
    public void noticesArePagedAndOpenTheirPage() throws Exception {
        // The notices table is padded with twelve copies of its element at index 13, so it needs
        // at least 14 entries to start with.
        com.google.gson.JsonArray notices = server.store.table("mine").getAsJsonObject().getAsJsonArray("notices");
        // Paged by 12, the padded list loads 12, then 24, then 26 on the third page, which means
        // 14 seeded notices plus 12 copies.
        for (int i = 0; i < 12; i++) {
            notices.add(notices.get(13).deepCopy());
        }
        NoticeActivity n = start(NoticeActivity.class);
        RecyclerView list = n.findViewById(R.id.recyclerView);
        waitFor(() -> items(list).size() == 12);
        ((BaseQuickAdapter<?, ?>) list.getAdapter()).getLoadMoreModule().loadMoreToLoading();
        waitFor(() -> items(list).size() == 24);
        ((BaseQuickAdapter<?, ?>) list.getAdapter()).getLoadMoreModule().loadMoreToLoading();
        waitFor(() -> items(list).size() == 26);
        // Clicking row 1 opens H5Activity with that notice's title, and the served page contains
        // the same title.
        row(list, 1).performClick();
        Intent h5 = shadowOf(n).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), h5.getComponent().getClassName());
        assertEquals("《烈焰传奇》新服开启", h5.getStringExtra("title"));
        assertTrue(get(h5.getStringExtra("url")).contains("《烈焰传奇》新服开启"));
    }
}
