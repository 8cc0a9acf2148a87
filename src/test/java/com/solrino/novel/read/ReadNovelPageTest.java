package com.solrino.novel.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screen.laidOut;
import static testsupport.Screen.layOut;
import static testsupport.Screen.shows;
import static testsupport.Screen.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.solrino.novel.util.NovelReadLauncher;

import java.io.IOException;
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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import testsupport.Screen;

/** A chapter opened from the catalog (NovelReadLauncher) loads its read progress and dialogues and shows the first line. */
@RunWith(RobolectricTestRunner.class)
public class ReadNovelPageTest {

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
                switch (url.encodedPath()) {
                    case "/api/novel/query":
                        data = "{\"novelId\":9,\"title\":\"The Lantern Road\",\"novelType\":1}";
                        break;
                    case "/api/novel/chapter/list":
                        data = "{\"total\":2,\"chapters\":[{\"chapterId\":77,\"novelId\":9,\"title\":\"The Gate\",\"chapterRank\":1},"
                                + "{\"chapterId\":78,\"novelId\":9,\"title\":\"The Road\",\"chapterRank\":2}]}";
                        break;
                    case "/api/novel/chapter/progress":
                        data = "{\"novelId\":9,\"chapterId\":77}";
                        break;
                    case "/api/novel/dialog/read/query":
                        data = "{\"chapterId\":77,\"dialogCount\":2,\"pageTotal\":1,\"dialogResps\":["
                                + "{\"dialogId\":1,\"chapterId\":77,\"contentType\":1,\"aside\":true,\"content\":\"The lantern flickered at the gate.\"},"
                                + "{\"dialogId\":2,\"chapterId\":77,\"contentType\":1,\"aside\":true,\"content\":\"Nobody came.\"}]}";
                        break;
                    default:
                        break;
                }
                return new MockResponse().setBody("{\"baseHeader\":{\"code\":200,\"msg\":\"ok\"},\"data\":" + data + "}");
            }
        });
        Screen.startBackend(server);
        // The page hands the player a status text as its music address; on a phone MediaPlayer fails on it
        // with an IOException, which the page catches.
        ShadowMediaPlayer.addException(DataSource.toDataSource("200-is normal read"), new IOException("no such file"));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void chapterOpensAtItsFirstLine() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        NovelReadLauncher.startNovelChapterRead(caller, 1, 9L, 77L, false);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        ReadNovelActivity page = Robolectric.buildActivity(ReadNovelActivity.class, intent).setup().get();

        View decor = page.getWindow().getDecorView();
        assertTrue(waitFor(() -> {
            layOut(decor);
            return shows(decor, laidOut("The lantern flickered at the gate."));
        }));
        HttpUrl dialogs = seen.get("/api/novel/dialog/read/query");
        assertEquals("9", dialogs.queryParameter("novelId"));
        assertEquals("77", dialogs.queryParameter("chapterId"));
    }
}
