/*
 * Exercises the browsing screens against the shared server. These are the home tabs, categories,
 * server lists, search and new games, reached through MainActivity, GameActivity, SearchActivity
 * and NewGameActivity. Helpers walk nested fragment managers to find a page, lay out every
 * RecyclerView under it so rows exist, and pick a BaseQuickAdapter by the class of its first row.
 * Rows are then reduced to gameids by calling `getGameid` reflectively. Tests compare the ids
 * shown with the order the server returns, click rows and check the Intent each click started.
 * They read `server.calls` to see which requests went out with which form fields. Some tests first
 * edit the server's catalogue tables to shape paging or server lists.
 */
package com.altebex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.altebex.game.activity.GameActivity;
import com.altebex.game.activity.GameDetailsActivity;
import com.altebex.game.activity.GameSpecialActivity;
import com.altebex.game.activity.LoginActivity;
import com.altebex.game.activity.MainActivity;
import com.altebex.game.activity.NewGameActivity;
import com.altebex.game.activity.SearchActivity;
import com.altebex.game.bean.BtGameBean;
import com.altebex.game.bean.GameContainerBean;
import com.altebex.game.bean.GameCouponListBean;
import com.altebex.game.bean.GameGenreBean;
import com.altebex.game.bean.HomeBtFlBean;
import com.altebex.game.bean.HomeRecommendBean;
import com.altebex.game.bean.NewGameSfBean;
import com.altebex.game.bean.NewGameTopBean;
import com.altebex.game.bean.NewGameYyBean;
import com.altebex.game.bean.SearchBean;
import com.altebex.game.bean.SearchHotBean;
import com.altebex.game.bean.ServerBean;
import com.altebex.game.fragment.game.classific.BtGameFragment;
import com.altebex.game.fragment.game.service.ServiceBtGameFragment;
import com.altebex.game.fragment.home.BlZkFragment;
import com.altebex.game.fragment.home.BtFlFragment;
import com.altebex.game.fragment.home.CouponFragment;
import com.altebex.game.fragment.home.H5GameFragment;
import com.altebex.game.fragment.home.RecommendFragment;
import com.altebex.game.fragment.newgame.NewGameSfFragment;
import com.altebex.game.fragment.newgame.NewGameTopFragment;
import com.altebex.game.fragment.newgame.NewGameYyFragment;
import com.altebex.game.utils.MMkvUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stub.GameBoxCatalogue;


public class BrowsingTest extends AppTestCase {

    private static int calls(String api) {
        // Counts every recorded request whose `api` field matches, across the whole test.
        return (int) server.calls.stream().filter(r -> r.str("api").equals(api)).count();
    }

    /** Waits for a call of the api with these form fields (name, value, ...). */
    private static void sent(String api, String... fields) {
        // Fields come in name, value pairs, so an odd count throws ArrayIndexOutOfBoundsException;
        // the calls are copied first so the stream runs over a snapshot while answers arrive from
        // other threads.
        waitFor(() -> new ArrayList<>(server.calls).stream().anyMatch(r -> {
            boolean match = r.str("api").equals(api);
            for (int k = 0; k < fields.length; k += 2) {
                // Every pair must match the same request, not just any request.
                match &= r.str(fields[k]).equals(fields[k + 1]);
            }
            return match;
        }));
    }


    private static View page(FragmentActivity a, Class<? extends Fragment> c) {
        // Null until the fragment has created its view; a missing fragment gives a
        // NullPointerException.
        return fragment(a, c).getView();
    }

    /** Waits until the list under the view holds rows of the class, and returns their gameids. */
    private static List<String> shown(View v, Class<?> row) {
        // `adapter` skips empty lists, so the wait ends only when rows of the class have been
        // loaded.
        waitFor(() -> adapter(v, row) != null);
        return ids(adapter(v, row).getData());
    }

