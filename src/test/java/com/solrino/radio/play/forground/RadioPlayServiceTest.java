package com.solrino.radio.play.forground;

import static testsupport.Screen.shown;
import static testsupport.Screen.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.solrino.data.radio.DataRadioDetailJump;
import com.solrino.radio.R;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.Screen;

/**
 * An episode tapped on the drama detail opens the play page, whose set list (radio/drama/set/simple/list)
 * is loaded and the episode handed to the play service's player: the page and the play notification show it; the
 * page's Details tab shows the drama's tip card. The card's gift button asks the pay check of the playing set: for a
 * free set the gift panel opens at once and the notification's play/pause then brings no buy or VIP prompt; for a set
 * sold alone it shows the buy prompt, once.
 */
@RunWith(RobolectricTestRunner.class)
public class RadioPlayServiceTest {

    private final MockWebServer server = new MockWebServer();
    private final Map<String, HttpUrl> seen = new ConcurrentHashMap<>();

    /** A set of a drama open to tips (isDramaFeed); payType "" for a free set, ",\"setPayType\":1" for one sold alone. */
    private static String set(long dramaId, long id, String title, String payType) {
        return "{\"setId\":" + id + ",\"radioDramaId\":" + dramaId + ",\"bizType\":1,\"type\":1,\"setTitle\":\"" + title + "\"" + payType
                + ",\"originRadioDramaResp\":{\"radioDramaId\":" + dramaId + ",\"isDramaFeed\":1}"
                + ",\"setAudioResp\":{\"normalQualityResp\":{\"type\":1,\"audioUrl\":\"http://127.0.0.1/set" + id + ".mp3\"}}}";
    }

    @Before
    public void setUp() throws Exception {
        // Drama 11, Night Harbour, is free; drama 12, Salt Road, has one set sold alone.
        String sets11 = "[" + set(11, 101, "Harbour Lights", "") + "," + set(11, 102, "Low Tide", "") + "]";
        String sets12 = "[" + set(12, 201, "Toll Gate", ",\"setPayType\":1") + "]";
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                HttpUrl url = request.getRequestUrl();
                seen.put(url.encodedPath(), url);
                boolean paid = "12".equals(url.queryParameter("radioDramaId"));
                String drama = paid ? "\"radioDramaId\":12,\"bizType\":1,\"title\":\"Salt Road\""
                        : "\"radioDramaId\":11,\"bizType\":1,\"title\":\"Night Harbour\"";
                String sets = paid ? sets12 : sets11;
                String data = "{}";
                if (url.encodedPath().equals("/api/radio/drama/detail")) {
                    data = "{" + drama + ",\"isDramaFeed\":1,\"setRespList\":" + sets + "}";
                } else if (url.encodedPath().equals("/api/radio/drama/check")) {
                    data = "{\"status\":0}";
                } else if (url.encodedPath().equals("/api/radio/drama/set/simple/list")) {
                    data = "{\"radioDramaResponse\":{" + drama + "},\"canPlay\":1,\"radioDramaSetList\":" + sets + "}";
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

        // The tip card's gift button asks the pay check of the playing set, which is free: the gift panel opens at once;
        // then the notification's play/pause button pauses and plays again, and no buy or VIP prompt shows.
        Screen.tap(play.findViewById(R.id.content_feed_gift_view));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), laidOut("Send"))));
        PendingIntent playPause = null;
        for (Notification.Action action : notification.actions) {
            if ("com.solrino.kilaaudio.action_play_pause".equals(shadowOf(action.actionIntent).getSavedIntent().getAction())) {
                playPause = action.actionIntent;
            }
        }
        playPause.send();
        assertTrue(waitFor(() -> !manager.isPlaying()));
        playPause.send();
        assertTrue(waitFor(manager::isPlaying));
        for (int prompt : new int[] {R.string.radio_need_open_vip, R.string.radio_need_buy_content, R.string.radio_need_buy}) {
            assertFalse(ShadowToast.showedToast(play.getString(prompt)));
        }

        // Salt Road's Toll Gate is sold alone: opened from its drama detail, its gift button shows the buy prompt, once.
        RadioDramaJumper.INSTANCE.jumpToRadioDetail(caller, new DataRadioDetailJump.Builder().radioDramaId(12L).bizType(1).build());
        NewRadioDramaDetailActivity paidDetail = Robolectric.buildActivity(NewRadioDramaDetailActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        View paidDetailDecor = paidDetail.getWindow().getDecorView();
        assertTrue(waitFor(() -> {
            layOut(paidDetailDecor);
            return shows(paidDetailDecor, laidOut("Toll Gate"));
        }));
        row = find(paidDetailDecor, shown("Toll Gate"));
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        assertTrue(waitFor(() -> shadowOf(paidDetail).peekNextStartedActivity() != null));
        RadioStreamActivity paid = Robolectric.buildActivity(RadioStreamActivity.class, shadowOf(paidDetail).getNextStartedActivity()).setup().get();
        View paidDecor = paid.getWindow().getDecorView();
        assertTrue(waitFor(() -> {
            layOut(paidDecor);
            return manager.getCurrentSetId() == 201 && shows(paidDecor, laidOut("Toll Gate"));
        }));
        Screen.tap(find(paidDecor, laidOut("Details")));
        assertTrue(waitFor(() -> {
            layOut(paidDecor);
            return paid.findViewById(R.id.content_feed_gift_view).isShown();
        }));
        int toasts = ShadowToast.shownToastCount();
        Screen.tap(paid.findViewById(R.id.content_feed_gift_view));
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(paid.getString(R.string.radio_need_buy), ShadowToast.getTextOfLatestToast());
    }
}
