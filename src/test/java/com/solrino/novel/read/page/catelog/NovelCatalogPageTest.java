package com.solrino.novel.read.page.catelog;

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

import com.solrino.data.novel.DataNovelDetail;
import com.solrino.live.network.entity.data.DataLogin;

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
 * The catalog, opened from a novel without a chapter list in hand (as the reader and the detail page open it
 * before one is loaded), asks the server for the novel's chapters and lists them under the novel's name.
 */
@RunWith(RobolectricTestRunner.class)
public class NovelCatalogPageTest {

    private final MockWebServer server = new MockWebServer();
    private final Map<String, HttpUrl> seen = new ConcurrentHashMap<>();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                HttpUrl url = request.getRequestUrl();
                seen.put(url.encodedPath(), url);
                String data = "{}";
                if (url.encodedPath().equals("/api/novel/chapter/list")) {
                    data = "{\"total\":2,\"chapters\":[{\"chapterId\":1,\"chapterRank\":1,\"title\":\"The Ferry\"},"
                            + "{\"chapterId\":2,\"chapterRank\":2,\"title\":\"Lanterns at Dusk\"}]}";
                }
                return new MockResponse().setBody("{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":" + data + "}");
            }
        });
        Screen.startBackend(server);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void listsTheChaptersTheServerAnswers() throws Exception {
        DataNovelDetail novel = new DataNovelDetail();
        novel.setNovelId(9L);
        novel.setTitle("The Lantern Road");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        NovelCatalogActivity.start(caller, new DataLogin(), novel, null);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        NovelCatalogActivity page = Robolectric.buildActivity(NovelCatalogActivity.class, intent).setup().get();

        View decor = page.getWindow().getDecorView();
        waitFor(() -> {
            layOut(decor);
            return shows(decor, laidOut("Lanterns at Dusk"));
        });
        HttpUrl chapters = seen.get("/api/novel/chapter/list");
        assertNotNull(chapters);
        assertEquals("9", chapters.queryParameter("novelId"));
        assertTrue(shows(decor, laidOut("The Lantern Road")));
        assertTrue(shows(decor, laidOut("The Ferry")));
        assertTrue(shows(decor, laidOut("Lanterns at Dusk")));
    }
}
