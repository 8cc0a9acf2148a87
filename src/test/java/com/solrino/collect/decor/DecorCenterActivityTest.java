package com.solrino.collect.decor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screen.laidOut;
import static testsupport.Screen.shows;
import static testsupport.Screen.waitFor;

import android.app.Activity;
import android.view.View;

import com.solrino.kilaaudio.R;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.Screen;

/** Job 22: the decor center asks the server for its tabs and shows one tab for each. */
@RunWith(RobolectricTestRunner.class)
public class DecorCenterActivityTest {

    private static final String TABS = "{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":{\"tabList\":["
            + "{\"tabId\":1,\"name\":\"Frames\"},{\"tabId\":2,\"name\":\"Bubbles\"}]}}";

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void decorCenterShowsTheTabsTheServerSends() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody(request.getPath().startsWith("/api/dress/center/tab/list")
                        ? TABS : "{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"}}");
            }
        });
        Screen.startBackend(server);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DecorCenterActivity.start(host, 0);
        DecorCenterActivity page = Robolectric.buildActivity(DecorCenterActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        while (request != null && !request.getPath().startsWith("/api/dress/center/tab/list")) {
            request = server.takeRequest(5, TimeUnit.SECONDS);
        }
        assertNotNull(request);
        assertEquals("GET", request.getMethod());
        View tabs = page.findViewById(R.id.tab_layout);
        waitFor(() -> shows(tabs, laidOut("Bubbles")));
        assertTrue(shows(tabs, laidOut("Frames")));
        assertTrue(shows(tabs, laidOut("Bubbles")));
    }
}
