/*
 * Opens a novel's details page from a parameter holding only novel id 9, scrolls its list until
 * the catalog entry shows, clicks it, and builds the catalog page from the intent that starts. A
 * mock server answers the novel, chapter info, tip and chapter list paths with canned data and
 * keeps the last URL for each path. The test checks that the catalog asked for novel 9's chapters
 * and lists both chapter titles under the novel's title, with a worded back button.
 */
package com.solrino.novel.read.page.catelog;

import static testsupport.Screen.shown;
import static testsupport.Screen.find;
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

import com.solrino.novel.R;
import com.solrino.novel.read.details.NovelDetailsActivity;
import com.solrino.data.novel.DataNovelDetailParam;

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
import org.robolectric.annotation.GraphicsMode;

import testsupport.Screen;

/**
 * The novel's detail page (opened as the reader opens it) shows its catalog entry in the chapter section; the
 * catalog it opens, with no chapter list in hand, asks the server for the novel's chapters and lists them
 * under the novel's name.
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
                // Keyed by path, so each entry holds the latest request on that path.
                seen.put(url.encodedPath(), url);
                String data = "{}";
                if (url.encodedPath().equals("/api/novel/query")) {
                    // This is novel 9, titled The Lantern Road, which the catalog must show.
                    data = "{\"novelId\":9,\"title\":\"The Lantern Road\",\"novelType\":1,\"isSerialized\":1,\"publishedChapterCount\":2,\"userResp\":{\"id\":5,\"uid\":5,\"nickname\":\"Ann\"}}";
                } else if (url.encodedPath().equals("/api/novel/chapter/info/list")) {
                    data = "{\"chapters\":[{\"chapterId\":1,\"chapterRank\":1,\"novelId\":9,\"title\":\"The Ferry\"},"
                            + "{\"chapterId\":2,\"chapterRank\":2,\"novelId\":9,\"title\":\"Lanterns at Dusk\"}]}";
                } else if (url.encodedPath().equals("/api/tip/get/model")) {
                    data = "{\"tipAmount\":0,\"userRespList\":[]}";
                } else if (url.encodedPath().equals("/api/novel/chapter/list")) {
                    // This is the chapter list the catalog is checked against, asked for with
                    // novelId 9; unlike the info list body, it carries no novelId per chapter.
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
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void listsTheChaptersTheServerAnswers() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        DataNovelDetailParam param = new DataNovelDetailParam();
        // The id 9 is the only field set on the parameter, and it matches the mock novel.
        param.setNovelId(9L);
        NovelDetailsActivity.startFromParam(caller, param);
        NovelDetailsActivity detail = Robolectric.buildActivity(NovelDetailsActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        View detailDecor = detail.getWindow().getDecorView();
        String catalog = detail.getString(R.string.novel_catalog);
        RecyclerView items = detail.findViewById(R.id.swipe_target);
        // The chapter section sits under the novel's header: the user scrolls down to it.
        assertTrue(waitFor(() -> {
            layOut(detailDecor);
            // Lays the window out and scrolls to item 1 on every try, until a laid-out view shows
            // the catalog word.
            items.scrollToPosition(1);
            return shows(detailDecor, laidOut(catalog));
        }));
        // Clicks the view that shows the catalog word; the page it starts is read from the details
        // page's shadow.
        find(detailDecor, shown(catalog)).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        NovelCatalogActivity page = Robolectric.buildActivity(NovelCatalogActivity.class, intent).setup().get();

        View decor = page.getWindow().getDecorView();
        // Waits for the last chapter title; the checks below then confirm the request and each
        // title.
        waitFor(() -> {
            layOut(decor);
            return shows(decor, laidOut("Lanterns at Dusk"));
        });
        // This is the last request on the chapter list path; null here means the catalog never
        // asked the server.
        HttpUrl chapters = seen.get("/api/novel/chapter/list");
        assertNotNull(chapters);
        assertEquals("9", chapters.queryParameter("novelId"));
        // The novel title and both chapter titles must all be laid out on the catalog page.
        assertTrue(shows(decor, laidOut("The Lantern Road")));
        assertTrue(shows(decor, laidOut("The Ferry")));
        assertTrue(shows(decor, laidOut("Lanterns at Dusk")));
        // the back button shows its own word, not the shared purple placeholder
        assertTrue(Screen.worded(page.findViewById(R.id.iv_noval_catalog_back)));
    }
}
