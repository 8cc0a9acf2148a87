/*
 * Drives the message center through two states in one test. First a visitor, with the account
 * cleared, sees a login prompt whose button starts a login activity. Then a user signed in with a
 * token sees the server's sessions; tapping one opens the chat, where two sent texts appear. The
 * dispatcher returns SESSIONS only to session-list requests that carry x-auth-token, so the
 * visitor's page stays empty. Each page is reached through handleScheme and built from the intent
 * that call captured.
 */
package com.solrino.im.center;

import static testsupport.Screen.withText;
import static testsupport.Screen.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screen.laidOut;
import static testsupport.Screen.shows;
import static testsupport.Screen.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solrino.collect.login.LoginDialogActivity;
import com.solrino.collect.login.LoginFullScreenActivity;
import com.solrino.collect.login.account.LoginFactory;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.im.chat.KilaChatListActivity;
import com.solrino.live.network.entity.data.DataLogin;

import chat.JumpServiceLocator;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Screen;

/**
 * The message center, opened by its link, shows its title and lists the server's chat sessions; a tap on one
 * opens the chat, and two messages typed and sent there each show as a bubble with their text. Opened by a visitor, it
 * asks them to log in, and its login button opens the login page.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterPageTest {

    /**
     * Two sessions, Ann (uid 7, "Hi there") and Bo (uid 8, "See you"), each with a text message of
     * msgType 1. The list sits inside data.data.
     */
    private static final String SESSIONS = "{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":{\"data\":["
            + "{\"messageType\":39,\"sessionId\":1,\"userInfo\":{\"id\":7,\"uid\":7,\"nickname\":\"Ann\"},"
            + "\"msgResp\":{\"msgType\":1,\"txtMsgOrLinkMsg\":true,\"txtContentResp\":{\"content\":\"Hi there\"}}},"
            + "{\"messageType\":39,\"sessionId\":2,\"userInfo\":{\"id\":8,\"uid\":8,\"nickname\":\"Bo\"},"
            + "\"msgResp\":{\"msgType\":1,\"txtMsgOrLinkMsg\":true,\"txtContentResp\":{\"content\":\"See you\"}}}]}}";

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // the sessions are a signed-in user's (the request carries the user's token)
                return new MockResponse().setBody(request.getPath().startsWith("/api/personal/letter/session/list")
                        && request.getHeader("x-auth-token") != null ? SESSIONS : "{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"}}");
            }
        });
        Screen.startBackend(server);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void sessionsAreListedAndTwoSentMessagesShowTheirText() throws Exception {
        // a visitor's message center says why it is empty and offers a login button with its word
        LoginInfoManager.getInstance().clearAccount();
        Activity visited = Robolectric.buildActivity(Activity.class).setup().get();
        JumpServiceLocator.getInstance().getImJumpService().handleScheme(Uri.parse("kilaaudio://messagecenter"),
                "messagecenter", visited, "test");
        Intent empty = shadowOf(visited).getNextStartedActivity();
        // handleScheme chooses the target activity, so its class is read from the captured intent
        // rather than named here.
        Activity visitor = Robolectric.buildActivity(activityClass(empty), empty).setup().get();
        View asked = visitor.getWindow().getDecorView();
        String word = visitor.getString(com.solrino.collect.R.string.login);
        assertTrue(waitFor(() -> shows(asked, laidOut(word))));
        assertTrue(shows(asked, laidOut(visitor.getString(com.solrino.collect.R.string.visitor_empty_login_tips))));
        Screen.tap(find(asked, laidOut(word)));
        // Either the full-screen or the dialog login page is accepted, and the failure message
        // names the class that actually opened.
        String login = shadowOf(visitor).getNextStartedActivity().getComponent().getClassName();
        assertTrue(login, login.equals(LoginFullScreenActivity.class.getName())
                || login.equals(LoginDialogActivity.class.getName()));

        // Signs in user 9 with token "token-9". The sessions below appear only if the page's
        // requests then carry the x-auth-token header the dispatcher checks.
        DataLogin me = new DataLogin();
        me.setId(9L);
        me.setNickname("Me");
        me.setIsHasBind(1);
        LoginFactory.getInstance().getLoginUtil().initUserInfo(me, "token-9");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        JumpServiceLocator.getInstance().getImJumpService().handleScheme(Uri.parse("kilaaudio://messagecenter"),
                "messagecenter", host, "test");
        Intent center = shadowOf(host).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(activityClass(center), center).setup().get();
        View list = page.getWindow().getDecorView();
        // Waiting for "See you", the text of the last row, makes sure both rows are bound before
        // the remaining checks.
        assertTrue(waitFor(() -> shows(list, laidOut("See you"))));
        assertTrue(shows(list, laidOut(page.getString(com.solrino.im.R.string.im_message_center_title))));
        assertTrue(shows(list, laidOut("Ann")));
        assertTrue(shows(list, laidOut("Hi there")));
        assertTrue(shows(list, laidOut("Bo")));

        View row = find(list, withText("Ann"));
        // The nickname's text view itself has no click listener, so this climbs parent by parent
        // to the nearest ancestor that has one, which is taken as the row.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(KilaChatListActivity.class.getName(), opened.getComponent().getClassName());
        KilaChatListActivity chat = Robolectric.buildActivity(KilaChatListActivity.class, opened).setup().get();
        View decor = chat.getWindow().getDecorView();
        // the top bar's back, remark, follow and more: each its own picture
        int[] bar = {com.solrino.im.R.id.iv_back_chat_list, com.solrino.im.R.id.iv_remark_name,
                com.solrino.im.R.id.iv_follow_chat_list, com.solrino.im.R.id.iv_show_more_chat_list};
        assertTrue(Screen.ownPictures(chat.findViewById(bar[0]), chat.findViewById(bar[1]), chat.findViewById(bar[2]),
                chat.findViewById(bar[3])));
        EditText input = find(decor, EditText.class);
        assertNotNull(input);
        // The send button is looked up again on each pass, and it must be enabled once the input
        // holds text.
        for (String text : new String[]{"Hello Ann", "See you soon"}) {
            input.setText(text);
            TextView send = find(decor, withText(chat.getString(com.solrino.im.R.string.im_chat_send)));
            assertTrue(send.isEnabled());
            send.performClick();
        }
        // Waiting for the second message before checking the first. The input must be empty after
        // the last send.
        assertTrue(waitFor(() -> shows(decor, laidOut("See you soon"))));
        assertTrue(shows(decor, laidOut("Hello Ann")));
        assertEquals("", input.getText().toString());
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> activityClass(Intent intent) throws ClassNotFoundException {
        // The unchecked cast assumes the named component is an Activity; Class.forName throws if
        // the class is not present.
        return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
    }
}