    /** The fragment of the class among the activity's fragments and theirs. */
    private static <T extends Fragment> T fragment(FragmentActivity a, Class<T> c) {
        // Breadth-first: child fragments are appended while the loop runs by index, so nested
        // pages are searched too and the first match wins.
        List<Fragment> all = new ArrayList<>(a.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            if (c.isInstance(all.get(i))) {
                return c.cast(all.get(i));
            }
            all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        return null;
    }

    /** The lists under the view, in layout order, each laid out so its rows exist. */
    private static List<RecyclerView> lists(View v) {
        List<RecyclerView> out = new ArrayList<>();
        if (v instanceof RecyclerView) {
            RecyclerView r = (RecyclerView) v;
            // Each list is given a fixed 1080×1920 size and laid out so it creates view holders;
            // only rows that fit that height exist afterwards.
            r.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            r.layout(0, 0, 1080, 1920);
            out.add(r);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(lists(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** The adapter under the view whose rows are of the class. */
    @SuppressWarnings("unchecked")
    private static <T> BaseQuickAdapter<T, ?> adapter(View v, Class<T> row) {
        for (RecyclerView r : lists(v)) {
            // Item 0 decides the row class, so empty adapters are skipped and the first matching
            // list in layout order is returned.
            if (r.getAdapter() instanceof BaseQuickAdapter && !((BaseQuickAdapter<?, ?>) r.getAdapter()).getData().isEmpty()
                    && row.isInstance(((BaseQuickAdapter<?, ?>) r.getAdapter()).getData().get(0))) {
                return (BaseQuickAdapter<T, ?>) r.getAdapter();
            }
        }
        return null;
    }

    private static List<String> ids(List<?> rows) {
        List<String> out = new ArrayList<>();
        for (Object o : rows) {
            try {
                // Works for any row class with a `getGameid` returning String; one without it
                // fails the test with AssertionError.
                out.add((String) o.getClass().getMethod("getGameid").invoke(o));
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        return out;
    }

    private static View row(BaseQuickAdapter<?, ?> a, int position) {
        // Laid out again because data may have changed since the last layout; a position outside
        // the laid-out rows gives a NullPointerException.
        lists(a.getRecyclerView());
        return a.getRecyclerView().findViewHolderForAdapterPosition(position).itemView;
    }

    private static Intent started(Activity a, Class<?> c) {
        // Takes the next started intent off the queue; none started gives a NullPointerException,
        // another class fails the assertion.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void homeRecommendShowsTheCatalogueAndOpensGamesAndTopics() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = page(main, RecommendFragment.class);
        // Hot games come in the server's order, with the reserve-only games 104, 108 and 112 in
        // their own list.
        assertEquals(List.of("101", "102", "105", "103", "106", "107", "109", "110", "111"), shown(page, HomeRecommendBean.HotList.class));
        assertEquals(List.of("104", "108", "112"), ids(adapter(page, HomeRecommendBean.ReserveList.class).getData()));
        row(adapter(page, HomeRecommendBean.HotList.class), 0).performClick();
        assertEquals("101", started(main, GameDetailsActivity.class).getStringExtra("gameid"));

        // The first `iv_pic` on the page is the banner that opens the H5 page.
        page.findViewById(R.id.iv_pic).performClick();
        assertEquals("https://www.app.example/h5/plaque/1", started(main, com.altebex.game.h5.H5Activity.class).getStringExtra("url"));
        ((View) byText(page, "领券中心").getParent()).findViewById(R.id.iv_pic).performClick();
        waitFor(() -> ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.viewPage)).getCurrentItem() == 4);
        page.findViewById(R.id.tv_lq).performClick();
        Intent topic = started(main, GameSpecialActivity.class);
        // The topic's container id travels as a string extra, and the topic screen lists its three
        // games.
        assertEquals("85", topic.getStringExtra("container_id"));
        GameSpecialActivity special = Robolectric.buildActivity(GameSpecialActivity.class, topic).setup().get();
        View screen = special.getWindow().getDecorView();
        assertEquals(List.of("101", "104", "109"), shown(screen, GameContainerBean.ListBean.class));
        assertEquals("精品传奇合集", ((TextView) special.findViewById(R.id.tv_special_title)).getText().toString());
        // The size text comes from the game's client size field.
        assertEquals("512M", ((TextView) row(adapter(screen, GameContainerBean.ListBean.class), 0).findViewById(R.id.tv_client_size)).getText().toString());
        row(adapter(screen, GameContainerBean.ListBean.class), 2).performClick();
        assertEquals("109", started(special, GameDetailsActivity.class).getStringExtra("gameid"));
    }

    private static List<android.app.Dialog> rookiesPops() {
        // Copies the shown dialogs and keeps only those holding `iv_target`, which marks the
        // new-user pop.
        List<android.app.Dialog> out = new ArrayList<>(ShadowDialog.getShownDialogs());
        out.removeIf(d -> d.findViewById(R.id.iv_target) == null);
        return out;
    }

    @Test
    public void theNewUserPopShowsOnceAndAGenreOpensTheGameTabOnIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> rookiesPops().size() == 1);
        assertTrue(rookiesPops().get(0).isShowing());
        rookiesPops().get(0).findViewById(R.id.iv_target).performClick();
        assertEquals("https://www.app.example/h5/xinren", started(main, com.altebex.game.h5.H5Activity.class).getStringExtra("url"));
        // A second MainActivity launch asks for the pop again, yet the number of pops shown stays
        // one.
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> calls("xinren_pop") == 2);
        assertEquals(1, rookiesPops().size());

        View page = page(main, RecommendFragment.class);
        waitFor(() -> adapter(page, HomeRecommendBean.HotGenreList.class) != null);
        // The fifth genre on home sends genre 5 of game type 1 and switches to the category tab.
        row(adapter(page, HomeRecommendBean.HotGenreList.class), 4).performClick();
        sent("gamelist", "game_type", "1", "genre_id", "5");
        assertEquals(List.of("103"), shown(page(main, BtGameFragment.class), BtGameBean.class));
    }

    @Test
    public void aFullLastPageEndsTheCategoryListAndAGenreFromHomeStartsAtPageOne() {
        // Eight copies of game 101 with ids 900 to 907 keep its fields, so they land in the same
        // lists as it.
        JsonArray games = server.store.table("games").getAsJsonObject().getAsJsonArray("games");
        for (int i = 0; i < 8; i++) {
            com.google.gson.JsonObject copy = GameBoxCatalogue.game(server.store, "101").deepCopy();
            copy.addProperty("gameid", "90" + i);
            games.add(copy);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_main_page_2).performClick();
        waitFor(() -> fragment(main, BtGameFragment.class) != null && page(main, BtGameFragment.class) != null);
        View bt = page(main, BtGameFragment.class);
        // The first page holds 12 rows.
        waitFor(() -> shown(bt, BtGameBean.class).size() == 12);
        BaseQuickAdapter<BtGameBean, ?> list = adapter(bt, BtGameBean.class);
        // Starts load-more directly instead of scrolling.
        list.getLoadMoreModule().loadMoreToLoading();
        sent("gamelist", "game_type", "1", "page", "2");
        waitFor(() -> list.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.End);
        // The second page ends the list, so page 3 is never requested.
        assertEquals(0, server.calls.stream().filter(r -> r.str("api").equals("gamelist") && r.str("page").equals("3")).count());

        View home = page(main, RecommendFragment.class);
        waitFor(() -> adapter(home, HomeRecommendBean.HotGenreList.class) != null);
        row(adapter(home, HomeRecommendBean.HotGenreList.class), 4).performClick();
        // Opening a genre from home asks again from page 1 rather than continuing the page reached
        // above.
        sent("gamelist", "game_type", "1", "genre_id", "5", "page", "1");
        waitFor(() -> shown(bt, BtGameBean.class).equals(List.of("103")));
    }

    @Test
    public void channelsListTheirGameTypeAndPagingEnds() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View bt = page(main, BtFlFragment.class);
        // Each home channel lists only its own game type; the today list is a separate adapter on
        // the same page.
        assertEquals(List.of("101", "102", "103"), shown(bt, HomeBtFlBean.AllList.class));
        assertEquals(List.of("102"), ids(adapter(bt, HomeBtFlBean.TodayList.class).getData()));
        assertEquals(List.of("105", "106", "107"), shown(page(main, BlZkFragment.class), HomeBtFlBean.AllList.class));
        assertEquals(List.of("109", "110", "111"), shown(page(main, H5GameFragment.class), HomeBtFlBean.AllList.class));

        SmartRefreshLayout refresh = bt.findViewById(R.id.refreshLayout);
        // `autoLoadMore` animates before loading, so two seconds of looper time let the request go
        // out.
        refresh.autoLoadMore();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        sent("index_gamelist", "game_type", "1", "page", "2");
        waitFor(() -> refresh.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None);
        // Page 2 adds no rows to the three already shown.
        assertEquals(3, adapter(bt, HomeBtFlBean.AllList.class).getData().size());
        row(adapter(bt, HomeBtFlBean.AllList.class), 1).performClick();
        assertEquals("102", started(main, GameDetailsActivity.class).getStringExtra("gameid"));
    }

    @Test
    public void theCouponCentreListsGamesWithCouponsByGenre() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = page(main, CouponFragment.class);
        assertEquals(List.of("101", "102"), shown(page, GameCouponListBean.class));
        // The first game's coupon amount is 40.
        assertEquals(40, adapter(page, GameCouponListBean.class).getItem(0).getCoupon_amount());
        waitFor(() -> adapter(page, GameCouponListBean.class).getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.End);
        // Paging the first genre reaches its end after page 2.
        sent("game_coupon_list", "genre_id", "1", "page", "2");
        BaseQuickAdapter<GameGenreBean, ?> tabs = adapter(page, GameGenreBean.class);
        assertEquals(6, tabs.getData().size());
        // The second tab sends genre 2 from page 1.
        row(tabs, 1).performClick();
        sent("game_coupon_list", "genre_id", "2", "page", "1");
        waitFor(() -> shown(page, GameCouponListBean.class).equals(List.of("101", "109")));
        waitFor(() -> adapter(page, GameCouponListBean.class).getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.End);
        row(tabs, 5).performClick();
        RecyclerView list = page.findViewById(R.id.coupon_recyclerView);
        // Read straight from the view because `adapter` skips empty lists; the sixth genre has no
        // games with coupons.
        waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
    }

