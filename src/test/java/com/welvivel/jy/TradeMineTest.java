/*
 * Robolectric tests of the screens that list what a user has claimed: order messages, game
 * accounts and gift card codes. Each test logs a user in, then changes the server's store in one
 * of two ways: it claims through GameDetailsPresenter with claim, or it writes straight into the
 * Store user. It then builds a screen and reads its rows through the row and text helpers of
 * TradePointsTest. The screens load asynchronously, so each read first waits on the adapter's
 * data.
 */
package com.welvivel.jy;

import static com.welvivel.jy.TradePointsTest.login;
import static com.welvivel.jy.TradePointsTest.row;
import static com.welvivel.jy.TradePointsTest.text;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.altebex.game.AppTestCase;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.google.gson.JsonObject;
import com.welvivel.jy.activity.MessageActivity;
import com.welvivel.jy.activity.MyGameAccountActivity;
import com.welvivel.jy.activity.MyGameCardActivity;
import com.welvivel.jy.adapter.MyGameAccountAdapter;
import com.welvivel.jy.persenter.GameDetailsPresenter;
import com.welvivel.jy.view.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stub.Store;

public class TradeMineTest extends AppTestCase {

    /** Claims through the game details presenter: accounts by cid, then gift cards by cardid. */
    private static void claim(String[] cids, String... cardids) {
        // The presenter only needs a host activity, so a bare AppCompatActivity set up by
        // Robolectric serves. Each answer it delivers is appended to answers, so the list grows by
        // one per finished request.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GameDetailsPresenter p = new GameDetailsPresenter(host);
        List<Object> answers = new ArrayList<>();
        p.observe(answers::add);
        // one at a time, so that the server sees them in this order
        for (String cid : cids) {
            // Taking the count and waiting for it to grow holds back the next request until this
            // one is answered. With cids c1 and c2, c2 is sent only after c1's answer arrives.
            int before = answers.size();
            p.usernumget(null, cid);
            waitFor(() -> answers.size() > before);
        }
        for (String cardid : cardids) {
            int before = answers.size();
            p.getCard(cardid);
            waitFor(() -> answers.size() > before);
        }
    }

    /**
     * If nothing was copied, getPrimaryClip gives null, and the test ends with a
     * NullPointerException rather than an assertion failure.
     */
    private static String clip(Context c) {
        return ((ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void theOrderMessageOfAClaimedAccountShowsItsAccountAndPassword() {
        login("10001");
        claim(new String[]{"c1"});
        MessageActivity a = Robolectric.buildActivity(MessageActivity.class).setup().get();
        View msg = row(a, R.id.recyclerView, 0);
        assertEquals("账号领取成功", text(msg, R.id.tv_msgtitle));
        assertEquals("仙剑奇缘", text(msg, R.id.tv_game_name));

        msg.findViewById(R.id.tv_copy_url).performClick();
        assertEquals("领号成功", ShadowToast.getTextOfLatestToast());
        msg.findViewById(R.id.tv_info).performClick();
        // The latest dialog must be the one the tv_info click opened, so the click has to show it
        // before returning.
        Dialog pop = ShadowDialog.getLatestDialog();
        assertEquals("账号：xj_0001", text(pop.getWindow().getDecorView(), R.id.tv_account));
        assertEquals("密码：xj111111", text(pop.getWindow().getDecorView(), R.id.tv_pass));
        pop.findViewById(R.id.tv_copy_pass).performClick();
        assertEquals("xj111111", clip(a));
    }

    @Test
    public void myGameAccountsListTheClaimedAccountsNewestFirst() {
        login("10001");
        claim(new String[]{"c1", "c2"});
        MyGameAccountActivity a = Robolectric.buildActivity(MyGameAccountActivity.class).setup().get();
        // Reading row 1 first makes row() wait until both claimed accounts are loaded. c2 was
        // claimed last, so its account is expected on top.
        assertEquals("xj_0001", text(row(a, R.id.recyclerView, 1), R.id.tv_username));
        View first = row(a, R.id.recyclerView, 0);
        assertEquals("sg_0001", text(first, R.id.tv_username));
        first.findViewById(R.id.tv_copy_account).performClick();
        assertEquals("sg_0001", clip(a));
        first.findViewById(R.id.tv_copy_pass).performClick();
        assertEquals("sg111111", clip(a));
    }

    @Test
    public void myGameAccountsPageUntilTheEnd() {
        Store.User u = login("10001");
        // Six accounts go straight into the user's store entry, with no claims. That is one more
        // than the five the first page is expected to hold.
        for (int i = 1; i <= 6; i++) {
            JsonObject num = new JsonObject();
            num.addProperty("gamename", "仙剑奇缘");
            num.addProperty("username", "xj_" + i);
            u.usernums.add(num);
        }
        MyGameAccountActivity a = Robolectric.buildActivity(MyGameAccountActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        MyGameAccountAdapter adapter = (MyGameAccountAdapter) list.getAdapter();
        waitFor(() -> adapter.getData().size() == 5);
        // The first page holds five of the six rows. This request for the next page brings only
        // the one account left.
        adapter.getLoadMoreModule().loadMoreToLoading();
        waitFor(() -> adapter.getData().size() == 6);
        // xj_1 was added first, so newest-first order puts it last, at index 5.
        assertEquals("xj_1", adapter.getData().get(5).getUsername());
        adapter.getLoadMoreModule().loadMoreToLoading();
        // A third request finds nothing more, so the module must reach End and the size stays 6.
        waitFor(() -> adapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.End);
        assertEquals(6, adapter.getData().size());
    }

    @Test
    public void myGameCardsGroupTheClaimedCodesByGame() {
        login("10001");
        claim(new String[0], "301", "303", "302");
        MyGameCardActivity a = Robolectric.buildActivity(MyGameCardActivity.class).setup().get();
        View sg = row(a, R.id.recyclerView, 0);
        assertEquals("三国霸业", text(sg, R.id.tv_gamename));
        View xj = row(a, R.id.recyclerView, 1);
        assertEquals("仙剑奇缘", text(xj, R.id.tv_gamename));
        // Each game row holds its own list of codes. The row overload that takes a RecyclerView
        // reads this nested list, waiting on its own adapter.
        View code = row((RecyclerView) xj.findViewById(R.id.recyclerView), 0);
        assertEquals("新手礼包", text(code, R.id.tv_cardname));
        assertEquals("激活码：XJNEW0001", text(code, R.id.tv_card));
        assertEquals(1, ((RecyclerView) xj.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        code.findViewById(R.id.tv_copy).performClick();
        assertEquals("XJNEW0001", clip(a));
    }

    @Test
    public void theListsAreTheUsersOwn() {
        login("10001");
        claim(new String[]{"c1"}, "301");
        login("10002");
        for (Class<? extends AppCompatActivity> screen : List.of(MessageActivity.class, MyGameAccountActivity.class, MyGameCardActivity.class)) {
            AppCompatActivity a = Robolectric.buildActivity(screen).setup().get();
            RecyclerView list = a.findViewById(R.id.recyclerView);
            // An empty list is also what a screen shows before its request returns, so the check
            // must wait for the refresh to end, or it would pass without testing anything. row()
            // cannot be used here, since it waits for data that never comes.
            waitFor(() -> !((SwipeRefreshLayout) a.findViewById(R.id.refreshLayout)).isRefreshing());
            assertEquals(0, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        }
    }
}
