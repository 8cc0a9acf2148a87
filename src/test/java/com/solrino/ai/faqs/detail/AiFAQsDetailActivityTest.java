package com.solrino.ai.faqs.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screen.laidOut;
import static testsupport.Screen.shownHolding;
import static testsupport.Screen.shows;
import static testsupport.Screen.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.solrino.ai.faqs.helper.AiFaqsDataHelper;
import com.solrino.kilaaudio.R;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import testsupport.Screen;

/**
 * An AI question from search and a follow-up asked on the answer page go to the answer stream; each streamed
 * answer shows, with its note cards; an answer the server fails shows as failed, and a tap on it asks again.
 */
@RunWith(RobolectricTestRunner.class)
public class AiFAQsDetailActivityTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        // Leaving search forgets the conversation (the helper lives as long as the process).
        AiFaqsDataHelper.INSTANCE.clear();
        server.shutdown();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void searchedQuestionAndFollowUpShowTheirStreamedAnswers() throws Exception {
        Screen.startBackend(server);
        server.enqueue(stream("{\"type\":\"session\",\"session_id\":\"s1\",\"query_id\":\"q1\",\"request_id\":\"r1\"}",
                "{\"type\":\"content\",\"content\":{\"text\":\"Open the wallet \"}}",
                "{\"type\":\"content\",\"content\":{\"text\":\"and pick a pack.\"}}",
                "{\"type\":\"cards\",\"cards\":[{\"itemType\":38,\"imgTxtResp\":{\"id\":5,\"title\":\"Gold guide\"}}]}"));
        server.enqueue(stream("{\"type\":\"content\",\"content\":{\"text\":\"Exchange them for gold.\"}}"));

        // As the search page opens it for an AI question: the search is asked, then the answer page opens.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AiFaqsDataHelper.INSTANCE.sendSearchRequest(1, "How do I buy gold?", "search-1");
        AiFAQsDetailActivity.launchWithQueryType(host, 6);
        Intent intent = shadowOf(host).getNextStartedActivity();
        AiFAQsDetailActivity page = Robolectric.buildActivity(AiFAQsDetailActivity.class, intent).setup().get();
        View list = page.findViewById(R.id.rv_ai_faqs_detail_content);
        RecordedRequest first = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/api/ai/faqs/stream", first.getPath());
        String body = first.getBody().readUtf8();
        assertTrue(body, body.contains("\"query\":\"How do I buy gold?\"") && body.contains("\"search_id\":\"search-1\""));
        assertTrue(waitFor(() -> shows(list, shownHolding("Open the wallet and pick a pack."))));
        // The answer's note cards show too.
        assertTrue(waitFor(() -> shows(list, laidOut("Gold guide"))));

        EditText input = page.findViewById(R.id.et_ai_faqs_input);
        View send = page.findViewById(R.id.iv_ai_faqs_send);
        // Send, back and back-to-bottom each read a word.
        assertTrue(Screen.worded(send) && Screen.worded(page.findViewById(R.id.iv_ai_faqs_back))
                && Screen.worded(page.findViewById(R.id.iv_ai_faqs_back_to_bottom)));
        // Send shows its own picture, not the back button's one for its state.
        Drawable backPicture = page.getDrawable(R.drawable.selector_drawable_back_black);
        backPicture.setState(send.getDrawableState());
        assertFalse(((BitmapDrawable) backPicture.getCurrent()).getBitmap()
                .sameAs(((BitmapDrawable) ((ImageView) send).getDrawable().getCurrent()).getBitmap()));
        // A blank follow-up is not sent.
        input.setText("   ");
        send.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS));

        // The follow-up goes as a finger's tap on send does: through the window, to an enabled button.
        input.setText("And diamonds?");
        shadowOf(Looper.getMainLooper()).idle();
        Screen.tap(send);
        RecordedRequest second = server.takeRequest(5, TimeUnit.SECONDS);
        body = second.getBody().readUtf8();
        assertTrue(body, body.contains("\"query\":\"And diamonds?\"") && body.contains("\"action\":2")
                && body.contains("\"session_id\":\"s1\""));
        assertTrue(waitFor(() -> shows(list, shownHolding("Exchange them for gold."))));
        assertEquals("", input.getText().toString());

        // A follow-up the server fails shows the failed answer; a tap on it asks again and shows the answer.
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(stream("{\"type\":\"content\",\"content\":{\"text\":\"Gems come from tasks.\"}}"));
        input.setText("And gems?");
        shadowOf(Looper.getMainLooper()).idle();
        Screen.tap(send);
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8().contains("\"query\":\"And gems?\""));
        String failed = page.getString(R.string.ai_faqs_answer_failed);
        assertTrue(waitFor(() -> shows(list, laidOut(failed))));
        View failedRow = page.findViewById(R.id.tv_ai_faqs_answer_failed);
        while (!failedRow.hasOnClickListeners()) {
            failedRow = (View) failedRow.getParent();
        }
        failedRow.performClick();
        RecordedRequest retry = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(retry.getBody().readUtf8().contains("\"query\":\"And gems?\""));
        assertTrue(waitFor(() -> shows(list, shownHolding("Gems come from tasks."))));
    }

    private static MockResponse stream(String... frames) {
        StringBuilder body = new StringBuilder();
        for (String frame : frames) {
            body.append("data: ").append(frame).append("\n\n");
        }
        body.append("data: {\"type\":\"done\"}\n\n");
        return new MockResponse().setHeader("Content-Type", "text/event-stream").setBody(body.toString());
    }
}
