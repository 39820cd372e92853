package com.altebex.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qiyukf.unicorn.api.Unicorn;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stub.GameBoxBase;
import stub.Store;
import stub.StubServer;

/**
 * Every test runs the app against the stand-in server on 127.0.0.1, reset to its seed data.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /**
     * One server per JVM, shared by all tests, so it must be reset before each test.
     */
    protected static final StubServer server = StubServer.shared();

    @Before
    public void resetServer() throws Exception {
        server.reset();
        // activities of earlier tests are never destroyed: drop the observers they left on both event buses
        Field map = com.welvivel.jy.event.LiveDataBus.class.getDeclaredField("map");
        map.setAccessible(true);
        ((Map<?, ?>) map.get(com.welvivel.jy.event.LiveDataBus.get())).clear();
        ((Map<?, ?>) map.get(com.altebex.game.event.LiveDataBus.get())).clear();
        // FileProvider keeps the roots it first saw in a static map, while each test has its own files dir
        Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** The QiYu stand-in keeps the chats asked for in statics: each test starts with only what its own launch asked. */
    @After
    public void forgetChats() {
        Unicorn.openedServices.clear();
    }

    /** Logs the seed user in as the app does after a login: its session and user centre saved on the device. */
    public static Store.User login(String uid) {
        // Writes the server's JSON straight into the default MMKV under userinfo, usercenter and
        // islogin, without going through MMkvUtils.
        Store.User u = server.store.users.get(uid);
        server.store.login(u);
        MMKV kv = MMKV.defaultMMKV();
        kv.encode("userinfo", GameBoxBase.userInfo(server.store, u).toString());
        kv.encode("usercenter", GameBoxBase.userCenter(server.store, u).toString());
        kv.encode("islogin", true);
        return u;
    }

    /** The view showing this text (buttons without an id). */
    public static View byText(View v, String text) {
        // contentEquals also matches Spanned text. The search is depth-first in child order, and
        // the first match wins; null if none.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = byText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds (answers arrive from Rx's io threads). */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is ten seconds of wall-clock time, since answers come from other threads.
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs everything due on the main looper, including answers that io threads posted
            // since the last pass.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The condition is checked before the deadline, so one that already holds never fails.
            // The error lists the last toast and the apis called.
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out; toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
                        + "; requests: " + server.calls.stream().map(r -> r.str("api")).collect(java.util.stream.Collectors.toList()));
            }
            try {
                // Gives the io threads time to answer between passes.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
