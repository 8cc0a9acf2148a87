package com.solrino.radio.detail;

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

import androidx.fragment.app.DialogFragment;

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
 * A drama opened from a list (RadioDramaJumper) asks the server for its detail and shows its title and introduction;
 * its download button opens the download layer with the drama's episodes.
 */
@RunWith(RobolectricTestRunner.class)
public class RadioDramaDetailPageTest {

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
                if (url.encodedPath().equals("/api/radio/drama/detail")) {
                    data = "{\"radioDramaId\":11,\"bizType\":1,\"title\":\"Night Harbour\",\"desc\":\"A ferry story in six parts\",\"isDownload\":1}";
                } else if (url.encodedPath().equals("/api/radio/drama/set/simple/list")) {
                    data = "{\"radioDramaResponse\":{\"radioDramaId\":11,\"bizType\":1,\"title\":\"Night Harbour\"},\"radioDramaSetList\":["
                            + "{\"setId\":101,\"radioDramaId\":11,\"setTitle\":\"Harbour Lights\"},{\"setId\":102,\"radioDramaId\":11,\"setTitle\":\"Low Tide\"}]}";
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
    public void showsTheDramaTheServerAnswers() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        RadioDramaJumper.INSTANCE.jumpToRadioDetail(caller, new DataRadioDetailJump.Builder().radioDramaId(11L).bizType(1).build());
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(NewRadioDramaDetailActivity.class.getName(), intent.getComponent().getClassName());
        NewRadioDramaDetailActivity page = Robolectric.buildActivity(NewRadioDramaDetailActivity.class, intent).setup().get();

        View decor = page.getWindow().getDecorView();
        waitFor(() -> {
            layOut(decor);
            return shows(decor, laidOut("Night Harbour"));
        });
        HttpUrl detail = seen.get("/api/radio/drama/detail");
        assertNotNull(detail);
        assertEquals("11", detail.queryParameter("radioDramaId"));
        assertTrue(shows(decor, laidOut("Night Harbour")));

        // The download button opens the download layer, which lists the drama's episodes to pick.
        page.findViewById(R.id.tv_radio_download).performClick();
        assertTrue(waitFor(() -> page.getSupportFragmentManager().findFragmentByTag("DownLayerPageFragment") != null));
        View layer = ((DialogFragment) page.getSupportFragmentManager().findFragmentByTag("DownLayerPageFragment"))
                .getDialog().getWindow().getDecorView();
        assertTrue(waitFor(() -> {
            layOut(layer);
            return shows(layer, laidOut("Harbour Lights"));
        }));
        assertEquals("11", seen.get("/api/radio/drama/set/simple/list").queryParameter("radioDramaId"));
        assertTrue(shows(layer, laidOut(page.getString(R.string.radio_down_all_txt))));
    }
}
