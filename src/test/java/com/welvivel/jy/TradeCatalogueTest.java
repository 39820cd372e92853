/*
 * Exercises the catalogue screens against the base class's server: home, game lists, game and card
 * details, and the card and Guang tabs. Fragments run inside a bare AppCompatActivity. adapter()
 * waits until a RecyclerView holding the wanted adapter has data, item() forces a layout so rows
 * exist, and loadMore() asks for a page and waits for an expected size. offline() points HttpHelp
 * at an unreachable address by reflection and puts the old URL back afterwards, so failure paths
 * can be tested. Claims are checked in the UI and in the store's user records.
 */
package com.welvivel.jy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.altebex.game.AppTestCase;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.welvivel.jy.activity.CardDetailsActivity;
import com.welvivel.jy.activity.CertificationActivity;
import com.welvivel.jy.activity.GameDetailsActivity;
import com.welvivel.jy.activity.GameListActivity;
import com.welvivel.jy.activity.MainActivity;
import com.welvivel.jy.activity.login.LoginActivity;
import com.welvivel.jy.adapter.CardListAdapter;
import com.welvivel.jy.adapter.GameKjAdapter;
import com.welvivel.jy.adapter.GameListAdapter1;
import com.welvivel.jy.adapter.GiftAdapter;
import com.welvivel.jy.adapter.GuangKjAdapter;
import com.welvivel.jy.adapter.HomeHotMoneyAdapter;
import com.welvivel.jy.bean.GameListBean;
import com.welvivel.jy.fragment.CardFragment;
import com.welvivel.jy.fragment.GuangFragment;
import com.welvivel.jy.fragment.HomeFragment;
import com.welvivel.jy.h5.H5Activity;
import com.welvivel.jy.utils.MMkvUtils;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stub.Store;

/** Trade module catalogue: T7 home and game lists, T8 details and claims, T9 card tab, T10 Guang tab. */
public class TradeCatalogueTest extends AppTestCase {

    /**
     * Every test starts logged out; tests that need a session call login.
     */
    @Before
    public void loggedOut() {
        MMkvUtils.saveUserInfo(null);
    }


    private static AppCompatActivity host(Fragment f) {
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its view exists when host returns.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return a;
    }

    /** The first RecyclerView under v whose adapter is a c, once it holds items. */
    @SuppressWarnings("unchecked")
    private static <A extends BaseQuickAdapter<?, ?>> A adapter(View v, Class<A> c) {
        List<A> found = new ArrayList<>();
        // The tree is searched again on every poll because lists fill in later. found is cleared
        // each time so matches do not pile up. Only the first match in depth-first order counts,
        // even if a later one already has data.
        waitFor(() -> {
            found.clear();
            collect(v, c, found);
            return !found.isEmpty() && !found.get(0).getData().isEmpty();
        });
        return found.get(0);
    }