    @Test
    public void categoriesListByGenreOrderAndKeywordAndServersByDay() {
        JsonArray later = GameBoxCatalogue.game(server.store, "103").getAsJsonArray("servers");
        // Adds ten servers, days 4 to 13, to game 103, enough to need a second page.
        for (int day = 4; day < 14; day++) {
            later.add(JsonParser.parseString("{\"servername\": \"新服" + day + "\", \"day\": " + day + ", \"hour\": 10}"));
        }
        GameActivity a = Robolectric.buildActivity(GameActivity.class).setup().get();
        View bt = page(a, BtGameFragment.class);
        assertEquals(List.of("101", "102", "103", "104"), shown(bt, BtGameBean.class));
        BaseQuickAdapter<GameGenreBean, ?> genres = adapter(bt, GameGenreBean.class);
        assertEquals("热门", genres.getItem(0).getGenre_name());
        // Genre rows act as filters: the second sorts by newest, the fourth searches the keyword,
        // the ninth narrows to game 103.
        row(genres, 1).performClick();
        sent("gamelist", "game_type", "1", "order", "newest");
        waitFor(() -> shown(bt, BtGameBean.class).equals(List.of("104", "102", "101", "103")));
        row(genres, 3).performClick();
        sent("gamelist", "game_type", "1", "kw", "GM");
        waitFor(() -> shown(bt, BtGameBean.class).equals(List.of("102")));
        row(genres, 8).performClick();
        waitFor(() -> shown(bt, BtGameBean.class).equals(List.of("103")));
        row(adapter(bt, BtGameBean.class), 0).performClick();
        assertEquals("103", started(a, GameDetailsActivity.class).getStringExtra("gameid"));

        View servers = page(a, ServiceBtGameFragment.class);
        waitFor(() -> adapter(servers, ServerBean.class) != null);
        // The server tab opens on the upcoming-servers filter.
        sent("serverlist", "game_type", "1", "dt", "jijiang");
        BaseQuickAdapter<ServerBean, ?> opening = adapter(servers, ServerBean.class);
        assertEquals(List.of("双线3服", "仙缘2服", "双线4服"), names(opening.getData()).subList(0, 3));
        // Twelve rows on the first page, and load-more brings the thirteenth.
        assertEquals(12, opening.getData().size());
        opening.getLoadMoreModule().loadMoreToLoading();
        waitFor(() -> opening.getData().size() == 13);
        // Other day tabs each replace the list with that day's servers.
        servers.findViewById(R.id.tv_dt3).performClick();
        waitFor(() -> names(adapter(servers, ServerBean.class).getData()).equals(List.of("双线3服")));
        servers.findViewById(R.id.tv_dt4).performClick();
        waitFor(() -> names(adapter(servers, ServerBean.class).getData()).equals(List.of("仙缘1服", "双线2服")));
        // The back arrow finishes the category screen.
        a.findViewById(R.id.iv_game_back).performClick();
        assertTrue(a.isFinishing());
    }

