package com.solrino.novel.read.page.catelog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrino.base.network.NetConfigHolder;
import com.solrino.data.novel.DataNovelDetail;
import com.solrino.live.network.entity.data.DataLogin;

import java.net.InetAddress;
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
        // the app took its backend address when it started (the test JVM's solrino.api.base_url): answer there
        HttpUrl api = HttpUrl.get(NetConfigHolder.getNetConfig().getBaseUrl());
        server.start(InetAddress.getByName(api.host()), api.port());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.getWidth() > 0 && view.getHeight() > 0;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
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
        for (int i = 0; i < 200 && !shows(decor, "Lanterns at Dusk"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 1920);
        }
        HttpUrl chapters = seen.get("/api/novel/chapter/list");
        assertNotNull(chapters);
        assertEquals("9", chapters.queryParameter("novelId"));
        assertTrue(shows(decor, "The Lantern Road"));
        assertTrue(shows(decor, "The Ferry"));
        assertTrue(shows(decor, "Lanterns at Dusk"));
    }
}
