/*
 * Opens a private chat with user 99 as a profile would and sends "hello there". With no IM server
 * the send fails, and the status view iv_status becomes shown and clickable with wording. Its tag
 * is kept, the mark is tapped to open a popup offering "Resend", and tapping that must change the
 * tag.
 */
package com.solrino.im.chat;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screen.laidOut;
import static testsupport.Screen.waitFor;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.solrino.im.R;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import testsupport.Screen;

/**
 * A private chat, opened as a profile opens it, with no IM server: a message sent fails and shows its worded retry
 * mark; the mark's Resend sends the message again.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrivateChatResendPageTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void aFailedMessageIsResentFromItsRetryMark() throws Exception {
        // Twenty code-200 replies are queued before the backend starts, so the page's HTTP calls
        // during the test get answers.
        for (int i = 0; i < 20; i++) {
            server.enqueue(new MockResponse().setBody("{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"}}"));
        }
        Screen.startBackend(server);
        Activity profile = Robolectric.buildActivity(Activity.class).setup().get();
        KilaChatListActivity.startChat(profile, 0L, 99L, "Ann", false);
        KilaChatListActivity page = Robolectric.buildActivity(KilaChatListActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        View decor = page.getWindow().getDecorView();
        Screen.find(decor, EditText.class).setText("hello there");
        Screen.tap(Screen.find(decor, laidOut(page.getString(R.string.im_chat_send))));
        // The mark counts as failed only once it exists, is shown and is clickable; before that
        // the send may still be in flight.
        assertTrue(waitFor(() -> decor.findViewById(R.id.iv_status) != null
                && decor.findViewById(R.id.iv_status).isShown() && decor.findViewById(R.id.iv_status).isClickable()));
        View mark = decor.findViewById(R.id.iv_status);
        assertTrue(Screen.worded(mark));
        // The tag identifies the sent message, and it is compared with equals after the resend.
        Object sent = mark.getTag();

        Screen.tap(mark);
        // The popup is taken from the application's record of the most recently shown popup
        // window.
        PopupWindow retry = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(retry.isShowing() && Screen.shows(retry.getContentView(), laidOut("Resend")));
        Screen.tap(retry.getContentView());
        // the message goes out again under a new client id
        assertTrue(waitFor(() -> !sent.equals(decor.findViewById(R.id.iv_status).getTag())));
    }
}
