/*
 * Checks that the gift-pack reward page asks the server for a pack's rewards when the pack is
 * tapped, and lists what comes back. setUp gives the server a dispatcher that answers the
 * gift-pack path with two rewards and every other path with a bare success header, then hands the
 * server to Screen.startBackend. The test launches the page for pack type 3 from a plain caller
 * and taps the pack image. It then pulls requests off the server's queue with taken until the
 * gift-pack request arrives.
 */
package com.solrino.person.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screen.laidOut;
import static testsupport.Screen.shows;
import static testsupport.Screen.waitFor;

import android.app.Activity;
import android.os.Looper;
import android.widget.LinearLayout;

import com.solrino.person.R;

import java.util.concurrent.TimeUnit;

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
 * The gift-pack reward page, opened through its launch method: a tap on the pack asks the server for that pack's
 * rewards and the page lists each reward it answers.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardPageTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The answer depends on the encoded path alone, so the giftPackType query never
                // changes it.
                String path = request.getRequestUrl().encodedPath();
                if (path.endsWith("/user/gift/pack/get")) {
                    return new MockResponse().setBody("{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":{\"data\":[\"Gold x10\",\"VIP 3 days\"]}}");
                }
                return new MockResponse().setBody("{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"}}");
            }
        });
        Screen.startBackend(server);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void tappingThePackListsTheRewardsTheServerAnswers() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        RewardActivity.launchForGiftPack(caller, 3);
        RewardActivity page = Robolectric.buildActivity(RewardActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        LinearLayout rewards = page.findViewById(R.id.ll_container);
        // The container is empty before the tap: the rewards come from the request the tap sends.
        assertEquals(0, rewards.getChildCount());

        page.findViewById(R.id.iv_gift).performClick();
        RecordedRequest request = taken("/user/gift/pack/get");
        // The full path carries the /api prefix, and the pack type goes as a query parameter.
        assertEquals("/api/user/gift/pack/get", request.getRequestUrl().encodedPath());
        assertEquals("3", request.getRequestUrl().queryParameter("giftPackType"));
        assertTrue(waitFor(() -> shows(rewards, laidOut("Gold x10")) && shows(rewards, laidOut("VIP 3 days"))));
    }

    /** The next request the page sent to path (the app's other requests answered and passed over). */
    private RecordedRequest taken(String path) throws InterruptedException {
        // Up to 100 tries of 50 ms each, about 5 seconds. Between tries the main looper is idled
        // so the page can run pending work. Returns null when no matching request arrives in time.
        for (int i = 0; i < 100; i++) {
            RecordedRequest request = server.takeRequest(50, TimeUnit.MILLISECONDS);
            // Requests to other paths are taken off the queue and dropped, so a later call sees
            // only what came after them.
            if (request != null && request.getRequestUrl().encodedPath().endsWith(path)) {
                return request;
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        return null;
    }
}