    @SuppressWarnings("unchecked")
    private static <A> void collect(View v, Class<A> c, List<A> found) {
        // A matching RecyclerView is not searched further; any other ViewGroup is walked child by
        // child in order.
        if (v instanceof RecyclerView && c.isInstance(((RecyclerView) v).getAdapter())) {
            found.add((A) ((RecyclerView) v).getAdapter());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), c, found);
            }
        }
    }

    private static View item(BaseQuickAdapter<?, ?> a, int position, int id) {
        RecyclerView rv = a.getRecyclerView();
        // Measuring 1080 px wide and at most 4000 px tall, then laying out, makes the RecyclerView
        // bind its visible rows. A position that does not fit has no holder, and the itemView call
        // would then fail.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        View v = rv.findViewHolderForAdapterPosition(position).itemView;
        // id 0 returns the whole row rather than a child view.
        return id == 0 ? v : v.findViewById(id);
    }

    private static void loadMore(BaseQuickAdapter<?, ?> a, int expected) {
        // The wait ends only when the size equals expected and loading has stopped. Passing an
        // unchanged size therefore checks a final page that added nothing.
        a.getLoadMoreModule().loadMoreToLoading();
        waitFor(() -> a.getData().size() == expected && !a.getLoadMoreModule().isLoading());
    }


    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * The extra is "cid" or "unid"; the screen counts as loaded once lin_content has children.
     */
    private static GameDetailsActivity details(String extra, String id) {
        Intent intent = new Intent().putExtra(extra, id);
        GameDetailsActivity a = Robolectric.buildActivity(GameDetailsActivity.class, intent).setup().get();
        ViewGroup content = a.findViewById(R.id.lin_content);
        waitFor(() -> content.getChildCount() > 0);
        return a;
    }

    private static void claim(Activity a) {
        byText(a.getWindow().getDecorView(), "立即领取").performClick();
    }

    private static Dialog waitDialog(int id) {
        // The wait checks that the dialog holds the given view, so an older dialog without it does
        // not end the wait.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Runs with the trade server unreachable. */
    private static void offline(Runnable r) throws Exception {
        // Port 1 on localhost refuses connections, so every request fails fast. The finally block
        // restores the old URL even if r throws.
        java.lang.reflect.Field base = com.welvivel.jy.http.HttpHelp.class.getDeclaredField("BASE_URL");
        base.setAccessible(true);
        Object url = base.get(null);
        base.set(null, "http://127.0.0.1:1/");
        try {
            r.run();
        } finally {
            base.set(null, url);
        }
    }

    private static int calls(String api) {
        // Counts the recorded requests whose "api" form value matches.
        return (int) server.calls.stream().filter(c -> api.equals(c.str("api"))).count();
    }

    // T7

    @Test
    public void homeShowsHotListingsAndTheNewestAndMoreOpensTheHotList() {
        HomeFragment f = new HomeFragment();
        AppCompatActivity a = host(f);
        HomeHotMoneyAdapter hot = adapter(f.getView(), HomeHotMoneyAdapter.class);
        // The home hot list holds three listings.
        assertEquals(3, hot.getData().size());
        assertEquals("仙剑奇缘 新手成品号", hot.getData().get(0).getTitle());
        GameKjAdapter newest = adapter(f.getView(), GameKjAdapter.class);
        assertEquals(6, newest.getData().size());
        assertEquals("c1", newest.getData().get(0).getCid());
        // the row of a paid listing, reused for a free one, shows its struck-out price
        View paid = item(newest, 0, 0);
        newest.onBindViewHolder((com.chad.library.adapter.base.viewholder.BaseViewHolder) newest.getRecyclerView().getChildViewHolder(paid), 1);
        assertEquals(View.VISIBLE, paid.findViewById(R.id.tv_free_integral).getVisibility());
        assertEquals("30积分", text(paid, R.id.tv_free_integral));

        f.getView().findViewById(R.id.tv_more).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(GameListActivity.class.getName(), next.getComponent().getClassName());
        // "More" opens the hot list, which is type 3.
        assertEquals(3, next.getIntExtra("type", 0));

        Banner banner = f.getView().findViewById(R.id.banner);
        // The banner has two real pages; clicking the current one opens H5Activity with the rules
        // page URL.
        assertEquals(2, banner.getRealCount());
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        pages.findViewHolderForAdapterPosition(banner.getCurrentItem()).itemView.performClick();
        next = shadowOf(a).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(server.url() + "/h5/jfrule.html", next.getStringExtra("url"));
    }

    @Test
    public void gameListsPageUntilTheEndInTheirOrder() {
        GameListActivity a = Robolectric.buildActivity(GameListActivity.class, new Intent().putExtra("type", 1)).setup().get();
        GameListAdapter1 list = adapter(a.getWindow().getDecorView(), GameListAdapter1.class);
        assertEquals(6, list.getData().size());
        // Type 1 starts with 6 items and one more page brings it to 8, with u4 last.
        loadMore(list, 8);
        assertEquals("u4", list.getData().get(7).getUnid());
        // A further page adds nothing and marks the list as ended.
        loadMore(list, 8);
        assertEquals(LoadMoreStatus.End, list.getLoadMoreModule().getLoadMoreStatus());

        a = Robolectric.buildActivity(GameListActivity.class, new Intent().putExtra("type", 2)).setup().get();
        // Type 2 puts u1 first.
        assertEquals("u1", adapter(a.getWindow().getDecorView(), GameListAdapter1.class).getData().get(0).getUnid());
        a = Robolectric.buildActivity(GameListActivity.class, new Intent().putExtra("type", 3)).setup().get();
        List<GameListBean> hot = adapter(a.getWindow().getDecorView(), GameListAdapter1.class).getData();
        assertEquals(4, hot.size());
        // Type 3 is the hot list, holding 4 items under its own title.
        assertEquals("爆品推荐", a.getTitleName());
    }

    // T8

    @Test
    public void claimingAGiftCardShowsItsCodeAndLowersTheStock() {
        Store.User u = login("10001");
        GameDetailsActivity a = details("cid", "c1");
        GiftAdapter gifts = adapter(a.findViewById(R.id.lin_content), GiftAdapter.class);
        // Clicks the claim button in the first gift row.
        item(gifts, 0, R.id.tv_lq).performClick();
        Dialog pop = waitDialog(R.id.tv_card);
        assertEquals("激活码：XJNEW0001", text(pop.getWindow().getDecorView(), R.id.tv_card));
        // The first card of game 201 in the store's trade table has one code left after the claim.
        assertEquals(1, server.store.table("trade").getAsJsonObject().getAsJsonObject("games").getAsJsonObject("201")
                .getAsJsonArray("cards").get(0).getAsJsonObject().getAsJsonArray("codes").size());
        // The claimed code is also recorded on the user.
        assertEquals("XJNEW0001", u.tradeCards.get(0).getAsJsonArray("numinfo").get(0).getAsJsonObject().get("card").getAsString());
    }

    @Test
    public void claimingAnAccountWithPointsOpensItsPageAndRecordsIt() {
        Store.User u = login("10001");
        GameDetailsActivity a = details("unid", "u1");
        assertEquals("200积分", text(a.findViewById(R.id.lin_content), R.id.tv_integral));
        claim(a);
        waitDialog(R.id.tv_confirm).findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("url").contains("unid=u1"));
        // User 10001 starts with 500 points (see tooFewPoints below), and u1 costs 200, leaving
        // 300.
        assertEquals(300, u.integral);
        assertEquals("xj_v80", u.usernums.get(0).get("username").getAsString());
        // The claim records the account in usernums and sends a customer-service message carrying
        // its username.
        assertEquals("xj_v80", u.kefumsgs.get(0).getAsJsonObject("remark").get("username").getAsString());
    }

    @Test
    public void anAccountFromAPoolFollowsByMessage() {
        Store.User u = login("10001");
        GameDetailsActivity a = details("cid", "c1");
        claim(a);
        // A pool account opens a dialog with tv_tip2 instead of a page; its details arrive by
        // message.
        Dialog pop = waitDialog(R.id.tv_tip2);
        assertEquals("仙剑奇缘", text(pop.getWindow().getDecorView(), R.id.tv_gamename));
        // c1 costs 50 of the 500 points, leaving 450.
        assertEquals(450, u.integral);
        assertEquals("全区全服", u.usernums.get(0).get("servername").getAsString());
        assertEquals("账号领取成功", u.kefumsgs.get(0).get("msgtitle").getAsString());
    }

    @Test
    public void tooFewPointsLeadsToThePointsTab() {
        Store.User u = login("10001");
        GameDetailsActivity a = details("cid", "c4");
        claim(a);
        // c4 costs more than the user has, so the dialog's button opens MainActivity at position
        // "2" and no points or account are taken.
        waitDialog(R.id.tv_toget_jf).findViewById(R.id.tv_toget_jf).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("position"));
        assertEquals(500, u.integral);
        assertTrue(u.usernums.isEmpty());
    }

    @Test
    public void noRealNameLeadsToCertification() {
        // User 10002 has no real name, so claiming sends them to certification.
        Store.User u = login("10002");
        GameDetailsActivity a = details("cid", "c2");
        // c2 has a video, so the details screen shows a video player.
        assertTrue(a.findViewById(R.id.videoPlayer) instanceof StandardGSYVideoPlayer);
        claim(a);
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(CertificationActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(u.usernums.isEmpty());
    }

    @Test
    public void claimsAreRefusedWhenLoggedOutNotYetOpenOrSoldOutOrOffline() throws Exception {
        // Logged out, both the claim and a gift button lead to LoginActivity, and getcard is never
        // called.
        GameDetailsActivity a = details("cid", "c2");
        claim(a);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        GameDetailsActivity withGifts = details("cid", "c1");
        item(adapter(withGifts.findViewById(R.id.lin_content), GiftAdapter.class), 0, R.id.tv_lq).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(withGifts).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, calls("getcard"));

        login("10001");
        a = details("unid", "u2");
        // u2 is not open yet, so tv_time is shown, the claim is refused on the device, and
        // usernumget is never called.
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_time).getVisibility());
        claim(a);
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("上架"));
        assertEquals(0, calls("usernumget"));

        a = details("cid", "c3");
        claim(a);
        // c3's pool is empty, so the claim gets the sold-out toast and no screen is opened.
        waitFor(() -> "账号已被领完".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(a).getNextStartedActivity());

        // no connection: the claim says so
        int toasts = ShadowToast.shownToastCount();
        // a is reassigned above, so the lambda needs an effectively final copy.
        GameDetailsActivity last = a;
        offline(() -> {
            claim(last);
            // Any new toast after the count was taken ends the wait.
            waitFor(() -> ShadowToast.shownToastCount() > toasts);
        });
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    // T9

    @Test
    public void cardTabListsGamesWithCardsAndDetailsRefuseSoldOutAndRepeatClaims() {
        CardFragment f = new CardFragment();
        AppCompatActivity host = host(f);
        CardListAdapter games = adapter(f.getView(), CardListAdapter.class);
        // Two games have cards; tapping a row opens CardDetailsActivity.
        assertEquals(2, games.getData().size());
        item(games, 0, 0).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(CardDetailsActivity.class.getName(), next.getComponent().getClassName());

        login("10001");
        CardDetailsActivity a = Robolectric.buildActivity(CardDetailsActivity.class, next).setup().get();
        GiftAdapter gifts = adapter(a.findViewById(R.id.lin_content), GiftAdapter.class);
        assertEquals("VIP礼包", gifts.getData().get(1).getCardname());
        // The second gift is sold out, the first succeeds, and a repeat of the first is refused.
        // Each of the three clicks reaches getcard.
        item(gifts, 1, R.id.tv_lq).performClick();
        waitFor(() -> "礼包已领完".equals(ShadowToast.getTextOfLatestToast()));
        item(gifts, 0, R.id.tv_lq).performClick();
        waitDialog(R.id.tv_card);
        item(gifts, 0, R.id.tv_lq).performClick();
        waitFor(() -> "您已领取过该礼包".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, calls("getcard"));
    }

    // T10

    @Test
    public void guangTabSortsPagesAndOpensDetails() throws Exception {
        GuangFragment f = new GuangFragment();
        AppCompatActivity host = host(f);
        GuangKjAdapter list = adapter(f.getView(), GuangKjAdapter.class);
        assertEquals("c1", list.getData().get(0).getCid());
        // rb_sort reorders the list so u1 comes first.
        f.getView().findViewById(R.id.rb_sort).performClick();
        waitFor(() -> "u1".equals(list.getData().get(0).getUnid()));
        // a page that fails to load is asked for again, not skipped
        offline(() -> {
            list.getLoadMoreModule().loadMoreToLoading();
            waitFor(() -> list.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.Fail);
        });
        // After the failed page, the next load still reaches 8, and one more load marks the end.
        loadMore(list, 8);
        loadMore(list, 8);
        assertEquals(LoadMoreStatus.End, list.getLoadMoreModule().getLoadMoreStatus());

        item(list, 0, 0).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(GameDetailsActivity.class.getName(), next.getComponent().getClassName());
        // Tapping the first row opens the details for its unid.
        assertEquals("u1", next.getStringExtra("unid"));
    }
}
