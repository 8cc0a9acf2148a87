/*
 * Runs the topic square under Robolectric against a MockWebServer whose dispatcher records every
 * request URL in seen and answers by path. The tab request and the tab-7 topic list get canned
 * JSON, and every other request gets a bare success header. The test starts the page from the
 * intent that Starter fires, waits until the first topic is laid out, and then scans seen for two
 * things: that the tabs were asked for, and that the tab-7 list asked for page 1.
 */
package com.solrino.group.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screen.laidOut;
import static testsupport.Screen.shows;
import static testsupport.Screen.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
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

/** The topic square, opened as the community links open it, shows the server's tabs and the first tab's topics. */
@RunWith(RobolectricTestRunner.class)
public class TopicSquarePageTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * The dispatcher adds to this list on the server's thread while the test reads it on the main
     * thread, so it uses a copy-on-write list to allow that.
     */
    private final List<HttpUrl> seen = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                HttpUrl url = request.getRequestUrl();
                seen.add(url);
                // Default reply: a code-200 header with no data, so any request not matched below
                // still gets a well-formed empty answer.
                String body = "{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"}}";
                if (url.encodedPath().equals("/api/group/topic/square/tab")) {
                    body = "{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":{\"tabList\":["
                            + "{\"id\":7,\"name\":\"Hot\"},{\"id\":8,\"name\":\"New\"}]}}";
                } else if (url.encodedPath().equals("/api/group/topic/square") && "7".equals(url.queryParameter("id"))) {
                    // Only tab id 7, the first of the two tabs, has topics, so "Cats" appearing
                    // shows that the page loaded the first tab's list. "Dogs" has no count or
                    // time.
                    body = "{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":{\"activityList\":["
                            + "{\"id\":71,\"title\":\"Cats\",\"timelineCount\":12,\"hotTime\":\"2 hours ago\"},{\"id\":72,\"title\":\"Dogs\"}]}}";
                }
                return new MockResponse().setBody(body);
            }
        });
        Screen.startBackend(server);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void tabsAndTheFirstTabsTopicsShow() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TopicSquareActivity.Starter.start(host);
        // Robolectric records the started intent instead of launching it, so the page is built
        // from exactly what Starter sent.
        Intent intent = shadowOf(host).getNextStartedActivity();
        TopicSquareActivity page = Robolectric.buildActivity(TopicSquareActivity.class, intent).setup().get();
        View decor = page.getWindow().getDecorView();
        waitFor(() -> shows(decor, laidOut("Cats")));
        boolean tabsAsked = false;
        HttpUrl list = null;
        for (HttpUrl url : seen) {
            tabsAsked |= url.encodedPath().equals("/api/group/topic/square/tab");
            if (url.encodedPath().equals("/api/group/topic/square") && "7".equals(url.queryParameter("id"))) {
                list = url;
            }
        }
        assertTrue(tabsAsked);
        assertEquals("1", list.queryParameter("page"));
        assertTrue(shows(decor, laidOut("Hot")));
        assertTrue(shows(decor, laidOut("New")));
        assertTrue(shows(decor, laidOut("Cats")));
        assertTrue(shows(decor, laidOut("Dogs")));
        // The line is built from timelineCount 12 and hotTime "2 hours ago".
        assertTrue(shows(decor, laidOut("12 posts · 2 hours ago")));
    }
}
