package com.solrino.person.noble;

import static org.junit.Assert.assertEquals;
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

/**
 * Job 20: the noble center asks the server for its noble levels and shows one tab for each; a plain user reads the
 * first level's price and what comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class NobleCenterActivityTest {

    private static final String TABS = "{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":{\"userResp\":{\"uid\":7},"
            + "\"nobleRespList\":[{\"nobleId\":11,\"level\":1,\"name\":\"Knight\",\"noble\":true,\"renewPrice\":300,"
            + "\"firstOpenPrice\":3000,\"firstReturn\":2400,\"renewReturn\":200},"
            + "{\"nobleId\":12,\"level\":2,\"name\":\"Duke\",\"noble\":true,\"renewPrice\":900}]}}";

    private static final String PRIVILEGES = "{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":{\"nobleResp\":"
            + "{\"classificationLightNum\":0,\"classificationTotal\":4,\"userNoblePrivilegeList\":[]}}}";

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void centerShowsTheNobleLevelsTheServerSends() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                return new MockResponse().setBody(path.startsWith("/api/personal/homepage/noble/tab") ? TABS
                        : path.startsWith("/api/personal/homepage/noble/privilege/query") ? PRIVILEGES
                        : "{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"}}");
            }
        });
        Screen.startBackend(server);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NobleCenterActivity.launch(host);
        NobleCenterActivity page = Robolectric.buildActivity(NobleCenterActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        while (request != null && !request.getPath().startsWith("/api/personal/homepage/noble/tab")) {
            request = server.takeRequest(5, TimeUnit.SECONDS);
        }
        assertEquals("GET", request.getMethod());
        View tabs = page.findViewById(R.id.mTabLayout);
        waitFor(() -> shows(tabs, laidOut("Duke")));
        assertTrue(shows(tabs, laidOut("Knight")));
        assertTrue(shows(tabs, laidOut("Duke")));
        // The Knight tab (a plain user lands on the first noble level): its first price and the noble red beans back.
        View decor = page.getWindow().getDecorView();
        waitFor(() -> shows(decor, laidOut("First purchase: 3000 red beans, get 2400 noble red beans back")));
        assertTrue(shows(decor, laidOut("First purchase: 3000 red beans, get 2400 noble red beans back")));
    }
}
