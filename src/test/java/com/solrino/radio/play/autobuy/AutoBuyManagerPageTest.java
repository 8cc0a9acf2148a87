/*
 * Checks under Robolectric that the auto-buy page, started through its Starter, asks for its first
 * page of 20 rows with no maxTimestamp, lays out the two dramas the server answers, and that a
 * click on the first row's selected switch posts radioDramaId=101 with autoBuy=0 and leaves the
 * shown switch enabled and unselected. The dispatcher answers list requests with two dramas, or an
 * empty list when maxTimestamp is given, and answers toggle posts with the autoBuy value the form
 * asked for. It queues every request in seen, and next drains that queue up to the first request
 * whose path starts with a given prefix.
 */
package com.solrino.radio.play.autobuy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screen.laidOut;
import static testsupport.Screen.shows;
import static testsupport.Screen.waitFor;
import static testsupport.Screen.layOut;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.radio.R;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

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
 * The auto-buy page, opened as the player's menu opens it, lists the dramas the server answers and sends a
 * tapped row's switch to the server, showing the state the server confirms.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoBuyManagerPageTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * Every request the dispatcher answers, in arrival order; the test thread consumes it only
     * through next.
     */
    private final BlockingQueue<RecordedRequest> seen = new LinkedBlockingQueue<>();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                String data = "{}";
                // The list path also starts with the toggle path, so it must be tested first, or
                // list requests would get the toggle answer.
                if (path.startsWith("/api/radio/drama/auto/buy/list")) {
                    // A request carrying maxTimestamp asks for a later page and gets an empty
                    // list, so only the first page's two dramas are ever answered.
                    data = path.contains("maxTimestamp") ? "{\"data\":[]}"
                            : "{\"data\":[{\"radioDramaId\":101,\"title\":\"Night Harbour\",\"autoBuyTime\":2000},"
                            + "{\"radioDramaId\":102,\"title\":\"Glass Tide\",\"autoBuyTime\":1000}]}";
                } else if (path.startsWith("/api/radio/drama/auto/buy")) {
                    // The body is read from a clone, so the buffer the test reads later still
                    // holds the whole form; the answer is autoBuy 0 when the form asks for 0, else
                    // 1.
                    data = request.getBody().clone().readUtf8().contains("autoBuy=0") ? "{\"autoBuy\":0}" : "{\"autoBuy\":1}";
                }
                // the test reads the body it is handed, so the answer is chosen before the request is handed on
                seen.add(request);
                return new MockResponse().setBody("{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":" + data + "}");
            }
        });
        Screen.startBackend(server);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Requests to other paths are taken off the queue and dropped until one matches; each poll
     * waits up to 5 seconds, and a timeout fails the test naming the awaited path.
     */
    private RecordedRequest next(String pathStart) throws InterruptedException {
        while (true) {
            RecordedRequest request = seen.poll(5, java.util.concurrent.TimeUnit.SECONDS);
            assertNotNull("no request to " + pathStart, request);
            if (request.getPath().startsWith(pathStart)) {
                return request;
            }
        }
    }

    @Test
    public void listsTheServersDramasAndSwitchesOneOff() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AutoBuyManagerActivity.Starter.start(caller);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        AutoBuyManagerActivity page = Robolectric.buildActivity(AutoBuyManagerActivity.class, intent).setup().get();

        RecordedRequest list = next("/api/radio/drama/auto/buy/list");
        // The first page asks for 20 rows and, being the first, carries no maxTimestamp.
        assertEquals("20", list.getRequestUrl().queryParameter("pageSize"));
        assertEquals(null, list.getRequestUrl().queryParameter("maxTimestamp"));
        RecyclerView rows = page.findViewById(R.id.swipe_target);
        assertTrue(waitFor(() -> rows.getAdapter().getItemCount() >= 2));
        layOut(page.getWindow().getDecorView());
        assertTrue(shows(rows, laidOut("Night Harbour")));
        assertTrue(shows(rows, laidOut("Glass Tide")));

        // The switch starts selected, so the click is a switch-off, which the form checked below
        // must carry as autoBuy=0.
        assertTrue(firstSwitch(rows).isSelected());
        firstSwitch(rows).performClick();
        RecordedRequest toggle = next("/api/radio/drama/auto/buy");
        assertEquals("POST", toggle.getMethod());
        // This read gets the full form because the dispatcher only read a clone of it.
        String form = toggle.getBody().readUtf8();
        assertTrue(form, form.contains("radioDramaId=101") && form.contains("autoBuy=0"));
        // a rebind may give the row a new holder: read the switch the list shows now, in the state the server confirmed
        assertTrue(waitFor(() -> {
            View shown = firstSwitch(rows);
            return shown != null && shown.isEnabled() && !shown.isSelected();
        }));
    }

    /** The first row's switch as the list shows it now; null while the row has no holder. */
    private static View firstSwitch(RecyclerView rows) {
        // Null when position 0 has no bound holder at the moment, for example during a rebind; the
        // polling caller then tries again.
        RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(0);
        return row == null ? null : row.itemView.findViewById(R.id.iv_switch);
    }
}
