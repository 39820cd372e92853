/*
 * Robolectric tests of the app's two HTTP stacks against the test server. Each presenter is built
 * on a plain AppCompatActivity, its results are collected through observe, and the test waits
 * until they arrive. The game box and trade LoginPresenters log in, and the path of the first
 * recorded call shows which endpoint each stack uses. A third test checks that a no_login answer
 * clears both saved logins and posts a LoginEvent.
 */
package com.altebex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.altebex.game.bean.UserInfo;
import com.altebex.game.http.BaseResult;
import com.altebex.game.presenter.LoginPresenter;
import com.altebex.game.utils.MMkvUtils;
import com.welvivel.jy.event.LiveDataBus;
import com.welvivel.jy.event.LoginEvent;
import com.altebex.game.presenter.MainPresenter;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * The observe callbacks receive untyped results and cast them to BaseResult types; the annotation
 * silences those unchecked casts.
 */
@SuppressWarnings("unchecked")
public class HttpLayerTest extends AppTestCase {

    @Test
    public void gameBoxPresenterLogsInThroughTheServer() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LoginPresenter presenter = new LoginPresenter(activity);
        List<BaseResult<UserInfo>> results = new ArrayList<>();
        presenter.observe(r -> results.add((BaseResult<UserInfo>) r));

        presenter.login("test001", "123456");
        waitFor(() -> !results.isEmpty());
        assertTrue(results.get(0).isOk());
        assertEquals("10001", results.get(0).getData().getUid());
        // The game box stack's path is App while the trade stack's is APP, so each test checks its
        // own entry point.
        assertEquals("App", server.calls.get(0).path);

        // A wrong password still produces a result, marked isErr and carrying the server's
        // message.
        presenter.login("test001", "wrong");
        waitFor(() -> results.size() == 2);
        assertTrue(results.get(1).isErr());
        assertEquals("用户名或密码错误", results.get(1).getMsg());
    }

    @Test
    public void tradePresenterLogsInThroughTheServer() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        com.welvivel.jy.persenter.LoginPresenter presenter = new com.welvivel.jy.persenter.LoginPresenter(activity);
        List<com.welvivel.jy.http.BaseResult<com.welvivel.jy.bean.UserInfo>> results = new ArrayList<>();
        presenter.observe(r -> results.add((com.welvivel.jy.http.BaseResult<com.welvivel.jy.bean.UserInfo>) r));

        presenter.login("test002", "123456");
        waitFor(() -> !results.isEmpty());
        assertTrue(results.get(0).isOk());
        assertEquals("test002", results.get(0).getData().getUsername());
        assertEquals("APP", server.calls.get(0).path);
    }

    @Test
    public void noLoginAnswerClearsTheSavedLoginAndPostsTheEvent() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // A saved login whose token is expired still makes isLogin true before the request.
        UserInfo stale = new com.google.gson.Gson().fromJson("{\"uid\":\"10001\",\"token\":\"expired\"}", UserInfo.class);
        MMkvUtils.saveUserInfo(stale);
        assertTrue(MMkvUtils.isLogin());
        List<LoginEvent> events = new ArrayList<>();
        LiveDataBus.get().with("login", LoginEvent.class).observe(activity, events::add);

        new MainPresenter(activity).getUserInfo();
        waitFor(() -> !events.isEmpty());
        assertEquals("no_login", events.get(0).getState());
        assertFalse(MMkvUtils.isLogin());
        // Both the app's and the trade library's MMkvUtils report logged out after the event.
        assertFalse(com.welvivel.jy.utils.MMkvUtils.isLogin());
    }
}
