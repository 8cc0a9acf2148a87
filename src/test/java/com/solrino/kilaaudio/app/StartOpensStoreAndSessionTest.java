/*
 * Checks two effects of the app's start. First, the greenDAO session exists and an analytics event
 * from the bind-phone page lands in the store. Second, a server answer with code 10 in its
 * baseHeader signs a logged-in user out and is followed by a logout request. One MockWebServer
 * serves the whole class, so its queued requests and any dispatcher a test sets carry over to
 * tests that run later.
 */
package com.solrino.kilaaudio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screen.waitFor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.solrino.collect.login.bind.BindPhoneNumberActivity;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.common.analytics.db.AnalyticsDBHelper;
import com.solrino.db.data.DataAnalyticsDB;
import com.solrino.db.greendao.GreenDAOManager;
import com.solrino.kilaaudio.user.account.UserAccountActivity;
import com.solrino.live.network.entity.data.DataLogin;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.TimeUnit;


import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import testsupport.Screen;

/**
 * The start opens the app's greenDAO store and registers the session observer: an event the bind-phone page
 * reports is stored and reads back, and a server answer with code 10 signs the user out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartOpensStoreAndSessionTest {

    private static final MockWebServer server = new MockWebServer();

    @BeforeClass
    public static void startServer() throws Exception {
        Screen.startBackend(server);
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void theBindPhonePagesShowEventIsStoredInTheAppStore() throws Exception {
        // Asserted before any page opens, so the session comes from the start alone.
        assertNotNull(GreenDAOManager.getInstance().getDaoSession());
        Application app = RuntimeEnvironment.getApplication();
        BindPhoneNumberActivity.launch(app, false);
        Robolectric.buildActivity(BindPhoneNumberActivity.class, shadowOf(app).getNextStartedActivity()).setup();

        assertTrue(waitFor(() -> {
            List<DataAnalyticsDB> rows = AnalyticsDBHelper.queryAnalyticsData(50);
            // Only the newest returned row is checked; an empty result gives false, so the wait
            // goes on.
            return !rows.isEmpty() && rows.get(rows.size() - 1).getJsonData().contains("user_verify_show_v1");
        }));
    }

    @Test
    public void aServerAnswerWithCode10SignsTheUserOut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DataLogin user = new DataLogin();
        user.setId(42L);
        user.setNickname("Ann");
        LoginFactory.getInstance().getLoginUtil().initUserInfo(user, "token-42");
        // The user is confirmed logged in first, so the later assertFalse shows a change the
        // answers caused.
        assertTrue(LoginFactory.getInstance().getLoginUtil().isLogin());
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only the balance path answers code 10; every other path gets 200 with the same
                // header-only body.
                int code = request.getPath().startsWith("/api/account/balance") ? 10 : 200;
                return new MockResponse().setBody("{\"baseHeader\":{\"code\":" + code + ",\"msg\":\"\"}}");
            }
        });

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserAccountActivity.launch(host);
        Intent page = shadowOf(host).getNextStartedActivity();
        Robolectric.buildActivity(UserAccountActivity.class, page).setup();
        waitFor(() -> !LoginFactory.getInstance().getLoginUtil().isLogin());

        assertFalse(LoginFactory.getInstance().getLoginUtil().isLogin());
        RecordedRequest balance = takeRequestTo("/api/account/balance");
        // The balance call carried the user's token, so it was sent while the user was still
        // signed in.
        assertEquals("token-42", balance.getHeader("x-auth-token"));
        // Requests taken by the call above are gone from the queue, so this finds a logout request
        // recorded after the balance one.
        takeRequestTo("/api/user/logout");
    }

    private static RecordedRequest takeRequestTo(String path) throws InterruptedException {
        // Takes requests in arrival order, each take waiting up to 5 seconds, and consumes and
        // skips those that don't match, including ones left from earlier tests. For example, with
        // /a, /api/account/balance and /api/user/logout queued, a call for the balance path drops
        // /a and returns the second. A null take ends the loop.
        for (RecordedRequest r = server.takeRequest(5, TimeUnit.SECONDS); r != null; r = server.takeRequest(5, TimeUnit.SECONDS)) {
            if (r.getPath().startsWith(path)) {
                return r;
            }
        }
        throw new AssertionError("no request to " + path);
    }
}
