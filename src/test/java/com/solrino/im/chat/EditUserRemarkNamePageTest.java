/*
 * Opens the remark-name page the way the chat does, with uid 42, nickname "Nick" and remark "Old",
 * and checks that it was started for a result with request code 999. It then checks three things:
 * the "length/15" counter, that the input cuts text to 15 characters, and that tapping tv_right
 * posts the remark and finishes with RESULT_OK and the remark in result_data.
 */
package com.solrino.im.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screen.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.solrino.im.R;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import testsupport.Screen;

/**
 * The remark-name page, opened as the chat opens it: it shows the friend's nickname and the current remark, keeps a
 * too-long remark to its 15 characters, and saves the new remark on the server and hands it back to the chat.
 */
@RunWith(RobolectricTestRunner.class)
public class EditUserRemarkNamePageTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        Screen.startBackend(server);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void remarkIsCheckedSavedAndHandedBack() throws Exception {
        // One queued success reply, for the single save request.
        server.enqueue(new MockResponse().setBody("{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"}}"));
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        EditUserRemarkNameActivity.launchFromActivity(chat, "chat_page", 42L, "Nick", "Old");
        ShadowActivity.IntentForResult started = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(999, started.requestCode);
        EditUserRemarkNameActivity page = Robolectric.buildActivity(EditUserRemarkNameActivity.class, started.intent)
                .setup().get();
        EditText input = page.findViewById(R.id.et_content);
        TextView count = page.findViewById(R.id.tv_count);
        assertEquals("Nick", ((TextView) page.findViewById(R.id.tv_nick_name)).getText().toString());
        assertEquals("Old", input.getText().toString());
        // "Old" has 3 characters, hence "3/15".
        assertEquals("3/15", count.getText().toString());

        // These are 20 letters; only the first 15 are kept, and the counter reads "15/15".
        input.setText("abcdefghijklmnopqrst");
        assertEquals("abcdefghijklmno", input.getText().toString());
        assertEquals("15/15", count.getText().toString());

        input.setText("Bestie");
        page.findViewById(R.id.tv_right).performClick();
        // takeRequest returns null if nothing arrives within 5 seconds, and the next line then
        // throws.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        assertEquals("/api/user/setUserRemarkName", request.getRequestUrl().encodedPath());
        // The form body must begin with toUid and remarkName; whatever fields follow the "&" are
        // not checked.
        assertTrue(request.getBody().readUtf8().startsWith("toUid=42&remarkName=Bestie&"));
        // The page finishes only after the server answers, which happens off the main thread, so
        // the test waits first.
        waitFor(() -> page.isFinishing());
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        Intent result = shadowOf(page).getResultIntent();
        assertEquals("Bestie", result.getStringExtra("result_data"));
    }
}
