/*
 * Opens an album through the app's jump helper against a MockWebServer that answers the
 * record-detail and version-2 set-list paths with one canned album and two tracks, then checks the
 * routing, the query parameters both requests carried and the text the page shows, ending on the
 * tip row. Every other path answers an empty data object inside the same success envelope, and the
 * last URL per path is kept in a concurrent map the test reads after the page fills in.
 */
package com.solrino.radio.music.detail;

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

import com.solrino.data.radio.DataRadioDetailJump;
import com.solrino.radio.R;
import com.solrino.radio.play.jump.RadioDramaJumper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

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
 * An album opened from a list (RadioDramaJumper) shows the detail and the tracks the server answers, and, open to tips,
 * its tip row.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumDetailPageTest {

    /**
     * A fresh server and map for each test, since JUnit makes a new instance per test.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Filled on the server's thread and read on the test thread, hence the concurrent map.
     */
    private final Map<String, HttpUrl> seen = new ConcurrentHashMap<>();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                HttpUrl url = request.getRequestUrl();
                seen.put(url.encodedPath(), url);
                // isDramaFeed 1 is the only field here tied to the tip check, which expects this
                // album to show its tip row.
                String drama = "{\"radioDramaId\":44,\"bizType\":106,\"title\":\"Harbour Songs\",\"desc\":\"Songs from the pier\","
                        + "\"isDramaFeed\":1}";
                String data = "{}";
                if (url.encodedPath().equals("/api/radio/drama/record/detail")) {
                    // The record-detail answer nests the album under radioDramaResp, while the set
                    // list nests it under radioDramaResponse.
                    data = "{\"radioDramaResp\":" + drama + "}";
                } else if (url.encodedPath().equals("/api/radio/drama/set/simple/list/v2")) {
                    data = "{\"radioDramaResponse\":" + drama + ",\"totalCount\":2,\"radioDramaSetList\":["
                            + "{\"setId\":1,\"setTitle\":\"Low Tide\"},{\"setId\":2,\"setTitle\":\"Lighthouse\"}]}";
                }
                // Each answer is wrapped in a baseHeader with code 200 around the path's data.
                return new MockResponse().setBody("{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":" + data + "}");
            }
        });
        // Runs before the page is built, so the page's requests reach this dispatcher.
        Screen.startBackend(server);
    }

    @After
    public void tearDown() throws Exception {
        // Releases the port before the next test's server starts.
        server.shutdown();
    }

    @Test
    public void showsTheAlbumAndItsTracks() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        RadioDramaJumper.INSTANCE.jumpToRadioDetail(caller, new DataRadioDetailJump.Builder().radioDramaId(44L).bizType(106).build());
        Intent intent = shadowOf(caller).getNextStartedActivity();
        // bizType 106 is expected to route to AlbumDetailActivity rather than the drama detail
        // page.
        assertEquals(AlbumDetailActivity.class.getName(), intent.getComponent().getClassName());
        AlbumDetailActivity page = Robolectric.buildActivity(AlbumDetailActivity.class, intent).setup().get();

        View decor = page.getWindow().getDecorView();
        // The wait's result is not asserted; the checks that follow fail instead if the tracks
        // never appear.
        waitFor(() -> {
            layOut(decor);
            return shows(decor, laidOut("Lighthouse"));
        });
        HttpUrl detail = seen.get("/api/radio/drama/record/detail");
        assertNotNull(detail);
        assertEquals("44", detail.queryParameter("radioDramaId"));
        // Both the id and the bizType from the jump travel as query parameters of the detail
        // request.
        assertEquals("106", detail.queryParameter("bizType"));
        // The track list was asked for with the same album id, 44.
        assertEquals("44", seen.get("/api/radio/drama/set/simple/list/v2").queryParameter("radioDramaId"));
        assertTrue(shows(decor, laidOut("Harbour Songs")));
        assertTrue(shows(decor, laidOut("Songs from the pier")));
        assertTrue(shows(decor, laidOut("Low Tide")));
        assertTrue(shows(decor, laidOut("Lighthouse")));
        // The album is open to tips: its tip row is titled for the ranking it lists beside the title.
        assertTrue(shows(page.findViewById(R.id.feed_view), laidOut("Tip ranking")));
    }
}
