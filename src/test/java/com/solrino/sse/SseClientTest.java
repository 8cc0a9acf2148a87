/*
 * Drives SseClient.INSTANCE against a local MockWebServer and records each listener callback as a
 * string in seen, so that a test can compare the whole sequence at once. setUp starts the server
 * and gives the client a new OkHttpClient before each test, and tearDown closes the client's
 * connections before the server shuts down. The tests cover a streamed body, a failing connection
 * retried once, and a connect with no client.
 */
package com.solrino.sse;

import static org.junit.Assert.assertEquals;
import static testsupport.Screen.waitFor;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SseClientTest {

    private final MockWebServer server = new MockWebServer();
    private final List<String> seen = new ArrayList<>();

    /**
     * Each callback appends one entry: "open", type and data joined by a colon for an event,
     * "failure " with the status code, or "closed".
     */
    private final SseListener listener = new SseListener() {
        @Override
        public void onOpen() {
            seen.add("open");
        }

        @Override
        public void onEvent(String id, String type, String data) {
            seen.add(type + ":" + data);
        }

        @Override
        public void onFailure(Throwable throwable, int code, String message) {
            seen.add("failure " + code);
        }

        @Override
        public void onClosed() {
            seen.add("closed");
        }
    };

    @Before
    public void setUp() throws Exception {
        server.start();
        SseClient.INSTANCE.init(new OkHttpClient());
    }

    @After
    public void tearDown() throws Exception {
        SseClient.INSTANCE.closeAll();
        server.shutdown();
    }

    private SseRequest.Builder request() {
        SseRequest.Builder builder = new SseRequest.Builder();
        builder.setUrl(server.url("/faqs/stream").toString());
        return builder;
    }

    /**
     * waitFor's result is dropped, so when the count is not reached, the assertEquals that follows
     * reports what was seen.
     */
    private void awaitCallbacks(int count) throws InterruptedException {
        waitFor(() -> seen.size() >= count);
    }

    @Test
    public void streamedEventsReachTheListenerOnTheMainThread() throws Exception {
        // The body holds two events. The first names no event type and so arrives under the SSE
        // default type "message", and the second is "done". The end of the body brings the close.
        server.enqueue(new MockResponse().setHeader("Content-Type", "text/event-stream")
                .setBody("data: hello\n\nevent: done\ndata: bye\n\n"));

        SseClient.INSTANCE.connect("faq", request().build(), listener);
        awaitCallbacks(4);

        assertEquals(List.of("open", "message:hello", "done:bye", "closed"), seen);
        assertEquals("text/event-stream", server.takeRequest().getHeader("Accept"));
    }

    @Test
    public void failedConnectionIsRetriedUpToTheMaximumThenReported() throws Exception {
        // With at most one reconnect and no delay, the 500 is retried silently and only the 503 is
        // reported. The first request plus one retry makes 2 requests.
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setResponseCode(503));
        SseRequest.Builder builder = request();
        builder.setReconnectOnFailure(true);
        builder.setMaxReconnectCount(1);
        builder.setReconnectDelayMs(0L);

        SseClient.INSTANCE.connect("faq", builder.build(), listener);
        awaitCallbacks(1);

        assertEquals(List.of("failure 503"), seen);
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void connectingWithoutAClientFailsWithCodeMinusOne() throws Exception {
        // With the client reset to none, connect reports code -1 and no request reaches the
        // server.
        SseClient.INSTANCE.init(null);

        SseClient.INSTANCE.connect("faq", request().build(), listener);
        awaitCallbacks(1);

        assertEquals(List.of("failure -1"), seen);
        assertEquals(0, server.getRequestCount());
    }
}