    private static List<String> names(List<ServerBean> rows) {
        List<String> out = new ArrayList<>();
        rows.forEach(r -> out.add(r.getServername()));
        return out;
    }

    @Test
    public void searchShowsHotGamesResultsAndKeepsItsHistory() {
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View screen = a.getWindow().getDecorView();
        waitFor(() -> adapter(screen, SearchHotBean.SBest.class) != null);
        // Hot games load when the screen opens, before any search.
        assertEquals(List.of("101", "105", "109"), ids(adapter(screen, SearchHotBean.SBest.class).getData()));
        ((TextView) a.findViewById(R.id.et_search)).setText("传奇");
        a.findViewById(R.id.tv_search).performClick();
        RecyclerView results = a.findViewById(R.id.recyclerView);
        BaseQuickAdapter<SearchBean, ?> list = (BaseQuickAdapter<SearchBean, ?>) results.getAdapter();
        waitFor(() -> ids(list.getData()).equals(List.of("101", "104", "109")));
        // The search is sent as page 1 of a search list with the keyword.
        sent("gamelist", "list_type", "search", "kw", "传奇", "page", "1");
        // Three results fit one page, so load-more already shows the end.
        assertEquals(LoadMoreStatus.End, list.getLoadMoreModule().getLoadMoreStatus());
        assertEquals(View.VISIBLE, a.findViewById(R.id.lin_his).getVisibility());
        // The keyword just searched is first in the saved history.
        assertEquals("传奇", MMkvUtils.getSearchHistory().get(0).getKw());
        row(list, 1).performClick();
        assertEquals("104", started(a, GameDetailsActivity.class).getStringExtra("gameid"));

        a.findViewById(R.id.tv_clear).performClick();
        // Clearing hides the history panel.
        assertEquals(View.GONE, a.findViewById(R.id.lin_his).getVisibility());
    }

