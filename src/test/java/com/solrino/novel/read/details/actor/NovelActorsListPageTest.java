/*
 * Tests paging in the novel actors list against a mock server. The server records every request to
 * the dub list path in order, and answers page 1 with two novels, page 2 with one and any other
 * page with none. The test opens the list for user 7, lets the first page and the list's own
 * refresh settle, then sends a hand-built swipe up from near the bottom. It checks that a third
 * request asks for page 2 and that its novel is appended below the first two.
 */
package com.solrino.novel.read.details.actor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screen.laidOut;
import static testsupport.Screen.layOut;
import static testsupport.Screen.shows;
import static testsupport.Screen.waitFor;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;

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

/**
 * The novels a user voiced (NovelActorsListActivity.start): pulled up at its end, the list asks for the next page
 * and shows its novels under the first page's.
 */
@RunWith(RobolectricTestRunner.class)
public class NovelActorsListPageTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * Holds only dub list requests, in arrival order, so index 2 is the third such request.
     */
    private final List<HttpUrl> seen = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                HttpUrl url = request.getRequestUrl();
                String novels = "[]";
                if (url.encodedPath().equals("/api/novel/dub/list")) {
                    seen.add(url);
                    novels = "1".equals(url.queryParameter("pageNo"))
                            ? "[{\"novelId\":1,\"title\":\"First Light\"},{\"novelId\":2,\"title\":\"Second Tide\"}]"
                            : "2".equals(url.queryParameter("pageNo")) ? "[{\"novelId\":3,\"title\":\"Third Bell\"}]" : "[]";
                }
                // Every other path gets an empty novels list in the same envelope.
                return new MockResponse().setBody("{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":{\"novels\":" + novels + "}}");
            }
        });
        Screen.startBackend(server);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void pulledUpAtItsEndListsPageTwoUnderPageOne() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NovelActorsListActivity.start(host, 7L, "Mira Vale");
        NovelActorsListActivity page = Robolectric.buildActivity(NovelActorsListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        View decor = page.getWindow().getDecorView();
        // page 1 comes back before the list's own refresh (200 ms on its clock) asks for page 1 again
        for (int i = 0; i < 200 && !shows(decor, laidOut("Second Tide")); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            layOut(decor);
        }
        SwipeToLoadLayout pull = Screen.find(decor, SwipeToLoadLayout.class);
        // Waits for both page-1 requests and for the refresh to end before the pull starts.
        assertTrue(waitFor(() -> seen.size() == 2 && !pull.isRefreshing()));
        // a finger pulls the list up past its end and lets go
        long now = SystemClock.uptimeMillis();
        // Sends eleven events 16 ms apart: DOWN at i 0, MOVE for 1 to 9, and UP at 10. The finger
        // starts 20 px above the bottom edge and rises 60 px a step, capped at step 9, so it
        // reaches height minus 560 and lets go there.
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(now, now + i * 16L, action, pull.getWidth() / 2f,
                    pull.getHeight() - 20 - Math.min(i, 9) * 60, 0);
            pull.dispatchTouchEvent(event);
            event.recycle();
        }
        assertTrue(waitFor(() -> seen.size() == 3));
        // 7 is the uid given to start, and page 2 follows the page 1 already shown.
        assertEquals("7", seen.get(2).queryParameter("uid"));
        assertEquals("2", seen.get(2).queryParameter("pageNo"));
        // page 2's novel comes under page 1's, which stay listed
        assertTrue(waitFor(() -> {
            layOut(decor);
            return shows(decor, laidOut("Third Bell"));
        }));
        RecyclerView list = Screen.find(decor, RecyclerView.class);
        // Three items means page 1's two were kept once and page 2's one was added; a replaced or
        // doubled page 1 would give another count.
        assertEquals(3, list.getAdapter().getItemCount());
        // Tops increase from First Light to Second Tide to Third Bell, so the new novel is placed
        // last.
        assertTrue(Screen.onScreen(Screen.find(decor, laidOut("First Light"))).top
                < Screen.onScreen(Screen.find(decor, laidOut("Second Tide"))).top);
        assertTrue(Screen.onScreen(Screen.find(decor, laidOut("Second Tide"))).top
                < Screen.onScreen(Screen.find(decor, laidOut("Third Bell"))).top);
    }
}
