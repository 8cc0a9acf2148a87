/*
 * Opens another user's fans list the way a profile would, with MyFansListActivity.start from a
 * plain activity, and checks both the request and the rows. The dispatcher records each request
 * URL in seen. It answers page 1 of the followers path with two users, Ann and Bo, and every other
 * request with an empty list. After Bo lays out, the first followers request in seen must carry
 * uid 9 and pageNo 1.
 */
package com.solrino.person.sub.fans;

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

/** Another user's fans, opened as the profile's fans link opens them, are fetched page by page and listed. */
@RunWith(RobolectricTestRunner.class)
public class FansListPageTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * The list is written from the server's thread and read from the test's, hence a
     * CopyOnWriteArrayList; it keeps the order in which requests arrived.
     */
    private final List<HttpUrl> seen = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                HttpUrl url = request.getRequestUrl();
                seen.add(url);
                String body = "{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":{\"listData\":[]}}";
                // Only page 1 of the followers path has rows; Bo is marked as followed, and Ann
                // has no follow field.
                if (url.encodedPath().equals("/api/userrelation/getfollowers") && "1".equals(url.queryParameter("pageNo"))) {
                    body = "{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":{\"listData\":["
                            + "{\"user\":{\"uid\":5,\"nickname\":\"Ann\"}},{\"user\":{\"uid\":6,\"nickname\":\"Bo\"},\"follow\":true}]}}";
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
    public void anotherUsersFansAreListed() throws Exception {
        Activity profile = Robolectric.buildActivity(Activity.class).setup().get();
        // The arguments 3 and 9L are passed as given; 9 must come back as the request's uid.
        MyFansListActivity.start(profile, 3, 9L);
        Intent intent = shadowOf(profile).getNextStartedActivity();
        MyFansListActivity page = Robolectric.buildActivity(MyFansListActivity.class, intent).setup().get();
        View decor = page.getWindow().getDecorView();
        // The result of the wait is not asserted; the Ann and Bo checks below fail if the rows
        // never appear.
        waitFor(() -> shows(decor, laidOut("Bo")));
        HttpUrl first = null;
        // Keeps the first followers URL in arrival order, passing over other calls and any later
        // pages.
        for (HttpUrl url : seen) {
            if (first == null && url.encodedPath().equals("/api/userrelation/getfollowers")) {
                first = url;
            }
        }
        assertEquals("9", first.queryParameter("uid"));
        assertEquals("1", first.queryParameter("pageNo"));
        assertTrue(shows(decor, laidOut("Ann")));
        assertTrue(shows(decor, laidOut("Bo")));
    }
}
