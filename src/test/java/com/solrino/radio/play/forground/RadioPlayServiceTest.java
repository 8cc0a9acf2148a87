package com.solrino.radio.play.forground;

import static testsupport.Screen.shown;
import static testsupport.Screen.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screen.laidOut;
import static testsupport.Screen.layOut;
import static testsupport.Screen.shows;
import static testsupport.Screen.waitFor;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.solrino.data.radio.DataRadioDetailJump;
import com.solrino.radio.detail.NewRadioDramaDetailActivity;
import com.solrino.radio.play.RadioStreamActivity;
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
import org.robolectric.RuntimeEnvironment;

import testsupport.Screen;

/**
 * An episode tapped on the drama detail opens the play page, whose set list (radio/drama/set/simple/list)
 * is loaded and the episode handed to the play service's player: the page and the play notification show it; the
 * page's Details tab shows the drama's tip card.
 */
@RunWith(RobolectricTestRunner.class)
public class RadioPlayServiceTest {

    private final MockWebServer server = new MockWebServer();
    private final Map<String, HttpUrl> seen = new ConcurrentHashMap<>();

    private static String set(long id, String title) {
        return "{\"setId\":" + id + ",\"radioDramaId\":11,\"bizType\":1,\"type\":1,\"setTitle\":\"" + title
                + "\",\"setAudioResp\":{\"normalQualityResp\":{\"type\":1,\"audioUrl\":\"http://127.0.0.1/set" + id + ".mp3\"}}}";
    }

    @Before
    public void setUp() throws Exception {
        String sets = "[" + set(101, "Harbour Lights") + "," + set(102, "Low Tide") + "]";
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                HttpUrl url = request.getRequestUrl();
                seen.put(url.encodedPath(), url);
                String data = "{}";
                if (url.encodedPath().equals("/api/radio/drama/detail")) {
                    data = "{\"radioDramaId\":11,\"bizType\":1,\"title\":\"Night Harbour\",\"isDramaFeed\":1,\"setRespList\":" + sets + "}";
                } else if (url.encodedPath().equals("/api/radio/drama/check")) {
                    data = "{\"status\":0}";
                } else if (url.encodedPath().equals("/api/radio/drama/set/simple/list")) {
                    data = "{\"radioDramaResponse\":{\"radioDramaId\":11,\"bizType\":1,\"title\":\"Night Harbour\"},"
                            + "\"canPlay\":1,\"radioDramaSetList\":" + sets + "}";
                } else if (url.encodedPath().equals("/api/radio/drama/set/danmaku/pull")) {
                    data = "{\"danmakuList\":[]}";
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
    public void episodeFromTheDramaDetailPlaysOnThePlayService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        RadioDramaJumper.INSTANCE.jumpToRadioDetail(caller, new DataRadioDetailJump.Builder().radioDramaId(11L).bizType(1).build());
        NewRadioDramaDetailActivity detail = Robolectric.buildActivity(NewRadioDramaDetailActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        View detailDecor = detail.getWindow().getDecorView();
        assertTrue(waitFor(() -> {
            layOut(detailDecor);
            return shows(detailDecor, laidOut("Harbour Lights"));
        }));

        View row = find(detailDecor, shown("Harbour Lights"));
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        assertTrue(waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null));
        Intent playIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(RadioStreamActivity.class.getName(), playIntent.getComponent().getClassName());
        RadioStreamActivity play = Robolectric.buildActivity(RadioStreamActivity.class, playIntent).setup().get();

        View playDecor = play.getWindow().getDecorView();
        assertTrue(waitFor(() -> {
            layOut(playDecor);
            return shows(playDecor, laidOut("Harbour Lights"));
        }));
        assertEquals("11", seen.get("/api/radio/drama/set/simple/list").queryParameter("radioDramaId"));
        // The play page's Details tab: the drama, open to tips, shows its tip card, which says what tipping does.
        Screen.tap(find(playDecor, laidOut("Details")));
        assertTrue(waitFor(() -> {
            layOut(playDecor);
            return shows(playDecor, laidOut("Send gifts to support this drama"));
        }));
        RadioPlayServiceManager manager = RadioPlayServiceManager.getInstance();
        assertEquals(2, manager.getRadioPlayList().size());
        assertEquals("http://127.0.0.1/set101.mp3", manager.getSoundService().getDataSource());

        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(RadioPlayService.class.getName(), started.getComponent().getClassName());
        RadioPlayService service = Robolectric.buildService(RadioPlayService.class, started).create().get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notifications).getNotification(shadowOf(service).getLastForegroundNotificationId());
        assertEquals("Harbour Lights", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }
}
