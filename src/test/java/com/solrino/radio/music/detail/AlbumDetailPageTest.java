package com.solrino.radio.music.detail;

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
import com.solrino.data.radio.DataRadioDetailJump;
import com.solrino.radio.play.jump.RadioDramaJumper;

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

/** An album opened from a list (RadioDramaJumper) shows the detail and the tracks the server answers. */
@RunWith(RobolectricTestRunner.class)
public class AlbumDetailPageTest {

    private final MockWebServer server = new MockWebServer();
    private final Map<String, HttpUrl> seen = new ConcurrentHashMap<>();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                HttpUrl url = request.getRequestUrl();
                seen.put(url.encodedPath(), url);
                String drama = "{\"radioDramaId\":44,\"bizType\":2,\"title\":\"Harbour Songs\",\"desc\":\"Songs from the pier\"}";
                String data = "{}";
                if (url.encodedPath().equals("/api/radio/drama/record/detail")) {
                    data = "{\"radioDramaResp\":" + drama + "}";
                } else if (url.encodedPath().equals("/api/radio/drama/set/simple/list/v2")) {
                    data = "{\"radioDramaResponse\":" + drama + ",\"totalCount\":2,\"radioDramaSetList\":["
                            + "{\"setId\":1,\"setTitle\":\"Low Tide\"},{\"setId\":2,\"setTitle\":\"Lighthouse\"}]}";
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
    public void showsTheAlbumAndItsTracks() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        RadioDramaJumper.INSTANCE.jumpToRadioDetail(caller, new DataRadioDetailJump.Builder().radioDramaId(44L).bizType(2).build());
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(AlbumDetailActivity.class.getName(), intent.getComponent().getClassName());
        AlbumDetailActivity page = Robolectric.buildActivity(AlbumDetailActivity.class, intent).setup().get();

        View decor = page.getWindow().getDecorView();
        for (int i = 0; i < 200 && !shows(decor, "Lighthouse"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 1920);
        }
        HttpUrl detail = seen.get("/api/radio/drama/record/detail");
        assertNotNull(detail);
        assertEquals("44", detail.queryParameter("radioDramaId"));
        assertEquals("2", detail.queryParameter("bizType"));
        assertEquals("44", seen.get("/api/radio/drama/set/simple/list/v2").queryParameter("radioDramaId"));
        assertTrue(shows(decor, "Harbour Songs"));
        assertTrue(shows(decor, "Songs from the pier"));
        assertTrue(shows(decor, "Low Tide"));
        assertTrue(shows(decor, "Lighthouse"));
    }
}