    @Test
    public void aKeywordThatMatchesNothingShowsTheEmptyView() {
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((TextView) a.findViewById(R.id.et_search)).setText("不存在的游戏");
        a.findViewById(R.id.tv_search).performClick();
        // Waits until two `gamelist` requests have been recorded.
        waitFor(() -> calls("gamelist") == 2);
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter();
        // No results shows the empty view rather than leaving an empty list.
        waitFor(() -> list.hasEmptyView() && list.getData().isEmpty());
        ((TextView) a.findViewById(R.id.et_search)).setText("");
        a.findViewById(R.id.tv_search).performClick();
        // An empty keyword is refused locally.
        assertEquals("请输入游戏名称", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newGamesClaimACouponShowTheTopTenAndReserve() {
        // `AppTestCase.login` writes the session straight to MMKV.
        login("10001");
        NewGameActivity a = Robolectric.buildActivity(NewGameActivity.class).setup().get();
        View sf = page(a, NewGameSfFragment.class);
        waitFor(() -> adapter(sf, NewGameSfBean.CouponData.class) != null);
        BaseQuickAdapter<NewGameSfBean.CouponData, ?> coupons = adapter(sf, NewGameSfBean.CouponData.class);
        assertEquals("101", coupons.getItem(0).getGameinfo().getGameid());
        row(coupons, 0).findViewById(R.id.tv_get1).performClick();
        // After the claim the list is requested again, so the button's new state comes from the
        // reloaded data.
        waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()) && calls("game_new_list") == 2);
        // The server records coupon 1011 for user 10001.
        assertTrue(server.store.coupons.get("10001").contains("1011"));
        waitFor(() -> adapter(sf, NewGameSfBean.CouponData.class) != null
                && adapter(sf, NewGameSfBean.CouponData.class).getItem(0).getCoupon_list().get(0).getStatus() == 10);
        TextView get = row(adapter(sf, NewGameSfBean.CouponData.class), 0).findViewById(R.id.tv_get1);
        assertEquals("已领取", get.getText().toString());
        get.performClick();
        assertEquals("已领取", ShadowToast.getTextOfLatestToast());
        // Clicking the claimed button only toasts, so there is still one claim request.
        assertEquals(1, calls("get_coupon"));

        // The top list has its own order, not the home order.
        assertEquals(List.of("105", "101", "102", "109", "106", "111", "107", "103", "110"), shown(page(a, NewGameTopFragment.class), NewGameTopBean.class));

        View yy = page(a, NewGameYyFragment.class);
        assertEquals(List.of("104", "108", "112"), shown(yy, NewGameYyBean.class));
        row(adapter(yy, NewGameYyBean.class), 0).findViewById(R.id.tv_yy).performClick();
        waitFor(() -> "预约成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.store.reserved.get("10001").contains("104"));
        // Once reserved the game's status is 1 and its count rises to 357.
        waitFor(() -> adapter(yy, NewGameYyBean.class).getItem(0).getGame_status() == 1);
        assertEquals(357, adapter(yy, NewGameYyBean.class).getItem(0).getAppointment_count());
        TextView reserve = row(adapter(yy, NewGameYyBean.class), 0).findViewById(R.id.tv_yy);
        assertEquals("已预约", reserve.getText().toString());
        reserve.performClick();
        waitFor(() -> "您已预约过该游戏".equals(ShadowToast.getTextOfLatestToast()));
        // The server refuses a second reservation, so the user still has one.
        assertEquals(1, server.store.reserved.get("10001").size());
    }

    @Test
    public void reservingAndClaimingNeedALoginAfterWhichAClaimGoesThrough() {
        NewGameActivity a = Robolectric.buildActivity(NewGameActivity.class).setup().get();
        View yy = page(a, NewGameYyFragment.class);
        waitFor(() -> adapter(yy, NewGameYyBean.class) != null);
        // Logged out, reserving opens the login screen.
        row(adapter(yy, NewGameYyBean.class), 1).findViewById(R.id.tv_yy).performClick();
        started(a, LoginActivity.class);
        View sf = page(a, NewGameSfFragment.class);
        waitFor(() -> adapter(sf, NewGameSfBean.CouponData.class) != null);
        row(adapter(sf, NewGameSfBean.CouponData.class), 1).findViewById(R.id.tv_get2).performClick();
        // Claiming also opened login; the first login intent was removed above, so this one is the
        // claim's.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started(a, LoginActivity.class)).setup().get();
        assertTrue(server.store.reserved.isEmpty() && server.store.coupons.isEmpty());
        // Neither action reached the server before logging in.
        assertEquals(0, calls("reserve") + calls("get_coupon"));

        ((TextView) login.findViewById(R.id.et_user_name)).setText("test001");
        ((TextView) login.findViewById(R.id.et_pass_word)).setText("123456");
        login.findViewById(R.id.tv_login).performClick();
        waitFor(() -> login.isFinishing() && MMkvUtils.getUserCenter() != null);
        // The same claim button works once logged in.
        row(adapter(sf, NewGameSfBean.CouponData.class), 1).findViewById(R.id.tv_get2).performClick();
        waitFor(() -> calls("get_coupon") == 1);
    }
}
